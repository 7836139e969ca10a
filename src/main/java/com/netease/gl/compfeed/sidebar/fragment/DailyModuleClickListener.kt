/*
 * Opens TopVideoListActivity for the square id last cached by the feed service when the daily
 * module is tapped, passing true as the third argument. The tap is tracked afterwards whether or
 * not a patch replaced the body.
 */
package com.netease.gl.compfeed.sidebar.fragment

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.circle.activity.TopVideoListActivity
import com.netease.gl.compfeed.component.Sdks
import tracking.ViewClickTracker

internal class DailyModuleClickListener(private val vh: GlDrawerFragment.Adapter.DailyModuleVH) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (!PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 58589, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            val squareId = Sdks.serviceFeedSdk.squareCache().lastGameSquareId
            TopVideoListActivity.start(vh.context, squareId, true)
        }
        ViewClickTracker.trackClick(v)
    }
}
