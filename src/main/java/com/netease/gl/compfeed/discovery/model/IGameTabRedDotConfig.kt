/*
 * Describes a red dot by type, image, priority, ad data and an active time window. Its default
 * checks compare the system clock with startTime and endTime, and the type with RedDotType.
 */
package com.netease.gl.compfeed.discovery.model

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData

interface IGameTabRedDotConfig {
    val adType: String
    val redDotId: String
    val redDotType: RedDotType
    val imageUrl: String?
    val startTime: Long
    val endTime: Long
    val isConsumed: Boolean
    val priority: Int

    fun isExpired(): Boolean {
        // Strictly after endTime, so a time equal to endTime does not count as expired yet.
        return System.currentTimeMillis() > endTime
    }

    fun isInValidPeriod(): Boolean {
        val currentTime = System.currentTimeMillis()
        return currentTime in startTime..endTime
    }

    fun isNormalRedDot(): Boolean {
        return redDotType == RedDotType.RED_DOT
    }

    fun isImageRedDot(): Boolean {
        return redDotType == RedDotType.IMAGE
    }

    val adData: AdData?
}
