/*
 * Drives the HeadlessWebView native module through the React Native bridge as JavaScript would,
 * under Robolectric, and records every event the module sends back to JS. Each call goes through
 * callFromJS and then idles the main looper, so work the module posted has run before the
 * assertions. The module's private webview field is read by reflection to reach the WebView and
 * its Robolectric shadow. Event names are shortened to their middle segment, so
 * "WixHeadlessWebview.OnMessage.Event" is recorded as "OnMessage".
 */
package com.dranovio

import android.os.Looper
import android.webkit.WebView
import com.alrolio.MainActivity
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HeadlessWebviewTest {
    /**
     * Launching MainActivity starts the React host, after which a current React context must
     * exist; the !! fails the test if it does not.
     */
    private val js: ReactContext = Robolectric.buildActivity(MainActivity::class.java).setup().let {
        (RuntimeEnvironment.getApplication() as ReactApplication).reactNativeHost.reactInstanceManager.currentReactContext!!
    }
    /**
     * substringAfter and then substringBefore on '.' keep only the middle segment of the name;
     * each entry is (short name, viewId, data string).
     */
    private val events = mutableListOf<Triple<String, Int, String?>>().also { list ->
        js.addJSEventListener { name, data, _ ->
            list += Triple(name.substringAfter('.').substringBefore('.'), (data as ReadableMap).getInt("viewId"), data.getString("data"))
        }
    }

    private fun call(method: String, vararg args: Any) {
        js.callFromJS("HeadlessWebView", method, *args)
        // Idling runs the main-thread tasks queued by the call, so the next assertion sees their
        // effects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * This returns null once destroy has cleared the field, which both tests check at their end.
     */
    private fun webview() = js.getNativeModule("HeadlessWebView")!!.let { module ->
        module.javaClass.getDeclaredField("webview").apply { isAccessible = true }.get(module) as WebView?
    }

    @Test
    fun loadsInjectsPostsAndHearsThePage() {
        val constants = (js.getNativeModule("HeadlessWebView") as HeadlessWebviewModule).constants
        assertEquals("WixHeadlessWebview.OnMessage.Event", (constants["Events"] as Map<*, *>)["OnMessage"])
        assertEquals(mapOf("UrlIsNull" to "UrlIsNull"), constants["Errors"])

        call("load", "https://page.test/")
        val view = webview()!!
        val shadow = shadowOf(view)
        assertEquals("https://page.test/", shadow.lastLoadedUrl)
        shadow.performSuccessfulPageLoadClientCallbacks()
        call("load", "https://page.test/b")
        assertTrue(Triple("OnLoadStart", view.id, "https://page.test/b") in events)
        val done = events.last { it.first == "onLoadProgress" }.third!!
        assertTrue(done, "url=https://page.test/b" in done && "progress=1.0" in done && "title=" in done)

        call("injectJavaScript", "go()")
        assertEquals("go()", shadow.lastEvaluatedJavascript)
        call("postMessage", "say \"hi\"")
        // The posted message is JSON-encoded, so its quotes reach the injected script escaped
        // inside the data object.
        assertTrue("var data = {\"data\":\"say \\\"hi\\\"\"};" in shadow.lastEvaluatedJavascript)

        events.clear()
        (shadow.getJavascriptInterface(MessagesHandler.JS_INTERFACE_NAME) as MessagesHandler).postMessage("from page")
        assertEquals(listOf(Triple("OnMessage", view.id, "from page")), events)

        call("destroy")
        assertTrue(shadow.wasDestroyCalled())
        assertEquals(null, webview())
    }

    @Test
    fun injectOrPostWithoutUrlEmitsUrlIsNull() {
        // injectJavaScript before any load and postMessage after destroy each emit OnError with
        // viewId -1, while the load and destroy between them emit none, so exactly two errors are
        // expected.
        call("injectJavaScript", "go()")
        call("load", "https://page.test/")
        call("destroy")
        call("postMessage", "hi")
        val error = Triple("OnError", -1, "java.lang.Error: UrlIsNull")
        assertEquals(listOf(error, error), events.filter { it.first == "OnError" })
        assertEquals(null, webview())
    }
}
