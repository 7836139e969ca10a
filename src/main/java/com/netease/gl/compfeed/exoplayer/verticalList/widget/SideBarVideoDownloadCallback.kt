/*
 * Supplies video download details from the side bar's view model: size, best play URL and token
 * id. Without a view model these are 0, null and null.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import com.netease.gl.compfeed.feed.detail.helper.FeedShareDialogHelper

class SideBarVideoDownloadCallback(
    private val sideBar: SideBarMini
) : FeedShareDialogHelper.VideoDownloadCallback {

    override fun getDownloadSize(): Long {
        return sideBar.viewModel?.videoSize ?: 0L
    }

    override fun getDownloadUrl(): String? {
        return sideBar.viewModel?.bestPlayUrl
    }

    override fun getMediaId(): String? {
        return sideBar.viewModel?.videoTokenId
    }
}
