/*
 * Holds community-update settings read from JSON, where each @SerializedName key maps a snake_case
 * field onto a constructor property. toString, hashCode and equals each walk the same eleven
 * fields in declaration order, so instances that compare equal also hash alike.
 */
package com.netease.gl.compfeed.circle.entity

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

/**
 * The seven String properties are nullable, so a null JSON value lands as null; the Int and three
 * Boolean properties are non-null, and the null handling below applies only to the Strings.
 */
data class RedBookCpsUpdateExt(
    @SerializedName("community_update_beidou") val communityUpdateBeidou: String?,
    @SerializedName("community_update_group") val communityUpdateGroup: String?,
    @SerializedName("community_update_link") val communityUpdateLink: String?,
    @SerializedName("community_update_reward1") val communityUpdateReward1: String?,
    @SerializedName("community_update_reward2") val communityUpdateReward2: String?,
    @SerializedName("community_update_reward3") val communityUpdateReward3: String?,
    @SerializedName("community_update_text") val communityUpdateText: String?,
    @SerializedName("community_update_show_num") val communityUpdateShowNum: Int,
    @SerializedName("show_community_download_size") val showCommunityDownloadSize: Boolean,
    @SerializedName("show_community_update_floating") val showCommunityUpdateFloating: Boolean,
    @SerializedName("show_community_update_icon") val showCommunityUpdateIcon: Boolean
) {

    /**
     * Puts a Util.d piece before each field value and ends with ")"; a null String prints as
     * "null" through concatenation, and the Int and Boolean values print as plain text.
     */
    override fun toString(): String = Util.d("") + communityUpdateBeidou +
            Util.d("") +
            communityUpdateGroup +
            Util.d("") +
            communityUpdateLink +
            Util.d("") +
            communityUpdateReward1 +
            Util.d("") +
            communityUpdateReward2 +
            Util.d("") +
            communityUpdateReward3 +
            Util.d("") +
            communityUpdateText +
            Util.d("") +
            communityUpdateShowNum +
            Util.d("") +
            showCommunityDownloadSize +
            Util.d("") +
            showCommunityUpdateFloating +
            Util.d("") +
            showCommunityUpdateIcon + ")"

    override fun hashCode(): Int {
        // Folds the fields with the multiply-by-31 scheme, mapping a null String to 0, so when
        // every String is null the first seven steps leave result at 0.
        var result = communityUpdateBeidou?.hashCode() ?: 0
        result = 31 * result + (communityUpdateGroup?.hashCode() ?: 0)
        result = 31 * result + (communityUpdateLink?.hashCode() ?: 0)
        result = 31 * result + (communityUpdateReward1?.hashCode() ?: 0)
        result = 31 * result + (communityUpdateReward2?.hashCode() ?: 0)
        result = 31 * result + (communityUpdateReward3?.hashCode() ?: 0)
        result = 31 * result + (communityUpdateText?.hashCode() ?: 0)
        // Int.hashCode is the value itself, so a show count of 2 adds exactly 2 at this step.
        result = 31 * result + communityUpdateShowNum.hashCode()
        result = 31 * result + showCommunityDownloadSize.hashCode()
        result = 31 * result + showCommunityUpdateFloating.hashCode()
        result = 31 * result + showCommunityUpdateIcon.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // The is check rejects null and other types and smart-casts other so its fields can be
        // read below.
        if (other !is RedBookCpsUpdateExt) return false

        // Kotlin == treats two nulls as equal, which matches hashCode mapping null to 0.
        if (communityUpdateBeidou != other.communityUpdateBeidou) return false
        if (communityUpdateGroup != other.communityUpdateGroup) return false
        if (communityUpdateLink != other.communityUpdateLink) return false
        if (communityUpdateReward1 != other.communityUpdateReward1) return false
        if (communityUpdateReward2 != other.communityUpdateReward2) return false
        if (communityUpdateReward3 != other.communityUpdateReward3) return false
        if (communityUpdateText != other.communityUpdateText) return false
        if (communityUpdateShowNum != other.communityUpdateShowNum) return false
        if (showCommunityDownloadSize != other.showCommunityDownloadSize) return false
        if (showCommunityUpdateFloating != other.showCommunityUpdateFloating) return false
        if (showCommunityUpdateIcon != other.showCommunityUpdateIcon) return false

        return true
    }
}
