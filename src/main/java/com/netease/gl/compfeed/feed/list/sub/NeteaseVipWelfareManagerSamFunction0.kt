/*
 * Adapts a Kotlin one-argument function to RxJava's Function. It returns the function's result, or
 * the proxy's result when PatchProxy.proxy reports support.
 */
package com.netease.gl.compfeed.feed.list.sub

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

class NeteaseVipWelfareManagerSamFunction0(private val function: Function1<Any, Any>): Function<Any, Any> {

    override fun apply(t: Any): Any = PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 42392, arrayOf<Class<*>>(Any::class.java), Any::class.java).let { if (it.isSupported) it.result else function.invoke(t) }

    companion object {

        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
