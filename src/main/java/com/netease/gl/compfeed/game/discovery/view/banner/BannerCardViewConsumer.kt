/*
 * Adapts a Kotlin lambda into an RxJava Consumer, so code that expects a Consumer can be given a
 * plain function value.
 */
package com.netease.gl.compfeed.game.discovery.view.banner

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class BannerCardViewConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(data: Any?) {
        // When PatchProxy reports the call as supported through changeQuickRedirect, accept has
        // already been handled there and the lambda is not run.
        if (PatchProxy.proxy(
                arrayOf<Any?>(data),
                this,
                changeQuickRedirect,
                false,
                55909,
                arrayOf(Any::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        function.invoke(data)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
