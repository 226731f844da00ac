/*
 * Animates a clip rectangle by moving each of its four edges on its own from the start to the end
 * rectangle.
 */
package com.alrolio.nativecomponents.scaleview.sharedelement

import android.animation.TypeEvaluator
import android.graphics.Rect

/**
 * Interpolates each edge of a clip rectangle.
 */
class ClipBoundsEvaluator : TypeEvaluator<Rect> {
    /**
     * Returns a new Rect on each call, so neither input is changed.
     */
    override fun evaluate(fraction: Float, startValue: Rect, endValue: Rect): Rect = Rect(
            lerp(fraction, startValue.left, endValue.left),
            lerp(fraction, startValue.top, endValue.top),
            lerp(fraction, startValue.right, endValue.right),
            lerp(fraction, startValue.bottom, endValue.bottom)
    )

    /**
     * The result is truncated toward zero: from 0 to 10 at fraction 0.25 gives 2.
     */
    private fun lerp(fraction: Float, start: Int, end: Int): Int = start + ((end - start) * fraction).toInt()
}
