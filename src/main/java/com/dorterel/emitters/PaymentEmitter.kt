/*
 * Sends payment progress, cancel progress and capture events to JS.
 */
package com.dorterel.emitters

import com.dorterel.model.CancelStatus
import com.dorterel.model.EventName
import com.dorterel.model.TransactionStatus

object PaymentEmitter : BaseEmitter() {
    fun onSwitchPaymentStep(status: TransactionStatus) = send(
        EventName.onSwitchPaymentStep,
        mapOf("step" to status.step.name, "error" to status.error?.errorCode)
    )

    fun onCancelStatusChanged(status: CancelStatus) = send(
        EventName.onCancelStatusChanged,
        mapOf("step" to status.step.name, "error" to status.error?.errorCode)
    )

    /**
     * The id may be null, and it is sent as it is.
     */
    fun onCapture(paymentIntentId: String?) =
        send(EventName.onCapture, mapOf("paymentIntentId" to paymentIntentId))
}
