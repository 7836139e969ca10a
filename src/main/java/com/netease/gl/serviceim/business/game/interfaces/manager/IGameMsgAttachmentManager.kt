package com.netease.gl.serviceim.business.game.interfaces.manager

import android.util.Pair
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment

/**
 * 按游戏转换消息附件的接口
 */
interface IGameMsgAttachmentManager {
    fun getContentType(gotoWhere: String?, msgAttachment: MsgAttachment?): String?

    fun isSupportForwardToGame(gotoWhere: String?, type: Int): Boolean

    fun isSupportForwardToGame(gotoWhere: String?, isPcQuickReply: Boolean, type: Int): Boolean

    fun toGameContent(gotoWhere: String?, msgAttachment: MsgAttachment?, isExistLocation: Boolean): Pair<String, Boolean>?
}
