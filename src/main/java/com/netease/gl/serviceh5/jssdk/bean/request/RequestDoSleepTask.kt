package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** The page asks to do the sleep task of an activity. */
class RequestDoSleepTask {
    @SerializedName("squareId")
    var squareId: String? = null

    @SerializedName("actId")
    var actId: String? = null

    @SerializedName("asId")
    var asId: String? = null

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestDoSleepTask>>() {}
    }
}
