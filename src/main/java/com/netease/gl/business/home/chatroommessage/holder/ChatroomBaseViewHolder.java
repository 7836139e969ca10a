package com.netease.gl.business.home.chatroommessage.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.R;
import com.netease.gl.business.common.utils.RecentContactHelper;
import com.netease.gl.business.home.systemmessage.ChatRoomRecentContactHelper;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;

import java.util.List;

/**
 * 消息首页会话列表里聊天室类会话的一行 (item_chatroom_message / item_chatroom_message_v2):
 * 头像, 名字, 内容, 时间, 未读数与置顶标记. 子类按聊天室或系统消息填名字, 头像与内容.
 */
public class ChatroomBaseViewHolder extends BaseViewHolder<RecentContact> {

    public View vStick;
    public ImageView ivAvatar;
    public TextView tvName;
    public TextView tvContent;
    public TextView tvTime;
    public TextView tvUnread;
    public ImageView ivNoNotify;

    public ChatroomBaseViewHolder(View view) {
        super(view);
    }

    @Override
    public void findViews() {
        vStick = itemView.findViewById(R.id.v_stick);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        tvName = itemView.findViewById(R.id.tv_name);
        tvContent = itemView.findViewById(R.id.tv_content);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvUnread = itemView.findViewById(R.id.tv_unread);
        ivNoNotify = itemView.findViewById(R.id.iv_no_notify);
    }

    @Override
    protected void onBindViewHolder(RecentContact data, List<Object> payloads) {
        if (data == null) {
            return;
        }
        if (vStick != null) {
            boolean sticky = Boolean.TRUE.equals(RecentContactHelper.getExtension(data, RecentContactHelper.KEY_STICKY));
            vStick.setVisibility(sticky ? View.VISIBLE : View.GONE);
        }
        updateContent(data);
        if (tvTime != null) {
            tvTime.setText(ChatRoomRecentContactHelper.INSTANCE.getMessageTime(data));
        }
        updateUnread(data);
    }

    protected void updateContent(RecentContact recent) {
        if (tvContent != null) {
            tvContent.setText(recent.getContent());
        }
    }

    /** 未读数; 第二版布局只显示小红点之外的大小由 {@link #getRedDotSize()} 定. */
    protected void updateUnread(RecentContact recent) {
        if (tvUnread == null) {
            return;
        }
        int unread = recent.getUnreadCount();
        if (unread <= 0) {
            tvUnread.setVisibility(View.GONE);
            return;
        }
        tvUnread.setVisibility(View.VISIBLE);
        tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        ViewGroup.LayoutParams lp = tvUnread.getLayoutParams();
        if (lp != null) {
            lp.height = getRedDotSize();
            tvUnread.setMinWidth(getRedDotSize());
            tvUnread.setLayoutParams(lp);
        }
    }

    protected int getRedDotSize() {
        return DisplayUtil.dp2px(getContext(), 16f);
    }

    /** 是否消息首页第二版的行. */
    protected boolean isVersion2() {
        return false;
    }
}
