package com.netease.gl.compfeed.exoplayer.verticalList;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.netease.cc.svgaplayer.SVGADrawable;
import com.netease.cc.svgaplayer.SVGADynamicEntity;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.collect.RenreTorGroup;
import com.netease.gl.compfeed.collect.RenreTorExperiment;
import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.compfeed.databinding.FragmentMediaPagerBinding;
import com.netease.gl.compfeed.exoplayer.core.log.VideoLogHelper;
import com.netease.gl.compfeed.exoplayer.core.log.VideoStreamActLogger;
import com.netease.gl.compfeed.exoplayer.definition.VideoDefinitionSwitchReason;
import com.netease.gl.compfeed.exoplayer.verticalList.core.VideoStreamRoot;
import com.netease.gl.compfeed.exoplayer.verticalList.danmaku.VideoDanmakuController;
import com.netease.gl.compfeed.exoplayer.verticalList.dialog.VideoNotInterestDialog;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.StarterDispatcher;
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageInfoLayout;
import com.netease.gl.compfeed.exoplayer.verticalList.view.RepostParams;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView;
import com.netease.gl.compfeed.exoplayer.videostream.EntranceParam;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment;
import com.netease.gl.compfeed.rating.guide.ComicWatchReporter;
import com.netease.gl.compfeed.resume.ResumeHelper;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.LocalVideoProgressEntity;
import com.netease.gl.servicefeed.feed.model.Media;

import com.netease.gl.serviceaccount.event.AuthEvent;

import com.netease.gl.glbase.log.page.param.Param;

import videodefinition.DefinitionItem;
import videodefinition.DefinitionPanelModel;

import videoevent.ClearScreenChangedEvent;
import videoevent.HalfPopupLayoutEvent;

@SuppressLint("SetTextI18n")
public class MediaPagerFragment extends AbsMediaPagerFragment implements View.OnClickListener, View.OnTouchListener, ViewTreeObserver.OnWindowFocusChangeListener {

    public static final String TAG = "MPF-" + MediaPagerFragment.class.getSimpleName();

    FragmentMediaPagerBinding mBinding;
    FeedVideoViewModel mMediaPagerViewModel;
    MediaPageInfoLayout mMediaPageInfoLayoutProxy;
    VideoStreamViewModel mVideoStreamViewModel;

    VideoDanmakuController mDanmakuController;

    private CCVideoInfo mCcVideoInfo;
    private String mExtParam;
    private boolean mIsFromColumn = false;
    private boolean mFromCircle;
    private boolean mFromCircleDrawer;
    private String mFeedId = "";
    private String mSquareId;

    private long mSourceMediaPosition;
    private boolean widgetLimit = true;
    private boolean mute = false;

    private int mDoubleTapLikeCount;
    private FeedEntity mData;
    private Media mMedia;
    /**
     * -1 means no notification start position.
     */
    private long mNotificationStartPositionMs = -1;
    private DefinitionItem mRecentDefinitionSwitchSource;
    private VideoDefinitionSwitchReason mRecentDefinitionSwitchReason;
    private boolean mRecentDefinitionSwitchShowResultToast;
    /**
     * Compared against SystemClock.elapsedRealtime, not wall-clock time.
     */
    private long mRecentDefinitionSwitchExpireAt;
    /**
     * 0 means the playing start time has not been recorded yet.
     */
    private long mRatingGuidePlayingSinceMs = 0;
    private final ComicWatchReporter mComicWatchReporter = new ComicWatchReporter();

    boolean mLongTapPanelShowing = false;
    int mLastDialogHeight = 0;

    // 全屏按钮被临时隐藏前的原始状态快照，用于恢复
    @Nullable
    private ViewStateSnapshot discoverFullScreenButtonState;

    /**
     * Holds the combined cleared state from the last applyClearScreenState call.
     */
    private boolean mClearScreenUiApplied = false;

    /**
     * Progress 0 restores the button and drops the snapshot. Any other progress snapshots the
     * original state once, on the first frame, so later frames scale from the true original. With
     * an original alpha of 1: progress 0.25 gives alpha 0.75, and progress 1 gives INVISIBLE with
     * alpha 0.
     */
    private void fadeFullScreenButton(float progress) {
        if (progress == 0f) {
            restoreFullScreenButtonState();
            return;
        }
        View view = mBinding.tvBtnFullScreen;
        if (discoverFullScreenButtonState == null) {
            discoverFullScreenButtonState = new ViewStateSnapshot(view);
        }
        ViewStateSnapshot snapshot = discoverFullScreenButtonState;
        if (snapshot.visibility == View.VISIBLE) {
            // 过程中保持可见（降低透明度），进度到 1 时再隐藏
            view.setVisibility(progress >= 1f ? View.INVISIBLE : View.VISIBLE);
            view.setAlpha(snapshot.alpha * (1f - progress));
        } else {
            view.setVisibility(snapshot.visibility);
            view.setAlpha(snapshot.alpha);
        }
        // Throughout the fade the button takes no taps and is hidden from accessibility. Only
        // restoreFullScreenButtonState undoes this.
        view.setEnabled(false);
        view.setClickable(false);
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    private void restoreFullScreenButtonState() {
        // This does nothing without a snapshot. Clearing the snapshot afterwards makes the next
        // fade capture a fresh one.
        if (mBinding == null || discoverFullScreenButtonState == null) return;
        View view = mBinding.tvBtnFullScreen;
        ViewStateSnapshot snapshot = discoverFullScreenButtonState;
        view.setVisibility(snapshot.visibility);
        view.setAlpha(snapshot.alpha);
        view.setEnabled(snapshot.enabled);
        view.setClickable(snapshot.clickable);
        view.setImportantForAccessibility(snapshot.importantForAccessibility);
        discoverFullScreenButtonState = null;
    }

    private void refreshMediaInfo() {
        if (getContext() != null && mBinding != null) {
            mMediaPageInfoLayoutProxy.updateSeekBarForMedia(mMedia);
        }
    }

    private void hideVolumeLayout() {
        if (getContext() != null && mBinding != null) {
            mBinding.volumeLayout.setVisibility(View.GONE);
        }
    }

    private long getPlayerPosition() {
        VideoStreamRoot player = getVideoStreamRoot();
        // Returns 0 when there is no player.
        return player != null ? player.getPlaybackPosition() : 0L;
    }

    private VideoStreamActLogger getParentStreamCallback() {
        Fragment parent = getParentFragment();
        if (parent instanceof AbsVideoStreamFragment) {
            return ((AbsVideoStreamFragment) parent).getVideoStreamActLogger();
        }
        return null;
    }

    private void applyClearScreenOn() {
        if (getContext() == null) {
            return;
        }
        setPageInfoVisible(true);
    }

    private void handleBackWhenNoPopup(Boolean hasPopup) {
        // Backs out only when the host is a full-screen activity.
        if (!isNotFullScreenActivity()) {
            onBackPressed();
        }
    }

    private void setRatingGuidePlayingSince(long nowMs) {
        // 0 means playback has not been marked yet, so only the first call sets the start time.
        if (mRatingGuidePlayingSinceMs == 0) {
            mRatingGuidePlayingSinceMs = nowMs;
        }
    }

    private void recordRatingGuidePlayback() {
        // Watch time is recorded only for a comic column while the video is playing.
        if (!isComicColumn() || mBinding == null || !mBinding.videoContainerLayout.isPlaying()) {
            return;
        }
        long nowMs = SystemClock.elapsedRealtime();
        setRatingGuidePlayingSince(nowMs);
        mComicWatchReporter.reportWatchTime(nowMs);
    }

    private void applyLongTapPanelHeight(int dialogHeight) {
        if (mBinding == null) {
            return;
        }
        mBinding.videoContainerLayout.setPanelHeight(dialogHeight);
        updateLayoutForHalfPopup();
    }

    final void restoreLongTapPanelHeight() {
        // The height is reapplied only if one was stored (> 0) and the long-tap panel is still
        // showing.
        if (mBinding == null || mLastDialogHeight <= 0) {
            return;
        }
        if (!mLongTapPanelShowing) {
            return;
        }
        applyLongTapPanelHeight(mLastDialogHeight);
    }

    private void updateLayoutForHalfPopup() {
        if (mBinding == null) {
            return;
        }
        // In a non-full-screen host, the half popup suppresses identification, notifies the parent
        // stream fragment and posts a layout event. It then clears the screen unless clear-screen
        // is locked. A showing long-tap panel uses the long-press clear mode instead. In a
        // full-screen host only the landscape layer is hidden.
        if (isNotFullScreenActivity()) {
            mBinding.videoContainerLayout.setIdentificationSuppressedByHalfPopup(true);
            Fragment parent = getParentFragment();
            if (parent instanceof AbsVideoStreamFragment) {
                ((AbsVideoStreamFragment) parent).onHalfPopupShown();
            }
            EventBusHelper.post(new HalfPopupLayoutEvent(false));
            if (!mVideoStreamViewModel.isClearScreenLocked()) {
                if (mLongTapPanelShowing) {
                    mMediaPageInfoLayoutProxy.setLongPressClearScreenMode(true);
                } else {
                    mMediaPageInfoLayoutProxy.setClearScreen(true, true);
                }
            }
        } else {
            mMediaPageInfoLayoutProxy.setLandscapeVisible(false);
        }
    }

    // ---- Definition（多清晰度）----

    private DefinitionPanelModel getPagerDisplayState() {
        // Without a view model the definition panel reports HIDDEN.
        return mMediaPagerViewModel == null ? DefinitionPanelModel.HIDDEN
                : mMediaPagerViewModel.getPlayerSource(isVideoDefinitionScene());
    }

    final void onDefinitionItemSelected(DefinitionItem definitionItem) {
        if (definitionItem != null && mBinding != null
                && switchDefinition(definitionItem, VideoDefinitionSwitchReason.MANUAL, true)) {
            showPlayerToast("正在切换到", definitionItem.getLabel(), R.drawable.ic_video_definition_loading, false, false);
        }
    }

    /**
     * 播放运行时报错时，在最近一次清晰度切换的有效期内尝试回退到其他清晰度。
     * @return true 表示已发起回退切换，否则 false。
     */
    private boolean recoverDefinitionSwitchFailure() {
        if (mRecentDefinitionSwitchSource == null || mMediaPagerViewModel == null) {
            return false;
        }
        // The fallback is tried only inside the window after a switch. Once elapsedRealtime passes
        // the expiry, the stale record is dropped and the error is not handled here.
        if (SystemClock.elapsedRealtime() > mRecentDefinitionSwitchExpireAt) {
            resetRecentDefinitionSwitch();
            return false;
        }
        DefinitionItem targetDefinition = mRecentDefinitionSwitchSource;
        VideoDefinitionSwitchReason reason = mRecentDefinitionSwitchReason;
        // The recent switch is read into locals before resetRecentDefinitionSwitch clears it. A
        // failure toast is shown only for a manual switch that had already shown its "switching"
        // toast.
        boolean manualAlreadyToasted = mRecentDefinitionSwitchShowResultToast
                && reason == VideoDefinitionSwitchReason.MANUAL;
        resetRecentDefinitionSwitch();
        if (manualAlreadyToasted) {
            showVideoToast("切换失败，请稍后重试", 0, true, false);
        }
        DefinitionItem fallbackDefinition = mMediaPagerViewModel.getUrlForDefinition(targetDefinition);
        Logger.debug(
                TAG,
                "definition switch runtime error: target=" + targetDefinition.getId()
                        + ", reason=" + reason
                        + ", keep target visible, fallback="
                        + (fallbackDefinition == null ? "null" : fallbackDefinition.getId())
        );
        // The landscape definition label is refreshed even when no fallback exists, so it matches
        // the reset state.
        if (mMediaPageInfoLayoutProxy != null) {
            mMediaPageInfoLayoutProxy.refreshLandscapeDefinition();
        }
        if (fallbackDefinition == null) {
            return false;
        }
        // The fallback is tagged RUNTIME_FALLBACK and passes false where the manual path passes
        // true.
        switchDefinition(fallbackDefinition, VideoDefinitionSwitchReason.RUNTIME_FALLBACK, false);
        return true;
    }

    private void refreshPlaybackUi() {
        if (getContext() == null || mBinding == null) return;
        // Skipped while the parent fragment is full screen.
        if (isParentFragmentFullscreen()) return;
        adjustVolumeLayoutMargin();
        refreshDiscoverProgress();
        mMediaPageInfoLayoutProxy.stopSeekPreview();
    }

    private void updateFullScreenButtonVisibility() {
        if (mBinding == null || getContext() == null) return;
        boolean shouldShow = isHeightOverThreshold();
        int buttonVisibility = shouldShow ? View.VISIBLE : View.GONE;
        if (buttonVisibility == View.VISIBLE) {
            updateFullScreenButtonMargin();
        }
        // Visibility is written only on change. The page info layout is re-laid out in a posted
        // task, after the current pass has taken the new visibility.
        if (mBinding.tvBtnFullScreen.getVisibility() != buttonVisibility) {
            mBinding.tvBtnFullScreen.setVisibility(buttonVisibility);
            mBinding.getRoot().post(this::refreshPageInfoLayout);
        }
    }

    final void updateClearScreen(boolean clearScreen, boolean animate) {
        // Without a view model the requested state is applied with the UI-applied flag false and
        // no UI change. Otherwise the view model decides, and its state is read back after being
        // set.
        if (mVideoStreamViewModel == null) {
            applyClearScreenState(clearScreen, false, animate, false);
            return;
        }
        mVideoStreamViewModel.setClearScreen(clearScreen);
        boolean clearScreenUiApplied = mVideoStreamViewModel.isClearScreenUiApplied();
        applyClearScreenState(mVideoStreamViewModel.isClearScreen(), clearScreenUiApplied, animate, clearScreenUiApplied);
    }

    /**
     * The parameter mClearScreenUiApplied shadows the field. Writes to the field go through this.
     */
    private void applyClearScreenState(boolean clearScreen, boolean mClearScreenUiApplied, boolean animate, boolean applyUi) {
        if (getContext() == null || mBinding == null || getView() == null) {
            return;
        }
        // In a full-screen activity only the UI-applied part is handled. Danmaku, the info layout
        // and the event are left untouched.
        if (!isNotFullScreenActivity()) {
            if (applyUi) {
                applyClearScreenUi(mClearScreenUiApplied, animate);
                this.mClearScreenUiApplied = mClearScreenUiApplied;
            }
            return;
        }
        int duration = animate ? 300 : 0;
        // The screen counts as cleared if either flag is set. Danmaku, the event and the stored
        // field all use this combined value.
        boolean cleared = clearScreen || mClearScreenUiApplied;
        if (mDanmakuController != null) {
            mDanmakuController.onClearScreenChanged(cleared);
        }
        if (mMediaPageInfoLayoutProxy != null) {
            mMediaPageInfoLayoutProxy.setClearScreen(clearScreen, animate);
        }
        if (applyUi) {
            applyClearScreenUi(mClearScreenUiApplied, animate);
        }
        EventBusHelper.post(new ClearScreenChangedEvent(cleared, getPageId()));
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
        this.mClearScreenUiApplied = cleared;
    }

    private void onCollectStateUpdated(AuthEvent loginStateEvent) {
        if (mBinding == null || mMediaPageInfoLayoutProxy == null) {
            return;
        }
        mMediaPageInfoLayoutProxy.onPageHidden();
        // After login the experiment group is fetched asynchronously before the layout refresh.
        // After logout the layout is refreshed at once.
        if (loginStateEvent.isLoggedIn()) {
            RenreTorExperiment.getGroupAsync(group -> onCollectGroupFrom(this, group));
        } else {
            mMediaPageInfoLayoutProxy.refreshPortraitLayout();
        }
    }

    private kotlin.Unit onCollectGroupChanged(@Nullable RenreTorGroup ignored) {
        if (mBinding != null && mMediaPageInfoLayoutProxy != null) {
            mMediaPageInfoLayoutProxy.refreshPortraitLayout();
        }
        return kotlin.Unit.INSTANCE;
    }

    private static kotlin.Unit showNotInterestDialog(RepostParams view, FeedEntity feedData, Param pageInfo, Fragment that) {
        view.reset();
        // pageInfo must be an EntranceParam. Any other type fails the cast.
        VideoNotInterestDialog dialog = VideoNotInterestDialog.newInstance(feedData, (EntranceParam) pageInfo);
        dialog.show(that.getChildFragmentManager(), VideoNotInterestDialog.Companion.getTAG());
        return null;
    }

    private kotlin.Unit onDefinitionSwitchRequested(DefinitionItem item) {
        onDefinitionItemSelected(item);
        return kotlin.Unit.INSTANCE;
    }

    private Float getPlaybackSpeed() {
        // This reads mBinding without a null check, so call it only while the view exists.
        return mBinding.videoContainerLayout.getVideoInfo().playbackSpeed;
    }

    private kotlin.Unit onPlaybackSpeedSelected(Float speed) {
        mBinding.videoContainerLayout.setPlaybackSpeed(speed);
        onPlaybackSpeedChanged(speed, "2", true);
        VideoLogHelper.logSpeedChange(
                PageLogUtil.getPageInfo(this),
                mBinding.videoContainerLayout.getPlayId(),
                getCurrentItem2(),
                "2",
                speed + "x"
        );
        return kotlin.Unit.INSTANCE;
    }

    private void showDoubleTapLikeAnim(MotionEvent event) {
        logTime("handleDoubleTapLikeAnim " + (StarterDispatcher.INSTANCE.getLikeAnimEntity() != null));
        if (isActivityFinishing() || StarterDispatcher.INSTANCE.getLikeAnimEntity() == null || mBinding == null) {
            return;
        }
        // The account SDK may intercept the like, for example to ask for login. In that case no
        // animation is played.
        if (ComponentRegistry.serviceAccountSdk.getSdk().interceptLike(this, "2")) {
            return;
        }
        // At most 20 like animations run at once. The count rises when one starts and falls in
        // onFinished when its view is removed.
        if (mDoubleTapLikeCount >= 20) {
            return;
        }
        SVGAImageView svgaImageView = new SVGAImageView(getActivity());
        SVGADrawable likeDrawable = new SVGADrawable(StarterDispatcher.INSTANCE.getLikeAnimEntity(), new SVGADynamicEntity());
        svgaImageView.setImageDrawable(likeDrawable);

        // Each animation is a 175dp square, centred horizontally on the touch (87.5dp is half of
        // 175), with its top 134dp above the finger. A tap at x=500px with 1dp=2px gives
        // leftMargin 500-175=325px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(getActivity(), 175F), DisplayUtil.dpToPx(getActivity(), 175F));
        params.leftMargin = (int) event.getRawX() - DisplayUtil.dpToPx(getActivity(), 87.5F);
        params.topMargin = (int) event.getRawY() - DisplayUtil.dpToPx(getActivity(), 134F);

        svgaImageView.setCallback(new AbsSideBarView.SvgaCallbackAdapter() {
            @Override
            public void onFinished() {
                mBinding.flFragmentRoot.removeView(svgaImageView);
                mDoubleTapLikeCount--;
            }
        });

        svgaImageView.setLoops(1);
        mBinding.flFragmentRoot.addView(svgaImageView, params);

        svgaImageView.startAnimation();
        mDoubleTapLikeCount++;

        // Like and collect state refresh only when ensureLoggedIn reports a logged-in user.
        if (ensureLoggedIn()) {
            mMediaPageInfoLayoutProxy.getBottomActions().refreshLikeState();
            mMediaPageInfoLayoutProxy.getLandscapeBottomActions().refreshCollectState();
        }
    }

    public static void logEnhancedGuideErrorFrom(Throwable throwable) {
        logEnhancedGuideCheckError(throwable);
    }

    public static void injectRatingGuideFrom(MediaPagerFragment fragment, String json) {
        fragment.injectRatingGuideConfig(json);
    }

    public static kotlin.Unit onPlaybackSpeedSelectedFrom(MediaPagerFragment fragment, Float speed) {
        return fragment.onPlaybackSpeedSelected(speed);
    }

    public static kotlin.Unit onDefinitionSwitchRequestedFrom(MediaPagerFragment fragment, DefinitionItem item) {
        return fragment.onDefinitionSwitchRequested(item);
    }

    private static void logResumeFallbackError(Throwable throwable) {
        Logger.error(TAG, "resume fallback query failed: " + throwable.getMessage());
    }

    public static void logResumeFallbackErrorFrom(Throwable throwable) {
        logResumeFallbackError(throwable);
    }

    private void restoreResumeProgress(String requestUid, ResumeHelper requestResumeEntry, @Nullable LocalVideoProgressEntity progress) {
        // The progress arrives asynchronously. It is applied only if this page is still the
        // pager's current item, the user id is unchanged since the request, and the resume entry
        // still matches the current feed. Otherwise it is discarded.
        if (progress == null || mBinding == null || getCurrentItem2Pager() == null
                || getPosition() != getCurrentItem2Pager().getCurrentItem()
                || !TextUtils.equals(requestUid, RepoHelper.getUid())
                || !isCurrentResumeEntry(requestResumeEntry)) {
            return;
        }
        long offsetMs = getLocalProgress(progress);
        // Only a positive offset overrides the start position.
        if (offsetMs > 0L) {
            setInitialPlaybackPosition(offsetMs);
        }
    }

    private boolean isCurrentResumeEntry(ResumeHelper entry) {
        return entry.equals(ResumeHelper.Companion.of(mData));
    }

    private boolean matchesCurrentResumeEntry(ResumeHelper entry) {
        return entry.equals(ResumeHelper.Companion.of(mData));
    }

    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mFeedId = arguments.getString("feedId");
            // mVideoStreamViewModel must already be set, because the feed comes from its cache.
            // mData stays null if the feed is not cached.
            FeedEntity dataLocal = mVideoStreamViewModel.getCachedFeed(mFeedId);
            if (dataLocal != null) {
                mData = (FeedEntity) dataLocal.clone();
            }
            setPosition(arguments.getInt("position"));
            // When absent, the media position defaults to 0 and widget_limit defaults to true.
            mSourceMediaPosition = arguments.getLong("media_position", 0);
            String notificationId = arguments.getString("danmaku_notification_id");
            long notificationTimestampMs = arguments.getLong("danmaku_notification_timestamp_ms", -1L);
            // TextUtils.isEmpty covers null. The trim check also rejects an id made only of
            // whitespace.
            boolean hasDanmakuNotificationId = !TextUtils.isEmpty(notificationId) && !notificationId.trim().isEmpty();
            // The timestamp is kept only when it lies in 0..9007199254740991 (2^53 - 1, the
            // largest integer a double holds exactly) and a non-blank notification id came with
            // it. Anything else leaves -1, meaning no notification start position.
            boolean isTimestampMsSafe = notificationTimestampMs >= 0 && notificationTimestampMs <= 9007199254740991L;
            mNotificationStartPositionMs = hasDanmakuNotificationId && isTimestampMsSafe ? notificationTimestampMs : -1L;
            mCcVideoInfo = (CCVideoInfo) arguments.getParcelable("cc_video_info");
            mExtParam = arguments.getString("ext_param");
            mIsFromColumn = arguments.getBoolean("ext_from_column");
            mFromCircle = arguments.getBoolean("is_jump_from_game_circle");
            mFromCircleDrawer = arguments.getBoolean("ext_from_circle_drawer");
            mSquareId = arguments.getString("square_id");
            widgetLimit = arguments.getBoolean("widget_limit", true);
            mute = arguments.getBoolean("mute");
        }
        logTime("initArguments, feed content: " + (mData == null ? null : mData.getBodyText()));
        // mData can still be null here, with no arguments or no cached feed. finishIfNoData runs
        // after the log line.
        finishIfNoData();
    }

    /**
     * Captures the five properties that the fade changes, so restoreFullScreenButtonState can put
     * them back exactly.
     */
    private static final class ViewStateSnapshot {
        private final int visibility;
        private final float alpha;
        private final boolean enabled;
        private final boolean clickable;
        private final int importantForAccessibility;

        private ViewStateSnapshot(@NonNull View view) {
            visibility = view.getVisibility();
            alpha = view.getAlpha();
            enabled = view.isEnabled();
            clickable = view.isClickable();
            importantForAccessibility = view.getImportantForAccessibility();
        }
    }
}
