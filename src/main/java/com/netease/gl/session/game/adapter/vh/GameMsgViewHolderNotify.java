/*
 * Renders a group notification message as one line of link-aware text. inflateContentView finds
 * the label in a layout chosen by isVersion2. bindContentView then builds text from the message
 * through GameGangNotificationHelper and passes it to handleTextNotification, which writes it into
 * that label, so inflation must come before binding. The item reports itself as a middle item and
 * shows no nickname.
 */
package com.netease.gl.session.game.adapter.vh;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.gamegroup.utils.GameGangNotificationHelper;
import com.netease.gl.business.sticker.utils.MoonUtil;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.im.R;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase;

/**
 * 普通聊天窗口的Notify消息的公共viewHolder(v1/v2)
 */

public class GameMsgViewHolderNotify extends MsgViewHolderBase {
    /**
     * Passed to the PatchProxy.proxy calls in the four methods that use it; when isSupported is
     * set, those methods return the proxy's result instead of running their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned only in inflateContentView and used by handleTextNotification, so it stays null
     * until inflation has run.
     */
    protected TextView notificationTextView;

    public GameMsgViewHolderNotify(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        // hotfix patch redirect
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129490, new Class[0], void.class).isSupported) {
            return;
        }
        handleTextNotification(GameGangNotificationHelper.buildNotification(message));
    }

    @Override
    public int getContentResId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129488,
                new Class[0], int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return isVersion2() ? R.layout.nim_message_item_notification_v2 : R.layout.nim_message_item_notification;
    }

    @Override
    public void inflateContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129489, new Class[0], void.class).isSupported) {
            return;
        }
        notificationTextView = (TextView) view.findViewById(R.id.message_item_notification_label);
    }

    /**
     * MoonUtil fills the label with the face expressions and a-tags found in text. Setting
     * LinkMovementMethod makes clickable spans in the label respond to taps, which a TextView does
     * not do by default.
     */
    private void handleTextNotification(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 129491,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        MoonUtil.identifyFaceExpressionAndATags(context, notificationTextView, text, 0);
        notificationTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public boolean shouldDisplayNick() {
        return false;
    }

}
