/*
 * Expands the drawer list when tapped by calling adapter.setExpand(true).
 */
package com.netease.gl.compfeed.sidebar.fragment

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import tracking.ViewClickTracker

internal class ExpandClickListener(private val adapter: GlDrawerFragment.Adapter) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (!PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 58600, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            // The value is fixed at true, so this listener never collapses the list. The tap is
            // tracked after the adapter call.
            val isExpand: Boolean = true
            adapter.setExpand(isExpand)
        }
        ViewClickTracker.trackClick(v)
    }
}
