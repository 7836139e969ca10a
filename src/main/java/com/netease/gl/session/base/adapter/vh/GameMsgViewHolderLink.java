/*
 * Shows a link share carried inside a game message by converting the share data from the
 * GameAttachment content into a LinkAttachment for the inherited link holder.
 */
package com.netease.gl.session.base.adapter.vh;

import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.attach.LinkAttachment;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.session.game.module.GameMsgContentShare;

public class GameMsgViewHolderLink extends MsgViewHolderLink {

    public GameMsgViewHolderLink(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public MsgAttachment getLinkAttachment() {
        // The attachment is built lazily once and stored through setAttachment, so later calls
        // return the stored object while it is non-null.
        if (getAttachment() == null) {
            GameAttachment gameAttachment = (GameAttachment) message.getAttachment();
            setAttachment(LinkAttachment.from(GameMsgContentShare.getShareData(gameAttachment.getContent())));
        }
        return getAttachment();
    }
}
