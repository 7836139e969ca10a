/*
 * Carries Gson-mapped platform ID and signature, the signature expiry and time as Long values, and
 * a business parameter string; every field is nullable, so any may be absent.
 */
package com.netease.gl.servicewallet.entity

import com.google.gson.annotations.SerializedName

data class EpaySdkSignData constructor(
        //Epay sdk初始化ID
        @SerializedName("appPlatformId") val appPlatformId: String?,
        @SerializedName("appPlatformSign") val appPlatformSign: String?,
        @SerializedName("appPlatformSignExpireTime") val appPlatformSignExpireTime: Long?,
        @SerializedName("appPlatformTime") val appPlatformTime: Long?,
        @SerializedName("bizParamInfo") val bizParamInfo: String?
)
