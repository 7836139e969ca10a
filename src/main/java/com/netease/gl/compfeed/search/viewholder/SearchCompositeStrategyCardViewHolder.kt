/*
 * Shows a strategy card in composite search results: a nested RecyclerView that lists the card's
 * feeds through a FeedAdapter, with a title and a more link. A bind copies the entity's feeds into
 * a local list, fills the adapter, records keyword, count and type in the inherited cardInfo and
 * logs exposure; an entity that is not a strategy card or has no feeds hides the row. Tapping the
 * title or the more link posts a ChangeSearchIndexEvent and logs the click. As a CardLogFeed, the
 * card logs itself and then passes exposure and consume logging on to child holders that are also
 * CardLogFeed.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.adapter.FeedAdapter
import com.netease.gl.compfeed.feed.list.adapter.decoration.MediaListDecoration
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchCompositeFragmentV2
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.compfeed.search.event.ChangeSearchIndexEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable
import com.netease.gl.servicefeed.feed.bean.search.SearchCompositeStrategyCardEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.xcrash.Util

class SearchCompositeStrategyCardViewHolder(
    viewParent: ViewGroup, val fragment: ChildSearchCompositeFragmentV2, val getSearchKeywordable: GetSearchKeywordable
) : SearchCompositeMultiCardViewHolder(viewParent), CardLogFeed{

    /**
     * One adapter per holder, reused across binds; each bind replaces its contents.
     */
    private val feedAdapter = FeedAdapter(fragment, FeedListType.SEARCH_CARD_STRATEGY.type, null)
    /**
     * Holds the current bind's feeds; both log loops take their position bound from its size.
     */
    private val feeds = mutableListOf<IFeed>()

    override fun findViews() {
        super.findViews()
        // Every addItemDecoration call adds another decoration, so this belongs with the view
        // setup here rather than in onBindViewHolder.
        itemSearchCompositeMultiCardBinding.rvCards.addItemDecoration(
            MediaListDecoration(
                fragment.requireContext(),
                1,
                R.drawable.sh_search_composite_card_feed_list_decoration,
                0
            )
        )
        itemSearchCompositeMultiCardBinding.rvCards.adapter = feedAdapter
        itemSearchCompositeMultiCardBinding.rvCards.layoutManager = LinearLayoutManager(context)
        // The title and the more link do the same thing: post a ChangeSearchIndexEvent through
        // EventbusUtil and log the click with cardInfo as the last bind filled it.
        itemSearchCompositeMultiCardBinding.tvTitle.setOnClickListener {
            val tab = Util.d("")
            EventbusUtil.post(
                ChangeSearchIndexEvent(tab)
            )
            SearchLogHelper.clkSearchCardTab(PageUtils.findPageId(fragment), tab, Util.d(""), cardInfo.toString())
        }

        itemSearchCompositeMultiCardBinding.tvMore.setOnClickListener {
            val tab = Util.d("")
            EventbusUtil.post(
                ChangeSearchIndexEvent(tab)
            )
            SearchLogHelper.clkSearchCardTab(PageUtils.findPageId(fragment), tab, Util.d(""), cardInfo.toString())
        }
    }


    override fun onBindViewHolder(feed: IFeed?, feedExtParams: List<Any>?) {
        super.onBindViewHolder(feed, feedExtParams)
        // Only a SearchCompositeStrategyCardEntity with non-empty data is shown; in the else
        // branch feeds and cardInfo keep their values from the earlier bind.
        if (feed != null && feed is SearchCompositeStrategyCardEntity && feed.data != null && feed.data.isNotEmpty()) {
            itemSearchCompositeMultiCardBinding.root.visibility = View.VISIBLE
            setTitle(getSearchKeywordable.getSearchKeyword(), Util.d(""), Util.d(""))
            feeds.clear()
            feeds.addAll(feed.data as List<IFeed>)
            feedAdapter.replaceAllForCards(feeds.subList(0, feeds.size), FeedEmptyVH.WrapData(Util.d("")))
            itemSearchCompositeMultiCardBinding.tvMore.visibility = if (feed.isShowMore) View.VISIBLE else View.GONE

            // cardInfo is filled before the exposure log below, so that log and later clicks carry
            // this bind's keyword, the feed count (for example, 3 feeds give number 3) and type 2.
            cardInfo.keywords = getSearchKeywordable.getSearchKeyword()
            cardInfo.number = feeds.size
            cardInfo.type = 2

            // Exposure is logged here on bind and again whenever logExposure is called.
            SearchLogHelper.expSearchCardSet(PageUtils.findPageId(fragment), cardInfo.toString())
        } else {
            itemSearchCompositeMultiCardBinding.root.visibility = View.GONE
        }
    }

    /**
     * Returns null, so this holder adds no FeedLogInfo of its own; its logging goes through
     * cardInfo and the child holders.
     */
    override fun logFeedLogInfo(): FeedLogInfo? = null

    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    /**
     * Logs the card, then asks the child holders at positions 0 through feeds.size to log. The
     * safe cast skips any position where findViewHolderForAdapterPosition finds no holder or the
     * holder is not a CardLogFeed.
     */
    override fun logExposure() {
        SearchLogHelper.expSearchCardSet(PageUtils.findPageId(fragment), cardInfo.toString())
        // The try wraps the whole loop, so an exception from one child is printed and the
        // remaining children are not logged in that call.
        try {
            for (i in 0..feeds.size) {
               (itemSearchCompositeMultiCardBinding.rvCards.findViewHolderForAdapterPosition(i) as? CardLogFeed)?.logExposure()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Same walk as logExposure, with the end time passed unchanged to each child; it does not log
     * the card itself.
     */
    override fun logConsume(thisViewEndTime: Long) {
        try {
            for (i in 0..feeds.size) {
                (itemSearchCompositeMultiCardBinding.rvCards.findViewHolderForAdapterPosition(i) as? CardLogFeed)?.logConsume(thisViewEndTime)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
