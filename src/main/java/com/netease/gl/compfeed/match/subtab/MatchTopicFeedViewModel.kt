package com.netease.gl.compfeed.match.subtab

import android.app.Application
import com.netease.gl.compfeed.feed.list.sub.cbg.CbgFeedViewModel
import com.netease.gl.service.base.proto.model.FeedOrderEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

/**
 * 赛事话题动态列表：话题动态同 [CbgFeedViewModel]，刷新时把 [topPlacedFeedIds] 中的动态排在最前（排序头之后）。
 */
class MatchTopicFeedViewModel(application: Application) : CbgFeedViewModel(application) {

    val topPlacedFeedIds = ArrayList<String>()

    override fun hookAfterFetchData(list: MutableList<IFeed?>?, isRefresh: Boolean): MutableList<IFeed?>? {
        val result = super.hookAfterFetchData(list, isRefresh)
        if (!isRefresh || result == null || topPlacedFeedIds.isEmpty()) {
            return result
        }
        val placed = topPlacedFeedIds.mapNotNull { id -> result.firstOrNull { (it as? FeedEntity)?.id == id } }
        if (placed.isEmpty()) {
            return result
        }
        result.removeAll(placed)
        val headerCount = result.takeWhile { it is FeedOrderEntity }.size
        result.addAll(headerCount, placed)
        return result
    }
}
