package com.netease.gl.serviceconfig.game

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A download-welfare campaign of a game (a static config entry): when and for whom it runs (VIP levels,
 * phone brands), its activity, the rewards at each download step, and the texts and pictures that the
 * download screens show for it.
 */
data class DownloadWelfareConfigEntity(
    @SerializedName("appKey")
    val appKey: String? = null,
    @SerializedName("active")
    val active: Boolean? = null,
    @SerializedName("actServiceId")
    val actServiceId: String? = null,
    @SerializedName("actUrl")
    val actUrl: String? = null,
    @SerializedName("startTime")
    val startTime: Long? = null,
    @SerializedName("endTime")
    val endTime: Long? = null,
    @SerializedName("vipLevels")
    val vipLevels: List<Int>? = null,
    @SerializedName("brands")
    val brands: List<String>? = null,
    @SerializedName("gameManageRewardText")
    val gameManageRewardText: String? = null,
    @SerializedName("configGroups")
    val configGroups: List<DownloadProgressConfig>? = null,
    @SerializedName("flowMaterialUrl")
    val flowMaterialUrl: String? = null,
    @SerializedName("flowMaterialJumpUrl")
    val flowMaterialJumpUrl: String? = null,
    @SerializedName("isNonWifiGuide")
    val isNonWifiGuide: Boolean? = null,
    @SerializedName("actDownloadTaskId")
    val actDownloadTaskId: String? = null,
) : Serializable
