/*
 * Shows a customer-service tip message as a middle item, with its content parsed as HTML. The
 * background depends on the message's local extension: it is transparent when that map holds a
 * value under the key from Util.d. Otherwise the standard tip drawable is used.
 */
package com.netease.gl.session.customerservice.adapter.vh;

import android.text.Html;

import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.im.R;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderTip;
import com.netease.xcrash.Util;

import java.util.Map;

public class CSMsgViewHolderTip extends MsgViewHolderTip {

    public CSMsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        AppProfile.getContext().getString(R.string.serviceuikit_c_s_msg_view_holder_tip_unknown_notification_reminder);
        handleTextNotification(message.getContent());
        Map<String, Object> remoteExtension = message.getLocalExtension();
        // The tip drawable applies both when the local extension map is null and when it has no
        // non-null value under the Util.d key.
        if(remoteExtension != null && remoteExtension.get(Util.d("")) != null) {
            notificationTextView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        } else {
            notificationTextView.setBackgroundResource(R.drawable.nim_bg_msg_tip);
        }
    }

    /**
     * Content is parsed with Html.fromHtml, so markup in the message formats the displayed text
     * instead of showing as literal tags.
     */
    @Override
    public void handleTextNotification(String text) {
        notificationTextView.setText(Html.fromHtml(text));
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

}
