package com.alrolio.chime

import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType

/**
 * Builds the list of audio outputs offered for a meeting from what AudioManager reports.
 */
class DeviceController(private val audioManager: AudioManager) {

    private val AUDIO_MANAGER_API_LEVEL = Build.VERSION_CODES.M

    /**
     * Get a list of the available audio devices on this device
     * @return a list of available audio devices on this device
     */
    fun listAudioDevices(): List<MediaDevice> {
        // getDevices is only available from API 23, so older releases use the routing flags in the
        // else branch instead.
        return if (Build.VERSION.SDK_INT >= AUDIO_MANAGER_API_LEVEL) {
            // List of audio devices which should only appear once in the result list
            val singleEntryTypes: Set<Int> = setOf(
                    AudioDeviceInfo.TYPE_BUILTIN_EARPIECE,
                    AudioDeviceInfo.TYPE_TELEPHONY
            )
            var result = mutableListOf<MediaDevice>()
            // Counts wired headsets, wired headphones and USB headsets alike.
            var headsetCount = 0
            var hasWiredHeadset = false
            var singleEntryFound = false
            // Dedupe headset device types, so we don't show duplicates
            for (device in audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                // Count wired and USB headset outputs
                if (device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || device.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || device.type == AudioDeviceInfo.TYPE_USB_HEADSET) {
                    headsetCount += 1
                    hasWiredHeadset = true
                }
                // BUILTIN_EARPIECE and TELEPHONY should only show up as one option to switch to the phone
                // handset, so ensure that the list of devices only includes one Earpiece or
                // Telephony
                if (singleEntryTypes.contains(device.type)) {
                    // Whichever of earpiece or telephony comes first is kept, and any later device
                    // of either type is skipped.
                    if (singleEntryFound) {
                        continue
                    }
                    singleEntryFound = true
                }

                if (device.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    // Bluetooth A2DP outputs are not offered
                    continue
                }

                val readableType = getReadableType(device.type)

                // The label is the product name with the readable type, e.g. "<productName>
                // (Speaker)" for a speaker output.
                result.add(MediaDevice("${device.productName} ($readableType)",  MediaDeviceType.fromAudioDeviceInfo(device.type)))
            }
            // Example: a wired headset and a USB headset give a count of 2, so only the wired one
            // stays. A lone USB headset gives 1 and is kept.
            if (headsetCount > 1) {
                // With more than one headset-type output, drop the USB headset option
                result.removeIf { it.type == MediaDeviceType.AUDIO_USB_HEADSET }
            }

            // If there is a wired headset attached, don't show the Handset option.
            if (hasWiredHeadset) {
                // filter returns a new list, which is why result is a var.
                result = result.filter {
                    it.type != MediaDeviceType.AUDIO_HANDSET
                }.toMutableList()
            }
            result
        } else {
            // Without getDevices, infer the outputs from the audio routing state
            val result = mutableListOf<MediaDevice>()
            // The speaker is always listed. Only one of wired headset or earpiece is added, never
            // both.
            result.add(MediaDevice(getReadableType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER), MediaDeviceType.AUDIO_BUILTIN_SPEAKER))
            if (audioManager.isWiredHeadsetOn) {
                result.add(MediaDevice(getReadableType(AudioDeviceInfo.TYPE_WIRED_HEADSET), MediaDeviceType.AUDIO_WIRED_HEADSET))
            } else {
                result.add(MediaDevice(getReadableType(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE), MediaDeviceType.AUDIO_HANDSET))
            }
            if (audioManager.isBluetoothScoOn) {
                result.add(MediaDevice(getReadableType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO), MediaDeviceType.AUDIO_BLUETOOTH))
            }
            result
        }
    }

    private fun getReadableType(audioDeviceType: Int): String {
        return when (audioDeviceType) {
            AudioDeviceInfo.TYPE_BUILTIN_EARPIECE,
            AudioDeviceInfo.TYPE_TELEPHONY -> "Handset"
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> "Speaker"
            AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> "Wired Headphone"
            AudioDeviceInfo.TYPE_WIRED_HEADSET -> "Wired Headset"
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> "Bluetooth"
            AudioDeviceInfo.TYPE_USB_HEADSET-> "USB Headset"
            else -> "Unknown (AudioDeviceInfo: ${audioDeviceType})"
        }
    }
}
