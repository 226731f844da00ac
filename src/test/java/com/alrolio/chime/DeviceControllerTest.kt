/*
 * Robolectric tests for the list of audio outputs that DeviceController builds from the
 * AudioManager. listWith registers fake output devices of the given types, all with the port name
 * Phone, then asks a new DeviceController for its list. The cases check that each label is the
 * name plus a type suffix and that earpiece and telephony merge into one handset entry. They also
 * check that Bluetooth A2DP is left out alongside SCO, and that a wired headset removes the USB
 * headset and the handset.
 */
package com.alrolio.chime

import android.media.AudioDeviceInfo.*
import android.media.AudioManager
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class DeviceControllerTest {
    private val audioManager = RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java)

    private fun listWith(vararg types: Int): List<MediaDevice> {
        shadowOf(audioManager).setOutputDevices(types.map { type ->
            AudioDeviceInfoBuilder.newBuilder().setType(type).build().also {
                // The name is set on the device's port field by reflection, giving every device
                // the name Phone.
                ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(it, "mPort"), "mName", "Phone")
            }
        })
        return DeviceController(audioManager).listAudioDevices()
    }

    @Test
    fun `outputs are labelled with one handset entry and no A2DP`() {
        val devices = listWith(TYPE_BUILTIN_SPEAKER, TYPE_BUILTIN_EARPIECE, TYPE_TELEPHONY, TYPE_BLUETOOTH_A2DP, TYPE_BLUETOOTH_SCO)
        assertEquals(listOf("Phone (Speaker)", "Phone (Handset)", "Phone (Bluetooth)"), devices.map { it.label })
        assertEquals(
            listOf(MediaDeviceType.AUDIO_BUILTIN_SPEAKER, MediaDeviceType.AUDIO_HANDSET, MediaDeviceType.AUDIO_BLUETOOTH),
            devices.map { it.type }
        )
    }

    @Test
    fun `a wired headset drops the USB headset and the handset`() {
        val devices = listWith(TYPE_BUILTIN_EARPIECE, TYPE_WIRED_HEADSET, TYPE_USB_HEADSET, TYPE_BUILTIN_SPEAKER)
        assertEquals(listOf(MediaDeviceType.AUDIO_WIRED_HEADSET, MediaDeviceType.AUDIO_BUILTIN_SPEAKER), devices.map { it.type })
    }
}
