/*
 * Identifies a revoked message for Gson by its original sender id and message id, each defaulting
 * to empty.
 */
package com.netease.gl.coreim.chat.common.model

import com.google.gson.annotations.SerializedName

data class SystemMessageRevokeContent (

    @SerializedName("originSenderId")
    var originSenderId: String = "",        // 被撤回消息的原发送者id
    @SerializedName("msgId")
    var msgId: String = ""                  // 被撤回消息的IMId


)
