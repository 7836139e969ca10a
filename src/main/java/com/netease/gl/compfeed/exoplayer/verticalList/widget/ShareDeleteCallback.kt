/*
 * Forwards the share dialog's delete action to the side bar's onDeleteFeed.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import com.netease.gl.compfeed.feed.detail.helper.FeedShareDialogHelper

class ShareDeleteCallback(
    private val sideBar: SideBarMini
): FeedShareDialogHelper.OnDeleteCallback {

    override fun onDelete() {
        sideBar.onDeleteFeed()
    }
}
