/*
 * Shows a home-page share carried inside a game message by building a HomePageAttachment from the
 * GameAttachment share data for the inherited holder.
 */
package com.netease.gl.session.base.adapter.vh;

import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.serviceim.business.feed.attach.HomePageAttachment;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;

public class GameMsgViewHolderHomePage extends MsgViewHolderHomePage{

    public GameMsgViewHolderHomePage(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public HomePageAttachment getHomePageAttachment() {
        // The attachment is built only while the inherited field is null; after that, every call
        // returns the cached object without reparsing.
        if (attachment == null) {
            GameAttachment gameAttachment = (GameAttachment) message.getAttachment();
            attachment = HomePageAttachment.from(gameAttachment.getShareDataAsJsonObject());
        }
        return attachment;
    }
}
