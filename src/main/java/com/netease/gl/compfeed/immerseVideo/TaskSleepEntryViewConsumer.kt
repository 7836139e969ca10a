/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer, so each item the stream emits,
 * null included, is handed to that function unchanged.
 */
package com.netease.gl.compfeed.immerseVideo

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class TaskSleepEntryViewConsumer(private val function: Function1<Any?, Unit>) : Consumer<Any> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Any?) {
        if (PatchProxy.proxy(
                arrayOf(t),
                this,
                changeQuickRedirect,
                false,
                60251,
                arrayOf(Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The function gets the item exactly as received; it is neither cast nor checked.
        function.invoke(t)
    }
}
