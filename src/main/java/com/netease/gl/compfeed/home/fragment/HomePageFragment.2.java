package com.netease.gl.compfeed.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.medal.GameMedalCardsAdapter;
import com.netease.gl.compfeed.circle.viewmodel.HomePageViewModel;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentHomePageBinding;
import com.netease.gl.compfeed.databinding.IncludeHomePageHeadBinding;
import com.netease.gl.compfeed.home.adapter.HomePageAdapter;
import com.netease.gl.compfeed.home.log.UserPageLogHelper;
import com.netease.gl.compfeed.home.popup.PopupHomepageKolSellerEntranceGuide;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.WebComponentLaunchUtil;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.proto.model.CbgKolHomepageInfo;
import com.netease.gl.serviceuser.bean.GameMedalCardEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("CheckResult")
public class HomePageFragment extends GLFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private FragmentHomePageBinding mBinding;
    private IncludeHomePageHeadBinding mHeadBinding;

    private HomePageAdapter adapter;
    public HomePageViewModel viewModel;
    private boolean isBeingFollowed;

    protected String uid;
    private boolean lazyLoad = false;
    protected UserInfoEntity uinfo;
    protected boolean followState = false;

    private GameMedalCardsAdapter mGameMedalCardsAdapter;
    private final List<GameMedalCardEntity> mGameMedalCardEntityList = new ArrayList<>();

    private int mLastClickTabPosition = -1;
    private boolean enableToolbarMenu = true;
    private boolean enableBottomAction = true;

    public static HomePageFragment createFragment(String uid,
                                                  String nickName,
                                                  String atUids,
                                                  int containerType,
                                                  String teamId,
                                                  boolean fromNewMsg,
                                                  int accountType,
                                                  String accountId,
                                                  boolean lazyLoad) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{uid, nickName, atUids, new Integer(containerType), teamId,
                new Byte(fromNewMsg ? (byte) 1 : (byte) 0), new Integer(accountType), accountId, new Byte(lazyLoad ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 58807, new Class[]{String.class, String.class, String.class, int.class, String.class, boolean.class, int.class, String.class, boolean.class}, HomePageFragment.class)) {
            return (HomePageFragment) PatchProxy.accessDispatch(new Object[]{uid, nickName, atUids, new Integer(containerType), teamId,
                    new Byte(fromNewMsg ? (byte) 1 : (byte) 0), new Integer(accountType), accountId, new Byte(lazyLoad ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 58807, new Class[]{String.class, String.class, String.class, int.class, String.class, boolean.class, int.class, String.class, boolean.class}, HomePageFragment.class);
        }
        HomePageFragment homePageFragment = new HomePageFragment();
        homePageFragment.lazyLoad = lazyLoad;
        homePageFragment.updateInitData(uid, nickName, atUids, containerType, teamId, fromNewMsg, accountType, accountId);
        return homePageFragment;
    }

    private void disableFollowAndMsg() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 58883, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 58883, new Class[0], Void.TYPE);
            return;
        }
        enableBottomAction = false;
        mHeadBinding.tvMsg.setVisibility(View.GONE);
        mHeadBinding.tvFollowState.setVisibility(View.GONE);
        mBinding.bottmMsgFollowRl.setVisibility(View.GONE);
    }

    private void disableMoreAndSearch() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 58884, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 58884, new Class[0], Void.TYPE);
            return;
        }
        enableToolbarMenu = false;
        mBinding.ivMore.setVisibility(View.GONE);
        mBinding.ivSearchTitle.setVisibility(View.GONE);
    }

    @Nullable
    private LifecycleOwner getLifecycleOwnerOrNull() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 58817, new Class[0], LifecycleOwner.class)) {
            return (LifecycleOwner) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 58817, new Class[0], LifecycleOwner.class);
        }
        LifecycleOwner lifecycleOwner = null;
        try {
            lifecycleOwner = getViewLifecycleOwner();
        } catch (Exception exception) {
            // No view yet; fall back to null.
        }
        return lifecycleOwner;
    }

    private UserInfoEntity getUserInfo() {
        return uinfo;
    }

    private void gotoChat() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 58850, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 58850, new Class[0], Void.TYPE);
            return;
        }
        if (!MinorHelper.isMinorMode() || (followState && isBeingFollowed)) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), uid);

            onChat();
            Sdks.serviceIMSdk.msgService().queryRecentContact(uid, SessionTypeEnum.P2P.getValue(), new RequestCallbackWrapper<RecentContact>() {
                @Override
                public void onResult(int code, RecentContact contact, Throwable exception) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(code), contact, exception}, this, changeQuickRedirect, false, 58955, new Class[]{Integer.TYPE, RecentContact.class, Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(code), contact, exception}, this, changeQuickRedirect, false, 58955, new Class[]{Integer.TYPE, RecentContact.class, Throwable.class}, Void.TYPE);
                        return;
                    }
                    try {
                        Map<String, String> reportData = new HashMap<>();
                        reportData.put(Util.d(""), Util.d(""));
                        JsonObject extraAttributes = new JsonObject();
                        extraAttributes.addProperty(Util.d(""), uid);
                        reportData.put(Util.d(""), extraAttributes.toString());
                        reportData.put(Util.d(""), uid);
                        JsonObject content = new JsonObject();
                        String followStatus = followState ? Util.d("") : Util.d("");
                        content.addProperty(Util.d(""), followStatus);
                        content.addProperty(Util.d(""), 1);
                        reportData.put(Util.d(""), content.toString());
                        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), reportData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ToastUtil.showToast(getContext(), Util.d(""));
        }
    }

    private void initHonorView() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 58825, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 58825, new Class[0], Void.TYPE);
            return;
        }
        if (CollectionUtil.isNoEmpty(mGameMedalCardEntityList)) {
            mHeadBinding.honorLayout.setVisibility(View.VISIBLE);
            mGameMedalCardsAdapter = new GameMedalCardsAdapter(getContext(), mGameMedalCardEntityList, mGameMedalCardEntityList.size() == 1, uid, getChildFragmentManager());
            mHeadBinding.honorMedalList.setAdapter(mGameMedalCardsAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            mHeadBinding.honorMedalList.setLayoutManager(linearLayoutManager);
            if (mHeadBinding.honorMedalList.getItemDecorationCount() == 0) {
                int spacing = DisplayUtil.dip2px(getContext(), 0.0F);
                mHeadBinding.honorMedalList.addItemDecoration(new ListSpacesItemDecoration(spacing, true, false));
            }
            if (mGameMedalCardEntityList.size() > 1) {
                mHeadBinding.honorMedalList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 58945, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 58945, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                            return;
                        }
                        // Last medal card has come into view.
                        if (linearLayoutManager.findLastVisibleItemPosition() >= mGameMedalCardEntityList.size() - 1) {
                            HomePageFragment.this.onMedalListEndReached(uid, 5);
                        }
                    }
                });
            }
        }
    }

    private void initKolWindow() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 58824, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 58824, new Class[0], Void.TYPE);
            return;
        }
        Activity context = getActivity();
        if (context == null) {
            return;
        }

        LifecycleOwner lifecycleOwner = getLifecycleOwnerOrNull();
        if (lifecycleOwner == null) {
            return;
        }

        viewModel.getKolSellerSelectLd().observe(lifecycleOwner, new Observer<CbgKolHomepageInfo>() {
            @Override
            public void onChanged(CbgKolHomepageInfo info) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 59003, new Class[]{CbgKolHomepageInfo.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 59003, new Class[]{CbgKolHomepageInfo.class}, Void.TYPE);
                    return;
                }
                if (info == null) {
                    return;
                }

                if (!Boolean.TRUE.equals(info.isKol())) {
                    return;
                }

                LiveData<String> liveData = getDefaultViewModel().getHomeRepo().querySetting(Util.d(""));
                long totalFeedCnt = info.getFeedCount() == null ? 0 : info.getFeedCount();
                long totalRecommendCnt = info.getRecommendCount() == null ? 0 : info.getRecommendCount();
                String content = getString(R.string.kol_seller_content, totalFeedCnt, totalRecommendCnt);
                mHeadBinding.kolPersonalEntrance.setContent(content);
                mHeadBinding.kolPersonalEntrance.setVisibility(View.VISIBLE);

                Sdks.serviceIMSdk.socialContactLogHelper().exposeCbgKolWindow(PageUtils.findPageId(context));

                LifecycleOwner lifecycleOwner = getLifecycleOwnerOrNull();
                if (lifecycleOwner != null) {
                    liveData.observe(lifecycleOwner, s -> {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 59006, new Class[]{String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 59006, new Class[]{String.class}, Void.TYPE);
                            return;
                        }
                        mHeadBinding.kolPersonalEntrance.showRedDot(!TextUtils.equals(s, Util.d("")));
                    });
                }

                mHeadBinding.kolPersonalEntrance.setOnClickListener(view -> {
                    ViewClickTracker.trackClick(view);
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, info, view}, this, changeQuickRedirect, false, 59005, new Class[]{Activity.class, CbgKolHomepageInfo.class, View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{context, info, view}, this, changeQuickRedirect, false, 59005, new Class[]{Activity.class, CbgKolHomepageInfo.class, View.class}, Void.TYPE);
                        return;
                    }
                    mHeadBinding.kolPersonalEntrance.showRedDot(false);
                    getDefaultViewModel().getHomeRepo().updateSetting(Util.d(""), Util.d(""));
                    Sdks.serviceIMSdk.socialContactLogHelper().clkCbgKolWindow(PageUtils.findPageId(context));
                    String token = info.getAppKey() == null ? "" : info.getAppKey();
                    if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                        WebComponentLaunchUtil.launch(context, String.format(Util.d(""), uid, token));
                    } else {
                        WebComponentLaunchUtil.launch(context, String.format(Util.d(""), uid, token));
                    }
                });

                String s = getDefaultViewModel().getHomeRepo().querySettingBlock(Util.d(""));
                if (!TextUtils.equals(s, Util.d(""))) {
                    mHeadBinding.kolPersonalEntrance.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 59007, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 59007, new Class[0], Void.TYPE);
                                return;
                            }
                            mHeadBinding.kolPersonalEntrance.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            getDefaultViewModel().getHomeRepo().updateSetting(Util.d(""), Util.d(""));
                            new PopupHomepageKolSellerEntranceGuide(context, mHeadBinding.kolPersonalEntrance).show(mBinding.getRoot());
                        }
                    });
                }
            }
        });
    }

    private void initObservers() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 58837, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 58837, new Class[0], Void.TYPE);
            return;
        }
        LifecycleOwner lifecycleOwner = getLifecycleOwnerOrNull();
        if (lifecycleOwner == null) {
            return;
        }

        viewModel.getRefreshOb().observe(lifecycleOwner, v -> onRefreshObserved(v));
    }

    private void initTabLayout() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 58819, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 58819, new Class[0], Void.TYPE);
            return;
        }
        if (getContext() == null) {
            return;
        }

        mBinding.tabLayout.setupWithViewPager(mBinding.includeContentLayout.dataPager);

        mBinding.tabLayout.setOnTabClickedListener(new CustomTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(CustomTabLayout.Tab tab) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{tab}, this, changeQuickRedirect, false, 58995, new Class[]{CustomTabLayout.Tab.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{tab}, this, changeQuickRedirect, false, 58995, new Class[]{CustomTabLayout.Tab.class}, Void.TYPE);
                    return;
                }

                mLastClickTabPosition = tab == null ? -1 : tab.getPosition();
            }
        });

        mBinding.tabLayout.setOnTabSelectedListener(new CustomTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(CustomTabLayout.Tab tab) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{tab}, this, changeQuickRedirect, false, 58996, new Class[]{CustomTabLayout.Tab.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{tab}, this, changeQuickRedirect, false, 58996, new Class[]{CustomTabLayout.Tab.class}, Void.TYPE);
                    return;
                }

                if (adapter == null || tab == null) {
                    return;
                }

                if (adapter.getTypeByPosition(tab.getPosition()) == 5) {
                    UserPageLogHelper.clk_userpage_map_tab(PageUtils.findPageId(getActivity()), mLastClickTabPosition == tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(CustomTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(CustomTabLayout.Tab tab) {

            }
        });
        if (adapter.getCount() <= 1) {
            mBinding.rlTabLayout.setVisibility(View.GONE);
        } else {
            mBinding.rlTabLayout.setVisibility(View.VISIBLE);
        }
    }
}
