/*
 * Adapts a Kotlin function to an RxJava Consumer: accept passes each item to the wrapped function
 * unless PatchProxy.proxy reports the call as supported.
 */
package com.netease.gl.ui.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(private val function: Function1<T, Unit>) : Consumer<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: T) {
        if (!PatchProxy.proxy(arrayOf<Any?>(t), this, FunctionConsumer.changeQuickRedirect, false, 133518, arrayOf(Any::class.java), Void.TYPE).isSupported) {
            function(t)
        }
    }
}
