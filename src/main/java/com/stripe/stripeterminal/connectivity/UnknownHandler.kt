/*
 * Moves the health checker out of its unknown state: each data update sends it straight to a
 * stable online or offline state.
 */
package com.stripe.stripeterminal.connectivity

import com.stripe.core.statemachine.StateHandler
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class UnknownHandler @Inject constructor() :
  StateHandler<StripeHealthCheckerState, StripeHealthCheckerData>() {
  override fun onUpdate(
    new: StripeHealthCheckerData,
    old: StripeHealthCheckerData?
  ) {
    super.onUpdate(new, old)
    // Only the new data's flag decides the target; the old data may be null.
    if (new.reachable) {
      transitionTo(StripeHealthCheckerState.ONLINE_STABLE)
    } else {
      transitionTo(StripeHealthCheckerState.OFFLINE_STABLE)
    }
  }
}
