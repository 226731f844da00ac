/*
 * Pairs an event name with Bundle parameters, which default to null.
 */
package com.fenvevo.base.common.analytics

import android.os.Bundle

data class AnalyticsEvent(val eventName: String, val bundle: Bundle? = null)
