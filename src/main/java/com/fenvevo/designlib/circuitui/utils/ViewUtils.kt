/*
 * Converts between pixel, dp and sp units using display metrics, and resolves drawables, tints and
 * theme attribute values from a Context. Drawables are wrapped with DrawableCompat, and the
 * tinting path mutates the wrapped drawable so the tint stays off other users of the same
 * resource. Attribute lookups read from the Context's theme.
 */
@file:JvmName("ViewUtils")

package com.fenvevo.designlib.circuitui.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Scaled density includes the user's font scale, so 30px at scaledDensity 3 gives 10sp.
 */
fun pxToSp(resources: Resources, pixels: Float): Float {
    return pixels / scaledDensity(resources)
}

/**
 * No rounding is applied: 4dp at density 2.5 gives 10px.
 */
fun dpToPx(resources: Resources, dp: Int): Float {
    return dp * resources.displayMetrics.density
}

// Falls back to 1 when the display reports no scaled density
private fun scaledDensity(resources: Resources): Float {
    val scaledDensity = resources.displayMetrics.scaledDensity
    return if (scaledDensity == 0f) 1f else scaledDensity
}

fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable {
    // Throws IllegalStateException instead of returning null when the resource cannot be resolved.
    val drawable = checkNotNull(AppCompatResources.getDrawable(context, resId)) {
        "Unable to resolve drawable"
    }
    return DrawableCompat.wrap(drawable)
}

fun getDrawableWithColorStateList(
    context: Context,
    drawable: Drawable?,
    @ColorRes colorStateListRes: Int
) = if (drawable == null) {
    // A null drawable passes straight through as null.
    null
} else {
    applyColorStateListOnDrawable(context, drawable, colorStateListRes)
}

fun applyColorStateListOnDrawable(
    context: Context,
    drawable: Drawable,
    @ColorRes colorStateListRes: Int
): Drawable {
    val drawableCompat = DrawableCompat.wrap(drawable)
    // mutate() gives this drawable its own state before the tint list is set on it.
    return drawableCompat.mutate().apply {
        DrawableCompat.setTintList(this, AppCompatResources.getColorStateList(context, colorStateListRes))
    }
}

@ColorInt
fun getColorFromAttr(context: Context, @AttrRes attrRes: Int): Int {
    val typedValue = TypedValue()
    // Passing true follows references, so data holds the final value rather than a resource id.
    context.theme.resolveAttribute(attrRes, typedValue, true)
    return typedValue.data
}

@Dimension
fun obtainDimenAttributeValueInPx(context: Context, @AttrRes attrRes: Int): Float {
    val typedArray = context.obtainStyledAttributes(intArrayOf(attrRes))
    try {
        // Index 0 is the single requested attribute, and -1 comes back when the theme leaves it
        // undefined.
        return typedArray.getDimension(0, -1F)
    } finally {
        typedArray.recycle() // MUST be called or caches are not released and system eventually slows down!!
    }
}
