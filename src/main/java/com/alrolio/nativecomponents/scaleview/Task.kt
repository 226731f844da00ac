package com.alrolio.nativecomponents.scaleview

/**
 * Work to run on a resolved view, see ReactViewHelper.performOnView.
 */
abstract class Task<T> {
    abstract fun run(view: T)
}
