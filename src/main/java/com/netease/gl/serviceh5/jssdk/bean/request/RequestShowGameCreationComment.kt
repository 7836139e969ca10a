/*
 * Holds the parameters Gson reads from a bridge request to show a game-creation comment input,
 * including optional reply target fields; isReplyComment classifies the request by replyType.
 */
package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request
import com.netease.xcrash.Util

class RequestShowGameCreationComment {

    @SerializedName("placeholder")
    var placeholder: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("squareId")
    var squareId: String? = null

    @SerializedName("localId")
    var localId: String? = null

    @SerializedName("replyType")
    var replyType: String? = null

    @SerializedName("replyId")
    var replyId: String? = null

    @SerializedName("replyNickName")
    var replyNickName: String? = null

    fun isReplyComment(): Boolean {
        // Plain string equality, so a null replyType yields false and the comparison is
        // case-sensitive.
        return replyType == Util.d("")
    }

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestShowGameCreationComment>>() {
        }
    }
}
