package com.netease.gl.compfeed.feed.list.sub.discoveryvideo;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.bridge.VideoStreamingSafeAreaPublisher;
import com.netease.gl.compfeed.component.bridge.SevenSplitLaunchRequest;
import com.netease.gl.compfeed.exoplayer.FloatVideoManager;
import com.netease.gl.compfeed.exoplayer.VideoAudioFocusManager;
import com.netease.gl.compfeed.exoplayer.core.VideoInfo;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.CusVerticalViewPager;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.VideoStreamViewModel;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoAutoContinuousPlayHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.StarterDispatcher;
import com.netease.gl.compfeed.exoplayer.verticalList.adapter.VerticalListAdapter;
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamPageItem;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.helper.StreamPositionHelper;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload.ResumePreloadHint;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task.VideoFragmentTask;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task.DefaultVideoFragmentTask;
import com.netease.gl.compfeed.immerseVideo.hybrid.HybridBridge;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper;
import com.netease.gl.compfeed.immerseVideo.watchTimeTask.WatchTimeTaskManager;
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewHost;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.ComicAdExpireController;
import com.netease.gl.serviceh5.jssdk.JsDocumentAdapter;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.log.page.core.PageLogProvider;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.base.ui.IClearScreenChromeProvider;
import com.netease.gl.service.base.widget.GLVerticalViewPager;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

import io.reactivex.subjects.PublishSubject;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import videofeed.FeedItem;
import volume.AudioStreamVolume;

public abstract class AbsVideoStreamFragment extends GLFragment implements PageLogProvider, StreamPositionHelper.VideoStreamListener, IClearScreenChromeProvider {

    /**
     * Every callback is a default no-op, so a listener overrides only the events it needs.
     */
    public interface FragmentListener {
        default void onInitialized() {
        }

        default void onPageShown() {
        }

        default void onPageHidden() {
        }

        default void onRenderedFirstFrame() {
        }

        default void onDataRefreshed() {
        }

        default void onFirstPreDraw() {
        }

        default void onPageLoadFailed() {
        }
    }

    public static final String TAG;

    protected boolean isLoadingData = false;
    protected int dataStart = 0; // 待加载的数据起始下标
    private boolean mIsFirstLoad = true; // 首次加载标识
    // 是否允许请求 ColumnInterstitialAd 广告，默认不允许
    protected boolean allowColumnInterstitialAd = false;

    protected int currentItem;
    protected ContinuePlayInfo continuePlayInfo = null;
    protected Intent intent = new Intent();

    public VerticalListAdapter adapter;
    public CusVerticalViewPager viewPager;
    protected VideoStreamViewModel videoStreamViewModel;
    public VideoFragmentTask videoFragmentTask;
    public FragmentListener mFragmentListener;
    public boolean isInitialized;
    public boolean isPlayerReady;
    public boolean isLandscape = false;
    protected GLRefreshLayout refreshLayout;
    protected View rootLayout;
    protected View mAppBar;
    protected PageChangeHandler mPagerChangeListener;
    protected ImageView ivMaskTop;
    protected TextView tvTitle;
    protected TextView tvSpeedLabel;
    protected ImageView ivToastIcon;
    protected TextView tvToast;
    protected View llToast;
    protected View llTaskContainer;
    protected View llTaskContainerLeft;
    protected View llIncentiveTaskContainer;
    private Integer adCommentTaskContainerVisibility;
    private Integer adCommentTaskContainerLeftVisibility;
    private Integer adCommentIncentiveTaskContainerVisibility;
    private int pagerScrollState;
    @Nullable
    private String pendingResumeH5PlayFeedId = null;
    protected AbsMediaPagerFragment targetView;
    private final HybridBridge hybridBridge;
    @Nullable
    private JsDocumentAdapter hybridDocumentSource;
    private String miniEntryExposedContent;
    private final VideoStreamingSafeAreaPublisher videoStreamingSafeAreaPublisher;
    private boolean videoStreamingSafeAreaFirstLayoutCompleted;
    private boolean videoStreamingSafeAreaInitializationArmed;
    private boolean incentiveSevenSplitConfigurationReapplyPending;
    private final PublishSubject taskPublisher;
    private final AtomicInteger mTransitionState;
    private final DataSetObserver resumeCandidateObserver;
    private final ComicAdExpireController comicAdExpireController;
    private final GLVerticalViewPager.OnItemScrollEnabledListener onItemScrollEnabledListener;
    private boolean videoAudioFocusRequested;
    private boolean shouldRestoreVideoAudioFocus;
    private VideoAudioFocusManager videoAudioFocusManager;
    private WatchTimeTaskManager watchTimeTaskManager;
    private final Runnable resumePendingFeedbackCardRemovalRunnable;

    /**
     * indexInDataList is not set by the constructor and stays 0 until assigned.
     */
    public static class ContinuePlayInfo {
        public int indexInDataList;
        public int playerHash;
        public String feedId;
        public VideoInfo videoInfo;

        public ContinuePlayInfo(int playerHash, String feedId, VideoInfo playRequest) {
            this.playerHash = playerHash;
            this.feedId = feedId;
            this.videoInfo = playRequest;
        }
    }

    /**
     * Treats the first settled frame (offset 0) before any previous page is recorded as the
     * initial selection. The initial page otherwise gets no page-selected event.
     */
    public class PageTransformHandler implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float offset) {
            // 页面完全停下且尚未记录过上一页时，视为首次选中当前页
            if (offset == 0.0f && previousItem == -1) {
                onItemSelected(currentItem);
                if (targetView != null) {
                    targetView.onFragmentShown();
                }
                comicAdExpireController.scheduleCheck();
            }
        }
    }

    /**
     * Returns true when focus is already held, and marks it for restoring on the next show. A new
     * request is made only while the fragment is visible and resumed. On refusal the pending
     * request is abandoned and the restore flag is cleared, so a hidden-then-shown page does not
     * keep retrying.
     */
    protected final boolean requestVideoAudioFocus() {
        if (videoAudioFocusRequested) {
            shouldRestoreVideoAudioFocus = true;
            return true;
        }
        if (!isFragmentVisible() || !isResumed()) {
            return false;
        }
        final Context context = getContext();
        if (context == null) {
            return false;
        }
        if (videoAudioFocusManager == null) {
            videoAudioFocusManager = new VideoAudioFocusManager(context.getApplicationContext());
        }
        // Only AUDIOFOCUS_REQUEST_GRANTED counts as held; a delayed or failed result is treated as
        // not granted.
        videoAudioFocusRequested = videoAudioFocusManager.requestFocus(videoAudioFocusListener)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        shouldRestoreVideoAudioFocus = videoAudioFocusRequested;
        if (!videoAudioFocusRequested) {
            videoAudioFocusManager.abandonFocus();
            Logger.warn(TAG, "request video audio focus after user unmute failed");
        }
        return videoAudioFocusRequested;
    }

    /**
     * When another page follows, the move goes through the feedback-card checkout. On the last
     * page, playback is paused instead.
     */
    public void playNextItem() {
        if (adapter != null && viewPager != null) {
            if (viewPager.getCurrentItem() + 1 < adapter.getDataList().size()) {
                checkoutFeedbackCard();
            } else {
                getMediaStreamManager().pause(false);
            }
        }
    }

    /**
     * Each container's visibility is recorded only the first time (while the saved value is null).
     * Calling this twice therefore keeps the original visibility instead of overwriting it with
     * GONE.
     */
    public void hideTaskContainers() {
        if (llTaskContainer != null) {
            if (adCommentTaskContainerVisibility == null) {
                adCommentTaskContainerVisibility = llTaskContainer.getVisibility();
            }
            llTaskContainer.setVisibility(View.GONE);
        }

        if (llTaskContainerLeft != null) {
            if (adCommentTaskContainerLeftVisibility == null) {
                adCommentTaskContainerLeftVisibility = llTaskContainerLeft.getVisibility();
            }
            llTaskContainerLeft.setVisibility(View.GONE);
        }

        if (llIncentiveTaskContainer != null) {
            if (adCommentIncentiveTaskContainerVisibility == null) {
                adCommentIncentiveTaskContainerVisibility = llIncentiveTaskContainer.getVisibility();
            }
            llIncentiveTaskContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only the document currently bound is detached. A stale adapter passed in after a newer one
     * was bound is ignored.
     */
    public void clearHybridDocumentSource(JsDocumentAdapter documentSource) {
        if (hybridDocumentSource != documentSource) {
            return;
        }
        hybridDocumentSource = null;
        hybridBridge.detachDocument(documentSource);
    }

    /**
     * If the safe area is already known, the request is answered at once and nothing is armed.
     * Otherwise the callback is queued and dispatch waits until the first layout has completed and
     * the pager is idle. A request made mid-scroll stays armed for a later retry.
     */
    public void requestVideoStreamingSafeArea(String entryTag, SevenSplitLaunchRequest request) {
        if (videoStreamingSafeAreaPublisher.getSafeArea() != null) {
            if (request != null) {
                request.onSafeAreaReady(videoStreamingSafeAreaPublisher.getSafeArea());
            }
            return;
        }
        videoStreamingSafeAreaInitializationArmed = true;
        rebindSafeAreaLayoutListener();
        if (request != null) {
            videoStreamingSafeAreaPublisher.addCallback(request);
        }
        if (videoStreamingSafeAreaFirstLayoutCompleted && pagerScrollState == ViewPager.SCROLL_STATE_IDLE) {
            dispatchSafeAreaRequest(entryTag);
        }
    }

    /**
     * When the current page has no feed item, the data at currentItem is used instead. Nothing
     * opens if the filtered list is empty.
     */
    protected void openFullScreenVideoStream(int item) {
        if (!canPlayItem(item)) {
            return;
        }
        FeedItem feedItem;
        if (targetView == null) {
            feedItem = null;
        } else {
            feedItem = targetView.getFeedItem();
        }
        if (feedItem == null) {
            feedItem = getDataAt(this.currentItem);
        }
        final List list = buildFilteredList(feedItem);
        if (!isNotEmptyList(list)) {
            return;
        }
        final VideoStreamPageItem videoStreamPageItem = createVideoStreamPageItem(item, list, feedItem);
        FullScreenVideoStreamActivity.Companion.start(getActivity(), this, videoStreamPageItem,
                () -> replaceVideoListForSync(list), createWatchTimeTransferData());
    }

    /**
     * Reports to the listener through onPageLoadFailed. Nothing happens without a listener.
     */
    public void notifyFragmentEnded() {
        if (mFragmentListener != null) {
            mFragmentListener.onPageLoadFailed();
        }
    }

    /**
     * Fires at most once, and only while a listener is set. Without a listener the flag stays
     * false, so a listener attached later still receives the callback.
     */
    public void notifyInitialized() {
        if (mFragmentListener != null && !isInitialized) {
            isInitialized = true;
            mFragmentListener.onInitialized();
        }
    }

    /**
     * Returns true for volume keys so the system does not also change the volume. The music stream
     * moves by one step, then the current page re-applies its mute state to match.
     */
    public boolean handleVolumeKey(int keycode, KeyEvent event) {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        switch (keycode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioStreamVolume.adjust(context, AudioManager.STREAM_MUSIC, 1, 0);
                if (targetView != null) {
                    targetView.onPageResumed();
                    applyVideoMuteToTarget(context);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioStreamVolume.adjust(context, AudioManager.STREAM_MUSIC, -1, 0);
                if (targetView != null) {
                    targetView.onPageResumed();
                    applyVideoMuteToTarget(context);
                }
                return true;
            default:
                return false;
        }
    }

    public DefaultVideoReceiver acquireVideoReceiver(String feedId, int width, int height) {
        // Only one caller can move the transition state from 1 to 2. That caller consumes the
        // transition even when the size is not positive or the feed id does not match the current
        // pager, and then gets null. Every later caller gets null.
        if (mTransitionState.compareAndSet(1, 2)) {
            if (width > 0 && height > 0) {
                MediaPagerFragment pager = getCurrentMediaPager();
                if (pager != null && TextUtils.equals(feedId, pager.getFeedId())) {
                    return pager.attachVideoReceiver(width, height);
                }
            }
        }
        return null;
    }

    /**
     * The previous fragment's page name is passed on, so the watch-time task can tell which page
     * was left.
     */
    public void onFragmentSwitched(boolean isFirst, Fragment last) {
        refreshMiniEntryExposure();
        if (videoFragmentTask != null) {
            videoFragmentTask.onHostFragmentSwitched(isFirst, last);
        }
        if (watchTimeTaskManager != null) {
            watchTimeTaskManager.onPageVisibilityChanged(isFirst, PageLogUtil.getPageName(last));
        }
    }

    @Override
    public void refreshLandscapeLayout() {
        applyOrientation(true);
    }

    protected boolean shouldInterceptBack() {
        return false;
    }

    /**
     * 是否允许请求 ColumnInterstitialAd 广告
     */
    public boolean isColumnInterstitialAdAllowed() {
        return allowColumnInterstitialAd;
    }

    /**
     * Any previous task is released before a new one is created, so repeated calls never leave two
     * tasks running. Arguments are merged into the shared intent before the task reads it.
     */
    protected void observeViewModel() {
        videoStreamViewModel.observeOriginFeed(this, this::removeEntityFromAdapter);
        IncentiveTaskSwitchHelper.INSTANCE.getSwitchLiveData().observe(this, this::handleFeedbackCardPair);
        if (getArguments() != null) {
            intent.putExtras(getArguments());
        }
        if (videoFragmentTask != null) {
            videoFragmentTask.release();
        }
        videoFragmentTask = new DefaultVideoFragmentTask(this, intent);
        videoFragmentTask.start();
    }

    /**
     * onPageShown fires once per fragment. The next-guide check runs on every render. Render
     * timing and the trace are submitted only for the first load.
     */
    public void notifyPlayerRendered() {
        if (mFragmentListener != null && !isPlayerReady) {
            isPlayerReady = true;
            mFragmentListener.onPageShown();
        }
        if (adapter != null) {
            restorePendingComicEpisodeReturn();
            showNextGuideIfNeeded(dataStart, adapter.getDataList());
        }
        if (mIsFirstLoad) {
            mIsFirstLoad = false;
            recordRenderEnd();
            submitPageRenderTraceSuccess();
        }
    }

    @Override
    public void onChromeRefreshRequested() {
        FragmentActivity activity = getActivity();
        if (activity instanceof GlVideoStreamActivityV2) {
            ((GlVideoStreamActivityV2) activity).refreshChrome();
        }
    }

    protected ResumePreloadHint createPreloadTask(FeedEntity feedEntity, int firstDistance) {
        return null;
    }

    /**
     * An out-of-range item or a missing pager or adapter is ignored. "init" must be read before
     * setCurrentItem, because afterwards it would always be true.
     */
    protected void seekToItem(int item, long position, ContinuePlayInfo playInfo) {
        if (viewPager == null || adapter == null || item < 0 || item >= adapter.getCount()) {
            return;
        }
        final boolean init = item == viewPager.getCurrentItem();
        resetPagerDraggedByUser();
        viewPager.setCurrentItem(item, false);
        // 目标页已是当前页时，回收旧播放器并按续播信息重新选中
        if (init && position > 0) {
            if (targetView != null) {
                targetView.onRecycle(false, true);
            }
            targetView = null;
            continuePlayInfo = playInfo;
            postSelectItem(item);
        }
    }

    /**
     * The order matters here. Mini-entry content and the pending H5 feed id are cleared only when
     * hidden. Audio focus is restored only if it was held before. The page is shown only while no
     * task dialog is open.
     */
    @Override
    public void fragmentVisibleChange(boolean visible) {
        super.fragmentVisibleChange(visible);
        if (!visible) {
            miniEntryExposedContent = null;
        }
        refreshMiniEntryExposure();
        if (visible) {
            FloatVideoManager.INSTANCE.onVideoStreamVisible(this,
                isInVideoStreamActivity()
            );
            VideoWebViewHost webHost = findWebViewHost();
            if (webHost != null) {
                webHost.onHostVisible();
            }
            bindHybridDocument();
            postHybridStateCheck();
        } else {
            hybridBridge.setPageVisible(false);
        }
        if (!visible) {
            pendingResumeH5PlayFeedId = null;
        }
        refreshCurrentWebView();
        if (visible) {
            applyPendingWebViewParams();
            retryVideoStreamingSafeArea();
            if (watchTimeTaskManager != null) {
                updateSideBarListener();
                updateWatchTimeTask();
            }
            if (viewPager != null && hasPendingFeedbackCardRemoval()) {
                // Removing before posting keeps a single pending removal, however often visibility
                // toggles.
                viewPager.removeCallbacks(resumePendingFeedbackCardRemovalRunnable);
                viewPager.post(resumePendingFeedbackCardRemovalRunnable);
            }
        }
        videoFragmentTask.onVisibilityChanged(visible);
        if (visible && incentiveSevenSplitConfigurationReapplyPending) {
            reapplySevenSplitConfiguration();
        }
        if (visible) {
            restorePendingComicEpisodeReturn();
            startSystemMusicVolumeObserver();
            if (shouldRestoreVideoAudioFocus) {
                requestVideoAudioFocus();
            }
        } else {
            stopSystemMusicVolumeObserver();
            releaseVideoAudioFocus(false);
        }
        if (targetView != null) {
            if (visible && !isAnyTaskDialogShowing()) {
                targetView.onFragmentShown();
                comicAdExpireController.scheduleCheck();
            } else {
                targetView.onFragmentHidden();
            }
            if (visible && targetView instanceof MediaPagerFragment
                    && ((MediaPagerFragment) targetView).isVideoContainerActive()) {
                taskPublisher.onNext(1L);
            }
        }
        if (visible) {
            VideoAutoContinuousPlayHelper.INSTANCE.startTimer();
        } else {
            VideoAutoContinuousPlayHelper.INSTANCE.cancelTimer();
        }
        if (visible && watchTimeTaskManager != null) {
            watchTimeTaskManager.refetchWidget();
        }
    }

    @Override
    public void openFullScreen(int position) {
        openFullScreenVideoStream(position);
    }

    /**
     * Both the refresh flag and the pull gesture are switched together. Changing only one leaves
     * pulling and refreshing out of step.
     */
    public void setPullRefreshEnabled(boolean enabled) {
        if (refreshLayout == null) {
            return;
        }
        if (enabled) {
            refreshLayout.setRefreshEnabled(true);
            refreshLayout.enablePull();
        } else {
            refreshLayout.setRefreshEnabled(false);
            refreshLayout.disablePull();
        }
    }

    protected void initViews(View rootView) {
        this.refreshLayout = rootView.findViewById(R.id.refresh_layout);
        this.rootLayout = rootView.findViewById(R.id.root_layout);
        this.viewPager = rootView.findViewById(R.id.video_pager);
        this.ivMaskTop = rootView.findViewById(R.id.iv_mask_top);
        this.tvTitle = rootView.findViewById(R.id.tv_video_title);
        this.tvSpeedLabel = rootView.findViewById(R.id.tv_speed_label);
        this.tvToast = rootView.findViewById(R.id.tv_toast);
        this.llToast = rootView.findViewById(R.id.ll_toast);
        this.ivToastIcon = rootView.findViewById(R.id.iv_toast_icon);
        this.llTaskContainer = rootView.findViewById(R.id.ll_task_container);
        this.llTaskContainerLeft = rootView.findViewById(R.id.ll_task_container_left);
        llIncentiveTaskContainer = rootView.findViewById(R.id.incentive_task_container);
        updateTaskContainerMargins();
        mPagerChangeListener = new PageChangeHandler();
        viewPager.setOnPageChangeListener(mPagerChangeListener);
        viewPager.setPageTransformer(false, new PageTransformHandler());
        viewPager.setOnItemScrollEnabledListener(onItemScrollEnabledListener);
        refreshLayout.setOnDispatchTouchEventListener(this::dispatchFeedbackCardTouch);
        adapter = createAdapter();
        // The adapter is set on the pager before the observer is registered. Resume candidates are
        // then computed once for the initial data.
        viewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(resumeCandidateObserver);
        updateResumeCandidates();
        observeVideoStreamAdViewModel();
        // The isLoadingData flag lets only one refresh or load-more start at a time. Both
        // callbacks return null rather than a LiveData.
        refreshLayout.attachRefresh(this, new GLRefreshableLD() {
            @Override
            public LiveData refresh() {
                if (!isLoadingData) {
                    isLoadingData = true;
                    beginDataLoad();
                }
                return null;
            }

            @Override
            public LiveData loadMore() {
                if (!isLoadingData) {
                    isLoadingData = true;
                    recordLoadStartTime(false);
                }
                return null;
            }
        });

        StarterDispatcher.warmUp(AppContextHolder.getContext());
        if (ivMaskTop != null) {
            ivMaskTop.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }
        // Posted so that work needing measured sizes runs after the first layout pass.
        rootView.post(this::afterViewsLaidOut);
        mAppBar = rootView.findViewById(R.id.app_bar);
        mAppBar.setVisibility(isLandscapeFullscreen() ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        rootView.findViewById(R.id.iv_video_mini_window).setOnClickListener(this::onMiniWindowClicked);
        // The listener removes itself, so onFirstPreDraw fires only once. Returning true lets that
        // frame draw.
        viewPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                viewPager.getViewTreeObserver().removeOnPreDrawListener(this);
                if (mFragmentListener != null) {
                    mFragmentListener.onFirstPreDraw();
                }
                return true;
            }
        });
        startWatchTimeTaskManager();
    }

    public void notifyFirstFrameRendered() {
        if (mFragmentListener != null) {
            mFragmentListener.onRenderedFirstFrame();
        }
    }
}
