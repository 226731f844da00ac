/*
 * Helpers for notifications: loading a large icon from a URL, turning HTML text into styled text,
 * and writing debug logs.
 */
package com.alrolio.notifications.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.core.text.HtmlCompat
import com.alrolio.notifications.creators.SystemNotificationCreator
import java.io.IOException
import java.net.URL

/** Loads the image at [url], scaled to the large-icon size. Throws when it cannot be loaded. */
fun downloadIconBitmap(url: String, context: Context): Bitmap? {
    // Connecting and reading each give up after ten seconds.
    val connection = URL(url).openConnection().apply {
        connectTimeout = 10_000
        readTimeout = 10_000
    }
    // A stream that does not decode to an image becomes an IOException, so callers only ever get a
    // decoded bitmap.
    val bitmap = connection.getInputStream().use { BitmapFactory.decodeStream(it) } ?: throw IOException("No image at $url")
    val size = SystemNotificationCreator.SIZE_LARGE_ICON_PX
    // Scaled to a square, so an image that is not square gets stretched.
    return Bitmap.createScaledBitmap(bitmap, size, size, true)
}

/**
 * Uses legacy mode, so tags such as <br> and <b> become spans and line breaks.
 */
fun String.html(): CharSequence = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun logNotification(message: String) {
    Log.d("Notifications", message)
}
