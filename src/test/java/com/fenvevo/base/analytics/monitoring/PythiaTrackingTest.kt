/*
 * Exercises the tracking helpers end to end by letting PythiaMonitoringLogger write to the Android
 * log and reading the entries back from Robolectric's ShadowLog. Each log message is JSON that
 * Gson turns back into a PythiaLogEvent, so the tests compare message, payload, metric and
 * category as the log receives them. The monitoring helper's events are read under
 * PythiaMonitoringLogger.TAG, and the registration and login-flow trackers' events under
 * READER_TAG.
 */
package com.fenvevo.base.analytics.monitoring

import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.helper.PythiaMonitoringHelper
import com.fenvevo.identity.mfa.RegistrationFlowPythiaTrackingImpl
import com.fenvevo.identity.tracking.RefreshTokenMetric
import com.fenvevo.merchant.reader.identitylib.tracking.LoginFlowPythiaTracking
import com.fenvevo.pythia.kit.CounterMetric
import com.google.gson.Gson
import java.io.IOException
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** J27: the tracking events as the device log receives them. */
@RunWith(RobolectricTestRunner::class)
class PythiaTrackingTest {
    private val logger = PythiaMonitoringLogger()
    private val labels = PythiaLabelsAndTagsHelper()

    private fun events(tag: String) =
        ShadowLog.getLogsForTag(tag).map { Gson().fromJson(it.msg, PythiaLogEvent::class.java) }

    /**
     * Pairs each reader event's message with its payload, for example "register_device" with its
     * tag map.
     */
    private fun payloads() = events(PythiaMonitoringLogger.READER_TAG).map { it.message to it.payload }

    @Test
    fun monitoringHelperLogsItsThreeEvents() {
        val helper = PythiaMonitoringHelper(logger, labels)
        helper.logFailedAuth(IllegalStateException("no", IOException("down")))
        helper.logFailedGetDiscoveryConfig(null)
        helper.logTokenRefreshResult(false, IOException())

        // Destructuring takes the first three events under TAG in the order the helper was called:
        // auth, discovery config, then token refresh.
        val (auth, discovery, refresh) = events(PythiaMonitoringLogger.TAG)
        // Tags shared by both login-step events; country_code follows the default locale, so the
        // expectation reads it instead of fixing a country.
        val steps = mapOf("login_version" to "app_auth", "auto_login" to "false", "success" to "false",
            "country_code" to Locale.getDefault().country)
        assertEquals(CounterMetric("mobile_login_steps", steps + ("failed_step" to "auth")), auth.metric)
        // error_domain is the thrown exception's class and error_reason is its cause's toString,
        // here "java.io.IOException: down"; the null exception in the discovery case gives "n/a"
        // for both.
        assertEquals(mapOf("error_domain" to "class java.lang.IllegalStateException",
            "error_reason" to "java.io.IOException: down"), auth.payload)
        assertEquals(steps + ("failed_step" to "getDiscoveryConfig"), discovery.metric!!.tags)
        assertEquals(mapOf("error_domain" to "n/a", "error_reason" to "n/a"), discovery.payload)
        assertEquals(listOf("Mobile Login Steps", "Mobile Login Steps", "Mobile Identity Token Refresh"),
            listOf(auth, discovery, refresh).map { it.message })
        // A failed refresh with an IOException is tagged error_type "invalid_token" and logged at
        // INFO level.
        assertEquals(CounterMetric("mobile_identity_token_refresh",
            mapOf("success" to "false", "error_type" to "invalid_token")), refresh.metric)
        assertEquals(LogType.INFO, refresh.category)
    }

    @Test
    fun registrationTagsErrorsOnlyOnFailure() {
        val tracking = RegistrationFlowPythiaTrackingImpl(logger)
        tracking.logRegisterDevice(afterLogin = true, success = true)
        tracking.logRegisterDevice(afterLogin = false, success = false)

        // A successful registration carries only after_login and success; the failure adds
        // error_code "null" and an empty error_description when no error details are passed.
        assertEquals(listOf(
            "register_device" to mapOf("after_login" to "true", "success" to "true"),
            "register_device" to mapOf("after_login" to "false", "success" to "false",
                "error_code" to "null", "error_description" to ""),
        ), payloads())
    }

    @Test
    fun loginFlowEvents() {
        val tracking = LoginFlowPythiaTracking().apply { pythiaMonitoringLogger = logger }
        tracking.logStartedFlow(isSignUp = false, isSso = false)
        tracking.logStartedFlow(isSignUp = true, isSso = false)
        tracking.logMainScreenPresentation(isSignUp = false, isSso = true, isAutoLogin = true)
        tracking.logMainScreenPresentation(isSignUp = true, isSso = true, isAutoLogin = true)
        tracking.logFlowResult(isSignUp = false, isSso = false, error = IOException("offline"))
        tracking.logFlowResult(isSignUp = true, isSso = true)
        tracking.logMigrationResult(success = false)
        tracking.logSSOLoginFlowCancel()

        // This payload is shared by both main-screen presentations; only the login variant adds
        // auto_login, and the sign-up variant drops it even though isAutoLogin is true.
        val main = mapOf("action" to "present", "view" to "main", "auth_type" to "sso")
        // Starting a sign-up logs two events, signup_clicked and then present, so the eight calls
        // give nine entries; the failed login result carries the exception's message "offline" as
        // error.
        assertEquals(listOf(
            "login_flow" to mapOf("action" to "present", "view" to "login", "auth_type" to "in_app"),
            "signup_flow" to mapOf("action" to "signup_clicked", "auth_type" to "in_app"),
            "signup_flow" to mapOf("action" to "present", "view" to "signup", "auth_type" to "in_app"),
            "login_flow" to main + ("auto_login" to "true"),
            "signup_flow" to main,
            "login_flow" to mapOf("action" to "auth_finished", "auth_type" to "in_app", "error" to "offline"),
            "signup_flow" to mapOf("action" to "auth_finished", "auth_type" to "sso"),
            "preauth_flow" to mapOf("success" to "false", "failed_step" to ""),
            "login_flow" to mapOf("action" to "auth_canceled"),
        ), payloads())
    }

    @Test
    fun refreshMetricNamesEachErrorType() {
        // Success is passed as whether the error is null, so only the first entry succeeds; null
        // maps to error_type "n/a" and each TokenError maps to its own type.
        val types = listOf(null, TokenError.NetworkError, TokenError.UnrecoverableError, TokenError.GenericError)
            .map { RefreshTokenMetric(it == null, it).counterMetric.tags }
        assertEquals(listOf("n/a", "network", "invalid_token", "other"), types.map { it["error_type"] })
        assertEquals(listOf("true", "false", "false", "false"), types.map { it["success"] })
    }

    @Test
    fun labelsAndExtensions() {
        // With these arguments login_version comes out as "cube" and not the "app_auth" the
        // monitoring helper sends.
        assertEquals(mapOf("login_version" to "cube", "failed_step" to "pin", "auto_login" to "true",
            "country_code" to "DE", "success" to "true"),
            labels.createMobileLoginStepMetricLabels(true, "pin", "DE", true, false))
        fun event(message: String) = PythiaLogEvent(LogType.INFO, message)
        // The check matches "Login failed" after a prefix, but the lower-case form does not match.
        assertTrue(event("x: Login failed").isReportingLoginResult())
        assertFalse(event("login failed").isReportingLoginResult())
        assertTrue(event("Mobile Login Steps").isReportingMobileLoginSteps())
        assertTrue(event("Cube Call Result").isReportingCubeCallResult())
        // All four flow names count as identity flows, while the login-steps message does not.
        assertTrue(listOf("signup_flow", "preauth_flow", "login_refactor", "register_device")
            .all { event(it).isReportingIdentityFlow() })
        assertFalse(event("Mobile Login Steps").isReportingIdentityFlow())
    }
}
