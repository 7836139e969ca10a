package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

internal class CommentStatusObserver(
    private val sideBar: SideBar,
    private val context: Context?,
) : Observer<FeedEntity?> {

    override fun onChanged(entity: FeedEntity?) {
        val count = entity?.commentCount ?: 0
        if (count == 0) {
            sideBar.binding.textViewCommentCount.text = context?.getString(R.string.comment) ?: ""
        } else {
            sideBar.binding.textViewCommentCount.text = sideBar.formatCount(count)
        }
    }
}
