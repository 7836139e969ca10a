/*
 * Serves one paged list that shows a user's comic watch history, favorites or likes, chosen by
 * fetchMode, plus a separate recommendation list for when that list is short. The base feed view
 * model calls getMaxValue to start over, which clears every paging cursor. It then calls
 * fetchFromRepoImpl, which sends the request to one of three fetchers. Each fetcher moves its own
 * time cursor forward and posts a single GLResult into a new LiveData. The delete and unfavorite
 * helpers report back through callbacks instead of through the feed, and fetchRecommendData posts
 * to recommendListLiveData.
 */
package com.netease.gl.compfeed.comichistory.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.db.entity.LikeStreamFeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.event.ComicHistoryChangedEvent
import com.netease.gl.servicefeed.feed.model.ProtoFlag
import com.netease.gl.servicefeed.feed.proto.column.model.ComicFavoriteData
import com.netease.gl.servicefeed.feed.proto.column.model.ComicLikedData
import com.netease.gl.servicefeed.feed.proto.column.model.ComicWatchedData
import com.netease.gl.servicefeed.feed.proto.column.model.TheaterComicDramaData
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

/**
 * 漫画观看、收藏、点赞记录的数据源
 */
class ComicHistoryDataSourceViewModel(application: Application) :
        FeedDataSourceViewModel<Int>(application) {

    /**
     * Picks which source fetchFromRepoImpl queries, and whether getMinValue moves the page counter
     * forward.
     */
    sealed class FetchMode {
        object WATCHED : FetchMode()
        object FAVORITE : FetchMode()
        object LIKE : FetchMode()
    }


    companion object {
        private const val TAG = "ComicHistoryVM"
        /**
         * Page size for the watched and favorite requests; the like-stream request takes no size.
         */
        const val PAGE_SIZE = 18

        const val TAB_ALL = 0
        const val TAB_COMPLETED = 1
        const val TAB_IN_PROGRESS = 2
        /**
         * shouldShowRecommend is true only below this count, so 11 loaded items show
         * recommendations and 12 do not.
         */
        const val RECOMMEND_THRESHOLD = 12
        const val RECOMMEND_COUNT = 12 // 固定推荐条数
    }


    /**
     * Advanced only by getMinValue in WATCHED mode; reset to 0 by getMaxValue.
     */
    private var page = 0

    var tabType = TAB_ALL // 默认“全部”
    /**
     * Null asks for the first watched page; after that it holds the time cursor taken from the
     * last response.
     */
    private var watchedMaxTime: Long? = null
    var fetchMode: FetchMode = FetchMode.WATCHED // 默认展示观看记录

    private val _recommendListLiveData = MutableLiveData<List<TheaterComicDramaData>>()
    val recommendListLiveData: LiveData<List<TheaterComicDramaData>> = _recommendListLiveData

    /**
     * Cursor for the favorites request, reset to Long.MAX_VALUE on refresh and replaced by each
     * non-empty response.
     */
    private var favoriteMaxTime = Long.MAX_VALUE

    /**
     * Cursor for the like stream, replaced only when a response keeps at least one valid like.
     */
    private var likeMaxTime = Long.MAX_VALUE

    /**
     * Refresh entry point: clears all three time cursors and the page counter, so switching
     * fetchMode or tabType and then refreshing starts every source from its first page.
     */
    override fun getMaxValue(): Int {
        page = 0
        favoriteMaxTime = Long.MAX_VALUE
        likeMaxTime = Long.MAX_VALUE
        watchedMaxTime = null
        return 0
    }

    /**
     * In LIKE and FAVORITE mode the page stays the same, because those modes page by time cursor.
     * For example, two load-more calls in WATCHED mode after a refresh return 1 and then 2.
     */
    override fun getMinValue(): Int {
        if (fetchMode != FetchMode.LIKE && fetchMode != FetchMode.FAVORITE) {
            page++ // fake min value
        }
        return page
    }

    /**
     * The cursor argument is not passed on; each fetcher reads its own stored time cursor. The
     * returned LiveData gets exactly one value per call.
     */
    override fun fetchFromRepoImpl(cursor: Int): LiveData<GLResult<List<IFeed>>> {
        val dataLiveData = MutableLiveData<GLResult<List<IFeed>>>()
        val uid = RepoHelper.getUid()
        when (fetchMode) {
            FetchMode.WATCHED -> {
                fetchWatchedData(uid, dataLiveData)
            }
            FetchMode.FAVORITE -> {
                fetchFavoriteData(dataLiveData)
            }
            FetchMode.LIKE -> {
                fetchLikeData(uid, dataLiveData)
            }
        }
        return dataLiveData
    }


    private fun fetchWatchedData(uid: String, resultLiveData: MutableLiveData<GLResult<List<IFeed>>>) {
        // TAB_ALL and any unknown tab send a null status, so no completion filter is applied.
        val status = when (tabType) {
            TAB_COMPLETED -> Util.d("")
            TAB_IN_PROGRESS -> Util.d("")
            else -> null
        }
        addDispose(feedRepo.getComicReadHistoryList(watchedMaxTime, null, PAGE_SIZE, status)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    // An empty page leaves the cursor unchanged, so the next load sends the same
                    // cursor again.
                    if (it.isNotEmpty()) {
                        watchedMaxTime = it.first().updateTime // 下一页的时间游标
                    }
                    resultLiveData.value = GLResult(GLProtoResult.SUCCESS, it.map(::ComicWatchedData))
                }, {
                    LogUtil.e(Util.d(""), Util.d(""), it)
                    // On failure the list is posted as empty with UNKNOWN, so observers still get
                    // a value.
                    resultLiveData.value = GLResult(GLProtoResult.UNKNOWN, listOf())
                }))
    }


    private fun fetchLikeData(uid: String, resultLiveData: MutableLiveData<GLResult<List<IFeed>>>) {
        val currentUid = RepoHelper.getUid()
        val liveData = feedRepo.getLikeStream(uid, likeMaxTime, ProtoFlag.ObjectType.COLUMN_FEED)
        // observeForever does not need a lifecycle owner; the observer removes itself on the first
        // value, so only the first emission is handled.
        liveData.observeForever(object : Observer<GLResult<List<LikeStreamFeedEntity>>> {

            override fun onChanged(t: GLResult<List<LikeStreamFeedEntity>>?) {
                liveData.removeObserver(this)
                val specific = t?.specific ?: listOf()

                val list = mutableListOf<ComicLikedData>()
                var lastTime = 0L
                specific.forEach {
                    // Keeps only valid feeds that have a like target and that the current user has
                    // liked; other entries are dropped from the page.
                    if (!it.isInvalidFeed() && it.targetLike != null && it.isLike(currentUid)) {
                        list.add(ComicLikedData(it))
                        // Ends up holding the createTime of the last kept entry in list order,
                        // which becomes the next cursor.
                        lastTime = it.createTime
                    }
                }
                if (lastTime > 0) {
                    likeMaxTime = lastTime
                }

                // With a null result, the kept list is still posted, marked UNKNOWN.
                val result = t?.result ?: GLProtoResult.UNKNOWN
                resultLiveData.value = GLResult(result, list)
            }
        })
    }


    private fun fetchFavoriteData(resultLiveData: MutableLiveData<GLResult<List<IFeed>>>) {
        addDispose(userRepos.getColumnRepo().getMyFavColumn(
                listOf(Util.d("")), 0, favoriteMaxTime, PAGE_SIZE, true)
                .map { results ->
                    // 下一页的时间游标
                    if (results.isNotEmpty()) {
                        // A favorite with no columnFav sets the cursor to 0.
                        favoriteMaxTime = results.first().columnFav?.updateTime ?: 0
                    }

                    val items = results.map {
                        val item = ComicFavoriteData(it)
                        // Favorites that have a read-history entry also get their watch progress
                        // merged in.
                        it.readHistory?.let { watchEntity ->
                            item.mergeWatchProgress(watchEntity) // 注入观看记录
                        }
                        item
                    }
                    items
                }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    resultLiveData.value = GLResult(GLProtoResult.SUCCESS, it)
                }, {
                    // Errors are posted as SUCCESS with an empty list, so the feed sees an empty
                    // page instead of a failure.
                    resultLiveData.value = GLResult(GLProtoResult.SUCCESS, listOf())
                })
        )
    }


    fun deleteWatchHistory(columnIds: List<String>, onSuccess: () -> Unit, onError: ((Throwable?) -> Unit) = {}) {
        // With an empty id list nothing runs and neither callback is called.
        if (columnIds.isNotEmpty()) {
            addDispose(feedRepo.deleteComicReadHistoryByColumnIds(columnIds)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({
                        // The value is a count; zero deleted rows is reported as an error with a
                        // null throwable.
                        if (it > 0) {
                            // Other screens get the DELETED event with the ids before onSuccess
                            // runs.
                            EventbusUtil.post(ComicHistoryChangedEvent(ComicHistoryChangedEvent.Action.DELETED, columnIds))
                            onSuccess()
                        } else {
                            onError(null)
                        }

                    }, {
                        LogUtil.e(Util.d(""), Util.d(""), it)
                        onError(it)
                    })
            )
        }
    }

    /**
     * 取消收藏
     */
    fun batchUnfavColumn(columnIds: List<String>, onSuccess: () -> Unit, onError: ((Throwable?) -> Unit) = {}) {
        // As with deleteWatchHistory, an empty list calls no callback. On success no
        // ComicHistoryChangedEvent is posted.
        if (columnIds.isNotEmpty()) {
            addDispose(userRepos.getColumnRepo().batchUnfavColumn(columnIds, "")
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({
                        if (it.isSuccess()) {
                            onSuccess()
                        } else {
                            onError(null)
                        }
                    }, {
                        LogUtil.e(Util.d(""), Util.d(""), it)
                        onError(it)
                    })
            )
        }
    }


    /**
     * Turns one column detail into a favorite item for the callback. On error it only logs, so the
     * callback is never called.
     */
    fun loadFavoriteByColumnDetail(columnId: String, function: (ComicFavoriteData) -> Unit) {
        addDispose(userRepos.getColumnRepo()
                .loadColumnDetail(columnId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    val item = ComicFavoriteData.fromColumnDetail(it)
                    function.invoke(item)
                }, {
                    LogUtil.e(Util.d(""), Util.d(""), it)
                })
        )
    }


    /**
     * Reads the base class list; a null list counts as 0, so it is true before anything loads.
     */
    val shouldShowRecommend: Boolean
        get() = (list?.size ?: 0) < RECOMMEND_THRESHOLD // 续看列表长度小于阈值


    /**
     * Always posts to recommendListLiveData: the mapped items on a successful non-empty response,
     * otherwise an empty list. Observers can then hide the section when it is not needed or when
     * the request fails.
     */
    fun fetchRecommendData() {
        if (shouldShowRecommend) {
            addDispose(feedRepo.getTheaterComicDramaList(0, RECOMMEND_COUNT, null)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({
                        if (it.result.isSuccess() && !it.specific.isNullOrEmpty()) {
                            _recommendListLiveData.value = it.specific!!.map { TheaterComicDramaData(it) }
                        } else {
                            _recommendListLiveData.value = listOf() // EMPTY
                        }
                    }, {
                        LogUtil.e(Util.d(""), Util.d(""), it)
                        _recommendListLiveData.value = listOf() // EMPTY
                    }))
        } else {
            _recommendListLiveData.value = listOf() // EMPTY
        }
    }

}
