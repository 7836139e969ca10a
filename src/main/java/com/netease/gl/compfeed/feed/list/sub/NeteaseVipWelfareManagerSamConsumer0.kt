/*
 * Adapts a Kotlin one-argument function to RxJava's Consumer. It invokes the function and ignores
 * its possibly null result, unless the Robust proxy reports support.
 */
package com.netease.gl.compfeed.feed.list.sub

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class NeteaseVipWelfareManagerSamConsumer0(private val function: Function1<Any, Any?>): Consumer<Any> {

    override fun accept(t: Any) {
        if (!PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 42391, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
            function.invoke(t)
        }
    }

    companion object {

        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
