/*
 * Pairs a support flag with an optional LocalErrors reason explaining why support is missing.
 */
package com.dorterel.model

import androidx.annotation.Keep

@Keep
data class T2PSupport(
    val isSupport:Boolean,
    val unsupportedReason:LocalErrors?
)
