package com.netease.gl.serviceim.business.game.interfaces;

import android.util.Pair;

import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;

/**
 * 一个游戏对消息附件的转换（转发到游戏内的内容），由 GameMsgAttachmentManager 按游戏分派
 */
public interface IGameMsgAttachment {

    String getContentType(MsgAttachment msgAttachment);

    boolean isSupportForwardToGame(int contentType);

    boolean isSupportForwardToGame(int contentType, boolean isImageRecord);

    Pair<String, Boolean> toGameContent(MsgAttachment msgAttachment, boolean isImageRecord);
}
