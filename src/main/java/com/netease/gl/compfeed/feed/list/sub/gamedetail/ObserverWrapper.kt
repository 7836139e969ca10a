/*
 * Adapts a Kotlin one-argument lambda to a LiveData Observer, so each value delivered to onChanged
 * reaches the lambda unless the Robust redirect handles it.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import androidx.lifecycle.Observer

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(t), this, changeQuickRedirect, false, 49399,
                arrayOf<Class<*>>(Any::class.java), Void.TYPE
            ).isSupported
        ) {
            // A supporting redirect consumes the value, so the lambda skips it.
            return
        }

        function.invoke(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
