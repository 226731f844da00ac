/*
 * The steps of cancelling a payment intent.
 */
package com.dorterel.model

enum class CancelPaymentStatus {
    CancelPaymentIntent,
    CancelPaymentIntentFinished
}
