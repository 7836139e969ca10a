package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** Closes the page, then opens url: target 1 in a new web page, 2 in the system handler. */
class RequestCloseAndOpenUrl {
    @SerializedName("url")
    var url: String? = null

    @SerializedName("target")
    var target: Int? = null

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestCloseAndOpenUrl>>() {}
    }
}
