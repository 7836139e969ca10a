/*
 * Supplies the article for a game-session share message so the inherited article card can show it.
 * The message attachment is cast to GameAttachment, its content is parsed into a
 * GameMsgContentShare, and the article inside it is returned; the parent's binding, exposure and
 * click code all read it through getArticleAttachment.
 */
package com.netease.gl.ui.adapter.holder.im;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.serviceim.business.feed.attach.ArticleAttachment;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.session.game.module.GameMsgContentShare;

public class GameMsgViewHolderArticle extends com.netease.gl.ui.adapter.holder.im.MsgViewHolderArticle {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    public GameMsgViewHolderArticle(BaseMultiItemFetchLoadAdapter adapter) { super(adapter); }

    @Override
    public ArticleAttachment getArticleAttachment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133935, new Class[0], ArticleAttachment.class);
        if (result.isSupported) {
            return (ArticleAttachment) result.result;
        }
        // Any attachment other than a GameAttachment throws ClassCastException on this cast.
        GameAttachment attachment = (GameAttachment) message.getAttachment();
        GameMsgContentShare share = GameMsgContentShare.parse(attachment.getContent());
        return share.getArticleAttachment();
    }
}
