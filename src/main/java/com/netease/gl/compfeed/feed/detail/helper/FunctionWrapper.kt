/*
 * Adapts a Kotlin lambda into an RxJava Function. apply returns the lambda's result, or the patch
 * result when PatchProxy reports a patch.
 */
package com.netease.gl.compfeed.feed.detail.helper

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

class FunctionWrapper(private val function: (Any?) -> Any?): Function<Any?, Any?> {
    /**
     * obj is declared non-null, so Kotlin rejects a null argument before the body runs.
     */
    override fun apply(obj: Any): Any? {
        val result = PatchProxy.proxy(arrayOf(obj), this, changeQuickRedirect, false, 38956, arrayOf<Class<*>>(Any::class.java), Any::class.java)
        return if (result.isSupported) result.result else this.function.invoke(obj)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
