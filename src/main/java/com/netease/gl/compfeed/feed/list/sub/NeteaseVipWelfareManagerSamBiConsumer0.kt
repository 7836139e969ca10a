/*
 * Adapts a Kotlin two-argument function to RxJava's BiConsumer by invoking it with both values and
 * discarding its result. The call is skipped when the Robust proxy reports support.
 */
package com.netease.gl.compfeed.feed.list.sub

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.BiConsumer

class NeteaseVipWelfareManagerSamBiConsumer0(private val function: Function2<Any, Any, Any>): BiConsumer<Any, Any> {

    override fun accept(t: Any, u: Any) {
        if (!PatchProxy.proxy(arrayOf(t, u), this, changeQuickRedirect, false, 42389, arrayOf<Class<*>>(Any::class.java, Any::class.java), Void.TYPE).isSupported) {
            function.invoke(t, u)
        }
    }

    companion object {

        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
