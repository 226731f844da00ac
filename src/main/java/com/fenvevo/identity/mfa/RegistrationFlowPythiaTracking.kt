/*
 * Reports whether registering this device's MFA key succeeded, with optional error details.
 */
package com.fenvevo.identity.mfa

interface RegistrationFlowPythiaTracking {
    fun logRegisterDevice(afterLogin: Boolean, success: Boolean, errorCode: Int? = null, errorDescription: String? = null)
}
