/*
 * Shows a game-group announcement notice as a chat message row and handles taps on it.
 * bindContentView parses the message's GameAttachment into an update-announcement notice and keeps
 * the notice and its announcement in fields. It then fills in the text, the confirm-status line
 * and an optional picture. The click handlers set up in inflateContentView and onItemClick read
 * those same fields later, so a tap acts on the most recently bound announcement. Both tap paths
 * also need the current user's role, which is parsed from the session id at inflation, and both
 * send tracking events.
 */
package com.netease.gl.session.base.adapter.vh;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.gl.ImSdks;
import com.netease.gl.business.teamannouncement.TeamAnnouncementLogHelper;
import com.netease.gl.business.teamannouncement.activity.GroupAnnouncementDetailActivity;
import com.netease.gl.business.teamannouncement.utils.GroupAnnouncementHelper;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.im.R;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.session.game.module.notify.GameMsgNotifyContent;
import com.netease.gl.session.game.module.notify.GameMsgNotifyUpdateAnnouncement;
import com.netease.gl.session.game.utils.GameGangHelper;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class GameMsgViewHolderAnnouncement extends MsgViewHolderBase {

    private TextView tvContent, tvInfo, tvLongPic;
    private View vDivider;
    private RelativeLayout rlImage;
    private RoundedImageView rivPic;

    /**
     * The current user's role, parsed from the session id. When it is null, both tap handlers
     * return early and the manager lookup in bindContentView is skipped.
     */
    private ChatRoleEntity mineRole;

    private GameMsgNotifyUpdateAnnouncement msgNotifyUpdateAnnouncement;
    private GameMsgNotifyUpdateAnnouncement.Announcement announcement;
    /**
     * Set only on the branch where confirmation is needed and the state is not 1. It is read only
     * by the click tracking in onItemClick.
     */
    private boolean isManager;


    public GameMsgViewHolderAnnouncement(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    
    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_announcement;
    }

    @Override
    public void inflateContentView() {
        tvContent = findViewById(R.id.tv_content);
        tvInfo = findViewById(R.id.tv_info);
        vDivider = findViewById(R.id.divider);
        rlImage = findViewById(R.id.rl_pic);
        rivPic = findViewById(R.id.riv_pic);
        tvLongPic = findViewById(R.id.tv_long_pic);

        // The status line acts only when the repository exists, all three fields are set, and the
        // announcement needs confirmation and is not yet confirmed. Once an announcement is
        // confirmed, taps here do nothing.
        tvInfo.setOnClickListener(view -> {
            if (RepoHelper.getChatExtRepo() == null) {
                return;
            }

            if (announcement == null || msgNotifyUpdateAnnouncement == null || mineRole == null
                || !announcement.isNeedConfirm() || announcement.isConfirmState()) {
                return;
            }

            // The request uses the session type value, the announcement and game-guild ids, and
            // the notice's app key, guild id and server, together with the user's role.
            LiveData<GLProtoResult> result = RepoHelper.getChatExtRepo().feedbackGangAnnouncement(
                message.getSessionType().getValue(), announcement.getAncId(), msgNotifyUpdateAnnouncement.getAppKey(),
                msgNotifyUpdateAnnouncement.getGuildId(), announcement.getGameGuildId(),
                mineRole.getRole(), msgNotifyUpdateAnnouncement.getServer());

            DialogMaker.showLoadingDialog(view.getContext());
            // observeForever keeps the observer active regardless of any lifecycle, so it removes
            // itself on the first emitted value. The dialog is dismissed for any result, and a
            // toast with the server message appears only for a non-null failed result.
            result.observeForever(new Observer<GLProtoResult>() {
                @Override
                public void onChanged(GLProtoResult glProtoResult) {
                    DialogMaker.dismissProgressDialog();
                    result.removeObserver(this);
                    if (null != glProtoResult && !glProtoResult.isSuccess()) {
                        ToastUtil.showToast(tvInfo.getContext(), glProtoResult.getMessage());
                    }
                }
            });

            // Tracking runs inside its own try, so an exception here is printed and does not
            // affect the request already sent. The group key joins appKey, server and guild id
            // with separators.
            try {
                Map<String, String> map = new HashMap<>();
                String appKey = msgNotifyUpdateAnnouncement.getAppKey();
                String server = msgNotifyUpdateAnnouncement.getServer();
                String gangId = msgNotifyUpdateAnnouncement.getGuildId();
                map.put(Util.d(""), appKey + Util.d("") + server + Util.d("") + gangId);
                map.put(Util.d(""), announcement.getAncId());
                map.put(Util.d(""), Util.d(""));
                map.put(Util.d(""), Util.d(""));
                ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Reads message, so message must already be set when inflateContentView runs.
        mineRole = GlGameChatHelper.parseMineRole(message.getSessionId());
    }

    @Override
    public int leftBackground() {
        // Both sides return 0, so incoming and outgoing rows get the same value.
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public void bindContentView() {
        // Only a GameAttachment whose content parses into a notify content carrying an
        // update-announcement notice is rendered. Other attachments leave the views as they were.
        if (message.getAttachment() instanceof GameAttachment) {
            GameAttachment attachment = (GameAttachment) message.getAttachment();
            GameMsgNotifyContent contentObj = GameMsgNotifyContent.parse(attachment.getContent());
            if (contentObj != null) {
                msgNotifyUpdateAnnouncement = contentObj.getMsgNotifyUpdateAnnouncement();
                if (msgNotifyUpdateAnnouncement != null) {
                    announcement = msgNotifyUpdateAnnouncement.getAnnouncement();

                    // Runs before the text branches, so a null announcement still hides the image
                    // area.
                    initPicture(announcement);

                    // The colour is reset on every bind because the branches below may set a
                    // highlight or red colour, and a recycled holder would otherwise keep it.
                    tvInfo.setTextColor(tvContent.getResources().getColor(R.color.textColorSecondary));
                    if (announcement != null && announcement.isNeedConfirm()) {
                        tvContent.setText(announcement.getContent());
                        vDivider.setVisibility(View.VISIBLE);
                        tvInfo.setVisibility(View.VISIBLE);

                        // State 1 shows a fixed label and skips the role lookup. The same state
                        // makes onItemClick show a toast instead of opening the detail screen.
                        if (announcement.getAncState() == 1) {
                            tvInfo.setText(Util.d(""));
                        } else {
                            ChatRoleEntity chargeRole = null;
                            if (msgNotifyUpdateAnnouncement != null && announcement != null && mineRole != null) {
                                // Looks up the user's own member record in the gang cache using
                                // the role's app key and server, the notice's guild id and the
                                // role id.
                                chargeRole = GangDataCache.getInstance().getGangMember(
                                    mineRole.getAppKey(), mineRole.getServer(), msgNotifyUpdateAnnouncement.getGuildId(),
                                    mineRole.getRole());
                            }

                            isManager = GameGangHelper.isCharger(chargeRole);
                            // Chargers on a confirm-state announcement see progress. State 2 shows
                            // a fixed label, zero completions show a highlighted label, and
                            // otherwise the count is followed by a suffix in the highlight colour.
                            // For example, a count of 5 prints "5" plus the suffix.
                            if (GameGangHelper.isCharger(chargeRole) && announcement.isConfirmState()) {
                                if (announcement.getAncState() == 2) {
                                    tvInfo.setText(Util.d(""));
                                } else if (announcement.getCompleteCount() == 0) {
                                    tvInfo.setTextColor(tvInfo.getResources().getColor(R.color.group_announcement_dialog_go_on));
                                    tvInfo.setText(Util.d(""));
                                } else {
                                    tvInfo.setTextColor(tvInfo.getResources().getColor(R.color.group_announcement_dialog_go_on));
                                    tvInfo.setText(announcement.getCompleteCount() + Util.d(""));
                                }
                            } else {
                                // Everyone else sees a fixed label in the secondary colour once
                                // confirmed, and a red label while unconfirmed.
                                if (announcement.isConfirmState()) {
                                    tvInfo.setText(Util.d(""));
                                } else {
                                    tvInfo.setTextColor(tvInfo.getResources().getColor(R.color.msg_cs_red_text_color));
                                    tvInfo.setText(Util.d(""));
                                }
                            }
                        }
                    } else {
                        // Announcements that do not need confirmation show only their content.
                        // Hiding tvInfo also means its click handler cannot be reached for them.
                        if (announcement != null) {
                            tvContent.setText(announcement.getContent());
                        }
                        vDivider.setVisibility(View.GONE);
                        tvInfo.setVisibility(View.GONE);
                    }
                }
            }
        }

        // An exposure event is sent on every bind that has an announcement. Exceptions are
        // swallowed so logging never interrupts binding.
        try {
            if (announcement != null) {
                Map<String, String> map = new HashMap<>();
                map.put(Util.d(""), PageUtils.findPageId(context));
                String appKey = msgNotifyUpdateAnnouncement.getAppKey();
                String server = msgNotifyUpdateAnnouncement.getServer();
                String gangId = msgNotifyUpdateAnnouncement.getGuildId();
                map.put(Util.d(""), appKey + Util.d("") + server + Util.d("") + gangId);
                map.put(Util.d(""), announcement.getAncId());
                // The confirm flag chooses between two fixed values. The same pattern is used in
                // onItemClick.
                map.put(Util.d(""), announcement.isNeedConfirm() ? Util.d("") : Util.d(""));
                map.put(Util.d(""), Util.d(""));
                map.put(Util.d(""), Util.d(""));
                ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
            }
        } catch (Exception e) {
            // tracking failures are ignored
        }
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        // All three fields are needed to build the detail-screen arguments.
        if (announcement == null || mineRole == null || msgNotifyUpdateAnnouncement == null) {
            return;
        }

        if (announcement.getAncState() == 1) {
            ToastUtil.showToast(tvContent.getContext(), Util.d(""));
            return;
        }

        // Receives the same identifiers as the feedback request, except that the app key comes
        // from mineRole instead of from the notice.
        GroupAnnouncementDetailActivity.start(tvContent.getContext(), message.getSessionType().getValue(),
            announcement.getAncId(), mineRole.getAppKey(), msgNotifyUpdateAnnouncement.getGuildId(), announcement.getGameGuildId(),
            mineRole.getRole(), msgNotifyUpdateAnnouncement.getServer());

        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), PageUtils.findPageId(this.context));
            builder.put(Util.d(""), Util.d(""));
            builder.put(Util.d(""), GlGameChatHelper.getGroupId(mineRole.getAppKey(), msgNotifyUpdateAnnouncement.getServer(), msgNotifyUpdateAnnouncement.getGuildId()));
            builder.put(Util.d(""), announcement.getAncId());
            builder.put(Util.d(""), announcement.isNeedConfirm() ? Util.d("") : Util.d(""));
            builder.put(Util.d(""), Util.d(""));
            // isManager holds the value from the last bind and stays false if that bind never
            // reached the manager lookup.
            builder.put(Util.d(""), isManager ? Util.d("") : Util.d(""));
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());

            TeamAnnouncementLogHelper.INSTANCE.clkGroupChatGroupNoticeCard(context, announcement.isNeedConfirm() ? Util.d("") : Util.d(""),
                announcement.isNeedConfirm());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The image is shown only for text-and-image announcements whose audit value differs from the
     * first fixed value. The second fixed value shows the auditing drawable. When the dimensions
     * are known, the view is sized before loading; otherwise the image is loaded as a bitmap and
     * sized from the decoded result.
     */
    private void initPicture(GameMsgNotifyUpdateAnnouncement.Announcement announcement) {
        if (announcement == null || !announcement.isTextAndImageType() || TextUtils.equals(announcement.getImageAudit(), Util.d(""))) {
            rlImage.setVisibility(View.GONE);
            return;
        }

        rlImage.setVisibility(View.VISIBLE);
        // The listener is set again on each bind and captures this announcement, so the preview
        // opens the URL of the row currently bound.
        rivPic.setOnClickListener(view -> {
            GroupAnnouncementHelper.openImagePreview(context, announcement.getImgUrl());
        });
        if (TextUtils.equals(announcement.getImageAudit(), Util.d(""))) {
            rivPic.setImageResource(R.drawable.ic_group_announcement_auditing);
        } else if (announcement.getImgUrlHeight() > 0 && announcement.getImgUrlWidth() > 0) {
            adjustHeight(announcement.getImgUrlWidth(), announcement.getImgUrlHeight());
            GLImageLoader.build(rivPic).displayImage(announcement.getImgUrl())
                .setErrorPlaceHolder(R.drawable.placeholder_pic_round_1_1)
                .setLoadingPlaceHolder(R.drawable.placeholder_pic_round_1_1)
                .into(rivPic);
        } else {
            GLImageLoader.build(rivPic).asBitmap().displayImage(announcement.getImgUrl())
                .setErrorPlaceHolder(R.drawable.placeholder_pic_round_1_1)
                .setLoadingPlaceHolder(R.drawable.placeholder_pic_round_1_1)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        rivPic.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Resizing uses the context for dp conversion, so the bitmap is applied
                        // only while a context is present.
                        if (context != null) {
                            adjustHeight(resource.getWidth(), resource.getHeight());
                            rivPic.setImageBitmap(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // When the load is cleared, the placeholder is put back so the view no
                        // longer shows the released bitmap.
                        rivPic.setImageDrawable(placeholder);
                    }
                });
        }
    }

    /**
     * The width is fixed at 225dp and the height follows the aspect ratio, capped at 168dp. When
     * the cap applies, the long-picture label is shown. At a density where 1dp equals 1px, a
     * 1000x2000 image gives scale 2.0 and 450 > 168, so the height becomes 168 and the label
     * appears. An 800x400 image gives 112, and the label is hidden.
     */
    private void adjustHeight(int width, int height) {
        // Non-positive sizes leave the layout untouched and avoid dividing by zero when computing
        // scale.
        if (width <= 0 || height <= 0) {
            return;
        }
        int defMaxWidth = DisplayUtil.dip2px(context, 225f);
        int  defHeight = DisplayUtil.dip2px(context, 168f);
        float scale = height * 1f / width;
        // The comparison uses the same truncated value that the else branch assigns as the height.
        if ((int) (scale * defMaxWidth) > defHeight) {
            tvLongPic.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = rivPic.getLayoutParams();
            lp.height = defHeight;
            rivPic.setLayoutParams(lp);
        }else {
            tvLongPic.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = rivPic.getLayoutParams();
            lp.height = (int) (scale * defMaxWidth);
            rivPic.setLayoutParams(lp);
        }
    }
}
