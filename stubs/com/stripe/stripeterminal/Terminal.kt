// Stand-in for the card-reader SDK's Terminal (the SDK is not served here): a simulated reader device and
// its server. Readers are found per discovery method, payment intents are kept in memory, and a connection
// token is asked of the ConnectionTokenProvider before anything goes to the server. Callbacks come on the
// main looper.
package com.stripe.stripeterminal

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.stripe.stripeterminal.external.callable.BluetoothReaderListener
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.ReaderListener
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.Cart
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.DiscoveryMethod
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.SimulateReaderUpdate
import com.stripe.stripeterminal.external.models.SimulatorConfiguration
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode
import com.stripe.stripeterminal.log.LogLevel
import kotlin.random.Random

class Terminal private constructor(private val tokenProvider: ConnectionTokenProvider) {
    private val main = Handler(Looper.getMainLooper())
    private var sessionToken: String? = null
    private val waitingForToken = mutableListOf<(TerminalException?) -> Unit>()
    private val paymentIntents = mutableMapOf<String, PaymentIntent>()
    private var simulatorConfiguration = SimulatorConfiguration()
    private var readerListener: ReaderListener? = null
    private var discovery: Task? = null

    var connectedReader: Reader? = null
        private set

    /**
     * This stub has no CONNECTING status, so the status flips to CONNECTED as soon as connect sets
     * connectedReader, while the SDK reports CONNECTING while a connection is under way.
     */
    val connectionStatus: ConnectionStatus
        get() = if (connectedReader == null) ConnectionStatus.NOT_CONNECTED else ConnectionStatus.CONNECTED

    /**
     * The configuration's timeout is ignored, so a Bluetooth scan here runs until it is canceled
     * or a reader connects; the SDK ends discovery after that many seconds, with zero meaning no
     * limit.
     */
    fun discoverReaders(config: DiscoveryConfiguration, listener: DiscoveryListener, callback: Callback): Cancelable {
        val task = Task({ callback.onFailure(error(TerminalErrorCode.CANCELED, "Discovery was canceled")) }, callback::onSuccess)
        discovery = task
        val found = fun() {
            if (!task.open) return
            listener.onUpdateDiscoveredReaders(readersFor(config))
            // A Bluetooth scan goes on until it is canceled or a reader is connected.
            if (config.discoveryMethod != DiscoveryMethod.BLUETOOTH_SCAN) task.end()
        }
        // Internet readers are listed by the server.
        if (config.discoveryMethod == DiscoveryMethod.INTERNET) withToken(callback::onFailure, found) else post(task, block = found)
        return task
    }

    private fun readersFor(config: DiscoveryConfiguration): List<Reader> = when (config.discoveryMethod) {
        // The phone itself reads the cards.
        DiscoveryMethod.LOCAL_MOBILE -> listOf(Reader(DeviceType.COTS_DEVICE, "COTS-${Build.MODEL}", Build.VERSION.RELEASE, null))
        DiscoveryMethod.INTERNET -> listOf(Reader(DeviceType.WISEPOS_E, "WSC-${config.locationId}", "2.11.0.0", null))
        // A real scan finds nothing on a machine with no reader nearby.
        DiscoveryMethod.BLUETOOTH_SCAN -> if (!config.simulated) emptyList() else listOf(
            Reader(DeviceType.WISEPAD_3, "WPC-SIMULATOR-1", "1.00.01", 0.75f),
            Reader(DeviceType.STRIPE_M2, "STRM2-SIMULATOR-2", "1.00.01", 0.5f)
        )
    }

    fun connectBluetoothReader(
        reader: Reader,
        config: ConnectionConfiguration.BluetoothConnectionConfiguration,
        listener: BluetoothReaderListener,
        callback: ReaderCallback
    ) = connect(reader, callback, listener)

    fun connectInternetReader(reader: Reader, config: ConnectionConfiguration.InternetConnectionConfiguration, callback: ReaderCallback) =
        connect(reader, callback, null)

    fun connectLocalMobileReader(reader: Reader, config: ConnectionConfiguration.LocalMobileConnectionConfiguration, callback: ReaderCallback) =
        connect(reader, callback, null)

    private fun connect(reader: Reader, callback: ReaderCallback, listener: ReaderListener?) {
        // Each connection opens its own session with a fresh token.
        if (connectedReader == null) sessionToken = null
        withToken(callback::onFailure) {
            if (connectedReader != null) {
                return@withToken callback.onFailure(error(TerminalErrorCode.ALREADY_CONNECTED_TO_READER, "A reader is already connected"))
            }
            discovery?.end()
            connectedReader = reader
            readerListener = listener
            // Only Bluetooth readers are updated through the SDK.
            if (listener != null) reader.availableUpdate = simulatedUpdate(reader)
            callback.onSuccess(reader)
        }
    }

    fun disconnectReader(callback: Callback) = post {
        if (connectedReader == null) return@post callback.onFailure(notConnected())
        connectedReader = null
        readerListener = null
        sessionToken = null
        callback.onSuccess()
    }

    fun setSimulatorConfiguration(config: SimulatorConfiguration) {
        simulatorConfiguration = config
        val reader = connectedReader
        if (reader != null && readerListener != null) reader.availableUpdate = simulatedUpdate(reader)
    }

    private fun simulatedUpdate(reader: Reader): ReaderSoftwareUpdate? {
        val required = when (simulatorConfiguration.updateReaderConfig) {
            SimulateReaderUpdate.NONE -> return null
            SimulateReaderUpdate.UPDATE_AVAILABLE -> false
            SimulateReaderUpdate.REQUIRED -> true
            SimulateReaderUpdate.RANDOM -> Random.nextBoolean()
        }
        val version = reader.softwareVersion
        val next = version.substringBeforeLast('.') + "." + (version.substringAfterLast('.').toInt() + 1).toString().padStart(2, '0')
        val estimate = if (required) ReaderSoftwareUpdate.UpdateTimeEstimate.FIVE_TO_FIFTEEN_MINUTES else ReaderSoftwareUpdate.UpdateTimeEstimate.LESS_THAN_ONE_MINUTE
        return ReaderSoftwareUpdate(next, estimate, firmware = required, config = true, keys = required)
    }

    fun installAvailableUpdate() {
        val reader = connectedReader ?: return
        val update = reader.availableUpdate ?: return
        val listener = readerListener ?: return
        val task = Task({ listener.onFinishInstallingUpdate(update, error(TerminalErrorCode.CANCELED, "The update was canceled")) }) {
            reader.softwareVersion = update.version
            reader.availableUpdate = null
            listener.onFinishInstallingUpdate(update, null)
        }
        post(task) { listener.onStartInstallingUpdate(update, task) }
        for (step in 1..4) post(task) { listener.onReportReaderSoftwareUpdateProgress(step / 4f) }
        post(task) { task.end() }
    }

    fun setReaderDisplay(cart: Cart, callback: Callback) = onReader(callback) { it.cart = cart }

    fun clearReaderDisplay(callback: Callback) = onReader(callback) { it.cart = null }

    private fun onReader(callback: Callback, action: (Reader) -> Unit) = post {
        val reader = connectedReader ?: return@post callback.onFailure(notConnected())
        action(reader)
        callback.onSuccess()
    }

    /**
     * Any secret of the form pi_<id>_secret_<secret> gives an intent kept in memory by id, new
     * ones starting at REQUIRES_PAYMENT_METHOD, so repeated calls share one object; the SDK
     * instead fetches the intent from the Stripe API and fails for one that does not exist.
     */
    fun retrievePaymentIntent(clientSecret: String, callback: PaymentIntentCallback) {
        val id = CLIENT_SECRET.matchEntire(clientSecret)?.groupValues?.get(1)
            ?: return post { callback.onFailure(error(TerminalErrorCode.INVALID_CLIENT_SECRET, "Malformed client secret")) }
        withToken(callback::onFailure) { callback.onSuccess(paymentIntents.getOrPut(id) { PaymentIntent(id) }) }
    }

    fun collectPaymentMethod(intent: PaymentIntent, callback: PaymentIntentCallback): Cancelable {
        val task = Task({ callback.onFailure(error(TerminalErrorCode.CANCELED, "Collecting was canceled")) }) {
            advance(intent, PaymentIntentStatus.REQUIRES_PAYMENT_METHOD, PaymentIntentStatus.REQUIRES_CONFIRMATION, callback)
        }
        // The simulated card is presented a moment later.
        post(task, CARD_PRESENTED_AFTER_MILLIS) { task.end() }
        return task
    }

    /**
     * No card is ever declined here: once the token is in hand, a connected reader and an intent
     * at REQUIRES_CONFIRMATION always yield REQUIRES_CAPTURE, while the SDK can fail processing
     * with decline errors.
     */
    fun processPayment(intent: PaymentIntent, callback: PaymentIntentCallback) = withToken(callback::onFailure) {
        advance(intent, PaymentIntentStatus.REQUIRES_CONFIRMATION, PaymentIntentStatus.REQUIRES_CAPTURE, callback)
    }

    fun cancelPaymentIntent(intent: PaymentIntent, callback: PaymentIntentCallback) = withToken(callback::onFailure) {
        if (intent.status == PaymentIntentStatus.CANCELED) {
            callback.onFailure(error(TerminalErrorCode.PROCESS_INVALID_PAYMENT_INTENT, "The payment intent is already canceled"))
        } else {
            intent.status = PaymentIntentStatus.CANCELED
            callback.onSuccess(intent)
        }
    }

    private fun advance(intent: PaymentIntent, from: PaymentIntentStatus, to: PaymentIntentStatus, callback: PaymentIntentCallback) {
        when {
            connectedReader == null -> callback.onFailure(notConnected())
            intent.status != from ->
                callback.onFailure(error(TerminalErrorCode.PROCESS_INVALID_PAYMENT_INTENT, "The payment intent is ${intent.status}"))
            else -> {
                intent.status = to
                callback.onSuccess(intent)
            }
        }
    }

    /** Runs block once the session has a connection token; without one the provider is asked for it. */
    private fun withToken(onFailure: (TerminalException) -> Unit, block: () -> Unit) {
        if (sessionToken != null) return post(block = block)
        waitingForToken += { e -> if (e == null) block() else onFailure(e) }
        tokenProvider.fetchConnectionToken(object : ConnectionTokenCallback {
            override fun onSuccess(token: String) {
                sessionToken = token
                release(null)
            }

            override fun onFailure(e: ConnectionTokenException) =
                release(error(TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR, e.message ?: "No connection token"))
        })
    }

    private fun release(e: TerminalException?) {
        val waiting = waitingForToken.toList()
        waitingForToken.clear()
        waiting.forEach { post { it(e) } }
    }

    private fun post(token: Any? = null, delayMillis: Long = 0, block: () -> Unit) {
        main.postDelayed(Runnable { block() }, token, delayMillis)
    }

    private fun error(code: TerminalErrorCode, message: String) = TerminalException(code, message)

    private fun notConnected() = error(TerminalErrorCode.NOT_CONNECTED_TO_READER, "No reader is connected")

    /** A running operation: it ends once, unless it is canceled first. */
    private inner class Task(private val onCancel: () -> Unit, private val onEnd: () -> Unit) : Cancelable {
        var open = true
            private set

        fun end() {
            if (open) {
                open = false
                onEnd()
            }
        }

        override fun cancel(callback: Callback) {
            if (!open) return post { callback.onFailure(error(TerminalErrorCode.CANCEL_FAILED, "Nothing to cancel")) }
            open = false
            main.removeCallbacksAndMessages(this)
            post {
                onCancel()
                callback.onSuccess()
            }
        }
    }

    companion object {
        private const val CARD_PRESENTED_AFTER_MILLIS = 1000L

        /** A client secret is "<payment intent id>_secret_<secret>". */
        private val CLIENT_SECRET = Regex("(pi_[A-Za-z0-9]+)_secret_[A-Za-z0-9]+")
        private var instance: Terminal? = null

        fun isInitialized() = instance != null

        /**
         * The log level and the TerminalListener are ignored, so no listener callback such as
         * onUnexpectedReaderDisconnect ever fires from this stub, unlike the SDK, which reports
         * reader events through that listener.
         */
        @Throws(TerminalException::class)
        fun initTerminal(context: Context, logLevel: LogLevel, tokenProvider: ConnectionTokenProvider, listener: TerminalListener) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                throw TerminalException(TerminalErrorCode.LOCATION_SERVICES_DISABLED, "The location permission is missing")
            }
            instance = Terminal(tokenProvider)
        }

        fun getInstance(): Terminal = checkNotNull(instance) { "Terminal.initTerminal has not been called" }
    }
}
