/*
 * Runs the bottom-tab home screen: a ViewPager whose pages come from a HomeTabAdapter tied to a
 * floating HomeTabContainer, inside an adaptive pane layout that can host a secondary pane. Setup
 * happens in onActivityCreated, where views are found, shared view models fetched, EventBus
 * registered, tabs built and LiveData observers attached; onDestroyView and onDetach undo these
 * steps. After that, EventBus subscribers and observers drive tab switches, badges, tab images,
 * bar alpha and alert views. Login and logout clear red-dot and strategy state and restart a
 * tab-strategy pipeline, which records a ResolveSnapshot, resolves the icon asynchronously and
 * shows it only if that snapshot still matches the live context. A 15-slot flags array gathers
 * asynchronous results before the mine-tab badge is set.
 */
package com.netease.gl.ui.fragment;

import homescroll.ScrollToTopEvent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import backpress.BackHandleable;

import circleevent.DiscoveryTabEvent;
import circleevent.FeedStrategyChangedEvent;
import circleevent.FeedTabEvent;
import circleevent.FeedTabRefreshEvent;

import com.google.gson.reflect.TypeToken;
import com.netease.componentview.annotion.ComponentView;
import com.netease.componentview.manager.ComponentViewManager;
import com.netease.gl.R;
import com.netease.gl.app.GLActivityManager;
import com.netease.gl.app.AppServiceLocator;
import com.netease.gl.app.Sdks;
import com.netease.gl.business.chatroom.utils.ChatRoomManager;
import com.netease.gl.business.chatroomlist.ChatroomPickActivity;
import com.netease.gl.business.common.cache.CommonCacheManager;
import com.netease.gl.business.common.utils.ChatAdHelper;
import com.netease.gl.business.home.source.MessageHomeDataCenter;
import com.netease.gl.compfeed.aiassistant.AIEntryParams;
import com.netease.gl.compfeed.aiassistant.AiRouter;
import com.netease.gl.compfeed.alert.AbsAlertView;
import com.netease.gl.compfeed.alert.GameDownloadAlertView;
import com.netease.gl.compfeed.alert.GameInstallAlertView;
import com.netease.gl.compfeed.alert.FloatVoiceAlertManager;
import com.netease.gl.compfeed.alert.NoFloatVoiceAlertManager;
import com.netease.gl.compfeed.circle2025.fragment.CircleTabFragmentV3;
import com.netease.gl.compfeed.comic.fragment.ComicFragment;
import com.netease.gl.compfeed.comic.navigation.ComicNavigationHelper;
import com.netease.gl.compfeed.discovery.helper.DiscoverVideoConfigHelper;
import com.netease.gl.compfeed.discovery.viewmodel.DiscoveryFragmentViewModel;
import com.netease.gl.compfeed.event.tab.HomeTabUpdateEvent;
import com.netease.gl.compfeed.event.tab.TabBarAlphaEvent;
import com.netease.gl.compfeed.event.tab.TabCheckoutEvent;
import com.netease.gl.compfeed.event.tab.TabStyleEvent;
import com.netease.gl.compfeed.exoplayer.FloatVideoManager;
import com.netease.gl.compfeed.feed.FeedFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment;
import com.netease.gl.compfeed.feed.log.loggers.FeedLogger2;
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity;
import com.netease.gl.compfeed.feed.post.activity.PostSyncThirdActivity;
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel;
import com.netease.gl.compfeed.luckybag.LuckyBagHelper;
import com.netease.gl.compfeed.post.event.PostFeedSyncEvent;
import com.netease.gl.compfeed.post.event.PostSyncEvent;
import com.netease.gl.compfeed.sidebar.helper.SidebarFixedEntryHelper;
import com.netease.gl.compfeed.strategy.TabStrategyManager;
import com.netease.gl.compfeed.strategy.TabStrategyResult;
import com.netease.gl.compfeed.strategy.TabStrategyConfig;
import com.netease.gl.compfeed.strategy.TabStrategyStore;
import com.netease.gl.compfeed.strategy.TabStrategyLogger;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.window.GLAdaptivePaneLayout;
import com.netease.gl.glbase.ui.window.GLPaneLayoutModel;
import com.netease.gl.glbase.ui.window.GLPaneSpecModel;
import com.netease.gl.glbase.ui.window.WindowEnvState;
import com.netease.gl.glbase.ui.window.WindowEnvironmentOwner;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.mkey.MKeyHelper;
import com.netease.gl.nim.NIM;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.base.ui.GLPageNavigation;
import com.netease.gl.service.base.base.ui.GLSecondaryPaneAnimationModel;
import com.netease.gl.service.base.base.ui.GLSecondaryPaneHostSpecModel;
import com.netease.gl.service.base.base.ui.IClearScreenChromeProvider;
import com.netease.gl.service.base.base.ui.IGLSecondaryPaneHostOwner;
import com.netease.gl.service.base.event.HomeNavTabImmerseEvent;
import com.netease.gl.service.base.event.HomeTabChangedEvent;
import com.netease.gl.service.base.event.MineTabTipsEvent;
import com.netease.gl.service.base.event.chatroom.ChatroomPageCheckoutEvent;
import com.netease.gl.service.base.event.chatroom.OpenChannelPickEvent;
import com.netease.gl.service.base.event.chatroom.SpecificChatroomEvent;
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent;
import com.netease.gl.service.base.helper.CommonCircleConfigHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.base.util.DarkModeExtKt;
import com.netease.gl.service.nertc.util.FloatWindowPermissionChecker;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.service.base.util.OrderEventHelper;
import com.netease.gl.service.base.util.SimpleVisibleTask;
import com.netease.gl.service.sdk.base.event.tab.HomeTabId;
import com.netease.gl.serviceconfig.AppConfigUpdateEvent;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.bean.PostEnterType;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.TabStrategyInfo;
import com.netease.gl.serviceh5.webview.TabBarVisibilityProvider;
import com.netease.gl.serviceim.business.chatroom.event.ChannelGuideBubbleEvent;
import com.netease.gl.ui.activity.AddressBookActivity;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;
import com.netease.gl.ui.componentview.BubbleManager;
import com.netease.gl.ui.componentview.ChannelAitMeTipView;
import com.netease.gl.ui.componentview.ChannelUpdateGiftTipView;
import com.netease.gl.ui.componentview.DiscoverTipsView;
import com.netease.gl.ui.componentview.GameDownTipView;
import com.netease.gl.ui.componentview.HomeTabImageTipsView;
import com.netease.gl.ui.componentview.HomeTabTipsView;
import com.netease.gl.ui.componentview.HomeTabTipsViewBase;
import com.netease.gl.ui.componentview.MilestoneRewardTipsView;
import com.netease.gl.ui.helper.HomeUiHelper;
import com.netease.gl.ui.tab.HomeTabAdapter;
import com.netease.gl.ui.tab.HomeTabContainer;
import com.netease.gl.ui.tab.HomeTabHelper;
import com.netease.gl.ui.tab.HomeTabStateParam;
import com.netease.gl.ui.tab.TabStrategyDisplayHelper;
import com.netease.gl.ui.tab.HomeNavTab;
import com.netease.gl.ui.tab.TabAnimationMutex;
import com.netease.gl.ui.util.UiDisposableHelper;
import com.netease.gl.ui.util.agreement.UpdatePrivacyUtil;
import com.netease.gl.ui.viewmodel.AlertCommandViewModel;
import com.netease.gl.ui.viewmodel.MineTabIconState;
import com.netease.gl.ui.viewmodel.HomeSharedViewModel;
import com.netease.gl.ui.viewmodel.HomeTabViewModel;
import com.netease.gl.ui.viewmodel.WelcomeAdViewModel;
import com.netease.gl.util.AppAlertManager;

import app.download.AutoDownloadEvent;
import app.download.GameActionInfo;

import com.netease.gl.compfeed.game.sdk.IGameTabRedDotHelper;
import com.netease.gl.compfeed.game.sdk.LostUserReachCardVBean;

import homeevent.AlertViewEvent;
import event.FeedVisibilityEvent;
import homeevent.TabSelectedEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Triple;

import comicevent.ComicVisibilityEvent;


import milestone.ImmerseTaskResetEvent;
import com.netease.gl.ui.event.MilestoneRewardViewCompleteEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;



/**
 * onEvent(ChannelGuideBubbleEvent) passes ChannelAitMeTipView and ChannelUpdateGiftTipView to
 * ComponentViewManager.callComponentView, and those classes are among the tip views listed here.
 */
@ComponentView(viewClass = {
    ChannelAitMeTipView.class,
    ChannelUpdateGiftTipView.class,
    DiscoverTipsView.class,
    MilestoneRewardTipsView.class,
    GameDownTipView.class, //游戏下载气泡
})
public class HomeFragment extends GLFragment implements IGLSecondaryPaneHostOwner, IClearScreenChromeProvider, TabBarVisibilityProvider {

    // parseIntent reads this argument key and newInstance writes it. When the key is missing,
    // mDefaultTab is an empty string, which means no explicit starting tab was requested.
    private static final String EXTRA_DEFAULT_TAB = "extra_default_tab";
    public static final String TAG = "HomeFragment";
    // onEvent(TabBarAlphaEvent) enables touch on the bar only when the clamped alpha is strictly
    // above this value. For example, an alpha of 0.005 or 0.01 turns touch off, and 0.02 keeps it
    // on.
    private static final float HOME_NAV_TAB_TOUCH_ENABLE_ALPHA = 0.01f;
    // onGameCenterSetting passes this request code when it opens the game center.
    private static final int REQUEST_CODE_GAME_CENTER = 1;

    private ViewPager mHomeViewPager;
    //底部 Tab 导航器
    private HomeTabContainer mTabLayout;
    // This divider is visible only while the message tab is in a column pane layout. onDestroyView
    // sets it to null, and updateFloatingTabBounds checks for null before using it.
    private View mMessagePaneDivider;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    // If onPreDraw returns false, the frame is cancelled. onFloatingTabPreDraw therefore skips a
    // frame whenever the floating bar's bounds change or a layout is pending, and the next pass
    // draws with the settled bounds.
    private final ViewTreeObserver.OnPreDrawListener floatingTabLayoutListener = this::onFloatingTabPreDraw;
    // The pre-draw listener is kept on the view tree observer only while the root view is
    // attached. findViews calls the attach side by hand when the view is already attached, and
    // onDestroyView calls the detach side by hand before it removes this listener.
    private final View.OnAttachStateChangeListener floatingTabAttachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            v.getViewTreeObserver().addOnPreDrawListener(floatingTabLayoutListener);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            v.getViewTreeObserver().removeOnPreDrawListener(floatingTabLayoutListener);
        }
    };
    private HomeSharedViewModel mNotificationViewModel;
    private HomeTabAdapter mHomeTabAdapter;
    private HomeTabViewModel mHomeTabViewModel;
    private String mDefaultTab;
    // The first time the fragment becomes visible with an activity present, this flag is set, so
    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added only once per fragment.
    private boolean mAddWindowsFlag = false;
    // onHomeTabUpdated walks this ArrayList with its iterator. A callback that adds or removes
    // listeners while that loop runs gets a ConcurrentModificationException, so change the list
    // only outside of updates.
    private final List<OnHomeTabUpdatedListener> mOnHomeTabUpdatedListenerList = new ArrayList<>();
    // The list is copy-on-write, so a listener can remove itself while onHomeTabChanged is
    // iterating. addOnHomeTabChangedListener skips entries that are already present.
    private final List<OnHomeTabChangedListener> mOnHomeTabChangedListener = new CopyOnWriteArrayList<>();
    // onPageSelected and onTabCountChanged write this pager position, and checkSidebarState reads
    // it to find which tab is selected.
    private int selectedTabIndex;
    // This task holds the newest successful post that needs a third-party sync.
    // onEvent(PostFeedSyncEvent) sets its data, then runs it at once in the foreground or hands it
    // to enqueueVisibleTask. Running it calls syncFeedToThird.
    private final SimpleVisibleTask<Triple<FeedEntity, FeedDraftEntity, Pair<ArrayList<String>,Boolean>>> syncThirdFeedTask =
            new SimpleVisibleTask<>(this::syncFeedToThird);

    // The handler is bound to the looper of the thread that creates the fragment. onDetach removes
    // all of its callbacks, so the delayed mkey check and chatroom-pick check cannot run after
    // detach.
    private final Handler mHandler = new Handler(Looper.myLooper());
    private CommonDialog voiceRoomAbortedDialog;

    // onViewCreated creates this container for strategy-resolution subscriptions, and
    // onDestroyView disposes it. Resolution starts and replays both return early while it is null
    // or disposed, so no resolution runs without a live view.
    private CompositeDisposable tabStrategyResolveDisposable;

    // This is the strategy last passed to startTabStrategyResolution.
    // onEvent(FeedStrategyChangedEvent) replays it with the new square id. Failed discovery
    // displays, login, logout and view teardown clear it.
    private TabStrategyInfo pendingTabStrategy;

    // This snapshot belongs to pendingTabStrategy. canDisplayResolvedStrategy compares snapshots
    // by identity, so a resolve result that carries an older, replaced snapshot is dropped.
    private HomeTabViewModel.ResolveSnapshot pendingStrategySnapshot;

    // This is the id of the strategy whose icon this fragment last showed successfully. It decides
    // whether the next result calls refreshStrategyIcon or showStrategyIcon, and null means no
    // icon from this fragment is showing.
    private String displayedStrategyId;

    // onAuth sets this flag when a discovery strategy icon was visible before login. The next
    // resolution then redisplays that icon right away, before the async resolve finishes. The flag
    // is cleared after one use.
    private boolean restoreStrategyIconOnNextResolution;

    //警告窗命令绑定
    private AlertCommandViewModel mAlertCommandViewModel;

    //lost user触达卡片
    private DiscoveryFragmentViewModel discoveryFragmentViewModel;
    // isAdDone, isRedDotCheckComplete and pendingCardData together gate tryShowLostUserReachCard.
    // The card is applied only when the welcome ad is done, the game red-dot check is complete and
    // card data is waiting. In the shown code the two booleans only ever move from false to true.
    private boolean isAdDone = false;
    private boolean isRedDotCheckComplete = false;
    private LostUserReachCardVBean pendingCardData = null;

    boolean isUpdateByConfig = false;

    public void addOnHomeTabChangedListener(OnHomeTabChangedListener onHomeTabChangedListener) {
        // A listener that is already registered is not added again, so it gets one callback per
        // tab change however many times it is added.
        if (!mOnHomeTabChangedListener.contains(onHomeTabChangedListener)) {
            mOnHomeTabChangedListener.add(onHomeTabChangedListener);
        }
    }

    public void addOnHomeTabUpdatedListener(OnHomeTabUpdatedListener onHomeTabUpdatedListener) {
        // Unlike the changed-listener list, duplicates are not filtered here. A listener added
        // twice receives onHomeTabUpdated twice per update, and one remove call takes out only one
        // of the copies.
        mOnHomeTabUpdatedListenerList.add(onHomeTabUpdatedListener);
    }

    public void cacheAbortedVoiceRoomDialog(CommonDialog dialog) {
        // The dialog is kept so onUnAuth can dismiss it. Its dismiss listener sets the field back
        // to null, so after any dismissal nothing is cached. A null dialog argument would throw at
        // this line.
        voiceRoomAbortedDialog = dialog;
        voiceRoomAbortedDialog.setOnDismissListener(this::onVoiceRoomDialogDismissed);
    }

    public void clearDiscoverNumberDot() {
        Logger.debug("RedDotDebug", "HomeFragment.clearDiscoverNumberDot：请求清除底部发现数字红点");
        // Both discovery clear methods do nothing until onActivityCreated has fetched the shared
        // DiscoveryFragmentViewModel.
        if (discoveryFragmentViewModel != null) {
            discoveryFragmentViewModel.clearDiscoveryNumberDotIfNeed();
        }
    }

    public void clearDiscoveryRedDot() {
        Logger.debug("RedDotDebug", "HomeFragment.clearDiscoveryRedDot：请求清除底部发现普通红点");
        if (discoveryFragmentViewModel != null) {
            discoveryFragmentViewModel.clearDiscoveryRedDotIfNeed();
        }
    }

    /**
     * 清除游戏Tab红点
     */
    public void clearGameTabRedDot() {
        // The red-dot helper can be null. When it is present, its red dot is cleared only if no
        // strategy button is showing on the game tab, so a strategy display is not removed along
        // with it.
        IGameTabRedDotHelper gameTabController = AppServiceLocator.compfeedGameSdk.getGameTabRedDotHelper(getActivity());
        if(gameTabController != null) {
            // 如果mHomeTabAdapter为null或游戏Tab相关策略未在显示，则调用清理
            if(mHomeTabAdapter == null || !TabStrategyDisplayHelper.isTabButtonVisible(mHomeTabAdapter, "game")) {
                gameTabController.clearRedDot();
            }
        }
        // The adapter-side hint dot and tab image for the game tab are reset whether or not a
        // helper exists.
        if(mHomeTabAdapter != null) {
            mHomeTabAdapter.setTabHintDot("game", false);
            mHomeTabAdapter.resetTabButton("game");
        }
        // This releases the lock that onEvent(HomeTabUpdateEvent) takes before it shows a game
        // image icon. Opening the game tab therefore frees the lock for the next image icon.
        TabAnimationMutex.INSTANCE.unlock();
    }

    @Override
    public void fragmentVisibleChange(boolean isVisibleToUser) {
        super.fragmentVisibleChange(isVisibleToUser);
        // The flag work runs only on the first visible callback. If the activity is already gone,
        // the flag stays false and the next visible callback tries again.
        if (!mAddWindowsFlag && isVisibleToUser) {
            if (getActivity() == null) {
                return;
            }
            mAddWindowsFlag = true;
            // A failure is logged and not rethrown. mAddWindowsFlag stays true, so the flag is not
            // attempted again.
            try {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } catch (Exception e) {
                Logger.error(TAG, "addFlags FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS failed", e);
            }
        }
    }

    @Override
    @Nullable
    protected GLSecondaryPaneHostSpecModel getSecondaryPaneHostSpec(@NonNull View contentView) {
        // No pane host is returned unless the root is the GLAdaptivePaneLayout that onCreateView
        // inflates.
        if (!(contentView instanceof GLAdaptivePaneLayout)) {
            return null;
        }
        // The host spec pairs the secondary pane container with its empty-state view; both come
        // from fragment_home.
        return new GLSecondaryPaneHostSpecModel(
                (GLAdaptivePaneLayout) contentView,
                R.id.home_secondary_pane,
                new GLSecondaryPaneAnimationModel(),
                R.id.home_secondary_empty,
                true
        );
    }

    /**
     * @return 聊天Tab红点样式：0 无红点，1 普通红点，2 特殊红点
     */
    public String getChannelTabRedDotStyle() {
        // The special style takes priority. When both the special dot and the plain dot are
        // visible, the result is "2".
        if (channelTabSpecialRedDotVisible) {
            return CHANNEL_TAB_RED_DOT_SPECIAL;
        }

        // "1" is returned only when the adapter exists and reports the channel dot as visible.
        // Before initTabs runs, the result is "0".
        return mHomeTabAdapter != null && mHomeTabAdapter.isTabRedDotVisible(
                "channel") ? "1" : "0";
    }

    public String getCurrentHomeTab() {
        // Before initTabs builds the adapter, this returns an empty string.
        return mHomeTabAdapter == null ? "" : mHomeTabAdapter.getCurrentHomeTab().getId();
    }

    public DiscoveryFragmentViewModel getDiscoveryFragmentViewModel() {
        return discoveryFragmentViewModel;
    }

    public int getHomeTabCount(){
        return mHomeTabAdapter != null ? mHomeTabAdapter.getCount() : 0;
    }

    public int getHomeTabIndex(@HomeTabId String homeTabId) {
        // Returns -1 if the adapter is not built yet or the id is not among the current tabs.
        return this.mHomeTabAdapter != null ? this.mHomeTabAdapter.indexOfHomeTab(homeTabId) : -1;
    }

    public View getHomeTabItemView(@HomeTabId String homeTabId) {
        if (mHomeTabAdapter == null) {
            return null;
        }
        return mHomeTabAdapter.findTabButtonView(homeTabId);
    }

    /**
     * 返回底部 Tab 导航器是否处于隐藏状态
     *
     * @return 返回 true 处于隐藏状态，否则返回 false
     */
    public boolean isBottomNavTabHide() {
        // Returns false before findViews runs, so callers treat a missing bar as shown.
        return mTabLayout != null && mTabLayout.isNavHidden();
    }

    public boolean isCurrentHomeTab(@HomeTabId String tabId) {
        if (mHomeTabAdapter == null) {
            return false;
        }
        // isCurrentHomeTab and the isShow* checks below all compare the id of the adapter's
        // current tab. Each one returns false before the adapter exists or when there is no
        // current tab.
        HomeNavTab homeTabItem = this.mHomeTabAdapter.getCurrentHomeTab();
        return homeTabItem != null &&
                TextUtils.equals(homeTabItem.getId(), tabId);
    }

    public boolean isCurrentVideoStreamScene() {
        // hasActiveVideoStreamFragment searches the current tab fragment and its child fragments
        // for a visible, resumed AbsVideoStreamFragment.
        return hasActiveVideoStreamFragment(mHomeTabAdapter == null ? null : mHomeTabAdapter.getGLFragment());
    }

    public boolean isHasHomeTab(@HomeTabId String homeTabId) {
        return mHomeTabAdapter != null && mHomeTabAdapter.findHomeTabById(homeTabId) != null;
    }

    public boolean isNotificationTabActive() {
        if (mHomeTabAdapter == null) {
            return false;
        }
        HomeNavTab homeTabItem = mHomeTabAdapter.getCurrentHomeTab();
        return homeTabItem != null && TextUtils.equals(homeTabItem.getId(), "channel");
    }

    public boolean isShowCircleCircleTab() {
        if (mHomeTabAdapter == null) {
            return false;
        }
        HomeNavTab homeTabItem = mHomeTabAdapter.getCurrentHomeTab();
        return homeTabItem != null && TextUtils.equals(homeTabItem.getId(), "square");
    }

    public boolean isShowDiscoveryTab() {
        if (mHomeTabAdapter == null) {
            return false;
        }
        HomeNavTab homeTabItem = mHomeTabAdapter.getCurrentHomeTab();
        return homeTabItem != null && TextUtils.equals(homeTabItem.getId(), "discovery");
    }

    public boolean isShowIMSinglePage() {
        if (mHomeTabAdapter == null) {
            return false;
        }
        HomeNavTab homeTabItem = mHomeTabAdapter.getCurrentHomeTab();
        // Returns true only on the channel tab when the adapter reports single-page IM mode.
        // onBackPressed swallows back in that state.
        return homeTabItem != null &&
                TextUtils.equals(homeTabItem.getId(), "channel") &&
                mHomeTabAdapter.isIMSinglePage();
    }

    @Override
    public boolean isTabBarVisible() {
        // The check looks at the tab bar's parent, the blur layer, rather than the tab container
        // itself. A detached, unshown or fully transparent parent counts as not visible even when
        // the nav is not hidden.
        if (mTabLayout == null || mTabLayout.isNavHidden()) {
            return false;
        }
        if (!(mTabLayout.getParent() instanceof View)) {
            return false;
        }
        View blurView = (View) mTabLayout.getParent();
        return blurView.isAttachedToWindow()
                && blurView.isShown()
                && blurView.getAlpha() > 0f;
    }

    @Override
    public void loadDataWithAuth(boolean isManual) {
        super.loadDataWithAuth(isManual);
        // After an authorised load, this reapplies the configured tab styles and the discovery tab
        // name, logs the name exposure (true), and preloads game red-dot data only when a game tab
        // exists.
        updateTabFromConfig();
        updateComicTab2Name(true);
        if (isHasHomeTab("game")) {
            IGameTabRedDotHelper gameTabController = AppServiceLocator.compfeedGameSdk.getGameTabRedDotHelper(getActivity());
            if (gameTabController != null) {
                gameTabController.preload();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The order here matters. parseIntent sets mDefaultTab before initTabs reads it, findViews
        // sets the pager and tab layout before the adapter is built on them, and the three view
        // models are fetched before initTabs and subscribeToViewModel use them.
        super.onActivityCreated(savedInstanceState);
        parseIntent();
        findViews();
        mNotificationViewModel = getSharedViewModel(HomeSharedViewModel.class);
        mHomeTabViewModel = getSharedViewModel(HomeTabViewModel.class);
        discoveryFragmentViewModel = getSharedViewModel(DiscoveryFragmentViewModel.class);
        initActivityTheme();
        jumpGameCenter();
        // EventBus is unregistered in onDetach rather than onDestroyView, so subscribers can run
        // while the view is gone. Handlers that touch the view or adapter have to cope with that.
        EventBusHelper.register(this);
        initTabViews(savedInstanceState);
        // 初始化 GameTabService
        AppServiceLocator.compfeedGameSdk.getLostUserReachHelper().init();
        subscribeToViewModel();
        // 唤醒状态机：HomeFragment 已初始化
        OrderEventHelper.getInstance().wakeUp("HomeFragmentInited");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 20 and 21 go to handleImagePickerData. Code 23 carries a captured file
        // path. Code 72 posts AutoDownloadEvent whatever the result code is.
        if (requestCode == 20 || requestCode == 21) {
            handleImagePickerData(resultCode, data, requestCode);
        } else if (requestCode == 23) {
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            ArrayList<YixinImage> mediaList = new ArrayList<>();
            boolean newVideo = false;
            if (data != null) {
                String videoPath = data.getStringExtra("extras_path");
                if (!TextUtils.isEmpty(videoPath)) {
                    newVideo = true;
                    // A path ending in ".png" becomes an image/png item with times and path only.
                    // Any other path is treated as video/mp4, with size, duration, width and
                    // height read from extras, each defaulting to 0.
                    YixinImage yixinImage = videoPath.endsWith(".png") ? YixinImage.Builder.newBuilder()
                            .setAddTime(TimeUtil.now()).setModTime(TimeUtil.now()).setPath(videoPath).setMimeType("image/png").build() : YixinImage.Builder.newBuilder()
                            .setAddTime(TimeUtil.now()).setModTime(TimeUtil.now()).setPath(videoPath).setMimeType("video/mp4")
                            .setSize(data.getLongExtra("extras_size", 0))
                            .setDuration(data.getIntExtra("extras_duration", 0))
                            .setWidth(data.getIntExtra("extras_width", 0))
                            .setHeight(data.getIntExtra("extras_height", 0)).build();
                    mediaList.add(yixinImage);
                }
            }
            // newVideo is true only when data was non-null and held a non-empty path, so data is
            // non-null when it is read below. Otherwise a failure toast is shown.
            if (newVideo) {
                boolean isOrigin = data.getBooleanExtra("extra_is_origin", false);
                // The post editor opens with the SQUARE enter type and a draft built from the
                // single captured item and the origin flag taken from the result.
                PostFeedActivity.start(new PostParams(getActivity())
                        .setPostEnterType(PostEnterType.SQUARE)
                        .setFeedDraftEntity(FeedDraftEntity.buildDraftEntity(2, mediaList, isOrigin, null, null, null, null)));
            } else {
                ToastUtil.show(getActivity(), getString(R.string.video_take_fail));
            }
        } else if (requestCode == 72) {
            EventBusHelper.post(new AutoDownloadEvent());
        }
    }

    @Override
    public void onAuth() {
        super.onAuth();
        // On login, bubbles and the timeout highlights on the five known tab ids are cleared, so
        // highlights from the previous session do not carry over.
        BubbleManager.clear();
        if (null != mHomeTabAdapter) {
            String[] tabIds = {"square", "discovery", "game", "channel", "mine"};
            for (String tabId : tabIds) {
                mHomeTabAdapter.setTabHighlight(tabId, false);
            }
        }
        // This is read before the strategy state is cleared below. If a discovery strategy icon
        // was showing, the next resolution restores it at once.
        boolean restoreStrategyIconOnLogin = displayedStrategyId != null
                && mHomeTabAdapter != null
                && TabStrategyDisplayHelper.isTabButtonVisible(mHomeTabAdapter, "discovery");
        // Reset, attach, then onLogin: onUnAuth uses the same sequence, ending with onLogout
        // instead.
        mNotificationViewModel.reset();
        mNotificationViewModel.attach(this);
        mNotificationViewModel.onLogin();
        // A pending open from a mixed push switches to the channel tab once. The static flag is
        // then cleared so later logins do not switch again.
        if (NIM.sMixPushHandle) {
            setHomeViewPagerCurrentItem("channel");
            NIM.sMixPushHandle = false;
        }
        checkMineRedDot();
        if(null != mAlertCommandViewModel){
            mAlertCommandViewModel.onLogin();
        }
        addDispose(UiDisposableHelper.checkOnLogin());
        HomeUiHelper.INSTANCE.onLogin();
        LuckyBagHelper.INSTANCE.refresh();
        CommonCacheManager.INSTANCE.refresh();
        // With an adapter present, the shown strategy is cleared, the display helper is emptied,
        // the adapter is told to redraw its tab buttons, and the view model's strategy state is
        // reset. All of this happens before loadTabStrategy fetches strategies for the new
        // account.
        if (mHomeTabAdapter != null) {
            mHomeTabViewModel.clearStrategy(mHomeTabAdapter);
            TabStrategyDisplayHelper.clear();
            mHomeTabAdapter.notifyTabStrategyReady();
            mHomeTabViewModel.resetStrategy();
        }
        // The pending state is cleared even when there is no adapter, so a resolve result from the
        // previous account can never match a snapshot.
        pendingTabStrategy = null;
        pendingStrategySnapshot = null;
        displayedStrategyId = null;
        restoreStrategyIconOnNextResolution = restoreStrategyIconOnLogin;
        loadTabStrategy();
    }

    @Override
    public boolean onBackPressed() {
        // A nested back handler is tried first. After that, back is swallowed on the square tab
        // with an active circle tab and in single-page IM mode. When the nav bar is hidden, back
        // posts ComicVisibilityEvent(true) instead. Returning false lets the host handle the
        // press.
        BackHandleable topFragment = GLPageNavigation.backTargetOf(this);
        if (topFragment != null && topFragment.canHandleBack()) {
            topFragment.handleBack();
            return true;
        }

        GLFragment currentTab = mHomeTabAdapter == null ? null : mHomeTabAdapter.getGLFragment();
        if (isShowCircleCircleTab() && currentTab instanceof FeedFragment && ((FeedFragment) currentTab).isCircleTabActive()) {
            return true;
        } else if (isShowIMSinglePage()) {
            return true;
        } else if (checkNavImmerseMode()) {
            EventBusHelper.post(new ComicVisibilityEvent(true));
            return true;
        }
        return false;
    }

    public void onChannelTabSpecialRedDotHidden() {
        // These two methods track the special channel dot shown elsewhere. Hiding it may reset the
        // exposure state, and showing it may log an exposure.
        channelTabSpecialRedDotVisible = false;
        resetChannelTabRedDotExposureIfClear();
    }

    public void onChannelTabSpecialRedDotVisible() {
        channelTabSpecialRedDotVisible = true;
        logChannelTabRedDotExposureIfNeed();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView must return a GLAdaptivePaneLayout, because getSecondaryPaneHostSpec and
        // updateFloatingTabBounds check for that type. The secondary pane starts hidden.
        GLAdaptivePaneLayout contentView = (GLAdaptivePaneLayout) inflater.inflate(R.layout.fragment_home, container, false);
        contentView.setPaneSpec(new GLPaneSpecModel(
                280f,
                260f,
                180f,
                0f,
                0.5f,
                0f,
                GLPaneSpecModel.CompactMode.STACKED,
                0f,
                0f,
                0f,
                Float.MAX_VALUE
        ));
        contentView.setSecondaryPaneVisible(false);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // This mirrors findViews. If the view is still attached, the detach callback is called by
        // hand to take the pre-draw listener off, and then the attach listener itself is removed.
        View view = getView();
        if (view != null) {
            if (view.isAttachedToWindow()) {
                floatingTabAttachListener.onViewDetachedFromWindow(view);
            }
            view.removeOnAttachStateChangeListener(floatingTabAttachListener);
        }
        mMessagePaneDivider = null;
        // Disposing drops any in-flight strategy resolution. The pending fields are cleared so a
        // later FeedStrategyChangedEvent replays nothing from this view. The container stays
        // disposed until onViewCreated creates a new one.
        if (tabStrategyResolveDisposable != null) {
            tabStrategyResolveDisposable.dispose();
        }
        pendingTabStrategy = null;
        pendingStrategySnapshot = null;
        displayedStrategyId = null;
        restoreStrategyIconOnNextResolution = false;
        if (mHomeTabAdapter != null) {
            // The adapter is released, told to redraw its strategy buttons, and has its mine-tab
            // icon cleared.
            mHomeTabAdapter.release();
            mHomeTabAdapter.notifyTabStrategyReady();
            mHomeTabAdapter.setMineTabIconUrl(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregister(this);
        // Stores the exit time as a millisecond string under key_last_exit_app.
        GlSharePreferencesUtil.putString(getContext(), "key_last_exit_app", String.valueOf(System.currentTimeMillis()));
        mHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscoveryTabEvent event) {
        // The square tab gets a plain dot only when circle list data exists and the user has never
        // tapped that dot. onEvent(FeedTabEvent) records the tap and clears the dot.
        boolean hasShowRedDot = GlSharePreferencesUtil.getBoolean(getContext(), "click_circle_tab_red_dot", false);
        boolean hasTabData = CollectionUtils.isNotEmpty(CommonCircleConfigHelper.getOrderedCircleList());
        if (hasTabData && !hasShowRedDot) {
            if (mHomeTabAdapter != null) {
                //判断是否展示红点
                mHomeTabAdapter.setTabBadgeCount("square", 0, true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The mine badge is rechecked on every resume. checkMineRedDot returns at once while an
        // earlier check is still waiting for results.
        checkMineRedDot();
        if (getActivity() != null) {
            UpdatePrivacyUtil.INSTANCE.checkUpdate(getActivity());
        }
        // The mkey check runs 100 ms later through mHandler, whose callbacks onDetach clears.
        mHandler.postDelayed(this::checkMKeyOnResume, 100);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mHomeTabAdapter != null) {
            // The adapter writes its tab state so that restoreTabs in initTabs can restore it
            // after recreation.
            this.mHomeTabAdapter.saveState(outState);
        }
    }

    @Override
    public void onUnAuth() {
        super.onUnAuth();
        mNotificationViewModel.reset();
        mNotificationViewModel.attach(this);
        mNotificationViewModel.onLogout();
        HomeUiHelper.INSTANCE.onLogout();
        // updateUnreadCount goes through its logged-out branch here, which zeroes the channel
        // badge and rechecks the friend hint dot.
        updateUnreadCount(new Pair<>(false, 0));
        BubbleManager.clear();
        if (null != mHomeTabAdapter) {
            String[] tabIds = {"square", "discovery", "game", "channel", "mine"};
            for (String tabId : tabIds) {
                mHomeTabAdapter.setTabHighlight(tabId, false);
            }
            //取消个人tab红点
            mHomeTabAdapter.setTabBadgeCount("mine", 0, false);
            // Logout also clears the mine icon and the strategy display, in the same order onAuth
            // uses.
            mHomeTabAdapter.setMineTabIconUrl(null);
            mHomeTabViewModel.clearStrategy(mHomeTabAdapter);
            TabStrategyDisplayHelper.clear();
            mHomeTabAdapter.notifyTabStrategyReady();
            mHomeTabViewModel.resetStrategy();
        }
        pendingTabStrategy = null;
        pendingStrategySnapshot = null;
        displayedStrategyId = null;
        // Unlike onAuth, logout never schedules an icon restore.
        restoreStrategyIconOnNextResolution = false;
        if(null != mAlertCommandViewModel){
            mAlertCommandViewModel.onLogout();
        }
        // The cached aborted-voice-room dialog is dismissed, and its dismiss listener sets the
        // field to null.
        if (voiceRoomAbortedDialog!=null){
            voiceRoomAbortedDialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new container is created for each view because the previous one was disposed in
        // onDestroyView, and a disposed CompositeDisposable disposes anything added to it
        // afterwards.
        tabStrategyResolveDisposable = new CompositeDisposable();
        pendingTabStrategy = null;
        pendingStrategySnapshot = null;
        displayedStrategyId = null;
        restoreStrategyIconOnNextResolution = false;
        // 延迟执行，确保View完全显示后再记录基线
        view.post(new Runnable() {
            @Override
            public void run() {
                AppServiceLocator.performanceSdk().getBaselineProfileTracker().recordHomeFragmentFullyDisplayed();
            }
        });
    }

    public void removeOnHomeTabChangedListener(OnHomeTabChangedListener onHomeTabChangedListener) {
        if (onHomeTabChangedListener != null) {
            mOnHomeTabChangedListener.remove(onHomeTabChangedListener);
        }
    }

    public void removeOnHomeTabUpdatedListener(OnHomeTabUpdatedListener onHomeTabUpdatedListener) {
        mOnHomeTabUpdatedListenerList.remove(onHomeTabUpdatedListener);
    }

    // Listeners are called for every tab change, after the fragment's own handling and before
    // HomeTabChangedEvent is posted. clickTrigger is the adapter's third callback argument, which
    // onHomeTabChanged uses to report clicks.
    public interface OnHomeTabChangedListener {
        void onHomeTabChanged(HomeNavTab homeTabItem, HomeNavTab previousHomeTabItem, boolean clickTrigger);
    }

    // A listener built with a tab id receives that tab's item and button view. Without an id, both
    // arguments are null. The listener always receives the full tab id list.
    public static abstract class OnHomeTabUpdatedListener {
        @HomeTabId
        private final String homeTabId;

        public OnHomeTabUpdatedListener() {
            this(null);
        }

        public OnHomeTabUpdatedListener(@HomeTabId String homeTabId) {
            this.homeTabId = homeTabId;
        }

        public abstract void onHomeTabUpdated(List<String> homeTabIdList, HomeNavTab currentHomeTabItem, View itemView);

    }

    /**
     * 返回底部 Tab 是否处于隐藏状态
     *
     * @return 返回 true 处于隐藏状态
     */
    private boolean checkNavImmerseMode() {
        return isBottomNavTabHide();
    }

    private void checkSidebarState() {
        // The stored index reflects the last selected page. The sidebar fixed entry is enabled
        // only on the square tab and only when a last game square id is cached; it is disabled on
        // every other tab.
        HomeNavTab tabItem = mHomeTabAdapter.getHomeTabAt(selectedTabIndex);
        if (tabItem != null) {
            if ("square".equals(tabItem.getId())) {
                boolean isLogined = !TextUtils.isEmpty(AppServiceLocator.squareSdk().squareCache().getLastGameSquareId());
                SidebarFixedEntryHelper.setEnabled(getContext(), isLogined);
            } else {
                SidebarFixedEntryHelper.setEnabled(getContext(), false);
            }
        }
    }

    private void checkFriendRedDot() {
        // The observer uses the fragment itself as lifecycle owner. onFriendRedDotSetting shows
        // the channel hint dot only when the setting has never been written, which is a null
        // value.
        getDefaultViewModel().getHomeRepo().querySetting("click_friend_tab").observe(this, this::onFriendRedDotSetting);
    }

    private void checkHomeTab() {
        getDefaultViewModel().getHomeRepo().querySetting("CHECK_HOME_TAB_APP_VERSION").observe(getViewLifecycleOwner(), this::onHomeTabVersionSetting);
    }

    private void clearFriendRedDot() {
        // After this write the setting is non-null, so later checkFriendRedDot calls no longer
        // show the channel hint dot.
        getDefaultViewModel().getHomeRepo().updateSetting("click_friend_tab", "click_mark_has_click");
        if(mHomeTabAdapter != null){
            mHomeTabAdapter.setTabHintDot("channel", false);
        }
        resetChannelTabRedDotExposureIfClear();
    }

    private void dispatchPendingAiParams(@Nullable AIEntryParams params) {
        if (params == null || mHomeTabAdapter == null || mHomeViewPager == null) {
            return;
        }
        mHomeViewPager.getCurrentItem();
        GLFragment fragment = mHomeTabAdapter.getGLFragment();
    }

    private void findViews() {
        // This needs the view from onCreateView and is called from onActivityCreated, after that
        // view exists.
        mHomeViewPager = getView().findViewById(R.id.home_view_pager);
        mTabLayout = getView().findViewById(R.id.tab_layout);
        mMessagePaneDivider = getView().findViewById(R.id.home_message_pane_divider);
        getView().addOnAttachStateChangeListener(floatingTabAttachListener);
        if (getView().isAttachedToWindow()) {
            floatingTabAttachListener.onViewAttachedToWindow(getView());
        }
        // Blur is drawn from home_blur_target into the home_tab_blur layer behind the tab bar.
        mTabLayout.setupBlur(getView().findViewById(R.id.home_blur_target), getView().findViewById(R.id.home_tab_blur));
        // Below API 30, the bottom inset comes from the window environment LiveData.
        // onWindowEnvironmentChanged takes the larger of the system-bar and cutout bottom insets,
        // so 48 and 0 give 48.
        if (Build.VERSION.SDK_INT < 30) {
            WindowEnvironmentOwner windowEnvironmentOwner = getWindowEnvironmentOwner();
            if (windowEnvironmentOwner != null) {
                windowEnvironmentOwner.getWindowEnvState().observe(getViewLifecycleOwner(), this::onWindowEnvironmentChanged);
            }
        }
    }

    private void handleImagePickerData(int resultCode, Intent data, int requestCode) {
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (data == null) {
            ToastUtil.show(getActivity(), getString(R.string.photo_choose_fail));
            return;
        }
        // The extra is cast without a check. A null or empty list shows the choose-failed toast,
        // and no draft is made.
        ArrayList<YixinImage> mediaList = (ArrayList<YixinImage>) data.getSerializableExtra("extra_result_items");
        if (mediaList == null || mediaList.size() == 0) {
            ToastUtil.show(getActivity(), getString(R.string.photo_choose_fail));
        } else {
            boolean isOrigin = data.getBooleanExtra("extra_is_origin", false);
            PostParams params = new PostParams(getActivity());
            // Unlike the camera path in onActivityResult, no enter type is set on these params.
            params.setFeedDraftEntity(FeedDraftEntity.buildDraftEntity(2, mediaList, isOrigin, null, null, null, null));
            PostFeedActivity.start(params);
        }
    }

    private boolean hasActiveVideoStreamFragment(@Nullable Fragment fragment) {
        // A hidden or invisible fragment ends the search for its whole subtree. Children are
        // searched depth-first, and the first match wins.
        if (fragment == null || fragment.isHidden() || !fragment.isVisible()) {
            return false;
        }
        if (fragment instanceof AbsVideoStreamFragment && fragment.isResumed()) {
            return true;
        }
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (hasActiveVideoStreamFragment(child)) {
                return true;
            }
        }
        return false;
    }

    private void hideBubbleViewInImmerseMode() {
        View view = getView();
        if (view != null) {
            // Only the game download tip is hidden when immerse mode starts.
            view.findViewById(R.id.view_game_download_tip).setVisibility(View.GONE);
        }
    }

    private void hideMineTabTips() {
        View view = getView();
        if (view != null) {
            // Both mine tip views are hidden and the tracked bubble text is cleared when the mine
            // tab is entered.
            HomeTabTipsView T = view.findViewById(R.id.view_mine_tip);
            HomeTabImageTipsView IT = view.findViewById(R.id.view_mine_image_tip);
            T.setVisibility(View.GONE);
            IT.setVisibility(View.GONE);
            mineTabBubbleText = "";
        }
    }

    private void initActivityTheme() {
        try {
            // The window background is removed. For GLActivity hosts the fullscreen flag is also
            // cleared and the system bars made transparent. Any exception is printed, not
            // rethrown.
            if (getActivity() != null) {
                getActivity().getWindow().getDecorView().setBackground(null);
            }
            if (getActivity() instanceof GLActivity) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                GLActivity.setSystemBarColor(((GLActivity) getActivity()), android.R.color.transparent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("FragmentLiveDataObserve")
    private void initAlertAndCommand() {
        mAlertCommandViewModel = getSharedViewModel(AlertCommandViewModel.class);
        // observeForever ignores lifecycle state, so every inner alert value reaches
        // AppAlertManager.showFloatAlert even while the fragment is stopped.
        mAlertCommandViewModel.getInnerAlertLd().observeForever(AppAlertManager::showFloatAlert);
    }

    private void initTabStrategy() {
        // Strategy results arrive at onTabStrategyChanged, and the observation is tied to the view
        // lifecycle.
        mHomeTabViewModel.observeTabStrategy(getViewLifecycleOwner(), this::onTabStrategyChanged);
    }

    /**
     * 是否打开游戏中心tab
     */
    private void jumpGameCenter() {
        // 是否是游戏中心渠道
        String channel = AppServiceLocator.serviceBaseSdk.channelGetterHelper()
                .getChannel(AppContextHolder.getContext());
        // This applies only to channels whose name starts with "gamecenter". onGameCenterSetting
        // opens the game center once and records SHOW_GAME_CENTER as TRUE so it does not open
        // again.
        if(!TextUtils.isEmpty(channel) && channel.startsWith("gamecenter")) {
            getDefaultViewModel().getHomeRepo().querySetting("SHOW_GAME_CENTER").observe(getViewLifecycleOwner(), this::onGameCenterSetting);
        }
    }

    private void initTabViews(Bundle savedInstanceState) {
        // 初始化Tab适配器和Tab样式
        initTabs(savedInstanceState);
        // 初始化警告窗和命令
        initAlertAndCommand();
        // 初始化Tab策略
        initTabStrategy();
    }

    private void initTabs(Bundle savedInstanceState) {
        // The first onTabCountChanged sets the adapter on the pager, and later calls notify it
        // instead. The offscreen limit equals the shown tab count, which keeps every page alive.
        // selectedTabIndex is then resynced because the current item can shift.
        mHomeTabAdapter = (new HomeTabAdapter(this, getChildFragmentManager(), mTabLayout) {

            @Override
            protected void onTabCountChanged(int lastShowCount) {
                // 1. Set or notify ViewPager
                if (mHomeViewPager.getAdapter() == null) {
                    mHomeViewPager.setAdapter(mHomeTabAdapter);
                } else {
                    mHomeTabAdapter.notifyDataSetChanged();
                }

                // 2. Re-configure ViewPager
                mHomeViewPager.setOffscreenPageLimit(lastShowCount);
                selectedTabIndex = mHomeViewPager.getCurrentItem();
            }
        });
        mHomeTabAdapter.setMineTabIconLifecycleOwner(getViewLifecycleOwner());

        // The listener is created only once and removed before it is added, so running initTabs
        // again never registers it twice.
        if (null == mOnPageChangeListener) {
            mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // A page selection updates the stored index and the sidebar state, then posts
                    // TabSelectedEvent with the new tab's id.
                    selectedTabIndex = position;
                    checkSidebarState();
                    HomeNavTab tabItem = mHomeTabAdapter.getHomeTabAt(position);
                    if (tabItem != null) {
                        EventBusHelper.post(new TabSelectedEvent(tabItem.getId()));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
        }
        mHomeViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        mHomeViewPager.addOnPageChangeListener(mOnPageChangeListener);
        mHomeTabAdapter.setViewPager(mHomeViewPager);
        // bindBubbleTimeoutDots returns early without the adapter, so it must run after the
        // adapter is created.
        bindBubbleTimeoutDots();
        mHomeTabAdapter
                .setOnHomeTabChangedListener((homeTabItem, previousHomeTabItem, fromId) -> onHomeTabChanged(homeTabItem, previousHomeTabItem, fromId));
        // loadHomeTabs runs first so that getHomeTabList has a list for restoreTabs.
        mHomeTabViewModel.loadHomeTabs();
        // 开启综合漫画页且外部指定了默认 Tab 时使用该 Tab，否则 square 作为初始默认 Tab
        String defaultTab = ComicNavigationHelper.INSTANCE.isEnabled() && !TextUtils.isEmpty(mDefaultTab)
                ? mDefaultTab : "square";
        // For example, with comic navigation off and mDefaultTab "mine", restoreTabs defaults to
        // "square", but the setHomeViewPagerCurrentItem call below still switches to "mine".
        mHomeTabAdapter.restoreTabs(savedInstanceState, mHomeTabViewModel.getHomeTabList(), defaultTab);
        restoreBubbleTimeoutDots();
        // Updated-listeners are notified for the restored list before observeHomeTabs starts
        // delivering later changes.
        onHomeTabUpdated();
        mHomeTabViewModel.observeHomeTabs(this, this::onHomeTabListChanged);
        if (!TextUtils.isEmpty(mDefaultTab)) {
            setHomeViewPagerCurrentItem(mDefaultTab);
        }
        checkHomeTab();
    }

    private boolean isCurrentTab(String tabName) {
        // Compares against the id at the pager's current item. Returns false for an empty name or
        // before the pager and adapter exist.
        return mHomeViewPager != null && mHomeTabAdapter != null && !TextUtils.isEmpty(tabName) &&
                tabName.equals(mHomeTabAdapter.getHomeTabIdAt(mHomeViewPager.getCurrentItem()));
    }

    //更新聊天Tab未读红点，传入是否有红点和未读数量
    public void updateUnreadCount(Pair<Boolean, Integer> unreadInfo) {
        if (mHomeTabAdapter == null) {
            return;// Do not update when tab adapter is not ready
        }
        // When logged in, a null count becomes 0, and the dot shows only when the user is off the
        // channel tab. For example, (true, 3) on square gives badge 3 with a dot, while on channel
        // it gives badge 3 with no dot.
        if(isAuth){//登陆态
            boolean isRedDot = Boolean.TRUE.equals(unreadInfo.getFirst());
            int number = unreadInfo.getSecond() == null ? 0 : unreadInfo.getSecond();
            boolean showRed = isRedDot && !isCurrentHomeTab("channel");
            mHomeTabAdapter.setTabBadgeCount("channel", number, showRed);
            // Exposure state resets when neither a dot nor a count remains. Otherwise an exposure
            // may be logged.
            if (!showRed && number <= 0) {
                resetChannelTabRedDotExposureIfClear();
            } else {
                logChannelTabRedDotExposureIfNeed();
            }
            // The friend hint dot is rechecked only when the unread count is zero.
            if (number == 0) {
                checkFriendRedDot();
            }
        } else {// 未登陆态
            mHomeTabAdapter.setTabBadgeCount("channel", 0, false);
            resetChannelTabRedDotExposureIfClear();
            checkFriendRedDot();
        }
    }

    public void updateNewCount(int number) {
    }

    private void onHomeTabUpdated() {
        updateTabFromConfig();
        updateComicTab2Name(false);
        // The tab list passed to listeners is the view model's current list, so listeners must be
        // registered before an update to see it.
        for (OnHomeTabUpdatedListener listener : mOnHomeTabUpdatedListenerList) {
            if (null != listener) {
                HomeNavTab homeTabItem = null;
                View tabView = null;
                if (listener.homeTabId != null && null != mHomeTabAdapter) {
                    homeTabItem = mHomeTabAdapter.findHomeTabById(listener.homeTabId);
                    tabView = mHomeTabAdapter.findTabButtonView(listener.homeTabId);
                }
                listener.onHomeTabUpdated(mHomeTabViewModel.getHomeTabList(), homeTabItem, tabView);
            }
        }
        // The unread count is refreshed after any tab-list change so the channel badge is applied
        // to the current buttons.
        mNotificationViewModel.refreshUnreadCount();
    }

    private void onTabStrategyChanged(TabStrategyResult result) {
        if (result == null) {
            return;
        }
        // A discovery strategy is dropped while BubbleManager is not idle. Every other result
        // proceeds using the cached last game square id.
        if (result.getStrategy() != null && TabStrategyDisplayHelper.isDiscoveryStrategy(result.getStrategy())
                && !BubbleManager.isIdle()) {
            return;
        }
        startTabStrategyResolution(result, AppServiceLocator.squareSdk().squareCache().getLastGameSquareId());
    }

    private void onHomeTabChanged(HomeNavTab homeTabItem, HomeNavTab previousHomeTabItem, boolean fromId) {
        if (homeTabItem == null) return;

        // Any tab change pauses media playback. Switching to a tab other than discovery also stops
        // it.
        Sdks.serviceMusicSdk.mediaPlayerManager().pause();

        if (!"discovery".equals(homeTabItem.getId())) {
            Sdks.serviceMusicSdk.mediaPlayerManager().stop();
        }

        // Only click-triggered changes are reported to the view model through onTabClicked.
        if (fromId) {
            if (mHomeTabViewModel != null) {
                mHomeTabViewModel.onTabClicked(mHomeTabAdapter, homeTabItem.getId());
            }
        }

        String tagName = homeTabItem.getId();
        // Channel, game, discovery and mine clear their own dots or tips. The square tab leaves
        // the status bar as it is, and unlisted tab ids switch it to light mode.
        switch (tagName) {
            case "channel":
                clearFriendRedDot();
                DarkModeExtKt.setStatusBarLightMode(getActivity());
                ChatAdHelper.updateChatAd();
                break;
            case "game":
                clearGameTabRedDot();
                break;
            case "discovery":
                Logger.debug("RedDotDebug", "HomeFragment.onHomeTabChanged：切到发现Tab，清除发现红点（看点红点在此真正消费）");
                clearDiscoveryRedDot();
                clearDiscoverNumberDot();
                break;
            case "mine":
                hideMineTabTips();
                break;
            case "square":
                break;
            default:
                DarkModeExtKt.setStatusBarLightMode(getActivity());
                break;
        }
        // Leaving the channel tab refreshes the unread count so its badge can reappear now that it
        // is no longer the current tab.
        if (previousHomeTabItem != null && TextUtils.equals(previousHomeTabItem.getId(), "channel")
                && !TextUtils.equals(homeTabItem.getId(), "channel")) {
            mNotificationViewModel.refreshUnreadCount();
        }
        if (null != mOnHomeTabChangedListener && !mOnHomeTabChangedListener.isEmpty()) {
            for (OnHomeTabChangedListener onHomeTabChangedListener : mOnHomeTabChangedListener) {
                if (null != onHomeTabChangedListener) {
                    onHomeTabChangedListener.onHomeTabChanged(homeTabItem, previousHomeTabItem, fromId);
                }
            }
        }
        // HomeTabChangedEvent is posted last, after all registered listeners have run, and carries
        // a null previous id on the first selection.
        EventBusHelper.post(new HomeTabChangedEvent(homeTabItem.getId(), previousHomeTabItem == null ? null : previousHomeTabItem.getId()));
    }

    private void onHomeTabListChanged(List homeTabs) {
        // The adapter receives the new ids first, so restoreBubbleTimeoutDots and onHomeTabUpdated
        // work against the new tabs.
        this.mHomeTabAdapter.setHomeTabIds(homeTabs);
        this.restoreBubbleTimeoutDots();
        this.onHomeTabUpdated();
        boolean homeTabIsGame = homeTabs.contains("game");
        if (homeTabIsGame) {
            IGameTabRedDotHelper compfeedGameSdk = AppServiceLocator.compfeedGameSdk.getGameTabRedDotHelper(getActivity());
            if(compfeedGameSdk != null) {
                compfeedGameSdk.preload();
            }
        }
    }

    private void parseIntent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key becomes an empty string, which initTabs treats as no requested tab.
            mDefaultTab = bundle.getString(EXTRA_DEFAULT_TAB, "");
        }
    }

    private boolean setHomeViewPagerCurrentItem(@HomeTabId String homeTabId) {
        return setHomeViewPagerCurrentItem(homeTabId, false);
    }

    private boolean setHomeViewPagerCurrentItem(@HomeTabId String homeTabId, boolean force) {
        // Without force, an unknown tab id leaves the pager as it is and returns false. The switch
        // is immediate, with no scroll animation.
        int index = this.mHomeTabAdapter.indexOfHomeTab(homeTabId);
        if (index == -1 && !force) {
            return false;
        }

        mHomeViewPager.setCurrentItem(index, false);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedTabEvent event) {
        if (event.click) {
            // Only a click persists the flag that suppresses the square dot. The dot is cleared
            // for every event.
            GlSharePreferencesUtil.putBoolean(getContext(), "click_circle_tab_red_dot", true);
        }
        if (mHomeTabAdapter != null) {
            mHomeTabAdapter.setTabBadgeCount("square", 0, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeTabUpdateEvent event) {
        if (mHomeTabAdapter == null || event == null) {
            return;
        }
        String tabId = event.getTabId();
        if (TextUtils.isEmpty(tabId)) {
            return;
        }

        // Tab策略：如果游戏Tab正在显示策略红点，跳过更新
        if (tabId.equals("game") && TabStrategyDisplayHelper.isTabButtonVisible(mHomeTabAdapter, "game")) {
            Logger.debug("HomeFragment", "onEvent(HomeTabUpdateEvent): 游戏Tab策略红点正在显示，跳过更新");
            return;
        }

        // 当前就在该 Tab 时直接消费
        if (isCurrentTab(tabId)) {
            IGameTabRedDotHelper gameTabController = AppServiceLocator.compfeedGameSdk.getGameTabRedDotHelper(getActivity());
            if (gameTabController != null && tabId.equals("game")) {
                gameTabController.clearRedDot();
            }
            return;
        }

        // 处理 Tab 图标显示
        if (event.isShowImage() && !TextUtils.isEmpty(event.getImageUrl())) {
            if (tabId.equals("game")) {
                // A game image icon needs the animation lock. The lock is released here if the
                // frequency store rejects the tab. After a successful show it stays held until
                // clearGameTabRedDot unlocks it.
                TabAnimationMutex mutex = TabAnimationMutex.INSTANCE;
                if (!mutex.tryLock()) {
                    Logger.debug(TAG, "onEvent HomeTabUpdateEvent: mutex locked, skip image icon");
                    return;
                }
                TabStrategyStore store = TabStrategyStore.Companion.getOrCreateInstance();
                TabStrategyConfig cfg = AppServiceLocator.compFeedSdk.tabStrategyManager().getConfig();
                // A null config skips the frequency check.
                if (cfg != null && !store.isEligibleForTab("game", cfg)) {
                    mutex.unlock();
                    Logger.debug(TAG, "onEvent HomeTabUpdateEvent: frequency limit, skip image icon");
                    return;
                }
            }
            mHomeTabAdapter.setTabImage(event.getImageUrl(), tabId);
            if (tabId.equals("game")) {
                // Records the hit so that isEligibleForTab can enforce the frequency limit on
                // later images.
                TabStrategyStore.Companion.getOrCreateInstance().recordStrategyHit("game", "imageRedDot");
            }
        } else {
            // An event without an image resets the tab button to its default look.
            mHomeTabAdapter.resetTabButton(tabId);
        }
        //处理Tab红点状态
        if (event.isShowRedDot()) {
            // A positive count shows a number without the plain dot, and a zero count shows just
            // the dot. For example, count 3 shows "3", and count 0 with isShowRedDot shows a dot.
            if (event.getRedDotCount() > 0) {
                mHomeTabAdapter.setTabBadgeCount(tabId, event.getRedDotCount(), false);
            } else {
                mHomeTabAdapter.setTabBadgeCount(tabId, 0, true);
            }
        } else {
            mHomeTabAdapter.setTabBadgeCount(tabId, 0, false);
        }

        if (tabId.equals("game")) {
            // The exposure value is "2" for an image, "1" for a dot and "0" for nothing, and the
            // image wins when both are set. Only non-zero values are logged.
            String exposedValue;
            if (event.isShowImage()) {
                exposedValue = "2";
            } else if (event.isShowRedDot()) {
                exposedValue = "1";
            } else {
                exposedValue = "0";
            }
            if (!"0".equals(exposedValue)) {
                FeedLogger2.logTabRedDotExposure(ActivityUtils.getCurrentPageItemFragmentPageId(getActivity()), "游戏", exposedValue);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlertViewEvent event) {
        AbsAlertView alertView = event.view;
        // With float window permission the alert shows through FloatVoiceAlertManager; otherwise it
        // goes to NoFloatVoiceAlertManager.
        if (FloatWindowPermissionChecker.checkFloatWindowPermission()) {
            FloatVoiceAlertManager.addAlertView(alertView);
        } else {
            NoFloatVoiceAlertManager.addAlertView(alertView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomePageCheckoutEvent event) {
        // The sidebar entry is hidden first. Every branch except game records a passive action.
        // The square branch also takes and forwards any pending AI entry params, and "channel#1"
        // opens the address book after switching.
        String tab = event.getHomeFirstTabId();
        SidebarFixedEntryHelper.hide(getContext());
        switch (tab) {
            case "square" :
                HomePageCheckoutEvent.setPassiveAction("square");
                setHomeViewPagerCurrentItem("square");
                AIEntryParams pending = AiRouter.takePendingEntryParams();
                if (pending != null) {
                    dispatchPendingAiParams(pending);
                }
                break;
            case "mine":
                setHomeViewPagerCurrentItem("mine");
                HomePageCheckoutEvent.setPassiveAction("mine");
                break;
            case "discovery":
                setHomeViewPagerCurrentItem("discovery");
                HomePageCheckoutEvent.setPassiveAction("discovery");
                break;
            case "game":
                setHomeViewPagerCurrentItem("game");
                break;
            case "channel":
                HomePageCheckoutEvent.setPassiveAction("channel");
                setHomeViewPagerCurrentItem("channel");
                if (TextUtils.equals(event.tab, "channel#1")) {
                    AddressBookActivity.start(getContext());
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatroomPageCheckoutEvent event) {
        // WelcomeActivity starts first. Non-square events switch to the channel tab. The manager
        // stores the target chatroom and channel, and 200 ms later the SpecificChatroomEvent is
        // posted on the main thread, with the last argument true when the event is not a square
        // one.
        WelcomeActivity.start(getContext());
        boolean isSquare = TextUtils.equals(event.getType(), "SQUARE");
        if (!isSquare) {
            HomePageCheckoutEvent.setPassiveAction("channel");
            setHomeViewPagerCurrentItem("channel");
        }
        ChatRoomManager manager = ChatRoomManager.INSTANCE;
        manager.setSpecificChatroom(event.getChatroom());
        manager.setSpecificChannel(manager.getChannel(event.getChannelId()));
        addDispose(Observable.timer(200L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tick -> EventBusHelper.post(new SpecificChatroomEvent(event.getChatroom(), event.getChannelId(),
                        event.getSquareId(), event.getUrl(), event.getAutoJoin(), !isSquare))));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedVisibilityEvent event) {
        if (mHomeTabAdapter != null) {
            // Forwards the visibility and refresh flags for the given tab to the adapter.
            mHomeTabAdapter.updateHomeTabFlag(event.homeTabId, event.refresh);
        }
    }

    // These three values are the styles that getChannelTabRedDotStyle returns.
    private static final String CHANNEL_TAB_RED_DOT_NONE = "0";
    private static final String CHANNEL_TAB_RED_DOT_SMALL = "1";
    private static final String CHANNEL_TAB_RED_DOT_SPECIAL = "2";

    private boolean channelTabSpecialRedDotVisible = false;
    // This holds the highest style logged since the last reset. logChannelTabRedDotExposureIfNeed
    // compares against it to avoid logging duplicates.
    private String channelTabRedDotExposedStyle = CHANNEL_TAB_RED_DOT_NONE;

    // An exposure is logged at most once per rise. From none, "1" or "2" is logged; from "1", only
    // "2" is logged. For example, "1" is logged, then "2" is logged, and a return to "1" is not
    // logged.
    private void logChannelTabRedDotExposureIfNeed() {
        String style = getChannelTabRedDotStyle();
        if (TextUtils.isEmpty(style) || TextUtils.equals(style, CHANNEL_TAB_RED_DOT_NONE)) {
            resetChannelTabRedDotExposureIfClear();
            return;
        }
        if (!shouldLogChannelTabRedDotExposure(style)) {
            return;
        }
        channelTabRedDotExposedStyle = style;
        FeedLogger2.logTabRedDotExposure(ActivityUtils.getCurrentPageItemFragmentPageId(getActivity()), "聊天", style);
    }

    private boolean shouldLogChannelTabRedDotExposure(String style) {
        if (TextUtils.equals(channelTabRedDotExposedStyle, CHANNEL_TAB_RED_DOT_NONE)) {
            return true;
        }
        if (TextUtils.equals(channelTabRedDotExposedStyle, CHANNEL_TAB_RED_DOT_SMALL)
                && TextUtils.equals(style, CHANNEL_TAB_RED_DOT_SPECIAL)) {
            return true;
        }
        return false;
    }

    // The exposed style goes back to none only when neither the special dot nor the plain dot is
    // showing, so the next appearance is logged again.
    private void resetChannelTabRedDotExposureIfClear() {
        if (!channelTabSpecialRedDotVisible
                && !TextUtils.equals(getChannelTabRedDotStyle(), CHANNEL_TAB_RED_DOT_SMALL)) {
            channelTabRedDotExposedStyle = CHANNEL_TAB_RED_DOT_NONE;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedStrategyChangedEvent event) {
        if (event == null) {
            return;
        }
        // The square change is always forwarded to TabStrategyManager first, even when no replay
        // follows.
        TabStrategyManager.get().onSquareChanged(event.getSquareId());
        if (getView() == null
                || !getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                || mHomeTabAdapter == null
                || pendingTabStrategy == null
                || pendingStrategySnapshot == null
                || tabStrategyResolveDisposable == null
                || tabStrategyResolveDisposable.isDisposed()) {
            return;
        }
        // If this fragment had shown a discovery strategy but the display helper now shows another
        // strategy or none, the pending strategy is dropped rather than replayed.
        TabStrategyInfo previousStrategy = TabStrategyDisplayHelper.getCurrentDisplayedStrategy();
        if (TabStrategyDisplayHelper.isDiscoveryStrategy(pendingTabStrategy)
                && displayedStrategyId != null
                && (previousStrategy == null
                || !TextUtils.equals(displayedStrategyId, previousStrategy.getId()))) {
            pendingTabStrategy = null;
            pendingStrategySnapshot = null;
            displayedStrategyId = null;
            return;
        }
        // An icon this fragment already shows is refreshed at once. Resolution then restarts with
        // an accepted result that holds only the pending strategy and uses the new square id.
        if (TextUtils.equals(displayedStrategyId, pendingTabStrategy.getId())) {
            mHomeTabViewModel.refreshStrategyIcon(mHomeTabAdapter, pendingTabStrategy);
        }
        TabStrategyResult result = TabStrategyResult.Companion.accepted(
                pendingTabStrategy, Collections.singletonList(pendingTabStrategy));
        Logger.info(TAG, "restart tab strategy icon resolution, squareId=" + event.getSquareId());
        startTabStrategyResolution(result, event.getSquareId());
    }

    private boolean canDisplayResolvedStrategy(HomeTabViewModel.ResolveSnapshot snapshot) {
        // A snapshot is stale when it has been replaced, or when the uid, account generation or
        // cached square id has changed. A fresh snapshot also needs the discovery tab to exist and
        // not be current, so a user sitting on discovery gets false.
        if (getView() == null
                || !getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                || mHomeTabAdapter == null
                || snapshot != pendingStrategySnapshot
                || !TextUtils.equals(snapshot.getUid(), RepoHelper.getUid())
                || snapshot.getAccountGeneration() != TabStrategyManager.get().getAccountGeneration()
                || !TextUtils.equals(snapshot.getSquareId(), AppServiceLocator.squareSdk().squareCache().getLastGameSquareId())) {
            return false;
        }
        HomeNavTab currentTab = mHomeTabAdapter.getCurrentHomeTab();
        return mHomeTabAdapter.indexOfHomeTab("discovery") >= 0
                && (currentTab == null || !TextUtils.equals(currentTab.getId(), "discovery"));
    }

    private void restoreBubbleTimeoutDots() {
        if (mHomeTabAdapter == null) {
            return;
        }
        // Timeout highlights are put back on every timed-out tab except the one the user is on.
        HomeNavTab currentTab = mHomeTabAdapter.getCurrentHomeTab();
        String currentTabId = currentTab == null ? null : currentTab.getId();
        for (String tabId : BubbleManager.getTimeoutTabIds()) {
            if (TextUtils.equals(tabId, currentTabId)) {
                continue;
            }
            mHomeTabAdapter.setTabHighlight(tabId, true);
        }
    }

    private void bindBubbleTimeoutDots() {
        View rootView = getView();
        if (rootView == null || mHomeTabAdapter == null) {
            return;
        }
        // Only targets that are HomeTabTipsViewBase subclasses get the timeout callback. A missing
        // id is skipped by the instanceof check.
        int[] bubbleIds = new int[]{
                R.id.view_channel_tip,
                R.id.view_channel_update_gift_tip,
                R.id.view_discover_tip,
                R.id.view_millstone_tip,
                R.id.view_game_download_tip,
                R.id.view_mine_tip,
                R.id.view_mine_image_tip,
        };
        for (int id : bubbleIds) {
            View target = rootView.findViewById(id);
            if (target instanceof HomeTabTipsViewBase) {
                ((HomeTabTipsViewBase) target).setOnBubbleTimeout(this::onBubbleTimeout);
            }
        }
    }

    private void onBubbleTimeout(int tabIndex) {
        if (mHomeTabAdapter == null) {
            return;
        }
        // The bubble's tab index is mapped to an id. A timeout on the current page is ignored.
        // Marking the tab in BubbleManager lets restoreBubbleTimeoutDots put the highlight back
        // after tab-list changes, until a login or logout calls BubbleManager.clear.
        String tabId = mHomeTabAdapter.getHomeTabIdAt(tabIndex);
        if (tabId == null || tabId.isEmpty()) {
            return;
        }
        if (mHomeViewPager != null && mHomeViewPager.getCurrentItem() == tabIndex) {
            return;
        }
        Logger.debug("RedDotDebug", "bubble timeout, keep red dot on tab=" + tabId);
        BubbleManager.markTimeout(tabId);
        mHomeTabAdapter.setTabHighlight(tabId, true);
    }

    private void startTabStrategyResolution(TabStrategyResult result, String squareId) {
        // Nothing happens when the result should not show, has no strategy, or when the view model
        // or a live disposable is missing.
        if (!result.getShouldShow() || result.getStrategy() == null || mHomeTabViewModel == null
                || tabStrategyResolveDisposable == null
                || tabStrategyResolveDisposable.isDisposed()) {
            return;
        }
        TabStrategyInfo strategy = result.getStrategy();
        TabStrategyInfo displayedDiscoveryStrategy = TabStrategyDisplayHelper.getCurrentDisplayedStrategy();
        // displayedStrategyId survives only if it matches this strategy and the display helper
        // still shows that strategy. Otherwise it is cleared, so the icon is shown fresh through
        // showStrategyIcon.
        if (!TextUtils.equals(displayedStrategyId, strategy.getId())
                || displayedDiscoveryStrategy == null
                || !TextUtils.equals(displayedDiscoveryStrategy.getId(), strategy.getId())) {
            displayedStrategyId = null;
        }
        pendingTabStrategy = strategy;
        // The snapshot records the uid, account generation, square id and strategy id at the
        // start, for canDisplayResolvedStrategy to compare against later.
        HomeTabViewModel.ResolveSnapshot snapshot = new HomeTabViewModel.ResolveSnapshot(
                RepoHelper.getUid(), TabStrategyManager.get().getAccountGeneration(), squareId, strategy.getId());
        pendingStrategySnapshot = snapshot;
        // On a login restore, the icon is shown right away when the context allows it. If that
        // fails for a discovery strategy, the pending state is dropped and no async resolve runs.
        // The flag is cleared in every case.
        if (restoreStrategyIconOnNextResolution) {
            if (canDisplayResolvedStrategy(snapshot)) {
                String pageId = PageLogUtil.getPageId(mHomeTabAdapter.getGLFragment());
                if (mHomeTabViewModel.showStrategyIcon(mHomeTabAdapter, strategy, pageId)) {
                    displayedStrategyId = strategy.getId();
                } else if (TabStrategyDisplayHelper.isDiscoveryStrategy(strategy)) {
                    pendingTabStrategy = null;
                    pendingStrategySnapshot = null;
                    restoreStrategyIconOnNextResolution = false;
                    return;
                }
            }
            restoreStrategyIconOnNextResolution = false;
        }
        // The resolved icon is delivered with the snapshot captured above. Errors are only logged,
        // and the pending state stays in place for a square-change replay.
        Disposable disposable = mHomeTabViewModel.resolveStrategyIcon(strategy, snapshot)
                .subscribe(resolved -> onTabStrategyResolved(snapshot, (TabStrategyInfo) resolved),
                        throwable -> {
                            Logger.error(TAG, "resolve tab strategy failed", throwable);
                        });
        tabStrategyResolveDisposable.add(disposable);
    }

    private void onTabStrategyResolved(HomeTabViewModel.ResolveSnapshot snapshot, TabStrategyInfo resolved) {
        if (!canDisplayResolvedStrategy(snapshot)) {
            Logger.info(TAG, "drop resolved tab strategy because live context changed");
            return;
        }
        String pageId = PageLogUtil.getPageId(mHomeTabAdapter.getGLFragment());
        // An icon already shown for this strategy is refreshed, and otherwise it is shown fresh.
        // If a refresh fails after an earlier display, displayedStrategyId is cleared.
        boolean displayedBefore = TextUtils.equals(displayedStrategyId, snapshot.getStrategyId());
        boolean displayed = displayedBefore
                ? mHomeTabViewModel.refreshStrategyIcon(mHomeTabAdapter, resolved)
                : mHomeTabViewModel.showStrategyIcon(mHomeTabAdapter, resolved, pageId);
        if (displayed) {
            displayedStrategyId = snapshot.getStrategyId();
        } else if (displayedBefore) {
            displayedStrategyId = null;
        }
        // 发现Tab策略未显示成功时，不再保留待处理的策略
        if (!displayed && TabStrategyDisplayHelper.isDiscoveryStrategy(resolved)) {
            pendingTabStrategy = null;
            pendingStrategySnapshot = null;
        }
    }

    private void onVoiceRoomDialogDismissed(DialogInterface dialogInterface) {
        voiceRoomAbortedDialog = null;
    }

    private void onFriendRedDotSetting(String s) {
        // Only a never-written setting (null) shows the channel hint dot. Any stored value leaves
        // the dot untouched.
        if (s == null) {
            if (mHomeTabAdapter != null) {
                mHomeTabAdapter.setTabHintDot("channel", true);
                logChannelTabRedDotExposureIfNeed();
            }
        }
    }

    private void onGameCenterSetting(String s) {
        // Any value other than "TRUE", including null, records TRUE first and then opens the game
        // center, so it opens only once.
        if (!"TRUE".equals(s)) {
            getDefaultViewModel().getHomeRepo().updateSetting("SHOW_GAME_CENTER", "TRUE");
            AppServiceLocator.gameCenterSdk().startGameCenterOnSelf(getActivity(), REQUEST_CODE_GAME_CENTER);
        }
    }

    private void onAdDoneChanged(Boolean isDone) {
        // A null or false value is ignored, and the gate only ever moves to true.
        if (isDone != null && isDone) {
            isAdDone = true;
            tryShowLostUserReachCard();
        }
    }

    private void onRedDotCheckChanged(Boolean isComplete) {
        if (isComplete != null && isComplete) {
            isRedDotCheckComplete = true;
            tryShowLostUserReachCard();
        }
    }

    private void onPendingCardChanged(LostUserReachCardVBean cardData) {
        // A null card is stored too, and the game tab button is refreshed to hide any card already
        // showing.
        pendingCardData = cardData;
        if (cardData != null) {
            tryShowLostUserReachCard();
        } else if (mHomeTabAdapter != null) {
            Logger.info(TAG, "subscribeLostUserReachCard: cardData=null, 隐藏气泡卡片");
            mHomeTabAdapter.refreshGameTabButton();
        }
    }

    private void tryShowLostUserReachCard() {
        // Every path past these gates and the adapter check consumes pendingCardData. On the game
        // tab the card is marked exposed, with a high-priority red dot it is discarded, and
        // otherwise it is applied to the game tab.
        if (!isAdDone || !isRedDotCheckComplete || pendingCardData == null) {
            return;
        }
        if (mHomeTabAdapter == null) {
            return;
        }
        if (isCurrentTab("game")) {
            Logger.debug(TAG, "tryShowLostUserReachCard: 当前在游戏Tab，直接标记已曝光");
            AppServiceLocator.compfeedGameSdk.getLostUserReachHelper().markAsExposed();
            pendingCardData = null;
            return;
        }
        IGameTabRedDotHelper gameTabController = AppServiceLocator.compfeedGameSdk.getGameTabRedDotHelper(getActivity());
        if (gameTabController != null && gameTabController.hasHighPriorityRedDot()) {
            Logger.debug(TAG, "tryShowLostUserReachCard: 跳过，存在高优先级红点");
            pendingCardData = null;
            return;
        }
        mHomeTabAdapter.updateGameTabInfo(pendingCardData);
        pendingCardData = null;
    }

    private void onDiscoveryRedDotPair(android.util.Pair<Boolean, Boolean> pair) {
        if (mHomeTabAdapter == null) {
            Logger.debug("RedDotDebug", "HomeFragment.discoveryRedDot观察者：mHomeTabAdapter 为空，pair=" + pair);
            return;
        }
        // The first value of the pair means a number badge and the second a plain dot, and a null
        // pair or null parts count as false. For example, (true, false) sets count 1 with no dot.
        boolean showNumber = pair != null && pair.first != null && pair.first;
        boolean showDot = pair != null && pair.second != null && pair.second;
        HomeNavTab currentTab = mHomeTabAdapter.getCurrentHomeTab();
        String currentTabId = currentTab == null ? "" : currentTab.getId();
        Logger.debug("RedDotDebug",
                "HomeFragment.discoveryRedDot观察者：pair=" + pair
                        + "，showNumber=" + showNumber
                        + "，showDot=" + showDot
                        + "，当前底部Tab=" + currentTabId);
        mHomeTabAdapter.setTabBadgeCount("discovery", showNumber ? 1 : 0, showDot);
        //如果当前用户就在发现Tab，则自动清除普通红点
        if (TextUtils.equals(currentTabId, "discovery") && showDot) {
            Logger.debug("RedDotDebug", "HomeFragment.discoveryRedDot观察者：当前就在发现Tab，自动清除底部发现普通红点");
            clearDiscoveryRedDot();
        }
        // The common-dot exposure is logged only when the dot shows off the discovery tab and no
        // strategy button is showing on discovery.
        if (showDot && !TextUtils.equals(currentTabId, "discovery") && !TabStrategyDisplayHelper.isTabButtonVisible(mHomeTabAdapter, "discovery")) {
            String pageId = PageLogUtil.getPageId(mHomeTabAdapter.getGLFragment());
            Logger.debug("RedDotDebug", "HomeFragment.discoveryRedDot观察者：上报普通红点曝光，pageId=" + pageId);
            TabStrategyLogger.logCommonRedDotExposure(pageId);
        }
        if (showNumber) {
            Logger.debug("RedDotDebug", "HomeFragment.discoveryRedDot观察者：标记视频Tab数字红点已展示");
            DiscoverVideoConfigHelper.INSTANCE.markShowVideoTabRedDot();
        }
    }

    private void onMineTabIconState(@Nullable MineTabIconState state) {
        if (mHomeTabAdapter != null) {
            // A null state clears the icon URL.
            mHomeTabAdapter.setMineTabIconUrl(state == null ? null : state.getIcon());
        }
    }

    private void onHomeTabVersionUpdated(String s, Boolean versionChanged) {
        mHomeTabViewModel.loadHomeTabs();
        getDefaultViewModel().getHomeRepo().updateSetting("CHECK_HOME_TAB_APP_VERSION", s);
    }

    private void onHomeTabVersionSetting(String s) {
        String version = InstallUtil.getVersionName(AppContextHolder.getContext());
        if (!TextUtils.equals(version, s)) {
        }
    }

    private void onRoleCardRedDot(Boolean show) {
        // Each observer writes its own slot: role card 0, mkey 5, YiWanTuan 12, new self page 14,
        // mkey activated 6, self entrance 13. A null value counts as false everywhere except slot
        // 14.
        setFlag(0, show != null && show);
    }

    private void onMKeyRedDot(Boolean show) {
        setFlag(5, show != null && show);
    }

    private void onYiWanTuanRedDot(Boolean show) {
        setFlag(12, show != null && show);
    }

    private void onNewSelfFragmentRedDot(Boolean show) {
        setFlag(14, show);
    }

    private void onMKeyActivatedRedDot(Boolean show) {
        setFlag(6, show != null && show);
    }

    private void onSelfEntranceRedDot(Boolean show) {
        setFlag(13, show != null && show);
    }

    private void onWindowEnvironmentChanged(WindowEnvState windowEnvState) {
        if (windowEnvState != null) {
            // The larger bottom inset wins. For example, a system bar of 48 and a cutout of 0
            // gives 48.
            mTabLayout.setBottomInset(Math.max(windowEnvState.getSystemBarInsets().getBottom(), windowEnvState.getCutoutInsets().getBottom()));
        }
    }

    private boolean onFloatingTabPreDraw() {
        return !updateFloatingTabBounds();
    }

    // Returns true only when the frame should be skipped, either because a layout is pending or
    // because the floating bounds changed. It returns false when there is nothing to do, for
    // example while the pane is animating or the container is not shown.
    private boolean updateFloatingTabBounds() {
        if (mTabLayout == null || !(mTabLayout.getParent() instanceof View)) {
            return false;
        }
        // The container is the grandparent of the tab layout, one level above the blur layer.
        View container = (ViewGroup) ((View) mTabLayout.getParent()).getParent();
        if (!container.isShown()) {
            return false;
        }
        GLFragment currentFragment = mHomeTabAdapter == null ? null : mHomeTabAdapter.getGLFragment();
        boolean isMessageTab = currentFragment != null && AppServiceLocator.imSdk().isHomeFragment(currentFragment);
        View view = getView();
        boolean isPaneLayout = view instanceof GLAdaptivePaneLayout;
        if (isPaneLayout && ((GLAdaptivePaneLayout) view).isPaneAnimating()) {
            return false;
        }
        // Evaluated as (view non-null and layout requested) or container layout requested. Any
        // pending layout skips the frame so bounds are measured after it.
        if (view != null && view.isLayoutRequested() || container.isLayoutRequested()) {
            return true;
        }
        // 消息Tab处于分栏布局时显示分隔线
        boolean showDivider = false;
        if (isMessageTab && isPaneLayout) {
            GLPaneLayoutModel paneLayout = ((GLAdaptivePaneLayout) view).getPaneLayout();
            // The divider shows only in the COLUMNS and FOLD_COLUMNS modes. Every other mode, or a
            // null layout, hides it as INVISIBLE.
            showDivider = paneLayout != null && (paneLayout.getMode() == GLPaneLayoutModel.Mode.COLUMNS
                    || paneLayout.getMode() == GLPaneLayoutModel.Mode.FOLD_COLUMNS);
        }
        int dividerVisibility = showDivider ? View.VISIBLE : View.INVISIBLE;
        if (mMessagePaneDivider != null && mMessagePaneDivider.getVisibility() != dividerVisibility) {
            mMessagePaneDivider.setVisibility(dividerVisibility);
        }
        // A zero width means the container has not been measured, so the bounds are left alone.
        if (container.getWidth() == 0) {
            return false;
        }
        // The container width and the divider state are passed on, and the adapter-side container
        // reports whether its bounds changed.
        boolean changed = mTabLayout.updateFloatingBounds(container.getWidth(), 0, 0, true, isMessageTab, showDivider);
        return changed;
    }

    private void subscribeToViewModel() {
        // All observers here use the view lifecycle, so they stop with the view.
        discoveryFragmentViewModel.getDiscoveryRedDot()
                .observe(getViewLifecycleOwner(), this::onDiscoveryRedDotPair);
        mHomeTabViewModel.observeMineTabIcon(getViewLifecycleOwner(), this::onMineTabIconState);
        subscribeLostUserReachCard();
    }

    private void subscribeLostUserReachCard() {
        // 监听广告完成状态
        WelcomeAdViewModel welcomeAdViewModel = getSharedViewModel(WelcomeAdViewModel.class);
        if (welcomeAdViewModel != null) {
            welcomeAdViewModel.getShowAdDone().observe(getViewLifecycleOwner(), this::onAdDoneChanged);
        }

        // 监听红点检查完成状态
        IGameTabRedDotHelper gameTabController = AppServiceLocator.compfeedGameSdk.getGameTabRedDotHelper(getActivity());
        if (gameTabController != null) {
            gameTabController.getRedDotCheckComplete().observe(getViewLifecycleOwner(), this::onRedDotCheckChanged);
        }

        // 监听 GameTabService 抛出的 LostUserReachCardVBean 数据
        AppServiceLocator.compfeedGameSdk.getLostUserReachHelper().getCardData().observe(getViewLifecycleOwner(), this::onPendingCardChanged);
    }

    private void checkMKeyOnResume() {
        MKeyHelper.onHomeResume(getActivity());
    }

    /**
     * 检查个人中心红点
     */
    private void checkMineRedDot() {
        // checking stays true from resetFlags until every slot holds a value. While it is true,
        // new checks are skipped so results from one round are not mixed with another.
        if (checking) {
            return;
        }
        resetFlags();
        //未登录不查询头像卡框角标、Mkey积分点亮红点
        if (!isAuth) {
            setFlag(0, false);
            setFlag(5, false);
        } else {
            //是否用卡框
            getDefaultViewModel().getHomeRepo().getRoleCardRedDotIsVisible().observe(this, this::onRoleCardRedDot);
            //mkey
            getDefaultViewModel().getHomeRepo().getMKeyRedDotIsVisible().observe(this, this::onMKeyRedDot);
            getDefaultViewModel().getHomeRepo().getYiWanTuanRedDotIsVisible().observe(this, this::onYiWanTuanRedDot);
        }
        // 新版个人页红点：未点击过 + 内测用户 + 开启 Web 容器
        boolean showNewVersionRedDot = GlSharePreferencesUtil.getBoolean(getActivity(), "NEW_VERSION_TAB_RED_DOT" + RepoHelper.getUid(), true)
                && AppServiceLocator.serviceBaseSdk.netEaseVipBetaHelper().isNetEaseVipBetaUser()
                && AppServiceLocator.serviceBaseSdk.netEaseVipBetaHelper().isShowWebContainer();
        // The value is posted and then observed, so onNewSelfFragmentRedDot writes slot 14 once
        // the post is delivered.
        getDefaultViewModel().getHomeRepo().getNewSelfFragmentUiRedDot().postValue(showNewVersionRedDot);
        getDefaultViewModel().getHomeRepo().getNewSelfFragmentUiRedDot().observe(this, this::onNewSelfFragmentRedDot);
        // Slot 4 is loaded off the main thread and set on the main thread. On error the slot stays
        // null, so this round never reaches the point where the badge is applied.
        RxObservables.fromCallable(HomeFragment::loadNewSelfRedDotInit).compose(RxSchedulers.ioToMain()).subscribeWith(new io.reactivex.observers.DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                setFlag(4, aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
        // Mkey激活状态
        getDefaultViewModel().getHomeRepo().getMKeyActivatedRedDotIsVisible().observe(this, this::onMKeyActivatedRedDot);
        getDefaultViewModel().getHomeRepo().getSelfFragmentEntranceRedDotIsVisible().observe(this, this::onSelfEntranceRedDot);
    }

    private static Boolean loadNewSelfRedDotInit() {
        return AppServiceLocator.serviceUpdateSdk.checkShowRedDotAfterClick("new_click_build_myself");
    }

    //重置个人Tab红点检查状态，null 表示结果未返回
    public void resetFlags() {
        // Slots 4 and 6 start as null because the badge waits for their async results. All other
        // slots start false.
        checking = true;
        flags[0] = false;
        flags[1] = false;
        flags[2] = false;
        flags[3] = false;
        flags[4] = null;
        flags[5] = false;
        flags[6] = null;
        flags[7] = false;
        flags[8] = false;
        flags[9] = false;
        flags[10] = false;
        flags[11] = false;
        flags[12] = false;
        flags[13] = false;
        flags[14] = false;
    }

    public void setFlag(int i, boolean b) {
        // Out-of-range indexes are ignored. needShow is true if any slot is true. needHide is true
        // only when no slot is null, which means all results have arrived. For example, if slot 4
        // is still null, setFlag(0, true) updates the slot but leaves the badge alone.
        if (i < 0 || i >= flags.length) {
            return;
        }
        flags[i] = b;
        boolean needShow = false;
        boolean needHide = true;
        for (Boolean f : flags) {
            needShow = needShow || (f != null && f);
            needHide = needHide && f != null;
        }
        checking = !needHide;
        if (needHide && null != mHomeTabAdapter) {
            mHomeTabAdapter.setTabBadgeCount("mine", 0, needShow);
        }
    }

    private void syncFeedToThird(Triple<FeedEntity, FeedDraftEntity,Pair<ArrayList<String>,Boolean>> data) {
        // A sync runs only when the feed, the draft and a platform list are all present. The video
        // check stays on only when it was requested and the draft is not an online video.
        if (data.getFirst() != null && data.getSecond() != null && data.getThird() != null && data.getThird().getFirst() != null) {
            boolean needTest = data.getThird().getSecond();
            if (needTest) {
                needTest = !data.getSecond().isOnlineVideo();
            }
            AppServiceLocator.compFeedSdk.startSyncFeedToThird(getActivity(), data.getFirst(),
                    data.getSecond(), data.getThird().getFirst(), "source_post_finish",
                    needTest, null);
        }
    }

    private boolean checking;
    // Fifteen slots, indexed 0 to 14; see resetFlags for their initial values.
    private final Boolean[] flags = new Boolean[15];

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeNavTabImmerseEvent event) {
        if (event == null) {
            return;
        }

        // Entering immerse mode hides the game download tip. The bar animates only when the
        // fragment is visible and the event asks for animation.
        if (event.isImmerse()) {
            hideBubbleViewInImmerseMode();
        }
        mTabLayout.setImmerse(event.isImmerse(), isFragmentVisible && event.getWithAnim());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabBarAlphaEvent event) {
        if (event == null || mTabLayout == null) {
            return;
        }
        // Alpha is clamped to the range 0 to 1, so 1.3 becomes 1 and -0.2 becomes 0. The blur
        // alpha is clamped the same way, and only when it is given.
        float homeTabAlpha = Math.max(0f, Math.min(1f, event.getAlpha()));
        boolean enableTabTouch = homeTabAlpha > HOME_NAV_TAB_TOUCH_ENABLE_ALPHA;
        mTabLayout.setTabAlpha(homeTabAlpha);
        Float blurAlpha = event.getBlurAlpha();
        if (blurAlpha != null) {
            float homeTabBlurAlpha = Math.max(0f, Math.min(1f, blurAlpha));
            mTabLayout.setBlurAlpha(homeTabBlurAlpha);
        }
        mTabLayout.setEnabled(enableTabTouch);
        mTabLayout.setClickable(enableTabTouch);
        mTabLayout.setTouchEnabled(enableTabTouch);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostFeedSyncEvent event) {
        // Only creator-center drafts with offsite platform types and a successful result carrying
        // a FeedEntity start a sync. The platform list is copied into a new ArrayList.
        if (event != null && event.getDraft() != null && event.getDraft().hasCreatorCenterAttr()) {
            List resultData = event.getDraft().extraData != null ? event.getDraft().extraData.getOffsitePlatformTypes() : null;
            if (event.getResult() != null && event.getResult().isSuccess() && event.getResult().getSpecific() != null && resultData != null && resultData.size() > 0) {
                FeedEntity updateData = (FeedEntity) event.getResult().getSpecific();
                syncThirdFeedTask.setData(new Triple<>(updateData, event.getDraft(), new Pair<>(new ArrayList<>(resultData),event.getNeedCheckVideo())));
                if (GLActivityManager.getInstance().isAppOnForeground()) {
                    syncThirdFeedTask.run();
                } else {
                    enqueueVisibleTask(syncThirdFeedTask);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostSyncEvent event) {
        // PostSyncEvent is converted into a PostFeedSyncEvent with the video check off.
        onEvent(new PostFeedSyncEvent(event.getResult(), event.getDraft(), false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MilestoneRewardViewCompleteEvent event) {
        Logger.debug("RedDotDebug", "HomeFragment.MilestoneRewardViewCompleteEvent：isShow=" + event.isShow());
        // When the milestone bubble did not show, the discovery dot is rechecked. While it is
        // showing, the plain discovery dot is hidden.
        if (!event.isShow()) {
            Logger.debug("RedDotDebug", "HomeFragment.MilestoneRewardViewCompleteEvent：气泡未展示，重新检查发现红点");
            discoveryFragmentViewModel.checkRedDot();
        } else {
            if (mHomeTabAdapter != null) {
                Logger.debug("RedDotDebug", "HomeFragment.MilestoneRewardViewCompleteEvent：气泡展示中，隐藏底部发现普通红点 UI");
                mHomeTabAdapter.setTabBadgeCount("discovery", 0, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MineTabTipsEvent event) {
        if (event != null && mHomeTabAdapter != null) {
            View view = getView();
            if (view != null) {
                // An empty image URL selects the text tip, and otherwise the image tip is used.
                // Each one may refuse through canShow, based on the tab count and the mine index.
                // The bubble text is recorded only when a tip is set.
                if (event.getImgUrl() == null || event.getImgUrl().isEmpty()) {
                    HomeTabTipsView tipsView = view.findViewById(R.id.view_mine_tip);
                    if (!tipsView.canShow(getHomeTabCount(), mHomeTabAdapter.indexOfHomeTab("mine")))
                        return;
                    tipsView.setTips(event.getTips());
                    tipsView.setOnBubbleDismissListener(this::clearMineTabBubbleTextOnDismiss);
                } else {
                    HomeTabImageTipsView tipsView = view.findViewById(R.id.view_mine_image_tip);
                    if (!tipsView.canShow(getHomeTabCount(), mHomeTabAdapter.indexOfHomeTab("mine")))
                        return;
                    tipsView.setTips(event.getTips(), event.getImgUrl(), -1);
                    tipsView.setOnBubbleDismissListener(this::clearMineTabBubbleTextOnImageDismiss);
                }
                mineTabBubbleText = event.getTips();
            }
        }
    }

    // This is the text of the mine bubble currently showing. Dismissal and hideMineTabTips set it
    // back to an empty string.
    public String mineTabBubbleText = "";

    private void clearMineTabBubbleTextOnDismiss() {
        mineTabBubbleText = "";
    }

    private void clearMineTabBubbleTextOnImageDismiss() {
        mineTabBubbleText = "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenChannelPickEvent event) {
        // The chatroom-pick check runs 300 ms after the event, through mHandler.
        mHandler.postDelayed(this::checkChatroomPick, 300);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollToTopEvent event) {
        if (mHomeTabAdapter != null) {
            // Goes to the first page by position, whatever tab id is there.
            mHomeViewPager.setCurrentItem(0);
        }
    }

    // Skipped in minor mode.
    private void checkChatroomPick() {
        // Runs only on the channel tab outside minor mode. Logged-out users get the picker every
        // time, while logged-in users get it once, controlled by the static autoShown flag.
        if (TextUtils.equals(mHomeTabAdapter.getCurrentHomeTab().getId(), "channel")) {
            if (!MinorHelper.isMinorMode()) {
                if (!RepoHelper.isLogined()) {
                    ChatroomPickActivity.start(getContext());
                } else {
                    // 只弹一次
                    if (!ChatroomPickActivity.autoShown) {
                        ChatroomPickActivity.autoShown = true;
                        ChatroomPickActivity.start(getContext());
                    }
                }
            }
        }
    }

    public static HomeFragment newInstance(String tab) {
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        // An empty or null tab is not stored, so parseIntent reads an empty string.
        if (!TextUtils.isEmpty(tab)) {
            bundle.putString(EXTRA_DEFAULT_TAB, tab);
        }
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    public void switchAIPagerTab(@Nullable AIEntryParams params) {
        dispatchPendingAiParams(params);
    }

    @Override
    public List<View> viewsForClearScreenMode() {
        List<View> views = new ArrayList<>(1);
        if (getView() == null) {
            return views;
        }
        // Only the tab layer is handed over for clear-screen mode, and the list is empty when
        // there is no view.
        View tabLayer = getView().findViewById(R.id.home_tab_layer);
        if (tabLayer != null) {
            views.add(tabLayer);
        }
        return views;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelGuideBubbleEvent event) {
        try {
            if (event == null) {
                return;
            }
            if (event.getType() == ChannelGuideBubbleEvent.GuideBubbleType.NONE) {
                return;
            }
            if (event.getType() == ChannelGuideBubbleEvent.GuideBubbleType.AIT_ME) {
                ComponentViewManager.INSTANCE.callComponentView(this, ChannelAitMeTipView.class);
            }else if (event.getType() == ChannelGuideBubbleEvent.GuideBubbleType.UPDATE_GIFT) {
                ComponentViewManager.INSTANCE.callComponentView(this, ChannelUpdateGiftTipView.class);
            }
        } finally {
            // 处理完毕后清除粘性事件，防止重复触发
            EventBusHelper.removeSticky(ChannelGuideBubbleEvent.class);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(GameActionInfo event) {
        GameInfoEntity info = event.getGameInfo();
        if (info != null) {
            AbsAlertView view = null;
            if (event.getType() == 0) {
                view = new GameDownloadAlertView(ContextProvider.getGlobalContext());
            }else if (event.getType() == 1) {
                view = new GameInstallAlertView(ContextProvider.getGlobalContext());
            }
            if (view != null) {
                view.initView();
                view.bindData(info);
                if (FloatWindowPermissionChecker.checkFloatWindowPermission()) {
                    FloatVoiceAlertManager.addAlertView(view);
                } else {
                    NoFloatVoiceAlertManager.addAlertView(view);
                }
            }
        }
        EventBusHelper.removeSticky(GameActionInfo.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedTabRefreshEvent event) {
        if (event != null && mHomeTabAdapter != null) {
            // Passes the icon from the event on to the adapter.
            mHomeTabAdapter.setTabIcon(event.getTabIcon());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppConfigUpdateEvent event) {
        // A config update reapplies tab styles and logs the discovery name exposure (true).
        updateTabFromConfig();
        updateComicTab2Name(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabCheckoutEvent event) {
        if (mHomeTabAdapter != null) {
            // The checkout tab is set first, and then the bar is shown or hidden as the event
            // requests.
            mHomeTabAdapter.setCheckoutTab(event.getTabId());
            if (event.isShowTabBar()) {
                mHomeTabAdapter.showTabBar();
            } else {
                mHomeTabAdapter.hideTabBar();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabStyleEvent event) {
        if (mHomeTabAdapter != null) {
            mHomeTabAdapter.applyTabStyle(event.getTabId(), event.getTitle(), event.getStyle());
        }
    }

    private void updateTabFromConfig() {
        if(mHomeTabAdapter != null && getView() != null){
            // The config list is read on the io scheduler and each active matching entry becomes a
            // pair. The pairs are merged and applied on the main thread, each one only if the view
            // still exists.
            addDispose(RxObservables.fromCallable(HomeFragment::loadTabConfigEntity).flatMap(list -> collectTabConfigPairs(list)).compose(RxSchedulers.ioToMain())
                    .subscribe(pair -> applyTabConfigOnUi(this, (Pair) pair), throwable -> ((Throwable) throwable).printStackTrace()));
        }
    }

    private void updateComicTab2Name(boolean resetIcon) {
        if (mHomeTabAdapter != null && getView() != null) {
            // The same name is applied to states 0, 1 and 2 with zero values, and the exposure is
            // logged only when resetIcon is set and a discovery tab exists.
            String name = getString(R.string.home_tab_capsule_video_title);
            Map<Integer, HomeTabStateParam> icons = new HashMap();
            int[] states = {0, 1, 2};

            for (int state : states) {
                HomeTabStateParam badge = new HomeTabStateParam(name, 0, 0, 0f);
                icons.put(state, badge);
            }

            this.mHomeTabAdapter.updateTabImages("discovery", icons, false);
            if (resetIcon && isHasHomeTab("discovery")) {
                String pageid = PageLogUtil.getPageId(mHomeTabAdapter.getGLFragment());
                FeedLogger2.logTabNameExposure(pageid, name);
            }
        }

    }

    private static List loadTabConfigEntity() {
        AppConfigEntity config =
                AppServiceLocator.configSdk().configManager().getConfigEntity(AppContextHolder.getContext(), 197);
        // A missing config gives an empty list, which makes the merge complete with no pairs.
        return config == null ? Collections.emptyList() : config.getItemList();
    }

    private static ObservableSource collectTabConfigPairs(List tabConfigs) {
        List observables = new ArrayList<>();
        ListUtil.forEach(tabConfigs, (config) -> collectTabConfigEntity(observables, (AppConfigEntity) config));
        // Merged pairs arrive in the order their callables finish, not in list order.
        return Observable.merge(observables);
    }

    private static void collectTabConfigEntity(List observables, AppConfigEntity config) {
        long currentTime = System.currentTimeMillis();
        // The active window includes the start and excludes the end. For example, with start 100
        // and end 200, time 100 is active and 200 is not.
        if (config.startTime <= currentTime && config.endTime > currentTime) {
            String name = config.name;
            // Names are matched exactly. The two final cases both map to the channel tab, and
            // unmatched names are skipped.
            switch (name) {
                case "\u6211":
                    observables.add(RxObservables.fromCallable(() -> buildMineTab(config)));
                    break;
                case "\u5708\u5b50":
                    observables.add(RxObservables.fromCallable(() -> buildSquareTab(config)));
                    break;
                case "\u6e38\u620f":
                    observables.add(RxObservables.fromCallable(() -> buildGameTab(config)));
                    break;
                case "\u804a\u5929":
                case "\u9891\u9053":
                    observables.add(RxObservables.fromCallable(() -> buildChannelTab(config)));
                    break;
                default:
                    break;
            }
        }
    }

    private static Pair buildSquareTab(AppConfigEntity config) {
        return HomeTabHelper.buildTabStyle("square", config);
    }

    private static Pair buildGameTab(AppConfigEntity config) {
        return HomeTabHelper.buildTabStyle("game", config);
    }

    private static Pair buildChannelTab(AppConfigEntity config) {
        return HomeTabHelper.buildTabStyle("channel", config);
    }

    private static Pair buildMineTab(AppConfigEntity config) {
        return HomeTabHelper.buildTabStyle("mine", config);
    }

    private static void applyTabConfigOnUi(HomeFragment owner, Pair config) {
        // Pairs that arrive after the view is destroyed are dropped.
        if (owner.getView() != null) {
            owner.applyTabConfigPair(config);
        }

    }

    private void applyTabConfigPair(Pair config) {
        mHomeTabAdapter.updateTabImages((String)config.getFirst(), (Map)config.getSecond(), false);
    }

    /**
     * 触发 Tab 策略拉取
     */
    private void loadTabStrategy() {
        if (mHomeTabViewModel != null) {
            mHomeTabViewModel.loadTabStrategy();
        }
    }
}
