/*
 * Adapts a Kotlin function into a LiveData Observer, so each emitted value, null included, is
 * passed straight to the wrapped function.
 */
package com.netease.gl.compfeed.redpacket.currency

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class FunctionObserver(
    private val function: (Any?) -> Any?
) : Observer<Any?> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(any: Any?) {
        if (PatchProxy.proxy(arrayOf(any), this, changeQuickRedirect, false, 66227, arrayOf(Any::class.java), Void.TYPE).isSupported) {
            return
        }
        // The function's return value is discarded; only its side effects matter.
        function(any)
    }
}
