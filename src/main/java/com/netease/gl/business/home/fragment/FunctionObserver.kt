/*
 * Adapts a Kotlin function to a LiveData Observer. Each change, which may be null, goes to the
 * function unless the proxy reports a redirect, and the function's return value is ignored.
 */
package com.netease.gl.business.home.fragment

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function1

internal class FunctionObserver<T>(private val function: Function1<T?, Unit?>) :
    Observer<T?> {
    override fun onChanged(t: T?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(t),
                this,
                changeQuickRedirect,
                false,
                6800,
                arrayOf<Class<*>>(Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        function.invoke(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect ?= null
    }
}
