package com.fenvevo.merchant.reader

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.common.util.LocalMoneyFormatUtils
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.OrderModel
import com.fenvevo.merchant.reader.models.Reader
import java.math.BigDecimal
import javax.inject.Inject

class TipOnCardReaderHelper @Inject constructor(
    private val readerPreferencesManager: ReaderPreferencesManager,
    private val remoteConfig: RemoteConfig,
    private val identityModel: IdentityModel
) {
    /**
     * All amounts here read the gross amount from OrderModel.Instance() on every access, so values
     * follow later order changes.
     */
    companion object {
        /**
         * Used in performing the smart tipping requirement:
         * smart tipping applies when the gross amount is below this threshold.
         */
        private const val SMART_TIPPING_THRESHOLD = 10

        // Amount for tip could be 10%, 15% or 20%
        private const val TEN_PERCENT_STRING = "0.10"
        /**
         * Rates are kept as strings so BigDecimal(String) holds them exactly, e.g. 0.15 rather
         * than the nearest double.
         */
        private const val FIFTEEN_PERCENT_STRING = "0.15"
        private const val TWENTY_PERCENT_STRING = "0.20"
    }

    var showTipOnDevice = false

    /**
     * Detects the tip on device feature availability before receipt screen is shown.
     * Requirements to show tip on device feature:
     *    - Tip on device is enabled in remote config
     *    - Merchant already has a Solo reader paired
     *    - Account has server currency code with 2 decimal places
     *
     * @return true if feature is enabled.
     */
    fun isTipOnDeviceAvailable(): Boolean {
        val isFeatureWhitelistedFromBackend = remoteConfig.boolForIdentifier("tip_on_solo")

        if (!isFeatureWhitelistedFromBackend) {
            return false
        }

        val readerType = readerPreferencesManager.savedReaderType
        val isGemaltoReaderPaired = readerType == Reader.Type.SOLO

        if (!isGemaltoReaderPaired) {
            return false
        }

        val accountCurrencyDecimalPlace = decimalPlaces

        // Only currencies with exactly two decimal places qualify; zero- or three-decimal
        // currencies return false.
        return accountCurrencyDecimalPlace == 2
    }

    // How many decimal places does this account's currency (E.g. GBP would be 2)
    private val decimalPlaces: Int
        get() = LocalMoneyFormatUtils.getDecimalPlaces(identityModel.serverCurrencyCode)

    // Should we do the smart tipping
    fun shouldDoSmartTipping(): Boolean =
        OrderModel.Instance().grossAmount < BigDecimal(SMART_TIPPING_THRESHOLD)

    /**
     * Gross amount in minor units, e.g. 12.34 with 2 decimal places gives 1234; toInt drops any
     * extra fraction digits.
     */
    val totalAmount: Int
        get() = OrderModel.Instance().grossAmount.movePointRight(decimalPlaces).toInt()

    /**
     * Tip in minor units, truncated rather than rounded, e.g. 12.34 * 0.15 = 1.8510, then 185.10,
     * then 185.
     */
    private fun getRateForPercentage(percentage: String): Int {
        return OrderModel
            .Instance()
            .grossAmount
            .multiply(BigDecimal(percentage))
            .movePointRight(decimalPlaces)
            .toInt()
    }

    val calculatedRates: IntArray
        get() {
            // The order is fixed: index 0 is 10%, index 1 is 15%, index 2 is 20%.
            val rates = IntArray(3)
            rates[0] = getRateForPercentage(TEN_PERCENT_STRING)
            rates[1] = getRateForPercentage(FIFTEEN_PERCENT_STRING)
            rates[2] = getRateForPercentage(TWENTY_PERCENT_STRING)

            return rates
        }

    /**
     * This is the inverse of the minor-unit conversion, e.g. 185 with 2 decimal places stores 1.85
     * as the tip.
     */
    fun setTipAmount(amount: Int) {
        val tipAmountBigDecimal: BigDecimal =
            BigDecimal(amount).movePointLeft(decimalPlaces)

        OrderModel.Instance().tipAmount = tipAmountBigDecimal
    }
}
