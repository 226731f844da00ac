package com.alrolio.okhttp.interceptors

/**
 * Null when the header is null or no part contains cookieName.
 */
fun findCookie(cookiesHeader: String?, cookieName: String) = cookiesHeader?.let { cookies ->
    cookies
        .split(";".toRegex())
        .dropLastWhile { it.length == 0 }
        .firstOrNull { it.contains(cookieName) }
        ?.split("=".toRegex())
        ?.dropLastWhile { it.length == 0 }
        ?.get(1)
}
