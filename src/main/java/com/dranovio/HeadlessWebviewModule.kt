/*
 * Exposes one hidden WebView to JavaScript as a native module. Each bridge method goes through
 * getWebview, which builds the view lazily, but building only succeeds after load has stored a
 * URL. Page progress, page start, load errors and messages from the page are forwarded through the
 * shared EventEmitter, tagged with the view's id. The webview and url fields are shared state, and
 * destroy clears both, so a later call needs load again.
 */
package com.dranovio

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.bridge.WritableMap

import kotlin.properties.Delegates

import org.json.JSONException
import org.json.JSONObject

class HeadlessWebviewModule(private val context: ReactContext) : ReactContextBaseJavaModule() {

	companion object {
		const val MODULE_NAME = "HeadlessWebView"

		enum class Errors {
			UrlIsNull
		}

		private val errorsMap = Errors.values().associate { it.toString() to it.name }
	}

	var eventEmitter: EventEmitter by Delegates.notNull()
		private set

	/**
	 * Messages that arrive while no webview exists are dropped rather than sent with a made-up id.
	 */
	private val messagesHandler = MessagesHandler { data ->
		val webviewId = webview?.id ?: return@MessagesHandler
		eventEmitter.emitOnMessage(webviewId, data)
	}
	private var url: String? = null

	init {
		eventEmitter = EventEmitter(context)
	}

	/**
	 * Exposes the event names and error names to JavaScript so callers can use them without
	 * hard-coded strings.
	 */
	override fun getConstants(): Map<String, Any> = mutableMapOf<String, Any>().apply {
		put("Events", EventEmitter.eventNamesMap)
		put("Errors", errorsMap)
	}

	override fun getName() = MODULE_NAME

	private var webview: WebView? = null

	// Hands out the existing webview on the UI thread, creating it first when needed
	private fun getWebview(callback: ValueCallback<WebView?>) {
		// WebView must be used on the UI thread, so the lookup, the creation and the callback all
		// run there.
		UiThreadUtil.runOnUiThread {
			val currentWebview = webview
			if (currentWebview == null) {
				createWebView { newWebview ->
					newWebview?.let {
						webview = it
						callback.onReceiveValue(it)
					} ?: callback.onReceiveValue(null)
				}
			} else {
				callback.onReceiveValue(currentWebview)
			}
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private fun createWebView(callback: ValueCallback<WebView?>) {
		// Reached when injectJavaScript or postMessage runs before load or after destroy. The
		// error uses view id -1 and the callback gets null, so the caller does nothing.
		if (url == null) {
			eventEmitter.emitOnError(-1, Error(Errors.UrlIsNull.name))
			callback.onReceiveValue(null)
			return
		}

		val webview = WebView(context).also { webView ->
			webView.webChromeClient = object : WebChromeClient() {
				override fun onProgressChanged(view: WebView?, newProgress: Int) {
					super.onProgressChanged(view, newProgress)
					
					val data: WritableMap = Arguments.createMap()
					data.putInt("target", webView.id)
					data.putString("title", webView.title)
					data.putString("url", webView.url)
					// Converts the 0 to 100 percentage into a fraction, so 45 becomes about 0.45.
					data.putDouble("progress", (newProgress / 100f).toDouble())
					
					eventEmitter.emitOnLoadProgress(webView.id, data)
				}
			}
			
			webView.webViewClient = object : WebViewClient() {
				override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
					super.onReceivedError(view, errorCode, description, failingUrl)
					
					val data: WritableMap = Arguments.createMap()
					data.putInt("code", errorCode)
					data.putString("failingUrl", failingUrl)
					data.putString("description", description.toString())
					
					eventEmitter.emitOnError(webView.id, data)
				}

				override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
					super.onPageStarted(view, url, favicon)

					eventEmitter.emitOnLoadStart(webView.id, url)
				}
			}

			webView.settings.apply {
				setBuiltInZoomControls(false)
				setDisplayZoomControls(false)
				setDomStorageEnabled(false)
				setAllowFileAccess(false)
				setAllowContentAccess(false)
				setJavaScriptEnabled(true)
				setAllowFileAccessFromFileURLs(false)
				setSupportMultipleWindows(false)
			}

			webView.bindJsInterface(messagesHandler)
		}

		callback.onReceiveValue(webview)
	}

	@ReactMethod
	fun load(url: String) {
		// Stored before getWebview so that createWebView passes its url check on first use.
		this.url = url
		getWebview { view -> view?.loadUrl(url) }
	}

	@ReactMethod
	fun injectJavaScript(script: String) {
		getWebview { view -> view?.evaluateJavascript(script, null) }
	}

	@ReactMethod
	fun postMessage(message: String) {
		getWebview { view ->
			if (view != null) {
				try {
					// Wrapping the message in a JSON object escapes quotes and control characters,
					// so it can be embedded as an object literal in the script below.
					val jsonData = JSONObject().apply {
						put("data", message)
					}
					// Dispatches the message to the page as a DOM MessageEvent
					val js = "(function () {var event;var data = $jsonData;try {event = new MessageEvent('message', data);} catch (e) {event = document.createEvent('MessageEvent');event.initMessageEvent('message', true, true, data.data, data.origin, data.lastEventId, data.source);}document.dispatchEvent(event);})();"
					view.evaluateJavascript(js, null)
				} catch (ex: JSONException) {
					eventEmitter.emitOnError(view.id, ex)
				}
			}
		}
	}

	@ReactMethod
	fun destroy() {
		// Clearing url as well means the next getWebview cannot rebuild the view until load is
		// called again.
		UiThreadUtil.runOnUiThread {
			webview?.destroy()
			webview = null
			url = null
		}
	}

}
