/*
 * Adapts a Kotlin lambda to an RxJava Consumer, passing each accepted value, possibly null,
 * straight to the lambda unless an installed patch takes over.
 */
package com.netease.gl.compfeed.circle2025.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class GameStatusConsumer(private val function: (view: Any?) -> Unit) : Consumer<Any?> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(view: Any?) {
        if (!PatchProxy.proxy(
                arrayOf(view),
                this,
                changeQuickRedirect,
                false,
                23538,
                arrayOf<Class<*>>(Any::class.java),
                Void.TYPE
            ).isSupported)
        {
            // Runs only on the unpatched path; an exception from the lambda propagates out of
            // accept.
            function(view)
        }
    }
}
