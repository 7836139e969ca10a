package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName

/** A URL that a page asks to open, and where: 0 or 1 in the app's web view, 2 in the system browser. */
class OpenUrlItem {
    @SerializedName("url")
    var url: String? = null

    @SerializedName("target")
    var target: Int = 0
}
