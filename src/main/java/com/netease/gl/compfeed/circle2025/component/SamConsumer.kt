/*
 * Adapts a Kotlin function to the RxJava Consumer interface, so a lambda can be passed wherever a
 * Consumer is expected. Every value, null included, goes to the function unless PatchProxy handles
 * the call.
 */
package com.netease.gl.compfeed.circle2025.component

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

// 消费者适配类
class SamConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(param: Any?) {
        // The wrapped function runs synchronously on whatever thread delivers the value.
        if (!PatchProxy.proxy(arrayOf<Any?>(param), this, changeQuickRedirect, false, 20155, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
            function(param)
        }
    }
}
