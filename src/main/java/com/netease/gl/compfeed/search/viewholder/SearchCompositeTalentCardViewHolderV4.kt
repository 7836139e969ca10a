/*
 * Shows a search-result card listing at most two users from a SearchCompositeTalentCardEntity in a
 * nested RecyclerView, plus a title and a more view. Each bind fills cardInfo with the keyword,
 * type 3 and the user count, and both click logging and exposure logging read it. A null or empty
 * user list hides the whole item. The constructor links the adapter to follow updates from the
 * view model, and logExposure passes exposure down to the child holders.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.log.CardInfo
import com.netease.gl.compfeed.databinding.ItemSearchCompositeTalentCardV4Binding
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.compfeed.search.adapter.TalentCardSearchUserNoHighlightAdapter
import com.netease.gl.compfeed.search.event.ChangeSearchIndexEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable
import com.netease.gl.service.base.viewmodel.GodlikeViewModel
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicesearch.bean.SearchCompositeTalentCardEntity
import com.netease.gl.serviceuser.bean.follow.FollowInfo
import com.netease.xcrash.Util

class SearchCompositeTalentCardViewHolderV4(viewParent : ViewGroup,
                                            val lifecycleOwner: LifecycleOwner,
                                            val viewModel: GodlikeViewModel,
                                            mySelfUid : String,
                                            val getSearchKeywordable: GetSearchKeywordable,
                                            val fragment: GLFragment) :
    BaseViewHolder<SearchCompositeTalentCardEntity>(DataBindingUtil.inflate<ItemSearchCompositeTalentCardV4Binding>(LayoutInflater.from(viewParent.context), R.layout.item_search_composite_talent_card_v4, viewParent, false).root),
    CardLogFeed{

    companion object {
        /**
         * Upper limit on users shown in the card; any list longer than this is trimmed and tvMore
         * is shown.
         */
        private const val MAX_SHOW_COUNT = 2
    }

    /**
     * The superclass call created this layout with DataBindingUtil.inflate, so findBinding on
     * itemView returns that binding; the !! relies on the layout being a data binding layout.
     */
    private val binding = DataBindingUtil.findBinding<ItemSearchCompositeTalentCardV4Binding>(itemView)!!
    /**
     * Reused across binds; its toString result goes into every click and exposure log sent from
     * this holder.
     */
    private val cardInfo = CardInfo()
    internal val searchUserAdapter : TalentCardSearchUserNoHighlightAdapter
    init {
        searchUserAdapter = TalentCardSearchUserNoHighlightAdapter(context, lifecycleOwner, viewModel, mySelfUid, fragment)
        // 刷新关注人状态
        viewModel.followedUpdate.observe(fragment) {
            if (it == false) {
                fragment.getDefaultViewModel().getFollowRepo().followed.observe(fragment) { infos ->
                    val list = ArrayList<FollowInfo>()
                    if (infos != null) {
                        list.addAll(infos)
                    }
                    searchUserAdapter.followInfo = list
                    searchUserAdapter.notifyDataSetChanged()
                }
            }
        }
        // The adapter gets the keyword as it stands when the holder is constructed.
        searchUserAdapter.setSearchKeywoard(getSearchKeywordable.searchKeyword)
        searchUserAdapter.setNeedDelayLog(true)
        searchUserAdapter.setNeedInnerLog(true)
    }
    /**
     * The title and tvMore have the same click handler: it posts a ChangeSearchIndexEvent through
     * EventbusUtil and logs a card-tab click with the page id and cardInfo.
     */
    override fun findViews() {
        binding.rvCards.adapter = searchUserAdapter
        binding.rvCards.layoutManager = LinearLayoutManager(context)
        binding.tvTitle.setOnClickListener {
            val type = Util.d("")
            EventbusUtil.post(ChangeSearchIndexEvent(type))
            SearchLogHelper.clkSearchCardTab(
                PageUtils.findPageId(fragment),
                type,
                Util.d(""),
                cardInfo.toString()
            )
        }
        binding.tvMore.setOnClickListener {
            val type = Util.d("")
            EventbusUtil.post(ChangeSearchIndexEvent(type))
            SearchLogHelper.clkSearchCardTab(
                PageUtils.findPageId(fragment),
                type,
                Util.d(""),
                cardInfo.toString()
            )
        }
    }

    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    /**
     * Logs the card once, then asks each child row to log its own exposure.
     */
    override fun logExposure() {
        SearchLogHelper.expSearchCardSet(
            PageUtils.findPageId(fragment),
            cardInfo.toString()
        )
        var i = 0
        // The count comes from the full bound list, not the trimmed one. With 5 users only
        // positions 0 and 1 have holders, so positions 2 to 4 return null and fail the CardLogFeed
        // check. Rows scrolled off screen also return null.
        val count = (mBindData as? SearchCompositeTalentCardEntity)?.data?.size ?: 0
        while (i < count) {
            val holder = binding.rvCards.findViewHolderForAdapterPosition(i)
            if (holder is CardLogFeed) {
                // Each child decides from its own on-screen state whether its exposure counts.
                holder.takeIf { it.isVailLogUnit() }?.logExposure()
            }
            i++
        }
    }

    /**
     * This card records no consume time, and logFeedLogInfo supplies no FeedLogInfo.
     */
    override fun logConsume(time: Long) {

    }

    override fun logFeedLogInfo(): FeedLogInfo? {
        return null
    }

    override fun onBindViewHolder(data: SearchCompositeTalentCardEntity?, payloads: List<Any>?) {
        cardInfo.keywords = getSearchKeywordable.searchKeyword
        cardInfo.type = 3
        // The count is reset to zero so a bind with no data does not carry over the previous
        // card's number.
        cardInfo.number = 0
        val isVaildData = data != null && data.data != null && data.data!!.isNotEmpty()
        if (isVaildData) {
            cardInfo.number = data!!.data!!.size
            itemView.visibility = View.VISIBLE
            binding.tvTitle.text = getSearchKeywordable.searchKeyword + Util.d("")
            val userList = data.data
            // Elvis binds tighter than >, so the test is (size or 0) > 2. With 3 users, tvMore
            // shows and the adapter gets indices 0 and 1. With 2 users, tvMore is hidden and the
            // list passes through unchanged.
            if(userList?.size ?: 0 > MAX_SHOW_COUNT) {
                binding.tvMore.visibility = View.VISIBLE
                searchUserAdapter.setData(userList!!.filterIndexed { index, _ -> index < MAX_SHOW_COUNT }
                )
            } else {
                binding.tvMore.visibility = View.GONE
                searchUserAdapter.setData(userList)
            }
        } else {
            // Only the item's visibility changes here; the title text and adapter data from the
            // previous bind stay in place.
            itemView.visibility = View.GONE
        }
    }
}
