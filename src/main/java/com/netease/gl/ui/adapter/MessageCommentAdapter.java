package com.netease.gl.ui.adapter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.netease.gl.R;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.common.utils.MsgLinkUtil;
import com.netease.gl.business.feed.utils.IMFeedEntityUtils;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.coreim.chat.common.attach.CommentAttachment;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.databinding.ItemMessageCommentBinding;
import com.netease.gl.databinding.ItemMessageCommentOriginBinding;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment;
import com.netease.gl.serviceim.entity.GodLikeNimUserInfo;

import java.util.Collections;
import java.util.List;

/**
 * The comments of one merged feed message: the feed message itself first, then its comment
 * messages in time order.
 */
public class MessageCommentAdapter extends BaseAdapter<IMMessage> {
    private static final int TYPE_ORIGIN = 0;
    private static final int TYPE_COMMENT = 1;

    private final Fragment fragment;
    private IMMessage originMessage;

    public MessageCommentAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setData(IMMessage origin, List<IMMessage> comments) {
        originMessage = origin;
        dataList.clear();
        dataList.add(origin);
        if (comments != null) {
            dataList.addAll(comments);
        }
        notifyDataSetChanged();
    }

    public void updateOriginMsg(IMMessage origin) {
        originMessage = origin;
        if (!dataList.isEmpty()) {
            dataList.set(0, origin);
            notifyItemChanged(0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 && originMessage != null ? TYPE_ORIGIN : TYPE_COMMENT;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ORIGIN) {
            return new OriginMessageHolder(ItemMessageCommentOriginBinding.inflate(inflater, parent, false));
        }
        return new CommentHolder(ItemMessageCommentBinding.inflate(inflater, parent, false));
    }

    /** The feed message: its author and text, and how many comments it has. */
    public class OriginMessageHolder extends BaseViewHolder<IMMessage> {
        private final ItemMessageCommentOriginBinding binding;

        OriginMessageHolder(ItemMessageCommentOriginBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        protected void onBindViewHolder(IMMessage message, List<Object> payloads) {
            binding.itemArticle.getRoot().setVisibility(View.GONE);
            binding.itemTimeline.getRoot().setVisibility(View.VISIBLE);
            binding.tvCommentCount.setText(String.valueOf(Math.max(0, getItemCount() - 1)));
            if (!(message.getAttachment() instanceof TimelineAttachment)) {
                return;
            }
            TimelineAttachment attachment = (TimelineAttachment) message.getAttachment();
            String name = null;
            GodLikeNimUserInfo extUser = attachment.getUserFromExt();
            if (extUser != null) {
                name = extUser.getName();
                binding.itemTimeline.userAvatar.loadBuddyAvatar(attachment.getUid());
            } else {
                UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(attachment.getUid());
                if (user != null) {
                    name = user.getName();
                    binding.itemTimeline.userAvatar.loadBuddyAvatar(user.getAccount());
                } else {
                    binding.itemTimeline.userAvatar.loadBuddyAvatar("");
                    NimUIKit.getUserInfoProvider().getUserInfoAsync(
                            Collections.singletonList(attachment.getUid()), new OriginUserInfoCallback<List>(this));
                }
            }
            binding.itemTimeline.userNick.setText(name == null ? "" : name);
            FeedContent content = IMFeedEntityUtils.getAttachmentFeedContent(attachment);
            String text = content != null && content.body != null ? content.body.getText() : null;
            binding.itemTimeline.tvMessageContent.setText(text == null ? "" : text);
            binding.itemTimeline.tvMessageContent.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /** One comment message: its sender and its text, links clickable. */
    public class CommentHolder extends BaseViewHolder<IMMessage> {
        private final ItemMessageCommentBinding binding;

        CommentHolder(ItemMessageCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        protected void onBindViewHolder(IMMessage message, List<Object> payloads) {
            binding.userAvatar.loadBuddyAvatar(message);
            binding.userAvatar.setOnClickListener(new CommentAvatarClickListener(this, message));
            binding.tvNick.setText(TeamHelper.getDisplayNameWithoutMe(message.getSessionId(), message.getFromAccount()));
            CommentAttachment attachment = message.getAttachment() instanceof CommentAttachment
                    ? (CommentAttachment) message.getAttachment() : null;
            String text = attachment != null && attachment.getText() != null ? attachment.getText() : "";
            SpannableString span = MsgLinkUtil.convert(new SpannableString(text),
                    ContextCompat.getColor(getContext(), R.color.color_4d6cb8), true, new CommentWebLinkCallback(message));
            binding.nimMessageItemTextBody.setText(span);
            binding.nimMessageItemTextBody.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
