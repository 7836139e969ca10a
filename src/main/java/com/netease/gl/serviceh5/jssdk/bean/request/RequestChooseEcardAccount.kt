package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** Picks an e-card account; selectOnly only answers the pick, without making it the recharge account. */
class RequestChooseEcardAccount {

    @SerializedName("selectOnly")
    var selectOnly: Boolean? = null

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestChooseEcardAccount>>() {}
    }
}
