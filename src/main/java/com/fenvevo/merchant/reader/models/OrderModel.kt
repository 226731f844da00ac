package com.fenvevo.merchant.reader.models

import java.math.BigDecimal

/**
 * The order being checked out, shared by the whole app.
 */
class OrderModel private constructor() {

    var grossAmount: BigDecimal = BigDecimal.ZERO

    var tipAmount: BigDecimal = BigDecimal.ZERO

    companion object {
        private val instance = OrderModel()

        @JvmStatic
        fun Instance(): OrderModel = instance
    }
}
