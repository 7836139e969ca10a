/*
 * Binds a search-result feed card that carries a vote widget and leaves the shared card parts to
 * FeedSearchBaseHolder. The three create methods give the base class the bottom action bar,
 * advertising view and live view from this layout's binding. Binding runs the base bind first. It
 * then does either a full bind of the highlighted text and vote widget, or a vote-only rebind when
 * payloads are present.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.search

import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemSearchFeedVoteBinding
import com.netease.gl.compfeed.feed.LogTimer
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util

class FeedSearchVoteHolder(parent: ViewGroup, glFragment: GLFragment, type: Int) : FeedSearchBaseHolder<ItemSearchFeedVoteBinding>(parent, R.layout.item_search_feed_vote, glFragment, type) {

    override fun createBottomActionHolder(): FeedSearchBaseHolder.DefaultBottomActions {
        return FeedSearchBaseHolder.DefaultBottomActions((rootBinding as ItemSearchFeedVoteBinding).bottomActions)
    }

    override fun createItemAdvertisingView(): ItemAdvertisingViewSearch {
        return (rootBinding as ItemSearchFeedVoteBinding).advertisingView
    }

    override fun createItemLiveView(): ItemLiveView {
        return (rootBinding as ItemSearchFeedVoteBinding).ccLiveView
    }

    //bind
    override fun onBindViewHolder(data: FeedEntity?, payloads: List<Any>?) {
        val key = Util.d("")
        LogTimer.start(this, key)
        // The base bind runs before the vote widget reads feedEntity, context, feedViewModel and
        // disposableList.
        super.onBindViewHolder(data, payloads)

        // With a null or empty payload list the whole card is bound, and LogTimer.end closes the
        // timing only on this path. With any payload, only the vote widget is rebound, and its
        // last argument is true instead of false.
        if (payloads.isNullOrEmpty()) {
            commonSetFeedText((rootBinding as ItemSearchFeedVoteBinding).tvContent) //set text and highlight
            //投票控件
            (rootBinding as ItemSearchFeedVoteBinding).voteView.bindData(feedEntity, glFragment, context, feedViewModel, disposableList, null, false)
            LogTimer.end(this, key)
        } else {
            (rootBinding as ItemSearchFeedVoteBinding).voteView.bindData(feedEntity, glFragment, context, feedViewModel, disposableList, null, true)
        }
    }
}
