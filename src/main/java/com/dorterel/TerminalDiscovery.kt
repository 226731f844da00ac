/*
 * Drives the Stripe Terminal SDK for the bridge: one-time initialization, reader discovery,
 * connection and disconnection, simulator settings and the reader's cart display, with outcomes
 * reported through DiscoveryEmitter and GeneralEmitter. discoverDevices starts a scan and keeps
 * its Cancelable in discoveryTask. The SDK then reports readers to onUpdateDiscoveredReaders,
 * which caches them in discoveredReaders. connectReader only searches that cache by serial number,
 * so it must follow a discovery. connectReader, simulateUpdate and the display methods call
 * Terminal.getInstance() without checking isInitialized, so they expect initialize to have run.
 */
package com.dorterel

import com.facebook.react.bridge.ReactApplicationContext
import com.dorterel.emitters.DiscoveryEmitter
import com.dorterel.emitters.GeneralEmitter
import com.dorterel.model.DiscoveryMode
import com.dorterel.model.LocalErrors
import com.dorterel.model.ReaderDisplay
import com.dorterel.utils.Converters
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.models.Cart
import com.stripe.stripeterminal.external.models.CartLineItem
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.DiscoveryMethod
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.SimulateReaderUpdate
import com.stripe.stripeterminal.external.models.SimulatorConfiguration
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.log.LogLevel
import org.json.JSONException

object TerminalDiscovery: DiscoveryListener {
  /**
   * Latest reader list from the SDK, searched by connectReader. It stays null until the first
   * discovery update and is reset after a successful cancel.
   */
  private var discoveredReaders: List<Reader>? = null
  /**
   * A non-null value means a discovery is running; discoverDevices refuses to start another until
   * a callback clears it.
   */
  internal var discoveryTask: Cancelable? = null
  private var isTerminalSimulated: Boolean = false
    /**
     * On an emulator the getter reports true even when the stored flag is false.
     */
    private get() = field || isEmulator()

  /**
   * Repeated calls skip the SDK setup but still emit onInitialized, so JS always gets the event. A
   * TerminalException is rethrown unchecked with the cause attached.
   */
  fun initialize(context: ReactApplicationContext){
    if(!Terminal.isInitialized()) {
      try {
        Terminal.initTerminal(context, LogLevel.VERBOSE, APIClient, TerminalEventListener())
        GeneralEmitter.onInitialized()
      } catch (e: TerminalException){
        throw RuntimeException("Location services are required in order to initialize the Terminal.", e)
      }
    } else {
      GeneralEmitter.onInitialized()
    }
  }

  fun discoverDevices(discoveryMode: String?){
    // Any failed precondition aborts, but only the Bluetooth and already-connected cases emit an
    // event. Bluetooth is checked first: mode "internet" with Bluetooth off reports
    // BLUETOOTH_ERROR, since only LOCAL skips that check.
    if(!Terminal.isInitialized() ||
      discoveryTask != null ||
      (discoveryMode != DiscoveryMode.LOCAL.stringName && !isBluetoothEnabled()) ||
      connectedReader != null) {
      if (discoveryMode != DiscoveryMode.LOCAL.stringName && !isBluetoothEnabled()) {
        DiscoveryEmitter.onDiscoveryFailed(LocalErrors.BLUETOOTH_ERROR, null)
      } else {
        if (connectedReader != null) {
          DiscoveryEmitter.onReaderConnected()
        }
      }
      return
    }
    DiscoveryEmitter.onPerformDiscovery()

    // INTERNET and LOCAL both pass APIClient.locationId. Any other value, including null, scans
    // over Bluetooth. The Bluetooth scan is the only one that uses the simulated flag.
    val config: DiscoveryConfiguration = when(discoveryMode) {
      DiscoveryMode.LOCAL.stringName -> DiscoveryConfiguration(
        timeout = 0,
        discoveryMethod = DiscoveryMethod.LOCAL_MOBILE,
        simulated = false,
        locationId = APIClient.locationId
      )
      DiscoveryMode.INTERNET.stringName -> DiscoveryConfiguration(
        timeout = 0,
        discoveryMethod = DiscoveryMethod.INTERNET,
        simulated = false,
        locationId = APIClient.locationId
      )
      else -> DiscoveryConfiguration(
        timeout = 0,
        discoveryMethod = DiscoveryMethod.BLUETOOTH_SCAN,
        simulated = isTerminalSimulated
      )
    }

    // Passing this as the listener routes found readers into onUpdateDiscoveredReaders.
    discoveryTask = Terminal.getInstance().discoverReaders(config,
    this, object : Callback {
        override fun onSuccess() {
          discoveryTask = null
        }

        override fun onFailure(e: TerminalException) {
          // Clearing the task first lets the restart below pass the discoveryTask guard; otherwise
          // the timeout retry would return silently.
          discoveryTask = null
          when (e.errorCode) {
            TerminalException.TerminalErrorCode.BLUETOOTH_SCAN_TIMED_OUT -> {
              // Restart discovery if is timeouts
              discoverDevices(discoveryMode)
            }
            TerminalException.TerminalErrorCode.CANCELED -> {
              DiscoveryEmitter.onDiscoveryCanceled()
            }
            else -> {
              DiscoveryEmitter.onDiscoveryFailed(Converters.fromStripeToLocalError(e.errorCode), e.errorMessage)
            }
          }
      }
    })
  }

  fun cancelDiscovery(){
    // runCatching covers exceptions thrown synchronously by cancel, which are reported as
    // CANCEL_FAILED. When no task is running, nothing is emitted.
    runCatching {
      if(discoveryTask != null){
        discoveryTask?.cancel(object: Callback{
          override fun onSuccess() {
            discoveryTask = null
            // Only a successful cancel drops the cached readers; a failed cancel keeps them, so
            // connectReader can still use them.
            discoveredReaders = null
            DiscoveryEmitter.onDiscoveryCanceled()
          }

          override fun onFailure(e: TerminalException) {
            discoveryTask = null
            DiscoveryEmitter.onDiscoveryCanceledWithError(Converters.fromStripeToLocalError(e.errorCode), e.errorMessage)
          }
        })
      }
    }.onFailure {
      DiscoveryEmitter.onDiscoveryCanceledWithError(LocalErrors.CANCEL_FAILED, null)
      discoveryTask = null
    }
  }

  /**
   * If no discovery has produced readers or no serial matches, the method returns without emitting
   * anything.
   */
  fun connectReader(serialNumber: String){
    if(Terminal.getInstance().connectedReader == null) {
      discoveredReaders?.let { readers ->
        readers.find { it.serialNumber.equals(serialNumber) }?.let { reader ->
          connectedToSelectedReader(reader)
        }
      }
    } else {
      DiscoveryEmitter.onReaderConnectionFailed(LocalErrors.ALREADY_CONNECTED_TO_READER, null)
    }
  }

  /**
   * Not initialized, or any status other than CONNECTED, is treated as a successful disconnect
   * with a null error.
   */
  fun disconnectReader(callback: ((TerminalException?) -> Unit)?){
    if(!Terminal.isInitialized()){
      callback?.invoke(null)
      return
    }

    if(Terminal.getInstance().connectionStatus == ConnectionStatus.CONNECTED) {
      Terminal.getInstance().disconnectReader(callback.disconnectReaderCallback())
    } else {
      callback?.invoke(null)
    }
  }

  /**
   * Adapts a Stripe Callback to the lambda form: a null error becomes onSuccess.
   */
  fun disconnectReader(callback: Callback) =
    disconnectReader { e -> if (e == null) callback.onSuccess() else callback.onFailure(e) }

  private fun connectedToSelectedReader(reader: Reader){
    // A missing locationId becomes blank and fails with INVALID_LOCATION_ID_PARAMETER, even for
    // WISEPOS_E, whose connection does not use it.
    val locationId = APIClient.locationId ?: ""
    if(locationId.isNotBlank()) {
      // COTS_DEVICE connects as local mobile and WISEPOS_E over the internet. Every other device
      // type connects over Bluetooth with a ReaderEventListener attached.
      when (reader.deviceType) {
        DeviceType.COTS_DEVICE -> Terminal.getInstance().connectLocalMobileReader(
          reader,
          ConnectionConfiguration.LocalMobileConnectionConfiguration(locationId),
          connectLocalMobileCallback()
        )
        DeviceType.WISEPOS_E -> Terminal.getInstance().connectInternetReader(
          reader,
          ConnectionConfiguration.InternetConnectionConfiguration(),
          connectInternetCallback()
        )
        else -> Terminal.getInstance().connectBluetoothReader(
          reader,
          ConnectionConfiguration.BluetoothConnectionConfiguration(locationId),
          ReaderEventListener(),
          connectBluetoothCallback()
        )
      }
    } else {
      DiscoveryEmitter.onReaderConnectionFailed(LocalErrors.INVALID_LOCATION_ID_PARAMETER, null)
    }
  }

  val connectedReader: Reader? get() {
    // Checking isInitialized first makes this return null instead of querying an SDK instance that
    // was never set up.
    return if(Terminal.isInitialized()){
      Terminal.getInstance().connectedReader
    } else {
      null
    }
  }

  fun simulateUpdate(simulateProperty: String){
    // Any unrecognized string falls back to NONE.
    val propertyValue = when(simulateProperty){
      "available" -> SimulateReaderUpdate.UPDATE_AVAILABLE
      "required" -> SimulateReaderUpdate.REQUIRED
      "random" -> SimulateReaderUpdate.RANDOM
      else -> SimulateReaderUpdate.NONE
    }
    Terminal.getInstance().setSimulatorConfiguration(SimulatorConfiguration(updateReaderConfig = propertyValue))
  }

  @Throws(JSONException::class)
  fun setDisplayReader(json: String){
    // Malformed JSON surfaces as the declared JSONException before anything is sent to the reader.
    val display = ReaderDisplay(json)
    val cartBuilder = Cart.Builder(display.currency, display.tax, display.total)
    cartBuilder.setLineItems(
      ArrayList(
        display.lineItems.map {
          CartLineItem.Builder(it.displayName, it.quantity, it.amount).build()
        }
      )
    )
    Terminal.getInstance().setReaderDisplay(cartBuilder.build(), setDisplayReaderCallback())
  }

  fun clearReaderDisplay(){
    Terminal.getInstance().clearReaderDisplay(clearReaderDisplayCallback())
  }

  // region - DiscoveryListener
  override fun onUpdateDiscoveredReaders(readers: List<Reader>) {
    // Cache before emitting, so a connect request triggered by the event finds the reader.
    discoveredReaders = readers
    DiscoveryEmitter.onUpdateDiscoveredReaders(readers)
  }
  // endregion
}
