/*
 * Supplies a group's latest-comment list page by page and splices a pinned post and a bulletin
 * header into it. A refresh, signalled by a max value of Long.MAX_VALUE, first requests the
 * group's pinned posts, records the pinned-post exposure through the scroll listener and the group
 * repo, and seeds GroupTopManager before loading the comment feed. Later pages load the comment
 * feed directly from the lastMaxTime cursor. hookAfterFetchData then moves the pinned post into
 * place and prepends the bulletin. GroupTopManager is shared state that is read and written from
 * IO threads here and cleared with the view model.
 */
package com.netease.gl.compfeed.group.feed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.group.feed.entity.BulletinStickyEntity
import com.netease.gl.compfeed.group.helper.GroupTopManager
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.GroupTopExpEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class GroupLatestCommentViewModel(app: Application) : FeedDataSourceViewModel<Long>(app) {

    private var listener: GroupTopScrollListener? = null
    private var groupId: String = ""
    /**
     * Paging cursor sent with every comment request. getMaxValue resets it to Long.MAX_VALUE, and
     * each successful response with a nextRangeParam advances it.
     */
    private var lastMaxTime: Long = 0 // 动态请求参数
    private var announcement = "" // 公告
    private var announcementLink = ""
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    fun setGroupId(groupId: String) {
        this.groupId = groupId
    }

    fun setAnnouncement(announcement: String, announcementLink: String) {
        this.announcement = announcement
        this.announcementLink = announcementLink
    }

    /**
     * Returning Long.MAX_VALUE is what fetchFromRepoImpl treats as a first-page load. Resetting
     * lastMaxTime here makes that load start from the newest items.
     */
    override fun getMaxValue(): Long? {
        lastMaxTime = Long.MAX_VALUE
        return Long.MAX_VALUE
    }

    override fun getMinValue(): Long? {
        return 0
    }

    override fun fetchFromRepoImpl(maxValue: Long?): LiveData<GLResult<List<IFeed>>> {
        val resultLD = MutableLiveData<GLResult<List<IFeed>>>()

        // 1、第一页数据返回时同步拉取置顶帖
        // 2、最新数据上拉加载更多时直接拉取最新数据

        if (groupId.isEmpty()) {
            // postValue is used throughout because results also arrive on Schedulers.io threads.
            resultLD.postValue(GLResult(GLProtoResult.UNKNOWN))
            return resultLD
        }

        // Any value other than Long.MAX_VALUE is a load-more, which skips the pinned-post request
        // entirely.
        if (maxValue != Long.MAX_VALUE) {
            loadLatestCommentFeed(resultLD)
            return resultLD
        }

        // Runs on the IO thread of the pinned-post subscription, so the synchronous DAO query does
        // not touch the main thread. Exposure is saved first, while GroupTopManager still holds
        // the pinned data from before this response, because updateGroupTopExpInfo looks up top
        // times in that data.
        fun updateTopFeedData(result: GLResult<out List<IFeed>>) {
            // 1、重新拉取数据时根据曝光分处理是否对当前已保存的置顶贴做增加 top_time 操作
            tryToSaveCurrentExpFeed()

            // 2、查询本地置顶记录，有记录则保存，再初始化置顶数据
            val dao = userRepos.getGroupRepo()
            val entity = dao.queryTopExpInfoByGroupId(groupId)
            // With no stored record, the entity already cached in GroupTopManager is kept.
            if (entity != null) {
                GroupTopManager.groupTopExpEntity = entity
            }

            GroupTopManager.initTopData(result.specific)
        }

        // The comment feed is requested only from the error and completion callbacks. The first
        // page therefore reaches resultLD only after the pinned-post request ends or fails.
        compositeDisposable.add(
            feedRepo.getGroupTopFeed(groupId, lastMaxTime)
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    updateTopFeedData(result)
                }, { throwable ->
                    loadLatestCommentFeed(resultLD)
                }) {
                    loadLatestCommentFeed(resultLD)
                }
        )

        return resultLD
    }

    private fun loadLatestCommentFeed(resultLD: MutableLiveData<GLResult<List<IFeed>>>) {
        compositeDisposable.add(
            feedRepo.getGroupLatestCommentFeed(groupId, lastMaxTime)
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    if (result.isSuccess && result.specific != null) {

                        // Copied into a mutable list so later hooks can insert the pinned post and
                        // the bulletin.
                        val source = result.specific!!.feedList.toMutableList()

                        // A response without nextRangeParam keeps the previous cursor.
                        lastMaxTime = result.specific!!.nextRangeParam?.maxTime ?: lastMaxTime

                        resultLD.postValue(GLResult(result.result, source))
                    } else {
                        // A failed result, a null payload and a thrown error all post UNKNOWN
                        // without a feed list.
                        resultLD.postValue(GLResult(GLProtoResult.UNKNOWN))
                    }
                }, { throwable ->
                    throwable.printStackTrace()
                    resultLD.postValue(GLResult(GLProtoResult.UNKNOWN))
                })
        )
    }

    override fun hookAfterFetchData(source: MutableList<IFeed>?, isRefresh: Boolean): List<IFeed> {

        val list = super.hookAfterFetchData(source, isRefresh)

        fun processingTopFeedLogical() {
            // With the pinned post hidden, the page is left untouched, and any cached firstTopFeed
            // is not inserted either.
            if (!GroupTopManager.shouldShowTopFeed) return

            // 需要对置顶元数据做拦截处理
            val iterator = list.iterator()
            // Removes the pinned post from the fetched page so it is not shown twice. Only the
            // first matching FeedEntity is cached and removed.
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item !is FeedEntity) continue

                if (item.id == GroupTopManager.firstTopFeedId) {
                    GroupTopManager.firstTopFeed = item
                    iterator.remove()
                    break
                }
            }

            // 需要对置顶贴进行最终处理：首位是占位数据（viewType 19737）时放在第1位，否则放在第0位
            val topData = GroupTopManager.firstTopFeed
            if (topData != null) {
                if (list.size > 0) {
                    val firData = list[0]
                    if (firData is FeedEntity) {
                        // For example, [placeholder(19737), A, B] becomes [placeholder, top, A,
                        // B], [A, B] becomes [top, A, B], and an empty page becomes [top].
                        if (firData.viewType == 19737) {
                            list.add(1, topData)
                        } else {
                            list.add(0, topData)
                        }
                    } else {
                        list.add(0, topData)
                    }
                } else {
                    list.add(0, topData)
                }
            }
        }

        processingTopFeedLogical()

        // On refresh the bulletin takes index 0, ahead of the placeholder and the pinned post. It
        // carries the announcement and the latest sticky text when either is non-blank. Otherwise
        // it is added bare, except on an empty page.
        if (isRefresh) {
            val bulletin = BulletinStickyEntity(groupId)
            val sticky = GroupTopManager.getLatestTopContent()
            if (announcement.isNotBlank() || sticky.isNotBlank()) {
                bulletin.setBulletinData(
                    announcement,
                    announcementLink
                )
                bulletin.setLatestSticky(sticky)
                list.add(0, bulletin)
            } else {
                if (list.size > 0) {
                    list.add(0, bulletin)
                }
            }
        }

        return list
    }

    private fun tryToSaveCurrentExpFeed() {
        val increaseData =
            listener?.topExpFeeds?.entries?.firstOrNull { !GroupTopManager.firstTopFeedId.isBlank() && it.key == GroupTopManager.firstTopFeedId }
        // When the listener already tracks the first pinned post, its count is increased. If that
        // yields 0, or the post is not tracked, it is increased once more while the pinned post is
        // shown. A null listener leaves count at 0, so nothing is saved.
        var count = if (increaseData != null) listener?.increaseTopFeedCount(GroupTopManager.firstTopFeedId) ?: 0 else 0
        if (!GroupTopManager.firstTopFeedId.isBlank() && GroupTopManager.shouldShowTopFeed && count == 0) {
            count = listener?.increaseTopFeedCount(GroupTopManager.firstTopFeedId) ?: 0
        }
        val isIncrease = count >= 1
        if (isIncrease && !GroupTopManager.firstTopFeedId.isBlank()) {
            // The listener's counts are reset before persisting, so the same exposure is not
            // counted again on the next refresh.
            listener?.reset()
            updateGroupTopExpInfo(GroupTopManager.firstTopFeedId)
        }
    }

    private fun updateGroupTopExpInfo(topExpFeedId: String) {

        // Stays 0 when the post is not in GroupTopManager's pinned data.
        var topTime = 0L
        run {
            val list = GroupTopManager.getTopDataList()
            for (topData in list) {
                if (topData is FeedEntity) {
                    if (topData.id == topExpFeedId) {
                        topTime = topData.topTimeInGroup
                        break
                    }
                }
            }
        }

        // With no exposed post cached yet, a new row is inserted and cached. Otherwise the row for
        // groupId is updated, and the same values are copied into the cached entity so it matches
        // the database.
        if (GroupTopManager.groupTopExpEntity.expFeedId.isNullOrBlank()) {
            val dataEntity = GroupTopExpEntity()
            dataEntity.groupId = groupId
            dataEntity.expFeedId = topExpFeedId
            dataEntity.topTime = topTime
            userRepos.getGroupRepo().insertGroupTopExp(dataEntity)
            GroupTopManager.groupTopExpEntity = dataEntity
        } else {
            userRepos.getGroupRepo().updateGroupTopExpInfo(groupId, topExpFeedId, topTime)
            GroupTopManager.groupTopExpEntity.groupId = groupId
            GroupTopManager.groupTopExpEntity.expFeedId = topExpFeedId
            GroupTopManager.groupTopExpEntity.topTime = topTime
        }
    }

    fun setGroupTopListener(listener: GroupTopScrollListener) {
        this.listener = listener
    }

    fun updateTopExpInfoIfNeed() {
        // The map is read on the caller's thread; scanning it and writing to the database run on
        // the databaseIO executor.
        val topFeedList = listener?.topExpFeeds ?: emptyMap()
        if (topFeedList.isNotEmpty()) {
            executors.databaseIO().execute {
                // 只取第一个满足条件的置顶贴
                var expFeedId = ""
                for ((key, value) in topFeedList) {
                    // The first entry with a count of at least 1 wins, and its key is not compared
                    // with firstTopFeedId. firstTopFeedId and shouldShowTopFeed are read when the
                    // task runs, not when it is queued.
                    if (GroupTopManager.firstTopFeedId.isNotBlank() && value >= 1) {
                        if (GroupTopManager.shouldShowTopFeed) {
                            expFeedId = key
                            break
                        }
                    }
                }
                if (expFeedId.isNotBlank()) {
                    updateGroupTopExpInfo(expFeedId)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Resets the shared pinned-post state this view model filled. Disposing afterwards stops
        // pending requests from posting to resultLD.
        GroupTopManager.clear()
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }
}
