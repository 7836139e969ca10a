/*
 * Shows a topic share carried inside a game message; the inherited topic holder renders it, and
 * this override supplies the topic attachment.
 */
package com.netease.gl.session.base.adapter.vh;

import androidx.annotation.Keep;

import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.serviceim.business.feed.attach.TopicAttachment;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.session.game.module.GameMsgContentShare;

/**
 * 游戏消息转发--[话题]
 */
public class GameMsgViewHolderTopic extends MsgViewHolderTopic {

    @Keep
    public GameMsgViewHolderTopic(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public TopicAttachment getTopicAttachment() {
        // The content is parsed again on every call, so no attachment is cached between binds.
        GameAttachment gameAttachment = (GameAttachment) message.getAttachment();
        GameMsgContentShare contentShare = GameMsgContentShare.parse(gameAttachment.getContent());
        return contentShare.getTopicAttachment();
    }

}
