/*
 * Drives one card payment through the terminal SDK as a chain of asynchronous steps: retrieve the
 * payment intent by its token, collect a payment method, process it, then emit the intent id for
 * capture. Each step reports itself through PaymentEmitter before calling the SDK, and each SDK
 * success handler starts the next step. A failure at any step emits a Failed status for that step.
 * The intent and the cancelable collect task are kept in object state so cancelPayment can stop
 * collection and then cancel the intent.
 */
package com.dorterel

import com.dorterel.emitters.PaymentEmitter
import com.dorterel.model.CancelPaymentStatus
import com.dorterel.model.CancelStatus
import com.dorterel.model.LocalErrors
import com.dorterel.model.PaymentStep
import com.dorterel.model.TransactionStatus
import com.dorterel.utils.Converters
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalException

internal object PaymentFlow {
    private var collectingTask: Cancelable? = null
    private var paymentIntent: PaymentIntent? = null

    fun startPaymentFlow(paymentIntentToken: String) {
        // Without a connected reader the flow ends at once with a Failed status for the retrieve
        // step, and no SDK call is made.
        if (TerminalDiscovery.connectedReader == null) {
            onSwitchPaymentStep(
                    TransactionStatus.Failed(
                            step = PaymentStep.RetrievePayment,
                            error = LocalErrors.NOT_CONNECTED_TO_READER
                    )
            )
        } else {
            onSwitchPaymentStep(TransactionStatus.Step(PaymentStep.RetrievePayment))
            Terminal.getInstance()
                    .retrievePaymentIntent(
                            paymentIntentToken,
                            createCallback(PaymentStep.RetrievePayment) {
                                onSuccess = ::collectPaymentMethod
                            }
                    )
        }
    }

    private fun collectPaymentMethod(paymentIntent: PaymentIntent) {
        onSwitchPaymentStep(TransactionStatus.Step(PaymentStep.CollectPaymentMethod))
        // Stored so that cancelPayment can cancel this intent later. It is never cleared after
        // capture or cancellation, so a later cancel still targets the last collected intent.
        this.paymentIntent = paymentIntent
        collectingTask =
                Terminal.getInstance()
                        .collectPaymentMethod(
                                paymentIntent,
                                createCallback(PaymentStep.CollectPaymentMethod) {
                                    onSuccess = ::processPayment
                                }
                        )
    }

    private fun processPayment(intent: PaymentIntent) {
        onSwitchPaymentStep(TransactionStatus.Step(PaymentStep.ProcessPayment))
        Terminal.getInstance()
                .processPayment(
                        intent,
                        createCallback(PaymentStep.ProcessPayment) {
                            onSuccess = ::captureCallback
                        }
                )
    }

    private fun captureCallback(intent: PaymentIntent) {
        // Only the intent id goes out to JS. Capture is done by whoever handles that event.
        PaymentEmitter.onCapture(intent.id)
    }

    fun cancelPayment() {
        onSwitchPaymentStep(TransactionStatus.Step(PaymentStep.CancelPayment))
        // If no intent has been collected yet, only the CancelPayment step event is emitted and
        // nothing is cancelled.
        if (paymentIntent != null) {
            // If there is no collecting task, the elvis falls through and cancels the intent
            // directly. If there is a task, the intent is cancelled only after the task's cancel
            // succeeds. A failed task cancel is reported as a CancelStatus failure.
            collectingTask?.cancel(object : Callback {
                override fun onSuccess() {
                    cancelPaymentIntent()
                }

                override fun onFailure(e: TerminalException) {
                    PaymentEmitter.onCancelStatusChanged(
                            CancelStatus.Failed(
                                    step = CancelPaymentStatus.CancelPaymentIntent,
                                    error = Converters.fromStripeToLocalError(e.errorCode)
                            )
                    )
                }
            }) ?: cancelPaymentIntent()
        }
    }

    private fun cancelPaymentIntent() {
        paymentIntent?.let {
            // Failures here use createCallback's default handler, so they are emitted as a
            // TransactionStatus Failed for CancelPayment, not as a CancelStatus.
            Terminal.getInstance().cancelPaymentIntent(it, createCallback(PaymentStep.CancelPayment) {
                onSuccess = { _ ->
                    PaymentEmitter.onCancelStatusChanged(
                            CancelStatus.Step(
                                    step = CancelPaymentStatus.CancelPaymentIntentFinished
                            )
                    )
                }
            })
        } ?: run {
            PaymentEmitter.onCancelStatusChanged(
                    CancelStatus.Failed(
                            step = CancelPaymentStatus.CancelPaymentIntent,
                            error = LocalErrors.NO_PAYMENT_INTENT
                    )
            )
        }
    }

    fun onSwitchPaymentStep(status: TransactionStatus) {
        PaymentEmitter.onSwitchPaymentStep(status)
    }

    // Section with callbacks
    private fun createCallback(step: PaymentStep, configure: CallbackBuilder.() -> Unit) =
            CallbackBuilder().apply {
                // The default failure handler is set before configure runs, so a configure block
                // could replace it. Every caller here sets only onSuccess.
                onFailure = { onSwitchPaymentStep(TransactionStatus.Failed(step = step, error = Converters.fromStripeToLocalError(it.errorCode))) }
            }.apply(configure).build()

    /**
     * Collects the two handlers and wraps them in a PaymentIntentCallback. Both are lateinit, so
     * invoking one that was never set throws. createCallback always sets onFailure first.
     */
    private class CallbackBuilder {
        lateinit var onSuccess: (PaymentIntent) -> Unit
        lateinit var onFailure: (TerminalException) -> Unit

        fun build() =
                object : PaymentIntentCallback {
                    override fun onSuccess(paymentIntent: PaymentIntent) {
                        this@CallbackBuilder.onSuccess.invoke(paymentIntent)
                    }

                    override fun onFailure(e: TerminalException) {
                        this@CallbackBuilder.onFailure.invoke(e)
                    }
                }
    }
}
