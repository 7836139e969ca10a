/*
 * Carries one recommended live room as Gson reads it from JSON. Every property is nullable and
 * defaults to null, so absent keys leave null. toCCLiveEntity converts the record into
 * CCLiveEntity, turning numeric ids and scores into strings. equals and hashCode both cover all
 * eleven properties, and toString interleaves Util.d labels with the values.
 */
package com.netease.gl.servicecc.entity

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class CCLiveRecommendEntity(
        @SerializedName(value = "ccid")
        val ccid: Int? = null, //ccid
        @SerializedName(value = "channelId")
        val channelId: Int? = null, //channelId
        @SerializedName(value = "cover")
        val cover: String? = null, //封面
        @SerializedName(value = "gameType")
        val gameType: Int? = null, //游戏类型
        @SerializedName(value = "hotScore")
        val hotScore: Int? = null, //热度
        @SerializedName(value = "lastUpdateTs")
        val lastUpdateTs: Long? = null, //更新时间
        @SerializedName(value = "nickname")
        val nickname: String? = null, //昵称
        @SerializedName(value = "purl")
        val purl: String? = null, //头像
        @SerializedName(value = "roomId")
        val roomId: Int? = null, //直播间id
        @SerializedName(value = "title")
        val title: String? = null, //直播间标题
        @SerializedName(value = "uid")
        val uid: Int? = null
)  {
    /**
     * lastUpdateTs has no counterpart in this mapping, so it is dropped, and uid goes to ccUid.
     * For roomId = 1234 the result gets roomId "1234".
     */
    fun toCCLiveEntity() : CCLiveEntity {
            // Inside apply, this is the new CCLiveEntity, and names like purl, cover and channelId
            // exist on both sides. The labelled this@CCLiveRecommendEntity makes the right-hand
            // sides read from the source.
            return CCLiveEntity().apply {
                // ?.toString() keeps a null id as null instead of the text "null".
                ccId = this@CCLiveRecommendEntity.ccid?.toString()
                ccUid = this@CCLiveRecommendEntity.uid?.toString()
                channelId = this@CCLiveRecommendEntity.channelId?.toString()
                purl = this@CCLiveRecommendEntity.purl
                cover = this@CCLiveRecommendEntity.cover
                gameType = this@CCLiveRecommendEntity.gameType?.toString()
                roomId = this@CCLiveRecommendEntity.roomId?.toString()
                channelId = this@CCLiveRecommendEntity.channelId?.toString()
                title = this@CCLiveRecommendEntity.title
                nickname = this@CCLiveRecommendEntity.nickname
                hotscore = this@CCLiveRecommendEntity.hotScore?.toString()
            }
    }

    // 重写 equals 方法
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CCLiveRecommendEntity) return false

        // lastUpdateTs is compared too, so two records for the same room that differ only in
        // update time are not equal.
        return ccid == other.ccid &&
                channelId == other.channelId &&
                cover == other.cover &&
                gameType == other.gameType &&
                hotScore == other.hotScore &&
                lastUpdateTs == other.lastUpdateTs &&
                nickname == other.nickname &&
                purl == other.purl &&
                roomId == other.roomId &&
                title == other.title &&
                uid == other.uid
    }

    // 重写 hashCode 方法
    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal objects hash alike, and nulls count as 0. With
        // ccid = 1 and all else null, each later step is 31 * result + 0, giving 31^10 with Int
        // wraparound.
        var result = ccid?.hashCode() ?: 0
        result = 31 * result + (channelId?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + (gameType?.hashCode() ?: 0)
        result = 31 * result + (hotScore?.hashCode() ?: 0)
        result = 31 * result + (lastUpdateTs?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (purl?.hashCode() ?: 0)
        result = 31 * result + (roomId?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (uid?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Concatenation prints a null property as the text null. The labels come from Util.d, and
        // the closing parenthesis is a literal.
        return Util.d("") + this.ccid + Util.d("") + this.channelId +
                Util.d("") + this.cover + Util.d("") + this.gameType + Util.d("") +
                this.hotScore + Util.d("") + this.lastUpdateTs + Util.d("") + this.nickname +
                Util.d("") + this.purl + Util.d("") + this.roomId + Util.d("") + this.title +
                Util.d("") + this.uid + ")"
    }
}
