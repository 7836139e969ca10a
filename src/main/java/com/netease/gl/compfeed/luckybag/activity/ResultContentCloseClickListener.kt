/*
 * Unlike the grab listeners, it opens no URL and logs nothing to LuckBagLogHelper; it only tracks
 * the view click before closing.
 */
package com.netease.gl.compfeed.luckybag.activity

import android.view.View
import tracking.ViewClickTracker

/**
 * 点击后关闭页面
 */
class ResultContentCloseClickListener(private val activity: LuckBagActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        ViewClickTracker.trackClick(v)
        activity.close()
    }
}
