/*
 * Exposes a lambda as an RxJava Consumer. accept consults PatchProxy before anything else, and the
 * lambda sees the value only when the proxy does not report the call as supported.
 */
package com.netease.gl.compfeed.cclive.vm

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class CCLiveStreamRedBookViewModelConsumer internal constructor(private val function: (Any?) -> Unit): Consumer<Any?> {
    override fun accept(o: Any?) {
        if (PatchProxy.proxy(
                arrayOf(o),
                this@CCLiveStreamRedBookViewModelConsumer,
                changeQuickRedirect,
                false,
                15665,
                arrayOf<Class<*>>(Any::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        // Nullable values are forwarded to the lambda without any check.
        function.invoke(o)
    }

    companion object {
        /**
         * Because this field is static, one assignment changes how every instance behaves.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
