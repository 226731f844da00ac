/*
 * Carries a failure reason of any type as an ApiResult subclass.
 */
package com.fenvevo.receipts.core.data.model.api

data class Failure<FailureType>(val reason: FailureType) : ApiResult()
