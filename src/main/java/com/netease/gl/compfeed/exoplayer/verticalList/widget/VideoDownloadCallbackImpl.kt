/*
 * Feeds the share dialog's video download from the side bar's view model. Without a view model,
 * the URL and media id are null and the size is 0.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import com.netease.gl.compfeed.feed.detail.helper.FeedShareDialogHelper

class VideoDownloadCallbackImpl(private val sideBar: SideBar) : FeedShareDialogHelper.VideoDownloadCallback {
    override fun getDownloadUrl(): String? {
        return sideBar.viewModel?.getBestPlayUrl()
    }

    override fun getDownloadSize(): Long {
        return sideBar.viewModel?.getVideoSize() ?: 0
    }

    override fun getMediaId(): String? {
        return sideBar.viewModel?.getVideoTokenId()
    }
}
