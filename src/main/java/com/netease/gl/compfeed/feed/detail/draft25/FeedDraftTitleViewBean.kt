/*
 * Title row bean passing 1 to FeedDraftViewBean; its item id comes from the title text.
 */
package com.netease.gl.compfeed.feed.detail.draft25

import com.netease.gl.compfeed.feed.detail.adapter.FeedDraftViewBean

class FeedDraftTitleViewBean(val title: String) : FeedDraftViewBean(1) {
    override fun getItemId() = title.hashCode().toLong()
}
