/*
 * Turns a no-argument callback into a click listener: every click is tracked through
 * ViewClickTracker, and only after the Robust patch check does the callback run. Tracking happens
 * before that check, so patched clicks are still counted.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.view.View
import tracking.ViewClickTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ContentClickListener4(private val clickContentListener: () -> Unit) : View.OnClickListener {

    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        // Skip when a Robust patch handles this call
        if (PatchProxy.proxy(
                arrayOf(v),
                this,
                changeQuickRedirect,
                false,
                35303,
                arrayOf(View::class.java),
                Void.TYPE
            ).isSupported
        ) return
        clickContentListener.invoke()
    }

    companion object {
        /**
         * Null unless a patch assigns it; while null, onClick goes on to invoke the callback.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
