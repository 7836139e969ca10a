package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** The page asks to open the prize record of an activity. */
class RequestOpenActivityRecord {
    @SerializedName("actId")
    var actId: String? = null

    @SerializedName("appKey")
    var appKey: String? = null

    @SerializedName("description")
    var description: String? = null

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestOpenActivityRecord>>() {}
    }
}
