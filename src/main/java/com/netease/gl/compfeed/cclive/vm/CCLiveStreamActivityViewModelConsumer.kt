/*
 * Wraps a one-argument lambda as an RxJava Consumer. When PatchProxy reports accept as supported,
 * the lambda is skipped; otherwise the received value, null included, goes straight to it.
 */
package com.netease.gl.compfeed.cclive.vm

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class CCLiveStreamActivityViewModelConsumer internal constructor(private val function: (Any?) -> Unit): Consumer<Any?> {
    override fun accept(o: Any?) {
        if (PatchProxy.proxy(
                arrayOf(o),
                this@CCLiveStreamActivityViewModelConsumer,
                changeQuickRedirect,
                false,
                15621,
                arrayOf<Class<*>>(Any::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        function.invoke(o)
    }

    companion object {
        /**
         * accept reads this shared static hook on each call, so setting it changes the behaviour
         * of every instance.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
