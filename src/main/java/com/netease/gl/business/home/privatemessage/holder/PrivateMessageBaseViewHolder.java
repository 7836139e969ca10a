package com.netease.gl.business.home.privatemessage.holder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.R;
import com.netease.gl.business.common.utils.RecentContactHelper;
import com.netease.gl.business.home.systemmessage.ChatRoomRecentContactHelper;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.emoji.util.EmotionParameter;
import com.netease.gl.emoji.util.EmotionUtil;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;

import java.util.List;

/**
 * 消息首页会话列表的一行 (item_private_message / item_private_message_v2): 头像, 名字, 内容 (或草稿),
 * 时间, 未读数, 置顶与免打扰标记. 子类按会话类型填头像, 名字, 内容与免打扰状态; 各版本布局里没有的
 * 控件为 null.
 */
public abstract class PrivateMessageBaseViewHolder extends BaseViewHolder<RecentContact> {

    public View vStick;
    public View vDivider;
    public ImageView ivAvatar;
    public TextView tvName;
    public TextView tvContent;
    public TextView tvTime;
    public TextView tvUnread;
    public ImageView ivNoNotify;
    public TextView tvIdentity;
    public ImageView ivIdentity;
    public TextView tvUserStatus;
    public ImageView ivGameRelation;
    public TextView tvGameRelation;
    public TextView tvStateMachine;
    public SVGAImageView svgaLiving;
    public TextView liveTag;
    public ImageView weworkIconMark;
    public TextView onlineState;
    public TextView tvAd;
    public ImageView ivGame;

    public PrivateMessageBaseViewHolder(View view) {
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
        tvIdentity = itemView.findViewById(R.id.tv_identity);
        ivIdentity = itemView.findViewById(R.id.iv_identity);
        tvUserStatus = itemView.findViewById(R.id.tv_user_status);
        ivGameRelation = itemView.findViewById(R.id.iv_game_relation);
        tvGameRelation = itemView.findViewById(R.id.tv_game_relation);
        tvStateMachine = itemView.findViewById(R.id.tv_state_machine);
        svgaLiving = itemView.findViewById(R.id.svgaLiving);
        liveTag = itemView.findViewById(R.id.liveTag);
        weworkIconMark = itemView.findViewById(R.id.weworkIconMark);
        onlineState = itemView.findViewById(R.id.onlineState);
        tvAd = itemView.findViewById(R.id.tv_ad);
        ivGame = itemView.findViewById(R.id.iv_game);
    }

    @Override
    protected void onBindViewHolder(RecentContact data, List<Object> payloads) {
        if (data == null) {
            return;
        }
        reset();
        updateStickState(data);
        updateAvatar(data);
        updateName(data);
        updateContent(data);
        updateTime(data);
        updateNotifyState(data);
        updateLivingState(data);
        updateDivider(data);
    }

    protected abstract void updateAvatar(RecentContact recent);

    protected abstract void updateName(RecentContact recent);

    /** 免打扰标记与红点. */
    protected abstract void updateNotifyState(RecentContact recent);

    /** 列表里显示的内容 (没有草稿时). */
    protected abstract CharSequence getContent(RecentContact recent);

    /** 复用前恢复行的初始状态. */
    protected void reset() {
        if (tvAd != null) {
            tvAd.setVisibility(View.GONE);
        }
        if (weworkIconMark != null) {
            weworkIconMark.setVisibility(View.GONE);
        }
    }

    protected void updateStickState(RecentContact recent) {
        if (vStick == null) {
            return;
        }
        boolean sticky = Boolean.TRUE.equals(RecentContactHelper.getExtension(recent, RecentContactHelper.KEY_STICKY));
        vStick.setVisibility(sticky ? View.VISIBLE : View.GONE);
    }

    protected void updateDivider(RecentContact recent) {
        if (vDivider != null) {
            vDivider.setVisibility(isLastItem() ? View.GONE : View.VISIBLE);
        }
    }

    protected void updateContent(RecentContact recent) {
        CharSequence content = getContent(recent);
        if (!TextUtils.isEmpty(getDraftContent(recent))) {
            setDraftTextView(content);
        } else if (tvContent != null) {
            setMessageByType(recent, tvContent, content == null ? "" : content, getEmotionParameter(recent));
        }
    }

    protected void updateTime(RecentContact recent) {
        if (tvTime != null) {
            tvTime.setText(ChatRoomRecentContactHelper.INSTANCE.getMessageTime(recent));
        }
    }

    /** 直播中的动画; 这里收起, 有直播的会话由子类显示. */
    protected void updateLivingState(RecentContact data) {
        if (liveTag != null) {
            liveTag.setVisibility(View.GONE);
        }
        if (svgaLiving != null) {
            svgaLiving.setVisibility(View.GONE);
            svgaLiving.stopAnimation(true);
        }
    }

    /** 未读数 (或只有小红点) 的大小. */
    protected int getRedDotSize() {
        return DisplayUtil.dp2px(getContext(), 8f);
    }

    /**
     * 红点: [show] 有未读时是否显示, [showCount] 显示未读数还是只显示小红点.
     */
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

    protected void loadAvatar(String url) {
        if (ivAvatar == null) {
            return;
        }
        GLImageLoader.build(ivAvatar).displayAvatar(url == null ? "" : url).into(ivAvatar);
    }

    /** 会话上存的草稿, 没有为 null. */
    protected String getDraftContent(RecentContact recent) {
        Object draft = RecentContactHelper.getExtension(recent, RecentContactHelper.KEY_DRAFT);
        return draft instanceof String && !((String) draft).isEmpty() ? (String) draft : null;
    }

    protected void setDraftTextView(CharSequence content) {
        setDraftTextView(content, View.VISIBLE);
    }

    /** 内容处显示草稿: 红色的草稿标记加草稿. */
    protected void setDraftTextView(CharSequence content, int visibility) {
        if (tvContent == null) {
            return;
        }
        String prefix = getContext().getString(R.string.business_message_home_draft);
        String draft = mBindData == null ? null : getDraftContent(mBindData);
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_FF4F6E)),
                0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(draft != null ? draft : (content == null ? "" : content));
        tvContent.setText(builder);
        tvContent.setVisibility(visibility);
    }

    /** 按消息内容显示: 有表情参数时换成表情. 有草稿时草稿优先, 这里不改. */
    protected void setMessageByType(RecentContact recent, TextView textView, CharSequence content, EmotionParameter emotionParameter) {
        if (!TextUtils.isEmpty(getDraftContent(recent))) {
            return;
        }
        if (emotionParameter != null) {
            EmotionUtil.setTextWithEmotion(textView, content, emotionParameter);
        } else {
            textView.setText(content);
        }
        textView.setVisibility(View.VISIBLE);
    }

    /** 游戏会话的表情参数; 其它会话没有. */
    protected EmotionParameter getEmotionParameter(RecentContact recent) {
        return null;
    }

    /** 私聊会话的最后一条消息摘要. */
    protected String getP2PContactContent(RecentContact recent) {
        if (recent.getMsgType() == MsgTypeEnum.text) {
            return recent.getContent();
        }
        return NimUIKitImpl.getRecentCustomization().getDefaultDigest(recent);
    }
}
