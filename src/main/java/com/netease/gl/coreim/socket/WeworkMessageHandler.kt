/*
 * Maps a Wework chat entity to a MessageEntity. It drops the entity when
 * WeworkExtData.filterAndroid() is true or the content type is REVOKE, and otherwise builds it
 * with buildWeworkEntity.
 */
package com.netease.gl.coreim.socket

import android.text.TextUtils
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.wework.model.WeworkExtData
import com.netease.gl.serviceim.entity.MessageEntity
import eh.ChatEntityHandler

class WeworkMessageHandler internal constructor() : ChatEntityHandler<MessageEntity> {
    override fun handle(chatEntity: ChatEntity): MessageEntity? {
        // Unlike BotP2PMessageHandler, the ext filter runs for every msgType. An ext that parses
        // to null leaves the message in.
        if (!TextUtils.isEmpty(chatEntity.ext)) {
            val extData = JsonUtil.fromJson(chatEntity.ext, WeworkExtData::class.java)
            if (extData != null && extData.filterAndroid()) {
                return null
            }
        }
        return if (TextUtils.equals("REVOKE", chatEntity.contentType)) {
            null
        } else GlChatSocketMessageParser.buildWeworkEntity(chatEntity)
    }
}
