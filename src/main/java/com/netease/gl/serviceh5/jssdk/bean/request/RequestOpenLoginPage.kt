package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** The page asks to open the login screen, on a given tab, for a square. */
class RequestOpenLoginPage {
    @SerializedName("tab")
    var tab: String? = null

    @SerializedName("squareId")
    var squareId: String? = null

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestOpenLoginPage>>() {}
    }
}
