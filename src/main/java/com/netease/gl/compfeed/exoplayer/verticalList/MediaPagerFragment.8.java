package com.netease.gl.compfeed.exoplayer.verticalList;

import android.annotation.SuppressLint;
import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.netease.gl.compfeed.comic.helper.SocialRecommendReasonViewModel;
import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.compfeed.databinding.FragmentMediaPagerBinding;
import com.netease.gl.compfeed.exoplayer.core.PlaybackSpeedTracker;
import com.netease.gl.compfeed.exoplayer.verticalList.danmaku.VideoDanmakuController;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.CardLoggerForMediaPageFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.PlaybackSpeedHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageInfoLayout;
import com.netease.gl.compfeed.exoplayer.verticalList.view.RepostParams;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView;
import com.netease.gl.compfeed.exoplayer.videostream.EntranceParam;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.log.loggers.PlayDurationLogger;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper;
import com.netease.gl.compfeed.immerseVideo.webview.PlayStatus;
import com.netease.gl.compfeed.resume.ResumeHelper;
import com.netease.gl.compfeed.resume.ResumeManager;
import com.netease.gl.compfeed.resume.ResumeRecord;
import com.netease.gl.glbase.log.page.core.PageInfo;
import com.netease.gl.glbase.log.page.core.ReferStrategy;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.base.ui.GLAdaptiveOrientationPolicy;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicefeed.feed.model.DislikeRequest;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnInfo;
import com.netease.gl.servicefeed.feed.repo.FeedRepository;

import java.util.ArrayList;
import java.util.List;

import events.MediaEvent;

import com.netease.gl.glbase.log.page.param.Param;

@SuppressLint("SetTextI18n")
public class MediaPagerFragment extends AbsMediaPagerFragment implements View.OnClickListener, View.OnTouchListener, ViewTreeObserver.OnWindowFocusChangeListener   {

    public static final String TAG = "MPF-" + MediaPagerFragment.class.getSimpleName();
    private boolean discoverOutlineApplied;

    /**
     * Discover 模式下视频容器的基准 translationY
     */
    private float discoverVideoBaselineTranslationY;

    private String              mFeedId = "";
    private FeedEntity          mData;
    FragmentMediaPagerBinding   mBinding;
    private Media               mMedia;
    private long                startTime;
    private boolean mute = false;
    private boolean playFinish = false;

    // H5
    private com.netease.gl.compfeed.immerseVideo.webview.PlayStatus currentH5PlayStatus = com.netease.gl.compfeed.immerseVideo.webview.PlayStatus.WAIT;
    private final PlaybackSpeedTracker mSpeedDurationTracker = new PlaybackSpeedTracker();

    private boolean mShowCommentWhenReady = false;

    VideoStreamViewModel        mVideoStreamViewModel;
    MediaPagerViewModel         mMediaPagerViewModel;
    MediaPageInfoLayout         mMediaPageInfoLayoutProxy;
    @Nullable
    VideoDanmakuController      mDanmakuController;

    /**
     * Discover 模式的滑动进度，0..1。
     */
    private float discoverProgress;

    /** Discover 模式下的位移量（px） */
    private float discoverTranslationPx;
    /**
     * 切出时记录的全屏按钮可见性，切入时据此恢复。
     */
    private boolean fullScreenBtnShow = false;

    // 广告开始时间，上报时长后重置为 -1L
    private long adStartTime;

    @Override
    public void onSideSlideFinished(View view, float transisionProgress, int swipeDirection) {
        if (mBinding == null) return;
        mBinding.videoContainerLayout.onSlideProgress(view, transisionProgress, swipeDirection, 1.0f);
    }

    public void showCommentWhenReady() {
        mShowCommentWhenReady = true;
    }

    @Override
    public void onPaneProgress(float progress, float translationY) {
        if (mBinding == null || mMediaPageInfoLayoutProxy == null) return;
        // Progress is clamped to 0..1 and the offset to at least 0, so later math never moves the
        // video above its baseline.
        float p = Math.max(0f, Math.min(1f, progress));
        discoverProgress = p;
        discoverTranslationPx = Math.max(0f, translationY);

        // 高度超过阈值时视频位移量 *0.4
        float videoTranslation = isHeightOverThreshold() ? discoverTranslationPx * 0.4f : discoverTranslationPx;

        // 在基准 translationY 上叠加位移
        mBinding.videoContainerLayout.setTranslationY(discoverVideoBaselineTranslationY + (videoTranslation * p));

        if (p > 0f && videoTranslation > 0f) {
            // The outline provider is installed only once per discover session. The flag stops a
            // new provider from being allocated on every progress tick.
            if (!discoverOutlineApplied) {
                float radius = DisplayUtil.dpToPx(mContext, 18f);
                mBinding.videoContainerLayout.setOutlineProvider(
                        new ViewOutlineProvider() {
                            @Override
                            public void getOutline(View view, Outline outline) {
                                // The rectangle is stretched downward by the radius, so only the
                                // top two corners show as rounded and the bottom corners fall
                                // outside the view.
                                outline.setRoundRect(0, 0, view.getWidth(), (int) (view.getHeight() + radius), radius);
                            }
                        });
                mBinding.videoContainerLayout.setClipToOutline(true);
                discoverOutlineApplied = true;
            }
        } else {
            // The outline is dropped as soon as progress or offset reaches zero, so the resting
            // video has no rounded clip.
            if (discoverOutlineApplied) {
                discoverOutlineApplied = false;
                mBinding.videoContainerLayout.clearRoundOutline();
            }
        }

        fadeFullScreenButton(p);
        mMediaPageInfoLayoutProxy.updateDiscoverAlpha(p);
    }

    public void setResumeState(ResumeRecord record) {
        if(mBinding != null) mBinding.videoContainerLayout.setResumeRecord(record);
    }


    @Nullable
    private String syncPlayerId;

    public void setSyncPlayerId(@Nullable String playerId) {
        this.syncPlayerId = playerId;
    }

    public void setPlayerPriority(com.netease.gl.compfeed.exoplayer.core.PlayerPriority priority) {
        if (mBinding == null) {
            return;
        }                                           
        mBinding.videoContainerLayout.setVideoPlayerPriority(priority);
    }

    @Override public boolean shouldHandleMute(boolean mute) {
        this.mute = mute;
        // The flag is also written into the arguments, so it survives the fragment being
        // recreated. The method always reports the mute as handled.
        if (getArguments() != null) {
            getArguments().putBoolean("mute", mute);
        }
        if(mBinding != null) mBinding.videoContainerLayout.setUserMute(mute);
        return true;
    }

    @Override
    public void onClearScreenEntered() {
        logTime("attachPlayer()");
        if (mBinding == null) return;
        // playFinish is cleared before attaching, so a finished state from the previous visit does
        // not carry over.
        playFinish = false;
        boolean isAudioOnly = getMediaStreamManager() != null && getMediaStreamManager().isAudioOnly();
        mBinding.videoContainerLayout.attachPlayer(isMinorMode(), isAudioOnly);

        CardLoggerForMediaPageFragment.INSTANCE.logCardExpose(this, getFeedLogInfo());

        // This timestamp is the start of the play duration reported in onRecycle.
        startTime = System.currentTimeMillis();

        if (mData != null) FeedLogger.logFeedType(mData.getType());

        if (mVideoStreamViewModel.getHasWeChat()) mMediaPageInfoLayoutProxy.getBottomActions().startFollowAnim();
    }

    /**
     * @param isVisible 切入/切出
     */
    @Override
    public void onSecondaryVisibilityChanged(boolean isVisible) {
        if (mBinding == null) return;

        if (isVisible) {
            // 切入：根据之前记录的状态恢复
            mBinding.tvBtnFullScreen.setVisibility(fullScreenBtnShow ? View.VISIBLE : View.GONE);
        } else {
            // 切出：记录当前状态后隐藏
            fullScreenBtnShow = mBinding.tvBtnFullScreen.getVisibility() == View.VISIBLE;
            mBinding.tvBtnFullScreen.setVisibility(View.GONE);
        }
    }

    public boolean hasColumnInfo() {
        return mData != null && mData.getColumnInfo() != null;
    }

    @Override
    public void onSecondaryAlphaChanged(float secondaryAlpha) {
        if (mBinding == null) return;
        // The info layout and the full-screen button always share the same alpha.
        mMediaPageInfoLayoutProxy.setInfoLayoutAlpha(secondaryAlpha);
        mBinding.tvBtnFullScreen.setAlpha(secondaryAlpha);
    }

    public boolean isInfoLayoutVisible() {
        return mMediaPageInfoLayoutProxy != null && mMediaPageInfoLayoutProxy.isComicEntryVisible();
    }

    public boolean isFullScreenEligible() {
        FragmentActivity activity = getActivity();
        return mBinding != null
                && activity != null
                && mBinding.videoContainerLayout.isFullScreenSupported()
                && isNotFullScreenActivity()
                && !isScreenNearSquare()
                && !GLAdaptiveOrientationPolicy.isWideWindow(activity);
    }

    public boolean isPreviewPublish() {
        FeedColumnInfo columnInfo = mData == null ? null : mData.getColumnInfo();
        ColumnInfo column = columnInfo != null ? columnInfo.getColumnInfo() : null;
        // True only for a PREVIEW column while the recommend-reason feature is enabled. Any
        // missing link in the chain gives false.
        return column != null && "PREVIEW".equals(column.publishStatus) && SocialRecommendReasonViewModel.isEnabled();
    }

    @Nullable
    public RepostParams createPlayerBridge(FeedEntity feed, Fragment videoListFragment, Param pageParam) {
        RepostParams rp;
        if (videoListFragment != null) {
            rp = RepostParams.Companion.fromView(videoListFragment.getView(), getContext());
            // A dislike action is wired only for EntranceParam pages. rp is null when there is no
            // list fragment or when fromView yields nothing.
            if (rp != null && pageParam instanceof EntranceParam) {
                // The lambda needs an effectively final copy because rp is assigned in more than
                // one branch.
                RepostParams finalRp = rp;
                rp.setOnDislikeAction(() -> showNotInterestDialog(finalRp, feed, pageParam, videoListFragment));
            }
        } else {
            rp = null;
        }
        return rp;
    }

    public void refreshBottomActions(String feedId) {
        // Requests for another feed are ignored. The comment panel is opened only if it is not
        // already showing.
        if (!TextUtils.equals(feedId, getFeedId())) return;

        if (!mMediaPageInfoLayoutProxy.getBottomActions().isCommentDialogShowing()) {
            mMediaPageInfoLayoutProxy.getBottomActions().onCommentClicked(getCurrentItem2());
        }
    }

    @Override
    public boolean onSelect() {
        return true;
    }

    @Override
    public void onRecycle(boolean pausePlayer, boolean harderToRecycle) {
        logTime("detachPlayer()");
        // The pending resume query is cancelled before the binding check, so it is dropped even
        // after the view is gone.
        cancelResumeQuery();
        if (mBinding == null) return;
        mMediaPageInfoLayoutProxy.finishSeekDrag();
        mBinding.videoContainerLayout.detachPlayer(pausePlayer);
        mMediaPagerViewModel.detachObservers(this);

        // Durations are logged only on a hard recycle. startTime is set when the player is
        // attached in onClearScreenEntered.
        if (harderToRecycle) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            PlayDurationLogger.logPlayDuration(getFeedLogInfo(), duration, PageLogUtil.getPageId(this));
            // Ad time is logged only while adStartTime is positive, and it is reset to -1
            // afterward so the same interval is never reported twice.
            if (adStartTime > 0) {
                com.netease.gl.compfeed.feed.log.loggers.AdLogger.logAdDuration(PageLogUtil.getPageRefer(this), mMediaPagerViewModel.getAdData(), endTime - adStartTime);
                adStartTime = -1L;
            }
        }
        mMediaPageInfoLayoutProxy.getBottomActions().onShareClicked();
    }

    public void resetVideoContainer() {
        if(mBinding != null) mBinding.videoContainerLayout.resetContainer();
    }

    public void dislikeEntity(RepostParams rp, FeedEntity feed, FeedRepository feedRepository) {
        if (feed == null || feedRepository == null) return;

        logFeedEvent("dislike");

        // The popup is dismissed and the media event posted before the request is built. The
        // request always carries the single tag shown.
        if (rp != null) rp.dismiss();

        if (mMedia != null)
            EventBusHelper.post(new MediaEvent(mMedia.url, null));
        List<String> tags = new ArrayList<>();
        tags.add("不感兴趣");

        DislikeRequest request = new DislikeRequest(feed.getId(), tags, feed.getUid());
        request.setFeedType(feed.getType());

        PageInfo pageInfo = getSinglePageInfo();
        if (pageInfo != null) {
            Param pageParam = pageInfo.param;
            // The situation is attached only for EntranceParam pages that carry a video param.
            if (pageParam instanceof EntranceParam && ((EntranceParam) pageParam).videoParam != null) {
                request.setSituation(((EntranceParam) pageParam).videoParam.getSituation());
            }
        }
        List<DislikeRequest> requestList = new ArrayList<>();
        requestList.add(request);
        feedRepository.submitDislike(requestList);
    }

    public boolean isComicColumn() {
        return mData != null
            && mData.getColumnInfo() != null
            && mData.getColumnInfo().isComicType();
    }

    public void setInfoLayoutProgress(float alpha) {
        if (mBinding != null && mMediaPageInfoLayoutProxy != null) {
            mMediaPageInfoLayoutProxy.showPlaybackSpeed(alpha);
        }
    }

    @Override
    public PageInfo buildPageInfo() {
        EntranceParam param = new EntranceParam("13");
        param.setFeedId(mFeedId);
        if (mData != null) {
            param.setFeedType(String.valueOf(mData.getType()));
            FeedColumnInfo columnInfo = mData.getColumnInfo();
            if (columnInfo != null) {
                param.setColumnInfo(columnInfo.getColumnId(), columnInfo.getColumnName());
            }
            //广告
            if (mData.isAd && mData.adCardResourceSimple != null && mData.adCardResourceSimple.getCardName() != null) {
                param.setAdCardInfo(mData.adCardResourceSimple.getCardId(), mData.adCardResourceSimple.getCardName());
            }

            String currTagId = getStreamSquareId();
            // The incentive-task tag is labelled as the public feed. An unknown tag config falls
            // back to -9999 for both id and name.
            if (TextUtils.equals(currTagId, IncentiveTaskSwitchHelper.INSTANCE.getTaskSwitchId())) {
                param.setSourceId(currTagId);
                param.setSourceName("公域");
            } else {
                AppConfigEntity currTagAppConfigEntity = ComponentRegistry.serviceFeedSdk.getConfigManager().getAppConfig(currTagId);
                if (currTagAppConfigEntity == null) {
                    param.setSourceId("-9999");
                    param.setSourceName("-9999");
                } else {
                    param.setSourceId(currTagId);
                    param.setSourceName(currTagAppConfigEntity.name);
                }
            }
            if (isParentFeedVisible()) {
                param.setTabType("global");
                param.setTabName("公域");
            } else {
                String squareId = getSquareId2();
                param.setTabType(squareId);
                AppConfigEntity appConfigEntity = ComponentRegistry.serviceFeedSdk.getConfigManager().getAppConfig(squareId);
                param.setTabName(appConfigEntity != null ? appConfigEntity.name : null);
            }
            // Page type is 2 in GlVideoStreamActivityV2 and 3 elsewhere. All of these
            // feed-dependent fields stay unset when mData is null.
            if (getActivity() instanceof GlVideoStreamActivityV2) {
                param.setPageType("2");
            } else {
                param.setPageType("3");
            }
        }
        param.setEntrance("other");
        param.setRank("-9999");
        param.setFrom("-9999");
        param.setPos("-9999");
        // playType is 0 inside a non-full-screen activity and 1 otherwise.
        int playType = isNotFullScreenActivity() ? 0 : 1;
        param.setPlayType(String.valueOf(playType));

        if (mMedia != null) {
            // The source media id takes priority over the media id.
            param.videoId = mMedia.sourceMediaId != null ? mMedia.sourceMediaId : mMedia.mediaId;
        }
        String parentFeedId = getParentStreamId();
        param.setParentFeedId(parentFeedId);

        notifyParentVideoParam(param);

        // This runs after every field is set, so it sees the complete param, and anything it
        // overwrites wins.
        applyRecommendStrategy(param);

        PageInfo info = new PageInfo(param);
        info.setReferStrategy(ReferStrategy.SYNC);
        info.setPageName("MediaPagerFragment");
        return info;
    }

    @Override
    public boolean isCoverShown() {
        return mBinding != null && mBinding.videoContainerLayout.isCoverShowing();
    }

    public boolean isPortraitLayout() {
        // With no view, the page defaults to portrait.
        if (mBinding == null) return true;

        FragmentActivity activity = getActivity();
        // Wide, near-square or short screens (long side up to 650 dp) never use the portrait
        // layout. The same is true when not in a non-full-screen activity.
        if (activity == null
                || !isNotFullScreenActivity()
                || isScreenNearSquare()
                || GLAdaptiveOrientationPolicy.isWideWindow(activity)
                || getScreenLongSideDp() <= 650.0f) {
            return false;
        }

        // Before playback starts, the decision rests on the media size. Missing or zero dimensions
        // count as portrait, and so does a landscape source such as 1920×1080. Status 6 alone
        // forces false.
        if (!mBinding.videoContainerLayout.isPlaybackStarted()) {
            if (mBinding.videoContainerLayout.getVideoStatus() == 6) {
                return false;
            }
            return mMedia == null
                    || mMedia.videoWidth <= 0
                    || mMedia.videoHeight <= 0
                    || mMedia.videoWidth > mMedia.videoHeight;
        }

        // Once playing, portrait requires full-screen eligibility. It also requires that the
        // full-screen button is not already laid out and visible with a non-zero size.
        return isFullScreenEligible()
                && !(mBinding.tvBtnFullScreen.getVisibility() == View.VISIBLE
                && mBinding.tvBtnFullScreen.getWidth() > 0
                && mBinding.tvBtnFullScreen.getHeight() > 0
                && !mBinding.tvBtnFullScreen.isLayoutRequested());
    }

    public boolean resumeIfPaused() {
        if (!isVideoPlaying()) {
            return false;
        }
        // The H5 status is updated only when it differs, so repeated calls do not resend PLAY. The
        // method returns false only when no video is playing.
        if (currentH5PlayStatus != PlayStatus.PLAY) {
            updateH5PlayStatus(PlayStatus.PLAY, null);
        }
        return true;
    }

    public void restoreResumePoint() {
        restoreResumePosition(getCurrentPosition2());
    }

    public boolean hasDiscoverProgress() {
        return discoverProgress > 0f;
    }

    /**
     * 按当前内容写入续播位置；无法生成续播信息时清除已有记录。
     */
    public void restoreResumePosition(long position) {
        if (mBinding == null) {
            return;
        }
        // When the feed cannot yield resume info, any stored record for this video is removed from
        // the manager and cleared from the view. Nothing new is written.
        ResumeHelper helper = ResumeHelper.Companion.fromFeed(mData);
        if (helper == null) {
            ResumeRecord session = getVideoResumeInfo();
            if (session != null) {
                ResumeManager.INSTANCE.removeRecord(session);
                mBinding.videoContainerLayout.clearResumeRecord();
            }
            return;
        }
        // The record combines the current duration with the given position.
        setResumeState(ResumeManager.INSTANCE.createRecord(helper, getDuration2(), position));
    }

    @Override
    public AbsSideBarView getSideBarView() {
        return mMediaPageInfoLayoutProxy != null ? mMediaPageInfoLayoutProxy.getBottomActions() : null;
    }

    @Override
    public void setSecondaryCommentPanelShowing(boolean showing) {
        super.setSecondaryCommentPanelShowing(showing);
        if (mMediaPageInfoLayoutProxy != null) {
            mMediaPageInfoLayoutProxy.getBottomActions().setCommentDialogShows(showing);
            // 横屏UI设置评论弹窗展示
            mMediaPageInfoLayoutProxy.getLandscapeBottomActions().setCommentDialogShows(showing);
        }
    }

    public void dismissCollectionDialogs() {
        try {
            FragmentManager fm = getChildFragmentManager();
            Fragment frg = fm.findFragmentByTag("ComicCollectionDialog");
            AbsVideoStreamFragment parentFragment = getParentFragment() instanceof AbsVideoStreamFragment ? (AbsVideoStreamFragment) getParentFragment() : null;
            AbsMediaPagerFragment currentMediaPager = parentFragment != null ? parentFragment.getCurrentMediaPager() : null;
            Logger.debug(TAG, "dismissComicCollectionDialog(): ownerPosition=" + getPosition()
                    + ", currentPagePosition=" + (currentMediaPager == null ? -1 : currentMediaPager.getPosition())
                    + ", stateSaved=" + fm.isStateSaved()
                    + ", comicDialog=" + (frg == null ? "null" : frg.getClass().getSimpleName()));
            if (frg instanceof DialogFragment) {
                // After the state is saved, a plain dismiss() throws IllegalStateException. That
                // is why the state-loss variant is used in that case.
                if (fm.isStateSaved()) {
                    ((DialogFragment) frg).dismissAllowingStateLoss();
                } else {
                    ((DialogFragment) frg).dismiss();
                }
                Logger.debug(TAG, "dismissComicCollectionDialog(): dismissed ComicCollectionDialog");
            }

            // The lynx dialog is checked on its own, so it is closed even when the comic dialog is
            // absent.
            Fragment lynxFrg = fm.findFragmentByTag("CollectionLynxDialog");
            if (lynxFrg instanceof DialogFragment) {
                if (fm.isStateSaved()) {
                    ((DialogFragment) lynxFrg).dismissAllowingStateLoss();
                } else {
                    ((DialogFragment) lynxFrg).dismiss();
                }
                Logger.debug(TAG, "dismissComicCollectionDialog(): dismissed CollectionLynxDialog");
            }
        } catch (Exception e) {
            Logger.error(TAG, "dismissComicCollectionDialog(): failed to dismiss dialog", e);
        }
    }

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

    public void onPlaybackSpeedChanged(float speed, String entrance, boolean notifyOthers) {
        Logger.verbose(TAG, "onPlaybackSpeedChanged: speed=" + speed + ", entrance=" + entrance + ", notifyOthers=" + notifyOthers);
        // The shared speed helper is updated only for content with column info. The player,
        // danmaku and tracker are always updated.
        if (hasColumnInfo()) {
            PlaybackSpeedHelper.setEntrance(entrance);
            PlaybackSpeedHelper.setSpeed(speed, notifyOthers);
        }
        mBinding.videoContainerLayout.setPlaybackSpeed(speed);
        if (mDanmakuController != null) {
            mDanmakuController.onPlaybackSpeedChanged();
        }
        mSpeedDurationTracker.onSpeedChanged(speed, entrance);
        // Comic pages are synced only when notifyOthers is set, so a caller applying a speed
        // received from elsewhere can pass false and avoid re-broadcasting it.
        if (notifyOthers && isComicColumn()) {
            syncComicPlaybackSpeed(speed);
        }
    }

    public void refreshInfoLayout() {
        if (mMediaPageInfoLayoutProxy != null) {
            mMediaPageInfoLayoutProxy.refresh();
        }
    }

}
