package com.netease.gl.compfeed.game.game.fragment

import androidx.lifecycle.Observer

/**
 * @ClassName FunctionObserver
 * @Description 用一个lambda表达式构建Observer
 */
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }
}
