package com.netease.gl.serviceappwidget.jssdk

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** A page's request to add a widget to the desktop: its size type, its widget id, and the system's widget id when it is already placed. */
class RequestAddWidget {
    @SerializedName("size")
    var size: String? = null

    @SerializedName("widgetId")
    var widgetId: String? = null

    @SerializedName("systemWidgetId")
    var systemWidgetId: String? = null

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestAddWidget>>() {}
    }
}
