/*
 * Wraps a blocking repository lookup of ranking item info for one item id as a Callable; it yields
 * null when no game creation repository is available.
 */
package com.netease.gl.compfeed.feed.post.util

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo

import java.util.concurrent.Callable

class RankingItemInfoCallable(private val itemId: String) : Callable<SquareRankingItemInfo> {

    override fun call(): SquareRankingItemInfo? {
        return RepoHelper.getGameCreationRepo()?.getRankingItemInfoBlock(itemId)
    }

}
