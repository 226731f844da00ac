/*
 * Carries a success value of any type as an ApiResult subclass.
 */
package com.fenvevo.receipts.core.data.model.api

data class Success<SuccessType>(val value: SuccessType) : ApiResult()
