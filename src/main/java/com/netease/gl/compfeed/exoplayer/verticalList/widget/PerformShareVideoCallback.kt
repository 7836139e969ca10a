/*
 * Supplies the share dialog's video download with the URL, media id and size from the side bar's
 * view model.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import com.netease.gl.compfeed.feed.detail.helper.FeedShareDialogHelper

class PerformShareVideoCallback(private val sideBar: SideBar) : FeedShareDialogHelper.VideoDownloadCallback {
    override fun getDownloadUrl(): String? = sideBar.viewModel?.bestPlayUrl

    override fun getMediaId(): String? = sideBar.viewModel?.videoTokenId

    /**
     * Size falls back to 0 when there is no view model.
     */
    override fun getDownloadSize(): Long = sideBar.viewModel?.videoSize ?: 0L
}
