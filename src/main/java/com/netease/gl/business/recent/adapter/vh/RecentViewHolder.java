package com.netease.gl.business.recent.adapter.vh;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.business.common.utils.RecentContactHelper;
import com.netease.gl.business.home.systemmessage.ChatRoomRecentContactHelper;
import com.netease.gl.common.ui.NimRecentContactAvatar;
import com.netease.gl.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.gl.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.im.R;

/**
 * A row of a RecentContactAdapter: avatar, name, the last message (or the draft), time, unread
 * count, the do-not-disturb mark and the live ring. Subclasses give the avatar, the name and the
 * content, and say whether the session is muted.
 */
public abstract class RecentViewHolder extends RecyclerViewHolder<RecentContact> {

    protected NimRecentContactAvatar avatar;
    protected TextView tvNickname;
    protected TextView tvMessage;
    protected TextView tvDatetime;
    protected TextView tvUnread;
    protected ImageView ivNotDisturb;
    protected View vStick;
    protected View headOutline;
    protected View livingTv;

    public RecentViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    /** Finds the row's views. */
    public void inflate(BaseViewHolder holder, RecentContact data) {
        avatar = holder.getView(R.id.img_head);
        tvNickname = holder.getView(R.id.tv_nick_name);
        tvMessage = holder.getView(R.id.tv_message);
        tvDatetime = holder.getView(R.id.tv_date_time);
        tvUnread = holder.getView(R.id.unread_number_tip);
        ivNotDisturb = holder.getView(R.id.iv_not_disturb);
        vStick = holder.getView(R.id.v_stick);
        headOutline = holder.getView(R.id.head_out_line_iv);
        livingTv = holder.getView(R.id.living_tv);
    }

    @Override
    public void convert(BaseViewHolder holder, RecentContact data, int position, boolean isScrolling) {
        inflate(holder, data);
        vStick.setVisibility(RecentContactHelper.isRecentContactStick(data) ? View.VISIBLE : View.GONE);
        loadPortrait(data);
        tvNickname.setText(getNick(data));
        CharSequence content = getContent(data);
        tvMessage.setText(content == null ? "" : content);
        tvDatetime.setText(ChatRoomRecentContactHelper.INSTANCE.getMessageTime(data));
        int unread = data.getUnreadCount();
        tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        updateMsgNotifyTypeView(data);
        updateMsgLivingHead(data);
    }

    public void loadPortrait(RecentContact recent) {
        avatar.setAvatar(recent);
    }

    public String getNick(RecentContact recent) {
        return recent.getContactId();
    }

    public abstract CharSequence getContent(RecentContact recent);

    /** Whether the row may show the session's draft in place of its last message. */
    public Boolean enableShowDraft(RecentContact recent) {
        return Boolean.TRUE;
    }

    /** The draft kept on the session, or null (also when the row shows no drafts). */
    protected String getDraftContent(RecentContact recent) {
        if (!Boolean.TRUE.equals(enableShowDraft(recent))) {
            return null;
        }
        Object draft = RecentContactHelper.getExtension(recent, RecentContactHelper.KEY_DRAFT);
        return draft instanceof String && !TextUtils.isEmpty((String) draft) ? (String) draft : null;
    }

    /** Shows whether the session is muted; by default it is not. */
    public void updateMsgNotifyTypeView(RecentContact recent) {
        setNotDisturbVisible(false);
        setUnreadTextColor(false);
    }

    /** Shows the live ring when someone of the session is live; by default no one is. */
    public void updateMsgLivingHead(RecentContact recent) {
        updateLivingHead(false);
    }

    protected void setNotDisturbVisible(boolean visible) {
        ivNotDisturb.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A muted session's unread count is shown grey instead of red. */
    protected void setUnreadTextColor(boolean muted) {
        tvUnread.setBackgroundResource(muted ? R.color.color_cccccc : R.color.color_FF4F6E);
    }

    protected void updateLivingHead(boolean living) {
        headOutline.setVisibility(living ? View.VISIBLE : View.GONE);
        livingTv.setVisibility(living ? View.VISIBLE : View.GONE);
    }
}
