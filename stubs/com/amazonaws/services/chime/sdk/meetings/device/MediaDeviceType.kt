// Stand-in for the Amazon Chime SDK's MediaDeviceType (the SDK is not served by Maven Central).
package com.amazonaws.services.chime.sdk.meetings.device

import android.media.AudioDeviceInfo

enum class MediaDeviceType {
    AUDIO_BLUETOOTH,
    AUDIO_WIRED_HEADSET,
    AUDIO_BUILTIN_SPEAKER,
    AUDIO_HANDSET,
    AUDIO_USB_HEADSET,
    OTHER;

    companion object {
        /** The kind of an AudioDeviceInfo type constant. */
        @JvmStatic
        fun fromAudioDeviceInfo(type: Int): MediaDeviceType = when (type) {
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO, AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> AUDIO_BLUETOOTH
            AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> AUDIO_WIRED_HEADSET
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> AUDIO_BUILTIN_SPEAKER
            AudioDeviceInfo.TYPE_BUILTIN_EARPIECE, AudioDeviceInfo.TYPE_TELEPHONY -> AUDIO_HANDSET
            AudioDeviceInfo.TYPE_USB_HEADSET -> AUDIO_USB_HEADSET
            else -> OTHER
        }
    }
}
