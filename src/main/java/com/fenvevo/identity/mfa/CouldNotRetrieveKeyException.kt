/*
 * Exception thrown when the MFA public key cannot be read back.
 */
package com.fenvevo.identity.mfa

class CouldNotRetrieveKeyException(cause: Throwable? = null) : Exception("No MFA public key in the key store", cause)
