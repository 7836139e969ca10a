/*
 * Adapts a Kotlin function to an androidx Observer, passing every changed value, null included,
 * straight to that function.
 */
package com.netease.gl.ui.activity

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The function takes Any?, so callers must cast the value to its real type themselves.
 */
class FunctionObserver(private val function: Function1<Any?, kotlin.Unit>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 132435, arrayOf(Any::class.java), Void.TYPE).isSupported) return
        function.invoke(value)
    }

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }
}
