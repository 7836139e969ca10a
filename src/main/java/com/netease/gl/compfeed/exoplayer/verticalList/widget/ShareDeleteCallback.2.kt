/*
 * Forwards the share dialog's delete action to SideBar.onDeleteFeed, so deletion runs through the
 * side bar.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import com.netease.gl.compfeed.feed.detail.helper.FeedShareDialogHelper

internal class ShareDeleteCallback(private val sideBar: SideBar) : FeedShareDialogHelper.OnDeleteCallback {
    override fun onDelete() {
        sideBar.onDeleteFeed()
    }
}
