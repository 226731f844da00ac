/*
 * Sends reader discovery and connection events to JS, from the start of a scan through connecting
 * to a reader and losing it.
 */
package com.dorterel.emitters

import com.dorterel.TerminalDiscovery
import com.dorterel.model.EventName
import com.dorterel.model.LocalErrors
import com.dorterel.utils.Converters
import com.stripe.stripeterminal.external.models.Reader

object DiscoveryEmitter : BaseEmitter() {
    fun onPerformDiscovery() = send(EventName.onPerformDiscovery)

    fun onUpdateDiscoveredReaders(readers: List<Reader>) = send(
        EventName.onUpdateDiscoveredReaders,
        mapOf("readers" to readers.map {
            // Each reader is first filled in with defaults and then turned into a map.
            Converters.fromReaderToNativeMap(Converters.fromReaderToReaderWithDefaults(it))
        })
    )

    fun onDiscoveryFailed(error: LocalErrors, message: String?) =
        send(EventName.onDiscoveryFailed, errorBody(error, message))

    fun onDiscoveryCanceled() = send(EventName.onDiscoveryCanceled)

    /**
     * This reuses the onDiscoveryCanceled event, so JS tells it apart from a plain cancel only by
     * the error and message in the body.
     */
    fun onDiscoveryCanceledWithError(error: LocalErrors, message: String?) =
        send(EventName.onDiscoveryCanceled, errorBody(error, message))

    fun onReaderConnected() =
        send(EventName.onReaderConnected, Converters.fromConnectedReaderToNativeMap(TerminalDiscovery.connectedReader))

    fun onReaderConnectionFailed(error: LocalErrors, message: String?) =
        send(EventName.onReaderConnectionFailed, errorBody(error, message))

    fun onReaderDisconnected() = send(EventName.onReaderDisconnected)
}
