/*
 * Adapts a Kotlin function to an RxJava Function: apply returns the patch proxy's result when the
 * proxy reports the call as handled. Otherwise it returns whatever the wrapped function returns
 * for the same input.
 */
package com.netease.gl.selfv2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

class SelfPageHeaderV3SamFunction(private val function: Function1<Any?, Any?>) : Function<Any?, Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun apply(t: Any): Any? {
        return PatchProxy.proxy(arrayOf<Any?>(t), this, SelfPageHeaderV3SamFunction.changeQuickRedirect, false,
            84384, arrayOf<Class<*>>(Any::class.java), Any::class.java).let {
            if (it.isSupported) {
                it.result
            } else {
                function.invoke(t)
            }
        }

    }
}
