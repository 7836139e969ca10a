/*
 * Renders one feed card for a CC live room ad, binds its author header, and handles the follow,
 * medal, room-launch and cover-GIF interactions. onBindViewHolder stores the card, its live entity
 * and its user in fields, then calls initUserInfo, which in turn runs initFollowBtn and
 * initUserMedal. The click listeners and observers read those same fields later, so they always
 * act on the most recent bind. Follow state comes from LiveData in FollowRepo and the view model,
 * and is observed with the hosting fragment as lifecycle owner. GIF playback is driven by the
 * fragment's shared GifManager through onSelected/onUnselected, and the animated cover only
 * replaces the static one once onLoadSuccess reports it loaded.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.ad;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.compfeed.circle.medal.view.CircleMedalActivity;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.event.HomePageFeedFollowEvent;
import com.netease.gl.compfeed.feed.list.GifManager;
import com.netease.gl.compfeed.feed.list.interfaces.IGifItem;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils;
import com.netease.gl.compfeed.feed.list.sub.home.FeedListHomePageFragment;
import com.netease.gl.compfeed.feed.list.view.GridImageItem;
import com.netease.gl.compfeed.feed.list.view.feedImage.GifImageItem;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatTextView;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.medal.UserHonorWidget;
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicecc.constant.CCLiveMotiveConstant;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicecc.entity.CcLiveCardLogParam;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCcLiveNewData;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.SquareLevelAndSignInfo;
import com.netease.gl.serviceuser.repo.FollowRepo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method here first hands its arguments to PatchProxy.proxy with changeQuickRedirect. When
 * the returned result reports isSupported, the method's own body is skipped, and methods with a
 * return value return the proxy's result instead.
 */
public class FeedAdCCLiveNewHolder extends AdBaseViewHolder implements IGifItem, GifManager.LoadSuccessListener {
    /**
     * Static redirect object checked by every PatchProxy.proxy call in this class; while it is
     * unset, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private FeedViewModel mFeedViewModel;
    private GridImageItem ccLiveCoverGiv;
    private ImageView ccLiveCoverIv;
    /**
     * Card from the latest bind; its reason field feeds the recommendation label and every log
     * call.
     */
    private AdCard<AdCcLiveNewData> mCCLiveCard;
    /**
     * Live room from the latest bind; the room-launch click, the cover and the GIF checks all read
     * it.
     */
    private CCLiveEntity mCCLiveEntity;
    protected UserInfoEntity mUserInfoEntity;
    /**
     * Comes from the fragment, so it stays null for any other host; every GIF method checks it
     * before use.
     */
    protected GifManager mGifManager;
    protected ImageView imageViewHead;
    protected ImageView ivAfterName;
    protected ImageView roleAvatar;
    protected ImageView ivCCLiveIcon;
    protected TextView textViewRole;
    protected UserHonorWidget userHonorWidget;
    protected TextView textViewName;
    protected TextView tvRecommendReason;
    protected TextView tvContentLabel;
    protected ImageView ivPrivilegeHead;
    protected ImageView ivVip;
    protected FollowBtnV2 followBtn;
    private LineSpaceExtraCompatTextView roomNameTv;
    private TextView tvHotScore;
    /**
     * Pixel width reserved for the avatar area when the nickname's max width is computed.
     */
    private int headerWidth;
    private int cardMargin;
    /**
     * Shared by the cover views and, when there is no user profile, by the header views, so every
     * entry point opens the room in the same way.
     */
    private View.OnClickListener viewCCRoom;
    private View.OnClickListener viewUserInfo;

    public FeedAdCCLiveNewHolder(ViewGroup parent, FeedViewModel viewModel, GLFragment fragment) {
        super(parent, R.layout.holder_feed_cc_live_new_layout, fragment);
        // Both sizes are converted from dp once per holder; adjustNickMaxWidth subtracts them from
        // the screen width.
        this.headerWidth = DisplayUtil.dip2px(this.context, 49.0F);
        this.cardMargin = DisplayUtil.dip2px(this.context, 12.0F);
        this.viewCCRoom = (v) -> {
            ViewClickTracker.trackClick(v);
            // The null check runs inside the click, so a tap made before any bind, or on a card
            // without a live entity, does nothing.
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41039, new Class[]{View.class}, Void.TYPE).isSupported) {
                if (this.mCCLiveEntity != null) {
                    // The room is opened only from the callback, after the big-scenes manager lets
                    // it continue.
                    Sdks.serviceRuntime.bigScenesManager().checkBigScenes(this.context, Util.d(""), new BigScenesManagerSdk.CheckScenesResult() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        // Reads the holder's fields when the callback runs, not when the tap
                        // happened, so a rebind in between changes what gets logged and launched.
                        public void hasDisposeOtherScenesAndContinue(boolean isCCLive) {
                            if (!PatchProxy.proxy(new Object[]{new Byte(isCCLive ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41040, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                                UserInfoEntity userInfoEntity = FeedAdCCLiveNewHolder.this.mUserInfoEntity;
                                // Falls back to the Util.d default when the card has no user
                                // profile.
                                String uid = Util.d("");
                                if (userInfoEntity != null) {
                                    uid = userInfoEntity.getUid();
                                }

                                String reason = Util.d("");
                                if (FeedAdCCLiveNewHolder.this.mCCLiveCard != null) {
                                    reason = FeedAdCCLiveNewHolder.this.mCCLiveCard.reason;
                                }

                                String pageId = PageUtils.findPageId(FeedAdCCLiveNewHolder.this.glFragment);
                                // RecyclerView returns NO_POSITION (-1) here once the holder has
                                // been detached, and that value goes into the log as is.
                                int position = FeedAdCCLiveNewHolder.this.getBindingAdapterPosition();
                                CcLiveCardLogParam ccLiveCardLogParam = new CcLiveCardLogParam(FeedAdCCLiveNewHolder.this.mCCLiveEntity, uid, pageId, position, reason);
                                // Both click logs are sent before launchCCLiveRoom, so they are
                                // recorded even if the launch leaves the page.
                                Sdks.serviceCCSdk.ccLogHelper().logClkCcvideoCard(ccLiveCardLogParam);
                                CardLogger.clk_feed_stream_ad_card(FeedAdCCLiveNewHolder.this.logFeedLogInfo(), PageUtils.findPageId(FeedAdCCLiveNewHolder.this.glFragment));
                                Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(FeedAdCCLiveNewHolder.this.context, FeedAdCCLiveNewHolder.this.mCCLiveEntity, "", CCLiveMotiveConstant.INSTANCE.getLIVECARD_RECOMMENDATION(), null);
                            }
                        }

                        // Cancelling the scene check leaves the user on the feed, with no log and
                        // no launch.
                        public void hasCancel() {
                        }
                    });
                }

            }
        };
        // Opens the author's home page. The uid is read at click time, and nothing happens without
        // a profile.
        this.viewUserInfo = (v) -> {
            ViewClickTracker.trackClick(v);
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41038, new Class[]{View.class}, Void.TYPE).isSupported) {
                if (this.mUserInfoEntity != null) {
                    HomePageActivity.start(this.context, this.mUserInfoEntity.getUid());
                }

            }
        };
        this.mFeedViewModel = viewModel;
        // Any other fragment type leaves mGifManager null, and GIF playback is then off for this
        // holder.
        if (fragment instanceof FeedListBaseFragment) {
            this.mGifManager = ((FeedListBaseFragment) fragment).getGifManager();
        }

    }

    @Override
    public void findViews() {
        // Caches every child view of the card layout. Later methods dereference these without null
        // checks, so it must run before any bind.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41016, new Class[0], Void.TYPE).isSupported) {
            this.imageViewHead = (ImageView) this.itemView.findViewById(R.id.imageView_head);
            this.ivVip = (ImageView) this.itemView.findViewById(R.id.iv_vip);
            this.ivPrivilegeHead = (ImageView) this.itemView.findViewById(R.id.iv_privilege_head);
            this.textViewName = (TextView) this.itemView.findViewById(R.id.textView_name);
            this.ivAfterName = (ImageView) this.itemView.findViewById(R.id.iv_after_name);
            this.userHonorWidget = (UserHonorWidget) this.itemView.findViewById(R.id.user_honor_widget);
            this.followBtn = (FollowBtnV2) this.itemView.findViewById(R.id.follow_btn);
            this.textViewRole = (TextView) this.itemView.findViewById(R.id.textView_role);
            this.roleAvatar = (ImageView) this.itemView.findViewById(R.id.role_avatar);
            this.ccLiveCoverIv = (ImageView) this.itemView.findViewById(R.id.cc_live_cover_iv);
            this.ccLiveCoverGiv = (GridImageItem) this.itemView.findViewById(R.id.cc_live_cover_giv);
            this.roomNameTv = (LineSpaceExtraCompatTextView) this.itemView.findViewById(R.id.room_name_tv);
            this.tvHotScore = (TextView) this.itemView.findViewById(R.id.tv_hot_score);
            this.tvRecommendReason = (TextView) this.itemView.findViewById(R.id.tv_recommend);
            this.tvContentLabel = (TextView) this.itemView.findViewById(R.id.tv_content_label);
            this.ivCCLiveIcon = (ImageView) this.itemView.findViewById(R.id.iv_cc_live_icon);
        }

    }

    /**
     * Fills the author header with a three-way fallback: the full user profile, then the live
     * entity's nickname and avatar URL, and otherwise a blank name with the default avatar. It
     * then wires the header clicks and refreshes the follow button and medals, both of which
     * recompute the nickname width.
     */
    public void initUserInfo(UserInfoEntity userInfoEntity, CCLiveEntity ccLiveEntity, SquareLevelAndSignInfo squareLevelAndSignInfo, List<String> medals) {
        if (!PatchProxy.proxy(new Object[]{userInfoEntity, ccLiveEntity, squareLevelAndSignInfo, medals}, this, changeQuickRedirect, false, 41018, new Class[]{UserInfoEntity.class, CCLiveEntity.class, SquareLevelAndSignInfo.class, List.class}, Void.TYPE).isSupported) {
            RecentContactIdentityAuthHelper.IdentityData identityData;
            if (userInfoEntity != null) {
                this.textViewName.setText(Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfoEntity));
                GLImageLoader.build(this.imageViewHead).displayTinyAvatar(userInfoEntity.getIcon()).into(this.imageViewHead);
                Sdks.serviceMediaSdk.glImageLoaderForBusiness().displayPrivilegeHeadNoNos(this.ivPrivilegeHead, Sdks.serviceUserSdk.privilegeHelper().getIcon(userInfoEntity));
                // Identity badges come only from a full profile; the other branches pass null so
                // that IdentityUiHelper can clear what a recycled card showed before.
                identityData = RecentContactIdentityAuthHelper.getIdentityData(userInfoEntity);
            } else {
                identityData = null;
                if (ccLiveEntity != null) {
                    this.textViewName.setText(Util.d("") + ccLiveEntity.getNickname());
                    GLImageLoader.build(this.imageViewHead).displayTinyAvatar(ccLiveEntity.getPurl()).into(this.imageViewHead);
                    // Cleared explicitly because a recycled holder may still show the privilege
                    // frame of a previous user.
                    this.ivPrivilegeHead.setImageDrawable(null);
                } else {
                    this.textViewName.setText("");
                    this.imageViewHead.setImageResource(R.drawable.avatar_default_head);
                    this.ivPrivilegeHead.setImageDrawable(null);
                }
            }

            IdentityUiHelper.updateIdentityUi(identityData, this.ivAfterName, this.textViewName, this.ivVip);
            // Without a user profile, tapping the header opens the live room instead
            View.OnClickListener headerClickListener = userInfoEntity == null ? this.viewCCRoom : this.viewUserInfo;
            this.imageViewHead.setOnClickListener(headerClickListener);
            this.textViewName.setOnClickListener(headerClickListener);
            this.ivAfterName.setOnClickListener(headerClickListener);
            // The follow button is reset before the medal widget, and each step calls
            // adjustNickMaxWidth as it changes visibility, so the last call sees both final
            // states.
            this.initFollowBtn(userInfoEntity);
            this.initUserMedal(userInfoEntity, squareLevelAndSignInfo, medals);
        }
    }

    /**
     * Shows circle level and medals only inside a circle tab of a FeedListBaseFragment that has a
     * non-empty attached square id and whose sign and level display is not hidden. In every other
     * case the widget stays GONE.
     */
    private void initUserMedal(UserInfoEntity userInfoEntity, SquareLevelAndSignInfo squareLevelAndSignInfo, List<String> medals) {
        if (!PatchProxy.proxy(new Object[]{userInfoEntity, squareLevelAndSignInfo, medals}, this, changeQuickRedirect, false, 41019, new Class[]{UserInfoEntity.class, SquareLevelAndSignInfo.class, List.class}, Void.TYPE).isSupported) {
            // Hidden first so that a recycled holder never keeps a previous user's medals when a
            // later condition fails.
            this.userHonorWidget.setVisibility(View.GONE);
            if (userInfoEntity != null) {
                if (this.glFragment instanceof FeedListBaseFragment) {
                    String attachedSquareId = ((FeedListBaseFragment) this.glFragment).getAttachedSquareId();
                    boolean isCircleTabFragment = FeedListBaseUtils.isCircleTabFragment(this.glFragment);
                    if (!GameCircleHelper.isCircleSignAndLevelHidden(this.context, attachedSquareId) && isCircleTabFragment && !TextUtils.isEmpty(attachedSquareId)) {
                        // Without level info the widget gets level -1 and an empty title, but the
                        // medals list is still passed.
                        int lv = squareLevelAndSignInfo == null ? -1 : squareLevelAndSignInfo.getLvInt();
                        String title = squareLevelAndSignInfo == null ? "" : squareLevelAndSignInfo.getLvTitle();
                        this.userHonorWidget.setUid(userInfoEntity.getUid()).setData(lv, title, medals, false);
                        // The lambda captures the square id and user of this bind; a later rebind
                        // installs a new listener.
                        View.OnClickListener onClickListener = (view) -> {
                            ViewClickTracker.trackClick(view);
                            if (!PatchProxy.proxy(new Object[]{attachedSquareId, userInfoEntity, view}, this, changeQuickRedirect, false, 41037, new Class[]{String.class, UserInfoEntity.class, View.class}, Void.TYPE).isSupported) {
                                this.jumpToCircleMedalActivity(this.glFragment, attachedSquareId, userInfoEntity.getUid());
                            }
                        };
                        GameCircleHelper.setupUserHonorClickListener(this.userHonorWidget, onClickListener, attachedSquareId, userInfoEntity.getUid());
                        // Runs after setData so that getFixWidth reflects the new content. The
                        // width math does not check this widget's visibility.
                        this.adjustNickMaxWidth();
                        this.userHonorWidget.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Opens the circle medal page for the square, then logs the click with a page id taken from
     * the fragment, or from the context when the fragment is null. Nothing happens without a
     * context.
     */
    private void jumpToCircleMedalActivity(GLFragment fragment, String squareId, String otherUid) {
        if (!PatchProxy.proxy(new Object[]{fragment, squareId, otherUid}, this, changeQuickRedirect, false, 41026, new Class[]{GLFragment.class, String.class, String.class}, Void.TYPE).isSupported && this.context != null) {
            // The viewer's own uid uses the overload without a uid; any other uid, including an
            // empty one, opens that user's page.
            if (!TextUtils.isEmpty(otherUid) && otherUid.equals(RepoHelper.getUid())) {
                CircleMedalActivity.start(this.context, squareId, false);
            } else {
                CircleMedalActivity.start(this.context, squareId, otherUid);
            }

            String pageId;
            if (fragment != null) {
                pageId = PageUtils.findPageId(fragment);
            } else {
                pageId = PageUtils.findPageId(this.context);
            }

            GameCircleLogHelper.clkCircleHonor(pageId);
        }
    }

    /**
     * Starts hidden. The repo follow check is attached only for a real user who is not the
     * logged-in account, in a FeedListBaseFragment, and only when observerFollowChanged returns
     * true.
     */
    private void initFollowBtn(UserInfoEntity userInfoEntity) {
        if (!PatchProxy.proxy(new Object[]{userInfoEntity}, this, changeQuickRedirect, false, 41020, new Class[]{UserInfoEntity.class}, Void.TYPE).isSupported) {
            this.followBtn.setVisibility(View.GONE);
            // observerFollowChanged is last in the && chain, so it registers its observer only
            // when the earlier checks pass.
            if (userInfoEntity != null && this.glFragment instanceof FeedListBaseFragment && !TextUtils.equals(userInfoEntity.getUid(), RepoHelper.getUid()) && this.observerFollowChanged(userInfoEntity.getUid())) {
                FollowRepo repo = RepoHelper.getFollowRepo();
                if (repo != null) {
                    // checkFollowState receives the answer through firstFollowCheckObserver, tied
                    // to the fragment's lifecycle.
                    repo.isFollowed(userInfoEntity.getUid()).observe(this.glFragment, this.firstFollowCheckObserver);
                }
            }

        }
    }

    /**
     * Returns the view model's current follow-changed value, or true when none has been set. It
     * also registers an observer that queries the repo for this uid again whenever the value turns
     * false.
     */
    private boolean observerFollowChanged(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 41021, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            boolean isFollowed = false;
            LiveData<Boolean> followChangedData = this.viewModel.observeFollowChanged();
            // getValue is read twice; the null branch treats "no signal yet" as true, so
            // initFollowBtn queries the repo right away.
            if (followChangedData.getValue() != null) {
                isFollowed = followChangedData.getValue();
            } else {
                isFollowed = true;
            }

            Observer<Boolean> observeFollowChangedObserver = new Observer<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(@Nullable Boolean isFollowed) {
                    if (!PatchProxy.proxy(new Object[]{isFollowed}, this, changeQuickRedirect, false, 41041, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        // Only an explicit false triggers a repo check; null and true are ignored.
                        if (isFollowed != null && !isFollowed) {
                            FollowRepo repo = RepoHelper.getFollowRepo();
                            if (repo != null) {
                                repo.isFollowed(uid).observe(FeedAdCCLiveNewHolder.this.glFragment, FeedAdCCLiveNewHolder.this.firstFollowCheckObserver);
                            }
                        }

                    }
                }
            };
            // LiveData delivers its current value to a newly active observer, so a false value
            // already stored here starts the repo check even though this method returned false.
            followChangedData.observe(this.glFragment, observeFollowChangedObserver);
            return isFollowed;
        }
    }

    /**
     * One observer instance per holder, shared by every repo isFollowed call, so each answer lands
     * in checkFollowState.
     */
    protected Observer<Boolean> firstFollowCheckObserver = new Observer<Boolean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onChanged(@Nullable Boolean isFollowed) {
            if (!PatchProxy.proxy(new Object[]{isFollowed}, this, changeQuickRedirect, false, 41045, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                FeedAdCCLiveNewHolder.this.checkFollowState(isFollowed);
            }
        }
    };

    /**
     * Hides the follow button when the user is already followed. Otherwise it shows the button,
     * installs the follow flow and logs an exposure.
     */
    public void checkFollowState(Boolean isFollowed) {
        if (!PatchProxy.proxy(new Object[]{isFollowed}, this, changeQuickRedirect, false, 41022, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            // A null answer is treated like "not followed", so the button is shown.
            if (isFollowed != null && isFollowed) {
                this.followBtn.setVisibility(View.GONE);
                this.adjustNickMaxWidth();
            } else {
                this.followBtn.setVisibility(View.VISIBLE);
                this.adjustNickMaxWidth();
                // The button starts in state 1. A click moves it to 2 while the request runs, and
                // followObserver sets 3 on success or returns it to 1 on failure.
                this.followBtn.setState(1);
                // Fired by the button itself after a follow; hiding it frees space, so the
                // nickname width is recomputed.
                this.followBtn.setFollowedCallback(new FollowBtnV2.IFollowedCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void followed() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41043, new Class[0], Void.TYPE).isSupported) {
                            FeedAdCCLiveNewHolder.this.followBtn.setVisibility(View.GONE);
                            FeedAdCCLiveNewHolder.this.adjustNickMaxWidth();
                        }
                    }
                });
                this.followBtn.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41044, new Class[]{View.class}, Void.TYPE).isSupported) {
                            // The reason falls back to the default only when the card is missing
                            // or its reason is empty, unlike the null-only check in the room-click
                            // and bind logs.
                            String reason = Util.d("");
                            if (FeedAdCCLiveNewHolder.this.mCCLiveCard != null && !TextUtils.isEmpty(FeedAdCCLiveNewHolder.this.mCCLiveCard.reason)) {
                                reason = FeedAdCCLiveNewHolder.this.mCCLiveCard.reason;
                            }

                            String uid = Util.d("");
                            if (FeedAdCCLiveNewHolder.this.mUserInfoEntity != null) {
                                uid = FeedAdCCLiveNewHolder.this.mUserInfoEntity.getUid();
                            }

                            // The click is logged even when the user is not logged in and nothing
                            // else happens.
                            Sdks.serviceCCSdk.ccLogHelper().clk_follow_vip(PageUtils.findPageId(FeedAdCCLiveNewHolder.this.glFragment), Util.d(""), reason, uid);
                            // Without a login this starts the login screen and leaves the button
                            // unchanged.
                            if (FeedAdCCLiveNewHolder.this.checkAuthState()) {
                                FeedAdCCLiveNewHolder.this.followBtn.setState(2);
                                FollowRepo repo = RepoHelper.getFollowRepo();
                                if (repo != null && FeedAdCCLiveNewHolder.this.mUserInfoEntity != null) {
                                    // Nothing is observed when the repo or the profile is missing,
                                    // and the button then stays in state 2.
                                    repo.follow(FeedAdCCLiveNewHolder.this.mUserInfoEntity.getUid()).observe(FeedAdCCLiveNewHolder.this.glFragment, FeedAdCCLiveNewHolder.this.followObserver);
                                }

                            }
                        }
                    }
                });
                // Sent every time checkFollowState shows the button, so every repo answer of "not
                // followed" logs another exposure.
                String reason = Util.d("");
                if (this.mCCLiveCard != null && !TextUtils.isEmpty(this.mCCLiveCard.reason)) {
                    reason = this.mCCLiveCard.reason;
                }

                String uid = Util.d("");
                if (this.mUserInfoEntity != null) {
                    uid = this.mUserInfoEntity.getUid();
                }

                Sdks.serviceCCSdk.ccLogHelper().exposure_follow_vip(PageUtils.findPageId(this.glFragment), Util.d(""), reason, uid);
            }

        }
    }

    /**
     * Returns true when a user is logged in; otherwise it opens the login flow and returns false.
     */
    public boolean checkAuthState() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41023, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(this.context));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Handles the result of repo.follow. A null result counts as failure; the server message is
     * shown when present, and a default failure string otherwise.
     */
    protected Observer<GLProtoResult> followObserver = new Observer<GLProtoResult>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onChanged(@Nullable GLProtoResult glProtoResult) {
            if (!PatchProxy.proxy(new Object[]{glProtoResult}, this, changeQuickRedirect, false, 41047, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                if (glProtoResult != null && glProtoResult.isSuccess()) {
                    FeedAdCCLiveNewHolder.this.followBtn.setState(3);
                    ToastUtil.showToast(FeedAdCCLiveNewHolder.this.context, R.string.feed_action_follow_success);
                    // The follow event is posted only when the host is the home page feed
                    // fragment.
                    if (FeedAdCCLiveNewHolder.this.glFragment instanceof FeedListHomePageFragment) {
                        EventbusUtil.post(new HomePageFeedFollowEvent());
                    }
                } else {
                    FeedAdCCLiveNewHolder.this.followBtn.setState(1);
                    String message = glProtoResult != null && !TextUtils.isEmpty(glProtoResult.getMessage()) ? glProtoResult.getMessage() : FeedAdCCLiveNewHolder.this.context.getString(R.string.feed_action_follow_fail);
                    ToastUtil.showToast(FeedAdCCLiveNewHolder.this.context, message);
                }

            }
        }
    };

    /**
     * Caps the nickname at the screen width minus the header, the margin, the follow button (if
     * visible) and the honor widget. For example, on a 1080 px screen at density 3: 1080 − 147 −
     * 36 − 255 − a fixed widget width of 0 gives 642 px.
     */
    public void adjustNickMaxWidth() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41024, new Class[0], Void.TYPE).isSupported) {
            // Uses the width cached in ScreenUtil, not the measured width of the card.
            int screenWidth = ScreenUtil.screenWidth;
            int headPaddingWidth = this.headerWidth;
            int cardPaddingWidth = this.cardMargin;
            // The follow button counts as 85 dp only while VISIBLE, so the callers that change its
            // visibility must call this method afterwards.
            int followBtnWidth = this.getWidthIfVisible(this.followBtn, 85);
            int honorWidgetWidth = this.userHonorWidget.getFixWidth();
            this.textViewName.setMaxWidth(screenWidth - headPaddingWidth - cardPaddingWidth - followBtnWidth - honorWidgetWidth);
        }
    }

    /**
     * Returns normalValue dp in pixels for a visible view, and 0 for a null, INVISIBLE or GONE
     * view.
     */
    private int getWidthIfVisible(View view, int normalValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{normalValue == normalValue ? view : view, normalValue}, this, changeQuickRedirect, false, 41025, new Class[]{View.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            return view != null && view.getVisibility() == View.VISIBLE ? DisplayUtil.dip2px(view.getContext(), normalValue) : 0;
        }
    }

    /**
     * Copies the card's live entity, user, level info and medals into fields, then fills the
     * header, hot score, title, cover, recommendation reason and content label. It resets the
     * cover to the static image, starts the live icon animation and logs an exposure.
     */
    public void onBindViewHolder(AdCard<AdCcLiveNewData> ccLiveCard, List<Object> payloads) {
        if (!PatchProxy.proxy(new Object[]{ccLiveCard, payloads}, this, changeQuickRedirect, false, 41017, new Class[]{AdCard.class, List.class}, Void.TYPE).isSupported) {
            this.mCCLiveCard = ccLiveCard;
            SquareLevelAndSignInfo squareLevelAndSignInfo = null;
            List squareMedals = null;
            // When the card or its obj is null, the level info and medals stay null and the entity
            // fields are not assigned here.
            if (ccLiveCard != null && ccLiveCard.obj != null) {
                AdCcLiveNewData ccLiveNewData = ccLiveCard.obj;
                this.mCCLiveEntity = ccLiveNewData.ccLiveInfo;
                this.mUserInfoEntity = ccLiveNewData.user;
                squareLevelAndSignInfo = ccLiveNewData.squareLevelAndSignInfo;
                squareMedals = ccLiveNewData.squareMedals;
            }

            this.initUserInfo(this.mUserInfoEntity, this.mCCLiveEntity, squareLevelAndSignInfo, squareMedals);
            String hotScore = "";
            String roomName = "";
            String coverUrl = "";
            String coverTag = null;
            if (this.mCCLiveEntity != null) {
                // The hot score is formatted by ProfileNumberFormatUtil instead of being shown as
                // a raw number.
                hotScore = ProfileNumberFormatUtil.formatGameBookingNum(this.mCCLiveEntity.getHotscore());
                roomName = this.mCCLiveEntity.getTitle();
                coverUrl = this.mCCLiveEntity.getCover();
                coverTag = this.mCCLiveEntity.getLabel();
            }

            this.tvHotScore.setText(hotScore);
            this.roomNameTv.setText(roomName);
            // With no cover URL, both cover views are cleared so a recycled holder shows no stale
            // image.
            if (TextUtils.isEmpty(coverUrl)) {
                this.ccLiveCoverIv.setImageDrawable(null);
                this.ccLiveCoverGiv.setImageCover(null);
            } else {
                // Loaded as a bitmap with rounded corners (radius 10) and a transparent
                // placeholder. Only the static view is loaded here; the GIF view is filled by
                // GifManager.
                GLImageLoader.build(this.glFragment).asBitmap().displayRoundImage(coverUrl, 10, false).setPlaceHolder(R.drawable.default_transparent).into(this.ccLiveCoverIv);
            }

            // The label is shown only for a non-empty reason and hidden otherwise.
            if (this.mCCLiveCard != null && !TextUtils.isEmpty(this.mCCLiveCard.reason)) {
                this.tvRecommendReason.setText(this.mCCLiveCard.reason);
                this.tvRecommendReason.setVisibility(View.VISIBLE);
            } else {
                this.tvRecommendReason.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(coverTag)) {
                this.tvContentLabel.setVisibility(View.GONE);
            } else {
                this.tvContentLabel.setText(coverTag);
                this.tvContentLabel.setVisibility(View.VISIBLE);
            }

            this.ccLiveCoverIv.setOnClickListener(this.viewCCRoom);
            this.ccLiveCoverGiv.setOnClickListener(this.viewCCRoom);
            // Every bind starts from the static cover; the GIF view becomes visible only in
            // onLoadSuccess.
            this.ccLiveCoverIv.setVisibility(View.VISIBLE);
            this.ccLiveCoverGiv.setVisibility(View.INVISIBLE);
            // The icon resource is set before playEntryIconAnim animates this view.
            this.ivCCLiveIcon.setImageResource(R.drawable.cc_live_anim_60);
            Sdks.serviceCCSdk.ccRouter().playEntryIconAnim(this.ivCCLiveIcon, false);
            String uid = Util.d("");
            if (this.mUserInfoEntity != null) {
                uid = this.mUserInfoEntity.getUid();
            }

            String reason = Util.d("");
            if (this.mCCLiveCard != null) {
                reason = this.mCCLiveCard.reason;
            }

            String pageId = PageUtils.findPageId(this.glFragment);
            int position = this.getBindingAdapterPosition();
            // Exposure is logged only with a live entity, using the same fields as the room-click
            // log.
            if (this.mCCLiveEntity != null) {
                CcLiveCardLogParam ccLiveCardLogParam = new CcLiveCardLogParam(this.mCCLiveEntity, uid, pageId, position, reason);
                Sdks.serviceCCSdk.ccLogHelper().logExposeCcvideoCard(ccLiveCardLogParam);
            }

        }
    }

    /**
     * Generic adapter entry: the item is cast to AdCard without a check before the typed overload
     * runs.
     */
    @Override
    public void onBindViewHolder(Object item, List payloads) {
        if (!PatchProxy.proxy(new Object[]{item, payloads}, this, changeQuickRedirect, false, 41036, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
            this.onBindViewHolder((AdCard) item, payloads);
        }
    }

    /**
     * Playback needs a manager and its permission; without a FeedListBaseFragment host this is
     * always false.
     */
    public boolean enablePlay() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41032, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            return this.mGifManager != null && this.mGifManager.enablePlay();
        }
    }

    @Override
    public void onSelected() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41027, new Class[0], Void.TYPE).isSupported) {
            if (this.hasGif() && this.enablePlay()) {
                this.startPlayGif();
            }

        }
    }

    @Override
    public void onUnselected() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41028, new Class[0], Void.TYPE).isSupported) {
            if (this.hasGif()) {
                this.stopPlayGif();
            }

        }
    }

    @Override
    public int itemType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41030, new Class[0], Integer.TYPE);
        return proxyResult.isSupported ? (Integer) proxyResult.result : (this.hasGif() ? 2 : 0);
    }

    /**
     * True only for a live entity with a non-empty GIF cover URL.
     */
    private boolean hasGif() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41031, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            boolean canPlayGif = false;
            if (this.mCCLiveEntity != null && !TextUtils.isEmpty(this.mCCLiveEntity.getCoverGif())) {
                canPlayGif = true;
            }

            return canPlayGif;
        }
    }

    @Override
    @NonNull
    public String itemKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41029, new Class[0], String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : Util.d("") + this.getAdapterPosition() + this.hashCode();
    }

    /**
     * Sends GifManager one Media with the GIF URL and one target view, paired by index. The holder
     * then registers itself so that onLoadSuccess can swap the covers.
     */
    public void startPlayGif() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41033, new Class[0], Void.TYPE).isSupported) {
            if (this.mGifManager != null && this.mCCLiveEntity != null) {
                List<Media> medias = new ArrayList();
                List<GridImageItem> items = new ArrayList();
                items.add(this.ccLiveCoverGiv);
                Media media = new Media();
                media.url = this.mCCLiveEntity.getCoverGif();
                medias.add(media);
                this.mGifManager.startPlayGif(medias, items);
                // Registered after startPlayGif; stopPlayGif removes it.
                this.mGifManager.addLoadSuccessListener(this);
            }

        }
    }

    /**
     * Releases the shared manager, unregisters this holder and goes back to the static cover. It
     * does nothing when there is no manager.
     */
    public void stopPlayGif() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41034, new Class[0], Void.TYPE).isSupported) {
            if (this.mGifManager != null) {
                this.mGifManager.release();
                this.mGifManager.removeLoadSuccessListener(this);
                this.ccLiveCoverGiv.setVisibility(View.INVISIBLE);
                this.ccLiveCoverIv.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public View measureView() {
        return this.ccLiveCoverGiv;
    }

    @Override
    public void onLoadSuccess(GifImageItem view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 41035, new Class[]{GifImageItem.class}, Void.TYPE).isSupported) {
            if (view == this.ccLiveCoverGiv) {
                this.ccLiveCoverGiv.setVisibility(View.VISIBLE);
                this.ccLiveCoverIv.setVisibility(View.INVISIBLE);
            }

        }
    }
}
