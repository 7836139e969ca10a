/*
 * Builds and shows the long-press share panel for one feed whenever a non-null user info is
 * observed. The bottom layout holds the not-interested, feedback and report actions, and the
 * player option layout holds auto-play, speed, small-window and clear-screen switches; both are
 * handed to a ShareOption whose listener is wrapped in ShareCallback. Panel flags on
 * MediaPagerFragment are set to true before the dialog opens and reset in the dismiss listener.
 * The show and dismiss listeners also attach and detach the danmaku long-press options, so the two
 * stay paired. The option handlers return kotlin.Unit so they can serve as Kotlin function
 * lambdas.
 */
package com.netease.gl.compfeed.exoplayer.verticalList;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.compfeed.exoplayer.core.log.VideoLogHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.danmaku.VideoDanmakuController;
import com.netease.gl.compfeed.exoplayer.verticalList.dialog.VideoFeedbackDialog;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoAutoContinuousPlayHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.view.VideoNotInterestToast;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.PlayerOptionView;
import com.netease.gl.compfeed.feed.detail.helper.FeedShareDialogHelper;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.glbase.log.page.core.PageItem;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.serviceshare.share.ShareListener;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


import com.netease.gl.compfeed.exoplayer.definition.DefinitionItem;
import com.netease.gl.compfeed.exoplayer.definition.DefinitionPanelModel;

import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;

import com.netease.gl.compfeed.component.FeedRouter;

/**
 * Each non-null emission opens a new share dialog, so a second emission while the panel is open
 * shows another one.
 */
class SharePanelObserver implements Observer<UserInfoEntity> {

    /**
     * Every handler reads and writes this fragment's flags, binding and logging, and ShareCallback
     * reaches the fragment through this field as well.
     */
    final MediaPagerFragment fragment;
    final VideoNotInterestToast toast;
    final FeedEntity feedEntity;
    final FeedRepo feedRepo;

    SharePanelObserver(MediaPagerFragment fragment, VideoNotInterestToast toast, FeedEntity feedEntity, FeedRepo feedRepo) {
        this.fragment = fragment;
        this.toast = toast;
        this.feedEntity = feedEntity;
        this.feedRepo = feedRepo;
    }

    private void dislikeFeed(VideoNotInterestToast toast, FeedEntity feedEntity, FeedRepo feedRepo) {
        fragment.dislikeEntity(toast, feedEntity, feedRepo);
    }

    /**
     * The play_feedback event is logged before any check, so it is recorded even when no dialog
     * follows.
     */
    private void showFeedback(FeedEntity feedEntity) {
        fragment.logFeedEvent("play_feedback");

        Activity activity = BaseActivityManager.getInstance().getCurrentActivity();
        // The current activity must be a live FragmentActivity because the dialog needs its
        // support fragment manager.
        if (!(activity instanceof FragmentActivity) || !ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        // A user who is not logged in is sent to login, and the dialog is not shown.
        if (!RepoHelper.isLogined()) {
            ComponentRegistry.serviceAccountSdk.login(LoginIntentBuilder.with(fragment.getContext()));
            return;
        }

        VideoFeedbackDialog dialog = new VideoFeedbackDialog(feedEntity.getId());

        // The feedback exposure is logged only when the top pager fragment is a logged page. The
        // dialog is shown either way.
        Fragment topFragmentByClazz = ActivityUtils.getFragmentByClazz((FragmentActivity) activity, AbsMediaPagerFragment.class);
        if (topFragmentByClazz instanceof PageItem) {
            VideoLogHelper.logFeedbackShow(((PageItem) topFragmentByClazz), feedEntity.getId(), 3);
        }

        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), VideoFeedbackDialog.TAG);
    }

    /**
     * The detach runs only under the same both-non-null condition as the attach in onChanged. The
     * flags are then cleared, and onPaneUnfitted runs only while the fragment is still added and
     * still holds its binding.
     */
    private void onPanelDismiss(PlayerOptionView playerSettingView, VideoDanmakuController danmakuController, DialogInterface dialog) {
        if (playerSettingView != null && danmakuController != null) {
            danmakuController.detachLongPressOptions(playerSettingView);
        }

        fragment.mLongTapPanelShowing = false;
        fragment.isLongTapDialogShow = false;
        fragment.setSharePanelShowing(false);

        if (fragment.isAdded() && null != fragment.mBinding) {
            fragment.onPaneUnfitted();
        }
    }

    /**
     * The report event is logged before the login check. Only a logged-in user gets a draft built
     * from the feed, the report screen started, and clk_report logged with the author's uid.
     */
    private void reportFeed(FeedEntity feedEntity) {
        fragment.logFeedEvent("report");

        if (!RepoHelper.isLogined()) {
            ComponentRegistry.serviceAccountSdk.login(LoginIntentBuilder.with(fragment.getContext()));
            return;
        }

        FeedDraftEntity entity = FeedDraftEntity.buildDraftEntity(feedEntity.getType(), feedEntity, FeedContentUtil.replaceTagTypeWithOriginalValue(null, false), null, null, null);
        com.netease.gl.servicefeed.feed.bean.PostParams bean = new com.netease.gl.servicefeed.feed.bean.PostParams(fragment.getContext())
                .setFeedDraftEntity(entity);
        FeedRouter.router.startReportActivity(bean, feedEntity.getUid(), feedEntity.getId(), "", "feed");

        ComponentRegistry.serviceLogSdk
                .log("clk_report", "visit_location", "10", "report_uid", feedEntity.getUid());
    }

    /**
     * isAlbum selects the column setting or the normal continuous-play setting. The toast text and
     * the event name (auto_play_next_on or auto_play_next_off) both follow isOn.
     */
    private kotlin.Unit toggleAutoPlayNext(boolean isAlbum, Boolean isOn) {
        if (isAlbum) {
            VideoAutoContinuousPlayHelper.INSTANCE.setColumnContinuousPlayOn(isOn);
        } else {
            VideoAutoContinuousPlayHelper.INSTANCE.setNormalContinuousPlayOn(isOn);
        }

        String msg = isOn ? "已开启自动连播" : "已关闭自动连播";
        fragment.showVideoToast(msg, 0, true, false);
        fragment.logFeedEvent(isOn ? "auto_play_next_on" : "auto_play_next_off");
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The same "3" is passed to the speed change and to the speed log. The feed event name is the
     * speed followed by "x", so 1.5 logs "1.5x".
     */
    private kotlin.Unit changePlaybackSpeed(Float speed) {
        fragment.onPlaybackSpeedChanged(speed, "3", true);
        fragment.setInfoLayoutProgress(speed);
        VideoLogHelper.logSpeedChange(PageLogUtil.getPageInfo(fragment), fragment.mBinding.videoContainerLayout.getPlayId(),
                fragment.getCurrentItem2(),
                "3", speed + "x");
        fragment.logFeedEvent("" + speed + "x");
        return kotlin.Unit.INSTANCE;
    }

    private kotlin.Unit applyPlayerSetting(DefinitionItem item) {
        fragment.onDefinitionItemSelected(item);
        return kotlin.Unit.INSTANCE;
    }

    private kotlin.Unit toggleClearPlay(Boolean isOn) {
        fragment.updateClearScreen(isOn, true);
        fragment.logFeedEvent("clear_play");
        return kotlin.Unit.INSTANCE;
    }
    
    /**
     * This handler only logs small_window_on or small_window_off and shows the matching toast.
     */
    private kotlin.Unit toggleSmallWindow(Boolean isOn) {
        fragment.logFeedEvent(isOn ? "small_window_on" : "small_window_off");

        String msg = isOn ? "已开启，退后台时启动小窗播放" : "已关闭小窗模式";
        fragment.showVideoToast(msg, 0, true, false);
        return kotlin.Unit.INSTANCE;
    }

    private static void restoreFragment(MediaPagerFragment f) {
        f.restoreLongTapPanelHeight();
    }

    /**
     * Nothing happens if the fragment is detached, has no activity or has lost its binding.
     * Otherwise newState is stored as mLastDialogHeight and the panel is marked as showing.
     */
    private void onPanelShow(PlayerOptionView playerSettingView, VideoDanmakuController danmakuController, int newState) {
        if (fragment.isAdded() && fragment.getActivity() != null && fragment.mBinding != null) {
            fragment.mLastDialogHeight = newState;
            fragment.setSharePanelShowing(true);

            if (playerSettingView != null && danmakuController != null) {
                // This call is paired with detachLongPressOptions in onPanelDismiss.
                danmakuController.onLongPressStarted();
            }
            
            View videoContainerLayout = fragment.mBinding.videoContainerLayout;
            // restoreLongTapPanelHeight is posted to the video container, so it runs on a later
            // pass of the UI queue, after this show callback returns.
            videoContainerLayout.post(() -> restoreFragment(fragment));
        }
    }

    @Override
    public void onChanged(UserInfoEntity mine) {
        // A null user opens no panel and leaves the fragment flags untouched.
        if (mine == null) {
            return ;
        }

        // The not-interested, feedback and report actions form the panel's bottom layout.
        ViewGroup bottomLayout = FeedShareDialogHelper.getVideoOptionBottomLayout(fragment.getContext(), feedEntity,
                () -> {
                    dislikeFeed(toast, feedEntity, feedRepo);
                    return kotlin.Unit.INSTANCE;
                },
                () -> {
                    showFeedback(feedEntity);
                    return kotlin.Unit.INSTANCE;
                },
                () -> {
                    reportFeed(feedEntity);
                    return kotlin.Unit.INSTANCE;
                });

        // The WeChat share tag is the only channel put in this set.
        Set<String> channels = new HashSet<>();
        String channelWechat = fragment.getResources().getString(R.string.share_tag_wechat);
        channels.add(channelWechat);

        boolean isAlbum = fragment.hasColumnInfo();
        // The player options take the column flag and the current clear-screen state.
        ViewGroup settingView = FeedShareDialogHelper.Companion.getPlayerOptionLayout(fragment.getContext(), fragment.mBinding.videoContainerLayout.getVideoInfo(),
                isAlbum, fragment.mVideoStreamViewModel != null && fragment.mVideoStreamViewModel.isClearScreenMode(),
                result -> toggleAutoPlayNext(isAlbum, result),
                result -> changePlaybackSpeed(result),
                result -> toggleSmallWindow(result),
                result -> toggleClearPlay(result));

        // When the option layout is not a PlayerOptionView, this stays null and the danmaku steps
        // in attach, show and dismiss are all skipped.
        PlayerOptionView playerSettingView = settingView instanceof PlayerOptionView ? (PlayerOptionView) settingView : null;
        VideoDanmakuController danmakuController = fragment.mDanmakuController;
        if (playerSettingView != null && danmakuController != null) {
            danmakuController.attachLongPressOptions(playerSettingView);
        }

        ShareOption shareOption = FeedShareDialogHelper.createDefaultFeedShareOption(fragment.getActivity(), feedEntity, mine,
                bottomLayout, fragment.mContext.getString(R.string.main_media_pager_fragment_share_video),
                "10", true, channels, settingView);
        ShareListener shareListener = ComponentRegistry.shareModule
                .createListener(PageLogUtil.getPageId(fragment), shareOption);

        ShareCallback shareCallback = new ShareCallback(this, shareListener);

        shareOption.setSquareId(feedEntity.getSquareId());
        shareOption.setAutoDismiss(false);
        // Both listeners capture the same local view and controller, so dismiss detaches exactly
        // the instances that were attached here.
        shareOption.setOnShowListener(newState -> onPanelShow(playerSettingView, danmakuController, newState));
        shareOption.setOnDismissListener(dialog -> onPanelDismiss(playerSettingView, danmakuController, dialog));

        // These flags are set before the dialog is requested, and only onPanelDismiss clears them.
        fragment.mLongTapPanelShowing = true;
        fragment.isLongTapDialogShow = true;

        ComponentRegistry.shareModule.showShareDialog(fragment.getActivity(), shareOption, shareCallback);

        // Video exposure is logged once per panel opening, after the show request.
        fragment.logVideoExposure();

        // 清晰度面板可见且选项多于一个时上报
        DefinitionPanelModel model = null;
        // Without a view model, the HIDDEN model is used, so the definition panel log below is
        // skipped.
        if (fragment.mMediaPagerViewModel == null) {
            model = DefinitionPanelModel.HIDDEN;
        } else {
            model = fragment.mMediaPagerViewModel.getPlayerSource(fragment.isVideoDefinitionScene());
        }

        // For example, a visible model with one item logs nothing, while a visible model with two
        // items logs once.
        if (model.isVisible() && model.getItems().size() > 1) {
            VideoLogHelper.logDefinitionPanelShow(PageLogUtil.getPageInfo(fragment), fragment.getFeedId());
        }
    }
}
