/*
 * Share-dialog delete callback that passes the deletion on to the layout's landscape bottom
 * actions.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import com.netease.gl.compfeed.feed.detail.helper.FeedShareDialogHelper

class OnDeleteCallbackImpl(private val layout: MediaPageInfoLayout) : FeedShareDialogHelper.OnDeleteCallback {
    override fun onDelete() {
        layout.getLandscapeBottomActions().onDeleteFeed()
    }
}
