/*
 * Carries recharge-page options that Gson fills from a bridge request through REQUEST_TYPE_TOKEN,
 * and implements Serializable for Java serialization.
 */
package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request
import java.io.Serializable

class RequestOpenRechargePage : Serializable {
    @SerializedName("scene")
    var scene: String? = null

    @SerializedName("appKey")
    var appKey: String? = null

    @SerializedName("type")
    var type: Int? = null

    @SerializedName("value")
    var value: Int? = null

    @SerializedName("pointDatas")
    var pointDatas: List<PointData>? = null

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestOpenRechargePage>>() {
        }
    }

    /**
     * Accepts every request as it is; no field is checked, so nulls in scene, appKey, type or
     * value reach callers.
     */
    fun isValid(): Boolean {
        return true
    }
}
