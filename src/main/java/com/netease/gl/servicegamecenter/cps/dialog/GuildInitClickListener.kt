package com.netease.gl.servicegamecenter.cps.dialog

import android.view.View

import tracking.ViewClickTracker

// Only reports the click; no other action is taken.
internal object GuildInitClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        ViewClickTracker.trackClick(view)
    }
}
