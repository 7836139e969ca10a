/*
 * Wraps a lambda as an androidx lifecycle Observer. Each value delivered to onChanged is passed
 * straight to the lambda unless a Robust patch handled the call.
 */
package com.netease.gl.compfeed.sidebar

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class FunctionObserver<T>(
        private val function: (T) -> Unit
) : Observer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: T) {
        if (!PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 68497, arrayOf(Any::class.java), Void.TYPE).isSupported) {
            function.invoke(t)
        }
    }
}
