/*
 * Adapts event data to the tracker's name-plus-Bundle call, from either an AnalyticsEvent or a
 * source/item pair turned into a Bundle.
 */
package com.fenvevo.base.common.analytics

import com.fenvevo.analyticskit.AnalyticsEventTracker
import com.fenvevo.base.common.extensions.toBundle

private const val PARAM_SOURCE = "source"
private const val PARAM_ITEM = "item"

fun AnalyticsEventTracker.trackEvent(event: AnalyticsEvent) {
    trackEvent(event.eventName, event.bundle)
}

fun AnalyticsEventTracker.trackEvent(
    event: String,
    source: String,
    item: String
) {
    trackEvent(event, mapOf(PARAM_SOURCE to source, PARAM_ITEM to item).toBundle())
}
