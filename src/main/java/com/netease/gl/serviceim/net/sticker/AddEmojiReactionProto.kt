/*
 * Describes a request that adds or cancels an emoji reaction on a private or team message, sending
 * six string fields and parsing no response.
 */
package com.netease.gl.serviceim.net.sticker

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 添加Emoji表情回应或取消回应的网络请求Proto
 * 支持私聊和群聊消息的表情回应操作
 *
 * @param receiver 接收者
 * @param msgId 消息ID
 * @param msgType 消息类型，私聊传""，群组传"TEAM"
 * @param emoji emoji表情
 * @param action 操作类型：ADD(添加表情回应)，CANCEL(取消表情回应)
 * @param nickName 用户昵称
 */
class AddEmojiReactionProto(
    private val receiver: String,
    private val msgId: String,
    private val msgType: String,
    private val emoji: String,
    private val action: String,
    private val nickName: String
) : GLApiProto() {

    /**
     * These are the values callers pass as msgType and action; they go into the request unchanged,
     * and nothing here checks them.
     */
    companion object {
        const val MSG_TYPE_P2P = ""
        const val MSG_TYPE_TEAM = "TEAM"
        const val ACTION_ADD = "ADD"
        const val ACTION_CANCEL = "CANCEL"
    }

    override fun api(): String {
        return Util.d("")
    }

    /**
     * Writes the constructor values into params in the order receiver, message id, type, emoji,
     * action and nickname, each as a string property.
     */
    override fun packParams(params: JsonObject) {
        params.apply {
            addProperty(Util.d(""), receiver)
            addProperty(Util.d(""), msgId)
            addProperty(Util.d(""), msgType)
            addProperty(Util.d(""), emoji)
            addProperty(Util.d(""), action)
            addProperty(Util.d(""), nickName)
        }
    }
}
