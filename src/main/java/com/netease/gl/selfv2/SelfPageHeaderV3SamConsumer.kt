/*
 * Adapts a Kotlin function to an RxJava Consumer: accept passes each value to the wrapped
 * function, unless the patch proxy reports the call as handled, in which case it returns without
 * calling it.
 */
package com.netease.gl.selfv2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class SelfPageHeaderV3SamConsumer(private val function: Function1<Any?, Unit>) : Consumer<Any?> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 84383, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
            return
        }
        function.invoke(t)
    }


}
