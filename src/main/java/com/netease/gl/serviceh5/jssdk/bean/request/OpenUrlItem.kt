package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** A URL that a page asks to open, and where: 0 in this web view, 1 in a new web page, 2 in the system handler. */
class OpenUrlItem {
    @JvmField
    @SerializedName("url")
    var url: String? = null

    @JvmField
    @SerializedName("target")
    var target: Int = 0

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<OpenUrlItem>>() {
        }
    }
}
