/*
 * Sends webview events from native code to JavaScript through the device event emitter of the
 * React context. Each public emitter picks an event name from the enum and hands it to emit, which
 * packs the view id and a string form of the payload into one map.
 */
package com.dranovio

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

class EventEmitter(private val reactContext: ReactContext) {

	companion object {
		/**
		 * Keyed by constant name, for example OnMessage, and exported to scripts as the Events
		 * constant.
		 */
		val eventNamesMap = EventNames.values().associate { it.toString() to it.eventName }

		enum class EventNames(val eventName: String) {
			OnMessage("WixHeadlessWebview.OnMessage.Event"),
			OnError("WixHeadlessWebview.OnError.Event"),
			OnLoadStart("WixHeadlessWebview.OnLoadStart.Event"),
			OnLoadProgress("WixHeadlessWebview.onLoadProgress.Event")
		}
	}

	fun emitOnMessage(viewId: Int, data: Any?) = emit(EventNames.OnMessage.eventName, viewId, data)
	fun emitOnError(viewId: Int, data: Any?) = emit(EventNames.OnError.eventName, viewId, data)
	fun emitOnLoadStart(viewId: Int, data: Any?) = emit(EventNames.OnLoadStart.eventName, viewId, data)
	fun emitOnLoadProgress(viewId: Int, data: Any?) = emit(EventNames.OnLoadProgress.eventName, viewId, data)

	private fun emit(eventName: String, viewId: Int, data: Any?) {
		val event: WritableMap = Arguments.createMap()
		event.putInt("viewId", viewId)
		// A null payload is sent as the text null and any other value as its toString result, so
		// maps and errors reach JavaScript as strings.
		event.putString("data", data?.toString() ?: "null")
		reactContext
				.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
				.emit(eventName, event)
	}

}
