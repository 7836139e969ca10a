package com.netease.gl.compfeed.feed.list.sub.discoveryvideo;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.netease.gl.compfeed.component.bridge.VideoSafeAreaHelper;
import com.netease.gl.compfeed.component.bridge.VideoStreamingSafeAreaPublisher;
import com.netease.gl.compfeed.component.bridge.ComponentBridge;
import com.netease.gl.compfeed.exoplayer.core.log.VideoStreamActLogger;
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.CusVerticalViewPager;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.adapter.VerticalListAdapter;
import com.netease.gl.compfeed.exoplayer.verticalList.VideoStreamViewModel;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView;
import com.netease.gl.compfeed.feed.list.sub.FeedWebHost;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.ComicInterstitialAdFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.helper.StreamPositionHelper;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task.VideoFragmentTask;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.viewmodel.VideoStreamAdViewModel;
import com.netease.gl.compfeed.immerseVideo.image.ImmerseFeedImageFragment;
import com.netease.gl.compfeed.immerseVideo.helper.ImmerseLogHelper;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskHelper;
import com.netease.gl.compfeed.immerseVideo.watchTimeTask.WatchTimeTaskManager;
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewUtil;
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonHelper;
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonScene;
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonViewModel;
import com.netease.gl.compfeed.videomute.VideoMuteVolumeMonitor;
import com.netease.gl.glbase.log.page.core.PageLogProvider;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.base.ui.IClearScreenChromeProvider;
import com.netease.gl.service.base.widget.GLVerticalViewPager;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.ComicInterstitialAdFeedItem;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdFeedPayload;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import videohost.HostFragmentProvider;

/**
 * 沉浸流
 */
public abstract class AbsVideoStreamFragment extends GLFragment implements PageLogProvider, StreamPositionHelper.VideoStreamListener, IClearScreenChromeProvider {

    public static final String TAG;
    public CusVerticalViewPager viewPager;
    public VerticalListAdapter adapter;
    protected TextView tvToast;
    protected ImageView ivToastIcon;
    protected View llToast;
    protected int currentItem;//当前显示的item
    protected int previousItem;
    protected long enterTimeForLog = 0L;
    protected AtomicInteger shownCount = new AtomicInteger(-1);
    protected VideoStreamViewModel videoStreamViewModel;
    protected VideoStreamActLogger videoStreamActLogger;
    protected String streamId;
    protected VideoStreamAdViewModel videoStreamAdViewModel;
    protected AbsMediaPagerFragment targetView;
    private VideoMuteVolumeMonitor systemMusicVolumeObserver;
    private WatchTimeTaskManager watchTimeTaskManager;
    private View.OnLayoutChangeListener pendingWidgetLayoutListener;
    public boolean isComicAutoScrollNext = false;
    private boolean videoStreamingSafeAreaFirstLayoutCompleted;
    private boolean videoStreamingSafeAreaInitializationArmed;
    private boolean incentiveSevenSplitShowing;
    private float incentiveSevenSplitHeightRatio;
    private int incentiveSevenSplitConfigurationVersion;
    private boolean incentiveSevenSplitConfigurationReapplyPending;
    private int pagerScrollState;

    private final VideoStreamingSafeAreaPublisher videoStreamingSafeAreaPublisher;

    @Nullable
    private View observedVideoStreamingSafeAreaPage;

    public VideoFragmentTask videoFragmentTask;

    @Nullable
    private SocialRecommendReasonViewModel socialRecommendReasonViewModel;
    private boolean socialRecommendReasonRequested;
    @Nullable
    private ComicInterstitialAdFragment pendingHybridVideoChange;

    private final List<String> hasShownNextFeedIds;

    /**
     * The first request, or any forced one, covers every item in the adapter. Later requests leave
     * out excludeFeedIds. The flag is set before the request is sent, so a failed request still
     * counts as made.
     */
    private void requestSocialRecommendReasons(Set<String> excludeFeedIds, boolean force, long effectBubbleDelayMs) {
        if (adapter == null || socialRecommendReasonViewModel == null || !isAdded()) {
            return;
        }
        List<IFeed> items = adapter.data;
        List candidates;
        if (force || !socialRecommendReasonRequested) {
            candidates = SocialRecommendReasonHelper.INSTANCE.buildAll(items);
        } else {
            candidates = SocialRecommendReasonHelper.INSTANCE.buildExcluding(excludeFeedIds, items);
        }
        socialRecommendReasonRequested = true;
        socialRecommendReasonViewModel.requestReasons(
                SocialRecommendReasonScene.IMMERSIVE_FLOW,
                candidates,
                effectBubbleDelayMs);
    }

    private Boolean isVideoFragmentTaskActive() {
        return videoFragmentTask != null && videoFragmentTask.isActive();
    }

    /**
     * Order matters: clear-screen and the feedback card hide the widget before the page type is
     * checked. With no resolvable page the widget is left as it is.
     */
    private void updateWatchTimeWidgetVisibility() {
        if (watchTimeTaskManager == null) {
            return;
        }
        if (videoStreamViewModel != null && videoStreamViewModel.isAnyClearScreen()) {
            watchTimeTaskManager.hideWidgetTemporarily();
            return;
        }
        if (isFeedbackCardShowing()) {
            watchTimeTaskManager.hideWidgetTemporarily();
            return;
        }
        AbsMediaPagerFragment fragment = getTargetFragment();
        if (fragment == null) {
            return;
        }

        if (isMediaFragment(fragment)) {
            watchTimeTaskManager.showWidget();
            // 0: pager idle
            boolean isIdle = pagerScrollState == 0;
            // Side-bar and task updates wait for an idle pager, so they are not recomputed for
            // every frame of a swipe.
            if (isIdle) {
                updateSideBarListener();
                updateWatchTimeTask();
            }
        } else {
            watchTimeTaskManager.hideWidgetTemporarily();
        }
    }

    /**
     * A targetView that is set takes priority. The adapter fallback uses currentItem with no
     * bounds check.
     */
    private AbsMediaPagerFragment getTargetFragment() {
        if (targetView != null) {
            return targetView;
        }
        return adapter != null ? adapter.getFragment(currentItem) : null;
    }

    @Nullable
    private View getObservedVideoStreamingSafeAreaPage() {
        return observedVideoStreamingSafeAreaPage;
    }

    private Rect getCurrentMediaRect() {
        AbsMediaPagerFragment fragment = getTargetFragment();
        if (fragment instanceof MediaPagerFragment) {
            return ((MediaPagerFragment) fragment).getDanmakuRect();
        }
        return null;
    }

    /**
     * Needs an attached activity and an idle pager. Either one missing means no handling.
     */
    private boolean canHandleVideoStream() {
        return getActivity() != null && isPagerIdle();
    }

    /**
     * "Expanded" is read from whether the side bar's mute button is visible.
     */
    private boolean isSideBarExpanded() {
        AbsSideBarView sideBarView = getSideBarView();
        return sideBarView != null && sideBarView.isMuteButtonVisible();
    }

    private void hideToast() {
        if (tvToast == null || llToast == null) {
            return;
        }
        stopToastIconAnimation();
        clearLottieToastIcon();
        ivToastIcon.setVisibility(View.GONE);
        llToast.setVisibility(View.GONE);
    }

    private ComponentBridge getComponentBridge() {
        FragmentActivity activity = getActivity();
        return activity == null ? null :
                VideoSafeAreaHelper.INSTANCE.calculateFeedSafeArea(activity, this);
    }

    /**
     * Restores the default 0.7 height ratio. The version always increments here, so a version
     * captured before the reset no longer equals the current one.
     */
    private void resetIncentiveSevenSplit() {
        incentiveSevenSplitShowing = false;
        incentiveSevenSplitHeightRatio = 0.7F;
        incentiveSevenSplitConfigurationReapplyPending = false;
        incentiveSevenSplitConfigurationVersion++;
        setVideoVisible(false);
        restoreIncentiveSevenSplitPause();
        resetFragmentPlayback(targetView);
    }

    private void startSystemMusicVolumeObserver() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The monitor is created once and reused. start() is called on every entry.
        if (systemMusicVolumeObserver == null) {
            systemMusicVolumeObserver = new VideoMuteVolumeMonitor(context, () -> notifyTargetViewVisible());
        }
        systemMusicVolumeObserver.start();
    }

    private void stopSystemMusicVolumeObserver() {
        if (systemMusicVolumeObserver != null) {
            systemMusicVolumeObserver.stop();
        }
    }

    /**
     * Returns 0 when the side bar has no height yet or its top is at or above the screen top.
     * Callers must read 0 as "unknown", not as a real position.
     */
    private int getSideBarTopOnScreen() {
        View sideBar = getSideBarView();
        if (sideBar == null || sideBar.getHeight() <= 0) {
            Logger.info(TAG, "currentSideBarTopOnScreen: sideBar=" + (sideBar == null ? "null" : "height=" + sideBar.getHeight()));
            return 0;
        }
        int[] location = new int[2];
        sideBar.getLocationOnScreen(location);
        int topOnScreen = location[1];
        if (topOnScreen <= 0) {
            Logger.info(TAG, "currentSideBarTopOnScreen: topOnScreen=" + topOnScreen);
            return 0;
        }
        return topOnScreen;
    }

    /**
     * Only FeedEntity items can match, so ad items are never found by id. A null id returns -1
     * without scanning. The first match wins.
     */
    private static int indexOfFeedId(List<IFeed> items, String feedId) {
        if (feedId == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            IFeed item = items.get(i);
            if (item instanceof FeedEntity && TextUtils.equals(((FeedEntity) item).getId(), feedId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The flag is set first so a later arming step can see that layout has already happened.
     * Publishing here needs arming, an idle pager and no earlier publish, so it happens at most
     * once per publisher state.
     */
    private void onFirstLayoutCompleted() {
        videoStreamingSafeAreaFirstLayoutCompleted = true;
        if (videoStreamingSafeAreaInitializationArmed
                && isPagerIdle()
                && !videoStreamingSafeAreaPublisher.isPublished()) {
            requestVideoStreamingSafeArea("initial_layout");
        }
    }

    private void resetFragmentPlayback(AbsMediaPagerFragment targetFragment) {
        if (targetFragment == null) {
            return;
        }
        targetFragment.setFloatDialogShowing(false);
        targetFragment.onPaneUnfitted();
    }

    private void startToastIconAnimation() {
        Drawable drawable = ivToastIcon.getDrawable();
        if (drawable instanceof Animatable) {
            drawable.setVisible(true, true);
            ((Animatable) drawable).start();
        }
    }

    private void stopToastIconAnimation() {
        Drawable drawable = ivToastIcon.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    /**
     * Runs on every page change to hand per-page state from the previous page to the new one.
     * previousItem == -1 means no page was selected before, so only the direction and entry-time
     * steps apply.
     */
    private void handlePageSelected(int position) {
        if (this.targetView == null) return;
        this.targetView.setLoop(false);

        // The comic auto-scroll flag is used once: the page it lands on gets it, then it is
        // cleared. Every other media page has it explicitly reset to false, so a stale value never
        // carries over.
        if (isComicAutoScrollNext && this.targetView instanceof MediaPagerFragment) {
            ((MediaPagerFragment) this.targetView).setComicAutoNextEntry(true);
            isComicAutoScrollNext = false;
        } else if (this.targetView instanceof MediaPagerFragment) {
            ((MediaPagerFragment) this.targetView).setComicAutoNextEntry(false);
        }

        // First entry at page 0 has no direction, so null is passed rather than true or false.
        if (position == 0 && this.previousItem == -1) {
            this.targetView.setNext(null);
        } else {
            this.targetView.setNext(this.previousItem < position);
            AbsMediaPagerFragment previousItemTarget = null;
            if (this.previousItem >= 0 && this.previousItem < this.adapter.data.size()) {
                previousItemTarget = this.adapter.getFragment(this.previousItem);
            }
            // Auto-next moves only forward. The new page takes the previous page's flag, and the
            // previous page is cleared so the two never both hold it.
            if (previousItemTarget != null && Boolean.TRUE.equals(this.targetView.isNext())) {
                this.targetView.setAutoNext(previousItemTarget.isAutoNext());
                previousItemTarget.setAutoNext(false);
            }
        }

        if (this.previousItem != -1) {
            applyAutoPlayStrategy((position - this.previousItem) == 1);
            // A swipe-up counts only for a move of exactly one page forward, e.g. 4 -> 5. Jumps
            // such as 4 -> 6 and any backward move are ignored.
            if ((position - this.previousItem) == 1 && isAuth) {
                if (adapter != null) {
                    AbsMediaPagerFragment mediaPagerFragment = adapter.getFragment(this.previousItem);
                    if (mediaPagerFragment instanceof MediaPagerFragment || mediaPagerFragment instanceof ImmerseFeedImageFragment) {
                        String squareId = mediaPagerFragment.getStreamSquareId();
                        IFeed feedItem = mediaPagerFragment.getBoundFeedItem();
                        if (feedItem instanceof FeedEntity && !canHandleFragment(feedItem, mediaPagerFragment)) {
                            Logger.info("TaskCenter123", "dealWithLog: 触发上划任务，squareId = " + squareId);

                            // Square swipe-up logging runs only when no streamId is set. The
                            // immersive variant is logged on top of it only when infinite scroll
                            // is disabled.
                            if (TextUtils.isEmpty(this.streamId)) {
                                Disposable disposable = this.videoStreamActLogger.logSwipeUpSquare(squareId, (FeedEntity) feedItem);
                                if (disposable != null) {
                                    addDispose(disposable);
                                }
                                if (isInfiniteScrollDisabled()) {
                                    Disposable disposable2 = this.videoStreamActLogger.logImmerseSwipeUp(ImmerseLogHelper.getEventKey(), (FeedEntity) feedItem);
                                    if (disposable2 != null) {
                                        addDispose(disposable2);
                                    }
                                }
                            }


                            // The incentive report needs both conditions. It is independent of the
                            // streamId check above.
                            if (isFrontendPendantClosed() && isActivityTimerUnlocked()) {
                                IncentiveTaskHelper.INSTANCE.report(((FeedEntity) feedItem).getId(), getEffectiveTaskSquareId());
                            }
                        }

                    }
                }
            }

            if (adapter != null) {
                AbsMediaPagerFragment mediaPagerFragment = adapter.getFragment(position);
                if (mediaPagerFragment instanceof ComicInterstitialAdFragment) {
                    X5JsWebView webView = findWebView();
                    // If the web view has a hybrid document adapter, binding is deferred: the ad
                    // page is parked in pendingHybridVideoChange and checked later. Otherwise it
                    // is bound to the host web view at once.
                    if (webView != null && webView.getHybridDocumentAdapter() != null) {
                        pendingHybridVideoChange = (ComicInterstitialAdFragment) mediaPagerFragment;
                        postHybridStateCheck();
                    } else {
                        ((ComicInterstitialAdFragment) mediaPagerFragment).bindWebView(findHostWebView());
                    }
                } else {
                    // A non-ad page drops any deferred ad binding, so a late check cannot act on a
                    // page the user has already left.
                    pendingHybridVideoChange = null;
                    String feedId = mediaPagerFragment != null ? mediaPagerFragment.getFeedId() : null;
                    String squareId = mediaPagerFragment != null ? mediaPagerFragment.getSquareId() : null;
                    String source = DiscoveryVideoHelper.resolveSource(mediaPagerFragment);
                    VideoWebViewUtil.INSTANCE.sendVideoSwitch(findHostWebView(), feedId, squareId, source);
                }
            }
        }

        // Reset on every selection, including the first, so dwell time is measured from the newest
        // page.
        enterTimeForLog = SystemClock.elapsedRealtime();
    }

    /**
     * Matches by reference, not equals(), so an equal but separate copy of an item returns -1.
     */
    private static int indexOfItem(List<IFeed> items, IFeed item) {
        if (items == null || item == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only vertical changes (top or bottom) trigger a watch-time update. Horizontal-only changes
     * are ignored.
     */
    private void onPagerLayoutChanged(View page, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        boolean changed = top != oldTop || bottom != oldBottom;
        if (!changed) {
            return;
        }
        updateWatchTimeTask();
    }

    /**
     * -1 means no item counted yet. The shown-id list is cleared together with it so the two stay
     * consistent.
     */
    private void resetShownCount() {
        shownCount.set(-1);
        hasShownNextFeedIds.clear();
    }

    /**
     * Keeps at most one one-shot listener. Any previous pending one is removed first, and the new
     * one removes itself after its first layout pass.
     */
    private void addWidgetLayoutListener() {
        View root = getView();
        if (root == null) {
            return;
        }
        if (pendingWidgetLayoutListener != null) {
            root.removeOnLayoutChangeListener(pendingWidgetLayoutListener);
            pendingWidgetLayoutListener = null;
        }
        pendingWidgetLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                view.removeOnLayoutChangeListener(this);
                pendingWidgetLayoutListener = null;
                if (watchTimeTaskManager == null) {
                    return;
                }
                watchTimeTaskManager.relayoutWidget();
                AbsVideoStreamFragment.this.updateWatchTimeWidgetVisibility();
            }
        };

        root.addOnLayoutChangeListener(pendingWidgetLayoutListener);
    }

    /**
     * Every exit ends in either skipInsertion or commitInsertion, so the pending ad item is always
     * resolved one way or the other.
     */
    private void insertAdAfterBatch(VideoStreamAdViewModel.AdEvent evt) {
        ComicInterstitialAdFeedItem item = videoStreamAdViewModel.getPendingItem();
        if (item == null || adapter == null || (adapter.getItems() == null)) {
            return;
        }
        if (item.getAdData().getPosition() == null) {
            videoStreamAdViewModel.skipInsertion();
            return;
        }
        // The ad position is 1-based within the batch. Position 3 gives batchIndex 2, the third
        // feed id. A position of 0 or past the batch size is skipped.
        int batchIndex = item.getAdData().getPosition() - 1;
        List<String> batchFeedIds = item.getBatchFeedIds();
        if (batchIndex < 0 || batchIndex >= batchFeedIds.size()) {
            videoStreamAdViewModel.skipInsertion();
            return;
        }
        // The id is looked up in the live list, because earlier insertions may have shifted
        // indexes since the batch arrived.
        int targetPageIndex = indexOfFeedId(adapter.getItems(), batchFeedIds.get(batchIndex));


        if (targetPageIndex < 0) {
            videoStreamAdViewModel.skipInsertion();
            return;
        }

        // Don't insert before or at the user's current page
        if (viewPager != null && targetPageIndex <= viewPager.getCurrentItem()) {
            // Compares with the pager's live index, not currentItem.
            videoStreamAdViewModel.skipInsertion();
            return;
        }

        List<IFeed> toInsert = new ArrayList<>();
        toInsert.add(item);
        // The ad goes in at the index the batch feed now holds. A count of 0 means nothing was
        // added, which counts as a skip.
        int inserted = adapter.insertItems(targetPageIndex, toInsert, true);
        if (inserted > 0) {
            videoStreamAdViewModel.commitInsertion(targetPageIndex);
        } else {
            videoStreamAdViewModel.skipInsertion();
        }
    }

    /**
     * Lookup order: the known stream activities first, then a web host's fragment, and only when
     * there is no web host, the parent-fragment chain up to the first HostFragmentProvider.
     */
    private AbsVideoStreamFragment findVideoStreamFragment() {
        if (getActivity() instanceof GlVideoStreamActivityV2) {
            return ((GlVideoStreamActivityV2) getActivity()).getInnerFragment();
        } else if (getActivity() instanceof FullScreenVideoStreamActivity) {
            return ((FullScreenVideoStreamActivity) getActivity()).getVideoStreamFragment();
        } else {
            FeedWebHost host = findParentSubFragment(AbsVideoStreamFragment.this);
            if (host != null) {
                GLFragment hostFragment = host.getHostFragment();
                if (hostFragment instanceof HostFragmentProvider) {
                    return ((HostFragmentProvider) hostFragment).getHostVideoStreamFragment();
                } else if (hostFragment instanceof AbsVideoStreamFragment) {
                    return (AbsVideoStreamFragment) hostFragment;
                }
            } else {
                Fragment parent = getParentFragment();
                while (parent != null) {
                    if (parent instanceof HostFragmentProvider) {
                        return ((HostFragmentProvider) parent).getHostVideoStreamFragment();
                    }
                    parent = parent.getParentFragment();
                }
            }
        }
        return null;
    }

    /**
     * Unlike getTargetFragment, this prefers the pager's live index and returns null when the
     * index is out of range.
     */
    private AbsMediaPagerFragment getActiveFragment() {
        AbsMediaPagerFragment source = this.targetView;
        if (source == null) {
            if (adapter == null) {
                return null;
            }
            int index = viewPager != null ? viewPager.getCurrentItem() : currentItem;
            if (index >= 0 && index < adapter.getCount()) {
                source = adapter.getFragment(index);
            }
        }
        return source;
    }

    /**
     * The first matching type wins, so ComicInterstitialAdFeedItem is reported before the AdCard
     * and FeedEntity checks.
     */
    private String describeFeedItem(IFeed item) {
        if (item instanceof ComicInterstitialAdFeedItem) {
            return "ComicInterstitialAdFeedItem{id=" + ((ComicInterstitialAdFeedItem) item).getStableId() + "}";
        }
        if (item instanceof AdCard) {
            return "AdCard{id=" + ((AdCard) item).getId() + "}";
        }
        if (item instanceof FeedEntity) {
            FeedEntity entity = (FeedEntity) item;
            return "FeedEntity{id=" + entity.getId() + ", type=" + entity.getType() + "}";
        }
        return item == null ? "null" : item.getClass().getSimpleName();
    }

    /**
     * A null payload or one without feeds sends nothing to the web view.
     */
    private void sendAdPayloadToWebView(AdFeedPayload payload) {
        if (payload == null || !CollectionUtils.isNotEmpty(payload.getFeeds())) {
            return;
        }
        String payloadJson = JsonUtil.toJsonString(payload);
        VideoWebViewUtil.INSTANCE.evaluatePayload(findWebView(), payloadJson);
    }
}
