/*
 * Shows a comic share carried inside a game message. The inherited comic holder does all the
 * rendering, and this override only supplies the attachment by parsing the GameAttachment content
 * on every call.
 */
package com.netease.gl.session.base.adapter.vh;

import androidx.annotation.Keep;

import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.session.game.module.GameMsgContentShare;

/**
 * 游戏消息转发--视频号消息体
 */
public class GameMsgViewHolderComic extends MsgViewHolderComic {

    @Keep
    public GameMsgViewHolderComic(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public MsgAttachment getComicAttachment() {
        // The cast assumes this holder is only bound to messages whose attachment is a
        // GameAttachment.
        GameAttachment gameAttachment = (GameAttachment) message.getAttachment();
        GameMsgContentShare contentShare = GameMsgContentShare.parse(gameAttachment.getContent());
        return contentShare.getComicAttachment();
    }

}
