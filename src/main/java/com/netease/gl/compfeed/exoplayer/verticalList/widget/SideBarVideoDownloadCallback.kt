package com.netease.gl.compfeed.exoplayer.verticalList.widget

import com.netease.gl.compfeed.feed.detail.helper.FeedShareDialogHelper

class SideBarVideoDownloadCallback(
    private val sideBar: SideBarMini
) : FeedShareDialogHelper.VideoDownloadCallback {

    override fun getDownloadSize(): Long {
        return sideBar.viewModel?.videoDownloadSize ?: 0L
    }

    override fun getDownloadUrl(): String? {
        return sideBar.viewModel?.videoDownloadUrl
    }

    override fun getMediaId(): String? {
        return sideBar.viewModel?.mediaId
    }
}
