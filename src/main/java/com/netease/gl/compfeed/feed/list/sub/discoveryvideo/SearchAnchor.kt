/*
 * Decides when to load the feeds of the column that follows the one being watched, and hands them
 * to onDataLoaded. The show path tracks the current column and its position. Near the end of a
 * column it fetches the column's detail to learn the next column ID, then fetches that column's
 * feeds. isPreloadingNextColumn blocks overlapping show-path requests. pendingNextColumnMap keeps
 * next IDs learned too early, preloadedNextColumnMap records delivered loads, and
 * recommendedColumnIds stops any column from being fetched twice. Every LiveData observer removes
 * itself after its first value, so each request is handled once.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.exoplayer.verticalList.VideoStreamViewModel
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity

/**
 * Feed锚点逻辑类：在当前图集即将看完时预加载下一个图集
 *
 * @param isEnable 是否启用
 */
class SearchAnchor(
    private var isEnable: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    private val videoStreamViewModel: VideoStreamViewModel?,
    private val onDataLoaded: (List<FeedEntity>) -> Unit,
    private val onNoMoreContentCallback: () -> Unit = {}
) {

    companion object {
        /**
         * Number of remaining feeds at which preloading starts: with a feed count of 10, a show
         * index of 7 or more triggers it.
         */
        private const val PRELOAD_THRESHOLD = 3
    }

    private var currentColumnId: String? = null
    private var currentColumnComplete = false
    // Maps a source column ID to the next column ID whose feeds were delivered;
    // preloadCurrentColumn skips any source found here.
    private val preloadedNextColumnMap = mutableMapOf<String, String>()
    // Next column IDs learned before their source column was finished, used once a later show
    // reports completion.
    private val pendingNextColumnMap = mutableMapOf<String, String>()
    // Every column that was current or requested as next; a false result from add stops a repeat
    // fetch.
    private val recommendedColumnIds = mutableSetOf<String>()

    // Set before a request and cleared in its callback or on an early exit, so the show path never
    // starts a second request while one is in flight.
    @Volatile
    var isPreloadingNextColumn: Boolean = false
        private set

    // 滑动检测状态
    private var lastCheckPos = -1
    private var lastCheckColId: String? = null

    /**
     * 根据当前Feed在图集中的位置判断是否预加载下一个图集
     */
    @Synchronized
    fun shouldPreloadOnShow(currentFeed: FeedEntity?): Boolean {
        if (!isEnable) return false

        val columnInfo = currentFeed?.columnInfo ?: return false
        val columnId = columnInfo.columnId ?: return false
        // Recording a newly entered column means it can never be fetched later as someone's next
        // column.
        if (currentColumnId != columnId) {
            currentColumnId = columnId
            recommendedColumnIds.add(columnId)
        }

        val showIndex = columnInfo.columnShowIndex
        val feedCount = columnInfo.columnFeedCount
        // Complete means the last feed is reached, e.g. index 10 of 10; only then may the next
        // column's feeds be loaded right away.
        currentColumnComplete = showIndex >= feedCount

        if (showIndex >= feedCount - PRELOAD_THRESHOLD) {
            if (isPreloadingNextColumn) {
                return false
            }
            preloadCurrentColumn(columnId, currentColumnComplete)
            // Returns true whenever the threshold is reached, even when preloadCurrentColumn finds
            // nothing to do.
            return true
        }
        return false
    }

    /**
     * 判断本次滑动是否应触发预加载
     */
    @Synchronized
    fun shouldPreloadOnScroll(currentFeed: FeedEntity?, position: Int): Boolean {
        if (!isEnable) return false

        val columnInfo = currentFeed?.columnInfo ?: return false
        val currentColId = columnInfo.columnId ?: return false

        // The previous state is read before it is overwritten, so each call compares against the
        // call before; starting at -1 with no column, the first call never returns true.
        val lastPos = lastCheckPos
        val lastColId = lastCheckColId
        lastCheckPos = position
        lastCheckColId = currentColId

        // 向后滑动且进入了新图集
        if (position > lastPos && !lastColId.isNullOrEmpty() && lastColId != currentColId) {
            return true
        }

        return false
    }

    /**
     * 无论当前位置，直接加载当前图集的下一个图集
     */
    @Synchronized
    fun preloadForCurrentFeed(currentFeed: FeedEntity?): Boolean {
        if (!isEnable) return false

        val columnId = currentFeed?.columnInfo?.columnId
        if (columnId.isNullOrEmpty() || videoStreamViewModel == null) {
            notifyNoMoreContent()
            return false
        }

        // Forcing the column to count as finished means the detail result leads straight to
        // loading the next feeds.
        currentColumnId = columnId
        currentColumnComplete = true
        recommendedColumnIds.add(columnId)

        val liveData = videoStreamViewModel.fetchColumnDetail(columnId) ?: run {
            notifyNoMoreContent()
            return false
        }
        // Cleared in the callback before fetchNextColumn, which then runs without the flag set.
        isPreloadingNextColumn = true

        liveData.observe(lifecycleOwner, object : Observer<ColumnDetailEntity?> {
            override fun onChanged(entity: ColumnDetailEntity?) {
                // Removing the observer first makes it one-shot, so later emissions are ignored.
                liveData.removeObserver(this)
                isPreloadingNextColumn = false

                val nextColumnId = entity?.getColumnInfo()?.id.orEmpty()
                if (nextColumnId.isEmpty()) {
                    notifyNoMoreContent()
                    return
                }

                fetchNextColumn(columnId, nextColumnId)
            }
        })

        return true
    }

    private fun preloadCurrentColumn(currentColumnId: String?, currentColumnComplete: Boolean) {
        if (currentColumnId.isNullOrEmpty() || videoStreamViewModel == null) return

        // A column whose next feeds were already delivered needs no further work.
        if (preloadedNextColumnMap.containsKey(currentColumnId)) {
            return
        }

        // 已经缓存过下一个图集ID，图集看完时直接预加载
        val cachedNextColumnId = pendingNextColumnMap[currentColumnId]
        if (cachedNextColumnId != null) {
            // With the ID cached but the column unfinished, nothing happens until a later show
            // reports completion.
            if (currentColumnComplete && !isPreloadingNextColumn) {
                isPreloadingNextColumn = true
                preloadNextColumn(currentColumnId, cachedNextColumnId)
            }
            return
        }

        // 避免重复请求当前图集详情
        if (isPreloadingNextColumn || preloadedNextColumnMap.containsKey(currentColumnId)) return
        isPreloadingNextColumn = true

        val liveData = videoStreamViewModel.fetchColumnDetail(currentColumnId) ?: run {
            isPreloadingNextColumn = false
            return
        }

        liveData.observe(lifecycleOwner, object : Observer<ColumnDetailEntity?> {
            override fun onChanged(entity: ColumnDetailEntity?) {
                liveData.removeObserver(this)
                val nextColumnId = entity?.getColumnInfo()?.id.orEmpty()
                if (nextColumnId.isEmpty()) {
                    isPreloadingNextColumn = false
                    return
                }

                // The user may have moved on while the request ran. The next feeds load only if
                // the same column is still current and finished; otherwise the ID is cached and
                // the flag freed.
                val latestColumnId = this@SearchAnchor.currentColumnId
                val readyToPreload = latestColumnId == currentColumnId && this@SearchAnchor.currentColumnComplete
                if (readyToPreload) {
                    preloadNextColumn(currentColumnId, nextColumnId)
                } else {
                    pendingNextColumnMap[currentColumnId] = nextColumnId
                    isPreloadingNextColumn = false
                }
            }
        })
    }

    private fun fetchNextColumn(sourceColumnId: String, nextColumnId: String) {
        // An ID already seen, whether a current column or an earlier next one, ends the forced
        // path with the no-more-content callback.
        if (!recommendedColumnIds.add(nextColumnId)) {
            notifyNoMoreContent()
            return
        }

        val liveData = videoStreamViewModel?.fetchColumnFeeds(
            nextColumnId,
            "ASC",
            Long.MAX_VALUE,
            0L
        ) ?: run {
            notifyNoMoreContent()
            return
        }

        liveData.observe(lifecycleOwner, object : Observer<List<FeedEntity>?> {
            override fun onChanged(list: List<FeedEntity>?) {
                liveData.removeObserver(this)
                if (list.isNullOrEmpty()) {
                    notifyNoMoreContent()
                } else {
                    // Recording the source lets preloadCurrentColumn skip it later.
                    preloadedNextColumnMap[sourceColumnId] = nextColumnId
                    onDataLoaded(list)
                }
            }
        })
    }

    private fun preloadNextColumn(sourceColumnId: String, nextColumnId: String?) {
        if (nextColumnId.isNullOrEmpty()) {
            isPreloadingNextColumn = false
            return
        }

        // The ID is recorded before the request, so if its feeds come back empty it is still never
        // requested again.
        if (!recommendedColumnIds.add(nextColumnId)) {
            isPreloadingNextColumn = false
            return
        }

        if (preloadedNextColumnMap[sourceColumnId] == nextColumnId) {
            isPreloadingNextColumn = false
            return
        }

        val liveData = videoStreamViewModel?.fetchColumnFeeds(
            nextColumnId,
            "ASC",
            Long.MAX_VALUE,
            0L
        ) ?: run {
            isPreloadingNextColumn = false
            return
        }

        liveData.observe(lifecycleOwner, object : Observer<List<FeedEntity>?> {
            override fun onChanged(list: List<FeedEntity>?) {
                liveData.removeObserver(this)
                // The flag stays set from the caller until here; an empty list only frees it and
                // does not notify.
                isPreloadingNextColumn = false
                if (list.isNullOrEmpty()) {
                    return
                }
                preloadedNextColumnMap[sourceColumnId] = nextColumnId
                // The cached ID is dropped because its feeds are now delivered.
                pendingNextColumnMap.remove(sourceColumnId)
                onDataLoaded(list)
            }
        })
    }

    // Reached only from the forced path, preloadForCurrentFeed and fetchNextColumn.
    private fun notifyNoMoreContent() {
        onNoMoreContentCallback()
    }

}
