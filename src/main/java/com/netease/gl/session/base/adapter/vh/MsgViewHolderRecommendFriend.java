/*
 * Renders a chat message whose attachment is a RecommendFriendAttachment. It sets the message text
 * and rebuilds the avatar row. One friend gets a nickname, a follow action or chat icon, and a
 * clickable content area; several friends get overlapping avatars and one action that passes the
 * serialized friend list to the session listener. highlight makes the matched part of the text a
 * clickable span, and both the span and the content area lead to onClickName, which looks up a
 * user by that nickname and opens their home page. Click paths report through logClick with the
 * attachment's text and type.
 */
package com.netease.gl.session.base.adapter.vh;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.widget.CircleImageView;
import com.netease.gl.serviceim.business.feed.attach.RecommendFriendAttachment;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MsgViewHolderRecommendFriend extends MsgViewHolderBase {
    private TextView tvContent;
    private TextView tvAction;
    private TextView tvNick;
    private LinearLayout llAvatar;
    private ImageView ivChat;
    private LinearLayout llContent;
    /**
     * Compiled lazily on the first highlight call and then reused by every later bind of this
     * holder; onClickName compiles its own pattern on each call instead.
     */
    private Pattern pattern;

    public MsgViewHolderRecommendFriend(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_recommend_friend;
    }

    @Override
    public void inflateContentView() {
        ivChat = findViewById(R.id.iv_chat);
        tvContent = findViewById(R.id.tv_content);
        tvNick = findViewById(R.id.tv_nick);
        tvAction = findViewById(R.id.tv_action);
        llAvatar = findViewById(R.id.ll_avatar);
        llContent = findViewById(R.id.ll_content);
    }

    @Override
    public void bindContentView() {
        // These guards return before any view is touched, so the views keep whatever an earlier
        // bind of this holder set.
        if (message == null || message.getAttachment() == null) {
            return;
        }
        if (!(message.getAttachment() instanceof RecommendFriendAttachment)) {
            return;
        }
        final RecommendFriendAttachment attachment = (RecommendFriendAttachment) message.getAttachment();
        tvContent.setText(attachment.msgText);
        List<RecommendFriendAttachment.Friend> friendList = attachment.friends;
        if (friendList != null && friendList.size() > 0) {
            // Cleared before adding so that avatars from an earlier bind of a reused holder are
            // not appended to.
            llAvatar.removeAllViews();
            int userSize = friendList.size();
            // 只有1个用户
            if (userSize == 1) {
                tvNick.setVisibility(View.VISIBLE);
                RecommendFriendAttachment.Friend friend = attachment.getFirstFriend();
                // The followed flag chooses the control: true shows the chat icon, false shows the
                // follow action, whose text then depends on whether the friend follows the current
                // user.
                if (attachment.followed) {
                    tvAction.setVisibility(View.GONE);
                    ivChat.setVisibility(View.VISIBLE);
                } else {
                    tvAction.setVisibility(View.VISIBLE);
                    ivChat.setVisibility(View.GONE);
                    if (friend != null && friend.followMe) {
                        tvAction.setText(Util.d(""));
                    } else {
                        tvAction.setText(Util.d(""));
                    }
                }
                RecommendFriendAttachment.User user = friend.user;
                // Passing true means the single avatar gets no negative left margin.
                ImageView iv = getImageView(true);
                llAvatar.addView(iv);
                if (user != null) {
                    GLImageLoader.build(iv)
                            .displayAvatar(user.icon)
                            .into(iv);
                    tvNick.setText(user.nick);
                }
                // Following calls the follow repo when it exists, swaps the action for the chat
                // icon, and sets followed on the shared attachment object. It then writes the
                // attachment JSON back by message uuid and session id, so the next bind of this
                // message shows the chat icon.
                tvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (RepoHelper.getFollowRepo() != null && user != null) {
                            RepoHelper.getFollowRepo().follow(user.uid);
                        }
                        logClick(attachment.getType());
                        tvAction.setVisibility(View.GONE);
                        ivChat.setVisibility(View.VISIBLE);
                        attachment.followed = true;
                        // 更新状态
                        Sdks.serviceIMSdk.msgService().updateAttach(message.getUuid(),
                                message.getSessionId(), attachment.toJson(false));
                    }
                });
                // Opens a one-to-one session with the recommended user's uid; nothing happens when
                // the user is null.
                ivChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (user != null) {
                            NimUIKit.startP2PSession(context, user.uid);
                            logClick(Util.d(""));
                        }
                    }
                });
                // Tapping the content area runs the same nickname lookup as the highlighted span.
                llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickName(attachment.msgText);
                    }
                });
            } else {
                // 有多个用户
                tvNick.setVisibility(View.GONE);
                tvAction.setVisibility(View.VISIBLE);
                ivChat.setVisibility(View.GONE);
                tvAction.setText(Util.d(""));
                // Each avatar after the first gets a left margin of -10dp. For example, three 40dp
                // avatars occupy 40 + 30 + 30 = 100dp.
                List<RecommendFriendAttachment.Friend> list = attachment.friends;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    RecommendFriendAttachment.Friend friend = list.get(i);
                    ImageView iv = getImageView(i == 0);
                    llAvatar.addView(iv);
                    if (friend != null && friend.user != null) {
                        GLImageLoader.build(iv)
                                .displayAvatar(friend.user.icon)
                                .into(iv);
                    }
                }
                // The whole friend list goes to the session listener as one JSON string. Without a
                // current activity, that call is skipped, but the click is still logged.
                tvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Activity currentActivity = BaseActivityManager.getInstance().getCurrentActivity();
                        if (currentActivity != null) {
                            NimUIKitImpl.getSessionListener().onFixedDiscoveryFriend(currentActivity, JsonUtil.toJsonString(attachment.friends));
                        }
                        logClick(Util.d(""));
                    }
                });
                // Removes any content click listener left by an earlier single-friend bind of this
                // reused holder.
                llContent.setOnClickListener(null);
            }
        }

        // highlight runs in both layouts. The first friend's user only decides whether it runs at
        // all; the span itself comes from msgText.
        RecommendFriendAttachment.Friend friend = attachment.getFirstFriend();
        if (friend != null) {
            highlight(attachment.msgText, friend.user);
        }
    }

    @Override
    public boolean onItemLongClick() {
        return true;
    }

    @Override
    public boolean supportAvatarClick() {
        return false;
    }

    /**
     * Builds a circular 40dp avatar with a 1.5dp white border. It is made non-clickable and
     * non-focusable so the image itself does not take taps.
     */
    public ImageView getImageView(boolean first) {
        CircleImageView iv = new CircleImageView(context);
        int imageWidth = DisplayUtil.dip2px(context, 40);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        if (!first) {
            params.leftMargin = -DisplayUtil.dip2px(context, 10);
        }
        iv.setLayoutParams(params);
        iv.setBorderColor(context.getResources().getColor(R.color.white));
        iv.setBorderWidth(DisplayUtil.dip2px(context, 1.5f));
        iv.setClickable(false);
        iv.setFocusable(false);
        return iv;
    }

    @Override
    public int leftBackground() {
        // When isVersion2 is true, both sides use the same rounded grey background; otherwise the
        // left side uses the bubble drawable and the right side keeps the base choice.
        return isVersion2() ? R.drawable.bg_round_f7f7f7_12 : R.drawable.bg_im_message_bubble_left;
    }

    @Override
    public int rightBackground() {
        return isVersion2() ? R.drawable.bg_round_f7f7f7_12 : super.rightBackground();
    }

    /**
     * Finds the first pattern match and places it with indexOf, which returns the first occurrence
     * of the matched text. It then spans [index, end) in link colour with a click handler.
     */
    public void highlight(String content, @Nullable RecommendFriendAttachment.User user) {
        if (user == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (pattern == null) {
            pattern = Pattern.compile(Util.d(""));
        }
        Matcher m = pattern.matcher(content);
        if (m.find()) {
            String match = m.group();
            if (!TextUtils.isEmpty(match)) {
                int index = content.indexOf(match);
                if (index >= 0 && index < content.length()) {
                    int end = index + match.length();
                    // end must stay below the text length. In a 10-character text, a 4-character
                    // match at index 2 gives span 2..6, while one at index 6 gives end 10 and
                    // leaves the plain text set in bind.
                    if (end >= 0 && end < content.length() && end > index) {
                        SpannableString content2 = new SpannableString(content);
                        content2.setSpan(
                                new ClickableSpan() {
                                    public void onClick(@NonNull View widget) {
                                        onClickName(content);
                                    }

                                    public void updateDrawState(TextPaint ds) {
                                        ds.setColor(SkinUtils.getColor(context, R.color.link_color));
                                    }
                                }, index, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        // LinkMovementMethod is what routes touches on the TextView to the
                        // ClickableSpan; without it the span is only coloured.
                        tvContent.setText(content2);
                        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            }
        }
    }

    /**
     * Re-matches the content, trims the match, and asks the user-info repo for the user with that
     * nickname. The lookup only starts when the repo exists and the current activity is an
     * AppCompatActivity. The click is logged whenever the match is non-empty, even if the lookup
     * is skipped.
     */
    public void onClickName(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Pattern pattern = Pattern.compile(Util.d(""));
        Matcher m = pattern.matcher(content);
        if (m.find()) {
            String match = m.group();
            if (!TextUtils.isEmpty(match)) {
                match = match.trim();
                if (RepoHelper.getUInfoRepo() != null && BaseActivityManager.getInstance().getCurrentActivity() != null) {
                    Activity activity = BaseActivityManager.getInstance().getCurrentActivity();
                    if (activity != null && activity instanceof AppCompatActivity) {
                        final LiveData<UserInfo> liveData = RepoHelper.getUInfoRepo().getUserInfoByNick(match);
                        // Observing with the activity as lifecycle owner ties delivery to that
                        // screen being active.
                        liveData.observe((AppCompatActivity) activity, new Observer<UserInfo>() {
                            @Override
                            public void onChanged(@Nullable UserInfo userInfo) {
                                // The observer removes itself on the first callback, so each tap
                                // resolves at most once. A null result shows a toast instead of
                                // navigating.
                                liveData.removeObserver(this);
                                if (userInfo != null) {
                                    String uid = userInfo.getUid();
                                    NimUIKitImpl.getSessionListener().onHomePage(context, uid);
                                } else {
                                    ToastUtil.showToast(context, Util.d(""));
                                }
                            }
                        });
                    }
                }
                logClick(Util.d(""));
            }
        }
    }

    /**
     * Logs only when the attachment is a RecommendFriendAttachment, sending its text, its type and
     * eleData as event attributes.
     */
    public void logClick(String eleData) {
        if (message.getAttachment() != null && message.getAttachment() instanceof RecommendFriendAttachment) {
            RecommendFriendAttachment attach = (RecommendFriendAttachment) message.getAttachment();
            ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                    attach.msgText, Util.d(""), attach.getType(), Util.d(""), eleData);
        }
    }
}
