package com.fenvevo.analyticskit

import android.os.Bundle

/**
 * Sends a named analytics event with its parameters, if any.
 */
interface AnalyticsEventTracker {
    fun trackEvent(eventName: String, bundle: Bundle?)
}
