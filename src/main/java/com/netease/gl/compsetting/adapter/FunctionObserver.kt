/*
 * Adapts a Kotlin one-argument function to a LiveData Observer. onChanged forwards each value,
 * including null, to the function unless a patch handles the call.
 */
package com.netease.gl.compsetting.adapter

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(value: Any?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 70783, arrayOf(Any::class.java), Void.TYPE).isSupported)
            function.invoke(value)
    }
}
