/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer so it can be passed where RxJava
 * expects one, giving a Robust patch the first chance to handle each call.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ConsumerAdapter(private val function: Function1<Any?, Unit>) : Consumer<Any?> {

    override fun accept(t: Any?) {
        // If a Robust patch in changeQuickRedirect supports this method, the patch replaces the
        // call and the wrapped function is not run.
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 120796, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
            return
        }
        function.invoke(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
