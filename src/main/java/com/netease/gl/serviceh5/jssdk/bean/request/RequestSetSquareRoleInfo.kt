package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** The role a page sets as the user's role in a game's square. */
class RequestSetSquareRoleInfo {

    @SerializedName("roleInfo")
    var roleInfo: RoleInfo? = null

    class RoleInfo {
        @SerializedName("appKey")
        var appKey: String? = null

        @SerializedName("roleId")
        var roleId: String? = null
    }

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestSetSquareRoleInfo>>() {}
    }
}
