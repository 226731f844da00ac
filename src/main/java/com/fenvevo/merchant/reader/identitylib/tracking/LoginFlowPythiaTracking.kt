/*
 * Sends login, sign-up and pre-auth migration analytics to PythiaMonitoringLogger as INFO events,
 * each using the flow name as the message and a string map as the payload. Public methods map UI
 * moments to payloads built from the same keys (action, view, auth_type), so events in each flow
 * share one shape. logStartedFlow combines the two private helpers: it logs a click first when one
 * applies, then the presentation.
 */
package com.fenvevo.merchant.reader.identitylib.tracking

import com.fenvevo.base.analytics.monitoring.LogType
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import javax.inject.Inject

internal class LoginFlowPythiaTracking @Inject constructor() {
    /**
     * Field-injected rather than passed to the constructor, so calling any log method before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var pythiaMonitoringLogger: PythiaMonitoringLogger

    private fun logButtonClicked(isSignUp: Boolean, isSso: Boolean) {
        // The message string selects the flow: sign-up events go under signup_flow, everything
        // else under login_flow.
        val flow = if (isSignUp) "signup_flow" else "login_flow"

        with(pythiaMonitoringLogger) {
            logReaderEvent(
                PythiaLogEvent(
                    category = LogType.INFO,
                    message = flow,
                    payload = buildMap {
                        // For example, isSignUp=true and isSso=true give action signup_clicked
                        // with auth_type sso.
                        put("action", if (isSignUp) "signup_clicked" else "login_clicked")
                        put("auth_type", if (isSso) "sso" else "in_app")
                    }
                )
            )
        }
    }

    /**
     * Reached only through logStartedFlow.
     */
    private fun logPresentedFlow(isSignUp: Boolean, isSso: Boolean) {
        val flow = if (isSignUp) "signup_flow" else "login_flow"

        with(pythiaMonitoringLogger) {
            logReaderEvent(
                PythiaLogEvent(
                    category = LogType.INFO,
                    message = flow,
                    payload = buildMap {
                        put("action", "present")
                        put("view", if (isSignUp) "signup" else "login")
                        put("auth_type", if (isSso) "sso" else "in_app")
                    }
                )
            )
        }
    }

    /**
     * The view is always complete_profile; isSignUp picks only the message.
     */
    fun logCompleteProfilePresentation(isSignUp: Boolean, isSso: Boolean) {
        val flow = if (isSignUp) "signup_flow" else "login_flow"

        with(pythiaMonitoringLogger) {
            logReaderEvent(
                PythiaLogEvent(
                    category = LogType.INFO,
                    message = flow,
                    payload = buildMap {
                        put("action", "present")
                        put("view", "complete_profile")
                        put("auth_type", if (isSso) "sso" else "in_app")
                    }
                )
            )
        }
    }

    /**
     * Logs the end of the login or sign-up flow.
     * @param isSignUp uses for distinguishing between the log names
     * @param isSso showing if the sso is used
     * @param error describes what kind of error happened during the flow
     */
    fun logFlowResult(
        isSignUp: Boolean,
        isSso: Boolean,
        error: Throwable? = null,
    ) {
        val flow = if (isSignUp) "signup_flow" else "login_flow"

        with(pythiaMonitoringLogger) {
            logReaderEvent(
                PythiaLogEvent(
                    category = LogType.INFO,
                    message = flow,
                    payload = buildMap {
                        put("action", "auth_finished")
                        put("auth_type", if (isSso) "sso" else "in_app")
                        // The error key is added only on failure. A null error.message becomes the
                        // literal text "null" through toString().
                        if (error != null)
                            put("error", error.message.toString())
                    },
                )
            )
        }
    }

    /**
     * Logs only the click, always as login_flow with auth_type in_app.
     */
    fun logLoginClicked() {
        logButtonClicked(isSignUp = false, isSso = false)
    }

    fun logMainScreenPresentation(isSignUp: Boolean, isSso: Boolean, isAutoLogin: Boolean) {
        with(pythiaMonitoringLogger) {
            // Shared by both branches; only the login branch extends it.
            val commonPayload = buildMap {
                put("action", "present")
                put("view", "main")
                put("auth_type", if (isSso) "sso" else "in_app")
            }
            if (isSignUp) {
                logReaderEvent(
                    PythiaLogEvent(
                        category = LogType.INFO,
                        message = "signup_flow",
                        payload = commonPayload,
                    )
                )
            } else {
                // The plus operator returns a new map with auto_login added, such as
                // auto_login=true, and leaves commonPayload unchanged.
                logReaderEvent(
                    PythiaLogEvent(
                        category = LogType.INFO,
                        message = "login_flow",
                        payload = commonPayload + mapOf("auto_login" to isAutoLogin.toString())
                    )
                )
            }
        }
    }

    /**
     * Migration events use the preauth_flow message and carry no auth_type.
     */
    fun logMigrationMainScreenPresented() {
        pythiaMonitoringLogger.logReaderEvent(
            PythiaLogEvent(
                category = LogType.INFO,
                message = "preauth_flow",
                payload = buildMap {
                    put("action", "present")
                    put("view", "main")
                },
            )
        )
    }

    fun logMigrationPreAuthPagePresented() {
        pythiaMonitoringLogger.logReaderEvent(
            PythiaLogEvent(
                category = LogType.INFO,
                message = "preauth_flow",
                payload = buildMap {
                    put("action", "present")
                    put("view", "preauth")
                },
            )
        )
    }

    fun logMigrationResult(success: Boolean, failedStep: String? = null) {
        pythiaMonitoringLogger.logReaderEvent(
            PythiaLogEvent(
                category = LogType.INFO,
                message = "preauth_flow",
                payload = buildMap {
                    // On failure, a null failedStep is stored as an empty string, so failed_step
                    // is always present; a success event carries only success=true.
                    if (!success) {
                        put("success", "false")
                        put("failed_step", failedStep.orEmpty())
                    } else put("success", "true")
                },
            )
        )
    }

    fun logMigrationStarted() {
        pythiaMonitoringLogger.logReaderEvent(
            PythiaLogEvent(
                category = LogType.INFO,
                message = "preauth_flow",
                payload = mapOf("action" to "start"),
            ),
        )
    }

    /**
     * Logs under its own login_refactor message, with the flag stored as the string true or false.
     */
    fun logRefactoredLogin(isRefactored: Boolean) {
        pythiaMonitoringLogger.logReaderEvent(
            PythiaLogEvent(
                category = LogType.INFO, message = "login_refactor", payload = buildMap {
                    put("is_refactored_login", if (isRefactored) "true" else "false")
                }
            )
        )
    }

    /**
     * Login cancellation carries no error details, unlike the sign-up cancel event.
     */
    fun logSSOLoginFlowCancel() {
        pythiaMonitoringLogger.logReaderEvent(
            PythiaLogEvent(
                category = LogType.INFO,
                message = "login_flow",
                payload = buildMap {
                    put("action", "auth_canceled")
                },
            )
        )
    }

    /**
     * The errorCode is stored as decimal text (401 becomes "401"), and a null errorDescription
     * becomes an empty string.
     */
    fun logSSOSignupFlowCancel(errorCode: Int, errorDescription: String?) {
        pythiaMonitoringLogger.logReaderEvent(
            PythiaLogEvent(
                category = LogType.INFO,
                message = "signup_flow",
                payload = buildMap {
                    put("action", "auth_canceled")
                    put("error_code", errorCode.toString())
                    put("error_description", errorDescription.orEmpty())
                },
            )
        )
    }

    fun logSignUpProcess(action: String) {
        pythiaMonitoringLogger.logReaderEvent(
            event = PythiaLogEvent(
                category = LogType.INFO,
                message = "signup_flow",
                payload = buildMap {
                    // The caller supplies the action, while auth_type is always sso.
                    put("action", action)
                    put("auth_type", "sso")
                },
            ),
        )
    }

    /**
     * @param isSignUp if not set, login will be logged.
     */
    fun logStartedFlow(isSignUp: Boolean, isSso: Boolean) {
        // The non-short-circuit or works here because both operands are plain values. A non-SSO
        // login (both false) logs only the presentation event; any other mix logs the click before
        // the presentation.
        if (isSignUp or isSso) {
            logButtonClicked(isSignUp, isSso)
        }
        logPresentedFlow(isSignUp, isSso)
    }
}
