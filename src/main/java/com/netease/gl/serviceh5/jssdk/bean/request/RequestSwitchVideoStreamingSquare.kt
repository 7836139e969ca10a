package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** The page asks the video stream to switch to another square's stream. */
class RequestSwitchVideoStreamingSquare {
    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestSwitchVideoStreamingSquare>>() {}
    }
}
