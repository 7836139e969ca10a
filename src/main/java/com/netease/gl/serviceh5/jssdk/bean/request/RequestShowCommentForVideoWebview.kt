package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** The page asks to show the comments of the current video, for the user it names. */
class RequestShowCommentForVideoWebview {
    @SerializedName("uid")
    var uid: String? = null

    @SerializedName("fid")
    var fid: String? = null

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestShowCommentForVideoWebview>>() {}
    }
}
