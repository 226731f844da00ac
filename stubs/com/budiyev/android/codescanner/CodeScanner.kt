// Stand-in for the code-scanner library's CodeScanner (the device camera does not exist on the JVM: the camera's
// frames and failures are reported to onPreviewFrame/onCameraError, and frames are decoded with ZXing core).
package com.budiyev.android.codescanner

import android.content.Context
import com.google.zxing.BinaryBitmap
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer

class CodeScanner(context: Context, scannerView: CodeScannerView) {
    var isFlashEnabled = false
    var scanMode = ScanMode.SINGLE
    var decodeCallback: DecodeCallback? = null
    var errorCallback: ErrorCallback? = null
    var isPreviewActive = false
        private set

    init {
        scannerView.codeScanner = this
    }

    fun startPreview() {
        isPreviewActive = true
    }

    fun releaseResources() {
        isPreviewActive = false
    }

    /** A preview frame from the camera: decoded while the preview runs, unless the mode only previews. */
    fun onPreviewFrame(frame: LuminanceSource) {
        if (!isPreviewActive || scanMode == ScanMode.PREVIEW) return
        val result = try {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(frame)))
        } catch (e: ReaderException) {
            return
        }
        if (scanMode == ScanMode.SINGLE) isPreviewActive = false
        decodeCallback?.onDecoded(result)
    }

    /** A camera failure: the preview stops and the error callback is told. */
    fun onCameraError(error: Throwable) {
        isPreviewActive = false
        errorCallback?.onError(error)
    }
}
