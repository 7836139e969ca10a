/*
 * Holds one small game-ad card, with fields read by Gson through their serialized names. gameInfo
 * is transient, so Gson skips it when it serializes or deserializes the card. Custom equals and
 * hashCode replace the ones Kotlin generates for a data class, so identity rests on six fields
 * only.
 */
package com.netease.gl.servicefeed.feed.model

import com.google.gson.annotations.SerializedName
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.xcrash.Util

data class GameAdSmallCardData(
        @SerializedName("title") val title: String?,
        @SerializedName("subtitle") val subtitle: String?,
        @SerializedName("imageUrl") val imageUrl: String,
        @SerializedName("gameAppKey") val gameAppKey: String, //代表游戏key
        @Transient val gameInfo: GameInfoEntity? = null, //表示游戏实体
        @SerializedName("jumpTarget") val jumpTarget: String,
        @SerializedName("cmsAdId") val cmsAdId: String,
        val rawJsonString: String = "",
        val experiment: String = ""
) {
    /**
     * Two cards that differ only in gameInfo, rawJsonString or experiment still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other)
            true
        else if (other is GameAdSmallCardData)
            title == other.title && subtitle == other.subtitle && imageUrl == other.imageUrl && gameAppKey == other.gameAppKey && jumpTarget == other.jumpTarget && cmsAdId == other.cmsAdId
        else false
    }

    /**
     * Folds the same six fields that equals compares, in a fixed order with multiplier 31 and null
     * as 0, so equal cards get equal hashes.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + gameAppKey.hashCode()
        result = 31 * result + jumpTarget.hashCode()
        result = 31 * result + cmsAdId.hashCode()
        return result
    }

    /**
     * Lists every field, gameInfo and the raw JSON included, each after a Util.d result, then
     * closes with ")". A null field prints as "null".
     */
    override fun toString(): String {
        return Util.d("").plus(title)
                .plus(Util.d("")).plus(subtitle)
                .plus(Util.d("")).plus(imageUrl)
                .plus(Util.d("")).plus(gameAppKey)
                .plus(Util.d("")).plus(gameInfo)
                .plus(Util.d("")).plus(jumpTarget)
                .plus(Util.d("")).plus(cmsAdId)
                .plus(Util.d("")).plus(rawJsonString)
                .plus(Util.d("")).plus(experiment)
                .plus(")")
    }
}
