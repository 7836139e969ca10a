/*
 * Adapts a Kotlin function to the AndroidX lifecycle Observer interface for the V2 fragment. Each
 * changed value is passed on unchanged, unless a Robust patch in changeQuickRedirect handles the
 * call instead.
 */
package com.netease.gl.compfeed.circle2025.fragment

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CircleRedBookPlayEssentialV2FragmentObserverAdapter internal constructor(
    private val function: (Any?) -> Unit
) : Observer<Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(obj: Any?) {
        if (PatchProxy.proxy(arrayOf(obj), this, changeQuickRedirect, false, 22853, arrayOf(Any::class.java), Void.TYPE).isSupported) {
            return
        }
        this.function.invoke(obj)
    }
}
