/*
 * Wraps a Kotlin lambda as an RxJava Consumer, so accept passes each value straight to the lambda
 * unless the Robust hotfix proxy claims the call first.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ComponentPreBuildGangHolderConsumer(private val function: Function1<Any?, Unit>) : Consumer<Any> {

    override fun accept(t: Any?) {
        // Robust hotfix hook: an installed patch takes over this method
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 44674,
                arrayOf(Any::class.java), Void.TYPE).isSupported) {
            return
        }
        function.invoke(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
