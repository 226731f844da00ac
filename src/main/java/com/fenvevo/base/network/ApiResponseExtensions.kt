package com.fenvevo.base.network

import retrofit2.Response

/**
 * A successful response with a body is a [ApiResponse.Success]; anything else is an
 * [ApiResponse.Error] naming the expected body, the HTTP status and the server's error text.
 */
fun <T> Response<T>.getResponseFromBody(name: String?): ApiResponse<T> {
    val body = body()
    if (isSuccessful && body != null) return ApiResponse.Success(body)
    val error = errorBody()?.string().orEmpty()
    return ApiResponse.Error("$name: HTTP ${code()} ${message()} $error".trim())
}

fun Exception.handleUnexpectedError(): ApiResponse<Nothing> =
    ApiResponse.Error(message ?: javaClass.name)
