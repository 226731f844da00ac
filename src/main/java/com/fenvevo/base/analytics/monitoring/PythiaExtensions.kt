/*
 * Extension predicates classify a PythiaLogEvent by case-sensitive substring checks on its
 * message; each runs independently, so one message can match several.
 */
package com.fenvevo.base.analytics.monitoring

fun PythiaLogEvent.isReportingLoginResult() =
    message.contains("Login successful")
            || message.contains("Login failed")

fun PythiaLogEvent.isReportingMobileLoginSteps() = message.contains("Mobile Login Steps")

fun PythiaLogEvent.isReportingCubeCallResult() = message.contains("Cube Call Result")

/**
 * Matches if any one of these five markers appears.
 */
fun PythiaLogEvent.isReportingIdentityFlow() =
    message.contains("signup_flow")
            || message.contains("login_flow")
            || message.contains("preauth_flow")
            || message.contains("login_refactor")
            || message.contains("register_device")
