package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** The game whose download info a page asks for: by app key, else by square id. */
class RequestGetGameDownloadInfo {

    @SerializedName("appKey")
    var appKey: String? = null

    @SerializedName("squareId")
    var squareId: String? = null

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestGetGameDownloadInfo>>() {}
    }
}
