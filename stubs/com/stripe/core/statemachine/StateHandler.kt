// Stand-in for the card-reader SDK's internal state machine (the SDK is not served here): the machine keeps
// the current state and hands each data update to that state's handler, which may move it to another state.
package com.stripe.core.statemachine

abstract class StateHandler<S, D> {
    internal var machine: StateMachine<S, D>? = null

    open fun onUpdate(new: D, old: D?) {}

    fun transitionTo(state: S) {
        checkNotNull(machine) { "The handler is not part of a state machine" }.state = state
    }
}

class StateMachine<S, D>(initial: S, private val handlers: Map<S, StateHandler<S, D>>) {
    var state: S = initial
        internal set
    private var data: D? = null

    init {
        handlers.values.forEach { it.machine = this }
    }

    fun update(new: D) {
        val old = data
        data = new
        handlers[state]?.onUpdate(new, old)
    }
}
