/*
 * Writes errors to logcat at error level.
 */
package com.alrolio.notifications.utils

import android.util.Log

object ErrorReporter {
    /**
     * The message and details are joined with "; ".
     */
    fun reportError(message: String, details: String, tag: String, e: Exception) {
        Log.e(tag, "$message; $details", e)
    }
}
