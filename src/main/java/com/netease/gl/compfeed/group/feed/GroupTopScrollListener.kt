/*
 * Counts how often the pinned post of a group feed comes into view in a RecyclerView. The listener
 * registers itself on the RecyclerView when it is constructed, and setTopDataState supplies the
 * pinned post id. Counting happens only while hasTopData is true: exposureStickyDataIfNeed forces
 * a first count, and each settle into SCROLL_STATE_IDLE triggers another. exposureStickyData
 * recomputes the range of visible loggable cards and takes the positions that were not in the
 * previous range. For each such position showing the post whose id equals topFeedId, it increments
 * that post's count in totalExposureFeeds. reset clears the counts and both ranges, and
 * topExpFeeds exposes the map.
 */
package com.netease.gl.compfeed.group.feed

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedCommonBaseViewHolder
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap

class GroupTopScrollListener(private val mRecyclerView: RecyclerView) : RecyclerView.OnScrollListener() {
    private var hasTopData = false
    private var topFeedId: String = ""
    /**
     * Both ranges hold [first, last] adapter positions of visible loggable cards; [0,0] also means
     * that none were found.
     */
    private val lastVisibleRange = intArrayOf(0, 0)
    private val currentVisibleRange = intArrayOf(0, 0)

    /**
     * 置顶帖子曝光数详情<br></br>
     * key是帖子id，value是曝光次数
     */
    private val totalExposureFeeds = ConcurrentHashMap<String, Int>()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // The backing field is false, so the debug logging runs only when the patch redirect
        // returns true.
        val DEBUG: Boolean = false
            get() {
                val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 58047, arrayOf(), Boolean::class.java)
                return if (result.isSupported) {
                    result.result as Boolean
                } else {
                    field
                }
            }
    }

    init {
        mRecyclerView.addOnScrollListener(this)
    }

    /**
     * hasTopData and topFeedId are kept. Afterwards the previous range is [0,0], so the next
     * non-first comparison treats only position 0 as already seen.
     */
    fun reset() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 58041, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        totalExposureFeeds.clear()
        lastVisibleRange[0] = 0
        lastVisibleRange[1] = 0
        currentVisibleRange[0] = 0
        currentVisibleRange[1] = 0
    }

    fun setTopDataState(hasTopData: Boolean, topFeedId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (hasTopData) 1 else 0).toByte(), topFeedId), this, changeQuickRedirect, false, 58039, arrayOf(Boolean::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        this.hasTopData = hasTopData
        this.topFeedId = topFeedId
    }

    /**
     * Posted to the view so the check runs on a later main-thread pass instead of inside the
     * caller. Because isFirstExposure is true, every visible position in range is examined.
     */
    fun exposureStickyDataIfNeed() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 58045, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        mRecyclerView.post(object : Runnable {
            override fun run() {
                if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 58048, arrayOf(), Void.TYPE).isSupported) {
                    if (hasTopData) {
                        exposureStickyData(true)
                    }
                }
            }
        })
    }

    /**
     * Returns the live backing map, not a snapshot, so later counts show through it.
     */
    val topExpFeeds: Map<String, Int>
        get() = totalExposureFeeds

    /**
     * Increments the count for key and returns the new value: an absent key becomes 1, and a count
     * of 2 becomes 3.
     */
    fun increaseTopFeedCount(key: String): Int {
        val result = PatchProxy.proxy(arrayOf(key), this, changeQuickRedirect, false, 58040, arrayOf(String::class.java), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }
        val expCount = totalExposureFeeds[key]
        return if (expCount != null) {
            val exposureCount = expCount + 1
            totalExposureFeeds[key] = exposureCount
            exposureCount
        } else {
            totalExposureFeeds[key] = 1
            1
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (PatchProxy.proxy(arrayOf(recyclerView, newState), this, changeQuickRedirect, false, 58042, arrayOf(RecyclerView::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        super.onScrollStateChanged(recyclerView, newState)
        // Counting waits until scrolling settles, so positions passed over mid-fling are not
        // counted.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && hasTopData) {
            exposureStickyData(false)
        }
    }

    private fun calculateCurrentVisibleRange() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 58043, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // With any other layout manager, currentVisibleRange keeps its value from the previous
        // call.
        if (mRecyclerView.layoutManager is LinearLayoutManager) {
            val layoutManager = mRecyclerView.layoutManager as LinearLayoutManager?
            val first = layoutManager!!.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            // 判断可见列表中是否有CardLogFeed
            val visibleValidPositions = arrayListOf<Int>()
            // Scans the visible window for CardLogFeed holders whose isVailLogUnit is true. The
            // range spans the first and last of them, so items between them that fail the check
            // still fall inside it.
            for (position in first..last) {
                val holder = mRecyclerView.findViewHolderForAdapterPosition(position)
                if (holder is CardLogFeed && holder.isVailLogUnit) {
                    visibleValidPositions.add(position)
                }
            }
            // If no holder qualifies, the range becomes [0,0].
            currentVisibleRange[0] = visibleValidPositions.firstOrNull() ?: 0
            currentVisibleRange[1] = visibleValidPositions.lastOrNull() ?: 0
        }
    }

    private fun exposureStickyData(isFirstExposure: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isFirstExposure) 1 else 0).toByte()), this, changeQuickRedirect, false, 58044, arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        calculateCurrentVisibleRange()
        val lastVisibleStart = lastVisibleRange[0]
        val lastVisibleEnd = lastVisibleRange[1]
        val currentVisibleStart = currentVisibleRange[0]
        val currentVisibleEnd = currentVisibleRange[1]
        // Reads as isFirstExposure || (range not [0,0] && range changed). Because an unchanged
        // range is skipped, staying idle at one spot counts only once.
        if (isFirstExposure || (currentVisibleStart != 0 || currentVisibleEnd != 0) && (lastVisibleStart != currentVisibleStart || lastVisibleEnd != currentVisibleEnd)) {
            if (DEBUG) {
                LogUtil.d(Util.d(""), Util.d("") + isFirstExposure + Util.d("") + currentVisibleStart + Util.d("") +
                        currentVisibleEnd + Util.d("") + lastVisibleStart + Util.d("") + lastVisibleEnd + "]")
            }
            val diff = mutableSetOf<Int>()
            if (isFirstExposure) {
                //第一次曝光，collect最新的列表即可
                for (i in currentVisibleStart..currentVisibleEnd) {
                    diff.add(i)
                }
            } else {
                //其余，只收集变化的部分
                if (lastVisibleStart == lastVisibleEnd) {
                    for (i in currentVisibleStart..currentVisibleEnd) {
                        if (i != lastVisibleStart) {
                            diff.add(i)
                        }
                    }
                } else {
                    //需要减掉last中重叠的取值范围
                    for (i in currentVisibleStart..currentVisibleEnd) {
                        // Overlap is removed: last [2,5] with current [4,8] gives {6,7,8}, and
                        // scrolling back to [0,3] afterwards gives {0,1}.
                        if (i !in lastVisibleStart..lastVisibleEnd) {
                            diff.add(i)
                        }
                    }
                }
            }
            diff.forEach { position ->
                val holder = mRecyclerView.findViewHolderForAdapterPosition(position)
                // Only a holder bound to the pinned post counts; a position with no holder yields
                // null and is skipped.
                if (holder is FeedCommonBaseViewHolder && (holder.mBindData as? FeedEntity)?.id == topFeedId) {
                    val feedId = (holder.mBindData as FeedEntity).id
                    // An empty id is never counted, even when topFeedId is also empty.
                    if (!TextUtils.isEmpty(feedId)) {
                        val expCount = totalExposureFeeds[feedId]
                        if (expCount == null) {
                            totalExposureFeeds[feedId] = 1
                        } else {
                            val exposureCount = expCount + 1
                            totalExposureFeeds[feedId] = exposureCount
                        }
                    }
                }
                if (DEBUG) {
                    for ((k, v) in totalExposureFeeds) {
                        LogUtil.d(Util.d(""), Util.d("") + k + Util.d("") + v)
                    }
                }
            }
            // 最后把本次的range赋值为last
            lastVisibleRange[0] = currentVisibleRange[0]
            // The range is saved only when the condition above passed, so a skipped call keeps the
            // older range as the baseline for the next comparison.
            lastVisibleRange[1] = currentVisibleRange[1]
        }
    }
}
