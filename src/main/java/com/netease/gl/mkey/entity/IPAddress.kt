package com.netease.gl.mkey.entity

import com.google.gson.annotations.SerializedName

/**
 *  IP信息
 */
data class IPAddress(
        @SerializedName("city") val city: String? = null,
        @SerializedName("continent") val continent: String? = null,
        @SerializedName("country") val country: String? = null,
        @SerializedName("county") val county: String? = null,
        @SerializedName("isp") val isp: String? = null,
        @SerializedName("subdivisions") val subdivisions: String? = null
)
