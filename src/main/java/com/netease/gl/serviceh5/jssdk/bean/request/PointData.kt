package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One account and amount of a recharge that the page asks for. */
class PointData : Serializable {
    @SerializedName("urs")
    var urs: String? = null

    @SerializedName("amount")
    var amount: Int? = null
}
