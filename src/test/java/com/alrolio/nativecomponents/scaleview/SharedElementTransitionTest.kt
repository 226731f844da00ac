/*
 * Lays out a source ReactImageView outside a ScaleView and a target inside it, then runs
 * SharedElementDelegate's show transition from one to the other. While it runs, the source is
 * hidden and the target is moved and clipped from the source's place toward its own. Its scale
 * type interpolates in step with the ScaleView's matrixTransform, and at the end all of this is
 * restored and the listener hears onShowTransitionEnd. The delegate finds the source through the
 * UIManagerModule by the tag given to setFromImageTag, so the source must be registered before
 * show. Detaching mid-transition cancels it and shows the source again.
 */
package com.alrolio.nativecomponents.scaleview

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alrolio.nativecomponents.scaleview.sharedelement.SharedElementDelegate
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.views.image.ReactImageView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** J15: SharedElementDelegate.show inside a ScaleView, its end and error callbacks, cancel on detach. */
@RunWith(RobolectricTestRunner::class)
class SharedElementTransitionTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The delegate looks up the source view by tag in this module's registry; an empty package
     * list is enough for that.
     */
    private val uiManager = UIManagerModule(ReactApplicationContext(activity), emptyList())
    private val delegate = SharedElementDelegate(uiManager)
    /**
     * Tag 11 is the one passed to setFromImageTag and onDetachedFromWindow below.
     */
    private val from = ReactImageView(activity).apply { id = 11 }
    private val to = ReactImageView(activity)
    private val scaleView = ScaleView(activity)
    private val results = mutableListOf<String>()
    private val listener = object : SharedElementDelegate.TransitionListener {
        override fun onShowTransitionEnd() { results += "end" }
        override fun onError() { results += "error" }
    }

    /** Frame by frame: one long idle would run a single animation frame. */
    private fun advance(ms: Long) = repeat((ms / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

    @Before
    fun layOut() {
        ShadowChoreographer.setPaused(true) // frames follow the test's clock
        val root = FrameLayout(activity)
        // The source is 100x100 at (30, 50) and the target 300x300 at (0, 400). Starting the
        // target on the source therefore needs an offset of x +30 and y -350, which is why
        // mid-transition translations are checked inside 1..29 and -349..-1 and the clip width
        // between 101 and 299.
        root.addView(from, FrameLayout.LayoutParams(100, 100).apply { leftMargin = 30; topMargin = 50 })
        scaleView.addView(to, FrameLayout.LayoutParams(300, 300).apply { topMargin = 400 })
        root.addView(scaleView)
        activity.setContentView(root)
        // Runs layout first, so both views have positions before the delegate measures them.
        advance(50)
        uiManager.addView(from)
        delegate.setFromImageTag(11)
        // The target's scale type interpolates from this FIT_CENTER, and at the end it is
        // CENTER_CROP.
        from.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
    }

    @Test
    fun showMovesAndRescalesTheTargetWhileTheSourceIsHidden() {
        delegate.show(to, listener)
        // 150 ms is mid-transition; the checks below fail if either end has been reached.
        advance(150)
        assertEquals(0, from.imageAlpha)
        val scale = to.hierarchy.actualImageScaleType as ScalingUtils.InterpolatingScaleType
        assertTrue(scaleView.matrixTransform in 0.01f..0.99f)
        // The image scale progress and the ScaleView's matrixTransform must be the same value, so
        // scaling and clipping move together.
        assertEquals(scaleView.matrixTransform, scale.value, 0f)
        assertTrue(to.translationX in 1f..29f && to.translationY in -349f..-1f)
        assertTrue(to.clipBounds.width() in 101..299)

        // One more second ends the transition, and exactly one end callback is reported.
        advance(1000)
        assertEquals(listOf("end"), results)
        assertEquals(255, from.imageAlpha)
        assertEquals(0f, to.translationX + to.translationY, 0f)
        assertSame(ScalingUtils.ScaleType.CENTER_CROP, to.hierarchy.actualImageScaleType)
        // A finished transition is not cancelled on detach: the source is left as it is.
        from.visibility = View.INVISIBLE
        delegate.onDetachedFromWindow(11)
        assertEquals(View.INVISIBLE, from.visibility)
    }

    @Test
    fun negativeUnknownOrNonImageSourceGivesOnError() {
        // Three failing sources are tried: a negative tag, tag 99 that was never registered, and
        // tag 12, which is a ScaleView and not an image. Each show reports onError, and the target
        // is never moved.
        delegate.setFromImageTag(-1)
        delegate.show(to, listener)
        delegate.setFromImageTag(99)
        delegate.show(to, listener)
        // Registering the ScaleView makes tag 12 known to the UIManager, so this error comes from
        // the view's type and not from a missing tag.
        uiManager.addView(scaleView.apply { id = 12 })
        delegate.setFromImageTag(12)
        delegate.show(to, listener)
        advance(1000)
        assertEquals(listOf("error", "error", "error"), results)
        assertEquals(0f, to.translationX, 0f)
    }

    @Test
    fun detachingDuringTheTransitionCancelsItAndShowsTheSource() {
        // The source starts invisible, so the check after the detach proves the cancel makes it
        // visible again and not only opaque.
        from.visibility = View.INVISIBLE
        delegate.show(to, listener)
        advance(150)
        (scaleView.parent as ViewGroup).removeView(scaleView)
        delegate.onDetachedFromWindow(11)
        assertEquals(View.VISIBLE, from.visibility)
        assertEquals(255, from.imageAlpha)
        // Records the target's position at the cancel; it must be unchanged a second later, which
        // proves the animation stopped.
        val stopped = to.translationX
        advance(1000)
        assertEquals(stopped, to.translationX, 0f)
    }
}
