/*
 * Feeds paged game-detail items from the repository, whose query uses a default user id and pinned
 * feed ids that callers must set through the two setters before a fetch. Pinned FeedEntity items
 * in each batch are flagged as top feeds, and repeated UserFeedsEntity ids are then dropped.
 */
package com.netease.gl.compfeed.game.game.viewModel

import android.app.Application
import androidx.lifecycle.LiveData
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

/**
 * 游戏详情页信息流2.0此ViewModel不负责页面数据的加载，只负责返回分页逻辑流的数据
 */
class GameDetailV2FeedViewModel(application: Application) : FeedDataSourceViewModel<Long>(
    application
) {

    private var defaultFeedUid = ""
    private var topFeedIdList = arrayListOf<String>()
    /**
     * The paging key passed in is ignored; each fetch runs the same query built from the two
     * fields above.
     */
    override fun fetchFromRepoImpl(value: Long?): LiveData<GLResult<List<IFeed>>>? {
        return feedRepo?.queryGameDetailFeeds(defaultFeedUid, topFeedIdList) as LiveData<GLResult<List<IFeed>>>?
    }

    override fun getMaxValue(): Long? {
        return 0L
    }

    override fun getMinValue(): Long? {
        return 0L
    }

    override fun hookCurrentFetchData(
        data: MutableList<IFeed>?,
        forward: Boolean
    ): MutableList<IFeed> {
        data?.forEach {
            if (it is FeedEntity) {
                if (topFeedIdList.contains(it.id)) {
                    it.gameDetailTopFeed = true
                }
            }
        }
        return super.hookCurrentFetchData(data, forward)
    }

    override fun hookAfterFetchData(
        data: MutableList<IFeed>?,
        forward: Boolean
    ): MutableList<IFeed>? {
        val feedIds = HashSet<Any>()
        val repeatFeeds = ArrayList<UserFeedsEntity>()
        data?.forEach {
            if (it is FeedEntity) {
                // add returns false for an id already seen, so for ids [a, b, a] only the third
                // item is collected, and only if it is a UserFeedsEntity.
                if (feedIds.add(it.id).not()) {
                    if (it is UserFeedsEntity) {
                        repeatFeeds.add(it)
                    }
                }
            }
        }

        // Removal waits until the scan ends so the list is not changed while it is being iterated.
        repeatFeeds.forEach {
            data?.remove(it as IFeed)
        }

        return super.hookAfterFetchData(data, forward)
    }

    fun setTopFeedId(topFeedId: String) {
        // Appends rather than replaces, so repeated calls accumulate ids, duplicates included.
        topFeedIdList.addAll(topFeedId.split(Util.d("")))

    }

    fun setDefaultFeedUid(defaultFeedUid: String) {
        this.defaultFeedUid = defaultFeedUid
    }

}
