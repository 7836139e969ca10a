/*
 * Binds one recommended-user row: avatar, name with identity badge, authentication text or intro,
 * recommendation reason, gender and age tag, and a follow button. onBindViewHolder stores the
 * RecommendWrap and payloads in fields, and the click handlers, the GodlikeViewModel callbacks and
 * refreshTask all read and change that stored wrap. A follow or unfollow flips the wrap's local
 * flag and marks it loading. The shared followObserver then writes the outcome into its
 * FollowEntity, clears loading and posts refreshTask, which rebinds the same wrap so the button
 * shows the new state. Tapping the mask view posts an event and opens the user's home page after a
 * timer.
 */
package com.netease.gl.compfeed.circle.user;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.event.app.ActivityComeUpFullEvent;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.service.base.viewmodel.GodlikeViewModel;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Each method and callback here starts with a PatchProxy check. When that check reports the call
 * as supported, the body is skipped, and a value-returning method returns the proxy result
 * instead. The check is meant to come first, before any other work in the body.
 */
public class DiscoverFriendHolder extends BaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageView avatar;
    public TextView tvLine1;
    public TextView tvLine2;
    public TextView tvLine3;
    public ImageView ivId;
    public TextView tvAge;
    public ImageView ivAfterName;

    public ImageView ivTagMedal;

    /**
     * The fragment is the lifecycle owner for every LiveData observer registered here and the page
     * source for the tracking parameters. Observers added through it are dropped when the fragment
     * is destroyed.
     */
    private final GLFragment fragment;
    /**
     * The row whose user uid equals this value hides its follow button. A null value never
     * matches, so every row shows the button.
     */
    private final String mySelfUid;
    private View userInfo;
    private View maskV;
    private FollowBtnV2 mFollowBtn;
    private ImageView ivFollowEach;
    private View vRedDot;
    private final GodlikeViewModel mGodlikeViewModel;
    /**
     * Set only by onBindViewHolder after its null checks pass. follow, unFollow, followObserver
     * and refreshTask all work on whichever wrap is stored here when they run.
     */
    private RecommendWrap data;
    /**
     * Kept so that refreshTask can rebind with the same payloads that the last bind received.
     */
    private List<Object> payloads;
    /**
     * Attached to maskV on every bind. The mask is made visible in findViews, so taps on the row
     * land on it and open the home page.
     */
    View.OnClickListener clickUserInfoListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            ViewClickTracker.track(view) ;
            if (PatchProxy.proxy(new Object[] {view}, this, changeQuickRedirect, false, 18120, new Class[] {
                        View.class                    }, Void.TYPE).isSupported) {
                return;
            }
            jumpToHomePage();
        }
    };

    /**
     * Only the inputs are stored here. The child views are looked up later in findViews.
     */
    public DiscoverFriendHolder(final ViewGroup parent, GLFragment fragment,
                                GodlikeViewModel mGodlikeViewModel, final String myUid) {
        super(parent, R.layout.item_recommend_godlike_info);
        this.mGodlikeViewModel = mGodlikeViewModel;
        this.fragment = fragment;
        this.mySelfUid = myUid;
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        avatar = (ImageView) itemView.findViewById(R.id.avatar);
        tvLine1 = (TextView) itemView.findViewById(R.id.l1);
        tvLine2 = (TextView) itemView.findViewById(R.id.l2);
        tvLine3 = (TextView) itemView.findViewById(R.id.l3);
        ivId = (ImageView) itemView.findViewById(R.id.iv_identity_authentic);
        tvAge = (TextView) itemView.findViewById(R.id.sex_age);
        ivAfterName = (ImageView) itemView.findViewById(R.id.iv_after_name);
        ivTagMedal = (ImageView) itemView.findViewById(R.id.tag_medal);
        vRedDot = itemView.findViewById(R.id.v_red_dot);
        ivFollowEach = (ImageView) itemView.findViewById(R.id.iv_each_follow);
        userInfo = itemView.findViewById(R.id.user_info);
        maskV = itemView.findViewById(R.id.v_mask);
        // The mask is forced visible so that it covers the user info area and takes the row's
        // taps.
        maskV.setVisibility(View.VISIBLE);

        itemView.setBackgroundResource(R.drawable.se_feed_comment_bg);
        mFollowBtn = (FollowBtnV2) itemView.findViewById(R.id.btn_follow);
        // Each tap reads the current auth state first. Only an authenticated user can follow or
        // unfollow; anyone else is sent to login.
        mFollowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v) ;
                if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 18121, new Class[] {
                            View.class                        }, Void.TYPE).isSupported) {
                    return;
                }
                AuthRepo authRepo = RepoHelper.getAuthRepo();
                // A null AuthRepo makes the tap do nothing at all.
                if (authRepo != null) {
                    final LiveData<GLAuthState> authResult = authRepo.getAuthState();
                    // observeForever is not tied to a lifecycle, so the observer removes itself on
                    // its first value. That turns the registration into a one-shot read of the
                    // auth state.
                    authResult.observeForever(new Observer<GLAuthState>() {
                        @Override
                        public void onChanged(@Nullable GLAuthState glAuthState) {
                            if (PatchProxy.proxy(new Object[] {glAuthState}, this, changeQuickRedirect, false, 18122, new Class[] {
                                        GLAuthState.class                            }, Void.TYPE).isSupported) {
                                return;
                            }
                            // The observer is removed before the branch below, so a later auth
                            // state change cannot repeat the follow or unfollow.
                            authResult.removeObserver(this);
                            if (null != glAuthState && glAuthState.getState() == GLAuthState.State.Auth) {
                                // The selected state of the button is set from the follow flag in
                                // onBindViewHolder. A selected button means the user is already
                                // followed, so the tap asks to unfollow.
                                if (v.isSelected()) {
                                    // The confirmation sheet reports true or false. Only true goes
                                    // on to unFollow; cancel or dismissal changes nothing.
                                    showUnFollowDialog(context).observe(fragment, new Observer<Boolean>() {
                                        @Override
                                        public void onChanged(Boolean isOk) {
                                            if (PatchProxy.proxy(new Object[] {isOk}, this, changeQuickRedirect, false, 18124, new Class[] {
                                                        Boolean.class                                    }, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            if (isOk) {
                                                unFollow();
                                            }
                                        }
                                    });
                                } else {
                                    follow();
                                }
                            } else {
                                // A null state or any state other than Auth opens the login screen
                                // instead of following.
                                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets the state locally first, then logs a tracking event, then reads the current follow-back
     * status and only after that sends the follow request.
     */
    private void follow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18110, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns without touching the button when the bound wrap or its user info is missing.
        if (data == null || data.getRecommendUserEntity() == null || data.getRecommendUserEntity().userInfo == null) {
            return;
        }
        // The button goes to state 2 and the wrap is marked loading. A rebind during the request
        // will see wrap.isLoading() and set state 2 again.
        mFollowBtn.setState(2);
        data.asLoading();
        // The follow flag is set before the server answers. followObserver later copies this flag
        // into the FollowEntity only if the request succeeds.
        data.follow();
        final String uid = data.getRecommendUserEntity().userInfo.getUid();

        Map<String, String> params = new HashMap() ;
        params.put(Util.d(""), PageUtils.findPageId(fragment)) ;
        params.put(Util.d(""), uid) ;
        String defaultValue = Util.d("") ;
        params.put(Util.d(""), defaultValue) ;
        params.put(Util.d(""), defaultValue) ;
        // The reason parameter falls back to defaultValue when recommendReason is null or empty.
        String reason = defaultValue;
        if (!TextUtils.isEmpty(data.getRecommendUserEntity().recommendReason)) {
            reason = data.getRecommendUserEntity().recommendReason;
        }
        params.put(Util.d(""), reason) ;
        params.put(Util.d(""), Util.d("")) ;

        // 埋点
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);

        // The follow-back status is refreshed first so that a later rebind can choose between
        // state 4 and state 3. The request is sent from inside this callback, so it is sent again
        // each time this LiveData emits while the fragment is active.
        mGodlikeViewModel.isFollow(data.getRecommendUserEntity().userInfo.getUid()).observe(fragment, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean beingFollowed) {
                if (PatchProxy.proxy(new Object[] {beingFollowed}, this, changeQuickRedirect, false, 18130, new Class[] {
                            Boolean.class                        }, Void.TYPE).isSupported) {
                    return;
                }
                // A null emission leaves the existing follow-back flag unchanged.
                if (beingFollowed != null) {
                    data.setBeingFollowed(beingFollowed);
                }
                // When the entity is present, its relationSourceData is passed along with the uid.
                // Otherwise the uid-only overload is used.
                if (data.getRecommendUserEntity() != null) {
                    mGodlikeViewModel.follow(uid, data.getRecommendUserEntity().relationSourceData).observe(fragment, followObserver);
                } else {
                    mGodlikeViewModel.follow(uid).observe(fragment, followObserver);
                }
            }
        });
    }

    /**
     * Mirrors follow: the flag is cleared locally, the follow-back status is refreshed, then the
     * unfollow request is sent. No tracking event is logged here.
     */
    private void unFollow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18111, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            return;
        }
        // Marks the request as in flight, as follow does, so a rebind keeps state 2 while the wrap
        // is loading.
        mFollowBtn.setState(2);
        data.asLoading();
        data.unFollow();
        mGodlikeViewModel.isFollow(data.getRecommendUserEntity().userInfo.getUid()).observe(fragment, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean beingFollowed) {
                if (PatchProxy.proxy(new Object[] {beingFollowed}, this, changeQuickRedirect, false, 18132, new Class[] {
                            Boolean.class                        }, Void.TYPE).isSupported) {
                    return;
                }
                if (beingFollowed != null) {
                    data.setBeingFollowed(beingFollowed);
                }
                // Uses the same followObserver as follow, so a single handler settles both kinds
                // of request.
                mGodlikeViewModel.unfollow(data.getRecommendUserEntity().userInfo.getUid()).observe(fragment, followObserver);
            }
        });
    }

    /**
     * One instance is shared by every follow and unfollow request. It acts on whatever wrap is in
     * data at the moment the result arrives.
     */
    private final Observer<GLProtoResult> followObserver = new Observer<GLProtoResult>() {
        @Override
        public void onChanged(@Nullable GLProtoResult followBackResult) {
            if (PatchProxy.proxy(new Object[] {followBackResult}, this, changeQuickRedirect, false, 18134, new Class[] {
                        GLProtoResult.class                        }, Void.TYPE).isSupported) {
                return;
            }
            // A null wrap or a null result returns before asDone, so the loading flag stays set in
            // those two cases.
            if (data == null) {
                return;
            }
            if (null == followBackResult) {
                return;
            }
            // On failure the server message is shown if there is one, otherwise a generic failure
            // toast. The FollowEntity is left untouched, so the rebind shows the previous follow
            // state.
            if (!followBackResult.isSuccess()) {
                if (!TextUtils.isEmpty(followBackResult.getMessage())) {
                    GlToastUtil.showFailToast(context, followBackResult.getMessage(), GlToastUtil.NO_NETWORK);
                } else {
                    GlToastUtil.showActionFailToast(context);
                }
            } else {
                // On success the local flag is written into the entity: a follow makes the flag
                // 1L, an unfollow makes it 0L. onBindViewHolder reads that flag back when it
                // selects the button.
                data.followEntity.setFlag(data.getFollow() ? 1L : 0L);
            }
            // Loading is cleared on both success and failure before the row is redrawn.
            data.asDone();
            refresh();
        }
    };

    /**
     * Shows a two-action sheet and returns LiveData that receives the user's choice. The value is
     * set with postValue, so observers get it on the main thread after the click handler returns.
     */
    private static LiveData<Boolean> showUnFollowDialog(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {context}, null, changeQuickRedirect, true, 18113, new Class[] {
                    Context.class                }, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<Boolean>) proxyResult.result;
        }
        final MutableLiveData<Boolean> result = new MutableLiveData<>();
        final ActionSheetDialog dialog = new ActionSheetDialog(context);
        // Action 1 is confirm and action 0 is cancel. The switch below matches on these ids, not
        // on the list position.
        dialog.addAction(1, context.getString(R.string.sure_unfollow));
        dialog.addAction(0, context.getString(R.string.cancel));
        dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            @Override
            public void onClick(View view, int position, ActionSheetDialog.ActionItem item) {
                if (PatchProxy.proxy(new Object[] {view, new Integer(position), item}, this, changeQuickRedirect, false, 18137, new Class[] {
                            View.class, Integer.TYPE, ActionSheetDialog.ActionItem.class                        }, Void.TYPE).isSupported) {
                    return;
                }
                // Any other action id would neither dismiss the sheet nor post a value.
                switch (item.action) {
                    case 1:
                        dialog.dismiss();
                        result.postValue(true);
                        break;
                    case 0:
                        dialog.dismiss();
                        result.postValue(false);
                        break;
                }
            }

            @Override
            public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem item) {
                return false;
            }
        });
        dialog.show();
        return result;
    }

    /**
     * Posts an ActivityComeUpFullEvent, then starts the home page after a 310 ms timer.
     */
    private void jumpToHomePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18109, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EventbusUtil.post(new ActivityComeUpFullEvent());
        // Observable.timer emits a single value and then completes, so onNext starts the activity
        // once and onComplete disposes the observer.
        Observable.timer(310L,
                TimeUnit.MILLISECONDS).subscribeWith(new DisposableObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                if (PatchProxy.proxy(new Object[] {aLong}, this, changeQuickRedirect, false, 18126, new Class[] {
                            Long.class                        }, Void.TYPE).isSupported) {
                    return;
                }

                // The uid is read from data when the timer fires, not when the tap happens, so it
                // uses the wrap bound at that later moment.
                HomePageActivity.start(context, data.recommendUserEntity.userInfo.getUid());
            }

            @Override
            public void onError(Throwable e) {
                if (PatchProxy.proxy(new Object[] {e}, this, changeQuickRedirect, false, 18127, new Class[] {
                            Throwable.class                        }, Void.TYPE).isSupported) {
                    return;
                }
                // Disposing on error or completion releases the subscription, because the
                // Disposable returned by subscribeWith is not kept anywhere.
                dispose();
            }

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18128, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dispose();
            }
        });
    }

    /**
     * Returns early if the wrap, its entity or its user info is null. In that case the fields keep
     * the previous wrap and the views keep their old content.
     */
    public void onBindViewHolder(RecommendWrap wrap, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[] {wrap, payloads}, this, changeQuickRedirect, false, 18108, new Class[] {
                    RecommendWrap.class, List.class                }, Void.TYPE).isSupported) {
            return;
        }
        if (wrap == null || wrap.recommendUserEntity == null || wrap.recommendUserEntity.userInfo == null) {
            return;
        }
        // The wrap and payloads are stored before any view is touched. The click handlers and
        // refreshTask depend on these fields.
        this.data = wrap;
        this.payloads = payloads;

        UserInfoEntity userInfoEntity = wrap.recommendUserEntity.userInfo;
        GLImageLoader.build(fragment).displayAvatar(userInfoEntity.getIcon()).into(avatar);
        tvLine1.setText(Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfoEntity));
        IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(userInfoEntity),
                ivAfterName, tvLine1, ivId);
        // The second line prefers the authentication text, then the intro, and falls back to the
        // signature_not_set string when both are empty.
        if (!TextUtils.isEmpty(userInfoEntity.getIdentityAuthenticInfo())) {
            tvLine2.setText(userInfoEntity.getIdentityAuthenticInfo());
        } else if (!TextUtils.isEmpty(userInfoEntity.getIntro())) {
            tvLine2.setText(userInfoEntity.getIntro());
        } else {
            tvLine2.setText(R.string.signature_not_set);
        }

        // The third line is hidden entirely, rather than left blank, when there is no
        // recommendation reason.
        if (TextUtils.isEmpty(wrap.recommendUserEntity.recommendReason)) {
            tvLine3.setVisibility(View.GONE);
        } else {
            tvLine3.setVisibility(View.VISIBLE);
            tvLine3.setText(wrap.recommendUserEntity.recommendReason);
        }
        // An empty birth value gives an empty age string, so TimeUtil.getAge only receives
        // non-empty input.
        String age = TextUtils.isEmpty(userInfoEntity.getBirth()) ? "" : TimeUtil.getAge(userInfoEntity.getBirth());

        tvAge.setText(age.trim().equals(Util.d("")) ? "" : age);
        // Gender 0 hides the tag. Gender 2 uses the female icon and background, and every other
        // value uses the male ones. A null icon drawable also hides the tag.
        if (userInfoEntity.getGender() == 0) {
            tvAge.setVisibility(View.GONE);
        } else if (userInfoEntity.getGender() == 2) {
            Drawable drawable = SkinUtils.getDrawable(context, R.drawable.ic_head_female);
            if (drawable != null) {
                tvAge.setVisibility(View.VISIBLE);
                tvAge.setBackground(SkinUtils.getDrawable(context, R.drawable.bg_head_tag_sex));
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds
                // are set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAge.setCompoundDrawables(drawable, null, null, null);
            } else {
                tvAge.setVisibility(View.GONE);
            }
        } else {
            Drawable drawable = SkinUtils.getDrawable(context, R.drawable.ic_head_male);
            if (drawable != null) {
                tvAge.setVisibility(View.VISIBLE);
                tvAge.setBackground(SkinUtils.getDrawable(context, R.drawable.bg_head_tag_sex_male));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAge.setCompoundDrawables(drawable, null, null, null);
            } else {
                tvAge.setVisibility(View.GONE);
            }
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout for the viewer's own
        // row.
        if (mySelfUid != null && TextUtils.equals(mySelfUid, userInfoEntity.getUid())) {
            mFollowBtn.setVisibility(View.INVISIBLE);
        } else {
            mFollowBtn.setVisibility(View.VISIBLE);
            // The selected state comes from the entity's flag, not from the wrap's local follow
            // flag. The button therefore changes only after followObserver writes a successful
            // result.
            boolean follow = wrap.followEntity != null && wrap.followEntity.getFlag() == 1;
            mFollowBtn.setSelected(follow);
            if (wrap.isLoading()) {
                mFollowBtn.setState(2);
            }
            // When both sides follow each other the state is 4, a one-way follow gives 3, and no
            // follow gives 1.
            if (wrap.getBeingFollowed() && follow) {
                mFollowBtn.setState(4);
            } else if (follow) {
                mFollowBtn.setState(3);
            } else {
                mFollowBtn.setState(1);
            }
        }
        maskV.setOnClickListener(clickUserInfoListener);
    }

    /**
     * Casts the item to RecommendWrap, so any other item type throws ClassCastException here.
     */
    @Override
    public void onBindViewHolder(Object item, List list) {
        if (PatchProxy.proxy(new Object[] {item, list}, this, changeQuickRedirect, false, 18114, new Class[] {
                    Object.class, List.class                }, Void.TYPE).isSupported) {
            return;
        }
        onBindViewHolder((RecommendWrap) item, list);
    }

    /**
     * Removing any pending refreshTask before posting merges several refreshes in one message loop
     * pass into a single rebind.
     */
    private void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18112, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        itemView.removeCallbacks(refreshTask);
        itemView.post(refreshTask);
    }

    /**
     * Rebinds through the base class bindViewHolder with the stored data and payloads, so the row
     * is redrawn from the updated wrap.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18136, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            DiscoverFriendHolder.this.bindViewHolder(data, payloads);
        }
    };

    /**
     * Pairs a recommended user with its FollowEntity and local state: the follow intent, the
     * follow-back flag and the loading flag. The holder changes this state while requests are in
     * flight.
     */
    public static class RecommendWrap {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final RecommendUserEntity recommendUserEntity;
        private FollowEntity followEntity;
        private boolean follow;
        private boolean isBeingFollowed;
        private boolean loading;

        /**
         * A null followEntity is replaced by one built from the current uid and the recommended
         * user's uid. In that case recommendUserEntity.userInfo must not be null.
         */
        public RecommendWrap(RecommendUserEntity recommendUserEntity, FollowEntity followEntity) {
            this.recommendUserEntity = recommendUserEntity;
            this.setFollowInfo(followEntity == null ? FollowEntity.build(RepoHelper.getUid(),
                    recommendUserEntity.userInfo.getUid()) : followEntity);
        }

        public RecommendUserEntity getRecommendUserEntity() {
            return recommendUserEntity;
        }

        public FollowEntity getFollowInfo() {
            return followEntity;
        }

        /**
         * Both derived flags are recomputed from the entity: each-follow gives isBeingFollowed,
         * and a flag of 1 gives follow. A null entity clears both.
         */
        public void setFollowInfo(FollowEntity info) {
            if (PatchProxy.proxy(new Object[] {info}, this, changeQuickRedirect, false, 18140, new Class[] {
                        FollowEntity.class                    }, Void.TYPE).isSupported) {
                return;
            }

            followEntity = info;
            isBeingFollowed = followEntity != null && followEntity.isEachFollow();
            follow = followEntity != null && followEntity.getFlag() == 1;
        }

        /**
         * Set when a follow or unfollow starts and cleared in followObserver, including when the
         * request fails.
         */
        void asLoading() {
            loading = true;
        }

        void asDone() {
            loading = false;
        }

        public boolean isLoading() {
            return loading;
        }

        /**
         * Records only the local intent. The entity's flag is updated later, and only after a
         * successful server reply.
         */
        void follow() {
            follow = true;
        }

        void unFollow() {
            follow = false;
        }

        boolean getFollow() {
            return follow;
        }

        boolean getBeingFollowed() {
            return isBeingFollowed;
        }

        /**
         * Overwritten from the isFollow LiveData in the holder before each request is sent.
         */
        void setBeingFollowed(boolean isBeingFollowed) {
            this.isBeingFollowed = isBeingFollowed;
        }
    }
}
