/*
 * Adapts a Kotlin one-argument lambda to an RxJava Consumer, so each accepted value is passed to
 * the lambda. If PatchProxy reports that a hot patch handled the call, the lambda is skipped.
 */
package com.netease.gl.compfeed.feed.imagerviewer.page

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import kotlin.jvm.functions.Function1

internal class FeedImagesConsumerAdapter(private val func: Function1<Any?, Unit>) : Consumer<Any?> {
    override fun accept(value: Any?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(value),this, changeQuickRedirect, false, 39652, arrayOf<Class<*>>(Any::class.java),Void.TYPE).isSupported){
            func.invoke(value)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
