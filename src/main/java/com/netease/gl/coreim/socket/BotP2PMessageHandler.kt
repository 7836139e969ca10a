/*
 * Maps a bot peer-to-peer chat entity to a MessageEntity. It returns null for the cases it drops
 * and otherwise hands construction to GlChatSocketMessageParser.
 */
package com.netease.gl.coreim.socket

import android.text.TextUtils
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.botp2p.model.BotP2PExtData
import com.netease.gl.serviceim.entity.MessageEntity
import eh.ChatEntityHandler

class BotP2PMessageHandler internal constructor() : ChatEntityHandler<MessageEntity> {
    override fun handle(chatEntity: ChatEntity): MessageEntity? {
        // The ext filter runs only for msgType "BOT_P2P" with a non-empty ext. Other messages skip
        // it, and an ext that parses to null does not drop the message.
        if (!TextUtils.isEmpty(chatEntity.ext) && "BOT_P2P" == chatEntity.msgType) {
            val extData = JsonUtil.fromJson(chatEntity.ext, BotP2PExtData::class.java)
            if (extData != null && extData.filterAndroid()) {
                return null
            }
        }
        // NOTIFY is tested before REVOKE. A NOTIFY with msgType "GAME_TEAM" yields null; every
        // other NOTIFY is built by buildNotifyEntity.
        if (TextUtils.equals(chatEntity.contentType, "NOTIFY")) {
            if (TextUtils.equals(chatEntity.msgType, "GAME_TEAM")) {
                return null
            }
            return GlChatSocketMessageParser.buildNotifyEntity(chatEntity)
        }
        if (TextUtils.equals(chatEntity.contentType, "REVOKE")) {
            return null
        }
        return GlChatSocketMessageParser.buildChatEntity(chatEntity)
    }
}
