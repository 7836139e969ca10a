/*
 * Adapts a Kotlin lambda to java.util.function.Predicate, which is not an RxJava type. Each test
 * returns the lambda's answer unless a Robust patch supplies one.
 */
package com.netease.gl.compfeed.sidebar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.function.Predicate

internal class FunctionPredicate<T>(
        private val function: (T) -> Boolean
) : Predicate<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun test(t: T): Boolean {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 68500, arrayOf(Any::class.java), Boolean::class.java)
        return if (redirect.isSupported) {
            // The cast to Boolean throws if a patch returns null or a value of another type.
            redirect.result as Boolean
        } else {
            function.invoke(t)
        }
    }
}
