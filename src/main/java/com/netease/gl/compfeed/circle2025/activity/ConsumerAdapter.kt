/*
 * Wraps a Kotlin lambda as an RxJava Consumer, so it can be passed where a Consumer<Any> is
 * required. accept forwards each item to the lambda.
 */
package com.netease.gl.compfeed.circle2025.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ConsumerAdapter(private val function: (Any) -> Unit) : Consumer<Any> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Any) {
        // If a loaded patch reports isSupported, the lambda is not invoked for this item.
        if (!PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 19570, arrayOf(Any::class.java), Void.TYPE).isSupported) {
            function.invoke(t)
        }
    }
}
