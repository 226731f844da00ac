// Stand-in for the code-scanner library's DecodeCallback (the library is not served by Maven Central).
package com.budiyev.android.codescanner

import com.google.zxing.Result

fun interface DecodeCallback {
    fun onDecoded(result: Result)
}
