/*
 * A step that takes an outgoing request and the context and returns the request to send.
 */
package com.alrolio.okhttp.interceptors

import android.content.Context

import okhttp3.Request

typealias Middleware = (Request, Context) -> Request
