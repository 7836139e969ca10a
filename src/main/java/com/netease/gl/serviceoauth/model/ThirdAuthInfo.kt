package com.netease.gl.serviceoauth.model

import com.google.gson.annotations.SerializedName

/** What a third-party sign-in gave back: the platform's tokens and open id, and the uid it maps to. */
class ThirdAuthInfo {

    @SerializedName("uid")
    var uid: String? = null

    @SerializedName("accessToken")
    var accessToken: String? = null

    @SerializedName("openId")
    var openId: String? = null

    @SerializedName("refreshToken")
    var refreshToken: String? = null
}
