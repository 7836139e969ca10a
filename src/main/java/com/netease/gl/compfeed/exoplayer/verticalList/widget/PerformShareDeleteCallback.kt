/*
 * Forwards the share dialog's delete action to the side bar's own feed-deletion handler.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import com.netease.gl.compfeed.feed.detail.helper.FeedShareDialogHelper

class PerformShareDeleteCallback(private val sideBar: SideBar) : FeedShareDialogHelper.OnDeleteCallback {
    override fun onDelete() {
        sideBar.onDeleteFeed()
    }
}
