/*
 * Wraps a Kotlin lambda as a LiveData Observer that passes each change to it. Equality and hash
 * code follow the wrapped lambda, so two adapters around the same lambda instance compare equal,
 * as does any Observer that is also a FunctionAdapter with that delegate.
 */
package com.netease.gl.servicefeed.feed.repo

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?> ,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
