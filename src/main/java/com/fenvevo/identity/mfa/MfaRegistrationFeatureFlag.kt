package com.fenvevo.identity.mfa

/**
 * Whether this device registers an MFA key with the backend.
 */
class MfaRegistrationFeatureFlag(val isEnabled: Boolean)
