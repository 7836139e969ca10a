package com.netease.gl.compfeed.feed.list.sub.discoveryvideo;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.netease.gl.compfeed.component.bridge.VideoStreamingSafeAreaPublisher;
import com.netease.gl.compfeed.exoplayer.VideoAudioFocusManager;
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.CusVerticalViewPager;
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.VideoStreamViewModel;
import com.netease.gl.compfeed.exoplayer.verticalList.adapter.VideoStreamPagerAdapter;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.ComicInterstitialAdFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.helper.StreamPositionHelper;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task.VideoFragmentTask;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.viewmodel.VideoStreamAdViewModel;
import com.netease.gl.compfeed.feed.util.ToastUtil;
import com.netease.gl.compfeed.immerseVideo.GameTabHelper;
import com.netease.gl.compfeed.immerseVideo.feedbackcard.FeedbackCardFragment;
import com.netease.gl.compfeed.immerseVideo.image.ImmerseFeedImageFragment;
import com.netease.gl.compfeed.immerseVideo.watchTimeTask.WatchTimeTaskManager;
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewUtil;
import com.netease.gl.compfeed.resume.ResumeHelper;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.log.page.core.PageLogProvider;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.base.ui.IClearScreenChromeProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.LocalVideoProgressEntity;
import com.netease.gl.servicefeed.feed.db.entity.feedbackcard.FeedbackCardFeedItem;
import com.netease.gl.serviceh5.webview.GlWebViewBase;

import executor.TaskExecutor;
import io.reactivex.subjects.PublishSubject;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import result.VoidResult;

public abstract class AbsVideoStreamFragment extends GLFragment implements PageLogProvider, StreamPositionHelper.VideoStreamListener, IClearScreenChromeProvider {

    public static final String TAG;
    private static final WeakHashMap<GlWebViewBase, Boolean> LAST_REPORTED_PAGE_VISIBLE;

    public VideoStreamPagerAdapter adapter;
    public CusVerticalViewPager viewPager;
    protected AbsMediaPagerFragment targetView;
    protected AtomicInteger shownCount = new AtomicInteger(-1);

    protected int currentItem;
    protected int previousItem;
    public VideoFragmentTask videoFragmentTask;
    protected VideoStreamAdViewModel videoStreamAdViewModel;
    protected boolean isAutoScrollNext = false;

    private final PublishSubject taskPublisher;

    protected ImageView ivToastIcon;
    protected TextView tvToast;
    protected View llToast;
    private LottieAnimationView lottieToastIcon;

    private Boolean activityTimerMutex = null;

    private WatchTimeTaskManager watchTimeTaskManager;

    public boolean isLandscape = false;
    public boolean isHomePage = false;

    private boolean videoStreamingSafeAreaInitializationArmed = false;
    private boolean videoStreamingSafeAreaFirstLayoutCompleted = false;
    private int verifyingVideoStreamingSafeAreaGeneration = -1;
    @Nullable
    private String observedVideoStreamingSafeAreaFeedId;
    @Nullable
    private View observedVideoStreamingSafeAreaPage;
    private final VideoStreamingSafeAreaPublisher videoStreamingSafeAreaPublisher;
    private final ViewTreeObserver.OnGlobalLayoutListener videoStreamingSafeAreaGlobalLayoutListener;
    @Nullable
    private ComicInterstitialAdFragment pendingFullscreenGuidePlayNextSource;
    private long lastComicInterstitialForceWatchToastMs;
    private VideoAudioFocusManager videoAudioFocusManager;
    private boolean shouldRestoreVideoAudioFocus;
    private boolean videoAudioFocusRequested;

    @Nullable
    private String pendingFeedbackCardRemovalCardId;
    @Nullable
    private FeedbackCardFeedItem pendingFeedbackCardRemovalItem;
    @Nullable
    private String pendingFeedbackCardRemovalSquareId;
    @Nullable
    private String pendingFeedbackCardRemovalUid;
    private int pendingFeedbackCardRemovalPosition;

    @Nullable
    private String pendingResumeH5PlayFeedId = null;
    private boolean incentiveSevenSplitShowing;
    private float incentiveSevenSplitHeightRatio;
    private final List<String> hasShownNextFeedIds;
    private int pagerScrollState;
    private final AtomicInteger resumeCandidateGeneration;

    private void unregisterSafeAreaLayoutListener() {
        if (observedVideoStreamingSafeAreaPage == null) {
            return;
        }
        ViewTreeObserver observer = observedVideoStreamingSafeAreaPage.getViewTreeObserver();
        // Removing a listener from an observer that is no longer alive throws
        // IllegalStateException.
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(videoStreamingSafeAreaGlobalLayoutListener);
        }
    }

    private void resetVideoStreamingSafeAreaObservation() {
        // The listener is removed while the page reference is still set, since unregistering needs
        // it.
        unregisterSafeAreaLayoutListener();
        videoStreamingSafeAreaPublisher.reset(true);
        observedVideoStreamingSafeAreaPage = null;
        observedVideoStreamingSafeAreaFeedId = null;
        videoStreamingSafeAreaInitializationArmed = false;
        videoStreamingSafeAreaFirstLayoutCompleted = false;
        // -1 means no generation is being verified.
        verifyingVideoStreamingSafeAreaGeneration = -1;
    }

    private void releaseVideoAudioFocus(boolean clearRestore) {
        if (clearRestore) {
            // With clearRestore false, the restore flag survives so focus can be requested again
            // later. The requested flag is always cleared, even without a manager.
            shouldRestoreVideoAudioFocus = false;
        }
        if (videoAudioFocusManager != null) {
            videoAudioFocusManager.abandonAudioFocus();
        }
        videoAudioFocusRequested = false;
    }

    /**
     * A candidate is stale once the generation has moved on or the item at the consumed position
     * no longer has the same identity.
     */
    private boolean isResumeCandidateCurrent(int generation, int consumedPosition, ResumeHelper consumedKey) {
        return isFragmentVisible()
                && generation == resumeCandidateGeneration.get()
                && java.util.Objects.equals(getResumeCandidateIdentity(consumedPosition), consumedKey);
    }

    // Shows the force-watch toast at most once per second.
    private void showComicInterstitialForceWatchToast(int messageRes) {
        // elapsedRealtime is monotonic, so wall-clock changes cannot break the one-second spacing.
        long nowMs = SystemClock.elapsedRealtime();
        if (nowMs - lastComicInterstitialForceWatchToastMs < 1000L) {
            return;
        }
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        // The timestamp is updated only when a toast is actually shown, so an attempt without a
        // context does not block the next one.
        lastComicInterstitialForceWatchToastMs = nowMs;
        ToastUtil.showShortToast(ctx, messageRes);
    }

    private void observeVideoStreamAdViewModel() {
        if (videoStreamAdViewModel == null) {
            return;
        }
        // getViewLifecycleOwner requires a created view. Observers are dropped when the view is
        // destroyed.
        videoStreamAdViewModel.getAdEvents().observe(getViewLifecycleOwner(), this::insertAdAfterBatch);
        videoStreamAdViewModel.getAdPayloads().observe(getViewLifecycleOwner(), this::sendAdPayloadToWebView);
    }

    private boolean hasPendingFeedbackCardRemoval() {
        return pendingFeedbackCardRemovalCardId != null;
    }

    /**
     * All checks must hold: the feed supports resume, the same user is still logged in, the
     * generation and position identity are unchanged, and the stored progress still equals
     * progressMs.
     */
    private boolean matchesResumeCandidate(
            VideoStreamViewModel viewModel,
            ResumeHelper progressKey,
            FeedEntity feedItem,
            String uid,
            int generation,
            int consumedPosition,
            long progressMs
    ) {
        LocalVideoProgressEntity progress = viewModel.getResumeProgress(progressKey);
        return ResumeHelper.supportsResume(feedItem)
                && TextUtils.equals(uid, RepoHelper.getUid())
                && generation == resumeCandidateGeneration.get()
                && Objects.equals(getResumeCandidateIdentity(consumedPosition), progressKey)
                && progress != null
                && progress.getProgressMs() == progressMs;
    }

    private IDialog createGameTabDialog() {
        // Null means no dialog. Only media and image pages that do not suppress dialogs get one.
        if (this.targetView != null
                && (this.targetView instanceof MediaPagerFragment || this.targetView instanceof ImmerseFeedImageFragment)
                && !this.targetView.isDialogSuppressed()) {
            return new GameTabHelper(this);
        }
        return null;
    }

    private void subscribeTaskPublisher() {
        // The subscription is registered for disposal with the fragment. Errors are only printed.
        this.addToDisposeList(this.taskPublisher.Q0().M(600, TimeUnit.MILLISECONDS, TaskExecutor.scheduler()).f1(
                time -> onTaskPublisherDebounced(this, (Long) time),
                throwable -> ((Throwable) throwable).printStackTrace()));
    }

    private void savePendingFeedbackCardRemoval(FeedbackCardFeedItem item, int consumedAt) {
        pendingFeedbackCardRemovalCardId = item.getCardId();
        pendingFeedbackCardRemovalUid = item.getUid();
        pendingFeedbackCardRemovalSquareId = item.getSquareId();
        pendingFeedbackCardRemovalPosition = consumedAt;
    }

    private void removeEntityFromAdapter(FeedEntity feedItem) {
        if (this.adapter != null && feedItem != null) {
            this.adapter.removeFeed(feedItem);
        }
    }

    private void scrollToFeedById(String feedId, String hitText) {
        if (this.adapter == null) {
            return;
        }

        int index = this.adapter.indexOf(feedId);

        if (index < 0) {
            return;
        }
        if (!TextUtils.isEmpty(hitText)) {
            ToastUtil.showLongToast(AppContextHolder.getContext(), hitText);
        }

        // An index past the end is pulled back by one, e.g. size 5 and index 5 gives 4. At index 0
        // there is nothing to fall back to.
        if (index >= this.adapter.getData().size()) {
            if (index > 0) {
                index -= 1;
            } else {
                return;
            }
        }

        if (this.viewPager != null) {
            resetPagerDraggedByUser();
            this.viewPager.setCurrentItem(index, true);
        }

        final int next = index;

        // When the pager is already on the target page, the position change is run here and posted
        // so it happens on a later pass of the main loop.
        if (viewPager != null && this.viewPager.getCurrentItem() == next) {
            this.currentItem = next;
            if (this.viewPager != null) {
                this.viewPager.post(() -> AbsVideoStreamFragment.this.onPagerPositionChanged(next));
            } else {
                this.handlePageSelected(next);
            }
        }
    }

    public static void dispatchPendantConfigError(AbsVideoStreamFragment self, String squareId, Throwable throwable) {
        self.onPendantConfigError(squareId, throwable);
    }

    private void dismissFullscreenGuidePlayNext(boolean forceWatch) {
        // The field is cleared before the callback, so a re-entrant call during
        // onFullscreenGuidePlayNext finds null and the guide is not delivered twice.
        ComicInterstitialAdFragment fragment = pendingFullscreenGuidePlayNextSource;
        pendingFullscreenGuidePlayNextSource = null;
        if (fragment != null) {
            fragment.onFullscreenGuidePlayNext(forceWatch);
        }
    }

    private void handleFeedbackCardPair(Pair pair) {
        // Events for another square id are ignored.
        if (pair == null || !TextUtils.equals((CharSequence) pair.getFirst(), getEffectiveTaskSquareId())) {
            return;
        }
        loadFeedbackCardConfig(getEffectiveTaskSquareId(), false);
        refreshFrontendPendantState();
    }

    private void clearLottieToastIcon() {
        if (this.lottieToastIcon == null) {
            return;
        }
        this.lottieToastIcon.n();
        ((ViewGroup) this.llToast).removeView(this.lottieToastIcon);
        this.lottieToastIcon = null;
    }

    private LottieAnimationView createToastLottieView(String assetName) {
        LottieAnimationView animationView = new LottieAnimationView(this.llToast.getContext());
        // The playback-speed animation is wider than the other toast icons.
        int size = this.dpToPx(assetName != null && assetName.endsWith("playback_speed_right.json") ? 24.0F : 20.0F);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, this.dpToPx(20.0F));
        layoutParams.setMarginEnd(this.dpToPx(4.0F));
        animationView.setLayoutParams(layoutParams);
        animationView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // -1 makes the animation loop until it is stopped.
        animationView.setRepeatCount(-1);
        animationView.setAnimation(assetName);
        ((ViewGroup) this.llToast).addView(animationView, 0);
        animationView.x();
        return animationView;
    }

    private void showIncentiveSevenSplit(float heightRatio) {
        // A non-positive ratio is treated as closing the split.
        if (heightRatio <= 0f) {
            resetIncentiveSevenSplit();
            return;
        }
        this.incentiveSevenSplitShowing = true;
        this.incentiveSevenSplitHeightRatio = heightRatio;
        this.setVideoVisible(true);
        this.targetView.setFloatDialogShowing(true);
        this.applyVideoPanelBounds(heightRatio, false);
    }

    private void dispatchFeedbackCardTouch(MotionEvent ev) {
        if (this.targetView instanceof FeedbackCardFragment) {
            ((FeedbackCardFragment) this.targetView).handleTouchEvent(ev);
        }
    }

    private void restorePendingH5Play() {
        if (this.targetView instanceof MediaPagerFragment) {
            MediaPagerFragment mediaFragment = (MediaPagerFragment) this.targetView;
            // A pending play is resumed only when the current media page is the same feed. Any
            // other page drops it.
            if (!TextUtils.equals(this.pendingResumeH5PlayFeedId, mediaFragment.getFeedId())) {
                this.pendingResumeH5PlayFeedId = null;
                return;
            }
            this.resumePendingH5Play(mediaFragment);
            return;
        }

        if (this.pendingResumeH5PlayFeedId != null) {
            this.pendingResumeH5PlayFeedId = null;
        }
    }

    @SuppressWarnings("unchecked")
    private void confirmPendingFeedbackCardRemoval() {
        FeedbackCardFeedItem pendingItem = pendingFeedbackCardRemovalItem;
        // Removal waits for an idle pager, a visible fragment and a live adapter and pager.
        // Otherwise the request stays pending and is retried on a later call.
        if (pendingItem == null || pagerScrollState != 0 || adapter == null || viewPager == null || !isFragmentVisible()) {
            return;
        }
        List<IFeed> data = adapter.getData();
        int cardIndex = indexOfItem(data, pendingItem);
        if (cardIndex < 0) {
            this.clearPendingFeedbackCardRemoval();
            return;
        }
        int currentItemIndex = viewPager.getCurrentItem();

        // Only remove the card once the user has moved past it.
        if (currentItemIndex <= cardIndex || currentItemIndex >= data.size()) {
            return;
        }
        // The current item is captured before removal because every index after the card shifts
        // down by one once it is gone.
        IFeed currentFeedItem = data.get(currentItemIndex);
        int consumedAt = pendingFeedbackCardRemovalPosition;
        // Pending state is cleared before the adapter call. If removal fails, the block below
        // restores both the pending fields and previousItem.
        this.clearPendingFeedbackCardRemoval();

        int oldPreviousItem = previousItem;
        // previousItem is pointed just before the card's slot while the adapter removes it. It is
        // reset at the end or restored on failure.
        previousItem = cardIndex - 1;
        int removedCount = adapter.removeItem(pendingItem);
        if (removedCount < 0) {
            this.previousItem = oldPreviousItem;
            savePendingFeedbackCardRemoval(pendingItem, consumedAt);
            // savePendingFeedbackCardRemoval does not store the item itself, so it is put back
            // here separately.
            pendingFeedbackCardRemovalItem = pendingItem;
            return;
        }

        onVideoStreamResumed();
        int targetPosition = indexOfItem(adapter.getData(), currentFeedItem);
        if (targetPosition < 0) {
            // If the current item cannot be found again, assume it moved left by the removed card,
            // e.g. card at 3 and current at 4 gives 3.
            targetPosition = currentItemIndex - 1;
        }

        if (viewPager.getCurrentItem() != targetPosition) {
            viewPager.setCurrentItem(targetPosition, false);
        }
        currentItem = targetPosition;
        previousItem = currentItem;
        isAutoScrollNext = false;
        Logger.info(TAG, "remove confirmed feedback card: cardId=" + pendingItem.getCardId()
                + ", removedPosition=" + removedCount + ", targetPosition=" + targetPosition);
    }

    @SuppressWarnings("unchecked")
    private void showNextVideoGuide(int pos, List<IFeed> allData) {
        if (allData == null || allData.isEmpty() || pos < 0 || pos >= allData.size() || adapter == null) {
            return;
        }

        // shownCount starts at -1, so no guide shows until it is set positive. Each shown guide
        // uses up one.
        if (shownCount.get() <= 0) {
            return;
        }
        IFeed feedItem = allData.get(pos);
        if (feedItem instanceof FeedEntity) {
            FeedEntity feedEntity = (FeedEntity) feedItem;
            if (feedEntity.isVideoNextGuide && !hasShownNextFeedIds.contains(feedEntity.getId())) {
                // The last item has no next feed to preview.
                if (pos + 1 >= allData.size()) {
                    return;
                }
                IFeed nextFeedItem = allData.get(pos + 1);
                if (nextFeedItem instanceof FeedEntity) {
                    AbsMediaPagerFragment fragment = adapter.getFragment(pos);
                    // For other fragment types the flag stays set and the count is untouched, so
                    // the guide can be tried again later.
                    if (fragment instanceof MediaPagerFragment || fragment instanceof ImmerseFeedImageFragment) {
                        fragment.onFeedEntityChanged((FeedEntity) nextFeedItem);
                        feedEntity.isVideoNextGuide = false;
                        // The id list keeps a feed from showing the guide twice even if its flag
                        // is set again.
                        hasShownNextFeedIds.add(feedEntity.getId());
                        shownCount.decrementAndGet();
                    }
                }
            }
        }
    }

    private void refreshLandscapeLayout() {
        updateToastLayoutParams(!isLandscape);
    }

    private void updatePendantPageVisibility(GlWebViewBase webView, boolean forceNotify) {
        AbsVideoStreamFragment videoFragment = findVideoStreamFragment();
        boolean visible = videoFragment != null && videoFragment.isPlaybackVisible();
        Logger.info(TAG, "pendantPageVisibility: owner=" + (videoFragment == null ? "null" : videoFragment.getClass().getSimpleName())
                + ", ownerIsFragmentVisible=" + (videoFragment != null && videoFragment.isFragmentVisible())
                + ", ownerIsResumed=" + (videoFragment != null && videoFragment.isResumed())
                + ", ownerIsHomePage=" + (videoFragment != null && videoFragment.isHomePage)
                + ", visible=" + visible
                + (forceNotify ? ", forceNotify=true" : ""));
        // The map is static and shared by all instances, and WeakHashMap is not thread-safe.
        // Entries drop out once a web view is no longer referenced.
        synchronized (LAST_REPORTED_PAGE_VISIBLE) {
            Boolean lastVisible = LAST_REPORTED_PAGE_VISIBLE.get(webView);
            // Repeated identical visibility is not resent unless forceNotify is set.
            if (!forceNotify && lastVisible != null && lastVisible == visible) {
                return;
            }
            // The value is recorded only when delivery succeeded, so a failed report is sent again
            // on the next call.
            if (VideoWebViewUtil.INSTANCE.setPageVisible(webView, visible)) {
                LAST_REPORTED_PAGE_VISIBLE.put(webView, visible);
            }
        }
    }

    private VoidResult onActivityTimerMutexChanged(Boolean activityTimerMutex) {
        this.activityTimerMutex = activityTimerMutex;
        // A null value counts as not held and falls through to refreshing playback.
        if (Boolean.TRUE.equals(activityTimerMutex)) {
            stopVideoStreamTasks();
            if (videoFragmentTask != null) {
                videoFragmentTask.cancel();
            }
            refreshCurrentWebView();
        } else {
            refreshPlaybackState();
        }
        return VoidResult.INSTANCE;
    }

    private void updateWatchTimeTask() {
        if (watchTimeTaskManager == null) {
            return;
        }
        AbsMediaPagerFragment fragment = getTargetFragment();
        if (fragment == null) {
            return;
        }
        // Non-media pages pause timing even mid-scroll. Media pages resume timing only once the
        // pager is idle.
        if (!isMediaFragment(fragment)) {
            watchTimeTaskManager.pauseTiming();
            return;
        }
        if (pagerScrollState != 0) {
            return;
        }
        watchTimeTaskManager.syncTaskState();
        watchTimeTaskManager.syncProgressState();
        watchTimeTaskManager.resumeTiming();
    }

    private Boolean getActivityTimerState() {
        return this.isSideBarExpanded();
    }

    private Integer provideSideBarTopOnScreen() {
        return getSideBarTopOnScreen();
    }

    private Runnable dismissToastRunnable;
    private boolean needHideToastWhenScroll = false;

    private void showToast(CharSequence content, int iconRes, boolean single, boolean needHideToastWhenScroll, boolean hasComicStrengthen) {
        if (tvToast == null || llToast == null) {
            return;
        }
        // The flag is cleared first, so the empty-content path leaves it false.
        this.needHideToastWhenScroll = false;

        // Cancels a pending auto-hide from an earlier toast so it cannot hide this one.
        tvToast.removeCallbacks(dismissToastRunnable);

        stopToastIconAnimation();
        if (TextUtils.isEmpty(content)) {
            hideToast();
            return;
        }
        updateToastStyle(hasComicStrengthen);
        clearLottieToastIcon();
        tvToast.setText(content);

        if (iconRes != 0) {
            ivToastIcon.setImageResource(iconRes);
            ivToastIcon.setVisibility(View.VISIBLE);
        } else {
            ivToastIcon.setVisibility(View.GONE);
        }

        llToast.setVisibility(View.VISIBLE);
        startToastIconAnimation();

        this.needHideToastWhenScroll = needHideToastWhenScroll;
        if (single) {
            // The runnable is created once and reused so removeCallbacks can match it.
            if (dismissToastRunnable == null) {
                dismissToastRunnable = () -> hideToast();
            }
            // Only single toasts hide themselves, after 1000 ms. Others stay until hidden
            // elsewhere.
            tvToast.postDelayed(dismissToastRunnable, 1000);
        }
    }

    private void showLottieToast(CharSequence content, String lottiePath, boolean single, boolean needHideToastWhenScroll) {
        if (tvToast == null || llToast == null) {
            return;
        }
        this.needHideToastWhenScroll = false;

        tvToast.removeCallbacks(dismissToastRunnable);
        stopToastIconAnimation();

        if (TextUtils.isEmpty(content)) {
            hideToast();
            return;
        }

        updateToastStyle(false);
        tvToast.setText(content);
        ivToastIcon.setVisibility(View.GONE);
        clearLottieToastIcon();
        llToast.setVisibility(View.VISIBLE);

        // An empty path shows a text-only toast with no icon.
        if (!TextUtils.isEmpty(lottiePath)) {
            lottieToastIcon = createToastLottieView(lottiePath);
        }

        this.needHideToastWhenScroll = needHideToastWhenScroll;
        if (single) {
            if (dismissToastRunnable == null) {
                dismissToastRunnable = () -> hideToast();
            }
            tvToast.postDelayed(dismissToastRunnable, 1000);
        }
    }

    public static void dispatchComicStrengthenEntryNewStyle(AbsVideoStreamFragment self, boolean hasComicStrengthen) {
        self.setComicStrengthenEntryNewStyle(hasComicStrengthen);
    }

}
