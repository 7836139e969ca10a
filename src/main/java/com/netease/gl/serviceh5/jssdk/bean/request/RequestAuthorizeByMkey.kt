package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** A third party asking to sign in through the app: who it is and what it signs. */
class RequestAuthorizeByMkey {

    @SerializedName("urs")
    var urs: String? = null

    @SerializedName("pid")
    var pid: String? = null

    @SerializedName("uuid")
    var uuid: String? = null

    @SerializedName("sign")
    var sign: String? = null

    @SerializedName("packageName")
    var packageName: String? = null

    @SerializedName("extra")
    var extra: String? = null

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestAuthorizeByMkey>>() {}
    }
}
