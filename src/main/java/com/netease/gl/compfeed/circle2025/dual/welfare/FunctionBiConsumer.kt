/*
 * Adapts a two-argument Kotlin lambda to RxJava's BiConsumer. Each call goes to PatchProxy first,
 * and the lambda runs only when PatchProxy does not report the call as supported.
 */
package com.netease.gl.compfeed.circle2025.dual.welfare

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.BiConsumer

class FunctionBiConsumer(private val function: (Any?, Any?) -> Any?) : BiConsumer<Any?, Any?> {

    override fun accept(v1: Any?, v2: Any?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(v1, v2), this, changeQuickRedirect, false, 22431, arrayOf<Class<*>>(Any::class.java, Any::class.java), Void.TYPE).isSupported) {
            // The lambda's return value is discarded, because accept returns nothing.
            function.invoke(v1, v2)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
