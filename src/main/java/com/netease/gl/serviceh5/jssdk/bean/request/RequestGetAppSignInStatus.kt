package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** The page asks for the sign-in state of a square. */
class RequestGetAppSignInStatus {
    @SerializedName("squareId")
    var squareId: String? = null

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestGetAppSignInStatus>>() {}
    }
}
