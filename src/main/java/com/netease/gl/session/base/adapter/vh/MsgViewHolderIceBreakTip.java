/*
 * Displays an ice-break tip as a notification line in the message list. The text comes from an
 * IceBreakTipsAttachment, or a localized unknown-notification string otherwise.
 * handleTextNotification renders it with expression and link handling so links respond to taps.
 * Long clicks are reported as handled with no further action.
 */
package com.netease.gl.session.base.adapter.vh;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.sticker.utils.MoonUtil;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.im.R;
import com.netease.gl.serviceim.business.feed.attach.IceBreakTipsAttachment;

/**
 * 通知消息
 */

public class MsgViewHolderIceBreakTip extends MsgViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected TextView notificationTextView;

    public MsgViewHolderIceBreakTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean isMiddleItem() {
        // Returns true for every tip.
        return true;
    }

    @Override
    public int getContentResId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126558, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return isVersion2() ? R.layout.nim_message_item_notification_v2 : R.layout.nim_message_item_notification;
    }

    @Override
    public void inflateContentView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126559, new Class[0], Void.TYPE).isSupported) {
            notificationTextView = (TextView) view.findViewById(R.id.message_item_notification_label);
        }
    }

    @Override
    public void bindContentView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126560, new Class[0], Void.TYPE).isSupported) {
            // The localized fallback stays in place when the attachment is null or of another
            // type.
            String text = AppProfile.getContext().getString(R.string.serviceuikit_msg_view_holder_tip_unknown_notification_reminder);

            if(message.getAttachment() != null && message.getAttachment() instanceof IceBreakTipsAttachment){
                IceBreakTipsAttachment attachment=(IceBreakTipsAttachment) message.getAttachment();
                // The attachment's message replaces the fallback text as given.
                text=attachment.getMsg();
            }
            handleTextNotification(text);
        }
    }

    @Override
    public boolean onItemLongClick() {
        // Returns true for every long click and does nothing else.
        return true;
    }

    private void handleTextNotification(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 126561, new Class[]{String.class}, Void.TYPE).isSupported) {
            // MoonUtil converts expressions and a-tags in the text into the view's content.
            MoonUtil.identifyFaceExpressionAndATags(context, notificationTextView, text, 0);
            // LinkMovementMethod is what lets the links produced above react to taps; without it
            // they would render but not respond.
            notificationTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
