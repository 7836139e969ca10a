package com.netease.gl.compfeed.exoplayer.verticalList;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import tracking.ViewClickTracker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.compfeed.collect.RenreTorGroup;
import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.compfeed.databinding.FragmentMediaPagerBinding;
import com.netease.gl.compfeed.exoplayer.FloatVideoManager;
import com.netease.gl.compfeed.exoplayer.definition.VideoDefinitionSwitchReason;
import com.netease.gl.compfeed.exoplayer.verticalList.danmaku.QuickDanmakuHostView;
import com.netease.gl.compfeed.exoplayer.verticalList.danmaku.VideoDanmakuController;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.PlaybackSpeedHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageInfoLayout;
import com.netease.gl.compfeed.exoplayer.verticalList.view.VideoContainerLayout;
import com.netease.gl.compfeed.exoplayer.videostream.EntranceParam;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment;
import com.netease.gl.compfeed.feed.viewmodel.FeedCommentViewModel;
import com.netease.gl.compfeed.feed.viewmodel.FeedListViewModel;
import com.netease.gl.compfeed.home.helper.HomeTabHelper;
import com.netease.gl.compfeed.immerseVideo.VideoWidgetViewModel;
import com.netease.gl.compfeed.immerseVideo.watchTimeTask.WatchTimeTaskManager;
import com.netease.gl.compfeed.resume.ResumeHelper;
import com.netease.gl.compfeed.resume.ResumeRecord;
import com.netease.gl.compfeed.utils.VideoParamLog;
import com.netease.gl.glbase.log.page.core.PageInfo;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedRecommendData;
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnInfo;
import com.netease.gl.servicelog.interfaces.ServiceLogger;
import io.reactivex.disposables.Disposable;
import java.util.List;
import callback.ActionCallback;
import callback.ValueCallback2;
import common.Unit;
import definition.DefinitionItem;
import com.netease.gl.glbase.log.page.param.Param;
import io.reactivex.android.schedulers.AndroidSchedulers;

@SuppressLint("SetTextI18n")
public class MediaPagerFragment extends AbsMediaPagerFragment
        implements View.OnClickListener, View.OnTouchListener, ViewTreeObserver.OnWindowFocusChangeListener {

    public static final String TAG = "MPF-" + MediaPagerFragment.class.getSimpleName();

    FragmentMediaPagerBinding mBinding;

    MediaPagerViewModel mMediaPagerViewModel;
    private FeedEntity mData;
    private Media mMedia;
    private FeedDetailViewModel mFeedDetailViewModel;
    private FeedListViewModel mFeedViewModel;
    private FeedCommentViewModel mFeedCommentViewModel;
    VideoStreamViewModel mVideoStreamViewModel;
    private VideoWidgetViewModel mVideoWidgetViewModel;

    VideoDanmakuController mDanmakuController;

    private String mFeedId = "";
    private boolean mIsFromColumn = false;
    private boolean widgetLimit = true;
    private String mExtParam;
    private String mSquareId;
    private boolean mFromCircle;
    private boolean mFromCircleDrawer;
    private boolean mute = false;
    private int mTopLayoutHeight;

    private long mRatingGuideWatchedMs = 0L;
    private long mRatingGuidePlayingSinceMs = 0L;
    private String upTabTextWhenPlaying = null;
    private int preferPlayerHashcode = -1;
    private long mSourceMediaPosition;
    private String prePlayUrl = null;
    private float prePlaybackSpeed = 1.0f;
    boolean isLongTapDialogShow = false;
    private Disposable mResumeQueryDisposable;
    private boolean dramaIdentificationPassed = false;
    private String syncPlayerId;

    private float discoverProgress;
    private float discoverTranslationPx;

    private VideoDefinitionSwitchReason mRecentDefinitionSwitchReason;
    private DefinitionItem mRecentDefinitionSwitchSource;
    private boolean mRecentDefinitionSwitchShowResultToast;
    private long mRecentDefinitionSwitchExpireAt;

    MediaPageInfoLayout mMediaPageInfoLayoutProxy;
    private final SeekBar.OnSeekBarChangeListener mediaSeekBarChangeListener;
    private final ValueCallback2 playbackSpeedCallbackForLandscape;
    private final ActionCallback getPlaybackSpeedForLandscape;
    private final ActionCallback getVideoDefinitionPanelForLandscape;
    private final ValueCallback2 videoDefinitionCallbackForLandscape;
    private final VideoContainerLayout.StateCallback mVideoContainerCallback;

    private void initViews() {
        mMediaPageInfoLayoutProxy.setViewModels(mVideoStreamViewModel, mFeedCommentViewModel, mVideoWidgetViewModel, mMediaPagerViewModel, mFeedDetailViewModel, mFeedViewModel);
        mMediaPageInfoLayoutProxy.bindFragment(this, mData, mSquareId, widgetLimit, mIsFromColumn, mExtParam, mFeedId, mFromCircle, getStreamPaneHelper());
        mMediaPageInfoLayoutProxy.setBlurRoot(mBinding.videoContainerLayout);
        mMediaPagerViewModel.setVideoDefinitionScene(isVideoDefinitionScene());
        mMediaPageInfoLayoutProxy.initLandscape(mediaSeekBarChangeListener, getPlaybackSpeedForLandscape, playbackSpeedCallbackForLandscape, getVideoDefinitionPanelForLandscape, videoDefinitionCallbackForLandscape);
        logTime("onViewCreated: initViews - mediaPageInfoLayout");

        // The top layout height is kept in pixels, converted from 65 dp for the current density.
        mTopLayoutHeight = DisplayUtil.dpToPx(mContext, 65);
        refreshPlaybackUi();
        resolveMedia();
        logTime("onViewCreated: initViews - initMedia");

        // 漫剧为默认倍速时沿用上次的播放速度
        boolean isColumnVideo = hasColumnInfo();
        // Column videos take the column speed, but a resolved 1f counts as "no custom speed" and
        // falls back to the speed carried over from the previous page. For example, column 1.0 and
        // previous 1.5 play at 1.5, while column 2.0 plays at 2.0. Non-column videos always use
        // the previous speed.
        float actualPlaybackSpeed = isColumnVideo ? PlaybackSpeedHelper.resolveColumnPlaybackSpeed(true) : prePlaybackSpeed;
        if (isColumnVideo && actualPlaybackSpeed == 1f) {
            actualPlaybackSpeed = prePlaybackSpeed;
        }
        logTime("initViews: isColumnVideo=" + isColumnVideo + ", prePlaybackSpeed=" + prePlaybackSpeed + ", actualPlaybackSpeed=" + actualPlaybackSpeed + ", columnPlaybackSpeed=" + PlaybackSpeedHelper.getColumnPlaybackSpeed());
        mBinding.videoContainerLayout.bindPagerItem(this, mVideoContainerCallback, preferPlayerHashcode, prePlayUrl, mMedia, mSourceMediaPosition, mute, mMediaPagerViewModel,
                mFromCircleDrawer, actualPlaybackSpeed, syncPlayerId);
        QuickDanmakuHostView quickDanmakuHost = mMediaPageInfoLayoutProxy.getQuickDanmakuHost();
        mDanmakuController = new VideoDanmakuController(this, mBinding.videoDanmakuHost, quickDanmakuHost,
                mMediaPageInfoLayoutProxy, mBinding.videoContainerLayout);
        // Keeps the watch-time task informed of where the quick danmaku area sits whenever its
        // bounds move.
        quickDanmakuHost.setOnQuickDanmakuBoundsChangedListener(() -> updateWatchTimeBounds(quickDanmakuHost));
        mMediaPageInfoLayoutProxy.resetStats();
        logTime("onViewCreated: initViews - videoContainerLayout");

        updateTeenDialogState();
        logTime("onViewCreated: initViews - checkShowGuideDialog");

        mBinding.mediaCustomLayout.attachHost(this);
        mBinding.mediaCustomLayout.setupWelfareGuideView(mMediaPageInfoLayoutProxy);
        logTime("onViewCreated: initViews - mediaCustomLayout");

        if (mMediaPageInfoLayoutProxy != null) {
            mMediaPageInfoLayoutProxy.getFirstLevelClearScreenButton()
                    .setOnClickListener(this::onClearScreenButtonClick);
        }
        if (mMediaPageInfoLayoutProxy != null) {
            mMediaPageInfoLayoutProxy.setClearScreenToggleClickListener(this::onClearPlayIconClick);
        }
        syncPlaybackStateFromViewModel();
        mBinding.videoContainerLayout.setOnAudioStateChanged(this::handleAudioStateChanged);
    }

    /**
     * A start mark of 0 means no open watching stretch, so repeated calls add nothing. The mark is
     * cleared after adding so the same stretch is never counted twice. For example, start 1000 and
     * now 4500 add 3500 ms. A now earlier than the start adds 0 instead of a negative amount.
     */
    private void accumulateRatingGuideWatchedMs(long nowMs) {
        long playingSinceMs = mRatingGuidePlayingSinceMs;
        if (playingSinceMs == 0L) return;

        mRatingGuideWatchedMs += Math.max(0L, nowMs - playingSinceMs);
        mRatingGuidePlayingSinceMs = 0L;
    }

    private void notifyParentStreamFragment() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof AbsVideoStreamFragment) {
            ((AbsVideoStreamFragment) parentFragment).onMediaPagerShown(this);
        }
    }

    /**
     * Only a parent AbsVideoStreamFragment enables the definition scene. Any other parent,
     * including none, is logged for diagnosis.
     */
    final boolean isVideoDefinitionScene() {
        Fragment parentFragment = getParentFragment();
        boolean result = parentFragment instanceof AbsVideoStreamFragment;
        if (!result) Logger.info(TAG, "isVideoDefinitionScene=false, parent=" + (parentFragment == null ? "null" : parentFragment.getClass().getName()));
        return result;
    }

    private ResumeRecord getVideoResumeInfo() {
        // Returns null before the binding exists or after it is released.
        return mBinding != null ? mBinding.videoContainerLayout.getSessionToken() : null;
    }

    private void setVideoContainerOffset(int offset) {
        if (mBinding != null) {
            mBinding.videoContainerLayout.scalePlayView(mBinding.videoContainerLayout, 0, offset, 1);
        }
    }

    /**
     * Always returns 0 at once. The stored progress arrives later on the main thread through
     * onResumeProgressLoaded. The uid is captured when the query starts, and the disposable is
     * registered so the query is cancelled with the fragment.
     */
    private long queryResumeProgress(ResumeHelper helper) {
        if (mVideoStreamViewModel == null) return 0;

        String uid = RepoHelper.getUid();
        mResumeQueryDisposable = mVideoStreamViewModel.buildResumeFlowDefault(mData,
                        () -> matchesCurrentResumeEntry(helper))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> onResumeProgressLoaded(this, uid, helper, entity),
                        error -> logResumeQueryError(error));
        addToDisposeList(mResumeQueryDisposable);
        return 0;
    }

    /**
     * Shows at most once per fragment. The flag is set only after the view is actually shown, so
     * an early return here lets a later call try again.
     */
    private void checkDramaIdentification() {
        if (mBinding == null || dramaIdentificationPassed) return;
        if (!isFragmentVisible()) return;
        if (!mBinding.videoContainerLayout.isSwitchOn()) return;
        if (!isComicColumn()) return;

        FeedColumnInfo feedColumnInfo = mData == null ? null : mData.getColumnInfo();
        ColumnInfo columnInfo = feedColumnInfo != null ? feedColumnInfo.getColumnInfo() : null;
        if (columnInfo == null) return;

        boolean isAI = columnInfo.isAI;
        String filingNumber = columnInfo.filingNumber;
        // The identification appears when the column is AI-made or has a non-empty filing number.
        // A null filing number counts as empty.
        boolean shouldShow = isAI || !TextUtils.isEmpty(filingNumber);
        if (!shouldShow) return;

        mBinding.videoContainerLayout.showDramaIdentification(isAI, filingNumber);
        dramaIdentificationPassed = true;
        Logger.info(TAG, "[DramaIdentification] passed to VideoContainerLayout, mFeedId=" + mFeedId + ", isAi=" + isAI + ", filingNumber=" + filingNumber);
    }

    private static void hideView(View view) {
        // GONE also frees the view's layout space, unlike the INVISIBLE used for clear screen.
        view.setVisibility(View.GONE);
    }

    private void recordCurrentTab() {
        upTabTextWhenPlaying = getParentListId();
        Logger.trace("HomeTabHelper", "recordCurrentTab: upTabTextWhenPlaying=" + upTabTextWhenPlaying);
    }

    private void setViewInvisibleIfStreaming(View v) {
        if (mVideoStreamViewModel != null && mVideoStreamViewModel.isPaneClearScreen()) {
            v.setVisibility(View.INVISIBLE);
        }
    }

    // 记录最近一次清晰度切换，10秒内有效
    private void recordDefinitionSwitch(DefinitionItem mRecentDefinitionSwitchSource, VideoDefinitionSwitchReason mRecentDefinitionSwitchReason,
            boolean mRecentDefinitionSwitchShowResultToast) {
        this.mRecentDefinitionSwitchSource = mRecentDefinitionSwitchSource;
        this.mRecentDefinitionSwitchReason = mRecentDefinitionSwitchReason;
        this.mRecentDefinitionSwitchShowResultToast = mRecentDefinitionSwitchShowResultToast;
        // Expiry is measured on the monotonic elapsed clock, so wall-clock changes cannot extend
        // or shorten the 10 s window.
        mRecentDefinitionSwitchExpireAt = SystemClock.elapsedRealtime() + 10_000L;
    }

    private void resumeVideoOnPageChange() {
        boolean isPlaying = getMediaStreamManager() != null && getMediaStreamManager().isPlaying() && !isMinorMode();
        // Preloads only while the stream is playing outside minor mode and this page is not the
        // current item.
        if (getContext() != null && mBinding != null && getMediaStreamManager() != null && getPosition() != getMediaStreamManager().getCurrentItem() && isPlaying) {
            if (isPreLoadEnabled()) {
                mBinding.videoContainerLayout.tryPreload();
            }
        }
    }

    private void dismissBottomActionsIfVisible(Boolean shown) {
        // Hides the panel only when it is reported as shown and this page is visible.
        if (!shown || mBinding == null) return;
        if (!isFragmentVisible()) return;
        mMediaPageInfoLayoutProxy.getBottomActions().hidePanel();
    }

    private void tryUpdateQuickPlaySpeedText(float speed) {
        Logger.info(TAG, "tryUpdateQuickPlaySpeedText: speed=" + speed);
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof AbsVideoStreamFragment) {
            ((AbsVideoStreamFragment) parentFragment).updateQuickPlaySpeedText(speed);
        }
    }

    private static void logEnhancedGuideCheckError(Throwable ignored) {
        Logger.error(TAG, "checkEnhancedGuideThreshold: strategy/frequency check failed", ignored);
    }

    private void refreshPageInfoLayout() {
        if (mMediaPageInfoLayoutProxy != null) {
            // The order is stop, start, then clear, which restarts the preview with no leftover
            // frames.
            mMediaPageInfoLayoutProxy.stopSeekPreview();
            mMediaPageInfoLayoutProxy.startSeekPreview();
            mMediaPageInfoLayoutProxy.clearSeekPreview();
        }
    }

    private void applyVideoThumbnail(CCVideoInfo ccVideoInfo) {
        mMediaPageInfoLayoutProxy.refreshLandscapeDefinition();
        mMediaPageInfoLayoutProxy.setSpriteInfo(ccVideoInfo == null ? null : ccVideoInfo.vodThumbnailInfo);
    }

    private void refreshDiscoverProgress() {
        // A progress of 0 or less means no pane progress has been received yet, so the saved
        // button state and progress are replayed only after a real value.
        boolean mDiscoverProgressInit = discoverProgress > 0;
        if (mDiscoverProgressInit) {
            restoreFullScreenButtonState();
        }
        updateFullScreenButtonVisibility();

        if (mDiscoverProgressInit) {
            onPaneProgress(discoverProgress, discoverTranslationPx);
        }
    }

    private void updateFullScreenButtonMargin() {
        Rect bounds = mBinding.videoContainerLayout.getVideoContentLocation();
        // 视频内容宽于屏幕时稍后重试
        if (bounds.width() - 10 > DisplayUtil.getScreenWidth(mContext)) {
            mBinding.getRoot().postDelayed(() -> refreshDiscoverProgress(), 500);
            return;
        }

        // measure(0, 0) uses an unspecified spec, so the button gets a size even before its first
        // layout pass.
        if (mBinding.tvBtnFullScreen.getMeasuredWidth() <= 0) {
            mBinding.tvBtnFullScreen.measure(0, 0);
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mBinding.tvBtnFullScreen.getLayoutParams();
        int screenDP = DisplayUtil.dpToPx(mContext, 12.0f);
        // The button sits 12 dp below the video content. For example, bottom 600 px at density 3
        // gives a top margin of 636 px.
        int margin = bounds.bottom + screenDP;
        // Layout params are reset only on a real change, so unchanged margins cause no relayout
        // and no seek-preview restart.
        if (margin != lp.topMargin) {
            lp.topMargin = margin;
            mBinding.tvBtnFullScreen.setLayoutParams(lp);
            // Posted so the seek preview restarts after the new margin has been laid out.
            mBinding.getRoot().post(() -> refreshPageInfoLayout());
        }
    }

    private JsonArray collectStreamExtras() {
        // The parent must be an AbsVideoStreamFragment. Any other parent fails the cast, and a
        // null parent fails on the next line.
        AbsVideoStreamFragment parentFragment = (AbsVideoStreamFragment) getParentFragment();
        JsonObject jsonObject = parentFragment.getExtraParamObject();
        JsonArray extras = new JsonArray();
        // A null extra object is skipped, so the parent's appended params may be the only entries.
        if (jsonObject != null) extras.add(jsonObject);
        parentFragment.appendExtraParams(extras);
        return extras;
    }

    private void onClearScreenChanged(Boolean clearScreen) {
        // A null value is ignored. The pane clear-screen flag fills both pane-related arguments.
        if (clearScreen != null && mBinding != null) {
            boolean paneClearScreen = mVideoStreamViewModel.isPaneClearScreen();
            applyClearScreenUi(clearScreen, paneClearScreen, false, paneClearScreen);
        }
    }

    private void onPaneStateChanged(Boolean state) {
        if (state != null && mBinding != null) {
            updatePaneState(state, true);
        }
    }

    /**
     * The entrance param goes to the parent before the parent refreshes its stream page param.
     * Recommendation strategies are applied only after that.
     */
    private void refreshPageParam() {
        PageInfo singlePageInfo = getSinglePageInfo();
        if (singlePageInfo != null) {
            Param param = singlePageInfo.param;
            if (param instanceof EntranceParam) {
                notifyParentVideoParam((EntranceParam) param);
            }
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof AbsVideoStreamFragment) {
            ((AbsVideoStreamFragment) parentFragment).updateStreamPageParam();
        }
        if (singlePageInfo != null) {
            Param param = singlePageInfo.param;
            if (param instanceof EntranceParam) {
                applyAirecStrategies((EntranceParam) param);
            }
        }
    }

    public static Unit dispatchCollectGroup(MediaPagerFragment mediaPagerFragment, RenreTorGroup renreTorGroup) {
        return mediaPagerFragment.onCollectGroupChanged(renreTorGroup);
    }

    private void updateWatchTimeBounds(QuickDanmakuHostView quickDanmakuHost) {
        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof AbsVideoStreamFragment)) return;

        WatchTimeTaskManager manager = ((AbsVideoStreamFragment) parentFragment).getWatchTimeTaskManager();
        if (manager != null) manager.updateQuickDanmakuBounds(quickDanmakuHost.getScreenBounds());
    }

    private void dismissLongTapDialog() {
        ComponentRegistry.serviceShareSdk.getLongTapPanel().dismiss();
        // The flag is cleared before feed updates are observed again.
        isLongTapDialogShow = false;
        observeFeedUpdates();
    }

    private void handleVideoVisibility(boolean mIsMediaViewInVisible) {
        // When the flag is false the info layout pauses. Otherwise the rating guide is refreshed
        // with the current position and duration.
        if (!mIsMediaViewInVisible) {
            if (mMediaPageInfoLayoutProxy != null) {
                mMediaPageInfoLayoutProxy.onPauseInfoLayout();
            }
        } else {
            updateRatingGuide(getCurrentPosition2(), getDuration2());
        }
    }

    private void onClearScreenButtonClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        updateClearScreenState(false, true);
    }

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

    /**
     * For comic columns, state 3 opens a watching stretch at the given position and any other
     * state closes it into the total. Outside comic columns an open stretch is dropped without
     * being added.
     */
    private void onPlaybackStateChanged(int playbackState, long position) {
        if (!isComicColumn()) {
            mRatingGuidePlayingSinceMs = 0L;
            return;
        }
        if (playbackState == 3) {
            setRatingGuidePlayingSince(position);
        } else {
            accumulateRatingGuideWatchedMs(position);
        }
    }

    /**
     * Adds the still-open stretch without closing it, so reading the total never changes the
     * stored state.
     */
    private long getRatingGuideWatchedMs() {
        long watchedMs = mRatingGuideWatchedMs;
        if (mRatingGuidePlayingSinceMs != 0L) {
            watchedMs += SystemClock.elapsedRealtime() - mRatingGuidePlayingSinceMs;
        }
        return watchedMs;
    }

    /**
     * 外部绑定切换清屏模式点击事件入口
     */
    private void onClearPlayIconClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        if (mVideoStreamViewModel != null) {
            // The state is read again after the toggle, so "on" in the event means clear mode is
            // now active.
            updateClearScreenState(!mVideoStreamViewModel.isClearScreenMode(), true);

            ServiceLogger.LogEventBuilder builder = new ServiceLogger.LogEventBuilder();
            builder.put("page_id", PageLogUtil.getPageId(this));
            builder.put("on_or_off", mVideoStreamViewModel.isClearScreenMode() ? "on" : "off");
            ComponentRegistry.serviceLogSdk.getTracker().trackEvent("clk_clear_play_icon", builder.build());
        }
    }

    /**
     * The strategies are written as JSON when the feed carries them. Otherwise they are set to
     * null so a value from an earlier feed does not remain.
     */
    private void applyAirecStrategies(EntranceParam entranceParam) {
        if (entranceParam == null) return;
        VideoParamLog videoParam = entranceParam.videoParam;
        if (videoParam == null) return;

        if (mData != null) {
            FeedRecommendData feedRecommentData = mData.feedRecommentData;
            if (feedRecommentData != null) {
                List<String> airecStrategys = feedRecommentData.airecStrategys;
                if (airecStrategys != null) {
                    videoParam.setAirecStrategys(JsonUtil.toJson(airecStrategys));
                    return;
                }
            }
        }
        videoParam.setAirecStrategys(null);
    }

    private String getParentPageKey() {
        PageInfo parent = pageViewInfo != null ? pageViewInfo.parent : null;
        return parent != null ? ((Param) parent.param).key : null;
    }

    private void handleAudioStateChanged() {
        FloatVideoManager.INSTANCE.syncAudioState(this);
    }

}
