/*
 * Shows a game message that carries shared page content by reusing MsgViewHolderSharePage. The
 * base holder receives a ShareAttachment parsed from the game attachment's content, and the parsed
 * value is kept in a field after the first non-null result.
 */
package com.netease.gl.session.game.adapter.vh;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.share.attach.IShareAttachment;
import com.netease.gl.coreim.chat.share.attach.ShareAttachment;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderSharePage;
import com.netease.gl.session.game.module.GameMsgContentShare;

public class GameMsgViewHolderSharePage extends MsgViewHolderSharePage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null, and is re-parsed on each call, while the attachment is missing, not a
     * GameAttachment, or parses to null.
     */
    private ShareAttachment mShareAttachment;

    public GameMsgViewHolderSharePage(BaseMultiItemFetchLoadAdapter baseMultiItemFetchLoadAdapter) {
        super(baseMultiItemFetchLoadAdapter);
    }

    /**
     * The base holder receives the attachment parsed from the game content rather than one of its
     * own.
     */
    @Override
    public IShareAttachment getShareAttachment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129501, new Class[0], IShareAttachment.class);
        if (proxy.isSupported) {
            return (IShareAttachment) proxy.result;
        }
        return getGameShareAttachment();
    }

    public ShareAttachment getGameShareAttachment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129500, new Class[0], ShareAttachment.class);
        if (proxy.isSupported) {
            return (ShareAttachment) proxy.result;
        }
        // Once set, the field is returned as is on later calls without looking at the message
        // again.
        if (this.mShareAttachment == null && this.message.getAttachment() != null && (this.message.getAttachment() instanceof GameAttachment)) {
            this.mShareAttachment = ShareAttachment.from(GameMsgContentShare.getShareData(((GameAttachment) this.message.getAttachment()).getContent()));
        }
        return this.mShareAttachment;
    }
}
