/*
 * Reports identity failures and token refresh results to the monitoring logger as INFO events.
 * Each method follows the same path: it builds labels, turns them into a metric, derives tags from
 * the throwable, and logs one event. The two login-step failures share the "mobile_login_steps"
 * metric and message and differ only in the step name passed to the label helper. The token
 * refresh report builds its labels by hand instead of through the helper.
 */
package com.fenvevo.identity.helper

import com.fenvevo.base.analytics.monitoring.LogType
import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import javax.inject.Inject

open class PythiaMonitoringHelper @Inject constructor(
    private val pythiaLogger: PythiaMonitoringLogger,
    private val pythiaLabelsAndTagsHelper: PythiaLabelsAndTagsHelper
) : MonitoringHelper {
    override fun logFailedAuth(e: Throwable?) {
        // "auth" is the only argument that differs from the labels built in
        // logFailedGetDiscoveryConfig.
        val labels = pythiaLabelsAndTagsHelper.createMobileLoginStepMetricLabels(
            false,
            "auth",
            null,
            false,
            true
        )
        val metric = pythiaLogger.createMetricWithLabels("mobile_login_steps", labels)
        // The throwable may be null and is passed on unchanged to build the error tags.
        val tags = pythiaLabelsAndTagsHelper.createErrorTags(e)
        pythiaLogger.logEvent(
            PythiaLogEvent(
                logType = LogType.INFO,
                tags = tags,
                metric = metric,
                message = "Mobile Login Steps"
            )
        )
    }

    override fun logFailedGetDiscoveryConfig(e: Throwable?) {
        val labels = pythiaLabelsAndTagsHelper.createMobileLoginStepMetricLabels(
            false,
            "getDiscoveryConfig",
            null,
            false,
            true
        )
        val metric = pythiaLogger.createMetricWithLabels("mobile_login_steps", labels)
        val tags = pythiaLabelsAndTagsHelper.createErrorTags(e)
        pythiaLogger.logEvent(
            PythiaLogEvent(
                logType = LogType.INFO,
                tags = tags,
                metric = metric,
                message = "Mobile Login Steps"
            )
        )
    }

    override fun logTokenRefreshResult(success: Boolean, error: Throwable?) {
        // error_type does not reflect the actual error: it is "n/a" on success and "invalid_token"
        // on any failure. For example, success=false gives
        // {"success":"false","error_type":"invalid_token"}.
        val labels = hashMapOf(
            "success" to success.toString(),
            PYTHIA_LOG_ERROR_TYPE to if (success) "n/a" else PYTHIA_LOG_INVALID_TOKEN
        )

        val metric = pythiaLogger.createMetricWithLabels(PYTHIA_NAME_MOBILE_IDENTITY_TOKEN_REFRESH, labels)
        val errorTags = pythiaLabelsAndTagsHelper.createErrorTags(error)
        pythiaLogger.logEvent(
            PythiaLogEvent(
                logType = LogType.INFO,
                tags = errorTags,
                message = PYTHIA_MESSAGE_MOBILE_IDENTITY_TOKEN_REFRESH,
                metric = metric
            )
        )
    }

    /**
     * These constants are public, so code outside this class can use the same label keys and
     * metric names.
     */
    companion object {
        const val PYTHIA_LOG_ERROR_TYPE: String = "error_type"
        const val PYTHIA_LOG_INVALID_TOKEN: String = "invalid_token"
        const val PYTHIA_NAME_MOBILE_IDENTITY_TOKEN_REFRESH: String = "mobile_identity_token_refresh"
        const val PYTHIA_MESSAGE_MOBILE_IDENTITY_TOKEN_REFRESH: String = "Mobile Identity Token Refresh"
    }
}
