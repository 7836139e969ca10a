package com.netease.gl.compfeed.feed.list.sub.discoveryvideo;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonObject;
import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.compfeed.discovery.fragment.ComicTabFragment;
import com.netease.gl.compfeed.discovery.viewmodel.DiscoveryFragmentViewModel;
import com.netease.gl.compfeed.exoplayer.FloatVideoManager;
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.CusVerticalViewPager;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.exoplayer.verticalList.adapter.VerticalListAdapter;
import com.netease.gl.compfeed.exoplayer.verticalList.VideoStreamViewModel;
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogger;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.compfeed.feed.list.sub.FeedWebHost;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.ComicInterstitialAdFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.InterstitialAdHelper;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.helper.StreamPositionHelper;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload.ResumePreloadHint;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task.VideoFragmentTask;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.viewmodel.VideoStreamAdViewModel;
import com.netease.gl.compfeed.feed.viewmodel.FeedListViewModel;
import com.netease.gl.compfeed.immerseVideo.feedbackcard.FeedbackCardFragment;
import com.netease.gl.compfeed.immerseVideo.helper.VideoWidgetFrequencyHelper;
import com.netease.gl.compfeed.immerseVideo.watchTimeTask.WatchTimeTaskManager;
import com.netease.gl.compfeed.immerseVideo.watchTimeTask.WatchTimeTransferData;
import com.netease.gl.compfeed.resume.ResumeHelper;
import com.netease.gl.compfeed.resume.ResumeKeyUtil;
import com.netease.gl.compfeed.resume.ResumeProgressHelper;
import com.netease.gl.compfeed.socialreason.SocialRecommendReason;
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonScene;
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonViewModel;
import com.netease.gl.compfeed.utils.VideoParamLog;
import com.netease.gl.glbase.log.page.core.PageLogProvider;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.base.ui.IClearScreenChromeProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.LocalVideoProgressEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.ComicInterstitialAdFeedItem;
import com.netease.gl.servicefeed.feed.db.entity.feedbackcard.FeedbackCardFeedItem;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.serviceh5.webview.GlWebViewBase;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbsVideoStreamFragment extends GLFragment implements PageLogProvider, StreamPositionHelper.Callback, IClearScreenChromeProvider {
    public static final String TAG;

    public CusVerticalViewPager viewPager;
    public VerticalListAdapter adapter;

    protected View mAppBar;
    protected ImageView ivMaskTop;
    protected DefaultViewModel defaultViewModel;
    protected VideoStreamViewModel videoStreamViewModel;
    protected FeedDetailViewModel feedDetailViewModel;
    protected FeedListViewModel feedViewModel;
    protected VideoStreamAdViewModel videoStreamAdViewModel;
    protected VideoWidgetFrequencyHelper videoWidgetFrequencyHelper;
    protected String streamInfo;
    protected int dataStart = 0;
    protected String streamId;

    protected int currentItem;

    protected String squareId;

    protected ContinuePlayInfo continuePlayInfo = null;
    protected View llTaskContainer; // 副任务区域（右侧）
    protected View llTaskContainerLeft; // 副任务区域（左侧）

    protected View llIncentiveTaskContainer; // 激励任务区域
    private int portraitAppBarVisibility = View.VISIBLE; // 保存竖屏模式下顶栏的可见性状态

    protected TextView tvSpeedLabel;
    protected Intent intent = new Intent();
    protected boolean showComment = false;
    protected boolean showShareMenu = false;
    protected boolean autoGoStream = false;
    protected boolean isFromComicNavigation;
    protected boolean openPendant = false;
    protected String openPendantFeedId = null;
    @Nullable
    private SocialRecommendReasonViewModel socialRecommendReasonViewModel;
    private long socialRecommendReasonGeneration;
    public boolean isComicAutoScrollNext = false;
    protected String ulinkValue;
    protected String comicNavigationUlinkValue;
    protected String upTabId;
    protected String h5EntryExt;
    protected long mediaPosition = 0L;
    public FeedEntity source = null;
    protected boolean publicScene = false;
    protected boolean allowColumnInterstitialAd = false;
    protected boolean fromCircle = false;
    //横屏全屏
    public boolean isLandscape = false;
    protected DiscoveryFragmentViewModel discoveryFragmentViewModel;

    protected VideoParamLog videoParamLog = null;

    private boolean isRequestTransition = false;

    private final AtomicInteger mTransitionState;

    public VideoFragmentTask videoFragmentTask;

    private WatchTimeTaskManager watchTimeTaskManager;

    private final AtomicInteger resumeCandidateGeneration;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        videoStreamViewModel = getSharedViewModel(VideoStreamViewModel.class);
        feedDetailViewModel = getSharedViewModel(FeedDetailViewModel.class);
        defaultViewModel = getDefaultViewModel();
        feedViewModel = getViewModel(FeedListViewModel.class);
        videoStreamAdViewModel = getViewModel(VideoStreamAdViewModel.class);
        discoveryFragmentViewModel = getSharedViewModel(DiscoveryFragmentViewModel.class);
        // videoWidgetFrequencyHelper must be assigned before the view is created. It is
        // dereferenced here without a check.
        videoWidgetFrequencyHelper.init(ComponentRegistry.serviceFeedSdk.getFeedConfig().getVideoWidgetConfig());
        // Both observers are bound to the view lifecycle and are removed when the view is
        // destroyed.
        defaultViewModel.getAuthRepo().getAuthStateLiveData().observe(getViewLifecycleOwner(), state -> onAuthStateChanged(state));
        socialRecommendReasonViewModel = getViewModel(SocialRecommendReasonViewModel.class);
        socialRecommendReasonViewModel.getReasonLiveData().observe(getViewLifecycleOwner(), this::applySocialReason);
        // squareId must be set before the view is created, because the task config and status
        // requests are issued with it here.
        ComponentRegistry.serviceUserSdk.getTaskRepo().requestTaskConfig(squareId, false);
        ComponentRegistry.serviceUserSdk.getTaskRepo().requestTaskStatus(squareId);
    }

    public boolean hasStreamId() {
        return !TextUtils.isEmpty(streamId);
    }

    /**
     * Lookup order: the two stream activity types first, then the nearest ComicTabFragment
     * ancestor, then a FeedWebHost parent. Returns null when none of these is found.
     */
    public GlWebViewBase findWebView() {
        if (getActivity() instanceof GlVideoStreamActivityV2) {
            return ((GlVideoStreamActivityV2) getActivity()).getWebViewCompat();
        } else if (getActivity() instanceof FullScreenVideoStreamActivity) {
            return ((FullScreenVideoStreamActivity) getActivity()).getWebView();
        }
        Fragment fragment2 = getParentFragment();
        while (fragment2 != null) {
            if (fragment2 instanceof ComicTabFragment) {
                return ((ComicTabFragment) fragment2).findWebView();
            }
            fragment2 = fragment2.getParentFragment();
        }
        FeedWebHost fragment = findParentSubFragment(this);
        if (fragment != null) {
            return fragment.getWebView();
        }
        return null;
    }

    protected IFeed getDataAt(int pos) {
        // Returns null for a missing adapter or data and for any index outside 0..size-1.
        if (adapter == null || adapter.data == null || pos < 0 || pos >= adapter.data.size()) {
            return null;
        }
        return adapter.data.get(pos);
    }

    private String taskSquareId;

    // 数据来源
    protected String watchTimeSource;

    // 路由传入参数
    private String routerAction;
    private String routerStreamId;

    private WatchTimeTransferData pendingWatchTimeTransferData;

    protected InterstitialAdHelper getAdHelper() {
        return null;
    }

    protected AbsMediaPagerFragment targetView;

    public void readIntentExtras(Intent intent) {
        continuePlayInfo = parseContinuePlayInfo(intent);
        streamId = intent.getStringExtra("stream_id");
        streamInfo = intent.getStringExtra("stream_info");
        dataStart = intent.getIntExtra("videos_start", 0);
        isLandscape = intent.getBooleanExtra("full_landscape", false);
        showComment = intent.getBooleanExtra("show_comment", false);
        showShareMenu = intent.getBooleanExtra("show_share_menu", false);
        autoGoStream = intent.getBooleanExtra("auto_go_stream", false);
        ulinkValue = intent.getStringExtra("extra_ulink");
        isFromComicNavigation = intent.getBooleanExtra("fromComicNavigation", false);
        // Set only for comic navigation entries, otherwise null, even when an ulink is present.
        comicNavigationUlinkValue = isFromComicNavigation ? ulinkValue : null;
        openPendant = intent.getBooleanExtra("open_pendant", false);
        openPendantFeedId = intent.getStringExtra("feedId");
        publicScene = intent.getBooleanExtra("public_scene", false);
        allowColumnInterstitialAd = intent.getBooleanExtra("allow_column_interstitial_ad", false);
        // Only a VideoParamLog is accepted. Any other Serializable leaves the previous value, and
        // a null value falls back to the default below. After this block videoParamLog is never
        // null.
        Serializable param = intent.getSerializableExtra("video_param_log");
        if (param instanceof VideoParamLog) {
            videoParamLog = (VideoParamLog) param;
        }
        if (videoParamLog == null) {
            videoParamLog = VideoStreamLogger.INSTANCE.getDefaultParamLog();
        }

        // source is replaced only when the extra is present. Otherwise it keeps its current value.
        if (intent.hasExtra("feed")) {
            source = intent.getParcelableExtra("feed");
        }
        mediaPosition = intent.getLongExtra("media_position", 0);
        fromCircle = intent.getBooleanExtra("is_jump_from_game_circle", false);
        isRequestTransition = intent.getBooleanExtra("extra_request_transition", false);
        // compareAndSet only moves the state from 0 to 1. A state that has already advanced is
        // left unchanged when extras are read again.
        if (isRequestTransition) {
            mTransitionState.compareAndSet(0, 1);
        }
        // 读取数据来源
        watchTimeSource = intent.getStringExtra("watch_time_source");
        routerAction = intent.getStringExtra("router_action");
        // Reads the same "stream_id" extra as streamId above.
        routerStreamId = intent.getStringExtra("stream_id");
        pendingWatchTimeTransferData = (WatchTimeTransferData) intent.getSerializableExtra("watch_time_transfer_data");
        isComicAutoScrollNext = intent.getBooleanExtra("comic_auto_next_entry", false);
        upTabId = intent.getStringExtra("up_tab_id");
        h5EntryExt = intent.getStringExtra("video_h5_entry_ext");
        this.intent = intent;
    }

    /**
     * 读取页面日志名称
     */
    @Override
    public String getLogPageName() {
        return PageLogUtil.getPageName(targetView);
    }

    protected ArrayList getFloatVideoList() {
        return FloatVideoManager.INSTANCE.getVideoList();
    }

    /**
     * 额外信息
     */
    @Nullable
    public JsonObject getExtraInfo() {
        return null;
    }

    /**
     * Every condition must hold. A null targetView short-circuits to false before any call is made
     * on it.
     */
    @Override
    public boolean isPlaybackActive() {
        return targetView != null
                && !targetView.canAutoScroll()
                && !isActivityFinishing()
                && targetView.isResumed()
                && targetView.isPaneSupported()
                && isTargetPagerExpanded()
                && !isAdTargetReady();
    }

    /**
     * The generation must equal the current one. A reason delivered for an earlier generation is
     * ignored even if its scene matches.
     */
    protected final boolean isImmersiveReasonMatch(@Nullable SocialRecommendReason reason) {
        return reason != null
                && reason.getScene() == SocialRecommendReasonScene.IMMERSIVE_FLOW
                && reason.getGeneration() == socialRecommendReasonGeneration;
    }

    protected void applyOrientation(boolean isPortrait) {
        // This is read before isLandscape is reassigned below, so it reflects the previous
        // orientation. Visibility is saved only while leaving portrait. That way the GONE set in
        // landscape never overwrites the saved portrait value.
        boolean shouldHideAppBar = isLandscape;

        // 记录竖屏模式下的状态
        if (mAppBar != null) {
            if (!shouldHideAppBar) {
                portraitAppBarVisibility = mAppBar.getVisibility();
            }
        }

        // This must come after the visibility snapshot above. If it came first, the snapshot would
        // test the new orientation instead of the old one.
        isLandscape = !isPortrait;

        if (mAppBar != null) {
            // Outside landscape fullscreen, the app bar returns to whatever visibility it had in
            // portrait, not always VISIBLE.
            mAppBar.setVisibility(isLandscapeFullscreen() ? View.GONE : portraitAppBarVisibility);
        }
        if (ivMaskTop != null) {
            ivMaskTop.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }
        // videoFragmentTask has no null check here, so it must be set before any orientation
        // change is applied.
        videoFragmentTask.setPortrait(isPortrait);

        // 处理WatchTime小组件显示逻辑
        if (watchTimeTaskManager != null) {
            // Portrait refreshes the widget. Landscape only hides it temporarily.
            if (isPortrait) {
                // 横变竖时：更新小组件
                updateWatchTimeWidget();
            } else {
                // 竖变横时：临时隐藏小组件
                watchTimeTaskManager.hideWidgetTemporarily();
            }
        }

        updateFrontendPendantVisibility(findHostWebView());
        updateToastLayoutParams(isPortrait); // 更新toast样式

        // 切换到竖屏时，安排反馈卡片插入
        if (isPortrait) {
            // Feedback card insertion is scheduled only when switching to portrait.
            scheduleFeedbackCardInsertion();
        }
    }

    /**
     * Builds a new list from the adapter data and never returns null. It is empty when there is no
     * adapter or no data. Items that are neither feed entities nor ad cards pass through
     * unchanged.
     */
    protected List buildFilteredList(IFeed item) {
        if (adapter == null || adapter.data == null) {
            return new ArrayList();
        }
        String entryFeedId = item instanceof FeedEntity ? ((FeedEntity) item).getId() : null;
        List list = new ArrayList();
        for (IFeed feedItem : adapter.data) {
            if (feedItem instanceof FeedEntity) {
                FeedEntity feedEntity = (FeedEntity) feedItem;
                // The entry item, matched by id or by identity, is always kept whatever its type.
                // Every other feed entity is kept only when its content type is 3. If the entry
                // item has no id, only the same object counts as the entry.
                if ((TextUtils.isEmpty(entryFeedId) || !TextUtils.equals(feedEntity.getId(), entryFeedId)) && item != feedItem) {
                    if (feedEntity.getFeedContent() != null && feedEntity.getFeedContent().type == 3) {
                        List<Media> medias = feedEntity.getFeedContent().body == null ? null : feedEntity.getFeedContent().body.medias;
                        Media media = medias == null || medias.isEmpty() ? null : medias.get(0);
                        int videoWidth = media == null ? 0 : media.videoWidth;
                        int videoHeight = media == null ? 0 : media.videoHeight;
                        // 跳过竖版视频
                        if (videoWidth > 0 && videoHeight > 0 && videoWidth < videoHeight) {
                            continue;
                        }
                        // Prefer the view model's cached copy of the feed over the adapter's item.
                        // Fall back to the adapter item when there is no view model or no cached
                        // copy.
                        FeedEntity cachedFeed = videoStreamViewModel == null ? null : videoStreamViewModel.getCachedFeed(feedEntity.getId());
                        list.add(cachedFeed != null ? cachedFeed : feedItem);
                    }
                } else {
                    FeedEntity cachedFeed = videoStreamViewModel == null ? null : videoStreamViewModel.getCachedFeed(feedEntity.getId());
                    list.add(cachedFeed != null ? cachedFeed : feedItem);
                }
            } else if (feedItem instanceof AdCard) {
                AdCard cachedCard = videoStreamViewModel == null ? null : videoStreamViewModel.getCachedCard(((AdCard) feedItem).getCardId());
                list.add(cachedCard != null ? cachedCard : feedItem);
            } else {
                list.add(feedItem);
            }
        }
        return list;
    }

    public com.netease.gl.servicefeed.feed.db.entity.FeedEntity getCurrentEntity() {
        if (adapter == null) {
            return null;
        }
        // With no pager, -1 falls into the range check and yields null.
        int position = viewPager != null ? viewPager.getCurrentItem() : -1;
        if (position < 0 || position >= adapter.getCount()) {
            return null;
        }
        IFeed item = adapter.data.get(position);
        return item instanceof FeedEntity ? (FeedEntity) item : null;
    }

    public boolean isFeedbackCardShowing() {
        // Fast path: the current target fragment itself is the feedback card.
        if (targetView instanceof FeedbackCardFragment) {
            return true;
        }

        if (getView() == null || viewPager == null || adapter == null || adapter.data == null) {
            return false;
        }

        int currentItem = viewPager.getCurrentItem();
        if (currentItem < 0 || currentItem >= adapter.getCount()) {
            return false;
        }

        IFeed currentItem2 = adapter.data.get(currentItem);
        return currentItem2 instanceof FeedbackCardFeedItem;
    }

    public void onAfterDetach() {

    }

    /**
     * Returns null when the entity is not resumable, no candidate can be created, there is no view
     * model, the progress cache misses, or the resume position is not positive.
     */
    protected ResumePreloadHint buildResumePreloadHint(FeedEntity entity, int listIndex) {
        if (!ResumeHelper.isResumable(entity)) {
            return null;
        }

        ResumeHelper resumeCandidate = ResumeHelper.Companion.create(entity);
        if (resumeCandidate == null) {
            Logger.info(TAG, "buildResumePreloadHint skip: non-drama candidate position=" + listIndex);
            return null;
        }

        // Local copy, so the checks below and the lambda both use the same view model instance.
        VideoStreamViewModel viewModel = videoStreamViewModel;
        if (viewModel == null) {
            Logger.info(TAG, "buildResumePreloadHint skip: no view model key=" + ResumeKeyUtil.buildKey(resumeCandidate));
            return null;
        }

        LocalVideoProgressEntity progress = viewModel.getResumeProgress(resumeCandidate);
        if (progress == null) {
            Logger.info(TAG, "buildResumePreloadHint skip: cache miss key=" + ResumeKeyUtil.buildKey(resumeCandidate));
            // Capture the generation and list index now, while the prefetch starts. The callback
            // can then check the candidate against the state at the time the prefetch finishes.
            // This call returns null either way. A hint can only be built on a later call, once
            // the progress is cached.
            int generation = resumeCandidateGeneration.get();
            viewModel.prefetchResumeDefault(entity, () -> isResumeCandidateCurrent(generation, listIndex, resumeCandidate));
            return null;
        }

        long resumePositionMs = ResumeProgressHelper.getResumePositionMs(entity, progress);
        // Zero or a negative position means playback starts from the beginning, so no hint is
        // built.
        if (resumePositionMs <= 0L) {
            Logger.info(TAG, "buildResumePreloadHint skip: not admitted key=" + ResumeKeyUtil.buildKey(resumeCandidate));
            return null;
        }

        Logger.info(TAG, "buildResumePreloadHint key=" + ResumeKeyUtil.buildKey(resumeCandidate)
                + " position=" + listIndex + " resumePositionMs=" + resumePositionMs);
        // The generation and uid are captured when the hint is built. The hint's check can later
        // compare them with the state at the time it runs.
        int generation = resumeCandidateGeneration.get();
        String uid = RepoHelper.getUid();
        return new ResumePreloadHint(resumePositionMs, () -> matchesResumeCandidate(
                viewModel,
                resumeCandidate,
                entity,
                uid,
                generation,
                listIndex,
                resumePositionMs
        ));
    }

    public String getCurrentVideoId() {
        FeedEntity entity = getCurrentEntity();
        return entity != null ? entity.getId() : null;
    }

    public boolean hasUlink() {
        return !TextUtils.isEmpty(ulinkValue);
    }

    public void updateTaskContainers(boolean isStartupReady) {
        // The task areas stay hidden while a feedback card is showing, even once startup is ready.
        boolean shouldShow = isStartupReady && isVideoTaskEnabled() && !isFeedbackCardShowing();

        if (llTaskContainer != null) {
            llTaskContainer.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }

        if (llTaskContainerLeft != null) {
            llTaskContainerLeft.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }

        if (llIncentiveTaskContainer != null) {
            llIncentiveTaskContainer.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
    }

    public void setSpeedLabel(float speed){
        if(tvSpeedLabel!=null){
            // Exactly 1.0 shows the plain label instead of "1.0x". Any other speed is shown as the
            // float, e.g. 1.5 gives "1.5x".
            if(speed == 1.0f){
                tvSpeedLabel.setText("倍速");
            }else{
                tvSpeedLabel.setText(speed+"x");

            }
        }
    }

    public IFeed getComicAdItem(ComicInterstitialAdFragment fragment) {
        // The fragment must be both the current target and the adapter's fragment at the current
        // page. This excludes stale or off-screen ad fragments.
        if (targetView != fragment || viewPager == null || adapter == null) {
            return null;
        }

        int index = viewPager.getCurrentItem();
        if (adapter.getFragment(index) != fragment) {
            return null;
        }

        IFeed item = getDataAt(index);
        return item instanceof ComicInterstitialAdFeedItem ? item : null;
    }

    public boolean isPendantShown() {
        // An unset (null) state counts as not shown.
        return Boolean.TRUE.equals(frontendPendantState);
    }

    @Nullable
    private Boolean frontendPendantState;

    public void setTaskSquareId(String id) {
        // No-op when the id is unchanged, including when both are null. This avoids stopping and
        // restarting tasks for the same id.
        if (TextUtils.equals(taskSquareId, id)) {
            return;
        }

        // 切换前先停止任务
        stopVideoStreamTasks();

        taskSquareId = id;
        loadFeedbackCardConfig(getEffectiveTaskSquareId(), false);
        refreshFrontendPendantState();
    }
}
