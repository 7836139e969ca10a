/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer, passing each item, null included,
 * straight to it.
 */
package com.netease.gl.selfv2.card.mkey

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: Function1<Any?, Unit>) : Consumer<Any?> {
    override fun accept(o: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(o),this,
                changeQuickRedirect,false,84615,
                arrayOf<Class<*>?>(Any::class.java),Void.TYPE
            ).isSupported) {
            return
        }
        // The function's result is Unit, so nothing is returned to RxJava.
        function(o)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
