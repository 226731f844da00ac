/*
 * Registers the scanner view with React Native. It adds no native modules and one view manager, a
 * new ScannerViewManager created on each call.
 */
package com.reactlibrary.scanner

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class ScannerViewPackage : ReactPackage {

	override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = emptyList()

	override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = listOf(ScannerViewManager())
}
