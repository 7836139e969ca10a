/*
 * Adapts a Kotlin function to the RxJava Consumer interface for the V2 fragment. Each value given
 * to accept goes straight to the function, unless a Robust patch reports the call handled first.
 */
package com.netease.gl.compfeed.circle2025.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class CircleRedBookPlayEssentialV2FragmentConsumerAdapter internal constructor(
    private val function: (Any?) -> Unit
) : Consumer<Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(obj: Any?) {
        if (PatchProxy.proxy(arrayOf(obj), this, changeQuickRedirect, false, 22854, arrayOf(Any::class.java), Void.TYPE).isSupported) {
            return
        }
        this.function.invoke(obj)
    }
}
