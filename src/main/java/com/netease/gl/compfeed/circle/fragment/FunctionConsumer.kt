/*
 * Wraps a Kotlin lambda as an RxJava Consumer. Each accept call first goes through PatchProxy. The
 * lambda runs only when that proxy does not report the call as supported.
 */
package com.netease.gl.compfeed.circle.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {
    /**
     * When the proxy result's isSupported is true, the call returns early and the wrapped function
     * never sees the item.
     */
    override fun accept(it: Any?) {
        if(PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect,false, 17003, arrayOf<Class<*>>(Any::class.java),Void.TYPE).isSupported){
            return
        }
        function.invoke(it)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
