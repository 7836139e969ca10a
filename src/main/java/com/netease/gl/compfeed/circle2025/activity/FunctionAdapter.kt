/*
 * Wraps a Kotlin (Any) -> Any lambda as an RxJava Function for operators that need one. apply
 * returns the lambda's result for each input.
 */
package com.netease.gl.compfeed.circle2025.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

class FunctionAdapter(private val function: (Any) -> Any) : Function<Any, Any> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun apply(t: Any): Any {
        val patch = PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 19571, arrayOf(Any::class.java), Any::class.java)
        // When a loaded patch reports isSupported, its result is returned in place of the
        // lambda's, and the lambda does not run.
        return if (patch.isSupported) {
            patch.result
        } else {
            function.invoke(t)
        }
    }
}
