/*
 * Builds the card-reader SDK callbacks that pass connection, display, disconnect and update
 * results on to the JS emitters. Failures carry the SDK's error code, converted to a local error,
 * together with its message.
 */
package com.dorterel

import com.dorterel.emitters.DiscoveryEmitter
import com.dorterel.emitters.GeneralEmitter
import com.dorterel.model.LocalErrors
import com.dorterel.utils.Converters
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException

/**
 * Each call makes a new callback object. On success the reader passed in is not used, since
 * DiscoveryEmitter reads the connected reader from TerminalDiscovery.
 */
private fun connectCallback() = object : ReaderCallback {
    override fun onSuccess(reader: Reader) = DiscoveryEmitter.onReaderConnected()

    override fun onFailure(e: TerminalException) =
        DiscoveryEmitter.onReaderConnectionFailed(Converters.fromStripeToLocalError(e.errorCode), e.errorMessage)
}

/**
 * Local-mobile, internet and Bluetooth connections all share the same callback.
 */
fun connectLocalMobileCallback(): ReaderCallback = connectCallback()

fun connectInternetCallback(): ReaderCallback = connectCallback()

fun connectBluetoothCallback(): ReaderCallback = connectCallback()

/**
 * On success report gets (null, null), so JS sees a null error and a null message.
 */
private fun displayCallback(report: (LocalErrors?, String?) -> Unit) = object : Callback {
    override fun onSuccess() = report(null, null)

    override fun onFailure(e: TerminalException) = report(Converters.fromStripeToLocalError(e.errorCode), e.errorMessage)
}

fun setDisplayReaderCallback(): Callback = displayCallback(GeneralEmitter::onReaderDisplaySet)

fun clearReaderDisplayCallback(): Callback = displayCallback(GeneralEmitter::onReaderDisplayCleared)

/**
 * An extension on a nullable function: when the receiver is null, both success and failure are
 * dropped. Success calls it with null, and failure calls it with the exception.
 */
fun ((TerminalException?) -> Unit)?.disconnectReaderCallback(): Callback {
    val completion = this
    return object : Callback {
        override fun onSuccess() {
            completion?.invoke(null)
        }

        override fun onFailure(e: TerminalException) {
            completion?.invoke(e)
        }
    }
}

/** Installs the update that the check found; progress reaches JS through ReaderEventListener. */
val installUpdateCallback: (ReaderSoftwareUpdate?, TerminalException?) -> Unit = { update, _ ->
    if (update != null) {
        // Any error from the check is ignored; when no update was found, nothing is installed.
        Terminal.getInstance().installAvailableUpdate()
    }
}
