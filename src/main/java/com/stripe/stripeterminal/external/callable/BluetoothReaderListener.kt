package com.stripe.stripeterminal.external.callable

/**
 * Interface for Bluetooth-only reader callbacks.
 */
interface BluetoothReaderListener : ReaderListener
