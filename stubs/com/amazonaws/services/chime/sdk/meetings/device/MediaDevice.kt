// Stand-in for the Amazon Chime SDK's MediaDevice (the SDK is not served by Maven Central).
package com.amazonaws.services.chime.sdk.meetings.device

/** An audio device offered to a meeting: a label shown to the user and its kind. */
data class MediaDevice(val label: String, val type: MediaDeviceType)
