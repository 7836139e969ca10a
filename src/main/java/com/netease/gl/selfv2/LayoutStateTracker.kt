package com.netease.gl.selfv2

/**
 * Remembers the last width mode handed to a receiver, so that the same mode is dispatched to the
 * same receiver only once. [reset] forgets it, for example when the view is destroyed.
 */
class LayoutStateTracker {
    private var lastReceiver: Any? = null
    private var lastState: List<Boolean>? = null

    fun shouldDispatch(receiver: Any, vararg state: Boolean): Boolean {
        val newState = state.toList()
        if (receiver === lastReceiver && newState == lastState) {
            return false
        }
        lastReceiver = receiver
        lastState = newState
        return true
    }

    fun reset() {
        lastReceiver = null
        lastState = null
    }
}
