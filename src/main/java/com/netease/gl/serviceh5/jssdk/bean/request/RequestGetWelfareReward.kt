/*
 * Gathers the fields of a welfare reward claim, including whether to show a loading indicator.
 * Gson parses it through the companion's type token.
 */
package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

class RequestGetWelfareReward {
    /**
     * Declared as Any, so Gson fills it with whatever JSON shape arrives, such as a map, a list, a
     * string or a number.
     */
    @SerializedName("rewardBagItem")
    var rewardBagItem: Any? = null
    @SerializedName("rewardBagId")
    var rewardBagId: String? = null
    @SerializedName("appKey")
    var appKey: String? = null
    @SerializedName("isShowLoading")
    var isShowLoading: Boolean? = null
    @SerializedName("squareId")
    var squareId: String? = null
    @SerializedName("roleId")
    var roleId: String? = null
    @SerializedName("server")
    var server: String? = null

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestGetWelfareReward>>() {}
    }
}
