package com.dranovio

import android.webkit.JavascriptInterface
import android.webkit.WebView

/**
 * The page's side of the bridge: it calls window.HeadlessWebView.postMessage(data) and the data
 * reaches onMessage.
 */
class MessagesHandler(private val onMessage: (String?) -> Unit) {

	@JavascriptInterface
	fun postMessage(data: String?) = onMessage(data)

	companion object {
		const val JS_INTERFACE_NAME = "HeadlessWebView"
	}
}

fun WebView.bindJsInterface(handler: MessagesHandler) =
		addJavascriptInterface(handler, MessagesHandler.JS_INTERFACE_NAME)
