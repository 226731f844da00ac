// Stand-in for the card-reader SDK's public models (the SDK is not served here), in the form the
// project's call sites use them.
package com.stripe.stripeterminal.external.models

enum class DeviceType { COTS_DEVICE, WISEPOS_E, WISEPAD_3, CHIPPER_2X, STRIPE_M2 }

enum class DiscoveryMethod { LOCAL_MOBILE, INTERNET, BLUETOOTH_SCAN }

/**
 * Lacks the SDK's CONNECTING value, so only the two settled states can be reported.
 */
enum class ConnectionStatus { NOT_CONNECTED, CONNECTED }

enum class SimulateReaderUpdate { UPDATE_AVAILABLE, REQUIRED, RANDOM, NONE }

/**
 * Lacks the SDK's PROCESSING and SUCCEEDED values, so an intent here ends at REQUIRES_CAPTURE or
 * CANCELED.
 */
enum class PaymentIntentStatus { REQUIRES_PAYMENT_METHOD, REQUIRES_CONFIRMATION, REQUIRES_CAPTURE, CANCELED }

class DiscoveryConfiguration(
    val timeout: Int = 0,
    val discoveryMethod: DiscoveryMethod = DiscoveryMethod.BLUETOOTH_SCAN,
    val simulated: Boolean = false,
    val locationId: String? = null
)

class SimulatorConfiguration(val updateReaderConfig: SimulateReaderUpdate = SimulateReaderUpdate.UPDATE_AVAILABLE)

sealed class ConnectionConfiguration {
    class LocalMobileConnectionConfiguration(val locationId: String) : ConnectionConfiguration()
    class InternetConnectionConfiguration : ConnectionConfiguration()
    class BluetoothConnectionConfiguration(val locationId: String) : ConnectionConfiguration()
}

class Reader(val deviceType: DeviceType, val serialNumber: String?, softwareVersion: String, val batteryLevel: Float?) {
    var softwareVersion: String = softwareVersion
        internal set
    var availableUpdate: ReaderSoftwareUpdate? = null
        internal set
    /** What the reader's display shows. */
    var cart: Cart? = null
        internal set
}

class ReaderSoftwareUpdate(
    val version: String,
    val timeEstimate: UpdateTimeEstimate,
    private val firmware: Boolean,
    private val config: Boolean,
    private val keys: Boolean
) {
    fun hasFirmwareUpdate() = firmware
    fun hasConfigUpdate() = config
    fun hasKeyUpdate() = keys

    enum class UpdateTimeEstimate(val description: String) {
        LESS_THAN_ONE_MINUTE("Less than 1 minute"),
        FIVE_TO_FIFTEEN_MINUTES("5 to 15 minutes")
    }
}

/**
 * Holds only an id and a status, where the SDK's intent also carries its amount and currency.
 */
class PaymentIntent(val id: String) {
    var status = PaymentIntentStatus.REQUIRES_PAYMENT_METHOD
        internal set
}

class Cart private constructor(val currency: String, val tax: Long, val total: Long, val lineItems: List<CartLineItem>) {
    class Builder(private val currency: String, private val tax: Long, private val total: Long) {
        private var lineItems: List<CartLineItem> = emptyList()
        fun setLineItems(lineItems: List<CartLineItem>) = apply { this.lineItems = lineItems }
        fun build() = Cart(currency, tax, total, lineItems)
    }
}

class CartLineItem private constructor(val description: String, val quantity: Int, val amount: Long) {
    class Builder(private val description: String, private val quantity: Int, private val amount: Long) {
        fun build() = CartLineItem(description, quantity, amount)
    }
}

class ConnectionTokenException(message: String, cause: Throwable? = null) : Exception(message, cause)

class TerminalException(val errorCode: TerminalErrorCode, val errorMessage: String) : Exception(errorMessage) {
    enum class TerminalErrorCode {
        ALREADY_CONNECTED_TO_READER, ANDROID_API_LEVEL_ERROR, BLUETOOTH_DISCONNECTED, BLUETOOTH_ERROR,
        BLUETOOTH_LOW_ENERGY_UNSUPPORTED, BLUETOOTH_PERMISSION_DENIED, BLUETOOTH_SCAN_TIMED_OUT, CANCELED,
        CANCEL_FAILED, CARD_INSERT_NOT_READ, CARD_READ_TIMED_OUT, CARD_REMOVED, CARD_SWIPE_NOT_READ,
        CONNECTION_TOKEN_PROVIDER_ERROR, DECLINED_BY_READER, DECLINED_BY_STRIPE_API, INVALID_CLIENT_SECRET,
        LOCAL_MOBILE_LIBRARY_NOT_INCLUDED, LOCAL_MOBILE_NFC_DISABLED, LOCAL_MOBILE_UNSUPPORTED_ANDROID_VERSION,
        LOCAL_MOBILE_UNSUPPORTED_DEVICE, LOCATION_SERVICES_DISABLED, NOT_CONNECTED_TO_READER,
        PROCESS_INVALID_PAYMENT_INTENT, READER_BUSY, READER_COMMUNICATION_ERROR, READER_SOFTWARE_UPDATE_FAILED,
        READER_SOFTWARE_UPDATE_FAILED_BATTERY_LOW, READER_SOFTWARE_UPDATE_FAILED_INTERRUPTED,
        READER_SOFTWARE_UPDATE_FAILED_READER_ERROR, READER_SOFTWARE_UPDATE_FAILED_SERVER_ERROR, REQUEST_TIMED_OUT,
        SESSION_EXPIRED, STRIPE_API_ERROR, STRIPE_API_RESPONSE_DECODING_ERROR, UNEXPECTED_SDK_ERROR,
        UNSUPPORTED_OPERATION, UNSUPPORTED_READER_VERSION, UNSUPPORTED_SDK
    }
}
