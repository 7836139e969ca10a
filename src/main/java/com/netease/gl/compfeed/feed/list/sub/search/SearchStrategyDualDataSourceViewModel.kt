/*
 * Strategy search view model whose only change from its parent is passing fetched entities through
 * the dual-style filter and type mapping before the feed SDK turns them into IFeed items.
 */
package com.netease.gl.compfeed.feed.list.sub.search

import android.app.Application
import com.netease.gl.compfeed.circle2025.DualStyleUtils
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

class SearchStrategyDualDataSourceViewModel(application: Application) : SearchStrategyDataSourceViewModel(application) {

    override fun processFetchedFeedList(feedList: List<FeedEntity>): MutableList<IFeed> {
        return Sdks.serviceFeedSdk.feedUtil()
            .transFeedEntities(DualStyleUtils.filterAndTranTypeToDualFeedType(feedList))
    }

}
