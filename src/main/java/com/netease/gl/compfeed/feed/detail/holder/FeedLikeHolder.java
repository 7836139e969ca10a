/*
 * Renders one row in a feed's list of users who liked it: avatar, name and a follow button.
 * Binding asks the detail view model for the liker's user info, and all view updates run once that
 * LiveData delivers a value. A follow-button tap first checks login state. A followed user gets a
 * confirmation dialog before unfollowing; otherwise the follow starts at once. Both paths record
 * the being-followed value, send the request and hand the result to one shared observer, which
 * updates the follow flag, clears the loading mark and posts a rebind. LikeWrap is the per-row
 * model that the holder and every callback read and mutate.
 */
package com.netease.gl.compfeed.feed.detail.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.compfeed.feed.log.FeedDetailLogger;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.helper.HightLightBackgroundHelper;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.service.base.viewmodel.GodlikeViewModel;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Like;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

/**
 * View holder for one liker row; the fragment passed in is the lifecycle owner for the dialog and
 * follow-request observations, so those stop delivering once it is destroyed.
 */
public class FeedLikeHolder extends BaseViewHolder {
    /**
     * Robust reads this redirect in every PatchProxy.proxy call below; when the returned result
     * reports isSupported, the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View rootView;
    private ImageView userHead;
    private TextView userName;
    private FollowBtnV2 mFollowBtn;
    /**
     * Last bound row model, read through the holder at callback time rather than captured, so
     * follow, unFollow, followObserver and refreshTask act on whatever row is bound when they run.
     */
    private LikeWrap data;
    private final GLFragment fragment;
    /**
     * When it equals the liker's uid the follow button is hidden, since a user cannot follow
     * themselves.
     */
    private final String mySelfUid;
    private final FeedEntity feedEntity;
    private final GodlikeViewModel mGodlikeViewModel;
    private final FeedDetailViewModel mFeedDetailViewModel;
    /**
     * Kept only so refreshTask can rebind with the same payloads the adapter last supplied.
     */
    private List<Object> payloads;

    /**
     * The superclass is given the row layout; view lookups and listeners are set up in findViews,
     * not here.
     */
    public FeedLikeHolder(ViewGroup parent, GLFragment fragment, GodlikeViewModel decorateFeedViewModel, FeedDetailViewModel viewModel, String mySelfUid, FeedEntity feedEntity) {
        super(parent, R.layout.item_feed_detail_like);
        this.mGodlikeViewModel = decorateFeedViewModel;
        this.mFeedDetailViewModel = viewModel;
        this.fragment = fragment;
        this.mySelfUid = mySelfUid;
        this.feedEntity = feedEntity;

    }

    @Override
    public void findViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38997, new Class[0], Void.TYPE).isSupported) {
            this.userHead = (ImageView) this.itemView.findViewById(R.id.user_head);
            this.userName = (TextView) this.itemView.findViewById(R.id.user_name);
            this.rootView = this.itemView.findViewById(R.id.rl_item_root);
            // The press background is applied to the whole item view, which also carries the click
            // that opens the liker's home page.
            this.itemView.setBackgroundResource(R.drawable.se_feed_comment_bg);
            this.mFollowBtn = (FollowBtnV2) this.itemView.findViewById(R.id.btn_follow);
            // One listener is installed per holder and reads the current data when clicked, so it
            // stays valid across rebinds.
            this.mFollowBtn.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39012, new Class[]{View.class}, Void.TYPE).isSupported) {
                        AuthRepo authRepo = RepoHelper.getAuthRepo();
                        if (authRepo != null) {
                            // The auth state is observed without a lifecycle owner, and the
                            // observer removes itself on its first callback, so each tap reads
                            // exactly one auth value.
                            LiveData<GLAuthState> authResult = authRepo.getAuthState();
                            authResult.observeForever(new Observer<GLAuthState>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void onChanged(@Nullable GLAuthState authState) {
                                    if (!PatchProxy.proxy(new Object[]{authState}, this, changeQuickRedirect, false, 39013, new Class[]{GLAuthState.class}, Void.TYPE).isSupported) {
                                        // Removing the observer before acting stops later auth
                                        // changes from repeating the follow or dialog for this
                                        // tap.
                                        authResult.removeObserver(this);
                                        // A missing state or any state other than Auth sends the
                                        // user to login, and nothing is followed.
                                        if (authState == null || authState.getState() != GLAuthState.State.Auth) {
                                            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(FeedLikeHolder.this.context));
                                            return;
                                        }
                                        // Selected is set during bind exactly when the follow flag
                                        // is 1, so a selected button means an unfollow, which must
                                        // be confirmed first.
                                        if (v.isSelected()) {
                                            FeedLikeHolder.this.showUnFollowDialog(FeedLikeHolder.this.context).observe(FeedLikeHolder.this.fragment, new Observer<Boolean>() {
                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                public void onChanged(Boolean confirm) {
                                                    // Only a true value from the dialog proceeds; the
                                                    // cancel button posts false, which leaves the follow
                                                    // state untouched.
                                                    if (!PatchProxy.proxy(new Object[]{confirm}, this, changeQuickRedirect, false, 39015, new Class[]{Boolean.class}, Void.TYPE).isSupported && confirm) {
                                                        FeedLikeHolder.this.logFollow(false);
                                                        FeedLikeHolder.this.unFollow();
                                                    }
                                                }
                                            });
                                        } else {
                                            // Following needs no confirmation, so the log and the
                                            // request go out immediately.
                                            FeedLikeHolder.this.logFollow(true);
                                            FeedLikeHolder.this.follow();
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Stores the model and payloads, then defers all view work to the async user-info result, so
     * the row keeps its previous content until that value arrives.
     */
    public void onBindViewHolder(LikeWrap data, List<Object> payloads) {
        if (!PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 38998, new Class[]{LikeWrap.class, List.class}, Void.TYPE).isSupported) {
            this.data = data;
            this.payloads = payloads;
            // The query is keyed by the liker's uid, so like must be non-null for every bound row.
            final LiveData<UserInfoEntity> userInfoEntityLd = this.mFeedDetailViewModel.queryUserInfoAsync(data.like.uid);
            userInfoEntityLd.observeForever(new Observer<UserInfoEntity>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(UserInfoEntity entity) {
                    if (!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 39017, new Class[]{UserInfoEntity.class}, Void.TYPE).isSupported) {
                        // A one-shot read: removing the observer first keeps a later update of
                        // this user's record from rebinding a view that may now belong to another
                        // row.
                        userInfoEntityLd.removeObserver(this);
                        // A dark-roomed user shows the blocked label in red with the default
                        // avatar, and their clicks are cleared; the item click below is also
                        // disabled for them.
                        final boolean isDarkRoomedState = entity != null && entity.isDarkRoomedState();
                        FollowEntity followEntity;
                        if (isDarkRoomedState) {
                            FeedLikeHolder.this.userName.setText(ContextProvider.getGlobalContext().getString(R.string.main_feed_content_util_user_blocked));
                            FeedLikeHolder.this.userName.setTextColor(ContextProvider.getGlobalContext().getResources().getColor(R.color.red_tip));
                            FeedLikeHolder.this.userHead.setImageResource(R.drawable.avatar_default_head);
                            FeedLikeHolder.this.userHead.setOnClickListener((View.OnClickListener)null);
                            FeedLikeHolder.this.userName.setOnClickListener((View.OnClickListener)null);
                        } else if (entity != null) {
                            FeedLikeHolder.this.userName.setText(Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(entity));
                            GLImageLoader.build(FeedLikeHolder.this.userHead).displayAvatar(entity.getIcon()).into(FeedLikeHolder.this.userHead);
                        } else {
                            FeedLikeHolder.this.userName.setText("");
                            FeedLikeHolder.this.userHead.setImageResource(R.drawable.avatar_default_head);
                        }

                        if (FeedLikeHolder.this.mySelfUid != null && TextUtils.equals(FeedLikeHolder.this.mySelfUid, data.like.uid)) {
                            // INVISIBLE rather than GONE keeps the button's space, so rows line up
                            // whether or not the button shows.
                            FeedLikeHolder.this.mFollowBtn.setVisibility(View.INVISIBLE);
                        } else {
                            FeedLikeHolder.this.mFollowBtn.setVisibility(View.VISIBLE);
                            followEntity = data.followInfo == null ? null : data.followInfo.getFollow();
                            // Flag 1 marks a followed user. Loading takes priority over it: with
                            // flag 1 and loading set, the button is selected but shows state 2.
                            // With flag 0 and not loading it shows state 1.
                            boolean followEach = followEntity != null && followEntity.getFlag() == 1L;
                            FeedLikeHolder.this.mFollowBtn.setSelected(followEach);
                            if (data.isLoading()) {
                                FeedLikeHolder.this.mFollowBtn.setState(2);
                            } else if (followEach) {
                                FeedLikeHolder.this.mFollowBtn.setState(3);
                            } else {
                                FeedLikeHolder.this.mFollowBtn.setState(1);
                            }
                        }

                        // The like is captured here so the item click opens the uid this bind was
                        // made for.
                        final Like like = data.like;
                        FeedLikeHolder.this.itemView.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onClick(View view) {
                                ViewClickTracker.trackClick(view);
                                // Blocked users are not navigable, matching the cleared avatar and
                                // name listeners above.
                                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 39019, new Class[]{View.class}, Void.TYPE).isSupported && !isDarkRoomedState) {
                                    HomePageActivity.start(FeedLikeHolder.this.context, like.uid);
                                }
                            }
                        });
                        ViewGroup.LayoutParams layoutParams = FeedLikeHolder.this.rootView.getLayoutParams();
                        // The last row gets a 10 dp bottom margin and the others none; params are
                        // reassigned only when the margin actually changes, so a plain rebind does
                        // not request a new layout.
                        if (FeedLikeHolder.this.context != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            int bottom;
                            if (FeedLikeHolder.this.isLastItem()) {
                                bottom = DisplayUtil.dip2px(FeedLikeHolder.this.context, 10.0F);
                            } else {
                                bottom = 0;
                            }

                            if (((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin != bottom) {
                                ((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin = bottom;
                                FeedLikeHolder.this.rootView.setLayoutParams(layoutParams);
                            }
                        }

                        // The highlight flag is cleared before the animation starts, so rebinding
                        // from refreshTask or scrolling does not replay it.
                        if (like.isHightLight) {
                            like.isHightLight = false;
                            (new HightLightBackgroundHelper(FeedLikeHolder.this.context, R.color.hight_light_animation_background, SkinUtils.getDrawable(FeedLikeHolder.this.context, R.drawable.se_feed_detail_item_bg), FeedLikeHolder.this.rootView)).start();
                        }

                    }
                }
            });
        }
    }

    /**
     * Generic adapter entry point; anything other than a LikeWrap fails the cast.
     */
    @Override
    public void onBindViewHolder(Object o, List list) {
        if (!PatchProxy.proxy(new Object[]{o, list}, this, changeQuickRedirect, false, 39004, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
            this.onBindViewHolder((LikeWrap) o, list);
        }
    }

    /**
     * Does nothing unless the model carries follow info with user info. The model is marked
     * loading and its intended follow state set to true before the request. The view is not
     * rebound here, so the loading state appears at the next bind.
     */
    private void follow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38999, new Class[0], Void.TYPE).isSupported) {
            if (this.data != null && this.data.followInfo != null && this.data.followInfo.getUinfo() != null) {
                this.data.asLoading();
                this.data.follow();
                // The uid is captured now, so the request targets the user tapped even if the row
                // is rebound before the lookup returns.
                final String uid = this.data.followInfo.getUinfo().getUid();
                // The current being-followed value is looked up first, and the follow request is
                // sent from its callback; its result is handled by the shared followObserver.
                this.mGodlikeViewModel.isFollow(this.data.followInfo.getUinfo().getUid()).observe(this.fragment, new Observer<Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onChanged(@Nullable Boolean isBeingFollowed) {
                        if (!PatchProxy.proxy(new Object[]{isBeingFollowed}, this, changeQuickRedirect, false, 39020, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                            if (isBeingFollowed != null) {
                                FeedLikeHolder.this.data.setBeingFollowed(isBeingFollowed);
                            }

                            FeedLikeHolder.this.mGodlikeViewModel.follow(uid).observe(FeedLikeHolder.this.fragment, FeedLikeHolder.this.followObserver);
                        }
                    }
                });
                FeedDetailLogger.clkInteractTabFollowButton(PageUtils.findPageId(this.fragment), Util.d(""));
            }
        }
    }

    /**
     * Returns a LiveData that the dialog's buttons set: cancel posts false and confirm posts true,
     * each after dismissing the dialog. postValue delivers on the main thread, after the click
     * handler returns.
     */
    private LiveData<Boolean> showUnFollowDialog(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 39002, new Class[]{Context.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        } else {
            final MutableLiveData<Boolean> data = new MutableLiveData();
            final CommonDialog dialog = new CommonDialog(context);
            dialog.setTitleTextSize(16);
            dialog.setLeftTextSize(16);
            dialog.setRightTextSize(16);
            dialog.removeTitleTextViewStyle();
            dialog.setTitle(Util.d(""));
            // The dialog is title-only: the content area is hidden and a 10 dp value is passed in
            // its place.
            dialog.hideContent(DisplayUtil.dip2px(context, 10.0F));
            dialog.setLeftTextColor(R.color.color_283248_alpha_30);
            dialog.setLeftAction(R.string.cancel, (v) -> {
                ViewClickTracker.trackClick(v);
                if (!PatchProxy.proxy(new Object[]{dialog, data, v}, (Object)null, changeQuickRedirect, true, 39006, new Class[]{CommonDialog.class, MutableLiveData.class, View.class}, Void.TYPE).isSupported) {
                    dialog.dismiss();
                    data.postValue(false);
                }
            });
            // The confirm action sits on the right in the red tip color, while cancel uses the
            // faded left style set above.
            dialog.setRightAction(Util.d(""), R.color.red_tip, (v) -> {
                ViewClickTracker.trackClick(v);
                if (!PatchProxy.proxy(new Object[]{dialog, data, v}, (Object)null, changeQuickRedirect, true, 39005, new Class[]{CommonDialog.class, MutableLiveData.class, View.class}, Void.TYPE).isSupported) {
                    dialog.dismiss();
                    data.postValue(true);
                }
            });
            dialog.show();
            // Logged when the dialog is shown, before the user chooses, so cancelled unfollows are
            // counted too.
            FeedDetailLogger.clkInteractTabFollowButton(PageUtils.findPageId(this.fragment), Util.d(""));
            return data;
        }
    }

    /**
     * Mirrors follow with the intended state false and the unfollow request. The uid is read from
     * the current data inside the callback rather than captured beforehand.
     */
    private void unFollow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39000, new Class[0], Void.TYPE).isSupported) {
            if (this.data != null) {
                this.data.asLoading();
                this.data.unFollow();
                this.mGodlikeViewModel.isFollow(this.data.followInfo.getUinfo().getUid()).observe(this.fragment, new Observer<Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onChanged(@Nullable Boolean isBeingFollowed) {
                        if (!PatchProxy.proxy(new Object[]{isBeingFollowed}, this, changeQuickRedirect, false, 39022, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                            if (isBeingFollowed != null) {
                                FeedLikeHolder.this.data.setBeingFollowed(isBeingFollowed);
                            }

                            FeedLikeHolder.this.mGodlikeViewModel.unfollow(FeedLikeHolder.this.data.followInfo.getUinfo().getUid()).observe(FeedLikeHolder.this.fragment, FeedLikeHolder.this.followObserver);
                        }
                    }
                });
            }
        }
    }

    /**
     * Removing a pending task before posting means several results arriving before the next loop
     * turn cause only one rebind. Posting also moves the rebind out of the observer callback that
     * triggered it.
     */
    private void refresh() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39001, new Class[0], Void.TYPE).isSupported) {
            this.itemView.removeCallbacks(this.refreshTask);
            this.itemView.post(this.refreshTask);
        }
    }

    /**
     * Logs only when the target uid is known. Any exception is caught and printed, so a logging
     * failure does not stop the follow or unfollow that runs after this call.
     */
    private void logFollow(boolean isFollow) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(isFollow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39003, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            try {
                String uid = null;
                if (this.data != null && this.data.followInfo != null && this.data.followInfo.getUinfo() != null) {
                    uid = this.data.followInfo.getUinfo().getUid();
                }

                if (uid != null) {
                    FeedLogger.log_follow(this.fragment, uid, this.feedEntity.getId(), this.feedEntity.getType(), Util.d(""), isFollow);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shared by follow and unfollow. On failure it toasts the server message, or a generic failure
     * if there is none, and leaves the stored flag as it was. On success it writes the intended
     * state into the flag: a successful follow sets 1, and the rebind then shows selected with
     * state 3. Either way loading is cleared and a rebind is posted.
     */
    private final Observer<GLProtoResult> followObserver = new Observer<GLProtoResult>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onChanged(@Nullable GLProtoResult result) {
            if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 39024, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                if (FeedLikeHolder.this.data != null && result != null) {
                    if (!result.isSuccess()) {
                        if (!TextUtils.isEmpty(result.getMessage())) {
                            GlToastUtil.showFailToast(FeedLikeHolder.this.context, result.getMessage(), GlToastUtil.NO_NETWORK);
                        } else {
                            GlToastUtil.showActionFailToast(FeedLikeHolder.this.context);
                        }
                    } else {
                        FeedLikeHolder.this.data.followInfo.getFollow().setFlag(FeedLikeHolder.this.data.follow ? 1L : 0L);
                    }

                    FeedLikeHolder.this.data.asDone();
                    FeedLikeHolder.this.refresh();
                }

            }
        }
    };
    /**
     * Rebinds through the base class with the current model, which repeats the user-info query and
     * re-derives the button from the updated flag and loading values.
     */
    private final Runnable refreshTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39026, new Class[0], Void.TYPE).isSupported) {
                FeedLikeHolder.this.bindViewHolder(FeedLikeHolder.this.data, FeedLikeHolder.this.payloads);
            }
        }
    };

    /**
     * Per-row model pairing the like with its follow info, plus local state that the holder
     * mutates while a follow request is in flight.
     */
    public static class LikeWrap {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Like like;

        private FollowInfo followInfo;

        /**
         * Seeded from the each-follow value in setFollowInfo and overwritten by the isFollow
         * lookup before each request.
         */
        private boolean isBeingFollowed;
        /**
         * The intended follow state; followObserver copies it into the follow flag only when the
         * request succeeds.
         */
        private boolean follow;
        /**
         * True from the start of a follow or unfollow until its result arrives; bind shows button
         * state 2 while it is set.
         */
        private boolean loading;

        /**
         * Both flags are derived through setFollowInfo, so the constructor and later updates
         * compute them the same way.
         */
        public LikeWrap(FollowInfo followInfo, Like like) {
            this.like = like;
            this.setFollowInfo(followInfo);
        }

        void follow() {
            this.follow = true;
        }

        void unFollow() {
            this.follow = false;
        }

        boolean getFollow() {
            return this.follow;
        }

        void setBeingFollowed(boolean val) {
            this.isBeingFollowed = val;
        }

        public FollowInfo getFollowInfo() {
            return this.followInfo;
        }

        boolean getBeingFollowed() {
            return this.isBeingFollowed;
        }

        public void setFollowInfo(FollowInfo followInfo) {
            if (!PatchProxy.proxy(new Object[]{followInfo}, this, changeQuickRedirect, false, 39027, new Class[]{FollowInfo.class}, Void.TYPE).isSupported) {
                this.followInfo = followInfo;
                // With a null followInfo or a null follow entity, both flags are false. A follow
                // entity whose flag is 1 gives follow true, whatever its each-follow value.
                this.isBeingFollowed = followInfo != null && followInfo.getFollow() != null && followInfo.getFollow().isEachFollow();
                this.follow = followInfo != null && followInfo.getFollow() != null && followInfo.getFollow().getFlag() == 1L;
            }
        }

        /**
         * Only marks the model; the button shows the loading state at the next bind.
         */
        void asLoading() {
            this.loading = true;
        }

        /**
         * Called by followObserver on success and on failure alike, so a failed request does not
         * leave the button stuck loading.
         */
        void asDone() {
            this.loading = false;
        }

        public boolean isLoading() {
            return this.loading;
        }

        public Like getLike() {
            return this.like;
        }
    }
}
