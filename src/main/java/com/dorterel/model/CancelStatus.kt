/*
 * A cancel step, with an error only in the Failed case.
 */
package com.dorterel.model

sealed class CancelStatus(val step: CancelPaymentStatus, val error: LocalErrors?) {
    class Step(step: CancelPaymentStatus) : CancelStatus(step, null)
    class Failed(step: CancelPaymentStatus, error: LocalErrors) : CancelStatus(step, error)
}
