/*
 * Holds the fields Gson reads from a bridge request to open a floating live window; several JSON
 * keys map through @SerializedName onto properties with other Kotlin names, such as ccId to
 * anchorCCId.
 */
package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

class RequestOpenFlowLiveWindow {
    @SerializedName("ccId")
    var anchorCCId: String? = null

    @SerializedName("channelId")
    var channelId: String? = null

    @SerializedName("roomId")
    var roomId: String? = null

    /**
     * Nullable, so a missing openInLiveRoom key stays distinct from false.
     */
    @SerializedName("openInLiveRoom")
    var inRoom: Boolean? = null

    @SerializedName("logGameType")
    var gameType: String? = null

    @SerializedName("logValue")
    var motive: String? = null

    @SerializedName("action")
    var action: String? = null

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestOpenFlowLiveWindow>>() {
        }
    }
}
