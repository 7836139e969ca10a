package com.netease.gl.compfeed.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.R.ViewIds;
import com.netease.gl.compfeed.circle.log.MedalLogHelper;
import com.netease.gl.compfeed.circle.medal.SquareMedalCardClickMoreEvent;
import com.netease.gl.compfeed.circle.viewmodel.HomePageViewModel;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentHomePageBinding;
import com.netease.gl.compfeed.databinding.IncludeHomePageHeadBinding;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.compfeed.feed.detail.draft25.FeedDraftActivity25;
import com.netease.gl.compfeed.feed.event.HomePageFeedFollowEvent;
import com.netease.gl.compfeed.feed.imagerviewer.page.RemoteImagePreviewActivity;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.activity.TabbedFollowInfoActivity;
import com.netease.gl.compfeed.home.activity.UserDetailActivity;
import com.netease.gl.compfeed.home.adapter.HomePageAdapter;
import com.netease.gl.compfeed.userrecommend.UserRecommendLog;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.viewmodel.MyselfViewModel;
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicecc.constant.CCLiveMotiveConstant;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;
import com.netease.gl.serviceuser.bean.GameMedalCardEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.CompositeDisposable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("CheckResult")
public class HomePageFragment extends GLFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomePageViewModel viewModel;
    protected TopicEntity topicEntity;
    protected UserInfo userFullInfo;
    protected UserInfoEntity uinfo;
    protected CCLiveEntity mCCLiveEntity;
    protected String nick;
    protected String uid;
    protected String mDefaultBgUrl = Util.d("");
    protected boolean followState = false;

    private HomePageAdapter adapter;
    private IncludeHomePageHeadBinding mHeadBinding;
    private UserSnsInfoFullEntity mUserSnsInfo;
    private boolean hasRegisterMyInfoUpdate;
    private FragmentHomePageBinding mBinding;
    private boolean lazyLoad = false;
    private View.OnClickListener onBackClickListener;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private int mCurrentMedalPage = 1;
    private final List<GameMedalCardEntity> mGameMedalCardEntityList = new ArrayList<>();
    private boolean mMedalsHasMore = true;

    private int mCurrentIndex = 0;

    public String getUid() {
        return uid;
    }

    /**
     * 更新页面信息
     */
    public void initUserInfo() {
        if (isSelf() && !hasRegisterMyInfoUpdate) {
            hasRegisterMyInfoUpdate = true;

            getDefaultViewModel().getMyUserInfoUpdated().observe(this, this::onMyUserInfoUpdated);
            viewModel.getDelFeedCount().observe(this, this::onDelFeedCountChanged);
        }

        updateUserInfo(needCollapse());
    }

    public boolean isSelf() {
        return !TextUtils.isEmpty(uid) && getDefaultViewModel() != null
                && uid.equals(getDefaultViewModel().getUid());
    }

    public void hideAppBar() {
        mBinding.appBar.setExpanded(false, false);
    }

    @Override
    public void onAuth() {
        super.onAuth();

        if(!lazyLoad){
            loadData();
        }
    }


    public void loadData() {
        userFullInfo = null;
        uinfo = null;

        mCCLiveEntity = null;
        topicEntity = null;

        mMedalsHasMore = true;
        mCurrentMedalPage = 1;
        mGameMedalCardEntityList.clear();


        if (TextUtils.isEmpty(uid) && !TextUtils.isEmpty(nick)) {
            LiveData<UserInfo> liveData = viewModel.getUserInfoByNick(nick);
            liveData.observe(this, new Observer<UserInfo>() {
                @Override
                public void onChanged(@Nullable UserInfo info) {
                    liveData.removeObserver(this);
                    if (info != null) {
                        uid = info.getUid();
                        loadInfo(uid);
                    } else {
                        showNoUserInfo();
                    }
                }
            });
        } else if (!TextUtils.isEmpty(uid)) {
            loadInfo(uid);
        } else {
            showNoUserInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1011
                && resultCode == Activity.RESULT_OK) {
            updateUserInfo(false);
        } else if (requestCode == 1050
                && resultCode == Activity.RESULT_OK) {
            updateUserInfo(false);
        }
    }

    public void onBack() {
        if (onBackClickListener != null) {
            onBackClickListener.onClick(mBinding.ivBack);
        }
    }

    public void onChat() {
        if (getUserInfo() == null
                || getActivity() == null) {
            return;
        }
        if (isChatBot()) {
            Sdks.serviceIMSdk.ui().startBot2PSession(getActivity(), getUserInfo().getNimAccid(), null);
        } else if (isAiPet()){
            Sdks.serviceIMSdk.ui().startAiPetSession(getActivity(), getUserInfo().getNimAccid(), null, null);
        } else{
            Sdks.serviceIMSdk.ui().startP2PSession(getActivity(), getUserInfo().getNimAccid(), null, null);
        }

    }

    @Override
    public void onClick(View v) {

        ViewClickTracker.trackClick(v);

        FragmentActivity activity = getActivity();

        if (activity == null || isActivityFinishing() ) {
            return;
        }
        int id = v.getId();
        if (id == ViewIds.btn_follow_top) {
            if(followState==false) {
                mBinding.btnFollowBottom.setEnabled(false);
            }
            onFollowClick();
        } else if (id == ViewIds.tv_follow_state || id == ViewIds.btn_follow_bottom) {
            if (v.getId() == ViewIds.btn_follow_bottom && activity instanceof HomePageActivity) {
                FeedLogger.log_follow((HomePageActivity) activity, uid, Util.d(""), -9999, Util.d(""));
            }
            onFollowClick();
        } else if (id == ViewIds.iv_search_title) {
            onSearchClick();
        } else if (id == ViewIds.tv_msg || id == ViewIds.send_msg_rl) {
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(getContext()));
                return;
            } else if (v.getId() == ViewIds.send_msg_rl) {
                FragmentActivity a = getActivity();
                if (a instanceof HomePageActivity) {
                    HomePageActivity h = (HomePageActivity) a;
                    UserRecommendLog.logEventWithPageKeyAndParam(Util.d(""),
                            PageUtils.getPageKey(h),
                            PageUtils.getPageParam(h));
                }
            }
            gotoChat();
        } else if (id == ViewIds.iv_edit) {
            Sdks.serviceIMSdk.socialContactLogHelper().logClkEditUserPage(PageUtils.findPageId(HomePageFragment.this));
            UserDetailActivity.start(HomePageFragment.this.getContext());
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
        } else if (id == ViewIds.iv_more) {
            onMore();
        } else if (id == ViewIds.iv_back) {
            onBack();
        } else if (id == ViewIds.rl_follow_count_wrapper) {
            Sdks.serviceIMSdk.socialContactLogHelper().logClickUserPageFollow(uid, nick);
            TabbedFollowInfoActivity.start(activity, uid, nick, true, Util.d(""));

        } else if (id == ViewIds.rl_fans_count_wrapper) {
            Sdks.serviceIMSdk.socialContactLogHelper().logClickUserPageFollow(uid, nick);
            TabbedFollowInfoActivity.start(activity, uid, nick, true, Util.d(""));
        } else if (id == ViewIds.fl_medal) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d("")
                    ,
                    Util.d(""),
                    Util.d(""),
                    Util.d(""));
            String url = MyselfViewModel.getAchievementUrl();
            if (!TextUtils.isEmpty(url)) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(activity, url);
            }
        } else if (id == ViewIds.layout_topic_info) {
            if (topicEntity != null) {
                TopicDetailActivity.start(activity, topicEntity.topicName);
            }
        } else if(id == ViewIds.fl_avatar){

            if (mCCLiveEntity != null) {
                Sdks.serviceRuntime.bigScenesManager().checkBigScenes(getContext(), Util.d(""),
                        new BigScenesManagerSdk.CheckScenesResult() {
                    @Override
                    public void hasDisposeOtherScenesAndContinue(boolean bindKeep) {
                        if (mCCLiveEntity != null) {
                            Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(
                                    getContext(), mCCLiveEntity, "",
                                    CCLiveMotiveConstant.INSTANCE.getPROFILE_ENTRY(), null);
                        }
                    }

                    @Override
                    public void hasCancel() {

                    }
                });
                if (getActivity() instanceof HomePageActivity) {
                    if (adapter != null) {
                        GLFragment currentFragment = adapter.getCurrentFragment(mCurrentIndex);
                        if (currentFragment != null) {
                            Sdks.serviceCCSdk.ccLogHelper().
                                    logCCLiveEntryUserHomePage(Util.d(""), PageUtils.findPageId(currentFragment),
                                            uid, mCCLiveEntity, CCLiveMotiveConstant.INSTANCE.getPROFILE_ENTRY());
                        }
                    }
                }
            }else{
                navHeadImagePage();
            }


        } else if (id == ViewIds.iv_cover) {
            YixinImage image =  YixinImage.Builder
                    .newBuilder().setPath(
                            mUserSnsInfo != null && !TextUtils.isEmpty(mUserSnsInfo.getHomePageBgImg())?
                                    mUserSnsInfo.getHomePageBgImg():mDefaultBgUrl
                    )
                    .build();
            ImageViewerParamSetter setter = ImageViewerParamSetter.getInstance();
            setter.setYixinImage(image);
            setter.setHideTitleCount(true);
            RemoteImagePreviewActivity.start(activity,
                    setter, null, null);
        } else if (id == ViewIds.rl_draft_box) {
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
            FeedDraftActivity25.start(getActivity());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getSharedViewModel(HomePageViewModel.class);
        EventbusUtil.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_page, container, false);
        mHeadBinding = mBinding.includeHeadLayout;
        initViews();
        initViewsListener();
        initObservers();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                mCompositeDisposable.dispose();
            }
            EventbusUtil.unregister(this);
        } catch (Exception e) {
            LogUtil.e(getClass().getSimpleName(), Util.d(""), e);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SquareMedalCardClickMoreEvent event) {
        FragmentActivity a = getActivity();
        if (a instanceof HomePageActivity) {
            HomePageActivity h = (HomePageActivity) a;
            MedalLogHelper.logClkPersonalBadgeMore(
                    PageUtils.getPageKey(h),
                    PageUtils.getPageParam(h),
                    event.squareName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomePageFeedFollowEvent event) {
       showRecommendUserDialog();
    }



}
