/*
 * Drives the StripePos React Native module through callFromJS in a started MainActivity host,
 * recording every event it sends to JavaScript as a name and a map. Each test begins with location
 * and Bluetooth permissions granted, both services on and initSdk already called. The stop step
 * then cancels discovery and disconnects, so no running discovery or connected reader carries
 * over. A reader is connected only after a location id is set and JavaScript answers
 * didCallForToken with setToken. Payments, updates and the reader display are checked through
 * their events.
 */
package com.dorterel

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import com.alrolio.MainActivity
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.stripe.stripeterminal.Terminal
import org.json.JSONException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import java.time.Duration

/** The StripePos module (J3-J10) driven as JavaScript drives it in the started host, over the card-reader stand-in. */
@RunWith(RobolectricTestRunner::class)
class StripePosTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val perms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    /**
     * Only built here; setup runs in start, after permissions, location and Bluetooth are
     * prepared.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java)
    private lateinit var host: ReactContext
    /**
     * Every event since start, in order; tests clear it to look only at what follows.
     */
    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    private val names get() = events.map { it.first }

    @Before
    fun start() {
        shadowOf(app).grantPermissions(*perms)
        location(true)
        bluetooth(true)
        // Clears a location id an earlier test may have left on APIClient, since connecting
        // requires one.
        APIClient.locationId = null
        activity.setup()
        host = (app as ReactApplication).reactNativeHost.reactInstanceManager.currentReactContext!!
        // Event data arrives as a ReadableMap and is turned into a HashMap, so numeric reader
        // fields such as batteryLevel compare as Double.
        host.addJSEventListener { name, data, _ -> events += name to (data as ReadableMap).toHashMap() }
        js("initSdk")
    }

    @After
    fun stop() {
        js("cancelDiscovery")
        js("disconnectReader", PromiseImpl())
        idle()
    }

    private fun js(method: String, vararg args: Any?) = host.callFromJS("StripePos", method, *args)
    /**
     * Two seconds of main-looper time lets the SDK's posted callbacks and delays run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    /**
     * Returns the latest event of that name and throws if none was sent.
     */
    private fun last(name: String) = events.last { it.first == name }.second
    private fun all(name: String, key: String) = events.filter { it.first == name }.map { it.second[key] }
    /**
     * Returns the resolved map or null; it does not idle, so the method must resolve during the
     * call itself.
     */
    private fun answer(method: String) = PromiseImpl().also { js(method, it) }.value?.let { (it as ReadableMap).toHashMap() }
    private fun token() = js("setToken", Arguments.makeNativeMap(mapOf("secret" to "pst_test_1")))
    private fun bluetooth(on: Boolean) = shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on)
    /**
     * After this fingerprint is set, Bluetooth discovery returns simulated readers instead of an
     * empty list.
     */
    private fun simulated() = ShadowBuild.setFingerprint("generic/sdk_gphone_x86/emu64:15/user")

    private fun location(on: Boolean) = shadowOf(app.getSystemService(LocationManager::class.java)).run {
        setLocationEnabled(on)
        setProviderEnabled(LocationManager.GPS_PROVIDER, on)
        setProviderEnabled(LocationManager.NETWORK_PROVIDER, on)
    }

    /**
     * Order matters: the location id goes before discovery and connect, and the token is given
     * once connect has asked for it.
     */
    private fun connectSimulatedReader() {
        simulated()
        js("setLocationId", "tml_1")
        js("discoverReaders", "bluetooth")
        idle()
        js("connectToReader", "WPC-SIMULATOR-1")
        token()
        idle()
    }

    @Test
    fun initReportsBluetoothAndLocationAndWaitsForLocation() {
        // Bluetooth status comes before initialization, and location status after it.
        assertEquals(listOf("onBluetoothStatusChanged", "onInitialized", "onLocationStatusChanged"), names)
        assertEquals(true, last("onLocationStatusChanged")["status"])
        assertTrue(Terminal.isInitialized())
        events.clear()
        // With location off, a second initSdk reports the location status and does not report
        // initialization again.
        location(false)
        js("initSdk")
        assertFalse("onInitialized" in names)
        assertEquals(false, last("onLocationStatusChanged")["status"])
    }

    @Test
    fun initAsksForMissingPermissionsAndGoesOnOnceGranted() {
        shadowOf(app).denyPermissions(*perms)
        events.clear()
        js("initSdk")
        // The permission request goes through the activity with the module's request code, and
        // nothing is initialized while it is pending.
        assertEquals(StripePosModule.REQUEST_CODE_POS_STRIPE, shadowOf(activity.get()).lastRequestedPermission.requestCode)
        assertFalse("onInitialized" in names)
        shadowOf(app).grantPermissions(*perms)
        // Passing the granted result back to the activity lets the module continue the init.
        activity.get().onRequestPermissionsResult(StripePosModule.REQUEST_CODE_POS_STRIPE, perms, intArrayOf(0, 0, 0))
        assertTrue("onInitialized" in names)
    }

    @Test
    fun deviceWithoutPlayServicesIsNotSupported() {
        // Play Services are missing in this environment, so support is refused with
        // GMS_UNAVAILABLE.
        assertEquals(mapOf("isSupported" to false, "error" to "GMS_UNAVAILABLE"), answer("isDeviceSupported"))
    }

    @Test
    fun internetDiscoveryWaitsForTheTokenFromJs() {
        js("setLocationId", "tml_1")
        js("discoverReaders", "internet")
        idle()
        // Internet discovery first asks JavaScript for a token, and finds readers only after
        // setToken answers.
        assertEquals(listOf("onPerformDiscovery", "didCallForToken"), names.takeLast(2))
        token()
        idle()
        // The discovered internet reader's serial number is built from the location id "tml_1".
        val reader = mapOf("serialNumber" to "WSC-tml_1", "batteryLevel" to 1.0, "deviceSoftwareVersion" to "2.11.0.0", "deviceType" to "wisePosE")
        assertEquals(listOf(reader), last("onUpdateDiscoveredReaders")["readers"])
    }

    @Test
    fun discoveryFindsThePhoneSimulatedReadersOrNoneAndIsCanceled() {
        bluetooth(false)
        js("discoverReaders", "bluetooth")
        // With Bluetooth off, the failure is reported at once, without idling.
        assertEquals("BLUETOOTH_ERROR", last("onDiscoveryFailed")["error"])
        js("discoverReaders", "local")
        idle()
        // Across all update events, local discovery lists only the phone's own reader type.
        assertEquals(listOf("cotsDevice"), all("onUpdateDiscoveredReaders", "readers").flatMap { it as List<*> }.map { (it as Map<*, *>)["deviceType"] })
        bluetooth(true)
        js("discoverReaders", "bluetooth")
        idle()
        // Bluetooth is on but the fingerprint is not yet set, so discovery reports an empty list.
        assertEquals(emptyList<Any>(), last("onUpdateDiscoveredReaders")["readers"])
        js("cancelDiscovery")
        idle()
        assertEquals("onDiscoveryCanceled", names.last())
        simulated()
        js("discoverReaders", "bluetooth")
        idle()
        // With the fingerprint set, the simulated Bluetooth readers appear in this order.
        assertEquals(listOf("wisePad3", "stripeM2"), (last("onUpdateDiscoveredReaders")["readers"] as List<*>).map { (it as Map<*, *>)["deviceType"] })
    }

    @Test
    fun discoveryBeforeTheSdkStartsDoesNothing() {
        // As in a new process whose initSdk found location off: the SDK has not started.
        Terminal::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        location(false)
        js("initSdk")
        idle()
        events.clear()
        js("discoverReaders", "local")
        idle()
        // No event at all, not even a failure, comes from discovery asked for before the SDK
        // exists.
        assertEquals(emptyList<String>(), names)
    }

    @Test
    fun locationTurnedOnAfterAnInitWithoutItStartsTheSdk() {
        // A module of a new process whose initSdk found location off.
        Terminal::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        location(false)
        // The module is built directly, not through JavaScript, so only its own response to
        // location turning on can start the SDK.
        StripePosModule(host as ReactApplicationContext).initSdk()
        assertFalse(Terminal.isInitialized())
        location(true)
        idle()
        assertTrue(Terminal.isInitialized())
    }

    @Test
    fun statusEventsGoOnAfterTheActivityIsReopened() {
        // The first activity is destroyed and a new one set up; the Bluetooth broadcast below must
        // still reach the module.
        activity.pause().stop().destroy()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        events.clear()
        // A system Bluetooth state broadcast with STATE_OFF becomes a status event with false.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        idle()
        assertEquals(false, last("onBluetoothStatusChanged")["status"])
    }

    @Test
    fun connectNeedsALocationIdAndATokenAndHappensOnce() {
        simulated()
        js("discoverReaders", "bluetooth")
        idle()
        js("connectToReader", "WPC-SIMULATOR-1")
        // Without a location id, connecting fails at once with INVALID_LOCATION_ID_PARAMETER.
        assertEquals("INVALID_LOCATION_ID_PARAMETER", last("onReaderConnectionFailed")["error"])
        js("setLocationId", "tml_1")
        js("connectToReader", "WPC-SIMULATOR-1")
        idle()
        // Once the id is set, connect first waits for a token from JavaScript.
        assertEquals("didCallForToken", names.last())
        token()
        idle()
        // The connected reader's fields are the same in onReaderConnected and in
        // getConnectedReader.
        val reader = mapOf("serialNumber" to "WPC-SIMULATOR-1", "batteryLevel" to 0.75, "deviceSoftwareVersion" to "1.00.01", "deviceType" to "wisePad3")
        assertEquals(mapOf("connectedReader" to reader), last("onReaderConnected"))
        assertEquals(mapOf("connectedReader" to reader), answer("getConnectedReader"))
        // A second connect while connected fails instead of reconnecting.
        js("connectToReader", "WPC-SIMULATOR-1")
        assertEquals("ALREADY_CONNECTED_TO_READER", last("onReaderConnectionFailed")["error"])
        val disconnected = PromiseImpl().also { js("disconnectReader", it) }
        idle()
        // disconnectReader resolves true, and afterwards there is no connected reader.
        assertEquals(true, disconnected.value)
        assertNull(answer("getConnectedReader"))
    }

    @Test
    fun paymentGoesFromTheClientSecretToCapture() {
        connectSimulatedReader()
        // The payment intent id is the client secret up to "_secret_", so "pi_123_secret_abc"
        // gives "pi_123".
        js("startPayment", "pi_123_secret_abc")
        idle()
        // The three steps arrive in this order, one event each.
        assertEquals(listOf("RetrievePayment", "CollectPaymentMethod", "ProcessPayment"), all("onSwitchPaymentStep", "step"))
        assertEquals(mapOf("paymentIntentId" to "pi_123"), last("onCapture"))
    }

    @Test
    fun paymentFailuresAreFailedStepsAndCollectCanBeCanceled() {
        js("startPayment", "pi_1_secret_a")
        // No reader is connected yet, so the first step fails immediately, before any idle.
        assertEquals(mapOf("step" to "RetrievePayment", "error" to "NOT_CONNECTED_TO_READER"), last("onSwitchPaymentStep"))
        connectSimulatedReader()
        // This string lacks the "_secret_" part and is refused at the first step.
        js("startPayment", "pi_2_without_secret")
        idle()
        assertEquals(mapOf("step" to "RetrievePayment", "error" to "INVALID_CLIENT_SECRET"), last("onSwitchPaymentStep"))
        js("startPayment", "pi_3_secret_b")
        shadowOf(Looper.getMainLooper()).idle() // retrieved; no card presented yet
        // Canceling during collect reports a CancelPayment step and then the collect step failing
        // with CANCELED, plus a finished cancel status; no capture follows.
        js("cancelPayment")
        idle()
        assertEquals(listOf("CancelPayment", "CollectPaymentMethod"), all("onSwitchPaymentStep", "step").takeLast(2))
        assertEquals("CANCELED", last("onSwitchPaymentStep")["error"])
        assertEquals(mapOf("step" to "CancelPaymentIntentFinished", "error" to null), last("onCancelStatusChanged"))
        assertFalse("onCapture" in names)
    }

    @Test
    fun simulatedUpdateIsCheckedAndInstalledWithProgress() {
        connectSimulatedReader()
        // With "none", checkForUpdate resolves null.
        js("simulateUpdate", "none")
        assertNull(answer("checkForUpdate"))
        js("simulateUpdate", "required")
        // The time estimate arrives as text and not as a number.
        val update = mapOf("hasFirmwareUpdate" to true, "hasConfigUpdate" to true, "hasKeyUpdate" to true, "version" to "1.00.02", "timeEstimate" to "5 to 15 minutes")
        assertEquals(update, answer("checkForUpdate"))
        js("installUpdate")
        idle()
        assertEquals(update, last("onStartInstallingUpdate"))
        // Progress comes in quarter steps, then a finished event with null error and message;
        // afterwards no update remains.
        assertEquals(listOf(0.25, 0.5, 0.75, 1.0), all("onUpdateProgress", "progress"))
        assertEquals(mapOf("error" to null, "message" to null), last("onFinishInstallingUpdate"))
        assertNull(answer("checkForUpdate"))
    }

    @Test
    fun readerDisplayShowsTheJsonCartAndIsCleared() {
        connectSimulatedReader()
        // The cart is passed as a JSON string; tax, total and amount are read as longs and
        // quantity as an int.
        js("setReaderDisplay", """{"currency":"eur","tax":10,"total":110,"lineItems":[{"displayName":"Tea","quantity":2,"amount":50}]}""")
        idle()
        assertEquals(mapOf("error" to null, "message" to null), last("onReaderDisplaySet"))
        val cart = Terminal.getInstance().connectedReader!!.cart!!
        assertEquals(listOf("eur", 10L, 110L, "Tea", 2, 50L), cart.lineItems.single().let { listOf(cart.currency, cart.tax, cart.total, it.description, it.quantity, it.amount) })
        // Without total and lineItems, parsing throws, and the JSONException reaches the caller
        // wrapped in a RuntimeException instead of coming as an event.
        val bad = assertThrows(RuntimeException::class.java) { js("setReaderDisplay", """{"currency":"eur","tax":1}""") }
        assertTrue(bad.cause is JSONException)
        js("clearReaderDisplay")
        idle()
        assertTrue("onReaderDisplayCleared" in names)
        // Clearing the display also removes the cart from the connected reader.
        assertNull(Terminal.getInstance().connectedReader!!.cart)
    }
}
