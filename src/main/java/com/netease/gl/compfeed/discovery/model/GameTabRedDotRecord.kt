/*
 * Wraps a server-supplied game tab red dot with local show time, click time and a consumed flag,
 * and keeps these records as a JSON list. Updates never change a record: each one returns a new
 * copy. shouldShowRedDot shows the dot only inside the data's start–end window, before any click
 * and before consumption. filter drops records whose end time has passed.
 */
package com.netease.gl.compfeed.discovery.model

import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.ad.AdDialogFrequencyLimitHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.xcrash.Util

/**
 * 游戏tab红点记录
 * 包含红点数据和缓存时间信息
 */
data class GameTabRedDotRecord(
    val redDotData: GameTabRedDotData,
    val showTime: Long = 0L,          // 展示时间时间戳
    val clickTime: Long = 0L,         // 点击时间时间戳
    val consumedFlag: Boolean = false // 消费标记
) : IGameTabRedDotConfig {

    companion object {
        /**
         * Keeps the generic list element type so that Gson can rebuild GameTabRedDotRecord items;
         * toJson and fromJson share it.
         */
        val TYPE_TOKEN: TypeToken<List<GameTabRedDotRecord>> = object : TypeToken<List<GameTabRedDotRecord>>() {}

        fun toJson(records: List<GameTabRedDotRecord>): String {
            return JsonUtil.toJsonString(records, TYPE_TOKEN)
        }

        /**
         * Returns an empty list for null or empty input, for a null parse result and when parsing
         * throws, so callers never get null or an exception.
         */
        fun fromJson(json: String?): List<GameTabRedDotRecord> {
            return if (json.isNullOrEmpty()) {
                emptyList()
            } else {
                try {
                    JsonUtil.fromJson(json, TYPE_TOKEN) ?: emptyList()
                } catch (e: Exception) {
                    emptyList()
                }
            }
        }

        /**
         * A new record starts unclicked and unconsumed, and its showTime is now, which starts the
         * 24-hour refresh window.
         */
        fun fromRedDotData(data: GameTabRedDotData): GameTabRedDotRecord {
            return GameTabRedDotRecord(
                redDotData = data,
                showTime = System.currentTimeMillis()
            )
        }

        /**
         * Keeps every record whose endTime has not passed, including records whose startTime is
         * still in the future.
         */
        fun filter(records: List<GameTabRedDotRecord>): List<GameTabRedDotRecord> =
            records.filterNot { it.isExpired() }

        /**
         * Returns the first record whose data id matches, or null; any later duplicates are
         * ignored.
         */
        fun find(records: List<GameTabRedDotRecord>, id: String): GameTabRedDotRecord? {
            return records.find { it.redDotData.id == id }
        }
    }

    override val adType: String
        get() = redDotData.adType
    override val redDotId: String
        get() = redDotData.id
    override val redDotType: RedDotType
        get() = redDotData.redDotType
    override val imageUrl: String?
        get() = redDotData.abnormalRedDotImage
    override val startTime: Long
        get() = redDotData.startTime
    override val endTime: Long
        get() = redDotData.endTime
    override val priority: Int
        get() = redDotData.priority
    override val adData: AdData
        get() = redDotData.adData

    /**
     * 获取原始数据
     */
    fun getOriginalData(): GameTabRedDotData {
        return redDotData
    }

    override fun isExpired(): Boolean {
        return super.isExpired()
    }

    override fun isInValidPeriod(): Boolean {
        return super.isInValidPeriod()
    }

    override fun isNormalRedDot(): Boolean {
        return super.isNormalRedDot()
    }

    override fun isImageRedDot(): Boolean {
        return super.isImageRedDot()
    }

    override val isConsumed: Boolean
        get() = consumedFlag

    /**
     * 判断是否需要刷新数据（距离上次缓存超过24小时）
     */
    fun shouldRefreshData(): Boolean {
        // Example: when showTime is left at its default of 0, the difference is far above
        // 86,400,000 ms, so the result is true.
        val currentTime = System.currentTimeMillis()
        val twentyFourHours = 24 * 60 * 60 * 1000L
        return currentTime - showTime >= twentyFourHours
    }

    /**
     * 判断是否应该展示红点
     * 有效且未点击(clickTime==0)
     */
    fun shouldShowRedDot(): Boolean {
        // A recorded click hides the dot even while the record is still in its period and
        // unconsumed.
        return isValid() && clickTime == 0L
    }

    fun isValid(): Boolean {
        // Both ends of the period are inclusive, so the record is valid at exactly startTime and
        // at exactly endTime.
        return isInValidPeriod() && !consumedFlag
    }

    /**
     * 标记为已点击
     */
    fun markAsClicked(): GameTabRedDotRecord {
        return copy(clickTime = System.currentTimeMillis())
    }

    /**
     * 标记为已消费，不再显示红点
     */
    fun markAsConsumed(): GameTabRedDotRecord {
        // An earlier click time is kept; otherwise the current time is stamped, so
        // shouldShowRedDot becomes false either way.
        return copy(consumedFlag = true, clickTime = if (clickTime > 0) clickTime else System.currentTimeMillis())
    }

    /**
     * 是否限制每日展示发现tab弹窗
     */
    fun isTodayLimited(): Boolean {
        return when (adType) {
            Util.d("") -> AdDialogFrequencyLimitHelper.isDiscoveryAlertAdDailyLimit()
            Util.d("") -> false
            else -> false
        }
    }

    /**
     * 更新数据
     * 展示时间为当前时间，点击时间与消费标记保留
     */
    fun mergeWithNewData(newData: GameTabRedDotData): GameTabRedDotRecord {
        // Replacing the data also resets showTime, which restarts the 24-hour window checked by
        // shouldRefreshData.
        return copy(
            redDotData = newData,
            showTime = System.currentTimeMillis()
        )
    }
}
