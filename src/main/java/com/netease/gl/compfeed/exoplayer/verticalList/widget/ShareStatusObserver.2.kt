/*
 * Keeps the repost count text in step with each observed feed entity update.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context

import androidx.lifecycle.Observer

import com.netease.gl.compfeed.R
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

class ShareStatusObserver(val sideBar: SideBar, val context: Context?) : Observer<FeedEntity> {

    override fun onChanged(feedEntity: FeedEntity?) {
        // A null entity counts as zero, which shows the share label instead of a number. With no
        // context the text becomes empty.
        val displayRepostCount = feedEntity?.displayRepostCount ?: 0;
        if (displayRepostCount == 0) {
            sideBar.binding.textViewRepostCount.text = context?.getString(R.string.share) ?: ""
        } else {
            sideBar.binding.textViewRepostCount.text = sideBar.formatCount(
                displayRepostCount
            )
        }
    }
}
