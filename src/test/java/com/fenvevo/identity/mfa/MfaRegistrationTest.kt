/*
 * Drives RegistrationManagerImpl end to end. KeyManager creates an EC key, and MfaRepositoryImpl
 * sends its public point, device metadata and the bearer token to the key-signing server. The
 * returned id is then stored and one register_device event is logged. setUp points
 * KeySigningApiProvider at the server through a system property and seeds the device id and name
 * that the metadata carries. Outcomes are read from the server's keys map, the KeyManager's stored
 * id and public key, and the ShadowLog entries.
 */
package com.fenvevo.identity.mfa

import android.provider.Settings
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.identity.auth.data.storage.IdentityPrefManager
import com.fenvevo.identity.mfa.data.MfaRepositoryImpl
import com.fenvevo.identity.mfa.data.signing.KeySigningApiProvider
import com.google.gson.Gson
import java.math.BigInteger
import java.security.Security
import java.util.Base64
import java.util.concurrent.TimeUnit
import keystore.AndroidKeyStoreProvider
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import server.KeySigningStandIn
import server.SignInServerStandIn

/** J26: key registration through KeyManager, MfaRepositoryImpl and KeySigningApi. */
@RunWith(RobolectricTestRunner::class)
class MfaRegistrationTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = SignInServerStandIn()
    private val signing = KeySigningStandIn(server)
    private val keyManager = KeyManager(IdentityPrefManager(context))

    @Before
    fun setUp() {
        // A device has its key store provider before the app starts; a fresh one per test.
        Security.removeProvider(AndroidKeyStoreProvider.NAME)
        Security.addProvider(AndroidKeyStoreProvider())
        System.setProperty(KeySigningApiProvider.BASE_URL_PROPERTY, server.start().baseUrl)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "classic-42")
        Settings.Global.putString(context.contentResolver, Settings.Global.DEVICE_NAME, "Front desk")
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(KeySigningApiProvider.BASE_URL_PROPERTY)
    }

    /**
     * A new manager, and with it a new client from KeySigningApiProvider.create(), is built on
     * every call, so a base URL property changed just before register takes effect.
     */
    private fun manager(flag: Boolean = true) = RegistrationManagerImpl(
        keyManager,
        MfaRepositoryImpl(KeySigningApiProvider.create()),
        DeviceInformation(context),
        RegistrationFlowPythiaTrackingImpl(PythiaMonitoringLogger()),
        MfaRegistrationFeatureFlag(flag)
    )

    private fun register(token: String? = null, flag: Boolean = true) = runBlocking { manager(flag).registerKey(token) }

    /**
     * Parses each log line on the reader tag as a PythiaLogEvent, requires its message to be
     * register_device and returns the payload maps in log order.
     */
    private fun tracked() = ShadowLog.getLogsForTag(PythiaMonitoringLogger.READER_TAG)
        .map { Gson().fromJson(it.msg, PythiaLogEvent::class.java).also { e -> assertEquals("register_device", e.message) }.payload }

    /**
     * Signum 1 reads the bytes as unsigned, so a coordinate whose top bit is set still decodes to
     * the positive value that affineX or affineY holds.
     */
    private fun decode(base64: String) = BigInteger(1, Base64.getDecoder().decode(base64))

    @Test
    fun registersANewKeyAndStoresItsId() {
        register("Bearer access-1")

        val key = signing.keys.values.single()
        assertEquals(key.id, keyManager.keyId)
        assertEquals("Bearer access-1", key.authorization)
        assertEquals("Front desk", key.metadata["name"].asString)
        assertEquals("classic-42", key.metadata["classic_device_id"].asString)
        assertEquals("EC P-256", key.spec["kty"].asString + " " + key.spec["crv"].asString)
        // The coordinates sent must be the public key's own affine x and y, so the server holds
        // the same point that KeyManager keeps.
        val point = keyManager.publicKey.w
        assertEquals(point.affineX, decode(key.spec["x"].asString))
        assertEquals(point.affineY, decode(key.spec["y"].asString))
        assertEquals(listOf(mapOf("after_login" to "true", "success" to "true")), tracked())
    }

    @Test
    fun serverErrorTracksFailureAndKeepsNoId() {
        MockWebServer().use { failing ->
            failing.enqueue(MockResponse().setResponseCode(500).setBody("unavailable"))
            // Overrides the URL set in setUp; tearDown clears the property afterwards.
            System.setProperty(KeySigningApiProvider.BASE_URL_PROPERTY, failing.url("/").toString())
            register()
            // register was called without a token, so the request carries no Authorization header;
            // the bounded wait yields null rather than hanging if no request arrived.
            assertNull(failing.takeRequest(5, TimeUnit.SECONDS)!!.getHeader("Authorization"))
        }

        // A failed registration stores no id, and its single event adds error_code and
        // error_description to the two flags.
        assertNull(keyManager.keyId)
        val tags = tracked().single()
        assertEquals(listOf("after_login", "error_code", "error_description", "success"), tags.keys.sorted())
        assertEquals("false" to "false", tags["after_login"] to tags["success"])
        assertTrue(tags["error_description"]!!.contains("500"))
    }

    @Test
    fun sendsNothingWithAnIdStoredOrTheFlagOff() {
        register(flag = false)
        // With the flag off, registerKey does not even create a key, so reading the public key
        // throws.
        assertThrows(CouldNotRetrieveKeyException::class.java) { keyManager.publicKey }
        keyManager.keyId = "kept"
        // An id already stored makes registerKey a no-op even with the flag on: nothing is sent,
        // the id is untouched and nothing is tracked.
        register()

        assertTrue(signing.keys.isEmpty())
        assertEquals("kept", keyManager.keyId)
        assertTrue(tracked().isEmpty())
    }

    @Test
    fun deleteKeysRemovesTheKeySoTheNextCallRegistersAnew() {
        register()
        val first = keyManager.publicKey
        runBlocking { manager().deleteKeys() }

        assertThrows(CouldNotRetrieveKeyException::class.java) { keyManager.publicKey }
        assertNull(keyManager.keyId)
        register()
        // The server still holds the first key, so a second registration under a freshly generated
        // key pair makes two entries.
        assertEquals(2, signing.keys.size)
        assertTrue(first != keyManager.publicKey)
    }
}
