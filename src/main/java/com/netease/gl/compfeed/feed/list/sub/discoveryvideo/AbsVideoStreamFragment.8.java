package com.netease.gl.compfeed.feed.list.sub.discoveryvideo;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.comic.helper.ReturnContextManager;
import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.compfeed.component.bridge.ComponentBridge;
import com.netease.gl.compfeed.component.bridge.VideoStreamingSafeAreaPublisher;
import com.netease.gl.compfeed.exoplayer.FloatVideoManager;
import com.netease.gl.compfeed.exoplayer.core.VideoInfo;
import com.netease.gl.compfeed.exoplayer.core.log.VideoLogHelper;
import com.netease.gl.compfeed.exoplayer.core.log.VideoStreamActLogger;
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.CusVerticalViewPager;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.VideoStreamViewModel;
import com.netease.gl.compfeed.exoplayer.verticalList.adapter.VerticalListAdapter;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.ComicInterstitialAdFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.helper.OrientationHelper;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task.DefaultVideoFragmentTask;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task.VideoFragmentTask;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.viewmodel.VideoStreamAdViewModel;
import com.netease.gl.compfeed.hybrid.HybridMessageChannel;
import com.netease.gl.compfeed.immerseVideo.helper.VideoWidgetFrequencyHelper;
import com.netease.gl.compfeed.immerseVideo.hybrid.HybridBridge;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper;
import com.netease.gl.compfeed.immerseVideo.watchTimeTask.WatchTimeTaskManager;
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewUtil;
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonHelper;
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonScene;
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonViewModel;
import com.netease.gl.compfeed.utils.VideoParamLog;
import com.netease.gl.glbase.log.page.core.PageLogProvider;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.base.ui.IClearScreenChromeProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.ComicInterstitialAdFeedItem;
import com.netease.gl.servicefeed.feed.db.entity.feedbackcard.FeedbackCardFeedItem;
import com.netease.gl.serviceh5.jssdk.JsDocumentAdapter;
import com.netease.gl.serviceh5.webview.GlWebViewBase;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import java.util.List;

public abstract class AbsVideoStreamFragment extends GLFragment implements PageLogProvider, OrientationHelper.VideoStreamListener, IClearScreenChromeProvider {

    public static final String TAG;
    public VerticalListAdapter adapter;
    protected AbsMediaPagerFragment targetView;
    public CusVerticalViewPager viewPager;
    protected int currentItem;
    protected int dataStart = 0;
    protected String upTabId;
    protected ContinuePlayInfo continuePlayInfo = null;
    protected long mediaPosition = 0;

    protected boolean publicScene = false;

    protected VideoStreamActLogger videoStreamActLogger;

    protected String watchTimeSource;
    private static final int VIDEO_DEFINITION_TOAST_LABEL_COLOR;
    protected VideoParamLog videoParamLog = null;
    public boolean isLandscape = false;
    public boolean isWebViewTaskDialogListFragmentShowing = false;
    private boolean isWebViewWelfarePageShowing = false;
    private boolean incentiveSevenSplitShowing;
    public VideoFragmentTask videoFragmentTask;
    protected VideoStreamAdViewModel videoStreamAdViewModel;
    protected VideoStreamViewModel videoStreamViewModel;
    protected VideoWidgetFrequencyHelper videoWidgetFrequencyHelper;
    private WatchTimeTaskManager watchTimeTaskManager;

    protected void exitLandscapeFullscreen() {
        // Does nothing outside GlVideoStreamActivityV2. It only closes an open secondary pane.
        if (!(getActivity() instanceof GlVideoStreamActivityV2)) {
            return;
        }
        GlVideoStreamActivityV2 activity = (GlVideoStreamActivityV2) getActivity();
        if (activity.isSecondaryPaneOpen()) {
            activity.hideSecondaryPane();
        }
    }

    protected boolean shouldSkipLandscapePosition(int position) {
        // Outside landscape, without data, or for an out-of-range position, nothing is skipped.
        if (!isLandscape || adapter == null || adapter.data == null
                || position < 0 || position >= adapter.data.size()) {
            return false;
        }
        IFeed item = adapter.data.get(position);
        boolean shouldSkip = isVideoOrComicAdItem(item);
        if (shouldSkip) {
            Logger.info(TAG, "landscapeSkipCandidate position=" + position + ", currentItem=" + currentItem + ", feed=" + describeFeedItem(item));
        }
        return shouldSkip;
    }

    protected boolean isVideoOrComicAdItem(IFeed item) {
        return (item instanceof FeedEntity && item.getType() == 2)
                || item instanceof ComicInterstitialAdFeedItem;
    }

    @Override
    public boolean isOrientationChangeAllowed() {
        // A missing view model counts as not landscape-locked.
        return getView() != null && isFragmentVisible() && !hasPaintedEggAtCurrentItem()
                && (videoStreamViewModel == null || !videoStreamViewModel.isLandscapeLocked());
    }

    public final HybridBridge getHybridBridge() {
        return hybridBridge;
    }

    public String getUpTabId() {
        return upTabId;
    }

    public VideoWidgetFrequencyHelper getVideoWidgetFrequencyHelper() {
        return videoWidgetFrequencyHelper;
    }

    @Nullable
    private JsDocumentAdapter hybridDocumentSource;
    private final HybridBridge hybridBridge;
    private boolean hybridAuthStable;

    public void showToast(CharSequence toastText, int duration, boolean needListener, boolean shouldStartOnScroll) {
        showToast(toastText, duration, needListener, shouldStartOnScroll, false);
    }

    public void pauseVideoTaskAndWatchTime() {
        // videoFragmentTask is dereferenced without a null check, so it must be set before this is
        // called.
        videoFragmentTask.hide();
        if (watchTimeTaskManager != null) {
            watchTimeTaskManager.hideWidgetTemporarily();
        }
    }

    public void pauseVideoTasks() {
        videoFragmentTask.update();
        if (watchTimeTaskManager != null) {
            updateWatchTimeTask2();
        }
    }

    public void onTargetFragmentSelected(AbsMediaPagerFragment comicInterstitialAdFragment) {
        // Selections for a fragment that is no longer the target are ignored.
        if (targetView == comicInterstitialAdFragment) {
            refreshMiniEntryExposure();
        }
    }

    public void refreshMiniEntryExposure() {
        logMiniWindowExposure(false);
        View view = getView();
        if (view == null) {
            return;
        }
        // Removing before posting keeps at most one exposure check queued, however often this is
        // called. The null check below keeps at most one layout listener attached.
        view.removeCallbacks(miniEntryExposureCheck);
        view.post(miniEntryExposureCheck);
        if (miniEntryLayoutCheck == null) {
            // Re-check once after the next layout pass, then detach.
            miniEntryLayoutCheck = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View changedView, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    changedView.removeOnLayoutChangeListener(this);
                    AbsVideoStreamFragment.this.miniEntryLayoutCheck = null;
                    AbsVideoStreamFragment.this.refreshMiniWindowExposure();
                }
            };
            view.addOnLayoutChangeListener(miniEntryLayoutCheck);
        }
    }

    public String getEffectiveTaskSquareId() {
        // Priority: a valid incentive id in a public scene, then this fragment's own id, then the
        // SDK config when the own id is empty.
        if (isPublicSceneActive() && IncentiveTaskSwitchHelper.INSTANCE.isValidTaskSquareId(IncentiveTaskSwitchHelper.INSTANCE.getIncentiveTaskSquareId())) {
            return IncentiveTaskSwitchHelper.INSTANCE.getIncentiveTaskSquareId();
        }
        return TextUtils.isEmpty(taskSquareId) ? ComponentRegistry.serviceFeedSdk.getConfig().getTaskSquareId() : taskSquareId;
    }

    /**
     * Returns true, consuming the back press, only when a host web view exists and the task dialog
     * list is marked as showing.
     */
    public boolean handleBackPressInWebView() {
        if (findHostWebView() == null || !isWebViewTaskDialogListFragmentShowing) {
            return false;
        }
        VideoWebViewUtil.INSTANCE.closeTaskDialog(findHostWebView(), getEffectiveTaskSquareId(), false);
        return true;
    }

    public boolean tryDismissWebViewDialog() {
        GlWebViewBase findHostWebView = findHostWebView();
        // An open welfare page or seven-split view takes precedence over the task dialog.
        if (isWebViewWelfarePageShowing || incentiveSevenSplitShowing) {
            return VideoWebViewUtil.INSTANCE.closeWelfarePage(findHostWebView);
        }
        if (findHostWebView == null || !isWebViewTaskDialogListFragmentShowing) {
            return false;
        }
        return VideoWebViewUtil.INSTANCE.closeTaskDialog(findHostWebView, getEffectiveTaskSquareId(), false);
    }

    @Override
    public boolean isLandscapeScreen() {
        return getActivity() instanceof FullScreenVideoStreamActivity;
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    public WatchTimeTaskManager getWatchTimeTaskManager() {
        return watchTimeTaskManager;
    }

    public String getWatchTimeSource() {
        return watchTimeSource;
    }

    public VideoStreamAdViewModel getVideoStreamAdViewModel() {
        return videoStreamAdViewModel;
    }

    @Nullable
    private View observedVideoStreamingSafeAreaPage;
    private final VideoStreamingSafeAreaPublisher videoStreamingSafeAreaPublisher;
    private boolean videoStreamingSafeAreaInitializationArmed;
    private boolean videoStreamingSafeAreaFirstLayoutCompleted;

    public void bindHybridDocument() {
        GlWebViewBase findWebView = findWebView();
        JsDocumentAdapter nextSource = findWebView != null
                ? findWebView.getHybridDocumentAdapter() : null;
        // Drop the current binding when the web view now reports a different document adapter,
        // when auth is not stable, or when the bound source is no longer active. Otherwise a
        // sender stays tied to a document that can no longer receive messages.
        if (hybridDocumentSource != null &&
                (hybridDocumentSource != nextSource || !hybridAuthStable
                        || !hybridDocumentSource.isActive())) {
            hybridBridge.unbind(hybridDocumentSource);
            hybridDocumentSource = null;
        }
        if (nextSource == null) {
            return;
        }
        if (hybridAuthStable && nextSource.isActive()) {
            hybridDocumentSource = nextSource;
            JsDocumentAdapter boundSource = nextSource;
            // Even when the same source is already stored, it is bound again here with a fresh
            // sender. The sender captures this web view and this adapter.
            hybridBridge.bind(nextSource, nextSource.getDocumentId(), true,
                    new HybridMessageChannel.Sender() {

                        @Override
                        public boolean canSend(String payload) {
                            // Refuse messages once the fragment's web view or its document adapter
                            // has been replaced, so payloads never reach a document other than the
                            // one bound here.
                            return findWebView() == findWebView
                                    && findWebView.getHybridDocumentAdapter() == boundSource
                                    && boundSource.acceptsMessage(payload);
                        }

                        @Override
                        public boolean send(String payload) {
                            return canSend(payload) && boundSource.postMessage(payload);
                        }
                    });
            return;
        }
        // A source that is not both auth-stable and active is explicitly unbound, even though it
        // was never stored. This ensures such a source is never left bound.
        hybridBridge.unbind(nextSource);
    }

    protected void onVideoStreamResumed() {
        postHybridStateCheck();
        GlWebViewBase findHostWebView = findHostWebView();
        VideoWebViewUtil.INSTANCE.onHostResume(findHostWebView);
        if (viewPager != null && hasPendingFeedbackCardRemoval()) {
            // Remove then post, so repeated resumes leave a single pending feedback-card removal.
            viewPager.removeCallbacks(resumePendingFeedbackCardRemovalRunnable);
            viewPager.post(resumePendingFeedbackCardRemovalRunnable);
        }
    }

    public void onWebViewReady() {
        refreshPlaybackState();
        GlWebViewBase findHostWebView = findHostWebView();
        VideoWebViewUtil videoWebViewUtil = VideoWebViewUtil.INSTANCE;
        videoWebViewUtil.notifyWebViewReady(findHostWebView);
        // A cached safe area is applied at once. Without one, a request is sent only after the
        // first layout of the observed page has completed and while the pager scroll state is 0.
        // Otherwise initialization stays armed for the layout listener.
        ComponentBridge safeArea = videoStreamingSafeAreaPublisher.getCurrent();
        if (safeArea != null) {
            applyVideoWebViewBounds(safeArea, "webview_ready_cached");
        } else if (observedVideoStreamingSafeAreaPage != null) {
            videoStreamingSafeAreaInitializationArmed = true;
            rebindSafeAreaLayoutListener();
            if (videoStreamingSafeAreaFirstLayoutCompleted
                    && pagerScrollState == 0) {
                requestVideoStreamingSafeArea("webview_ready");
            }
        }
        if (targetView instanceof MediaPagerFragment) {
            resumePendingH5Play((MediaPagerFragment) targetView);
        }
        // The container size is reported last, after safe-area bounds and any pending H5 play have
        // been handled for the ready web view.
        boolean isLandscape = isLandscapeScreen();
        Logger.info(TAG, "notifyContainerSizeChanged on frontend pendant WebView ready: isLandscape=" + isLandscape);
        videoWebViewUtil.notifyContainerSizeChanged(findHostWebView, false, isLandscape);
    }

    public static class ContinuePlayInfo {
        /**
         * Not set by the constructor, so it stays 0 until assigned.
         */
        public int indexInDataList;
        public int playerHash;
        public String feedId;
        public VideoInfo videoInfo;

        public ContinuePlayInfo(int playerHash, String feedId, VideoInfo videoInfo) {
            this.playerHash = playerHash;
            this.feedId = feedId;
            this.videoInfo = videoInfo;
        }
    }

    /**
     * Every callback defaults to a no-op, so implementers override only what they need.
     */
    public interface FragmentListener {
        default void onPageShown() {}
        default void onPageHidden() {}
        default void onDataRefreshed() {}
        default void onPageLoadFailed() {}
        default void onPageScrolled2() {}
        default void onInitialized() {}
        default void onRenderedFirstFrame() {}
    }

    public boolean isAutoEnteredCollection(String feedId) {
        // An empty feed id never matches, even when no collection was auto-entered.
        return !TextUtils.isEmpty(feedId) && TextUtils.equals(autoEnteredCollectionFeedId, feedId);
    }

    public FragmentListener mFragmentListener;

    public void notifyPageHidden() {
        if (mFragmentListener != null) {
            mFragmentListener.onPageHidden();
        }
    }

    private OrientationHelper mOrientationHelper;

    public void setOrientationEnabled(boolean enabled) {
        if (mOrientationHelper != null) {
            mOrientationHelper.setEnabled(enabled);
        }
    }

    public boolean isPublicSceneActive() {
        // A disabled infinite scroll alone counts as a public scene.
        return isInfiniteScrollDisabled() || publicScene;
    }

    protected boolean isNearCurrentItem(int position) {
        // True for the current page and one page either side. For example, current 5 covers 4, 5
        // and 6.
        return Math.abs(position - getCurrentItem3()) <= 1;
    }

    protected boolean shouldReloadOnDataChange(int receivedDataSize, long pos, List list) {
        if (pos > 0) {
            return true;
        }
        if (adapter == null || list == null) {
            return false;
        }
        // Reload unless the lists match in both size and content. For example, 10 cached feeds
        // against the same 10 gives false, while 11 incoming feeds gives true. A positive pos
        // always reloads.
        return !(adapter.data != null && adapter.data.size() == list.size()
                && isSameFeedList(adapter.data, list));
    }

    protected void loadIfListEmpty() {
        // A missing adapter or item list is treated the same as an empty one.
        if (adapter == null || adapter.getItems() == null || adapter.getItems().isEmpty()) {
            notifyFragmentEnded();
        }
    }

    protected void postLoadIfListEmpty() {}

    protected void onFeedLoadFailed(String message) {
        scheduleFeedbackCardInsertion();
    }

    private MediaPagerFragment firstFrameLoadingPage;

    public ComponentBridge getVideoStreamingSafeArea() {
        return videoStreamingSafeAreaPublisher.getCurrent();
    }

    public void switchFirstFrameLoadingPage() {
        MediaPagerFragment page = getCurrentMediaPager();
        // The previous page is stopped only when the current page differs. When there is no
        // current page, the old one is still released and the field stays null.
        if (firstFrameLoadingPage != page) {
            releaseFirstFrameLoadingPage();
        }
        if (page != null) {
            page.resetVideoContainer();
            firstFrameLoadingPage = page;
        }
    }

    public void releaseFirstFrameLoadingPage() {
        if (firstFrameLoadingPage != null) {
            firstFrameLoadingPage.stopVideo();
            firstFrameLoadingPage = null;
        }
    }

    public VideoParamLog getVideoParamLog() {
        return videoParamLog;
    }

    public VideoStreamActLogger getVideoStreamActLogger() {
        return videoStreamActLogger;
    }

    // Steps through 1x, 1.25x, 1.5x, 2x, 3x and wraps back to 0.75x.
    protected void cyclePlaybackSpeed() {
        if (getContext() == null || isAdTargetPlayable()) {
            return;
        }
        if (!(targetView instanceof MediaPagerFragment)) {
            return;
        }
        MediaPagerFragment currentFragment = (MediaPagerFragment) targetView;
        // Speeds between steps snap up to the next step. For example, 1.1 becomes 1.25 and 2.5
        // becomes 3. Anything at or above 3 restarts at 0.75.
        float speed = currentFragment.getPlaybackSpeed2();
        float nextSpeed;
        if (speed < 1f) {
            nextSpeed = 1f;
        } else if (speed < 1.25f) {
            nextSpeed = 1.25f;
        } else if (speed < 1.5f) {
            nextSpeed = 1.5f;
        } else if (speed < 2f) {
            nextSpeed = 2f;
        } else if (speed < 3f) {
            nextSpeed = 3f;
        } else {
            nextSpeed = 0.75f;
        }
        currentFragment.setPlaybackSpeed(nextSpeed);
        currentFragment.setInfoLayoutProgress(nextSpeed);
        currentFragment.onPlaybackSpeedChanged(nextSpeed, "4", true);
        VideoLogHelper.logSpeedChange(PageLogUtil.getPageId(currentFragment),
                currentFragment.getPlayId(), currentFragment.getCurrentItem2(),
                "4", nextSpeed + "x");
    }

    public void showDefinitionToast(String label, String definition, int toastDuration, boolean onClickJump, boolean showTimer) {
        String safeLabel = label != null ? label : "";
        String safeDefinition = definition != null ? definition : "";
        // The space is added only when both parts are non-empty, so a single part shows no stray
        // separator.
        String separator = !TextUtils.isEmpty(safeLabel) && !TextUtils.isEmpty(safeDefinition) ? " " : "";
        SpannableString spannableString = new SpannableString(safeLabel + separator + safeDefinition);
        // The colour span covers only the definition text. For example, label "abc" and definition
        // "HD" give "abc HD", with the span from 4 to 6. With an empty definition no span is set.
        int definitionStart = safeLabel.length() + separator.length();
        if (definitionStart < spannableString.length()) {
            spannableString.setSpan(new ForegroundColorSpan(VIDEO_DEFINITION_TOAST_LABEL_COLOR), definitionStart, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        showToast(spannableString, toastDuration, onClickJump, showTimer, true);
    }

    public void showToastWithText(CharSequence tips, String lottieUrl, boolean forLongTime, boolean dismissOnClick) {
        showLottieToast(tips, lottieUrl, forLongTime, dismissOnClick);
    }

    protected boolean canResumeFloatVideo() {
        return FloatVideoManager.INSTANCE.isFloatWindowShowing() && FloatVideoManager.INSTANCE.canResume();
    }

    public void showForceWatchBlockToast2() {
        showComicInterstitialForceWatchToast(R.string.feedback_card_force_watch_block_toast);
    }

    protected void handleArchivedRestoreClose() {
        Logger.info("FloatVideoManager", "consumeArchivedRestore: 存档恢复分支命中 → 关窗 (小窗应在此停播+释放)");
        // Playback is stopped before the float window is released.
        FloatVideoManager.INSTANCE.stopPlayback();
        FloatVideoManager.INSTANCE.release();
    }

    protected final void enableFeedbackCardGuard() {
        releaseVideoAudioFocus(true);
    }

    public void onMediaPageVisibilityChanged(MediaPagerFragment fragment, boolean visible) {
        if (videoFragmentTask instanceof DefaultVideoFragmentTask) {
            ((DefaultVideoFragmentTask) videoFragmentTask).onPageVisibilityChanged(fragment, visible);
        }
    }

    public String createComicEpisodeReturnContext(String feedId) {
        if (TextUtils.isEmpty(feedId)) {
            return null;
        }
        // An empty feed id returns null and keeps any existing context. Otherwise the previous
        // context is cleared before a new one is created, and a missing uid is passed as "".
        clearComicEpisodeReturnContext();
        String uid = RepoHelper.getUid();
        pendingComicEpisodeReturnContextId = ReturnContextManager.INSTANCE.createContext(feedId, uid == null ? "" : uid);
        return pendingComicEpisodeReturnContextId;
    }

    protected ContinuePlayInfo parseContinuePlayInfo(Intent intent) {
        if (intent != null) {
            int playerHash = intent.getIntExtra("hashcode", -1);
            String feedId = intent.getStringExtra("feedId");
            VideoInfo videoInfo = (VideoInfo) intent.getSerializableExtra("video_info");
            // -1 is the default when the hashcode extra is absent. An entry without a hashcode or
            // feed id yields null, while a missing video_info is allowed.
            if (playerHash != -1 && !TextUtils.isEmpty(feedId)) {
                return new ContinuePlayInfo(playerHash, feedId, videoInfo);
            }
        }
        return null;
    }

    protected void applyContinuePlayState(Intent intent, int dataStart, long mediaPosition, ContinuePlayInfo continuePlayInfo) {
        this.continuePlayInfo = continuePlayInfo;
        // continuePlayInfo is always replaced, even with null. The start index and position are
        // taken only as a pair, when the index is at least 0 and the position is above 0.
        // Otherwise the previous values are kept.
        if (dataStart >= 0 && mediaPosition > 0L) {
            this.dataStart = dataStart;
            this.mediaPosition = mediaPosition;
        }
    }

    public void onComicInterstitialAdReady(ComicInterstitialAdFragment fragment) {
        // Only reacts while the ad fragment is still the target and the pager scroll state is 0.
        if (targetView == fragment && pagerScrollState == 0) {
            postHybridStateCheck();
        }
    }

    protected void requestSocialRecommendReasons(List list) {
        if (shouldInterceptBack() && socialRecommendReasonViewModel != null && isAdded()) {
            List candidates = SocialRecommendReasonHelper.INSTANCE.filterCandidates(list);
            // With no candidates, returns without marking a request as made.
            if (candidates.isEmpty()) {
                return;
            }
            socialRecommendReasonRequested = true;
            socialRecommendReasonViewModel.requestReasons(SocialRecommendReasonScene.IMMERSIVE_FLOW, candidates,
                    socialRecommendReasonGeneration);
        }
    }

    public boolean checkoutFeedbackCard() {
        if (adapter == null || viewPager == null) {
            return false;
        }
        int currentPosition = viewPager.getCurrentItem();
        IFeed currentItem = (IFeed) CollectionUtils.getOrNull(adapter.getItems(), currentPosition);
        if (!(currentItem instanceof FeedbackCardFeedItem)) {
            Logger.warn(TAG, "checkout feedback card failed: current item is not feedback card, position=" + currentPosition);
            return false;
        }
        FeedbackCardFeedItem feedbackCardItem = (FeedbackCardFeedItem) currentItem;
        // The removal is recorded before scrolling and undone if the scroll does not happen, so
        // the card stays in place. Removal is scheduled here only when the pager scroll state is
        // already 0.
        savePendingFeedbackCardRemoval(feedbackCardItem, currentPosition);
        pendingFeedbackCardRemovalItem = feedbackCardItem;
        boolean scrolled = autoScrollNext();
        if (!scrolled) {
            clearPendingFeedbackCardRemoval();
        } else if (pagerScrollState == 0) {
            scheduleFeedbackCardRemoval();
        }
        return scrolled;
    }

    private boolean socialRecommendReasonRequested;
    private long socialRecommendReasonGeneration;
    @Nullable
    private SocialRecommendReasonViewModel socialRecommendReasonViewModel;
    @Nullable
    private FeedbackCardFeedItem pendingFeedbackCardRemovalItem;
    @Nullable
    private String autoEnteredCollectionFeedId;
    private int pagerScrollState;
    @Nullable
    private String pendingComicEpisodeReturnContextId;
    private String taskSquareId;

    private View.OnLayoutChangeListener miniEntryLayoutCheck;
    private final Runnable resumePendingFeedbackCardRemovalRunnable;
    private final Runnable miniEntryExposureCheck;

}
