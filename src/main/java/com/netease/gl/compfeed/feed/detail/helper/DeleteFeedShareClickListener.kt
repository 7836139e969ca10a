/*
 * Forwards a share-sheet delete click to an optional callback; with a null callback the click does
 * nothing.
 */
package com.netease.gl.compfeed.feed.detail.helper

import com.netease.gl.serviceshare.share.ui.ActionItem

class DeleteFeedShareClickListener(
    private val onDeleteCallback: FeedShareDialogHelper.OnDeleteCallback?
) :ActionItem.OnActionClickListener{
    override fun onClick() {
        onDeleteCallback?.onDelete()
    }

}
