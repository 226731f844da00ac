package com.fenvevo.identity.helper

/**
 * Reports the outcome of sign-in steps and token refreshes to monitoring.
 */
interface MonitoringHelper {
    fun logFailedAuth(e: Throwable? = null)

    fun logFailedGetDiscoveryConfig(e: Throwable?)

    fun logTokenRefreshResult(success: Boolean, exception: Throwable? = null)
}
