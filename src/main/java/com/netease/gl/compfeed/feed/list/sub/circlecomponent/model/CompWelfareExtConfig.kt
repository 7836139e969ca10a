/*
 * Holds Gson-mapped welfare-area settings for the VIP daily gift and the view-all entry. It
 * derives two values from them: a view-all title picked by the caller's level string, and a list
 * of module ids split out of one string field.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class CompWelfareExtConfig(
    @SerializedName("vipDailyGiftActId") val vipDailyGiftActId: String?,
    @SerializedName("vipDailyGiftModuleId") val vipDailyGiftModuleId: String?,
    @SerializedName("welfareViewAllTitle") val welfareViewAllTitle: WelfareViewAllTitle?,
    @SerializedName("welfareViewAllURL") val welfareViewAllURL: String?,
    @SerializedName("welfareAreaVipTitleImage") val welfareAreaVipTitleImage: String?
) {

    /**
     * Compares currentLv with each Util.d result in order, so the first equal branch wins and maps
     * to titles V1 through V7. No match, or a null welfareViewAllTitle, gives null.
     */
    fun getTitle(currentLv: String?): String? {
        return when (currentLv) {
            Util.d("") -> welfareViewAllTitle?.welfareViewAllTitleV1
            Util.d("") -> welfareViewAllTitle?.welfareViewAllTitleV2
            Util.d("") -> welfareViewAllTitle?.welfareViewAllTitleV3
            Util.d("") -> welfareViewAllTitle?.welfareViewAllTitleV4
            Util.d("") -> welfareViewAllTitle?.welfareViewAllTitleV5
            Util.d("") -> welfareViewAllTitle?.welfareViewAllTitleV6
            Util.d("") -> welfareViewAllTitle?.welfareViewAllTitleV7
            else -> null
        }
    }

    companion object {
        const val LV0 = ""
        const val LV1 = ""
        const val LV2 = ""
        const val LV3 = ""
        const val LV4 = ""
        const val LV5 = ""
        const val LV6 = ""
        const val LV7 = ""
    }

    /**
     * Recomputed on every read. A null vipDailyGiftModuleId gives an empty list; otherwise the
     * string is cut at each Util.d delimiter, and the pieces are neither trimmed nor filtered.
     */
    val moduleIds: List<String>
        get() = vipDailyGiftModuleId?.split(Util.d("")) ?: emptyList()

}
