package com.netease.gl.serviceoauth.model

import com.google.gson.annotations.SerializedName

/** The third-party account a bind request tied to the user: its uid there and its nick. */
class ThirdExtInfo {

    @SerializedName("uid")
    var uid: String? = null

    @SerializedName("nick")
    var nick: String? = null
}
