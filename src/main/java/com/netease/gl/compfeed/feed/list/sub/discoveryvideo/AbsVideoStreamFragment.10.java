package com.netease.gl.compfeed.feed.list.sub.discoveryvideo;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.netease.gl.compfeed.comic.helper.ComicEnhancedGuideStrategy;
import com.netease.gl.compfeed.component.bridge.VideoStreamingSafeAreaPublisher;
import com.netease.gl.compfeed.component.bridge.result.AdInsertionResult;
import com.netease.gl.compfeed.discovery.fragment.ComicTabFragment;
import com.netease.gl.compfeed.exoplayer.core.log.VideoStreamActLogger;
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.CusVerticalViewPager;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.VideoStreamViewModel;
import com.netease.gl.compfeed.exoplayer.verticalList.adapter.VerticalListAdapter;
import com.netease.gl.compfeed.exoplayer.verticalList.core.VerticalListController;
import com.netease.gl.compfeed.exoplayer.verticalList.core.VideoStreamRoot;
import com.netease.gl.compfeed.feed.list.sub.FeedWebHost;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.ComicAdExpireController;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.ComicInterstitialAdFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.helper.OrientationHelper;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task.VideoFragmentTask;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.viewmodel.VideoStreamAdViewModel;
import com.netease.gl.compfeed.immerseVideo.feedbackcard.FeedbackCardManager;
import com.netease.gl.compfeed.immerseVideo.helper.ImmerseVideoHelper;
import com.netease.gl.compfeed.immerseVideo.hybrid.HybridBridge;
import com.netease.gl.compfeed.immerseVideo.watchTimeTask.WatchTimeTaskManager;
import com.netease.gl.compfeed.socialreason.SocialReason;
import com.netease.gl.compfeed.socialreason.SocialReasonManager;
import com.netease.gl.glbase.log.page.core.PageLogProvider;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.base.ui.IClearScreenChromeProvider;
import com.netease.gl.service.base.base.ui.PageRenderTraceFragment;
import com.netease.gl.service.base.widget.GLVerticalViewPager;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.ComicInterstitialAdFeedItem;
import com.netease.gl.servicefeed.feed.db.entity.feedbackcard.FeedbackCardFeedItem;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.webview.GlWebViewBase;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 视频流/剧情流 基类
 */
public abstract class AbsVideoStreamFragment extends GLFragment implements PageLogProvider, OrientationHelper.OrientationListener, IClearScreenChromeProvider {

    public static final String TAG;

    private Integer adCommentIncentiveTaskContainerVisibility;
    private Integer adCommentTaskContainerLeftVisibility;
    private Integer adCommentTaskContainerVisibility;
    // 数据
    public VerticalListAdapter adapter;
    protected int currentItem;
    @Nullable
    private Disposable feedbackCardConfigDisposable;
    @Nullable
    private String feedbackCardConfigSquareId;
    protected View llIncentiveTaskContainer;
    protected View llTaskContainer;
    protected View llTaskContainerLeft;
    private OrientationHelper mOrientationHelper;
    @Nullable
    private FeedbackCardFeedItem pendingFeedbackCardRemovalItem;
    @Nullable
    private ComicInterstitialAdFragment pendingFullscreenGuidePlayNextSource;
    protected String squareId;
    protected AbsMediaPagerFragment targetView;
    protected VideoStreamActLogger videoStreamActLogger;
    protected VideoStreamAdViewModel videoStreamAdViewModel;
    protected VideoStreamViewModel videoStreamViewModel;
    private boolean videoStreamingSafeAreaFirstLayoutCompleted;
    private boolean videoStreamingSafeAreaInitializationArmed;
    // 当前滑动的ViewPager
    public CusVerticalViewPager viewPager;
    private WatchTimeTaskManager watchTimeTaskManager;
    protected boolean isLoadingData = false;
    private boolean mIsFirstLoad = true;
    private Boolean activityTimerMutex = null;

    public boolean isHomePage = false;

    // 是否待更新 webview 属性
    private boolean pendingUpdateWebViewParams = false;
    @Nullable
    private String pendingResumeH5PlayFeedId = null;
    private final VideoStreamingSafeAreaPublisher videoStreamingSafeAreaPublisher;
    private final AtomicInteger mTransitionState;
    public VideoFragmentTask videoFragmentTask;
    private boolean pagerUserDragging;
    private boolean pagerDraggedByUser;
    private int pagerScrollState;
    private final HybridBridge hybridBridge;
    private final Runnable insertFeedbackCardRunnable;
    private final ComicAdExpireController comicAdExpireController;
    private boolean landscapeTailLoadMoreInFlight;

    protected void applySocialReason(SocialReason reason) {
        VerticalListAdapter currentAdapter=adapter;
        // Social reasons are applied only in the mode where shouldInterceptBack holds and only
        // when the reason matches immersive mode.
        if(reason==null || currentAdapter==null || !shouldInterceptBack()){
            return;
        }
        if(!isImmersiveReasonMatch(reason)){
            return;
        }
        Set<String> affectedIds = SocialReasonManager.INSTANCE.collectAffectedFeedIds(currentAdapter.data, reason);
        if(affectedIds.isEmpty()){
            return;
        }
        List<FeedEntity> updatedFeeds = new ArrayList<>();
        for(IFeed item : currentAdapter.data){
            if(!(item instanceof FeedEntity)){
                continue;
            }
            FeedEntity entity = (FeedEntity)item;
            // Entities with an empty id can never match a page, so they are left out.
            if(TextUtils.isEmpty(entity.getId()) || !affectedIds.contains(entity.getId())){
                continue;
            }
            updatedFeeds.add(entity);
        }
        if(updatedFeeds.isEmpty()){
            return;
        }
        for(AbsMediaPagerFragment fragment : (List<AbsMediaPagerFragment>) currentAdapter.getFragments()){
            if(!(fragment instanceof MediaPagerFragment)){
                continue;
            }
            String feedId = fragment.getFeedId();
            if(TextUtils.isEmpty(feedId)){
                continue;
            }
            for(FeedEntity entity : updatedFeeds){
                if(TextUtils.equals(feedId, entity.getId())){
                    ((MediaPagerFragment)fragment).updateFeedEntity(entity);
                    // The first entity with a matching id wins for each page.
                    break;
                }
            }
        }
    }

    @Override
    protected PageRenderTraceFragment.TraceMode getPageRenderTraceMode() {
        return PageRenderTraceFragment.TraceMode.ENHANCED;
    }

    @Override
    protected String getPageRenderType() {
        return "list";
    }

    public String getSquareId() {
        return squareId;
    }

    public void setViewPagerScrollable(boolean scrollable) {
        if (viewPager == null) {
            return;
        }
        // 当设置可滚动时，需要检查是否横屏锁定状态
        if (scrollable) {
            VideoStreamViewModel viewModel = videoStreamViewModel;
            // 如果viewModel正在横屏锁定状态，则不允许滚动
            if (viewModel != null && viewModel.isLandscapeLocked()) {
                return;
            }
        }

        if (scrollable) {
            viewPager.enableScroll();
        } else {
            viewPager.disableScroll();
        }
    }

    public void restoreTaskContainersVisibility() {
        boolean restoreVisibility = isFrontendPendantClosed() && !isFeedbackCardShowing();
        // Saved visibilities come back only when the frontend pendant is closed and no feedback
        // card is showing; otherwise the containers are hidden.
        if (llTaskContainer != null && adCommentTaskContainerVisibility != null) {
            llTaskContainer.setVisibility(restoreVisibility ? adCommentTaskContainerVisibility : View.GONE);
        }
        if (llTaskContainerLeft != null && adCommentTaskContainerLeftVisibility != null) {
            llTaskContainerLeft.setVisibility(restoreVisibility ? adCommentTaskContainerLeftVisibility : View.GONE);
        }
        if (llIncentiveTaskContainer != null && adCommentIncentiveTaskContainerVisibility != null) {
            llIncentiveTaskContainer.setVisibility(restoreVisibility ? adCommentIncentiveTaskContainerVisibility : View.GONE);
        }
        // The saved values are cleared in all cases, so a second call without a new save leaves
        // the views untouched.
        adCommentTaskContainerVisibility = null;
        adCommentTaskContainerLeftVisibility = null;
        adCommentIncentiveTaskContainerVisibility = null;
    }

    public void refreshCurrentWebView() {
        GlWebViewBase webView = getWebView();
        updateFrontendPendantVisibility(webView);
    }

    public void retryHybridBridgeInit() {
        // Runs only while the bridge has no state yet and the view exists, so a bridge that
        // already started is not reset.
        if (hybridBridge.getCurrentState() != null || getView() == null) {
            return;
        }
        applyHybridVideoState(null);
    }

    /**
     * 将漫剧观主信息流广告转换为当前批次可执行的插入结果，并写入 viewModel 的可见窗口状态。
     */
    public List buildAdInsertionResults(List inserted) {
        if (CollectionUtils.isEmpty(inserted)
                || adapter == null
                || adapter.getItems() == null
                || videoStreamAdViewModel == null
                || viewPager == null) {
            // Returns an empty list, never null, when there is nothing to insert or the pager,
            // adapter or ad view model is not ready.
            return new ArrayList<>();
        }
        // Read once before any insertion, so every offset is measured from the page shown when the
        // batch started.
        int currentSpace = viewPager.getCurrentItem();
        List<ComicInterstitialAdFeedItem> comicAdItems = videoStreamAdViewModel.matchComicInterstitialAds(
                inserted,
                adapter.getItems()
        );
        List<AdInsertionResult> insertionResults = new ArrayList<>();
        for (ComicInterstitialAdFeedItem item : comicAdItems) {
            Integer positionAfterEpisodeRaw = item.getAdData().getPositionAfterEpisode();
            if (positionAfterEpisodeRaw == null) {
                continue;
            }
            // positionAfterEpisode is 1-based, so a value of 3 selects batchFeedIds index 2; zero,
            // negative or past-the-batch values are skipped.
            int positionAfterEpisode = positionAfterEpisodeRaw - 1;
            List<String> batchFeedIds = item.getBatchFeedIds();
            if (positionAfterEpisode < 0 || positionAfterEpisode >= batchFeedIds.size()) {
                continue;
            }
            // The target index is looked up again for every ad, so it already counts ads inserted
            // earlier in this loop.
            int targetIndex = indexOfFeedId(adapter.getItems(), batchFeedIds.get(positionAfterEpisode));
            // Ads may land only strictly after the current page: with currentSpace 4, a target of
            // 4 or lower is skipped, so the visible page and those above it never shift.
            if (targetIndex < 0 || targetIndex <= currentSpace) {
                continue;
            }
            List<IFeed> insertList = new ArrayList<>();
            insertList.add(item);
            int insertedCount = adapter.insertItems(targetIndex, insertList, true);
            if (insertedCount <= 0) {
                continue;
            }
            videoStreamAdViewModel.recordInsertedAd(item, targetIndex);
            // The offset is pages ahead of the current one: target 7 with current 4 gives 3.
            insertionResults.add(new AdInsertionResult(
                    item.getAdData().getAdId(),
                    item.getAdData().getAdSource(),
                    targetIndex - currentSpace
            ));
        }
        // Results go out in ascending offset, the nearest ad first, whatever order the matched ads
        // came in.
        insertionResults.sort(Comparator.comparingInt(AdInsertionResult::getOffset));
        return insertionResults;
    }

    public void completeTransitionForFeed(String feedId) {
        // Only the first call that finds the state at 2 moves it to 3 and pauses; repeated or late
        // calls do nothing.
        if (!mTransitionState.compareAndSet(2, 3)) {
            return;
        }
        MediaPagerFragment mediaPagerFragment = getCurrentMediaPager();
        // The pause applies only if the current page still shows the feed that finished the
        // transition.
        if (mediaPagerFragment != null && TextUtils.equals(feedId, mediaPagerFragment.getFeedId())) {
            mediaPagerFragment.pauseVideoContainer();
        }
    }

    public void resumePendingH5Play(MediaPagerFragment mediaPagerFragment) {
        String pendingFeedId = pendingResumeH5PlayFeedId;
        // A pending resume for another feed is ignored here, and it is dropped once the current
        // target page has moved to a different feed.
        if (!TextUtils.isEmpty(pendingFeedId) && !TextUtils.equals(pendingFeedId, mediaPagerFragment.getFeedId())) {
            if (targetView == mediaPagerFragment) {
                pendingResumeH5PlayFeedId = null;
            }
            return;
        }
        X5JsWebView hostWebView = findHostWebView();
        // With no pending feed id nothing resumes. resumeIfPaused is last in the chain, so it runs
        // only when every visibility and page-load check has passed.
        if (!TextUtils.isEmpty(pendingFeedId)
                && isActiveFragment()
                && isPlaybackVisible()
                && isResumed()
                && targetView == mediaPagerFragment
                && mediaPagerFragment.isFragmentVisible()
                && mediaPagerFragment.isResumed()
                && hostWebView != null
                && hostWebView.isPageLoaded()
                && mediaPagerFragment.resumeIfPaused()) {
            // The pending id is cleared only after an actual resume, so a failed attempt can be
            // retried by a later call.
            pendingResumeH5PlayFeedId = null;
        }
    }

    protected void init() {
        View view = getView();
        if (view == null) {
            return;
        }
        initViews(view);
        updateAppBarVisibility();
        refreshFrontendPendantState();
        observeViewModel();
        subscribeTaskPublisher();
        clearViewModelState();
        EventBusHelper.register(this);
        notifyInitialized();
        recordInitEnd();
    }

    @Override
    public boolean isPageLogReady() {
        // Page logging waits while the current item shows a painted egg.
        return getView() != null && !hasPaintedEggAtCurrentItem();
    }

    public boolean isActivityTimerUnlocked() {
        // Null means undecided and counts as locked, like an explicit true.
        return activityTimerMutex != null && !activityTimerMutex;
    }

    protected void onDataLoaded(List<IFeed> list, Boolean isFeedCacheOrOffline, Boolean isAuth, boolean isIncremental) {
        // Both loading flags are reset first, so the next page or landscape tail load can be
        // requested.
        isLoadingData = false;
        landscapeTailLoadMoreInFlight = false;
        if (mIsFirstLoad) {
            recordNetworkEnd();
            recordDataProcessStart();
        }

        if (isFeedCacheOrOffline) {
            if (videoStreamActLogger != null) {
                videoStreamActLogger.reportCacheLoad();
            }
        }

        reportLoadDuration(list, isFeedCacheOrOffline);

        if (mIsFirstLoad) {
            recordDataProcessEnd();
        }
        // Social reasons are refreshed only in the mode where shouldInterceptBack holds.
        if(shouldInterceptBack()){
            updateSocialRecommendReasons(isAuth);
        }
    }

    /**
     * 获取 core
     */
    protected VerticalListController getVerticalListCore() {
        VideoStreamRoot root = getVideoStreamRoot();
        return root != null ? root.getCore() : null;
    }

    /**
     * @return 当前项是否广告
     */
    public boolean isCurrentItemAdCard() {
        if (adapter == null) {
            return false;
        }
        GLVerticalViewPager currentPager = viewPager;
        // -1 stands for no pager and makes the method return false.
        int position = currentPager != null ? currentPager.getCurrentItem() : -1;
        if (position < 0) {
            return false;
        }
        if (position < adapter.getCount()) {
            return adapter.data.get(position) instanceof AdCard;
        }
        return false;
    }

    /**
     * Returns the nearest FeedWebHost among the ancestors; the fragment passed in is never checked
     * itself.
     */
    protected FeedWebHost findParentSubFragment(Fragment fragment) {
        if (fragment == null) {
            return null;
        }

        // 获取父 Fragment
        Fragment parent = fragment.getParentFragment();

        if (parent instanceof FeedWebHost) {
            return (FeedWebHost) parent;
        }

        if (parent != null) {
            return findParentSubFragment(parent);
        }
        return null;
    }


    public void setHomePageState(boolean isHomePage) {
        this.isHomePage = isHomePage;
        refreshCurrentWebView();
        videoFragmentTask.setHomePage(isHomePage);
        if (watchTimeTaskManager != null) {
            // On the home page the watch-time widget is only hidden for now; leaving it refreshes
            // the task.
            if (isHomePage) {
                watchTimeTaskManager.hideWidgetTemporarily();
            } else {
                updateWatchTimeTask2();
            }
        }
    }

    public void scheduleFeedbackCardInsertion() {
        if (!isAdded() || getView() == null || viewPager == null) {
            return;
        }
        // Removing before posting collapses repeated calls into one pending insertion.
        viewPager.removeCallbacks(insertFeedbackCardRunnable);
        viewPager.post(insertFeedbackCardRunnable);
    }

    @Override
    public void loadDataWithAuth(boolean isAuth) {
        if (isAuth) {
            ImmerseVideoHelper.INSTANCE.refresh();
            FeedbackCardManager.INSTANCE.refresh();
            loadFeedbackCardConfig(getEffectiveTaskSquareId(), false);
            ComicEnhancedGuideStrategy.INSTANCE.init();
        } else {
            // Clearing the square id and the subscription means the next authorized load fetches
            // the feedback card config again.
            feedbackCardConfigSquareId = null;
            if (feedbackCardConfigDisposable != null) {
                feedbackCardConfigDisposable.dispose();
                feedbackCardConfigDisposable = null;
            }
        }

        // Both config subscriptions run whether or not the user is authorized.
        subscribeRecommendConfig();
        subscribeServiceConfigToggle();
    }

    public GlWebViewBase findHostWebView() {
        if (getActivity() instanceof GlVideoStreamActivityV2) {
            return ((GlVideoStreamActivityV2) getActivity()).getWebViewIfReady();
        }
        if (getActivity() instanceof FullScreenVideoStreamActivity) {
            return ((FullScreenVideoStreamActivity) getActivity()).getHostWebView();
        }
        Fragment current = getParentFragment();
        // An enclosing ComicTabFragment is checked before any FeedWebHost ancestor, so it wins
        // even when a FeedWebHost is nearer.
        while (current != null) {
            if (current instanceof ComicTabFragment) {
                return ((ComicTabFragment) current).getHostWebView();
            }
            current = current.getParentFragment();
        }
        FeedWebHost parent = findParentSubFragment(this);
        if (parent != null) {
            return parent.getPrimaryWebView();
        }
        return null;
    }

    protected int findNextLandscapeScrollablePosition(int startPosition, int direction) {
        if (adapter == null || adapter.data == null || direction == 0) {
            return -1;
        }
        StringBuilder skippedItems = new StringBuilder();
        // Walks from startPosition itself in steps of direction, e.g. start 5 and direction -1
        // checks 5, 4, ... 0. A direction of 0 is rejected above because the loop would never end.
        for (int position = startPosition; position >= 0 && position < adapter.data.size(); position += direction) {
            if (!shouldSkipLandscapePosition(position)) {
                Logger.info(TAG,
                        "findNextLandscapeScrollablePosition start=" + startPosition
                                + ", direction=" + direction
                                + ", result=" + position
                                + ", skipped=" + skippedItems);
                return position;
            }
            if (skippedItems.length() > 0) {
                skippedItems.append(" -> ");
            }
            // Builds a trail such as "3:... -> 4:..." of every position passed over, for the log.
            skippedItems.append(position).append(":").append(describeFeedItem(adapter.data.get(position)));
        }
        Logger.info(TAG,
                "findNextLandscapeScrollablePosition start=" + startPosition
                        + ", direction=" + direction
                        + ", result=-1, skipped=" + skippedItems);
        // -1 means no usable position, including when startPosition is already out of range.
        return -1;
    }

    public boolean isCurrentItemComicAd() {
        if (getView() == null || viewPager == null || adapter == null || adapter.data == null) {
            return false;
        }
        if (viewPager.getCurrentItem() < 0 || viewPager.getCurrentItem() >= adapter.getCount()) {
            return false;
        }
        return adapter.data.get(viewPager.getCurrentItem()) instanceof ComicInterstitialAdFeedItem;
    }

    protected void handlePagerScrollState(int state) {
        Logger.debug("TaskCenter123", "pageScrollStateChanged state " + state);
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            // Starting a drag leaves landscape fullscreen before any other state is updated.
            exitLandscapeFullscreen();
        }
        pagerScrollState = state;
        if (state != ViewPager.SCROLL_STATE_IDLE) {
            // The hybrid bridge is off during any drag or settle and is only rechecked once the
            // pager is idle again.
            hybridBridge.setEnabled(false);
        } else {
            postHybridStateCheck();
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            ComicInterstitialAdFragment pendingSource = pendingFullscreenGuidePlayNextSource;
            // The flag is true only when a guide source is pending and the user has landed on a
            // different page than that source.
            boolean currentIsDifferentFromPendingSource = pendingSource != null && targetView != pendingSource;
            dismissFullscreenGuidePlayNext(currentIsDifferentFromPendingSource);
        }
        // The safe area is published once, on the first idle after it has been armed and the first
        // layout has completed.
        if (state == ViewPager.SCROLL_STATE_IDLE
                && videoStreamingSafeAreaInitializationArmed
                && videoStreamingSafeAreaFirstLayoutCompleted
                && !videoStreamingSafeAreaPublisher.hasPublished()) {
            requestVideoStreamingSafeArea("initial_idle");
        }
        if(mOrientationHelper != null){
            mOrientationHelper.setScrollIdle(state == ViewPager.SCROLL_STATE_IDLE);
        }
        // pagerUserDragging is true only during the drag itself, while pagerDraggedByUser stays
        // true through settling until the pager is idle.
        pagerUserDragging = state == ViewPager.SCROLL_STATE_DRAGGING;
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            pagerDraggedByUser = true;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            pagerDraggedByUser = false;
        }
        if (adapter != null && viewPager != null
                && viewPager.getCurrentItem() >= 0
                && viewPager.getCurrentItem() < adapter.getCount()) {
            AbsMediaPagerFragment currentFragment = adapter.getFragment(viewPager.getCurrentItem());
            if (currentFragment != null) {
                boolean userInteracting = state == ViewPager.SCROLL_STATE_DRAGGING;
                // The current page is hidden while moving and shown again on idle, unless a
                // feedback card removal is pending.
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    currentFragment.onFragmentHidden();
                } else if (pendingFeedbackCardRemovalItem == null) {
                    currentFragment.onFragmentShown();
                }
                // The dimmed alpha applies only while dragging; settling already uses full alpha.
                currentFragment.onSecondaryAlphaChanged(userInteracting ? 0.25f : 1.0f);
            }
        }
        comicAdExpireController.onScrollStateChanged(state);
        // On idle, a paused card removal is resumed before new removal and insertion are
        // scheduled.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            resumeFeedbackCardRemoval();
            scheduleFeedbackCardRemoval();
            scheduleFeedbackCardInsertion();
        }
    }

    protected void onPagerPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter == null) {
            return;
        }
        AbsMediaPagerFragment fragment = adapter.getFragment(position);
        if (fragment instanceof MediaPagerFragment) {
            ((MediaPagerFragment) fragment).isReplay = false;
        }
    }

    public void applyPendingWebViewParams() {
        // While the fragment is inactive the pending flag stays set, so the update can run later.
        if (pendingUpdateWebViewParams && isActiveFragment()) {
            updateWebViewParams2();
        }
    }

    public void updateWebViewParams() {
        GlWebViewBase webView = getWebView();
        if (webView != null && webView.getVisibility() == View.VISIBLE && webView.isPageLoaded() && findHostWebView() != null && isActiveFragment() && isResumed() &&
                isPlaybackVisible()) {
            updatePendantPageVisibility(webView, true);
        }
    }

    public boolean isTargetViewReady() {
        // With no target page set yet, the first page stands in.
        AbsMediaPagerFragment effectiveTargetView = targetView != null ? targetView : adapter.getFragment(0);
        return effectiveTargetView != null && effectiveTargetView.isMinorMode();
    }

}
