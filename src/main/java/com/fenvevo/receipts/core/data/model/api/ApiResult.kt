package com.fenvevo.receipts.core.data.model.api

/**
 * Outcome of a receipts API call: [Success] or [Failure].
 */
sealed class ApiResult
