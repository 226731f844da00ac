/*
 * Reads a dimension resource as pixels, dropping any fraction by truncation toward zero.
 */
package com.fenvevo.designlib.circuitui.extensions

import android.content.Context
import androidx.annotation.DimenRes

fun Context.getDimensionAsInt(@DimenRes dimenRes: Int): Int {
    return resources.getDimension(dimenRes).toInt()
}
