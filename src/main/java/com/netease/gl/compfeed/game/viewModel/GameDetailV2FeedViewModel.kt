/*
 * Serves the game detail feed: the repository query uses the default uid and top feed ids stored
 * by the setters, so they must be set before a fetch. Fetched feeds with a top id are flagged, and
 * repeated user feeds are pruned before the base class hooks run.
 */
package com.netease.gl.compfeed.game.viewModel

import android.app.Application
import androidx.lifecycle.LiveData
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class GameDetailV2FeedViewModel(application: Application) : FeedDataSourceViewModel(application) {

    private val topFeedIdList = ArrayList<String>()
    private var defaultFeedUid = ""

    /**
     * maxValue is ignored, and the result is null when feedRepo is null.
     */
    override fun fetchFromRepoImpl(maxValue: Long?): LiveData<GLResult<List<IFeed>>>? =
            feedRepo?.queryGameDetailFeeds(defaultFeedUid, topFeedIdList)

    override fun getMaxValue(): Long? = 0L

    override fun getMinValue(): Long? = 0L

    override fun hookCurrentFetchData(source: List<IFeed>?, isRefresh: Boolean): List<IFeed> {
        source?.forEach {
            // Only FeedEntity items can be flagged; other IFeed types pass through untouched.
            if (it is FeedEntity && topFeedIdList.contains(it.id)) {
                it.gameDetailTopFeed = true
            }
        }
        return super.hookCurrentFetchData(source, isRefresh)
    }

    override fun hookAfterFetchData(source: MutableList<IFeed>?, isRefresh: Boolean): List<IFeed>? {
        val uidSet = hashSetOf<String>()
        val removeList = arrayListOf<UserFeedsEntity>()
        // Drop repeated user feeds whose id was already seen
        source?.forEach {
            // For ids a, b, a, add fails on the second a, which is removed only if it is a
            // UserFeedsEntity; the first occurrence is always kept.
            if (it is FeedEntity && !uidSet.add(it.id)) {
                if (it is UserFeedsEntity) {
                    removeList.add(it)
                }
            }
        }
        // Removal happens after the loop so the list isn't changed while it is being iterated.
        removeList.forEach { source?.remove(it) }
        return super.hookAfterFetchData(source, isRefresh)
    }

    fun setTopFeedId(id: String) {
        // Ids accumulate across calls, since the list is never cleared.
        val array = id.split(Util.d(""))
        topFeedIdList.addAll(array)
    }

    fun setDefaultFeedUid(uid: String) {
        defaultFeedUid = uid
    }
}
