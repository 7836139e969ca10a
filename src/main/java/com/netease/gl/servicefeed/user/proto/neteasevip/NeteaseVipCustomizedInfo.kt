/*
 * Gson model for one entry of the customized list. Every field is nullable, so a key missing from
 * the JSON leaves that field null. GetNeteaseVipCustomizedListProto builds lists of it through
 * LIST_TYPE_TOKEN. equals, hashCode and toString are written out over all twelve fields in the
 * same order.
 */
package com.netease.gl.servicefeed.user.proto.neteasevip

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

data class NeteaseVipCustomizedInfo(
        @SerializedName("appKey") val appKey: String? = null,
        @SerializedName("buttonText") val buttonText: String? = null,
        @SerializedName("desc") val desc: String? = null,
        @SerializedName("gameName") val gameName: String? = null,
        @SerializedName("gameIcon") val gameIcon: String? = null,
        @SerializedName("link") val link: String? = null,
        @SerializedName("rewardIcons") val rewardIcons: List<String>? = null,
        @SerializedName("squareId") val squareId: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("weight") val weight: Int? = null,
        @SerializedName("tags") val tags: List<String>? = null,
        @SerializedName("type") val type: String? = null




) {
    companion object {
        /**
         * String constants computed through StringDecrept.de once, when the companion object is
         * first loaded.
         */
        val CUSTOMIZE = StringDecrept.de("")
        val VIP_REWARD_BAG = StringDecrept.de("")
        val LEVEL_REWARD_BAG = StringDecrept.de("")

        /**
         * The anonymous TypeToken subclass keeps the generic List element type at runtime, which
         * Gson needs to build NeteaseVipCustomizedInfo elements instead of untyped maps.
         */
        val LIST_TYPE_TOKEN = object : TypeToken<List<NeteaseVipCustomizedInfo>>() {}
    }

    /**
     * Compares every one of the twelve properties. Lists compare by content, so two entries whose
     * rewardIcons and tags hold equal strings match even when the list objects differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NeteaseVipCustomizedInfo) return false
        return appKey == other.appKey &&
                buttonText == other.buttonText &&
                desc == other.desc &&
                gameName == other.gameName &&
                gameIcon == other.gameIcon &&
                link == other.link &&
                rewardIcons == other.rewardIcons &&
                squareId == other.squareId &&
                title == other.title &&
                weight == other.weight &&
                tags == other.tags &&
                type == other.type
    }

    override fun hashCode(): Int {
        // Folds the same twelve fields with multiplier 31, a null counting as 0, so the hash stays
        // consistent with equals. For example, with only appKey set to "a" it starts at 97 and is
        // multiplied by 31 eleven times, wrapping around in Int arithmetic.
        var result = appKey?.hashCode() ?: 0
        result = 31 * result + (buttonText?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (gameName?.hashCode() ?: 0)
        result = 31 * result + (gameIcon?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (rewardIcons?.hashCode() ?: 0)
        result = 31 * result + (squareId?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Places each field's value after a label piece from Util.d and ends with a closing
        // parenthesis; null fields print as "null".
        return Util.d("") + appKey + Util.d("") +
                buttonText + Util.d("") + desc + Util.d("") + gameName +
                Util.d("") + gameIcon + Util.d("") + link +
                Util.d("") + rewardIcons + Util.d("") + squareId +
                Util.d("") + title + Util.d("") + weight + Util.d("") + tags +
                Util.d("") + type + ")"
    }
}
