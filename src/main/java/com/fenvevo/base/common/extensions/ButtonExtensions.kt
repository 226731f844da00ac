package com.fenvevo.base.common.extensions

import android.widget.Button

private const val TEXT_SCALE_HIDE = 0F

private const val TEXT_SCALE_VISIBLE = 1F

/**
 * Hides text on a button by setting the textScaleX to 0.
 */
fun Button.hideText() {
    // The label text is kept, so showText restores it without setting it again.
    textScaleX = TEXT_SCALE_HIDE
}

/**
 * Shows text on a button by setting the textScaleX to 1.
 */
fun Button.showText() {
    textScaleX = TEXT_SCALE_VISIBLE
}
