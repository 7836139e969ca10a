/*
 * Holds a social recommendation reason read by Gson, where each SerializedName gives the JSON key.
 * The icon list comes from the plural key "socialReasonIcons".
 */
package com.netease.gl.servicefeed.feed.db.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SocialRecommendReason(
    @SerializedName("actionType") val actionType: String?,
    @SerializedName("socialReason") val socialReason: String?,
    @SerializedName("socialReasonNoNick") val socialReasonNoNick: String?,
    @SerializedName("socialUserList") val socialUserList: List<SocialUser>?,
    @SerializedName("socialReasonIcons") val socialReasonIcon: List<String>?,
    @SerializedName("canClick") val canClick: Boolean?,
    @SerializedName("game") val game: String?,
    @SerializedName("totalCnt") val totalCnt: Int?,
    @SerializedName("appKey") val appKey: String?,
) : Serializable {

    /**
     * Recomputed on each access: collects the uids of socialUserList, dropping null uids and
     * duplicates, and gives an empty set when the list is null.
     */
    val socialUidSet: Set<String>
        get() = socialUserList?.mapNotNull { it.uid }?.toSet() ?: emptySet()
}
