/*
 * Registers RCTScannerView with React Native, creating instances and forwarding the scanMode and
 * flashLightTurnedOn props to the view's setters.
 */
package com.reactlibrary.scanner

import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

class ScannerViewManager : SimpleViewManager<RCTScannerView>() {

	override fun getName(): String = REACT_CLASS_NAME

	override fun createViewInstance(reactContext: ThemedReactContext): RCTScannerView = RCTScannerView(reactContext)

	/**
	 * Declares onCodeReadResult as a direct event whose registration name matches, so a JavaScript
	 * onCodeReadResult prop receives what the view sends under that name.
	 */
	override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any> = MapBuilder.builder<String, Any>()
			.put(ON_CODE_READ_RESULT, MapBuilder.of(REGISTRATION_NAME, ON_CODE_READ_RESULT))
			.build()

	@ReactProp(name = "scanMode")
	fun setScanMode(view: RCTScannerView, mode: String?) {
		view.setScanMode(mode)
	}

	/**
	 * When the prop is removed, React passes the default false, which turns the flash off.
	 */
	@ReactProp(name = "flashLightTurnedOn", defaultBoolean = false)
	fun setFlash(view: RCTScannerView, enable: Boolean) {
		view.switchFlashlight(enable)
	}

	companion object {
		private const val REACT_CLASS_NAME = "RCTScannerView"
		private const val ON_CODE_READ_RESULT = "onCodeReadResult"
		private const val REGISTRATION_NAME = "registrationName"
	}
}
