/*
 * Adapts a Kotlin lambda into an RxJava Consumer. accept passes each item to the lambda and
 * discards what it returns, unless a registered PatchProxy patch handles the call instead.
 */
package com.netease.gl.compfeed.feed.detail.helper

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ConsumerWrapper(private val function: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(obj: Any?) {
        if (!PatchProxy.proxy(arrayOf(obj), this, changeQuickRedirect, false, 38955, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
            this.function.invoke(obj)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
