/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer. accept passes each value, including
 * null, straight to the function unless a patch handles the call.
 */
package com.netease.gl.compsetting.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: Function1<Any?, Unit>) : Consumer<Any?> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(value: Any?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 70784, arrayOf(Any::class.java), Void.TYPE).isSupported)
            function.invoke(value)
    }
}
