/*
 * Shows one search result card that lists user entries in a nested vertical list, keeps their
 * follow state current, and reports exposure and click events. The constructor builds the adapter,
 * and init wires follow updates and the keyword into it. findViews attaches that adapter and the
 * title and "more" click handlers. onBindViewHolder refills the shared cardInfo, hides the card
 * when there is no data, and trims the list to MAX_SHOW_COUNT. The click and exposure logs later
 * read cardInfo, so they describe whatever the last bind stored.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.compfeed.search.adapter.TalentCardSearchUserAdapter
import com.netease.gl.compfeed.search.event.ChangeSearchIndexEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable
import com.netease.gl.service.base.viewmodel.GodlikeViewModel
import com.netease.gl.servicesearch.bean.SearchCompositeTalentCardEntity
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.serviceuser.bean.follow.FollowInfo
import com.netease.xcrash.Util

class SearchCompositeTalentCardViewHolder(
    viewParent: ViewGroup,
    val lifecycleOwner: LifecycleOwner,
    val viewModel: GodlikeViewModel,
    mySelfUid: String,
    val getSearchKeywordable: GetSearchKeywordable,
    val fragment: GLFragment
) : SearchCompositeMultiCardViewHolder<SearchCompositeTalentCardEntity>(viewParent), CardLogFeed {

    private val searchUserAdapter = TalentCardSearchUserAdapter(
        context,
        lifecycleOwner,
        viewModel,
        mySelfUid,
        fragment
    )


    init {
        // Only a false emission triggers a reload; any other value leaves the adapter's follow
        // state unchanged.
        viewModel.followedUpdate.observe(fragment, Observer { dataChanged ->
            // re-read the followed list and push it into the adapter
            if (dataChanged == false) {
                (fragment as GLFragment).defaultViewModel.followRepo.followed.observe(fragment, Observer {
                    // A new list is built on every emission, so the adapter never holds the
                    // LiveData's own list, and a null value becomes an empty list.
                    val followInfoNew = mutableListOf<FollowInfo>()
                    it?.let {
                        followInfoNew.addAll(it)
                    }
                    searchUserAdapter.setFollowInfo(followInfoNew)
                    searchUserAdapter.notifyDataSetChanged()
                })
            }
        })
        // The keyword is read once here, while onBindViewHolder rereads it on each bind for
        // cardInfo, so the two can differ after the user searches again.
        searchUserAdapter.setSearchKeywoard(getSearchKeywordable.searchKeyword)
        searchUserAdapter.setNeedDelayLog(true)
        searchUserAdapter.setNeedInnerLog(true)
    }

    override fun findViews() {
        super.findViews()
        // This comes after super.findViews() because the binding's views must already be set up
        // before the adapter is attached.
        itemSearchCompositeMultiCardBinding.rvCards.adapter = searchUserAdapter
        itemSearchCompositeMultiCardBinding.rvCards.layoutManager = LinearLayoutManager(context)

        // The title and the "more" label share one action: post a ChangeSearchIndexEvent with the
        // keyword, then log the click with the page id and the current cardInfo text.
        itemSearchCompositeMultiCardBinding.tvTitle.setOnClickListener() {
            val keyword = Util.d("")
            EventbusUtil.post(ChangeSearchIndexEvent(keyword))
            SearchLogHelper.clkSearchCardTab(
                PageUtils.findPageId(fragment),
                keyword,
                Util.d(""),
                cardInfo.toString()
            )
        }
        itemSearchCompositeMultiCardBinding.tvMore.setOnClickListener() {
            val keyword = Util.d("")
            EventbusUtil.post(ChangeSearchIndexEvent(keyword))
            SearchLogHelper.clkSearchCardTab(
                PageUtils.findPageId(fragment),
                keyword,
                Util.d(""),
                cardInfo.toString()
            )
        }
    }

    /**
     * The card-level exposure goes first, then each visible child that is a CardLogFeed logs
     * itself.
     */
    override fun logExposure() {
        SearchLogHelper.expSearchCardSet(
            PageUtils.findPageId(fragment),
            cardInfo.toString()
        )
        mBindData?.let { bindData ->
            val count = bindData.data.size
            // The loop runs over the full entity size, not the trimmed list. With 5 entries,
            // positions 0 to 4 are queried, but only 0 and 1 can have holders, so the rest return
            // null and are skipped.
            for (i in 0 until count) {
                val it = itemSearchCompositeMultiCardBinding.rvCards.findViewHolderForAdapterPosition(i)
                if (it != null && it is CardLogFeed) {
                    if (it.isVailLogUnit()) {
                        it.logExposure()
                    }
                }
            }
        }
    }

    override fun isVailLogUnit(): Boolean {
        // Whether the card counts as a loggable unit depends only on its root itemView.
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    override fun logConsume(param: Long) {
        // do nothing
    }

    override fun logFeedLogInfo(): FeedLogInfo? {
        return null
    }


    override fun onBindViewHolder(entity: SearchCompositeTalentCardEntity?, list: MutableList<Any?>?) {
        super.onBindViewHolder(entity, list)
        // cardInfo is rewritten on every bind so that a reused holder never keeps the previous
        // result's number or keywords.
        cardInfo.keywords = getSearchKeywordable.searchKeyword
        cardInfo.type = 3
        cardInfo.number = 0
        // For null or empty data the card collapses and returns early. tvMore and the adapter keep
        // their old state but are hidden with the card.
        if (entity == null || entity.data.isNullOrEmpty()) {
            itemView.visibility = View.GONE
            return
        } else {
            cardInfo.number = entity.data.size
            itemView.visibility = View.VISIBLE
        }
        setTitle(getSearchKeywordable.searchKeyword, Util.d(""), Util.d(""))
        var data = entity.data
        // With 3 entries, tvMore is shown and only indices 0 and 1 reach the adapter, while
        // cardInfo.number still records 3. With 2 entries, tvMore is hidden.
        if (data.size > MAX_SHOW_COUNT) {
            itemSearchCompositeMultiCardBinding.tvMore.visibility = View.VISIBLE
            data = data.filterIndexed { index, _ ->
                index < MAX_SHOW_COUNT
            }
        } else {
            itemSearchCompositeMultiCardBinding.tvMore.visibility = View.GONE
        }
        searchUserAdapter.setData(data)
    }


    companion object {
        private const val MAX_SHOW_COUNT = 2
    }
}
