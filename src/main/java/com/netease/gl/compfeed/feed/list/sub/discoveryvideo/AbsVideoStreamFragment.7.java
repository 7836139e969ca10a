package com.netease.gl.compfeed.feed.list.sub.discoveryvideo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.google.gson.JsonArray;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.discovery.helper.ShowConditionChecker;
import com.netease.gl.compfeed.exoplayer.FloatVideoManager;
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.CusVerticalViewPager;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.MediaStreamManager;
import com.netease.gl.compfeed.exoplayer.verticalList.adapter.VerticalListAdapter;
import com.netease.gl.compfeed.exoplayer.verticalList.core.VerticalListController;
import com.netease.gl.compfeed.exoplayer.verticalList.core.VideoStreamRoot;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.PlaybackSpeedHelper;
import com.netease.gl.compfeed.feed.list.bean.PaintedEggData;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.AdTargetFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.AuthGate;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.helper.StreamPositionHelper;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task.VideoFragmentTask;
import com.netease.gl.compfeed.immerseVideo.GameTaskDialogListFragment;
import com.netease.gl.compfeed.immerseVideo.VolumeAdjustment;
import com.netease.gl.compfeed.immerseVideo.helper.VideoWidgetFrequencyHelper;
import com.netease.gl.compfeed.immerseVideo.hybrid.HybridBridge;
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonScene;
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonViewModel;
import com.netease.gl.glbase.log.page.core.PageLogProvider;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.base.ui.IClearScreenChromeProvider;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

import io.reactivex.subjects.PublishSubject;
import java.lang.ref.SoftReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

/**
 * Base for the vertical video stream: it tracks the selected page fragment, moves the pager on
 * request and runs the page-switch sequence in onItemSelected.
 */
public abstract class AbsVideoStreamFragment extends GLFragment
        implements PageLogProvider, StreamPositionHelper.VideoStreamListener, IClearScreenChromeProvider {
    public static final String TAG;
    public CusVerticalViewPager viewPager;
    protected boolean isLoadingData = false;

    /** 数据加载请求发出时的时间戳（ms） */
    protected long loadDataStartTimeMs = 0L;
    /**
     * 是否首次进入视频流
     */
    private boolean mIsFirstLoad = true;

    protected boolean isAutoScrollNext = false;
    public boolean isLandscape = false;

    @Nullable
    private String autoEnteredCollectionFeedId;
    @Nullable
    private String observedVideoStreamingSafeAreaFeedId;
    private boolean shouldRestoreVideoAudioFocus;
    private long socialRecommendReasonGeneration;
    private boolean socialRecommendReasonRequested;
    @Nullable
    private SocialRecommendReasonViewModel socialRecommendReasonViewModel;
    protected VideoWidgetFrequencyHelper videoWidgetFrequencyHelper;
    /**
     * Volatile so a write on another thread is seen by updateMiniWindowVisibility without locking.
     */
    private volatile boolean videoPipEntryEnabled = false;
    protected boolean showComment = false;
    protected boolean showShareMenu = false;
    protected boolean openPendant = false;
    protected String openPendantFeedId = null;
    /**
     * Starts at -1 so showNextGuideIfNeeded can tell it has not been seeded. The first call sets
     * it to the login state through compareAndSet(-1, ...).
     */
    protected AtomicInteger shownCount = new AtomicInteger(-1);
    /**
     * Held softly so the root can be reclaimed under memory pressure. getVideoStreamRoot rebuilds
     * it when the reference has been cleared.
     */
    private SoftReference<VideoStreamRoot> videoStreamRootRef = null;
    private final List<String> hasShownNextFeedIds;
    public VideoFragmentTask videoFragmentTask;
    private final MutableLiveData<Boolean> showBottomTaskLiveData;
    private boolean pagerUserDragging;
    private boolean pagerDraggedByUser;
    private final HybridBridge hybridBridge;
    private final PublishSubject taskPublisher;
    private boolean needHideToastWhenScroll;

    /**
     * Built lazily and cached in mMediaStreamManager, so every caller shares one instance.
     */
    protected MediaStreamManager getMediaStreamManager2() {
        if (mMediaStreamManager != null) {
            return mMediaStreamManager;
        }
        mMediaStreamManager = new MediaStreamManager() {

            public boolean isFirstItem() {
                // With no adapter, both ends report true, so movePrevious and moveNext refuse to
                // move in portrait.
                return adapter == null || currentItem == 0;
            }

            public boolean isLastItem() {
                return adapter == null || currentItem == adapter.getCount() - 1;
            }

            @Override
            public boolean canRunNow() {
                return true;
            }

            @Override
            public int getCurrentItem() {
                return viewPager == null ? -1 : viewPager.getCurrentItem();
            }

            @Override
            public boolean movePrevious(boolean animate) {
                if (isLandscape) {
                    // In landscape, the search starts one page back and walks with step -1. A
                    // negative result means no scrollable page, and the pager stays put.
                    int targetPosition = findNextLandscapeScrollablePosition(getCurrentItem() - 1, -1);
                    if (targetPosition >= 0) {
                        // Clears the user-drag flag, so this programmatic move is not taken for a
                        // user swipe.
                        resetPagerDraggedByUser();
                        // The move animates only when the target is near the current page, so a
                        // long jump past skipped pages happens without scrolling through them.
                        viewPager.setCurrentItem(targetPosition, animate && isNearCurrentItem(targetPosition));
                        return true;
                    }

                    return false;
                }
                if (!isFirstItem()) {
                    resetPagerDraggedByUser();
                    viewPager.setCurrentItem(getCurrentItem() - 1, animate);
                    return true;
                }
                return false;
            }

            @Override
            public boolean moveNext() {
                if (isLandscape) {
                    int targetPosition = findNextLandscapeScrollablePosition(getCurrentItem() + 1, 1);
                    if (targetPosition >= 0 && targetPosition < adapter.getCount()) {
                        // A page that refuses to be left blocks the move, even though a target
                        // exists.
                        if (!canLeaveItemTo(targetPosition)) {
                            return false;
                        }
                        if (targetView != null) {
                            targetView.prepareForScrollNext();
                        }
                        boolean animate = isNearCurrentItem(targetPosition);
                        setCurrentItemWithScroll(targetPosition, animate);
                        viewPager.requestLayout();
                        return true;
                    }
                    // With no landscape target ahead, this records a load start time unless a load
                    // is already running. The method still returns false.
                    if (!isLoadingData) {
                        recordLoadStartTime(true);
                    }
                    return false;
                }
                // Portrait moves only one page forward, and only when canScrollToNext agrees. The
                // scroll always animates.
                if (!isLastItem() && canScrollToNext()) {
                    if (targetView != null) {
                        targetView.prepareForScrollNext();
                    }
                    setCurrentItemWithScroll(getCurrentItem() + 1, true);
                    viewPager.requestLayout();
                    return true;
                }
                return false;
            }

            @Override
            public void setViewPagerScrollable(boolean canScroll) {
                AbsVideoStreamFragment.this.setViewPagerScrollable(canScroll);
            }

            @Override
            public void setOrientationLocked(boolean canLock) {
                AbsVideoStreamFragment.this.setOrientationLocked(canLock);
            }

            @Override
            public void setPullToRefreshEnabled(boolean enabled) {
                AbsVideoStreamFragment.this.setPullToRefreshEnabled(enabled);
            }

            @Override
            public void runWhenPageCurrent(int positionIndex, Runnable runnable) {
                if (viewPager != null && viewPager.getCurrentItem() != positionIndex) {
                    return;
                }
                if (isTargetViewReady()) {
                    return;
                }

                if (canRunNow() && runnable != null) {
                    runnable.run();
                }
            }

        };
        return mMediaStreamManager;
    }

    protected boolean isPagerUserDragging() {
        return pagerUserDragging;
    }

    protected boolean isAdTargetReady() {
        return (targetView instanceof AdTargetFragment) && ((AdTargetFragment) targetView).isReady();
    }

    protected boolean isAdTargetInteractive() {
        return (targetView instanceof AdTargetFragment) && ((AdTargetFragment) targetView).isInteractive();
    }

    protected boolean isAdTargetPlayable() {
        return (targetView instanceof AdTargetFragment) && ((AdTargetFragment) targetView).isPlayable();
    }

    /**
     * Bounds are checked before indexing adapter.data, so a stale pager position past the list end
     * returns false instead of throwing.
     */
    public boolean hasPaintedEggAtCurrentItem() {
        if (getView() == null
                || viewPager == null
                || adapter == null
                || adapter.data == null
                || viewPager.getCurrentItem() < 0
                || viewPager.getCurrentItem() >= adapter.getCount()) {
            return false;
        }
        IFeed feedItem = (IFeed) adapter.data.get(viewPager.getCurrentItem());
        return feedItem instanceof PaintedEggData;
    }

    protected VideoStreamScene getVideoStreamScene() {
        return VideoStreamScene.OTHER;
    }

    public void submitVideoTaskData(JsonArray jsonArray) {
        videoFragmentTask.submitTaskData(jsonArray);
    }

    /**
     * 视频流的Adapter
     */
    public VerticalListAdapter adapter;

    /**
     * 记录标识
     */
    protected String streamId;

    protected int currentItem;
    protected int previousItem;
    protected MediaStreamManager mMediaStreamManager;

    @Nullable
    private AbsMediaPagerFragment incentiveSevenSplitPausedTargetView;

    /**
     * 当前选中页的 fragment
     */
    protected AbsMediaPagerFragment targetView;
    public boolean isWebViewTaskDialogListFragmentShowing = false;
    private boolean isWebViewWelfarePageShowing = false;

    /**
     * The welfare flag can only be true while the dialog is showing. Hiding the dialog clears both
     * flags.
     */
    public void setWebViewTaskDialogShowing(boolean showing, boolean isWelfarePage) {
        isWebViewTaskDialogListFragmentShowing = showing;
        isWebViewWelfarePageShowing = showing && isWelfarePage;
        if (showing && getActivity() instanceof GlVideoStreamActivityV2) {
            ((GlVideoStreamActivityV2) getActivity()).onTaskDialogShown();
        }
    }

    public Boolean isAnyTaskDialogShowing() {
        return GameTaskDialogListFragment.isShowing() || VolumeAdjustment.isShowing()
                || isWebViewTaskDialogListFragmentShowing;
    }

    /**
     * Order-sensitive comparison: both lists null counts as the same, and a null old item counts
     * as different. Items must match on both id and content.
     */
    protected boolean isSameFeedList(List<IFeed> oldList, List<IFeed> newList) {
        if (oldList == null && newList == null) {
            return true;
        }
        if (oldList == null || newList == null || oldList.size() != newList.size()) {
            return false;
        }
        for (int index = 0; index < oldList.size(); index++) {
            IFeed oldItem = oldList.get(index);
            IFeed newItem = newList.get(index);
            if (oldItem == null || !oldItem.isIdSame(newItem) || !oldItem.isContentSame(newItem)) {
                return false;
            }
        }
        return true;
    }

    protected boolean shouldPreloadMore() {
        return false;
    }

    /**
     * A null helper is not cached, so the next call tries to create one again.
     */
    public VideoStreamRoot getVideoStreamRoot() {
        if (videoStreamRootRef != null && videoStreamRootRef.get() != null) {
            return videoStreamRootRef.get();
        }
        VideoStreamRoot helper = createVideoStreamHelper();
        if (helper != null) {
            videoStreamRootRef = new SoftReference<>(helper);
        }
        return helper;
    }

    public LiveData<Boolean> getShowBottomTaskLiveData() {
        return showBottomTaskLiveData;
    }

    public void setAutoEnteredCollectionFeedId(String autoEnteredCollectionFeedId) {
        this.autoEnteredCollectionFeedId = autoEnteredCollectionFeedId;
    }

    /**
     * The selected fragment is checked first, then the current media pager. Returns 0 when neither
     * holds the given feed id.
     */
    public long getMediaPositionForFeed(String id) {
        if (targetView instanceof MediaPagerFragment &&
                TextUtils.equals(id, ((MediaPagerFragment) targetView).getFeedId())) {
            return ((MediaPagerFragment) targetView).getCurrentPosition();
        }
        MediaPagerFragment mediaFragment = getCurrentMediaPager();
        if (mediaFragment != null && TextUtils.equals(id, mediaFragment.getFeedId())) {
            return mediaFragment.getCurrentPosition();
        }
        return 0;
    }

    protected void resetPagerDraggedByUser() {
        pagerDraggedByUser = false;
    }

    public void onStartLoadData() {
        videoWidgetFrequencyHelper.reset();
        // Both config requests receive the negated first-load flag. Only the first load records
        // the network start.
        requestTaskConfig(!mIsFirstLoad);
        loadFeedbackCardConfig(getEffectiveTaskSquareId(), !mIsFirstLoad);
        // elapsedRealtime is monotonic, so the measured load duration is unaffected by wall-clock
        // changes.
        loadDataStartTimeMs = SystemClock.elapsedRealtime();
        if (mIsFirstLoad) {
            recordNetworkStart();
        }
    }

    protected boolean isBlockedByGate(IFeed item, AbsMediaPagerFragment fragment) {
        if (fragment instanceof AuthGate) {
            return ((AuthGate) fragment).isBlocked();
        }
        return false;
    }

    protected void onItemSelected(int position) {
        Logger.log(TAG, "whenSelected: " + position);
        // Re-selecting the same fragment whose safe-area feed id is already observed is ignored.
        // The very first selection (previousItem == -1) always runs through.
        if (previousItem != -1 && position >= 0 && position < adapter.getCount()
                && targetView != null && targetView == adapter.getFragment(position)
                && TextUtils.equals(observedVideoStreamingSafeAreaFeedId, targetView.getFeedId())) {
            return;
        }
        Logger.log(TAG, "whenSelected after check: " + previousItem + " -> " + position);

        // A real page change drops the auto-entered collection id.
        if (previousItem != position) {
            autoEnteredCollectionFeedId = null;
        }

        // 切换前选中的页
        AbsMediaPagerFragment previousTarget = targetView;
        if (previousTarget instanceof MediaPagerFragment) {
            ((MediaPagerFragment) previousTarget).onLeavePage();
        }
        if (previousTarget != null && previousTarget == incentiveSevenSplitPausedTargetView) {
            restoreIncentiveSevenSplitPause();
        }

        if (targetView != null && previousItem != -1) {
            targetView.onPageUnselected(previousItem, position);
        }
        if (targetView != null && targetView.isPageActive()) {
            // The direction is taken from the still-unchanged previousItem. previousItem is only
            // updated near the end of this method.
            targetView.setScrolledForward(previousItem < position);
            targetView.setPageActive(false);
            targetView.dispatchVisibleChanged(false, true);
        }

        if (adapter == null) {
            return;
        }
        fetchAdAtCurrentItem();
        targetView = adapter.getFragment(position);
        // The hybrid bridge is deactivated before the null check, so it ends inactive even when no
        // fragment exists at the new position.
        hybridBridge.setPageActive(false);
        postHybridStateCheck();
        if (targetView == null) {
            return;
        }
        loadFeedbackCardConfig(getEffectiveTaskSquareId(), false);
        refreshCurrentWebView();
        updateMiniWindowVisibility(position);
        if (targetView instanceof MediaPagerFragment) {
            ((MediaPagerFragment) targetView).onEnterPage();
        }
        notifyVideoSwitched();
        resetTargetFragmentIfNeeded();
        initSpeedControlOnce();
        updateTitleVisibility();

        if (previousItem == -1) {
            // 首次进场
            if (mIsFirstLoad) {
                recordRenderStart();
                // 记录加载了多少条数据
                setTraceDataCount(adapter != null ? adapter.getCount() : 0);
            }
            // Share menu and comment requests are cleared only when a MediaPagerFragment actually
            // shows them. They are consumed on the first entry.
            if (showShareMenu) {
                if (targetView instanceof MediaPagerFragment) {
                    showShareMenu = false;
                    ((MediaPagerFragment) targetView).showShareMenu();
                }
            }
            if (showComment) {
                if (targetView instanceof MediaPagerFragment) {
                    showComment = false;
                    ((MediaPagerFragment) targetView).showComment();
                }
            }

            // 首次进场 handle播放
            if (targetView instanceof MediaPagerFragment) {
                ((MediaPagerFragment) targetView).handleFirstPlay();
            }

            videoWidgetFrequencyHelper.onFirstPageSelected(position, adapter);
        }

        onPageSelected3(position);
        // 继播/从头播放
        if (targetView instanceof MediaPagerFragment) {
            MediaPagerFragment mediaPagerFragment = (MediaPagerFragment) targetView;
            long lastPlayTime = mediaPagerFragment.getLastPlayTime();
            // A saved position seeks only when positive. onStartPlayTime is still called with 0
            // for a start from the beginning.
            if (lastPlayTime > 0) mediaPagerFragment.seekTo(lastPlayTime);
            mediaPagerFragment.onStartPlayTime(lastPlayTime);
        }

        targetView.onSelected();
        restorePendingH5Play();
        resetVideoStreamingSafeArea2();

        if (position != 0) {
            taskPublisher.onNext(1L);
        }

        // These scroll-only callbacks and the speed reset are skipped on first entry, because
        // there is no previous page.
        if (previousItem != -1) {
            targetView.onSelectedByScroll();
            VerticalListController core = getVerticalListCore();
            if (core != null) {
                core.onPageSelected(this.targetView, position);
            }
            if (targetView != null) {
                targetView.onPageSelected(position, previousItem);
            }

            AbsMediaPagerFragment old = adapter.getFragment(previousItem);
            if (old instanceof MediaPagerFragment) {
                MediaPagerFragment oldMediaFrag = (MediaPagerFragment) old;
                boolean isColumnVideo = oldMediaFrag.isColumnVideo();
                // 总是重置速度
                float resetSpeed = PlaybackSpeedHelper.getResetSpeed(isColumnVideo);
                Logger.log(TAG, "onPageSelected reset speed: isColumnVideo=" + isColumnVideo
                        + ", resetSpeed=" + resetSpeed + ", columnPlaybackSpeed="
                        + PlaybackSpeedHelper.getColumnPlaybackSpeed());
                oldMediaFrag.setPlaybackSpeed(resetSpeed);
                oldMediaFrag.setLeftByAutoScroll(isAutoScrollNext);
                // The auto-scroll flag is consumed by one switch and then cleared.
                isAutoScrollNext = false;
            }
            showNextVideoGuide(position, adapter.getItems());
        }
        applyIncentiveSevenSplit(previousTarget);
        // Preloads when the selection is within the last three pages of a list longer than three.
        // For example, with 10 items, positions 7, 8 and 9 trigger it. isLoadingData is set first,
        // so repeated selections do not start a second load.
        if (!isLoadingData && adapter != null && position >= adapter.getCount() - 3
                && shouldPreloadMore() && adapter.getCount() > 3) {
            isLoadingData = true;
            recordLoadStartTime(true);
        }

        // Updated after all the checks above, which rely on the previous value.
        previousItem = position;
        videoFragmentTask.onPageSelected(position);
        if (needHideToastWhenScroll) {
            showToast("", 0, true, false);
        }
        showLongPressGuideDialog();
        applyPendingWebViewParams();
    }

    @Override
    public void finishFragment() {
        finishActivity();
    }

    /**
     * Shows the next-video guide only for the first position, on a visible and resumed FeedEntity
     * page whose readiness ShowConditionChecker confirms.
     */
    protected void showNextGuideIfNeeded(int position, List<IFeed> feedList) {
        if (feedList == null || feedList.isEmpty() || adapter == null) return;
        // 检查fragment是否可见和处于活动状态
        if (!isAdded() || !isFragmentVisible() || !isResumed()) {
            return;
        }
        // 检查当前位置是否能获取到fragment，并且是否是 MediaPagerFragment
        int currentItem = viewPager != null ? viewPager.getCurrentItem() : 0;
        ShowConditionChecker checker = ShowConditionChecker.INSTANCE;
        boolean isFirstPosition = checker.isFirstPosition(currentItem);
        if (isFirstPosition && currentItem < feedList.size()) {
            AbsMediaPagerFragment currentFragment = adapter.getFragment(currentItem);
            if (currentFragment instanceof MediaPagerFragment) {
                // 检查fragment是否可见和处于活动状态
                if (!currentFragment.isFragmentVisible()) {
                    return;
                }
                IFeed currentFeedItem = feedList.get(currentItem);
                // 检查当前帖子类型
                if (!(currentFeedItem instanceof FeedEntity)) {
                    return;
                }
                // 检查是否有下一位并且下一位是帖子
                int nextPosition = currentItem + 1;
                boolean hasNextFeed = nextPosition < feedList.size()
                        && (feedList.get(nextPosition) instanceof FeedEntity);
                FeedEntity feedEntity = (FeedEntity) currentFeedItem;
                String feedId = feedEntity.getId();
                // 当次打开是否展示过
                boolean hasShownInCurrentOpen = hasShownNextFeedIds.contains(feedId);
                int loginState = checker.getLoginState();
                // Seeds shownCount once with the login state. Later calls keep the seeded value,
                // and a login state of 0 or below stops here.
                shownCount.compareAndSet(-1, loginState);
                if (loginState <= 0) {
                    return;
                }
                MediaPagerFragment mediaFragment = (MediaPagerFragment) currentFragment;
                boolean isPageReady = checker.isPageReady(mediaFragment);
                if (!checker.shouldShowPopup(shownCount.get(), isPageReady,
                        currentFragment.isFragmentVisible() && isFragmentVisible() && isResumed(),
                        hasNextFeed, hasShownInCurrentOpen)) {
                    return;
                }

                // Marks the entity so the guide is tied to this feed before it is shown.
                feedEntity.isVideoNextGuide = true;
                showNextVideoGuide(currentItem, feedList);
            }
        }
    }

    public String getStreamId() {
        return streamId;
    }

    public AbsMediaPagerFragment getTargetView() {
        return targetView;
    }

    public void performPendingCheck() {
        checkPending();
    }

    /**
     * One-shot: returns true once for the matching feed id, then clears the pending flag.
     */
    public boolean consumeOpenPendant(String feedId) {
        if (openPendant && TextUtils.equals(feedId, openPendantFeedId)) {
            openPendant = false;
            return true;
        }
        return false;
    }

    void updateMiniWindowVisibility(int position) {
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        View floatingView = rootView.findViewById(R.id.iv_video_mini_window);
        if (floatingView == null) {
            return;
        }
        boolean shouldShow = isInVideoStreamActivity()
                && hasMediaAt(position)
                && isVideoSmallWindowEnabled()
                && videoPipEntryEnabled;
        // The secure-window state is pushed on every call, even when the entry ends up hidden.
        FloatVideoManager.INSTANCE.setSecureWindow(isSecureWindow());
        // 0 and 8 are View.VISIBLE and View.GONE. All four conditions must hold for the entry to
        // show.
        floatingView.setVisibility(shouldShow ? 0 : 8);
        refreshMiniEntryExposure();
    }

    public String getVideoFragmentTaskId() {
        return videoFragmentTask.getTaskId();
    }

    public boolean hasSocialRecommendReason(String feedId) {
        // Returns false when back is not intercepted or there is no view model. If no reason has
        // been requested yet, it counts as ready.
        if (!shouldInterceptBack()) {
            return false;
        }
        SocialRecommendReasonViewModel viewModel = socialRecommendReasonViewModel;
        if (viewModel == null) {
            return false;
        }
        boolean ready = !socialRecommendReasonRequested
                || viewModel.isReasonReady(
                        SocialRecommendReasonScene.IMMERSIVE_FLOW,
                        socialRecommendReasonGeneration,
                        feedId);
        return ready;
    }

    public boolean isInfiniteScrollDisabled() {
        return false;
    }

    /**
     * 是否需要自动播放视频
     */
    protected boolean isAutoPlayEnabled() {
        return true;
    }

    protected final void markRestoreVideoAudioFocus() {
        shouldRestoreVideoAudioFocus = true;
    }
}
