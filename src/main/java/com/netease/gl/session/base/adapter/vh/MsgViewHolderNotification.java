/*
 * Shows group notification text as a centered row, picking between two layouts with isVersion2.
 * TeamNotificationHelper supplies the text, and MoonUtil parses it for emoji and link tags; the
 * row is hidden when the text is empty. A divider is shown only on the row at adapter position 0.
 */
package com.netease.gl.session.base.adapter.vh;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.netease.gl.business.sticker.utils.MoonUtil;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.im.R;
import com.netease.gl.session.team.utils.TeamNotificationHelper;

/**
 * 通知消息项
 */
public class MsgViewHolderNotification extends MsgViewHolderBase {

    protected TextView notificationTextView;
    private View divider;

    public MsgViewHolderNotification(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return isVersion2() ? R.layout.nim_message_item_notification_v2: R.layout.nim_message_item_notification;
    }

    @Override
    public void inflateContentView() {
        notificationTextView = (TextView) view.findViewById(R.id.message_item_notification_label);
        divider = view.findViewById(R.id.divider);
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public void bindContentView() {
        // 显示文本通知内容
        handleTextNotification(getDisplayText());
    }

    /**
     * The long press is reported as handled and nothing else is done.
     */
    @Override
    public boolean onItemLongClick() {
        return true;
    }

    /**
     * Overriding this changes the text that bindContentView passes to handleTextNotification.
     */
    public CharSequence getDisplayText() {
        return TeamNotificationHelper.getTeamNotificationText(message);
    }

    private void handleTextNotification(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            notificationTextView.setVisibility(View.GONE);
        } else {
            MoonUtil.identifyFaceExpressionAndATags(context, notificationTextView, text, ImageSpan.ALIGN_BOTTOM);
            // A LinkMovementMethod is needed for the clickable spans added by MoonUtil to react to
            // taps.
            notificationTextView.setMovementMethod(LinkMovementMethod.getInstance());
            notificationTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The divider depends on list position, so the else branch must hide it explicitly. Without
     * it, a recycled holder that once sat at position 0 would keep showing the divider.
     */
    @Override
    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        super.convert(holder, data, position, isScrolling);
        if (position==0){
            divider.setVisibility(View.VISIBLE);
        }else {
            divider.setVisibility(View.GONE);
        }
    }
}
