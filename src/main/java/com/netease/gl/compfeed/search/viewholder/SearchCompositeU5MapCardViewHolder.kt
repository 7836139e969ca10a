/*
 * Renders a search-results card that shows a two-column grid of map entries, with at most four
 * visible, and reports the card's clicks and exposure to search logging. findViews attaches the
 * grid adapter, layout and spacing, and sets two click listeners. Each listener logs a tab click
 * and posts a ChangeSearchIndexEvent. onBindViewHolder refills the shared cardInfo, then either
 * hides the whole item or styles the title, sets the visibility of the "more" view and gives the
 * trimmed list to the adapter. logExposure reads the cardInfo left by the last bind and then
 * forwards exposure to the grid's child holders.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.compfeed.search.adapter.SearchEggMapAdapter
import com.netease.gl.compfeed.search.event.ChangeSearchIndexEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.rv.GridSpacingItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicesearch.bean.SearchCompositeU5MapEntity
import com.netease.xcrash.Util

class SearchCompositeU5MapCardViewHolder(
    viewParent: ViewGroup,
    val fragment: GLFragment,
    val getSearchKeyWordAble: GetSearchKeywordable,
) : SearchCompositeMultiCardViewHolder<SearchCompositeU5MapEntity>(viewParent), CardLogFeed {

    /**
     * One adapter serves the holder for its whole life, and each bind replaces its keyword,
     * fragment and data.
     */
    private val searchEggMapAdapter = SearchEggMapAdapter()
    /**
     * Pixel sizes are converted from dp once at construction: 16dp for the outer margins and
     * bottom padding, 9dp for the grid gap, 12dp for the arrow, and 2dp between the arrow and its
     * text.
     */
    private val marginSize = DisplayUtil.dip2px(context, 16f)
    private val spaceSize = DisplayUtil.dip2px(context, 9f)
    private val arrowSize = DisplayUtil.dip2px(context, 12f)
    private val arrowPadding = DisplayUtil.dip2px(context, 2f)

    companion object {
        // The grid shows at most this many entries, and a total above it brings up the more view;
        // for example, a total of 7 shows 4 entries plus the more view.
        private const val MAX_SHOW_COUNT = 4
    }

    override fun findViews() {
        super.findViews()
        itemSearchCompositeMultiCardBinding.rvCards.adapter = searchEggMapAdapter
        itemSearchCompositeMultiCardBinding.rvCards.layoutManager = GridLayoutManager(context, 2)
        // addItemDecoration appends rather than replaces, so this setup must run only once per
        // holder, or the gaps would stack.
        itemSearchCompositeMultiCardBinding.rvCards.addItemDecoration(GridSpacingItemDecoration(2, spaceSize, false))
        // The title and the more view act the same way: each logs the tab click with the current
        // cardInfo string and then posts an event that carries the same index value it logged.
        itemSearchCompositeMultiCardBinding.tvTitle.setOnClickListener {
            val pageId = PageUtils.findPageId(fragment)
            val cardInfo = cardInfo.toString()
            val searchIndex = Util.d("")
            SearchLogHelper.clkSearchCardTab(pageId, searchIndex, Util.d(""), cardInfo)
            EventbusUtil.post(ChangeSearchIndexEvent(searchIndex))
        }
        itemSearchCompositeMultiCardBinding.tvMore.setOnClickListener {
            val pageId = PageUtils.findPageId(fragment)
            val cardInfo = cardInfo.toString()
            val searchIndex = Util.d("")
            SearchLogHelper.clkSearchCardTab(pageId, searchIndex, Util.d(""), cardInfo)
            EventbusUtil.post(ChangeSearchIndexEvent(searchIndex))
        }
    }

    /**
     * cardInfo is reset on every bind (type 4, number 0), so a bind with no entries leaves number
     * at 0 for later exposure logs.
     */
    override fun onBindViewHolder(data: SearchCompositeU5MapEntity?, payloads: MutableList<Any?>?) {
        super.onBindViewHolder(data, payloads)
        cardInfo.keywords = getSearchKeyWordAble.getSearchKeyword()
        cardInfo.type = 4
        cardInfo.number = 0
        // Null data and a null or empty list both hide the item by setting itemView to GONE.
        if (data != null && !data.data.isNullOrEmpty()) {
            cardInfo.number = data.total
            itemView.visibility = View.VISIBLE
            itemSearchCompositeMultiCardBinding.tvTitle.text = Util.d("") + data.total + ""
            itemSearchCompositeMultiCardBinding.tvTitle.textSize = 18f
            (itemSearchCompositeMultiCardBinding.tvTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = DisplayUtil.dip2px(context, 12f)
                itemSearchCompositeMultiCardBinding.tvTitle.layoutParams = this
            }
            // The !! holds because the check above already rejected a null list.
            var list: List<U5MapEntity> = data.data!!
            // The choice is made on total, not on the list size; for example, a total of 10 with 6
            // entries in the list shows 4.
            if (data.total > MAX_SHOW_COUNT) {
                itemSearchCompositeMultiCardBinding.tvMore.visibility = View.VISIBLE
                // Keeps indices 0 to 3, the same as take(4).
                list = list.filterIndexed { index, _ -> index < MAX_SHOW_COUNT }
                // The bounds are set by hand because setCompoundDrawables uses the drawable's
                // current bounds, unlike the WithIntrinsicBounds variant; here they form a 12dp
                // square.
                val rightDrawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_right_black)
                if (rightDrawable != null) {
                    rightDrawable.setBounds(0, 0, arrowSize, arrowSize)
                    itemSearchCompositeMultiCardBinding.tvMore.compoundDrawablePadding = arrowPadding
                    itemSearchCompositeMultiCardBinding.tvMore.setCompoundDrawables(null, null, rightDrawable, null)
                }
                itemSearchCompositeMultiCardBinding.tvMore.includeFontPadding = false
            } else {
                itemSearchCompositeMultiCardBinding.tvMore.visibility = View.GONE
            }

            (itemSearchCompositeMultiCardBinding.rvCards.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                leftMargin = marginSize
                rightMargin = marginSize
                topMargin = marginSize
                itemSearchCompositeMultiCardBinding.rvCards.layoutParams = this
            }
            // The more view's visibility was set earlier in this same bind, so bottom padding is
            // added only when the grid ends the card.
            if (itemSearchCompositeMultiCardBinding.tvMore.visibility == View.GONE) {
                itemSearchCompositeMultiCardBinding.rvCards.setPadding(0, 0, 0, marginSize)
            } else {
                itemSearchCompositeMultiCardBinding.rvCards.setPadding(0, 0, 0, 0)
            }
            // The keyword and fragment are set before setDatas hands the list to the adapter.
            searchEggMapAdapter.keyword = getSearchKeyWordAble.getSearchKeyword()
            searchEggMapAdapter.fragment = fragment
            searchEggMapAdapter.setDatas(list)
        } else {
            itemView.visibility = View.GONE
        }
    }

    /**
     * 卡片、视频、图片是否需要做暴光
     */
    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    /**
     * Returns no feed info for this card.
     */
    override fun logFeedLogInfo(): FeedLogInfo? {
        return null
    }

    /**
     * Logs the card-set exposure using the cardInfo from the last bind. It then loops over the
     * full data size, which can be larger than the four entries shown.
     * findViewHolderForAdapterPosition returns null when a position has no holder, and those
     * positions are skipped. Only children that implement CardLogFeed and pass their own
     * visibility check log exposure.
     */
    override fun logExposure() {
        val pageId = PageUtils.findPageId(fragment)
        val cardInfo = cardInfo.toString()
        SearchLogHelper.expSearchCardSet(pageId, cardInfo)
        val bindData = mBindData
        if (bindData != null && bindData.data != null) {
            val itemCount = bindData.data!!.size
            for (index in 0 until itemCount) {
                val itemViewHolder = itemSearchCompositeMultiCardBinding.rvCards.findViewHolderForAdapterPosition(index)
                if (itemViewHolder != null && itemViewHolder is CardLogFeed) {
                    if (itemViewHolder.isVailLogUnit()) {
                        itemViewHolder.logExposure()
                    }
                }
            }
        }
    }

    /**
     * This card does no consume logging.
     */
    override fun logConsume(startTime: Long) {
    }

}
