package com.netease.gl.compfeed.exoplayer.verticalList;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import tracking.ViewClickTracker;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.comic.helper.ComicAutoFollowPresenter;
import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.compfeed.databinding.FragmentMediaPagerBinding;
import com.netease.gl.compfeed.exoplayer.core.VideoInfo;
import com.netease.gl.compfeed.exoplayer.core.log.VideoLogHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.danmaku.VideoDanmakuController;
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageInfoLayout;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.FeedVideoStreamFragment;
import com.netease.gl.compfeed.home.fragment.HomePageFragment;
import com.netease.gl.compfeed.immerseVideo.VideoWidgetViewModel;
import com.netease.gl.compfeed.immerseVideo.webview.PlayStatus;
import com.netease.gl.compfeed.rating.guide.ComicWatchReporter;
import com.netease.gl.compfeed.resume.ResumeHelper;
import com.netease.gl.compfeed.resume.ResumeManager;
import com.netease.gl.compfeed.resume.ResumeRecord;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.util.AsyncViewProducer;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import event.SubtitleEvent;
import com.netease.gl.serviceaccount.event.AuthEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("SetTextI18n")
public class MediaPagerFragment extends AbsMediaPagerFragment implements View.OnClickListener,
    View.OnTouchListener, ViewTreeObserver.OnWindowFocusChangeListener {
  public static final String TAG = "MPF-" + MediaPagerFragment.class.getSimpleName();
  FragmentMediaPagerBinding mBinding;
  private HomePageFragment homePageFragment;
  private VideoWidgetViewModel mVideoWidgetViewModel;
  MediaPageInfoLayout mMediaPageInfoLayoutProxy;
  MediaPagerViewModel mMediaPagerViewModel;
  VideoStreamViewModel mVideoStreamViewModel;
  private FeedEntity mData;
  private String mFeedId = "";
  private boolean mIsVideoFeedbackDialogShows = false;
  // 存储h5传来的视频播放状态
  private PlayStatus currentH5PlayStatus = PlayStatus.WAIT;
  private final ComicWatchReporter mComicWatchReporter = new ComicWatchReporter();
  /**
   * null means preload has not been decided and is treated as disabled.
   */
  private Boolean mIsPreLoadEnable = null;
  private float homepageInitTransX;
  private float discoverVideoBaselineTranslationY;
  VideoDanmakuController mDanmakuController;
  protected  String streamId;
  private boolean mDanmakuSettingsFocusLost;
  private long mCurrentMediaPosition;
  private ComicAutoFollowPresenter mComicAutoFollowPresenter;
  private String mSquareId;
  private boolean mShowCommentWhenReady = false;
  /**
   * 0 until the first configuration change has been handled.
   */
  private int mLastConfigWidth = 0;

  boolean isLongTapDialogShow = false;

  private final Runnable mHideNextVideoRunnable;

  private boolean mClearScreenRestored = false;

  private final ComicAutoFollowPresenter.ComicAutoFollowHost mComicAutoFollowHost;


  @Override
  public String getFeedId() {
    // Before the feed entity is loaded, the id passed in is used instead.
    return mData == null ? mFeedId : mData.getId();
  }

  @Override
  public String getSquareId() {
    // Before the feed entity is loaded, the square id passed in is used instead.
    return mData == null ? mSquareId : mData.getSquareId();
  }

  @Override
  protected void fragmentVisibleChange(boolean isVisibleToUser) {
    super.fragmentVisibleChange(isVisibleToUser);
    handleVideoVisibility(isVisibleToUser);
    logTime("fragmentVisibleChange: " + isVisibleToUser);
    if (isVisibleToUser) {
      refreshVisibleState();
    }
    if(isVisibleToUser) {
      onPageShow();
      tryStartPlayback();
    } else {
      // Leaving the page saves the resume point, so the next show can find it through
      // ResumeManager.
      onPageHide();
      ResumeRecord entity = getVideoResumeInfo();
      if (entity != null) {
        ResumeManager.INSTANCE.save(entity);
      }
    }

    Fragment parentFragment = getParentFragment();
    if (parentFragment instanceof AbsVideoStreamFragment) {
      AbsVideoStreamFragment staggered = (AbsVideoStreamFragment) getParentFragment();
      staggered.onFragmentSwitched(isVisibleToUser, this);
    }

    if (mBinding != null) {
      mBinding.videoContainerLayout.updateSvgaDrawables();
      mMediaPageInfoLayoutProxy.refreshSvgaDrawables();
      mMediaPageInfoLayoutProxy.setInfoVisible(isVisibleToUser);
      if (isVisibleToUser) {
        mMediaPageInfoLayoutProxy.refreshInfoLayout();
      }
    }

  }

  /**
   * 有续播点且没有续播缓存时恢复续播点。
   */
  public void tryStartPlayback() {
    if (mBinding == null) {
        return;
    }
    ResumeRecord entity = getVideoResumeInfo();
    // The stored resume point is restored only when ResumeManager has no cached record for it. A
    // record saved on hide is not overwritten by the fetched one.
    if (entity != null && !ResumeManager.INSTANCE.contains(entity)) {
      restoreResumePoint();
    }
  }

  public boolean isParentFragmentFullscreen() {
    Fragment fragment = getParentFragment();
    if (fragment instanceof AbsVideoStreamFragment) {
      AbsVideoStreamFragment parentFragment = (AbsVideoStreamFragment) fragment;
      return parentFragment.isTransitioning();
    }

    return false;
  }

  public boolean isVideoContainerActive() {
    return mBinding != null && (mBinding.videoContainerLayout.isPlayerReleased() ||
        mBinding.videoContainerLayout.isPlayerOperating());
  }

  public void refreshIfVisible() {
    if (isFragmentVisible) {
      reportStreamTick2();
    }
  }

  @Override
  public boolean isAutoPlayBlocked() {
    return mBinding == null ? false : mBinding.videoContainerLayout.isMute();
  }

  public boolean isVideoPlaying() {
    return mBinding != null && mBinding.videoContainerLayout.isPlayerReleased();
  }

  public void syncPlayingState() {
    notifyParentPageSelected(isVideoPlaying());
  }

  @Override
  public void onFeedEntityChanged(FeedEntity feedEntity) {
    if (mBinding == null || feedEntity == null) {
        return;
    }
    // 不显示详情面板, 才显示下一个视频的提示
    if (!mMediaPageInfoLayoutProxy.isInfoLayoutVisible() && !mMediaPageInfoLayoutProxy.isDefaultColumnType()) {
      LiveData<Boolean> result = mMediaPageInfoLayoutProxy.showNextTip(feedEntity,
          getActivity() instanceof GlVideoStreamActivityV2);
      // A one-shot observer: observeForever is not tied to any lifecycle, so it removes itself on
      // the first value and a later emission cannot schedule the hide again.
      result.observeForever(new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
          result.removeObserver(this);
          if (aBoolean) {
            scheduleHideNextVideo();
          }
        }
      });
    }
  }

  public PlayStatus getPlayStatus() {
    // 如果h5播放结束了，不需要传给native
    return currentH5PlayStatus == PlayStatus.END ? PlayStatus.PAUSE : currentH5PlayStatus;
  }


  public boolean isPreLoadEnabled() {
    ComponentRegistry.serviceAccountSdk.getAccountService().warmUp();
    return mIsPreLoadEnable != null && mIsPreLoadEnable;
  }

  public long getSeekTargetPosition() {
    long curr = mCurrentMediaPosition;
    long duration = getDuration2();
    setMuted(true);
    // Seeks 500 ms ahead and wraps to the start past the end. For example, at 9800 of 10000 the
    // result 10300 exceeds the duration and becomes 0.
    long res = curr + 500;
    if (res > duration) {
        res = 0;
    }
    return res;
  }

  public boolean isParentFeedVisible() {
    Fragment fragment = getParentFragment();
    if (fragment instanceof AbsVideoStreamFragment) {
      AbsVideoStreamFragment parentFragment = (AbsVideoStreamFragment) fragment;
      return parentFragment.isInfiniteScrollDisabled();
    }
    return false;
  }

  public void triggerBottomAction() {
    if (mBinding == null) {
        return;
    }
    mMediaPageInfoLayoutProxy.getBottomActions().performAction("10");
  }

  public void onVisibleRefresh() {
    refreshIfVisible();
  }
  
  @Override
  public boolean isMuted() {
    return mBinding != null && mBinding.videoContainerLayout.isPlayingVideo();
  }

  @Override
  public int getStreamType() {
    return mBinding == null ? -1 : mBinding.videoContainerLayout.getOwnerHashcode();
  }

  public float getPlaybackSpeed2() {
    return mBinding != null && mBinding.videoContainerLayout != null
        ? mBinding.videoContainerLayout.getVideoInfo().playbackSpeed : 1.0f;
  }

  public void resetVideoContainer2() {
    if (mBinding != null) {
        mBinding.videoContainerLayout.togglePlayPause();
    }
  }

  public Rect getDanmakuRect() {
    return mDanmakuController == null ? null : mDanmakuController.getQuickBounds();
  }

  @Override
  public boolean isInterceptingBack() {
    return mBinding == null || mBinding.videoContainerLayout.isPauseByUser();
  }

  public VideoInfo getVideoInfo() {
    return mBinding == null ? null : mBinding.videoContainerLayout.getVideoInfo();
  }

  public void showCommentIfReady() {
    if (mShowCommentWhenReady) {
      mHandler.post(this::resetBottomActions);
      // Cleared after posting, so the comment action is triggered at most once per request.
      mShowCommentWhenReady = false;
    }
  }

  /**
   * getChildFragmentManager throws when the fragment has no host, so callers get null instead of
   * an exception.
   */
  @Nullable public FragmentManager getSafeChildFragmentManager() {
    try {
      if (getHost() != null) {
        return getChildFragmentManager();
      }
    } catch (Exception ignore) {
      // ignore
    }

    return null;
  }


  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    if (getActivity() != null && getActivity().getWindow() != null) {

      // Removing before adding keeps the decor view from holding this listener twice if
      // onActivityCreated runs again.
      getActivity().getWindow().getDecorView().getViewTreeObserver()
          .removeOnWindowFocusChangeListener(MediaPagerFragment.this);

      getActivity().getWindow().getDecorView().getViewTreeObserver()
          .addOnWindowFocusChangeListener(MediaPagerFragment.this);

    }
    logTime("onActivityCreated: end ");
  }

  @Override
  public boolean onBackPressed() {
    // A translationX of 0 means the home page is fully slid in; back slides it out first and
    // consumes the press.
    if (mBinding != null && mBinding.homePageContainer.getTranslationX() == 0.0f && homePageFragment != null) {
       slideOutHomePage();
        return true;
    }

    // Inside the feed video stream, back always finishes the activity, so the fullscreen branch
    // below is never reached there.
    if (getParentFragment() instanceof FeedVideoStreamFragment) {
      Activity activity = getActivity();
      if (activity != null) {
          activity.finish();
      }
      return true;
    }
    // 全屏 -> 出全屏
    if (mContext != null && !isNotFullScreenActivity()) {
      // 全屏
      MediaStreamManager manager = getMediaStreamManager();
      if (manager != null) {
          manager.switchFullScreen(true);
      }
      return true;
    }
    return false;
  }

  @Override public void onClick(View v) {
    ViewClickTracker.trackViewOnClick(v);
    int viewId = v.getId();
    if (viewId == R.id.tv_btn_full_screen) {// 一键全屏
      boolean isFullscreen = isNotFullScreenActivity();
      MediaStreamManager manager = getMediaStreamManager();
      if (manager != null) {
          manager.switchFullScreen(false);
      }

      VideoLogHelper.logFullScreenClick(mData, isFullscreen);

    } else if (viewId == R.id.back) { // 返回键
      if (!onBackPressed() && getActivity() != null) {
          getActivity().finish();
      }
    }
  }

  @Override public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (mDanmakuController != null) {
        mDanmakuController.onLayoutChanged();
    }
    if (mBinding == null) {
        return;
    }
    refreshMediaPage();
    hideMediaInfo();

    mBinding.videoContainerLayout.setFullscreenActivityMode(!isNotFullScreenActivity());
    mBinding.videoContainerLayout.updateFullscreenLayout();
    // Parks the home page one screen width to the right, off screen. It is recomputed here because
    // the width changes with orientation.
    homepageInitTransX = DisplayUtil.getScreenWidth(getContext());
    mBinding.homePageContainer.setTranslationX(homepageInitTransX);
    mMediaPageInfoLayoutProxy.dismissInfoLayoutPanel();
    // Video stays visible only outside the fullscreen activity while the page is shown and
    // resumed.
    handleVideoVisibility(isNotFullScreenActivity() && isFragmentVisible() && isResumed());

    int currentWidth = newConfig.screenWidthDp;
    // A last width of 0 means no configuration has been seen yet, so the first call never counts
    // as a resize. For example, 0→411 does nothing, but a later change from 411 to 600 dismisses
    // the long-tap dialog.
    boolean isAutoResize = this.mLastConfigWidth != 0 && currentWidth != this.mLastConfigWidth;
    this.mLastConfigWidth = currentWidth;
    if (isLongTapDialogShow && isAutoResize) {
      dismissLongTapDialog();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Fragment fragment = getParentFragment();
    if (fragment instanceof AbsVideoStreamFragment) {
      AbsVideoStreamFragment parentFragment = (AbsVideoStreamFragment) fragment;
      streamId = parentFragment.getStreamId();
    }
    initViewModel();
    logTime("onCreate: initViewModel ");
    initArguments();
    logTime("onCreate: initArguments ");
    // 提前调用拉取续播点的接口
    ResumeHelper resumeHelper = ResumeHelper.Companion.fromFeed(mData);
    if (resumeHelper != null) {
      // Resume data is fetched in onCreate, before the view exists. The last argument tells
      // whether this page is the current item.
      mVideoStreamViewModel.prefetchResume(mData,
          () -> isCurrentResumeEntry(resumeHelper),
          getMediaStreamManager() != null && getPosition() == getMediaStreamManager().getCurrentItem());
    }
  }


  @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    logStartTime = SystemClock.elapsedRealtime();
    Logger.info(TAG, hashCode() + " onCreateView: start " + logStartTime);
    View view;
    // Reuses a view pre-inflated by the activity's producer when one is queued, otherwise inflates
    // synchronously.
    AsyncViewProducer viewProducer = MediaPagerViewProvider.getProducer(getActivity());
    if (viewProducer != null) {
      view = viewProducer.poll();
    } else {
      view = null;
    }
    if (view != null) {
      mBinding = DataBindingUtil.bind(view);
    } else {
      mBinding =
          DataBindingUtil.inflate(inflater, R.layout.fragment_media_unit_layout, container, false);
    }

    boolean isFromVideoDetail = isParentPlaybackActive();
    
    // 选择对应的 ViewGroup，移除另一个
    ViewGroup parentLayout = (ViewGroup) mBinding.getRoot();
    if (isFromVideoDetail) {
      // 使用 MediaPageInfoLayoutV2，移除 V1
      mMediaPageInfoLayoutProxy = mBinding.mediaPageInfoLayoutV2;
      parentLayout.removeView(mBinding.mediaPageInfoLayout);
      logTime("onCreateView: use MediaPageInfoLayoutV2 (removed V1)");
    } else {
      // 使用 MediaPageInfoLayout，移除 V2
      mMediaPageInfoLayoutProxy = mBinding.mediaPageInfoLayout;
      parentLayout.removeView(mBinding.mediaPageInfoLayoutV2);
      logTime("onCreateView: use MediaPageInfoLayout (removed V2)");
    }

    setWindowInsetsListener(mBinding.getRoot());
    
    logTime("onCreateView: end ");
    return mBinding.getRoot();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBusHelper.unregister(this);
    if (mMediaPagerViewModel != null) {
      mMediaPagerViewModel.release();
    }

    if (mBinding != null) {
      mBinding.videoContainerLayout.release();
    }
    if (mMediaPageInfoLayoutProxy != null) {
      mMediaPageInfoLayoutProxy.releaseLandscapeViews();
    }
    if (getActivity() != null && getActivity().getWindow() != null) {

      getActivity().getWindow().getDecorView().getViewTreeObserver()
          .removeOnWindowFocusChangeListener(MediaPagerFragment.this);

    }
    // Drops a pending hide of the next-video tip so it cannot run after destroy.
    mHandler.removeCallbacks(mHideNextVideoRunnable);
    mComicWatchReporter.release();
  }

  @Override public void onDestroyView() {
    if (mDanmakuController != null) {
      mDanmakuController.release();
      mDanmakuController = null;
    }
    mDanmakuSettingsFocusLost = false;
    // 在界面被销毁时,及时停止播放
    stopVideo();
    onPaneFitted();
    super.onDestroyView();
    // Clears every pending post on the handler, including the start-play runnable and dialog
    // dismissals.
    mHandler.removeCallbacksAndMessages(null);

    if (mComicAutoFollowPresenter != null) {
      mComicAutoFollowPresenter.destroy();
    }

    if (mBinding != null) {
      mMediaPageInfoLayoutProxy.resetLandscapeState();
    }

    onRecycle(true, false);

    // Reset so a recreated view restores the clear-screen state again.
    mClearScreenRestored = false;
  }

  @Subscribe
  public void onEvent(SubtitleEvent event) {
    // Events with an empty key or value are ignored.
    if (TextUtils.isEmpty(event.getKey()) || TextUtils.isEmpty(event.getValue())) {
        return;
    }

    if (mVideoWidgetViewModel != null) {
        mVideoWidgetViewModel.updateWidget(event.getKey(), event.getValue());
    }

    if (mBinding != null) {
        mMediaPageInfoLayoutProxy.resetFeedContent();
    }


  }

  @Override protected void onNetworkReconnected() {
    if (mBinding == null) {
        return;
    }
    // A hidden page does not retry now; it is marked to retry once it becomes visible.
    if (isFragmentVisible()) {
      mBinding.videoContainerLayout.retryOnNetworkError();
    } else {
      markPendingNetworkRetryOnVisible();
    }
  }

  @Override public void onPause() {
    mDanmakuSettingsFocusLost = false;
    if (mDanmakuController != null) {
        mDanmakuController.onPause();
    }
    // The parent is told this page is no longer selected before the video is hidden and
    // super.onPause runs.
    notifyParentPageSelected(false);
    handleVideoVisibility(false);
    super.onPause();
    logTime("onPause: end ");
  }

  @Override public void onResume() {
    super.onResume();
    if (mDanmakuController != null) {
        mDanmakuController.onPageVisibilityChanged(isFragmentVisible());
    }
    if (mDanmakuController != null) {
        mDanmakuController.onResume();
    }
    View root = getView();
    if(root != null) {
      // Posted so stale dialogs are dismissed after the resume pass has finished.
      root.post(MediaPagerFragment.this::dismissStaleDialogs);
    }
    handleVideoVisibility(isFragmentVisible());
    logTime("onResume: end ");
  }


  @Subscribe(threadMode = ThreadMode.MAIN) public void onResumeFeaturesAuthEvent(AuthEvent event) {
    cancelResumeQuery();
    if (mDanmakuController != null) {
        mDanmakuController.onLoginStateChanged(event.isLoggedIn());
    }

    if (event == null || mHandler == null) {
      return;
    }
    // The collect state is updated in a later main-thread message, after this event dispatch
    // returns.
    mHandler.post(() -> onCollectStateUpdated(event));
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    int viewId = v.getId();
    if (viewId == R.id.video_container || viewId == R.id.fl_fragment_root) {
      logTime("onTouch: " + event.getAction());
    }
    return false;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    logTime("onViewCreated: start ");
    mComicAutoFollowPresenter = new ComicAutoFollowPresenter(mComicAutoFollowHost);
    initViews();
    logTime("onViewCreated: initViews ");
    observeViewModel();
    logTime("onViewCreated: initObserver ");
    // Applies the current configuration once at creation. This lays out the fullscreen mode and
    // home page offset, and records the baseline width for later resize detection.
    onConfigurationChanged(mContext.getResources().getConfiguration());
    logTime("onViewCreated: onConfigurationChanged ");
    initViews2();
    logTime("onViewCreated: initListener ");
    setupHomePageTouch();
    logTime("onViewCreated: initHomePageViewGesture ");

    EventBusHelper.register(this);
    resumeVideoOnPageChange();


    // 当前页即为正在显示的页时才开始播放
    if(getMediaStreamManager() != null && (getPosition() == getMediaStreamManager().getCurrentItem())) {
      postToPlayer(mBinding.videoContainerLayout.getMStartPlayRunnable());
    }

    // Captured after configuration and views are set up, so the baseline reflects the final
    // layout.
    discoverVideoBaselineTranslationY = mBinding.videoContainerLayout.getTranslationY();
    onPaneFitted();
    logTime("onViewCreated: end ");
  }

  @Override
  public void onVisibilityChanged(boolean isVisible) {
    super.onVisibilityChanged(isVisible);

    if (!isVisible) {
      mDanmakuSettingsFocusLost = false;
    }

    if (mDanmakuController != null) {
      mDanmakuController.onPageVisibilityChanged(isVisible);
    }

    logTime("onVisibilityChanged: " + isVisible);
    boolean bottomSheetShowing = false;
    if (getParentFragment() instanceof AbsVideoStreamFragment) {
      AbsVideoStreamFragment parentFragment = (AbsVideoStreamFragment) getParentFragment();
      bottomSheetShowing =  parentFragment.isAnyTaskDialogShowing();
    }

    if (isVisible) {
      // The page is shown only when nothing else covers the video: not paused by the user, no
      // feedback dialog or task bottom sheet, and the home page absent or hidden.
      if (isFragmentVisible()
          && !isActivityFinishing()
          && isResumed()
          && mBinding != null
          && !mBinding.videoContainerLayout.isPauseByUser()
          && !mIsVideoFeedbackDialogShows
          && (this.homePageFragment == null || this.homePageFragment.isHidden())
          && !bottomSheetShowing) {
        if (isPaneSupported() || isLongTapDialogShow) {
          onFragmentShown();
        }
      }
    }

    if (isVisible) {
      // Role events load only for feeds related to the map feed that carry external info.
      if (mData != null && mData.isRelateU5MapFeed() && mData.feedExternalInfo != null) {
        final String externalId = mData.feedExternalInfo.externalId;
        String sid = mSquareId;
        // When no square id was given, a fixed id chosen by build type is used.
        if (sid == null) {
          sid = ComponentRegistry.serviceBaseSdk.buildConfigHelper().isTest() ? "62860a7ad97e1c02a80eaf02" : "60054a7dd5456877d226706e";
        }
        mVideoStreamViewModel.loadRoleEvent(externalId, sid, this.mFeedId);
      }
    }

    if (mMediaPageInfoLayoutProxy != null) {
        mMediaPageInfoLayoutProxy.onPageVisibilityChanged(isVisible);
    }
    if (isVisible) {
      // Only recommended videos are marked exposed, once per time the page becomes visible.
      if (mData != null && mData.isRecommendVideo) {
        mVideoStreamViewModel.markExposed(mData.getId());
      }
    }
  }
}
