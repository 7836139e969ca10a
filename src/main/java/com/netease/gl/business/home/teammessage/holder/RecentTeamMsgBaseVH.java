package com.netease.gl.business.home.teammessage.holder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.netease.gl.R;
import com.netease.gl.business.common.utils.RecentContactHelper;
import com.netease.gl.business.home.systemmessage.ChatRoomRecentContactHelper;
import com.netease.gl.common.ui.NimRecentContactAvatar;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.impl.NimUIKitImpl;
import java.util.List;

/**
 * A team row of the message home (team, game gang/group, game team, folded teams): avatar, name, the last
 * message or the draft, time, unread count and the do-not-disturb mark. Subclasses give the name, the
 * avatar and the content.
 */
public abstract class RecentTeamMsgBaseVH extends BaseViewHolder<RecentContact> {

    public NimRecentContactAvatar avatar;
    public TextView tvNickname;
    public TextView tvMessage;
    public TextView tvTime;
    public TextView tvUnread;
    public ImageView ivNotDisturb;
    public View vStick;
    public ImageView headOutLineIv;
    public ImageView headOutlineStillIv;
    public TextView livingTv;
    public View livingHeadCover;

    public RecentTeamMsgBaseVH(View view) {
        super(view);
    }

    @Override
    public void findViews() {
        avatar = itemView.findViewById(R.id.img_head);
        tvNickname = itemView.findViewById(R.id.tv_nick_name);
        tvMessage = itemView.findViewById(R.id.tv_message);
        tvTime = itemView.findViewById(R.id.tv_date_time);
        tvUnread = itemView.findViewById(R.id.unread_number_tip);
        ivNotDisturb = itemView.findViewById(R.id.iv_not_disturb);
        vStick = itemView.findViewById(R.id.v_stick);
        headOutLineIv = itemView.findViewById(R.id.head_out_line_iv);
        headOutlineStillIv = itemView.findViewById(R.id.head_outline_still_iv);
        livingTv = itemView.findViewById(R.id.living_tv);
        livingHeadCover = itemView.findViewById(R.id.living_head_cover);
    }

    @Override
    protected void onBindViewHolder(RecentContact data, List<Object> payloads) {
        if (data == null) {
            return;
        }
        if (vStick != null) {
            vStick.setVisibility(RecentContactHelper.isRecentContactStick(data) ? View.VISIBLE : View.GONE);
        }
        updateAvatar(data);
        updateName(data);
        updateContent(data);
        if (tvTime != null) {
            tvTime.setText(ChatRoomRecentContactHelper.INSTANCE.getMessageTime(data));
        }
        updateNotifyState(data);
        updateMsgLivingHead(data);
    }

    /** Whether the row is the second version of the message home's list. */
    protected boolean isVersion2() {
        return false;
    }

    protected void updateAvatar(RecentContact recent) {
        if (avatar != null) {
            avatar.setVisibility(View.VISIBLE);
        }
    }

    /** The avatar of the second version: sized in {@link #findViews()}, shown the same way. */
    protected void updateAvatarV2(RecentContact recent) {
        updateAvatar(recent);
    }

    protected void loadPortrait(RecentContact recent) {
        if (avatar != null && recent != null) {
            avatar.setAvatar(recent);
        }
    }

    protected void updateName(RecentContact recent) {
        if (tvNickname != null) {
            tvNickname.setText("");
        }
    }

    protected abstract CharSequence getContent(RecentContact recent);

    protected void updateContent(RecentContact recent) {
        if (tvMessage == null) {
            return;
        }
        CharSequence content = getContent(recent);
        String draft = getDraftContent(recent);
        if (!TextUtils.isEmpty(draft)) {
            String prefix = getContext().getString(R.string.business_message_home_draft);
            SpannableStringBuilder builder = new SpannableStringBuilder(prefix);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_FF4F6E)),
                    0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(draft);
            tvMessage.setText(builder);
        } else {
            tvMessage.setText(content == null ? "" : content);
        }
    }

    /** Do-not-disturb mark and unread count. */
    protected void updateNotifyState(RecentContact recent) {
        if (ivNotDisturb != null) {
            ivNotDisturb.setVisibility(View.GONE);
        }
        showRedDot(true, true);
    }

    /** Hides the live-stream ring; rows of a team whose member is live show it. */
    protected void updateMsgLivingHead(RecentContact recent) {
        setVisibility(headOutLineIv, View.GONE);
        setVisibility(headOutlineStillIv, View.GONE);
        setVisibility(livingTv, View.GONE);
        setVisibility(livingHeadCover, View.GONE);
    }

    private static void setVisibility(View view, int visibility) {
        if (view != null) {
            if (visibility != View.VISIBLE) {
                view.clearAnimation();
            }
            view.setVisibility(visibility);
        }
    }

    /** Size of the dot shown instead of the count. */
    protected int getRedDotSize() {
        return DisplayUtil.dp2px(getContext(), 8f);
    }

    /** [show]: whether unread messages are marked; [showCount]: the count, or only a dot. */
    protected void showRedDot(boolean show, boolean showCount) {
        if (tvUnread == null) {
            return;
        }
        int unread = mBindData == null ? 0 : mBindData.getUnreadCount();
        if (!show || unread <= 0) {
            tvUnread.setVisibility(View.GONE);
            return;
        }
        tvUnread.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = tvUnread.getLayoutParams();
        if (showCount) {
            tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        } else {
            tvUnread.setText("");
            if (lp != null) {
                lp.width = getRedDotSize();
                lp.height = getRedDotSize();
            }
        }
        tvUnread.setLayoutParams(lp);
    }

    /** The draft kept on the session, or null. */
    protected String getDraftContent(RecentContact recent) {
        Object draft = RecentContactHelper.getExtension(recent, RecentContactHelper.KEY_DRAFT);
        return draft instanceof String && !((String) draft).isEmpty() ? (String) draft : null;
    }

    /** Digest of the session's last message. */
    protected String descOfMsg(RecentContact recent) {
        if (recent.getMsgType() == MsgTypeEnum.text) {
            return recent.getContent();
        }
        return NimUIKitImpl.getRecentCustomization().getDefaultDigest(recent);
    }
}
