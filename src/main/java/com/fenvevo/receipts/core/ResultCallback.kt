package com.fenvevo.receipts.core

import com.fenvevo.receipts.core.data.model.api.ApiError

/**
 * Receives the outcome of a receipts request.
 */
interface ResultCallback<T> {
    fun onSuccess(result: T)

    fun onFailure(error: ApiError)
}
