/*
 * Error record with a required code plus optional message and details.
 */
package com.fenvevo.receipts.core.data.model.api

data class ApiError(
    val code: String,
    val message: String?,
    val details: String?
)
