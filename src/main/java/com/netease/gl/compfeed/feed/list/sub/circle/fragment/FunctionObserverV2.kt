/*
 * Adapts a Kotlin lambda to a LiveData Observer that forwards each changed value to it unchanged.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.Function
import kotlin.jvm.functions.Function1

internal class FunctionObserverV2(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash come from the wrapped lambda, so separate wrappers around one lambda are
     * treated as one observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
