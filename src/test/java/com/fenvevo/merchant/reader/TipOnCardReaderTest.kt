/*
 * Tests TipOnCardReaderHelper and the EnterTipCommand types: whether tipping on the reader is
 * offered, how order amounts become minor units and suggested tips, the command bytes, and the
 * status-code lookup. The helper reads the reader type from ReaderPreferencesManager, the
 * tip_on_solo flag through RemoteConfig over the remote_flags preferences, and the currency from
 * the IdentityModel. The tests change those inputs in place and query the helper again.
 */
package com.fenvevo.merchant.reader

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.OrderModel
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.reader.core.pinplus.OnReaderResponse
import com.fenvevo.reader.core.pinplus.model.EnterTipCommandStatusCode.*
import com.fenvevo.reader.core.pinplus.model.EnterTipCommandStatusCodeHelper
import com.fenvevo.reader.core.pinplus.model.readercommands.EnterTipCommand
import com.fenvevo.reader.core.utils.HexUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class TipOnCardReaderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val flags = app.getSharedPreferences("remote_flags", 0)
    private val readers = ReaderPreferencesManager(app)
    private val identity = IdentityModel().apply { serverCurrencyCode = "GBP" }
    private val helper = TipOnCardReaderHelper(readers, RemoteConfig(flags), identity)
    private val callback = object : OnReaderResponse {}

    @Test
    fun tipOnDeviceNeedsFlagSoloReaderAndTwoDecimalCurrency() {
        readers.savedReaderType = Reader.Type.SOLO
        // A SOLO reader alone is not enough until the flag is set.
        assertFalse(helper.isTipOnDeviceAvailable())
        flags.edit().putBoolean("tip_on_solo", true).commit()
        assertTrue(helper.isTipOnDeviceAvailable())
        // JPY has no minor unit and KWD has three, so neither is a two-decimal currency.
        for (code in listOf("JPY", "KWD")) {
            identity.serverCurrencyCode = code
            assertFalse(code, helper.isTipOnDeviceAvailable())
        }
        identity.serverCurrencyCode = "EUR"
        // With EUR set, clearing the saved reader type turns the feature off again.
        readers.savedReaderType = null
        assertFalse(helper.isTipOnDeviceAvailable())
    }

    @Test
    fun amountsAreTruncatedMinorUnits() {
        // The helper takes no order argument; its totals follow the grossAmount set on the
        // instance returned here.
        val order = OrderModel.Instance()
        order.grossAmount = BigDecimal("12.34")
        // 12.34 becomes 1234 minor units, and the rates are 10, 15 and 20 percent of that with the
        // fractions dropped: 123.4, 185.1 and 246.8.
        assertEquals(1234, helper.totalAmount)
        assertArrayEquals(intArrayOf(123, 185, 246), helper.calculatedRates)
        helper.setTipAmount(185)
        assertEquals(BigDecimal("1.85"), order.tipAmount)
        // In these cases smart tipping is on only below 10: 9.99 turns it on, while 10 and 12.34
        // do not.
        assertFalse(helper.shouldDoSmartTipping())
        order.grossAmount = BigDecimal("9.99")
        assertTrue(helper.shouldDoSmartTipping())
        order.grossAmount = BigDecimal.TEN
        assertFalse(helper.shouldDoSmartTipping())
    }

    @Test
    fun enterTipPayloads() {
        // The first payload is built from the amount alone; the second also carries the three
        // rates.
        assertEquals(
            "001E00011D001AC0040000012CE112C50400000064C504000000C8C5040000012C",
            HexUtils.bsToString(EnterTipCommand(300, null, callback).payload)
        )
        assertEquals(
            "002D00011D0029C0040000012CE021EA09C3010AC4040000007B" +
                "EA09C3010FC404000000B9EA09C30114C404000000F6",
            HexUtils.bsToString(EnterTipCommand(300, intArrayOf(123, 185, 246), callback).payload)
        )
        val error = assertThrows(IllegalStateException::class.java) {
            EnterTipCommand(300, intArrayOf(1, 2), callback)
        }
        assertTrue(error.message!!.startsWith("Only supporting fixed size of 3."))
    }

    @Test
    fun statusCodesWithGenericFallback() {
        // Codes not listed, such as 1, -1 and 65535, map to GENERIC_ERROR rather than failing.
        mapOf(
            0 to OK, 65395 to NO_CONFIG, 65422 to COMMAND_ABORTED, 65451 to BAD_PARAM,
            65526 to NO_SPACE_LCD, 65530 to BAD_COMMAND, 65534 to TIMEOUT,
            1 to GENERIC_ERROR, -1 to GENERIC_ERROR, 65535 to GENERIC_ERROR
        ).forEach { (code, status) ->
            assertEquals(status, EnterTipCommandStatusCodeHelper.INSTANCE.getStatusCode(code))
        }
    }
}
