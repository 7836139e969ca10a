/*
 * Hosts the discovery screen: a top tab bar over a horizontal pager of child feeds (follow,
 * explore, a video spotlight and one tab per immersive video square). The view model's tab-list
 * LiveData triggers buildTabList, which refills the static Tab registry by position. PagerAdapter
 * reads that registry for page count, titles and fragment creation, and caches the live fragments
 * by tab id. Each page selection recolours the tab bar, status bar and indicator, informs the
 * video coordinator, runs a deferred ad dialog and shows or hides the task web view. Event-bus
 * subscriptions, registered in onViewCreated after the view model exists and removed in onDetach,
 * drive tab switches, red dots, refreshes and exits from immersive mode.
 */
package com.netease.gl.compfeed.discovery.fragment;

import videostream.VideoStreamSourceUtil;

import com.netease.gl.compfeed.discovery.tab.DiscoveryTheme;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.event.DismissMomentTabReddotEvent;
import com.netease.gl.compfeed.circle.event.FreshFragmentEvent;
import com.netease.gl.compfeed.circle.log.param.FeedFragmentPageParam;
import com.netease.gl.compfeed.circle.view.GlDialogQueue;
import com.netease.gl.compfeed.circle.view.QueueDialogInterceptor;
import com.netease.gl.compfeed.circle.view.QueueParams;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentDiscoveryBinding;
import com.netease.gl.compfeed.discovery.event.DiscoveryChildTabCheckoutEvent;
import com.netease.gl.compfeed.discovery.event.HomePageCheckoutVideoStreamEvent;
import com.netease.gl.compfeed.discovery.event.OnSpotlightViewChange;
import com.netease.gl.compfeed.discovery.event.OpenHomePageEvent;
import com.netease.gl.compfeed.discovery.helper.DiscoveryTabAnchorHelper;
import com.netease.gl.compfeed.discovery.helper.DiscoveryVideoStreamCoordinator;
import com.netease.gl.compfeed.discovery.helper.VideoBreakIceHelper;
import com.netease.gl.compfeed.discovery.viewmodel.DiscoveryFragmentViewModel;
import com.netease.gl.compfeed.discovery.viewmodel.RawTabData;
import com.netease.gl.compfeed.event.UnreadMomentFeedEvent;
import com.netease.gl.compfeed.event.VideoImmerseExitEvent;
import com.netease.gl.compfeed.event.tab.ChangeHomeTabSkin;
import com.netease.gl.compfeed.exoplayer.event.VideoScrollNextEvent;
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerViewProvider;
import com.netease.gl.compfeed.exoplayer.verticalList.core.IVideoStreamRoot;
import com.netease.gl.compfeed.exoplayer.verticalList.core.VideoStreamCoordinator;
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.SpotlightContainerFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.TeenagerVideoStreamFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.VideoStreamToolbarVisibilityEvent;
import com.netease.gl.compfeed.feed.list.sub.moments.FeedMomentsFragment;
import com.netease.gl.compfeed.feed.log.FollowRedDotLog;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.compfeed.feed.log.loggers.GlLogger;
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoLogHelper;
import com.netease.gl.compfeed.immerseVideo.image.ImmerseFeedImageViewProvider;
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewUtil;
import com.netease.gl.compfeed.log.PushGuideDialogUtils;
import com.netease.gl.compfeed.search.activity.SearchFeedAndUserActivity;
import com.netease.gl.compfeed.utils.VideoParamLog;
import com.netease.gl.compfeed.widget.HomeViewPager;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.event.GodLikeRefreshEvent;
import com.netease.gl.service.base.event.app.OnBackgroundEvent;
import com.netease.gl.service.base.event.app.OnForegroundEvent;
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent;
import com.netease.gl.service.base.util.GradientIndicatorHelper;
import com.netease.gl.service.base.util.MaxLifecycleLiveData;
import com.netease.gl.service.base.util.MaxLifecycleObserver;
import com.netease.gl.service.base.util.OrderEventHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.event.AuthEvent;
import com.netease.gl.service.base.event.ImmerseModeControlEvent;
import com.netease.gl.serviceconfig.AppConfigSavedEvent;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.discovery.ImmerseVideoSquare;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.serviceh5.callback.SimpleWebViewCallbackImpl;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.webview.GlWebViewBase;
import com.netease.ps.widget.ViewUtils;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tracking.ViewClickTracker;

/**
 * Acts as the IVideoStreamRoot for the video streams nested in its pages: it supplies
 * rootCoordinator, the time spent in background, the stream source and from values, and the
 * full-screen flag.
 */
public class DiscoveryFragment extends GLFragment implements IVideoStreamRoot {
    /**
     * Every PatchProxy.proxy call in this class passes this hook; when the returned result reports
     * isSupported, the method returns that result (or just returns) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The three positions are static, so every instance shares them. Only buildTabList assigns
     * them, and it does so on each tab-list emission.
     */
    private static int INDEX_MOMENT;
    /**
     * Only assigned when the layout has a discovery tab; otherwise it keeps its default 0 or an
     * earlier value, which is why refreshCurrentTab also checks isDiscoverTopHasDiscoverTab before
     * using it.
     */
    private static int INDEX_DISCOVERY;
    private static int INDEX_SPOTLIGHT;
    /**
     * Within this class it is only ever set to true, by the HomePageCheckoutEvent handler. Once
     * set, selectDefAnchorTab no longer prefers the discovery tab over the spotlight tab.
     */
    public static boolean isFromULink;
    private FragmentDiscoveryBinding binding;
    private static final String TAG = "DiscoveryFragment";
    private PagerAdapter pagerAdapter;
    /**
     * Always true in this class; passed to rootCoordinator.initConfig and used by updateTabLayout
     * to decide whether light pages install the normal indicator.
     */
    private boolean isOpenWhenInitTab = true;

    /**
     * Elapsed-realtime stamp taken on OnBackgroundEvent; 0 means no background period is pending.
     */
    private long hideTimeForLog = 0;
    /**
     * Length of the last background period, filled on OnForegroundEvent and cleared by the first
     * getHideDuration call.
     */
    private long hideDuration = 0;

    /**
     * Set when a light page swaps in the normal indicator, so the next dark page puts the
     * video-stream indicator back exactly once.
     */
    private boolean resetToVideoStreamIndicator = false;
    /**
     * One coordinator for this fragment's whole lifetime; it receives the root view in
     * onCreateView, page selections, visibility changes and immerse exits.
     */
    private final DiscoveryVideoStreamCoordinator rootCoordinator = new DiscoveryVideoStreamCoordinator(this);
    private DiscoveryFragmentViewModel discoveryFragmentViewModel;
    /**
     * Both indicators are built lazily by their getters and then reused for the life of the
     * fragment.
     */
    private GradientIndicatorHelper normalIndicator;
    private GradientIndicatorHelper videoStreamIndicator;
    /**
     * Set in onAttach; indicator builders and size conversions read it, so they give nothing
     * useful before attach.
     */
    private Context mContext;

    /**
     * Rebuilds the static Tab registry from the raw list. Fixed slots: follow at 0; explore at 1
     * and spotlight at 2 when a discovery tab exists, otherwise spotlight at 1. Types 0, 1, 2 and
     * 5 fill those fixed slots, type 4 adds a square tab at its own position in rawList, and any
     * other type adds nothing. Example with a discovery tab: types [0, 5, 1, 4] give follow 0,
     * explore 1, spotlight 2, square 3.
     */
    private void buildTabList(List<RawTabData> rawList) {
        if (PatchProxy.proxy(new Object[]{rawList}, this, changeQuickRedirect, false, 27331, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        INDEX_MOMENT = 0;
        if (DiscoveryTabAnchorHelper.INSTANCE.isDiscoverTopHasDiscoverTab()) {
            INDEX_DISCOVERY = 1;
            INDEX_SPOTLIGHT = 2;
        } else {
            INDEX_SPOTLIGHT = 1;
        }
        // The registry is static and outlives adapters, so it is emptied before refilling;
        // otherwise tabs from an earlier list would keep their positions.
        Tab.clear();
        ListUtils.foreach(rawList, rawTabData -> {
            if (PatchProxy.proxy(new Object[]{rawList, rawTabData}, null, changeQuickRedirect, true, 27364, new Class[]{List.class, RawTabData.class}, Void.TYPE).isSupported) {
                return;
            }
            int type = rawTabData.getType();
            if (type != 4) {
                if (type != 5) {
                    if (type != 0) {
                        if (type != 1) {
                            if (type == 2) {
                                // Type 2 puts the teenager stream into the spotlight slot instead
                                // of the spotlight container, under the same title.
                                Tab.putTab(new Tab(INDEX_SPOTLIGHT, R.string.tab_dis_video, Util.d(""), TeenagerVideoStreamFragment.class));
                                return;
                            }
                            return;
                        }
                        Tab.putTab(new Tab(INDEX_SPOTLIGHT, R.string.tab_dis_video, Util.d(""), SpotlightContainerFragment.class));
                        return;
                    }
                    Tab.putTab(new Tab(INDEX_MOMENT, R.string.follow, Util.d(""), FeedMomentsFragment.class));
                    return;
                }
                Tab.putTab(new Tab(INDEX_DISCOVERY, R.string.tab_dis_discovery, Util.d(""), FeedExploreFragment.class));
                return;
            }
            // A type-4 entry without square data is skipped, leaving its position empty.
            ImmerseVideoSquare data = rawTabData.getData();
            if (data != null) {
                // The position comes from rawList.indexOf, i.e. the first equal entry. Because
                // putTab uses SparseArray.put, a square landing on a position a fixed tab already
                // holds replaces that tab.
                Tab tab = new Tab(rawList.indexOf(rawTabData), data.getSquareName(), data.getSquareId(), SpotlightContainerFragment.class);
                tab.setSquareId(data.getSquareId());
                tab.setTagId(data.getTagId());

                Tab.putTab(tab);
            }
        });
    }

    /**
     * ChangeHomeTabSkin(true) is posted only when the current page is a dark page and this
     * fragment is visible; every other case posts false.
     */
    private void changeHomeTabSkin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27340, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!needChangeDarkMode(binding.viewpager.getCurrentItem()) || !isFragmentVisible) {
            EventbusUtil.post(new ChangeHomeTabSkin(false));
        } else {
            EventbusUtil.post(new ChangeHomeTabSkin(true));
        }
    }

    /**
     * Observes the spotlight red-dot flag and shows or hides the dot on the tab at
     * INDEX_SPOTLIGHT.
     */
    private void checkoutTabRedDots() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27345, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        wrapLiveData(discoveryFragmentViewModel.getSpotlightRedDot(), streamRedDot -> {
            if (PatchProxy.proxy(new Object[]{streamRedDot}, this, changeQuickRedirect, false, 27361, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Any exception thrown by the tab layout while toggling the dot is swallowed, so the
            // observer keeps running on later emissions.
            try {
                if (streamRedDot) {
                    binding.tabLayout.showRedDot(INDEX_SPOTLIGHT);
                } else {
                    binding.tabLayout.dismissRedDot(INDEX_SPOTLIGHT);
                }
            } catch (Exception e) {
            }
        });
    }

    /**
     * Returns "" unless the spotlight page is current (or the binding is gone); the value goes to
     * the search click log and to the search screen.
     */
    private String getCurrentTabVisitLocation() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27339, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (binding == null || binding.viewpager.getCurrentItem() != getSpotLightIndex()) {
            return "";
        } else {
            return Util.d("");
        }
    }

    /**
     * Builds a 24 x 3 dp gradient indicator once. If called before onAttach has set mContext,
     * nothing is built and it returns null.
     */
    private GradientIndicatorHelper getNormalIndicator() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27350, new Class[0], GradientIndicatorHelper.class);
        if (proxy.isSupported) {
            return (GradientIndicatorHelper) proxy.result;
        }

        if (normalIndicator == null) {
            if (mContext != null) {
                GradientIndicatorHelper.Builder builder = new GradientIndicatorHelper.Builder();
                normalIndicator = builder.setIndicatorSize(
                        DisplayUtil.dip2px(mContext, 24),
                        DisplayUtil.dip2px(mContext, 3)

                ).build(mContext);
            }
        }

        return normalIndicator;
    }


    public static int getSpotLightIndex() {
        return INDEX_SPOTLIGHT;
    }

    /**
     * When an ad arrives while the current tab has no square id, the dialog is shown at once.
     * Otherwise the show is stored in showAdDialogRun, and onPageSelected runs it when a tab
     * without a square id is selected.
     */
    private void initAdViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27327, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        wrapLiveData(discoveryFragmentViewModel.getAdLd(), adData -> {
            if (PatchProxy.proxy(new Object[]{adData}, this, changeQuickRedirect, false, 27366, new Class[]{AdData.class}, Void.TYPE).isSupported) {
                return;
            }
            Tab tab = Tab.getTab(binding.viewpager.getCurrentItem());
            if (tab != null && TextUtils.isEmpty(tab.getSquareId())) {
                showAdDialog(adData);
            } else {
                showAdDialogRun = () -> {
                    if (PatchProxy.proxy(new Object[]{adData}, this, changeQuickRedirect, false, 27367, new Class[]{AdData.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    showAdDialog(adData);
                };
            }
        });
    }

    /**
     * Each emission rebuilds the tabs while keeping the user's place: the current tab id is stored
     * in mCurrentTab before the registry is cleared, so selectDefAnchorTab can go back to it.
     */
    private void initImmerseTabList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27329, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        wrapLiveData(discoveryFragmentViewModel.getVideoTabListLd(), rawTabDataList -> {
            if (PatchProxy.proxy(new Object[]{rawTabDataList}, this, changeQuickRedirect, false, 27365, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            Tab currentTab = Tab.getTab(binding.viewpager.getCurrentItem());
            if (currentTab != null) {
                mCurrentTab = currentTab.id;
            }
            buildTabList(rawTabDataList);
            if (binding.viewpager.getAdapter() == null) {//保证这一步只走一次
                binding.viewpager.setAdapter(pagerAdapter);

            } else {
                // Because getItemPosition returns POSITION_NONE, this destroys and recreates every
                // page, so pages match the rebuilt registry.
                pagerAdapter.notifyDataSetChanged();
            }
            // Run again on every emission so the tab strip picks up the new titles and count.
            binding.tabLayout.setupWithViewPager(binding.viewpager);
            selectDefAnchorTab();
            initRedDot();
            checkTaskWebView();
            OrderEventHelper.getInstance().wakeUp(Util.d(""));
        });
    }

    /**
     * Adds a hidden 8 dp round red dot, with 8 dp top and 2 dp right margins, to the spotlight tab
     * and to the follow tab. showRedDot and dismissRedDot later toggle these dots.
     */
    private void initRedDot() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27337, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TextView redView = new TextView(getActivity());
        int dp4 = DisplayUtil.dip2px(mContext, 8f);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(dp4, dp4);
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = DisplayUtil.dip2px(mContext, 8f);
        layoutParams.rightMargin = DisplayUtil.dip2px(mContext, 2f);
        layoutParams.bottomMargin = 0;
        redView.setLayoutParams(layoutParams);
        redView.setTextSize(8f);
        redView.setVisibility(View.GONE);
        redView.setBackgroundResource(R.drawable.sh_round_rect_red_10);
        binding.tabLayout.addSmallDot(INDEX_SPOTLIGHT, redView);

        TextView redView2 = new TextView(getActivity());
        // The second dot gets a copy of the layout params, so the two views never share one params
        // object.
        redView2.setLayoutParams(new ViewGroup.MarginLayoutParams(layoutParams));
        redView2.setTextSize(8f);
        redView2.setVisibility(View.GONE);
        redView2.setBackgroundResource(R.drawable.sh_round_rect_red_10);
        binding.tabLayout.addSmallDot(INDEX_MOMENT, redView2);

    }

    @SuppressLint("FragmentLiveDataObserve")
    private void initTaskViewModel() {

    }

    /**
     * Runs in onViewCreated, before the event bus registration. The sticky AuthEvent handler,
     * delivered on registration, then finds discoveryFragmentViewModel already set.
     */
    private void initViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27326, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        rootCoordinator.initConfig(isOpenWhenInitTab, true);
        // The view model comes from getSharedViewModel rather than a fresh instance, so other
        // components asking for the same class can read the same tab data.
        discoveryFragmentViewModel = getSharedViewModel(DiscoveryFragmentViewModel.class);
        discoveryFragmentViewModel.loadDefaultTabList();
        discoveryFragmentViewModel.loadImmerseTabList();

        // wrapLiveData observes with getViewLifecycleOwner, so these observers must be attached
        // after onCreateView, which onViewCreated guarantees.
        initImmerseTabList();
        checkoutTabRedDots();

    }

    /**
     * Creates the task web view at most once: it returns early while mWebViewCompat is set. A null
     * result from getGlWebViewBase leaves the field null, so a later call tries again.
     */
    private void initWebViewIfNeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27332, new Class[0], Void.TYPE).isSupported || mWebViewCompat != null) {
            return;
        }
        GlWebViewBase webView = VideoWebViewUtil.INSTANCE.getGlWebViewBase(getActivity(), this, new SimpleWebViewCallbackImpl() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageFinished(boolean error, String url) {
                if (PatchProxy.proxy(new Object[]{Byte.valueOf(error ? (byte) 1 : (byte) 0), url}, this, changeQuickRedirect, false, 27373, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                String errorPrefix = Util.d("");
                String urlPrefix = Util.d("");
                LogUtil.i(Util.d("") ,errorPrefix + error + urlPrefix + url);
                // Records whether the load succeeded; checkTaskWebView and getLoadedWebView show
                // or hand out the web view only while this is true.
                webViewPageSuccess = !error;
                boolean isFriendFragment = false;
                if (binding != null) {
                    isFriendFragment = binding.viewpager.getCurrentItem() == INDEX_MOMENT;
                }
                // The page stays hidden on a load error and while the follow page is current,
                // matching what checkTaskWebView does for feed pages.
                mWebViewCompat.setVisibility(error || isFriendFragment ? View.GONE : View.VISIBLE);
                setWebViewTaskListShowing(false);
            }
        });
        mWebViewCompat = webView;
        if (webView != null) {
            binding.webViewContainer.addView(webView);
        }
    }

    /**
     * Pages past the fixed light tabs are dark. With a discovery tab, indices 0 and 1 are light
     * and 2 up are dark (e.g. 2 gives 2 > 1, dark); without it, only index 0 is light.
     */
    private boolean needChangeDarkMode(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 27349, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return index > (DiscoveryTabAnchorHelper.INSTANCE.isDiscoverTopHasDiscoverTab() ? 1 : 0);
    }

    public static DiscoveryFragment newInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27308, new Class[0], DiscoveryFragment.class);
        if (proxy.isSupported) {
            return (DiscoveryFragment) proxy.result;
        }
        return new DiscoveryFragment();
    }

    /**
     * Takes the pending video parameters and tags them with the current page title. The data id is
     * the tab's square id for square tabs and null for the others.
     */
    private void popVideoParam() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27316, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mVideoParamLog = VideoParamHelper.INSTANCE.popVideoParam();
        if (mVideoParamLog == null) {
            return;
        }
        int currentItem = binding.viewpager.getCurrentItem();
        Tab tab = Tab.getTab(currentItem);
        CharSequence pageTitle = pagerAdapter != null ? pagerAdapter.getPageTitle(currentItem) : null;
        // Falls back to a fixed string when the adapter or title is missing, so the entrance field
        // is never left null.
        mVideoParamLog.setSecondVideoEntrance(pageTitle != null ? pageTitle.toString() : Util.d(""));
        if (tab != null && tab.squareId != null) {
            mVideoParamLog.setDataSource(Util.d(""));
            mVideoParamLog.setDataId(tab.squareId);
        } else {
            mVideoParamLog.setDataSource(Util.d(""));
            mVideoParamLog.setDataId(null);
        }
    }

    /**
     * Picks the page to show after a tab rebuild. The default is the spotlight, or the discovery
     * tab when it is the configured anchor and the open did not come from a ULink. The anchor
     * value is then compared with two keys: the first selects the default; the second goes back to
     * the tab stored in mCurrentTab. Any other value is looked up as a tab id. Each lookup that
     * finds nothing falls back to the default.
     */
    private void selectDefAnchorTab() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27330, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int defTab = DiscoveryFragment.getSpotLightIndex();
        if (DiscoveryTabAnchorHelper.INSTANCE.isDiscoverTopAnchorDiscover() && !isFromULink) {
            defTab = DiscoveryFragment.INDEX_DISCOVERY;
        }
        String defAnchorTab = discoveryFragmentViewModel.getDefAnchorTab();
        if (TextUtils.equals(Util.d(""), defAnchorTab)) {
            updateTab(defTab);
        } else if (TextUtils.equals(Util.d(""), defAnchorTab)) {
            Tab currentTab = Tab.getTab(mCurrentTab);
            if (currentTab != null) {
                updateTab(currentTab.index);
            } else {
                updateTab(defTab);
            }
        } else {
            Tab tab = Tab.getTab(defAnchorTab);
            if (tab != null) {
                updateTab(tab.index);
            } else {
                updateTab(defTab);
            }
        }

    }

    /**
     * Pending ad display kept while a square tab is current; the dialog interceptor's onShow
     * clears it once the dialog actually appears.
     */
    private Runnable showAdDialogRun;

    /**
     * Queues the ad dialog bound to this fragment's lifecycle with the page id and ad data. The
     * interceptor checks again at show time that the current tab has no square id, so a queued
     * dialog does not appear over a square tab.
     */
    private void showAdDialog(AdData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 27334, new Class[]{AdData.class}, Void.TYPE).isSupported) {
            return;
        }
        QueueParams queueParams = new QueueParams(getActivity());
        queueParams.bindLifecycle(this);
        queueParams.put(Util.d(""), PageUtils.findPageId(this));
        queueParams.put(Util.d(""), data);
        queueParams.setInterceptor(new QueueDialogInterceptor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean canShow() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27374, new Class[0], Boolean.TYPE);
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }
                Tab tab = Tab.getTab(binding.viewpager.getCurrentItem());
                return tab != null && TextUtils.isEmpty(tab.getSquareId());
            }

            @Override
            public void onShow() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27375, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                showAdDialogRun = null;
            }
        });
        GlDialogQueue.show(Util.d(""), queueParams);
    }

    /**
     * Does nothing without a binding or when the index is already current. Otherwise it recolours
     * first and then jumps without animation; onPageSelected recolours again for the same index.
     */
    private void updateTab(int index) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 27336, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (binding == null) {
            return;
        }
        if (index != binding.viewpager.getCurrentItem()) {
            updateTabLayout(index);
            binding.viewpager.setCurrentItem(index, false);
        }
    }

    /**
     * Dark pages get white texts, a white search icon and a dark-mode status bar; light pages get
     * the normal tab colours, a black search icon and a light-mode status bar. Example: from
     * spotlight (dark) to follow (light), the normal indicator is set and the flag raised; back on
     * spotlight, the video indicator returns and the flag drops.
     */
    private void updateTabLayout(int index) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 27348, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() != null) {
            Log.d(Util.d(""), Util.d("") + index);
            if (needChangeDarkMode(index)) {
                int unselectColor = getActivity().getResources().getColor(R.color.white_alpha_60);
                int selectColor = getActivity().getResources().getColor(R.color.white);
                QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
                binding.tabLayout.updateTabTextColors(unselectColor, selectColor);
                binding.icSearch.setImageResource(R.drawable.ic_search_white);
                if (resetToVideoStreamIndicator) {
                    resetToVideoStreamIndicator = false;
                    binding.tabLayout.setIndicatorDrawer(getVideoStreamIndicator());
                    binding.tabLayout.invalidate();
                }
            } else {
                int unselectColor = getActivity().getResources().getColor(R.color.cd_tab_text_color_unselected);
                int selectColor = getActivity().getResources().getColor(R.color.cd_tab_text_color_selected);
                QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
                binding.tabLayout.updateTabTextColors(unselectColor, selectColor);
                binding.icSearch.setImageResource(R.drawable.ic_search_black);
                if (isOpenWhenInitTab) {
                    resetToVideoStreamIndicator = true;
                    binding.tabLayout.setIndicatorDrawer(getNormalIndicator());
                    binding.tabLayout.invalidate();
                }
            }
            // Runs after every recolouring so the home tab skin follows the same dark or light
            // decision.
            changeHomeTabSkin();
        }
    }

    /**
     * A child page that scrolls between tabs of different themes blends the tab text colours of the
     * two themes by the scroll offset (dark top bar: white texts, as updateTabLayout sets them).
     */
    public void applyChildTabColorGradient(DiscoveryTheme from, DiscoveryTheme to, float fraction) {
        if (binding == null || getActivity() == null) {
            return;
        }
        // ArgbEvaluator interpolates each colour channel separately. A fraction of 0 gives the
        // from colours, 1 the to colours, and 0.5 a midpoint: white to the unselected light colour
        // at 0.5 is halfway on every channel.
        ArgbEvaluator evaluator = new ArgbEvaluator();
        int unselectColor = (int) evaluator.evaluate(fraction, tabTextColor(from, false), tabTextColor(to, false));
        int selectColor = (int) evaluator.evaluate(fraction, tabTextColor(from, true), tabTextColor(to, true));
        binding.tabLayout.updateTabTextColors(unselectColor, selectColor);
    }

    /**
     * Relies on the caller's check that getActivity() is non-null.
     */
    private int tabTextColor(DiscoveryTheme theme, boolean selected) {
        if (theme.getTopBarDark()) {
            return getActivity().getResources().getColor(selected ? R.color.white : R.color.white_alpha_60);
        }
        return getActivity().getResources().getColor(selected ? R.color.cd_tab_text_color_selected : R.color.cd_tab_text_color_unselected);
    }

    /**
     * Ties the observer to the view lifecycle, so it stops with the view. getViewLifecycleOwner
     * throws when no view exists, so callers must run between onCreateView and onDestroyView.
     */
    private <T> void wrapLiveData(LiveData<T> liveData, MaxLifecycleObserver<T> observer) {
        if (PatchProxy.proxy(new Object[]{liveData, observer}, this, changeQuickRedirect, false, 27328, new Class[]{LiveData.class, MaxLifecycleObserver.class}, Void.TYPE).isSupported) {
            return;
        }
        new MaxLifecycleLiveData<>(liveData).observer(getViewLifecycleOwner(), observer);
    }

    /**
     * Adapts a plain Observer to the MaxLifecycleObserver overload by forwarding each value
     * unchanged.
     */
    private <T> void wrapLiveData(LiveData<T> liveData, androidx.lifecycle.Observer<T> observer) {
        wrapLiveData(liveData, new MaxLifecycleObserver<T>() {
            @Override
            public void onChanged(T t) {
                observer.onChanged(t);
            }
        });
    }

    /**
     * Describes this page for logging. The square is looked up from the last server square id; a
     * cache miss gives NullParams, a hit gives the square's id and name. The page is always marked
     * as a major page.
     */
    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27360, new Class[0], PageViewInfo.class);
        if (proxy.isSupported) {
            return (PageViewInfo) proxy.result;
        }
        PageViewInfo pageViewInfo;
        String lastServerSquareId = Sdks.serviceIMSdk.getLastServerSquareId();
        AppConfigEntity appConfigEntity = Sdks.serviceFeedSdk.squareCache().getSquare(lastServerSquareId);
        String pageType = Util.d("");
        if (appConfigEntity == null) {
            pageViewInfo = new PageViewInfo(
                    new NullParams(pageType)
            );
        } else {
            pageViewInfo = new PageViewInfo(
                    new FeedFragmentPageParam(pageType, appConfigEntity.id, appConfigEntity.name)
            );
        }
        pageViewInfo.majorPage = true;
        return pageViewInfo;
    }

    /**
     * Feed pages (follow or dual-column explore) show the divider and hide the web view. Every
     * other page creates the web view if needed and shows it only after a successful load. It
     * returns early until both the adapter and the binding exist.
     */
    public void checkTaskWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27338, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pagerAdapter == null) {
            return;
        }
        if (binding == null) {
            return;
        }
        int current = binding.viewpager.getCurrentItem();
        GLFragment fragment = pagerAdapter.getInitItem(current);
        if (FeedListBaseUtils.isMomentFeedFragment(fragment) || FeedListBaseUtils.isDiscoveryDualColumFeedFragment(fragment)) {
            binding.vLine.setVisibility(View.VISIBLE);
            if (mWebViewCompat != null) {
                mWebViewCompat.setVisibility(View.GONE);
            }
        } else {
            initWebViewIfNeed();
            binding.vLine.setVisibility(View.GONE);
            if (mWebViewCompat != null && webViewPageSuccess) {
                mWebViewCompat.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * While the task dialog list is open over a spotlight video stream, the coordinator is not
     * told about the visibility change. In every other case it gets the new value.
     */
    @Override
    public void fragmentVisibleChange(boolean visible) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27314, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.fragmentVisibleChange(visible);
        if ((getCurrentFragment() instanceof SpotlightContainerFragment) && ((SpotlightContainerFragment) getCurrentFragment()).getCurrentFragment() instanceof AbsVideoStreamFragment) {
            if (!((AbsVideoStreamFragment) ((SpotlightContainerFragment) getCurrentFragment()).getCurrentFragment()).isWebViewTaskDialogListFragmentShowing) {
                rootCoordinator.handlePageVisible(visible);
            }
        } else {
            rootCoordinator.handlePageVisible(visible);
        }
        changeHomeTabSkin();
    }

    @Override
    @Nullable
    public VideoStreamCoordinator getCoordinator() {
        return rootCoordinator;
    }

    /**
     * Returns the cached fragment for the current position, or null when that page has not been
     * instantiated or its tab has no id. Needs pagerAdapter (set in initTabs) and binding (set in
     * onCreateView).
     */
    public GLFragment getCurrentFragment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27323, new Class[0], GLFragment.class);
        if (proxy.isSupported) {
            return (GLFragment) proxy.result;
        }
        return pagerAdapter.getInitItem(binding.viewpager.getCurrentItem());
    }

    /**
     * Follows spotlight container, then video stream fragment, then media pager; the teenager
     * stream exposes its pager directly. Any throwable gives null.
     */
    public GLFragment getCurrentMediaFragment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27322, new Class[0], GLFragment.class);
        if (proxy.isSupported) {
            return (GLFragment) proxy.result;
        }
        try {
            GLFragment currentFragment = getCurrentFragment();
            if (currentFragment instanceof SpotlightContainerFragment) {
                Fragment fragment = ((SpotlightContainerFragment) currentFragment).getCurrentFragment();
                if (fragment instanceof AbsVideoStreamFragment) {
                    return ((AbsVideoStreamFragment) fragment).getCurrentMediaPager();
                }
            } else if (currentFragment instanceof TeenagerVideoStreamFragment) {
                return ((TeenagerVideoStreamFragment) currentFragment).getCurrentMediaPager();
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Read-and-reset: a background from 1000 ms to 6000 ms elapsed time yields 5000 once, and 0 on
     * the next call.
     */
    @Override
    public long getHideDuration() {
        long duration = hideDuration;
        hideDuration = 0;
        return duration;
    }

    /**
     * Id of the tab that was current just before the last tab rebuild; selectDefAnchorTab can
     * return to it.
     */
    private String mCurrentTab;

    /**
     * Hands out the web view only after a successful page load, otherwise null.
     */
    public GlWebViewBase getLoadedWebView() {
        return webViewPageSuccess ? mWebViewCompat : null;
    }

    /**
     * Builds (squareId, squareName) pairs from the view model's immersive squares, skipping null
     * items. An exception partway leaves the pairs collected so far.
     */
    public List<Pair<String, String>> getTabSquareIdList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27324, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<Pair<String, String>> tabList = new ArrayList<>();
        try {
            if (discoveryFragmentViewModel != null) {
                ListUtils.foreach(discoveryFragmentViewModel.getImmerseVideoList(), item -> {
                    if (PatchProxy.proxy(new Object[]{tabList, item}, null, changeQuickRedirect, true, 27368, new Class[]{List.class, ImmerseVideoSquare.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (item == null) {
                        return;
                    }
                    tabList.add(new Pair<>(item.getSquareId(), item.getSquareName()));
                });
            }
        } catch (Exception e) {
        }
        return tabList;
    }

    /**
     * Cleared again by the refresh event, so the web view stays hidden until the reload reports
     * success.
     */
    private boolean webViewPageSuccess = false;
    private GlWebViewBase mWebViewCompat = null;

    public VideoParamLog getVideoParamLog() {
        return mVideoParamLog;
    }

    private VideoParamLog mVideoParamLog;

    private long mAdExposureStartTime;

    @Override
    public int getVideoStreamFrom() {
        return VideoStreamSourceUtil.getVideoStreamFrom(this);
    }

    /**
     * Built once at 24 x 2 dp in white; initView installs it first and updateTabLayout restores it
     * on dark pages.
     */
    public GradientIndicatorHelper getVideoStreamIndicator() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27351, new Class[0], GradientIndicatorHelper.class);
        if (proxy.isSupported) {
            return (GradientIndicatorHelper) proxy.result;
        }
        if (videoStreamIndicator == null) {
            GradientIndicatorHelper.Builder builder = new GradientIndicatorHelper.Builder();
            videoStreamIndicator = builder.setIndicatorSize(DisplayUtil.dip2px(mContext, 24), DisplayUtil.dip2px(mContext, 2)).setColor(R.color.gl_color_white, R.color.gl_color_white).build(mContext);
        }
        return videoStreamIndicator;
    }

    /**
     * Returns 2 while the spotlight page is current and 1 otherwise, including when the binding is
     * gone.
     */
    @Override
    public int getVideoStreamSource() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27321, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (binding != null && binding.viewpager.getCurrentItem() == getSpotLightIndex()) {
            return 2;
        }
        return 1;
    }

    public GlWebViewBase getWebView() {
        return mWebViewCompat;
    }

    /**
     * Wires the search icon, tab text sizes and the starting indicator. It also calls initConfig,
     * which initViewModel calls again with the same arguments.
     */
    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initView();

        binding.icSearch.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUnShiveringClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27371, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Logs the click with the current page's page id before the auth check, so the
                // click is logged whether or not search opens.
                SearchLogHelper.logClkSearch(PageUtils.findPageId(pagerAdapter.getInitItem(binding.viewpager.getCurrentItem())), getCurrentTabVisitLocation());
                // The callback handed to checkAuthState opens the login screen; search starts only
                // when checkAuthState returns true.
                boolean auth = checkAuthState(false, () -> {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27372, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(getActivity()));
                });
                if (auth) {
                    SearchFeedAndUserActivity.startFromDiscovery(mContext, PageUtils.getPageKey(DiscoveryFragment.this), getCurrentTabVisitLocation());
                }
            }
        });

        binding.tabLayout.setTextSize(DisplayUtil.sp2px(mContext, 16));
        binding.tabLayout.setSelectedTextSize(DisplayUtil.sp2px(mContext, 16));
        binding.tabLayout.setIndicatorDrawer(getVideoStreamIndicator());

        rootCoordinator.initConfig(isOpenWhenInitTab, true);

    }

    @Override
    public boolean isRootFullScreen() {
        return VideoStreamSourceUtil.isRootFullScreen(this);
    }

    @Override
    public void loadDataWithAuth(boolean auth) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(auth ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27344, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.loadDataWithAuth(auth);
    }

    /**
     * Passes the loaded web view, or null before a successful load, with a false flag.
     */
    public void notifyDismissWebviewTaskCenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27347, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        VideoWebViewUtil.INSTANCE.notifyOpenWebviewTaskCenter(getLoadedWebView(), null, false);
    }

    /**
     * initTabs needs the binding from onCreateView and creates the adapter that the tab-list
     * observer uses.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27311, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        initTabs();
        OrderEventHelper.getInstance().wakeUp(Util.d(""));
        // Both view providers are set up with this fragment's root view.
        MediaPagerViewProvider.init(getActivity(), binding.getRoot());
        ImmerseFeedImageViewProvider.init(getActivity(), binding.getRoot());
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 27312, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        mContext = context;
    }

    /**
     * A login change reloads the task page and clears the task-list flag; clearing it also posts
     * VideoImmerseExitEvent(false).
     */
    @Override
    public void onAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27317, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAuth();
        VideoWebViewUtil.INSTANCE.reLoadUrl(getWebView());
        setWebViewTaskListShowing(false);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 27309, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Inflated without attaching, as onCreateView requires; the coordinator gets the binding
        // before the view is returned.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_discovery, container, false);
        rootCoordinator.onRootViewInit(this, binding);
        return binding.getRoot();
    }

    /**
     * The coordinator is released first, then the web view is destroyed and its handlers
     * unregistered.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27315, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        rootCoordinator.onRootViewDestroy();
        X5WebUtils.destroyWebView(mWebViewCompat);
        if (mWebViewCompat != null) {
            mWebViewCompat.unregisterHandlers();
        }
    }

    /**
     * Removes the subscription that onViewCreated registered.
     */
    @Override
    public void onDetach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27313, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetach();
        EventbusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DismissMomentTabReddotEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 27355, new Class[]{DismissMomentTabReddotEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        binding.tabLayout.dismissRedDot(INDEX_MOMENT);
    }

    /**
     * Reapplies the tab colours for the current page unless the follow page at position 0 is
     * current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnSpotlightViewChange event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 27352, new Class[]{OnSpotlightViewChange.class}, Void.TYPE).isSupported) {
            return;
        }
        int currentItem = binding.viewpager.getCurrentItem();
        if (currentItem > 0) {
            updateTabLayout(currentItem);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadMomentFeedEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 27354, new Class[]{UnreadMomentFeedEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event.hasUnread) {
            binding.tabLayout.showRedDot(INDEX_MOMENT);
        } else {
            binding.tabLayout.dismissRedDot(INDEX_MOMENT);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoImmerseExitEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 27357, new Class[]{VideoImmerseExitEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        rootCoordinator.exitVideoImmerse(event.getWithAnim());
    }

    /**
     * Ignores null events and events that arrive without a binding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoStreamToolbarVisibilityEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 27343, new Class[]{VideoStreamToolbarVisibilityEvent.class}, Void.TYPE).isSupported || event == null || binding == null) {
            return;
        }
        binding.toolbar.setVisibility(event.getVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reloads the task web view only while visible and only for an event with reloadWebview set
     * whose parameter map has the expected key with the expected value. The success flag is then
     * cleared, so the page stays hidden until the reload finishes without error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GodLikeRefreshEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 27359, new Class[]{GodLikeRefreshEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isFragmentVisible) {
            return;
        }

        if (event == null || event.paramMap == null) {
            return;
        }

        if (!event.paramMap.containsKey(Util.d(""))) {
            return;
        }
        if (event.paramMap.get(Util.d("")) == null) {
            return;
        }
        if (!event.reloadWebview) {
            return;
        }

        if (!TextUtils.equals((String) event.paramMap.get(Util.d("")), Util.d(""))) {
            return;
        }

        VideoWebViewUtil.INSTANCE.reLoadUrl(getLoadedWebView());
        webViewPageSuccess = false;

    }

    /**
     * SystemClock.elapsedRealtime keeps counting during sleep, so the measured background time
     * includes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnBackgroundEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 27341, new Class[]{OnBackgroundEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        hideTimeForLog = SystemClock.elapsedRealtime();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnForegroundEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 27342, new Class[]{OnForegroundEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        // Without a recorded background stamp the duration is 0; the stamp is cleared so one
        // background period is counted once.
        hideDuration = hideTimeForLog != 0 ? SystemClock.elapsedRealtime() - hideTimeForLog : 0L;
        hideTimeForLog = 0L;
    }

    /**
     * One tab key is ignored. A second selects the spotlight; it also marks a ULink open when the
     * data holds a Boolean under the key. A third moves to the follow page with animation. Any
     * other value is looked up as a tab id and ignored when no tab has it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomePageCheckoutEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 27353, new Class[]{HomePageCheckoutEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.equals(event.tab, Util.d(""))) {
            return;
        }
        if (TextUtils.equals(event.tab, Util.d(""))) {
            if (event.data != null && event.data.containsKey(Util.d("")) && (event.data.get(Util.d("")) instanceof Boolean)) {
                isFromULink = true;
            }
            updateTab(INDEX_SPOTLIGHT);
            // Posted sticky so a video stream subscriber that registers after this switch still
            // receives the event data.
            EventbusUtil.postSticky(new HomePageCheckoutVideoStreamEvent(event.data));
        } else if (TextUtils.equals(event.tab, Util.d(""))) {
            if (binding != null) {
                binding.viewpager.setCurrentItem(INDEX_MOMENT);
            }
        } else {
            Tab tab = Tab.getTab(event.tab);
            if (tab != null) {
                updateTab(tab.index);
            }
        }
    }

    /**
     * Sticky without a thread mode, so it is delivered on the posting thread, and on registration
     * in onViewCreated, after initViewModel has set the view model.
     */
    @Subscribe(sticky = true)
    public void onEvent(AuthEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 27356, new Class[]{AuthEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        discoveryFragmentViewModel.tryUpdateTabListWaitAb();

        if (event.isLoggedIn()) {
            // Exposure history is posted only for a logged-in user; the tab list update is
            // attempted in both cases.
            discoveryFragmentViewModel.postRecommendVideoExposureHistory();
        }
    }

    /**
     * Handled only while visible, and only the exit case; an enter request is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImmerseModeControlEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 27358, new Class[]{ImmerseModeControlEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isFragmentVisible()) {
            return;
        }

        if (!event.isImmerse()) {
            rootCoordinator.exitVideoImmerse(event.getWithAnim());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppConfigSavedEvent event) {

    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27320, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();

        if (mWebViewCompat != null) {
            mWebViewCompat.onPause();
        }
    }

    /**
     * The web view is created here only when a video stream inside the spotlight container is
     * current; other pages get it from checkTaskWebView.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27319, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();

        if ((getCurrentFragment() instanceof SpotlightContainerFragment) && ((SpotlightContainerFragment) getCurrentFragment()).getCurrentFragment() instanceof AbsVideoStreamFragment) {
            initWebViewIfNeed();
        }
        if (mWebViewCompat != null) {
            mWebViewCompat.onResume();
            mWebViewCompat.resumeTimers();
        }
    }

    @Override
    public void onUnAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27318, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUnAuth();
        VideoWebViewUtil.INSTANCE.reLoadUrl(getWebView());
        setWebViewTaskListShowing(false);
    }

    /**
     * Order matters: the view model and its observers come first, and the event bus registration
     * last, so sticky events find the view model ready.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 27310, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        initTaskViewModel();

        EventbusUtil.register(this);
    }

    /**
     * Maps the current page to a FreshFragmentEvent: 5 for follow, 13 for explore (only when that
     * tab exists), 11 for spotlight, and 11 with the square id for square tabs. The task center is
     * then told to close.
     */
    public void refreshCurrentTab() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27346, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (binding == null) {
            return;
        }
        int currentIndex = binding.viewpager.getCurrentItem();
        if (currentIndex == INDEX_MOMENT) {
            EventbusUtil.post(new FreshFragmentEvent(5, true));
        } else if (currentIndex == INDEX_DISCOVERY && DiscoveryTabAnchorHelper.INSTANCE.isDiscoverTopHasDiscoverTab()) {
            EventbusUtil.post(new FreshFragmentEvent(13, true));
        } else if (currentIndex == INDEX_SPOTLIGHT) {
            EventbusUtil.post(new FreshFragmentEvent(11, true));
        } else {
            Tab tab = Tab.getTab(currentIndex);
            if (tab != null && tab.id != null) {
                EventbusUtil.post(new FreshFragmentEvent(11, true, tab.squareId));
            }
        }

        notifyDismissWebviewTaskCenter();
    }

    /**
     * Stores the flag on the current spotlight video stream (where fragmentVisibleChange reads it)
     * and in VideoWebViewUtil.
     */
    public void setWebViewTaskListShowing(boolean showing) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(showing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27333, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if ((getCurrentFragment() instanceof SpotlightContainerFragment) && ((SpotlightContainerFragment) getCurrentFragment()).getCurrentFragment() instanceof AbsVideoStreamFragment) {
            ((AbsVideoStreamFragment) ((SpotlightContainerFragment) getCurrentFragment()).getCurrentFragment()).isWebViewTaskDialogListFragmentShowing = showing;
        }

        VideoWebViewUtil.INSTANCE.setDiscoveryWebViewTaskDialogListFragmentShowing(showing);

        // Hiding posts VideoImmerseExitEvent(false), which this fragment also receives, making the
        // coordinator leave immersive mode without animation.
        if (!showing) {
            EventbusUtil.post(new VideoImmerseExitEvent(false));
        }
    }


    /**
     * Wires swipes, immerse mode, page selection, offscreen limit and tab clicks, and creates the
     * adapter. It runs from onActivityCreated, after the binding exists.
     */
    private void initTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27335, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        binding.viewpager.setOnSwipeListener(new HomeViewPager.OnSwipeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSwipeLeft() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27377, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                EventbusUtil.post(new OpenHomePageEvent());

            }

            @Override
            public void onSwipeRight() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27376, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                rootCoordinator.exitVideoImmerse(true);
            }
        });
        rootCoordinator.setImmerseModeListener(enter -> {
            if (PatchProxy.proxy(new Object[]{Byte.valueOf(enter ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27363, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // While immersed, horizontal paging is turned off, so a swipe cannot leave the video.
            binding.viewpager.setCanScroll(!enter);
        });
        // Clearing first drops every listener registered on the pager so far, leaving one
        // selection listener from this method.
        binding.viewpager.clearOnPageChangeListeners();
        binding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener, androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 27378, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                GLFragment pageFragment = pagerAdapter.getInitItem(position);
                if (pageFragment != null) {
                    pageFragment.onTabSelected();
                }
                Tab tab = Tab.getTab(position);
                rootCoordinator.onHorizontalPageSelected(pageFragment, tab == null ? null : tab.fragmentClass, position);
                if (FeedListBaseUtils.isMomentFeedFragment(pageFragment)) {
                    String whitelistTabId = Util.d("");
                    boolean needContinueLogging = HomePageCheckoutEvent.needContinueLogging(whitelistTabId);
                    if (needContinueLogging) {
                        GlLogger.clk_follow_tab(-1);
                        HomePageCheckoutEvent.setInitiativeAction(whitelistTabId);
                    }
                    if (getActivity() != null) {
                        PushGuideDialogUtils.INSTANCE.tryShowDialog(getActivity(), Util.d(""), Util.d(""));
                    }
                }
                updateTabLayout(position);

                EventbusUtil.post(new DiscoveryChildTabCheckoutEvent(position));
                Tab currentTap = Tab.getTab(position);
                if (currentTap != null && TextUtils.isEmpty(currentTap.getSquareId())) {
                    if (showAdDialogRun != null) {
                        showAdDialogRun.run();
                    }
                }
                checkTaskWebView();
            }
        });


        // Child fragment manager, so the pages belong to this fragment.
        pagerAdapter = new PagerAdapter(this.getChildFragmentManager());
        // Keeps two pages on each side when the discovery tab exists and one otherwise; a failed
        // query also gives one. Example: spotlight at 2 with limit 2 keeps positions 0 to 4 alive.
        addDispose(DiscoveryTabAnchorHelper.INSTANCE.queryDiscoverTopHasDiscoverTab().compose(Rx2Schedulers.<Boolean>observableIoToMain()).subscribe(b -> {
            if (PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect, false, 27379, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (b) {
                binding.viewpager.setOffscreenPageLimit(2);
            } else {
                binding.viewpager.setOffscreenPageLimit(1);
            }
        }, throwable -> {
            if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 27381, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                return;
            }
            binding.viewpager.setOffscreenPageLimit(1);
        }));

        binding.tabLayout.setupWithViewPager(binding.viewpager);

        // A click on the follow tab logs the follow click along with whether its red dot was
        // showing.
        binding.tabLayout.setOnTabClickedListener(tab -> {
            if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 27362, new Class[]{CustomTabLayout.Tab.class}, Void.TYPE).isSupported) {
                return;
            }
            int whichTab = tab.getPosition();
            GLFragment pageFragment = pagerAdapter.getInitItem(whichTab);
            if (FeedListBaseUtils.isMomentFeedFragment(pageFragment)) { //好友
                HomePageCheckoutEvent.setInitiativeAction(Util.d(""));
                GlLogger.clk_follow_tab(-1);
                FollowRedDotLog.clkFriends(pageFragment, tab.isRedDotVisible());
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // The click is tracked on both paths, whether or not the redirect handles it.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27383, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.trackViewOnClick(v);
                    return;
                }
                rootCoordinator.exitVideoImmerse(true);
                ViewClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * Builds pages from the Tab registry. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the
     * current page reaches RESUMED; the others stop at STARTED.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Live page fragments keyed by tab id; instantiateItem adds entries and destroyItem
         * removes them.
         */
        private final HashMap<String, GLFragment> cacheFragments = new HashMap<>();

        public PagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        }

        /**
         * The tab is looked up in the registry as it is now, so after a rebuild the key removed is
         * the id held at that position then.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.proxy(new Object[]{container, Integer.valueOf(position), object}, this, changeQuickRedirect, false, 27390, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            super.destroyItem(container, position, object);
            Tab tab = Tab.getTab(position);
            if (tab != null && tab.id != null) {
                cacheFragments.remove(tab.id);
            }
        }

        /**
         * Counts registered tabs, so positions are expected to run from 0 to size - 1.
         */
        @Override
        public int getCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27387, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            return Tab.tabSparseArray.size();
        }

        /**
         * Returns only fragments already cached through instantiateItem, never creating one; null
         * for unknown positions or tabs without an id.
         */
        public GLFragment getInitItem(int index) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 27384, new Class[]{Integer.TYPE}, GLFragment.class);
            if (proxy.isSupported) {
                return (GLFragment) proxy.result;
            }
            Tab tab = Tab.getTab(index);
            GLFragment fragment = null;
            if (tab == null || tab.id == null) {
                return null;
            } else {
                fragment = cacheFragments.get(tab.id);
            }
            return fragment;
        }

        /**
         * Reuses a cached fragment or creates the tab's class by reflection, which needs an
         * accessible no-argument constructor. Square id, tag id, title and tab id are added to the
         * arguments only when non-empty, plus one fixed entry. A missing tab or a failed creation
         * gives a plain Fragment.
         */
        @NonNull
        @Override
        public Fragment getItem(int position) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 27386, new Class[]{Integer.TYPE}, Fragment.class);
            if (proxy.isSupported) {
                return (Fragment) proxy.result;
            }
            Fragment fragment = getInitItem(position);
            if (fragment != null) {
                return fragment;
            }
            Tab tab = Tab.getTab(position);
            String TAG = Util.d("");
            if (tab == null) {
                LogUtil.e(TAG, Util.d("") + position);
                fragment = new Fragment();
            } else {
                try {
                    fragment = (GLFragment) tab.getFragmentClass().newInstance();
                    Bundle args = new Bundle();
                    if (!TextUtils.isEmpty(tab.getSquareId())) {
                        args.putString(Util.d(""), tab.getSquareId());
                    }
                    if (!TextUtils.isEmpty(tab.getTagId())) {
                        args.putString(Util.d(""), tab.getTagId());
                    }
                    CharSequence pageTitle = getPageTitle(position);
                    if (!TextUtils.isEmpty(pageTitle)) {
                        args.putString(Util.d(""), pageTitle.toString());
                    }
                    if (!TextUtils.isEmpty(tab.id)) {
                        args.putString(Util.d(""), tab.id);
                    }
                    args.putString(Util.d(""), Util.d(""));
                    fragment.setArguments(args);
                } catch (IllegalAccessException | java.lang.InstantiationException e) {
                    LogUtil.e(TAG, Util.d("") + e.getMessage());
                    fragment = new Fragment();
                }
            }
            return fragment;
        }

        /**
         * Every page counts as changed, so notifyDataSetChanged after a rebuild recreates all
         * pages through getItem.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 27388, new Class[]{Integer.TYPE}, CharSequence.class);
            if (proxy.isSupported) {
                return (CharSequence) proxy.result;
            }
            Tab tab = Tab.getTab(position);
            if (tab != null) {
                return tab.getTitle() != null ? tab.getTitle() : getResources().getString(tab.getTitleRes());
            }
            return super.getPageTitle(position);
        }

        /**
         * The base class may return an existing fragment; either way the result is cached under
         * the tab id for getInitItem.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{container, Integer.valueOf(position)}, this, changeQuickRedirect, false, 27385, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof GLFragment) {
                Tab tab = Tab.getTab(position);
                if (tab != null && tab.id != null) {
                    cacheFragments.put(tab.id, (GLFragment) obj);
                }
            }
            return obj;
        }


        @Nullable
        @Override
        public Parcelable saveState() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27389, new Class[0], Parcelable.class);
            if (proxy.isSupported) {
                return (Parcelable) proxy.result;
            }
            Bundle state = (Bundle) super.saveState();
            if (state != null) {
                // Never maintain any states from the base class, just null it out
                state.putParcelableArray(Util.d(""), null);
            }
            return state;
        }
    }

    /**
     * A position-ordered registry shared by all instances through the static SparseArray keyed by
     * index; buildTabList fills it and the adapter and lookups read it.
     */
    public static class Tab {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final static SparseArray<Tab> tabSparseArray = new SparseArray<>();

        /**
         * Public and mutable, but the registry key is the index at putTab time; changing it later
         * does not move the entry.
         */
        public int index;
        @StringRes
        private final int titleRes;
        private final String title;
        @Nullable
        private final String id;
        @NonNull
        private final Class<?> fragmentClass;
        @Nullable
        private String squareId;
        private String tagId;


        /**
         * Resource-title form: title stays null, so getPageTitle reads the string resource.
         */
        Tab(int index, @StringRes int titleRes, @Nullable String id, @NonNull Class<?> fragmentClass) {
            this.index = index;
            this.titleRes = titleRes;
            this.title = null;
            this.id = id;
            this.fragmentClass = fragmentClass;
        }

        /**
         * Text-title form: titleRes is -1 and never read, because getPageTitle uses a non-null
         * title first.
         */
        Tab(int index, String title, @Nullable String id, @NonNull Class<?> fragmentClass) {
            this.index = index;
            this.titleRes = -1;
            this.title = title;
            this.id = id;
            this.fragmentClass = fragmentClass;
        }

        public static void clear() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27394, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            tabSparseArray.clear();
        }

        /**
         * SparseArray.get(i) looks up key i, so the scan covers keys 0 to size - 1. With keys {0,
         * 1, 2}, getTab(2) returns the tab at key 2; getTab(5) returns null.
         */
        @Nullable
        public static Tab getTab(int index) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, null, changeQuickRedirect, true, 27391, new Class[]{Integer.TYPE}, Tab.class);
            if (proxy.isSupported) {
                return (Tab) proxy.result;
            }
            for (int i = 0; i < tabSparseArray.size(); ++i) {
                Tab tmpTab = tabSparseArray.get(i);
                if (tmpTab == null) {
                    continue;
                }
                if (tmpTab.getIndex() == index) {
                    return tabSparseArray.get(i);
                }
            }
            return null;
        }

        /**
         * Null or empty ids give null; otherwise it scans keys 0 to size - 1 and returns the first
         * tab with an equal id.
         */
        @Nullable
        public static Tab getTab(@Nullable String id) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 27393, new Class[]{String.class}, Tab.class);
            if (proxy.isSupported) {
                return (Tab) proxy.result;
            }
            if (!TextUtils.isEmpty(id)) {
                for (int i = 0; i < tabSparseArray.size(); ++i) {
                    if (TextUtils.equals(id, tabSparseArray.get(i).id)) {
                        return tabSparseArray.get(i);
                    }
                }
            }
            return null;
        }

        /**
         * Negative indices are dropped, and an index already in use has its tab replaced.
         */
        public static void putTab(Tab tab) {
            if (PatchProxy.proxy(new Object[]{tab}, null, changeQuickRedirect, true, 27392, new Class[]{Tab.class}, Void.TYPE).isSupported) {
                return;
            }
            if (tab.index >= 0) {
                tabSparseArray.put(tab.index, tab);
            }
        }

        @NonNull
        public Class<?> getFragmentClass() {
            return fragmentClass;
        }

        public int getIndex() {
            return index;
        }

        public String getSquareId() {
            return squareId;
        }

        public String getTagId() {
            return this.tagId;
        }

        public String getTitle() {
            return title;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public void setSquareId(String squareId) {
            this.squareId = squareId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }
    }
}
