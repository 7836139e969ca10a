/*
 * Carries the identifiers needed to act on a circle red packet and lets the caller check them
 * before use.
 */
package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

class RequestCircleRedPacketData {
    @SerializedName("squareId")
    var squareId: String? = null
    @SerializedName("packetId")
    var packetId: String? = null
    @SerializedName("appKey")
    var appKey: String? = null
    @SerializedName("roleId")
    var roleId: String? = null
    @SerializedName("server")
    var server: String? = null

    /**
     * Returns true only when all five fields are non-null and non-empty. For example, a squareId
     * set to an empty string gives false, while a string of spaces still passes.
     */
    fun isValidData() =
        !squareId.isNullOrEmpty() &&
                !packetId.isNullOrEmpty() &&
                !appKey.isNullOrEmpty() &&
                !roleId.isNullOrEmpty() &&
                !server.isNullOrEmpty()

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestCircleRedPacketData>>() {}
    }
}
