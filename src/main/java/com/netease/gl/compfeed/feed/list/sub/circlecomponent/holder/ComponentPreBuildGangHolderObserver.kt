/*
 * Wraps a Kotlin lambda as an androidx LiveData Observer, so each onChanged passes the new value,
 * null included, straight to the lambda unless the hotfix proxy takes the call.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ComponentPreBuildGangHolderObserver(private val function: Function1<Any?, Unit>) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        // Robust hotfix hook: an installed patch takes over this method
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 44673,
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
