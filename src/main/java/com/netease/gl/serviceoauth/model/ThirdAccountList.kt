package com.netease.gl.serviceoauth.model

import com.google.gson.annotations.SerializedName

/** The third-party accounts bound to the user. */
class ThirdAccountList {

    @SerializedName("thirdAccounts")
    var thirdAccounts: List<ThirdAccountBind>? = null
}
