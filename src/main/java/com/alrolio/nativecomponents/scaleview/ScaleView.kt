package com.alrolio.nativecomponents.scaleview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.react.views.image.ReactImageView

/**
 * Holds the shown image. matrixTransform (0 to 1) is the progress of the images' interpolating
 * scale types, set while a shared-element transition runs.
 */
class ScaleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var matrixTransform: Float = 0f
        set(value) {
            field = value
            for (i in 0 until childCount) {
                val image = getChildAt(i) as? ReactImageView ?: continue
                (image.hierarchy.actualImageScaleType as? ScalingUtils.InterpolatingScaleType)?.value = value
                image.invalidate()
            }
        }
}
