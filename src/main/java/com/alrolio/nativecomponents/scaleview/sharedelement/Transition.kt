/*
 * Animates a target ReactImageView from a source image's screen position, size and scale type to
 * its own. The constructor captures both screen locations and the target's scale type. start plays
 * a 1 ms alpha step, then runs matrix, clip-bounds and translation animators together; afterwards
 * the source is shown again, the scale type is restored and the listener is notified.
 */
package com.alrolio.nativecomponents.scaleview.sharedelement

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Point
import android.graphics.Rect
import android.util.Property
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.react.views.image.ReactImageView
import com.alrolio.nativecomponents.scaleview.ScaleView
import com.alrolio.nativecomponents.scaleview.utils.ViewUtils

class Transition(
        private val parent: ScaleView,
        private val from: ReactImageView,
        private val to: ReactImageView
) {
    /**
     * Holds the target's scale type from before the transition; createImageMatrixAnimator replaces
     * it with an interpolating type, and it is restored at the end.
     */
    private val original: ScalingUtils.ScaleType?
    private val fromLoc: Point
    private val toLoc: Point
    private val animator: AnimatorSet

    init {
        original = to.hierarchy?.actualImageScaleType
        fromLoc = ViewUtils.getLocationOnScreen(from)
        toLoc = ViewUtils.getLocationOnScreen(to)
        animator = AnimatorSet()
    }

    fun start(listener: SharedElementDelegate.TransitionListener) {
        // The first animator holds the target's imageAlpha at 0 for 1 ms before the main set
        // begins.
        animator.playSequentially(
                hackToPreventImageFlicker(), createImageAnimators(listener)
        )
        animator.start()
    }

    fun cancel(onTransitionCancelled: Runnable) {
        // Only a running animation is cancelled, and onTransitionCancelled runs only in that case;
        // before start or after the end it is skipped.
        if (animator.isRunning) {
            animator.cancel()
            onTransitionCancelled.run()
        }
    }

    private fun createImageAnimators(listener: SharedElementDelegate.TransitionListener): AnimatorSet {
        return AnimatorSet().apply {
            playTogether(
                    createImageMatrixAnimator(),
                    createImageClipBoundsAnimator(),
                    createTranslationAnimator(to, View.TRANSLATION_X),
                    createTranslationAnimator(to, View.TRANSLATION_Y)
            )
            interpolator = FastOutSlowInInterpolator()
            duration = to.context.resources.getInteger(
                    android.R.integer.config_longAnimTime
            ).toLong()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    from.imageAlpha = 0
                    to.imageAlpha = 255
                }

                override fun onAnimationEnd(animation: Animator) {
                    from.imageAlpha = 255
                    to.hierarchy.actualImageScaleType = original
                    listener.onShowTransitionEnd()
                }
            })
        }
    }

    private fun hackToPreventImageFlicker(): Animator {
        return ObjectAnimator.ofInt(to, "imageAlpha", 0, 0).setDuration(1)
    }

    private fun createImageClipBoundsAnimator(): Animator {
        return ObjectAnimator.ofObject(
                to,
                "clipBounds",
                ClipBoundsEvaluator(),
                bounds(from),
                bounds(to)
        )
    }

    private fun createTranslationAnimator(view: View, property: Property<View, Float?>): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, property, calculateStartValue(property), 0f)
    }

    /**
     * The start offset is the source's screen coordinate minus the target's, animated to 0.
     * Example: a source x of 100 and a target x of 40 give a start translationX of 60.
     */
    private fun calculateStartValue(property: Property<View, Float?>): Float {
        var fromValue: Int
        var toValue: Int

        if (property === View.TRANSLATION_X) {
            fromValue = fromLoc.x
            toValue = toLoc.x
        } else {
            fromValue = fromLoc.y
            toValue = toLoc.y
        }

        return (fromValue - toValue).toFloat()
    }

    private fun createImageMatrixAnimator(): ObjectAnimator {
        val originalType: ScalingUtils.ScaleType = from.hierarchy.actualImageScaleType
        val targetType: ScalingUtils.ScaleType = to.hierarchy.actualImageScaleType
        val fromBounds = bounds(from)
        val toBounds = bounds(to)
        // The target draws with a type that interpolates between the source and target types and
        // bounds, while the returned animator drives the parent's matrixTransform from 0 to 1.
        to.hierarchy.actualImageScaleType = ScalingUtils.InterpolatingScaleType(
                originalType,
                targetType,
                fromBounds,
                toBounds
        )

        return ObjectAnimator.ofFloat(parent, "matrixTransform", 0f, 1f)
    }

    private fun bounds(view: View): Rect {
        // These are local bounds at 0,0, so the clip animates from the source's size to the
        // target's size within the target.
        return Rect(0, 0, view.width, view.height)
    }
}
