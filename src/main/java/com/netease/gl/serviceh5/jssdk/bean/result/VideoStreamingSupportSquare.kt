/*
 * Holds one square's ID, icon address and name as nullable Gson-mapped fields, each defaulting to
 * null when missing from the JSON.
 */
package com.netease.gl.serviceh5.jssdk.bean.result

import com.google.gson.annotations.SerializedName

data class VideoStreamingSupportSquare(
    // 圈子的唯一ID
    @SerializedName("squareId")
    val squareId: String? = null,
    // 圈子的Icon地址
    @SerializedName("icon")
    val icon: String? = null,
    // 圈子名称
    @SerializedName("squareName")
    val squareName: String? = null,
    ) {

}
