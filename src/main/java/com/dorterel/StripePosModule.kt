/*
 * Exposes the terminal integration to React Native as the StripePos module. JS calls are forwarded
 * to APIClient, TerminalDiscovery, PaymentFlow and TerminalUpdate, and events return through
 * sendEvent, which addEmitters hands to every emitter object. Initialization requires location
 * permission, Bluetooth scan and connect permissions on Android 12 and later, and an enabled
 * location provider. When these are missing, initSdk requests permissions or reports location off
 * and stops. The SDK is then initialized later by a repeat call, by onHostResume once all
 * permissions are granted, or by the broadcast receiver when a location provider turns on. Three
 * flags coordinate this: whether the SDK was initialized, whether JS ever asked for it, and
 * whether the receiver is currently unregistered.
 */
package com.dorterel

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.nfc.NfcAdapter
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.dorterel.emitters.DiscoveryEmitter
import com.dorterel.emitters.GeneralEmitter
import com.dorterel.emitters.PaymentEmitter
import com.dorterel.emitters.TokenEmitter
import com.dorterel.emitters.UpdateEmitter
import com.dorterel.model.EventName
import com.dorterel.model.LocalErrors
import com.dorterel.model.T2PSupport
import com.dorterel.protocol.EmitterManager
import com.dorterel.protocol.EventEmitter
import com.dorterel.utils.Converters
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.TerminalException

import org.json.JSONException

class StripePosModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), EventEmitter {

    /**
     * Set true only just before TerminalDiscovery.initialize, which keeps the resume and receiver
     * paths from initializing a second time.
     */
    private var initStatus = false
    /**
     * Set by the first initSdk call. Automatic initialization from resume or a location change
     * happens only after JS has asked once.
     */
    private var isAttemptedToUse = false
    /**
     * Marks that onHostDestroy unregistered the receiver, so onHostResume re-registers it once
     * rather than on every resume.
     */
    private var isHostDestroyed = false

    private val bltBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // Missing extras give null, and a missing state key gives BluetoothAdapter.ERROR.
                // Neither matches a branch, so no event is sent.
                val state: Int? = intent?.extras?.getInt(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                when (state) {
                    BluetoothAdapter.STATE_ON,
                    BluetoothAdapter.STATE_TURNING_ON,
                    BluetoothAdapter.STATE_CONNECTED,
                    BluetoothAdapter.STATE_CONNECTING -> sendBLTStatus(true)
                    BluetoothAdapter.STATE_OFF,
                    BluetoothAdapter.STATE_TURNING_OFF,
                    BluetoothAdapter.STATE_DISCONNECTED,
                    BluetoothAdapter.STATE_DISCONNECTING -> sendBLTStatus(false)
                }
            }
            if (intent?.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                val status = getLocationEnabledStatus()
                // When location turns on while an initialization is pending, initSdk runs instead
                // of sending the status here. If permissions are granted, initSdk then emits the
                // location status itself.
                if (status && isAttemptedToUse && !initStatus) {
                    initSdk()
                } else {
                    sendLocationStatus(status)
                }
            }
        }
    }

    init {
        // On unsupported Android versions neither the receiver nor the lifecycle listener is set
        // up, and initSdk also returns early.
        if (isAndroidVersionSupported()) {
            val filter = IntentFilter()
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            reactContext.addLifecycleEventListener(object : LifecycleEventListener {
                override fun onHostResume() {
                    if (isHostDestroyed) {
                        isHostDestroyed = false
                        reactContext.registerReceiver(bltBroadcastReceiver, filter)
                    }
                    // Covers the return from the system permission dialog. Once nothing is
                    // missing, a pending initialization completes.
                    if (isAttemptedToUse && !initStatus && getDisabledPermissions().isEmpty()) {
                        initSdk()
                    }
                    // Runs on every resume, so any discovery left running from before the pause is
                    // stopped.
                    cancelDiscovery()
                }

                override fun onHostPause() {
                    // no-op
                }

                override fun onHostDestroy() {
                    try {
                        reactContext.unregisterReceiver(bltBroadcastReceiver)
                    } catch (e: Throwable) {
                        // the receiver may already be unregistered
                    }
                    // Set even if unregistering threw, so the next resume always registers the
                    // receiver again.
                    isHostDestroyed = true
                }
            })
            reactContext.registerReceiver(bltBroadcastReceiver, filter)
        }
    }

    /**
     * Fine location is checked on every version. BLUETOOTH_SCAN and BLUETOOTH_CONNECT are checked
     * only from API 31 (S). For example, on API 30 with location granted the array is empty.
     */
    private fun getDisabledPermissions(): Array<String> {
        val result = mutableListOf<String>()
        if (!isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            result.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isGranted(Manifest.permission.BLUETOOTH_SCAN)) {
            result.add(Manifest.permission.BLUETOOTH_SCAN)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isGranted(Manifest.permission.BLUETOOTH_CONNECT)) {
            result.add(Manifest.permission.BLUETOOTH_CONNECT)
        }
        return result.toTypedArray()
    }

    @ReactMethod
    fun initSdk() {
        if (isAndroidVersionSupported().not()) {
            return
        }

        // Bluetooth status and emitter wiring happen on every call, before any permission check,
        // so JS gets a Bluetooth event even when initialization stops early.
        sendBLTStatus(isBluetoothEnabled())
        addEmitters()
        isAttemptedToUse = true
        val disabledPermisions = getDisabledPermissions()
        if (disabledPermisions.isEmpty()) {
            // With permissions granted but both location providers off, only a false location
            // event is sent. The receiver retries initialization when a provider turns on.
            if (!getLocationEnabledStatus()) {
                sendLocationStatus(false)
                return
            }
            setInitStatus(true)
            TerminalDiscovery.initialize(reactApplicationContext)
            sendLocationStatus(true)
        } else {
            // Without a current activity no request is shown. Initialization then waits for
            // another initSdk call or a resume with all permissions granted.
            val activity: Activity? = reactApplicationContext.currentActivity
            if (activity != null) {
                ActivityCompat.requestPermissions(
                    activity,
                    disabledPermisions,
                    REQUEST_CODE_POS_STRIPE
                )
            }
        }

    }

    @ReactMethod
    fun isDeviceSupported(promise: Promise) {
        val isGoogleApiAvailable =
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(reactApplicationContext) == ConnectionResult.SUCCESS
        val nfcAdapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(this.reactApplicationContext)
        val isNfcAvailable = nfcAdapter?.isEnabled ?: false
        val isAndroidVersionSupported =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

        // The checks run in order and the first failure wins. For example, a device with Play
        // services and an NFC adapter that is switched off reports NFC_DISABLED, even if it runs
        // below Android P (API 28).
        val support = when {
            !isGoogleApiAvailable -> T2PSupport(
                isSupport = false,
                unsupportedReason = LocalErrors.GMS_UNAVAILABLE
            )
            nfcAdapter == null -> T2PSupport(
                isSupport = false,
                unsupportedReason = LocalErrors.UNAVAILABLE_NFC_ADAPTER
            )
            !isNfcAvailable -> T2PSupport(
                isSupport = false,
                unsupportedReason = LocalErrors.NFC_DISABLED
            )
            !isAndroidVersionSupported -> T2PSupport(
                isSupport = false,
                unsupportedReason = LocalErrors.UNSUPPORTED_ANDROID_VERSION
            )
            else -> T2PSupport(isSupport = true, unsupportedReason = null)
        }

        promise.resolve(Converters.fromT2PSupportStatusToNativeMap(support))
    }

    @ReactMethod
    fun setToken(body: ReadableMap?) = APIClient.setToken(body)

    @ReactMethod
    fun setAccount(body: ReadableMap?) = APIClient.setAccount(body)

    @ReactMethod
    fun setLocationId(locationId: String) {
        // Overwrites any location id that setAccount stored earlier.
        APIClient.locationId = locationId
    }

    @ReactMethod
    fun discoverReaders(readerType: String?) {
        TerminalDiscovery.discoverDevices(readerType)
    }

    @ReactMethod
    fun cancelDiscovery() {
        TerminalDiscovery.cancelDiscovery()
    }

    @ReactMethod
    fun connectToReader(readerSerialNumber: String) {
        TerminalDiscovery.connectReader(readerSerialNumber)
    }

    @ReactMethod
    fun getConnectedReader(promise: Promise) {
        // Receives null when no reader is connected, and the converter maps that for JS.
        val map = Converters.fromConnectedReaderToNativeMap(TerminalDiscovery.connectedReader)
        promise.resolve(map)
    }

    @ReactMethod
    fun disconnectReader(promise: Promise) {
        // The promise settles only when the SDK callback fires. A failure rejects with the
        // TerminalException.
        TerminalDiscovery.disconnectReader(object : Callback {
            override fun onSuccess() {
                promise.resolve(true)
            }

            override fun onFailure(e: TerminalException) {
                promise.reject(e)
            }
        })
    }

    @ReactMethod
    fun startPayment(cardReaderToken: String) {
        PaymentFlow.startPaymentFlow(cardReaderToken)
    }

    @ReactMethod
    fun cancelPayment() {
        PaymentFlow.cancelPayment()
    }

    @ReactMethod
    fun checkForUpdate(promise: Promise) {
        // Only the first callback argument reaches JS; the second is dropped, so the promise
        // always resolves and never rejects.
        TerminalUpdate.checkForUpdate { result, _ ->
            promise.resolve(Converters.fromReaderSoftwareUpdateToNativeMap(result))
        }
    }

    @ReactMethod
    fun installUpdate() {
        TerminalUpdate.installUpdate()
    }

    @ReactMethod
    fun simulateUpdate(simulateProperty: String) {
        TerminalDiscovery.simulateUpdate(simulateProperty)
    }

    @ReactMethod
    @Throws(JSONException::class)
    fun setReaderDisplay(json: String) {
        TerminalDiscovery.setDisplayReader(json)
    }

    @ReactMethod
    fun clearReaderDisplay() {
        TerminalDiscovery.clearReaderDisplay()
    }



    /**
     * Sends event to JS with payload.
     * @param eventName event with this name will go to JS
     * @param body payload of the event
     */
    override fun sendEvent(eventName: EventName, body: WritableMap) {
        // JS listeners subscribe by the enum constant's exact name, since that is the event string
        // emitted.
        reactApplicationContext.getJSModule(
            DeviceEventManagerModule.RCTDeviceEventEmitter::class.java
        ).emit(eventName.name, body)
    }

    /**
     * Reports a denied permission to JS as location being disabled.
     */
    fun onPermissionDenied() {
        sendLocationStatus(false)
    }

    private fun setInitStatus(isSuccess: Boolean) {
        initStatus = isSuccess
    }

    private fun isGranted(permision: String) =
        ContextCompat.checkSelfPermission(
            reactApplicationContext,
            permision
        ) == PackageManager.PERMISSION_GRANTED

    private fun getLocationEnabledStatus(): Boolean {
        val locationManager: LocationManager =
            reactApplicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return gpsEnabled || networkEnabled
    }

    private fun sendBLTStatus(enabled: Boolean) {
        sendEvent(EventName.onBluetoothStatusChanged, Converters.fromBLTToNativeMap(enabled))
    }

    private fun sendLocationStatus(enabled: Boolean) {
        // Reuses the Bluetooth converter, so location and Bluetooth events carry the same payload
        // shape.
        sendEvent(EventName.onLocationStatusChanged, Converters.fromBLTToNativeMap(enabled))
    }

    private fun addEmitters() {
        // Every emitter object gets this module as its event sink. Repeated initSdk calls just
        // assign the same module again.
        listOf<EmitterManager>(
            GeneralEmitter,
            DiscoveryEmitter,
            TokenEmitter,
            PaymentEmitter,
            UpdateEmitter
        ).forEach {
            it.setEmitter(this)
        }
    }

    /**
     * JS finds this module among the native modules under this name.
     */
    override fun getName() = "StripePos"

    companion object {

        /**
         * Request code passed to requestPermissions, so a permission-result handler can recognize
         * this request.
         */
        const val REQUEST_CODE_POS_STRIPE = 9191
    }
}
