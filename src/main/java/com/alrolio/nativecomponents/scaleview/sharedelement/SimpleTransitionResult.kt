package com.alrolio.nativecomponents.scaleview.sharedelement

/**
 * A listener for view tasks whose outcome is not needed.
 */
class SimpleTransitionResult : SharedElementDelegate.TransitionListener {
    override fun onShowTransitionEnd() = Unit

    override fun onError() = Unit
}
