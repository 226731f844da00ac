package com.fenvevo.reader.core.utils

object HexUtils {

    /**
     * The low [byteCount] bytes of [value] in an array of [length] bytes, most significant first
     * (right-aligned) when [bigEndian], least significant first otherwise; unused bytes are 0.
     */
    @JvmStatic
    fun intToBinaryBs(value: Int, byteCount: Int, length: Int, bigEndian: Boolean): ByteArray {
        val bytes = ByteArray(length)
        for (i in 0 until minOf(byteCount, length, Int.SIZE_BYTES)) {
            val byte = (value ushr (8 * i)).toByte()
            if (bigEndian) bytes[length - 1 - i] = byte else bytes[i] = byte
        }
        return bytes
    }

    // Upper-case hex, two digits a byte.
    @JvmStatic
    fun bsToString(bytes: ByteArray): String =
        bytes.joinToString("") { "%02X".format(it.toInt() and 0xFF) }

    // The inverse of bsToString; either case is read.
    @JvmStatic
    fun stringToBytes(hex: String): ByteArray {
        require(hex.length % 2 == 0) { "Odd number of hex digits: $hex" }
        return ByteArray(hex.length / 2) { hex.substring(2 * it, 2 * it + 2).toInt(16).toByte() }
    }
}
