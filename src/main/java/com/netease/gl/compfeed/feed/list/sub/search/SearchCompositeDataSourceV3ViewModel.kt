/*
 * Search-result view model that turns fetched feed entities into dual-style feeds, tracks whether
 * a refresh stayed inside the current scope, and filters refreshed lists down to dual feeds and
 * supported view types. Refresh conversion clears refreshAllCurrentScope when an id falls outside
 * currentScopeFeedIdList, and onAllRequestComplete sets it back to true before delegating.
 * onRefreshFinish records feedStartIndex, which onFilterGameCard later shifts down by one.
 */
package com.netease.gl.compfeed.feed.list.sub.search

import android.app.Application
import com.netease.gl.compfeed.circle2025.DualStyleUtils
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.adapter.delegate.DualFeedDelegate
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

open class SearchCompositeDataSourceV3ViewModel(application: Application) : SearchCompositeDataSourceViewModel(application) {


    /**
     * Index in the unfiltered refresh result of the first dual feed, or -1 when there is none.
     */
    var feedStartIndex = 0
    var enableImmersionGameCard = true

    var supportTypeList = listOf<Int>()
    var allScope = true
        public set
    var refreshAllCurrentScope = true
        public set

    override fun transFeedEntity(feedEntities: MutableList<FeedEntity>?): MutableList<IFeed> {
        return processFetchedFeedList(feedEntities)
    }

    override fun transFeedEntityRefresh(feedEntities: MutableList<FeedEntity>?): MutableList<IFeed> {
        if (allScope) {
            // One entity outside currentScopeFeedIdList is enough to set the flag false for this
            // refresh; null or empty input leaves it unchanged.
            feedEntities?.takeIf { it.isNotEmpty() }?.forEach { feedEntity ->
                val contains = currentScopeFeedIdList.contains(feedEntity.id)
                if (!contains) {
                    refreshAllCurrentScope = false
                    return@forEach
                }
            }
        }
        return processFetchedFeedList(feedEntities)
    }

    override fun getTalentCardIndex(feeds: List<IFeed>?): Int {
        // Null input defers to the superclass; an empty list, or one starting with a
        // non-FeedEntity, gives 1, otherwise 0.
        return feeds?.let {
            if (it.size > 0) {
                val obj = it[0]
                if (obj !is FeedEntity) {
                    return 1
                }
            } else {
                return 1
            }
            return 0
        } ?: super.getTalentCardIndex(feeds)
    }

    override fun showImmersionGameCard(): Boolean {
        return enableImmersionGameCard
    }



    override fun supportJingLing(): Boolean = false
    override fun supportU5Map() = false

    override fun getSurveyCardType(): Int {
        return 19790
    }

    override fun onAllRequestComplete(helper: ChildSearchCompositeDataHelper) {
        refreshAllCurrentScope = true
        super.onAllRequestComplete(helper)
    }

    private fun processFetchedFeedList(feedList: List<FeedEntity>?): MutableList<IFeed> {
        return Sdks.serviceFeedSdk.feedUtil()
            .transFeedEntities(DualStyleUtils.filterAndTranTypeToDualFeedType(feedList))
    }

    override fun isNew(): Boolean {
        return true
    }

    fun remove(feed: IFeed) {
        dataSource.remove(feed)
    }

    override fun onRefreshFinish(result: MutableList<IFeed>?): MutableList<IFeed> {
        feedStartIndex = -1
        val newList = mutableListOf<IFeed>()
        // Example: for [supported type, unsupported, dual], the first and last are kept and
        // feedStartIndex becomes 2, an index into result rather than newList.
        result?.forEach {
            if (DualFeedDelegate.isDualFeedType(it) ||
                supportTypeList.contains(it.viewType)) {
                newList.add(it)
                if (DualFeedDelegate.isDualFeedType(it) && feedStartIndex == -1) {
                    feedStartIndex = result.indexOf(it)
                }
            }
        }
        return super.onRefreshFinish(newList)
    }

    override fun onFilterGameCard() {
        feedStartIndex--
    }
}
