/*
 * Routes messages to android.util.Log at debug, warn or error level under a shared default tag.
 * All three public functions pass through one private gate, wixLog.
 */
package com.alrolio.utilities

import android.util.Log

/**
 * These level codes are only compared for equality in wixLog, so their numbers imply no ordering.
 */
private const val LOG_LEVEL_DEBUG = 0
private const val LOG_LEVEL_ERROR = -1
private const val LOG_LEVEL_WARN = 1
private const val WIX_ONE_APP_TAG = "WixOneApp"

fun logd(message: Any?, tag: String = WIX_ONE_APP_TAG) {
    wixLog(LOG_LEVEL_DEBUG, tag, message)
}

fun loge(message: Any?, tag: String = WIX_ONE_APP_TAG) {
    wixLog(LOG_LEVEL_ERROR, tag, message)
}

fun logw(message: Any?, tag: String = WIX_ONE_APP_TAG) {
    wixLog(LOG_LEVEL_WARN, tag, message)
}

// Logging is disabled in production builds; unknown levels log as debug
private fun wixLog(logLevel: Int, tag: String = WIX_ONE_APP_TAG, message: Any?) {
    if ("production".lowercase() != "production") {
        when (logLevel) {
            // A null message is logged as the text "null message", because the Log methods take a
            // non-null string.
            LOG_LEVEL_ERROR -> Log.e(tag, message?.toString() ?: "null message")
            LOG_LEVEL_WARN -> Log.w(tag, message?.toString() ?: "null message")
            else -> Log.d(tag, message?.toString() ?: "null message")
        }
    }
}
