package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** Whether the page wants the tab bar shown. */
class RequestTabbarVisible {

    @SerializedName("visible")
    var visible: Boolean? = null

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestTabbarVisible>>() {}
    }
}
