/*
 * Log levels, each tied to its android.util.Log priority.
 */
package com.fenvevo.base.analytics.monitoring

import android.util.Log

enum class LogType(val priority: Int) {
    INFO(Log.INFO),
    ERROR(Log.ERROR)
}
