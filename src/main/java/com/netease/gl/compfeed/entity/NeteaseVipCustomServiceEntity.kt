package com.netease.gl.compfeed.entity

import com.google.gson.annotations.SerializedName

/** The customer service that one NetEase VIP level gets, as the static config lists it. */
class NeteaseVipCustomServiceEntity {
    @SerializedName("vip")
    val vip: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("desc")
    val desc: String? = null

    @SerializedName("icon")
    val icon: String? = null
}
