/*
 * Renders a red-packet notification card in the chat list from a RedPacketMineNotifyAttachment,
 * and opens the attachment's URL when the card is tapped. inflateContentView looks up the row
 * views once, and bindContentView then fills them for each message. It sets the title and an
 * optional subtitle, picks the labels by notify type, and shows the amount. The method, reason,
 * time and remark rows are each hidden when their value is empty. The card is laid out as a
 * centered item with no avatar or nickname, and every bind also logs an exposure event.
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
import com.netease.gl.serviceim.business.pay.attach.RedPacketMineNotifyAttachment;
import com.netease.gl.serviceim.entity.IMMessageImpl;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.session.obsator.log.ServiceMessageLogger;
import com.netease.xcrash.Util;

public class MsgViewHolderMineRedPacketNotify extends MsgViewHolderBase {

    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvSubTitle;
    private TextView tvAmount;
    private TextView tvMethod;
    private TextView tvMethodTitle;
    private TextView tvReason;
    private TextView tvReasonTitle;
    private TextView tvTime;
    private TextView tvTimeTitle;
    private TextView tvRemark;
    /**
     * These container views, not the text views, are shown or hidden, so each label disappears
     * together with its value.
     */
    private View rlTime;
    private View rlBackMethod;
    private View rlReason;
    private RelativeLayout rlRemark;

    public MsgViewHolderMineRedPacketNotify(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        // For any other attachment type no view is touched, so a recycled holder keeps whatever
        // the previous message put there.
        if (message != null &&
                message.getAttachment() != null &&
                message.getAttachment() instanceof RedPacketMineNotifyAttachment) {
            RedPacketMineNotifyAttachment attachment = (RedPacketMineNotifyAttachment) message.getAttachment();
            tvTitle.setText(attachment.getTitle());
            if (!TextUtils.isEmpty(attachment.getSubTitle())) {
                tvSubTitle.setText(attachment.getSubTitle());
                tvSubTitle.setVisibility(View.VISIBLE);
            } else {
                tvSubTitle.setVisibility(View.GONE);
            }
            // The notify type sets the description and row labels in three branches tried in
            // order. An empty or unmatched type leaves the labels from the last bind, and the
            // third branch leaves tvMethodTitle as it was.
            if (!TextUtils.isEmpty(attachment.getRedPacketNotifyType())) {
                String redPacketNotifyType = attachment.getRedPacketNotifyType();
                if (redPacketNotifyType.equals(Util.d(""))) {
                    tvDesc.setText(Util.d(""));
                    tvMethodTitle.setText(Util.d(""));
                    tvReasonTitle.setText(Util.d(""));
                    tvTimeTitle.setText(Util.d(""));
                } else if (redPacketNotifyType.equals(Util.d(""))) {
                    tvDesc.setText(Util.d(""));
                    tvMethodTitle.setText(Util.d(""));
                    tvReasonTitle.setText(Util.d(""));
                    tvTimeTitle.setText(Util.d(""));
                } else if (redPacketNotifyType.equals(Util.d(""))) {
                    tvDesc.setText(Util.d(""));
                    tvReasonTitle.setText(Util.d(""));
                    tvTimeTitle.setText(Util.d(""));
                }
            }
            // The amount is a fixed prefix joined to the raw value from getAmount with no number
            // formatting, so the text reads exactly as the attachment holds it.
            tvAmount.setText(Util.d("") + attachment.getAmount());
            if (!TextUtils.isEmpty(attachment.getMethod())) {
                rlBackMethod.setVisibility(View.VISIBLE);
                tvMethod.setText(attachment.getMethod());
            } else {
                rlBackMethod.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(attachment.getReason())) {
                rlReason.setVisibility(View.VISIBLE);
                tvReason.setText(attachment.getReason());
            } else {
                rlReason.setVisibility(View.GONE);
            }
            // timeStr starts as the raw string, so if parsing fails it is shown unformatted. A
            // non-numeric value such as "abc" is shown as "abc". A null time makes parseLong
            // throw, the exception is caught, timeStr stays null and the time row is hidden.
            String timeStr = attachment.getTime();
            try {
                timeStr = TimeUtil.getDateTimeString(Long.parseLong(attachment.getTime()), Util.d(""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(timeStr)) {
                rlTime.setVisibility(View.VISIBLE);
                tvTime.setText(timeStr);
            } else {
                rlTime.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(attachment.getRemark())) {
                rlRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(attachment.getRemark());
            } else {
                rlRemark.setVisibility(View.GONE);
            }
            // The exposure event is logged only when the message is an IMMessageImpl with a
            // message entity. It fires on every bind, so scrolling a card back into view logs it
            // again.
            if (message instanceof IMMessageImpl) {
                if (((IMMessageImpl) message).getMessageEntity() != null) {
                    MessageEntity convert = ((IMMessageImpl) message).getMessageEntity();
                    ServiceMessageLogger.expose_service_msg(convert.getFromId(), convert.getUuid() + "", Util.d(""), attachment.getTitle(), convert.getNotifyBizType(), convert.getTime() + "");
                }
            }
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_red_packet_notify;
    }

    @Override
    public void inflateContentView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        tvSubTitle = (TextView) findViewById(R.id.tv_sub_title);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        tvMethod = (TextView) findViewById(R.id.tv_method);
        tvMethodTitle = (TextView) findViewById(R.id.tv_method_title);
        tvReason = (TextView) findViewById(R.id.tv_reason);
        tvReasonTitle = (TextView) findViewById(R.id.tv_reason_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvTimeTitle = (TextView) findViewById(R.id.tv_time_title);
        tvRemark = (TextView) findViewById(R.id.tv_remark);
        rlTime = findViewById(R.id.rl_time);
        rlBackMethod = findViewById(R.id.rl_back_method);
        rlReason = findViewById(R.id.rl_reason);
        rlRemark = (RelativeLayout) findViewById(R.id.rl_remark);
    }

    /**
     * Returning false here and from shouldDisplayNick, and true from isMiddleItem, makes the card
     * render as a centered system-style item with no avatar or name.
     */
    @Override
    public boolean isShowHeadImage() {
        return false;
    }

    @Override
    public boolean shouldDisplayNick() {
        return false;
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    /**
     * The base click handling runs first. The URL is opened only when the message still carries
     * this attachment type and its URL is non-empty.
     */
    @Override
    public void onItemClick() {
        super.onItemClick();
        if (message != null &&
                message.getAttachment() != null &&
                message.getAttachment() instanceof RedPacketMineNotifyAttachment) {
            RedPacketMineNotifyAttachment attachment = (RedPacketMineNotifyAttachment) message.getAttachment();
            if (!TextUtils.isEmpty(attachment.getUrl())) {
                WebComponentLaunchUtil.launch(context, attachment.getUrl());
            }
        }
    }
}
