/*
 * Mounts RCTScannerView inside a Robolectric activity and checks what reaches JavaScript. listen
 * records every event emitted on a React context, and scannerOf reaches the CodeScanner inside the
 * view so the tests can read its state and feed it frames or errors. The first test goes through
 * the host's UIManagerModule and view manager. The second builds views directly, once under
 * MainActivity with its React host and once under a plain activity with a bare context.
 */
package com.reactlibrary.scanner

import android.Manifest
import android.app.Activity
import android.os.Looper
import com.alrolio.MainActivity
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.ScanMode
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.UIManagerModule
import com.google.zxing.BarcodeFormat
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J14: the RCTScannerView that the host's view manager creates, its props, camera, permission and events. */
@RunWith(RobolectricTestRunner::class)
class ScannerViewTest {
    private val app = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<Triple<String, ReadableMap, Int>>()

    /**
     * Records the name, payload and view tag of each event in one shared list, so a test clears it
     * between phases.
     */
    private fun listen(context: ReactContext) =
        context.addJSEventListener { name, data, tag -> events += Triple(name, data as ReadableMap, tag) }

    /**
     * Both tests call this only after MainActivity is set up.
     */
    private fun hostContext() =
        (app as ReactApplication).reactNativeHost.reactInstanceManager.currentReactContext as ReactApplicationContext

    private fun scannerOf(view: RCTScannerView): CodeScanner =
        view.findViewById<CodeScannerView>(R.id.svScanner)!!.codeScanner!!

    /**
     * Renders a 120 by 120 QR code as row-major ARGB pixels, where index i is column i % 120 and
     * row i / 120; set modules are opaque black and the rest are -1, opaque white.
     */
    private fun qrFrame(text: String): RGBLuminanceSource {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120)
        val pixels = IntArray(120 * 120) { if (matrix[it % 120, it / 120]) 0xFF000000.toInt() else -1 }
        return RGBLuminanceSource(120, 120, pixels)
    }

    @Test
    fun decodedCodeReachesJavaScriptAndHostPauseReleasesTheCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val context = hostContext()
        val uiManager = context.getNativeModule(UIManagerModule::class.java)
        // Tag 7 is the view id that the emitted event must carry back.
        val view = uiManager.createView(7, "RCTScannerView",
            ThemedReactContext(context, controller.get())) as RCTScannerView
        val manager = uiManager.viewManagers.single { it.name == "RCTScannerView" } as ScannerViewManager
        // Props are set before the listener is added, so no events they cause are recorded.
        manager.updateProperty(view, "scanMode", "CONTINUOUS")
        manager.updateProperty(view, "flashLightTurnedOn", true)
        val scanner = scannerOf(view)
        assertEquals(ScanMode.CONTINUOUS, scanner.scanMode)
        assertTrue(scanner.isFlashEnabled)
        manager.updateProperty(view, "flashLightTurnedOn", null)
        assertFalse(scanner.isFlashEnabled)
        listen(context)

        // Attaching the view with CAMERA granted starts the preview.
        controller.get().setContentView(view)
        assertTrue(scanner.isPreviewActive)
        scanner.onPreviewFrame(qrFrame("ticket-42"))
        val (name, data, tag) = events.single()
        assertEquals("onCodeReadResult" to 7, name to tag)
        assertEquals("ticket-42", data.getString("code"))
        assertTrue(data.isNull("error"))

        controller.pause()
        assertFalse(scanner.isPreviewActive)
        // An unknown scan mode surfaces as an exception from updateProperty whose cause is
        // IllegalArgumentException.
        val unknownMode = runCatching { manager.updateProperty(view, "scanMode", "FAST") }.exceptionOrNull()
        assertTrue(unknownMode?.cause is IllegalArgumentException)
    }

    @Test
    fun withoutPermissionRequestsCameraFromTheActivityOrSendsTheError() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val hosted = hostContext()
        listen(hosted)
        // Under MainActivity without the permission, the view asks the activity for CAMERA and
        // sends no event yet.
        controller.get().setContentView(RCTScannerView(ThemedReactContext(hosted, controller.get())))
        assertTrue(Manifest.permission.CAMERA in shadowOf(controller.get()).lastRequestedPermission.requestedPermissions)
        assertTrue(events.isEmpty())

        // A plain Activity with a bare ReactApplicationContext gets no permission request, so the
        // view sends the error event at once with a null code.
        val plain = Robolectric.buildActivity(Activity::class.java).setup().get()
        val noHost = ReactApplicationContext(app)
        listen(noHost)
        val view = RCTScannerView(ThemedReactContext(noHost, plain)).apply { id = 3 }
        plain.setContentView(view)
        assertNull(shadowOf(plain).lastRequestedPermission)
        assertEquals("No camera permission", events.single().second.getString("error"))
        assertTrue(events.single().second.isNull("code"))

        events.clear()
        scannerOf(view).onCameraError(IllegalStateException("camera in use"))
        // The main looper is idled before the check, so an error event posted to it has been
        // delivered.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("camera in use", events.single().second.getString("error"))
    }
}
