package com.alrolio.nativecomponents.scaleview

import com.facebook.react.uimanager.UIManagerModule
import com.alrolio.nativecomponents.scaleview.sharedelement.SharedElementDelegate

/**
 * Finds the native view of a React tag and runs a task on it.
 */
class ReactViewHelper(private val uiManagerModule: UIManagerModule) {

    /**
     * Runs the task when the tag resolves to a view of the given class; otherwise the listener gets
     * onError (an unknown tag makes the UI manager throw).
     */
    fun <T> performOnView(
            tag: Int,
            listener: SharedElementDelegate.TransitionListener,
            clazz: Class<T>,
            task: Task<T>
    ) {
        val view = try {
            uiManagerModule.resolveView(tag)
        } catch (e: RuntimeException) {
            null
        }
        if (clazz.isInstance(view)) {
            task.run(clazz.cast(view))
        } else {
            listener.onError()
        }
    }
}
