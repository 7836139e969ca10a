package com.netease.gl.business.home.fragment

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import e6.ViewClickTracker

internal object ClickTrackingListener: View.OnClickListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect ?= null

    override fun onClick(v: View?) {
        ViewClickTracker.trackClick(v)
    }
}
