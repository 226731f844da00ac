/*
 * Result of a network call: either the data or an error message.
 */
package com.fenvevo.base.network

sealed class ApiResponse<out T> {
    data class Success<T>(val data: T) : ApiResponse<T>()

    data class Error(val message: String?) : ApiResponse<Nothing>()
}
