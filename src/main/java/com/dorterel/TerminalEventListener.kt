/*
 * Tells JS when a reader drops its connection unexpectedly.
 */
package com.dorterel

import com.dorterel.emitters.DiscoveryEmitter
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.Reader

class TerminalEventListener : TerminalListener {
    override fun onUnexpectedReaderDisconnect(reader: Reader) {
        // Which reader dropped is not passed on.
        DiscoveryEmitter.onReaderDisconnected()
    }
}
