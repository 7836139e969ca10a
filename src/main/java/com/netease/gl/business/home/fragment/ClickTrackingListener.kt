/*
 * Shared singleton click listener whose only work is reporting each click to ViewClickTracker; it
 * takes no other action on the view.
 */
package com.netease.gl.business.home.fragment

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import tracking.ViewClickTracker

internal object ClickTrackingListener: View.OnClickListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect ?= null

    override fun onClick(v: View?) {
        ViewClickTracker.trackClick(v)
    }
}
