package com.netease.gl.compfeed.exoplayer.verticalList;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.compfeed.databinding.FragmentMediaPagerBinding;
import com.netease.gl.compfeed.exoplayer.verticalList.danmaku.VideoDanmakuController;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.PlaybackSpeedHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageInfoLayout;
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageInfoLayoutV2;
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageWidgetLayout;
import com.netease.gl.compfeed.exoplayer.videostream.EntranceParam;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.FullScreenVideoStreamActivity;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.fragment.HomePageFragment;
import com.netease.gl.compfeed.immerseVideo.ImmerseEvents.ImmerseVideoEvent;
import com.netease.gl.compfeed.post.event.CommentAudioEvent;
import com.netease.gl.compfeed.post.event.CommentEvent;
import com.netease.gl.compfeed.post.event.SeekEvent;
import com.netease.gl.compfeed.resume.ResumeHelper;
import com.netease.gl.compfeed.sidebar.helper.SidebarFixedEntryHelper;
import com.netease.gl.glbase.log.page.core.PageInfo;
import com.netease.gl.glbase.util.FastClickUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.util.NavigationBarHelper;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.LocalVideoProgressEntity;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.servicefeed.feed.model.Media;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;

import playbackevent.PlaybackResetEvent;

import profileevent.ProfileEvent;

import videoevent.ActionEvent;
import videoevent.FeedbackDialogEvent;
import playback.PlaybackSpeedEvent;
import event.RefreshEvent;

/**
 * 内容区单页实例
 *
 * @see VideoPlayState
 */
@SuppressLint("SetTextI18n")
public class MediaPagerFragment extends AbsMediaPagerFragment implements View.OnClickListener, View.OnTouchListener, ViewTreeObserver.OnWindowFocusChangeListener {

    public static final String TAG = "MPF-" + MediaPagerFragment.class.getSimpleName();

    FragmentMediaPagerBinding mBinding;
    MediaPageInfoLayout mMediaPageInfoLayoutProxy;
    VideoDanmakuController mDanmakuController;

    private Media mMedia;

    MediaPagerViewModel mMediaPagerViewModel;
    VideoStreamViewModel mVideoStreamViewModel;

    private FeedEntity mData;
    private long mSourceMediaPosition;

    /**
     * 是否正在展示动态反馈对话框
     */
    private boolean mIsVideoFeedbackDialogShows = false;

    /**
     * 是否正在展示青少年模式弹窗
     */
    private boolean mIsTeenDialogShows = false;

    /**
     * 判断最外层HomePage是否在展示
     */
    private boolean mIsHomePageShowing = false;

    /**
     * 标注是否拥有窗口焦点，即是否在前台交互
     */
    private boolean mHasWindowFocus = true;

    /**
     * 用于从点击通知进入app情况下，传入需要开始播放的位置，注意这里传入的是毫秒单位
     */
    private long mNotificationStartPositionMs = -1;

    /**
     * 动态打点信息，按需创建
     */
    private FeedLogInfo feedLogInfo;

    /**
     * Captures five view properties at construction. The fields are final, so a snapshot never
     * changes afterwards.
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

    private HomePageFragment homePageFragment;

    /**
     * 视频浮层弹窗是否显示
     */
    private boolean mIsFloatDialogShowing = false;

    /**
     * 是否正在展示该item的视频弹窗，如果展示则滑动不能切换动态
     */
    boolean isLongTapDialogShow = false;

    /**
     * Set only when comment audio actually paused a playing video, and cleared when that audio
     * ends.
     */
    private boolean mVideoPausedByCommentAudio = false;

    /**
     * Marks a focus loss taken by a danmaku overlay, so the next regain can be skipped.
     */
    private boolean mDanmakuSettingsFocusLost;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        logTime("onWindowFocusChanged: " + hasFocus);
        mHasWindowFocus = hasFocus;
        // Flags are reapplied only for a visible, resumed page whose activity is not finishing.
        if (hasFocus && isFragmentVisible() && isResumed() && !isActivityFinishing()) {
            if (getActivity() instanceof GlVideoStreamActivityV2) {
                ((GlVideoStreamActivityV2) getActivity()).reapplyWindowFlags();
            } else if (getActivity() instanceof FullScreenVideoStreamActivity) {
                ((FullScreenVideoStreamActivity) getActivity()).restoreFullScreenFlags();
            } else {
                NavigationBarHelper.setNavigationBarDarkMode(getActivity(), true);
            }
        }

        // Window flags above are reapplied even without a binding. Everything below needs mBinding
        // and mMediaPageInfoLayoutProxy.
        if (mBinding == null) {
            return;
        }

        if (mDanmakuController != null) {
            mDanmakuController.onWindowFocusChanged(hasFocus);
            // While a danmaku overlay holds focus, losing focus returns here without pausing, and
            // the flag makes the matching focus regain return too. Playback and the dialog flags
            // below are left as they were across the overlay.
            if (!hasFocus && mDanmakuController.hasActiveOverlay()) {
                mDanmakuSettingsFocusLost = true;
                return;
            }
            // This consumes the flag on the first regain after the overlay, so only that one
            // regain skips the resume logic.
            if (hasFocus && mDanmakuSettingsFocusLost) {
                mDanmakuSettingsFocusLost = false;
                return;
            }
        }

        // 分屏或画中画状态下失去焦点时不暂停播放
        boolean isMultiWindowOrPip = getActivity() != null
                && (getActivity().isInMultiWindowMode() || getActivity().isInPictureInPictureMode());
        if (!hasFocus) {
            if (!isActivityFinishing() &&
                isResumed() &&
                mBinding.videoContainerLayout.isPlayerVisible() &&
                // 展示了小分享弹窗时不暂停
                !mMediaPageInfoLayoutProxy.getBottomActions().isShareDialogShowing() &&
                // 展示了评论弹窗时不暂停
                !mMediaPageInfoLayoutProxy.getBottomActions().isCommentDialogShowing() &&
                // 展示了全屏分享/评论弹窗时不暂停
                !mMediaPageInfoLayoutProxy.getLandscapeBottomActions().isAnyDialogShowing() &&
                // 展开了选集面板时不暂停
                !mMediaPageInfoLayoutProxy.mIsColumnDialogShows &&
                // 全屏分享弹窗展示时不暂停
                !mMediaPageInfoLayoutProxy.mIsLandscapeShareDialogShows &&
                // 全屏倍速弹窗展示时不暂停
                !mMediaPageInfoLayoutProxy.mIsLandscapePlaybackSpeedDialogShows &&
                // 全屏清晰度弹窗展示时不暂停
                !mMediaPageInfoLayoutProxy.mIsLandscapeDefinitionDialogShows &&
                // 全屏选集面板展示时不暂停
                !mMediaPageInfoLayoutProxy.mIsLandscapeEpisodeDialogShows &&
                // 视频浮层弹窗展示时不暂停
                !mIsFloatDialogShowing &&
                // 显示了长按弹窗时不暂停
                !isLongTapDialogShow &&
                !isMultiWindowOrPip) {
                // This pauses only when no dialog that keeps playback running is showing, and
                // never in multi-window or picture-in-picture mode.
                onFragmentHidden();
            }
        } else if (mIsVideoFeedbackDialogShows) {
            // While the feedback dialog is up, regaining focus neither resumes nor resets the
            // dialog flags. Hiding the dialog calls this method again with true to do both.
            return;
        } else {
            // Any dialog that took focus is gone once focus returns, so its flag is cleared. The
            // comment flags follow the secondary comment panel, which can still be open.
            if (mMediaPageInfoLayoutProxy.mIsLandscapeShareDialogShows && !isLandscapeVisible()) {
                mMediaPageInfoLayoutProxy.setLandscapeVisible(true);
            }
            mMediaPageInfoLayoutProxy.mIsColumnDialogShows = false;
            mMediaPageInfoLayoutProxy.getBottomActions().setCommentDialogShows(isSecondaryCommentPanelShowing());
            mMediaPageInfoLayoutProxy.getLandscapeBottomActions().setCommentDialogShows(isSecondaryCommentPanelShowing());
            mMediaPageInfoLayoutProxy.getBottomActions().setShareDialogShows(false);
            mMediaPageInfoLayoutProxy.mIsLandscapeShareDialogShows = false;

            // This must be checked before the flag is cleared two lines below.
            if (isLongTapDialogShow) {
                onPaneUnfitted();
            }

            // 重新获得焦点后立即重置标注
            isLongTapDialogShow = false;

            // Only an AbsVideoStreamFragment parent can hold playback through a task dialog.
            boolean sidebarPauseRequired = (getParentFragment() instanceof AbsVideoStreamFragment)  && ((AbsVideoStreamFragment)getParentFragment()).isAnyTaskDialogShowing();
            if (isFragmentVisible() &&
                !isActivityFinishing() &&
                isResumed() &&
                // 动态反馈弹窗不应该自动播放
                !mBinding.videoContainerLayout.isFeedbackHidden() &&
                // 如果最外层HomePage已经显示，则不会自动播放
                (homePageFragment == null || homePageFragment.isHidden()) &&
                // 侧边栏任务弹窗展示期间，不会自动播放
                !sidebarPauseRequired &&
                !SidebarFixedEntryHelper.isEntryShown(getContext())
            ) {
                onFragmentShown();
            }
        }
    }

    @Override
    public void setFloatDialogShowing(boolean showing) {
        super.setFloatDialogShowing(showing);
        mIsFloatDialogShowing = showing;
    }

    @Override
    public FeedEntity getCurrentItem2() {
        return mData;
    }

    /**
     * 仅V2信息布局需要重新应用合集信息
     */
    public void refreshPageInfoLayoutV2() {
        if (mMediaPageInfoLayoutProxy instanceof MediaPageInfoLayoutV2) {
            ((MediaPageInfoLayoutV2) mMediaPageInfoLayoutProxy).reapplyColumnInfo();
        }
    }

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

    public FeedLogInfo getFeedLogInfo() {
        // Built once, on first call with data present, and cached afterwards. It stays null while
        // mData is null.
        if (feedLogInfo == null && mData != null) {
            feedLogInfo = new FeedLogInfo();
            feedLogInfo.id = mData.getId();
            feedLogInfo.type = String.valueOf(mData.getType());
            // An empty string stands in for a missing proto extension or recommend data.
            feedLogInfo.reqId = mData.feedProtoExt != null ? mData.feedProtoExt.getReqId() : "";
            feedLogInfo.airecStrategys = mData.feedRecommentData != null ? JsonUtil.toJson(mData.feedRecommentData.airecStrategys) : "";
            // A failure while collecting stream extras is swallowed, leaving adCardInfo and
            // cardInfo unset while the id, type and reqId fields stay filled. They are also unset
            // when the parent is not an AbsVideoStreamFragment.
            try {
                if (getParentFragment() instanceof AbsVideoStreamFragment) {
                    JsonArray list = collectStreamExtras();
                    feedLogInfo.adCardInfo = JsonUtil.toJsonString(list);
                    feedLogInfo.cardInfo = buildCardInfoJson();
                }
            } catch (Exception ignored) {
            }
        }
        return feedLogInfo;
    }

    /**
     * A null tab name leaves the entrance param unchanged. So does any param that is not an
     * EntranceParam.
     */
    public void setCommentTabName(@Nullable CharSequence commentTabName) {
        if (commentTabName == null) {
            return;
        }
        PageInfo pageInfo = getSinglePageInfo();
        if (pageInfo != null && pageInfo.param instanceof EntranceParam) {
            ((EntranceParam) pageInfo.param).commentTabName = commentTabName.toString();
        }
    }

    @Override
    public boolean isPaneSupported() {
        // The pane is offered only while the window has focus.
        return mHasWindowFocus;
    }

    @Override
    public void clearToast() {
        if (mBinding == null) {
            return;
        }
        mMediaPageInfoLayoutProxy.updateEpisodeTitle();
        mMediaPageInfoLayoutProxy.refreshLandscapeInfo();
    }

    /**
     * 计算全屏按钮在指定父容器坐标系下的避让区域
     * @param container 全屏按钮的祖先容器
     * @return 该区域坐标，不可用时返回null
     */
    public Rect getFullScreenButtonAvoidRect(ViewGroup container) {
        // Returns null before layout (zero size) or when the button is not VISIBLE.
        if (
                mBinding == null ||
                        /* 上下文已失效 */
                        mContext == null ||
                        /* 全屏按钮不可见或宽高获取不到 */
                        mBinding.tvBtnFullScreen.getVisibility() != View.VISIBLE ||
                        mBinding.tvBtnFullScreen.getWidth() <= 0 ||
                        mBinding.tvBtnFullScreen.getHeight() <= 0
        ) {
            return null;
        }

        Rect rect = new Rect(0, 0, mBinding.tvBtnFullScreen.getWidth(), mBinding.tvBtnFullScreen.getHeight());

        try {
            // Android throws IllegalArgumentException when the button is not a descendant of
            // container. That case maps to null.
            container.offsetDescendantRectToMyCoords(mBinding.tvBtnFullScreen, rect);
            return rect;
        } catch (IllegalArgumentException e) {
            Logger.warn(TAG, "getFullScreenButtonAvoidRectInRoot failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns true whenever something on top should keep the page from switching. It returns false
     * only when none of these apply and the comment helper is closed.
     */
    @Override
    public boolean canAutoScroll() {
        // 首页子Fragment展示在最上层时，不应该切换动态
        if (mIsHomePageShowing) {
            return true;
        }

        // 各类弹窗显示时也不应该切换
        if (mMediaPageInfoLayoutProxy.mIsColumnDialogShows ||
                mMediaPageInfoLayoutProxy.isFeedContentShowing() ||
                mIsVideoFeedbackDialogShows ||
                mIsTeenDialogShows ||
                mMediaPageInfoLayoutProxy.getBottomActions().isCommentDialogShowing() ||
                mMediaPageInfoLayoutProxy.getBottomActions().isShareDialogShowing() ||
                mMediaPageInfoLayoutProxy.getLandscapeBottomActions().isAnyDialogShowing() ||
                mIsFloatDialogShowing) {
            return true;
        }

        // 展示长按弹窗也不应该切换动态
        if (isLongTapDialogShow) {
            return true;
        }

        // 评论二级弹层显示也不应该切换
        CommentHelper commentHelper = getCommentHelper();
        // getCommentHelper() is used without a null check here and in the CommentEvent handler.
        return commentHelper.isOpen();
    }

    /**
     * 通过ID判断是否为自己的状态
     */
    public void updateFeedEntity(FeedEntity data) {
        // Updates with no id are dropped. Only the page showing the same feed id is touched.
        if (data == null || TextUtils.isEmpty(data.getId())) {
            return;
        }

        // 判断是否为自己需要更新的动态
        if (TextUtils.equals(data.getId(), getFeedId())) {
            if (mData != null) {
                mData.copyAsyncSocialRecommendReasonCacheFrom(data);
            }

            MediaPageWidgetLayout widgetLayout = getWidgetLayout();
            if (widgetLayout != null) {
                widgetLayout.refreshWidgets();
            }
        }
    }

    public void setCommentTabSelected(boolean isSelected) {
        PageInfo pageInfo = getSinglePageInfo();
        if (pageInfo != null && pageInfo.param instanceof EntranceParam) {
            ((EntranceParam) pageInfo.param).setCommentTabSelectedFlag(isSelected ? "1" : "0");
        }
    }

    @Override
    public void setAudioMuted(boolean isAudioMuted) {
        setMuted(isAudioMuted);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page that becomes visible before it is resumed is not refreshed here.
        if (isResumed() && isVisibleToUser) {
            refreshMediaPage();
        }
    }

    @Override
    public void onVisibleScreenChanged() {
        if (mMediaPageInfoLayoutProxy != null) {
            mMediaPageInfoLayoutProxy.onResumeInfoLayout();
        }
    }

    public Media getMedia() {
        return mMedia;
    }

    public void refreshIfSameId(String id) {
        // Empty or non-matching ids are ignored.
        if (TextUtils.isEmpty(id) || !TextUtils.equals(id, getFeedId())) {
            return;
        }

        MediaPageWidgetLayout widgetLayout = getWidgetLayout();
        if (widgetLayout != null) {
            widgetLayout.refreshWidgets();
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        if (mBinding == null) {
            return false;
        }
        return mBinding.videoContainerLayout.isSwipeGestureEnabled();
    }

    public String getSquareId2() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof AbsVideoStreamFragment) {
            return ((AbsVideoStreamFragment) fragment).getSquareId();
        } else {
            return null;
        }
    }

    public String getPlayId() {
        // An unbound page reports an empty play id.
        return mBinding != null ? mBinding.videoContainerLayout.getPlayId() : "";
    }

    /**
     * Cancels any pending resume query first. The order is: a source position above 0 (returned on
     * every call), then a notification start of 0 or more (returned once), then saved progress. A
     * result of 0 means play from the start.
     */
    public long getResumePosition() {
        cancelResumeQuery();

        // 优先级依次为：mSourceMediaPosition、mNotificationStartPositionMs、保存的播放进度
        if (mSourceMediaPosition > 0) {
            return mSourceMediaPosition;
        } else if (mNotificationStartPositionMs >= 0) {
            long position = mNotificationStartPositionMs;
            // With a notification start of 15000, the first call returns 15000 and later calls
            // fall through to the saved progress.
            mNotificationStartPositionMs = -1; // 只取一次
            return position;
        }

        // 视频保存进度功能
        if (!ResumeHelper.isResumable(mData)) {
            return 0;
        }
        final ResumeHelper resumeHelper = ResumeHelper.Companion.findResumeHelper(mData);
        if (resumeHelper == null) {
            return 0;
        }
        if (!ComponentRegistry.serviceConfigSdk.getSdkConfig().isEnabled()) {
            return 0;
        }
        LocalVideoProgressEntity resumeProgress = mVideoStreamViewModel != null
            ? mVideoStreamViewModel.getResumeProgress(resumeHelper)
            : null;
        if (resumeProgress == null) {
            // No cached progress, so the result comes from the query instead.
            return queryResumeProgress(resumeHelper);
        }
        long localPosition = getLocalProgress(resumeProgress);
        if (localPosition > 0) {
            // Here mVideoStreamViewModel is non-null, because resumeProgress can only be non-null
            // when it came from it. The lambda is evaluated later, against the resume key current
            // at that time.
            mVideoStreamViewModel.prefetchResumeDefault(mData, () -> isSameResumeKey(resumeHelper));
        }
        return localPosition;
    }

    @Override
    public boolean isMinorMode() {
        // Minor mode also requires anim column content on top of the base rule.
        return isAnimColumn() && super.isMinorMode();
    }

    @Override
    public @Nullable Boolean getOverrideMuted() {
        // A null result means there is no override while unbound.
        return mBinding == null ? null : mBinding.videoContainerLayout.isVideoMuted();
    }

    @Subscribe
    public void onEvent(CommentEvent event) {
        getCommentHelper().onCommentEvent(this, event);
    }

    @Subscribe
    public void onEvent(FeedbackDialogEvent event) {
        if (!isFragmentVisible()) {
            return;
        }
        // A show event arriving without a binding is handled like a hide. It clears the flag and
        // reruns focus handling.
        if (event.isShow && mBinding != null) {
            mIsVideoFeedbackDialogShows = true;
            mBinding.videoContainerLayout.pauseForFeedback();
        } else {
            mIsVideoFeedbackDialogShows = false;
            // 这里会统一处理pause和play
            onWindowFocusChanged(true);
        }
    }

    @Subscribe
    public void onEvent(ActionEvent event) {
        if (!isFragmentVisible()) {
            return;
        }

        // Only actions 1 and 2 are handled, and other values are ignored. Action 1 opens the sheet
        // only if it is not already showing.
        switch (event.getAction()) {
            case 1:
                if (!mMediaPageInfoLayoutProxy.getBottomActions().isCommentDialogShowing()) {
                    mMediaPageInfoLayoutProxy.getBottomActions().showCommentSheet(getCurrentItem2());
                }
                break;
            case 2:
                mMediaPageInfoLayoutProxy.getBottomActions().openCommentPanel("10");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedObservable event) {
        // The view model handles the event before the resume cache is refreshed from mData.
        mMediaPagerViewModel.handleFeedActionEvent(event);

        // 更新自动续播缓存
        mVideoStreamViewModel.updateCachedFeed(mData);
    }

    /**
     * 语音评论开始时暂停视频，结束时继续播放
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentAudioEvent event) {
        // A repeated start is ignored. The flag is set only if the video was actually playing, so
        // an end event resumes only a video that audio paused.
        if (mBinding == null || !isFragmentVisible) {
            return;
        }
        if (event.isStart()) {
            if (mVideoPausedByCommentAudio) {
                // 不处理重复事件
                return;
            }
            if (isVideoPlaying()) {
                onFragmentHidden();
                mVideoPausedByCommentAudio = true;
            }
        } else {
            if (!mVideoPausedByCommentAudio) {
                // 没有因为语音评论停止的视频不处理结束事件
                return;
            }
            mVideoPausedByCommentAudio = false;
            onFragmentShown();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (mBinding != null) {
            mBinding.videoContainerLayout.refreshVideoState();
            mMediaPageInfoLayoutProxy.refreshSvgaDrawables();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileEvent event) {
        FeedEntity feedEntity = getCurrentItem2();
        if (feedEntity == null || !isFragmentVisible) {
            return;
        }
        // Rapid repeated profile events open the home page only once.
        if (!FastClickUtil.isFastClick()) {
            HomePageActivity.openHomePage(this,
                getContext(),
                feedEntity.getUid(),
                feedEntity.getId(),
                2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SeekEvent event) {
        FeedEntity feedEntity = getCurrentItem2();
        if (feedEntity == null || !isFragmentVisible) {
            return;
        }
        // 是同一个id才走这个跳转逻辑
        if (TextUtils.equals(feedEntity.getId(), event.getFeedId())) {
            // A sum past the end wraps once from the start. For example, with duration 60000,
            // position 55000 and offset 10000, the sum is 65000, so it seeks to 5000. A sum equal
            // to the duration is not wrapped.
            Long seekOffset = event.getSeekOffset();
            if (seekOffset != null) {
                // 超出时长时从头回绕
                final long duration = mBinding.videoContainerLayout.getVideoReceiver().getDuration();
                final long position = mBinding.videoContainerLayout.getVideoReceiver().getCurrentPosition() + seekOffset;
                if (position > duration) {
                    mBinding.videoContainerLayout.getVideoReceiver().seekTo(position - duration);
                } else {
                    mBinding.videoContainerLayout.getVideoReceiver().seekTo(position);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlaybackResetEvent event) {
        if (mBinding == null) {
            return;
        }

        boolean sidebarPauseRequired = (getParentFragment() instanceof AbsVideoStreamFragment)  && ((AbsVideoStreamFragment)getParentFragment()).isAnyTaskDialogShowing();
        // Same checks as the resume on focus regain, plus a requirement for window focus or the
        // long-tap dialog. Reset and the definition refresh below run whether or not the start is
        // posted.
        if (
            !mBinding.videoContainerLayout.isFeedbackHidden() &&
            isFragmentVisible() &&
            !isActivityFinishing() &&
            isResumed() &&
            // 动态反馈弹窗展示时不自动播放
            !mIsVideoFeedbackDialogShows &&
            // 如果最外层HomePage已经显示，则不会自动播放
            (homePageFragment == null || homePageFragment.isHidden()) &&
            // 侧边栏任务弹窗展示期间，不会自动播放
            !sidebarPauseRequired &&
            (
                isPaneSupported() ||
                isLongTapDialogShow
            )
        ) {
            postToPlayer(mBinding.videoContainerLayout.getMStartPlayRunnable());
        }

        mBinding.videoContainerLayout.resetPlayback();

        mMediaPagerViewModel.setVideoDefinitionScene(isVideoDefinitionScene());
        mMediaPageInfoLayoutProxy.refreshLandscapeDefinition();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImmerseVideoEvent event) {
        observeFeedUpdates();
    }

    /**
     * 全屏倍速同步
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlaybackSpeedEvent event) {
        // Speed is synced only for pages with column info. The new speed is passed with the column
        // speed entrance.
        if (mBinding == null || !hasColumnInfo()) {
            return;
        }

        logTime("onColumnPlaybackSpeedChanged: sync speed from " + mBinding.videoContainerLayout.getVideoInfo().playbackSpeed + " to " + event.getSpeed());
        onPlaybackSpeedChanged(event.getSpeed(), PlaybackSpeedHelper.getColumnSpeedEntrance(), false);
    }

    public void logTime(String log) {
    }
}
