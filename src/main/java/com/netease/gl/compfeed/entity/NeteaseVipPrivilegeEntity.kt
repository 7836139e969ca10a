package com.netease.gl.compfeed.entity

import com.google.gson.annotations.SerializedName

/** One NetEase VIP level's privileges, as the static config lists them. */
class NeteaseVipPrivilegeEntity {
    @SerializedName("vip")
    val vip: String? = null

    @SerializedName("privileges")
    val privileges: List<Privilege?>? = null

    class Privilege {
        @SerializedName("icon")
        val icon: String? = null

        @SerializedName("title")
        val title: String? = null
    }
}
