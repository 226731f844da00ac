/*
 * A React Native view that shows a camera preview and reports decoded codes to JavaScript. The
 * camera follows the view and the host: attaching registers a lifecycle listener and starts the
 * preview, host resume and pause start and release it, and detaching undoes both. Starting first
 * checks the camera permission and then starts the preview, requests the permission, or reports an
 * error. Decoded text, scanner errors and the missing-permission case all go out as the same
 * onCodeReadResult event for this view's id.
 */
package com.reactlibrary.scanner

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.widget.FrameLayout

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.reactlibrary.util.getNoCameraPermissionErrorParams
import com.reactlibrary.util.getSendErrorParams
import com.reactlibrary.util.getSendScanResultParams

class RCTScannerView(context: Context) : FrameLayout(context) {

	/**
	 * The cast throws if the view is built with a plain Context. ScannerViewManager passes a
	 * ThemedReactContext.
	 */
	private val reactContext = context as ReactContext
	private val scannerView: CodeScannerView
	private val codeScanner: CodeScanner
	private val hostLifecycleEventListener = object : LifecycleEventListener {
		override fun onHostResume() = startCamera()
		override fun onHostPause() = stopCamera()
		override fun onHostDestroy() = Unit
	}

	/**
	 * Declared above init so their values are already set when init copies them into the scanner.
	 */
	private var scanMode = ScanMode.SINGLE
	private var flashLightTurnedOn = false

	private val eventEmitter: RCTEventEmitter
		get() = reactContext.getJSModule(RCTEventEmitter::class.java)

	init {
		inflate(context, R.layout.scanner_view, this)
		scannerView = findViewById(R.id.svScanner)
		codeScanner = CodeScanner(context, scannerView).apply {
			isFlashEnabled = flashLightTurnedOn
			this.scanMode = this@RCTScannerView.scanMode

			decodeCallback = DecodeCallback {
				sendCodeToJS(it.text)
			}
			// Errors arrive off the main thread, so they are reported from the view's thread
			errorCallback = ErrorCallback {
				post { sendErrorToJs(it) }
			}
		}
	}

	fun setScanMode(mode: String?) {
		// A null prop is ignored, while a name that is not a ScanMode constant makes valueOf throw
		// IllegalArgumentException.
		mode ?: return
		val scanModeEnum = ScanMode.valueOf(mode)

		// The scanner is reconfigured only when the mode actually changes.
		if (scanMode != scanModeEnum) {
			scanMode = scanModeEnum
			codeScanner.scanMode = scanModeEnum
		}
	}

	fun switchFlashlight(enable: Boolean) {
		if (flashLightTurnedOn != enable) {
			flashLightTurnedOn = enable
			codeScanner.isFlashEnabled = enable
		}
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		reactContext.addLifecycleEventListener(hostLifecycleEventListener)
		startCamera()
	}

	override fun onDetachedFromWindow() {
		reactContext.removeLifecycleEventListener(hostLifecycleEventListener)
		stopCamera()
		super.onDetachedFromWindow()
	}

	private fun startCamera() {
		val isCameraPermissionAllowed = isCameraPermissionGranted(context)
		val isPermissionRequestAvailable = canRequestPermission(reactContext.currentActivity)

		// Order matters: a granted permission wins, a request needs an activity and no pending
		// rationale, and otherwise JavaScript is told the camera cannot be used.
		when {
			isCameraPermissionAllowed -> codeScanner.startPreview()
			isPermissionRequestAvailable -> requestCameraPermission(reactContext.currentActivity)
			else -> sendNoCameraPermissionError()
		}
	}

	/**
	 * Also used on host pause and on detach, so the camera is freed while the host is paused or
	 * the view is detached.
	 */
	private fun stopCamera() = codeScanner.releaseResources()

	private fun isCameraPermissionGranted(context: Context): Boolean = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
		PackageManager.PERMISSION_GRANTED

	// The permission is only requested when no rationale has to be shown first
	private fun canRequestPermission(activity: Activity?): Boolean = activity
		?.let { !ActivityCompat.shouldShowRequestPermissionRationale(it, Manifest.permission.CAMERA) } == true

	private fun requestCameraPermission(activity: Activity?) {
		activity
			?.let {
				ActivityCompat.requestPermissions(
					it,
					arrayOf(Manifest.permission.CAMERA),
					PERMISSION_CAMERA_REQUEST_CODE
				)
			}
	}

	private fun sendCodeToJS(result: String) {
		getSendScanResultParams(result)
			.run(::sendEvent)
	}

	private fun sendErrorToJs(ex: Throwable) {
		getSendErrorParams(ex)
			.run(::sendEvent)
	}

	private fun sendNoCameraPermissionError() {
		getNoCameraPermissionErrorParams()
			.run(::sendEvent)
	}

	private fun sendEvent(result: WritableMap) = eventEmitter.receiveEvent(id, ON_CODE_READ_RESULT, result)

	companion object {
		// Passed with the permission request. Nothing in this view reads the request result.
		private const val PERMISSION_CAMERA_REQUEST_CODE = 2
		private const val ON_CODE_READ_RESULT = "onCodeReadResult"
	}
}
