package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** Opens the bound roles of a game with one role highlighted. */
class RequestOpenBoundGameRoleManagePage {

    @SerializedName("gameCode")
    var gameCode: String? = null

    @SerializedName("roleId")
    var roleId: String? = null

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestOpenBoundGameRoleManagePage>>() {}
    }
}
