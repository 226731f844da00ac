/*
 * Sends real requests through an OkHttpClient with WixHeadersInterceptor to a MockWebServer and
 * reads back the headers that arrived. The interceptor sets the user agent, app type, branded app
 * id and version headers from string resources. It replaces any value the caller gave for the app
 * marker header. It copies a non-empty XSRF-TOKEN cookie into X-XSRF-TOKEN. findCookie is also
 * called directly for its null and missing cases.
 */
package com.alrolio.okhttp.interceptors

import branded.m087a57cdbc5641b19030d20ec39055b0.bflixnew.R
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WixHeadersInterceptorTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The server starts when the test object is built and is shut down after each test.
     */
    private val server = MockWebServer().apply { start() }
    private val client = OkHttpClient.Builder().addInterceptor(WixHeadersInterceptor(app)).build()

    @After
    fun stop() = server.shutdown()

    /**
     * Queues one empty response, so exactly one request is sent and taken. Closing the response
     * frees the connection before takeRequest reads what the server received.
     */
    private fun send(vararg headers: Pair<String, String>) = server.run {
        enqueue(MockResponse())
        val request = Request.Builder().url(url("/"))
        headers.forEach { (name, value) -> request.addHeader(name, value) }
        client.newCall(request.build()).execute().close()
        takeRequest().headers
    }

    @Test
    fun everyRequestCarriesTheAppHeaders() {
        // The caller sends two values for the marker header, but only the interceptor's single
        // value arrives, so it replaces them instead of adding to them.
        val headers = send("Cookie" to "a=1; XSRF-TOKEN=t0k; b=2", "X-Wix-Mobile-App" to "Other", "X-Wix-Mobile-App" to "More")
        assertEquals(app.getString(R.string.okHttpUserAgent), headers["User-Agent"])
        assertEquals(listOf("Wix"), headers.values("X-Wix-Mobile-App"))
        assertEquals(app.getString(R.string.mobileAppType), headers["Mobile_App_Type"])
        assertEquals(app.getString(R.string.mobileBrandedAppId), headers["Mobile_Branded_App_Id"])
        assertEquals(app.getString(R.string.requestHeaderVersionName) + "/1.0", headers["X-Wix-Mobile-App-Version"])
        // The token is picked out from between other cookies in the same header.
        assertEquals("t0k", headers["X-XSRF-TOKEN"])
    }

    @Test
    fun xsrfHeaderOnlyFromItsCookie() {
        assertNull(send("Cookie" to "a=1")["X-XSRF-TOKEN"])
        assertNull(send()["X-XSRF-TOKEN"])
        // An empty value after XSRF-TOKEN= gives no header at all, not an empty one.
        assertNull(send("Cookie" to "a=1; XSRF-TOKEN=")["X-XSRF-TOKEN"])
        // A null cookie string gives null instead of an exception.
        assertNull(findCookie(null, "XSRF-TOKEN"))
        assertNull(findCookie("a=1; b=2", "XSRF-TOKEN"))
        assertEquals("v", findCookie("XSRF-TOKEN=v", "XSRF-TOKEN"))
    }
}
