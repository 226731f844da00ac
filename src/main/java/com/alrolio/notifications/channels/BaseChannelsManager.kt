package com.alrolio.notifications.channels

import android.content.Context
import android.os.Build

open class BaseChannelsManager(private val context: Context, private val channels: List<BaseNotificationChannel>) {

    /** The channel with this id and sound, created as a system channel on O and later. */
    fun getByIdAndSound(channelId: String, sound: String?): BaseNotificationChannel? =
        channels.firstOrNull { it.id == channelId && it.sound == sound }?.also {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) it.createSystemChannel(context)
        }
}
