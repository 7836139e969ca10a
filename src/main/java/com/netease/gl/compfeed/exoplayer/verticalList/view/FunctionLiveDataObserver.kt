/*
 * Adapts a Kotlin function to a LiveData Observer. Every delivered change, null included, is
 * forwarded unchanged to the function after the Robust patch check.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FunctionLiveDataObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        // Skip when a Robust patch handles this call
        if (PatchProxy.proxy(
                arrayOf(t),
                this,
                changeQuickRedirect,
                false,
                35320,
                arrayOf(Any::class.java),
                Void.TYPE
            ).isSupported
        ) return
        function.invoke(t)
    }

    companion object {
        /**
         * Null unless a patch assigns it; while null, onChanged calls the function.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
