package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** A picture the page chose earlier (by local id) to share, with its link and business extras. */
class RequestSharePicture {
    @SerializedName("localId")
    var localId: String? = null

    @SerializedName("link")
    var link: String? = null

    @SerializedName("businessType")
    var businessType: String? = null

    @SerializedName("ext")
    var ext: Map<String, String>? = null

    enum class BusinessType(val value: String) {
        RANKING_FISSION("rankingFission")
    }

    companion object {
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestSharePicture>>() {}
    }
}
