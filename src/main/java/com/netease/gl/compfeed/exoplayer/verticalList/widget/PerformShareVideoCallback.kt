package com.netease.gl.compfeed.exoplayer.verticalList.widget

import com.netease.gl.compfeed.feed.detail.helper.FeedShareDialogHelper

class PerformShareVideoCallback(private val sideBar: SideBar) : FeedShareDialogHelper.VideoDownloadCallback {
    override val downloadUrl: String?
        get() = sideBar.viewModel?.videoDownloadUrl

    override val mediaId: String?
        get() = sideBar.viewModel?.mediaId

    override val downloadSize: Long
        get() = sideBar.viewModel?.videoDownloadSize ?: 0L
}
