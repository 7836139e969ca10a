/*
 * Shows a group share carried inside a game message by handing the inherited group-share holder an
 * attachment chosen from the parsed share type.
 */
package com.netease.gl.session.base.adapter.vh;

import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.team.attach.GroupShareAttachment;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.session.game.module.GameMsgContentShare;
import com.netease.xcrash.Util;

public class GameMsgViewHolderGroupShare extends MsgViewHolderGroupShare{

    public GameMsgViewHolderGroupShare(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public MsgAttachment getGroupShareAttachment() {
        MsgAttachment attachment = message.getAttachment();
        GameAttachment gameAttachment = (GameAttachment) attachment;
        GameMsgContentShare contentShare = GameMsgContentShare.parse(gameAttachment.getContent());
        // When shareType equals the string returned by Util.d, a GroupShareAttachment is built
        // from the share data JSON. For any other type, including a null shareType, the message's
        // own GameAttachment is returned unchanged.
        if(Util.d("").equals(contentShare.shareType)){
            return GroupShareAttachment.from(gameAttachment.getShareDataAsJsonObject());
        }else{
            return attachment;
        }

    }
}
