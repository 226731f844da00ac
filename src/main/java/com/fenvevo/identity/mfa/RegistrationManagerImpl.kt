package com.fenvevo.identity.mfa

import android.util.Base64
import com.fenvevo.android.logging.Log
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.base.network.ApiResponse
import com.fenvevo.identity.mfa.data.MfaRepository
import com.fenvevo.identity.mfa.data.signing.KeyResponse
import com.fenvevo.identity.mfa.data.signing.model.MetaData
import com.fenvevo.identity.mfa.data.signing.model.Spec
import java.io.IOException
import java.math.BigInteger
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.interfaces.ECPublicKey
import javax.inject.Inject

class RegistrationManagerImpl @Inject constructor(
    private val keyManager: KeyManager,
    private val mfaRepository: MfaRepository,
    private val deviceInformation: DeviceInformation,
    private val tracker: RegistrationFlowPythiaTracking,
    private val mfaRegistrationFeatureFlag: MfaRegistrationFeatureFlag
) : RegistrationManager {

    /**
     * Does nothing when the flag is off or a key id is already stored.
     */
    override suspend fun registerKey(token: String?) {
        if (!mfaRegistrationFeatureFlag.isEnabled) return
        if (!needToRegister()) return

        Log.d("registerKey called")

        // At most one key pair generation is attempted; null ends registration without a backend
        // call.
        val publicKey = getOrCreatePublicKey(generateIfMissing = true) ?: return
        val metaData = MetaData(getDeviceName(), deviceInformation.deviceId)
        val spec = keyToSpec(publicKey)
        val response = mfaRepository.registerKey(metaData, spec, token)
        finishDeviceRegistration(token, response)
    }

    private fun finishDeviceRegistration(token: String?, response: ApiResponse<KeyResponse>) {
        // A non-empty token marks the registration as happening right after login.
        val isAfterLogin = !token.isNullOrEmpty()
        when (response) {
            is ApiResponse.Success -> {
                // Only a successful response stores the key id, so after an error the next call
                // tries to register again.
                keyManager.keyId = response.data.id
                tracker.logRegisterDevice(isAfterLogin, true)
            }

            is ApiResponse.Error -> {
                tracker.logRegisterDevice(isAfterLogin, false, errorDescription = response.message)
            }
        }
    }

    /**
     * Performs a check if a key has to be registered. It checks the persisted key id. If it is not empty
     * the registration will be skipped
     *
     * @return true if the key of this device has to be registered, if not false
     */
    private fun needToRegister(): Boolean {
        // An empty id counts as unregistered, the same as null.
        return keyManager.keyId.isNullOrEmpty()
    }

    @Throws(
        IOException::class,
        KeyStoreException::class,
        CertificateException::class,
        NoSuchAlgorithmException::class
    )
    override suspend fun deleteKeys() {
        keyManager.deleteKeys()
    }

    // prefers the user defined device name and falls back to the device name
    internal fun getDeviceName(): String {
        val customName = deviceInformation.userDefinedDeviceName
        return if (customName.isEmpty()) deviceInformation.deviceName else customName
    }

    /**
     * Retrieves the public key of this device. The @param[generateIfMissing] flag
     * indicates if a new key pair should be generated when no key could be retrieved
     *
     * @return the public key or null if no key could be retrieved or generated
     */
    internal fun getOrCreatePublicKey(generateIfMissing: Boolean = false): ECPublicKey? {
        return try {
            keyManager.publicKey
        } catch (e: CouldNotRetrieveKeyException) {
            // The recursive call passes generateIfMissing = false, so a key still unreadable after
            // generation gives null instead of looping.
            if (generateIfMissing && keyManager.generateKeyPair()) {
                getOrCreatePublicKey()
            } else {
                null
            }
        }
    }

    /**
     * Coordinates are sent as Base64 without line breaks, labelled as an EC key on P-256.
     */
    internal fun keyToSpec(publicKey: ECPublicKey): Spec {
        val affineX = convertToBase64String(publicKey.w.affineX)
        val affineY = convertToBase64String(publicKey.w.affineY)
        return Spec(KEY_TYPE_EC, KEY_CURVE, affineX, affineY)
    }

    companion object {
        private const val KEY_CURVE = "P-256"
        private const val KEY_TYPE_EC = "EC"

        /**
         * toByteArray is big-endian two's complement, so the length varies: a coordinate with its
         * top bit set gains a leading zero byte (33 bytes for P-256), and leading zero bytes are
         * dropped.
         */
        private fun convertToBase64String(integer: BigInteger): String {
            return Base64.encodeToString(integer.toByteArray(), Base64.NO_WRAP)
        }
    }
}
