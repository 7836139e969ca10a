/*
 * Drives the community feed screen: a title bar with search, QR scan, game-download status, an ad
 * icon with a timed text bubble and a post button, placed above a pager whose single page is a
 * circle container fragment. Input arrives from event-bus subscriptions (registered in
 * onCreateView, unregistered in onDetach) and from observers on a shared view model. Two CPS
 * banners share one slot: the circle banner bound by bindCircleCpsView and a per-tab match banner
 * driven by onMatchTabChanged. refreshMatchCpsView and shouldSuppressMatchTab decide which banner
 * shows. Shared flags and counted-id sets make each config's exposure count once until
 * resetMatchState clears them.
 */
package com.netease.gl.compfeed.feed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.netease.gl.compfeed.post.ai.AiTaskInfo;
import com.netease.gl.compfeed.post.ai.AiTaskStateWrap;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.netease.gl.glbase.log.page.param.Param;

import com.netease.gl.compfeed.circle.log.param.FeedFragmentPageParam;

import tracking.ViewClickTracker;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.fragment.CircleContainerFragment;
import com.netease.gl.compfeed.circle.helper.CircleTabController;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleTabParams;
import com.netease.gl.compfeed.circle.interfaces.TopRefreshHost;
import com.netease.gl.compfeed.circle.log.OperationAdLogHelper;
import com.netease.gl.compfeed.circle.view.GlDialogQueueHelper;
import com.netease.gl.compfeed.circle.view.QueueParams;
import com.netease.gl.compfeed.circle2025.fragment.CircleRedBookModeFragment;
import com.netease.gl.compfeed.circle2025.fragment.CircleRedBookModeV2Fragment;
import com.netease.gl.compfeed.circle2025.fragment.CircleTabFragmentV3;
import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentFeedBinding;
import com.netease.gl.compfeed.discovery.fragment.ComicTabFragment;
import com.netease.gl.compfeed.discovery.helper.GameDiscoveryTipsAnimationHelper;
import com.netease.gl.compfeed.feed.event.BackRefreshPolicy;
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper;
import com.netease.gl.compfeed.feed.log.FeedLogUtils;
import com.netease.gl.compfeed.feed.log.loggers.FeedAdLogger;
import com.netease.gl.compfeed.feed.log.loggers.FeedLogger2;
import com.netease.gl.compfeed.feed.post.FeedDraftMapper;
import com.netease.gl.compfeed.feed.post.PostEntranceInfo;
import com.netease.gl.compfeed.feed.post.util.AiPostHelper;
import com.netease.gl.compfeed.feed.post.util.MultiAiImageTaskManager;
import com.netease.gl.compfeed.feed.post.util.PostEntranceUtils;
import com.netease.gl.compfeed.feed.post.view.PostEntranceViewWrapper;
import com.netease.gl.compfeed.feed.viewmodel.FeedFragmentViewModel;
import com.netease.gl.compfeed.feed.viewmodel.StartAlertData;
import com.netease.gl.compfeed.home.helper.RecommendAvatarHelper;
import com.netease.gl.compfeed.post.ai.AiTaskScene;
import com.netease.gl.compfeed.post.event.FeedDraftEvent;
import com.netease.gl.compfeed.search.activity.SearchFeedAndUserActivity;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.log.page.core.PageInfo;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.libmediabase.imageloader.ImageLoader;
import com.netease.gl.libmediabase.nos.NosURLStrategy;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.event.GodLikeRefreshEvent;
import com.netease.gl.service.base.event.LoginFinishWhenInvalidEvent;
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent;
import com.netease.gl.service.base.helper.CommonCircleConfigHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.DarkModeExtKt;
import com.netease.gl.service.base.util.OrderEventHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.model.ai.AiImageTemplate;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.serviceuser.proto.model.TemplateUserIconEntity;
import com.netease.ps.widget.NoShiveringClick;

import app.download.AutoDownloadEvent;

import io.reactivex.functions.Consumer;

import events.BackRefreshEvent;
import circleevent.ConfigLoadedEvent;
import events.CpsConfigEvent;
import circleevent.FeedModeEvent;
import events.FeedRefreshEvent;
import circleevent.PendingPublishEvent;
import squareevent.SquareChangedEvent;

import com.netease.gl.servicegamecenter.cps.IGameDownloadManagerViewModel;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.xcrash.Util;

import com.netease.gl.compfeed.component.FeedRouter;

import notice.AiTemplateTaskEvent;
import notice.ToastEvent;

import notification.NotificationListEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import postevents.AiTemplateResultEvent;
import postevents.FeedPostErrorEvent;

import api.ApiResult;

import com.netease.gl.compfeed.circle.event.StatusBarTextColorEvent;
import event.RefreshEvent;
import tabevents.TabChangeEvent;
import squareevent.TabIndexEvent;

import tabswitch.TabSwitchEvent;

import tabupdate.TabUpdateEvent;

public class FeedFragment extends GLFragment {
    private final static String TAG = "FeedFragment";

    private final static int CHECK_CD = 60 * 1000;

    /**
     * Obtained in initViewModel, which runs from onViewCreated. It is null before that, so
     * updatePostEntranceWidth, canShowStartAlert and the ad methods rely on onViewCreated having
     * run first.
     */
    private FeedFragmentViewModel mFeedFragmentViewModel;
    /**
     * Stored in onAttach. Used for dp conversions, drawables and starting activities.
     */
    Context mContext;
    /**
     * Inflated in onCreateView and never cleared. Some methods check it for null, while others
     * dereference it directly.
     */
    private FragmentFeedBinding binding;

    public static final int INDEX_CIRCLE = 0;
    public static final int INDEX_FOLLOWS = 1;

    private PostEntranceViewWrapper mPostEntranceViewWrapper;

    /**
     * Supplies the two update-state sources that refreshGameDownloadStatus chooses between.
     */
    private IGameDownloadManagerViewModel mGameDownloadManagerViewModel;

    private TabPagerAdapter viewPagerAdapter;

    /**
     * Static download icon chosen by the last StatusBarTextColorEvent. It is restored whenever the
     * download animation is not running.
     */
    private int mCurrentDownloadStatusResId;
    /**
     * True while the download animation shows, so a later style change can restart it in the
     * matching colour.
     */
    private boolean mCurrentStatusDownloading;
    /**
     * Current square id, changed only by SquareChangedEvent. It keys every CPS lookup and cache
     * removal.
     */
    private String mSquareId;
    /**
     * Overwritten only when a SquareChangedEvent carries a non-empty circle name.
     */
    private String mSquareName;

    /**
     * The in-flight post-entrance load. It is disposed before a new load starts and in
     * onDestroyView, so at most one result reaches checkAndOpenPost.
     */
    private Disposable postDisposable;
    /**
     * Pending delayed avatar update. It is disposed at the start of every loadDataWithAuth so a
     * stale schedule cannot fire after re-authentication.
     */
    private Disposable updateAvatarDp;

    /**
     * Match tab the match banner tracks. Null means no match tab; in that case
     * shouldSuppressMatchTab returns false unless a slot is pending.
     */
    private String currentMatchTabId = null;

    /**
     * Selects dark or light icons and the status-bar mode applied when the fragment becomes
     * visible.
     */
    private boolean isTabLayoutLightBg;
    /**
     * Wall-clock start of the current ad-icon exposure in ms. A value of 0 means no start was
     * recorded, so no end or duration is logged.
     */
    private long mAdExposureStartTime;
    private ObjectAnimator toolbarTransAnim;
    /**
     * Created lazily in updateNewTipState and reused for every later start and stop.
     */
    private ObjectAnimator adIconAnimator;

    /**
     * Set by setMatchCpsPending. While it is true, refreshMatchCpsView hides the match banner,
     * shouldSuppressMatchTab returns true and bindCircleCpsView returns early. Only
     * onMatchTabChanged and the reset paths clear it.
     */
    private boolean matchCpsSlotPending = false;
    /**
     * True once the match banner has been bound for the current tab and warp, so repeated
     * onMatchTabChanged calls do not bind it again.
     */
    private boolean matchCpsEntryReported = false;
    /**
     * Last show decision made by onMatchTabChanged. refreshMatchCpsView reads it and never
     * recomputes it.
     */
    private boolean matchCpsShowable = false;
    /**
     * Together with lastBoundCircleCpsWarp, records which warp object the circle banner currently
     * holds. The comparison is by reference.
     */
    private boolean hasBoundCircleCps = false;
    private CircleFeedCpsHelper.CpsConfigWarp lastBoundCircleCpsWarp = null;
    /**
     * Circle config ids whose exposure was already counted. Only resetMatchState clears it, so
     * destroying the view does not allow a recount.
     */
    private final Set<String> countedCircleCpsConfigIds = new HashSet<>();
    /**
     * Match-banner counterpart of countedCircleCpsConfigIds. getCountedMatchCpsConfigIds hands out
     * a copy of it.
     */
    private final Set<String> countedMatchCpsConfigIds = new HashSet<>();
    /**
     * Compared by reference in onMatchTabChanged, so a new warp object with the same config id
     * still counts as changed.
     */
    private CircleFeedCpsHelper.CpsConfigWarp lastMatchCpsWarp = null;

    /**
     * Set through setTabFlags. bindCircleCpsView skips binding when red-book mode already has its
     * own CPS.
     */
    private boolean isRedBookMode = false;
    private boolean hasRedBookCps = false;

    /**
     * When true, bindCircleCpsView never binds the circle banner.
     */
    private boolean isComicTabFragment = false;

    /**
     * -1 before any StatusBarTextColorEvent, then 1 for light and 0 for dark. Because it starts at -1, the
     * first event always applies.
     */
    private int mStatusBarFlag = -1;

    /**
     * Starts expanded. setPostBtnExpand ignores calls that repeat the current value, so an
     * animation never restarts for the same state.
     */
    private boolean postBtnExpand = true;

    private boolean useNewFeedPostTip = false;

    /**
     * Makes anchorCommunityTab scroll only once for a run of consecutive status-10 draft events.
     * Any other status re-arms it.
     */
    private boolean doCheckAndAnchorCommunityTab = false;

    /**
     * Pager pages. Each entry maps an index to a title resource and a fragment class, which
     * TabPagerAdapter instantiates reflectively. Game is the only entry, so the adapter reports
     * one page.
     */
    enum Tab {

        Game(0, R.string.tab_game, CircleContainerFragment.class);

        public final int index;
        private final int title;
        private final Class<?> fragmentClass;

        Tab(int index, int title, Class<?> fragmentClass) {
            this.index = index;
            this.title = title;
            this.fragmentClass = fragmentClass;
        }

        /**
         * Linear search by index. It returns null for an unknown index, and callers fall back to a
         * blank fragment or the default title.
         */
        public static Tab getTab(int index) {
            for (int i = 0; i < Tab.values().length; i++) {
                if (Tab.values()[i].getIndex() == index) {
                    return Tab.values()[i];
                }
            }
            return null;
        }

        public Class<?> getFragmentClass() {
            return fragmentClass;
        }

        public int getIndex() {
            return index;
        }

        public int getTitle() {
            return title;
        }
    }

    /**
     * Uses the plain constructor; no argument bundle is attached.
     */
    public static FeedFragment newInstance2() {
        return new FeedFragment();
    }

    public interface FeedFragmentCallback {

    }

    /** A start alert is shown only while its request is still valid. */
    private boolean canShowStartAlert(final StartAlertData a) {
        return mFeedFragmentViewModel.isStartAlertValid(a.getRequest());
    }

    /**
     * Does nothing for a null or invalid request, or while a routed dialog is already showing.
     * Otherwise it gives the page, the ad and the square to GlDialogQueueHelper, which queues the
     * ad dialog instead of showing it directly.
     */
    private void showStartAlert(final StartAlertData a) {
        if (a == null || !canShowStartAlert(a) || FeedRouter.router.isHigherPriorityDialogShow())
            return;
        QueueParams params = new QueueParams(getActivity());
        params.bindLifecycle(this);
        params.put(Util.d(""), PageLogUtil.getPageId(this));
        params.put(Util.d(""), a.getAdData());
        params.put(Util.d(""), a.getRequest().getSquareId());
        GlDialogQueueHelper.INSTANCE.offerAdDialog(this, params);
    }

    /**
     * One-shot read of unread notifications. The observer removes itself on the first change, even
     * when the list is null or empty, so each call posts at most one NotificationListEvent.
     */
    public void observeNotifications() {
        LiveData<List<GLNotificationEntity>> liveData = FeedRouter.router.checkUnReadRoleMsg(this);
        if (liveData == null)
            return;
        liveData.observe(this, new Observer<List<GLNotificationEntity>>() {
            @Override
            public void onChanged(List<GLNotificationEntity> unReadNotificationEntities) {
                if (unReadNotificationEntities != null && unReadNotificationEntities.size() > 0) {
                    EventBusHelper.post(new NotificationListEvent(unReadNotificationEntities));
                }
                liveData.removeObserver(this);
            }
        });
    }

    /**
     * Stores the flags that bindCircleCpsView checks, forwards them to the circle banner, then
     * re-evaluates the match banner's visibility.
     */
    public void updateCpsModes(boolean isRedBookMode, boolean hasRedBookCps, boolean isComicTabFragment, boolean isFriendTab) {
        setTabFlags(isRedBookMode, hasRedBookCps, isComicTabFragment);
        binding.cpsView.setRedBookState(isRedBookMode, hasRedBookCps, isComicTabFragment, true);
        refreshMatchCpsView();
    }

    /**
     * The circle host's form of updateCpsModes: it has no friend tab, so isFriendTab is false.
     */
    public void tryUpdateCpsVisibility(boolean isRedBookMode, boolean hasRedBookCps, boolean isComicTabFragment) {
        updateCpsModes(isRedBookMode, hasRedBookCps, isComicTabFragment, false);
    }

    public void setCpsWidthAdjust(boolean playingDetail) {
        layoutCpsView(playingDetail, 0);
    }

    /**
     * Returns a copy, so callers cannot change which configs count as already exposed.
     */
    public Set<String> getCountedMatchCpsConfigIds() {
        return new HashSet<>(countedMatchCpsConfigIds);
    }

    /**
     * Chooses one of three banner layouts. Fullscreen detail with a known player width gives a
     * fixed width of player width plus insets, no max width and no margins. Detail without a width
     * matches the parent under a max of 359dp plus insets with 16dp visual margins. Otherwise the
     * width and constraints are UNSET. Example: insets lm = rm = 12px at density 3 in the second
     * case give maxWidth 1077 + 24 = 1101px and margins max(0, 48 - 12) = 36px.
     */
    public void layoutCpsView(boolean playingDetail, int videoPlayerWidth) {
        ConstraintLayout.LayoutParams cpsLp = (ConstraintLayout.LayoutParams) binding.cpsLayout.getLayoutParams();

        View cpsPendant = binding.cpsView.findViewById(R.id.cps_layout_v3);
        ViewGroup.MarginLayoutParams cpsLlParams = (ViewGroup.MarginLayoutParams) cpsPendant.getLayoutParams();
        // lm and rm are the pendant's own margin plus padding on each side. They are added to
        // widths and subtracted from the 16dp margins so the visible content keeps the intended
        // gap.
        int lm = cpsLlParams.getMarginStart() + cpsPendant.getPaddingStart();
        int rm = cpsLlParams.getMarginEnd() + cpsPendant.getPaddingEnd();

        boolean fullWidth = playingDetail && videoPlayerWidth > 0;
        int maxWidth = (playingDetail && !fullWidth) ? DisplayUtil.dp2px(mContext, 359f) + lm + rm : 0;
        // A value of 0 here and for endToEnd is ConstraintLayout's parent id, so the detail
        // layouts pin both sides to the parent.
        int startToStart = fullWidth ? videoPlayerWidth + lm + rm : (playingDetail ? 0 : ConstraintLayout.LayoutParams.UNSET);
        int endToEnd = playingDetail ? 0 : ConstraintLayout.LayoutParams.UNSET;

        int lp_lm = (playingDetail && !fullWidth) ? Math.max(0, DisplayUtil.dp2px(mContext, 16f) - lm) : 0;
        int lp_rm = (playingDetail && !fullWidth) ? Math.max(0, DisplayUtil.dp2px(mContext, 16f) - rm) : 0;

        // Layout params are reassigned only when a value differs, so repeated calls with the same
        // state trigger no relayout.
        if (cpsLp.width != startToStart
                || cpsLp.matchConstraintMaxWidth != maxWidth
                || cpsLp.getMarginStart() != lp_lm
                || cpsLp.getMarginEnd() != lp_rm
                || cpsLp.startToStart != endToEnd
                || cpsLp.endToEnd != endToEnd) {
            cpsLp.width = startToStart;
            cpsLp.matchConstraintMaxWidth = maxWidth;
            cpsLp.setMarginStart(lp_lm);
            cpsLp.setMarginEnd(lp_rm);
            cpsLp.startToStart = endToEnd;
            cpsLp.endToEnd = endToEnd;
            binding.cpsLayout.setLayoutParams(cpsLp);
        }
    }

    /**
     * Returns the comic page only when the pager shows the circle page, the host is a
     * CircleTabFragmentV3 with a created view, and that host's current tab is a ComicTabFragment.
     * Otherwise it returns null.
     */
    public ComicTabFragment getComicTabFragment() {
        if (binding != null && viewPagerAdapter != null && binding.viewpager.getCurrentItem() == INDEX_CIRCLE) {
            ICircleTabOwner fragment = getCircleTabFragment();
            if (fragment instanceof CircleTabFragmentV3 && ((CircleTabFragmentV3) fragment).getView() != null) {
                Fragment f = ((CircleTabFragmentV3) fragment).getCurrentFragment();
                if (f instanceof ComicTabFragment) {
                    return (ComicTabFragment) f;
                }
            }
        }
        return null;
    }

    /**
     * Only indices above 0 are asked of the V3 host. Index 0 or below, a missing view, or another
     * host type gives false.
     */
    public boolean hasCircleTabPage(int index) {
        View v = getView();
        if (v != null && viewPagerAdapter != null) {
            if (index > 0) {
                ICircleTabOwner fragment = getCircleTabFragment();
                if (fragment instanceof CircleTabFragmentV3) {
                    return ((CircleTabFragmentV3) fragment).getTabAt(index) != null;
                }
            }
        }
        return false;
    }

    public void setTabFlags(boolean isRedBookMode, boolean hasRedBookCps, boolean isComicTabFragment) {
        this.isRedBookMode = isRedBookMode;
        this.hasRedBookCps = hasRedBookCps;
        this.isComicTabFragment = isComicTabFragment;
    }

    /**
     * Decides whether the match banner owns the CPS slot for the given tab. It binds the banner
     * when needed and otherwise falls back to the circle banner. At most one exposure is counted
     * per config id until resetMatchState.
     */
    public void onMatchTabChanged(String tabId) {
        if (binding == null) {
            return;
        }
        // Any tab notification ends a pending slot, so banners may show again after
        // setMatchCpsPending.
        matchCpsSlotPending = false;
        // TextUtils.equals treats two nulls as equal, so repeating a null tab is not a change. A
        // real tab switch forgets the previous report and show decision.
        boolean tabChanged = !TextUtils.equals(currentMatchTabId, tabId);
        if (tabChanged) {
            matchCpsEntryReported = false;
            matchCpsShowable = false;
        }
        currentMatchTabId = tabId;

        CircleFeedCpsHelper.MatchCpsConfig config =
                CircleFeedCpsHelper.Companion.getMatchCpsConfig(mSquareId, tabId);
        CircleFeedCpsHelper.CpsConfigWarp warp = config == null ? null : config.getWarp();
        boolean shouldSuppressCircleCps = shouldSuppressMatchTab();
        // This tab has no match config. Match state is dropped and the circle banner takes the
        // slot, unless suppression holds (for example, the square's CPS data is not loaded yet).
        if (warp == null) {
            matchCpsEntryReported = false;
            matchCpsShowable = false;
            lastMatchCpsWarp = null;
            if (!shouldSuppressCircleCps) {
                bindCircleCpsView();
            }
            refreshMatchCpsView();
            return;
        }

        boolean warpChanged = warp != lastMatchCpsWarp;
        lastMatchCpsWarp = warp;
        if (warpChanged) {
            matchCpsEntryReported = false;
            matchCpsShowable = false;
        }
        // A banner that is already shown and reported for the same tab and warp stays shown
        // without re-querying. Otherwise the tab must be under its exposure limit and the view
        // must accept the warp. Example: the first call for tab "A" has tabChanged true, so only
        // the limit and canBind checks decide.
        boolean canShow = (!tabChanged && !warpChanged && matchCpsEntryReported && matchCpsShowable)
                || (!CircleFeedCpsHelper.Companion.isMatchTabExposeLimited(mSquareId, tabId, countedMatchCpsConfigIds)
                && binding.matchCpsView.canShow(warp));
        matchCpsShowable = canShow;
        if (canShow) {
            // While the view is hidden nothing is bound and reported stays false, so
            // setCpsHidden(false, true) later binds and counts it.
            if (binding.matchCpsView.isTemporarilySuppressed()) {
                matchCpsEntryReported = false;
            } else {
                binding.matchCpsView.setMatchTabBanner(true);
                binding.matchCpsView.setMatchTabId(tabId);
                String currentConfigId = warp.getConfigSource().getId();
                boolean configChanged = !TextUtils.equals(binding.matchCpsView.getCurrentConfigId(), currentConfigId);
                // Same config id but a new warp object: the view is reset and re-tagged before
                // rebinding so it holds nothing from the old warp.
                if (warpChanged && !configChanged) {
                    binding.matchCpsView.reset();
                    binding.matchCpsView.setMatchTabBanner(true);
                    binding.matchCpsView.setMatchTabId(tabId);
                }
                // Binds only when nothing was reported yet or the config or warp changed. Counting
                // is allowed only the first time a config id is seen and only when the helper
                // approves it for this config and game.
                if (!matchCpsEntryReported || configChanged || warpChanged) {
                    boolean canCount = !countedMatchCpsConfigIds.contains(currentConfigId)
                            && CircleFeedCpsHelper.Companion.shouldCountExpose(warp.getConfigSource(), warp.getGame());
                    binding.matchCpsView.bindConfig(this, null, warp, canCount);
                    if (canCount) {
                        countedMatchCpsConfigIds.add(currentConfigId);
                    }
                    matchCpsEntryReported = true;
                }
            }
        } else {
            // The match banner cannot show, so the circle banner is offered the slot unless the
            // tab still suppresses it.
            matchCpsEntryReported = false;
            if (!shouldSuppressCircleCps) {
                bindCircleCpsView();
            }
        }
        // Visibility is applied last, after all flags for this call are settled.
        refreshMatchCpsView();
    }

    public boolean isCircleTabActive() {
        ICircleTabOwner fragment = getCircleTabFragment();
        return fragment instanceof CircleTabFragmentV3
                && ((CircleTabFragmentV3) fragment).isFragmentVisible();
    }

    public boolean isGameTabSelected() {
        return binding != null && binding.viewpager.getCurrentItem() == Tab.Game.index;
    }

    /**
     * Describes the page for logging. When the current square's config is known, the page param
     * carries its id and name; otherwise only the bare page id is used.
     */
    @Override
    public PageInfo buildPageInfo() {
        String uid = ComponentRegistry.serviceFeedSdk.getDefaultSquareId();
        AppConfigEntity entity = ComponentRegistry.serviceFeedSdk.getCircleConfigManager().getCircleConfig(uid);
        PageInfo pageInfo = entity == null ? new PageInfo(new Param("40"))
                : new PageInfo(new FeedFragmentPageParam("40", entity.id, entity.name));
        pageInfo.majorPage = true;
        return pageInfo;
    }

    /**
     * On becoming visible, applies the status-bar mode matching the title bar. It also shows an
     * avatar tip that loadUserAvatar stored while the fragment was hidden. Exposure start or end
     * is logged either way.
     */
    @Override
    public void fragmentVisibleChange(boolean isDisplayToUser) {
        super.fragmentVisibleChange(isDisplayToUser);
        if (isDisplayToUser) {
            if (isTabLayoutLightBg) {
                DarkModeExtKt.setStatusBarLightMode(getActivity());
            } else {
                QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
            }
            if (!TextUtils.isEmpty(RecommendAvatarHelper.getPendingTip())) {
                RecommendAvatarHelper.showPendingTip();
            }
        }
        reportAdExposure(isDisplayToUser);
    }

    /**
     * Runs on auth-related loads. For the user's own project while logged in, it refreshes
     * template-icon data and, if no custom avatar exists, schedules a template avatar once.
     */
    @Override
    public void loadDataWithAuth(boolean projectSelf) {
        super.loadDataWithAuth(projectSelf);

        if (updateAvatarDp != null) {
            updateAvatarDp.dispose();
            updateAvatarDp = null;
        }
        if (projectSelf && RepoHelper.isLogined()) {
            Sdks.serviceUserSdk.recommendAvatarCache().query();
            if (!getDefaultViewModel().getUInfoRepo().isNewUserForAvatar()) {
                //获取取代默认头像的方案
                String uid = RepoHelper.getUid();
                MutableLiveData<TemplateUserIconEntity> result = Sdks.serviceUserSdk.recommendAvatarCache().observeOldUserRecommendResult();
                result.observe(tryGetLifecycleOwner(), new Observer<TemplateUserIconEntity>() {
                    @Override
                    public void onChanged(TemplateUserIconEntity entity) {
                        // Removed before anything else so the observer handles only the first
                        // value.
                        result.removeObserver(this);
                        if (!RepoHelper.isLogined() || !TextUtils.equals(uid, RepoHelper.getUid())) {
                            return;
                        }
                        if (entity == null || TextUtils.isEmpty(entity.icon)) {
                            return;
                        }
                        updateAvatarDp = loadUserAvatar(entity);
                    }
                });
            }
            // Runs regardless of the avatar branch, whenever the user is logged in and the load is
            // for the own project.
            mFeedFragmentViewModel.loadAfterLogin();
        }
    }

    /**
     * initViews must run first: setupViewPager's initial selection installs a callback on
     * mPostEntranceViewWrapper, and that callback is skipped while the wrapper is null. The width
     * is computed after both.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        setupViewPager();
        updatePostEntranceWidth();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 72 is the request code passed to openDownloadManager, so returning from the download
        // manager refreshes the status icon.
        if (requestCode == 72) {
            refreshGameDownloadStatus();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * After login, resets the square ad button and circle banner and drops this square's CPS
     * cache. resetMatchState also clears the counted sets, so banners count again for the new
     * session.
     */
    @Override
    public void onAuth() {
        super.onAuth();
        observeNotifications();
        binding.squareAdButton.checkAdData(mSquareId);
        binding.cpsView.resetBasic();
        CircleFeedCpsHelper.Companion.removeSquareCache(mSquareId);
        resetMatchState();
        MultiAiImageTaskManager.onAuth();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feed, container, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) binding.getRoot();
        constraintLayout.setOptimizationLevel(constraintLayout.getOptimizationLevel() | 0x40);
        EventBusHelper.register(this);

        return binding.getRoot();
    }

    /**
     * Clears per-view CPS tracking so a recreated view binds again. The counted id sets are left
     * intact, so configs already exposed are not counted again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (postDisposable != null && !postDisposable.isDisposed()) {
            postDisposable.dispose();
        }

        currentMatchTabId = null;
        matchCpsSlotPending = false;
        matchCpsEntryReported = false;
        matchCpsShowable = false;

        hasBoundCircleCps = false;
        lastBoundCircleCpsWarp = null;
        lastMatchCpsWarp = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AutoDownloadEvent event) {
        refreshGameDownloadStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * On API 29 and above, the pending route is handled 100ms later on the main thread; on older
     * versions it runs immediately.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (android.os.Build.VERSION.SDK_INT >= 29) {
            new Handler().postDelayed(() -> openCircleRouter(), 100);
        } else {
            openCircleRouter();
        }
    }

    private void openCircleRouter() {
        FeedRouter.router.qrCodeCommandHelperHandleCommandRedirect(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Forwards the selection to the page fragment at the current pager index, if that fragment has
     * been created.
     */
    @Override
    public void onTabSelected() {
        super.onTabSelected();

        int index = binding.viewpager.getCurrentItem();

        if (viewPagerAdapter != null) {
            GLFragment fragment = viewPagerAdapter.getCachedFragment(index);
            if (fragment != null) {
                fragment.onTabSelected();
            }
        }
    }

    /**
     * Consumes any pending auth token once and clears it from the repo, then performs the same CPS
     * and AI-task reset as onAuth but for logout.
     */
    @Override
    public void onUnAuth() {
        super.onUnAuth();
        binding.squareAdButton.checkAdData(mSquareId);

        binding.cpsView.resetBasic();
        CircleFeedCpsHelper.Companion.removeSquareCache(mSquareId);
        resetMatchState();
        MultiAiImageTaskManager.onUnAuth();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    /**
     * Wires the title-bar buttons. Search logs the click first, then requires auth (showing a
     * login prompt otherwise), then opens search.
     */
    private void initViews() {
        binding.icSearch.setOnClickListener(new NoShiveringClick.Listener() {
            private void requestLogin() {
                ComponentRegistry.serviceAccountSdk.getLoginManager().login(LoginIntentBuilder.with(FeedFragment.this.getActivity()));
            }

            private void openSearch(AppConfigEntity entity) {
                // With no selected circle, empty strings are used. They matter only in the
                // game-tab branch; the other branch passes nulls.
                String tag = entity != null ? entity.getTag() : "";
                String id = entity != null ? entity.id : "";
                String name = entity != null ? entity.name : "";
                boolean inGameTab = TextUtils.equals(getGameTabFlag(), "1");
                String sourcePageId = PageLogUtil.getSourcePageId(FeedFragment.this);
                if (mContext == null) {
                    return;
                }
                // On the game tab, search is scoped to the selected circle's tag, id and name.
                // Otherwise it opens unscoped.
                if (inGameTab) {
                    SearchFeedAndUserActivity.startWithSquare(mContext, null, tag, id, 0, name, null);
                } else {
                    SearchFeedAndUserActivity.start(mContext, null, 0, null, sourcePageId);
                }
            }

            @Override
            protected void onUnShiveringClick(View view) {
                if (TextUtils.equals(getGameTabFlag(), "1")) {
                    FeedLogUtils.logSearchClickInCircle(PageLogUtil.getPageId(FeedFragment.this), getGameTabFlag(),
                            mSquareId, mSquareName);
                } else {
                    FeedLogUtils.logSearchClick(PageLogUtil.getPageId(FeedFragment.this), getGameTabFlag());
                }
                if (FeedFragment.this.checkAuthState(false, () -> requestLogin())) {
                    // A fresh LiveData is created per click, and its posted value arrives on a
                    // later main-loop pass.
                    createSelectedAdLiveData().observe(getViewLifecycleOwner(), entity -> openSearch(entity));
                }
            }
        });
        binding.icQrCode.setOnClickListener(new QrScanClickListener(this));
        // Swiping is disabled, so pages change only through setCurrentItem calls.
        binding.viewpager.setCanScroll(false);
        binding.ivGameDownloadStatus.setOnClickListener(view -> onGameDownloadStatusClick(view));
        mPostEntranceViewWrapper = new PostEntranceViewWrapper(binding.icPost);
        binding.icPost.setOnClickListener(view -> onPostButtonClick(view));
    }

    /**
     * Logs whether the red dot was visible ("1" or "0"). The download manager is opened for result
     * so onActivityResult can refresh the icon.
     */
    private void onGameDownloadStatusClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        Sdks.serviceGameCenterSdk.cpsLogHelper().logEvent("clk_community_download_button",
                PageLogUtil.getPageId(this),
                binding.ivGameDownloadStatusRedDot.getVisibility() == View.VISIBLE ? "1" : "0");
        ComponentRegistry.serviceGameCenterSdk.openDownloadManager(this, 72);
    }

    private void onPostButtonClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        if (mPostEntranceViewWrapper != null) {
            mPostEntranceViewWrapper.onClick();
        }
    }

    /**
     * Connects view-model LiveData to the title-bar widgets under the view lifecycle.
     */
    private void initViewModel() {
        mFeedFragmentViewModel = getSharedViewModel(FeedFragmentViewModel.class);
        mGameDownloadManagerViewModel = ComponentRegistry.serviceGameCenterSdk.getDownloadManagerViewModel(getActivity());
        refreshGameDownloadStatus();

        mFeedFragmentViewModel.getAdData().observe(getViewLifecycleOwner(), adData -> showNewTipImage(adData));
        mFeedFragmentViewModel.getNewTipState().observe(getViewLifecycleOwner(),
                pair -> updateNewTipState(pair));
        mFeedFragmentViewModel.getNewTipVisible().observe(getViewLifecycleOwner(), show -> updateNewTipLayout(show));
        mFeedFragmentViewModel.getStartAlertRequest().observe(getViewLifecycleOwner(),
                data -> showStartAlert(data));
        // Each failed draft emitted by the view model is re-posted as a FeedPostErrorEvent
        // carrying its post status.
        mFeedFragmentViewModel.errorFeedPostTipLd.observe(getViewLifecycleOwner(), new Observer<FeedDraftEntity>() {
            @Override
            public void onChanged(FeedDraftEntity entity) {
                EventBusHelper.post(new FeedPostErrorEvent(entity.draftEntity, entity.postStatus, null));
            }
        });
    }

    private void setupViewPager() {
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            int pageScrolledCallCount = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                pageScrolledCallCount++;
            }

            // On selection, posts index and tab-change events, records a user-initiated switch
            // when logging must continue, then notifies the selected page twice through
            // onTabSelectedAt and dispatchTabSelected.
            @Override
            public void onPageSelected(final int position) {
                EventBusHelper.post(new TabIndexEvent(0));

                // Contrast with the HomePageCheckoutEvent handler, which marks programmatic
                // switches with setPassiveAction instead.
                if (HomePageCheckoutEvent.needContinueLogging("square#1")) {
                    FeedLogger2.setSwitchType(-1);
                    HomePageCheckoutEvent.setInitiativeAction("square#1");
                }

                EventBusHelper.post(new TabChangeEvent(1));
                CircleTabController.getInstance().setCurrentIndex(INDEX_FOLLOWS);
                onTabSelectedAt(position);
                dispatchTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    pageScrolledCallCount = 0;
                }
            }
        });

        viewPagerAdapter = new TabPagerAdapter(mContext, getChildFragmentManager());
        binding.viewpager.setAdapter(viewPagerAdapter);
        // Keeps up to two pages on each side alive, so cached fragments survive switching.
        binding.viewpager.setOffscreenPageLimit(2);
        binding.viewpager.setCurrentItem(Tab.Game.index);
        // The selection handlers are called directly for the initial page instead of waiting for
        // the page-change listener.
        onTabSelectedAt(Tab.Game.index);
        dispatchTabSelected(Tab.Game.index);
    }

    /**
     * Notifies the page, then installs the post button callback. That callback collects the current
     * circle and tab items and runs loadPostEntrance with them.
     */
    private void onTabSelectedAt(int position) {
        GLFragment fragment = viewPagerAdapter.getCachedFragment(position);
        if (fragment != null) {
            fragment.onTabSelected();

            if (mPostEntranceViewWrapper != null) {
                mPostEntranceViewWrapper.bindVerification(new PostEntranceViewWrapper.Verification() {
                    @Override
                    public void action() {
                        AppConfigEntity config = ComponentRegistry.serviceFeedSdk.getCircleConfigManager().getCurrentCircle();

                        List entities = getCircleTabItems();
                        // The config and tab list are the values captured at click time.
                        proceedPost(config, entities);
                    }

                    private kotlin.Unit proceedPost(AppConfigEntity config, List entities) {
                        loadPostEntrance(config, entities);
                        return kotlin.Unit.INSTANCE;
                    }

                    @Override
                    public boolean canIfWant() {
                        // Reports the fragment's current auth flag, read at the moment the wrapper
                        // asks.
                        return isAuth;
                    }
                });
            }
        }
    }

    private void dispatchTabSelected(int position) {
        GLFragment fragment = viewPagerAdapter.getCachedFragment(position);
        if (fragment != null) {
            fragment.onTabSelected();
        }
    }

    /**
     * The pair's first value drives the red dot and the second drives the ad-icon animation. The
     * animator is created once, on the first true value.
     */
    private void updateNewTipState(Pair<Boolean, Boolean> data) {
        if (data.first) {
            binding.ivNewTipRedDot.setVisibility(View.VISIBLE);
        } else {
            binding.ivNewTipRedDot.setVisibility(View.GONE);
        }
        if (data.second) {
            if (adIconAnimator == null) {
                adIconAnimator = GameDiscoveryTipsAnimationHelper.buildSharkAnimator(binding.ivNewTip);
            }
            startAdIconAnimation();
        } else {
            stopAdIconAnimation();
        }
    }

    /**
     * Returns an empty list unless the circle host is a CircleTabFragmentV3.
     */
    private List getCircleTabItems() {
        ICircleTabOwner fragment = getCircleTabFragment();
        List ret = Collections.emptyList();
        if (fragment instanceof CircleTabFragmentV3) {
            CircleTabParams params = fragment.gameDetailViewModel().getRedBookCircleTabParamsLd().getValue();
            if (params != null) {
                ret = params.getTabList();
            }
        }
        return ret;
    }

    /**
     * Wraps the selected circle in LiveData. It posts null when no circle id is selected, or the
     * config looked up by id otherwise.
     */
    private LiveData<AppConfigEntity> createSelectedAdLiveData() {
        MutableLiveData<AppConfigEntity> result = new MutableLiveData<>();
        String msgId = ComponentRegistry.serviceFeedSdk.getCircleConfigManager().getSelectedCircleId();
        if (TextUtils.isEmpty(msgId)) {
            result.postValue(null);
        } else {
            result.postValue(ComponentRegistry.serviceFeedSdk.getCircleConfigManager().getCircleById(msgId));
        }
        return result;
    }

    /**
     * Falls back to the bare page id when either the square id or the title is empty.
     */
    private void updatePageParam(String squareId, String title) {
        PageViewInfo pageInfo = getSinglePageInfo();
        if (TextUtils.isEmpty(squareId) || TextUtils.isEmpty(title)) {
            pageInfo.param = new Param("40");
        } else {
            pageInfo.param = new FeedFragmentPageParam("40", squareId, title);
        }
    }

    /**
     * Logs ad-icon exposure only while its layout is visible and ad data exists. Becoming visible
     * stamps the start time; becoming hidden logs dwell = now − start. Example: start at 10,000ms
     * and hidden at 13,500ms gives a dwell of 3,500ms.
     */
    private void reportAdExposure(boolean isDisplayToUser) {
        if (binding.newTipImgLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        final AdData adData = mFeedFragmentViewModel.getAdData().getValue();
        if (adData == null) {
            return;
        }

        String pageId = PageLogUtil.getPageId(this);
        if (isDisplayToUser) {
            mAdExposureStartTime = System.currentTimeMillis();
            FeedAdLogger.logExposureStart(pageId, adData);
        } else {
            if (mAdExposureStartTime != 0) {
                long dwell = System.currentTimeMillis() - mAdExposureStartTime;
                OperationAdLogHelper.exposureEventIcon(pageId, adData, dwell);
                FeedAdLogger.logExposureEnd(pageId, adData, dwell);
            }
        }
    }

    /**
     * Resolves the circle host through the cached container fragment. It returns null before the
     * pager has created that page or when the page is of another type.
     */
    private ICircleTabOwner getCircleTabFragment() {
        Fragment fr = viewPagerAdapter.getCachedFragment(Tab.Game.index);
        ICircleTabOwner ret = null;
        if (fr instanceof CircleContainerFragment) {
            ret = ((CircleContainerFragment) fr).findCircleTabFragment();
        }
        return ret;
    }

    /**
     * Same lookup as getCircleTabFragment, but returns the container's top-refresh host.
     */
    private TopRefreshHost getCircleContainerFragment() {
        Fragment fr = viewPagerAdapter.getCachedFragment(Tab.Game.index);
        TopRefreshHost ret = null;
        if (fr instanceof CircleContainerFragment) {
            ret = ((CircleContainerFragment) fr).getTopRefreshHost();
        }
        return ret;
    }

    /**
     * Creates page fragments reflectively from Tab and keeps them in mCacheItem. That cache is
     * what getCachedFragment, and therefore every host lookup in this class, reads.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private final SparseArray<GLFragment> mCacheItem = new SparseArray<>();

        public TabPagerAdapter(Context ctx, FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return Tab.values().length;
        }

        @Override
        public Fragment getItem(int position) {
            // A cached instance is returned as is, so each position keeps one fragment object.
            if (mCacheItem.get(position) != null) {
                return mCacheItem.get(position);
            }
            Tab tab = Tab.getTab(position);
            if (tab == null) {
                Logger.warn(TAG, "wrong position when getItem:" + position);
                return new Fragment();
            }
            try {
                // Requires an accessible no-arg constructor. On failure a blank Fragment is
                // returned but not cached, so a later call tries again.
                GLFragment fragment = (GLFragment) tab.getFragmentClass().newInstance();
                mCacheItem.put(position, fragment);
                return fragment;
            } catch (java.lang.InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
            return new Fragment();
        }

        public GLFragment getCachedFragment(int index) {
            return mCacheItem.get(index);
        }

        /**
         * Uses the Tab's title resource, or the superclass default for an unknown position.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence ret = null;
            Tab tab = Tab.getTab(position);
            if (tab != null) {
                ret = getResources().getString(tab.getTitle());
            } else {
                ret = super.getPageTitle(position);
            }
            return ret;
        }
    }

    /**
     * The black icon is used on a light title bar and the white icon on a dark one.
     */
    private void updatePostButtonIcon() {
        if (binding == null) {
            return;
        }
        binding.icPost.setVisibility(View.VISIBLE);
        if (isTabLayoutLightBg) {
            binding.icPost.setImageResource(R.drawable.ic_circle_post_add_black);
        } else {
            binding.icPost.setImageResource(R.drawable.ic_circle_post_add_white);
        }
    }

    /**
     * Hiding the download entry frees title-bar space, so the post entrance width and the tip
     * bubble's anchor are recomputed.
     */
    private void hideGameDownloadEntry() {
        // hide game download entry
        binding.ivGameDownloadStatusRedDot.setVisibility(View.GONE);
        binding.ivGameDownloadStatus.setVisibility(View.GONE);
        binding.gameDownloadLayout.setVisibility(View.GONE);
        updatePostEntranceWidth();
        updateNewTipPosition();
    }

    /**
     * Does nothing unless the fragment is resumed, so a state change that arrives while paused
     * starts no animation. An animator that is already running is not restarted.
     */
    private void startAdIconAnimation() {
        if (!isResumed()) {
            return;
        }

        if (adIconAnimator != null && !adIconAnimator.isStarted()) {
            adIconAnimator.start();
        }
    }

    /**
     * Chooses the V2 or legacy update-state source and the matching red-dot key from the title-bar
     * switch. Emissions of the download-state observable are replaced by that source through
     * wrapDownloadSignal. Results update the entry, and errors hide it. The subscription is tied
     * to the fragment through addDispose.
     */
    private void refreshGameDownloadStatus() {
        boolean enableTitleBarV2 = Sdks.serviceConfigSdk.abtestHelper().isMyGameV2();

        Observable m = enableTitleBarV2 ?
                mGameDownloadManagerViewModel.getGameDownloadStatusEntryV2() : mGameDownloadManagerViewModel.getGameDownloadStatusEntry();

        String graphValueKey = enableTitleBarV2 ? "key_game_update_or_install_v2" : "key_game_update_or_install";

        addDispose(GameCircleHelper.getGameDownloadStateObservable()
                .flatMap(flag -> wrapDownloadSignal(m, (Boolean) flag))
                .compose(RxSchedulers.ioToMain())
                .subscribe(graph -> updateGameDownloadStatus(graphValueKey, (Map) graph),
                        err -> onGameDownloadError((Throwable) err)));
    }

    /**
     * Ignores the flag and always returns the chosen update-state source.
     */
    private static ObservableSource wrapDownloadSignal(Observable m, Boolean startFlag) {
        return m;
    }

    /**
     * A null or empty map hides the entry, and so does an explicit false for the entry-visible
     * key; a missing key counts as visible. Example: legacy mode with {entry_visible: true,
     * key_game_update_or_install: true} shows the entry with a red dot and the static icon.
     */
    private void updateGameDownloadStatus(String graphValueKey, Map<String, Boolean> graph) {
        if (graph == null || graph.size() <= 0) {
            hideGameDownloadEntry();
            return;
        }

        if (graph.containsKey("key_download_status_entry_visible") && !graph.get("key_download_status_entry_visible")) {
            hideGameDownloadEntry();
            return;
        }

        binding.ivGameDownloadStatusRedDot.setVisibility(
                graph.containsKey(graphValueKey)
                        && graph.get(graphValueKey) ? View.VISIBLE : View.GONE);
        binding.ivGameDownloadStatus.setVisibility(View.VISIBLE);
        binding.gameDownloadLayout.setVisibility(View.VISIBLE);
        // Width and tip position are recomputed after the entry becomes visible, because it takes
        // title-bar space.
        updatePostEntranceWidth();
        Sdks.serviceGameCenterSdk.cpsLogHelper().logEvent("exposure_community_download_button",
                PageLogUtil.getPageId(this),
                binding.ivGameDownloadStatusRedDot.getVisibility() == View.VISIBLE ? "1" : "0");
        updateNewTipPosition();

        if (graph.containsKey("key_game_downloading")
                && graph.get("key_game_downloading")) {

            mCurrentStatusDownloading = true;
            // The animation colour is the opposite of the title-bar background, so it contrasts
            // with it.
            ComponentRegistry.serviceGameCenterSdk.getDownloadAnimHelper().showDownloading(binding.ivGameDownloadStatus, !isTabLayoutLightBg);

        } else {

            mCurrentStatusDownloading = false;
            int statusResId = mCurrentDownloadStatusResId != 0 ? mCurrentDownloadStatusResId
                    : (isTabLayoutLightBg ? R.drawable.ic_download_status : R.drawable.ic_download_status_white);
            binding.ivGameDownloadStatus.setImageDrawable(ContextCompat.getDrawable(mContext, statusResId));

        }
    }

    private void onGameDownloadError(Throwable err) {
        hideGameDownloadEntry();
    }

    /**
     * Posts a refresh for the visible page. Only positions 0 and 1 have a mapping; any other
     * position posts nothing.
     */
    public void dispatchPageChangeEvent(boolean isFromRefreshTab) {
        ViewPager viewpager = binding.viewpager;
        if (viewpager == null) {
            return;
        }
        int currPos = viewpager.getCurrentItem();
        switch (currPos) {
            case 0: {
                EventBusHelper.post(new RefreshEvent(6, true, isFromRefreshTab));
                break;
            }
            case 1:
                EventBusHelper.post(new RefreshEvent(5, true));
                break;
        }
    }

    public void setBottomToolVisibility(boolean visible) {
        binding.llBtns.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCpsHidden(boolean hidden) {
        setCpsHidden(hidden, true);
    }

    /**
     * Hides or shows both banners. Hiding forgets that the match banner was reported. Unhiding
     * with refresh re-runs onMatchTabChanged for the current tab, which rebinds and may count it;
     * unhiding without refresh leaves the binding as it is.
     */
    public void setCpsHidden(boolean hidden, boolean refresh) {
        if (binding != null) {
            binding.cpsView.applyTemporarilySuppressed(hidden, refresh);
            binding.matchCpsView.applyTemporarilySuppressed(hidden, refresh);
            if (hidden) {
                matchCpsEntryReported = false;
            } else if (refresh) {
                onMatchTabChanged(currentMatchTabId);
            }
        }
    }

    public void setToolbarVisibility(boolean visible) {
        binding.titlebar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Collapsing immediately fades the buttons to half alpha and slides them right by their own
     * width over 500ms. Expanding waits 800ms and then restores them. Both banners follow with the
     * same 800ms value.
     */
    public void setPostBtnExpand(boolean postBtnExpand) {
        if (binding == null) {
            return;
        }
        if (postBtnExpand == this.postBtnExpand) {
            return;
        }
        this.postBtnExpand = postBtnExpand;
        int width = binding.llBtns.getWidth();
        if (this.postBtnExpand) {
            binding.llBtns.animate().alpha(1.0F).translationX(0.0F).setDuration(500L).setStartDelay(800L).start();
        } else {
            binding.llBtns.animate().alpha(0.5F).translationX(width).setDuration(500L).setStartDelay(0L).start();
        }
        binding.cpsView.animateAlpha(postBtnExpand, false, 800L);
        binding.matchCpsView.animateAlpha(postBtnExpand, false, 800L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final StatusBarTextColorEvent event) {
        if (getActivity() == null) {
            return;
        }

        int index = binding.viewpager.getCurrentItem();
        if (index == INDEX_FOLLOWS) {
            if (!event.showLightStyle) {
                return;
            }
        }

        if (mStatusBarFlag == (event.showLightStyle ? 1 : 0)) {
            //状态未改变，不需要响应
            return;
        }

        mStatusBarFlag = event.showLightStyle ? 1 : 0;

        isTabLayoutLightBg = event.showLightStyle;

        StatusBarTextColorEvent.updateValue(event.showLightStyle);
        updatePostButtonIcon();

        if (event.showLightStyle) {
            if (isFragmentVisible) {
                DarkModeExtKt.setStatusBarLightMode(getActivity());
            }
            binding.icQrCode.setImageResource(R.drawable.ic_qr_code);
            binding.icSearch.setImageResource(R.drawable.ic_search_black);

            binding.ivGameDownloadStatus.setImageResource(R.drawable.ic_download_status);
            mCurrentDownloadStatusResId = R.drawable.ic_download_status;
        } else {
            if (isFragmentVisible) {
                QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
            }
            binding.icQrCode.setImageResource(R.drawable.ic_qr_code_white);
            binding.icSearch.setImageResource(R.drawable.ic_search_white);

            binding.ivGameDownloadStatus.setImageResource(R.drawable.ic_download_status_white);
            mCurrentDownloadStatusResId = R.drawable.ic_download_status_white;
        }

        // A running download animation is restarted so its colour matches the new background.
        if (mCurrentStatusDownloading) {
            ComponentRegistry.serviceGameCenterSdk.getDownloadAnimHelper().showDownloading(binding.ivGameDownloadStatus, !isTabLayoutLightBg);
        }
    }

    /**
     * "square#1" switches to the requested second tab when supported and marks the switch as
     * passive for logging. Both cases switch the circle when a squareId is present; a missing
     * autoSign counts as false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomePageCheckoutEvent event) {
        switch (event.tab) {
            case "square#1": {
                if (!event.isSupportCheckoutSecondTab()) {
                    return;
                }
                int homeSecondTab = event.getHomeSecondTabIndex();
                FeedLogger2.setSwitchType(-2);
                HomePageCheckoutEvent.setPassiveAction("square#1");
                binding.viewpager.setCurrentItem(homeSecondTab);
                String squareId = (String) event.data.get("squareId");
                if (squareId != null) {
                    Boolean autoSign = (Boolean) event.data.get("autoSign");
                    CommonCircleConfigHelper.switchNewCircleIfNeed(squareId, Boolean.TRUE.equals(autoSign));
                }
            }
            break;
            case "channel": {
                String squareId = (String) event.data.get("squareId");
                if (squareId != null) {
                    Boolean autoSign = (Boolean) event.data.get("autoSign");
                    CommonCircleConfigHelper.switchNewCircleIfNeed(squareId, Boolean.TRUE.equals(autoSign));
                }
                break;
            }
        }
    }

    /**
     * Every update type except 1000 selects pager item 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabUpdateEvent event) {
        if (event.updateType != 1000) {
            binding.viewpager.setCurrentItem(1);
        }
    }

    /**
     * Only pending events switch to the game page and request a refresh. The pending flag is
     * always cleared, so the same event object acts once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabSwitchEvent event) {
        if (event.isPending()) {
            binding.viewpager.setCurrentItem(Tab.Game.index);
            EventBusHelper.post(new RefreshEvent(6, true));
        }
        event.setPending(false);
    }

    /**
     * After logging in again from an invalid session, the game page is shown and refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginFinishWhenInvalidEvent event) {
        binding.viewpager.setCurrentItem(Tab.Game.index);
        EventBusHelper.post(new RefreshEvent(6, true));
    }

    /**
     * On a real square change, resets the circle banner and all match state, drops the previous
     * square's CPS cache and restores the non-detail banner layout. The page param is updated on
     * every event, and the name only when the event carries one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SquareChangedEvent event) {
        if (event == null)
            return;

        if (!TextUtils.equals(event.squareId, mSquareId)) {
            // squareId changed
            String preSquareId = mSquareId;
            mSquareId = event.squareId;
            binding.cpsView.setVisibility(View.GONE);
            binding.cpsView.reset();
            binding.cpsView.setRedBookState(false, false, false, true);

            resetMatchState();

            CircleFeedCpsHelper.Companion.removeSquareCache(preSquareId);

            setCpsWidthAdjust(false);
        }

        updatePageParam(event.squareId, event.circleName);

        if (!TextUtils.isEmpty(event.circleName)) {
            mSquareName = event.circleName;
        }
    }

    /**
     * Full reset, including the counted sets, so the next binds count exposure again. The hidden
     * state is read before the view reset and reapplied without refresh, so a user-hidden banner
     * stays hidden.
     */
    private void resetMatchState() {
        currentMatchTabId = null;
        matchCpsSlotPending = false;
        matchCpsEntryReported = false;
        matchCpsShowable = false;
        hasBoundCircleCps = false;
        lastBoundCircleCpsWarp = null;
        countedCircleCpsConfigIds.clear();
        lastMatchCpsWarp = null;
        countedMatchCpsConfigIds.clear();
        if (binding != null) {
            boolean wasHidden = binding.matchCpsView.isTemporarilySuppressed();
            binding.matchCpsView.reset();
            binding.matchCpsView.applyTemporarilySuppressed(wasHidden, false);
            refreshMatchCpsView();
        }
    }

    /**
     * Reserves the slot: both banners stay away until the next onMatchTabChanged clears the flag.
     */
    public void setMatchCpsPending() {
        if (binding == null) {
            return;
        }
        matchCpsSlotPending = true;
        matchCpsEntryReported = false;
        matchCpsShowable = false;
        refreshMatchCpsView();
    }

    /**
     * A banner that disappears must be bound again before it counts as reported. Becoming visible
     * changes nothing here.
     */
    public void onMatchCpsVisibilityChanged(boolean visible) {
        if (!visible) {
            matchCpsEntryReported = false;
            matchCpsShowable = false;
        }
    }

    /**
     * The match banner is visible only when no slot is pending, a config and warp exist for the
     * tracked tab, onMatchTabChanged judged it showable, and the view accepts the warp. The circle
     * banner is also told whether the match tab suppresses it.
     */
    private void refreshMatchCpsView() {
        if (binding == null) {
            return;
        }
        CircleFeedCpsHelper.MatchCpsConfig config =
                CircleFeedCpsHelper.Companion.getMatchCpsConfig(mSquareId, currentMatchTabId);
        boolean suppressCircleCps = shouldSuppressMatchTab();
        boolean showMatchCps = !matchCpsSlotPending
                && config != null
                && config.getWarp() != null
                && matchCpsShowable
                && binding.matchCpsView.canShow(config.getWarp());
        binding.matchCpsView.setVisibility(showMatchCps ? View.VISIBLE : View.GONE);
        binding.cpsView.setMatchTabSuppressed(suppressCircleCps);
    }

    /**
     * Order matters: a pending slot always suppresses, no tracked tab never does, and an unloaded
     * square suppresses until its configs are known. After that, suppression holds exactly when
     * the tab has a match config. Example: tab "A" in a loaded square without a match config
     * returns false.
     */
    private boolean shouldSuppressMatchTab() {
        if (matchCpsSlotPending) {
            return true;
        }
        if (currentMatchTabId == null) {
            return false;
        }
        if (!CircleFeedCpsHelper.Companion.isSquareLoaded(mSquareId)) {
            return true;
        }
        return CircleFeedCpsHelper.Companion.getMatchCpsConfig(mSquareId, currentMatchTabId) != null;
    }

    /**
     * Binds the circle banner unless a slot is pending, the fragment is invisible, the banner is
     * hidden, or the comic or red-book flags exclude it. A missing config clears any earlier
     * binding, and a config the view rejects hides the banner.
     */
    private void bindCircleCpsView() {
        if (matchCpsSlotPending
                || !isFragmentVisible()
                || binding.cpsView.isTemporarilySuppressed()
                || isComicTabFragment
                || (isRedBookMode && hasRedBookCps)) {
            return;
        }

        CircleFeedCpsHelper.CpsConfigWarp warp =
                CircleFeedCpsHelper.Companion.getCpsConfigWarp(mSquareId);
        if (warp == null) {
            if (hasBoundCircleCps) {
                binding.cpsView.resetBasic();
                hasBoundCircleCps = false;
                lastBoundCircleCpsWarp = null;
            }
            return;
        }
        if (!binding.cpsView.canShow(warp)) {
            binding.cpsView.setVisibility(View.GONE);
            hasBoundCircleCps = false;
            return;
        }
        String configId = warp.getConfigSource().getId();
        // Rebinding the same warp object is skipped when its exposure was already counted or
        // cannot count, so repeated events cause no extra binds.
        boolean sameWarp = hasBoundCircleCps && lastBoundCircleCpsWarp == warp;
        boolean canCount = CircleFeedCpsHelper.Companion.shouldCountExpose(warp.getConfigSource(), warp.getGame());
        boolean duplicate = countedCircleCpsConfigIds.contains(configId);
        if (sameWarp && (duplicate || !canCount)) {
            return;
        }
        // Same config id but a different warp object: the old content is cleared before binding
        // the new one.
        if (lastBoundCircleCpsWarp != null
                && TextUtils.equals(lastBoundCircleCpsWarp.getConfigSource().getId(), warp.getConfigSource().getId())
                && lastBoundCircleCpsWarp != warp) {
            binding.cpsView.resetBasic();
        }

        boolean allowCount = canCount && !duplicate;
        binding.cpsView.bindConfig(this, null, warp, allowCount);
        hasBoundCircleCps = true;
        lastBoundCircleCpsWarp = warp;
        // The id is recorded only if the banner is visible after binding, so a bind that stays
        // hidden can still be counted on a later bind.
        if (allowCount && binding.cpsView.getVisibility() == View.VISIBLE) {
            countedCircleCpsConfigIds.add(configId);
        }
    }

    /**
     * Width left for the post entrance: screen width minus 22dp, minus 44dp for each visible
     * title-bar icon, with the post button counted once it has a measured width. Example: a 1080px
     * screen at density 3 with only search and QR visible gives 1080 − 66 − 264 = 750px.
     */
    private void updatePostEntranceWidth() {
        float width = DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dp2px(mContext, 22f);
        if (binding.icSearch.getVisibility() == View.VISIBLE) {
            width = width - DisplayUtil.dp2px(mContext, 44f);
        }
        if (binding.icQrCode.getVisibility() == View.VISIBLE) {
            width = width - DisplayUtil.dp2px(mContext, 44f);
        }
        if (binding.gameDownloadLayout.getVisibility() == View.VISIBLE) {
            width = width - DisplayUtil.dp2px(mContext, 44f);
        }
        if (binding.newTipImgLayout.getVisibility() == View.VISIBLE) {
            width = width - DisplayUtil.dp2px(mContext, 44f);
        }
        if (binding.icPost.getWidth() > 0) {
            width = width - DisplayUtil.dp2px(mContext, 44f);
        }
        mFeedFragmentViewModel.setPostEntranceWidth((int) width);
    }

    /**
     * When the circle config currently bound is reported, the banner is hidden and the binding
     * forgotten, so the next bind starts fresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CpsConfigEvent event) {
        if (event != null && TextUtils.equals(event.getConfigId(), binding.cpsView.getCurrentConfigId())) {
            binding.cpsView.setVisibility(View.GONE);
            hasBoundCircleCps = false;
            lastBoundCircleCpsWarp = null;
        }
    }

    /**
     * Status 10 scrolls the host to the community tab once per run of such events. Any other
     * status re-arms the scroll.
     */
    private void anchorCommunityTab(ICircleTabOwner hostFragment, FeedDraftEvent event) {
        if (event.status == 10) {
            if (!doCheckAndAnchorCommunityTab) {
                if (hostFragment instanceof CircleTabFragmentV3) {
                    ((CircleTabFragmentV3) hostFragment).onCheckAndAnchorCommunityTab();
                }
                doCheckAndAnchorCommunityTab = true;
            }
        } else {
            doCheckAndAnchorCommunityTab = false;
        }
    }

    /**
     * Anchors the tab and forwards the event to the container if it is added. The draft is kept
     * pending only when the container is not visible; otherwise any pending draft is cleared. The
     * mapper is updated on every event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedDraftEvent event) {
        ICircleTabOwner hostFragment = getCircleTabFragment();
        if (hostFragment != null) {
            anchorCommunityTab(hostFragment, event);
        }

        TopRefreshHost topRefreshHost = getCircleContainerFragment();
        if (topRefreshHost != null && topRefreshHost.isAdded()) {
            topRefreshHost.onFeedPostStatusEvent(event);
        }

        if (topRefreshHost != null && topRefreshHost.isFragmentVisible()) {
            FeedDraftMapper.clearPending();
        } else {
            FeedDraftMapper.savePending(event);
        }
        FeedDraftMapper.update(event);
    }

    /**
     * Shows the text tip only if the flag is true, ad data exists and the title bar is visible.
     * The tip appears 1250ms later and hides itself after 5200ms.
     */
    private void updateNewTipLayout(Boolean show) {
        AdData adData = mFeedFragmentViewModel.getAdData().getValue();
        if (show != null && show && adData != null && binding.titlebar.getVisibility() == View.VISIBLE) {
            // 重置位置
            binding.newTipLayout.setVisibility(View.GONE);
            binding.newTipLayout.postDelayed(() -> showNewTipAd(adData), 1250);
        } else {
            binding.newTipLayout.setVisibility(View.GONE);
        }
    }

    private void showNewTipAd(AdData adData) {
        showNewTipText(adData);
    }

    /**
     * A non-null ad shows the icon, reloads its image and rebinds the click. Null hides it. Either
     * way the post entrance width is recomputed because the icon's space changes.
     */
    private void showNewTipImage(AdData adData) {
        if (adData != null) {
            binding.newTipImgLayout.setVisibility(View.VISIBLE);
            updatePostEntranceWidth();
            ImageLoader.with(this)
                    .load(adData.getImage())
                    .sizeType(NosURLStrategy.SizeType.Nop)
                    .into(binding.ivNewTip);
            binding.newTipImgLayout.setOnClickListener(v -> onNewTipImageClick(adData, v));

            // 只有广告显示了才能上报曝光
            if (isFragmentVisible()) {
                reportAdExposure(true);
            }
        } else {
            binding.newTipImgLayout.setVisibility(View.GONE);
            updatePostEntranceWidth();
        }
    }

    /**
     * The title bar is checked again because this runs after a delay. Exceptions are swallowed, so
     * a failed tip only stays hidden.
     */
    private void showNewTipText(AdData adData) {
        try {
            if (binding.titlebar.getVisibility() != View.VISIBLE) {
                return;
            }

            binding.tvNewTip.setText(adData.getTips());
            computeNewTipWidth();
            binding.newTipLayout.setVisibility(View.VISIBLE);
            binding.newTipLayout.postDelayed(this::hideNewTipLayout, 5200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bubble width = text width + 10dp of padding on each side. rightMargin = anchor − width/2
     * centres the bubble under the ad icon. Example: 200px of text at density 3 gives width 260;
     * with an anchor of 400, rightMargin is 270. Returns 0 when nothing was measured.
     */
    private float computeNewTipWidth() {
        try {
            if (binding.newTipLayout.getLayoutParams() != null &&
                    binding.newTipLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                Paint paint = binding.tvNewTip.getPaint();
                if (paint != null && !TextUtils.isEmpty(binding.tvNewTip.getText())) {
                    float width = paint.measureText(binding.tvNewTip.getText().toString())
                            + DisplayUtil.dp2px(mContext, 10f) * 2;

                    float newTipX = computeNewTipX();
                    float x = newTipX - width / 2;
                    ((ViewGroup.MarginLayoutParams) binding.newTipLayout.getLayoutParams()).rightMargin = (int) x;
                    binding.newTipLayout.requestLayout();
                    return width;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0F;
    }

    /**
     * Posted so the measurement runs after pending layout reflects the changed icons. A hidden
     * bubble is not repositioned.
     */
    private void updateNewTipPosition() {
        if (binding.newTipLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        binding.newTipLayout.post(this::computeNewTipWidth);
    }

    /**
     * The anchor is measured from the title bar's right edge to the ad icon's centre. Example:
     * title bar 1080, icon left 900 and width 120 give 1080 − 900 − 60 = 120. Before layout, it
     * uses 114.5dp plus 42dp when the download entry is visible and 50dp when the post button is
     * visible.
     */
    private float computeNewTipX() {
        View newTipImgLayout = binding.newTipImgLayout;
        if (newTipImgLayout.getWidth() > 0
                && binding.titlebar.getWidth() > 0) {
            float newTipX = binding.titlebar.getWidth() - newTipImgLayout.getLeft()
                    - newTipImgLayout.getWidth() / 2.0f;
            return newTipX;
        } else {
            float newTipX = DisplayUtil.dp2px(mContext, 114.5f);
            if (binding.gameDownloadLayout.getVisibility() == View.VISIBLE) {
                newTipX = newTipX + DisplayUtil.dp2px(mContext, 42f);

            }
            if (binding.icPost.getVisibility() == View.VISIBLE) {
                newTipX += DisplayUtil.dp2px(mContext, 50f);
            }
            return newTipX;
        }
    }

    private void hideNewTipLayout() {
        try {
            binding.newTipLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first click while the red dot shows clears the dot and the bubble and marks the ad
     * clicked. Every click is logged and opens the ad, with the current square's app key attached
     * as productId (null when unknown).
     */
    private void onNewTipImageClick(AdData adData, View v) {
        ViewClickTracker.trackViewOnClick(v);
        // 切换状态
        if (binding.ivNewTipRedDot.getVisibility() == View.VISIBLE) {
            binding.ivNewTipRedDot.setVisibility(View.GONE);
            binding.newTipLayout.setVisibility(View.GONE);
            mFeedFragmentViewModel.markAdClicked(adData);
        }

        // 上报点击日志
        OperationAdLogHelper.clkEventIcon(PageLogUtil.getPageId(this), adData);
        FeedAdLogger.logClick(PageLogUtil.getPageId(this), adData);

        AppInfoEntity appInfoEntity = ComponentRegistry.serviceConfigSdk.getAppInfoManager().getAppInfo(mSquareId);
        String productId = (appInfoEntity != null) ? appInfoEntity.getAppKey() : null;
        Sdks.serviceFeedSdk.adUtils().tryAppendQueryParameter(adData, "productId", productId);
        Sdks.serviceFeedSdk.adUtils().tryAppendQueryParameter(adData, "motive", "clk-3-ccwbym-wyds-none-6-squaretitlebarad");
        FeedRouter.router.glRouterHandle(mContext, adData);
    }

    /**
     * Skips when the title bar has not been laid out. A running hide is cancelled first. Keyframes
     * 0, −dy, −dy, −dy over 800ms move the bar up and hold it there; end or cancel resets it to 0,
     * so the hide is temporary. Example: status bar 72 + title bar 144 gives dy = 216.
     */
    private void animateTitlebarHide() {
        if (binding.titlebar.getHeight() <= 0)
            return;
        if (toolbarTransAnim != null) {
            toolbarTransAnim.cancel();
        }
        int dy = binding.statusBarView.getHeight() + binding.titlebar.getHeight();
        toolbarTransAnim = ObjectAnimator.ofFloat(
                binding.titlebar, View.TRANSLATION_Y,
                0, -dy, -dy, -dy);
        toolbarTransAnim.setDuration(800);

        toolbarTransAnim.addListener(new AnimatorListenerAdapter() {
            private void resetTranslation() {
                binding.titlebar.setTranslationY(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                resetTranslation();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                resetTranslation();
            }
        });
        toolbarTransAnim.start();
    }

    /**
     * Declared without a threadMode, so it runs on the posting thread. Showing binds the circle
     * banner unless the match tab suppresses it. Hiding drops the binding so the next show binds
     * again.
     */
    @Subscribe
    public void onEvent(FeedModeEvent event) {
        if (event.isShow()) {
            if (!shouldSuppressMatchTab()) {
                bindCircleCpsView();
            }
            refreshMatchCpsView();
        } else {
            binding.cpsView.setVisibility(View.GONE);
            hasBoundCircleCps = false;
            lastBoundCircleCpsWarp = null;
        }
    }

    /**
     * The page id is set only when non-empty. Without ad data, the button shows the square's
     * default content.
     */
    @Subscribe
    public void onEvent(ConfigLoadedEvent event) {
        AdData adData = (AdData) event.getAdData();
        String pageId = PageLogUtil.getPageId(this);
        if (!TextUtils.isEmpty(pageId)) {
            binding.squareAdButton.setPageId(pageId);
        }

        if (adData == null) {
            binding.squareAdButton.checkAdData(mSquareId);
        } else {
            binding.squareAdButton.appendAdData(adData);
        }
    }

    /**
     * The template map is converted through JSON into an AiImageTemplate and always stored. The
     * post entrance params take the square id and topic only with a non-empty square id and a
     * template with an id. Any exception stops processing silently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GodLikeRefreshEvent event) {
        if (event.selectAiImageTemplate) {
            Map<String, Object> params = event.paramMap;
            if (params != null) {
                try {
                    String templateJson = JsonUtil.toJson(params.get("template"));
                    String sqUId = (String) event.paramMap.get("squareId");
                    String topic = (String) event.paramMap.get("topic");

                    AiImageTemplate template = JsonUtil.fromJson(templateJson, AiImageTemplate.class);
                    AiPostHelper.INSTANCE.addAiImageTemplateCache(template);
                    if (!TextUtils.isEmpty(sqUId) && template != null && template.getId() != null) {
                        PostEntranceUtils.getPostEntranceParams().setSquareId(sqUId);
                        PostEntranceUtils.getPostEntranceParams().setTopic(topic);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedRefreshEvent event) {
        refreshPostEntrance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackRefreshEvent event) {
        // Acts only while the fragment is added, has a view, is resumed and visible, and the pager
        // is set up.
        if (!isAdded() || getView() == null || !isResumed() || !isFragmentVisible() || binding == null || viewPagerAdapter == null) {
            return;
        }
        do {
            ICircleTabOwner gameHostFragment = getCircleTabFragment();
            if (!(gameHostFragment instanceof CircleTabFragmentV3)) {
                return;
            }
            TopRefreshHost hostTopRefreshFragment = getCircleContainerFragment();
            // Back refresh applies only to red-book containers that are added and visible, and
            // only when BackRefreshPolicy allows it for the current tab and refresh state.
            if ((hostTopRefreshFragment instanceof CircleRedBookModeFragment || hostTopRefreshFragment instanceof CircleRedBookModeV2Fragment) &&
                    hostTopRefreshFragment.isAdded() && hostTopRefreshFragment.isFragmentVisible()) {
                boolean showCommunityTips = hostTopRefreshFragment instanceof CircleRedBookModeV2Fragment
                        && ((CircleRedBookModeV2Fragment) hostTopRefreshFragment).isRefreshingState();

                if (!BackRefreshPolicy.isBackRefreshEligible(isGameTabSelected(), showCommunityTips)) {
                    return;
                }

                HomePageCheckoutEvent event0 = new HomePageCheckoutEvent("square");
                // The checkout event is queued through OrderEventHelper with the
                // "HomeFragmentInited" key instead of being posted directly.
                OrderEventHelper.getInstance().toDo(event0, "HomeFragmentInited");

                ((CircleTabFragmentV3) gameHostFragment).onCheckAndAnchorCommunityTab();
            }
        } while (false);
    }

    /**
     * "1" while the game page is current, "-9999" otherwise. Search and logging receive this flag
     * as is.
     */
    private String getGameTabFlag() {
        return binding.viewpager != null && binding.viewpager.getCurrentItem() == Tab.Game.index ? "1" : "-9999";
    }

    /**
     * Ignored when not added. Any earlier load is disposed so only the latest click opens the
     * editor. Load errors go to onPostEntranceLoadError.
     */
    private void loadPostEntrance(AppConfigEntity config, List entities) {
        if (!isAdded()) {
            return;
        }
        if (postDisposable != null && !postDisposable.isDisposed()) {
            postDisposable.dispose();
        }
        Observable o = RxObservables.fromCallable(() -> buildPostEntranceInfo(config));
        postDisposable = o.compose(RxSchedulers.ioToMain())
                .subscribe(result -> checkAndOpenPost(entities, (PostEntranceInfo) result),
                        err -> onPostEntranceLoadError((Throwable) err));
    }

    /**
     * A null config yields an info object with no square id and default flags. Otherwise it sets
     * the square id and the follow requirement, and marks inGameList when an enabled game's value
     * equals the config id.
     */
    private PostEntranceInfo buildPostEntranceInfo(AppConfigEntity config) {
        PostEntranceInfo ret = new PostEntranceInfo();
        if (config != null) {
            ret.setSquareId(config.id);
            ret.setNeedFollow(GameCircleHelper.shouldFollowBeforePublish(mContext, config.id));
            AppConfigEntity target = ListUtil.find(ComponentRegistry.serviceConfigSdk.getGameListManager()
                    .getEnableGameList(AppContextHolder.getContext(), 270).getItemList(),
                    g -> isSameConfig(config, g));
            ret.setInGameList(target != null);
        }
        return ret;
    }

    /**
     * Matches the config's id against the other entity's value field, not its id.
     */
    private static boolean isSameConfig(AppConfigEntity config, AppConfigEntity other) {
        return Objects.equals(config.id, other.value);
    }

    private static void onPostEntranceLoadError(Throwable err) {
    }

    /**
     * Games in the list defer opening through a PendingPublishEvent carrying the action. Others
     * open the editor at once.
     */
    private void checkAndOpenPost(List entities, PostEntranceInfo info) {
        Runnable action = () -> openPostEditor(info, entities);
        if (info.isInGameList()) {
            EventBusHelper.post(new PendingPublishEvent(action));
        } else {
            action.run();
        }
    }

    /**
     * Opens the program's post entrance for the square; the AI option follows the same config-270
     * listing that sets inGameList.
     */
    private void openPostEditor(PostEntranceInfo info, List entities) {
        PostEntranceUtils.postFeedEntrance(this, info.getSquareId(), info.isInGameList());
    }

    private void refreshPostEntrance() {
        AppConfigEntity config = ComponentRegistry.serviceFeedSdk.getCircleConfigManager().getCurrentCircle();
        List entities = getCircleTabItems();
        loadPostEntrance(config, entities);
    }

    private void stopAdIconAnimation() {
        if (adIconAnimator != null && adIconAnimator.isStarted()) {
            adIconAnimator.cancel();
        }
    }

    /**
     * After the timer created with 3500ms emits, it updates the avatar to the template icon if the
     * same user is still logged in. A failed change shows a toast plus a tip, either immediately
     * or stored for fragmentVisibleChange. The disposable is tied to the fragment and also
     * returned to the caller.
     */
    private Disposable loadUserAvatar(TemplateUserIconEntity entity) {
        final String uid = RepoHelper.getUid();
        Disposable dp = Observable.timer(3500L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    public void onTick(Long l) {
                        if (!TextUtils.equals(uid, RepoHelper.getUid())) {
                            return;
                        }
                        MutableLiveData<kotlin.Pair<ApiResult<Boolean>, String>> result = RecommendAvatarHelper.updateAvatar(
                                getActivity(), getDefaultViewModel(), entity.icon);
                        // observeForever is not tied to a lifecycle, so the observer removes
                        // itself on the first value to avoid repeated handling.
                        result.observeForever(new Observer<kotlin.Pair<ApiResult<Boolean>, String>>() {
                            @Override
                            public void onChanged(kotlin.Pair<ApiResult<Boolean>, String> d) {
                                result.removeObserver(this);
                                if (!RepoHelper.isLogined() || !TextUtils.equals(uid, RepoHelper.getUid())) {
                                    return;
                                }
                                if (d != null && d.getFirst() != null) {
                                    if (d.getFirst().isSuccess()) {
                                        if (!d.getFirst().getData()) {//修改头像失败
                                            EventBusHelper.post(new ToastEvent(d.getSecond()));
                                            if (isFragmentVisible) {
                                                RecommendAvatarHelper.showPendingTip();
                                            } else {
                                                RecommendAvatarHelper.setPendingTip(d.getSecond());
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void accept(Object o) {
                        onTick((Long) o);
                    }
                });
        addDispose(dp);
        return dp;
    }
}
