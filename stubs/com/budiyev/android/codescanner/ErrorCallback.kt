// Stand-in for the code-scanner library's ErrorCallback (the library is not served by Maven Central).
package com.budiyev.android.codescanner

fun interface ErrorCallback {
    fun onError(error: Throwable)
}
