// Another version's code of AbsVideoStreamFragment, kept apart unchanged; stays out of the build.
// It calls classes the program does not hold: the feedback card (FeedbackCardFragment, FeedbackCardManager,
// FeedbackCardMatcher, FeedbackCardRepository), the comic interstitial ad page and its gates (ComicInterstitialAdFragment,
// AdTargetFragment, AuthGate, ForceWatchable, InterstitialAdHelper, VideoStreamAdViewModel, AdFeedPayload), the hybrid
// bridge (HybridBridge, HybridHandler, HybridRequest, HybridEvent, HybridMessageChannel), social recommend reasons
// (SocialRecommendReasonViewModel/Helper, SocialReason, SocialReasonManager), the audio focus manager, the
// long-press guide, PageTracker/PageViewLogger and
// the events VideoUrlChangeEvent, VideoSwitchEvent, RoleBindChangedEvent, WatchTimeEvent, ComicAdAuthEvent, and
// MediaPagerFragment members no version of it has (refreshComicStrengthenEntry, pauseVideoPlayback, onMoreIconClicked,
// onLeavePage/onEnterPage, showShareMenu, handleFirstPlay, getLastPlayTime/onStartPlayTime, setLeftByAutoScroll), the H5
// bridge calls VideoWebViewUtil and GlWebViewBase lack (setTaskDialogShowing, refreshSafeArea, setPageVisible, setBounds,
// closeWelfarePage, onHostResume, notifyWebViewReady, notifyContainerSizeChanged, isPageReady, isReady).
// Also the AbsMediaPagerFragment page calls no version has (prepareForScrollNext, onPageUnselected, isPageActive,
// setScrolledForward, setPageActive, dispatchVisibleChanged, onSelected, onSelectedByScroll), canHandleFragment,
// applyIncentiveSevenSplit, syncPageVisibility, GlVideoStreamActivityV2.onTaskDialogShown, the web view of
// FullScreenVideoStreamActivity, VideoMuteController.handleProcessAudible and the feed config's task square id.
// Each piece names the place it stood in.
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo;

// ---- imports that only the pieces below use
import com.netease.gl.compfeed.exoplayer.AudioFocusManager;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.ComicInterstitialAdFragment;
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonViewModel;
import pagelog.PageViewLogger;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.helper.StreamPositionHelper;
import com.netease.gl.compfeed.immerseVideo.LongPressGuideHelper;
import com.netease.gl.compfeed.exoplayer.VideoAudioFocusManager;
import com.netease.gl.compfeed.exoplayer.verticalList.adapter.VideoStreamPagerAdapter;
import com.netease.gl.compfeed.immerseVideo.GameTabHelper;
import com.netease.gl.compfeed.immerseVideo.helper.ImmerseLogHelper;
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonHelper;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdFeedPayload;
import videohost.HostFragmentProvider;
import tracker.PageTracker;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.AdTargetFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.AuthGate;
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamPageItem;
import videofeed.FeedItem;
import com.netease.gl.compfeed.socialreason.SocialReason;
import com.netease.gl.compfeed.socialreason.SocialReasonManager;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.CircleComponentLogic;
import com.netease.gl.compfeed.input.scene.comment.CommentInputHelper;
import activityresult.ActivityResultInfo;
import adauth.ComicAdAuthEvent;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.InterstitialAdHelper;
import com.netease.gl.compfeed.socialreason.SocialRecommendReason;
import com.netease.gl.compfeed.exoplayer.core.PageOffsetEvent;
import com.netease.gl.compfeed.feed.list.sub.SubFeedContainer;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.ForceWatchable;
import reset.PlaybackResetEvent;
import roleevent.RoleBindChangedEvent;
import uievent.WatchTimeEvent;
import videoevent.VideoSwitchEvent;
import videourl.VideoUrlChangeEvent;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.viewmodel.VideoStreamAdViewModel;
import com.netease.gl.compfeed.hybrid.HybridEvent;
import com.netease.gl.compfeed.hybrid.HybridHandler;
import com.netease.gl.compfeed.hybrid.HybridRequest;
import com.netease.gl.compfeed.immerseVideo.feedbackcard.FeedbackCardFragment;
import com.netease.gl.compfeed.immerseVideo.hybrid.HybridBridge;
import com.netease.gl.compfeed.immerseVideo.feedbackcard.FeedbackCardRepository;
import com.netease.gl.compfeed.immerseVideo.VolumeAdjustment;
import com.netease.gl.compfeed.hybrid.HybridMessageChannel;
import com.netease.gl.compfeed.immerseVideo.feedbackcard.FeedbackCardManager;
import com.netease.gl.compfeed.resume.ResumeCandidateIdentity;
import com.netease.gl.compfeed.resume.ResumeKeyUtil;

// ---- members: onEvent(WatchTimeEvent)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WatchTimeEvent event) {
        if (event != null && watchTimeTaskManager != null) {
            // A hide request only hides the widget for now. Any other watch-time event refreshes
            // the task.
            if (event.isHideWidget()) {
                watchTimeTaskManager.hideWidgetTemporarily();
            } else {
                updateWatchTimeTask();
            }
        }
    }


// ---- members: onEvent(PlaybackResetEvent)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlaybackResetEvent event) {
        showLongPressGuideDialog();
    }


// ---- members: onEvent(RoleBindChangedEvent)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoleBindChangedEvent event) {
        // Type 1 is the case the pending-welfare clear is labelled role unbind. The role state is
        // reset only when a host web view exists.
        if (event != null && event.type == 1
                && getActivity() instanceof GlVideoStreamActivityV2) {
            ((GlVideoStreamActivityV2) getActivity()).clearPendingWelfareOpen("role unbind");
        }
        if (event != null && event.type == 1 && findHostWebView() != null) {
            VideoWebViewUtil.INSTANCE.resetRoleState(findHostWebView());
            SubFeedContainer subFragment = findParentSubFragment(this);
            if (subFragment != null) {
                subFragment.onVisibilityChanged(false);
            }
        }
    }


// ---- onEvent(VideoScrollNextEvent): after useDefaultScrollDurationForNextCheckout = event.isUseDefaultScrollDuration();
        // A source is recorded only when the event comes from the fullscreen guide and the current
        // target is a ComicInterstitialAdFragment whose getVideoWidgetFrequencyHelper returns
        // true.
        ComicInterstitialAdFragment source = event.isFromFullscreenGuide() && targetView instanceof ComicInterstitialAdFragment
                && ((ComicInterstitialAdFragment) targetView).getVideoWidgetFrequencyHelper()
                ? (ComicInterstitialAdFragment) targetView
                : null;
        if (source != null) {
            pendingFullscreenGuidePlayNextSource = source;
        }
// ---- onEvent(VideoScrollNextEvent): first lines of the finally block
            // If no scroll happened, the guide is dismissed only if it still belongs to this
            // event's source. A newer source that replaced the pending one is left alone.
            if (!scrolled && source != null && pendingFullscreenGuidePlayNextSource == source) {
                dismissFullscreenGuidePlayNext(false);
            }
// ---- members: onEvent(VideoSwitchEvent)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoSwitchEvent event) {
        scrollToFeedById(event.getFeedId(), event.getFromSource());
    }


// ---- members: onEvent(VideoUrlChangeEvent)
    @Subscribe
    public void onEvent(VideoUrlChangeEvent event) {
        if (adapter != null)
            adapter.updateCCVideoInfo(event.videoUrl, event.ccVideoInfo);
    }


// ---- setupSpeedMoreView: showSpeedMore (was: playerInState && !(targetView instanceof FeedbackCardFragment) && !isAdTargetPlayable())
        // 反馈卡片页不显示倍速和更多
        boolean showSpeedMore = playerInState && !(targetView instanceof FeedbackCardFragment) && !isAdTargetPlayable();
// ---- setupSpeedMoreView: showSpeedMore branch, after logPlaySpeedButtonExposure();
            logTargetPageView();
// ---- canPlayItem: return (was: ... && StreamPositionHelper.isPlayablePosition(currentItem) && !isAdTargetReady())
        return getView() != null && !hasPaintedEggAtCurrentItem() && StreamPositionHelper.isPlayablePosition(currentItem) && !isAdTargetReady();
// ---- canLeaveItemTo: body before return true
        if (targetView instanceof ForceWatchable) {
            boolean canLeave = ((ForceWatchable) targetView).canLeave();
            Logger.info(TAG, "canLeaveCurrentItemToNext forceWatch currentItem=" + currentItem + ", targetPosition=" + targetItem + ", canLeave=" + canLeave);
            // Leaving is refused in every direction while canLeave is false. The toast appears
            // only for a forward move the user is dragging; programmatic and backward moves are
            // refused silently.
            if (!canLeave && targetItem > currentItem && isPagerUserDragging()) {
                showForceWatchBlockToast();
            }
            return canLeave;
        }
// ---- PageChangeHandler.onPageScrolled: first lines
            // The offset is the jump from the old currentItem to the reported position, so it must
            // be computed before currentItem is overwritten below. For example, going from item 3
            // to position 2 posts -1. Nothing is posted while the position stays the same.
            if (position != currentItem) {
                EventBusHelper.post(new PageOffsetEvent(position - currentItem));
            }
// ---- setTaskSquareId: after taskSquareId = id;
        loadFeedbackCardConfig(getEffectiveTaskSquareId(), false);
// ---- members: getComicAdItem
    public IFeed getComicAdItem(ComicInterstitialAdFragment fragment) {
        // The fragment must be both the current target and the adapter's fragment at the current
        // page. This excludes stale or off-screen ad fragments.
        if (targetView != fragment || viewPager == null || adapter == null) {
            return null;
        }

        int index = viewPager.getCurrentItem();
        if (adapter.getCachedFragment(index) != fragment) {
            return null;
        }

        IFeed item = getDataAt(index);
        return item instanceof ComicInterstitialAdFeedItem ? item : null;
    }


// ---- isFeedbackCardShowing: first lines (the data check below stays)
        // Fast path: the current target fragment itself is the feedback card.
        if (targetView instanceof FeedbackCardFragment) {
            return true;
        }

// ---- members: field hybridBridge
    /**
     * Hybrid requests are offered to the comic-ad auto-scroll. Events reach only a current page
     * that is a ComicInterstitialAdFragment; for any other page they are dropped.
     */
    private final HybridBridge hybridBridge = new HybridBridge(false, new HybridHandler.Callback() {
        @Override
        public boolean handleRequest(HybridRequest request) {
            return tryAutoScrollToComicAd(null);
        }

        @Override
        public void dispatchEvent(HybridEvent event, String payload) {
            if (targetView instanceof ComicInterstitialAdFragment) {
                ((ComicInterstitialAdFragment) targetView).onHybridEvent(event, payload);
            }
        }
    });
// ---- members: fields hybridAuthIdentity, hybridAuthStable, hybridDocumentSource
    @Nullable
    private String hybridAuthIdentity;

    private boolean hybridAuthStable;

    @Nullable
    private JsDocumentAdapter hybridDocumentSource;

// ---- members: fields pendingFullscreenGuidePlayNextSource, pendingHybridVideoChange
    @Nullable
    private ComicInterstitialAdFragment pendingFullscreenGuidePlayNextSource;

    @Nullable
    private ComicInterstitialAdFragment pendingHybridVideoChange;

// ---- members: tryAutoScrollToComicAd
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
                    scrolled = getMediaStreamManager().checkoutNext();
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


// ---- members: dismissFullscreenGuidePlayNext
    private void dismissFullscreenGuidePlayNext(boolean forceWatch) {
        // The field is cleared before the callback, so a re-entrant call during
        // onFullscreenGuidePlayNext finds null and the guide is not delivered twice.
        ComicInterstitialAdFragment fragment = pendingFullscreenGuidePlayNextSource;
        pendingFullscreenGuidePlayNextSource = null;
        if (fragment != null) {
            fragment.onFullscreenGuidePlayNext(forceWatch);
        }
    }


// ---- members: postHybridStateCheck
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


// ---- members: checkHybridState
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
        if (targetView != adapter.getCachedFragment(currentItem)) {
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


// ---- members: onHybridStateCheckPosted
    private void onHybridStateCheckPosted(View view, Object state) {
        // The root view was replaced after posting, so this check belongs to an old view.
        if (getView() != view) {
            return;
        }
        checkHybridState(state);
    }


// ---- whenSelected: before targetView = adapter.getCachedFragment(position)
        fetchAdAtCurrentItem();
// ---- whenSelected: after targetView = adapter.getCachedFragment(position)
        // The hybrid bridge is deactivated before the null check, so it ends inactive even when no
        // fragment exists at the new position.
        hybridBridge.setPageActive(false);
        postHybridStateCheck();
// ---- members: getHybridBridge
    public final HybridBridge getHybridBridge() {
        return hybridBridge;
    }


// ---- members: bindHybridDocument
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


// ---- onVideoStreamResumed: first line
        postHybridStateCheck();
// ---- members: onComicInterstitialAdReady
    public void onComicInterstitialAdReady(ComicInterstitialAdFragment fragment) {
        // Only reacts while the ad fragment is still the target and the pager scroll state is 0.
        if (targetView == fragment && pagerScrollState == 0) {
            postHybridStateCheck();
        }
    }


// ---- members: clearHybridDocumentSource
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


// ---- fragmentVisibleChange: if (visible) branch after webHost.resumeControlledReloadIfNeeded(), and its else branch
            bindHybridDocument();
            postHybridStateCheck();
        } else {
            hybridBridge.setPageVisible(false);
        }
// ---- members: retryHybridBridgeInit
    public void retryHybridBridgeInit() {
        // Runs only while the bridge has no state yet and the view exists, so a bridge that
        // already started is not reset.
        if (hybridBridge.getCurrentState() != null || getView() == null) {
            return;
        }
        applyHybridVideoState(null);
    }


// ---- pageScrollStateChanged: after pagerScrollState = state;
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
// ---- onResume: isFragmentVisible() branch, after webViewHost.resumeControlledReloadIfNeeded()
            bindHybridDocument();
            postHybridStateCheck();
// ---- onDestroyView: after miniEntryExposedContent = null;
        hybridAuthStable = false;
        hybridBridge.reset();
        hybridDocumentSource = null;
        pendingHybridVideoChange = null;
// ---- onDestroyView: after pendingResumeH5PlayFeedId = null;
        dismissFullscreenGuidePlayNext(false);
// ---- members: onComicInterstitialAdAuthEvent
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


// ---- members: getAdHelper
    protected InterstitialAdHelper getAdHelper() {
        return null;
    }


// ---- onPageSelected3: first line of the previousItem != -1 branch
            applyAutoPlayStrategy((position - this.previousItem) == 1);
// ---- onPageSelected3: comment before the streamId check
                            // Square swipe-up logging runs only when no streamId is set. The
                            // immersive variant is logged on top of it only when infinite scroll
                            // is disabled.
// ---- onPageSelected3: streamId branch, after the square swipe-up log
                                if (isInfiniteScrollDisabled()) {
                                    Disposable disposable2 = this.videoStreamActLogger.logImmerseSwipeUp(ImmerseLogHelper.getEventKey(), (FeedEntity) feedItem);
                                    if (disposable2 != null) {
                                        addDispose(disposable2);
                                    }
                                }
// ---- onPageSelected3: last block of the previousItem != -1 branch
            if (adapter != null) {
                AbsMediaPagerFragment mediaPagerFragment = adapter.getCachedFragment(position);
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
// ---- members: field videoStreamAdViewModel
    protected VideoStreamAdViewModel videoStreamAdViewModel;

// ---- updateTitleVisibility: after boolean playerInState = ...
        boolean isFeedbackCard = playerInState && targetView instanceof FeedbackCardFragment;
// ---- updateTitleVisibility: tvTitle visibility (now VISIBLE)
            tvTitle.setVisibility(isFeedbackCard ? View.GONE : View.VISIBLE);
// ---- updateTitleVisibility: last lines (now hidden only outside the player state)
        // The more/speed entry is hidden outside the player state, on feedback cards and on
        // playable ad targets.
        moreIcon.setVisibility(!playerInState || isFeedbackCard || isAdTargetPlayable() ? View.GONE : View.VISIBLE);
// ---- members: observeVideoStreamAdViewModel
    private void observeVideoStreamAdViewModel() {
        if (videoStreamAdViewModel == null) {
            return;
        }
        // getViewLifecycleOwner requires a created view. Observers are dropped when the view is
        // destroyed.
        videoStreamAdViewModel.getAdEvents().observe(getViewLifecycleOwner(), this::insertAdAfterBatch);
        videoStreamAdViewModel.getAdPayloads().observe(getViewLifecycleOwner(), this::sendAdPayloadToWebView);
    }


// ---- members: insertAdAfterBatch
    /**
     * Every exit ends in either skipInsertion or commitInsertion, so the pending ad item is always
     * resolved one way or the other.
     */
    private void insertAdAfterBatch(VideoStreamAdViewModel.AdEvent evt) {
        ComicInterstitialAdFeedItem item = videoStreamAdViewModel.getPendingItem();
        if (item == null || adapter == null || (adapter.getData() == null)) {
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
        int targetPageIndex = indexOfFeedId(adapter.getData(), batchFeedIds.get(batchIndex));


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
        int inserted = adapter.insertData(targetPageIndex, toInsert, true);
        if (inserted > 0) {
            videoStreamAdViewModel.commitInsertion(targetPageIndex);
        } else {
            videoStreamAdViewModel.skipInsertion();
        }
    }


// ---- members: sendAdPayloadToWebView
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


// ---- isFragmentPlaying: comment
        // Only a playing media page or an interstitial ad in PLAY state counts as playing. Any
        // other page type returns false.
// ---- isFragmentPlaying: return (now false for pages that are no MediaPagerFragment)
        return fragment instanceof ComicInterstitialAdFragment
                && ((ComicInterstitialAdFragment) fragment).getPlayStatus() == PlayStatus.PLAY;
// ---- members: isMoreActionDisabled
    /**
     * The more entry keeps its listener while hidden on feedback cards and playable ad targets;
     * there a click does nothing.
     */
    private boolean isMoreActionDisabled() {
        return targetView instanceof FeedbackCardFragment || isAdTargetPlayable();
    }


// ---- onMoreIconClick: after the fast-click check
        if (isMoreActionDisabled()) {
            return;
        }
// ---- members: isAdTargetReady, isAdTargetInteractive, isAdTargetPlayable
    protected boolean isAdTargetReady() {
        return (targetView instanceof AdTargetFragment) && ((AdTargetFragment) targetView).isReady();
    }


    protected boolean isAdTargetInteractive() {
        return (targetView instanceof AdTargetFragment) && ((AdTargetFragment) targetView).isInteractive();
    }


    protected boolean isAdTargetPlayable() {
        return (targetView instanceof AdTargetFragment) && ((AdTargetFragment) targetView).isPlayable();
    }

// ---- members: isBlockedByGate
    protected boolean isBlockedByGate(IFeed item, AbsMediaPagerFragment fragment) {
        if (fragment instanceof AuthGate) {
            return ((AuthGate) fragment).isBlocked();
        }
        return false;
    }

// ---- members: getVideoStreamAdViewModel
    public VideoStreamAdViewModel getVideoStreamAdViewModel() {
        return videoStreamAdViewModel;
    }

// ---- cyclePlaybackSpeed: first check (was also || isAdTargetPlayable())
        if (getContext() == null || isAdTargetPlayable()) {
// ---- initViews: after updateResumeCandidates();
        observeVideoStreamAdViewModel();
// ---- members: buildAdInsertionResults (nothing calls it)
    /**
     * 将漫剧观主信息流广告转换为当前批次可执行的插入结果，并写入 viewModel 的可见窗口状态。
     */
    public List buildAdInsertionResults(List inserted) {
        if (CollectionUtils.isEmpty(inserted)
                || adapter == null
                || adapter.getData() == null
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
                adapter.getData()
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
            int targetIndex = indexOfFeedId(adapter.getData(), batchFeedIds.get(positionAfterEpisode));
            // Ads may land only strictly after the current page: with currentSpace 4, a target of
            // 4 or lower is skipped, so the visible page and those above it never shift.
            if (targetIndex < 0 || targetIndex <= currentSpace) {
                continue;
            }
            List<IFeed> insertList = new ArrayList<>();
            insertList.add(item);
            int insertedCount = adapter.insertData(targetIndex, insertList, true);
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

// ---- onViewCreated: after feedViewModel = ...
        videoStreamAdViewModel = getViewModel(VideoStreamAdViewModel.class);
// ---- isPlaybackActive: last condition lines (was && isTargetPagerExpanded() && !isAdTargetReady())
                && isTargetPagerExpanded()
                && !isAdTargetReady();
// ---- members: fields socialRecommendReasonGeneration, socialRecommendReasonRequested, socialRecommendReasonViewModel
    private long socialRecommendReasonGeneration;

    private boolean socialRecommendReasonRequested;

    @Nullable
    private SocialRecommendReasonViewModel socialRecommendReasonViewModel;

// ---- members: requestSocialRecommendReasons(Set, boolean, long)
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

// ---- members: updateSocialRecommendReasons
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

// ---- members: hasSocialRecommendReason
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

// ---- members: requestSocialRecommendReasons(List)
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

// ---- members: applySocialReason
    protected void applySocialReason(SocialReason reason) {
        MediaPagerAdapter currentAdapter=adapter;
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

// ---- onDataLoaded: last lines
        // Social reasons are refreshed only in the mode where shouldInterceptBack holds.
        if(shouldInterceptBack()){
            updateSocialRecommendReasons(isAuth);
        }
// ---- onViewCreated: after the auth state observer
        socialRecommendReasonViewModel = getViewModel(SocialRecommendReasonViewModel.class);
        socialRecommendReasonViewModel.getReasonLiveData().observe(getViewLifecycleOwner(), this::applySocialReason);
// ---- members: isImmersiveReasonMatch
    /**
     * The generation must equal the current one. A reason delivered for an earlier generation is
     * ignored even if its scene matches.
     */
    protected final boolean isImmersiveReasonMatch(@Nullable SocialRecommendReason reason) {
        return reason != null
                && reason.getScene() == SocialRecommendReasonScene.IMMERSIVE_FLOW
                && reason.getGeneration() == socialRecommendReasonGeneration;
    }


// ---- members: field insertFeedbackCardRunnable
    private final Runnable insertFeedbackCardRunnable = this::insertFeedbackCardIfNeeded;

// ---- members: field feedbackCardConfigDisposable
    @Nullable
    private Disposable feedbackCardConfigDisposable;

// ---- members: field feedbackCardConfigSquareId
    @Nullable
    private String feedbackCardConfigSquareId;

// ---- onItemScrollEnabledListener.isItemScrollable: first lines
            // A feedback card must be answered before the pager may leave it
            if (targetView instanceof FeedbackCardFragment && position != currentItem) {
                if (isPagerUserDragging()) {
                    showForceWatchBlockToast2();
                }
                return false;
            }
// ---- members: loadFeedbackCardConfig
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
                .subscribe(configs -> onFeedbackCardConfigLoaded(feedbackCardConfigSquareId, configs),
                    error -> onFeedbackCardConfigError(feedbackCardConfigSquareId, error)));
        }
    }


// ---- members: showForceWatchBlockToast
    private void showForceWatchBlockToast() {
        showComicInterstitialForceWatchToast(targetView instanceof FeedbackCardFragment
            ? R.string.feedback_card_force_watch_block_toast
            : R.string.comic_interstitial_force_watch_block_toast);
    }

// ---- cancelFeedbackCardCallbacks: first line in the viewPager branch
            viewPager.removeCallbacks(insertFeedbackCardRunnable);
// ---- handleFeedbackCardPair: before refreshFrontendPendantState();
        loadFeedbackCardConfig(getEffectiveTaskSquareId(), false);
// ---- members: dispatchFeedbackCardTouch
    private void dispatchFeedbackCardTouch(MotionEvent ev) {
        if (this.targetView instanceof FeedbackCardFragment) {
            ((FeedbackCardFragment) this.targetView).handleTouchEvent(ev);
        }
    }

// ---- resumePendingFeedbackCardRemoval: before the autoScrollToNext() check
            AbsMediaPagerFragment fragment = adapter.getCachedFragment(currentItem);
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
// ---- resumePendingFeedbackCardRemoval: !autoScrollToNext() branch, after pendingFeedbackCardRemovalItem = null;
                if (feedbackCardFragment != null) {
                    feedbackCardFragment.setPendingRemoval(false);
                }
// ---- members: onFeedbackCardConfigLoaded
    /**
     * An empty list leaves the current config untouched.
     */
    private void onFeedbackCardConfigLoaded(String squareId, List list) {
        if (!list.isEmpty()) {
            applyFeedbackCardConfig(squareId);
        }
    }

// ---- members: onFeedbackCardConfigError
    private static void onFeedbackCardConfigError(String squareId, Throwable error) {
        Logger.error(TAG, "refresh feedback card config failed, squareId=" + squareId + ", message="
                + error.getMessage());
    }

// ---- members: dispatchFeedbackCardConfigLoaded
    public static void dispatchFeedbackCardConfigLoaded(AbsVideoStreamFragment fragment, String squareId,
            List list) {
        fragment.onFeedbackCardConfigLoaded(squareId, list);
    }

// ---- onStartLoadData: after requestTaskConfig(!mIsFirstLoad);
        loadFeedbackCardConfig(getEffectiveTaskSquareId(), !mIsFirstLoad);
// ---- whenSelected: after the targetView == null check
        loadFeedbackCardConfig(getEffectiveTaskSquareId(), false);
// ---- onFeedLoadFailed: body
        scheduleFeedbackCardInsertion();
// ---- initViews: after viewPager.setOnItemScrollEnabledListener(...)
        refreshLayout.setOnDispatchTouchEventListener(this::dispatchFeedbackCardTouch);
// ---- members: scheduleFeedbackCardInsertion
    public void scheduleFeedbackCardInsertion() {
        if (!isAdded() || getView() == null || viewPager == null) {
            return;
        }
        // Removing before posting collapses repeated calls into one pending insertion.
        viewPager.removeCallbacks(insertFeedbackCardRunnable);
        viewPager.post(insertFeedbackCardRunnable);
    }

// ---- loadDataWithAuth: isAuth branch, after ImmerseVideoHelper.INSTANCE.refresh();
            FeedbackCardManager.INSTANCE.refresh();
            loadFeedbackCardConfig(getEffectiveTaskSquareId(), false);
// ---- loadDataWithAuth: else branch
        } else {
            // Clearing the square id and the subscription means the next authorized load fetches
            // the feedback card config again.
            feedbackCardConfigSquareId = null;
            if (feedbackCardConfigDisposable != null) {
                feedbackCardConfigDisposable.dispose();
                feedbackCardConfigDisposable = null;
            }
        }
// ---- pageScrollStateChanged: last line of the idle branch
            scheduleFeedbackCardInsertion();
// ---- updateOrientationView: last lines
        // 切换到竖屏时，安排反馈卡片插入
        if (isPortrait) {
            // Feedback card insertion is scheduled only when switching to portrait.
            scheduleFeedbackCardInsertion();
        }
// ---- members: field dialogBuilder
    private taskcenter.ActionCallback dialogBuilder = null;

// ---- members: logTargetPageView
    private void logTargetPageView() {
        String pageName = PageLogUtil.getPageName(targetView);
        PageViewLogger.logPageView(pageName);
    }

// ---- members: showLongPressGuideDialog
    /**
     * The dialog callback is created once and the same instance is offered on every call.
     */
    private void showLongPressGuideDialog() {
        if (LongPressGuideHelper.Companion.shouldShowGuide()) {
            if (dialogBuilder == null) {
                dialogBuilder = () -> createGameTabDialog();
            }

            ComponentRegistry.serviceDialogQueueSdk.offer(DialogQueuePriority.VideoStreamLongPressGuide, dialogBuilder, this);
        }
    }

// ---- members: reportWebViewTarget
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

// ---- members: createGameTabDialog
    private IDialog createGameTabDialog() {
        // Null means no dialog. Only media and image pages that do not suppress dialogs get one.
        if (this.targetView != null
                && (this.targetView instanceof MediaPagerFragment || this.targetView instanceof ImmerseFeedImageFragment)
                && !this.targetView.isDialogSuppressed()) {
            return new GameTabHelper(this);
        }
        return null;
    }

// ---- findVideoStreamFragment: javadoc
     * Lookup order: the known stream activities first, then a web host's fragment, and only when
     * there is no web host, the parent-fragment chain up to the first HostFragmentProvider.
// ---- findVideoStreamFragment: web-host branch
                if (hostFragment instanceof HostFragmentProvider) {
                    return ((HostFragmentProvider) hostFragment).getHostVideoStreamFragment();
                } else if (hostFragment instanceof AbsVideoStreamFragment) {
// ---- findVideoStreamFragment: no-web-host branch
            } else {
                Fragment parent = getParentFragment();
                while (parent != null) {
                    if (parent instanceof HostFragmentProvider) {
                        return ((HostFragmentProvider) parent).getHostVideoStreamFragment();
                    }
                    parent = parent.getParentFragment();
                }
            }
// ---- members: reportCurrentPageView
    private void reportCurrentPageView() {
        PageTracker.reportPageView(PageLogUtil.getPageLogName(targetView));
    }

// ---- onMoreIconClick: last lines
        // The page view is reported even when the current page is not a media fragment.
        reportCurrentPageView();
// ---- whenSelected: after onEnterPage()
        reportWebViewTarget();
// ---- whenSelected: before applyPendingWebViewParams();
        showLongPressGuideDialog();
// ---- members: fields videoAudioFocusManager, videoAudioFocusRequested, shouldRestoreVideoAudioFocus
    private AudioFocusManager videoAudioFocusManager;

    private boolean videoAudioFocusRequested;

    private boolean shouldRestoreVideoAudioFocus;

// ---- members: field videoAudioFocusListener
    /**
     * Keeps videoAudioFocusRequested in step with the real focus state. Losing focus always clears
     * it and hides the current page.
     */
    private final AudioFocusManager.AudioFocusListener videoAudioFocusListener = new AudioFocusManager.AudioFocusListener() {
        @Override
        public void pause() {
            videoAudioFocusRequested = false;
            if (targetView != null) {
                targetView.onFragmentHidden();
            }
        }

        @Override
        public void play() {
            // Focus can come back after the user has left. Playback resumes only if restoring was
            // asked for and the fragment is still resumed and visible; otherwise the flag is
            // cleared and nothing plays.
            if (!shouldRestoreVideoAudioFocus || !isResumed() || !isFragmentVisible()) {
                videoAudioFocusRequested = false;
                return;
            }
            videoAudioFocusRequested = true;
            // Focus is marked as held even while a task dialog is showing, but the page stays
            // hidden until the dialog is gone.
            if (targetView != null && !isAnyTaskDialogShowing()) {
                targetView.onFragmentShown();
            }
        }
    };


// ---- members: releaseVideoAudioFocus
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

// ---- members: markRestoreVideoAudioFocus
    protected final void markRestoreVideoAudioFocus() {
        shouldRestoreVideoAudioFocus = true;
    }

// ---- members: enableFeedbackCardGuard
    protected final void enableFeedbackCardGuard() {
        releaseVideoAudioFocus(true);
    }

// ---- members: requestVideoAudioFocus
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

// ---- fragmentVisibleChange: visible branch, after startSystemMusicVolumeObserver();
            if (shouldRestoreVideoAudioFocus) {
                requestVideoAudioFocus();
            }
// ---- fragmentVisibleChange: not-visible branch, after stopSystemMusicVolumeObserver();
            releaseVideoAudioFocus(false);
// ---- onDestroy: after releaseFirstFrameLoadingPage();
        releaseVideoAudioFocus(true);
        videoAudioFocusManager = null;
// ---- onDestroyView: before super.onDestroyView();
        // Focus is released with false here and with true in onDestroy.
        releaseVideoAudioFocus(false);
// ---- members: openFullScreenVideoStream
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
        if (!isNotEmpty(list)) {
            return;
        }
        final VideoStreamPageItem videoStreamPageItem = createVideoStreamPageItem(item, list, feedItem);
        FullScreenVideoStreamActivity.Companion.start(getActivity(), this, videoStreamPageItem,
                () -> replaceVideoListForSync(list), createWatchTimeTransferData());
    }

// ---- members: openFullScreen
    public void openFullScreen(int position) {
        openFullScreenVideoStream(position);
    }

// ---- onActivityResult: after the WebView branch
        // Request codes 20 and 21 go to the detail view model after their data is parsed. The
        // result is dropped if the view model is absent.
        if (20 == requestCode || 21 == requestCode) {
            ActivityResultInfo dispatchResult = new ActivityResultInfo(requestCode, resultCode, CommentInputHelper.parseResult(data));
            if (null != feedDetailViewModel) {
                feedDetailViewModel.dispatchActivityResult(dispatchResult);
            }
            return;
        }
// ---- onActivityResult: fullscreen return, after pendingResumeH5PlayFeedId = ...;
                restoreContinuePlayState(data, start, position, info);
// ---- members: buildFilteredList
    /**
     * Builds a new list from the adapter data and never returns null. It is empty when there is no
     * adapter or no data. Items that are neither feed entities nor ad cards pass through
     * unchanged.
     */
    protected List buildFilteredList(IFeed item) {
        if (adapter == null || adapter.data == null) {
            return new ArrayList();
        }
        String entryFeedId = item instanceof FeedEntity ? ((FeedEntity) item).getId() : null;
        List list = new ArrayList();
        for (IFeed feedItem : adapter.data) {
            if (feedItem instanceof FeedEntity) {
                FeedEntity feedEntity = (FeedEntity) feedItem;
                // The entry item, matched by id or by identity, is always kept whatever its type.
                // Every other feed entity is kept only when its content type is 3. If the entry
                // item has no id, only the same object counts as the entry.
                if ((TextUtils.isEmpty(entryFeedId) || !TextUtils.equals(feedEntity.getId(), entryFeedId)) && item != feedItem) {
                    if (feedEntity.getFeedContent() != null && feedEntity.getFeedContent().type == 3) {
                        List<Media> medias = feedEntity.getFeedContent().body == null ? null : feedEntity.getFeedContent().body.medias;
                        Media media = medias == null || medias.isEmpty() ? null : medias.get(0);
                        int videoWidth = media == null ? 0 : media.videoWidth;
                        int videoHeight = media == null ? 0 : media.videoHeight;
                        // 跳过竖版视频
                        if (videoWidth > 0 && videoHeight > 0 && videoWidth < videoHeight) {
                            continue;
                        }
                        // Prefer the view model's cached copy of the feed over the adapter's item.
                        // Fall back to the adapter item when there is no view model or no cached
                        // copy.
                        FeedEntity cachedFeed = videoStreamViewModel == null ? null : videoStreamViewModel.getCachedFeed(feedEntity.getId());
                        list.add(cachedFeed != null ? cachedFeed : feedItem);
                    }
                } else {
                    FeedEntity cachedFeed = videoStreamViewModel == null ? null : videoStreamViewModel.getCachedFeed(feedEntity.getId());
                    list.add(cachedFeed != null ? cachedFeed : feedItem);
                }
            } else if (feedItem instanceof AdCard) {
                AdCard cachedCard = videoStreamViewModel == null ? null : videoStreamViewModel.getCachedCard(((AdCard) feedItem).getCardId());
                list.add(cachedCard != null ? cachedCard : feedItem);
            } else {
                list.add(feedItem);
            }
        }
        return list;
    }

// ---- members: dispatchLoadError
    public static void dispatchLoadError(AbsVideoStreamFragment fragment, Throwable error) {
        fragment.onLoadError(error);
    }

// ---- members: subscribeRecommendConfig
    private void subscribeRecommendConfig() {
        addToDisposeList(ComponentRegistry.serviceConfigSdk.getConfigService()
                .fetchRecommendConfig(false)
                .observeOn(RxSchedulers.ioScheduler())
                .subscribe(value -> onRecommendConfigResult(this, (Boolean) value),
                        throwable -> handleConfigError((Throwable) throwable)));
    }

// ---- members: subscribeServiceConfigToggle
    private void subscribeServiceConfigToggle() {
        addToDisposeList(ComponentRegistry.serviceConfigSdk.getConfigService()
                .fetchServiceToggle(false)
                .observeOn(RxSchedulers.ioScheduler())
                .subscribe(enabled -> onServiceToggleResult(this, (Boolean) enabled),
                        throwable -> onServiceToggleError(this, (Throwable) throwable))
        );
    }

// ---- loadDataWithAuth: last lines

        // Both config subscriptions run whether or not the user is authorized.
        subscribeRecommendConfig();
        subscribeServiceConfigToggle();
// ---- initViews: after the load-more listener
        StarterDispatcher.warmUp(AppContextHolder.getContext());
// ---- isAnyTaskDialogShowing: return (was: GameTaskDialogListFragment.isShowing() || VolumeAdjustment.isShowing() || ...)
        return GameTaskDialogListFragment.isShowing() || VolumeAdjustment.isShowing()
// ---- onActivityTimerMutexChanged: held branch, after pauseVideoTaskAndWatchTime();
            if (videoFragmentTask != null) {
                videoFragmentTask.cancel();
            }
// ---- isVideoFragmentTaskActive: return (was: ... && videoFragmentTask.isActive())
        return videoFragmentTask != null && videoFragmentTask.isActive();
// ---- pauseVideoTasks: first line
        videoFragmentTask.update();
// ---- onFragmentSwitched: after refreshMiniEntryExposure();
        if (videoFragmentTask != null) {
            videoFragmentTask.onHostFragmentSwitched(isFirst, last);
        }
// ---- refreshFrontendPendantState: javadoc (was: ...An empty square id, an unsupported one or a dismissed one resolves to false without a request.)
     * while the request runs. An empty square id, an unsupported one or a dismissed one resolves
     * to false without a request.
// ---- refreshFrontendPendantState: after the empty square id check (now the program's IncentiveTaskSwitchHelper.checkIncentiveTask)
        if (!IncentiveTaskSwitchHelper.INSTANCE.isSupported(currentSquareId) || IncentiveTaskSwitchHelper.INSTANCE.isDismissed(currentSquareId)) {
            this.frontendPendantState = Boolean.FALSE;
            updateWatchTimeTask();
            return;
        }

        // Runs on the io scheduler and delivers on the main thread. The square id captured at
        // request time is passed on so results can be matched to it.
        addDispose(IncentiveTaskSwitchHelper.INSTANCE.requestSwitch(currentSquareId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe(switchResult -> {
                    onFrontendPendantLoaded(this, currentSquareId, switchResult);
                },
                error -> {
                    onFrontendPendantError(this, currentSquareId, error);
                }));
// ---- getEffectiveTaskSquareId: public-scene branch (now the program's IncentiveTaskSwitchHelper.getPublicSceneSquareId)
        if (isPublicSceneActive() && IncentiveTaskSwitchHelper.INSTANCE.isValidTaskSquareId(IncentiveTaskSwitchHelper.INSTANCE.getIncentiveTaskSquareId())) {
            return IncentiveTaskSwitchHelper.INSTANCE.getIncentiveTaskSquareId();
// ---- handleFeedbackCardPair: last line (the pair now comes from IncentiveTaskSwitchHelper.isNewTaskLd and carries the result; re-checking would post it again)
        refreshFrontendPendantState();
// ---- onStartLoadData: first line (now the program's VideoWidgetFrequencyHelper.refresh)
        videoWidgetFrequencyHelper.reset();
// ---- whenSelected: first entry (now the program's setInitPos)
            videoWidgetFrequencyHelper.onFirstPageSelected(position, adapter);
// ---- onViewCreated: widget helper init (the program's init takes the square id and loads the widget config itself)
        videoWidgetFrequencyHelper.init(ComponentRegistry.serviceFeedSdk.getFeedConfig().getVideoWidgetConfig());
// ---- members: notifyIncentiveTaskChanged (nothing calls it)
    private void notifyIncentiveTaskChanged() {
        IncentiveTaskCenter.INSTANCE.notifyTaskChanged(getSquareId());
        if (videoFragmentTask instanceof VideoFragmentTaskWrapper) {
            ((VideoFragmentTaskWrapper) videoFragmentTask).onAuth();
        }
        if (targetView != null) {
            targetView.onIncentiveTaskChanged();
        }
    }


// ---- onDataLoaded: after the first-load network/data stage records

        if (isFeedCacheOrOffline) {
            if (videoStreamActLogger != null) {
                videoStreamActLogger.reportCacheLoad();
            }
        }
// ---- loadDataWithAuth: isAuth branch, first line
            ImmerseVideoHelper.INSTANCE.refresh();
// ---- updateWebViewParams2: after isRootFragment (now the program's VideoWebViewUtil.notifySwitchSquareByVideoStreaming)
        FragmentActivity activity = getActivity();
        String homeTabId = activity instanceof GlVideoStreamActivityV2 ? ((GlVideoStreamActivityV2) activity).getBottomTabId() : null;
        // The flag is set when the update reports failure, marking the web view parameters as
        // still owed.
        pendingUpdateWebViewParams = !VideoWebViewUtil.INSTANCE.updateWebViewParams(findHostWebView(), getEffectiveTaskSquareId(), isInfiniteScrollDisabled(), isRootFragment, isPublicSceneActive(), getUpTabId(), homeTabId, true, getH5EntryExt());
// ---- setComicStrengthenEntryNewStyle: after the field is set
        if (targetView instanceof MediaPagerFragment) {
            ((MediaPagerFragment) targetView).refreshComicStrengthenEntry();
        }
// ---- updateFloatVideoManager: last lines
        if (targetView instanceof MediaPagerFragment) {
            ((MediaPagerFragment) targetView).pauseVideoPlayback();
        }
// ---- onMoreIconClick: after the fast-click check
        if (targetView instanceof MediaPagerFragment) {
            ((MediaPagerFragment) targetView).onMoreIconClicked();
        }
// ---- whenSelected: after AbsMediaPagerFragment previousTarget = targetView;
        if (previousTarget instanceof MediaPagerFragment) {
            ((MediaPagerFragment) previousTarget).onLeavePage();
        }
// ---- whenSelected: after updateMiniWindowVisibility(position);
        if (targetView instanceof MediaPagerFragment) {
            ((MediaPagerFragment) targetView).onEnterPage();
        }
// ---- whenSelected: first entry, before the showComment request (was also: showComment() where the program has showCommentWhenReady())
            if (showShareMenu) {
                if (targetView instanceof MediaPagerFragment) {
                    showShareMenu = false;
                    ((MediaPagerFragment) targetView).showShareMenu();
                }
            }
// ---- whenSelected: first entry, after the showComment request
            // 首次进场 handle播放
            if (targetView instanceof MediaPagerFragment) {
                ((MediaPagerFragment) targetView).handleFirstPlay();
            }
// ---- whenSelected: after onPageSelected3(position);
        // 继播/从头播放
        if (targetView instanceof MediaPagerFragment) {
            MediaPagerFragment mediaPagerFragment = (MediaPagerFragment) targetView;
            long lastPlayTime = mediaPagerFragment.getLastPlayTime();
            // A saved position seeks only when positive. onStartPlayTime is still called with 0
            // for a start from the beginning.
            if (lastPlayTime > 0) mediaPagerFragment.seekTo(lastPlayTime);
            mediaPagerFragment.onStartPlayTime(lastPlayTime);
        }
// ---- whenSelected: after oldMediaFrag.setPlaybackSpeed(resetSpeed);
                oldMediaFrag.setLeftByAutoScroll(isAutoScrollNext);
// ---- setVideoVisible: after setWebViewTaskDialogShowing(video, true);
        VideoWebViewUtil.INSTANCE.setTaskDialogShowing(video);
// ---- initVideoStreamingSafeArea: after rebindSafeAreaLayoutListener();
                VideoWebViewUtil.INSTANCE.refreshSafeArea(findHostWebView());
// ---- updatePendantPageVisibility: last lines of the synchronized block
            // The value is recorded only when delivery succeeded, so a failed report is sent again
            // on the next call.
            if (VideoWebViewUtil.INSTANCE.setPageVisible(webView, visible)) {
                LAST_REPORTED_PAGE_VISIBLE.put(webView, visible);
            }
// ---- applyVideoWebViewBounds: javadoc (was)
     * Sends the safe area to the H5 page; skipped when a verification round for another
     * generation or feed is running or the page is not ready.
// ---- applyVideoWebViewBounds: before the final return false;
        if (isFragmentVisible() && isWebViewVisible() && isWebViewMatched()
                && webView != null && webView.isPageReady()) {
            VideoWebViewUtil.INSTANCE.setBounds(webView, insets.getTop(), insets.getRight(),
                    insets.getBottom(), insets.getLeft(), action, feedId);
            return true;
        }
// ---- tryDismissWebViewDialog: first lines after findHostWebView
        // An open welfare page or seven-split view takes precedence over the task dialog.
        if (isWebViewWelfarePageShowing || incentiveSevenSplitShowing) {
            return VideoWebViewUtil.INSTANCE.closeWelfarePage(findHostWebView);
        }
// ---- onVideoStreamResumed: first lines
        GlWebViewBase findHostWebView = findHostWebView();
        VideoWebViewUtil.INSTANCE.onHostResume(findHostWebView);
// ---- onActivityResult (fullscreen return): after updateOrientationView(true);
            GlWebViewBase webView = findHostWebView();
            boolean isFullscreen = isLandscapeFullscreen();
            Logger.info(TAG,
                    "notifyContainerSizeChanged after fullscreen return: webViewReady=" + (webView != null && webView.isReady()) + ", isLandscape=" + isFullscreen);
            VideoWebViewUtil.INSTANCE.notifyContainerSizeChanged(webView, false, isFullscreen);
// ---- onWebViewReady: after updateWatchTimeTask();
        GlWebViewBase findHostWebView = findHostWebView();
        VideoWebViewUtil videoWebViewUtil = VideoWebViewUtil.INSTANCE;
        videoWebViewUtil.notifyWebViewReady(findHostWebView);
// ---- onWebViewReady: last lines
        // The container size is reported last, after safe-area bounds and any pending H5 play have
        // been handled for the ready web view.
        boolean isLandscape = isLandscapeScreen();
        Logger.info(TAG, "notifyContainerSizeChanged on frontend pendant WebView ready: isLandscape=" + isLandscape);
        videoWebViewUtil.notifyContainerSizeChanged(findHostWebView, false, isLandscape);
// ---- whenSelected swipe-up task: condition (was: feedItem instanceof FeedEntity && !canHandleFragment(feedItem, mediaPagerFragment))
                        if (feedItem instanceof FeedEntity && !canHandleFragment(feedItem, mediaPagerFragment)) {
// ---- requestTaskConfig(boolean): body (now the program's VideoFragmentTask.loadTask, which loads the task square's tasks)
        ComponentRegistry.serviceUserSdk.getTaskRepo().requestTaskConfig(getEffectiveTaskSquareId(), force);
// ---- onViewCreated: last lines (now the program's VideoFragmentTask.loadTask)
        ComponentRegistry.serviceUserSdk.getTaskRepo().requestTaskConfig(squareId, false);
        ComponentRegistry.serviceUserSdk.getTaskRepo().requestTaskStatus(squareId);
// ---- getEffectiveTaskSquareId: last line (the feed service has no config with a task square id)
        return TextUtils.isEmpty(taskSquareId) ? ComponentRegistry.serviceFeedSdk.getConfig().getTaskSquareId() : taskSquareId;
// ---- clearPendingPageVisibilitySync: last line
        syncPageVisibility(webView, false);
// ---- moveNext: landscape branch, after the canLeaveItemTo check
                        if (targetView != null) {
                            targetView.prepareForScrollNext();
                        }
// ---- moveNext: portrait branch, first lines
                    if (targetView != null) {
                        targetView.prepareForScrollNext();
                    }
// ---- setWebViewTaskDialogShowing: last lines
        if (showing && getActivity() instanceof GlVideoStreamActivityV2) {
            ((GlVideoStreamActivityV2) getActivity()).onTaskDialogShown();
        }
// ---- whenSelected: before if (adapter == null) return; (after clearIncentiveSevenSplitPause)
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
// ---- whenSelected: after onPageSelected3(position);
        targetView.onSelected();
// ---- whenSelected: first line of the previousItem != -1 branch
            targetView.onSelectedByScroll();
// ---- whenSelected: before the load-more check
        applyIncentiveSevenSplit(previousTarget);
// ---- findHostWebView: after the GlVideoStreamActivityV2 branch (FullScreenVideoStreamActivity holds no web view)
        if (getActivity() instanceof FullScreenVideoStreamActivity) {
            return ((FullScreenVideoStreamActivity) getActivity()).getHostWebView();
        }
// ---- findWebView: after the GlVideoStreamActivityV2 branch (FullScreenVideoStreamActivity holds no web view)
        } else if (getActivity() instanceof FullScreenVideoStreamActivity) {
            return ((FullScreenVideoStreamActivity) getActivity()).getWebView();
// ---- members: onVideoMuteProcessAudible (VideoMuteController has no handleProcessAudible; nothing posts the event)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoMuteProcessAudible(VideoMuteProcessAudibleEvent event) {
        if (this instanceof VideoMuteController) {
            ((VideoMuteController) this).handleProcessAudible();
        }
    }
