/*
 * Gson maps one VIP level from JSON into this model, with its level number plus optional file
 * type, theme colour and background strings.
 */
package com.netease.gl.selfv2.config

import com.google.gson.annotations.SerializedName

// NGKEEP_START_IC
data class V2VipConfigJModel(
    @SerializedName(value = "vipLevel")
    val vipLevel: Int,
    @SerializedName(value = "fileType")
    val fileType: FileType?,
    @SerializedName("themeColor")
    val themeColor: ThemeColor?,
    @SerializedName("backgroundResource")
    val backgroundResource: String?,
    @SerializedName("topBackgroundImage")
    val topBackgroundImage: String?
) {
    /**
     * Returns false when themeColor is null.
     */
    fun isBlack(): Boolean = ThemeColor.BLACK == themeColor
}
// NGKEEP_END_IC
