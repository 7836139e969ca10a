/*
 * Wraps a Kotlin function as a lifecycle Observer, passing each changed value to it.
 */
package com.netease.gl.compfeed.game.game

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit): Observer<T> {
    override fun onChanged(t: T) {
        function.invoke(t)
    }
}
