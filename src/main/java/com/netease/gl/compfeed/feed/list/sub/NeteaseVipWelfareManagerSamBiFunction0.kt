/*
 * Adapts a Kotlin two-argument function to RxJava's BiFunction. It returns the function's result,
 * or the proxy's result when PatchProxy.proxy reports support for changeQuickRedirect.
 */
package com.netease.gl.compfeed.feed.list.sub

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.BiFunction

class NeteaseVipWelfareManagerSamBiFunction0(private val function: Function2<Any, Any, Any>): BiFunction<Any, Any, Any> {

    override fun apply(t: Any, u: Any): Any = PatchProxy.proxy(arrayOf(t, u), this, changeQuickRedirect, false, 42390, arrayOf<Class<*>>(Any::class.java, Any::class.java), Any::class.java).let { if (it.isSupported) it.result else function.invoke(t, u) }

    companion object {

        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
