/*
 * Gson model of one square module: its type, name, background, weight and active flag, plus a list
 * of detail entries, each with its own config type and value, cover, name, weight and active flag.
 * All fields are nullable, so any of them may be null after parsing. LIST_TYPE_TOKEN lets Gson
 * read a JSON array of modules.
 */
package com.netease.gl.servicefeed.feed.bean.discovery

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util

data class GlobalSquareDto(
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("globalSquareDetailList")
    val globalSquareDetailList: List<GlobalSquareDetail>?,
    @SerializedName("moduleName")
    val moduleName: String?,
    @SerializedName("background")
    val background: String?,
    @SerializedName("moduleType")
    val moduleType: String?,
    @SerializedName("weight")
    val weight: Int?,
) {

    companion object {
        const val MODULE_TYPE_DOUBLE_FLOW_RESOURCE = "DOUBLE_FLOW_RESOURCE" // 双流
        const val MODULE_TYPE_RATING_LIST = "RATING_LIST" // 评分
        const val MODULE_TYPE_HOT_LIST = "HOT_LIST"

        @JvmStatic
        val LIST_TYPE_TOKEN: TypeToken<List<GlobalSquareDto>> =
            object : TypeToken<List<GlobalSquareDto>>() {}
    }

    fun isRatingList() = moduleType == Util.d("")

    fun isHotList() = moduleType == Util.d("")

    fun isDoubleFlowResource() = moduleType == Util.d("")

    /**
     * An entry of globalSquareDetailList, where configValue is kept as a raw string.
     */
    data class GlobalSquareDetail(
        @SerializedName("configType")
        val configType: String?,
        @SerializedName("configValue")
        val configValue: String?,
        @SerializedName("cover")
        val cover: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("weight")
        val weight: Int?,
        @SerializedName("active")
        val active: Boolean?,
    )


}
