/*
 * Adapts a Kotlin three-argument lambda to RxJava's Function3 for operators such as zip; apply
 * passes its arguments to the lambda unless the Robust redirect takes the call.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import io.reactivex.functions.Function3

class Function3Wrapper<T1 : Any, T2 : Any, T3 : Any, R : Any>(private val function: (T1, T2, T3) -> R) :
    Function3<T1, T2, T3, R> {
    override fun apply(t1: T1, t2: T2, t3: T3): R {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(t1, t2, t3), this, changeQuickRedirect, false, 49402,
            arrayOf<Class<*>>(Any::class.java, Any::class.java, Any::class.java), Any::class.java
        )
        // A redirect in changeQuickRedirect that supports this method supplies the result, and the
        // lambda is then never invoked.
        if (result.isSupported) {
            return result.result as R
        }

        return function.invoke(t1, t2, t3)


    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
