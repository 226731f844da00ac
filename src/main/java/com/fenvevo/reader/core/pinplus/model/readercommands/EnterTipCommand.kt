/*
 * Builds the reader command payload for entering a tip. It is a Tip-type command whose bytes come
 * from one of two fixed hex templates, chosen by whether calculated rates were supplied, with the
 * tip and any three rates spliced in as hex.
 */
package com.fenvevo.reader.core.pinplus.model.readercommands

import com.fenvevo.reader.core.model.ReaderCommandType
import com.fenvevo.reader.core.pinplus.OnReaderResponse
import com.fenvevo.reader.core.utils.HexUtils

class EnterTipCommand(tip: Int, private val calculatedRates: IntArray?, callback: OnReaderResponse) : BaseReaderCommand(
    type = ReaderCommandType.Tip,
    callback = callback
) {

    init {
        // A non-null array must hold exactly three rates, because the payload has three fixed rate
        // slots; null is allowed.
        if (calculatedRates != null && calculatedRates.size != 3) {
            throw IllegalStateException(
                "Only supporting fixed size of 3. " +
                        "Code edition necessary for more flexibility."
            )
        }
    }

    private fun getCalculatedRateForIndex(index: Int) =
        HexUtils.bsToString(HexUtils.intToBinaryBs(calculatedRates?.get(index) ?: 0, 4, 4, true))

    /**
     * Built once at construction, after init has checked the rates.
     */
    val payload: ByteArray = run {
        val tipBs = HexUtils.intToBinaryBs(tip, 4, 4, true)
        HexUtils.stringToBytes(
            if (calculatedRates == null) {
                "001E00011D001AC004" +
                        HexUtils.bsToString(tipBs) +
                        "E112C50400000064C504000000C8C5040000012C"
            } else {
                "002D00011D0029C004" +
                        HexUtils.bsToString(tipBs) +
                        "E021EA09C3010AC404${getCalculatedRateForIndex(0)}" +
                        "EA09C3010FC404${getCalculatedRateForIndex(1)}" +
                        "EA09C30114C404${getCalculatedRateForIndex(2)}"
            }
        )
    }
}
