/*
 * Holds the Type enum of card readers; only SOLO is defined.
 */
package com.fenvevo.merchant.reader.models

class Reader {

    enum class Type {
        SOLO
    }
}
