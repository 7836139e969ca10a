/*
 * Shows a centred divider message whose HTML text comes from a DividerAttachment, reusing the text
 * holder base but inflating its own divider layout. Each bind first tells the adapter's event
 * listener that the divider is shown, then renders the text. Nicknames are hidden, and long clicks
 * are reported as handled without any action.
 */
package com.netease.gl.session.base.adapter.vh;

import android.text.Html;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.attach.DividerAttachment;
import com.netease.gl.im.R;

public class MsgViewHolderDivider extends MsgViewHolderText{
    public static ChangeQuickRedirect changeQuickRedirect;

    protected TextView contentTextView;

    public MsgViewHolderDivider(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_divider;
    }

    @Override
    public void inflateContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 126508, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 126508, new Class[0], Void.TYPE);
            return;
        }
        // Binding writes to this field, so inflateContentView must have run first.
        contentTextView = view.findViewById(R.id.message_item_divider_text);
    }

    private void handleTextNotification(String text ) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 126510, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 126510, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Html.fromHtml turns the attachment's markup into styled text for the view.
        contentTextView.setText(Html.fromHtml(text));
    }

    @Override
    public void bindContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 126509, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 126509, new Class[0], Void.TYPE);
            return;
        }
        // The listener is optional, and the null check lets the divider render when none is set.
        // The callback fires on every bind, including rebinds of the same message.
        if (getMsgAdapter().getEventListener() != null) {
            getMsgAdapter().getEventListener().onDividerShow(message);
        }
        // Cast without a check, so only messages with a DividerAttachment may reach this holder.
        DividerAttachment attachment = (DividerAttachment) message.getAttachment();
        handleTextNotification(attachment.getContent());
    }

    @Override
    public boolean shouldDisplayNick() {
        return false;
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public boolean onItemLongClick() {
        // Returns true without doing anything, reporting the long click as consumed.
        return true;
    }
}
