package com.netease.gl.compfeed.circle.fragment

import androidx.lifecycle.Observer

internal class FunctionObserver(private val function: (it: Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) = function.invoke(t)
}
