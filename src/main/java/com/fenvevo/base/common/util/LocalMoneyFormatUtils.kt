package com.fenvevo.base.common.util

import java.util.Currency

object LocalMoneyFormatUtils {

    /**
     * Minor-unit digits of an ISO 4217 currency (GBP 2, JPY 0, KWD 3). A missing or unknown code,
     * or a currency without minor units of its own, gives 0.
     */
    @JvmStatic
    fun getDecimalPlaces(currencyCode: String?): Int {
        val currency = currencyCode?.let { runCatching { Currency.getInstance(it) }.getOrNull() }
        return currency?.defaultFractionDigits?.coerceAtLeast(0) ?: 0
    }
}
