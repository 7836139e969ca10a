/*
 * Shows a text-only search result row: the base holder inflates item_search_feed_text and gets
 * this layout's bottom action bar, live view and advertising view through the three create
 * overrides. Binding runs the base logic first, then writes the feed text into tvContent.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.search

import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemSearchFeedTextBinding
import com.netease.gl.compfeed.feed.LogTimer
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util

/**
 * 文字
 */
class FeedSearchTextHolder(parent: ViewGroup,
                           glFragment: GLFragment,
                           type: Int
) : FeedSearchBaseHolder<ItemSearchFeedTextBinding>(parent, R.layout.item_search_feed_text, glFragment, type = type) {



    override fun createBottomActionHolder(): BottomActions {
        with(rootBinding as ItemSearchFeedTextBinding) {
            return FeedSearchBaseHolder.DefaultBottomActions(this.bottomActions)
        }
    }

    override fun createItemLiveView(): ItemLiveView {
        with(rootBinding as ItemSearchFeedTextBinding) {
            return this.ccLiveView
        }
    }

    override fun createItemAdvertisingView(): ItemAdvertisingViewSearch {
        with(rootBinding as ItemSearchFeedTextBinding) {
            return this.advertisingView
        }
    }

    /**
     * The base bind runs before the feed text is set, and every call runs to the end, so the
     * LogTimer start and end calls always pair on the same tag.
     */
    override fun onBindViewHolder(data: FeedEntity?, payloads: List<Any>?) {
        val logTag = Util.d("")
        LogTimer.start(this, logTag)
        super.onBindViewHolder(data, payloads)
        with(rootBinding as ItemSearchFeedTextBinding) {
            commonSetFeedText(tvContent)
        }
        LogTimer.end(this, logTag)
    }
}
