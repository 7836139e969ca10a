package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** The local id of a picture that the page chose earlier. */
class RequestGetLocalImageData {
    @SerializedName("localId")
    var localId: String? = null

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestGetLocalImageData>>() {}
    }
}
