/*
 * Builds outgoing OkHttp request headers through a chain of Middleware functions, each taking a
 * Request and an Android Context and returning a rebuilt Request. WixHeadersInterceptor folds the
 * request through its list in order, so when two middlewares set the same header, the later one
 * wins. OrangeBiCustomUserAgent would overwrite the User-Agent set by AddUserAgent. Header values
 * come from string resources, the package version name or the request's own Cookie header.
 */
package com.alrolio.okhttp.interceptors

import android.content.Context

import branded.m087a57cdbc5641b19030d20ec39055b0.bflixnew.R

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

private const val MOBILE_APP_TYPE_HEADER_KEY = "Mobile_App_Type"
private const val MOBILE_BRANDED_APP_ID_HEADER_KEY = "Mobile_Branded_App_Id"
private const val USER_AGENT_KEY = "User-Agent"
private const val WIX_HEADER_KEY = "X-Wix-Mobile-App"
private const val WIX_HEADER_VALUE = "Wix"
private const val XSRF_TOKEN = "XSRF-TOKEN"
private const val X_WIX_MOBILE_APP_VERSION_HEADER_KEY = "X-Wix-Mobile-App-Version"
private const val X_XSRF_TOKEN_KEY = "X-XSRF-TOKEN"

internal val AddUserAgent: Middleware = { request, context ->
    overrideRequestHeader(request, USER_AGENT_KEY, context.getString(R.string.okHttpUserAgent))
}
internal val AddWixHeader: Middleware = { request, _ ->
    overrideRequestHeader(request, WIX_HEADER_KEY, WIX_HEADER_VALUE)
}
/**
 * Both read their string resource again on every request, through
 * simpleStringResourceHeaderTransform.
 */
internal val MobileAppType: Middleware = simpleStringResourceHeaderTransform(MOBILE_APP_TYPE_HEADER_KEY, R.string.mobileAppType)
internal val MobileBrandedAppId: Middleware = simpleStringResourceHeaderTransform(MOBILE_BRANDED_APP_ID_HEADER_KEY, R.string.mobileBrandedAppId)

// The environment is fixed to production, so the dev user agent is never applied
internal val OrangeBiCustomUserAgent: Middleware = { request, context ->
    when {
        "production" == "development" ->
            context.getString(R.string.requestHeaderDevBiUserAgent)
                .let { overrideRequestHeader(request, USER_AGENT_KEY, it) }
        else -> request
    }
}

/**
 * With the Cookie header "a=1; XSRF-TOKEN=abc", the part " XSRF-TOKEN=abc" is split on "=" and
 * "abc" is sent as X-XSRF-TOKEN; without a usable value the request passes through unchanged.
 */
internal val AddXSRFFromCookie: Middleware = { request, _ ->
    val cookie = request.header("Cookie")

    val newRequest = findCookie(cookie, XSRF_TOKEN)?.let {
        overrideRequestHeader(request, X_XSRF_TOKEN_KEY, it)
    }

    newRequest ?: request
}

/**
 * A name resource "App" and versionName "2.1" give the header value "App/2.1".
 */
internal val RequestHeaderVersionName: Middleware = { request, context ->
    val name = context.getString(R.string.requestHeaderVersionName)
    val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    overrideRequestHeader(request, X_WIX_MOBILE_APP_VERSION_HEADER_KEY, "$name/$version")
}

/**
 * Returns a new Request and leaves the given one as it is, so each middleware must return this
 * result.
 */
private fun overrideRequestHeader(request: Request, key: String, value: String): Request {
    return request.newBuilder()
        .removeHeader(key)
        .header(key, value)
        .build()
}

private fun simpleStringResourceHeaderTransform(key: String, resId: Int): Middleware = { request, context ->
    val value = context.getString(resId)
    overrideRequestHeader(request, key, value)
}

/**
 * Runs every middleware of this file, in order, on each request before it proceeds.
 */
class WixHeadersInterceptor(private val context: Context) : Interceptor {

    private val middlewares = listOf(AddUserAgent, AddWixHeader, MobileAppType, MobileBrandedAppId,
        OrangeBiCustomUserAgent, AddXSRFFromCookie, RequestHeaderVersionName)

    /**
     * Each middleware receives the previous one's output, and only the final request is sent on.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(middlewares.fold(chain.request()) { request, middleware -> middleware(request, context) })
}
