package com.netease.gl.compfeed.feed.list.sub.discoveryvideo;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.comic.helper.ReturnContextManager;
import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.compfeed.component.bridge.VideoStreamingSafeAreaPublisher;
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.CusVerticalViewPager;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.adapter.VerticalListAdapter;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.ComicInterstitialAdFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.helper.StreamPositionHelper;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload.PreloadDispatcher;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task.VideoFragmentTask;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task.DefaultVideoFragmentTask;
import com.netease.gl.compfeed.feed.log.loggers.FeedExposureLogger;
import com.netease.gl.compfeed.feed.log.loggers.LoadDurationLogger;
import com.netease.gl.compfeed.feed.viewmodel.FeedListViewModel;
import com.netease.gl.compfeed.hybrid.HybridEvent;
import com.netease.gl.compfeed.immerseVideo.LongPressGuideHelper;
import com.netease.gl.compfeed.immerseVideo.feedbackcard.FeedbackCardFragment;
import com.netease.gl.compfeed.immerseVideo.feedbackcard.FeedbackCardRepository;
import com.netease.gl.compfeed.immerseVideo.image.ImmerseFeedImageFragment;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper;
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewUtil;
import com.netease.gl.compfeed.log.video.VideoStreamLogHolder;
import com.netease.gl.compfeed.resume.ResumeHelper;
import com.netease.gl.glbase.log.page.core.PageLogProvider;
import com.netease.gl.glbase.log.page.core.PageLogUtils;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.service.base.base.ui.BaseAuthFragment;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.base.ui.IClearScreenChromeProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.log.ExposureLogHelper;
import com.netease.gl.service.sdk.dialogqueue.DialogQueuePriority;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.feedbackcard.FeedbackCardFeedItem;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.Media;
import callback.ActionCallback;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbsVideoStreamFragment extends GLFragment implements PageLogProvider, StreamPositionHelper.VideoStreamListener, IClearScreenChromeProvider {

    protected int previousItem;
    protected int currentItem;

    public CusVerticalViewPager viewPager;
    protected View mAppBar;
    protected TextView tvTitle;
    protected TextView tvToast;
    public VerticalListAdapter adapter;
    protected FeedDetailViewModel feedDetailViewModel;
    protected FeedListViewModel feedViewModel;
    public VideoFragmentTask videoFragmentTask;
    protected String squareId;
    private volatile boolean videoPipEntryEnabled = false;
    protected boolean isAutoScrollNext = false;

    protected AbsMediaPagerFragment targetView;
    public boolean isLandscape = false;

    private String miniEntryExposedContent;
    private int pagerScrollState;
    private boolean hybridAuthStable;
    private boolean useDefaultScrollDurationForNextCheckout;
    private ActionCallback dialogBuilder;
    @Nullable
    private Boolean frontendPendantState;
    @Nullable
    private String feedbackCardConfigSquareId;
    @Nullable
    private Disposable feedbackCardConfigDisposable;
    @Nullable
    private View observedVideoStreamingSafeAreaPage;
    @Nullable
    private String observedVideoStreamingSafeAreaFeedId;
    private boolean videoStreamingSafeAreaInitializationArmed;
    private boolean videoStreamingSafeAreaFirstLayoutCompleted;
    @Nullable
    private String pendingComicEpisodeReturnContextId;
    /**
     * Holds one entry per adapter position, null where the item is not a FeedEntity, and is
     * replaced as a whole on each update.
     */
    @Nullable
    private volatile List<ResumeHelper> resumeCandidateIdentities;
    private final AtomicInteger resumeCandidateGeneration;
    @Nullable
    private String pendingFeedbackCardRemovalCardId;
    @Nullable
    private String pendingFeedbackCardRemovalUid;
    @Nullable
    private String pendingFeedbackCardRemovalSquareId;
    @Nullable
    private FeedbackCardFeedItem pendingFeedbackCardRemovalItem;
    private int pendingFeedbackCardRemovalPosition;
    @Nullable
    private ComicInterstitialAdFragment pendingFullscreenGuidePlayNextSource;

    private final VideoStreamingSafeAreaPublisher videoStreamingSafeAreaPublisher;
    private final Runnable removePendingFeedbackCardRunnable;
    private final Runnable resumePendingFeedbackCardRemovalRunnable;
    private final Runnable insertFeedbackCardRunnable;

    protected long loadDataStartTimeMs = 0;

    /**
     * Static bridge that forwards the mutex change to the instance.
     */
    public static lang.Unit onActivityTimerMutexAction(AbsVideoStreamFragment fragment, Boolean activityTimerMutex) {
        return fragment.onActivityTimerMutexChanged(activityTimerMutex);
    }

    public static void onTimerTaskAction(AbsVideoStreamFragment fragment, Long elapsedMs) {
        fragment.onTimerTaskTick(elapsedMs);
    }

    /**
     * A start time of 0 means no load is being timed; resetting it makes each load report at most
     * once.
     */
    private void reportLoadDuration(List list, Boolean isEpisodeRound) {
        if (loadDataStartTimeMs != 0) {
            LoadDurationLogger.log(SystemClock.elapsedRealtime() - loadDataStartTimeMs, CollectionUtils.size(list), getVideoStreamScene().getType(), isEpisodeRound);
            loadDataStartTimeMs = 0;
        }
    }

    /**
     * The dialog callback is created once and the same instance is offered on every call.
     */
    private void showLongPressGuideDialog() {
        if (LongPressGuideHelper.Companion.shouldShowGuide()) {
            if (dialogBuilder == null) {
                dialogBuilder = () -> createTargetViewDialog();
            }

            ComponentRegistry.serviceDialogQueueSdk.offer(DialogQueuePriority.VideoStreamLongPressGuide, dialogBuilder, this);
        }
    }

    private void logPlaySpeedButtonExposure() {
        Map<String, Object> properties = new HashMap<>();
        ComponentRegistry.serviceLogSdk.getTracker().trackEvent("exp_playspeed_button", properties);
    }

    /**
     * The state is reset to null and playback refreshed first, so playback sees an unknown state
     * while the request runs. An empty square id, an unsupported one or a dismissed one resolves
     * to false without a request.
     */
    private void refreshFrontendPendantState() {
        String currentSquareId = getEffectiveTaskSquareId();
        this.frontendPendantState = null;
        refreshPlaybackState();
        if (TextUtils.isEmpty(currentSquareId)) {
            this.frontendPendantState = Boolean.FALSE;
            refreshPlaybackState();
            return;
        }

        if (!IncentiveTaskSwitchHelper.INSTANCE.isSupported(currentSquareId) || IncentiveTaskSwitchHelper.INSTANCE.isDismissed(currentSquareId)) {
            this.frontendPendantState = Boolean.FALSE;
            refreshPlaybackState();
            return;
        }

        // Runs on the io scheduler and delivers on the main thread. The square id captured at
        // request time is passed on so results can be matched to it.
        addDispose(IncentiveTaskSwitchHelper.INSTANCE.requestSwitch(currentSquareId)
            .j1(io.reactivex.schedulers.Schedulers.io())
            .J0(mainthread.TaskExecutor.mainThread())
            .f1(switchResult -> {
                    onFrontendPendantLoaded(this, currentSquareId, switchResult);
                },
                error -> {
                    onFrontendPendantError(this, currentSquareId, error);
                }));
    }

    /**
     * Needs an authorized user and a non-empty id. The same id is skipped unless force is set. Any
     * earlier request is disposed first, so only the newest id's result is delivered.
     */
    private void loadFeedbackCardConfig(String feedbackCardConfigSquareId, boolean force) {
        if (isAuth && !TextUtils.isEmpty(feedbackCardConfigSquareId)) {
            if (!force && TextUtils.equals(this.feedbackCardConfigSquareId, feedbackCardConfigSquareId)) {
                return;
            }
            this.feedbackCardConfigSquareId = feedbackCardConfigSquareId;
            Disposable previousDisposable = this.feedbackCardConfigDisposable;
            if (previousDisposable != null) {
                previousDisposable.dispose();
            }
            addDispose(this.feedbackCardConfigDisposable = FeedbackCardRepository.INSTANCE.loadConfig(feedbackCardConfigSquareId, force)
                .f1(configs -> onFeedbackCardConfigLoaded(this, feedbackCardConfigSquareId, configs),
                    error -> onFeedbackCardConfigError(feedbackCardConfigSquareId, error)));
        }
    }

    /**
     * Ignores out-of-range positions and non-FeedEntity items; only preload-marked feeds are
     * reported as consumed.
     */
    private void preloadFeedIfNeeded() {
        int index = viewPager.getCurrentItem();
        if (index < 0 || index >= adapter.getCount()) {
            return;
        }

        IFeed feedItem = adapter.data.get(index);
        if (!(feedItem instanceof FeedEntity)) {
            return;
        }

        FeedEntity feedEntity = (FeedEntity) feedItem;
        if (feedEntity.isPreloadFeed) {
            PreloadDispatcher.INSTANCE.dispatchConsumeFeed(isInfiniteScrollDisabled(), feedEntity, squareId);
        }
    }

    private void clearComicEpisodeReturnContext() {
        if (!TextUtils.isEmpty(pendingComicEpisodeReturnContextId)) {
            ReturnContextManager.INSTANCE.clear(pendingComicEpisodeReturnContextId);
            pendingComicEpisodeReturnContextId = null;
        }
    }

    /**
     * Drops the pending return context when the account that stored it differs from the current
     * uid. A null current uid compares as an empty string.
     */
    private void checkComicEpisodeReturnUid() {
        String contextId = pendingComicEpisodeReturnContextId;
        if (TextUtils.isEmpty(contextId)) {
            return;
        }

        String previousAccountId = ReturnContextManager.INSTANCE.getAccountId(contextId);
        // With no stored account the id is forgotten without calling clear.
        if (previousAccountId == null) {
            pendingComicEpisodeReturnContextId = null;
            return;
        }

        String currentUid = RepoHelper.getUid();
        if (TextUtils.equals(previousAccountId, currentUid == null ? "" : currentUid)) {
            return;
        }

        clearComicEpisodeReturnContext();
    }

    private void resetTargetFragmentIfNeeded() {
        // A previous item of -1 with a non-video target ends that target fragment.
        if (previousItem == -1 && targetView != null && !(targetView instanceof MediaPagerFragment)) {
            notifyFragmentEnded();
        }
    }

    private boolean isTargetMediaFragment() {
        return isMediaFragment(getTargetFragment());
    }

    private boolean isMediaFragment(AbsMediaPagerFragment fragment) {
        return fragment instanceof MediaPagerFragment || fragment instanceof ImmerseFeedImageFragment;
    }

    private void setVideoVisible(boolean video) {
        setWebViewTaskDialogShowing(video, true);
        VideoWebViewUtil.INSTANCE.setTaskDialogShowing(video);
    }

    /**
     * Rounds half up: 10dp at density 2.75 gives 27.5 + 0.5, so 28px. Without a context, density 1
     * is assumed.
     */
    private int dpToPx(float dp) {
        Context context = tvToast == null ? getContext() : tvToast.getContext();
        return (int) ((context != null ? dp * context.getResources().getDisplayMetrics().density : dp) + 0.5F);
    }

    /**
     * Keeps the ratio in 0 to 0.7; NaN becomes 0.7. Example: 1.2 gives 0.7, -0.3 gives 0.
     */
    private float clampRatio(float ratio) {
        if (Float.isNaN(ratio)) {
            return 0.7F;
        }
        return Math.max(0.0F, Math.min(ratio, 0.7F));
    }

    private void updateTitleVisibility() {
        if (mAppBar == null) {
            return;
        }
        boolean playerInState = isPlayerInState();
        boolean isFeedbackCard = playerInState && targetView instanceof FeedbackCardFragment;
        if (tvTitle != null) {
            tvTitle.setVisibility(isFeedbackCard ? View.GONE : View.VISIBLE);
        }

        View moreIcon = mAppBar.findViewById(R.id.ll_speed_more_root);
        if (moreIcon == null) {
            return;
        }
        // The more/speed entry is hidden outside the player state, on feedback cards and on
        // playable ad targets.
        moreIcon.setVisibility(!playerInState || isFeedbackCard || isAdTargetPlayable() ? View.GONE : View.VISIBLE);
    }

    private void showForceWatchBlockToast() {
        showComicInterstitialForceWatchToast(targetView instanceof FeedbackCardFragment
            ? R.string.feedback_card_force_watch_block_toast
            : R.string.comic_interstitial_force_watch_block_toast);
    }

    /**
     * A missing or OS-invalid config, or one without ext, leaves the small window enabled.
     */
    private boolean isVideoSmallWindowEnabled() {
        AppConfigEntity appConfig = ComponentRegistry.serviceConfigSdk.getConfigService().getConfig(getContext(), 330);
        if (appConfig == null || !appConfig.isOsValid()) {
            return true;
        }

        AppConfigEntity.AppConfigExt config = appConfig.getExt();
        return config == null ? true : config.videoSmallSw;
    }

    /**
     * Builds one entry per adapter item, with null for items that are not FeedEntity, so indexes
     * stay aligned with adapter positions. The generation goes up when the list shrinks or any
     * earlier position now holds a different identity; pure appends keep it. Example: [A,B] to
     * [A,B,C] keeps the generation, [A,B] to [A,C] or [A] bumps it.
     */
    private void updateResumeCandidates() {
        List<ResumeHelper> newIdentities = new ArrayList<>();
        if (adapter != null && adapter.data != null) {
            for (IFeed feedItem : adapter.data) {
                newIdentities.add(feedItem instanceof FeedEntity ? ResumeHelper.Companion.from((FeedEntity) feedItem) : null);
            }
        }

        List<ResumeHelper> previousIdentities = resumeCandidateIdentities;
        boolean identitiesChanged = previousIdentities == null
            || previousIdentities.size() > newIdentities.size();
        if (!identitiesChanged) {
            // Reading newIdentities at i is in range because this loop only runs when the previous
            // list is no longer than the new one.
            for (int i = 0; i < previousIdentities.size(); i++) {
                if (!Objects.equals(previousIdentities.get(i), newIdentities.get(i))) {
                    identitiesChanged = true;
                    break;
                }
            }
        }

        if (identitiesChanged) {
            resumeCandidateGeneration.incrementAndGet();
        }
        // The field gets a new list each time and is never changed in place, which is what the
        // volatile read elsewhere relies on.
        resumeCandidateIdentities = newIdentities;
    }

    /**
     * 刷新小窗入口曝光状态。
     */
    private void refreshMiniWindowExposure() {
        logMiniWindowExposure(true);
    }

    private void logMiniWindowExposure(boolean shouldLog) {
        View root = getView();
        View miniWindow = root == null ? null : root.findViewById(R.id.iv_video_mini_window);
        BaseAuthFragment currentTarget;
        // currentTarget is assigned inside the chain, so it must stay before the calls that use
        // it. root and miniWindow are null-checked before their methods, so keep that order too.
        boolean visible = isResumed()
            && isFragmentVisible()
            && isInVideoStreamActivity()
            && (currentTarget = targetView) != null
            && currentTarget.isFragmentVisible()
            && hasMediaAt(currentItem)
            && isVideoSmallWindowEnabled()
            && videoPipEntryEnabled
            && root != null
            && root.isAttachedToWindow()
            && root.isShown()
            && root.getWindowVisibility() == View.VISIBLE
            && miniWindow != null
            && miniWindow.isAttachedToWindow()
            && miniWindow.isShown()
            && miniWindow.getWidth() > 0
            && miniWindow.getHeight() > 0
            && miniWindow.getWindowVisibility() == View.VISIBLE
            && ExposureLogHelper.isValidInsideLogUnit(miniWindow);

        // 任一祖先透明时视为不可见
        View visibilityView = miniWindow;
        // Walks from the entry up through every View ancestor; any alpha of zero or below counts
        // as hidden, even if the view itself reports shown.
        while (visible && visibilityView != null) {
            if (visibilityView.getAlpha() <= 0f) {
                visible = false;
                break;
            }
            ViewParent parent = visibilityView.getParent();
            visibilityView = parent instanceof View ? (View) parent : null;
        }

        // Forgetting the logged content while hidden means the same content is logged again once
        // the entry reappears.
        if (!visible) {
            miniEntryExposedContent = null;
            return;
        }

        // Visibility is still tracked when shouldLog is false or layout is pending, but logging
        // waits until sizes are settled. Nothing is recorded here, so a later call can still log.
        if (!shouldLog || root.isLayoutRequested() || miniWindow.isLayoutRequested()) {
            return;
        }

        IFeed feedItem = targetView.getCurrentItem2();
        String logKey = VideoStreamLogHolder.getLogKey(targetView);
        if (!(feedItem instanceof FeedEntity)
            || TextUtils.isEmpty(logKey)
            || PageLogUtils.findPageLog(logKey) == null) {
            return;
        }

        FeedEntity videoFeed = (FeedEntity) feedItem;
        String contentId = videoFeed.getId();
        // Falls back to the target fragment's feed id when the entity has none.
        if (contentId == null) {
            contentId = targetView.getFeedId();
        }
        // Logs at most once per content id while the entry stays visible.
        if (TextUtils.equals(miniEntryExposedContent, contentId)) {
            return;
        }

        FeedExposureLogger.logExposure(logKey, videoFeed);
        miniEntryExposedContent = contentId;
    }

    private boolean isInVideoStreamActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof GlVideoStreamActivityV2 || activity instanceof FullScreenVideoStreamActivity;
    }

    private boolean hasMediaAt(int position) {
        if (adapter == null || adapter.data == null || position < 0 || position >= adapter.data.size()) {
            return false;
        }
        Object item = adapter.data.get(position);
        if (!(item instanceof FeedEntity)) {
            return false;
        }
        FeedEntity feedEntity = (FeedEntity) item;
        if (!feedEntity.isMediaFeed()) {
            return false;
        }
        FeedContent feedContent = feedEntity.getFeedContent();
        if (feedContent == null) {
            return false;
        }
        FeedContentBody body = feedContent.body;
        if (body == null) {
            return false;
        }
        List<Media> medias = body.medias;
        return medias != null && !medias.isEmpty();
    }

    private boolean tryAutoScrollToComicAd(HybridEvent event) {
        // Only auto-scrolls with the hybrid auth state stable, the page resumed and visible, the
        // pager idle (state 0) and no task dialog on screen.
        if (hybridAuthStable && isResumed() && isFragmentVisible() && pagerScrollState == 0 && !isAnyTaskDialogShowing()) {
            AbsMediaPagerFragment currentTarget = targetView;
            if (currentTarget instanceof ComicInterstitialAdFragment && viewPager != null) {
                ComicInterstitialAdFragment adFragment = (ComicInterstitialAdFragment) currentTarget;
                if (!adFragment.isPlayNextReady()) {
                    return false;
                }
                // Both flags are set before checkoutNext so code running during the page switch
                // sees an automatic move with the default scroll duration.
                isAutoScrollNext = true;
                useDefaultScrollDurationForNextCheckout = true;
                if (adFragment.isFullscreenGuideVisible()) {
                    // Remembered so the guide can be dismissed if this move fails.
                    pendingFullscreenGuidePlayNextSource = adFragment;
                }
                boolean scrolled = false;
                try {
                    scrolled = getMediaStreamManager2().checkoutNext();
                    if (scrolled) {
                        postHybridStateCheck();
                    }
                } finally {
                    // The duration flag is cleared even if checkoutNext throws. On failure the
                    // auto flag is reset and a guide recorded for this same ad fragment is
                    // dismissed.
                    useDefaultScrollDurationForNextCheckout = false;
                    if (!scrolled) {
                        isAutoScrollNext = false;
                        if (pendingFullscreenGuidePlayNextSource == adFragment) {
                            dismissFullscreenGuidePlayNext(false);
                        }
                    }
                }
                return scrolled;
            }
        }
        return false;
    }

    private boolean autoScrollToNext() {
        if (!isFragmentVisible) {
            return false;
        }
        isAutoScrollNext = true;
        // The flag is set before the switch and cleared only when no page change happened.
        boolean scrolled = getMediaStreamManager2().checkoutNext();
        if (!scrolled) {
            isAutoScrollNext = false;
        }
        return scrolled;
    }

    private boolean isPagerIdle() {
        return pagerScrollState == 0;
    }

    private void reportWebViewTarget() {
        AbsMediaPagerFragment currentTarget = targetView;
        String feedId = currentTarget != null ? currentTarget.getFeedId() : null;
        // Without a target, the fragment's own square id is reported.
        String targetSquareId = currentTarget != null ? currentTarget.getSquareId() : getSquareId();
        VideoWebViewUtil util = VideoWebViewUtil.INSTANCE;
        util.updateTarget(findHostWebView(), feedId, targetSquareId, WebViewTargetHelper.resolve(currentTarget));
        if (currentTarget instanceof MediaPagerFragment) {
            util.bindTargetMedia(findHostWebView(), ((MediaPagerFragment) currentTarget).getMediaInfo(), feedId, targetSquareId,
                currentTarget.getSourceInfo(), WebViewTargetHelper.resolve(currentTarget), null);
        } else if (currentTarget instanceof ImmerseFeedImageFragment) {
            util.bindTargetMedia(findHostWebView(), ((ImmerseFeedImageFragment) currentTarget).getMediaInfo(), feedId, targetSquareId,
                currentTarget.getSourceInfo(), WebViewTargetHelper.resolve(currentTarget), null);
        }
    }

    private void setFeedbackTaskPageVisible(boolean visible) {
        if (videoFragmentTask instanceof DefaultVideoFragmentTask) {
            ((DefaultVideoFragmentTask) videoFragmentTask).setPageVisible(visible);
        }
    }

    private void refreshRepos() {
        if (feedDetailViewModel != null) {
            feedDetailViewModel.refreshRepo();
        }
        if (feedViewModel != null) {
            feedViewModel.refreshRepo();
        }
    }

    private boolean isLandscapeFullscreen() {
        return isLandscape && isAutoPlayEnabled();
    }

    /**
     * Acts only when a safe-area observer exists. With no page view yet it returns before arming,
     * so a later call can still initialize.
     */
    private void initVideoStreamingSafeArea() {
        if (videoStreamingSafeAreaPublisher.getObserver() != null) {
            Fragment currentTarget = targetView;
            if (currentTarget != null) {
                View page = currentTarget.getView();
                if (page == null) {
                    return;
                }
                observedVideoStreamingSafeAreaPage = page;
                observedVideoStreamingSafeAreaFeedId = targetView.getFeedId();
                videoStreamingSafeAreaInitializationArmed = true;
                videoStreamingSafeAreaFirstLayoutCompleted = true;
                rebindSafeAreaLayoutListener();
                VideoWebViewUtil.INSTANCE.refreshSafeArea(findHostWebView());
                requestVideoStreamingSafeArea("adaptive_layout");
            }
        }
    }

    private void clearPendingFeedbackCardRemoval() {
        cancelFeedbackCardCallbacks();
        pendingFeedbackCardRemovalItem = null;
        pendingFeedbackCardRemovalCardId = null;
        pendingFeedbackCardRemovalUid = null;
        pendingFeedbackCardRemovalSquareId = null;
        // -1 marks that no removal position is pending.
        pendingFeedbackCardRemovalPosition = -1;
    }

    /**
     * Removes the pending card runnables from viewPager's queue; with no viewPager nothing is
     * removed.
     */
    private void cancelFeedbackCardCallbacks() {
        if (viewPager != null) {
            viewPager.removeCallbacks(insertFeedbackCardRunnable);
            viewPager.removeCallbacks(removePendingFeedbackCardRunnable);
            viewPager.removeCallbacks(resumePendingFeedbackCardRemovalRunnable);
        }
    }

    /**
     * Resolves the pending card lazily from the stored ids and caches it. Removal is due only once
     * the user has moved past the card. Example: card at index 3 is due at position 4, not at 3.
     */
    private boolean isFeedbackCardRemovalDue(int currentRealPosition) {
        FeedbackCardFeedItem card = pendingFeedbackCardRemovalItem;
        if (card == null && adapter != null && hasPendingFeedbackCardRemoval()) {
            card = FeedbackCardHelper.findUniqueCard(adapter.getItems(),
                pendingFeedbackCardRemovalCardId,
                pendingFeedbackCardRemovalUid,
                pendingFeedbackCardRemovalSquareId,
                pendingFeedbackCardRemovalPosition,
                currentRealPosition);
            pendingFeedbackCardRemovalItem = card;
        }
        if (card == null || adapter == null) {
            return false;
        }
        int cardIndex = indexOfItem(adapter.getItems(), card);
        // A card that is no longer in the list is never due.
        return cardIndex >= 0 && currentRealPosition > cardIndex;
    }

}
