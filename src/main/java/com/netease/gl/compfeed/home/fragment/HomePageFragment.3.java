package com.netease.gl.compfeed.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.viewmodel.HomePageViewModel;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentHomePageBinding;
import com.netease.gl.compfeed.databinding.IncludeHomePageHeadBinding;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.adapter.HomePageAdapter;
import com.netease.gl.compfeed.log.FeedLikeLogHelper;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.util.GradientIndicatorHelper;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicefeed.feed.bean.u5map.U5CreatorCardEntity;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.servicenet.Callback;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CheckResult")
public class HomePageFragment extends GLFragment implements View.OnClickListener {

    private FragmentHomePageBinding mBinding;
    private IncludeHomePageHeadBinding mHeadBinding;
    private HomePageAdapter adapter;
    public HomePageViewModel viewModel;

    protected RecordEntity record;
    protected String uid;
    protected String feedId;
    protected String nick;
    protected @EnterAction
    int enterAction = 0;
    protected CCLiveEntity mCCLiveEntity;
    private boolean isQueryAlbumFail = false;
    private CustomTabLayout.Tab tabFeed;
    private boolean isFollowCCLive = false;
    private int mCurrentIndex = 0;
    private boolean mHasLogCClive = false;

    private Object markFollowCCLive() {
        isFollowCCLive = true;
        return null;
    }

    private static void dismissNotifyDialog(CommonDialog commonDialog, View view) {
        ViewClickTracker.trackClick(view);
        commonDialog.dismiss();
    }

    private void onNotifyOpenResult(Activity activity, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            ToastUtil.showToast(activity, getString(R.string.has_opened_notification));
            isFollowCCLive = true;
        } else {
            ToastUtil.showToast(activity, getString(R.string.open_notify_defeate));
        }
    }

    private void onNotifyDisableClick(Activity activity, CommonDialog commonDialog, View view) {
        ViewClickTracker.trackClick(view);
        viewModel.setNotifySwitchWithUid(uid, false)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> onNotifyEnableResult(activity, aBoolean));

        commonDialog.dismiss();
    }

    private void onNotifyEnableResult(Activity activity, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            isFollowCCLive = false;
        } else {
            ToastUtil.showToast(activity, getString(R.string.close_notify_defeate));
        }
    }

    private static void dismissMoreDialog(CommonDialog commonDialog, View view) {
        ViewClickTracker.trackClick(view);
        commonDialog.dismiss();
    }

    private void initViewPager(boolean horizontalSupportType, boolean verticalSupportType, boolean column, boolean map) {

        if (null == getLifecycleOwnerOrNull()) {
            return;
        }
        if (null != adapter) {

            if (getActivity() instanceof HomePageActivity && !mHasLogCClive) {
                GLFragment fragment = adapter.getCurrentFragment(mCurrentIndex);
                if (fragment != null) {
                    Sdks.serviceCCSdk.ccLogHelper().logCCLiveEntryUserHomePage(Util.d(""), PageUtils.findPageId(fragment), uid, mCCLiveEntity, null);
                }
                mHasLogCClive = true;
            }

            return;
        }

        FeedLikeLogHelper.homePageIsSelf = isSelf();

        // Dark-roomed or blocked users get a tip instead of the tab pages
        if (null != getUserInfo() && getUserInfo().isDarkRoomedState() && !isSelf()) {
            mBinding.includeContentLayout.rlDarkRoom.setVisibility(View.VISIBLE);
            mBinding.rlTabLayout.setVisibility(View.GONE);
            mBinding.refreshLayout.disableRefresh();
            mBinding.refreshLayout.attachRefresh(getLifecycleOwnerOrNull(), null);
            return;
        } else if (null != getUserInfo() && getUserInfo().isBlockedState() && !isSelf()) {
            mBinding.includeContentLayout.flTipBlocked.setVisibility(View.VISIBLE);
            mBinding.rlTabLayout.setVisibility(View.GONE);
            mBinding.refreshLayout.disableRefresh();
            mBinding.refreshLayout.attachRefresh(getLifecycleOwnerOrNull(), null);
            return;
        }
        // Tab type ids: 0 dynamic, 1 album, 2 video, 3 column, 4 mall, 5 map, 6 comic
        List<HomePageAdapter.Type> list = new ArrayList<>();
        HomePageAdapter.Type type = new HomePageAdapter.Type(0, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_dynamic));
        list.add(type);
        if (horizontalSupportType) {
            HomePageAdapter.Type type3 = new HomePageAdapter.Type(1, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_album));
            list.add(type3);
        }
        if (verticalSupportType) {
            HomePageAdapter.Type type2 = new HomePageAdapter.Type(2, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_video));
            list.add(type2);
        }
        boolean hasColumn = false;
        if (null != record && record.getColumnCount() > 0) {
            HomePageAdapter.Type type4 = new HomePageAdapter.Type(3, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_column));
            list.add(type4);
            hasColumn = true;
        }
        if (null != record && record.getComicColumnCount() > 0) {
            HomePageAdapter.Type type5 = new HomePageAdapter.Type(6, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_comic));
            list.add(type5);
        }
        if (column) {
            HomePageAdapter.Type type3 = new HomePageAdapter.Type(4, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_mall));
            list.add(type3);
        }
        if (map) {
            HomePageAdapter.Type type6 = new HomePageAdapter.Type(5, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_eggpartymap));
            list.add(type6);
        }
        if (null == adapter) {
            adapter = new HomePageAdapter(getChildFragmentManager(), uid, feedId, nick, isSelf(), null != getUserInfo() ? getUserInfo().isDarkRoomedState() : false, list);
            mBinding.includeContentLayout.dataPager.setAdapter(adapter);
            mBinding.includeContentLayout.dataPager.setOffscreenPageLimit(2);
            mBinding.includeContentLayout.dataPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    resetFeedRefreshState();
                    mCurrentIndex = position;
                    viewModel.getCurrentType().postValue(HomePageFragment.this.adapter.getCurrentType(position));
                    onTabPageChanged();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            adapter.updateData(uid, nick, isSelf(), null != getUserInfo() ? getUserInfo().isDarkRoomedState() : false, list);
            adapter.notifyDataSetChanged();
        }
        initTabLayout();
        mBinding.includeContentLayout.dataPager.post(() -> attachRefresh());
        checkInsertFeedOrderInfos(true);

        //自动跳转
        if (verticalSupportType && enterAction == 2) {
            jumpToTab(2);
        } else if (horizontalSupportType && enterAction == 3) {
            jumpToTab(1);
        } else if (hasColumn && enterAction == 4) {
            jumpToTab(3);
        } else if (enterAction == 5) {
            jumpToTab(4);
        } else if (enterAction == 6) {
            jumpToTab(5);
        } else if (enterAction == 7) {
            jumpToTab(6);
        }

        if (getActivity() instanceof HomePageActivity && null != adapter && !mHasLogCClive) {
            GLFragment fragment = adapter.getCurrentFragment(mCurrentIndex);
            if (fragment != null) {
                Sdks.serviceCCSdk.ccLogHelper().logCCLiveEntryUserHomePage(Util.d(""), PageUtils.findPageId(fragment), uid, mCCLiveEntity, null);
            }
            mHasLogCClive = true;
        }
    }

    private void initViews() {
        if (getActivity() == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        setupToolbarPosition();
        float spinnerOffset = ScreenUtil.statusbarheight + mBinding.refreshLayout.getHeaderHeight();
        if (spinnerOffset != mBinding.refreshLayout.getSpinnerFinalOffset()) {
            mBinding.refreshLayout.setSpinnerFinalOffset(spinnerOffset);
        }
        mBinding.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
        ViewGroup.LayoutParams layoutParams = mBinding.rlTitleBar.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = DisplayUtil.getStatusBarHeight(activity);
        }
        mHeadBinding.ivEdit.setVisibility(View.GONE);
        mBinding.ivSearchTitle.setVisibility(View.VISIBLE);
        updateIvMore(0);
        GradientIndicatorHelper helper = new GradientIndicatorHelper.Builder()
                .setIndicatorSize(DisplayUtil.dip2px(activity, 20.0F), DisplayUtil.dip2px(activity, 3.0F))
                .build(activity);
        mBinding.tabLayout.setIndicatorDrawer(helper);
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);
        initKolWindow();
        mBinding.llLastVisit.setOnClickListener(view -> onLastVisitClick(view));
    }

    private void initViewsListener() {
        mHeadBinding.tvFollowState.setOnClickListener(new CheckAuthStateClickListener(this));
        mHeadBinding.tvMsg.setOnClickListener(new CheckAuthStateClickListener(this));
        mBinding.ivBack.setOnClickListener(this);
        mHeadBinding.ivEdit.setOnClickListener(this);
        mBinding.ivSearchTitle.setOnClickListener(this);
        mBinding.ivMore.setOnClickListener(this);
        mHeadBinding.rlFollowCountWrapper.setOnClickListener(new CheckAuthStateClickListener(this));
        mHeadBinding.rlFansCountWrapper.setOnClickListener(new CheckAuthStateClickListener(this));
        mBinding.btnFollowBottom.setOnClickListener(new CheckAuthStateClickListener(this));
        mHeadBinding.rlDraftBox.setOnClickListener(new CheckAuthStateClickListener(this));
        mHeadBinding.flAvatar.setOnClickListener(this);
        mHeadBinding.flMedal.setOnClickListener(this);
        mHeadBinding.ivCover.setOnClickListener(this);
        mBinding.sendMsgRl.setOnClickListener(this);
    }

    private boolean isAiPet() {
        RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(getUserInfo());
        return identityData != null && identityData.getData() == RecentContactIdentityAuthHelper.IdentityAuth.pet;
    }

    private boolean isChatBot() {
        RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(getUserInfo());
        return identityData != null && identityData.getData() == RecentContactIdentityAuthHelper.IdentityAuth.chatbot;
    }

    private void jumpToTab(int type) {
        int index = adapter.getTypeIndex(type);
        if (index > 0) {
            mBinding.includeContentLayout.dataPager.setCurrentItem(index);
        }
    }

    private void refreshTabTypes(Pair<Integer, Integer> result) {
        if (!isQueryAlbumFail || null == result) {
            isQueryAlbumFail = null == result;
            return;
        }
        boolean horizontalTempSupportType = result.first >= 4;
        boolean verticalTempSupportType = result.second > 0;
        List<HomePageAdapter.Type> list = new ArrayList<>();
        HomePageAdapter.Type type = new HomePageAdapter.Type(0, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_dynamic));
        list.add(type);
        if (horizontalTempSupportType) {
            HomePageAdapter.Type type3 = new HomePageAdapter.Type(1, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_album));
            list.add(type3);
        }
        if (verticalTempSupportType) {
            HomePageAdapter.Type type2 = new HomePageAdapter.Type(2, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_video));
            list.add(type2);
        }
        if (null != record && record.getColumnCount() > 0) {
            HomePageAdapter.Type type4 = new HomePageAdapter.Type(3, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_column));
            list.add(type4);
        }
        if (null != record && record.getComicColumnCount() > 0) {
            HomePageAdapter.Type type5 = new HomePageAdapter.Type(6, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_comic));
            list.add(type5);
        }

        tabFeed = null;

        adapter.setSupportTypeList(list);
        adapter.notifyDataSetChanged();
        if (null != getUserInfo()) {
            adapter.setDarkRoomedState(getUserInfo().isDarkRoomedState());
        }
        isQueryAlbumFail = null == result;
    }

    private void onU5CreatorCardLoaded(Pair pair) throws Exception {
        mHeadBinding.u5MapCreatorCard.setData(uid, (U5CreatorCardEntity) pair.first, (Chatroom) pair.second);
    }

    private void onU5CreatorCardLoadFailed(Throwable e) throws Exception {
        mHeadBinding.u5MapCreatorCard.setVisibility(View.GONE);
    }

    private void onFollowStateChecked(Callback callback, Boolean isBeingFollowed) {
        setIsBeingFollowed(isBeingFollowed);
        sendFollowReq(callback);
    }
}
