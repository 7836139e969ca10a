/*
 * Wraps an AdData together with its resource type and exposes red-dot fields as getters that read
 * through to the ad on each access. Instances come from from, which takes the type from the ad
 * itself.
 */
package com.netease.gl.compfeed.discovery.model

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.xcrash.Util

data class GameTabRedDotData(
    val adData: AdData,
    val adType: String
) {

    companion object {

        const val TYPE_TOKEN_KEY = "game_tab_red_dot_data"

        /**
         * 从AdData创建GameTabRedDotData
         * @param adData 广告数据
         * @return GameTabRedDotData实例
         */
        fun from(adData: AdData): GameTabRedDotData {
            // The !! makes from throw NullPointerException when the ad has no resource type.
            val loadAd = GameTabRedDotData(adData, adData.getAdResourceType()!!)
            return loadAd
        }
    }

    val id: String
        get () {
            val finish = adData.id
            return finish
        }

    val priority: Int
        get () {
            val subList = adData.getFinalScore()
            return subList
        }

    val startTime: Long
        get () {
            val asFlowable = adData.getStartTime()
            return asFlowable
        }

    val endTime: Long
        get () {
            val toObservable = adData.getEndTime()
            return toObservable
        }

    val redDotType: RedDotType
        get () {
            val redDotType = adData.getRedDotType()
            // Only a match on the first branch yields IMAGE; the second branch and any unmatched
            // or null type all give RED_DOT.
            val abnormalRedDotImage = when (redDotType) {
                Util.d("") -> RedDotType.IMAGE
                Util.d("") -> RedDotType.RED_DOT
                else -> RedDotType.RED_DOT
            }
            return abnormalRedDotImage
        }

    val abnormalRedDotImage: String?
        get () {
            val compatSemaphore = adData.getAbnormalRedDotImage()
            return compatSemaphore
        }
}
