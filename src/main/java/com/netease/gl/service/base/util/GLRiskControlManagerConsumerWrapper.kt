/*
 * Adapts a Kotlin lambda into an RxJava Consumer so it can be passed where Rx expects one. Each
 * accept call first lets the Robust patch hook take over, and the lambda runs only when no patch
 * handles the call.
 */
package com.netease.gl.service.base.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class GLRiskControlManagerConsumerWrapper internal constructor(
    private val function: (Any?) -> Unit
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 91941, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) return
        function.invoke(value)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
