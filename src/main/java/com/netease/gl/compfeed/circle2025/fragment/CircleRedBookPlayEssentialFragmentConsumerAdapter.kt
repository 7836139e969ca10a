/*
 * Wraps a Kotlin function as an RxJava Consumer so it can be passed where RxJava expects one.
 * accept forwards each value unchanged to that function unless a Robust patch intercepts the call
 * first.
 */
package com.netease.gl.compfeed.circle2025.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class CircleRedBookPlayEssentialFragmentConsumerAdapter internal constructor(
    private val function: (Any?) -> Unit
) : Consumer<Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(obj: Any?) {
        if (PatchProxy.proxy(arrayOf(obj), this, changeQuickRedirect, false, 22783, arrayOf(Any::class.java), Void.TYPE).isSupported) {
            return
        }
        this.function.invoke(obj)
    }
}
