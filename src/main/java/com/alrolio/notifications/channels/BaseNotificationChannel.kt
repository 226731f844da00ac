/*
 * Describes a notification channel and builds the matching system channel on Android 8.0 and
 * later, keyed by id plus sound.
 */
package com.alrolio.notifications.channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi

/** A channel of the app; each sound gets its own system channel, since a channel's sound is fixed. */
class BaseNotificationChannel(
    val id: String,
    val name: String,
    val sound: String? = null,
    val importance: Int = NotificationManager.IMPORTANCE_DEFAULT
) {
    /**
     * With id "orders" and sound "ding" this is "orders_ding"; with no sound it is just "orders".
     */
    val systemChannelId: String get() = if (sound == null) id else "${id}_$sound"

    @RequiresApi(Build.VERSION_CODES.O)
    fun createSystemChannel(context: Context) {
        // The system channel takes systemChannelId, so each sound gets its own channel under the
        // same name.
        val channel = NotificationChannel(systemChannelId, name, importance)
        if (sound != null) {
            val attributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            // The sound must be a raw resource of this app whose name is the value of sound.
            channel.setSound(Uri.parse("android.resource://${context.packageName}/raw/$sound"), attributes)
        }
        // Nothing happens if the notification service cannot be found.
        context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
    }
}
