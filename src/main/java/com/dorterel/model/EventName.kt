package com.dorterel.model

/**
 * Events sent to JS; the constant's name is the JS event name.
 */
enum class EventName {
    onBluetoothStatusChanged,
    onLocationStatusChanged,
    onInitialized,
    didCallForToken,
    onPerformDiscovery,
    onUpdateDiscoveredReaders,
    onDiscoveryFailed,
    onDiscoveryCanceled,
    onReaderConnected,
    onReaderConnectionFailed,
    onReaderDisconnected,
    onSwitchPaymentStep,
    onCancelStatusChanged,
    onCapture,
    onStartInstallingUpdate,
    onUpdateProgress,
    onFinishInstallingUpdate,
    onReaderDisplaySet,
    onReaderDisplayCleared
}
