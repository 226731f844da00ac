/*
 * A payment step, with an error only in the Failed case.
 */
package com.dorterel.model

sealed class TransactionStatus(val step: PaymentStep, val error: LocalErrors?) {
    class Step(step: PaymentStep) : TransactionStatus(step, null)
    class Failed(step: PaymentStep, error: LocalErrors) : TransactionStatus(step, error)
}
