/*
 * Adapts a Kotlin function to an RxJava Consumer so it can be passed where a Consumer is expected.
 * Each accepted item, null included, goes straight to the function once the patch check lets the
 * call through.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(t: Any?) {
        // Skip when a Robust patch handles this call
        if (PatchProxy.proxy(
                arrayOf<Any?>(t),
                this,
                changeQuickRedirect,
                false,
                35321,
                arrayOf<Class<*>>(Any::class.java),
                Void.TYPE
            ).isSupported
        ) return
        function.invoke(t)
    }

    companion object {
        /**
         * Null unless a Robust patch assigns it; then accept forwards items unchanged.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
