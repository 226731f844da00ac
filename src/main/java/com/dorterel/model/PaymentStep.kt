/*
 * The stages of a card payment.
 */
package com.dorterel.model

enum class PaymentStep {
    RetrievePayment,
    CollectPaymentMethod,
    ProcessPayment,
    CancelPayment
}
