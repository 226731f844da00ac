/*
 * Passes each stage of a reader's software update on to UpdateEmitter.
 */
package com.dorterel

import com.dorterel.emitters.UpdateEmitter
import com.stripe.stripeterminal.external.callable.BluetoothReaderListener
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException

/** Reports a reader's software update installation to JS. */
class ReaderEventListener : BluetoothReaderListener {
    /**
     * The cancelable handle is not kept, so the install cannot be cancelled from here.
     */
    override fun onStartInstallingUpdate(update: ReaderSoftwareUpdate, cancelable: Cancelable?) =
        UpdateEmitter.onStartInstallingUpdate(update)

    /**
     * The SDK's raw progress value is sent as it is.
     */
    override fun onReportReaderSoftwareUpdateProgress(progress: Float) = UpdateEmitter.onUpdateProgress(progress)

    /**
     * Only the error is sent on; a null error reaches JS as a null error and a null message.
     */
    override fun onFinishInstallingUpdate(update: ReaderSoftwareUpdate?, e: TerminalException?) =
        UpdateEmitter.onFinishInstallingUpdate(e)
}
