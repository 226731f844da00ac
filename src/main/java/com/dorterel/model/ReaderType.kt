/*
 * Reader models, each with the name JS uses.
 */
package com.dorterel.model

enum class ReaderType(val stringName: String) {
    WISE_PAD_3("wisePad3"),
    WISE_POS_E("wisePosE"),
    CHIPPER_2X("chipper2X"),
    STRIPE_M2("stripeM2"),
    COTS_DEVICE("cotsDevice"),
    OTHER("other")
}
