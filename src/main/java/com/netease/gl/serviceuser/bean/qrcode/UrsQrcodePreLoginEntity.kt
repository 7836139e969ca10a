package com.netease.gl.serviceuser.bean.qrcode

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 二维码预登录实体
 */
data class UrsQrcodePreLoginEntity(
    @SerializedName("ipLocale") val ipLocale: String?,
    @SerializedName("optIp") val optIp: String?,
    @SerializedName("optProduct") val optProduct: String?,
    @SerializedName("optProductDesc") val optProductDesc: String?,
    @SerializedName("optTime") val optTime: String?
) : Serializable {
}
