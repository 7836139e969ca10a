package com.netease.gl.serviceappwidget.jssdk

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** A page's question which of the preset widgets it names are on the desktop. */
class RequestCheckPresetWidgetAddedToDesktop {
    @SerializedName("presetWidgetIdList")
    var presetWidgetIdList: List<String?>? = null

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestCheckPresetWidgetAddedToDesktop>>() {}
    }
}
