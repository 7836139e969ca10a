/*
 * Tracks accumulated play milliseconds per feed id and marks a feed finished once its total
 * reaches a cap. The cap is the per-feed value in imageFeedMaxTimeMap, or else the configured
 * default. Play events change the totals and the finished set, and the query methods read the same
 * three collections. getSnapshot copies the totals and finished ids out, and restoreSnapshot
 * merges them back in.
 */
package com.netease.gl.compfeed.immerseVideo.watchTimeTask

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

/**
 * 记录每条feed的播放时长，判断是否达到计时上限
 */
@Suppress("NAME_SHADOWING")
class WatchTimeTaskTimerHelper(
    private var repeatPlayTimingEnabled: Boolean, // 是否允许重复播放继续计时
    singleVideoMaxTime: Long? // 单条feed最长计时（分钟）
) {

    companion object {
        private const val TAG = "WatchTimeTaskTimerHelper"
    }

    /**
     * Default cap in milliseconds; updateConfig replaces it, and per-feed entries set by
     * setImageFeedMaxTime take precedence.
     */
    private var defaultMaxTimeMs: Long = calcDefaultMaxTimeMs(singleVideoMaxTime)
    private val feedPlayTimeMap = mutableMapOf<String, Long>()
    private val finishedFeeds = mutableSetOf<String>()
    private val imageFeedMaxTimeMap = mutableMapOf<String, Long>()

    /**
     * duration 必须是毫秒
     */
    fun addPlayTime(feedId: String?, durationMs: Long) {
        if (feedId == null) return
        // Once a feed is finished, further time is dropped. With a 60000 cap, adding 50000 then
        // 20000 stores 70000, and later additions are ignored.
        if (finishedFeeds.contains(feedId)) return
        val currentTime = feedPlayTimeMap.getOrDefault(feedId, 0L) + durationMs
        feedPlayTimeMap[feedId] = currentTime
        if (currentTime >= (imageFeedMaxTimeMap[feedId] ?: defaultMaxTimeMs)) {
            finishedFeeds.add(feedId)
            LogUtil.d(Util.d(""), Util.d("") + feedId + Util.d(""))
        }
    }

    fun subtractPlayTime(feedId: String?, durationMs: Long) {
        if (feedId == null) return
        val currentTime = feedPlayTimeMap[feedId] ?: return
        // Clamped so an over-large subtraction leaves 0 rather than a negative total.
        val newTime = (currentTime - durationMs).coerceAtLeast(0L)
        feedPlayTimeMap[feedId] = newTime
        // 如果时间减少后，不再在完成列表中
        if (newTime < (imageFeedMaxTimeMap[feedId] ?: defaultMaxTimeMs)) {
            // Un-finishes a feed whose total drops below its cap. This also clears a finish set by
            // onFeedLooped.
            finishedFeeds.remove(feedId)
        }
    }

    fun onFeedLooped(feedId: String?) {
        if (feedId == null) return
        // With repeats disabled, a loop ends timing even below the cap.
        if (!repeatPlayTimingEnabled) {
            finishedFeeds.add(feedId) // 如果不允许重复 则添加到finishedFeeds
            LogUtil.d(Util.d(""), Util.d("") + feedId + Util.d(""))
        }
    }

    /**
     * 清空所有计时状态
     */
    fun clearAll() {
        feedPlayTimeMap.clear()
        finishedFeeds.clear()
        imageFeedMaxTimeMap.clear()
    }

    /**
     * 获取feed剩余可计时时长（毫秒）, 如果传了null,则返回Long.MAX_VALUE
     */
    fun getFeedRemainPlayMs(feedId: String?): Long {
        if (feedId == null) return Long.MAX_VALUE //对于兜底策略 如果传了null,则返回Long.MAX_VALUE
        val currentTime = feedPlayTimeMap[feedId] ?: 0L
        // With a 60000 cap and 45000 played, this returns 15000; overruns clamp to 0. It ignores
        // finishedFeeds, so a looped feed can still report time remaining.
        return ((imageFeedMaxTimeMap[feedId] ?: defaultMaxTimeMs) - currentTime).coerceAtLeast(0L)
    }

    /**
     * 判断feed是否仍允许计时
     */
    fun isTimingAllowed(feedId: String?): Boolean {
        feedId ?: return true // 兜底策略 如果传了null,则返回true
        // Checked before the cap because onFeedLooped can finish a feed below its cap.
        if (finishedFeeds.contains(feedId)) return false
        val currentTime = feedPlayTimeMap[feedId] ?: 0L
        return currentTime < (imageFeedMaxTimeMap[feedId] ?: defaultMaxTimeMs)
    }

    /**
     * 获取当前状态快照
     */

    fun getSnapshot(): PlayTimeSnapshot = PlayTimeSnapshot(
        feedPlayTimeMap = HashMap(feedPlayTimeMap), // 拷贝当前数据
        finishedFeeds = HashSet(finishedFeeds)
    )

    /**
     * 恢复策略
     */
    fun restoreSnapshot(snapshot: PlayTimeSnapshot) {
        // 合并已播放时间（保留较大值）
        snapshot.feedPlayTimeMap.forEach { (feedId, snapshotTime) ->
            val currentTime = feedPlayTimeMap.getOrDefault(feedId, 0L)
            // Keeps the larger total, so 3000 current and 5000 restored yields 5000. Finished ids
            // are only added, never removed.
            feedPlayTimeMap[feedId] = maxOf(currentTime, snapshotTime)
        }
        // 合并完成状态
        finishedFeeds.addAll(snapshot.finishedFeeds)
        LogUtil.d(
            Util.d(""),
            Util.d("") + snapshot.feedPlayTimeMap.size + Util.d("") + snapshot.finishedFeeds.size
        )
    }


    /**
     * 单独设置某条feed的最大时间(图文)
     */
    fun setImageFeedMaxTime(feedId: String?, maxTimeMs: Long) {
        feedId ?: return
        // Applies to later checks only; the existing finished state is not re-evaluated.
        imageFeedMaxTimeMap[feedId] = maxTimeMs
    }


    /**
     * 配置更新
     */
    fun updateConfig(repeatPlayTimingEnabled: Boolean, singleVideoMaxTime: Long?) {
        this.repeatPlayTimingEnabled = repeatPlayTimingEnabled
        // Changing the default does not recheck feeds already in finishedFeeds.
        this.defaultMaxTimeMs = calcDefaultMaxTimeMs(singleVideoMaxTime)
        LogUtil.d(
            Util.d(""),
            Util.d("") + repeatPlayTimingEnabled + Util.d("") + defaultMaxTimeMs
        )
    }

    /**
     * 计算默认最大时间（毫秒）, 未配置时取不溢出的最大分钟数
     */
    private fun calcDefaultMaxTimeMs(singleVideoMaxTime: Long?): Long {
        // Converts minutes to milliseconds, so 3 gives 180000. With no value, the largest minute
        // count whose product still fits in a Long is used.
        return (singleVideoMaxTime ?: (Long.MAX_VALUE / 60 / 1000)) * 60 * 1000
    }

}
