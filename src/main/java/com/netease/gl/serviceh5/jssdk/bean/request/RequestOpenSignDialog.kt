package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** The page asks to open the sign-in dialog of a square. */
class RequestOpenSignDialog {
    @SerializedName("squareId")
    var squareId: String? = null

    @SerializedName("scene")
    var scene: String? = null

    @SerializedName("from")
    var from: String? = null

    @SerializedName("isGuide")
    var isGuide: Boolean? = null

    @SerializedName("isAuto")
    var isAuto: Boolean? = null

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestOpenSignDialog>>() {}
    }
}
