/*
 * Runs a shared-element image transition from a source image, found by its React view tag, to a
 * target ReactImageView. setFromImageTag records the source tag. show resolves that tag through
 * ReactViewHelper and builds a Transition inside the target's ScaleView parent. The Transition is
 * kept so that onDetachedFromWindow can cancel it.
 */
package com.alrolio.nativecomponents.scaleview.sharedelement

import android.view.View
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.views.image.ReactImageView
import com.alrolio.nativecomponents.scaleview.ReactViewHelper
import com.alrolio.nativecomponents.scaleview.ScaleView
import com.alrolio.nativecomponents.scaleview.Task

class SharedElementDelegate(private val uiManagerModule: UIManagerModule) {
    /**
     * Starts at 0, which passes the non-negative check in canShowWithSharedElementTransition; only
     * a negative tag sends show to listener.onError.
     */
    private var fromImageTag: Int = 0

    interface TransitionListener {
        fun onShowTransitionEnd()

        fun onError()
    }

    private var transition: Transition?= null

    fun setFromImageTag(tag: Int) {
        fromImageTag = tag
    }

    fun onDetachedFromWindow(fromImageTag: Int) {
        // The restore task runs only if cancel finds the animation still running. It makes the
        // source image visible again, using the tag passed in rather than the stored field.
        transition?.cancel(Runnable {
            ReactViewHelper(uiManagerModule).performOnView(
                    fromImageTag,
                    SimpleTransitionResult(),
                    ReactImageView::class.java,
                    object :Task<ReactImageView>() {
                        override fun run(fromImage: ReactImageView) {
                            fromImage.visibility = View.VISIBLE
                        }
                    }
            )
        })
    }

    fun show(image: ReactImageView, listener: TransitionListener) {
        if (canShowWithSharedElementTransition()) {
            showWithTransition(image, listener)
        } else {
            listener.onError()
        }
    }

    private fun canShowWithSharedElementTransition(): Boolean {
        return fromImageTag >= 0
    }

    private fun showWithTransition(toImage: ReactImageView, listener: TransitionListener) {
        ReactViewHelper(uiManagerModule).performOnView(
                fromImageTag,
                listener,
                ReactImageView::class.java,
                object :Task<ReactImageView>() {
                    override fun run(fromImage: ReactImageView) {
                        // The target's parent is cast to ScaleView, so the target must sit
                        // directly inside one. The Transition is stored before start so a later
                        // detach can cancel it.
                        this@SharedElementDelegate.transition = Transition(
                                toImage.parent as ScaleView,
                                fromImage,
                                toImage
                        )
                        this@SharedElementDelegate.transition!!.start(listener)
                    }
                }

        )
    }
}
