package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** A one-time WeChat subscribe message request: template, scene and the reserved value sent back. */
class RequestWxSubscribeAuth {
    @SerializedName("templateId")
    var templateId: String? = null

    @SerializedName("scene")
    var scene: Int? = null

    @SerializedName("reserved")
    var reserved: String? = null

    @SerializedName("needGodlikeAppReport")
    var needGodlikeAppReport: Boolean? = true

    @SerializedName("appKey")
    var appKey: String? = null

    @SerializedName("server")
    var server: String? = null

    @SerializedName("roleId")
    var roleId: String? = null

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestWxSubscribeAuth>>() {}
    }
}
