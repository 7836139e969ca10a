package com.netease.gl.serviceh5.jssdk.bean.result

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Result

/** The logged-in user's profile as the page gets it. */
class ResultGetMyInfo(
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("nick")
    val nick: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("birth")
    val birth: String?,
    @SerializedName("location")
    val location: String?,
    @SerializedName("gender")
    val gender: Int,
) {
    companion object {
        @JvmField
        val RESULT_TYPE_TOKEN = object : TypeToken<Result<ResultGetMyInfo>>() {}
    }
}
