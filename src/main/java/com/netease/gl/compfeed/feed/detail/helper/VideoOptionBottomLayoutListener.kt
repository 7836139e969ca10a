/*
 * Runs the optional not-interested callback when the action is tapped; if the callback is null,
 * the tap does nothing.
 */
package com.netease.gl.compfeed.feed.detail.helper

import com.netease.gl.serviceshare.share.ui.ActionItem

class VideoOptionBottomLayoutListener(private val notInterestCallback: (() -> Unit)?) : ActionItem.OnActionClickListener {
    override fun onClick() {
        notInterestCallback?.invoke()
    }
}
