/*
 * Adapts a Kotlin lambda into an RxJava Function. The apply method returns the lambda's result for
 * the given value unless the Robust patch hook answers first.
 */
package com.netease.gl.service.base.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

class GLRiskControlManagerFunctionWrapper internal constructor(
    private val function: (Any?) -> Any?
) : Function<Any?, Any?> {
    override fun apply(value: Any): Any? {
        val patchProxyResult = PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 91942, arrayOf<Class<*>>(Any::class.java), Any::class.java)
        // A patched result is returned as it is, even when it is null, and the lambda is not
        // called.
        if (patchProxyResult.isSupported) return patchProxyResult.result
        return function.invoke(value)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
