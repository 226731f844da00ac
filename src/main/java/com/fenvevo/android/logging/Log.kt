package com.fenvevo.android.logging

/**
 * App-wide logger over android.util.Log under one tag; callable statically from Java.
 */
object Log {
    private const val TAG = "Fenvevo"
    private const val CRASH_TAG = "FenvevoCrashTracker"

    @JvmStatic
    fun v(message: String) {
        android.util.Log.v(TAG, message)
    }

    @JvmStatic
    fun d(message: String) {
        android.util.Log.d(TAG, message)
    }

    @JvmStatic
    fun w(message: String) {
        android.util.Log.w(TAG, message)
    }

    @JvmStatic
    fun e(message: String) {
        android.util.Log.e(TAG, message)
    }

    /**
     * Debug line that is also meant for the crash tracker's breadcrumbs; here both go to logcat
     * under their own tag.
     */
    @JvmStatic
    fun dAndCrashTracker(message: String) {
        android.util.Log.d(CRASH_TAG, message)
    }
}
