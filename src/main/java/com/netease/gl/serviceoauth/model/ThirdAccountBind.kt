package com.netease.gl.serviceoauth.model

import com.google.gson.annotations.SerializedName

/** One third-party account bound to the user: its platform (account type) and nick there. */
class ThirdAccountBind {

    @SerializedName("accountType")
    var accountType: String? = null

    @SerializedName("nick")
    var nick: String? = null
}
