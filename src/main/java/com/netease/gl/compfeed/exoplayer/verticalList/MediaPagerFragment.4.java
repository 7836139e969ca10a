package com.netease.gl.compfeed.exoplayer.verticalList;
import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;

import tracking.ViewClickTracker;
import com.netease.gl.compfeed.cache.ComicColumnHistoryDBCacheManager;
import com.netease.gl.compfeed.cache.FeedCache;
import com.netease.gl.compfeed.comic.helper.ComicEnhancedGuideRequest;
import com.netease.gl.compfeed.comic.helper.DanmakuSettings;
import com.netease.gl.compfeed.comic.helper.ComicEnhancedGuideStrategy;
import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.compfeed.databinding.FragmentMediaPagerBinding;
import com.netease.gl.compfeed.exoplayer.core.PlaybackSpeedTracker;
import com.netease.gl.compfeed.exoplayer.core.log.VideoLogHelper;
import com.netease.gl.compfeed.exoplayer.definition.VideoDefinitionSwitchReason;
import com.netease.gl.compfeed.exoplayer.verticalList.danmaku.VideoDanmakuController;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoStreamTickHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.BottomInsetHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageInfoLayout;
import com.netease.gl.compfeed.exoplayer.videostream.EntranceParam;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment;
import com.netease.gl.compfeed.feed.log.loggers.FeedLogger;
import com.netease.gl.compfeed.home.fragment.HomePageFragment;
import com.netease.gl.compfeed.home.helper.HomeTabHelper;
import com.netease.gl.compfeed.log.video.VideoStreamLogHolder;
import com.netease.gl.compfeed.rating.guide.RatingGuideConfigProvider;
import com.netease.gl.compfeed.resume.ResumeHelper;
import com.netease.gl.compfeed.utils.VideoParamLog;
import com.netease.gl.compfeed.widget.InterceptTouchFrameLayout;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.Media;
import io.reactivex.disposables.Disposable;
import java.util.List;

import quality.DefinitionItem;

@SuppressLint("SetTextI18n")
public class MediaPagerFragment extends AbsMediaPagerFragment
        implements View.OnClickListener, View.OnTouchListener, ViewTreeObserver.OnWindowFocusChangeListener {
    public static final String TAG = "MPF-" + MediaPagerFragment.class.getSimpleName();

    private boolean mRatingGuideEpisodeCompletedPending;
    private long mRecentDefinitionSwitchExpireAt;
    private VideoDefinitionSwitchReason mRecentDefinitionSwitchReason;
    private boolean mRecentDefinitionSwitchShowResultToast;
    private DefinitionItem mRecentDefinitionSwitchSource;
    private Disposable mResumeQueryDisposable;
    protected String streamId;
    private float homepageInitTransX;
    FragmentMediaPagerBinding mBinding;
    MediaPageInfoLayout mMediaPageInfoLayoutProxy;
    VideoDanmakuController mDanmakuController;

    private HomePageFragment homePageFragment;

    VideoStreamViewModel mVideoStreamViewModel;
    MediaPagerViewModel mMediaPagerViewModel;

    private FeedEntity mData;
    private Media mMedia;
    private CCVideoInfo mCcVideoInfo;

    private boolean mIsTeenDialogShows = false;
    private boolean playFinish = false;
    private boolean mIsComicAutoNextOnFinish = false;
    private boolean mComicAutoNextEntry = false;

    private boolean hasTriggeredEnhancedGuide;
    private long mEnhancedGuideWatchedMs;

    private long mLastPlayingTime;

    private long mPlayDuration;
    private final PlaybackSpeedTracker mSpeedDurationTracker = new PlaybackSpeedTracker();
    private long visibleTimeForLog;
    private String upTabTextWhenPlaying = null;
    @Nullable
    private String mOverridePlayParam = null;

    private boolean mRatingGuideConfigReady;
    private boolean mRatingGuideConfigInjected;

    private final Observer<Boolean> mPortraitObserver;
    private final View.OnTouchListener onHomePageInterceptListener;
    private final View.OnTouchListener onHomePageTouchListener;

    private void setupHomePageTouch() {
        if (!(getActivity() instanceof GlVideoStreamActivityV2)) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        // Only wired while no home page fragment is held. The home page starts one screen width to
        // the right, i.e. off-screen.
        if (homePageFragment == null) {
            homepageInitTransX = DisplayUtil.getScreenWidth(getContext());
            InterceptTouchFrameLayout root = (InterceptTouchFrameLayout) mBinding.getRoot();
            root.setInterceptListener(onHomePageInterceptListener);
            root.setOnTouchListener(onHomePageTouchListener);
        }
    }

    private boolean isSameResumeKey(ResumeHelper resumeHelper) {
        return resumeHelper.equals(ResumeHelper.Companion.keyOf(mData));
    }

    private void setGestureAndControlsLocked(boolean isLocked, boolean triggeredByUser) {
        // No-op outside full-screen activities. Layout, gesture and player lock are changed
        // together so they stay in step.
        if (mBinding == null || isNotFullScreenActivity()) {
            return;
        }
        mMediaPageInfoLayoutProxy.setLockState(isLocked, triggeredByUser);
        mBinding.videoContainerLayout.setGestureLocked(isLocked);

        VideoStreamManager mediaStreamManager = getMediaStreamManager();
        if (mediaStreamManager != null) {
            mediaStreamManager.setGestureEnabled(!isLocked);
            mediaStreamManager.setControlsEnabled(!isLocked);
        }
    }

    private WindowInsetsCompat onApplyWindowInsets(@NonNull View v,
                                                   @NonNull WindowInsetsCompat windowInsetsCompat) {

        // Prefers the root window insets and falls back to the dispatched ones, e.g. when the view
        // has no root insets yet.
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(v);
        if (insets == null) {
            insets = windowInsetsCompat;
        }

        int bottomPadding = BottomInsetHelper.calculateBottomPadding(MediaPagerFragment.this, insets);

        // Padding is only written when it changes, which avoids a needless relayout on every inset
        // dispatch.
        if (v.getPaddingBottom() != bottomPadding) {
            v.setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    bottomPadding);
        }

        // 底部间距变化后刷新弹幕布局
        if (mDanmakuController != null) {
            mDanmakuController.updateHostLayout();
        }

        // Returns the dispatched insets unchanged, so they are not consumed for other listeners.
        return windowInsetsCompat;
    }

    /**
     * 信息层显隐动画, 主要通过透明度切换显示与隐藏
     */
    private void animateInfoLayout(boolean shouldHide, boolean needAnima) {
        if (mMediaPageInfoLayoutProxy == null)
            return;

        // Cancels any running fade first. Otherwise an earlier hide animation's end action could
        // still run after a show request.
        mMediaPageInfoLayoutProxy.animate().cancel();
        int duration = needAnima ? 300 : 0;
        if (shouldHide) {
            // Must be visible for the fade-out to be seen. The end action decides on the final
            // visibility.
            mMediaPageInfoLayoutProxy.setVisibility(View.VISIBLE);
            if (needAnima)
                mMediaPageInfoLayoutProxy.animate().alpha(0f).setDuration(duration)
                        .withEndAction(() -> setViewInvisibleIfStreaming(mMediaPageInfoLayoutProxy))
                        .start();
            else {
                mMediaPageInfoLayoutProxy.setAlpha(0f);
                mMediaPageInfoLayoutProxy.setVisibility(View.INVISIBLE);
            }
        } else {
            mMediaPageInfoLayoutProxy.setVisibility(View.VISIBLE);
            if (needAnima)
                mMediaPageInfoLayoutProxy.animate().alpha(1f).setDuration(duration).start();
            else
                mMediaPageInfoLayoutProxy.setAlpha(1f);
        }
    }

    private void initViews2() {
        // 点击/触摸处理
        mMediaPageInfoLayoutProxy.setupClickListeners();

        // 支持flFragmentRoot自行处理手势
        mBinding.flFragmentRoot.setOnClickListener(this);
        mBinding.flFragmentRoot.setOnTouchListener(this);
        mBinding.videoContainerLayout.setOnTouchListener(this);
        mBinding.tvBtnFullScreen.setOnClickListener(this);
    }

    private void onTrackedClick(View v) {
        ViewClickTracker.trackViewOnClick(v);
        slideOutHomePage();
    }

    private void resolveMedia() {
        FeedContent feedContent = (mData == null) ? null : mData.getFeedContent();
        // For a repost, the origin feed's media win. If the origin has no body, the repost's own
        // body is used.
        FeedEntity originFeed = (mData != null && mData.isRepostFeed()) ? mData.getFeedContent().getOrigin() : null;
        List<Media> medias = null;
        if ((originFeed != null)
                && originFeed.getFeedContent().body != null) {
            medias = originFeed.getFeedContent().body.medias;
        } else if (feedContent != null && feedContent.body != null) {
            medias = feedContent.body.medias;
        }

        if (medias != null && !medias.isEmpty()) {
            mMedia = medias.get(0);
        } else {
            // Fallback when no body media exist: the feed's own first media, or null when that
            // list is empty.
            mMedia = (mData != null) ? CollectionUtils.getOrNull(mData.getMedias(), 0) : null;
        }
    }

    private void resetBottomActions() {
        mMediaPageInfoLayoutProxy.getBottomActions().reset();
    }

    private void reportStreamTick2() {
        // Ticks are only reported when the parent is a video stream fragment.
        if (getParentFragment() instanceof AbsVideoStreamFragment) {
            var sub = getStreamSquareId();
            var acts = collectActIds(sub);
            VideoStreamTickHelper.INSTANCE.reportTick(getFeedId(), sub, streamId, acts);
        }
    }

    private void observeViewModel() {
        // A page without feed data cannot bind, so the host activity is finished instead.
        if (mData == null) {
            finishActivity();
            return;
        }

        mMediaPagerViewModel.bindFeed(mData, mCcVideoInfo);

        mMediaPagerViewModel.observePortraitState(this, mPortraitObserver);
        mMediaPagerViewModel.observeVideoInfo(getViewLifecycleOwner(), videoInfo -> {
            applyVideoThumbnail(videoInfo);
        });
        mMediaPageInfoLayoutProxy.bindObservers();
        mBinding.videoContainerLayout.prepare();
        observeParentLiveData();

        // 同步清屏状态
        if (mVideoStreamViewModel != null && getActivity() instanceof GlVideoStreamActivityV2) {
            GlVideoStreamActivityV2 activity = (GlVideoStreamActivityV2) getActivity();
            if (activity != null && !activity.isDisableClearScreenInherit()) {
                mVideoStreamViewModel.getClearScreenMode().observe(getViewLifecycleOwner(),
                        this::applyClearScreenState);
            }
        }

        if (mVideoStreamViewModel != null) {
            mVideoStreamViewModel.getLandscapeLocked().observe(getViewLifecycleOwner(),
                    this::applyControlsVisibility);
        }
    }

    final void logFeedEvent(@NonNull String action) {
        // Without a current item, "-9999" and type 0 are logged, and the payload is empty.
        String feedId = getCurrentItem2() == null ? "-9999" : getCurrentItem2().getId();
        int feedType = getCurrentItem2() == null ? 0 : getCurrentItem2().getType();
        String payload = (getCurrentItem2() == null || getCurrentItem2().feedProtoExt == null) ? ""
                : getCurrentItem2().feedProtoExt.getPayload();
        VideoParamLog videoParam = (getSinglePageInfo() != null
                && getSinglePageInfo().param instanceof EntranceParam)
                        ? ((EntranceParam) getSinglePageInfo().param).videoParam
                        : null;
        FeedLogger.logEvent(VideoStreamLogHolder.getPageId(this), action, feedId, feedType, payload,
                videoParam, "");
    }

    private void cancelResumeQuery() {
        if (mResumeQueryDisposable != null) {
            mResumeQueryDisposable.dispose();
            // Cleared after disposing, so repeated calls are no-ops.
            mResumeQueryDisposable = null;
        }
    }

    private void notifyParentVideoParam(EntranceParam param) {
        Fragment fragment = getParentFragment();
        if (fragment instanceof AbsVideoStreamFragment) {
            ((AbsVideoStreamFragment) fragment).setEntranceParam(param);
        }
    }

    private void logClickMomentVideo(boolean finished) {
        if (mBinding == null || getContext() == null) {
            return;
        }

        // 结算截至当前的播放时长
        if (mLastPlayingTime != 0) {
            this.mPlayDuration += SystemClock.elapsedRealtime() - mLastPlayingTime;
            mLastPlayingTime = 0;
        }
        // The field is copied into a same-named local and zeroed, so each settled play duration is
        // reported once and the next playback starts from zero.
        long mPlayDuration = this.mPlayDuration;
        this.mPlayDuration = 0;
        String mSpeedDuration = mSpeedDurationTracker.getSpeedDurationInfo();
        mSpeedDurationTracker.reset();

        String playId = mBinding.videoContainerLayout.getPlayId();

        String bottomTab = getSourcePageId();
        String upTab = resolveTabText();
        int underTab = HomeTabHelper.INSTANCE.getTabIndex(bottomTab);
        Logger.info("HomeTabHelper", "logClkMomentVideo: playId=" + playId +
                ", bottomTabId=" + bottomTab + ", upTab=" + upTab + ", underTab=" + underTab + ", upTabTextWhenPlaying="
                + upTabTextWhenPlaying + ", speedDuration=" + mSpeedDuration);
        VideoStreamLogHolder.VideoPlayStartParams startParams = new VideoStreamLogHolder.VideoPlayStartParams(
                getVideoInfo(), mMedia, mData, getPosition());
        startParams.setSpeedDurationInfo(mSpeedDuration);
        startParams.setFinished(finished);
        startParams.setFullScreen(!isNotFullScreenActivity());
        startParams.setMuteState(mBinding.videoContainerLayout.getMuteState());
        if (mMediaPagerViewModel != null) {
            startParams.setDefinition(mMediaPagerViewModel.getDefinitionLabel());
        }
        startParams.setCurrentPosition(getCurrentPosition2());
        startParams.setDuration(getDuration2());
        // Only the on-finish flag is cleared here. The entry flag keeps marking later reports from
        // this page as auto-next.
        boolean trackByAutoNext = mComicAutoNextEntry || mIsComicAutoNextOnFinish;
        mIsComicAutoNextOnFinish = false;
        String sourceKey = VideoStreamLogHolder.getSourceKey(this);
        String videoEntrance = trackByAutoNext ? "4" : sourceKey;
        // A one-shot override of the entrance value. It beats both the auto-next value and the
        // source key, and is cleared after every report, even when unset.
        if (mOverridePlayParam != null) {
            videoEntrance = mOverridePlayParam;
        }
        mOverridePlayParam = null;

        VideoStreamLogHolder.getInstance().logClick(
                playId,
                VideoStreamLogHolder.getPageId(MediaPagerFragment.this),
                "13",
                videoEntrance,
                mPlayDuration,
                startParams,
                "1",
                underTab,
                upTab,
                mData != null ? mData.newSocialRecommendReason : null);
    }

    private void setWindowInsetsListener(View mlTopBar) {
        ViewCompat.setOnApplyWindowInsetsListener(mlTopBar,
                (v, insets) -> onApplyWindowInsets(v, insets));
        // 主动请求一次 Insets
        ViewCompat.requestApplyInsets(mlTopBar);
    }

    private void postToPlayer(Runnable runnable) {
        if (getMediaStreamManager() != null && runnable != null) {
            // Posted for this page's position. It is dropped when there is no manager or no
            // runnable.
            getMediaStreamManager().postAt(getPosition(), runnable);
        }
    }

    private void subscribeRatingGuideConfig() {
        if (mMediaPageInfoLayoutProxy == null) {
            return;
        }
        addToDisposeList(Observable.defer(RatingGuideConfigProvider.INSTANCE::fetchConfig)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(
                        this::injectRatingGuideConfig,
                        MediaPagerFragment::logRatingGuideInjectFailure));
    }

    final void logVideoExposure() {
        String feedId = getCurrentItem2() == null ? "-9999" : getCurrentItem2().getId();
        int feedType = getCurrentItem2() == null ? 0 : getCurrentItem2().getType();
        VideoParamLog videoParam = (getSinglePageInfo() != null
                && getSinglePageInfo().param instanceof EntranceParam)
                        ? ((EntranceParam) getSinglePageInfo().param).videoParam
                        : null;

        FeedLogger.logExposure(
                VideoStreamLogHolder.getPageId(MediaPagerFragment.this),
                feedId,
                feedType,
                videoParam);
    }

    private boolean isAnimColumn() {
        return mData != null && mData.isAnimTypeColumn();
    }

    private void checkEnhancedGuideThreshold(long duration) {
        // Fires at most once per page. A duration of zero or less returns here, which also keeps
        // the percentage below from dividing by zero.
        if (hasTriggeredEnhancedGuide || duration <= 0) {
            return;
        }
        if (!isComicColumn()) {
            return;
        }
        if (mData != null && mData.isTrailerVideo()) {
            return;
        }
        if (!isNotFullScreenActivity()) {
            return;
        }
        if (isComicOrFavColumn()) {
            return; //忽略已订阅/收藏的内容
        }
        long watchedMs = mEnhancedGuideWatchedMs;
        // Includes the interval still running without settling it, so the stored watch time is
        // left unchanged.
        if (mLastPlayingTime != 0) {
            watchedMs += (SystemClock.elapsedRealtime() - mLastPlayingTime);
        }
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
    }

    private void reportPlaybackStop() {
        // When playback already finished, the click log is skipped here.
        if (!playFinish) {
            logClickMomentVideo(false);
        }
        long position = getCurrentPosition2();
        // Negative player values are clamped to 0 before they are logged and cached.
        if (position < 0) {
            position = 0;
        }
        long duration = getDuration2();
        if (duration < 0) {
            duration = 0;
        }
        String pageId = PageLogUtil.getPageKey(this);
        // Measured from the timestamp stored by reportPlaybackStart. If that never ran, the base
        // is 0.
        long stayTime = SystemClock.elapsedRealtime() - visibleTimeForLog;
        VideoLogHelper.logStop(pageId, duration, position, playFinish, stayTime, getParentPageKey(),
                mMediaPageInfoLayoutProxy.getStatsMap());
        if (mBinding != null)
            mBinding.mediaCustomLayout.reset();

        FeedCache.INSTANCE.onFragmentInvisible(this.mData, position);
        ComicColumnHistoryDBCacheManager.INSTANCE.recordStop(this.mData, position);
    }

    private boolean isHeightOverThreshold() {
        // Requires full-screen eligibility and a long screen side above 650 dp.
        return isFullScreenEligible() && (getScreenLongSideDp() > 650);
    }

    private void finishIfNoData() {
        if (mData == null) {
            finishActivity();
        }
    }

    private void reportPlaybackStart() {
        long position = getCurrentPosition2();
        if (position < 0) {
            position = 0;
        }
        long duration = getDuration2();
        if (duration < 0) {
            duration = 0;
        }
        String pageId = PageLogUtil.getPageKey(this);
        resetStats();
        // The same timestamp is used as the stay-time base and passed to the feed cache and the
        // history, so all three share one start instant.
        visibleTimeForLog = SystemClock.elapsedRealtime();
        long watchTime = getPlayerPosition();
        if (pageViewInfo.param instanceof EntranceParam) {
            ((EntranceParam) pageViewInfo.param).setWatchDuration(watchTime);
        }
        VideoLogHelper.logStart(pageId, duration, position, getParentPageKey());

        FeedCache.INSTANCE.onFragmentVisible(this.mData, visibleTimeForLog);
        ComicColumnHistoryDBCacheManager.INSTANCE.recordStart(this.mData, visibleTimeForLog);
    }

    private void updateTeenDialogState() {
        FragmentActivity activity = getActivity();
        if (!isAnimColumn() || activity == null) {
            return;
        }
        mIsTeenDialogShows = ComponentRegistry.compSettingSdk.showTeenDialogIfNeeded(activity);
    }

    private void resetRecentDefinitionSwitch() {
        mRecentDefinitionSwitchSource = null;
        mRecentDefinitionSwitchReason = null;
        mRecentDefinitionSwitchShowResultToast = false;
        mRecentDefinitionSwitchExpireAt = 0;
    }

    private boolean isComicOrFavColumn() {
        return mData != null && mData.getColumnInfo() != null &&
                (mData.getColumnInfo().isComicFollowing() || mData.getColumnInfo().isFav());
    }

    private void updateRatingGuide(long currentPlayTime, long totalDuration) {
        updateRatingGuideState(currentPlayTime, totalDuration, false);
    }

    private void updateRatingGuideState(
            long currentPlayTime,
            long totalDuration,
            boolean isEpisodeCompleted) {
        if (!isComicColumn() || mMediaPageInfoLayoutProxy == null) {
            return;
        }
        String source = isPreviewPublish() ? "preview_team" : "general_user";
        // The scene is updated before the visibility checks, so it stays current even while the
        // page is hidden.
        mMediaPageInfoLayoutProxy.updateScene(source);
        if (!isFragmentVisible() || !isResumed() || !isNotFullScreenActivity()) {
            return;
        }
        // A completion is held as pending, so an episode that ends before the config has loaded is
        // still reported on the first call after it is ready.
        if (isEpisodeCompleted) {
            mRatingGuideEpisodeCompletedPending = true;
        }
        // Subscribes to the config only once per fragment, however often progress updates arrive.
        if (!mRatingGuideConfigInjected) {
            mRatingGuideConfigInjected = true;
            subscribeRatingGuideConfig();
        }
        if (!mRatingGuideConfigReady) {
            return;
        }
        // Read-and-clear, so each completion is passed to the layout exactly once.
        var completed = mRatingGuideEpisodeCompletedPending;
        mRatingGuideEpisodeCompletedPending = false;
        mMediaPageInfoLayoutProxy.reportPlaybackProgress(
                currentPlayTime,
                totalDuration,
                getRatingGuideWatchedMs(),
                source,
                completed);
    }

}
