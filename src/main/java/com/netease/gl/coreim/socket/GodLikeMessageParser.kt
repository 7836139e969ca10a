/*
 * Filters and parses ordinary chat messages. An entity of one msgType that carries ext data is
 * first checked with BotP2PExtData.filterAndroid and dropped if that returns true. The rest go to
 * the team-notify or normal-message parser by content type, and a null return means dropped or not
 * parsed.
 */
package com.netease.gl.coreim.socket

import android.text.TextUtils
import com.netease.gl.coreim.socket.interfaces.ISocketMsgParser
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.botp2p.model.BotP2PExtData
import com.netease.xcrash.Util

internal class GodLikeMessageParser : ISocketMsgParser {

    public override fun onParse(chatEntity: ChatEntity): Any? {
        // Drop messages whose extension data is marked to be filtered on Android
        if (!TextUtils.isEmpty(chatEntity.ext) && Util.d(
                ""
            ) == chatEntity.msgType
        ) {
            // If ext does not map to BotP2PExtData, the entity is not dropped here and continues
            // to the content-type checks.
            val extData: BotP2PExtData? =
                JsonUtil.fromJson(chatEntity.ext, BotP2PExtData::class.java)
            if ((extData != null) && extData.filterAndroid()) {
                return null
            }
        }
        if (TextUtils.equals(chatEntity.contentType, Util.d(""))) {
            // Within the team-notify content type, one msgType is dropped before any parsing.
            if (TextUtils.equals(chatEntity.msgType, Util.d(""))) return null
            val entity: Any? = GlChatSocketMessageParser.parseTeamNotifyMessage(chatEntity)
            return entity ?: return null
        } else if (!TextUtils.equals(chatEntity.contentType, Util.d(""))) {
            val entity: Any? = GlChatSocketMessageParser.parseNormalMessage(chatEntity)
            return entity ?: return null
        }
        // Content types that match neither branch end here with null.
        return null
    }
}
