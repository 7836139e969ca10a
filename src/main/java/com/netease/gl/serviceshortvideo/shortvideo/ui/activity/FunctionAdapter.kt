/*
 * Wraps a Kotlin function as an RxJava Function so map-style operators can call it, while a Robust
 * patch may supply the return value instead.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.functions.Function

class FunctionAdapter(private val function: Function1<Any?, Any?>) : Function<Any?, Any?> {

    override fun apply(`object`: Any?): Any? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(`object`), this, changeQuickRedirect, false, 120797, arrayOf<Class<*>>(Any::class.java), Any::class.java)
        // When the patch claims the call, its result is returned as is; otherwise the wrapped
        // function's value, including null, is passed straight through.
        return if (result.isSupported) result.result else function.invoke(`object`)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
