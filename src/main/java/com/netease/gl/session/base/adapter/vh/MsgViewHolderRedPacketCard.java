/*
 * Shows a red-packet refund notice as a middle item with no nickname or avatar. Binding copies
 * title, amount, method and reason from a RedPacketRefundAttachment, formats the time, and shows
 * the remark row only when a remark exists. Tapping opens the attachment's URL in a web component
 * when one is set.
 */
package com.netease.gl.session.base.adapter.vh;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.im.R;
import com.netease.gl.service.base.helper.WebComponentLaunchUtil;
import com.netease.gl.service.base.util.sys.TimeUtil;
import com.netease.gl.serviceim.business.pay.attach.RedPacketRefundAttachment;
import com.netease.xcrash.Util;

@Deprecated
public class MsgViewHolderRedPacketCard extends MsgViewHolderBase {
    private TextView tvTitle;
    private TextView tvAmount;
    private TextView tvMethod;
    private TextView tvReason;
    private TextView tvTime;
    private RelativeLayout rlRemark;
    private TextView tvRemark;

    public MsgViewHolderRedPacketCard(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_red_packet_card;
    }

    @Override
    public void inflateContentView() {
        tvTitle = findViewById(R.id.tv_title);
        tvAmount = findViewById(R.id.tv_amount);
        tvMethod = findViewById(R.id.tv_method);
        tvReason = findViewById(R.id.tv_reason);
        tvTime = findViewById(R.id.tv_time);
        tvRemark = findViewById(R.id.tv_remark);
        rlRemark = findViewById(R.id.rl_remark);
    }

    @Override
    public void bindContentView() {
        // Hidden before the guards, so a reused holder never keeps an earlier remark, even when
        // this message cannot be bound.
        rlRemark.setVisibility(View.GONE);
        if (message == null || message.getAttachment() == null) {
            return;
        }
        if (!(message.getAttachment() instanceof RedPacketRefundAttachment)) {
            return;
        }
        RedPacketRefundAttachment attach = (RedPacketRefundAttachment) message.getAttachment();
        tvTitle.setText(attach.getTitle());
        tvAmount.setText(attach.getAmount());
        tvMethod.setText(attach.getMethod());
        tvReason.setText(attach.getReason());
        String timeStr = attach.getTime();
        // The time string is parsed as a long and formatted through TimeUtil. If parsing fails,
        // for example on null or "abc", the exception is printed and the raw string is shown as
        // is.
        try {
            timeStr = TimeUtil.getDateTimeString(Long.parseLong(attach.getTime()), Util.d(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvTime.setText(timeStr);
        if (!TextUtils.isEmpty(attach.getRemark())) {
            rlRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(attach.getRemark());
        }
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
    public boolean isShowHeadImage() {
        return false;
    }

    @Override
    public void onItemClick() {
        // Base click handling runs first; the URL launch follows only for a
        // RedPacketRefundAttachment with a non-empty URL.
        super.onItemClick();
        if (message == null || message.getAttachment() == null) {
            return;
        }
        if (!(message.getAttachment() instanceof RedPacketRefundAttachment)) {
            return;
        }
        RedPacketRefundAttachment attach = (RedPacketRefundAttachment) message.getAttachment();
        if (!TextUtils.isEmpty(attach.getUrl())) {
            WebComponentLaunchUtil.launch(context, attach.getUrl());
        }
    }
}
