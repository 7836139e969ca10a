package com.netease.gl.compfeed.feed.detail.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import io.reactivex.Observable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityOpinionPkShareBinding;
import com.netease.gl.compfeed.feed.detail.helper.OpinionPkLogHelper;
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity;
import com.netease.gl.compfeed.feed.viewmodel.OpinionPkViewModel;
import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.compfeed.widget.pk.PKOptionNinePatchDrawable;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.geo.model.ImageCrop;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.widget.NinePatchChunk;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.nim.TimelineAttachmentHelper;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.gl.servicefeed.feed.bean.PostEnterType;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.debate.model.DebateDetailEntity;
import com.netease.gl.servicefeed.feed.debate.model.DebateUITemplate;
import com.netease.gl.serviceim.api.IForwardDialogHelper;
import com.netease.gl.serviceim.business.feed.attach.OpinionPkAttachment;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareListener;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceshare.share.ShareToContactListener;
import com.netease.gl.serviceshare.share.ui.ActionItem;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.core.RxPermissions;
import com.netease.xcrash.Util;

import de.MainThreadPoster;
import tracking.ViewClickTracker;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ShareOpinionDialogFragment extends DiskLogDialogFragment {
    /**
     * Static hook handed to every PatchProxy.isSupport check in this class; whenever a check
     * reports support, the call goes through PatchProxy.accessDispatch instead and the body that
     * follows the guard does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String EXTRA_DEBATE = "";
    public static final String EXTRA_FEED = "";
    public static final String EXTRA_USER = "";
    public static final String EXTRA_CONTENT = "";
    /**
     * Assigned in onCreateView; every view lookup, the share capture and both card builders go
     * through it, so none of them may run before onCreateView has returned.
     */
    private ActivityOpinionPkShareBinding mBinding;
    /**
     * Obtained with the host activity as scope, so the template and the prePostFeed lookup are
     * shared with whatever else in that activity uses the same view model; it stays null if
     * getActivity was null in onCreate, and onViewCreated dereferences it without a check.
     */
    private OpinionPkViewModel mOpinionPkViewModel;
    /**
     * Filled only by onAttach and only when the context is a FragmentActivity; initShareView,
     * shareBitmap's callbacks and onActivityResult check it before use, and shareToChatroom passes
     * it straight to the router.
     */
    private FragmentActivity mActivity;
    /**
     * Filled by initExtra from the arguments; only the debate is required by both start methods.
     */
    private DebateDetailEntity.Debate mDebate;
    /**
     * Null selects debate-card mode and non-null selects opinion-card mode, both in the template
     * observer and in createMsgAttachment and the copy-link action.
     */
    private FeedEntity mFeed;
    /**
     * Only supplied by the five-argument start; initShareDanmuView reads it without a null check,
     * which holds because that start rejects a null user.
     */
    private UserInfoEntity mUserInfo;
    /**
     * Opinion text shown in the bubble; may be null when the five-argument start received a null
     * SpannableString.
     */
    private CharSequence mContent;
    /**
     * Holds the QR, capture and save subscriptions so their main-thread callbacks stop once
     * onDestroy disposes it; after disposal, anything added to it is disposed immediately.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Used by getSavePicFilename to turn the current time into part of the saved file name,
     * formatted in the device locale.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat(Util.d(""), Locale.getDefault());

    private final String LINK_FORMAT = Util.d("");

    /**
     * Opens the dialog in debate-only mode. It silently does nothing when the entity or its debate
     * is null. Only the debate goes into the bundle, so mFeed stays null later and the debate card
     * is built. After show it logs a share click with the page id, debate id and title; any
     * exception from creating, showing or logging is caught and printed rather than thrown to the
     * caller.
     */
    public static void start(FragmentManager manager, DebateDetailEntity debateDetailEntity) {
        if (PatchProxy.isSupport(new Object[]{manager, debateDetailEntity}, null, changeQuickRedirect, true, 38688, new Class[]{FragmentManager.class, DebateDetailEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{manager, debateDetailEntity}, null, changeQuickRedirect, true, 38688, new Class[]{FragmentManager.class, DebateDetailEntity.class}, Void.TYPE);
            return;
        }
        if (debateDetailEntity == null || debateDetailEntity.debate == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Stored as Serializable under the key initExtra reads back with getSerializable; the key
        // and the value type must stay in step with that method.
        bundle.putSerializable(Util.d(""), debateDetailEntity.debate);
        try {
            ShareOpinionDialogFragment fragment = new ShareOpinionDialogFragment();
            fragment.setArguments(bundle);
            // show only queues a fragment transaction, so no view exists yet when this returns;
            // everything visual happens later in onCreateView and onViewCreated.
            fragment.show(manager, Util.d(""));
            OpinionPkLogHelper.clkShare(
                    PageUtils.findPageId(fragment.getActivity()),
                    debateDetailEntity.debate.id,
                    debateDetailEntity.debate.title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the dialog in opinion mode for one feed. Debate, its inner debate, feed and user must
     * all be non-null or the call returns silently; the SpannableString is the one optional
     * argument and is stored as given, even if null.
     */
    public static void start(FragmentManager manager, DebateDetailEntity debateDetailEntity, FeedEntity feedEntity, UserInfoEntity userInfoEntity,
                             SpannableString spannableString) {
        if (PatchProxy.isSupport(new Object[]{manager, debateDetailEntity, feedEntity, userInfoEntity, spannableString}, null, changeQuickRedirect, true, 38689, new Class[]{FragmentManager.class, DebateDetailEntity.class, FeedEntity.class, UserInfoEntity.class, SpannableString.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{manager, debateDetailEntity, feedEntity, userInfoEntity, spannableString}, null, changeQuickRedirect, true, 38689, new Class[]{FragmentManager.class, DebateDetailEntity.class, FeedEntity.class, UserInfoEntity.class, SpannableString.class}, Void.TYPE);
            return;
        }
        if (debateDetailEntity == null || debateDetailEntity.debate == null || feedEntity == null || userInfoEntity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The four values go in with put methods whose types (Serializable, Parcelable,
        // CharSequence, Serializable) must match the getters initExtra uses for the same keys, or
        // the reads return null or fail on the cast.
        bundle.putSerializable(Util.d(""), debateDetailEntity.debate);
        bundle.putParcelable(Util.d(""), feedEntity);
        bundle.putCharSequence(Util.d(""), spannableString);
        bundle.putSerializable(Util.d(""), userInfoEntity);
        try {
            ShareOpinionDialogFragment fragment = new ShareOpinionDialogFragment();
            fragment.setArguments(bundle);
            fragment.show(manager, Util.d(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the host only when it is a FragmentActivity; any other context leaves mActivity null,
     * so initShareView returns before wiring a single share button.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 38693, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, this, changeQuickRedirect, false, 38693, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            mActivity = (FragmentActivity) context;
        }
    }

    /**
     * setStyle has to be called here, before the dialog is created, for the full-screen bottom
     * animation style to take effect.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38690, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38690, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenBottomAnimDialog);
        if (getActivity() != null) {
            // The view model is looked up with the activity as scope, so it outlives this dialog
            // and is the same instance the host activity sees.
            mOpinionPkViewModel = ViewModelProviders.of(getActivity()).get(OpinionPkViewModel.class);
        }
    }

    /**
     * Inflates the data-binding layout without attaching it to the container, because the dialog
     * adds the returned root itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 38691, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatchObject(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 38691, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        mBinding = DataBindingUtil
                .inflate(inflater, R.layout.activity_opinion_pk_share, container,
                        false);
        return mBinding.getRoot();
    }

    /**
     * Order matters here. initExtra must come first because initView reads mDebate.id for the QR
     * code; initShareView needs mActivity from onAttach; the template observer is registered last
     * so that the view stubs exist when a template arrives. The fragment itself is passed as the
     * owner of that observation.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 38692, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 38692, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        initExtra();
        initView();
        initShareView();
        mOpinionPkViewModel.observerTemplate(this, new Observer<DebateUITemplate>() {
            @Override
            public void onChanged(@Nullable DebateUITemplate debateUITemplate) {
                if (PatchProxy.isSupport(new Object[]{debateUITemplate}, this, changeQuickRedirect, false, 38739, new Class[]{DebateUITemplate.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{debateUITemplate}, this, changeQuickRedirect, false, 38739, new Class[]{DebateUITemplate.class}, Void.TYPE);
                    return;
                }
                // Both card builders inflate their ViewStub, after which the stub's getParent
                // returns null and their guard returns early, so only the first template value
                // ever draws a card; later emissions change nothing.
                if (null == mFeed) {
                    initShareOpinionPkView(debateUITemplate);
                } else {
                    initShareDanmuView(debateUITemplate);
                }
            }
        });
    }

    /**
     * Handles picker results. The first branch fires for any RESULT_OK whose string extra matches
     * a fixed marker and sends the card to a chatroom. The second fires for request code 24, which
     * shareToFriend uses for the contact picker. It builds the attachment for the current mode,
     * then reads the session type and the chosen contacts. It sends to the first contact only, and
     * nothing is sent when no contact or an empty id comes back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 38714, new Class[]{int.class, int.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 38714, new Class[]{int.class, int.class, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null && Util.d("").equals(data.getStringExtra(Util.d("")))) {
            shareToChatroom();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 24 && mDebate != null && mActivity != null && data != null) {
            MsgAttachment attachment = createMsgAttachment();
            // When the extra is absent the session type falls back to the P2P value, so a result
            // without a type is treated as a one-to-one chat.
            int sessionTypeValue = data.getIntExtra(Util.d(""), SessionTypeEnum.P2P.getValue());
            ArrayList<String> contacts = data.getStringArrayListExtra(Util.d(""));
            String sessionId = "";
            // Only the first id of the returned list is used; any further contacts are ignored.
            if (CollectionUtil.isNoEmpty(contacts)) {
                sessionId = contacts.get(0);
            }
            if (!TextUtils.isEmpty(sessionId)) {
                // For one-to-one sessions the silent-action check runs first, and a true result
                // returns without building or sending a message.
                if (sessionTypeValue == SessionTypeEnum.P2P.getValue() &&
                        Sdks.serviceIMSdk.silentHelper().isSilentAction(mActivity, sessionId)) {
                    return;
                }
                IMMessage message = null;
                // Game, game-gang and game-group types use the game message builder with the raw
                // type value; chatroom, team and P2P use the generic builder with the type
                // converted back to the enum; any other type leaves message null and nothing is
                // sent.
                if (sessionTypeValue == SessionTypeEnum.Game.getValue() || sessionTypeValue == SessionTypeEnum.GameGang.getValue() || sessionTypeValue == SessionTypeEnum.GameGroup.getValue()) {
                    message = CustomMessageBuilder.createGameCustomMessage(attachment, sessionId, sessionTypeValue);
                } else if (sessionTypeValue == SessionTypeEnum.Chatroom.getValue() || sessionTypeValue == SessionTypeEnum.Team.getValue() || sessionTypeValue == SessionTypeEnum.P2P.getValue()) {
                    message = CustomMessageBuilder.createCustomMessage(sessionId,
                            SessionTypeEnum.typeOfValue(sessionTypeValue), attachment);
                }
                if (message != null) {
                    // The callback is told whether the target is a chatroom, because getShareMap
                    // picks a different log value for that case.
                    Sdks.serviceIMSdk.forwardDialogHelper()
                            .doForwardAttachment(mActivity, sessionId,
                                    SessionTypeEnum.typeOfValue(sessionTypeValue), message, new SendToGodlikeCallback(sessionTypeValue == SessionTypeEnum.Chatroom.getValue()));
                }
            }
        }
    }

    /**
     * Disposal follows super.onDestroy and releases every subscription added by initView, the save
     * button and shareBitmap, so a capture that finishes later does not reach its toast or share
     * step.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 38701, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 38701, new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
            mCompositeDisposable.dispose();
        }
    }

    /**
     * Builds the opinion card. It needs a ViewStub that has not yet been inflated, plus the
     * debate, the feed and a context. It sets the cover background, then inflates the stub and
     * mirrors the row so the avatar sits at the start for the positive side and at the end
     * otherwise. It then colours the texts and avatar border, loads the side icon, and turns the
     * bubble image into a stretchable nine-patch background before filling in the title, nickname,
     * avatar and opinion text.
     */
    private void initShareDanmuView(DebateUITemplate template) {
        if (PatchProxy.isSupport(new Object[]{template}, this, changeQuickRedirect, false, 38698, new Class[]{DebateUITemplate.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{template}, this, changeQuickRedirect, false, 38698, new Class[]{DebateUITemplate.class}, Void.TYPE);
            return;
        }
        if (mBinding.stubShareDanmu == null ||
                mBinding.stubShareDanmu.getViewStub() == null ||
                mBinding.stubShareDanmu.getViewStub().getParent() == null) {
            return;
        }
        if (mDebate == null || mFeed == null || getContext() == null) {
            return;
        }
        // A null template passes a null entity so the bundled danmu background is shown; with a
        // template, its media field is dereferenced directly.
        DebateUITemplate.displayImage(template, true, template == null ? null : template.media.bgShareOpinion, R.drawable.ic_opinion_share_danmu_bg, mBinding.ivCover);
        View layout = mBinding.stubShareDanmu.getViewStub().inflate();
        TextView tvTitle = layout.findViewById(R.id.tv_title);
        HeadImageView ivHeadImg = layout.findViewById(R.id.iv_head_img);
        ImageView ivOpinionSide = layout.findViewById(R.id.iv_opinion_side);
        TextView tvNickname = layout.findViewById(R.id.tv_nickname);
        final ExpandableTextView tvOpinionContent = layout.findViewById(R.id.tv_opinion_content);

        // The side is positive only when the feed extension exists and its debateSide equals a
        // fixed marker; a missing extension or any other value gives the negative, end-aligned
        // layout.
        boolean isPositive = mFeed.getFeedExt() != null &&
                TextUtils.equals(mFeed.getFeedExt().debateSide, Util.d(""));
        // The existing LayoutParams are edited in place and set back on each view. Each branch
        // first removes the opposite rule: a RelativeLayout child that keeps both the start and
        // end alignment, or both START_OF and END_OF, is laid out against both anchors at once.
        RelativeLayout.LayoutParams headImgLP = (RelativeLayout.LayoutParams) ivHeadImg.getLayoutParams();
        RelativeLayout.LayoutParams opinionSideIconLP = (RelativeLayout.LayoutParams) ivOpinionSide.getLayoutParams();
        RelativeLayout.LayoutParams tvNickNameLP = (RelativeLayout.LayoutParams) tvNickname.getLayoutParams();
        if (isPositive) {
            //正方：头像靠起始边，观点图标和昵称排在头像之后
            headImgLP.removeRule(RelativeLayout.ALIGN_PARENT_END);
            headImgLP.addRule(RelativeLayout.ALIGN_PARENT_START);
            ivHeadImg.setLayoutParams(headImgLP);

            opinionSideIconLP.removeRule(RelativeLayout.START_OF);
            opinionSideIconLP.addRule(RelativeLayout.END_OF, R.id.iv_head_img);
            ivOpinionSide.setLayoutParams(opinionSideIconLP);

            tvNickNameLP.removeRule(RelativeLayout.START_OF);
            tvNickNameLP.addRule(RelativeLayout.END_OF, R.id.iv_head_img);
            tvNickname.setLayoutParams(tvNickNameLP);
        } else {

            //反方：头像靠末尾边，观点图标和昵称排在头像之前
            headImgLP.removeRule(RelativeLayout.ALIGN_PARENT_START);
            headImgLP.addRule(RelativeLayout.ALIGN_PARENT_END);
            ivHeadImg.setLayoutParams(headImgLP);

            opinionSideIconLP.removeRule(RelativeLayout.END_OF);
            opinionSideIconLP.addRule(RelativeLayout.START_OF, R.id.iv_head_img);
            ivOpinionSide.setLayoutParams(opinionSideIconLP);

            tvNickNameLP.removeRule(RelativeLayout.END_OF);
            tvNickNameLP.addRule(RelativeLayout.START_OF, R.id.iv_head_img);
            tvNickname.setLayoutParams(tvNickNameLP);
        }

        // The title strip uses the template's share-title image, falling back to the bundled
        // card-title drawable when there is no template.
        ImageView ivTitleBg = layout.findViewById(R.id.iv_title_bg);
        DebateUITemplate.displayImage(template, true,
                template == null ? null : template.media.bgShareTitle,
                R.drawable.ic_opinion_card_title,
                ivTitleBg);

        // White is the title colour unless the template has a non-empty titleText, which is parsed
        // with white passed as the fallback value.
        int titleColor = Color.WHITE;
        if (null != template && !TextUtils.isEmpty(template.color.titleText)) {
            titleColor = DebateUITemplate.Color.getColor(template.color.titleText, titleColor);
        }
        tvTitle.setTextColor(titleColor);
        // The starting colour comes from a colour resource, and the template's bubble text colour
        // for this side (bubbleTextP or bubbleTextN) is tried over it; the result is applied to
        // the opinion text, not the nickname view.
        int nicknameColor = tvOpinionContent.getResources().getColor(R.color.opinion_pk_nick_text_color);
        nicknameColor = DebateUITemplate.Color.getColor(
                null == template ? null : (isPositive ? template.color.bubbleTextP : template.color.bubbleTextN),
                nicknameColor);
        tvOpinionContent.setTextColor(nicknameColor);

        // Positive side: the side icon comes from the template's positive avatar label with a
        // bundled fallback, and the avatar border uses the template's main positive colour or the
        // default positive resource colour.
        if (isPositive) {
            int ic_opinion_positive = R.drawable.ic_opinion_positive;
            DebateUITemplate.Media media = template != null ? template.media : null;
            DebateUITemplate.Entity entity = media != null ? media.icAvatarLabelP : null;
            DebateUITemplate.displayImage(template, true, entity, ic_opinion_positive, ivOpinionSide);

            int defaultMainColor = ContextCompat.getColor(getContext(), R.color.opinion_pk_default_positive);
            @ColorInt int positiveMainColor = defaultMainColor;
            if (template != null) {
                positiveMainColor = template.color.getColorMainP(defaultMainColor);
            }
            ivHeadImg.setBorderColor(positiveMainColor);
        } else {
            // Negative side mirrors the positive branch with the negative label, the negative main
            // colour and its own default resource.
            int ic_opinion_negative = R.drawable.ic_opinion_negative;
            DebateUITemplate.Media media = template != null ? template.media : null;
            DebateUITemplate.Entity entity = media != null ? media.icAvatarLabelN : null;
            DebateUITemplate.displayImage(template, true, entity, ic_opinion_negative, ivOpinionSide);

            int defaultMainColor = ContextCompat.getColor(getContext(), R.color.opinion_pk_default_negative);
            @ColorInt int negativeMainColor = defaultMainColor;
            if (template != null) {
                negativeMainColor = template.color.getColorMainN(defaultMainColor);
            }
            ivHeadImg.setBorderColor(negativeMainColor);
        }

        // The bubble image follows the side: the positive or negative bubble entity when a
        // template exists, null otherwise.
        DebateUITemplate.Entity entity = template == null ? null : isPositive
                ? template.media.bgOpinionBubbleP
                : template.media.bgOpinionBubbleN;

        // Filename is empty when there is no entity; it is handed to PKOptionNinePatchDrawable
        // along with the bitmap.
        String filename = entity == null ? "" : entity.getFilename();

        int normalRes = isPositive ? R.drawable.bg_pk_opinion_bubble_p : R.drawable.bg_pk_opinion_bubble_n;

        // Loads the bundled side bubble drawable when there is no entity or its filename is empty,
        // and the remote filename otherwise; the result arrives as a Bitmap in the target below.
        GLImageLoader.build(this)
                .asBitmap()
                .options()
                .load(entity == null ?
                        normalRes :
                        TextUtils.isEmpty(entity.getFilename()) ?
                                normalRes
                                : entity.getFilename())
                .into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (PatchProxy.isSupport(new Object[]{resource, transition}, this, changeQuickRedirect, false, 38741, new Class[]{Bitmap.class, Transition.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{resource, transition}, this, changeQuickRedirect, false, 38741, new Class[]{Bitmap.class, Transition.class}, Void.TYPE);
                            return;
                        }
                        // The scale is screen density divided by 2, so a bitmap made for density 2
                        // keeps its size in dp. On a density 3 screen the scale is 1.5, and a
                        // 100x60 bitmap becomes (int)150 by (int)90. On a density 2 screen it
                        // stays 100x60.
                        float scale = Resources.getSystem().getDisplayMetrics().density / 2;

                        resource = Bitmap.createScaledBitmap(resource, (int) (resource.getWidth() * scale), (int) (resource.getHeight() * scale), false);

                        // The stretch region is a single pixel at the centre of each axis. For
                        // 150x90 that gives x-divs 75..76 and y-divs 45..46, so only the middle
                        // column and row stretch to fit the text and the corners keep their shape.
                        // The padding Rect passed with them is empty.
                        int widthHalf = resource.getWidth() / 2;
                        int heightHalf = resource.getHeight() / 2;

                        NinePatchChunk chunk = new NinePatchChunk(new Rect(), new int[]{widthHalf, widthHalf + 1}, new int[]{heightHalf, heightHalf + 1}, 9);

                        // The chunk bytes turn the scaled bitmap into a drawable that stretches
                        // around the opinion text; getContext is read at callback time, after the
                        // load completes.
                        PKOptionNinePatchDrawable ninePatchDrawable = new PKOptionNinePatchDrawable(getContext().getResources(), resource, chunk.toByte(), filename);
                        tvOpinionContent.setBackground(ninePatchDrawable);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        if (PatchProxy.isSupport(new Object[]{placeholder}, this, changeQuickRedirect, false, 38742, new Class[]{Drawable.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{placeholder}, this, changeQuickRedirect, false, 38742, new Class[]{Drawable.class}, Void.TYPE);
                            return;
                        }
                        // When Glide clears the request, the recycled bitmap must no longer be
                        // drawn, so the background is swapped for the placeholder it supplies.
                        tvOpinionContent.setBackground(placeholder);
                    }
                });

        // Texts and avatar are set last; the nickname and icon come from mUserInfo, which only the
        // five-argument start supplies and which it rejects when null.
        tvTitle.setText(mDebate.title);
        tvNickname.setText(mUserInfo.getNick());
        GLImageLoader.build(this)
                .displayImage(mUserInfo.getIcon())
                .setPlaceHolder(R.drawable.avatar_default_head)
                .into(ivHeadImg);
        tvOpinionContent.setText(mContent);
    }

    /**
     * Builds the debate card. It returns when the stub binding or the debate is missing, or when
     * the stub has already been inflated. Unlike the opinion card it inflates first and then sets
     * the cover. It then loads the title and subtitle backgrounds with bundled fallbacks, colours
     * the title and description from the template when their colour strings are non-empty, and
     * shows the debate title and description.
     */
    private void initShareOpinionPkView(DebateUITemplate template) {
        if (PatchProxy.isSupport(new Object[]{template}, this, changeQuickRedirect, false, 38699, new Class[]{DebateUITemplate.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{template}, this, changeQuickRedirect, false, 38699, new Class[]{DebateUITemplate.class}, Void.TYPE);
            return;
        }
        if (null == mBinding.stubSharePk ||
                null == mDebate ||
                mBinding.stubSharePk.getViewStub() == null ||
                mBinding.stubSharePk.getViewStub().getParent() == null) {
            return;
        }
        View layout = mBinding.stubSharePk.getViewStub().inflate();
        DebateUITemplate.displayImage(template, true, template == null ? null : template.media.bgSharePage, R.drawable.ic_opinion_share_activity_bg, mBinding.ivCover);
        ImageView ivTitleBg = layout.findViewById(R.id.iv_title_bg);
        DebateUITemplate.displayImage(template, true,
                template == null ? null : template.media.bgShareTitle,
                R.drawable.ic_opinion_card_title,
                ivTitleBg);
        ImageView ivContentBg = layout.findViewById(R.id.iv_content_bg);
        DebateUITemplate.displayImage(template, true,
                template == null ? null : template.media.bgShareSubTitle,
                R.drawable.ic_opinion_share_title_1_bg,
                ivContentBg);
        TextView tvTitle = layout.findViewById(R.id.tv_title);
        TextView tvDesc = layout.findViewById(R.id.tv_desc);

        int titleColor = Color.WHITE;
        if (null != template && !TextUtils.isEmpty(template.color.titleText)) {
            titleColor = DebateUITemplate.Color.getColor(template.color.titleText, titleColor);
        }
        tvTitle.setTextColor(titleColor);
        // The description starts from a default decor colour resource and switches to the
        // template's subTitle colour only when that string is non-empty.
        int subTitleColor = getResources().getColor(R.color.opinion_pk_decor_default_second);
        if (null != template && !TextUtils.isEmpty(template.color.subTitle)) {
            subTitleColor = DebateUITemplate.Color.getColor(template.color.subTitle, subTitleColor);
        }
        tvDesc.setTextColor(subTitleColor);

        tvTitle.setText(mDebate.title);
        tvDesc.setText(mDebate.desc);
    }

    /**
     * Copies the four arguments into fields. A missing bundle returns early and leaves every field
     * null. The two-argument start leaves feed, user and content null, which is what selects
     * debate mode later.
     */
    private void initExtra() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 38694, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 38694, new Class[0], Void.TYPE);
            return;
        }
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        mDebate = (DebateDetailEntity.Debate) bundle.getSerializable(Util.d(""));
        mFeed = bundle.getParcelable(Util.d(""));
        mUserInfo = (UserInfoEntity) bundle.getSerializable(Util.d(""));
        mContent = bundle.getCharSequence(Util.d(""));
    }

    /**
     * Sizes the share buttons so six fit across the screen: width = (screen width - start padding
     * - end padding) / 6, applied to every child, including hidden ones. With a 1080 px screen and
     * 30 px of padding on each side that is 1020 / 6 = 170 px each; the integer division drops any
     * remainder, so 1021 also gives 170.
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 38697, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 38697, new Class[0], Void.TYPE);
            return;
        }
        int width = (ScreenUtil.screenWidth - mBinding.llShareIconContainer.getPaddingStart()
                - mBinding.llShareIconContainer.getPaddingEnd()) / 6;
        for (int index = 0, count = mBinding.llShareIconContainer.getChildCount(); index < count; index++) {
            View child = mBinding.llShareIconContainer.getChildAt(index);
            if (null != child.getLayoutParams()) {
                child.getLayoutParams().width = width;
            }
        }
        // The widths were changed on the existing LayoutParams objects, so a layout pass is
        // requested to apply them.
        mBinding.llShareIconContainer.requestLayout();
        // dismissAllowingStateLoss closes the dialog even if the activity has already saved its
        // state, where a plain dismiss would throw.
        mBinding.ivClose.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 38732, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 38732, new Class[]{View.class}, Void.TYPE);
                return;
            }
            dismissAllowingStateLoss();
        });
        // Observable.just evaluates getShareLink right away on the calling thread, so mDebate must
        // already be set here; only the 200 by 200 pixel QR encoding runs inside map on the io
        // scheduler.
        Disposable disposableQrCode = Observable.just(getShareLink(mDebate.id))
                .map(url -> {
                    if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 38731, new Class[]{String.class}, Bitmap.class)) {
                        return (Bitmap) PatchProxy.accessDispatchObject(new Object[]{url}, null, changeQuickRedirect, true, 38731, new Class[]{String.class}, Bitmap.class);
                    }
                    return Sdks.serviceQrcodeSdk.qrCodeEncoder().create(url, 200, 200);
                }).observeOn(MainThreadPoster.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(bitmap -> {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, 38730, new Class[]{Bitmap.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{bitmap}, this, changeQuickRedirect, false, 38730, new Class[]{Bitmap.class}, Void.TYPE);
                        return;
                    }
                    mBinding.ivQrCode.setVisibility(View.VISIBLE);
                    mBinding.ivQrCode.setImageBitmap(bitmap);
                }, throwable -> {
                    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 38729, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{throwable}, this, changeQuickRedirect, false, 38729, new Class[]{Throwable.class}, Void.TYPE);
                        return;
                    }
                    // Any failure in building or encoding the link just hides the QR view instead
                    // of showing an error.
                    mBinding.ivQrCode.setVisibility(View.GONE);
                });
        mCompositeDisposable.add(disposableQrCode);
    }

    /**
     * Wires the share row. It returns with no listeners when mActivity is null. Each install check
     * runs once here, sets the visibility of its button, and is captured by that button's
     * listener, so installing an app while the dialog is open changes nothing. Every listener
     * reports the click to ViewClickTracker before its patch guard and its action.
     */
    private void initShareView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 38700, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 38700, new Class[0], Void.TYPE);
            return;
        }
        if (null == mActivity) {
            return;
        }
        boolean qqInstall = InstallUtil.isAppInstalled(mActivity, Util.d(""));
        boolean wechatInstall = InstallUtil.isAppInstalled(mActivity, Util.d(""));
        mBinding.tvShareQq.setVisibility(qqInstall ? View.VISIBLE : View.GONE);
        mBinding.tvShareWechat.setVisibility(wechatInstall ? View.VISIBLE : View.GONE);


        // Shares to this button's platform only when the install check passed; otherwise a toast
        // says the client was not detected.
        mBinding.tvShareWechat.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.isSupport(new Object[]{new Byte(wechatInstall ? (byte) 1 : (byte) 0), v}, this, changeQuickRedirect, false, 38728, new Class[]{boolean.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{new Byte(wechatInstall ? (byte) 1 : (byte) 0), v}, this, changeQuickRedirect, false, 38728, new Class[]{boolean.class, View.class}, Void.TYPE);
                return;
            }
            if (wechatInstall) {
                shareBitmap(Util.d(""));
            } else {
                ToastUtil.showToast(mActivity, ContextProvider.getGlobalContext().getString(R.string.main_share_opinion_dialog_fragment_wechat_client_not_detected));
            }
        });

        // Same pattern for the tvShareQq button, with its own install flag and toast text.
        mBinding.tvShareQq.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.isSupport(new Object[]{new Byte(qqInstall ? (byte) 1 : (byte) 0), v}, this, changeQuickRedirect, false, 38727, new Class[]{boolean.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{new Byte(qqInstall ? (byte) 1 : (byte) 0), v}, this, changeQuickRedirect, false, 38727, new Class[]{boolean.class, View.class}, Void.TYPE);
                return;
            }
            if (qqInstall) {
                shareBitmap(Util.d(""));
            } else {
                ToastUtil.showToast(mActivity, ContextProvider.getGlobalContext().getString(R.string.main_share_opinion_dialog_fragment_no_qq_client_detected));
            }
        });

        // Posts the captured card to the in-app feed through shareBitmap's square branch.
        mBinding.tvShareDsFeed.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 38726, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 38726, new Class[]{View.class}, Void.TYPE);
                return;
            }
            shareBitmap(Util.d(""));
        });

        // Routes through shareBitmap to the friend branch, which opens the contact picker.
        mBinding.tvShareDsFriend.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 38725, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 38725, new Class[]{View.class}, Void.TYPE);
                return;
            }
            shareBitmap(Util.d(""));
        });

        // Saving needs storage permission, requested through an RxPermissions instance injected
        // into this fragment; nothing happens when the injection returns null. A denial of either
        // kind shows one toast. A grant captures the card with a timestamped name and toasts
        // success or failure, with that subscription added to the shared disposable.
        mBinding.tvSave.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 38724, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 38724, new Class[]{View.class}, Void.TYPE);
                return;
            }
            RxPermissions permissions = GLPermissionManager.get().inject(this);
            if (permissions != null) {
                permissions.request(new SimpleResultCall() {
                    @Override
                    public void denied(boolean forever) {
                        if (PatchProxy.isSupport(new Object[]{new Byte(forever ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38745, new Class[]{boolean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{new Byte(forever ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38745, new Class[]{boolean.class}, Void.TYPE);
                            return;
                        }
                        ToastUtil.showToast(getActivity(), getString(com.netease.gl.servicemedia.media.R.string.libpermission_permission_utils_please_authorize_storage_permissions));
                    }

                    @Override
                    public void granted() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 38744, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 38744, new Class[0], Void.TYPE);
                            return;
                        }
                        Disposable disposable = createShareBitmap(true)
                                .subscribe(pair -> {
                                    if (PatchProxy.isSupport(new Object[]{pair}, this, changeQuickRedirect, false, 38747, new Class[]{Pair.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatchVoid(new Object[]{pair}, this, changeQuickRedirect, false, 38747, new Class[]{Pair.class}, Void.TYPE);
                                        return;
                                    }
                                    ToastUtil.showToast(mActivity, ContextProvider.getGlobalContext().getString(R.string.main_share_opinion_dialog_fragment_save_successfully));
                                }, throwable -> {
                                    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 38746, new Class[]{Throwable.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatchVoid(new Object[]{throwable}, this, changeQuickRedirect, false, 38746, new Class[]{Throwable.class}, Void.TYPE);
                                        return;
                                    }
                                    ToastUtil.showToast(mActivity, ContextProvider.getGlobalContext().getString(R.string.main_share_opinion_dialog_fragment_save_failed));
                                });
                        mCompositeDisposable.add(disposable);
                    }
                }, new PermissionConfig.Builder()
                        .addPermission(Util.d(""))
                        .setExplanation(AppProfile.getContext().getString(R.string.base_permission_storage_single_introduce5)).build());
            }
        });

        // Opens the general share dialog through shareBitmap's "more" branch.
        mBinding.tvMore.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 38723, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 38723, new Class[]{View.class}, Void.TYPE);
                return;
            }
            shareBitmap(Util.d(""));
        });
    }

    /**
     * Every target first captures the card, even the friend path, which then ignores the file. On
     * success, it returns if the activity is gone and otherwise compares the target string against
     * three fixed markers: one opens the general share dialog, one posts to the feed, one opens
     * the friend picker. Any other string is passed through as a platform id to shareToPlatform. A
     * capture failure shows a sharing-failure toast while the activity is still attached.
     */
    private void shareBitmap(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 38702, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{str}, this, changeQuickRedirect, false, 38702, new Class[]{String.class}, Void.TYPE);
            return;
        }
        Disposable disposable = createShareBitmap(false)
                .subscribe(pair -> {
                    if (PatchProxy.isSupport(new Object[]{str, pair}, this, changeQuickRedirect, false, 38722, new Class[]{String.class, Pair.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{str, pair}, this, changeQuickRedirect, false, 38722, new Class[]{String.class, Pair.class}, Void.TYPE);
                        return;
                    }
                    if (null == mActivity) {
                        return;
                    }
                    String path = pair.first;
                    if (str.equals(Util.d(""))) {
                        shareMore(path);
                    } else if (str.equals(Util.d(""))) {
                        shareToSquare(pair, path);
                    } else if (str.equals(Util.d(""))) {
                        shareToFriend();
                    } else {
                        shareToPlatform(str, path);
                    }
                }, throwable -> {
                    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 38721, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{throwable}, this, changeQuickRedirect, false, 38721, new Class[]{Throwable.class}, Void.TYPE);
                        return;
                    }
                    if (null == mActivity) {
                        return;
                    }
                    ToastUtil.showToast(mActivity, ContextProvider.getGlobalContext().getString(R.string.main_share_opinion_dialog_fragment_sharing_failure));
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * On an io thread, draws layoutShare at its current size into an RGB_565 bitmap. That format
     * has no alpha and uses 2 bytes per pixel, so a 1080x1920 card takes about 4 MB. The bitmap is
     * saved under the open-share directory. A share uses a fixed file name that each share
     * overwrites, while a save adds a timestamp. It emits the path and pixel size on the main
     * thread. A zero-sized, unlaid-out view makes createBitmap throw, and a failed save throws
     * IllegalStateException; both reach the subscriber's error callback.
     */
    private Observable<Pair<String, Point>> createShareBitmap(boolean isSave) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isSave ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38709, new Class[]{boolean.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatchObject(new Object[]{new Byte(isSave ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38709, new Class[]{boolean.class}, Observable.class);
        }
        return Rx2Creator.<Pair<String, Point>>createObservable(() -> {
            if (PatchProxy.isSupport(new Object[]{new Byte(isSave ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38720, new Class[]{boolean.class}, Pair.class)) {
                return (Pair) PatchProxy.accessDispatchObject(new Object[]{new Byte(isSave ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38720, new Class[]{boolean.class}, Pair.class);
            }
            int width = mBinding.layoutShare.getWidth();
            int height = mBinding.layoutShare.getHeight();
            Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas CustomTarget = new Canvas(b);
            mBinding.layoutShare.draw(CustomTarget);
            String targetDir = GodLikeTargetDirCreatorHelper.INSTANCE.getOpenShareDir(AppProfile.getContext());
            String path = targetDir + (isSave ? getSavePicFilename() : Util.d("")) + Util.d("");
            boolean isOk = Sdks.serviceMediaSdk.imagePicker().pictureUtil().savePhoto(ContextProvider.getGlobalContext(), b, path);
            if (!isOk) {
                throw new IllegalStateException(Util.d(""));
            }
            Point point = new Point(width, height);
            return new Pair<>(path, point);
        }).subscribeOn(Schedulers.io()).observeOn(MainThreadPoster.mainThread());
    }

    /**
     * Joins a fixed prefix to the current time formatted with sdf, so saves made at different
     * times get different names.
     */
    private String getSavePicFilename() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 38710, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatchObject(new Object[0], this, changeQuickRedirect, false, 38710, new Class[0], String.class);
        }
        return Util.d("") + sdf.format(System.currentTimeMillis());
    }

    /**
     * Needs a debate. A user who is not logged in is sent to login, and the share stops there.
     * Otherwise the contact picker opens with request code 24, which onActivityResult's second
     * branch matches to send the message.
     */
    private void shareToFriend() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 38706, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 38706, new Class[0], Void.TYPE);
            return;
        }
        if (null == mDebate) {
            return;
        }
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui()
                    .startLogin(LoginIntentBuilder.with(getContext()));
        } else {
            FeedRouter.router.startContactSelect2ActivityForSingleWithTeamAndGameMode(this,
                    ContextProvider.getGlobalContext().getString(R.string.main_share_opinion_dialog_fragment_choose_friends),
                    24,
                    23);
        }
    }

    /**
     * Builds the attachment for the current mode and opens the chatroom picker from the host
     * activity with request code 42.
     */
    private void shareToChatroom() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 38715, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 38715, new Class[0], Void.TYPE);
            return;
        }
        MsgAttachment attachment = createMsgAttachment();
        FeedRouter.router.startChatroomSelectActivity(mActivity,
                attachment, 42);
    }

    /**
     * Shows the general share dialog for the captured picture with a listener keyed to the page
     * id, then closes this dialog right away.
     */
    private void shareMore(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 38704, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{content}, this, changeQuickRedirect, false, 38704, new Class[]{String.class}, Void.TYPE);
            return;
        }
        ShareOption shareOption = createShareDialogOption(content);
        ShareListener shareListener = Sdks.serviceShareSdk.shareUtil().createShareListener(PageUtils.findPageId(getActivity()), shareOption);
        Sdks.serviceShareSdk.shareUtil().share(mActivity, shareOption, shareListener);
        dismissAllowingStateLoss();
    }

    /**
     * Not logged in opens login and drops the share. Otherwise the captured path and its pixel
     * width and height from the Point go to onShareToFeed.
     */
    private void shareToSquare(Pair<String, Point> pair, String content) {
        if (PatchProxy.isSupport(new Object[]{pair, content}, this, changeQuickRedirect, false, 38705, new Class[]{Pair.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{pair, content}, this, changeQuickRedirect, false, 38705, new Class[]{Pair.class, String.class}, Void.TYPE);
            return;
        }
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(getContext()));
        } else {
            onShareToFeed(content, pair.second.x, pair.second.y);
        }
    }

    /**
     * The target string is handed unchanged to doShare as the platform, with a picture-only
     * option; unlike shareMore, this dialog stays open.
     */
    private void shareToPlatform(String target, String content) {
        if (PatchProxy.isSupport(new Object[]{target, content}, this, changeQuickRedirect, false, 38703, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{target, content}, this, changeQuickRedirect, false, 38703, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        ShareOption shareOption = createShareOption(content);
        ShareListener shareListener = Sdks.serviceShareSdk.shareUtil().createShareListener(PageUtils.findPageId(getActivity()), shareOption);
        Sdks.serviceShareSdk.share().doShare(mActivity, target, shareOption, shareListener);
    }

    /**
     * Picture-only option pointing at the captured file, with forward type 6 and log fields that
     * carry the debate id and title from getShareDetail.
     */
    public ShareOption createShareOption(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 38711, new Class[]{String.class}, ShareOption.class)) {
            return (ShareOption) PatchProxy.accessDispatchObject(new Object[]{content}, this, changeQuickRedirect, false, 38711, new Class[]{String.class}, ShareOption.class);
        }
        ShareOption shareOption = new ShareOption.Builder()
                .setSharePicture(true)
                .setSharePicturePath(content)
                .setLocationForLog(Util.d(""))
                .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().getAppLogoUrl())
                .setContentDetailForLog(getShareDetail())
                .setForwardType(6)
                .setContentTypeForLog(Util.d(""))
                .build();
        return shareOption;
    }

    /**
     * Option for the general share dialog. Third-party targets are limited to three tags read from
     * string resources, sharing to contacts is off, and the copy-link row from getActionMoreDialog
     * is placed at the bottom. Only postShareToChatroom does anything in the contact listener,
     * sending the card to a chatroom.
     */
    public ShareOption createShareDialogOption(String sharePictureUrl) {
        if (PatchProxy.isSupport(new Object[]{sharePictureUrl}, this, changeQuickRedirect, false, 38716, new Class[]{String.class}, ShareOption.class)) {
            return (ShareOption) PatchProxy.accessDispatchObject(new Object[]{sharePictureUrl}, this, changeQuickRedirect, false, 38716, new Class[]{String.class}, ShareOption.class);
        }
        Set<String> platformSet = new HashSet<>();
        platformSet.add(getResources().getString(R.string.share_tag_wechat_moments));
        platformSet.add(getResources().getString(R.string.share_tag_qzone));
        platformSet.add(getResources().getString(R.string.share_tag_sina_weibo));
        ShareOption shareOption = new ShareOption.Builder()
                .setShareToThird(true)
                .setThirdAppList(platformSet)
                .setSharePicturePath(sharePictureUrl)
                .setSharePicture(true)
                .setShareToContact(false)
                .setBottomLayout(getActionMoreDialog())
                .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().getAppLogoUrl())
                .setLocationForLog(Util.d(""))
                .setContentDetailForLog(getShareDetail())
                .setForwardType(23)
                .setContentTypeForLog(Util.d(""))
                .setShareToContactListener(new ShareToContactListener() {
                    @Override
                    public void postShareMore() {
                    }

                    @Override
                    public void postShareToChatroom() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 38750, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 38750, new Class[0], Void.TYPE);
                            return;
                        }
                        shareToChatroom();
                    }

                    @Override
                    public void postShareToContact(ShareItem shareItem, ShareOption shareOption) {
                    }
                })
                .build();
        return shareOption;
    }

    /**
     * Builds a horizontal row with a single copy-link item that has start padding from a dimension
     * resource; the copied link follows the mode of the dialog.
     */
    private ViewGroup getActionMoreDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 38713, new Class[0], ViewGroup.class)) {
            return (ViewGroup) PatchProxy.accessDispatchObject(new Object[0], this, changeQuickRedirect, false, 38713, new Class[0], ViewGroup.class);
        }
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int firstShareItemPaddingLeft = (int) getResources().getDimension(R.dimen.first_share_item_paddingLeft);
        int shareItemPaddingRight = (int) getResources().getDimension(R.dimen.share_item_paddingRight);

        ActionItem unCollectActionItem = new ActionItem(getContext());
        unCollectActionItem.setImage(R.drawable.ic_copy_url);
        unCollectActionItem.setTitle(getString(R.string.copy_link));
        unCollectActionItem.setOnActionClickListener(() -> {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 38719, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 38719, new Class[0], Void.TYPE);
                return;
            }
            // Debate mode copies the debate link built by getShareLink; opinion mode copies the
            // feed detail link built from the feed id and author uid.
            String url = null;
            if (mFeed == null) {
                url = getShareLink(mDebate.id);
            } else {
                url = getShareFeedLink(mFeed.getId(), mFeed.getUid());
            }
            Sdks.serviceShareSdk.share().copyClipboard(ContextProvider.getGlobalContext(), url);
            ToastUtil.showToast(ContextProvider.getGlobalContext(), R.string.copy_to_clipboard);
        });
        unCollectActionItem.setPadding(firstShareItemPaddingLeft, 0, 0, 0);
        layout.addView(unCollectActionItem);
        return layout;
    }

    /**
     * Serialises a map of debate id and title to JSON for the log fields; with no debate, an empty
     * map is serialised.
     */
    private String getShareDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 38712, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatchObject(new Object[0], this, changeQuickRedirect, false, 38712, new Class[0], String.class);
        }
        Map<String, String> detailMap = new HashMap<>();
        if (mDebate != null) {
            detailMap.put(Util.d(""), mDebate.id);
            detailMap.put(Util.d(""), mDebate.title);
        }
        return JsonUtil.toJsonString(detailMap);
    }

    /**
     * Fills the link format with an environment prefix and the debate id; the prefix stays empty
     * except in test builds, so the same format serves both environments.
     */
    private final String getShareLink(String debateId) {
        if (PatchProxy.isSupport(new Object[]{debateId}, this, changeQuickRedirect, false, 38695, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatchObject(new Object[]{debateId}, this, changeQuickRedirect, false, 38695, new Class[]{String.class}, String.class);
        }
        String envP = "";
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            envP = Util.d("");
        }
        String url = String.format(Util.d(""), envP, debateId);
        return url;
    }

    /**
     * Passes the arguments on in the order uid then feedId, the reverse of this method's own
     * parameters, to match getFeedDetailUrl.
     */
    private final String getShareFeedLink(String feedId, String uid) {
        if (PatchProxy.isSupport(new Object[]{feedId, uid}, this, changeQuickRedirect, false, 38696, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatchObject(new Object[]{feedId, uid}, this, changeQuickRedirect, false, 38696, new Class[]{String.class, String.class}, String.class);
        }
        return Sdks.serviceShareSdk.shareUtil().getFeedDetailUrl(uid, feedId);
    }

    /**
     * Debate mode builds an OpinionPkAttachment from the debate id, title and share cover, which
     * requires mDebate to be set; opinion mode converts the feed into a timeline attachment
     * instead.
     */
    private MsgAttachment createMsgAttachment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 38717, new Class[0], MsgAttachment.class)) {
            return (MsgAttachment) PatchProxy.accessDispatchObject(new Object[0], this, changeQuickRedirect, false, 38717, new Class[0], MsgAttachment.class);
        }
        if (null == mFeed) {
            OpinionPkAttachment attachment = new OpinionPkAttachment();
            attachment.setId(mDebate.id);
            attachment.setTitle(mDebate.title);
            attachment.setCover(mDebate.shareCover);
            return attachment;
        } else {
            return TimelineAttachmentHelper.toTimelineAttachment(mFeed);
        }
    }

    /**
     * Base log map shared by every SendToGodlikeCallback outcome: fixed fields, the share detail
     * JSON and an id value chosen by whether the target was a chatroom.
     */
    private IEventTracker.MapBuilder getShareMap(boolean isChatroom) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isChatroom ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38718, new Class[]{boolean.class}, IEventTracker.MapBuilder.class)) {
            return (IEventTracker.MapBuilder) PatchProxy.accessDispatchObject(new Object[]{new Byte(isChatroom ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38718, new Class[]{boolean.class}, IEventTracker.MapBuilder.class);
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.putWithoutEmpty(Util.d(""), Util.d(""));
        builder.putWithoutEmpty(Util.d(""), getShareDetail());
        String id = isChatroom ? Util.d("") : Util.d("");
        builder.putWithoutEmpty(Util.d(""), id);
        builder.putWithoutEmpty(Util.d(""), Util.d(""));
        return builder;
    }

    /**
     * Uses the debate's first tag id when the list is non-empty and that entry is non-empty. With
     * a tag, it looks up a posting config through the view model first and passes its id, or an
     * empty string when the entity or id is empty. Without a tag, it goes straight to
     * handlePostPicFeed with an empty config id.
     */
    private void onShareToFeed(String picPath, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{picPath, width, height}, this, changeQuickRedirect, false, 38707, new Class[]{String.class, int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{picPath, width, height}, this, changeQuickRedirect, false, 38707, new Class[]{String.class, int.class, int.class}, Void.TYPE);
            return;
        }
        String tagId = "";
        if (CollectionUtil.isNoEmpty(mDebate.getTagIdList()) && !TextUtils.isEmpty(mDebate.getTagIdList().get(0))) {
            tagId = mDebate.getTagIdList().get(0);
        }
        if (!TextUtils.isEmpty(tagId)) {
            mOpinionPkViewModel.prePostFeed(tagId)
                    .observeForever(new Observer<AppConfigEntity>() {
                        @Override
                        public void onChanged(@Nullable AppConfigEntity appConfigEntity) {
                            if (PatchProxy.isSupport(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 38748, new Class[]{AppConfigEntity.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 38748, new Class[]{AppConfigEntity.class}, Void.TYPE);
                                return;
                            }
                            String appConfigId = appConfigEntity == null ||
                                    TextUtils.isEmpty(appConfigEntity.id) ? "" : appConfigEntity.id;
                            handlePostPicFeed(appConfigId, picPath, width, height);
                        }
                    });
        } else {
            handlePostPicFeed("", picPath, width, height);
        }
    }

    /**
     * Opens the post editor with the captured card as its single image. A missing debate or an
     * empty path shows a picture-failure toast instead. The image carries the path, the pixel size
     * and a fixed mime type. The draft uses type 2, the one-image list and a text built from
     * R.string.coming with the debate title. The config id is set only when non-empty, and the
     * entry type is OTHERS.
     */
    private void handlePostPicFeed(String appConfigId, String picPath, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{appConfigId, picPath, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 38708, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{appConfigId, picPath, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 38708, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (null == mDebate || TextUtils.isEmpty(picPath)) {
            ToastUtil
                    .showToast(getContext(), ContextProvider.getGlobalContext()
                            .getString(R.string.main_share_opinion_dialog_fragment_failed_to_generate_picture));
            return;
        }
        YixinImage image = YixinImage.Builder.newBuilder()
                .setPath(picPath)
                .setWidth(width)
                .setHeight(height)
                .setMimeType(Util.d(""))
                .build();
        ImageCrop crop = new ImageCrop();
        // The crop covers the whole image and is stored as strings; a 1080x1600 capture gives x
        // "0", y "0", width "1080", height "1600".
        crop.x = String.valueOf(0);
        crop.y = String.valueOf(0);
        crop.width = String.valueOf(width);
        crop.height = String.valueOf(height);
        image.setCrop(crop);
        ArrayList<YixinImage> imageList = new ArrayList<>(1);
        imageList.add(image);
        PostParams postParams = new PostParams(getActivity());
        postParams.setFeedDraftEntity(FeedDraftEntity.buildDraftEntity(2, imageList, false, null, null, String.format(getString(R.string.coming), mDebate.title), null));
        if (!TextUtils.isEmpty(appConfigId)) {
            postParams.setAppConfigEntityId(appConfigId);
        }
        postParams.setPostEnterType(PostEnterType.OTHERS);
        PostFeedActivity.start(postParams);
    }

    public interface CreateBitmapCallback {
        void onSuccess(Pair<String, Point> pair);

        void onError();
    }

    /**
     * Inner, non-static class so it can call the outer getShareMap and getActivity. Success,
     * failure and cancel each add a result field and the page id to the base map and send one
     * tracking event.
     */
    public class SendToGodlikeCallback implements IForwardDialogHelper.SendCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * True only when onActivityResult saw the Chatroom session type; it selects the chatroom
         * id value in getShareMap.
         */
        private boolean isChatroom = false;

        public SendToGodlikeCallback(boolean isChatroom) {
            this.isChatroom = isChatroom;
        }

        @Override
        public void onSuccess() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 38753, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 38753, new Class[0], Void.TYPE);
                return;
            }
            IEventTracker.MapBuilder builder = getShareMap(isChatroom);
            builder.putWithoutEmpty(Util.d(""), Util.d(""));
            builder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(getActivity()));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }

        @Override
        public void onFail() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 38752, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 38752, new Class[0], Void.TYPE);
                return;
            }
            IEventTracker.MapBuilder builder = getShareMap(isChatroom);
            builder.putWithoutEmpty(Util.d(""), Util.d(""));
            builder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(getActivity()));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }

        /**
         * Returns false without looking at the message; no logging happens at this step.
         */
        @Override
        public boolean onAfterSend(IMMessage imMessage) {
            return false;
        }

        /**
         * Cancellation is logged the same way as success and failure, differing only in the fixed
         * values added to the map.
         */
        @Override
        public void onCancelSend() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 38751, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 38751, new Class[0], Void.TYPE);
                return;
            }
            IEventTracker.MapBuilder builder = getShareMap(isChatroom);
            builder.putWithoutEmpty(Util.d(""), Util.d(""));
            builder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(getActivity()));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }
}
