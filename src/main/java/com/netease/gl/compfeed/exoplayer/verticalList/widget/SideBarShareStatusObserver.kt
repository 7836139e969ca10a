/*
 * Labels the share button from an observed feed, showing the repost count or the plain share text
 * when there are none.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

/**
 * 分享按钮，根据最新分享数设置提示文案
 */
class SideBarShareStatusObserver(private val bar: SideBar,
                                 private val context: Context?) :
    Observer<FeedEntity?> {


    override fun onChanged(feed: FeedEntity?) {
        // A null feed counts as zero reposts, so it also shows the share text.
        val displayRepostCount = feed?.displayRepostCount ?: 0
        if (displayRepostCount == 0) {
            // Without a context the label is set to empty.
            bar.binding.textViewRepostCount.setText(context?.getString(R.string.share) ?: "")
        } else {
            bar.binding.textViewRepostCount.setText(bar.formatCount(displayRepostCount))
        }
    }
}
