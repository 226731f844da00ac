/*
 * Sends a reader's software update start, progress and finish to JS.
 */
package com.dorterel.emitters

import com.dorterel.model.EventName
import com.dorterel.utils.Converters
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException

object UpdateEmitter : BaseEmitter() {
    fun onStartInstallingUpdate(update: ReaderSoftwareUpdate) =
        send(EventName.onStartInstallingUpdate, Converters.fromReaderSoftwareUpdateToNativeMap(update))

    fun onUpdateProgress(progress: Float) = send(EventName.onUpdateProgress, mapOf("progress" to progress))

    fun onFinishInstallingUpdate(e: TerminalException?) = send(
        EventName.onFinishInstallingUpdate,
        errorBody(e?.let { Converters.fromStripeToLocalError(it.errorCode) }, e?.errorMessage)
    )
}
