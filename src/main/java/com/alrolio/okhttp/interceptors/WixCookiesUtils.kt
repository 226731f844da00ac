package com.alrolio.okhttp.interceptors

/**
 * Null when the header is null, no part contains cookieName or its value is empty.
 */
fun findCookie(cookiesHeader: String?, cookieName: String) = cookiesHeader?.let { cookies ->
    cookies
        .split(";".toRegex())
        .dropLastWhile { it.length == 0 }
        .firstOrNull { it.contains(cookieName) }
        ?.split("=".toRegex())
        ?.dropLastWhile { it.length == 0 }
        ?.getOrNull(1)
}
