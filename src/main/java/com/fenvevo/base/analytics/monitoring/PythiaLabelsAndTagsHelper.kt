/*
 * Builds string maps of monitoring tags and labels, filling missing data with fixed defaults
 * rather than leaving keys out.
 */
package com.fenvevo.base.analytics.monitoring

import java.util.Locale

import javax.inject.Inject

class PythiaLabelsAndTagsHelper @Inject constructor() {

    /**
     * With no exception both values are "n/a"; error_reason comes from the cause, not the
     * exception itself.
     */
    fun createErrorTags(exception: Throwable? = null): Map<String, String> = hashMapOf<String, String>(
        "error_domain" to (exception?.javaClass?.toString() ?: "n/a"),
        "error_reason" to (exception?.cause?.toString() ?: "n/a")
    )

    /**
     * A null country falls back to the default locale's country.
     */
    fun createMobileLoginStepMetricLabels(
        isAutoLogin: Boolean,
        step: String,
        country: String?,
        success: Boolean,
        isAppAuth: Boolean
    ): Map<String, String> = hashMapOf(
        "login_version" to if (isAppAuth) "app_auth" else "cube",
        "failed_step" to step,
        "auto_login" to if (isAutoLogin) "true" else "false",
        "country_code" to (country ?: Locale.getDefault().country),
        "success" to if (success) "true" else "false"
    )
}
