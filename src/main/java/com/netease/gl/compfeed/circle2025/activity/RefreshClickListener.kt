/*
 * Handles a tap that records the click with ViewClickTracker and then calls the activity's
 * refresh, unless a loaded patch takes over the click.
 */
package com.netease.gl.compfeed.circle2025.activity

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import tracking.ViewClickTracker

class RefreshClickListener (private val activity: PlayEssentialV2WelfareFloatActivity) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        ViewClickTracker.trackClick(view)
        // Each tap calls refresh once, because repeated taps are not filtered here.
        if (!PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 19556, arrayOf(View::class.java), Void.TYPE).isSupported) {
            activity.refresh()
        }
    }
}
