/*
 * Each value delivered to onChanged goes unchanged to the wrapped lambda, with no filtering or
 * null check.
 */
package com.netease.gl.compfeed.game.game.fragment

import androidx.lifecycle.Observer

/**
 * @ClassName FunctionObserver
 * @Description 用一个lambda表达式构建Observer
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
