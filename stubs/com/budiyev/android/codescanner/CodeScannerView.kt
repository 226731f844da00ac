// Stand-in for the code-scanner library's CodeScannerView, the camera preview surface (no camera on the JVM).
package com.budiyev.android.codescanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CodeScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** The scanner that drives this preview; set when a CodeScanner is created over the view. */
    var codeScanner: CodeScanner? = null
        internal set
}
