package com.netease.gl.compfeed.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.medal.GameMedalCardsAdapter;
import com.netease.gl.compfeed.circle.viewmodel.HomePageViewModel;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentHomePageBinding;
import com.netease.gl.compfeed.databinding.IncludeHomePageHeadBinding;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.userrecommend.UserRecommendLog;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.servicenet.Callback;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceshare.share.ui.ActionItem;
import com.netease.gl.serviceuser.bean.GameMedalCardEntity;
import com.netease.gl.serviceuser.db.entity.AchievementEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import io.reactivex.schedulers.Schedulers;
import tracking.ViewClickTracker;
import de.MainThreadPoster;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CheckResult")
public class HomePageFragment extends GLFragment implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private FragmentHomePageBinding mBinding;
    private IncludeHomePageHeadBinding mHeadBinding;
    public HomePageViewModel viewModel;

    private boolean mIsLoading;

    private int mDelCount;

    protected String uid;
    protected boolean followState = false;
    protected UserInfo userFullInfo;

    private boolean eggPartyMapInit = false;
    private boolean isFollowCCLive = false;
    private boolean isBeingFollowed;

    private boolean mHasGood;
    private boolean mHasPhoto;
    private boolean mHasVideo;
    private boolean mHasEggPartyMap = true;

    private int mCurrentMedalPage = 1;
    private GameMedalCardsAdapter mGameMedalCardsAdapter;
    private final List<GameMedalCardEntity> mGameMedalCardEntityList = new ArrayList<>();
    private boolean mMedalsHasMore = true;
    private final List<String> mMedalSquareList = new ArrayList<>();
    private boolean enableBottomAction = true;


    private void onFollowAndOpenNotifyClick(CommonDialog dialog, View v) {
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{dialog, v}, this, changeQuickRedirect, false, 58905,
                new Class[]{CommonDialog.class, View.class}, void.class).isSupported) {
            return;
        }
        follow(() -> onFollowCallback());
        dialog.dismiss();
    }

    private void showNotifyDialog(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 58904,
                new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        if (isFollowCCLive) {
            CommonDialog dialog = new CommonDialog(activity);
            dialog.setContent(getString(R.string.donot_receive_live_notify1) + getString(R.string.donot_receive_live_notify2));
            dialog.setLeftAction(getString(R.string.think_again), v -> onThinkAgainClick(dialog, v));
            dialog.setRightAction(getString(R.string.close_notify), v -> onCloseLiveNotifyClick(activity, dialog, v));
            dialog.show();
        } else if (followState) {
            viewModel.setNotifySwitchWithUid(uid, true).subscribeOn(Schedulers.io()).observeOn(MainThreadPoster.get()).subscribe(b -> onNotifySwitchResult(activity, b));
        } else {
            CommonDialog dialog = new CommonDialog(activity);
            dialog.setTitle(getString(R.string.open_notify));
            dialog.setContent(getString(R.string.check_follow_and_open_notify));
            dialog.setLeftAction(getString(R.string.not_open), v -> onNotOpenNotifyClick(dialog, v));
            dialog.setRightAction(getString(R.string.follow_and_open), R.color.red_tip, v -> onFollowAndOpenNotifyClick(dialog, v));
            dialog.show();
        }
    }

    private void updateBlackListItem(ActionItem actionitem, Boolean isAddBlackList) {
        if (PatchProxy.proxy(new Object[]{actionitem, isAddBlackList}, this, changeQuickRedirect, false, 58903,
                new Class[]{ActionItem.class, Boolean.class}, void.class).isSupported) {
            return;
        }
        if (isAddBlackList == null) {
            return;
        }
        actionitem.setTitle(getString(isAddBlackList ? R.string.homepage_black_list_remove : R.string.homepage_black_list_add));
        actionitem.setTag(getString(isAddBlackList ? R.string.homepage_black_list_remove : R.string.homepage_black_list_add));
    }

    private void onRefreshSignal(Void v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 58914,
                new Class[]{Void.class}, void.class).isSupported) {
            return;
        }
        if (mBinding == null || isActivityFinishing()) {
            return;
        }
        mBinding.refreshLayout.refresh();
        checkNeedUpdateViewPager();
    }

    private void onUserInfoChanged(Object v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 58916,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        loadMyInfo();
    }

    private void onDelCountChanged(Integer count) {
        if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 58915,
                new Class[]{Integer.class}, void.class).isSupported) {
            return;
        }
        mDelCount = count != null ? count : 0;
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, verticalOffset}, this, changeQuickRedirect, false, 58912,
                new Class[]{AppBarLayout.class, int.class}, void.class).isSupported) {
            return;
        }
        if (!mBinding.refreshLayout.isRefreshing()) {
            mBinding.refreshLayout.setEnabled(verticalOffset == 0);
        }
        int max = Math.abs(verticalOffset);
        float alpha = 0f;
        if (max > 0) {
            alpha = Math.abs(max * 1.0f / appBarLayout.getTotalScrollRange());
            if (!isSelf()) {
                mBinding.bottmMsgFollowRl.setAlpha(alpha);
            }
            if (enableBottomAction && mBinding.bottmMsgFollowRl.getVisibility() == View.GONE && !isSelf()) {
                if (alpha != 0) {
                    mBinding.bottmMsgFollowRl.setVisibility(View.VISIBLE);
                    FragmentActivity activity = getActivity();
                    if (activity instanceof HomePageActivity) {
                        HomePageActivity homePageActivity = (HomePageActivity) activity;
                        UserRecommendLog.logEventWithPageKeyAndParam(Util.d(""),PageUtils.getPageKey(homePageActivity), PageUtils.getPageParam(homePageActivity));
                    }
                    mBinding.bottmMsgFollowRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewClickTracker.trackClick(v);
                        }
                    });
                }
            }
            updateMoreIcon(alpha);
        } else {
            mBinding.customTitle.setVisibility(View.GONE);
            mBinding.bottmMsgFollowRl.setAlpha(0f);
            mBinding.bottmMsgFollowRl.setVisibility(View.GONE);
            updateMoreIcon(0f);
        }
        tryCheckLastVisitVideoVisible();
    }

    private void onLastVisitClick(View v) {
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 58911,
                new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        tryScrollToLastVisitVideo();
    }


    private void onEggPartyMapLoaded(Boolean mapExense) {
        if (PatchProxy.proxy(new Object[]{mapExense}, this, changeQuickRedirect, false, 58917,
                new Class[]{Boolean.class}, void.class).isSupported) {
            return;
        }
        mHasEggPartyMap = mapExense == Boolean.TRUE;
        eggPartyMapInit = true;
        if (pageDataInited()) {
            initViewPager(mHasPhoto, mHasVideo, mHasGood, mHasEggPartyMap);
        }
        updateTab(userFullInfo);
    }

    private void onCCLiveFlagLoaded(Boolean enable) throws Exception {
        if (PatchProxy.proxy(new Object[]{enable}, this, changeQuickRedirect, false, 58922,
                new Class[]{Boolean.class}, void.class).isSupported) {
            return;
        }
        isFollowCCLive = enable;
    }

    private void onMedalInfoLoaded(AchievementEntity entity) throws Exception {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 58921,
                new Class[]{AchievementEntity.class}, void.class).isSupported) {
            return;
        }
        if (entity != null && mHeadBinding.llWearMedal.getVisibility() != View.VISIBLE) {
            int achieveCount = entity.achieveCount;
            mHeadBinding.tvMedal.setVisibility(View.VISIBLE);
            String tag = achieveCount + Util.d("");
            mHeadBinding.tvMedal.setText(tag);
            checkMedalVisible();
        } else {
            mHeadBinding.tvMedal.setVisibility(View.GONE);
            checkMedalVisible();
        }
    }

    private void onMedalInfoError(Throwable throwable) throws Exception {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 58920,
                new Class[]{Throwable.class}, void.class).isSupported) {
            return;
        }
        mHeadBinding.tvMedal.setVisibility(View.GONE);
        checkMedalVisible();
    }

    private void onMySquareHonorsLoaded(List<GameMedalCardEntity> data) throws Exception {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 58919,
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        mIsLoading = false;
        if (CollectionUtil.isNoEmpty(data)) {
            if (data.size() < 5) {
                mMedalsHasMore = false;
            }
            for (GameMedalCardEntity newMedal : data) {
                // skip medals whose square is already in the list
                if (mMedalSquareList != null && mGameMedalCardEntityList != null
                        && (!CollectionUtil.isNoEmpty(mMedalSquareList) || !mMedalSquareList.contains(newMedal.squareId))) {
                    mGameMedalCardEntityList.add(newMedal);
                    mMedalSquareList.add(newMedal.squareId);
                }
            }
            if (mGameMedalCardsAdapter == null) {
                initHonorView();
            } else {
                mGameMedalCardsAdapter.notifyDataSetChanged();
            }
            mCurrentMedalPage++;
        } else {
            mMedalsHasMore = false;
        }
    }

    private void onMySquareHonorsError(Throwable throwable) throws Exception {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 58918,
                new Class[]{Throwable.class}, void.class).isSupported) {
            return;
        }
        throwable.printStackTrace();
        mIsLoading = false;
    }

    private Object onFollowSuccessResult() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58899,
                new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        ToastUtil.showToast(getContext(), R.string.follow_success);
        return null;
    }

    private void onSearchLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58900,
                new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(getActivity()));
    }

    private void onBeingFollowedLoaded(Boolean beingFollowed) {
        if (PatchProxy.proxy(new Object[]{beingFollowed}, this, changeQuickRedirect, false, 58898,
                new Class[]{Boolean.class}, void.class).isSupported) {
            return;
        }
        if (beingFollowed != null && isBeingFollowed != beingFollowed) {
            setIsBeingFollowed(beingFollowed);
        }
    }

    private void onFollowResult(Callback callback, GLProtoResult glProtoResult) {
        if (PatchProxy.proxy(new Object[]{callback, glProtoResult}, this, changeQuickRedirect, false, 58901,
                new Class[]{Callback.class, GLProtoResult.class}, void.class).isSupported) {
            return;
        }
        if (glProtoResult != null && glProtoResult.isSuccess()) {
            followState = true;
            if (callback != null) {
                callback.get();
            }
        } else {
            followState = false;
            String message = glProtoResult != null && !TextUtils.isEmpty(glProtoResult.getMessage()) ? glProtoResult.getMessage() : getString(R.string.follow_fail);
            if (!isActivityFinishing()) {
                ToastUtil.showLongToast(getActivity(), message);
            }
        }
        updateFollowState(true);
        if (followState) {
            showRecommendUserDialog();
        }
    }

    private void onChatRoomLoaded(GLResult rst) throws Exception {
        if (PatchProxy.proxy(new Object[]{rst}, this, changeQuickRedirect, false, 58896,
                new Class[]{GLResult.class}, void.class).isSupported) {
            return;
        }
        if (rst.isSuccess() && !TextUtils.isEmpty(((Chatroom) rst.getSpecific()).getServerId())) {
            mHeadBinding.authenticationChatEntrance.updateChatRoomInfo((Chatroom) rst.getSpecific());
        } else {
            mHeadBinding.authenticationChatEntrance.setVisibility(View.GONE);
        }
    }

    private void onChatGroupLoaded(Pair<?, Team> newPair) throws Exception {
        if (PatchProxy.proxy(new Object[]{newPair}, this, changeQuickRedirect, false, 58895,
                new Class[]{Pair.class}, void.class).isSupported) {
            return;
        }
        Team team = newPair.second;
        if (team != null) {
            mHeadBinding.authenticationChatEntrance.updateChatGroupInfo(team);
        } else {
            mHeadBinding.authenticationChatEntrance.setVisibility(View.GONE);
        }
    }

    private static boolean isIdentityMatch(UserInfoEntity userInfo, AppConfigEntity config) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userInfo, config}, null, changeQuickRedirect, true, 58897,
                new Class[]{UserInfoEntity.class, AppConfigEntity.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(config.value, userInfo.getIdentityType());
    }

    private void updateDraftBoxCount(Pair<Integer, Integer> countPair) {
        if (PatchProxy.proxy(new Object[]{countPair}, this, changeQuickRedirect, false, 58892,
                new Class[]{Pair.class}, void.class).isSupported) {
            return;
        }
        if (countPair == null) {
            return;
        }
        int totalCount = countPair.first != null ? countPair.first : 0;
        int unreadCount = countPair.second != null ? countPair.second : 0;
        mHeadBinding.vRedDot.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        String totalShow = totalCount > 99 ? Util.d("") : String.valueOf(totalCount);
        mHeadBinding.tvDraftNum.setText(getString(R.string.draft_box_desc, totalShow));

    }
}
