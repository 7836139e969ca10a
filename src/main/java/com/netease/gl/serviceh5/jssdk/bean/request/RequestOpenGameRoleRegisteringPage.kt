package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

class RequestOpenGameRoleRegisteringPage {

    @SerializedName("gameCode")
    var gameCode: String? = null

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestOpenGameRoleRegisteringPage>>() {}
    }
}
