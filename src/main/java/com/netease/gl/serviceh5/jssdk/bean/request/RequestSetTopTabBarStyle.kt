package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** Colours of the top tab bar that hosts the page, and whether it shows. */
class RequestSetTopTabBarStyle {
    @SerializedName("statusColor")
    var statusColor: String? = null

    @SerializedName("iconColor")
    var iconColor: String? = null

    @SerializedName("textColor")
    var textColor: String? = null

    @SerializedName("highlightTextColor")
    var highlightTextColor: String? = null

    @SerializedName("visible")
    var visible: Boolean = true

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestSetTopTabBarStyle>>() {}
    }
}
