/*
 * Binds one recommended-user row in a RecyclerView. initData stores the position, user, view model
 * and delete listener, fills in the avatar, name, intro and identity badge, then asks the view
 * model whether the user is already followed. Clicks on the row's six listened views go through
 * onClick, which removes the row, starts the follow flow or opens the user's home page. The follow
 * flow chains one-shot LiveData observers: follow waits for one isFollow value, then sendFollowReq
 * sends the request and, on its result, sets mFollowState, shows a toast and calls
 * updateFollowState. initData must run before any click reaches these paths.
 */
package com.netease.gl.ui.userrecommend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.circle.viewmodel.HomePageViewModel;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.userrecommend.ClickUserRecommendFollowEvent;
import com.netease.gl.compfeed.userrecommend.UserRecommendLog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.servicenet.Callback;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class RecommendUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Checked at the start of most methods; when its proxy reports the call as supported, the
     * method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    private ImageView mHeadIv;
    private TextView mUserNameTv;
    private TextView mUserDesTv;
    private ImageView mCloseIv;
    private FollowBtnV2 mFollowBtn;
    private ImageView mUserFlagIv;
    private TextView mUserNameCenterTv;

    /**
     * Set only by initData and may be null; onClick and the follow path call getUid on it without
     * a null check.
     */
    private UserInfoEntity mCurrentUserInfo;
    /**
     * Last known follow state, written only by the observer callbacks and read by
     * updateFollowState.
     */
    private boolean mFollowState;
    private OnItemDeleteListener mOnItemDeleteListener;
    private HomePageViewModel mViewModel;
    /**
     * Written only in initData, so it is not refreshed if rows shift until the holder is bound
     * again.
     */
    private int mCurrentPos;

    public RecommendUserViewHolder(View itemView) {
        super(itemView);

        // findWidgets must run first, because initListener calls setOnClickListener on the fields
        // it fills.
        findWidgets(itemView);
        initListener();
    }

    private void findWidgets(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 135348, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        mHeadIv = itemView.findViewById(R.id.user_head_iv);
        mUserNameTv = itemView.findViewById(R.id.user_name_tv);
        mUserDesTv = itemView.findViewById(R.id.user_des_tv);
        mCloseIv = itemView.findViewById(R.id.close_iv);
        mFollowBtn = itemView.findViewById(R.id.follow_btn);
        mUserFlagIv = itemView.findViewById(R.id.user_flag_iv);
        mUserNameCenterTv = itemView.findViewById(R.id.user_name_center_tv);
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135347, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mCloseIv.setOnClickListener(this);
        mFollowBtn.setOnClickListener(this);
        mHeadIv.setOnClickListener(this);
        mUserNameTv.setOnClickListener(this);
        mUserDesTv.setOnClickListener(this);
        mUserNameCenterTv.setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    private void onFollowClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135352, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The event is posted before the request is sent, so it goes out even when the follow
        // later fails.
        EventbusUtil.post(new ClickUserRecommendFollowEvent(mCurrentUserInfo.getUid()));
        // This callback runs only on a successful follow result, so the success toast shows only
        // then; a failure toast comes from sendFollowReq instead.
        follow(() -> {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135356, new Class[0], Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            ToastUtil.showToast(itemView.getContext(), R.string.follow_success);
            return null;
        });
    }

    /**
     * A null callback is allowed; success then only updates the state and the button.
     */
    private void sendFollowReq(Callback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 135354, new Class[]{Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        LiveData<GLProtoResult> followUserLiveData = mViewModel.follow(mCurrentUserInfo.getUid());

        // observeForever is not tied to a lifecycle, so the observer removes itself on its first
        // value to avoid firing on later emissions.
        followUserLiveData.observeForever(new Observer<GLProtoResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GLProtoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 135363, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                followUserLiveData.removeObserver(this);
                if (result != null && result.isSuccess()) {
                    mFollowState = true;
                    if (callback != null) {
                        callback.get();
                    }
                } else {
                    mFollowState = false;
                    // On failure the server's message is preferred; a null result or an empty
                    // message falls back to the follow_fail string.
                    String msg = result != null && !TextUtils.isEmpty(result.getMessage()) ? result.getMessage() : mContext.getString(R.string.follow_fail);
                    ToastUtil.showToast(mContext, msg);
                }
                // Runs on both branches so the button matches the result, for example resetting to
                // state 1 after a failure.
                updateFollowState();
            }
        });
    }

    private void updateFollowState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135350, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getIsFollow returns a nullable Boolean; the null check comes first so unboxing a missing
        // cache entry cannot throw, and a missing entry counts as not mutual.
        boolean isMutalFollow = Sdks.getServiceUserSdk().isFollowMeCache().getIsFollow(mCurrentUserInfo.getUid()) != null
                && Sdks.getServiceUserSdk().isFollowMeCache().getIsFollow(mCurrentUserInfo.getUid());
        // 1 when not followed, 3 when followed, 4 when the user also follows back
        int state = 1;
        if (mFollowState) {
            state = isMutalFollow ? 4 : 3;
        }
        mFollowBtn.setState(state);
        // Once the user is followed, the row asks the listener to delete it at mCurrentPos. This
        // happens after a successful follow and also when binding a user who is already followed.
        if (mOnItemDeleteListener != null && mFollowState) {
            mOnItemDeleteListener.onItemDelete(mCurrentPos);
        }
    }

    public void follow(Callback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 135353, new Class[]{Callback.class}, Void.TYPE).isSupported) {
            return;
        }

        // The emitted value is not read; the observer only waits for the first emission before
        // sending the request, so nothing is sent if this LiveData never emits.
        LiveData<Boolean> isFollowLiveData = mViewModel.isFollow(mCurrentUserInfo.getUid());
        isFollowLiveData.observeForever(new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable Boolean isFollow) {
                if (PatchProxy.proxy(new Object[]{isFollow}, this, changeQuickRedirect, false, 135361, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                isFollowLiveData.removeObserver(this);
                sendFollowReq(callback);
            }
        });
    }

    public void initData(int position,
                         UserInfoEntity userInfoEntity,
                         HomePageViewModel viewModel,
                         OnItemDeleteListener mOnItemDeleteListener) {
        if (PatchProxy.proxy(new Object[]{position, userInfoEntity, viewModel, mOnItemDeleteListener}, this, changeQuickRedirect, false, 135349, new Class[]{int.class, UserInfoEntity.class, HomePageViewModel.class, OnItemDeleteListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fields are stored before the null check, so later clicks and queries see this row's
        // listener and position even when no user is given.
        this.mViewModel = viewModel;
        mContext = itemView.getContext();
        mCurrentUserInfo = userInfoEntity;
        this.mOnItemDeleteListener = mOnItemDeleteListener;
        mCurrentPos = position;

        // With a null user, the views keep what the previously bound item showed, and no follow
        // query runs.
        if (mCurrentUserInfo == null) {
            return;
        }
        GLImageLoader.build(mHeadIv).displayTinyAvatar(mCurrentUserInfo.getIcon()).into(mHeadIv);
        mUserNameTv.setText(mCurrentUserInfo.getNick());
        mUserNameCenterTv.setText(mCurrentUserInfo.getNick());
        mUserDesTv.setText(mCurrentUserInfo.getIntro());
        // Without an intro, the upper name is blanked and the centered name is shown, so the nick
        // appears once, centered. With an intro, the centered name is hidden.
        if (TextUtils.isEmpty(mCurrentUserInfo.getIntro())) {
            mUserNameTv.setText("");
            mUserNameCenterTv.setVisibility(View.VISIBLE);
        } else {
            mUserNameCenterTv.setVisibility(View.GONE);
        }
        IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(mCurrentUserInfo), mUserFlagIv);
        UserRecommendLog.recommendUserItemEvent(Util.d(""), mCurrentUserInfo.getUid(), mCurrentUserInfo.getNick(), mCurrentUserInfo.getIntro());

        // The follow state is queried again on every bind, since a recycled holder would otherwise
        // keep mFollowState from its previous user.
        queryFollowStateAndUpdate();
    }

    @Override
    public void onClick(View v) {
        // The click is tracked before the redirect check, so it is recorded even when the rest of
        // the body is skipped.
        ViewClickTracker.track(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 135355, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.close_iv:
                if (mOnItemDeleteListener != null) {
                    mOnItemDeleteListener.onItemDelete(mCurrentPos);
                }
                break;
            case R.id.follow_btn:
                onFollowClick();
                break;
            // The avatar, both name views and the intro all open the same home page and log the
            // same event that initData logs on bind.
            case R.id.user_head_iv:
            case R.id.user_name_tv:
            case R.id.user_des_tv:
            case R.id.user_name_center_tv:
                HomePageActivity.start(itemView.getContext(), mCurrentUserInfo.getUid());
                UserRecommendLog.recommendUserItemEvent(Util.d(""), mCurrentUserInfo.getUid(), mCurrentUserInfo.getNick(), mCurrentUserInfo.getIntro());
                break;
        }
    }

    public void queryFollowStateAndUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135351, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a bound user there is no uid to query, so the button keeps its current state.
        if (mCurrentUserInfo != null) {
            LiveData<Boolean> liveData = mViewModel.isFollowed(mCurrentUserInfo.getUid());
            liveData.observeForever(new Observer<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onChanged(@Nullable Boolean isFollowed) {
                    if (PatchProxy.proxy(new Object[]{isFollowed}, this, changeQuickRedirect, false, 135359, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    liveData.removeObserver(this);
                    // A null value counts as not followed.
                    if (isFollowed != null && isFollowed) {
                        mFollowState = true;
                    } else {
                        mFollowState = false;
                    }
                    updateFollowState();
                }
            });
        }
    }

    /**
     * Implemented by the list's owner; pos is the position given to initData, reported both by the
     * close button and after a follow.
     */
    public interface OnItemDeleteListener {
        void onItemDelete(int pos);
    }
}
