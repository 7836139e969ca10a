/*
 * Keeps the side bar's comment label in step with the observed feed. A zero count or a null feed
 * shows the plain comment caption, and any other count is shown formatted.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

class CommentStatusObserver(
    private val sideBar: SideBarMini,
    private val context: Context?
): Observer<FeedEntity?> {

    override fun onChanged(feedEntity: FeedEntity?) {
        val commentCount = feedEntity?.commentCount ?: 0
        if (commentCount == 0) {
            sideBar.binding.textViewCommentCount.text = context?.getString(R.string.comment) ?: ""
        } else {
            sideBar.binding.textViewCommentCount.text = sideBar.formatCount(commentCount)
        }
    }
}
