/*
 * Wraps a Kotlin lambda as an RxJava Function for operators such as map, so apply returns whatever
 * the lambda returns for the input.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

class ComponentPreBuildGangHolderFunction(private val function: Function1<Any, Any>) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        // Robust hotfix hook: an installed patch may supply the result
        val proxyResult = PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 44675,
                arrayOf(Any::class.java), Any::class.java)
        if (proxyResult.isSupported) {
            // The patch's result replaces the lambda's output, and the lambda is not called.
            return proxyResult.result
        }
        return function.invoke(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
