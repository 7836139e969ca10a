/*
 * Bridges a Kotlin function of one nullable value to RxJava's Consumer for use in subscribe calls.
 * accept() passes each value straight to the function unless a Robust patch intercepts it.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ConsumerFunctionAdapter internal constructor(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(o: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(o), this, changeQuickRedirect, false, 41445, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
            return
        }
        function.invoke(o)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
