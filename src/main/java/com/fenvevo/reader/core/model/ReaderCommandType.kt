/*
 * Kinds of reader command; Tip is the only one defined.
 */
package com.fenvevo.reader.core.model

enum class ReaderCommandType {
    Tip
}
