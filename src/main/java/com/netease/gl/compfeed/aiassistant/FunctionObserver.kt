/*
 * Adapts a (Any?) -> Unit function into a LiveData Observer. Two wrappers are equal when both are
 * Observer and FunctionAdapter with equal function delegates. So a new wrapper around the same
 * function matches an earlier one, for example in removeObserver.
 */
package com.netease.gl.compfeed.aiassistant

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将函数适配为 [Observer]，按所包装的函数判等。
 */
private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
