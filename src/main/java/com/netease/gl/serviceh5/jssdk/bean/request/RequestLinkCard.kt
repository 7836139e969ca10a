package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A link card that the page hands on, to be sent as a chat message. */
class RequestLinkCard : Serializable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("desc")
    var desc: String? = null
}
