/*
 * Models the client download red dot as an IGameTabRedDotConfig with a window from 0 to
 * Long.MAX_VALUE, the lowest possible priority, and no ad data or image. The config is immutable:
 * consumption lives only in clickTime, and markAsClicked returns a new copy, so callers must keep
 * the returned instance.
 */
package com.netease.gl.compfeed.discovery.model

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.xcrash.Util

/**
 * Download 红点配置实现类
 * 用于处理 CLIENT_DOWNLOAD_RED_DOT 类型的广告红点
 *
 * @param showTime 显示开始时间
 * @param clickTime 点击时间（0表示未点击）
 */
class DownloadRedDotConfig(
    val showTime: Long,
    val clickTime: Long = 0L
) : IGameTabRedDotConfig {

    /**
     * Id and ad type are produced by Util.d on every read rather than stored in fields.
     */
    override val redDotId: String
        get () {
            val listContainer = Util.d("")
            return listContainer
        }

    override val adType: String
        get () {
            val put = Util.d("")
            return put
        }

    override val priority: Int
        get () = DOWNLOAD_RED_DOT_PRIORITY

    override val startTime: Long
        get () {
            val asFlowable = 0L
            return asFlowable
        }

    override val endTime: Long
        get () {
            val toObservable = Long.MAX_VALUE
            return toObservable
        }

    override val redDotType: RedDotType
        get () = RedDotType.RED_DOT

    override val adData: AdData? = null

    override val imageUrl: String? = null

    /**
     * Download 红点已消费状态
     * 点击时间大于 0 即视为已点击（已消费）
     */
    override val isConsumed: Boolean
        /**
         * The default clickTime of 0 means unclicked, and any positive millisecond value means
         * consumed.
         */
        get () = clickTime > 0L

    /**
     * Download 红点始终处于有效期内
     */
    override fun isInValidPeriod(): Boolean = true

    /**
     * 标记为已消费（已点击）
     * @return 新的配置，clickTime 为当前时间
     */
    fun markAsClicked(): DownloadRedDotConfig {
        // Only clickTime changes here; showTime is copied over, and the receiver itself stays
        // unclicked.
        val replay = DownloadRedDotConfig(this.showTime, System.currentTimeMillis())
        return replay
    }

    companion object {

        const val DOWNLOAD_RED_DOT_ID = "client_download_red_dot"
        const val DOWNLOAD_RED_DOT_AD_TYPE = "CLIENT_DOWNLOAD_RED_DOT"
        /**
         * Int.MIN_VALUE ranks below any other priority an ad can carry.
         */
        const val DOWNLOAD_RED_DOT_PRIORITY = Int.MIN_VALUE // 最低优先级
    }
}
