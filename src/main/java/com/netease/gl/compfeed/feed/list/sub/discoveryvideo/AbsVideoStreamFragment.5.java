package com.netease.gl.compfeed.feed.list.sub.discoveryvideo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import tracking.ViewClickTracker;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.bridge.VideoStreamingSafeAreaPublisher;
import com.netease.gl.compfeed.exoplayer.FloatVideoManager;
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.CusVerticalViewPager;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.adapter.VerticalListAdapter;
import com.netease.gl.compfeed.exoplayer.verticalList.core.VideoStreamRoot;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView;
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamPageParam;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.ComicInterstitialAdFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.helper.StreamPositionHelper;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task.DefaultVideoFragmentTask;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task.VideoFragmentTask;
import com.netease.gl.compfeed.feed.log.loggers.MiniWindowLogger;
import com.netease.gl.compfeed.immerseVideo.feedbackcard.FeedbackCardFragment;
import com.netease.gl.compfeed.immerseVideo.hybrid.HybridBridge;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskHelper;
import com.netease.gl.compfeed.immerseVideo.watchTimeTask.WatchTimeTaskManager;
import com.netease.gl.compfeed.immerseVideo.watchTimeTask.WatchTimeTransferData;
import com.netease.gl.compfeed.log.video.VideoLogUtils;
import com.netease.gl.glbase.log.page.core.PageInfo;
import com.netease.gl.glbase.log.page.core.PageLogProvider;
import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.base.ui.IClearScreenChromeProvider;
import com.netease.gl.service.base.util.FloatWindowPermissionUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.ComicInterstitialAdFeedItem;
import com.netease.gl.servicefeed.feed.db.entity.feedbackcard.FeedbackCardFeedItem;
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo;

import java.util.ArrayList;
import java.util.List;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import pageparam.PageParam;

public abstract class AbsVideoStreamFragment extends GLFragment
        implements PageLogProvider, StreamPositionHelper.VideoStreamListener,
        IClearScreenChromeProvider {

    public static final String TAG;

    public interface FragmentListener {
        default void onDataRefreshed() {};
        default void onPageShown() {};
        default void onPageHidden() {};
        default void onPageScrolled2() {};
        default void onPageLoadFailed() {};
        default void onInitialized() {};
        default void onRenderedFirstFrame() {}
    }

    private final VideoStreamingSafeAreaPublisher videoStreamingSafeAreaPublisher;
    private boolean videoStreamingSafeAreaInitializationArmed;
    private boolean videoStreamingSafeAreaFirstLayoutCompleted;
    private int videoStreamingSafeAreaGeneration;
    /**
     * Holds the generation captured at the last publish.
     */
    private int verifyingVideoStreamingSafeAreaGeneration = -1;

    // task
    public VideoFragmentTask videoFragmentTask;
    protected TextView tvTitle;
    protected TextView tvToast;
    protected View llToast;

    @Nullable
    private AbsSideBarView mOverlapObservedSideBar;
    private boolean incentiveSevenSplitShowing;
    private float incentiveSevenSplitHeightRatio;
    private int incentiveSevenSplitConfigurationVersion;
    private boolean incentiveSevenSplitConfigurationReapplyPending;
    private boolean incentiveSevenSplitPausedForFullScreen;
    @Nullable private AbsMediaPagerFragment incentiveSevenSplitPausedTargetView;
    @Nullable private ComicInterstitialAdFragment pendingHybridVideoChange;
    @Nullable private ComicInterstitialAdFragment pendingFullscreenGuidePlayNextSource;
    @Nullable private Boolean frontendPendantState;
    private WatchTimeTaskManager watchTimeTaskManager;
    @Nullable private FeedbackCardFeedItem pendingFeedbackCardRemovalItem;
    private int pendingFeedbackCardRemovalPosition;
    @Nullable private String pendingFeedbackCardRemovalCardId;
    @Nullable private String pendingFeedbackCardRemovalUid;
    @Nullable private String pendingFeedbackCardRemovalSquareId;
    /**
     * Removal, safe area publishing and hybrid checks run only while this is 0.
     */
    private int pagerScrollState;
    private boolean hybridAuthStable;
    private final Runnable removePendingFeedbackCardRunnable;
    // props
    protected Intent intent = new Intent();
    protected AbsMediaPagerFragment targetView; // 当前显示的fragment

    // vars
    public VerticalListAdapter adapter;
    public CusVerticalViewPager viewPager;
    protected int currentItem;
    protected boolean isAutoScrollNext = false;
    private volatile boolean isComicStrengthenEntryNewStyle = false;
    public FragmentListener mFragmentListener;

    private final HybridBridge hybridBridge;

    private final View.OnLayoutChangeListener mSideBarLayoutChangeListener;

    /**
     * Runs only with a pending removal, an adapter and pager, an idle pager (state 0) and a
     * visible fragment. While any of these is missing the pending fields are kept, so a later call
     * can finish the removal.
     */
    private void resumePendingFeedbackCardRemoval() {
        if (hasPendingFeedbackCardRemoval() && adapter != null && viewPager != null && pagerScrollState == 0
                && isFragmentVisible()) {
            List list = adapter.getItems();
            if (list == null || list.isEmpty()) {
                return;
            }
            int currentItem = viewPager.getCurrentItem();
            FeedbackCardFeedItem item = FeedbackCardMatcher.find(list, pendingFeedbackCardRemovalCardId,
                    pendingFeedbackCardRemovalUid, pendingFeedbackCardRemovalSquareId,
                    pendingFeedbackCardRemovalPosition, currentItem);
            if (item == null) {
                int matches = FeedbackCardMatcher.countMatches(list, pendingFeedbackCardRemovalCardId,
                        pendingFeedbackCardRemovalUid, pendingFeedbackCardRemovalSquareId);
                // No match means the card is already gone, so the pending state is dropped.
                // Several matches leave it pending and only log, because guessing could remove the
                // wrong card.
                if (matches == 0) {
                    clearPendingFeedbackCardRemoval();
                } else {
                    Logger.warn(TAG, "resume feedback card removal skipped: ambiguous matches=" + matches
                            + ", cardId=" + pendingFeedbackCardRemovalCardId);
                }
                return;
            }
            pendingFeedbackCardRemovalItem = item;
            int index = indexOfItem(list, item);
            // The user is already past the card, so it can be removed without moving the page they
            // are on.
            if (currentItem > index) {
                postRemovePendingFeedbackCard();
                return;
            }
            // The card is still ahead of the current page; it stays pending until it is reached.
            if (currentItem != index) {
                return;
            }
            AbsMediaPagerFragment fragment = adapter.getFragment(currentItem);
            FeedbackCardFragment feedbackCardFragment;
            if (fragment instanceof FeedbackCardFragment) {
                feedbackCardFragment = (FeedbackCardFragment) fragment;
            } else if (targetView instanceof FeedbackCardFragment) {
                feedbackCardFragment = (FeedbackCardFragment) targetView;
            } else {
                feedbackCardFragment = null;
            }
            if (feedbackCardFragment != null) {
                feedbackCardFragment.onPendingRemoval();
            }
            // If the pager cannot move on, the removal is abandoned. The card stays, and its
            // fragment is told it is no longer pending removal.
            if (!autoScrollNext()) {
                pendingFeedbackCardRemovalItem = null;
                if (feedbackCardFragment != null) {
                    feedbackCardFragment.setPendingRemoval(false);
                }
            } else if (pagerScrollState == 0) {
                postRemovePendingFeedbackCard();
            }
        }
    }

    private void onBackClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        if (!onBackPressed() && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Permission is checked first; without it a request is made and nothing else happens.
     */
    private void onMiniWindowClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        FloatWindowPermissionUtil util = FloatWindowPermissionUtil.INSTANCE;
        if (!util.checkPermission()) {
            util.requestPermission(getActivity(), null);
            return;
        }
        boolean isSecure = isSecureWindow();
        FloatVideoManager manager = FloatVideoManager.INSTANCE;
        // The secure flag is handed to the manager even when entry is then refused.
        manager.setSecureWindow(isSecure);
        if (isSecure) {
            Logger.info(TAG, "mini window entry: blocked by content guard (G1)");
            return;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String sourceId = targetView == null ? null : VideoLogUtils.getSourceId(targetView);
        FeedEntity entity = null;
        if (targetView != null && targetView.getCurrentItem2() instanceof FeedEntity) {
            entity = (FeedEntity) targetView.getCurrentItem2();
        }
        // The manager is reset before the new entry source and restore intent are stored, so
        // values from an earlier session do not mix in.
        manager.reset();
        manager.setEntrySource(sourceId, entity);
        saveMiniWindowRestoreIntent();
        onEnterMiniWindow();
        // The activity is finished only if the float window is actually showing. Otherwise the
        // user stays on this page.
        if (manager.isFloatWindowShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
            MiniWindowLogger.logEnter(sourceId, entity);
            activity.finish();
        }
    }

    public static void dispatchLoadError(AbsVideoStreamFragment fragment, Throwable error) {
        fragment.onLoadError(error);
    }

    /**
     * Only margin layout params are touched. An unchanged margin skips setLayoutParams, which
     * would request a new layout.
     */
    private static void setViewTopMargin(View view, int margin) {
        if (view == null) {
            return;
        }
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (lp.topMargin == margin) {
                return;
            } else {
                lp.topMargin = margin;
                view.setLayoutParams(lp);
            }
        }
    }

    /**
     * An error for a square other than the current effective one is ignored, so a late response
     * cannot change the current page.
     */
    private void onPendantConfigError(String squareId, Throwable error) {
        if (!TextUtils.equals(squareId, getEffectiveTaskSquareId())) {
            return;
        }
        frontendPendantState = false;
        refreshPlaybackState();
    }

    /**
     * Retries only while armed, with no safe area yet and no publish in flight, so repeated
     * visibility changes do not stack publishes.
     */
    private void retryVideoStreamingSafeAreaOnVisible() {
        if (videoStreamingSafeAreaInitializationArmed && videoStreamingSafeAreaPublisher.getSafeArea() == null
                && !videoStreamingSafeAreaPublisher.isPublishing()) {
            publishVideoStreamingSafeArea("visible_retry");
        }
    }

    private void updatePageParamMode(boolean enabled) {
        LogFragment fragment = targetView;
        if (fragment == null) {
            return;
        }
        PageInfo pageInfo = fragment.getSinglePageInfo();
        if (pageInfo == null) {
            return;
        }
        PageParam param = pageInfo.param;
        if (param instanceof VideoStreamPageParam) {
            ((VideoStreamPageParam) param).setMode(VideoStreamPageParam.modeOf(enabled));
        }
    }

    private void applyToastStyle(boolean definitionToast) {
        int horizontalPadding = dpToPx(16.0F);
        tvToast.setTextColor(-1);
        if (definitionToast) {
            llToast.setBackgroundResource(R.drawable.bg_video_definition_toast);
            llToast.setPadding(horizontalPadding, dpToPx(14.0F), horizontalPadding, dpToPx(14.0F));
            llToast.setMinimumHeight(dpToPx(46.0F));
        } else {
            llToast.setBackgroundResource(R.drawable.bg_99212121_20r);
            llToast.setPadding(horizontalPadding, dpToPx(10.0F), horizontalPadding, dpToPx(10.0F));
            llToast.setMinimumHeight(0);
        }
    }

    private VideoStreamRoot obtainVideoStreamRoot() {
        return VideoStreamRoot.obtain(this, getActivity());
    }

    // 0x2000 is WindowManager.LayoutParams.FLAG_SECURE
    private boolean isSecureWindow() {
        Activity activity = getActivity();
        return activity != null && activity.getWindow() != null
                && (activity.getWindow().getAttributes().flags & 0x2000) != 0;
    }

    /**
     * An empty list leaves the current config untouched.
     */
    private void onFeedbackCardConfigLoaded(String squareId, List list) {
        if (!list.isEmpty()) {
            applyFeedbackCardConfig(squareId);
        }
    }

    /**
     * An unchanged value returns early, so the entry is refreshed only on a real change.
     */
    private void setComicStrengthenEntryNewStyle(boolean isComicStrengthenEntryNewStyle) {
        if (this.isComicStrengthenEntryNewStyle == isComicStrengthenEntryNewStyle) {
            return;
        }
        this.isComicStrengthenEntryNewStyle = isComicStrengthenEntryNewStyle;
        if (targetView instanceof MediaPagerFragment) {
            ((MediaPagerFragment) targetView).refreshComicStrengthenEntry();
        }
    }

    /**
     * A missing snapshot leaves the manager's existing snapshot in place.
     */
    private void restoreWatchTime(WatchTimeTransferData data) {
        if (watchTimeTaskManager == null || data == null) {
            return;
        }
        watchTimeTaskManager.setLocalElapsedMs(data.getLocalElapsedMs());
        watchTimeTaskManager.setAccumulatedReportSeconds(data.getAccumulatedReportSeconds());
        if (data.getPlayTimeSnapshot() != null) {
            watchTimeTaskManager.setPlayTimeSnapshot(data.getPlayTimeSnapshot());
        }
    }

    private static void onFeedbackCardConfigError(String squareId, Throwable error) {
        Logger.error(TAG, "refresh feedback card config failed, squareId=" + squareId + ", message="
                + error.getMessage());
    }

    private void postHybridStateCheck() {
        View view = getView();
        if (view == null) {
            return;
        }
        // The state is captured now. The posted check compares it with the current state so that a
        // check made stale by a later change does nothing.
        Object state = hybridBridge.getState();
        view.post(() -> onHybridStateCheckPosted(view, state));
    }

    /**
     * The listener is told only when the current page is a MediaPagerFragment.
     */
    private void dispatchPageHidden() {
        hidePage();
        if (targetView instanceof MediaPagerFragment && mFragmentListener != null) {
            mFragmentListener.onPageHidden();
        }
    }

    /**
     * buildRestoreIntent fills the list. An empty list means nothing to restore, and no restore
     * intent is saved.
     */
    private void saveMiniWindowRestoreIntent() {
        Activity activity = getActivity();
        if (activity == null || activity.getIntent() == null) {
            return;
        }
        ArrayList list = new ArrayList<>();
        Intent restoreIntent = new Intent(buildRestoreIntent(list));
        if (list.isEmpty()) {
            return;
        }
        // The Intent copy constructor keeps the stored intent separate from the activity's own.
        FloatVideoManager.INSTANCE.setRestoreIntent(new Intent(activity.getIntent()), list, restoreIntent);
    }

    private boolean isComicContent() {
        if (targetView == null) {
            return false;
        }
        IFeed item = targetView.getCurrentItem2();
        if (!(item instanceof FeedEntity)) {
            return false;
        }
        FeedColumnInfo columnInfo = ((FeedEntity) item).getColumnInfo();
        return columnInfo != null && columnInfo.isComicType();
    }

    private void onPageSelectedCallback(int position) {
        handlePageSelected(position);
    }

    private void reapplyIncentiveSevenSplitConfiguration() {
        if (!incentiveSevenSplitShowing) {
            incentiveSevenSplitConfigurationReapplyPending = false;
            return;
        }
        // The pending flag is set first so that it stays true if no view or live observer is
        // available this time.
        incentiveSevenSplitConfigurationReapplyPending = true;
        View view = findHostWebView();
        if (view == null) {
            view = getView();
        }
        if (view == null) {
            return;
        }
        // Each call bumps the version, and only the listener holding the latest version applies
        // the bounds. Older queued listeners only remove themselves.
        int configurationVersion = ++incentiveSevenSplitConfigurationVersion;
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (!viewTreeObserver.isAlive()) {
            return;
        }
        // reapply once after the next layout pass so the new sizes are known
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnPreDrawListener(this);
                }
                if (configurationVersion == incentiveSevenSplitConfigurationVersion
                        && incentiveSevenSplitShowing && targetView != null) {
                    applyVideoPanelBounds(incentiveSevenSplitHeightRatio, false);
                    incentiveSevenSplitConfigurationReapplyPending = false;
                }
                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    /**
     * The check is skipped until hybrid auth is stable, the fragment is visible and the pager is
     * idle. It is also skipped if the bridge state changed after this check was posted.
     */
    private void checkHybridState(Object state) {
        if (!hybridAuthStable || !isFragmentVisible() || pagerScrollState != 0 || viewPager == null
                || adapter == null) {
            return;
        }
        if (state != hybridBridge.getState()) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        IFeed item = getDataAt(currentItem);
        if (item == null) {
            // The pager has no data at all. The bridge is cleared, and the guide and auto scroll
            // are only reset when a state was captured.
            if (adapter.getCount() == 0) {
                if (state != null) {
                    dismissFullscreenGuidePlayNext(false);
                    isAutoScrollNext = false;
                }
                hybridBridge.clear();
            }
            return;
        }
        // The pager has not settled on the fragment for this position yet, so binding now could
        // attach the wrong page.
        if (targetView != adapter.getFragment(currentItem)) {
            return;
        }
        if (state != null) {
            // The argument is true only when the guide came from a different fragment than the one
            // now shown.
            dismissFullscreenGuidePlayNext(pendingFullscreenGuidePlayNextSource != null
                    && targetView != pendingFullscreenGuidePlayNextSource);
            isAutoScrollNext = false;
        }
        refreshHybridState();
        if (item instanceof ComicInterstitialAdFeedItem && targetView instanceof ComicInterstitialAdFragment) {
            ComicInterstitialAdFragment fragment = (ComicInterstitialAdFragment) targetView;
            String hybridKey = fragment.getHybridKey();
            String hybridUrl = fragment.getHybridUrl();
            // With an empty key or URL nothing is bound. The bridge is left as it is rather than
            // cleared.
            if (!TextUtils.isEmpty(hybridKey) && !TextUtils.isEmpty(hybridUrl)) {
                hybridBridge.bind(item, hybridKey, hybridUrl, fragment.getHybridExtra());
                fragment.onHybridBound();
                if (state != null) {
                    hybridBridge.restore(state);
                }
                if (pendingHybridVideoChange == fragment) {
                    pendingHybridVideoChange = null;
                    fragment.attachHostWebView(findHostWebView());
                }
            }
            return;
        }
        // Any item that is not a comic interstitial ad drops the pending video change and unbinds
        // the bridge.
        pendingHybridVideoChange = null;
        hybridBridge.clear();
    }

    private boolean isActiveFragment() {
        return findVideoStreamFragment() == this;
    }

    private void onHybridStateCheckPosted(View view, Object state) {
        // The root view was replaced after posting, so this check belongs to an old view.
        if (getView() != view) {
            return;
        }
        checkHybridState(state);
    }

    private void notifyIncentiveTaskChanged() {
        IncentiveTaskHelper.INSTANCE.notifyTaskChanged(getSquareId());
        if (videoFragmentTask instanceof DefaultVideoFragmentTask) {
            ((DefaultVideoFragmentTask) videoFragmentTask).onIncentiveTaskChanged();
        }
        if (targetView != null) {
            targetView.onIncentiveTaskChanged();
        }
    }

    /**
     * Removing before posting keeps at most one queued removal.
     */
    private void postRemovePendingFeedbackCard() {
        if (pendingFeedbackCardRemovalItem != null && viewPager != null) {
            viewPager.removeCallbacks(removePendingFeedbackCardRunnable);
            viewPager.post(removePendingFeedbackCardRunnable);
        }
    }

    private void onPanelHeightRatioChanged(float heightRatio) {
        // Above 70 % of the height the video is paused. For example, 0.75 pauses and 0.7 resumes.
        if (heightRatio > 0.7F) {
            pauseForFullScreen();
        } else {
            resumeFromFullScreenPause();
        }
    }

    public static void dispatchFeedbackCardConfigLoaded(AbsVideoStreamFragment fragment, String squareId,
            List list) {
        fragment.onFeedbackCardConfigLoaded(squareId, list);
    }

    /**
     * Moves the layout listener when the side bar changes, so only one side bar is observed at a
     * time.
     */
    private void updateSideBarListener() {
        AbsSideBarView sideBarView = getSideBarView();
        if (sideBarView == mOverlapObservedSideBar) {
            return;
        }
        if (mOverlapObservedSideBar != null) {
            mOverlapObservedSideBar.removeOnLayoutChangeListener(mSideBarLayoutChangeListener);
        }
        mOverlapObservedSideBar = sideBarView;
        if (sideBarView != null) {
            sideBarView.addOnLayoutChangeListener(mSideBarLayoutChangeListener);
        }
    }

    /**
     * Returns 0 outside GlVideoStreamActivityV2, before the view exists, or when no insets are
     * available.
     */
    private int getNavigationBarHeight() {
        View root = getView();
        if (root == null || !(getContext() instanceof GlVideoStreamActivityV2)) {
            return 0;
        }
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(root);
        if (insets == null) {
            return 0;
        }
        // This is the bottom inset of the system bars.
        return insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
    }

    private void setTitleText(String title) {
        tvTitle.setText(title);
    }

    /**
     * Pauses only once and only a playing fragment. It remembers which fragment was paused so the
     * resume targets that one.
     */
    private void pauseForFullScreen() {
        AbsMediaPagerFragment fragment = targetView;
        if (!incentiveSevenSplitPausedForFullScreen && isFragmentPlaying(fragment)) {
            fragment.pausePlay();
            incentiveSevenSplitPausedForFullScreen = true;
            incentiveSevenSplitPausedTargetView = fragment;
        }
    }

    /**
     * Publishes only after the first layout, while the pager is idle and no publish is running. It
     * records which generation is being verified, so -1 in that field means nothing has been
     * published yet.
     */
    private void publishVideoStreamingSafeArea(String reason) {
        if (videoStreamingSafeAreaInitializationArmed && videoStreamingSafeAreaFirstLayoutCompleted
                && pagerScrollState == 0 && !videoStreamingSafeAreaPublisher.isPublishing()) {
            verifyingVideoStreamingSafeAreaGeneration = videoStreamingSafeAreaGeneration;
            videoStreamingSafeAreaPublisher.publish(reason, null);
        }
    }

}
