package com.netease.gl.servicegamecenter.cps.adapter

import androidx.lifecycle.Observer

// Forwards every observed value to the wrapped function.
class GameAutoUpdateAdapterObserver internal constructor(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
