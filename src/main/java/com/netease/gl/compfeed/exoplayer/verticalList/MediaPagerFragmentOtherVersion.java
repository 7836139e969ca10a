// Another version's lines of MediaPagerFragment (text unchanged): calls on info-layout, side-bar, AbsVideoStreamFragment,
// VideoContainerLayout, view-model and helper members that no version of those classes in this tree has, and whole methods
// that override nothing here and that nothing calls. Kept apart, out of the build.
package com.netease.gl.compfeed.exoplayer.verticalList;

class MediaPagerFragmentOtherVersion {
    // From mediaSeekBarChangeListener.onStopTrackingTouch:
    void onStopTrackingTouch() {
            VideoLogHelper.logSeekPreview(PageLogUtil.getPageInfo(MediaPagerFragment.this), mData, mMediaPageInfoLayoutProxy.getSeekPreviewShownInDrag());
    }

    // From onPlayReset:
    void onPlayReset() {
                        mMediaPageInfoLayoutProxy.handleColumnNavigation();
    }

    // From onPlayStarted:
    void onPlayStarted() {
            mMediaPageInfoLayoutProxy.pauseVideoInfo();
    }

    // From onCoverHidden:
    void onCoverHidden() {
            mMediaPageInfoLayoutProxy.stopSeekPreview();
    }

    // From onPressStateChanged:
    void onPressStateChanged() {
                mMediaPageInfoLayoutProxy.showLongPressSpeed(isPressing, mBinding.videoContainerLayout.getVideoInfo().playbackSpeed);
    }

    // From onSeekStart (the condition; its body stands):
    void onSeekStart() {
            if (mMediaPageInfoLayoutProxy.getLandscapeBarState() != MediaPageInfoLayout.LandscapeBarState.ALL_HIDDEN) {
                mMediaPageInfoLayoutProxy.setLandscapeInfoVisible(false, true, false);
            }
    }

    // From onPositionReported:
    void onPositionReported() {
            mMediaPageInfoLayoutProxy.updatePlaybackTime(duration, newPosition);
    }

    // From onVideoStatusChanged:
    void onVideoStatusChanged() {
            // Status 3 is treated as playing here and in onStatusNotified.
            mMediaPageInfoLayoutProxy.updatePlayPauseIcon(status == 3);
    }

    // From isFullscreen (twice, after mOverridePlayParam = "5"):
    void isFullscreen() {
                    mMediaPageInfoLayoutProxy.rebindColumnInfo();
    }

    // From onPlayError:
    void onPlayError() {
            mMediaPageInfoLayoutProxy.onDetachInfoLayout();
    }

    // From onPlayPaused:
    void onPlayPaused() {
            mMediaPageInfoLayoutProxy.stopSeekPreview();
    }

    // From updateLayoutForHalfPopup:
    void updateLayoutForHalfPopup() {
            if (!mVideoStreamViewModel.isClearScreenLocked()) {
                if (mLongTapPanelShowing) {
                    mMediaPageInfoLayoutProxy.setLongPressClearScreenMode(true);
                } else {
                    mMediaPageInfoLayoutProxy.setClearScreen(true, true);
                }
            }
    }

    // From recoverDefinitionSwitchFailure:
    void recoverDefinitionSwitchFailure() {
        // The landscape definition label is refreshed even when no fallback exists, so it matches
        // the reset state.
        if (mMediaPageInfoLayoutProxy != null) {
            mMediaPageInfoLayoutProxy.refreshLandscapeDefinition();
        }
    }

    // From refreshPlaybackUi:
    void refreshPlaybackUi() {
        mMediaPageInfoLayoutProxy.stopSeekPreview();
    }

    // From applyClearScreenState:
    void applyClearScreenState() {
                applyClearScreenUi(mClearScreenUiApplied, animate);
    }

    // From applyClearScreenState:
    void applyClearScreenState2() {
        if (mMediaPageInfoLayoutProxy != null) {
            mMediaPageInfoLayoutProxy.setClearScreen(clearScreen, animate);
        }
        if (applyUi) {
            applyClearScreenUi(mClearScreenUiApplied, animate);
        }
    }

    // From applyClearScreenState:
    void applyClearScreenState3() {
        if (getActivity() instanceof GlVideoStreamActivityV2) {
            if (mMediaPageInfoLayoutProxy != null) {
                mMediaPageInfoLayoutProxy.setClearScreenToggleState(clearScreen);
            }
        } else {
            View button = mMediaPageInfoLayoutProxy == null ? null : mMediaPageInfoLayoutProxy.getFirstLevelClearScreenButton();
            if (button != null) {
                // When the UI-applied mode is on, any running fade is cancelled first, so it
                // cannot bring the button back after it is hidden.
                if (mClearScreenUiApplied) {
                    button.animate().cancel();
                    button.setAlpha(0f);
                    button.setVisibility(View.GONE);
                } else {
                    float alpha = clearScreen ? 1f : 0f;
                    if (clearScreen) {
                        button.setVisibility(View.VISIBLE);
                        if (animate) {
                            button.animate().alpha(alpha).setDuration(duration).start();
                        } else {
                            button.setAlpha(alpha);
                        }
                    } else if (animate) {
                        // 淡出结束后再隐藏
                        button.animate().alpha(alpha).setDuration(duration).withEndAction(() -> hideView(button)).start();
                    } else {
                        button.setAlpha(alpha);
                        button.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    // From onCollectStateUpdated:
    void onCollectStateUpdated() {
        mMediaPageInfoLayoutProxy.onPageHidden();
    }

    // From onCollectStateUpdated:
    void onCollectStateUpdated2() {
            mMediaPageInfoLayoutProxy.refreshPortraitLayout();
    }

    // From onCollectGroupChanged:
    void onCollectGroupChanged() {
        if (mBinding != null && mMediaPageInfoLayoutProxy != null) {
            mMediaPageInfoLayoutProxy.refreshPortraitLayout();
        }
    }

    // From setGestureAndControlsLocked:
    void setGestureAndControlsLocked() {
        mMediaPageInfoLayoutProxy.setLockState(isLocked, triggeredByUser);
    }

    // From updateRatingGuide:
    void updateRatingGuide() {
        // The scene is updated before the visibility checks, so it stays current even while the
        // page is hidden.
        mMediaPageInfoLayoutProxy.updateScene(source);
    }

    // From updateRatingGuide:
    void updateRatingGuide2() {
        mMediaPageInfoLayoutProxy.reportPlaybackProgress(
                currentPlayTime,
                totalDuration,
                getRatingGuideWatchedMs(),
                source,
                completed);
    }

    // From onSwitchSuccess (and twice in onSwitchFailed):
    void onSwitchSuccess() {
                mMediaPageInfoLayoutProxy.refreshDefinition();
    }

    // From initViews:
    void initViews() {
        mMediaPageInfoLayoutProxy.setBlurRoot(mBinding.videoContainerLayout);
    }

    // From initViews:
    void initViews2() {
        mMediaPageInfoLayoutProxy.resetStats();
    }

    // From initViews:
    void initViews3() {
        if (mMediaPageInfoLayoutProxy != null) {
            mMediaPageInfoLayoutProxy.getFirstLevelClearScreenButton()
                    .setOnClickListener(this::onClearScreenButtonClick);
        }
        if (mMediaPageInfoLayoutProxy != null) {
            mMediaPageInfoLayoutProxy.setClearScreenToggleClickListener(this::onClearPlayIconClick);
        }
    }

    // From refreshPageInfoLayout:
    void refreshPageInfoLayout() {
            // The order is stop, start, then clear, which restarts the preview with no leftover
            // frames.
            mMediaPageInfoLayoutProxy.stopSeekPreview();
            mMediaPageInfoLayoutProxy.startSeekPreview();
            mMediaPageInfoLayoutProxy.clearSeekPreview();
    }

    // From applyVideoThumbnail:
    void applyVideoThumbnail() {
        mMediaPageInfoLayoutProxy.refreshLandscapeDefinition();
        mMediaPageInfoLayoutProxy.setSpriteInfo(ccVideoInfo == null ? null : ccVideoInfo.vodThumbnailInfo);
    }

    // From handleVideoVisibility:
    void handleVideoVisibility() {
            if (mMediaPageInfoLayoutProxy != null) {
                mMediaPageInfoLayoutProxy.onPauseInfoLayout();
            }
    }

    // From injectRatingGuideConfig:
    void injectRatingGuideConfig() {
            mMediaPageInfoLayoutProxy.setFeedContentJson(jsonOrNull);
    }

    // From refreshMediaPage:
    void refreshMediaPage() {
        if (mMedia != null) {
            mMediaPageInfoLayoutProxy.updateSeekPreviewSize(mMedia.width, mMedia.height);
        }
    }

    // From setPageInfoVisible:
    void setPageInfoVisible() {
        mMediaPageInfoLayoutProxy.notifyAutoScrollNext(visible);
    }

    // From onLayoutSettled:
    void onLayoutSettled() {
        if (mMediaPageInfoLayoutProxy != null) {
            mMediaPageInfoLayoutProxy.resetFeedContentState();
        }
    }

    // From onPaneFitted:
    void onPaneFitted() {
        mMediaPageInfoLayoutProxy.resetDiscoverProgress();
    }

    // From onPaneUnfitted:
    void onPaneUnfitted() {
            if (!mVideoStreamViewModel.isInfoLayoutHidden()) {
                mMediaPageInfoLayoutProxy.setEnabledAnimated(false, true);
            }
    }

    // From onPaneProgress:
    void onPaneProgress() {
        mMediaPageInfoLayoutProxy.updateDiscoverAlpha(p);
    }

    // From onRecycle:
    void onRecycle() {
        mMediaPageInfoLayoutProxy.finishSeekDrag();
    }

    // From isStreamSecondaryActive (the whole method; nothing calls it):
    public boolean isStreamSecondaryActive() {
        // A secondary panel counts as active only when not inside a non-full-screen activity.
        if (!isNotFullScreenActivity()) {
            VideoStreamViewModel viewModel = mVideoStreamViewModel;
            if (viewModel != null && viewModel.isSecondaryActive()) {
                return true;
            }
        }
        return false;
    }

    // From refreshInfoLayout:
    void refreshInfoLayout() {
        if (mMediaPageInfoLayoutProxy != null) {
            mMediaPageInfoLayoutProxy.refresh();
        }
    }

    // From fragmentVisibleChange:
    void fragmentVisibleChange() {
      if (isVisibleToUser) {
        mMediaPageInfoLayoutProxy.refreshInfoLayout();
      }
    }

    // From onFeedEntityChanged (the condition before the column-type part was dropped; the detail panel part stands as isFeedContentShowing()):
    void onFeedEntityChanged() {
    if (!mMediaPageInfoLayoutProxy.isInfoLayoutVisible() && !mMediaPageInfoLayoutProxy.isDefaultColumnType()) {
    }

    // From onEvent(SubtitleEvent):
    void onEvent() {
    if (mBinding != null) {
        mMediaPageInfoLayoutProxy.resetFeedContent();
    }
    }

    // From onWindowFocusChanged:
    void onWindowFocusChanged() {
                // 全屏倍速弹窗展示时不暂停
                !mMediaPageInfoLayoutProxy.mIsLandscapePlaybackSpeedDialogShows &&
                // 全屏清晰度弹窗展示时不暂停
                !mMediaPageInfoLayoutProxy.mIsLandscapeDefinitionDialogShows &&
                // 全屏选集面板展示时不暂停
                !mMediaPageInfoLayoutProxy.mIsLandscapeEpisodeDialogShows &&
    }

    // From clearToast:
    void clearToast() {
        mMediaPageInfoLayoutProxy.updateEpisodeTitle();
        mMediaPageInfoLayoutProxy.refreshLandscapeInfo();
    }

    // From onEvent(PlaybackResetEvent):
    void onEvent2() {
        mMediaPageInfoLayoutProxy.refreshLandscapeDefinition();
    }

    // From MediaPagerFragment (the whole method; no base declares it, and VideoPlayState and
    // VideoContainerLayout.setVideoPlayState exist in no version of this tree):
    @Override
    public void onBoundsChanged(@NonNull VideoPlayState playState, boolean isVisible) {
        if (mBinding == null) {
            return;
        }
        mBinding.videoContainerLayout.setVideoPlayState(playState, isVisible);

        if (isVisible) {
            updateLayoutForHalfPopup();
        }
    }

    // From MediaPagerFragment (the whole method; VideoStreamRoot has no playback position in any version here):
    private long getPlayerPosition() {
        VideoStreamRoot player = getVideoStreamRoot();
        // Returns 0 when there is no player.
        return player != null ? player.getPlaybackPosition() : 0L;
    }

    // From reportPlaybackStart (the info layout's stats, and the watch time read through getPlayerPosition):
    void reportPlaybackStart() {
        resetStats();
        long watchTime = getPlayerPosition();
        if (pageViewInfo.param instanceof EntranceParam) {
            ((EntranceParam) pageViewInfo.param).setWatchDuration(watchTime);
        }
    }

    // The lines below call AbsVideoStreamFragment members that no version of that class in this tree has
    // (onRetryRequested, getTaskController, notifyFragmentListenerReady, onHalfPopupShown, onMediaPageSelected,
    // onMediaPagerShown, appendExtraParams).
    // From onPlayReset:
    void onPlayReset2() {
                            ((AbsVideoStreamFragment) getParentFragment()).onRetryRequested();
    }

    // From onCoverHidden and the play-stopped callback (twice, after the parent cast):
    void onCoverHidden2() {
                if (parentFragment.getTaskController() != null) {
                    parentFragment.getTaskController().stopTask(getFeedId());
                }
    }

    // From the play-finished callback (the same block with the progress update):
    void the() {
                if (parentFragment.getTaskController() != null) {
                    parentFragment.getTaskController().updateProgress(getFeedId(), getPlayDuration());
                    parentFragment.getTaskController().stopTask(getFeedId());
                }
    }

    // From onCoverHidden:
    void onCoverHidden3() {
                if (isFragmentVisible()) {
                    if (parentFragment.getCurrentMediaPager() == MediaPagerFragment.this) {
                        parentFragment.notifyFragmentListenerReady();
                    }
                }
    }

    // From updateLayoutForHalfPopup:
    void updateLayoutForHalfPopup2() {
            Fragment parent = getParentFragment();
            if (parent instanceof AbsVideoStreamFragment) {
                ((AbsVideoStreamFragment) parent).onHalfPopupShown();
            }
    }

    // From notifyParentPageSelected:
    void notifyParentPageSelected() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof AbsVideoStreamFragment) {
            ((AbsVideoStreamFragment) parentFragment).onMediaPageSelected(this, selected);
        }
    }

    // From notifyParentStreamFragment:
    void notifyParentStreamFragment() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof AbsVideoStreamFragment) {
            ((AbsVideoStreamFragment) parentFragment).onMediaPagerShown(this);
        }
    }

    // From collectStreamExtras:
    void collectStreamExtras() {
        parentFragment.appendExtraParams(extras);
    }

    // The lines below call MediaPagerFragment helpers that no version of this class in the tree declares
    // (syncComicPlaybackSpeed, updatePaneState, isVideoStreamReady, showPlayCompletedState, setVisibleInStream,
    // syncPlaybackState, updatePositionState, onDurationKnown, updateSeekEndState, refreshAfterSeekEnd,
    // refreshVisibleState, onPageShow, onPageHide, handleFinishedStateChanged, handlePlayError, getDisplayState,
    // isLandscapeVisible).
    // From onPlaybackSpeedChanged:
    void onPlaybackSpeedChanged() {
        // Comic pages are synced only when notifyOthers is set, so a caller applying a speed
        // received from elsewhere can pass false and avoid re-broadcasting it.
        if (notifyOthers && isComicColumn()) {
            syncComicPlaybackSpeed(speed);
        }
    }

    // From onPaneStateChanged:
    void onPaneStateChanged() {
            updatePaneState(state, true);
    }

    // From onPlayCompleted (the stream-ready check):
    void onPlayCompleted() {
            if (!isVideoStreamReady()) {
                showPlayCompletedState();
            }
    }

    // From refreshMediaPage:
    void refreshMediaPage2() {
        // The gesture lock follows whether the video stream is ready.
        mBinding.videoContainerLayout.setGestureLocked(isVideoStreamReady());
    }

    // From onPressStateChanged (pressing):
    void onPressStateChanged2() {
                    setVisibleInStream(false);
    }

    // From onPressStateChanged (released):
    void onPressStateChanged3() {
                    if (mVideoStreamViewModel == null || !mVideoStreamViewModel.isAnyClearScreen()) {
                        setVisibleInStream(true);
                    }
    }

    // From onPositionReported and onRenderedFirstFrame:
    void onPositionReported2() {
            syncPlaybackState();
    }

    // From onPositionReported (position and duration state):
    void onPositionReported3() {
            updatePositionState(newPosition, duration);
    }

    // From onPositionReported (duration):
    void onPositionReported4() {
            onDurationKnown(duration);
    }

    // From onSeekEnd:
    void onSeekEnd() {
            updateSeekEndState();
            refreshAfterSeekEnd();
    }

    // From fragmentVisibleChange:
    void fragmentVisibleChange2() {
    if (isVisibleToUser) {
      refreshVisibleState();
    }
    }

    // From fragmentVisibleChange (shown):
    void fragmentVisibleChange3() {
      onPageShow();
    }

    // From fragmentVisibleChange (hidden):
    void fragmentVisibleChange4() {
      onPageHide();
    }

    // From onFinishedStateChanged:
    void onFinishedStateChanged() {
            handleFinishedStateChanged(isFinished);
    }

    // From onPlayError:
    void onPlayError2() {
            handlePlayError();
    }

    // From onWindowFocusChanged:
    void onWindowFocusChanged2() {
            if (mMediaPageInfoLayoutProxy.mIsLandscapeShareDialogShows && !isLandscapeVisible()) {
                mMediaPageInfoLayoutProxy.setLandscapeVisible(true);
            }
    }

    // From startPlayback (IncentiveTaskCenter has no onVideoPlay in any version here):
    void startPlayback() {
            if (parentFragment.isFrontendPendantClosed()) {
                IncentiveTaskCenter.INSTANCE.onVideoPlay();
            }
    }

    // The lines below call side-bar members that no version of AbsSideBarView/SideBarForLandscape here has.
    // From onEvent (comment action 2):
    void onEvent3() {
                mMediaPageInfoLayoutProxy.getBottomActions().openCommentPanel("10");
    }

    // From triggerBottomAction:
    void triggerBottomAction() {
    mMediaPageInfoLayoutProxy.getBottomActions().performAction("10");
    }

    // From showDoubleTapLikeAnim:
    void showDoubleTapLikeAnim() {
            mMediaPageInfoLayoutProxy.getBottomActions().refreshLikeState();
            mMediaPageInfoLayoutProxy.getLandscapeBottomActions().refreshCollectState();
    }

    // From resetBottomActions:
    void resetBottomActions() {
        mMediaPageInfoLayoutProxy.getBottomActions().reset();
    }

    // From dismissBottomActionsIfVisible:
    void dismissBottomActionsIfVisible() {
        mMediaPageInfoLayoutProxy.getBottomActions().hidePanel();
    }

    // The lines below call VideoContainerLayout, VideoWidgetViewModel and WatchTimeTaskManager members that no version here has.
    // From isSwipeEnabled (the whole override; the base answers false):
    @Override
    public boolean isSwipeEnabled() {
        if (mBinding == null) {
            return false;
        }
        return mBinding.videoContainerLayout.isSwipeGestureEnabled();
    }

    // From isFullScreenEligible:
    void isFullScreenEligible() {
                && mBinding.videoContainerLayout.isFullScreenSupported()
    }

    // From onSideSlide:
    void onSideSlide() {
        mBinding.videoContainerLayout.applyPlayViewScale(windowPanel, slideOffset, whichPage);
    }

    // From onSideSlideFinished:
    void onSideSlideFinished() {
        mBinding.videoContainerLayout.onSlideProgress(view, transisionProgress, swipeDirection, 1.0f);
    }

    // From onEvent(PlaybackResetEvent):
    void onEvent4() {
        mBinding.videoContainerLayout.resetPlayback();
    }

    // From onEvent(SubtitleEvent) (the whole handler; VideoWidgetViewModel has no updateWidget):
    void onEvent5() {
  @Subscribe
  public void onEvent(SubtitleEvent event) {
    // Events with an empty key or value are ignored.
    if (TextUtils.isEmpty(event.getKey()) || TextUtils.isEmpty(event.getValue())) {
        return;
    }

    if (mVideoWidgetViewModel != null) {
        mVideoWidgetViewModel.updateWidget(event.getKey(), event.getValue());
    }



  }
    }

    // From updateWatchTimeBounds:
    void updateWatchTimeBounds() {
        WatchTimeTaskManager manager = ((AbsVideoStreamFragment) parentFragment).getWatchTimeTaskManager();
        if (manager != null) manager.updateQuickDanmakuBounds(quickDanmakuHost.getScreenBounds());
    }

    // From startPlayback (WatchTimeTaskManager has no page name or feed id setters; AbsVideoStreamFragment starts its timing):
    void startPlayback2() {
            if (parentFragment.getWatchTimeTaskManager() != null) {
                parentFragment.getWatchTimeTaskManager().setPageName(PageLogUtil.getPageName(this));
                parentFragment.getWatchTimeTaskManager().setFeedId(getFeedId());
            }
    }

    // From MediaPagerFragment (the whole method; nothing calls it, and no VideoContainerLayout here has hideController):
    public void hideVideoController() {
        VideoContainerLayout layout = getVideoContainerLayout();
        if (layout != null) {
            layout.hideController();
        }
    }

    // From onPageVisible (CardLogger has no logFeedType in any version here):
    void onPageVisible() {
        if (mData != null) CardLogger.logFeedType(mData.getType());
    }

    // Whole methods marked @Override that no base class or interface of any version here declares, and that nothing
    // calls:
    @Override
    public boolean onSelect() {
        return true;
    }

    @Override
    public void onHalfPopupStateChanged(boolean shown) {
        if (mVideoStreamViewModel == null) {
            return;
        }
        // The popup state is stored first so that applyClearScreenUi reads it when re-applying the
        // current flags.
        mVideoStreamViewModel.setHalfPopupShown(shown);
        applyClearScreenUi(mVideoStreamViewModel.isGlobalClearScreen(), mVideoStreamViewModel.isLocalClearScreen(), true, true);
    }

    @Override
    public void onScreenModeChanged(int mode, int previousMode) {
        super.onScreenModeChanged(mode, previousMode);
        // Outside GlVideoStreamActivityV2, any screen mode change turns both clear-screen flags
        // off.
        if (mVideoStreamViewModel != null && !(getActivity() instanceof GlVideoStreamActivityV2)) {
            syncClearScreen(false, false);
        }
        if (mBinding != null) {
            // In landscape comic columns the info layer is shown unless the display state is 3;
            // every other case shows the landscape info.
            if (!isPortraitCompat() && isComicColumn()) {
                if (getDisplayState() != 3) {
                    mMediaPageInfoLayoutProxy.setInfoLayoutShown(true, true);
                }
            } else {
                mMediaPageInfoLayoutProxy.setLandscapeInfoVisible(true, false, true);
            }
        }
    }

    @Override
    public void onVisibleScreenChanged() {
        if (mMediaPageInfoLayoutProxy != null) {
            mMediaPageInfoLayoutProxy.onResumeInfoLayout();
        }
    }

    // From setInfoLayoutProgress (its callers pass the playback speed; no info layout here shows one):
    void setInfoLayoutProgress() {
        if (mBinding != null && mMediaPageInfoLayoutProxy != null) {
            mMediaPageInfoLayoutProxy.showPlaybackSpeed(alpha);
        }
    }

    // From reportPlaybackStop (MediaCustomLayout has no reset in any version here):
    void reportPlaybackStop() {
        if (mBinding != null)
            mBinding.mediaCustomLayout.reset();
    }

    // From isPreLoadEnabled (the account warm-up; no account facade here has warmUp):
    void isPreLoadEnabled() {
    ComponentRegistry.serviceAccountSdk.getAccountService().warmUp();
    }

    // From queryResumeProgress (an SDK switch that no config facade here has; the resume query runs):
    void queryResumeProgress() {
        if (!ComponentRegistry.serviceConfigSdk.getSdkConfig().isEnabled()) {
            return 0;
        }
    }

    // From MediaPagerFragment (the whole method; nothing calls it, and neither GlVideoStreamActivityV2.getUpTabText nor
    // HomeTabHelper.getCurrentTabText exists in any version here):
    private String resolveCurrentTabText() {
        FragmentActivity activity = getActivity();
        // A non-empty tab text from the stream activity takes precedence. An empty or missing one
        // falls back to the home tab.
        if (activity instanceof GlVideoStreamActivityV2) {
            String tabText = ((GlVideoStreamActivityV2) activity).getUpTabText();
            if (!TextUtils.isEmpty(tabText)) {
                return tabText;
            }
        }
        return HomeTabHelper.INSTANCE.getCurrentTabText();
    }

    // From handleAudioStateChanged (FloatVideoManager has no syncAudioState in any version here):
    void handleAudioStateChanged() {
        FloatVideoManager.INSTANCE.syncAudioState(this);
    }

    // From initViews: the landscape layer's speed and definition panels (this layout's initView takes only the
    // seek listener; the call stands as initView(mediaSeekBarChangeListener)), with the four callbacks it handed over
    // (their applyLandscapePlaybackSpeed/applyLandscapeDefinition exist in no version of this tree):
    private final ValueCallback2 playbackSpeedCallbackForLandscape = speed -> applyLandscapePlaybackSpeed(this, (Float) speed);

    private final ActionCallback getPlaybackSpeedForLandscape = () -> getPlaybackSpeed();
    private final ActionCallback getVideoDefinitionPanelForLandscape = () -> getPagerDisplayState();

    private final ValueCallback2 videoDefinitionCallbackForLandscape = definition -> applyLandscapeDefinition(this, (DefinitionItem) definition);

        mMediaPageInfoLayoutProxy.initLandscape(mediaSeekBarChangeListener, getPlaybackSpeedForLandscape, playbackSpeedCallbackForLandscape, getVideoDefinitionPanelForLandscape, videoDefinitionCallbackForLandscape);

    // From initViews: the landscape lock's observer, whose applyControlsVisibility exists in no version of this tree
    // (the lock itself is applied by setGestureAndControlsLocked):
    void observeLandscapeLocked() {
        if (mVideoStreamViewModel != null) {
            mVideoStreamViewModel.getLandscapeLocked().observe(getViewLifecycleOwner(),
                    this::applyControlsVisibility);
        }
    }

    // From mediaSeekBarChangeListener.onStartTrackingTouch, after requestDisallowInterceptTouchEvent(true); no version of
    // SpotLightVideoStreamFragment has setSeekDragging:
    void onStartTrackingTouch() {
                if (getParentFragment() instanceof SpotLightVideoStreamFragment) {
                    ((SpotLightVideoStreamFragment) getParentFragment()).setSeekDragging(true);
                }
    }

    // --- Comic auto-follow, entertainment-mix tab and enhanced-guide request lines: comic.helper ComicAutoFollowPresenter,
    // ComicEnhancedGuideRequest, DanmakuSettings, comic.fragment.tab ComicEntertainmentMixFragment and this fragment's
    // showDanmakuGuideDialog / onEnhancedGuideRequestFailed exist in no version of this tree.

    // From the imports:
import com.netease.gl.compfeed.comic.helper.ComicAutoFollowPresenter;
import com.netease.gl.compfeed.comic.fragment.tab.ComicEntertainmentMixFragment;
import com.netease.gl.compfeed.comic.helper.ComicEnhancedGuideRequest;
import com.netease.gl.compfeed.comic.helper.DanmakuSettings;

    // From the fields:
    private ComicAutoFollowPresenter mComicAutoFollowPresenter;
    private final ComicAutoFollowPresenter.ComicAutoFollowHost mComicAutoFollowHost = new ComicAutoFollowPresenter.ComicAutoFollowHost() {
        @Override
        public long getWatchedMs() {
            // Total watched time is the closed play segments plus any segment still running.
            // mLastPlayingTime is nonzero only while playing. For example, 5000 ms accumulated
            // plus a segment that started 2000 ms ago gives 7000.
            long watchedMs = mEnhancedGuideWatchedMs;
            if (mLastPlayingTime != 0) {
                watchedMs += SystemClock.elapsedRealtime() - mLastPlayingTime;
            }
            return watchedMs;
        }

        @Override
        public ComicAutoFollowHelper getAutoFollowHelper() {
            // Uses the activity's shared helper when hosted by GlVideoStreamActivityV2. Otherwise
            // it falls back to a helper owned by this fragment, so this never returns null.
            if (getActivity() instanceof GlVideoStreamActivityV2) {
                return ((GlVideoStreamActivityV2) getActivity()).getComicAutoFollowHelper();
            }
            return mFallbackComicAutoFollowHelper;
        }

        @Override
        public void refreshBottomActions() {
            if (mMediaPageInfoLayoutProxy != null && mMediaPageInfoLayoutProxy.getBottomActions() != null) {
                mMediaPageInfoLayoutProxy.getBottomActions().bindEntryButton(mData, null, null);
            }
        }

        @Override
        public boolean isAvailable() {
            return mBinding != null && isFragmentVisible();
        }

        @Override
        public String getFeedId() {
            return mFeedId;
        }

        @Override
        public FeedColumnInfo getColumnInfo() {
            return mData != null ? mData.getColumnInfo() : null;
        }

        @Override
        public AbsSideBarView.ColumnEntryType getColumnEntryType() {
            // Without data, or for a non-serial column, the entry type is FAVORITE. A trailer
            // always maps to RESERVATION, and a serial column maps to FOLLOW.
            if (mData == null) {
                return AbsSideBarView.ColumnEntryType.FAVORITE;
            }
            if (mData.isTrailerVideo()) {
                return AbsSideBarView.ColumnEntryType.RESERVATION;
            }
            final FeedColumnInfo columnInfo = mData.getColumnInfo();
            if (columnInfo != null && columnInfo.getColumnInfo() != null) {
                return columnInfo.getColumnInfo().isSeriallyState() ? AbsSideBarView.ColumnEntryType.FOLLOW : AbsSideBarView.ColumnEntryType.FAVORITE;
            }
            return AbsSideBarView.ColumnEntryType.FAVORITE;
        }

        @Override
        public boolean isTrailer() {
            return mData != null && mData.isTrailerVideo();
        }

        @Override
        public View getRootView() {
            return mBinding != null ? mBinding.getRoot() : null;
        }

        @Override
        public boolean isHistoryRevisit() {
            if (getActivity() instanceof GlVideoStreamActivityV2) {
                return ((GlVideoStreamActivityV2) getActivity()).isHistoryRevisitEntry();
            }
            return false;
        }

        @Override
        public Context getContext() {
            return MediaPagerFragment.this.getContext();
        }

        @Override
        public boolean isSecondaryPage() {
            // Only page index 3 counts as the secondary page.
            return MediaPagerFragment.this.getPageIndex() == 3;
        }
    };

    // From onPositionReported:
            if (mComicAutoFollowPresenter != null) {
                mComicAutoFollowPresenter.updateDuration(duration);
            }

    // From isFullscreen (the else-if branch; the if before it closes here):
            } else if (parent instanceof ComicEntertainmentMixFragment) {
                // 漫剧泛娱乐流，当前视频为漫剧
                if (((ComicEntertainmentMixFragment) parent).isComicTabSelected() && isComicColumn()) {
                    mOverridePlayParam = "5";
                    return true;
                }

    // From checkEnhancedGuideThreshold:
        int thresholdPercent = DanmakuSettings.getThresholdPercent();
        // Float percentage, e.g. 30000 ms watched of 60000 ms gives 50, which passes a threshold
        // of 50 but not 51.
        if (watchedMs * 100f / duration < thresholdPercent) {
            return;
        }
        // Set before the feature switch is checked, so once the threshold is hit the guide is
        // never re-evaluated on this page, even when the switch is off.
        hasTriggeredEnhancedGuide = true;
        Logger.debug(TAG,
                "checkEnhancedGuideThreshold: threshold hit, watchedMs=" + watchedMs
                        + ", duration=" + duration + ", thresholdPercent=" + thresholdPercent);
        if (!ComicEnhancedGuideStrategy.isEnhancedGuideEnabled()) {
            return;
        }
        addToDisposeList(ComicEnhancedGuideRequest.fetch()
                .observeOn(RxSchedulers.mainThread())
                .subscribe(
                        this::showDanmakuGuideDialog,
                        MediaPagerFragment::onEnhancedGuideRequestFailed));

    // From onLayoutSettled:
        if (mComicAutoFollowPresenter != null) {
            mComicAutoFollowPresenter.reset();
        }

    // From onDestroyView:
    if (mComicAutoFollowPresenter != null) {
      mComicAutoFollowPresenter.destroy();
    }

    // From onViewCreated:
    mComicAutoFollowPresenter = new ComicAutoFollowPresenter(mComicAutoFollowHost);

    // --- Comic watch reporting, rating-guide config, comic mixed stream, recommend-reason switch: rating.guide
    // ComicWatchReporter/RatingGuideConfigProvider, socialreason.SocialRecommendReasonViewModel and
    // ComicVideoStreamFragment.isComicMixedStream exist in no version of this tree.

    // From the imports:
import com.netease.gl.compfeed.rating.guide.ComicWatchReporter;
import com.netease.gl.compfeed.rating.guide.RatingGuideConfigProvider;
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonViewModel;

    // From the fields:
    private final ComicWatchReporter mComicWatchReporter = new ComicWatchReporter();

    // From onPositionReported:
            if (isComicColumn()) {
                mComicWatchReporter.onProgress(SystemClock.elapsedRealtime());
            }

    // From isFullscreen (the whole check; without it isFullscreen answers false):
            // Reports true only for a comic video inside the comic mixed stream or the comic tab
            // of the entertainment mix. In both cases the play param override is set before the
            // column info is rebound.
            Fragment parent = getParentFragment();
            if (parent instanceof ComicVideoStreamFragment) {
                if (((ComicVideoStreamFragment) parent).isComicMixedStream() && isComicColumn()) {
                    // 漫剧综合流，当前视频为漫剧
                    mOverridePlayParam = "5";
                    return true;
                }
            }


    // From onStatusNotified (status 3):
                if (isComicColumn()) {
                    FeedColumnInfo columnInfo = mData != null ? mData.getColumnInfo() : null;
                    String feedId = getFeedId();
                    if (columnInfo != null && !TextUtils.isEmpty(columnInfo.getColumnId()) && !TextUtils.isEmpty(feedId)) {
                        mComicWatchReporter.startWatch(columnInfo.getColumnId(), feedId);
                        mComicWatchReporter.resumeWatch(now);
                    }
                }

    // From onStatusNotified (leaving playback):
                if (isComicColumn()) {
                    mComicWatchReporter.pauseWatch(now);
                }

    // From recordRatingGuidePlayback:
        mComicWatchReporter.reportWatchTime(nowMs);

    // From subscribeRatingGuideConfig:
        addToDisposeList(Observable.defer(RatingGuideConfigProvider.INSTANCE::fetchConfig)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(
                        this::injectRatingGuideConfig,
                        MediaPagerFragment::logRatingGuideInjectFailure));

    // From reportComicWatchTick:
        mComicWatchReporter.onWatchTick(watchElapsedRealtime);

    // From onLayoutSettled:
        mComicWatchReporter.reset();

    // From isPreviewPublish:
        // True only for a PREVIEW column while the recommend-reason feature is enabled. Any
        // missing link in the chain gives false.
        return column != null && "PREVIEW".equals(column.publishStatus) && SocialRecommendReasonViewModel.isEnabled();

    // From onDestroy:
    mComicWatchReporter.release();
}
