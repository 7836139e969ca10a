/*
 * Adapts a one-argument Kotlin lambda to RxJava's Consumer; accept skips the lambda when
 * PatchProxy reports the call as supported, and otherwise calls it and discards its return value.
 */
package com.netease.gl.compfeed.match.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ConsumerWrapper(private val function: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(t: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 65631,
                        arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
            return
        }
        function.invoke(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
