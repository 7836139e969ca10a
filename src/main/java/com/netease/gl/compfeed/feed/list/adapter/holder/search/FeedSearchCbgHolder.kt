/*
 * Binds a search-result feed item that carries an equipment card, reusing the base search holder
 * and giving it the bottom-action, advertising and live views from its view binding. Each bind
 * runs the base bind first. It then rebinds only the card for a payload update, or sets the text
 * and the card for a full bind. The card opens its detail page when tapped.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.search

import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cbg.EquipCardView
import com.netease.gl.compfeed.databinding.ItemSearchFeedCbgBinding
import com.netease.gl.compfeed.feed.LogTimer
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util

class FeedSearchCbgHolder(parent: ViewGroup, glFragment: GLFragment, type: Int) :
    FeedSearchBaseHolder<ItemSearchFeedCbgBinding>(parent, R.layout.item_search_feed_cbg, glFragment, type) {

    override fun createBottomActionHolder(): FeedSearchBaseHolder.DefaultBottomActions {
        val bottomActions = (rootBinding as ItemSearchFeedCbgBinding).bottomActions
        return FeedSearchBaseHolder.DefaultBottomActions(bottomActions)
    }

    override fun createItemAdvertisingView(): ItemAdvertisingViewSearch {
        return (rootBinding as ItemSearchFeedCbgBinding).advertisingView
    }

    override fun createItemLiveView(): ItemLiveView {
        return (rootBinding as ItemSearchFeedCbgBinding).ccLiveView
    }

    override fun onBindViewHolder(data: FeedEntity?, payloads: List<Any>?) {
        // The same tag goes to both LogTimer.start and LogTimer.end, so the two calls for this
        // bind can be matched.
        val timerTag = Util.d("")
        LogTimer.start(this@FeedSearchCbgHolder, timerTag);
        super.onBindViewHolder(data, payloads)

        // Partial refresh: only the card is rebound
        if(!payloads.isNullOrEmpty()) {
            // Reads feedEntity from the base holder after super.onBindViewHolder has run, not the
            // data argument.
            this.setupCbgCard(feedEntity)
            return
        }

        val tvContent = (rootBinding as ItemSearchFeedCbgBinding).tvContent
        commonSetFeedText(tvContent)

        this.setupCbgCard(feedEntity)
        LogTimer.end(this@FeedSearchCbgHolder, timerTag);
    }

    private fun setupCbgCard(feed: FeedEntity?) {
        // A null feed hides the card, so a recycled view shows no equipment from an earlier item.
        if (feed == null) {
            (rootBinding as ItemSearchFeedCbgBinding).cbgEquipView.visibility = View.GONE
        } else {
            val cbgEquipView: EquipCardView = (rootBinding as ItemSearchFeedCbgBinding).cbgEquipView
            cbgEquipView.visibility = View.VISIBLE
            cbgEquipView.setSearchBackground(false)
            cbgEquipView.bindData(feed)
            // The listener is replaced on each bind, so the card never holds more than one.
            cbgEquipView.setOnClickListener {
                cbgEquipView.toDetailPage(cbgEquipView.context)
            }
        }
    }
}
