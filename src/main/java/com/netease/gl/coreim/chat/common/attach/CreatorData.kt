/*
 * Holds one creator's map statistics and map identity as nullable strings, which Gson fills by
 * their serialized names. It is Serializable, so it can be passed as a Java-serialized value.
 * Equality, hashing and the text form are written out by hand and cover all eight fields.
 */
package com.netease.gl.coreim.chat.common.attach

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util
import java.io.Serializable

/**
 * 用户创作者数据
 *
 */
data class CreatorData(
    /**
     * 历史被点赞的次数
     */
    @SerializedName("historyMapLikeNum")
    var historyMapLikeNum: String? = null,
    /**
     * 历史被游玩的次数
     */
    @SerializedName("historyMapPlayNum")
    var historyMapPlayNum: String? = null,
    @SerializedName("mapDetailUrlString")    /// 地图详情 URL
    var mapDetailUrlString: String? = null,
    /**
     * mapId
     */
    @SerializedName("mapId")
    var mapId: String? = null,

    @SerializedName("mapImageUrl")
    /// 标题图片
    var mapImageUrl: String? = null,
    /**
     * 地图被点赞的次数
     */
    @SerializedName("mapLikeSum")
    var mapLikeSum: String? = null,
    @SerializedName("mapPlaySum")     ///地图被游玩的次数
    var mapPlaySum: String? = null,
    @SerializedName("mapName")
    var mapName: String? = null,
) : Serializable {

    /**
     * Returns true at once for the same instance, otherwise compares all eight fields pairwise.
     * Kotlin's == on String? treats two nulls as equal, and any non-CreatorData argument gives
     * false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other is CreatorData) {
            return this.historyMapLikeNum == other.historyMapLikeNum && this.historyMapPlayNum == other.historyMapPlayNum && this.mapDetailUrlString == other.mapDetailUrlString && this.mapId == other.mapId && this.mapImageUrl == other.mapImageUrl && this.mapLikeSum == other.mapLikeSum && this.mapPlaySum == other.mapPlaySum && this.mapName == other.mapName
        }
        return false
    }

    override fun hashCode(): Int {
        // Folds the eight fields in declaration order with the usual multiplier of 31, and a null
        // field adds 0. For example, an instance with every field null hashes to 0. Because it
        // uses the same fields as equals, equal objects get equal hashes.
        return ((((((((this.historyMapLikeNum?.hashCode()
            ?: 0) * 31 + this.historyMapPlayNum.hashCode()) * 31 + this.mapDetailUrlString.hashCode()) * 31 + this.mapId.hashCode()) * 31 + this.mapImageUrl.hashCode()) * 31 + this.mapLikeSum.hashCode()) * 31 + this.mapPlaySum.hashCode()) * 31 + this.mapName.hashCode())
    }

    override fun toString(): String {
        // Joins each field behind a label from Util.d and ends with ")". A null field shows up as
        // the text "null".
        return Util.d("") + historyMapLikeNum +
            Util.d("") + historyMapPlayNum +
            Util.d("") + mapDetailUrlString + Util.d("") + mapId +
            Util.d("") + mapImageUrl + Util.d("") + mapLikeSum +
            Util.d("") + mapPlaySum + Util.d("") + mapName + ")"
    }
}
