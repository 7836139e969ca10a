/*
 * Preloads the feeds of the following comic column while the user scrolls a vertical video stream.
 * The caller passes each visible feed to checkAndPreload. Once the feed sits in the last three
 * positions of its column, the view model is asked for the column detail. The column id in that
 * detail is then used to fetch that column's feeds, and a non-empty result goes to onDataLoaded.
 * An in-flight flag and a map from the current column id to the next id suppress repeat requests.
 * Separately, checkColumnSwitch compares each call with the previous position and column id to
 * report forward scrolls into a different column.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.netease.gl.compfeed.exoplayer.verticalList.VideoStreamViewModel
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity
import com.netease.xcrash.Util

class ColumnPreloadRecommender(
    isEnable: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    private val videoStreamViewModel: VideoStreamViewModel?,
    private val onDataLoaded: ((List<IFeed>) -> Unit)
) {

    /**
     * Held as a var so setEnable can change it after construction.
     */
    private var isEnable = isEnable
    // 当前正在浏览的专栏ID
    private var currentColumnId: String? = null
    
    // 缓存的下一专栏列表 Map<currentColumnId, nextColumnId>
    private val preloadedNextColumnMap = mutableMapOf<String, String>()
    
    // 正在预加载中的标志
    @Volatile
    private var isPreloadingNextColumn = false
    
    // 用于检测滑动到新专栏
    private var lastCheckPos = -1
    /**
     * Values from the previous checkColumnSwitch call; -1 and null mean no earlier call, so the
     * first call never reports a switch.
     */
    private var lastCheckColId: String? = null
    
    companion object {
        // 预加载触发阈值：距离当前专栏最后 N 个Feed时开始预加载下一个专栏
        private const val PRELOAD_THRESHOLD = 3
    }
    
    // 实际加载下一个专栏数据的逻辑
    private fun loadNextColumn(nextColumnId: String?) {
        // Clearing the flag here lets a later checkAndPreload start a new request.
        if (nextColumnId.isNullOrEmpty()) {
            isPreloadingNextColumn = false
            return
        }
        
        // 如果已经预加载，跳过
        if (preloadedNextColumnMap[currentColumnId] == nextColumnId) {
            isPreloadingNextColumn = false
            return
        }

        videoStreamViewModel?.let {
            val liveData = it.fetchColumnFeeds(nextColumnId, Util.d(""), Long.MAX_VALUE, 0L)
            liveData?.observe(lifecycleOwner, object : Observer<List<FeedEntity>> {
                override fun onChanged(feedList: List<FeedEntity>?) {
                    // Removing the observer first makes this one-shot: later emissions of the same
                    // LiveData are not handled.
                    liveData.removeObserver(this)
                    // Cleared even for an empty list, and no map entry is written then, so the
                    // next checkAndPreload can retry the same column.
                    isPreloadingNextColumn = false
                    if (!feedList.isNullOrEmpty()) {
                        // 记录预加载映射
                        if (!currentColumnId.isNullOrEmpty()) {
                            // Once written, this entry makes preloadNextColumnData skip the column
                            // until reset.
                            preloadedNextColumnMap[currentColumnId!!] = nextColumnId
                        }

                        onDataLoaded(feedList)
                    }
                }
            })
        } ?: run {
            isPreloadingNextColumn = false
        }
    }

    // 预加载相关方法
    private fun preloadNextColumnData(currentColumnId: String?) {
        // Returns without touching the in-flight flag, so a later call can still proceed.
        if (currentColumnId.isNullOrEmpty() || videoStreamViewModel == null) {
            return
        }
        
        // 如果已经在预加载中或已经预加载过，跳过
        if (isPreloadingNextColumn || preloadedNextColumnMap.containsKey(currentColumnId)) {
            return
        }
        
        // 标记为正在预加载
        isPreloadingNextColumn = true
        
        // 先获取下一个专栏的详情信息
        @Suppress("UNCHECKED_CAST")
        val liveData = videoStreamViewModel.fetchColumnDetail(currentColumnId) as LiveData<ColumnDetailEntity>?
        liveData?.observe(lifecycleOwner, object : Observer<ColumnDetailEntity> {
            override fun onChanged(columnDetail: ColumnDetailEntity?) {
                liveData.removeObserver(this)

                // A missing detail or column yields an empty id, and then no feeds are fetched.
                val nextColumnId =  columnDetail?.column?.id ?: ""
                if (nextColumnId.isNotEmpty()) {
                    loadNextColumn(nextColumnId)
                }
            }
        })
    }

    /**
     * Returns true once the threshold is reached and preloadNextColumnData is called, even if that
     * method's own guards then skip the request.
     */
    fun checkAndPreload(currentFeed: FeedEntity?): Boolean {
        // The lock covers only these checks; the LiveData callbacks write the flag and map outside
        // it, which is why the flag is @Volatile.
        synchronized(this) {
            if (!isEnable || isPreloadingNextColumn) return false
            // 检查当前Feed是否接近专栏末尾
            val columnInfo = currentFeed?.columnInfo ?: return false
            if (!columnInfo.isComicType) return false

            val currentColId = columnInfo.columnId ?: return false
            // 更新当前专栏ID
            if (currentColumnId != currentColId) {
                currentColumnId = currentColId
            }

            // 当用户看到当前专栏的最后 PRELOAD_THRESHOLD 个Feed时，预加载下一个专栏
            if (columnInfo.columnShowIndex < columnInfo.columnFeedCount - PRELOAD_THRESHOLD) {
                return false
            }

            // 预加载下一个专栏的数据
            preloadNextColumnData(currentColId)
            return true
        }
    }

    fun checkColumnSwitch(currentFeed: FeedEntity?, position: Int): Boolean {
        synchronized(this) {
            if (!isEnable) return false
            val columnInfo = currentFeed?.columnInfo ?: return false
            if (!columnInfo.isComicType) return false
            val currentColId = columnInfo.columnId ?: return false

            val lastPos = lastCheckPos
            val lastColId = lastCheckColId
            // The baseline is updated before the checks, so upward scrolls also move it.
            lastCheckPos = position
            lastCheckColId = currentColId

            // Example: position 9 in column A, then position 10 in column B, returns true; going
            // back to 9 in A returns false.
            if (position <= lastPos) {
                // 往上滑不触发
                return false
            } else if (lastColId.isNullOrEmpty()) {
                return false
            } else if (lastColId != currentColId) {
                // 从最后一个Feed往后滑到下一个专栏的第一个
                return true
            }
            return false
        }
    }
    
    // 检查是否已预加载下一个专栏
    fun hasPreloaded(columnId: String?): Boolean {
        // True only after a non-empty next-column fetch has completed while a current column id
        // was set.
        return columnId != null && preloadedNextColumnMap.containsKey(columnId)
    }
    
    // 检查是否正在预加载
    fun isPreloading(): Boolean {
        return isPreloadingNextColumn
    }
    
    // 重置状态
    fun reset() {
        // Observers that are already registered stay attached, so a pending response can still
        // fill the map and call onDataLoaded after this.
        isPreloadingNextColumn = false
        preloadedNextColumnMap.clear()
        currentColumnId = null
        lastCheckPos = -1
        lastCheckColId = null
    }
    
    // 切换预加载功能的启用状态
    fun setEnable(enable: Boolean) {
        // The state is cleared when the feature is enabled and when it is disabled.
        isEnable = enable
        reset()
    }
}
