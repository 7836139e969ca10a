package com.netease.gl.servicecc.web

import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** The CC page's request to open url in the room's browser, in the given style and height ratio. */
class OpenCCPageTask {
    var url: String? = null
    var style: Int = 0
    var browserRatio: Double = 0.0

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<OpenCCPageTask>>() {}
    }
}
