package com.netease.gl.compfeed.feed.list.sub.discoveryvideo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import tracking.ViewClickTracker;
import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.compfeed.component.bridge.ComponentBridge;
import com.netease.gl.compfeed.exoplayer.FloatVideoManager;
import com.netease.gl.compfeed.exoplayer.cache.CacheKeys;
import com.netease.gl.compfeed.exoplayer.cache.CachePrePrepareTask;
import com.netease.gl.compfeed.exoplayer.cache.PrePrepareExecutor;
import com.netease.gl.compfeed.exoplayer.preload.VideoPreloadExperiment;
import com.netease.gl.compfeed.exoplayer.preload.PreloadDecisionTracker;
import com.netease.gl.compfeed.exoplayer.preload.VideoPreloadDecision;
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.CusVerticalViewPager;
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.SevenSplitPlayer;
import com.netease.gl.compfeed.exoplayer.verticalList.VideoStreamViewModel;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoAutoContinuousPlayHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.view.VideoContainerLayout;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.ComicInterstitialAdFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.helper.StreamPositionHelper;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload.ResumePreloadHint;
import com.netease.gl.compfeed.immerseVideo.watchTimeTask.WatchTimeTaskManager;
import com.netease.gl.compfeed.immerseVideo.watchTimeTask.WatchTimeTransferData;
import com.netease.gl.compfeed.immerseVideo.webview.PlayStatus;
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewUtil;
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonHelper;
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonViewModel;
import com.netease.gl.glbase.log.page.core.PageLogProvider;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.util.FastClickUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.base.ui.IClearScreenChromeProvider;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.serviceh5.webview.GlWebViewBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import tracker.PageTracker;

/**
 * Keeps the current index and page of the vertical stream, and drives preloading, result
 * hand-back, H5 safe-area sync and panel bounds for it.
 */
public abstract class AbsVideoStreamFragment extends GLFragment implements PageLogProvider, StreamPositionHelper.VideoStreamListener, IClearScreenChromeProvider {

    public static final String TAG;

    /**
     * 单列视频流由{@link AbsVideoStreamFragment}统一维护列表索引。
     */
    protected int currentItem;

    /**
     * 单列视频页响应式页
     */
    protected AbsMediaPagerFragment targetView;

    protected final ArrayList<IFeed> videoListForSync = new ArrayList<>();

    private int portraitAppBarVisibility = 0;
    private boolean mSpeedControlInitialized = false;
    private volatile boolean videoPipEntryEnabled = false;
    public boolean isLandscape = false;
    @Nullable
    private SocialRecommendReasonViewModel socialRecommendReasonViewModel;
    private long socialRecommendReasonGeneration;

    /** 上下滑动页面*/
    public com.netease.gl.compfeed.exoplayer.verticalList.adapter.VerticalListAdapter adapter;
    public CusVerticalViewPager viewPager;
    protected View mAppBar;

    protected View llToast;
    protected DefaultViewModel defaultViewModel;
    protected VideoStreamViewModel videoStreamViewModel;
    protected String h5EntryExt;
    @Nullable
    private Boolean frontendPendantState;
    private boolean useDefaultScrollDurationForNextCheckout;
    private WatchTimeTaskManager watchTimeTaskManager;
    private static final WeakHashMap<GlWebViewBase, Runnable> PENDING_PAGE_VISIBILITY_SYNCS;
    @Nullable
    private View observedVideoStreamingSafeAreaPage;
    @Nullable
    private String observedVideoStreamingSafeAreaFeedId;
    private int videoStreamingSafeAreaGeneration;
    private boolean videoStreamingSafeAreaInitializationArmed;
    private boolean videoStreamingSafeAreaFirstLayoutCompleted;
    /**
     * -1 means no safe-area verification round is in progress.
     */
    private int verifyingVideoStreamingSafeAreaGeneration = -1;

    private final Set<String> prePrepareRecord;

    public final Intent resultIntent;

    private void subscribeRecommendConfig() {
        addToDisposeList(ComponentRegistry.serviceConfigSdk.getConfigService()
                .fetchRecommendConfig(false)
                .x(RxSchedulers.ioScheduler())
                .subscribe(value -> onRecommendConfigResult(this, (Boolean) value),
                        throwable -> handleConfigError((Throwable) throwable)));
    }

    public String getH5EntryExt() {
        return h5EntryExt;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    protected boolean isNotEmpty(List list) {
        return list != null && !list.isEmpty();
    }

    private void reportCurrentPageView() {
        PageTracker.reportPageView(PageLogUtil.getPageLogName(targetView));
    }

    private void setPortraitAppBarVisibility(int visibility) {
        // The requested value is kept even when shouldHideAppBar forces GONE, so it can be applied
        // later. The listener runs even without an app bar.
        portraitAppBarVisibility = visibility;
        View mAppBar = this.mAppBar;
        if (mAppBar != null) {
            mAppBar.setVisibility(shouldHideAppBar() ? View.GONE : visibility);
        }
        onAppBarVisibilityChanged();
    }

    private boolean isFragmentPlaying(AbsMediaPagerFragment fragment) {
        // Only a playing media page or an interstitial ad in PLAY state counts as playing. Any
        // other page type returns false.
        if (fragment instanceof MediaPagerFragment) {
            return ((MediaPagerFragment) fragment).isVideoPlaying();
        }
        return fragment instanceof ComicInterstitialAdFragment
                && ((ComicInterstitialAdFragment) fragment).getPlayStatus() == PlayStatus.PLAY;
    }

    private void setCurrentItemWithScroll(int currentItem, boolean smoothScroll) {
        // prepareForItemSwitch runs before the page changes on both paths. The flag only picks
        // which pager call performs the switch.
        if (this.useDefaultScrollDurationForNextCheckout) {
            prepareForItemSwitch();
            this.viewPager.setCurrentItemSmooth(currentItem, smoothScroll);
        } else {
            prepareForItemSwitch();
            this.viewPager.setCurrentItem(currentItem, smoothScroll);
        }
    }

    /**
     * Returns the field itself, not a copy. The argument must not be videoListForSync, since the
     * list is cleared before copying.
     */
    private List replaceVideoListForSync(List list) {
        this.videoListForSync.clear();
        this.videoListForSync.addAll(list);
        return this.videoListForSync;
    }

    private void prePrepareNextVideos() {
        VideoPreloadDecision videoPreloadDecision = VideoPreloadExperiment.getPolicyDecision();
        PreloadDecisionTracker decisionTracker =
                VideoPreloadExperiment.toDecisionSource(videoPreloadDecision);
        try {
            int prepareCount = videoPreloadDecision.getEffectiveCountLimit();

            if (adapter == null || adapter.data == null || prepareCount <= 0) {
                return;
            }
            int cur = currentItem;
            // Only video feeds count towards the prepare limit; other items are skipped.
            int prepared = 0;
            while (prepared < prepareCount) {
                if (isLandscape) {
                    cur = findNextVideoItem(cur + 1, 1);
                } else {
                    cur = cur + 1;
                }
                if (cur < 0 || cur >= adapter.data.size()) {
                    break;
                }

                IFeed feedItem = adapter.data.get(cur);
                if (!(feedItem instanceof FeedEntity)) {
                    continue;
                }
                FeedEntity entity = (FeedEntity) feedItem;
                if (!entity.isMediaFeed()) {
                    continue;
                }
                List<Media> medias = entity.getFeedContent().body.medias;
                if (medias == null || medias.isEmpty()) {
                    continue;
                }
                // An item counts toward the limit as soon as it has a media, even if no task is
                // then submitted because the cache key is null or the identity is already
                // recorded.
                prepared++;
                Media media = medias.get(0);
                String videoUrl = media.url;
                String cacheKey = CacheKeys.buildCacheKey(videoUrl);
                if (cacheKey == null) {
                    continue;
                }
                ResumePreloadHint preloadHint = getResumePreloadHint(entity, cur);

                // 使用 CachePrePrepareTask.setResumePositionMs + ValidityChecker
                CachePrePrepareTask task =
                        new CachePrePrepareTask(cacheKey, media.duration, media.size,
                                media.ccVideoInfoUrl, this,
                                videoPreloadDecision.getEffectiveSizeBytes());
                task.setPreloadOnly(true);

                if (media.shouldRequestVideoToken()) {
                    task.setVideoToken(media.mediaId);
                }
                // Items with a positive resume position go through tryPrepare on every call and
                // are never added to prePrepareRecord. The tracker counts them only when
                // tryPrepare accepts the task.
                if (preloadHint != null && preloadHint.getResumePositionMs() > 0) {
                    task.setResumePositionMs(preloadHint.getResumePositionMs());
                    task.setValidityChecker(preloadHint.getValidityChecker());
                    if (PrePrepareExecutor.getInstance()
                            .tryPrepare(task, defaultViewModel.getFeedRepo())) {
                        decisionTracker.onTaskCreated();
                    }
                } else {
                    // Plain preloads are submitted once per identity for the life of this
                    // fragment. Later calls skip any identity already recorded.
                    String identity = cacheKey + "|" + task.getCacheKey();
                    if (prePrepareRecord.contains(identity)) {
                        continue;
                    }
                    PrePrepareExecutor.getInstance()
                            .prepare(task, defaultViewModel.getFeedRepo());
                    prePrepareRecord.add(identity);
                    decisionTracker.onTaskCreated();
                }
            }
        } finally {
            // The tracker is finished on every exit, including the early return and any exception
            // thrown while building tasks.
            decisionTracker.finish();
        }
    }

    /**
     * With no page or adapter the shared intent is returned as it stands, without setting the
     * activity result or filling out.
     */
    public Intent buildResultIntent(List out) {
        if (targetView == null || adapter == null) {
            return resultIntent;
        }

        int hashcode = targetView.getStreamType();
        IFeed streamItem = targetView.getFeedItem();
        String id;
        if (streamItem instanceof FeedEntity) {
            id = ((FeedEntity) streamItem).getId();
        } else if (streamItem instanceof AdCard) {
            id = ((AdCard) streamItem).getCardId();
        } else {
            id = null;
        }

        Activity activity = getActivity();

        resultIntent.putExtra("hashcode", hashcode);
        resultIntent.putExtra("feedId", id);
        resultIntent.putExtra("videos_start", currentItem);
        if (targetView instanceof MediaPagerFragment) {
            resultIntent.putExtra("video_info", ((MediaPagerFragment) targetView).getVideoInfo());

            long position = ((MediaPagerFragment) targetView).getSeekTargetPosition();
            // media_position is put only for a positive seek target, so a zero or negative one
            // leaves any earlier value in the shared intent.
            if (position > 0) {
                resultIntent.putExtra("media_position", position);
            }
        }

        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, resultIntent);
        }
        // out is cleared and refilled in adapter order. Entities and ad cards are replaced by the
        // view model's cached copies, and other items are kept as they are.
        if (out != null) {
            out.clear();
            for (IFeed feedItem : adapter.data) {
                if (feedItem instanceof FeedEntity) {
                    out.add(videoStreamViewModel.getCachedFeed(((FeedEntity) feedItem).getId()));
                } else if (feedItem instanceof AdCard) {
                    out.add(videoStreamViewModel.getCachedCard(((AdCard) feedItem).getCardId()));
                } else {
                    out.add(feedItem);
                }
            }
        }
        return resultIntent;
    }

    private void updateFloatVideoManager() {
        Media media = null;
        long seekTargetPosition = 0;
        int width = 0;
        int height = 0;
        if (targetView instanceof MediaPagerFragment) {
            MediaPagerFragment playerFragment = (MediaPagerFragment) targetView;
            media = playerFragment.getMedia();
            seekTargetPosition = playerFragment.getSeekTargetPosition();
            final VideoContainerLayout vcl = getVideoContainerLayout();
            if (vcl != null) {
                width = vcl.getVideoWidth();
                height = vcl.getVideoHeight();
            }
        }
        // A non-media page hands over null media with zero position and size. The position is read
        // before the player is paused.
        FloatVideoManager fvm = FloatVideoManager.INSTANCE;
        fvm.updateMedia(media, seekTargetPosition, width, height);
        fvm.setAutoContinue(shouldAutoContinue() || VideoAutoContinuousPlayHelper.INSTANCE.isEnabled());

        if (targetView instanceof MediaPagerFragment) {
            ((MediaPagerFragment) targetView).pauseVideoPlayback();
        }
    }

    private VideoContainerLayout getVideoContainerLayout() {
        if (!(targetView instanceof MediaPagerFragment)) {
            return null;
        }
        return ((MediaPagerFragment) targetView).getVideoContainerLayout();
    }

    /**
     * 安全post
     */
    private void postSelectItem(final int position) {
        if (viewPager == null || adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (viewPager == null || adapter == null || !isAdded() || isDetached()) {
                    return;
                }
                // The bounds are checked again here because the adapter can change between posting
                // and running.
                if (position < 0 || position >= adapter.getCount()) {
                    return;
                }
                // Retry until the page fragment for the position exists.
                if (adapter.getItemAt(position) == null) {
                    viewPager.post(this);
                    return;
                }
                onItemSelected(position);
            }
        };
        viewPager.post(runnable);
    }

    public boolean isFrontendPendantClosed() {
        // A null state counts as not closed, and only an explicit false counts as closed.
        return Boolean.FALSE.equals(frontendPendantState);
    }

    private void subscribeServiceConfigToggle() {
        addToDisposeList(ComponentRegistry.serviceConfigSdk.getConfigService()
                .fetchServiceToggle(false)
                .x(RxSchedulers.ioScheduler())
                .subscribe(enabled -> onServiceToggleResult(this, (Boolean) enabled),
                        throwable -> onServiceToggleError(this, (Throwable) throwable))
        );
    }

    private WatchTimeTransferData createWatchTimeTransferData() {
        // Returns null until a watch-time manager exists.
        if (watchTimeTaskManager == null) {
            return null;
        }
        return new WatchTimeTransferData(
                watchTimeTaskManager.getLocalElapsedMs(),
                watchTimeTaskManager.getAccumulatedReportSeconds(),
                watchTimeTaskManager.getPlayTimeSnapshot());
    }

    private void clearPendingPageVisibilitySync(@Nullable GlWebViewBase webView) {
        // The map is static and shared by every instance, so access is locked on it. The page is
        // always synced as hidden afterwards, even for a null web view.
        synchronized (PENDING_PAGE_VISIBILITY_SYNCS) {
            PENDING_PAGE_VISIBILITY_SYNCS.remove(webView);
        }
        syncPageVisibility(webView, false);
    }

    private void applyVideoPanelBounds(float panelRatio, boolean animate) {
        if (targetView == null) {
            return;
        }
        // The web view is used only once it has a height. Otherwise the fragment's root view
        // stands in, and if neither is laid out nothing is applied.
        View viewportSource = getVideoWebView();
        if (viewportSource == null || viewportSource.getHeight() <= 0) {
            viewportSource = getView();
        }
        if (viewportSource == null || viewportSource.getHeight() <= 0) {
            Logger.warn(TAG, "sevenSplitBounds: H5 viewport is not laid out, skip");
            return;
        }
        int[] location = new int[2];
        viewportSource.getLocationInWindow(location);
        int viewportTop = location[1];
        int viewportHeight = viewportSource.getHeight();
        // The safe top is the largest of the viewport's window top, the status-bar height and the
        // status-bar/cutout inset. The inset is read ignoring visibility, so a hidden status bar
        // still reserves space. Example: viewport top 0, status bar 72, cutout 96 gives safe top
        // 96. A viewport starting at 120 gives 120.
        int statusBarTop = StatusBarView.getStatusBarHeight(viewportSource.getContext());
        String safeTopSource = "StatusBarView";
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(viewportSource);
        if (insets != null) {
            int systemBarsTop = insets.getInsetsIgnoringVisibility(
                    WindowInsetsCompat.Type.statusBars()
                    | WindowInsetsCompat.Type.displayCutout()).top;
            statusBarTop = Math.max(statusBarTop, systemBarsTop);
            safeTopSource = "WindowInsets+StatusBarView";
        }
        int safeTopUpdate = Math.max(viewportTop, statusBarTop);
        SevenSplitPlayer bounds = SevenSplitPlayer.createBounds(
                viewportTop, viewportHeight,
                safeTopUpdate, panelRatio, 0.7f);
        if (bounds == null) {
            Logger.warn(TAG, "sevenSplitBounds: failed to create bounds"
                    + ", viewportTop=" + viewportTop
                    + ", viewportHeight=" + viewportHeight
                    + ", ratio=" + panelRatio);
            return;
        }
        if (animate) {
            Logger.debug(TAG, "sevenSplitBounds"
                    + " source=" + viewportSource.getClass().getSimpleName()
                    + ", target=" + targetView.getClass().getSimpleName()
                    + ", ratio=" + bounds.getRatio()
                    + ", viewportTop=" + bounds.getViewportTop()
                    + ", viewportHeight="
                    + (bounds.getViewportBottom() - bounds.getViewportTop())
                    + ", safeTop=" + safeTopUpdate
                    + ", safeTopSource=" + safeTopSource
                    + ", videoTop=" + bounds.getVideoTop()
                    + ", panelTop=" + bounds.getPanelTop()
                    + ", animate=true");
        }
        targetView.onBoundsChanged(bounds, animate);
    }

    /**
     * Starts a new safe-area round for the current page and feed.
     */
    private void resetVideoStreamingSafeArea() {
        // Pending syncs are cancelled before the generation is bumped, so nothing queued under the
        // old round runs against the new one.
        cancelPendingSafeAreaSync();
        videoStreamingSafeAreaGeneration++;
        Fragment currentItemFragment = targetView;
        View currentPage = currentItemFragment != null
                ? currentItemFragment.getView() : null;
        observedVideoStreamingSafeAreaPage = currentPage;
        String currentFeedId = null;
        if (targetView != null) {
            currentFeedId = targetView.getFeedId();
        }
        observedVideoStreamingSafeAreaFeedId = currentFeedId;
        // The safe area is armed only when the current page already has a view. The first-layout
        // flag restarts for every round.
        videoStreamingSafeAreaInitializationArmed =
                observedVideoStreamingSafeAreaPage != null;
        videoStreamingSafeAreaFirstLayoutCompleted = false;
        startVideoStreamingSafeAreaObservation();
    }

    /**
     * Sends the safe area to the H5 page; skipped when a verification round for another
     * generation or feed is running or the page is not ready.
     */
    private boolean applyVideoStreamingSafeArea(ComponentBridge insets, String action) {
        GlWebViewBase webView = getVideoWebView();
        String feedId = targetView != null
                ? targetView.getFeedId() : null;
        int verifyingGeneration = verifyingVideoStreamingSafeAreaGeneration;
        if (verifyingGeneration != -1
                && (verifyingGeneration != videoStreamingSafeAreaGeneration
                || !TextUtils.equals(observedVideoStreamingSafeAreaFeedId, feedId))) {
            return false;
        }
        if (isStreamPageVisible() && isWebViewVisible() && isWebViewMatched()
                && webView != null && webView.isPageReady()) {
            VideoWebViewUtil.INSTANCE.setBounds(webView, insets.getTop(), insets.getRight(),
                    insets.getBottom(), insets.getLeft(), action, feedId);
            return true;
        }
        return false;
    }

    private void initSpeedControlOnce() {
        if (mSpeedControlInitialized) {
            return;
        }
        // The flag is set before the null check, so a call made while mAppBar is null uses up the
        // single setup.
        mSpeedControlInitialized = true;
        View mAppBar = this.mAppBar;
        if (mAppBar != null) {
            setupSpeedMoreView(mAppBar);
        }
    }

    private AbsSideBarView getSideBarView() {
        AbsMediaPagerFragment fragment = targetView;
        // Before a target page is set, the adapter's page at currentItem is used instead.
        if (fragment == null && adapter != null) {
            fragment = adapter.getItemAt(currentItem);
        }
        if (fragment != null) {
            return fragment.getSideBarView();
        }
        return null;
    }

    private void updateToastLayoutParams(boolean fullscreenOrientation) {
        if (llToast == null) {
            return;
        }
        ViewGroup.LayoutParams lp = llToast.getLayoutParams();
        if (!(lp instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) lp;
        int gravity = fullscreenOrientation ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.START | Gravity.BOTTOM;
        int marginStart = fullscreenOrientation ? 0 : dpToPx(96.0f);
        int bottomMargin = fullscreenOrientation ? dpToPx(150.0f) + getToolbarOffset() : dpToPx(20.0f);
        // setLayoutParams is skipped when nothing changed, avoiding a needless layout pass.
        // Portrait uses start|bottom with 96dp start and 20dp bottom margins. Fullscreen centres
        // horizontally at 150dp plus the toolbar offset.
        if (fl.gravity == gravity
                && fl.getMarginStart() == marginStart
                && fl.bottomMargin == bottomMargin) {
            return;
        }

        fl.gravity = gravity;
        fl.setMarginStart(marginStart);
        fl.bottomMargin = bottomMargin;
        llToast.setLayoutParams(fl);
    }

    private void onPlaySpeedClick(View view) {
        // Every tap is recorded by auto-tracking. Only taps that pass the fast-click check fire
        // the speed event and change the speed.
        ViewClickTracker.trackViewOnClick(view);
        if (FastClickUtil.isFastClick()) {
            return;
        }
        trackPlaySpeedClick();
        cyclePlaybackSpeed();
    }

    private void onMoreIconClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (isMoreActionDisabled()) {
            return;
        }
        if (targetView instanceof MediaPagerFragment) {
            ((MediaPagerFragment) targetView).onMoreIconClicked();
        }
        // The page view is reported even when the current page is not a media fragment.
        reportCurrentPageView();
    }

    private void trackPlaySpeedClick() {
        ComponentRegistry.serviceLogSdk.getTracker().trackEvent("clk_playspeed_button", new HashMap<>());
    }

    private void updateSocialRecommendReasons(@Nullable Boolean clearCache) {
        if (adapter == null || socialRecommendReasonViewModel == null) {
            return;
        }
        Set<String> feedIds = SocialRecommendReasonHelper.INSTANCE.collectReasonFeedIds(adapter.data);
        // A null flag means no cache clear. Only a clearing request advances the generation. Each
        // update carries the generation current when it was requested, and the feed ids are
        // collected now, not when it runs.
        boolean clearReasonCache = clearCache != null && clearCache;
        if (clearReasonCache) {
            socialRecommendReasonGeneration++;
        }
        long requestGeneration = socialRecommendReasonGeneration;
        Runnable update = () -> applySocialRecommendReasons(feedIds, clearReasonCache, requestGeneration);
        // With a view pager the update is queued on its message queue. Without one it runs at once
        // on the calling thread.
        if (viewPager != null) {
            viewPager.post(update);
        } else {
            update.run();
        }
    }

    private void setVideoPipEntryEnabled(boolean enabled) {
        // An unchanged value returns early, so the entry is refreshed only on an actual change.
        if (videoPipEntryEnabled == enabled) {
            return;
        }
        videoPipEntryEnabled = enabled;
        refreshPipEntry(currentItem);
    }
}
