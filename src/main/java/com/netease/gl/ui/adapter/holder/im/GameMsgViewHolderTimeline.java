/*
 * Supplies the timeline attachment for a game-session share message, replacing the parent timeline
 * holder's lookup. The message attachment is cast to GameAttachment, its content is parsed into a
 * GameMsgContentShare, and the timeline attachment held inside is returned.
 */
package com.netease.gl.ui.adapter.holder.im;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.session.game.module.GameMsgContentShare;

public class GameMsgViewHolderTimeline extends com.netease.gl.ui.adapter.holder.im.MsgViewHolderTimeline {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    public GameMsgViewHolderTimeline(BaseMultiItemFetchLoadAdapter adapter) { super(adapter); }

    @Override
    public MsgAttachment getTimelineAttachment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133936, new Class[0], MsgAttachment.class);
        if (result.isSupported) {
            return (MsgAttachment) result.result;
        }
        // Only GameAttachment messages may reach this holder; any other attachment type throws
        // ClassCastException on this cast.
        GameAttachment attachment = (GameAttachment) message.getAttachment();
        GameMsgContentShare share = GameMsgContentShare.parse(attachment.getContent());
        return share.getTimelineAttachment();
    }
}
