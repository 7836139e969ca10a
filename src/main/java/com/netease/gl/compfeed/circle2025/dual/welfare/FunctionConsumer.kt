/*
 * Adapts a one-argument Kotlin lambda to RxJava's Consumer. The lambda is skipped whenever
 * PatchProxy reports the call as supported.
 */
package com.netease.gl.compfeed.circle2025.dual.welfare

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (Any?) -> Any?) : Consumer<Any?> {

    override fun accept(t: Any?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 22433, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
            // Whatever the lambda returns is dropped.
            function.invoke(t)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
