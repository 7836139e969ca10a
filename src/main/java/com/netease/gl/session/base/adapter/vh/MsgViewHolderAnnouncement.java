/*
 * Renders a group-announcement chat message and handles its clicks: the announcement text, an
 * optional picture, and a confirm/status button whose label and colours depend on the announcement
 * state, the viewer's role and the layout version. inflateContentView looks up the views and wires
 * the button, which sends a confirmation request and watches its LiveData result. bindContentView
 * and initPicture then fill the views for each message, and adjustHeight sizes the picture from
 * known or decoded dimensions. Each public entry point first asks PatchProxy whether a redirect
 * handles the call and skips its own body if so. Tapping the card opens the detail screen, and
 * every step also sends tracking events.
 */
package com.netease.gl.session.base.adapter.vh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.business.teamannouncement.TeamAnnouncementLogHelper;
import com.netease.gl.business.teamannouncement.activity.GroupAnnouncementDetailActivity;
import com.netease.gl.business.teamannouncement.utils.GroupAnnouncementHelper;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.team.attach.GroupAnnouncementAttachment;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.im.R;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.HashMap;
import java.util.Map;

public class MsgViewHolderAnnouncement extends MsgViewHolderBase{
    /**
     * Static redirect slot passed to every PatchProxy.proxy call in this class; the anonymous
     * observer and image target each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Besides showing the announcement body, its context and resources also supply toasts, colours
     * and the start of the detail activity.
     */
    private TextView tvContent;
    /**
     * Confirm button or status label below the content; hidden entirely when the announcement
     * needs no confirmation.
     */
    private TextView tvInfo;

    private View vDivider;

    /**
     * Picture frame, made visible only by initPicture when the attachment carries a displayable
     * image.
     */
    private RelativeLayout rlImage;
    private RoundedImageView rivPic;
    /**
     * Hint shown only when adjustHeight has to clamp the picture to its maximum height.
     */
    private TextView tvLongPic;

    @Keep
    public MsgViewHolderAnnouncement(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        // A supported redirect replaces the whole method, so no views are looked up and no
        // listener is set.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126227, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // bindContentView, initPicture and adjustHeight dereference these fields without null
        // checks, so they depend on this lookup having run first.
        this.tvContent = (TextView) findViewById(R.id.tv_content);
        this.tvInfo = (TextView) findViewById(R.id.tv_info);
        this.vDivider = findViewById(R.id.divider);
        this.rlImage = (RelativeLayout) findViewById(R.id.rl_pic);
        this.rivPic = (RoundedImageView) findViewById(R.id.riv_pic);
        this.tvLongPic = (TextView) findViewById(R.id.tv_long_pic);
        // The listener does something only for an announcement attachment that needs confirmation
        // and is not yet confirmed; taps in any other state are ignored.
        this.tvInfo.setOnClickListener(view -> {
            // Computed before the patch check; the same value fills two tracking entries below.
            String str = Util.d("");
            ViewClickTracker.trackClick(view);
            // With no chat-extension repository available, the tap does nothing at all.
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 126233, new Class[]{View.class}, Void.TYPE).isSupported && RepoHelper.getChatExtRepo() != null) {
                MsgAttachment msgAttachment = this.message.getAttachment();
                if (msgAttachment instanceof GroupAnnouncementAttachment) {
                    final GroupAnnouncementAttachment ancAttachment = (GroupAnnouncementAttachment) msgAttachment;
                    if (ancAttachment.isNeedConfirm() && !ancAttachment.isConfirmState()) {
                        // The confirmation request reports its outcome through this LiveData,
                        // observed just below.
                        final LiveData resultLiveData = RepoHelper.getChatExtRepo().feedbackTeamAnnouncement(this.message.getSessionId(), ancAttachment.getAncId());
                        // The loading dialog stays up until the observer's first callback
                        // dismisses it.
                        DialogMaker.showLoadingDialog(view.getContext());
                        // Observes a single result, then detaches itself
                        resultLiveData.observeForever(new Observer() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            // A null or successful result only dismisses the dialog; this method
                            // changes no button text. On failure the server message is toasted,
                            // and code 804 also triggers an announcement refresh for this session
                            // first.
                            public void onChanged(GLProtoResult result) {
                                if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 126235, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                                    DialogMaker.dismissProgressDialog();
                                    // observeForever has no lifecycle owner, so removing the
                                    // observer here is what ends the subscription; without it,
                                    // later emissions would dismiss dialogs and toast again.
                                    resultLiveData.removeObserver(this);
                                    if (result != null && !result.isSuccess()) {
                                        if (result.getCode() == 804) {
                                            GroupAnnouncementHelper.refreshAnnouncement(MsgViewHolderAnnouncement.this.message.getSessionId(), ancAttachment.getAncId());
                                        }
                                        ToastUtil.showToast(MsgViewHolderAnnouncement.this.tvInfo.getContext(), result.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onChanged(Object obj) {
                                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 126236, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    onChanged((GLProtoResult) obj);
                                }
                            }
                        });
                        // Tracking runs after the request starts and sits in its own try block, so
                        // a logging failure only prints a stack trace and never undoes the click.
                        try {
                            Map<String, String> keyValuesMap = new HashMap<>();
                            keyValuesMap.put(Util.d(""), PageUtils.findPageId(this.context));
                            keyValuesMap.put(Util.d(""), this.message.getSessionId());
                            keyValuesMap.put(Util.d(""), ancAttachment.getAncId());
                            keyValuesMap.put(Util.d(""), str);
                            keyValuesMap.put(Util.d(""), str);
                            // The role value depends on whether the current uid is a team manager
                            // of this session.
                            keyValuesMap.put(Util.d(""), TeamHelper.isTeamCharger(this.message.getSessionId(), RepoHelper.getUid()) ? Util.d("") : Util.d(""));
                            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), keyValuesMap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void bindContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126229, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MsgAttachment attachment = this.message.getAttachment();
        if (!(attachment instanceof GroupAnnouncementAttachment)) {
            return;
        }
        GroupAnnouncementAttachment ancAttachment = (GroupAnnouncementAttachment) attachment;
        this.tvContent.setText(ancAttachment.getContent());
        // The text colour is reset at the start of every bind because the branches below overwrite
        // it, and a recycled holder would otherwise keep the last message's colour.
        this.tvInfo.setTextColor(isVersion2() ? this.tvContent.getResources().getColor(R.color.black_alpha_50) : this.tvContent.getResources().getColor(R.color.textColorSecondary));
        if (isVersion2()) {
            this.tvInfo.setBackgroundResource(R.drawable.bg_group_annoucement_btn_done);
        }
        initPicture(ancAttachment);
        // Button logic: no confirmation needed hides button and divider; anc state 1 wins over
        // every other check; managers who have confirmed see a state-2 label, a zero-count label
        // or a count; everyone else sees a confirmed label or a highlighted unconfirmed prompt.
        if (!ancAttachment.isNeedConfirm()) {
            this.vDivider.setVisibility(View.GONE);
            this.tvInfo.setVisibility(View.GONE);
        } else {
            // The divider is never made visible for the version-2 layout.
            if (!isVersion2()) {
                this.vDivider.setVisibility(View.VISIBLE);
            }
            this.tvInfo.setVisibility(View.VISIBLE);
            if (ancAttachment.getAncState() == 1) {
                this.tvInfo.setText(Util.d(""));
            } else if (TeamHelper.isTeamCharger(this.message.getSessionId(), RepoHelper.getUid()) && ancAttachment.isConfirmState()) {
                if (ancAttachment.getAncState() == 2) {
                    this.tvInfo.setText(Util.d(""));
                } else if (ancAttachment.getCompleteCount() == 0) {
                    this.tvInfo.setTextColor(isVersion2() ? this.tvInfo.getResources().getColor(R.color.black_alpha_50) : this.tvInfo.getResources().getColor(R.color.group_announcement_dialog_go_on));
                    this.tvInfo.setText(Util.d(""));
                } else {
                    this.tvInfo.setTextColor(isVersion2() ? this.tvInfo.getResources().getColor(R.color.black_alpha_50) : this.tvInfo.getResources().getColor(R.color.group_announcement_dialog_go_on));
                    // The count is prefixed to a fixed suffix, for example completeCount 3 becomes
                    // "3" followed by that suffix.
                    this.tvInfo.setText(ancAttachment.getCompleteCount() + Util.d(""));
                }
            } else {
                if (ancAttachment.isConfirmState()) {
                    this.tvInfo.setText(Util.d(""));
                } else {
                    // The unconfirmed prompt gets the strongest styling: white on the button
                    // background in version 2, or the red colour otherwise.
                    this.tvInfo.setTextColor(isVersion2() ? this.tvInfo.getResources().getColor(R.color.white) : this.tvInfo.getResources().getColor(R.color.color_FA4A4A));
                    if (isVersion2()) {
                        this.tvInfo.setBackgroundResource(R.drawable.bg_group_annoucement_btn);
                    }
                    this.tvInfo.setText(Util.d(""));
                }
            }
        }
        // Exposure tracking fires on every bind, so rebinding the same message sends the event
        // again.
        try {
            Map<String, String> keyValuesMap = new HashMap<>();
            keyValuesMap.put(Util.d(""), PageUtils.findPageId(this.context));
            keyValuesMap.put(Util.d(""), this.message.getSessionId());
            keyValuesMap.put(Util.d(""), ancAttachment.getAncId());
            String str = Util.d("");
            // The type entry reuses str when confirmation is needed and a separate value
            // otherwise.
            keyValuesMap.put(Util.d(""), ancAttachment.isNeedConfirm() ? str : Util.d(""));
            keyValuesMap.put(Util.d(""), str);
            keyValuesMap.put(Util.d(""), Util.d(""));
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), keyValuesMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentResId() {
        // A supported redirect supplies the layout id; otherwise the version-2 layout is chosen to
        // match the views that bindContentView styles.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126226, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return isVersion2() ? R.layout.nim_message_item_announcement_v2 : R.layout.nim_message_item_announcement;
    }

    /**
     * Both background hooks return 0 rather than a drawable id.
     */
    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public void onItemClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126228, new Class[0], Void.TYPE).isSupported) {
            super.onItemClick();
            MsgAttachment attachment = this.message.getAttachment();
            if (attachment instanceof GroupAnnouncementAttachment) {
                GroupAnnouncementAttachment ancAttachment = (GroupAnnouncementAttachment) attachment;
                // In anc state 1 the detail screen is not opened and only a toast appears.
                if (ancAttachment.getAncState() == 1) {
                    ToastUtil.showToast(this.tvContent.getContext(), Util.d(""));
                } else {
                    // The detail screen is always opened with the Team session type, since these
                    // announcements belong to group chats.
                    GroupAnnouncementDetailActivity.start(this.tvContent.getContext(), this.message.getSessionId(), SessionTypeEnum.Team.getValue(), ancAttachment.getAncId());
                    String str = Util.d("");
                    try {
                        IEventTracker.MapBuilder keyValuesMap = new IEventTracker.MapBuilder();
                        keyValuesMap.put(Util.d(""), PageUtils.findPageId(this.context));
                        keyValuesMap.put(Util.d(""), str);
                        keyValuesMap.put(Util.d(""), this.message.getSessionId());
                        keyValuesMap.put(Util.d(""), ancAttachment.getAncId());
                        // str2 serves twice: as the type value when no confirmation is needed, and
                        // as the role value for managers; non-managers overwrite it before the
                        // role entry is added.
                        String str2 = Util.d("");
                        keyValuesMap.put(Util.d(""), ancAttachment.isNeedConfirm() ? str : str2);
                        keyValuesMap.put(Util.d(""), Util.d(""));
                        if (!TeamHelper.isTeamCharger(this.message.getSessionId(), RepoHelper.getUid())) {
                            str2 = Util.d("");
                        }
                        keyValuesMap.put(Util.d(""), str2);
                        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), keyValuesMap.build());
                        // The second log call shares the try block, so an exception in the first
                        // tracking call skips it.
                        TeamAnnouncementLogHelper helper = TeamAnnouncementLogHelper.INSTANCE;
                        Context context = this.context;
                        String cardType = ancAttachment.isNeedConfirm() ? Util.d("") : Util.d("");
                        helper.clkGroupChatGroupNoticeCard(context, cardType, ancAttachment.isNeedConfirm());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The picture frame is shown only for a non-null text-and-image attachment whose audit value
     * is not one specific string; every other case hides the frame.
     */
    private void initPicture(final GroupAnnouncementAttachment groupAnnouncementAttachment) {
        if (PatchProxy.proxy(new Object[]{groupAnnouncementAttachment}, this, changeQuickRedirect, false, 126230, new Class[]{GroupAnnouncementAttachment.class}, Void.TYPE).isSupported) {
            return;
        }
        if (groupAnnouncementAttachment != null && groupAnnouncementAttachment.isTextAndImageType() && !TextUtils.equals(groupAnnouncementAttachment.getImageAudit(), Util.d(""))) {
            this.rlImage.setVisibility(View.VISIBLE);
            // The preview listener captures this bind's attachment and is replaced on each rebind
            // that shows a picture.
            this.rivPic.setOnClickListener(view -> {
                ViewClickTracker.trackClick(view);
                if (!PatchProxy.proxy(new Object[]{groupAnnouncementAttachment, view}, this, changeQuickRedirect, false, 126232, new Class[]{GroupAnnouncementAttachment.class, View.class}, Void.TYPE).isSupported) {
                    GroupAnnouncementHelper.openImagePreview(context, groupAnnouncementAttachment.getImgUrl());
                }
            });

            // For this audit value a local drawable is shown; nothing is loaded, and neither the
            // height nor the long-picture hint is changed.
            if (TextUtils.equals(groupAnnouncementAttachment.getImageAudit(), Util.d(""))) {
                this.rivPic.setImageResource(R.drawable.ic_group_announcement_auditing);
            } else if (groupAnnouncementAttachment.getImgUrlHeight() > 0 && groupAnnouncementAttachment.getImgUrlWidth() > 0) {
                adjustHeight(groupAnnouncementAttachment.getImgUrlWidth(), groupAnnouncementAttachment.getImgUrlHeight());
                GLImageLoader.build(this.rivPic)
                        .displayImage(groupAnnouncementAttachment.getImgUrl())
                        .setErrorPlaceHolder(R.drawable.placeholder_pic_round_1_1)
                        .setLoadingPlaceHolder(R.drawable.placeholder_pic_round_1_1)
                        .into(this.rivPic);
            } else {
                // With missing dimensions the image is decoded as a bitmap into a custom target,
                // and the size comes from the decoded bitmap instead.
                GLImageLoader.build(this.rivPic).asBitmap()
                        .displayImage(groupAnnouncementAttachment.getImgUrl())
                        .setErrorPlaceHolder(R.drawable.placeholder_pic_round_1_1)
                        .setLoadingPlaceHolder(R.drawable.placeholder_pic_round_1_1)
                        .into(new CustomTarget() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                if (!PatchProxy.proxy(new Object[]{placeholder}, this, changeQuickRedirect, false, 126238, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                                    MsgViewHolderAnnouncement.this.rivPic.setImageDrawable(placeholder);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                if (!PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 126239, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                                    MsgViewHolderAnnouncement.this.rivPic.setImageDrawable(errorDrawable);
                                }
                            }

                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // A null holder context skips both resizing and display, since
                                // adjustHeight needs the context for dp conversion.
                                if (!PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 126237, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported && MsgViewHolderAnnouncement.this.context != null) {
                                    MsgViewHolderAnnouncement.this.adjustHeight(resource.getWidth(), resource.getHeight());
                                    MsgViewHolderAnnouncement.this.rivPic.setImageBitmap(resource);
                                }
                            }

                            @Override
                            public void onResourceReady(@NonNull Object obj, @Nullable Transition transition) {
                                if (!PatchProxy.proxy(new Object[]{obj, transition}, this, changeQuickRedirect, false, 126240, new Class[]{Object.class, Transition.class}, Void.TYPE).isSupported) {
                                    onResourceReady((Bitmap) obj, (Transition<? super Bitmap>) transition);
                                }
                            }
                        });
            }
        } else {
            this.rlImage.setVisibility(View.GONE);
        }
    }

    private void adjustHeight(int w, int h) {
        // Non-positive dimensions leave the picture size and hint untouched.
        if (!PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h)}, this, changeQuickRedirect, false, 126231, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && w > 0 && h > 0) {
            // Both limits are in dp and converted to pixels: a 225 dp target width and a 168 dp
            // height cap.
            int standardWidth = DisplayUtil.dip2px(this.context, 225.0f);
            int maxHeight = DisplayUtil.dip2px(this.context, 168.0f);
            // Float math keeps fractional ratios; integer 500 / 1000 would give 0. For a 1000x500
            // image the ratio is 0.5, so the height is 112.5 dp and fits. For 500x1000 the ratio
            // is 2, giving 450 dp, so the height is clamped.
            float ratio = (1.0f * ((float) h)) / ((float) w);
            int height = (int) (((float) standardWidth) * ratio);
            if (height > maxHeight) {
                // The clamped case caps the view at maxHeight and shows the long-picture hint.
                this.tvLongPic.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = this.rivPic.getLayoutParams();
                layoutParams.height = maxHeight;
                this.rivPic.setLayoutParams(layoutParams);
                return;
            }
            // Hiding the hint in the unclamped case matters for recycled holders that showed a
            // long picture before.
            this.tvLongPic.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams2 = this.rivPic.getLayoutParams();
            layoutParams2.height = height;
            this.rivPic.setLayoutParams(layoutParams2);
        }
    }
}
