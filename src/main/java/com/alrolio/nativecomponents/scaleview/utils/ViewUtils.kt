/*
 * Gives a view's top-left corner in screen coordinates as a Point.
 */
package com.alrolio.nativecomponents.scaleview.utils

import android.graphics.Point
import android.view.View

object ViewUtils {

    @JvmStatic
    fun getLocationOnScreen(view: View): Point {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Point(location[0], location[1])
    }
}
