/*
 * Binds a recommended-user row to a follow button whose state comes from the view model's set of
 * followed ids plus a cached "follows me" lookup. A click starts a follow, or an unfollow after a
 * confirm dialog. Each request first puts the button in the pending state 2 and then goes through
 * the follow repository. setupFollowBtn must run once wrapData is bound: it sets the first state,
 * attaches the click listener and registers view-model observers that re-run updateFollowStatus.
 * All observers use mGLFragment as lifecycle owner, and a follow click also sends a tracking event
 * with the recommend reason.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.user.RecommendViewModel;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.sub.search.SearchFeedUserHintFragment;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.home.log.HomePageEnterLogHelper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.db.entity.RecommendUserInfoNew;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.repo.FollowRepo;
import com.netease.xcrash.Util;

import java.util.HashMap;

public class RecommendUserHolder extends RecommendGodHolder {

    public static final String TAG = "AdUserListHolder";

    /**
     * Source of the followed-id set; its change streams drive updateFollowStatus.
     */
    protected RecommendViewModel recommendViewModel;
    public GLFragment mGLFragment;

    /**
     * Set only by the four-argument constructor; the other constructors leave it null.
     */
    protected AppConfigEntity config;

    public RecommendUserHolder(ViewGroup parent, final int layout,
                               @NonNull RecommendViewModel recommendViewModel, GLFragment glFragment) {
        super(parent, layout);
        this.recommendViewModel = recommendViewModel;
        this.mGLFragment = glFragment;
    }

    /**
     * Uses the default item_recommend_god layout.
     */
    public RecommendUserHolder(ViewGroup parent, @NonNull RecommendViewModel recommendViewModel, GLFragment glFragment) {
        this(parent, R.layout.item_recommend_god, recommendViewModel, glFragment);
    }

    public RecommendUserHolder(ViewGroup parent, @NonNull RecommendViewModel recommendViewModel, GLFragment glFragment, AppConfigEntity config) {
        this(parent, R.layout.item_recommend_god, recommendViewModel, glFragment);
        this.config = config;
    }

    /**
     * Routes by the button's current state: 3 or 4 asks to confirm an unfollow, 1 follows, and 2
     * (a request pending) matches neither branch, so taps during a request do nothing.
     */
    private View.OnClickListener onFollowClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 副作用: 如果未登录, 优先跳到登录页面, 未点击关注按钮
            if (!mGLFragment.checkAuthState(false, () -> Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context)))) {
                return;
            }
            if (mGLFragment == null) {
                return;
            }

            // 点击关注按钮时, 已关注(3)或互相关注(4), 弹出对话框
            if (followBtn.getState() == 3 || followBtn.getState() == 4) {
                // The dialog's LiveData carries the user's choice, and only true leads to
                // unfollow.
                showUnFollowDialog(context).observe(mGLFragment, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (aBoolean) {
                            unFollow();
                        }
                    }
                });
                return;
            }

            // 点击关注, 未关注(1), 关注
            if (followBtn.getState() == 1) {
                follow();
            }
        }
    };

    /**
     * Both this and followOb only recompute the state: this one listens to any followed-data
     * change, followOb to this user's own isFollow stream.
     */
    private Observer<Boolean> followedObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean aBoolean) {
            updateFollowStatus();
        }
    };

    /**
     * Optimistic: the button shows 2 at once and is not moved on success here; the final 3 or 4
     * arrives when the view model observers call updateFollowStatus. A null or failed result shows
     * a toast, clears the follow flag and resets the button to 1.
     */
    private void follow() {
        FollowRepo followRepo = RepoHelper.getFollowRepo();
        if (followRepo == null || mGLFragment == null) {
            return;
        }
        if (wrapData == null || wrapData.getUserInfo() == null) {
            return;
        }
        // 关注状态切换为关注中
        followBtn.setState(2);
        String uid = wrapData.getUserInfo().getUid();
        onClickToFollow(uid);
        LiveData<GLProtoResult> liveData;
        // Users built from the newer recommendation entity send its relationSourceData with the
        // request; all others send the uid alone.
        if (wrapData.getUserInfo() instanceof RecommendUserInfoNew && ((RecommendUserInfoNew) wrapData.getUserInfo()).getRecommendUserEntity() != null) {
            liveData = followRepo.follow(uid, ((RecommendUserInfoNew) wrapData.getUserInfo()).getRecommendUserEntity().relationSourceData);
        } else {
            liveData = followRepo.follow(uid);
        }
        liveData.observe(mGLFragment, new Observer<GLProtoResult>() {
            @Override
            public void onChanged(@Nullable GLProtoResult result) {
                if (result == null || !result.isSuccess()) {
                    GlToastUtil.showActionFailToast(context);
                    wrapData.setFollow(false);
                    followBtn.setState(1);
                }
            }
        });

        // Logged as soon as the request is issued, whatever its outcome.
        FeedLogger.log_follow(mGLFragment, uid, Util.d(""), -1);


    }

    /**
     * On failure only a toast is shown; the button is not reset here and its next state comes from
     * updateFollowStatus through the observers.
     */
    private void unFollow() {
        FollowRepo followRepo = RepoHelper.getFollowRepo();
        if (followRepo == null || mGLFragment == null) {
            return;
        }
        if (wrapData == null || wrapData.getUserInfo() == null) {
            return;
        }
        // 关注状态切换为处理中
        followBtn.setState(2);
        followRepo.unfollow(wrapData.getUserInfo().getUid()).observe(mGLFragment, new Observer<GLProtoResult>() {
            @Override
            public void onChanged(@Nullable GLProtoResult result) {
                if (result == null || !result.isSuccess()) {
                    GlToastUtil.showActionFailToast(context);
                }
            }
        });

    }

    private Observer<Boolean> followOb = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            updateFollowStatus();
        }
    };

    /**
     * Example: uid in the followed ids and the cache says true gives 4; in the ids with a null
     * cache entry gives 3; not in the ids gives 1 even if the user follows back.
     */
    private void updateFollowStatus() {
        if (wrapData == null || wrapData.getUserInfo() == null) {
            return;
        }
        // The cache returns a Boolean that may be null, and null counts as false.
        boolean isFollowMe = Sdks.serviceUserSdk.isFollowMeCache().getIsFollow(wrapData.getUserInfo().getUid()) == null ? false : Sdks.serviceUserSdk.isFollowMeCache().getIsFollow(wrapData.getUserInfo().getUid());

        boolean curFollowStatus = recommendViewModel.getFollowedIds().contains(wrapData.getUserInfo().getUid());
        // followState计算
        int followState;
        if (isFollowMe && curFollowStatus) {
            followState = 4;
        } else if (curFollowStatus) {
            followState = 3;
        } else {
            followState = 1;
        }
        // 状态变化或已关注时刷新昵称
        if (followBtn.getState() != followState || curFollowStatus) {
            // Errors from displayNickName are logged and swallowed so the button update below
            // still runs.
            try {
                displayNickName(wrapData.getUserInfo().getUinfo());
            } catch (Exception e) {
                String tag = Util.d("");
                String msg = Util.d("");
                LogUtil.e(tag, msg + e.getMessage());
            }
        }

        if (followBtn.getState() != followState) {
            followBtn.setState(followState);
        }
        // The flag records only membership in the followed ids, not the 3 versus 4 difference.
        wrapData.setFollow(curFollowStatus);
    }

    @Override
    public void displayAuthenticInfo(@NonNull UserInfoEntity userEntity) {
        String authenticInfo = userEntity.getIdentityAuthenticInfo();
        if (!TextUtils.isEmpty(authenticInfo)) {
            IdentityUiHelper.updateIdentityUi(
                    RecentContactIdentityAuthHelper.getIdentityData(userEntity),
                    (ImageView) itemView.findViewById(R.id.iv_after_name),
                    nameTv,
                    authenticIv);
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(authenticInfo);
        } else {
            //未认证用户，显示简介或未设置签名提示
            authenticIv.setVisibility(View.GONE);
            String info = userEntity.getIntro();
            if (!TextUtils.isEmpty(info)) {
                contentTv.setVisibility(View.VISIBLE);
                contentTv.setText(info);
            } else {
                contentTv.setText(R.string.signature_not_set);
                contentTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setupFollowBtn() {
        UserRepo followRepo = RepoHelper.getFollowRepo();
        if (followRepo == null || (wrapData.getUserInfo() != null && TextUtils.equals(wrapData.getUserInfo().getUid(), followRepo.getUid()))) {
            followBtn.setVisibility(View.INVISIBLE);
            return;
        }

        followBtn.setVisibility(View.VISIBLE);
        boolean hasFollowed = wrapData.getUserInfo() != null && recommendViewModel.getFollowedIds().contains(wrapData.getUserInfo().getUid());
        wrapData.setFollow(hasFollowed);
        // Only 1 or 3 is set at bind time; the mutual state 4 appears once an observer runs
        // updateFollowStatus.
        followBtn.setState(hasFollowed ? 3 : 1);
        followBtn.setOnClickListener(onFollowClick);
        // Tied to mGLFragment's lifecycle, so LiveData drops the observer when the fragment is
        // destroyed.
        recommendViewModel.followedDataChanges().observe(mGLFragment, followedObserver);
        // The per-user isFollow stream is observed only for a non-empty uid.
        if (wrapData.getUserInfo() != null && !TextUtils.isEmpty(wrapData.getUserInfo().getUid())) {
            recommendViewModel.isFollow(wrapData.getUserInfo().getUid()).observe(mGLFragment, followOb);
        }

    }

    /**
     * Tracks only users that carry a RecommendUserEntity; the event records the fragment's page id
     * and the followed uid. The target tag keeps its default unless recommendReason is non-empty,
     * in which case the reason is sent.
     */
    public void onClickToFollow(String souceuid) {

        if (wrapData == null || wrapData.getUserInfo() == null) {
            return;
        }
        UserInfo userInfo = wrapData.getUserInfo();
        if (!(userInfo instanceof RecommendUserInfoNew)) {
            return;
        }
        RecommendUserEntity recommendUserEntity = ((RecommendUserInfoNew) userInfo).getRecommendUserEntity();
        if (recommendUserEntity == null) {
            return;
        }
        HashMap<String, String> extInfo = new HashMap<>();
        extInfo.put(Util.d(""), PageUtils.findPageId(this.mGLFragment));
        extInfo.put(Util.d(""), souceuid);
        extInfo.put(Util.d(""), Util.d(""));
        extInfo.put(Util.d(""), Util.d(""));
        String targetTag = Util.d("");
        if (!TextUtils.isEmpty(recommendUserEntity.recommendReason)) {
            targetTag = recommendUserEntity.recommendReason;
        }
        extInfo.put(Util.d(""), targetTag);
        extInfo.put(Util.d(""), Util.d(""));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), extInfo);
    }

    @Override
    public void onUserLayoutClicked(View v) {
        if (mGLFragment instanceof SearchFeedUserHintFragment) {
            HomePageEnterLogHelper.getInstance().setDirectReturnType(Util.d(""));
        }
    }
}
