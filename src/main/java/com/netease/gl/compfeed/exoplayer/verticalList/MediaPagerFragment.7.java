package com.netease.gl.compfeed.exoplayer.verticalList;
import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import com.google.gson.JsonObject;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.comic.helper.ComicAutoFollowPresenter;
import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.compfeed.databinding.FragmentMediaPagerBinding;
import com.netease.gl.compfeed.exoplayer.FloatVideoManager;
import com.netease.gl.compfeed.exoplayer.core.PlaybackSpeedTracker;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;
import com.netease.gl.compfeed.exoplayer.util.ContextUtil;
import com.netease.gl.compfeed.exoplayer.verticalList.danmaku.VideoDanmakuController;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.PlaybackSpeedHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoStreamTickHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageInfoLayout;
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageWidgetLayout;
import com.netease.gl.compfeed.exoplayer.verticalList.view.RepostParams;
import com.netease.gl.compfeed.exoplayer.verticalList.view.VideoContainerLayout;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskHelper;
import com.netease.gl.compfeed.rating.guide.ComicWatchReporter;
import com.netease.gl.compfeed.resume.ResumeHelper;
import com.netease.gl.compfeed.resume.ResumeManager;
import com.netease.gl.compfeed.resume.ResumeRecord;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.string.StringParser;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicefeed.feed.repo.FeedRepository;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import java.util.List;
import java.util.Map;

import audio.AudioStreamVolume;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import mediaevent.VolumeChangedEvent;
import com.netease.gl.glbase.log.page.param.Param;
import event.ToolbarVisibilityEvent;

/**
 * 视频 Fragment
 */
@SuppressLint("SetTextI18n")
public class MediaPagerFragment extends AbsMediaPagerFragment implements View.OnClickListener, View.OnTouchListener, ViewTreeObserver.OnWindowFocusChangeListener {

    public static final String TAG = "MPF-" + MediaPagerFragment.class.getSimpleName();

    private boolean discoverOutlineApplied;

    private float discoverProgress;

    private float discoverTranslationPx;

    private float discoverVideoBaselineTranslationY;

    FragmentMediaPagerBinding mBinding;

    private final Runnable mHideNextVideoRunnable;

    private FeedLogInfo feedLogInfo;

    private String mFeedId = "";

    VideoStreamViewModel mVideoStreamViewModel;

    private boolean mComicAutoNextEntry = false;

    /**
     * 是否记录过观看历史
     */
    private boolean hasRecordHistory = false;

    /**
     * 是否触发过加强版引导
     */
    private boolean hasTriggeredEnhancedGuide = false;

    /**
     * 加强版引导的累计观看时长（毫秒）
     */
    private long mEnhancedGuideWatchedMs = 0;

    /**
     * 评分引导的累计观看时长（毫秒）
     */
    private long mRatingGuideWatchedMs = 0;

    /**
     * 评分引导播放开始时间戳（ms）
     */
    private long mRatingGuidePlayingSinceMs = 0;

    private Media mMedia;

    protected String streamId;

    private FeedEntity mData;

    private final Runnable mHideVolumeRunnable;

    MediaPageInfoLayout mMediaPageInfoLayoutProxy;

    private ComicAutoFollowPresenter mComicAutoFollowPresenter;

    VideoDanmakuController mDanmakuController;

    private final PlaybackSpeedTracker mSpeedDurationTracker = new PlaybackSpeedTracker();

    private final ComicWatchReporter mComicWatchReporter = new ComicWatchReporter();

    /**
     * 本次播放的上屏Tab
     */
    private String upTabTextWhenPlaying = null;

    /**
     * 预加载参数
     */
    private Boolean mIsPreLoadEnable = null;

    /**
     * 覆盖播放参数
     */
    private String mOverridePlayParam = null;

    /** 预取的MediaPlayer的hashcode */
    private int preferPlayerHashcode = -1;

    /** 预取的视频地址 */
    private String prePlayUrl = null;

    /** 预取的倍速 */
    private float prePlaybackSpeed = 1.0f;

    /** 顶部布局高度，用于音量浮层定位 */
    private int mTopLayoutHeight;

    /** 避免恢复页面后重复执行恢复清屏*/
    private boolean mClearScreenRestored = false;

    /** 清屏 UI 是否已应用 */
    private boolean mClearScreenUiApplied = false;

    private boolean dramaIdentificationPassed = false;

    /**
     * Returns null, or 0 for positions and durations, before the view is created or after it is
     * destroyed.
     */
    public VideoContainerLayout getVideoContainerLayout() {
        return mBinding == null ? null : mBinding.videoContainerLayout;
    }

    public long getPlayPosition() {
        return mBinding == null ? 0 : mBinding.videoContainerLayout.getCurrentPosition();
    }

    /**
     * Lookup order: the activity's up tab, then the tab recorded for this playback, then the
     * parent list id, else null.
     */
    private String resolveTabText() {
        FragmentActivity act = getActivity();
        if (act instanceof GlVideoStreamActivityV2) {
            String tab = ((GlVideoStreamActivityV2) act).getUpTabText();
            if (!TextUtils.isEmpty(tab)) {
                return tab;
            }
        }
        if (!TextUtils.isEmpty(upTabTextWhenPlaying)) {
            return upTabTextWhenPlaying;
        }
        String listId = getParentListId();
        if (!TextUtils.isEmpty(listId)) {
            return listId;
        }
        return null;
    }

    /**
     * Ticks are sent only under an AbsVideoStreamFragment parent, after its activity timer is
     * unlocked and while video plays. The incentive report is also sent, but only when the
     * frontend pendant is closed.
     */
    public void reportStreamTick() {
        Fragment parent = getParentFragment();
        if (!(parent instanceof AbsVideoStreamFragment)) {
            return;
        }
        AbsVideoStreamFragment streamFragment = (AbsVideoStreamFragment) parent;
        if (!streamFragment.isActivityTimerUnlocked() || !isVideoPlaying()) {
            return;
        }
        String tabText = getStreamSquareId();
        List actIds = collectActIds(tabText);
        VideoStreamTickHelper.INSTANCE.reportTick(getFeedId(), tabText, streamId, actIds);
        if (streamFragment.isFrontendPendantClosed()) {
            IncentiveTaskHelper.INSTANCE.report(getFeedId(), tabText, false, 0);
        }
    }

    private void adjustVolumeLayoutMargin() {
        if (isPortrait()) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBinding.volumeLayout.getLayoutParams();
            // In portrait the volume bar sits below the top layout; in landscape it sits at a
            // fixed 4dp.
            lp.topMargin = mTopLayoutHeight;
            mBinding.volumeLayout.setLayoutParams(lp);
        } else {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBinding.volumeLayout.getLayoutParams();
            lp.topMargin = DisplayUtil.dp2px(4.0F);
            mBinding.volumeLayout.setLayoutParams(lp);
        }
    }

    private String buildCardInfoJson() {
        // Stats values are cast to String, so a non-string value under these keys throws
        // ClassCastException.
        Map stats = mMediaPageInfoLayoutProxy.getStatsMap();
        JsonObject card_info = new JsonObject();
        card_info.addProperty("show_label_type", (String) stats.get("show_label_type"));
        card_info.addProperty("label_txt", (String) stats.get("label_txt"));
        card_info.addProperty("recommend_reason_type", (String) stats.get("recommend_reason_type"));
        // show_label_type is removed only when it is "1" and the feed's label content is blank;
        // every other value is kept.
        if (StringParser.isBlank(feedLogInfo.labelContent) && "1".equals(stats.get("show_label_type"))) {
            card_info.remove("show_label_type");
        }
        JsonObject card_content = new JsonObject();
        card_content.addProperty("moment_id", getFeedId());
        // Gson stores a null Number or String as JSON null, so missing data appears as a null
        // field rather than being left out.
        card_content.addProperty("moment_type", mData != null ? Integer.valueOf(mData.getType()) : null);
        card_content.addProperty("feed_uid ", mData != null ? mData.getUid() : null);
        UserInfoEntity userInfo = mData != null ? ComponentRegistry.serviceUserSdk.getUserService().getUserInfo(mData.getUid()) : null;
        card_content.addProperty("feed_nick", userInfo != null ? userInfo.getNick() : null);
        card_content.addProperty("cover", mMedia != null ? mMedia.cover : null);
        card_content.addProperty("title", mData != null ? mData.getShowTitle() : null);
        // Duration is divided by 1000 into a float, e.g. 95500 becomes 95.5.
        card_content.addProperty("video_duration", mMedia != null ? Float.valueOf(mMedia.duration / 1000f) : null);
        card_content.addProperty("likecnt", mData != null && mData.getRecord() != null ? Integer.valueOf(mData.getRecord().getLikeCount()) : null);
        // card_content is nested as a serialized JSON string, not as an object.
        card_info.addProperty("card_content", JsonUtil.toJson(card_content));
        //卡片在满意推荐介质中的位置
        card_info.addProperty("card_location", Integer.valueOf(getPosition()));
        return JsonUtil.toJson(card_info);
    }

    /**
     * 将评分引导配置 JSON 注入信息层，并以当前进度刷新评分引导状态。
     */
    private void injectRatingGuideConfig(String jsonOrNull) {
        // When the info layer does not exist yet, the config is dropped and
        // mRatingGuideConfigReady stays false.
        if (mMediaPageInfoLayoutProxy != null) {
            mMediaPageInfoLayoutProxy.setFeedContentJson(jsonOrNull);
            // 标记配置已就绪，并投递可能暂存的完播事件
            mRatingGuideConfigReady = true;

            // The stored completion flag is passed in so that a completion that arrived before the
            // config is delivered now.
            updateRatingGuideState(getPlayPosition(), getPlayDuration(), mRatingGuideEpisodeCompletedPending);
        }
    }

    /**
     * 评分引导配置是否已就绪。
     */
    private boolean mRatingGuideConfigReady = false;

    /**
     * 暂存的完播事件，待评分引导配置到达后补投递。
     */
    private boolean mRatingGuideEpisodeCompletedPending = false;

    private MediaPageWidgetLayout getWidgetLayout() {
        if (mMediaPageInfoLayoutProxy == null) return null;
        // Null until the info layer proxy exists.
        return mMediaPageInfoLayoutProxy.findViewById(R.id.widget_layout);
    }

    private String getParentStreamId() {
        Fragment parent = getParentFragment();
        if (parent instanceof AbsVideoStreamFragment) {
            return ((AbsVideoStreamFragment) parent).getVideoFragmentTaskId();
        }
        return null;
    }

    private static void logRatingGuideInjectFailure(Throwable e) {
        Logger.error(TAG, "injectRatingGuideConfig failed", e);
    }

    // 同步ViewModel中的清屏状态到当前视图
    private void syncPlaybackStateFromViewModel() {
        if (mBinding == null || mVideoStreamViewModel == null) {
            return;
        }
        // Clear-screen state is restored only inside GlVideoStreamActivityV2.
        if (!(getActivity() instanceof GlVideoStreamActivityV2)) {
            return;
        }
        GlVideoStreamActivityV2 activity = (GlVideoStreamActivityV2) getActivity();
        // A reset request from the activity wins: global clear-screen is turned off, any local
        // clear-screen UI is undone, and the stored state is not applied.
        if (activity != null && activity.shouldResetClearScreen()) {
            mVideoStreamViewModel.setGlobalClearScreen(false);
            if (mVideoStreamViewModel.isLocalClearScreen()) {
                applyClearScreenUi(false, true, false, true);
            }
            return;
        }
        final boolean isGlobalPlaying = mVideoStreamViewModel.isGlobalClearScreen();
        final boolean isLocalPlaying = mVideoStreamViewModel.isLocalClearScreen();

        // 标记已恢复过清屏状态
        if (isGlobalPlaying) {
            // Only a global clear-screen marks the state as restored; a local one alone does not.
            mClearScreenRestored = true;
        }
        if (isGlobalPlaying || isLocalPlaying) {
            applyClearScreenUi(isGlobalPlaying, isLocalPlaying, false, isLocalPlaying);
        }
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

    public DefaultVideoReceiver getVideoReceiver() {
        if (mBinding != null) {
            return mBinding.videoContainerLayout.getVideoReceiver();
        }
        return null;
    }

    public void pauseVideoContainer() {
        if (mBinding == null) return;
        mBinding.videoContainerLayout.resetContentFrameSize();
    }

    /**
     * Fragment被隐藏
     */
    @Override
    public void onFragmentHidden() {
        if (mBinding == null) {
            return;
        }
        // The resume record is saved before onPauseSync runs, so keep this order.
        ResumeRecord resumeInfo = getVideoResumeInfo();
        if (resumeInfo != null) {
            ResumeManager.INSTANCE.save(resumeInfo);
        }
        mBinding.videoContainerLayout.onPauseSync();
    }

    /**
     * Fragment显示
     */
    @Override
    public void onFragmentShown() {
        // Playback starts only when the page is visible, resumed and has a view binding.
        if (isFragmentVisible() && isResumed() && mBinding != null) {
            tryStartPlayback();
            mBinding.videoContainerLayout.onRestartSync();
            notifyParentStreamFragment();
        }
    }

    public long getPlayDuration() {
        return mBinding == null ? 0 : mBinding.videoContainerLayout.getDuration();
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
            if (!isPortrait() && isComicColumn()) {
                if (getDisplayState() != 3) {
                    mMediaPageInfoLayoutProxy.setInfoLayoutShown(true, true);
                }
            } else {
                mMediaPageInfoLayoutProxy.setLandscapeInfoVisible(true, false, true);
            }
        }
    }

    public void hideVideoController() {
        VideoContainerLayout layout = getVideoContainerLayout();
        if (layout != null) {
            layout.hideController();
        }
    }

    public void seekTo(long position) {
        if (mBinding == null) {
            return;
        }
        mBinding.videoContainerLayout.seekTo(position);
        // Danmaku is sought to the same position so that it stays in step with the video.
        if (mDanmakuController != null) {
            mDanmakuController.seekTo(position);
        }
    }

    /**
     * 是否可以提前加载播放信息，只允许赋值一次
     * @param isPreLoadEnable
     */
    public void setPreLoadEnable(boolean isPreLoadEnable) {
        // Set once: null means unset, so the first call wins and later calls are ignored.
        if(this.mIsPreLoadEnable != null){
            return;
        }
        this.mIsPreLoadEnable = isPreLoadEnable;
    }

    /**
     * 覆盖播放参数
     * @param overridePlayParam 播放参数
     */
    public void setOverridePlayParam(String overridePlayParam) {
        this.mOverridePlayParam = overridePlayParam;
    }

    /**
     * 设置预取的播放信息，可以准确匹配复用
     * @param preferPlayerHashcode MediaPlayer的hashcode
     * @param prePlayUrl MediaPlayer的hashcode对应的视频地址
     */
    public void setPrePlayParams(int preferPlayerHashcode, String prePlayUrl) {
        if(this.mBinding == null){
            // binding未初始化，暂存在成员变量中
            this.preferPlayerHashcode = preferPlayerHashcode;
            this.prePlayUrl = prePlayUrl;
        } else {
            // binding初始化完成，直接设置
            this.mBinding.videoContainerLayout.setPreferredPlayer(preferPlayerHashcode, prePlayUrl);
        }
    }

    /**
     * 设置预取的播放倍速
     * @param preferPlaybackSpeed 播放倍速
     */
    public void setPreferPlaybackSpeed(float preferPlaybackSpeed) {
        // A speed stored while the binding is missing stays in prePlaybackSpeed until it is
        // applied elsewhere.
        if(this.mBinding == null){
            // binding未初始化，暂存在成员变量中
            this.prePlaybackSpeed = preferPlaybackSpeed;
        } else {
            // binding初始化完成，直接设置
            this.mBinding.videoContainerLayout.setPreferPlaybackSpeed(preferPlaybackSpeed);
        }
    }

    @Override
    public void onPageResumed() {
        if(getContext() == null || mBinding == null){
            return;
        }
        // 悬浮窗接管时不显示音量提示
        if(FloatVideoManager.INSTANCE.isFloatingActive()) {
            return;
        }
        mBinding.volumeLayout.setVisibility(View.VISIBLE);
        float curVolume = AudioStreamVolume.getVolume(getContext(), AudioManager.STREAM_MUSIC);
        float maxVolume = AudioStreamVolume.getMaxVolume(getContext(), AudioManager.STREAM_MUSIC);
        // Volume is a 0–100 percentage, truncated by the int cast: 7 of 15 gives 46.67, shown as
        // 46. If both values are 0, the division gives NaN, which the cast turns into 0, so the
        // page shows as muted.
        int progress = (int) (curVolume * 1.0f / maxVolume * 100);
        mBinding.volumeProgress.setProgress(progress);
        if (progress == 0) {
            mBinding.volumeImg.setImageResource(R.drawable.ic_video_volum_zero);
        } else {
            mBinding.volumeImg.setImageResource(R.drawable.ic_video_volume);
        }
        // Remove any pending hide first so that repeated resumes restart the one-second timer
        // instead of stacking hide tasks.
        mBinding.volumeLayout.removeCallbacks(mHideVolumeRunnable);
        mBinding.volumeLayout.postDelayed(mHideVolumeRunnable, 1000);

        // The player's mute state follows the system music volume: only a volume of exactly 0
        // mutes it.
        boolean isMuted = (progress == 0);
        mBinding.videoContainerLayout.setMute(isMuted);

        // Posted only after the page has been updated, so listeners see the new mute state.
        EventBusHelper.post(new VolumeChangedEvent());
    }

    public DefaultVideoReceiver attachVideoReceiver(int width, int height) {
        if (mBinding != null) {
            // The full-screen button is hidden whenever a receiver is attached with a new aspect
            // ratio.
            mBinding.tvBtnFullScreen.setVisibility(View.GONE);
            return mBinding.videoContainerLayout.setVideoAspectRatio(width, height);
        }
        return null;
    }

    public void observeFeedUpdates() {
        LifecycleOwner activity = tryGetLifecycleOwner();
        FeedRepository repository = RepoHelper.getFeedRepo();
        FeedEntity data = this.mData;
        if (activity != null && repository != null) {
            // The share panel observer is registered only in portrait, with feed data and a live
            // activity.
            if (null != data && ContextUtil.isActivityAlive(getActivity())) {
                if (isPortrait()) {
                    Param baseFeedPageInfo = getSinglePageInfo().param;
                    RepostParams repostParams = createPlayerBridge(data, getParentFragment(), baseFeedPageInfo);
                    SharePanelObserver sharePanelObserver = new SharePanelObserver(this, repostParams, data, repository);
                    repository.getFeedByUid(data.getUid()).observe(activity, sharePanelObserver);
                }
            }
        }
    }

    public void setComicAutoNextEntry(boolean isComicAutoNextEntry){
        this.mComicAutoNextEntry = isComicAutoNextEntry;
    }

    /**
     * 设置信息层的Visible状态
     */
    public void setInfoLayoutVisible(boolean visible){
        if(mBinding == null) return;
        mMediaPageInfoLayoutProxy.updateBottomMargins(visible);
    }

    public void refreshMediaPage() {
        if(mBinding == null || getContext() == null){
            return;
        }
        mMediaPageInfoLayoutProxy.onPageResumed();
        refreshPlaybackUi();
        mMediaPageInfoLayoutProxy.updateSeekBarForMedia(mMedia);
        if (mMedia != null) {
            mMediaPageInfoLayoutProxy.updateSeekPreviewSize(mMedia.width, mMedia.height);
        }
        mBinding.videoContainerLayout.updateGestureAndPadding();
        // The gesture lock follows whether the video stream is ready.
        mBinding.videoContainerLayout.setGestureLocked(isVideoStreamReady());

        mBinding.mediaCustomLayout.refresh();

        if (mVideoStreamViewModel != null) {
            boolean globalEnabled = mVideoStreamViewModel.isGlobalClearScreen();
            boolean localEnabled = mVideoStreamViewModel.isLocalClearScreen();
            // mClearScreenUiApplied is included so the UI is re-applied even when both flags are
            // now false, letting an earlier clear-screen layout be undone.
            if (globalEnabled || localEnabled || mClearScreenUiApplied) {
                applyClearScreenUi(globalEnabled, localEnabled, false, true);
            }
        }
    }

    public void adjustPlayViewHeight(int overlayHeight) {
        applyLongTapPanelHeight(overlayHeight);
    }

    /**
     * 设置视频的初始播放位置
     * 仅在允许断点续播的情况下设置
     * @param pos 位置
     */
    public void setInitialPlaybackPosition(long pos) {
        // Resume positions are ignored for feeds that ResumeHelper rejects, even when the binding
        // exists.
        if (!ResumeHelper.canResume(mData)) {
            return;
        }
        if (mBinding != null) {
            mBinding.videoContainerLayout.setInitialPosition(pos);
        }
    }

    @Override
    public CommentHelper getBizInfo() {
        return getCommentHelper();
    }


    public void stopVideo() {
        if(mBinding != null){
            mBinding.videoContainerLayout.stopPlayback();
        }
    }

    public void setMuted(boolean mute){
        if(mBinding == null){
            return;
        }
        mBinding.videoContainerLayout.setMute(mute);
    }

    /**
     * 重新计时隐藏「下一个」的任务
     */
    public void scheduleHideNextVideo(){
        // The 15-second hide is rescheduled only while the info layer is visible; removing first
        // keeps a single pending task.
        if(mMediaPageInfoLayoutProxy.isInfoLayoutVisible()){
            mHandler.removeCallbacks(mHideNextVideoRunnable);
            mHandler.postDelayed(mHideNextVideoRunnable, 15*1000);
        }
    }

    public void setPageInfoVisible(boolean visible){
        if(mBinding == null){
            return;
        }
        mMediaPageInfoLayoutProxy.notifyAutoScrollNext(visible);
    }

    public void setPlaybackSpeed(float speed) {
        mBinding.videoContainerLayout.setPlaybackSpeed(speed);
        // Danmaku is told of every rate change, but speed duration tracking and the quick speed
        // label apply only to column content.
        if (mDanmakuController != null) {
            mDanmakuController.onRateChanged();
        }

        if (hasColumnInfo()) {
            mSpeedDurationTracker.track(PlaybackSpeedHelper.getColumnSpeedEntrance());
            updateQuickPlaySpeedText(speed);
        }
    }

    /** 切换到新页面时重置播放期状态 */
    @Override
    public void onLayoutSettled() {
        // Every per-episode flag and timer must be cleared here; otherwise history, guide timing
        // and completion from the previous page carry over to the new one.
        hasRecordHistory = false;
        dramaIdentificationPassed = false;
        hasTriggeredEnhancedGuide = false;
        mEnhancedGuideWatchedMs = 0;
        mRatingGuideWatchedMs = 0;
        mRatingGuidePlayingSinceMs = 0;
        mRatingGuideEpisodeCompletedPending = false;

        if (mMediaPageInfoLayoutProxy != null) {
            mMediaPageInfoLayoutProxy.resetFeedContentState();
        }
        mComicWatchReporter.reset();
        if (mComicAutoFollowPresenter != null) {
            mComicAutoFollowPresenter.reset();
        }
        Logger.info(TAG, "[FilingNumber] resetRecordHistory called, mFeedId=" + mFeedId);
        if (mBinding != null) {
            mBinding.videoContainerLayout.resetPlayingStartTime();
            mBinding.videoContainerLayout.resetFilingInfo();
        }
    }

    public void applyPendingSeek(long position) {
        if (mBinding != null) {
            mBinding.videoContainerLayout.applyPendingSeek(position);
        }
    }

    @Override
    public void applyVideoViewHeight(int videoViewHeight) {
        if (mBinding == null) return;
        Logger.debug("VideoContainerLayout", "MediaPagerFragment.adjustPlayView (comment/comic path) viewHeight=" + videoViewHeight);
        mBinding.videoContainerLayout.adjustPlayViewForComment(videoViewHeight);
        updateLayoutForHalfPopup();
    }

    @Override
    public void onPaneFitted() {
        // Discover state is zeroed even when views are gone; the views are reset only while they
        // exist.
        discoverProgress = 0f;
        discoverTranslationPx = 0f;
        discoverOutlineApplied = false;
        if (mBinding == null || mMediaPageInfoLayoutProxy == null) return;
        // The video goes back to its baseline offset, not to 0.
        mBinding.videoContainerLayout.setTranslationY(discoverVideoBaselineTranslationY);
        mBinding.videoContainerLayout.clearDiscoverOutline();
        restoreFullScreenButtonState();
        mMediaPageInfoLayoutProxy.resetDiscoverProgress();
    }

    @Override
    public void onPaneUnfitted() {
        if (mBinding == null) return;
        mBinding.videoContainerLayout.restorePlayView();
        mBinding.videoContainerLayout.setIdentificationSuppressedByHalfPopup(false);
        // In portrait, parent tasks pause, the toolbar is shown, and the info layer is disabled
        // unless the user has hidden it. Landscape only shows the landscape layer again.
        if (isPortrait()) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof AbsVideoStreamFragment) {
                ((AbsVideoStreamFragment) parentFragment).pauseVideoTasks();
            }
            EventBusHelper.post(new ToolbarVisibilityEvent(true));
            if (!mVideoStreamViewModel.isInfoLayoutHidden()) {
                mMediaPageInfoLayoutProxy.setEnabledAnimated(false, true);
            }
        } else {
            mMediaPageInfoLayoutProxy.setLandscapeVisible(true);
        }
    }

    @Override
    public void onSideSlide(View windowPanel, float slideOffset, int whichPage) {
        if (mBinding == null) return;
        mBinding.videoContainerLayout.applyPlayViewScale(windowPanel, slideOffset, whichPage);
    }

    @Override
    public void onOverlayHeightChanged(int videoViewHeight) {
        if (mBinding == null) return;
        Logger.debug("VideoContainerLayout", "MediaPagerFragment.adjustPlayViewSevenSplit (7-split path) viewHeight=" + videoViewHeight);
        mBinding.videoContainerLayout.adjustPlayViewSevenSplit(videoViewHeight, 1f);
        updateLayoutForHalfPopup();
        // The offset is posted so that it runs after the current message, once the seven-split
        // height has been applied.
        mBinding.videoContainerLayout.post(() -> setVideoContainerOffset(videoViewHeight));
    }

    public void hideMediaInfo() {
        // Only landscape hides here; in portrait this call does nothing.
        if (isPortrait()) return;
        // 横屏时直接隐藏信息层（无动画）
        mMediaPageInfoLayoutProxy.setLandscapeInfoVisible(false, false, false);
    }

}
