package com.fenvevo.identity.mfa

import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

interface RegistrationManager {

    /**
     * Should register the key at the backend
     */
    suspend fun registerKey(token: String? = null)

    /**
     * Deletes all keys from key storage
     */
    @Throws(
        IOException::class,
        KeyStoreException::class,
        CertificateException::class,
        NoSuchAlgorithmException::class
    )
    suspend fun deleteKeys()
}
