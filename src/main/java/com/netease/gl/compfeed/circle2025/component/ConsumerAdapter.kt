/*
 * Adapts a Kotlin function to RxJava's Consumer, so a one-argument lambda can be passed wherever a
 * Consumer is expected.
 */
package com.netease.gl.compfeed.circle2025.component

import io.reactivex.functions.Consumer

class ConsumerAdapter(private val function: (t: Any?) -> Any?): Consumer<Any?> {

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * Unless the patch hook reports the call as handled, each value is forwarded to the function
     * and its return value is discarded.
     */
    override fun accept(t: Any?) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(t), this, com.netease.gl.compfeed.circle2025.component.ConsumerAdapter.Companion.changeQuickRedirect, false, 20000, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
            return;
        }
        function.invoke(t)
    }
}
