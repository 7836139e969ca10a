package com.netease.gl.compfeed.feed.list.sub.discoveryvideo;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.bridge.VideoStreamingSafeAreaPublisher;
import com.netease.gl.compfeed.exoplayer.VideoAudioFocusManager;
import com.netease.gl.compfeed.exoplayer.cache.CacheUsageReporter;
import com.netease.gl.compfeed.exoplayer.core.VideoInfo;
import com.netease.gl.compfeed.exoplayer.core.log.VideoStreamActLogger;
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.CusVerticalViewPager;
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.VideoStreamViewModel;
import com.netease.gl.compfeed.exoplayer.verticalList.MediaStreamManager;
import com.netease.gl.compfeed.exoplayer.verticalList.adapter.VerticalListAdapter;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.PlaybackSpeedHelper;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.ComicAdExpireController;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.ComicInterstitialAdFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.CircleComponentLogic;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.helper.OrientationHelper;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload.PreloadDispatcher;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task.VideoFragmentTask;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task.DefaultVideoFragmentTask;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.immerseVideo.helper.VideoWidgetFrequencyHelper;
import com.netease.gl.compfeed.immerseVideo.hybrid.HybridBridge;
import com.netease.gl.compfeed.immerseVideo.watchTimeTask.WatchTimeTaskManager;
import com.netease.gl.compfeed.immerseVideo.watchTimeTask.WatchTimeTransferData;
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewHost;
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewUtil;
import com.netease.gl.compfeed.input.scene.comment.CommentInputHelper;
import com.netease.gl.compfeed.resume.ResumeCandidateIdentity;
import com.netease.gl.compfeed.videomute.VideoMuteController;
import com.netease.gl.compfeed.videomute.VideoMuteProcessAudibleEvent;
import com.netease.gl.glbase.log.page.core.PageLogProvider;
import com.netease.gl.glbase.ui.window.AdaptiveWindowState;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.base.ui.IClearScreenChromeProvider;
import com.netease.gl.service.base.event.NetWorkChangeEvent;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.servicefeed.feed.db.entity.feedbackcard.FeedbackCardFeedItem;
import com.netease.gl.serviceh5.jssdk.HybridDocumentSource;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.webview.GlWebViewBase;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import activityresult.ActivityResultInfo;
import adauth.ComicAdAuthEvent;
import event.ToolbarVisibilityEvent;

/**
 * Vertical video stream page. It owns the pager, the adapter and the view models, and coordinates
 * playback, hybrid WebView state, the watch-time widget and orientation across the fragment
 * lifecycle.
 */
public abstract class AbsVideoStreamFragment extends GLFragment implements PageLogProvider, OrientationHelper.VideoStreamListener, IClearScreenChromeProvider {

    public static final String TAG;

    protected GLRefreshLayout refreshLayout;
    public CusVerticalViewPager viewPager;
    public VerticalListAdapter adapter;
    protected FeedDetailViewModel feedDetailViewModel;
    protected DefaultViewModel defaultViewModel;
    protected VideoStreamViewModel videoStreamViewModel;

    protected AbsMediaPagerFragment targetView;
    protected MediaStreamManager mMediaStreamManager;
    //上一次播放成功的下标，列表滑动时使用
    protected int previousItem;

    protected VideoStreamActLogger videoStreamActLogger;//上报日志
    protected VideoWidgetFrequencyHelper videoWidgetFrequencyHelper;//widget条信息处理

    /**
     * Start index handed to showNextGuideIfNeeded together with the adapter's data list on every
     * resume.
     */
    protected int dataStart = 0;

    public VideoFragmentTask videoFragmentTask;
    protected ContinuePlayInfo continuePlayInfo = null;
    private WatchTimeTaskManager watchTimeTaskManager;

    /**
     * 网络状态
     */
    protected int mLastNetworkType;
    /**
     * Posts to the main thread. Every pending callback and message is removed in onDestroy.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public boolean isLandscape = false;
    public boolean isWebViewTaskDialogListFragmentShowing = false;
    private VideoAudioFocusManager videoAudioFocusManager;
    private OrientationHelper mOrientationHelper;
    private String miniEntryExposedContent;
    private View.OnLayoutChangeListener miniEntryLayoutCheck;
    private final Runnable miniEntryExposureCheck;

    @Nullable
    private String autoEnteredCollectionFeedId;
    private boolean hybridAuthStable;
    @Nullable
    private HybridDocumentSource hybridDocumentSource;
    @Nullable
    private String pendingFeedbackCardRemovalCardId;
    @Nullable
    private FeedbackCardFeedItem pendingFeedbackCardRemovalItem;
    @Nullable
    private String pendingFeedbackCardRemovalSquareId;
    @Nullable
    private String pendingFeedbackCardRemovalUid;
    @Nullable
    private ComicInterstitialAdFragment pendingHybridVideoChange;
    @Nullable
    private volatile List<ResumeCandidateIdentity> resumeCandidateIdentities;
    @Nullable
    private String pendingResumeH5PlayFeedId = null;
    private final VideoStreamingSafeAreaPublisher videoStreamingSafeAreaPublisher;
    private boolean incentiveSevenSplitShowing;
    private int incentiveSevenSplitConfigurationVersion;
    private boolean incentiveSevenSplitConfigurationReapplyPending;
    private final HybridBridge hybridBridge;
    private int pendingFeedbackCardRemovalPosition;
    private final ComicAdExpireController comicAdExpireController;
    private final AtomicInteger resumeCandidateGeneration;
    private final DataSetObserver resumeCandidateObserver;

    /**
     * Playback state carried back from a fullscreen return. The constructor does not set
     * indexInDataList, so it stays 0 unless assigned later.
     */
    public static class ContinuePlayInfo {

        public int playerHash;
        public String feedId;
        public VideoInfo videoInfo;
        public int indexInDataList;

        public ContinuePlayInfo(int playerHash, String feedId, VideoInfo videoInfo) {
            this.playerHash = playerHash;
            this.feedId = feedId;
            this.videoInfo = videoInfo;
        }

    }

    protected void handlePageSelected(int position) {
        Logger.debug("TaskCenter123", "pageSelected position " + position);
        exitLandscapeFullscreen();
        // While a feedback card removal is due at this position, the rest of selection handling is
        // skipped. Only the landscape fullscreen exit above has already run.
        if (isFeedbackCardRemovalDue(position)) {
            Logger.debug(TAG, "defer page selected until feedback card removal: position=" + position
                    + ", cardId=" + pendingFeedbackCardRemovalItem.getCardId());
            return;
        }
        if (isLandscape && shouldSkipLandscapePosition(position)) {
            // 横屏下按滑动方向寻找可停留的位置，找不到再反向查找
            int direction = previousItem > position ? -1 : 1;
            int target = findNextLandscapeScrollablePosition(position + direction, direction);
            if (target < 0) {
                target = findNextLandscapeScrollablePosition(position - direction, -direction);
            }
            // The pager only jumps when a different allowed target exists. In every case this
            // position gets no onItemSelected or task callbacks.
            if (target >= 0 && target != position && canLeaveItemTo(target)) {
                viewPager.setCurrentItem(target, false);
            }
            return;
        }
        onItemSelected(position);
        preloadFeedIfNeeded();
        videoFragmentTask.onPageSelected(position);
        // Watch-time updates run only in portrait and only once the manager exists. Side bar and
        // per-video task updates also need a media fragment as target.
        if (watchTimeTaskManager != null && !isLandscape) {
            updateWatchTimeTask2();
            if (isTargetMediaFragment()) {
                updateSideBarListener();
                updateWatchTimeTask();
            }
        }
        comicAdExpireController.checkExpire();
        try {
            // Read the pending-layout flag before resetTargetLayout, so a layout that was already
            // requested is requested again after the reset.
            boolean layoutRequested = viewPager.isLayoutRequested();
            refreshLayout.resetTargetLayout();
            if (layoutRequested) {
                viewPager.requestLayout();
            }
        } catch (Exception e) {
            // A failure here is only printed, so page selection itself is never aborted.
            e.printStackTrace();
        }
    }

    @Override
    @CallSuper
    protected void onAdaptiveLayoutChanged(@NonNull AdaptiveWindowState windowState) {
        super.onAdaptiveLayoutChanged(windowState);
        applyVideoStreamingSafeArea();
    }

    @Override
    @CallSuper
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_stream_layout, container, false);
    }

    @Override
    @CallSuper
    public void onAuth() {
        // Unlike onUnAuth, this also rechecks mute, refreshes the widget frequency data and
        // notifies the task.
        super.onAuth();
        resetShownCount();
        checkComicEpisodeReturnUid();
        refreshRepos();
        videoStreamViewModel.checkVideoMute();
        videoWidgetFrequencyHelper.refresh();
        videoFragmentTask.onAuth();
        PreloadDispatcher.INSTANCE.updateAuth(true);
    }

    @Override
    @CallSuper
    public void onUnAuth() {
        super.onUnAuth();
        resetShownCount();
        checkComicEpisodeReturnUid();
        refreshRepos();
        PreloadDispatcher.INSTANCE.updateAuth(false);
    }

    @Override
    @CallSuper
    public boolean onBackPressed() {
        // An open WebView dialog consumes back first. Otherwise the current pager fragment
        // decides, and with no target the press is not handled.
        if (tryDismissWebViewDialog()) {
            return true;
        }

        if (null != targetView) {
            return targetView.onBackPressed();
        }
        return false;
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only the identifiers and position of a pending removal, not the item itself.
        // The keys must match onSaveInstanceState, and a missing position reads as -1.
        if (savedInstanceState != null) {
            pendingFeedbackCardRemovalCardId = savedInstanceState.getString("pending_feedback_card_id");
            pendingFeedbackCardRemovalUid = savedInstanceState.getString("pending_feedback_card_uid");
            pendingFeedbackCardRemovalSquareId = savedInstanceState.getString("pending_feedback_card_square_id");
            pendingFeedbackCardRemovalPosition = savedInstanceState.getInt("pending_feedback_card_position", -1);
        }
        mMediaStreamManager = getMediaStreamManager2();
        videoStreamActLogger = new VideoStreamActLogger();
        videoWidgetFrequencyHelper = new VideoWidgetFrequencyHelper();
        mOrientationHelper = new OrientationHelper(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The WebView gets first refusal only while the task dialog list is showing. If it handles
        // the result, nothing below runs, including the fullscreen-return handling.
        if (findHostWebView() != null && isWebViewTaskDialogListFragmentShowing && findHostWebView().handleActivityResult(requestCode, resultCode, data)) {
            // 任务弹窗展示时，返回结果先交给 WebView 处理
            return;
        }

        // Request codes 20 and 21 go to the detail view model after their data is parsed. The
        // result is dropped if the view model is absent.
        if (20 == requestCode || 21 == requestCode) {
            ActivityResultInfo dispatchResult = new ActivityResultInfo(requestCode, resultCode, CommentInputHelper.parseResult(data));
            if (null != feedDetailViewModel) {
                feedDetailViewModel.dispatchActivityResult(dispatchResult);
            }
            return;
        }
        // Fullscreen return. State is restored only on RESULT_OK with data, but orientation and
        // the container size notification below run for any result code.
        if (12231 == requestCode) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                if (watchTimeTaskManager != null) {
                    applyWatchTimeTransfer((WatchTimeTransferData) data.getSerializableExtra("watch_time_transfer_data"));
                    watchTimeTaskManager.refetchWidget();
                }
                int start = data.getIntExtra("videos_start", -1);
                long position = data.getLongExtra("media_position", 0);
                ContinuePlayInfo info = parseContinuePlayInfo(data);
                continuePlayInfo = info;

                // When the return is for the feed already shown, the player is primed with the
                // hash, URL and speed, then refreshed. continuePlayInfo is cleared so it is not
                // applied twice. For any other feed it is kept.
                if (continuePlayInfo != null && targetView instanceof MediaPagerFragment && TextUtils.equals(((MediaPagerFragment) targetView).getFeedId(), continuePlayInfo.feedId)) {
                    String videoUrl = continuePlayInfo.videoInfo == null ? null : continuePlayInfo.videoInfo.url;
                    ((MediaPagerFragment) targetView).setPrePlayParams(continuePlayInfo.playerHash, videoUrl);
                    boolean isColumnVideo = ((MediaPagerFragment) targetView).hasColumnInfo();
                    float speed = PlaybackSpeedHelper.resolveSpeed(
                            continuePlayInfo.videoInfo != null ? Float.valueOf(continuePlayInfo.videoInfo.playbackSpeed) : null,
                            isColumnVideo);
                    Logger.debug(TAG, "onActivityResult FULLSCREEN: isColumnVideo=" + isColumnVideo + ", playbackSpeed=" + speed
                            + ", columnPlaybackSpeed=" + PlaybackSpeedHelper.getColumnPlaybackSpeed());
                    ((MediaPagerFragment) targetView).setPreferPlaybackSpeed(speed);
                    ((MediaPagerFragment) targetView).refreshMediaPage();
                    continuePlayInfo = null;
                }

                // Falls back to the plain "feedId" extra when no continue-play info could be
                // parsed. The local info is still used below even if the field was cleared.
                pendingResumeH5PlayFeedId = info == null
                        ? data.getStringExtra("feedId")
                        : info.feedId;
                restoreContinuePlayState(data, start, position, info);
                if (targetView instanceof MediaPagerFragment) {
                    resumePendingH5Play((MediaPagerFragment) targetView);
                }
            }
            applyOrientation(true);
            GlWebViewBase webView = findHostWebView();
            boolean isFullscreen = isFullscreenLandscape();
            Logger.info(TAG,
                    "notifyContainerSizeChanged after fullscreen return: webViewReady=" + (webView != null && webView.isReady()) + ", isLandscape=" + isFullscreen);
            VideoWebViewUtil.INSTANCE.notifyContainerSizeChanged(webView, false, isFullscreen);
        }
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        refreshMiniEntryExposure();
        if (isFragmentVisible()) {
            VideoWebViewHost webViewHost = findWebViewHost();
            if (webViewHost != null) {
                webViewHost.onHostResume();
            }
            bindHybridDocument();
            postHybridStateCheck();
        }
        if (isFragmentVisible()) {
            setFeedbackTaskPageVisible(false);
        }
        schedulePageVisibilitySync(findWebView());
        CacheUsageReporter.report();
        // Screen stays on only between resume and pause. onPause clears the flag.
        if (getActivity() != null){
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if(mOrientationHelper != null){
            mOrientationHelper.enable();
        }
        // Restoring a pending comic episode return can change the active fragment, so it is
        // fetched again and the conditions are rechecked.
        AbsMediaPagerFragment item = getActiveFragment();
        if (item != null && isFragmentVisible() && !isAnyTaskDialogShowing()) {
            restorePendingComicEpisodeReturn();
            item = getActiveFragment();
        }
        if (item != null && isFragmentVisible() && !isAnyTaskDialogShowing()) {
            item.onFragmentShown();
            if (item instanceof MediaPagerFragment) {
                MediaPagerFragment mediaPagerFragment = (MediaPagerFragment) item;
                resumePendingH5Play(mediaPagerFragment);
                mediaPagerFragment.syncPlayingState();
            }
            comicAdExpireController.checkExpire();
        }
        if (adapter != null) {
            showNextGuideIfNeeded(dataStart, adapter.getDataList());
        }
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        miniEntryExposedContent = null;
        // Only the default task implementation is paused and flushed here.
        if (videoFragmentTask instanceof DefaultVideoFragmentTask) {
            ((DefaultVideoFragmentTask) videoFragmentTask).pauseTask();
            ((DefaultVideoFragmentTask) videoFragmentTask).flushTaskState();
        }
        schedulePageVisibilitySync(findWebView());
        if(mOrientationHelper != null){
            mOrientationHelper.disable();
        }
        if (getActivity() != null){
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        AbsMediaPagerFragment item = getActiveFragment();
        if (item != null) {
            item.onFragmentHidden();
        }
        // Rebuilt with null on every pause.
        buildResultIntent(null);

        videoStreamViewModel.syncClearScreenState();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved unless a removal is still pending, so onCreate then reads no position
        // and falls back to -1.
        if (hasPendingFeedbackCardRemoval()) {
            outState.putString("pending_feedback_card_id", pendingFeedbackCardRemovalCardId);
            outState.putString("pending_feedback_card_uid", pendingFeedbackCardRemovalUid);
            outState.putString("pending_feedback_card_square_id", pendingFeedbackCardRemovalSquareId);
            outState.putInt("pending_feedback_card_position", pendingFeedbackCardRemovalPosition);
        }
    }


    @CallSuper
    @Override
    public void onDestroy() {
        // The data set observer is unregistered before the other teardown steps.
        if(adapter != null){
            adapter.unregisterDataSetObserver(resumeCandidateObserver);
        }
        clearPendingFeedbackCardRemoval();
        pendingResumeH5PlayFeedId = null;
        releaseFirstFrameLoadingPage();
        releaseVideoAudioFocus(true);
        videoAudioFocusManager = null;
        // Undoes the seven split state: video visibility, the toolbar and the reapply flag are
        // restored, and the configuration version is bumped.
        if (incentiveSevenSplitShowing) {
            setVideoVisible(false);
            incentiveSevenSplitShowing = false;
            incentiveSevenSplitConfigurationReapplyPending = false;
            incentiveSevenSplitConfigurationVersion++;
            EventBusHelper.post(new ToolbarVisibilityEvent(true));
        }
        clearComicEpisodeReturnContext();
        autoEnteredCollectionFeedId = null;
        stopSystemMusicVolumeObserver();
        if (watchTimeTaskManager != null) {
            watchTimeTaskManager.release();
            watchTimeTaskManager = null;
        }
        removeSideBarLayoutListener();
        if (targetView != null) {
            targetView.onRecycle(true, true);
        }
        if (null != videoStreamActLogger) {
            videoStreamActLogger.release();
        }

        // super.onDestroy runs before EventBus unregistration and the task and ad controller
        // release. Handler messages are cleared last.
        super.onDestroy();
        EventBusHelper.unregister(this);
        videoFragmentTask.onDestroy();
        comicAdExpireController.release();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        View contentView = getView();
        if (contentView != null) {
            contentView.removeCallbacks(miniEntryExposureCheck);
            if (miniEntryLayoutCheck != null) {
                contentView.removeOnLayoutChangeListener(miniEntryLayoutCheck);
            }
        }
        miniEntryLayoutCheck = null;
        miniEntryExposedContent = null;
        hybridAuthStable = false;
        hybridBridge.reset();
        hybridDocumentSource = null;
        pendingHybridVideoChange = null;
        // Bumping the generation and clearing the identities means a value captured before the
        // view was destroyed no longer matches.
        resumeCandidateGeneration.incrementAndGet();
        resumeCandidateIdentities = null;
        if (mOrientationHelper != null) {
            mOrientationHelper.release();
        }
        removeSideBarLayoutListener();
        resetVideoStreamingSafeArea();
        videoStreamingSafeAreaPublisher.reset(true);
        pendingResumeH5PlayFeedId = null;
        dismissFullscreenGuidePlayNext(false);
        cancelFeedbackCardCallbacks();
        pendingFeedbackCardRemovalItem = null;
        // Focus is released with false here and with true in onDestroy.
        releaseVideoAudioFocus(false);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoMuteProcessAudible(VideoMuteProcessAudibleEvent event) {
        if (this instanceof VideoMuteController) {
            ((VideoMuteController) this).handleProcessAudible();
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onComicInterstitialAdAuthEvent(ComicAdAuthEvent event) {
        // An auth change drops all hybrid state and invalidates the document adapter with reason
        // "auth_changed" before the ad uid is updated.
        hybridAuthStable = false;
        hybridBridge.reset();
        hybridDocumentSource = null;
        pendingHybridVideoChange = null;
        X5JsWebView webView = findWebView();
        if (webView != null && webView.getHybridDocumentAdapter() != null) {
            webView.getHybridDocumentAdapter().invalidate("auth_changed");
        }

        CircleComponentLogic adHelper = getAdHelper();
        if (adHelper == null) {
            // Without an ad helper, onBeforeVideoStreamSetup is not called.
            return;
        }

        // A missing view model or a null uid both become an empty string.
        String uid = defaultViewModel == null ? "" : defaultViewModel.getUid();
        adHelper.updateUid(uid == null ? "" : uid);

        onBeforeVideoStreamSetup();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkChangeEvent event) {
        // A repeated network type is ignored. Only types 1 and 2 are reported, with true for type
        // 1.
        if (mLastNetworkType == event.getType()) {
            return;
        }
        mLastNetworkType = event.getType();
        if (mLastNetworkType == 1 || mLastNetworkType == 2) {
            FeedLogger.reportNetworkType(mLastNetworkType == 1);
        }
    }

    @Override
    protected void onNetworkReconnected() {
        // Reloads only when there is no data yet. When hidden, the retry is deferred until the
        // fragment is visible.
        if (null == adapter || null == adapter.getDataList() || adapter.getDataList().isEmpty()) {
            if (isFragmentVisible()) {
                markNetworkRetryStart();
                beginDataLoad();
            } else {
                markPendingNetworkRetryOnVisible();
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        videoFragmentTask.onConfigurationChanged(newConfig);
        if (watchTimeTaskManager != null) {
            // Outside fullscreen landscape the widget layout listener is added. In fullscreen
            // landscape the widget is only hidden temporarily.
            if (!isFullscreenLandscape()) {
                addWidgetLayoutListener();
            } else {
                watchTimeTaskManager.hideWidgetTemporarily();
            }
        }
        reapplySevenSplitConfiguration();
        refreshMiniEntryExposure();
    }
}
