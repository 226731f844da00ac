// Stand-in for the code-scanner library's ScanMode (the library is not served by Maven Central).
package com.budiyev.android.codescanner

enum class ScanMode {
    /** Stops the preview after the first decoded code. */
    SINGLE,
    /** Keeps decoding frames after each code. */
    CONTINUOUS,
    /** Shows the preview without decoding. */
    PREVIEW
}
