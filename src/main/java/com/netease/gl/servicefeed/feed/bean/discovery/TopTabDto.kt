/*
 * Gson maps JSON into this top-tab entry, and every field may be null; the predicates sort tabs by
 * comparing tabType or id with values from Util.d.
 */
package com.netease.gl.servicefeed.feed.bean.discovery

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util

data class TopTabDto(

    @SerializedName("active")
    val active: Boolean?,

    @SerializedName("id")
    val id: String?,

    @SerializedName("tabName")
    val tabName: String?,

    @SerializedName("tabType")
    val tabType: String?,

    @SerializedName("value")
    val value: String?,

    @SerializedName("weight")
    val weight: Int?
){

    /**
     * Link and strategy checks compare tabType; the remaining checks compare id.
     */
    fun isLinkTab() = tabType == Util.d("")

    fun isStrategyTab() = tabType == Util.d("")

    fun isTheaterTab() = id == Util.d("")

    fun isDefaultTab() = id == Util.d("")

    fun isIncentiveTab() = id == Util.d("")

    fun isHistoryTab() = id == Util.d("")

    companion object {
        // JvmStatic gives Java callers a static getter for the token, which lets Gson deserialize
        // a JSON array into List<TopTabDto>.
        @JvmStatic
        val LIST_TYPE_TOKEN: TypeToken<List<TopTabDto>> = object : TypeToken<List<TopTabDto>>() {}
    }
}
