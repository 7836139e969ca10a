package com.netease.gl.compfeed.exoplayer.verticalList;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import tracking.ViewClickTracker;
import com.netease.gl.compfeed.comic.fragment.tab.ComicEntertainmentMixFragment;
import com.netease.gl.compfeed.comic.helper.ComicAutoFollowHelper;
import com.netease.gl.compfeed.comic.helper.ComicAutoFollowPresenter;
import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.compfeed.databinding.FragmentMediaPagerBinding;
import com.netease.gl.compfeed.exoplayer.FloatVideoManager;
import com.netease.gl.compfeed.exoplayer.core.VideoInfo;
import com.netease.gl.compfeed.exoplayer.core.PlaybackSpeedTracker;
import com.netease.gl.compfeed.exoplayer.core.log.VideoLogHelper;
import com.netease.gl.compfeed.exoplayer.core.log.VideoStreamActLogger;
import com.netease.gl.compfeed.exoplayer.definition.VideoDefinitionSwitchReason;
import com.netease.gl.compfeed.exoplayer.verticalList.danmaku.VideoDanmakuController;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoAutoContinuousPlayHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoStreamTickHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageInfoLayout;
import com.netease.gl.compfeed.exoplayer.verticalList.view.VideoContainerLayout;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView;
import com.netease.gl.compfeed.feed.list.sub.column.comic.ComicVideoStreamFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.SpotLightVideoStreamFragment;
import com.netease.gl.compfeed.immerseVideo.helper.ImmerseVideoHelper;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskHelper;
import com.netease.gl.compfeed.immerseVideo.webview.PauseReason;
import com.netease.gl.compfeed.immerseVideo.webview.PlayStatus;
import com.netease.gl.compfeed.rating.guide.ComicWatchReporter;
import com.netease.gl.compfeed.resume.ResumeManager;
import com.netease.gl.compfeed.resume.ResumeRecord;
import com.netease.gl.compfeed.sidebar.helper.WatchHistoryHelper;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicelog.interfaces.Tracker;
import java.util.List;

import callback.ActionCallback;
import callback.ValueCallback2;

import qd.DefinitionItem;

@SuppressLint("SetTextI18n")
public class MediaPagerFragment extends AbsMediaPagerFragment implements View.OnClickListener, View.OnTouchListener, ViewTreeObserver.OnWindowFocusChangeListener {

    /*
     * ==========================================
     * ==============Fields & 声明区==============
     * ==========================================
     */

    public static final String TAG = "MPF-" + MediaPagerFragment.class.getSimpleName();

    protected String streamId;
    MediaPageInfoLayout mMediaPageInfoLayoutProxy;
    VideoDanmakuController mDanmakuController;
    MediaPagerViewModel mMediaPagerViewModel;
    VideoStreamViewModel mVideoStreamViewModel;

    FragmentMediaPagerBinding mBinding;
    private Media mMedia;
    private FeedEntity mData;
    private String mFeedId = "";
    private long mCurrentMediaPosition;// 进度毫秒
    // 当前MediaPager是否正显示 主页抽屉面板
    private boolean mIsHomePageShowing = false;
    private boolean playFinish = false;
    private boolean mIsComicAutoNextOnFinish = false;// 本集播完自动主动切换到下一集的标志位
    private boolean hasRecordHistory = false;
    private long mEnhancedGuideWatchedMs = 0L;
    private ComicAutoFollowPresenter mComicAutoFollowPresenter;
    private final ComicAutoFollowHelper mFallbackComicAutoFollowHelper = new ComicAutoFollowHelper();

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

    public MediaPagerFragment() {
    }

    /**
     * Captures a view's visibility, alpha, enabled, clickable and accessibility state once, at
     * construction. All fields are final, so later changes to the view do not show up in the
     * snapshot.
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

    private long mLastPlayingTime = 0;
    private long mPlayDuration = 0; // 当前视频播放时常

    // 追踪视频播放倍速
    private final PlaybackSpeedTracker mSpeedDurationTracker = new PlaybackSpeedTracker();
    private final ComicWatchReporter mComicWatchReporter = new ComicWatchReporter();

    private boolean hasLogStart = false;
    private boolean mIsFloatDialogShowing = false;
    private String mOverridePlayParam = null;
    private boolean isDraggingHorizontal = false;
    boolean isLongTapDialogShow = false;

    /**
     * Posted 3000 ms after a seek drag ends in the non-fullscreen activity, and removed before
     * every repost so that only one is ever pending.
     */
    private final Runnable mResetSeekBarRunnable = this::refreshMediaInfo;
    private final Runnable mHideVolumeRunnable = this::hideVolumeLayout;

    private final Runnable mHideNextVideoRunnable = () -> applyClearScreenOn();

    private final Observer<Boolean> mPortraitObserver = isPortrait -> handleBackWhenNoPopup(isPortrait);

    /**
     * Decides whether a drag should start opening the home page drawer. It claims the gesture only
     * for a leftward horizontal move past the touch slop.
     */
    private final View.OnTouchListener onHomePageInterceptListener = new View.OnTouchListener() {
        final int touchSlop = ViewConfiguration.get(AppContextHolder.getContext()).getScaledTouchSlop();

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Does nothing once the drawer sits at translation 0 or in the fullscreen activity.
            if (mBinding.homePageContainer.getTranslationX() == 0 || !isNotFullScreenActivity()) {
                return false;
            }
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = motionEvent.getRawX();
                    downY = motionEvent.getRawY();
                    isDraggingHorizontal = false;
                    disallowOpenHomepage = false;

                    int[] location = new int[2];
                    mMediaPageInfoLayoutProxy.getSeekBar().getLocationOnScreen(location);
                    // A touch that starts below the seek bar's top edge is left to the bottom bar
                    // for the whole gesture.
                    if (downY > location[1]) {
                        // 不响应底栏范围
                        disallowOpenHomepage = true;
                    }
                    return false;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    isDraggingHorizontal = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (disallowOpenHomepage) {
                        return false;
                    }

                    // Only a leftward move counts, since downX minus the current X must exceed the
                    // slop. A rightward or short move falls through to default and returns false.
                    if (downX - motionEvent.getRawX() > touchSlop) {
                        float distanceX = Math.abs(downX - motionEvent.getRawX());
                        float distanceY = Math.abs(downY - motionEvent.getRawY());

                        // When the vertical distance dominates, the gesture is given up until the
                        // next ACTION_DOWN, so a vertical page swipe is never taken over.
                        if (distanceY > distanceX) {
                            // 上下滑
                            disallowOpenHomepage = true;
                            return false;
                        }

                        // 水平滑
                        isDraggingHorizontal = true;
                        return true;
                    }
                default:
                    return false;
            }
        }
    };
    /**
     * Drives the drawer while the intercept listener has set isDraggingHorizontal, and settles it
     * on release.
     */
    private final View.OnTouchListener onHomePageTouchListener = new View.OnTouchListener() {
        float distanceX;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (mBinding.homePageContainer.getTranslationX() == 0 || !isNotFullScreenActivity()) {
                return false;
            }
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = motionEvent.getRawX();
                    distanceX = 0;
                    isDraggingHorizontal = false;
                    disallowOpenHomepage = false;
                    return false;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (isDraggingHorizontal) {
                        isDraggingHorizontal = false;
                        // distanceX is negative for a leftward drag. For example, a 400 px drag on
                        // a 1000 px wide container gives a ratio of 0.4, which is above 0.3, so
                        // the drawer slides in. Anything up to 0.3 slides it back out.
                        if ((-distanceX / mBinding.homePageContainer.getWidth()) > 0.3) {
                            slideInHomePage();
                        } else {
                            slideOutHomePage();
                        }
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (!isDraggingHorizontal) {
                        return false;
                    }
                    mIsHomePageShowing = true;
                    distanceX = motionEvent.getRawX() - downX;
                    // The start margin is cleared once so the translation is measured from the
                    // container's edge. Later moves skip the relayout.
                    if (((ViewGroup.MarginLayoutParams) mBinding.homePageContainer.getLayoutParams()).getMarginStart() != 0) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.homePageContainer.getLayoutParams();
                        layoutParams.setMarginStart(0);
                        mBinding.homePageContainer.setLayoutParams(layoutParams);
                    }
                    // The translation is clamped at 0, so the drawer cannot be pulled past fully
                    // shown.
                    mBinding.homePageContainer.setTranslationX(Math.max(0f, homepageInitTransX + distanceX));
                    showHomePageFragment();
                // ACTION_MOVE falls through here on purpose, so it returns false even after moving
                // the drawer.
                default:
                    return false;
            }
        }
    };

    /*
     * ==========MediaPage横滑主页==========
     */
    private float downX;
    /**
     * The touch origin and the flags below are shared by both home page listeners. The intercept
     * listener sets them on ACTION_DOWN and the touch listener reads them.
     */
    private float downY;
    private boolean disallowOpenHomepage;
    private float homepageInitTransX;

    /**
     * Seek bar units are 100 ms, so progress 1 means 100 ms of video.
     */
    private final SeekBar.OnSeekBarChangeListener mediaSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        long startProgress = 0L;
        boolean isTracking = false;

        private long toPlaybackPosition(SeekBar seekBar, int progress, long duration) {
            // A full bar maps to the exact duration instead of the truncated multiple of 100. For
            // example, with a duration of 12345 ms, max and progress are 123 and this returns
            // 12345 rather than 12300.
            if (progress > 0 && progress == seekBar.getMax() && progress == duration / 100L) {
                return duration;
            }
            return progress * 100L;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
            if (getContext() == null || mBinding == null) {
                return;
            }
            VideoInfo videoInfo = mBinding.videoContainerLayout.getVideoInfo();
            VideoStreamActLogger callback = getParentStreamCallback();
            // Progress is logged for every change, including updates made by the player, before
            // the tracking check.
            if (callback != null && isAuth && videoInfo != null) {
                callback.logSeekProgress(progress, videoInfo, getStreamSquareId(), getCurrentItem2());
            }
            // The preview text is updated only during a drag that the user started.
            if (!isTracking) {
                return;
            }
            if (fromUser) {
                if (callback != null && isAuth) {
                    callback.logSeekEnd(getStreamSquareId(), getCurrentItem2());
                }
                long duration = getDuration2();
                mMediaPageInfoLayoutProxy.updateSeekProgressText(toPlaybackPosition(seekBar, progress, duration), duration);
            }
            mBinding.videoContainerLayout.hideStatusByUser(fromUser);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (getContext() == null || mBinding == null) {
                return;
            }
            cancelResumeQuery();
            reportComicWatchTick();
            if (mDanmakuController != null) {
                mDanmakuController.onSeekStart();
            }
            isTracking = true;
            startProgress = getCurrentPosition2();
            ResumeRecord resumeInfo = getVideoResumeInfo();
            if (resumeInfo != null) {
                ResumeManager.INSTANCE.beginSeek(resumeInfo);
            }
            mBinding.videoContainerLayout.showCover();
            if (isNotFullScreenActivity()) {
                mBinding.tvBtnFullScreen.setVisibility(View.GONE);
                mHandler.removeCallbacks(mResetSeekBarRunnable);
            }
            final long duration = getDuration2();
            mMediaPageInfoLayoutProxy.beginSeekDrag(toPlaybackPosition(seekBar, seekBar.getProgress(), duration), duration);
            if (getView() != null && getView().getParent() != null) {
                // Keeps the parent pager from taking over the drag while the seek bar is being
                // scrubbed.
                getView().getParent().requestDisallowInterceptTouchEvent(true);
                if (getParentFragment() instanceof SpotLightVideoStreamFragment) {
                    ((SpotLightVideoStreamFragment) getParentFragment()).setSeekDragging(true);
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Tracked before the null guard, so the click event is recorded even after the view is
            // gone.
            ViewClickTracker.trackViewOnClick(seekBar);
            if (getContext() == null || mBinding == null) {
                return;
            }
            int progress = seekBar.getProgress();
            final ResumeRecord resumeInfo = getVideoResumeInfo();
            if (resumeInfo != null) {
                // Progress is converted back to milliseconds at 100 ms per unit. Unlike
                // toPlaybackPosition, a full bar is not corrected to the exact duration here.
                ResumeManager.INSTANCE.endSeek(resumeInfo, (long) progress * 100, getDuration2());
            }
            mBinding.videoContainerLayout.seekToProgress(progress);
            if (mDanmakuController != null) {
                mDanmakuController.onSeekEnd(progress * 100L);
            }
            recordRatingGuidePlayback();
            if (isNotFullScreenActivity()) {
                updateFullScreenButtonVisibility();
                mHandler.removeCallbacks(mResetSeekBarRunnable);
                // The info layout is reset 3 s after the drag, and any earlier pending reset is
                // removed first.
                mHandler.postDelayed(mResetSeekBarRunnable, 3000);
            }
            mMediaPageInfoLayoutProxy.endSeekDrag();
            VideoLogHelper.logSeekEnd(mData, getDuration2(), startProgress, progress * 100L, !isNotFullScreenActivity());
            VideoLogHelper.logSeekPreview(PageLogUtil.getPageInfo(MediaPagerFragment.this), mData, mMediaPageInfoLayoutProxy.getSeekPreviewShownInDrag());
            isTracking = false;
        }
    };


    private final ValueCallback2 playbackSpeedCallbackForLandscape = speed -> applyLandscapePlaybackSpeed(this, (Float) speed);

    private final ActionCallback getPlaybackSpeedForLandscape = () -> getPlaybackSpeed();
    private final ActionCallback getVideoDefinitionPanelForLandscape = () -> getPagerDisplayState();

    private final ValueCallback2 videoDefinitionCallbackForLandscape = definition -> applyLandscapeDefinition(this, (DefinitionItem) definition);

    private final VideoContainerLayout.StateCallback mVideoContainerCallback = new VideoContainerLayout.StateCallback() {
        @Override
        public void setToastVisibility(final int visibility) {
        }

        @Override
        public void onPlayInfoSet(String id, VideoInfo videoInfo) {
            // The play start is logged only once per fragment, because hasLogStart is never
            // cleared here.
            if (!hasLogStart) {
                Logger.info(TAG, "onStatus: VideoStreamLogHolder.getInstance().logVideoPlayStart");
                com.netease.gl.compfeed.log.video.VideoStreamLogHolder.getInstance().logVideoPlayStart(
                        id,
                        com.netease.gl.compfeed.log.video.VideoStreamLogHolder.getPageSource(MediaPagerFragment.this),
                        com.netease.gl.compfeed.log.video.VideoStreamLogHolder.getPageId(MediaPagerFragment.this),
                        com.netease.gl.compfeed.log.video.VideoStreamLogHolder.getPageFrom(MediaPagerFragment.this),
                        new com.netease.gl.compfeed.log.video.VideoStreamLogHolder.VideoPlayStartParams(videoInfo, mMedia, mData, getPosition())
                                .setLandscape(!isNotFullScreenActivity()),
                        mData.newSocialRecommendReason
                );
                setAutoNext(false);
                hasLogStart = true;
            }
        }

        @Override
        public void onPlayReset() {
            if (getParentFragment() instanceof AbsVideoStreamFragment) {
                updateH5PlayStatus(PlayStatus.END, null);
            }
            boolean isComicColumn = mMediaPageInfoLayoutProxy.isComicEntryVisible();
            // Comic columns follow the column continuous-play switch, and other videos follow the
            // normal one.
            final boolean isContinuousPlayOn = isComicColumn ? VideoAutoContinuousPlayHelper.INSTANCE.isColumnContinuousPlayOn()
                    : VideoAutoContinuousPlayHelper.INSTANCE.canContinueNormalPlay();
            // Auto-advance happens only when no dialog, pane, long-tap menu, float dialog or
            // danmaku composer is open. For non-comic videos, it also happens only outside the
            // fullscreen activity.
            if (isContinuousPlayOn) {
                // 普通短视频流中 播完自动切换下一个
                if (((!isComicColumn && isNotFullScreenActivity()) || isComicColumn)
                        && isFragmentVisible
                        && !mMediaPageInfoLayoutProxy.getBottomActions().isCommentDialogShowing()
                        && (findParentSecondaryPaneHost() == null || !findParentSecondaryPaneHost().isPaneOpen())
                        && !mMediaPageInfoLayoutProxy.getBottomActions().isShareDialogShowing()
                        && !isLongTapDialogShow
                        && !mIsFloatDialogShowing
                        && (mDanmakuController == null || !mDanmakuController.isComposeShowing())
                        && !mMediaPageInfoLayoutProxy.mIsColumnDialogShows) {
                    // In the fullscreen activity, any share panel is dismissed before moving on.
                    if (!isNotFullScreenActivity()) {
                        ComponentRegistry.serviceShareSdk.getInstance().dismiss();
                    }

                    if (isComicColumn) {
                        mMediaPageInfoLayoutProxy.handleColumnNavigation();
                    } else {
                        if (getParentFragment() instanceof AbsVideoStreamFragment) {
                            // 退出清屏模式
                            if (mVideoStreamViewModel != null && mVideoStreamViewModel.isClearScreenMode()) {
                                updateClearScreenState(false, false);
                            }
                            ((AbsVideoStreamFragment) getParentFragment()).onRetryRequested();
                        }
                    }
                }
            }
        }

        @Override
        public void onRetryRequested(Runnable runnable) {
            postToPlayer(runnable);
        }

        @Override
        public void onPlayStarted() {
            mMediaPageInfoLayoutProxy.pauseVideoInfo();
        }

        @Override
        public void onFinishedStateChanged(boolean isFinished) {
            handleFinishedStateChanged(isFinished);
        }

        @Override
        public void onCoverShown() {
            if (getContext() == null || mBinding == null) {
                return;
            }

            cancelResumeQuery();
            reportComicWatchTick();
            if (mDanmakuController != null) {
                mDanmakuController.onSeekStart();
            }
            final ResumeRecord resumeInfo = getVideoResumeInfo();
            if (resumeInfo != null) {
                ResumeManager.INSTANCE.beginSeek(resumeInfo);
            }
            mMediaPageInfoLayoutProxy.setLandscapeInfoVisible(true, false, false);
            mBinding.videoContainerLayout.showCover();
            mMediaPageInfoLayoutProxy.beginSeekDrag(getCurrentPosition2(), getDuration2());
        }

        @Override
        public void onCoverHidden() {
            if (isInfoLayoutVisible()) {
                return;
            }

            mMediaPageInfoLayoutProxy.stopSeekPreview();

            List<String> actIds = collectActIds(getStreamSquareId());
            VideoStreamTickHelper.INSTANCE.reportTick(getFeedId(), getStreamSquareId(), streamId, actIds);
            IncentiveTaskHelper.INSTANCE.onPlayPaused(getFeedId());

            if (getParentFragment() instanceof AbsVideoStreamFragment) {
                AbsVideoStreamFragment parentFragment = (AbsVideoStreamFragment) getParentFragment();
                if (parentFragment.getTaskController() != null) {
                    parentFragment.getTaskController().stopTask(getFeedId());
                }
                updateH5PlayStatus(PlayStatus.PAUSE, PauseReason.AUTO);
                if (isFragmentVisible()) {
                    if (parentFragment.getCurrentMediaPager() == MediaPagerFragment.this) {
                        parentFragment.notifyFragmentListenerReady();
                    }
                }
            }
        }

        @Override
        public void onProgressUpdated(long progress, long duration) {
            if (getContext() == null || mBinding == null) {
                return;
            }

            // A duration of zero or less is ignored, which keeps the bar from moving before the
            // length is known.
            if (duration <= 0) {
                return;
            }

            // Converted to 100 ms bar units. For example, 45678 ms gives 456.
            int curProgress = (int) (progress / 100);

            mMediaPageInfoLayoutProxy.setProgress(curProgress);
            mMediaPageInfoLayoutProxy.updateSeekProgressText(progress, duration);
        }

        @Override
        public void onBufferUpdated(long buffered, long duration) {
            if (getContext() == null || mBinding == null) {
                return;
            }

            final ResumeRecord resumeInfo = getVideoResumeInfo();
            if (resumeInfo != null) {
                ResumeManager.INSTANCE.endSeek(resumeInfo, buffered, duration);
            }

            // buffered is taken in milliseconds and reduced to 100 ms bar units.
            int secondaryProgress = (int) (buffered / 100);
            mBinding.videoContainerLayout.seekToProgress(secondaryProgress);
            if (mDanmakuController != null) {
                mDanmakuController.onSeekEnd(buffered);
            }
            recordRatingGuidePlayback();
            mMediaPageInfoLayoutProxy.endSeekDrag();
            mMediaPageInfoLayoutProxy.setLandscapeInfoVisible(true, false, true);
        }

        @Override
        public void onVideoRemoved() {
            checkDramaIdentification();
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            showDoubleTapLikeAnim(event);
        }

        @Override
        public void onPressStateChanged(boolean isPressing) {
            if (isNotFullScreenActivity()) {
                mMediaPageInfoLayoutProxy.setWidgetLayoutVisible(!isPressing);
                mMediaPageInfoLayoutProxy.showLongPressSpeed(isPressing, mBinding.videoContainerLayout.getVideoInfo().playbackSpeed);
                if (isPressing) {
                    // 长按倍速时隐藏控件相关其它布局
                    setVisibleInStream(false);
                    mBinding.tvBtnFullScreen.setVisibility(View.GONE);
                } else {
                    if (mVideoStreamViewModel == null || !mVideoStreamViewModel.isAnyClearScreen()) {
                        setVisibleInStream(true);
                    }
                    updateFullScreenButtonVisibility();
                }
            }
        }

        @Override
        public void onSeekStart() {
            if (mMediaPageInfoLayoutProxy == null) {
                return;
            }

            // The landscape bars are hidden only if some part is still showing, which avoids a
            // redundant state change.
            if (mMediaPageInfoLayoutProxy.getLandscapeBarState() != MediaPageInfoLayout.LandscapeBarState.ALL_HIDDEN) {
                mMediaPageInfoLayoutProxy.setLandscapeInfoVisible(false, true, false);
            }
        }

        @Override
        public void onPlayToggled(boolean isPlaying) {
            if (mData == null) {
                return;
            }
            String event = isPlaying ? "clk_moment_video_play" : "clk_moment_video_pause";
            Tracker.LogEventBuilder builder = new Tracker.LogEventBuilder();
            builder.put("moment_id", getFeedId());
            builder.put("moment_type", String.valueOf(mData.getType()));
            builder.put("play_window_type", "1");
            ComponentRegistry.serviceLogSdk.getTracker().trackEvent(event, builder.build());
        }

        @Override
        public void onSeekEnd() {
            updateSeekEndState();
            refreshAfterSeekEnd();
        }

        @Override
        public void onPositionReported(long newPosition, long duration, long startTime) {
            mCurrentMediaPosition = newPosition;
            if (mDanmakuController != null) {
                mDanmakuController.onPlaybackProgress(newPosition, duration);
            }

            syncPlaybackState();
            final ResumeRecord resumeInfo = getVideoResumeInfo();
            if (resumeInfo != null) {
                ResumeManager.INSTANCE.onPlaybackTick(resumeInfo, newPosition, duration);
            }
            if (isComicColumn()) {
                mComicWatchReporter.onProgress(SystemClock.elapsedRealtime());
            }
            // The cast applies before the division, giving 100 ms units. For example, 61234 ms
            // gives 612.
            int newProgress = (int) newPosition / 100;
            mMediaPageInfoLayoutProxy.setProgress(newProgress);
            mMediaPageInfoLayoutProxy.updateLandscapeTime(newPosition, getDuration2());
            // History is written at most once per fragment and only while visible after playback
            // has started. It is triggered by any of these: a clip shorter than 1 s, reaching 80%
            // of the duration (48000 ms of 60000), or more than 1 s since startTime.
            if (!hasRecordHistory && isFragmentVisible() && startTime > 0 &&
                    (duration < 1000 || newPosition >= duration * 0.8f || SystemClock.elapsedRealtime() - startTime > 1000)) {
                hasRecordHistory = true;
                WatchHistoryHelper.getInstance().addHistory(mData);
            }

            mMediaPageInfoLayoutProxy.updatePlaybackTime(duration, newPosition);
            updatePositionState(newPosition, duration);
            mMediaPageInfoLayoutProxy.updateCurrentPosition(newPosition);
            onDurationKnown(duration);

            if (mComicAutoFollowPresenter != null) {
                mComicAutoFollowPresenter.updateDuration(duration);
            }
        }

        @Override
        public void setMaxProgress(int newMax) {
            mMediaPageInfoLayoutProxy.setProgressMax(newMax);
        }

        @Override
        public void onVideoStatusChanged(int status) {
            if (mMediaPageInfoLayoutProxy == null) {
                return;
            }
            // Status 3 is treated as playing here and in onStatusNotified.
            mMediaPageInfoLayoutProxy.updatePlayPauseIcon(status == 3);
        }

        @Override
        public void onPlayCompleted() {
            if (mMediaPageInfoLayoutProxy == null) {
                return;
            }
            if (!isVideoStreamReady()) {
                showPlayCompletedState();
            }
            mMediaPageInfoLayoutProxy.setLandscapeInfoVisible(true, true, true);
        }

        @Override
        public void showVideoToast(CharSequence message, int resId, boolean showCover) {
            MediaPagerFragment.this.showVideoToast(message, resId, showCover, true);
        }

        @Override
        public void showWarning(pd.VideoStallEvent event) {
            // Auto-degrade applies only in the definition scene, with degrade enabled, known data,
            // and a non-ad item.
            if (!isVideoDefinitionScene()) {
                return;
            }
            if (!ImmerseVideoHelper.INSTANCE.isDegradeEnabled() || mData == null || mData.isAd) {
                return;
            }
            DefinitionItem target = mMediaPagerViewModel.getCurrentDefinition();
            if (target != null) {
                Logger.info(TAG, "auto degrade video definition: warning="+event+", target=" + target.getDefinition());
                switchDefinition(target, VideoDefinitionSwitchReason.AUTO_DEGRADE, false);
            }
        }

        @Override
        public void showLottieToast(CharSequence message, String url, boolean showCover) {
            MediaPagerFragment.this.showLottieToast(message, url, showCover, true);
        }

        @Override
        public void hideToast() {
            playFinish = true;
            final ResumeRecord resumeInfo = getVideoResumeInfo();
            if (resumeInfo != null) {
                ResumeManager.INSTANCE.markFinished(resumeInfo);
            }
            // Auto-next on finish is flagged only for comic columns in the fullscreen activity
            // when a next episode can be auto-played.
            mIsComicAutoNextOnFinish = !isNotFullScreenActivity() && isComicColumn() && isComicAutoNextAvailable();
            // Looping is turned on, and auto-next and the next item are cleared, so the finished
            // video repeats unless something else advances.
            setLoop(true);
            setAutoNext(false);
            setNext(null);
            long duration = getDuration2();
            // The full duration is passed as both position and length, marking the video as
            // completely watched for the rating guide.
            updateRatingGuideState(duration, duration, true);

            List<String> actIds = collectActIds(getStreamSquareId());
            VideoStreamTickHelper.INSTANCE.reportTick(getFeedId(), getStreamSquareId(), streamId, actIds);
            IncentiveTaskHelper.INSTANCE.onPlayPaused(getFeedId());
            if (isParentImmersive()) {
                IncentiveTaskHelper.INSTANCE.onPlayFinished(getFeedId(), getStreamSquareId());
            }
            if (getParentFragment() instanceof AbsVideoStreamFragment) {
                AbsVideoStreamFragment parentFragment = (AbsVideoStreamFragment) getParentFragment();
                if (parentFragment.getTaskController() != null) {
                    parentFragment.getTaskController().updateProgress(getFeedId(), getDuration2());
                    parentFragment.getTaskController().stopTask(getFeedId());
                }
                updateH5PlayStatus(PlayStatus.PAUSE, PauseReason.AUTO);
            }

            refreshPlaybackUi();
        }

        @Override
        public boolean isDrawerShowing() {
            return isPreLoadEnabled();
        }

        @Override
        public boolean isFullscreen() {
            // Reports true only for a comic video inside the comic mixed stream or the comic tab
            // of the entertainment mix. In both cases the play param override is set before the
            // column info is rebound.
            Fragment parent = getParentFragment();
            if (parent instanceof ComicVideoStreamFragment) {
                if (((ComicVideoStreamFragment) parent).isComicMixedStream() && isComicColumn()) {
                    // 漫剧综合流，当前视频为漫剧
                    mOverridePlayParam = "5";
                    mMediaPageInfoLayoutProxy.rebindColumnInfo();
                    return true;
                }
            } else if (parent instanceof ComicEntertainmentMixFragment) {
                // 漫剧泛娱乐流，当前视频为漫剧
                if (((ComicEntertainmentMixFragment) parent).isComicTabSelected() && isComicColumn()) {
                    mOverridePlayParam = "5";
                    mMediaPageInfoLayoutProxy.rebindColumnInfo();
                    return true;
                }
            }

            return false;
        }

        @Override
        public boolean isPlaying() {
            // Besides answering, this reports the tick, notifies incentive tasks, and stops the
            // parent's task. The pause reason is MANUAL only when the user paused.
            notifyParentPageSelected(false);

            List<String> actIds = collectActIds(getStreamSquareId());
            VideoStreamTickHelper.INSTANCE.reportTick(getFeedId(), getStreamSquareId(), streamId, actIds);
            boolean isManual = mBinding != null && mBinding.videoContainerLayout.isPauseByUser();
            IncentiveTaskHelper.INSTANCE.onPlayStopped(getFeedId(), isManual);

            if (getParentFragment() instanceof AbsVideoStreamFragment) {
                AbsVideoStreamFragment parentFragment = (AbsVideoStreamFragment) getParentFragment();
                if (parentFragment.getTaskController() != null) {
                    parentFragment.getTaskController().stopTask(getFeedId());
                }
                updateH5PlayStatus(PlayStatus.PAUSE, isManual ? PauseReason.MANUAL : PauseReason.AUTO);
            }
            // The result reflects only whether the fragment is still attached to an activity.
            return isAdded() && !isDetached() && getActivity() != null;
        }

        @Override
        public void onPlayResumed() {
            FloatVideoManager.INSTANCE.closeFloatWindow();
        }

        @Override
        public void onPlayError() {
            handlePlayError();
            mMediaPageInfoLayoutProxy.onDetachInfoLayout();
        }

        @Override
        public void onRenderedFirstFrame() {
            // The parent is notified only for the visible pager that it currently considers
            // current.
            showCommentIfReady();
            syncPlaybackState();
            if (getParentFragment() instanceof AbsVideoStreamFragment) {
                AbsVideoStreamFragment parentFragment = (AbsVideoStreamFragment) getParentFragment();
                if (isFragmentVisible()) {
                    if (parentFragment.getCurrentMediaPager() == MediaPagerFragment.this) {
                        parentFragment.notifyFirstFrameRendered();
                    }
                }
            }
        }

        @Override
        public void onStatusNotified(int status) {
            if (mDanmakuController != null) {
                mDanmakuController.onVideoStatusChanged(status);
            }
            ResumeRecord resumeInfo = getVideoResumeInfo();
            if (resumeInfo != null) {
                ResumeManager.INSTANCE.updatePlaying(resumeInfo, status == 3);
            }
            // Any status other than 3 or 1 tells the parent the page is no longer selected.
            if (status != 3 && status != 1) {
                notifyParentPageSelected(false);
            }
            long now = SystemClock.elapsedRealtime();
            onPlaybackStateChanged(status, now);
            // Entering status 3 opens a play segment at now. The speed tracker and comic watch
            // reporter start with it.
            if (status == 3) {
                mLastPlayingTime = now;

                recordCurrentTab();
                float speed = mBinding.videoContainerLayout.getVideoInfo().playbackSpeed;
                mSpeedDurationTracker.startTracking(speed, now);
                if (isComicColumn()) {
                    FeedColumnInfo columnInfo = mData != null ? mData.getColumnInfo() : null;
                    String feedId = getFeedId();
                    if (columnInfo != null && !TextUtils.isEmpty(columnInfo.getColumnId()) && !TextUtils.isEmpty(feedId)) {
                        mComicWatchReporter.startWatch(columnInfo.getColumnId(), feedId);
                        mComicWatchReporter.resumeWatch(now);
                    }
                }
            } else if (mLastPlayingTime != 0) {
                // Leaving playback closes the segment. For example, a start at 10000 and now at
                // 13500 add 3500 ms to both totals.
                long duration = now - mLastPlayingTime;
                mPlayDuration += duration;
                mEnhancedGuideWatchedMs += duration;
                // Cleared so getWatchedMs stops adding a running segment and the next non-playing
                // status does not count it again.
                mLastPlayingTime = 0;
                mSpeedDurationTracker.stopTracking(now);
                if (isComicColumn()) {
                    mComicWatchReporter.pauseWatch(now);
                }
            }
        }

        @Override
        public void onPlayPaused() {
            mMediaPageInfoLayoutProxy.stopSeekPreview();
            if (getParentFragment() instanceof AbsVideoStreamFragment) {
                updateH5PlayStatus(PlayStatus.WAIT, null);
            }
        }
    };

    private long adStartTime = -1L;
}
