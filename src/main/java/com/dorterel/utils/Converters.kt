/*
 * Converts Stripe Terminal readers, software updates and error codes into the app's own model
 * types and into React Native WritableNativeMap objects. A Reader first goes through
 * fromReaderToReaderWithDefaults, which fills in missing fields. That result is then turned into a
 * map, or nested under a connectedReader key. Device types and error codes are folded into the
 * ReaderType and LocalErrors enums, and any unmatched value falls back to OTHER. The object holds
 * no state, so its functions can be called in any order.
 */
package com.dorterel.utils

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableNativeMap
import com.dorterel.model.LocalErrors
import com.dorterel.model.ReaderType
import com.dorterel.model.ReadersWithDefaults
import com.dorterel.model.T2PSupport
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException

object Converters {
  /**
   * Substitutes "N/A" for a missing serial number and 1.0f for a missing battery level, while
   * softwareVersion passes through unchanged. The device type becomes the stringName of its mapped
   * ReaderType, so a WISEPAD_3 reader carries ReaderType.WISE_PAD_3's stringName.
   */
  fun fromReaderToReaderWithDefaults(reader:Reader):ReadersWithDefaults{
    return ReadersWithDefaults(
      reader.serialNumber?:"N/A",
      reader.batteryLevel?: 1.0f,
      reader.softwareVersion,
      getDeviceTypeString(reader.deviceType).stringName
    )
  }

  fun fromReaderToNativeMap(defaults: ReadersWithDefaults?):WritableNativeMap? {
    // A null input yields a null map rather than an empty one, so callers must handle a null
    // result.
    if (defaults == null) return null
    
    // These key strings give the map its shape across the bridge, so renaming one changes what the
    // receiving side sees.
    return Arguments.makeNativeMap(mapOf(
      "serialNumber" to defaults.serialNumber,
      "batteryLevel" to defaults.batteryLevel,
      "deviceSoftwareVersion" to defaults.deviceSoftwareVersion,
      "deviceType" to defaults.deviceType,
    ))
  }

  fun fromConnectedReaderToNativeMap(reader:Reader?):WritableNativeMap? {
    // A null reader gives null rather than a map holding a null connectedReader entry.
    if (reader == null) return null
    
    // The result has exactly one entry, with the reader's defaulted map nested under
    // connectedReader.
    return Arguments.makeNativeMap(mapOf(
      "connectedReader" to fromReaderToNativeMap(fromReaderToReaderWithDefaults(reader)))
    )
  }

  fun fromReaderSoftwareUpdateToNativeMap(update: ReaderSoftwareUpdate?): WritableNativeMap? {
    // A null update yields null instead of a map of false flags.
    if (update == null) return null
    
    // The three update flags come from method calls on the update, while timeEstimate is sent as
    // its description rather than as the value itself.
    return Arguments.makeNativeMap(mapOf(
      "hasFirmwareUpdate" to update.hasFirmwareUpdate(),
      "hasConfigUpdate" to update.hasConfigUpdate(),
      "hasKeyUpdate" to update.hasKeyUpdate(),
      "version" to update.version,
      "timeEstimate" to update.timeEstimate.description)
    )
  }

  /**
   * Wraps the flag under the single key status; there is no null case because the parameter is a
   * plain Boolean.
   */
  fun fromBLTToNativeMap(status:Boolean): WritableNativeMap {
    return Arguments.makeNativeMap(
      mapOf("status" to status)
    )
  }

  /**
   * Only five device types have their own ReaderType, and every other DeviceType maps to
   * ReaderType.OTHER.
   */
  private fun getDeviceTypeString(type:DeviceType):ReaderType {
    return when (type) {
      DeviceType.WISEPAD_3 -> ReaderType.WISE_PAD_3
      DeviceType.WISEPOS_E -> ReaderType.WISE_POS_E
      DeviceType.CHIPPER_2X -> ReaderType.CHIPPER_2X
      DeviceType.STRIPE_M2 -> ReaderType.STRIPE_M2
      DeviceType.COTS_DEVICE -> ReaderType.COTS_DEVICE
      else -> ReaderType.OTHER
    }
  }

  fun fromT2PSupportStatusToNativeMap(from:T2PSupport):WritableNativeMap {
    return Arguments.makeNativeMap(
      mapOf(
        "isSupported" to from.isSupport,
        "error" to from.unsupportedReason?.errorCode.toString()
      )
    )
  }

  /**
   * Most codes map to the LocalErrors entry of the same name, but some are renamed or merged. For
   * example, both ANDROID_API_LEVEL_ERROR and LOCAL_MOBILE_UNSUPPORTED_ANDROID_VERSION become
   * UNSUPPORTED_ANDROID_VERSION.
   */
  fun fromStripeToLocalError(errorCode:TerminalException.TerminalErrorCode): LocalErrors {
    return when(errorCode){
      TerminalException.TerminalErrorCode.ALREADY_CONNECTED_TO_READER -> LocalErrors.ALREADY_CONNECTED_TO_READER
      TerminalException.TerminalErrorCode.CANCELED -> LocalErrors.CANCELED
      TerminalException.TerminalErrorCode.BLUETOOTH_DISCONNECTED -> LocalErrors.BLUETOOTH_DISCONNECTED
      TerminalException.TerminalErrorCode.BLUETOOTH_ERROR -> LocalErrors.BLUETOOTH_ERROR
      TerminalException.TerminalErrorCode.BLUETOOTH_LOW_ENERGY_UNSUPPORTED -> LocalErrors.BLUETOOTH_LOW_ENERGY_UNSUPPORTED
      TerminalException.TerminalErrorCode.BLUETOOTH_PERMISSION_DENIED -> LocalErrors.BLUETOOTH_PERMISSION_DENIED
      TerminalException.TerminalErrorCode.BLUETOOTH_SCAN_TIMED_OUT -> LocalErrors.BLUETOOTH_SCAN_TIMED_OUT
      TerminalException.TerminalErrorCode.CANCEL_FAILED -> LocalErrors.CANCEL_FAILED
      TerminalException.TerminalErrorCode.CARD_INSERT_NOT_READ -> LocalErrors.CARD_INSERT_NOT_READ
      TerminalException.TerminalErrorCode.CARD_READ_TIMED_OUT -> LocalErrors.CARD_READ_TIMED_OUT
      TerminalException.TerminalErrorCode.CARD_REMOVED -> LocalErrors.CARD_REMOVED
      TerminalException.TerminalErrorCode.CARD_SWIPE_NOT_READ -> LocalErrors.CARD_SWIPE_NOT_READ
      TerminalException.TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR -> LocalErrors.CONNECTION_TOKEN_PROVIDER_ERROR
      TerminalException.TerminalErrorCode.INVALID_CLIENT_SECRET -> LocalErrors.INVALID_CLIENT_SECRET
      TerminalException.TerminalErrorCode.LOCATION_SERVICES_DISABLED -> LocalErrors.LOCATION_SERVICES_DISABLED
      TerminalException.TerminalErrorCode.NOT_CONNECTED_TO_READER -> LocalErrors.NOT_CONNECTED_TO_READER
      // The two decline codes gain a PAYMENT_ prefix on the local side.
      TerminalException.TerminalErrorCode.DECLINED_BY_READER -> LocalErrors.PAYMENT_DECLINED_BY_READER
      TerminalException.TerminalErrorCode.DECLINED_BY_STRIPE_API -> LocalErrors.PAYMENT_DECLINED_BY_STRIPE_API
      TerminalException.TerminalErrorCode.PROCESS_INVALID_PAYMENT_INTENT -> LocalErrors.PROCESS_INVALID_PAYMENT_INTENT
      TerminalException.TerminalErrorCode.READER_BUSY -> LocalErrors.READER_BUSY
      TerminalException.TerminalErrorCode.READER_COMMUNICATION_ERROR -> LocalErrors.READER_COMMUNICATION_ERROR
      TerminalException.TerminalErrorCode.READER_SOFTWARE_UPDATE_FAILED -> LocalErrors.READER_SOFTWARE_UPDATE_FAILED
      TerminalException.TerminalErrorCode.READER_SOFTWARE_UPDATE_FAILED_BATTERY_LOW -> LocalErrors.READER_SOFTWARE_UPDATE_FAILED_BATTERY_LOW
      TerminalException.TerminalErrorCode.READER_SOFTWARE_UPDATE_FAILED_INTERRUPTED -> LocalErrors.READER_SOFTWARE_UPDATE_FAILED_INTERRUPTED
      TerminalException.TerminalErrorCode.READER_SOFTWARE_UPDATE_FAILED_READER_ERROR -> LocalErrors.READER_SOFTWARE_UPDATE_FAILED_READER_ERROR
      TerminalException.TerminalErrorCode.READER_SOFTWARE_UPDATE_FAILED_SERVER_ERROR -> LocalErrors.READER_SOFTWARE_UPDATE_FAILED_SERVER_ERROR
      TerminalException.TerminalErrorCode.REQUEST_TIMED_OUT -> LocalErrors.REQUEST_TIMED_OUT
      TerminalException.TerminalErrorCode.SESSION_EXPIRED -> LocalErrors.SESSION_EXPIRED
      TerminalException.TerminalErrorCode.STRIPE_API_ERROR -> LocalErrors.STRIPE_API_ERROR
      TerminalException.TerminalErrorCode.STRIPE_API_RESPONSE_DECODING_ERROR -> LocalErrors.STRIPE_API_RESPONSE_DECODING_ERROR
      TerminalException.TerminalErrorCode.UNEXPECTED_SDK_ERROR -> LocalErrors.UNEXPECTED_SDK_ERROR
      // UNSUPPORTED_OPERATION has no local counterpart and reports as OTHER, so callers cannot
      // tell it apart from an unlisted code.
      TerminalException.TerminalErrorCode.UNSUPPORTED_OPERATION -> LocalErrors.OTHER
      TerminalException.TerminalErrorCode.UNSUPPORTED_SDK -> LocalErrors.UNSUPPORTED_SDK
      TerminalException.TerminalErrorCode.UNSUPPORTED_READER_VERSION -> LocalErrors.UNSUPPORTED_READER_VERSION
      TerminalException.TerminalErrorCode.ANDROID_API_LEVEL_ERROR -> LocalErrors.UNSUPPORTED_ANDROID_VERSION
      // The LOCAL_MOBILE codes map to differently named local errors, such as
      // LOCAL_MOBILE_NFC_DISABLED to NFC_DISABLED and LOCAL_MOBILE_UNSUPPORTED_DEVICE to
      // TAP_TO_PAY_UNAVAILABLE.
      TerminalException.TerminalErrorCode.LOCAL_MOBILE_LIBRARY_NOT_INCLUDED ->LocalErrors.GMS_UNAVAILABLE
      TerminalException.TerminalErrorCode.LOCAL_MOBILE_NFC_DISABLED -> LocalErrors.NFC_DISABLED
      TerminalException.TerminalErrorCode.LOCAL_MOBILE_UNSUPPORTED_ANDROID_VERSION -> LocalErrors.UNSUPPORTED_ANDROID_VERSION
      TerminalException.TerminalErrorCode.LOCAL_MOBILE_UNSUPPORTED_DEVICE ->LocalErrors.TAP_TO_PAY_UNAVAILABLE
      else -> {
        // Catches every code not listed above, so the function always returns a LocalErrors value
        // and never throws for an unknown code.
        LocalErrors.OTHER
      }
    }
  }
}
