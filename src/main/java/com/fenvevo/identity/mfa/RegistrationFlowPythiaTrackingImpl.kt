/*
 * Logs one "register_device" event through logReaderEvent, tagged with after_login and success.
 * Failed registrations also carry error_code and error_description, which are left out when
 * registration succeeds.
 */
package com.fenvevo.identity.mfa

import com.fenvevo.base.analytics.monitoring.LogType
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import javax.inject.Inject

class RegistrationFlowPythiaTrackingImpl @Inject constructor(private val pythiaMonitoringLogger: PythiaMonitoringLogger) : RegistrationFlowPythiaTracking {
    override fun logRegisterDevice(afterLogin: Boolean, success: Boolean, errorCode: Int?, errorDescription: String?) {
        val tags = mutableMapOf("after_login" to (afterLogin.toString()))
        if (!success) {
            // A null errorCode is written as the string "null", while a null description becomes
            // an empty string.
            tags["error_code"] = errorCode.toString()
            tags["error_description"] = errorDescription.orEmpty()
        }
        tags["success"] = success.toString()
        pythiaMonitoringLogger.logReaderEvent(PythiaLogEvent(LogType.INFO, "register_device", tags))
    }
}
