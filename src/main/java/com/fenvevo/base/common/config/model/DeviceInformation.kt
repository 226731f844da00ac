package com.fenvevo.base.common.config.model

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import javax.inject.Inject

/**
 * What the device says about itself: its id, the name its user gave it (empty when none) and its
 * maker and model.
 */
class DeviceInformation @Inject constructor(context: Context) {
    private val resolver = context.contentResolver

    val deviceId: String?
        @SuppressLint("HardwareIds")
        get() = Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID)

    val userDefinedDeviceName: String
        get() = Settings.Global.getString(resolver, Settings.Global.DEVICE_NAME).orEmpty()

    val deviceName: String
        get() = "${Build.MANUFACTURER} ${Build.MODEL}"
}
