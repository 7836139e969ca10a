package com.netease.gl.compfeed.exoplayer.verticalList;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.FragmentMediaPagerBinding;
import com.netease.gl.compfeed.exoplayer.core.VideoInfo;
import com.netease.gl.compfeed.exoplayer.core.log.VideoLogHelper;
import com.netease.gl.compfeed.exoplayer.core.log.VideoStreamActLogger;
import com.netease.gl.compfeed.exoplayer.definition.VideoDefinitionSwitchReason;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoStreamTickHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageInfoLayout;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.compfeed.feed.list.sub.PageUrlProvider;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.DiscoveryVideoHelper;
import com.netease.gl.compfeed.feed.viewmodel.FeedListViewModel;
import com.netease.gl.compfeed.feed.viewmodel.FeedCommentViewModel;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.fragment.HomePageFragment;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskHelper;
import com.netease.gl.compfeed.immerseVideo.VideoWidgetViewModel;
import com.netease.gl.compfeed.immerseVideo.webview.PauseReason;
import com.netease.gl.compfeed.immerseVideo.webview.PlayStatus;
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewUtil;
import com.netease.gl.compfeed.rating.guide.ComicWatchReporter;
import com.netease.gl.compfeed.resume.ResumeProgressHelper;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.LocalVideoProgressEntity;
import java.util.List;

import ne.MaskVisibilityEvent;

import qd.DefinitionCallback;
import qd.DefinitionItem;
import qd.DefinitionLogHelper;

@SuppressLint({"SetTextI18n"})
public class MediaPagerFragment extends AbsMediaPagerFragment implements View.OnClickListener, View.OnTouchListener, ViewTreeObserver.OnWindowFocusChangeListener {
    public static final String TAG = "MPF-" + MediaPagerFragment.class.getSimpleName();
    FragmentMediaPagerBinding mBinding;

    MediaPagerViewModel mMediaPagerViewModel;
    VideoStreamViewModel mVideoStreamViewModel;
    MediaPageInfoLayout mMediaPageInfoLayoutProxy;

    private FeedListViewModel mFeedViewModel;
    private FeedDetailViewModel mFeedDetailViewModel;

    private float homepageInitTransX;

    private FeedEntity mData;
    private HomePageFragment homePageFragment;
    private boolean mIsHomePageShowing = false;

    private FeedCommentViewModel mFeedCommentViewModel;
    private PlayStatus currentH5PlayStatus = PlayStatus.WAIT;
    private VideoWidgetViewModel mVideoWidgetViewModel;
    private final ComicWatchReporter mComicWatchReporter = new ComicWatchReporter();

    protected String streamId;
    public boolean isReplay;

    private void showHomePageFragment() {
        if (getContext() == null) {
            return;
        }

        if (homePageFragment == null) {
            // The container's layout params must be MarginLayoutParams, or this cast throws.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.homePageContainer.getLayoutParams();
            // Margin and translation both start at homepageInitTransX, so the new fragment is
            // attached off its final position and slideInHomePage moves it to 0.
            layoutParams.setMarginStart((int)homepageInitTransX);
            mBinding.homePageContainer.setLayoutParams(layoutParams);
            mBinding.homePageContainer.setTranslationX(homepageInitTransX);
            // Created with empty user fields. The user is filled in at the end of the slide-in,
            // once getUserId is still empty.
            homePageFragment = HomePageFragment.newInstance(
                "", "", "", 0, "", false, -1, "", true
            );
            homePageFragment.setOnTrackedClickListener(this::onTrackedClick);
            FragmentManager fragmentManager = getSafeChildFragmentManager();
            // The mask event and the parent notification go out only when the add transaction is
            // actually committed. Without a child manager nothing is shown or announced.
            if (fragmentManager != null) {
                fragmentManager.beginTransaction()
                    .add(R.id.home_page_container, homePageFragment, HomePageFragment.class.getSimpleName())
                    .show(homePageFragment)
                    .commitAllowingStateLoss();
                EventBusHelper.post(new MaskVisibilityEvent(true, getFeedId(), getSquareId()));
                notifyParentHomePageShowing(true);
            }

        } else if (homePageFragment.isHidden()) {
            FragmentManager fragmentManager = getSafeChildFragmentManager();
            if (fragmentManager != null) {
                Fragment target = fragmentManager.findFragmentByTag(HomePageFragment.class.getSimpleName());
                // Shows the fragment only if the one registered under the tag is this same
                // instance. Any other instance under that tag is left alone, and then no mask
                // event or parent notification is sent.
                if (target == homePageFragment) {
                    fragmentManager.beginTransaction().show(homePageFragment).commitAllowingStateLoss();
                    EventBusHelper.post(new MaskVisibilityEvent(true, getFeedId(), getSquareId()));
                    notifyParentHomePageShowing(true);
                }
            }
        }
    }

    private void slideOutHomePage() {
        MediaStreamManager mediaStreamManager = getMediaStreamManager();
        if (mediaStreamManager != null) {
            // Paging and touch come back at the start of the slide-out, before the 250 ms
            // animation ends.
            mediaStreamManager.setPagingEnabled(true);
            mediaStreamManager.setTouchEnabled(true);
        }

        mBinding.homePageContainer.animate()
            .translationX(homepageInitTransX)
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    // Cancelling the slide-out runs the same cleanup as finishing it, so the home
                    // page is still hidden, the mask event is still posted and the margin is still
                    // restored when the animation is interrupted.
                    onAnimationEnd(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The flag is cleared even when no child fragment manager is available to hide
                    // the fragment.
                    mIsHomePageShowing = false;
                    FragmentManager fragmentManager = getSafeChildFragmentManager();
                    if (homePageFragment != null && fragmentManager != null) {
                        fragmentManager.beginTransaction().hide(homePageFragment).commitAllowingStateLoss();
                        EventBusHelper.post(new MaskVisibilityEvent(false, getFeedId(), getSquareId()));
                        notifyParentHomePageShowing(false);
                    }

                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.homePageContainer.getLayoutParams();
                    layoutParams.setMarginStart((int) homepageInitTransX);
                    mBinding.homePageContainer.setLayoutParams(layoutParams);
                    // Runs after every slide-out, whether it finished or was cancelled.
                    onFragmentShown();
                }
            })
            .setDuration(250L)
            .start();
    }

    private boolean isParentPlaybackActive() {
        return isComicColumn();
    }

    private void notifyParentPageSelected(boolean selected) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof AbsVideoStreamFragment) {
            ((AbsVideoStreamFragment) parentFragment).onMediaPageSelected(this, selected);
        }
    }

    public static MediaPagerFragment newInstance(String feedId, int position,
                                                 long mediaPosition, CCVideoInfo ccVideoInfo,
                                                 String extParam, boolean isFromColumn, boolean isJumpFromGameCircle, boolean isFromHomepage, String squareId, boolean showImmersive,
                                                 boolean isFromWidgetLimit, boolean mute, boolean loop,
                                                 boolean isFromCircleDrawer) {
        MediaPagerFragment fragment = new MediaPagerFragment();
        Bundle args = new Bundle();
        // These argument keys are the contract with whatever reads the arguments. Renaming one
        // here breaks that read.
        args.putString("feedId", feedId);
        args.putInt("position", position);
        args.putLong("media_position", mediaPosition);
        args.putParcelable("cc_video_info", ccVideoInfo);
        args.putString("ext_param", extParam);
        args.putBoolean("ext_from_column", isFromColumn);
        args.putBoolean("ext_from_homepage", isFromHomepage);
        args.putBoolean("is_jump_from_game_circle", isJumpFromGameCircle);
        args.putString("square_id", squareId);
        args.putBoolean("SHOW_IMMERSIVE", showImmersive);
        args.putBoolean("widget_limit", isFromWidgetLimit);
        args.putBoolean("mute", mute);
        args.putBoolean("loop", loop);
        args.putBoolean("ext_from_circle_drawer", isFromCircleDrawer);
        fragment.setArguments(args);
        return fragment;
    }
    
    private long getLocalProgress(LocalVideoProgressEntity localProgress) {
        return ResumeProgressHelper.getStartPosition(mData, localProgress);
    }

    private void updateH5PlayStatus(PlayStatus status, PauseReason pauseReason) {
        // The status is stored even without a stream parent, so the duplicate check in
        // startPlayback stays accurate.
        currentH5PlayStatus = status;

        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof AbsVideoStreamFragment)) {
            return;
        }
        VideoWebViewUtil.INSTANCE.notifyPlayStatus(
            ((AbsVideoStreamFragment) parentFragment).getWebViewContainer(),
            status,
            getFeedId(),
            getSquareId(),
            getLoop(),
            DiscoveryVideoHelper.getPageSource(this),
            pauseReason
        );
    }

    private void observeParentLiveData() {
        Fragment parentFragment = getParentFragment();
        LifecycleOwner lifecycleOwner = tryGetLifecycleOwner();
        // Observing needs both a stream parent and a lifecycle owner. If either is missing,
        // nothing is observed.
        if (!(parentFragment instanceof AbsVideoStreamFragment) || lifecycleOwner == null) {
            return;
        }
        ((AbsVideoStreamFragment) parentFragment).getShowBottomTaskLiveData().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean t) {
                // A null value hides the info layout, the same as false.
                setInfoLayoutVisible(t != null && t);
            }
        });
    }

    private void startPlayback() {
        if (!(getParentFragment() instanceof AbsVideoStreamFragment)) {
            return;
        }
        if (mBinding == null ||  mBinding.videoContainerLayout == null) {
            return;
        }
        AbsMediaPagerFragment mediaPagerFragment = ((AbsVideoStreamFragment) getParentFragment()).getTargetView();
        // The parent is told this page is selected before the remaining checks, so it is notified
        // even when playback side effects are skipped.
        notifyParentPageSelected(true);
        VideoInfo videoInfo = mBinding.videoContainerLayout.getVideoInfo();
        VideoStreamActLogger callback = getParentStreamCallback();
        // Tick, watch reports and the play callback run only for the parent's target page, when
        // isAuth is set and both video info and the logger callback exist.
        if (mediaPagerFragment == this && isAuth && videoInfo != null && callback != null) {
            AbsVideoStreamFragment parentFragment = (AbsVideoStreamFragment) getParentFragment();
            if (parentFragment.getWatchTimeTaskManager() != null) {
                parentFragment.getWatchTimeTaskManager().setPageName(PageLogUtil.getPageName(this));
                parentFragment.getWatchTimeTaskManager().setFeedId(getFeedId());
            }
            if (parentFragment.isFrontendPendantClosed()) {
                IncentiveTaskHelper.INSTANCE.onVideoPlay();
            }
            // A replay only re-announces PLAY. It starts no tick and does not call onPlayStart
            // again.
            if (isReplay) {
                updateH5PlayStatus(PlayStatus.PLAY, null);
            } else {
                String squareId = getStreamSquareId();
                List<String> taskActIds = collectActIds(squareId);
                if (parentFragment.isActivityTimerUnlocked()) {
                    VideoStreamTickHelper.INSTANCE.startTick(getFeedId(), squareId, streamId, taskActIds);
                    if (parentFragment.isFrontendPendantClosed()) {
                        IncentiveTaskHelper.INSTANCE.reportWatch(getFeedId(), getStreamSquareId(), false, 0);
                    }
                }
                callback.onPlayStart(videoInfo, squareId, getFeedEntity());
                // Skips a repeated PLAY notification when the H5 side already has PLAY.
                if (currentH5PlayStatus != PlayStatus.PLAY) {
                    updateH5PlayStatus(PlayStatus.PLAY, null);
                }
            }
        }
    }

    private void dismissStaleDialogs() {
        // Dialog lookup needs an attached fragment. A detached or removing page is skipped.
        if (!isAdded() || isDetached() || isRemoving()) {
            Logger.info(TAG, "dismissRestoredComicDialogIfStale skipped: detached ownerPosition=" + getPosition());
            return;
        }
        Fragment parentFragment = getParentFragment();
        AbsVideoStreamFragment videoStreamFragment = parentFragment instanceof AbsVideoStreamFragment
            ? (AbsVideoStreamFragment) parentFragment
            : null;
        MediaPagerFragment ownerMediaPagerFragment = this;
        // With no stream parent this is null, so the dialogs are always treated as stale.
        AbsMediaPagerFragment streamTargetMediaPagerFragment = videoStreamFragment != null
            ? videoStreamFragment.getCurrentMediaPager()
            : null;
        FragmentManager fragmentManager;
        // getChildFragmentManager throws IllegalStateException when the fragment has no host, so
        // that case is logged and skipped.
        try {
            fragmentManager = getChildFragmentManager();
        } catch (IllegalStateException e) {
            Logger.warn(TAG, "dismissRestoredComicDialogIfStale skipped: child manager unavailable", e);
            return;
        }
        Fragment collectionDialog = fragmentManager.findFragmentByTag("ComicCollectionDialog");
        Fragment collectionLynxDialog = fragmentManager.findFragmentByTag("CollectionLynxDialog");
        // A restored dialog is stale unless this page is the stream's current, visible page.
        boolean shouldDismiss = ownerMediaPagerFragment != streamTargetMediaPagerFragment
            || !isFragmentVisible();
        Logger.info(
            TAG,
            "dismissRestoredComicDialogIfStale ownerPosition=" + ownerMediaPagerFragment.getPosition()
                + ", currentPagePosition=" + (streamTargetMediaPagerFragment == null ? -1 : streamTargetMediaPagerFragment.getPosition())
                + ", visible=" + isFragmentVisible()
                + ", stateSaved=" + fragmentManager.isStateSaved()
                + ", comicDialog=" + (collectionDialog == null ? "null" : collectionDialog.getClass().getSimpleName())
                + ", lynxDialog=" + (collectionLynxDialog == null ? "null" : collectionLynxDialog.getClass().getSimpleName())
                + ", stale=" + shouldDismiss
        );
        if (!shouldDismiss) {
            return;
        }
        dismissCollectionDialogs();
    }

    private boolean isParentImmersive() {
        Fragment parentFragment = getParentFragment();
        return parentFragment instanceof AbsVideoStreamFragment
            && ((AbsVideoStreamFragment) parentFragment).isFrontendPendantClosed();
    }

    private void slideInHomePage() {
        if (!(getActivity() instanceof GlVideoStreamActivityV2)) {
            return;
        }

        MediaStreamManager mediaStreamManager = getMediaStreamManager();
        if (mediaStreamManager != null) {
            // Paging and touch stay off while the home page slides in and is showing. Both are
            // turned back on only in slideOutHomePage.
            mediaStreamManager.setPagingEnabled(false);
            mediaStreamManager.setTouchEnabled(false);
        }
        mBinding.videoContainerLayout.pauseVideo();
        if (mData != null) {
            VideoLogHelper.logEnterHomePage(PageLogUtil.getPageName(this), mData, false, false);
            HomePageActivity.logOpenHomePage(this, getContext(), mData.getUid());
        }

        showHomePageFragment();

        mBinding.homePageContainer.animate()
            .translationX(0)
            .setDuration(250)
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled slide-in is reversed instead of left part-way. slideOutHomePage
                    // re-enables paging and touch, which were turned off before this animation
                    // started.
                    slideOutHomePage();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Set only when the slide-in completes. If it is cancelled, the flag is never
                    // set to true.
                    mIsHomePageShowing = true;
                    // User info is pushed only while the home page has no user id, so later
                    // slide-ins keep the first user. A refresh is requested only if the home page
                    // is already resumed.
                    if (mData != null && homePageFragment != null && TextUtils.isEmpty(homePageFragment.getUserId())) {
                        // Comic-column pages pass source type 7, all others 2.
                        int sourceType = isComicColumn() ? 7 : 2;
                        homePageFragment.updateUserInfo(mData.getUid(), "", mData.getId(), sourceType, "", false, -1, "");
                        if (homePageFragment.isResumed()) {
                            homePageFragment.refreshData();
                        }
                    }
                }
            })
            .start();
    }

    private boolean switchDefinition(DefinitionItem targetItem, VideoDefinitionSwitchReason reason,
                                     boolean showFeedback) {
        if (targetItem == null || mBinding == null) {
            return false;
        }
        // The return value only says whether a switch started. The outcome arrives later through
        // one of the callbacks.
        boolean started = mBinding.videoContainerLayout.switchDefinition(targetItem, reason, new DefinitionCallback() {
            @Override
            public void onSwitchIgnored(DefinitionItem target) {
                if (showFeedback) {
                    showVideoToast("正在切换清晰度，请稍后", 0, true, false);
                }
                Logger.error(TAG,
                    "definition switch ignored because another switch is running: target=" + target.getKey());
            }

            @Override
            public void onSwitchSuccess(DefinitionItem target) {
                // Manual and auto-degrade switches are reported with codes "1" and "2". Runtime
                // fallbacks update the view model but are not reported.
                if (reason == VideoDefinitionSwitchReason.MANUAL) {
                    mMediaPagerViewModel.onManualDefinitionSwitched(target);
                    if (showFeedback) {
                        showPlayerToast("清晰度已切换至", target.getName(), 0, true, false);
                    }
                    DefinitionLogHelper.reportSwitch(PageLogUtil.getPageName(MediaPagerFragment.this), getFeedId(), target.getName(), "1");
                } else if (reason == VideoDefinitionSwitchReason.RUNTIME_FALLBACK) {
                    mMediaPagerViewModel.onFallbackDefinitionSwitched(target);
                } else if (reason == VideoDefinitionSwitchReason.AUTO_DEGRADE) {
                    mMediaPagerViewModel.onAutoDegradeDefinitionSwitched(target);
                    DefinitionLogHelper.reportSwitch(PageLogUtil.getPageName(MediaPagerFragment.this), getFeedId(), target.getName(), "2");
                }
                // Every successful switch is recorded, whatever the reason, before the definition
                // UI refreshes.
                recordDefinitionSwitch(target, reason, showFeedback);
                mMediaPageInfoLayoutProxy.refreshDefinition();
            }

            @Override
            public void onSwitchFailed(DefinitionItem target, String message) {
                if (showFeedback) {
                    showVideoToast("切换失败，请稍后重试", 0, true, false);
                }
                // A failed manual switch never falls back. The chosen definition stays shown, and
                // only the UI refreshes.
                if (reason == VideoDefinitionSwitchReason.MANUAL) {
                    Logger.error(TAG,
                        "manual definition switch failed: target=" + target.getKey()
                            + ", message=" + message
                            + ", keep target visible");
                    mMediaPageInfoLayoutProxy.refreshDefinition();
                    return;
                }
                // Each failed non-manual switch asks the view model for the next fallback and
                // retries quietly. The chain ends only when getFallbackDefinition returns null.
                DefinitionItem fallback = mMediaPagerViewModel.getFallbackDefinition(target);
                Logger.error(TAG,
                    "definition switch failed: target=" + target.getKey()
                        + ", reason=" + reason
                        + ", message=" + message
                        + ", keep target visible"
                        + ", fallback=" + (fallback == null ? "null" : fallback.getKey()));
                if (fallback != null) {
                    switchDefinition(fallback, VideoDefinitionSwitchReason.RUNTIME_FALLBACK, false);
                }
                mMediaPageInfoLayoutProxy.refreshDefinition();
            }
        });
        // The recent-switch state is reset only when a switch really started, not when it was
        // refused at once.
        if (started) {
            resetRecentDefinitionSwitch();
        }
        return started;
    }

    private String getParentListId() {
        Fragment currentFragment = getParentFragment();
        // Walks up the ancestors and returns the page URL of the nearest PageUrlProvider, or null
        // if there is none.
        while (currentFragment != null) {
            if (currentFragment instanceof PageUrlProvider) {
                return ((PageUrlProvider) currentFragment).getPageUrl();
            }
            currentFragment = currentFragment.getParentFragment();
        }
        return null;
    }

    private void notifyParentHomePageShowing(boolean isShowing) {
        if (getParentFragment() instanceof AbsVideoStreamFragment) {
            ((AbsVideoStreamFragment) getParentFragment()).setHomePageState(isShowing);
        }
    }

    private CommentHelper getCommentHelper() {
        if (mBinding == null) {
            return null;
        }
        // Null only when the binding is gone. Otherwise the proxy is read directly, so it must
        // already be set.
        return mMediaPageInfoLayoutProxy.commentHelper;
    }

    private void reportComicWatchTick() {
        if (!isComicColumn()) {
            return;
        }
        // Both consumers get one shared timestamp, so the rating-guide total and the comic
        // reporter count the same tick.
        long watchElapsedRealtime = SystemClock.elapsedRealtime();
        accumulateRatingGuideWatchedMs(watchElapsedRealtime);
        mComicWatchReporter.onWatchTick(watchElapsedRealtime);
    }

    private void initViewModel() {
        mMediaPagerViewModel = getViewModel(MediaPagerViewModel.class);
        mFeedDetailViewModel = getSharedViewModel(FeedDetailViewModel.class);
        mFeedViewModel = getViewModel(FeedListViewModel.class);
        mVideoStreamViewModel = getSharedViewModel(VideoStreamViewModel.class);
        mFeedCommentViewModel = getViewModel(FeedCommentViewModel.class);
        mVideoWidgetViewModel = getViewModel(VideoWidgetViewModel.class);
    }

}
