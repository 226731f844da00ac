package com.fenvevo.base.analytics.reporting

import com.fenvevo.android.logging.Log
import javax.inject.Inject

/**
 * Reports handled exceptions to the crash tracker; here they go to the log with their stack trace.
 */
open class CrashTracker @Inject constructor() {

    open fun logException(e: Throwable?) {
        if (e != null) Log.e("Handled exception: ${e.stackTraceToString()}")
    }
}
