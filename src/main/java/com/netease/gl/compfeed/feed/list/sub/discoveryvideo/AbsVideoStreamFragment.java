/*
 * Runs a vertical pager of feed pages (videos, images, ads, feedback cards) and ties each page
 * switch to playback, logging, task widgets and a host WebView. The pager's PageChangeHandler and
 * the first-rest PageTransformHandler lead into handlePageSelected and whenSelected, which make
 * the selected page fragment targetView and from it drive watch timing, the mini-window entry,
 * safe-area rounds and page callbacks. Shared state includes currentItem, previousItem (-1 until
 * the first selection), pagerScrollState, the pending feedback-card removal and the incentive
 * panel state. onCreate parses the intent, onViewCreated fetches view models, init then builds
 * views and subscriptions, and onDestroyView and onDestroy undo listeners, posts and the
 * watch-time task. Subclasses supply the adapter and loading, and override hooks such as
 * canLeaveItemTo, needAutoLoadMore and isAutoPlayEnabled.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import com.airbnb.lottie.LottieAnimationView;
import com.netease.gl.compfeed.component.bridge.VideoStreamingSafeAreaPublisher;
import com.netease.gl.compfeed.exoplayer.core.VideoInfo;
import com.netease.gl.compfeed.exoplayer.core.log.VideoStreamActLogger;
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.CusVerticalViewPager;
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.core.VideoStreamRoot;
import com.netease.gl.compfeed.exoplayer.verticalList.VideoStreamViewModel;
import com.netease.gl.compfeed.exoplayer.verticalList.MediaStreamManager;
import com.netease.gl.compfeed.exoplayer.verticalList.adapter.MediaPagerAdapter;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.ComicAdExpireController;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task.VideoFragmentTask;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task.VideoFragmentTaskWrapper;
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel;
import com.netease.gl.compfeed.discovery.viewmodel.DiscoveryFragmentViewModel;
import com.netease.gl.compfeed.immerseVideo.helper.VideoWidgetFrequencyHelper;
import com.netease.gl.compfeed.immerseVideo.DialogWinRewardRecord;
import com.netease.gl.compfeed.immerseVideo.watchTimeTask.WatchTimeTaskManager;
import com.netease.gl.compfeed.immerseVideo.watchTimeTask.WatchTimeTransferData;
import com.netease.gl.compfeed.utils.VideoParamLog;
import com.netease.gl.compfeed.exoplayer.videostream.EntranceParam;
import com.netease.gl.compfeed.videomute.VideoMuteVolumeMonitor;
import com.netease.gl.glbase.log.page.core.PageLogProvider;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.base.ui.IClearScreenChromeProvider;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.service.base.widget.GLVerticalViewPager;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.xcrash.Util;
import com.netease.gl.compfeed.exoplayer.verticalList.core.IVideoStreamRoot;
import com.netease.gl.servicefeed.feed.db.entity.feedbackcard.FeedbackCardFeedItem;
import com.netease.gl.serviceh5.jssdk.JsDocumentAdapter;
import com.netease.gl.serviceh5.webview.GlWebViewBase;
import com.netease.gl.compfeed.discovery.fragment.DiscoveryFragment;
import com.netease.gl.compfeed.feed.list.sub.IDiscoveryPageContainer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewParent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.comic.helper.ReturnContextManager;
import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload.PreloadDispatcher;
import com.netease.gl.compfeed.feed.log.loggers.FeedExposureLogger;
import com.netease.gl.compfeed.feed.log.loggers.LoadDurationLogger;
import com.netease.gl.compfeed.immerseVideo.image.ImmerseFeedImageFragment;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper;
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewUtil;
import com.netease.gl.compfeed.log.video.VideoStreamLogHolder;
import com.netease.gl.glbase.log.page.core.PageLogUtils;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.service.base.base.ui.BaseAuthFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.log.ExposureLogHelper;
import com.netease.gl.service.sdk.dialogqueue.DialogQueuePriority;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.Media;
import callback.ActionCallback;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.netease.gl.compfeed.feed.util.ToastUtil;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog;
import com.netease.gl.servicefeed.feed.db.entity.LocalVideoProgressEntity;
import com.netease.gl.compfeed.resume.ResumeHelper;
import com.netease.gl.compfeed.resume.ResumeProgressHelper;
import java.util.concurrent.TimeUnit;
import kotlin.Pair;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import com.netease.gl.compfeed.component.bridge.VideoSafeAreaHelper;
import com.netease.gl.compfeed.component.bridge.ComponentBridge;
import com.netease.gl.compfeed.feed.list.sub.FeedWebHost;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskCenter;
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonScene;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCcLiveNewData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.ComicInterstitialAdFeedItem;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import android.app.Activity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import tracking.ViewClickTracker;
import com.netease.gl.compfeed.exoplayer.FloatVideoManager;
import com.netease.gl.compfeed.feed.log.loggers.MiniWindowLogger;
import com.netease.gl.compfeed.log.video.VideoLogUtils;
import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.service.base.util.FloatWindowPermissionUtil;
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo;
import android.view.Gravity;
import android.widget.FrameLayout;
import com.netease.gl.compfeed.exoplayer.cache.CacheKeys;
import com.netease.gl.compfeed.exoplayer.cache.CachePrePrepareTask;
import com.netease.gl.compfeed.exoplayer.cache.PrePrepareExecutor;
import com.netease.gl.compfeed.exoplayer.preload.VideoPreloadExperiment;
import com.netease.gl.compfeed.exoplayer.preload.PreloadDecisionTracker;
import com.netease.gl.compfeed.exoplayer.preload.VideoPreloadDecision;
import com.netease.gl.compfeed.exoplayer.verticalList.view.SevenSplitBounds;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoAutoContinuousPlayHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.view.VideoContainerLayout;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload.ResumePreloadHint;
import com.netease.gl.compfeed.immerseVideo.webview.PlayStatus;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.util.FastClickUtil;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import androidx.lifecycle.LiveData;
import com.google.gson.JsonArray;
import com.netease.gl.compfeed.discovery.helper.ShowConditionChecker;
import com.netease.gl.compfeed.exoplayer.verticalList.core.VideoStreamCoordinator;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.PlaybackSpeedHelper;
import com.netease.gl.compfeed.feed.list.bean.PaintedEggData;
import com.netease.gl.compfeed.immerseVideo.GameTaskDialogListFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import com.netease.gl.compfeed.exoplayer.core.log.VideoLogHelper;
import android.media.AudioManager;
import android.view.KeyEvent;
import androidx.viewpager.widget.ViewPager;
import com.netease.gl.compfeed.component.bridge.SevenSplitLaunchRequest;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.StarterDispatcher;
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewHost;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import audio.AudioStreamVolume;
import com.netease.gl.compfeed.comic.helper.ComicEnhancedGuideStrategy;
import com.netease.gl.compfeed.component.bridge.result.AdInsertionResult;
import com.netease.gl.compfeed.discovery.fragment.ComicTabFragment;
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoHelper;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.service.base.base.ui.PageRenderTraceFragment;
import java.util.Comparator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import com.netease.gl.compfeed.exoplayer.cache.CacheUsageReporter;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.videomute.VideoMuteController;
import com.netease.gl.compfeed.videomute.VideoMuteProcessAudibleEvent;
import com.netease.gl.glbase.ui.window.AdaptiveWindowState;
import com.netease.gl.service.base.event.NetWorkChangeEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import event.ToolbarVisibilityEvent;
import com.google.gson.JsonObject;
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogger;
import java.io.Serializable;
import com.netease.gl.compfeed.exoplayer.core.PlayerPriority;
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogPageParam;
import com.netease.gl.service.base.event.ImmerseModeControlEvent;
import java.util.Collections;
import event.ColumnFavEvent;
import incentive.IncentiveGestureEvent;
import com.netease.gl.compfeed.feed.event.FloatVideoSyncEvent;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.MaskVisibilityEvent;
import com.netease.gl.compfeed.exoplayer.event.VideoScrollNextEvent;
import com.netease.gl.compfeed.feed.event.MediaEvent;

/**
 * 视频流/剧情流 基类; 沉浸流
 * Vertical video stream page. It owns the pager, the adapter and the view models, and coordinates
 * playback, hybrid WebView state, the watch-time widget and orientation across the fragment
 * lifecycle.
 * Keeps the current index and page of the vertical stream, and drives preloading, result
 * hand-back, H5 safe-area sync and panel bounds for it.
 * Base for the vertical video stream: it tracks the selected page fragment, moves the pager on
 * request and runs the page-switch sequence in onItemSelected.
 */
public abstract class AbsVideoStreamFragment extends GLFragment implements PageLogProvider, IClearScreenChromeProvider {


    /**
     * Log tag for most Logger calls in this class; the task-related logs use "TaskCenter123"
     * instead.
     */
    public static final String TAG = "AbsVideoStreamFragment";


    /**
     * Request code whose result onActivityResult handles: it restores watch time, continue-play
     * state and a pending H5 play, then switches back to the portrait layout. onActivityResult
     * compares against the same value written as a literal.
     */
    public static final int REQUESTCODE_FULLSCREEN = 12231;

    /** Intent extras of the stream screen; readIntentExtras and the fragment tasks read them. */
    public static final String EXTRA_STREAM_ID = "stream_id";
    public static final String EXTRA_STREAM_INFO = "stream_info";
    public static final String EXTRA_DATA_START = "videos_start";
    public static final String EXTRA_SHOW_COMMENT = "show_comment";
    public static final String EXTRA_SHOW_SHARE_MENU = "show_share_menu";
    public static final String EXTRA_ULINK = "extra_ulink";
    public static final String EXTRA_OPEN_PENDANT = "open_pendant";
    public static final String EXTRA_ALLOW_COLUMN_INTERSTITIAL_AD = "allow_column_interstitial_ad";
    public static final String EXTRA_VIDEO_PARAM_LOG = "video_param_log";
    public static final String EXTRA_FEED = "feed";
    public static final String EXTRA_START = "media_position";
    public static final String EXTRA_REQUEST_TRANSITION = "extra_request_transition";
    public static final String EXTRA_WATCH_TIME_SOURCE = "watch_time_source";
    public static final String EXTRA_ROUTER_ACTION = "router_action";
    public static final String EXTRA_UP_TAB_ID = "up_tab_id";
    public static final String EXTRA_H5_ENTRY_EXT = "video_h5_entry_ext";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_FEED_ID = Util.d("");
    public static final String EXTRA_SQUARE_ID = Util.d("");
    public static final String EXTRA_SQUARE_TAG = Util.d("");
    public static final String EXTRA_TASK_SQUARE_ID = Util.d("");
    public static final String EXTRA_COLUMN_ID = Util.d("");
    public static final String EXTRA_COLUMN_START_INDEX = Util.d("");
    public static final String EXTRA_FETCH_MORE = Util.d("");
    public static final String EXTRA_SHOW_TASK = Util.d("");
    public static final String EXTRA_ROLE_ID = Util.d("");
    public static final String EXTRA_SERVER = Util.d("");
    public static final String EXTRA_MUTE = Util.d("");
    public static final String EXTRA_LOOP_PLAY = Util.d("");
    public static final String EXTRA_NUMBER = Util.d("");
    public static final String EXTRA_INFO = Util.d("");
    public static final String EXTRA_RESULT_NO = Util.d("");
    public static final String EXTRA_QUERY = Util.d("");
    public static final String EXTRA_SOURCE_FROM_PAGE_KEY = Util.d("");
    public static final String EXTRA_IMMERSIVE_ENTER = Util.d("");
    public static final String EXTRA_HIDE_MISSION_CENTER = Util.d("");
    public static final String EXTRA_TOP_PULL_AD_ENTRY = Util.d("");
    public static final String EXTRA_TOP_PULL_AD_OPEN_TOKEN = Util.d("");
    public static final String EXTRA_WIDGET_LIMIT = Util.d("");
    public static final String EXTRA_FEED_INSERT_POLICY = Util.d("");
    public static final String EXTRA_COMIC_AD_FEED_ITEM = Util.d("");
    public static final String EXTRA_COMIC_AD_HIGHLIGHT_COMMENT_ID = Util.d("");
    public static final String EXTRA_COMIC_AD_HIGHLIGHT_PARENT_COMMENT_ID = Util.d("");


    /**
     * Callbacks to the host about the stream's state. Every method has an empty default, so a host
     * overrides only what it needs; the fragment calls them through mFragmentListener, which may
     * be null and is checked before each call.
     */
    public interface FragmentListener {

        /**
         * Sent once, from notifyPlayerRendered, when the player first renders; isPlayerReady
         * blocks repeats.
         */
        default void onPageShown() {
        }

        /**
         * Sent by notifyPageHidden, and by dispatchPageHidden only while the current page is a
         * MediaPagerFragment.
         */
        default void onPageHidden() {
        }

        default void onDataRefreshed() {

        }

        default void onPageScrolled2() {

        }

        /**
         * Sent through notifyFragmentEnded: when the list is empty in loadIfListEmpty, or when the
         * very first selection lands on a page that is not a MediaPagerFragment.
         */
        default void onPageLoadFailed() {

        }

        /**
         * Sent at most once, through notifyInitialized at the end of init; isInitialized guards
         * it.
         */
        default void onInitialized() {
        }

        /**
         * Sent every time notifyFirstFrameRendered is called; there is no guard against repeats.
         */
        default void onRenderedFirstFrame() {

        }

        /**
         * Sent from a one-shot pre-draw listener that initViews adds to the pager and removes on
         * its first call.
         */
        default void onFirstPreDraw() {
        }

    }


    /**
     * Player handoff read from an intent's "hashcode", "feedId" and "video_info" extras.
     * parseContinuePlayInfo builds one only when the hash is not -1 and the feed id is not empty;
     * onActivityResult uses it to keep the same player for the same feed.
     */
    public static class ContinuePlayInfo {
        public int indexInDataList;
        public int playerHash;
        public String feedId;
        public VideoInfo videoInfo;

        /**
         * indexInDataList is not set here and stays 0.
         */
        public ContinuePlayInfo(int h, String feedId, VideoInfo info) {
            this.playerHash = h;
            this.feedId = feedId;
            this.videoInfo = info;
        }
    }


    /**
     * Pull-to-refresh wrapper around the pager; initViews wires its refresh and load-more
     * callbacks to refreshData and loadMoreData, each run only when isLoadingData is false.
     */
    protected GLRefreshLayout refreshLayout;

    /**
     * Vertical pager of the stream. Its current item is the live selection; currentItem follows it
     * through onPageScrolled and programmatic moves, so the two can differ while a scroll runs.
     */
    public CusVerticalViewPager viewPager;

    /**
     * Built by the subclass in createAdapter. adapter.data is the list every position check
     * indexes into, and getCachedFragment gives the page fragment for a position; callers check
     * that fragment for null because a page may not be built yet.
     */
    public MediaPagerAdapter adapter;

    /**
     * Built lazily by getMediaStreamManager and then kept; onCreate fills it early so pages can
     * reach the stream controls.
     */
    protected MediaStreamManager mMediaStreamManager;

    /**
     * Set before a refresh or load-more starts and cleared in onDataLoaded; the refresh callbacks,
     * whenSelected and the landscape tail all check it, so these paths start only one load at a
     * time.
     */
    protected boolean isLoadingData = false;

    /**
     * Elapsed-realtime stamp of the last page switch, taken at the end of onPageSelected3.
     */
    protected long enterTimeForLog = 0;

    protected DiscoveryFragmentViewModel discoveryFragmentViewModel;

    protected FeedViewModel feedViewModel;

    /**
     * Start position from the "videos_start" extra; applyContinuePlayState replaces it only when a
     * positive resume position comes with it.
     */
    protected int dataStart = 0;

    /**
     * Elapsed-realtime stamp of the last load start. reportLoadDuration logs the time since it
     * once and resets it to 0, so 0 means no load is being timed.
     */
    protected long loadDataStartTimeMs = 0;

    /**
     * True until notifyPlayerRendered sees the first render. While true, load and render trace
     * steps are recorded, and onStartLoadData asks for tasks without forcing a refresh.
     */
    private boolean mIsFirstLoad = true;

    /**
     * Handoff from the previous screen or a full-screen return; onActivityResult clears it once
     * the current media page has taken it.
     */
    protected ContinuePlayInfo continuePlayInfo = null;

    /**
     * Kept by replaceVideoListForSync, which clears and refills this same instance, so holders of
     * the reference see the new contents.
     */
    protected final ArrayList<IFeed> videoListForSync = new ArrayList<>();

    /**
     * App bar visibility asked for outside landscape full screen. setPortraitAppBarVisibility
     * stores it and applies it unless shouldHideAppBar hides the bar, and updateOrientationView
     * saves the bar's value here before rotating, so the portrait choice comes back after
     * landscape.
     */
    private int portraitAppBarVisibility = 0;

    /**
     * Resume identity per adapter position, null for items that are not FeedEntity.
     * updateResumeCandidates rebuilds it on each data change; the validity callbacks handed out by
     * buildResumePreloadHint read it later to check that a position still holds the same video.
     * onDestroyView sets it to null.
     */
    @Nullable
    private volatile List<ResumeHelper> resumeCandidateIdentities;

    /**
     * Bumped when the identity list changes for positions that existed before, and in
     * onDestroyView. Resume hints capture the value when built and stop matching once it moves on.
     */
    private final AtomicInteger resumeCandidateGeneration = new AtomicInteger();


    protected ImageView ivMaskTop;

    protected ImageView ivAd;

    protected ImageView ivToastIcon;

    /**
     * Toast row; showToast and showLottieToast fill it and hideToast hides it. It is cast to
     * ViewGroup when a Lottie icon is added or removed, so the layout must make it one.
     */
    protected View llToast;

    protected TextView tvToast;

    /**
     * Label next to the speed button; setSpeedLabel writes the current speed into it.
     */
    protected TextView tvSpeedLabel;

    protected View rootLayout;


    /**
     * The ulink value, kept only when the screen was opened with "fromComicNavigation"; null
     * otherwise.
     */
    protected String comicNavigationUlinkValue;


    protected boolean isFromComicNavigation;


    /**
     * Feed id set through setAutoEnteredCollectionFeedId. whenSelected clears it when the
     * selection moves to another position, and isAutoEnteredCollection compares against it.
     */
    @Nullable
    private String autoEnteredCollectionFeedId;

    /**
     * Id of the context made by createComicEpisodeReturnContext. It is cleared once the episode
     * position is restored, when its account no longer matches, when the manager no longer knows
     * it, or in onDestroy.
     */
    @Nullable
    private String pendingComicEpisodeReturnContextId;

    protected String h5EntryExt;

    /**
     * From "stream_id". While it is empty, onPageSelected3 posts swipe-up events to the square
     * logger; hasStreamId reports whether it is set.
     */
    protected String streamId;

    protected String watchTimeSource;

    /**
     * Square whose tasks run here, changed through setTaskSquareId. getEffectiveTaskSquareId may
     * answer the public scene's square instead, and most task code uses that effective value.
     */
    private String taskSquareId;

    /**
     * Created by startWatchTimeTaskManager once the root view is a ViewGroup, and released and
     * cleared in onDestroy; its users check it for null before each call.
     */
    private WatchTimeTaskManager watchTimeTaskManager;

    /**
     * Watches the music stream volume while the fragment is visible; built on the first start and
     * reused after that, started and stopped by fragmentVisibleChange.
     */
    private VideoMuteVolumeMonitor systemMusicVolumeObserver;

    /**
     * True only during the one checkoutNext call started by a VideoScrollNextEvent;
     * setCurrentItemWithScroll then uses setCurrentItemSmooth. The finally block resets it even
     * when the move throws.
     */
    private boolean useDefaultScrollDurationForNextCheckout;


    /**
     * Intent the fragment tasks read. The first VideoFragmentTaskWrapper is built with this empty
     * instance; readIntentExtras replaces the field and observeViewModel merges the arguments into
     * it and builds a new wrapper on it.
     */
    protected Intent intent = new Intent();

    // 是否展示评论
    protected boolean showComment = false;

    // 是否展示分享菜单
    protected boolean showShareMenu = false;

    protected boolean autoGoStream = false;

    /**
     * Set by the "open_pendant" extra; consumeOpenPendant answers true once, for openPendantFeedId
     * only, and then clears it.
     */
    protected boolean openPendant = false;

    protected String openPendantFeedId = null;

    /**
     * Budget of next-video guides. It is -1 until checkNextVideoTip seeds it with the checker's
     * login state; showNextVideoGuide spends one per guide and stops at 0 or below.
     * resetShownCount puts it back to -1 on every auth change.
     */
    protected AtomicInteger shownCount = new AtomicInteger(-1);

    /**
     * Set while an automatic move to the next page runs; cleared when that move fails, when a
     * switch leaves a media page, and after a feedback card is removed.
     */
    protected boolean isAutoScrollNext = false;

    /**
     * From the "comic_auto_next_entry" extra. onPageSelected3 hands it to the next selected media
     * page once and clears it; other media pages get false.
     */
    public boolean isComicAutoScrollNext = false;


    /**
     * Resume position in ms from "media_position"; 0 means none. applyContinuePlayState only takes
     * a positive value.
     */
    protected long mediaPosition = 0;

    /**
     * Feed parcel from the "feed" extra, read only when the extra is present.
     */
    public FeedEntity source = null;

    /**
     * From "public_scene"; together with isInfiniteScrollDisabled it makes isPublicSceneActive
     * true, which changes the effective task square.
     */
    protected boolean publicScene = false;

    protected boolean allowColumnInterstitialAd = false;


    protected boolean fromCircle = false;


    /**
     * Last value given to onActivityTimerMutexChanged. Null means nothing reported yet, so
     * isActivityTimerUnlocked is false until an explicit false arrives.
     */
    private Boolean activityTimerMutex = null;

    /**
     * Landscape flag, read from "full_landscape" and then set by updateOrientationView. In
     * landscape, video feeds and comic ads are skipped by paging and preloading, and the toast,
     * mask and app bar change layout.
     */
    public boolean isLandscape = false;

    /**
     * Router action from the intent; startWatchTimeTaskManager passes it to the watch-time task as
     * its router context.
     */
    private String routerAction;

    private String routerStreamId;


    protected String ulinkValue;


    // 是否是首页
    public boolean isHomePage = false;

    protected String upTabId;


    /**
     * Log parameter from "video_param_log", or the stream logger's default when the extra is
     * missing or of another type; setEntranceParam attaches it to pages.
     */
    protected VideoParamLog videoParamLog = null;


    protected VideoStreamViewModel videoStreamViewModel;

    /**
     * Created in onCreate, set up for squareId in onViewCreated, refreshed at each load start and
     * on sign-in, and given the first position on the first selection.
     */
    protected VideoWidgetFrequencyHelper videoWidgetFrequencyHelper;


    /**
     * Soft cache of the root from obtainVideoStreamRoot; getVideoStreamRoot builds a new one after
     * the reference has been cleared.
     */
    private SoftReference<VideoStreamRoot> videoStreamRootRef = null;

    /**
     * True while the WebView task list is open. Back presses and activity results go to the
     * WebView first, and isAnyTaskDialogShowing reports it so pages stay hidden.
     */
    public boolean isWebViewTaskDialogListFragmentShowing = false;

    private boolean isWebViewWelfarePageShowing = false;


    protected String streamInfo;


    protected DefaultViewModel defaultViewModel;

    protected FeedDetailViewModel feedDetailViewModel;


    protected View llTaskContainer;

    protected View mAppBar;


    /**
     * Created in onCreate and destroyed in onDestroy; posts swipe-up events during page switches.
     */
    protected VideoStreamActLogger videoStreamActLogger;


    public DialogWinRewardRecord recordDialog = null;

    /**
     * From "extra_request_transition"; when set, readIntentExtras moves the transition state from
     * 0 to 1.
     */
    private boolean isRequestTransition = false;

    /**
     * True while the host WebView could not take the square parameters yet;
     * applyPendingWebViewParams sends them again once this is the active stream fragment.
     */
    private boolean pendingUpdateWebViewParams = false;


    /**
     * Feed whose playback should resume once the page and the H5 host are ready. Set from the
     * full-screen result; cleared when the play resumes, when another feed is current, when the
     * fragment hides, and on view or fragment destroy.
     */
    @Nullable
    private String pendingResumeH5PlayFeedId = null;


    /**
     * Counts safe-area rounds; resetVideoStreamingSafeArea bumps it on each page selection.
     */
    private int videoStreamingSafeAreaGeneration;

    /**
     * Generation captured by the last publish, or -1 before any; a safe area delivered for an
     * older generation or another feed is refused.
     */
    private int verifyingVideoStreamingSafeAreaGeneration = -1;

    /**
     * True while a round has a page to measure or a request is waiting; publishing only happens
     * while it is set, and onSafeAreaVerified clears it.
     */
    private boolean videoStreamingSafeAreaInitializationArmed;

    /**
     * Set by the first global layout after a round starts, or directly by
     * initVideoStreamingSafeArea; publishing waits for it so the page has real sizes.
     */
    private boolean videoStreamingSafeAreaFirstLayoutCompleted;

    /**
     * Feed the current safe-area round was started for; whenSelected treats a reselection of the
     * same page with this same feed as already done.
     */
    @Nullable
    private String observedVideoStreamingSafeAreaFeedId;

    /**
     * Page view whose layout the current round watches; the layout listener is registered on its
     * tree.
     */
    @Nullable
    private View observedVideoStreamingSafeAreaPage;


    /**
     * Gets its page, readiness check, bridge source, apply step and verified callback from this
     * fragment through method references, so each call sees the fragment's current state. The
     * bridge is computed by VideoSafeAreaHelper for the current activity.
     */
    private final VideoStreamingSafeAreaPublisher videoStreamingSafeAreaPublisher =
            new VideoStreamingSafeAreaPublisher(
                    this::getObservedVideoStreamingSafeAreaPage,
                    this::canHandleVideoStream,
                    this::getComponentBridge,
                    this::applyVideoWebViewBounds,
                    this::onSafeAreaVerified);


    /**
     * One listener instance, so rebindSafeAreaLayoutListener can remove and add it again without
     * ever registering it twice.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener videoStreamingSafeAreaGlobalLayoutListener =
            this::onFirstLayoutCompleted;


    /**
     * Largest share of the viewport the incentive panel may cover. clampRatio, the pause threshold
     * and applyVideoPanelBounds use the same 0.7 written as a literal.
     */
    private static final float INCENTIVE_SEVEN_SPLIT_MAX_PANEL_RATIO = 0.70f;


    /**
     * True while the incentive panel is open over the video; a configuration change then reapplies
     * the panel bounds.
     */
    private boolean incentiveSevenSplitShowing;

    /**
     * Page paused because the panel went above 0.7; restoreIncentiveSevenSplitPause resumes only
     * this page, and only while it is still current.
     */
    @Nullable
    private AbsMediaPagerFragment incentiveSevenSplitPausedTargetView;
    /** A reconnect while hidden: the empty stream reloads when it becomes visible. */
    private boolean pendingNetworkRetryOnVisible;

    private float incentiveSevenSplitHeightRatio = INCENTIVE_SEVEN_SPLIT_MAX_PANEL_RATIO;

    /**
     * Bumped on each panel reset, each scheduled reapply and in onDestroy; a pre-draw callback
     * carrying an older version does nothing.
     */
    private int incentiveSevenSplitConfigurationVersion;

    /**
     * Set while a reapply after a configuration change is owed; fragmentVisibleChange tries again
     * when the fragment shows.
     */
    private boolean incentiveSevenSplitConfigurationReapplyPending;

    /**
     * Whether the current pause came from the panel, so a later restore resumes only a pause the
     * panel made and not one the user made.
     */
    private boolean incentiveSevenSplitPausedForFullScreen;

    /**
     * Built once and reused, so removeCallbacks can cancel the earlier auto-hide before a new
     * toast posts its own.
     */
    private Runnable dismissToastRunnable = null;

    /**
     * Feeds whose next-video guide was shown during this opening; cleared together with
     * shownCount.
     */
    private final List<String> hasShownNextFeedIds = new ArrayList<>();

    /**
     * Identities of pre-prepare tasks already submitted without a resume hint, so the same video
     * and cache key is not prepared twice.
     */
    private final Set<String> prePrepareRecord = new HashSet<>();


    /**
     * Enter-transition state: 0 none, 1 requested, 2 receiver handed out by acquireVideoReceiver,
     * 3 ended by completeTransitionForFeed. Each step is a compare-and-set, so each happens once;
     * isTransitioning is true in states 1 and 2.
     */
    private final AtomicInteger mTransitionState = new AtomicInteger(0);


    public AbsVideoStreamFragment() {
        super();
    }


    protected View llTaskContainerLeft;

    /**
     * Content id whose mini-window entry exposure was last logged. It is reset when the entry is
     * not visible, the fragment hides or pauses, or the view is destroyed, so the next visible
     * period logs again.
     */
    private String miniEntryExposedContent;

    /**
     * One-shot layout listener, non-null while registered, so refreshMiniEntryExposure adds at
     * most one at a time.
     */
    private View.OnLayoutChangeListener miniEntryLayoutCheck;

    /**
     * Layout listener waiting to relayout the watch-time widget; addWidgetLayoutListener keeps at
     * most one.
     */
    private View.OnLayoutChangeListener pendingWidgetLayoutListener;

    /**
     * Visibility saved by hideTaskContainers the first time it hides each container; null means
     * nothing saved. restoreTaskContainersVisibility uses and then clears these three values.
     */
    private Integer adCommentTaskContainerVisibility;

    private Integer adCommentTaskContainerLeftVisibility;

    private Integer adCommentIncentiveTaskContainerVisibility;


    /**
     * Replaced by observeViewModel with a wrapper built on the current intent; the old one is
     * destroyed first.
     */
    public VideoFragmentTask videoFragmentTask = new VideoFragmentTaskWrapper(this, intent);

    protected View llIncentiveTaskContainer;

    /**
     * Whether the bottom task shows; setBottomTaskVisible posts only changes.
     */
    private final MutableLiveData<Boolean> showBottomTaskLiveData = new MutableLiveData<>(false);

    /**
     * True only while the pager is in the dragging state.
     */
    private boolean pagerUserDragging = false;

    /**
     * Set when a drag starts and cleared on idle or before any programmatic move. onPageSelected
     * uses it to tell a selection the user dragged to from one made by code, and reports only the
     * first kind to the float manager.
     */
    private boolean pagerDraggedByUser = false;


    /**
     * Side bar the layout listener is attached to; updateSideBarListener moves the listener so
     * only one side bar is observed at a time.
     */
    @Nullable
    private AbsSideBarView mOverlapObservedSideBar;

    private final View.OnLayoutChangeListener mSideBarLayoutChangeListener = this::onPagerLayoutChanged;


    /**
     * Listener set on the pager in initViews; it routes scroll state, offsets and selections into
     * this fragment.
     */
    protected PageChangeHandler mPagerChangeListener;


    /**
     * Last scroll state the pager reported; 0 is idle. Safe-area publishing, watch timing and
     * feedback-card removal wait for idle.
     */
    private int pagerScrollState = 0;


    private boolean mSpeedControlInitialized = false;


    /**
     * Main-thread handler; onDestroy drops all its callbacks and messages.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());


    protected TextView tvTitle;

    private LottieAnimationView lottieToastIcon;

    private volatile boolean isComicStrengthenEntryNewStyle = false;

    /**
     * One condition for showing and logging the mini-window entry; false by default, and
     * setVideoPipEntryEnabled refreshes the entry when it changes.
     */
    private volatile boolean videoPipEntryEnabled = false;

    /**
     * Time of the last force-watch toast, used to keep one second between toasts.
     */
    private long lastComicInterstitialForceWatchToastMs;

    /**
     * Position where the feedback card was left, -1 when no removal is pending. With the card id,
     * uid and square id it survives instance state; FeedbackCardHelper uses these to find the card
     * again after the item reference is lost.
     */
    private int pendingFeedbackCardRemovalPosition = -1;

    /**
     * The card to remove once the user has moved past it; null after restore until it is found
     * again.
     */
    @Nullable
    private FeedbackCardFeedItem pendingFeedbackCardRemovalItem;

    @Nullable
    private String pendingFeedbackCardRemovalUid;

    @Nullable
    private String pendingFeedbackCardRemovalSquareId;

    @Nullable
    private String pendingFeedbackCardRemovalCardId;

    /**
     * Posted on the pager so the removal runs after the current frame; cancelFeedbackCardCallbacks
     * removes it.
     */
    private final Runnable removePendingFeedbackCardRunnable = this::confirmPendingFeedbackCardRemoval;

    /**
     * Posted on the pager when the stream resumes, shows or becomes idle with a removal pending.
     */
    private final Runnable resumePendingFeedbackCardRemovalRunnable = this::resumePendingFeedbackCardRemoval;

    /**
     * Host for the ad expiry check: the page counts as visible when the fragment is, checks pause
     * while any task dialog shows, and removing an expired ad means scrolling to that feed's
     * position through scrollToFeedById.
     */
    private final ComicAdExpireController comicAdExpireController = new ComicAdExpireController(new ComicAdExpireController.Host() {
        @Override
        public boolean isPageVisible() {
            return AbsVideoStreamFragment.this.isFragmentVisible();
        }

        @Override
        public MediaPagerAdapter getAdapter() {
            return adapter;
        }

        @Override
        public View getPageView() {
            return viewPager;
        }

        @Override
        public boolean isPaused() {
            return isAnyTaskDialogShowing();
        }

        @Override
        public void removeAd(String feedId) {
            AbsVideoStreamFragment.this.scrollToFeedById(feedId, null);
        }

        @Override
        public int getCurrentItem() {
            // -1 tells the controller there is no pager yet.
            return viewPager == null ? -1 : viewPager.getCurrentItem();
        }
    });

    /**
     * Handover from the opening screen; kept until startWatchTimeTaskManager applies it to the new
     * task, then set to null.
     */
    private WatchTimeTransferData pendingWatchTimeTransferData = null;


    private boolean landscapeTailLoadMoreInFlight = false;

    /**
     * Pendant state: null while unknown, the incentive check's result once it answers, and FALSE
     * when there is no square or the config fails. isFrontendPendantClosed and isPendantShown read
     * it.
     */
    @Nullable
    private Boolean frontendPendantState;

    protected String squareId;


    /**
     * Lets the pager ask, per move, whether a position may be entered and where a landscape move
     * should land.
     */
    private final GLVerticalViewPager.OnItemScrollEnabledListener onItemScrollEnabledListener = new GLVerticalViewPager.OnItemScrollEnabledListener() {
        @Override
        public boolean isItemScrollable(int position) {
            // Forward moves honour canLeaveItemTo; moving back is never blocked by it.
            if (position > currentItem && !canLeaveItemTo(position)) {
                return false;
            }
            // In landscape, video feeds and comic ads are not scrollable.
            return !shouldSkipLandscapePosition(position);
        }

        @Override
        public int getItemSkipTarget(int currentPosition, int offset) {
            // Returns the first landscape-scrollable position starting at currentPosition itself,
            // stepping by offset, or currentPosition when there is none. E.g. current 3 a video,
            // offset 1, 4 a video and 5 an image: 3 and 4 are skipped and 5 is returned.
            if (isLandscape && adapter != null && adapter.data != null) {
                int target = findNextLandscapeScrollablePosition(currentPosition, offset);
                if (target >= 0 && target < adapter.data.size()) {
                    return target;
                }
            }
            return currentPosition;
        }

        @Override
        public void onForwardScrollBlocked(int currentPosition) {
            // With nothing scrollable ahead in landscape, a blocked forward move asks for more
            // data.
            if (isLandscape && adapter != null && adapter.data != null
                    && findNextLandscapeScrollablePosition(currentPosition, 1) < 0) {
                loadMoreOnLandscapeTail(currentPosition);
            }
        }
    };


    public FragmentListener mFragmentListener = null;

    /**
     * Media page whose video container was reset for the first frame; its video is stopped when
     * another page takes over or on destroy.
     */
    private MediaPagerFragment firstFrameLoadingPage = null;


    /**
     * Set once by notifyInitialized, so onInitialized is sent only once.
     */
    public boolean isInitialized = false;

    /**
     * Set once by notifyPlayerRendered, so onPageShown is sent only once.
     */
    public boolean isPlayerReady = false;

    /**
     * One instance reused for every result; buildResultIntent overwrites its extras and sets it as
     * the activity result.
     */
    public final Intent resultIntent = new Intent();

    /**
     * Position the fragment treats as current: set by onPageScrolled, by programmatic moves and by
     * card removal, and read by most helpers.
     */
    protected int currentItem;

    /**
     * Page fragment chosen by the last whenSelected; null before the first selection and briefly
     * while seekToItem reselects.
     */
    protected AbsMediaPagerFragment targetView;

    /**
     * Stream of page-activity events. subscribeTaskPublisher debounces them by 600 ms on the main
     * thread, and each quiet period then runs pauseVideoTasks.
     */
    private final PublishSubject taskPublisher = PublishSubject.create();



    /**
     * Tag for task-center logs; the page selection and scroll state logs write the same text as a
     * literal.
     */
    public static final String TAG_TASK_CENTER = "TaskCenter123";

    /**
     * Last network type from NetWorkChangeEvent; -1 before the first event, so the first event is
     * always processed.
     */
    protected int mLastNetworkType = -1;


    /**
     * Position selected before the current one; -1 until the first selection, which several
     * branches treat as the first entry.
     */
    protected int previousItem = -1;



    /**
     * Set by a toast that should close on the next page switch; whenSelected then clears the
     * toast.
     */
    private boolean needHideToastWhenScroll = false;


    private final Runnable miniEntryExposureCheck = this::refreshMiniEntryExposure;


    /**
     * Colour of the definition part in showDefinitionToast.
     */
    private static final int VIDEO_DEFINITION_TOAST_LABEL_COLOR = Color.rgb(250, 74, 74);

    /**
     * One second between force-watch toasts; showComicInterstitialForceWatchToast writes the same
     * 1000 ms as a literal.
     */
    private static final long FORCE_WATCH_TOAST_INTERVAL_MS = 1000L;

    private static final float TASK_CONTAINER_TOP_BAR_DP = 44f;

    private static final float TASK_FIRST_ENTRY_TOP_GAP_DP = 40f;

    private static final float TASK_GUIDE_SLOT_DP = 44f;


    /**
     * Bundle keys of the pending feedback-card removal; onSaveInstanceState and onCreate use the
     * same strings as literals.
     */
    private static final String STATE_PENDING_FEEDBACK_CARD_POSITION = "pending_feedback_card_position";

    private static final String STATE_PENDING_FEEDBACK_CARD_ID = "pending_feedback_card_id";

    private static final String STATE_PENDING_FEEDBACK_CARD_UID = "pending_feedback_card_uid";

    private static final String STATE_PENDING_FEEDBACK_CARD_SQUARE_ID = "pending_feedback_card_square_id";


    // Page visibility state kept per WebView
    private static final WeakHashMap<GlWebViewBase, Boolean> LAST_REPORTED_PAGE_VISIBLE = new WeakHashMap<>();

    /**
     * Keyed weakly by WebView like the map above and shared by every instance, since it is static;
     * clearPendingPageVisibilitySync removes entries while holding the map's lock.
     */
    private static final WeakHashMap<GlWebViewBase, Runnable> PENDING_PAGE_VISIBILITY_SYNCS = new WeakHashMap<>();


    /**
     * Static bridge so a callback holding only the fragment can pass a mutex change; returns Unit
     * for Kotlin callers.
     */
    public static kotlin.Unit onActivityTimerMutexAction(AbsVideoStreamFragment fragment, Boolean activityTimerMutex) {
        return fragment.onActivityTimerMutexChanged(activityTimerMutex);
    }


    /**
     * Static bridge for the timer task; the elapsed time goes to the watch-time task.
     */
    public static void onTimerTaskAction(AbsVideoStreamFragment fragment, Long elapsedMs) {
        fragment.onTimerTaskTick(elapsedMs);
    }


    /** The page settled 600 ms ago: the video tasks and the watch time catch up with it. */
    private static void onTaskPublisherDebounced(AbsVideoStreamFragment fragment, Long time) {
        fragment.pauseVideoTasks();
    }


    /** Time counted by the timer task goes to the watch-time task, when there is one. */
    private void onTimerTaskTick(Long elapsedMs) {
        if (watchTimeTaskManager != null && elapsedMs != null) {
            watchTimeTaskManager.addPendingElapsedMs(elapsedMs);
        }
    }


    /**
     * Logs the time since loadDataStartTimeMs with the item count, scene and episode flag, once
     * per load: resetting to 0 makes a second call for the same load do nothing. E.g. start at 10
     * 000 ms and data at 10 800 ms: 800 ms is logged.
     */
    private void reportLoadDuration(List list, Boolean isEpisodeRound) {
        if (loadDataStartTimeMs != 0) {
            LoadDurationLogger.log(SystemClock.elapsedRealtime() - loadDataStartTimeMs, CollectionUtils.size(list), getSceneType().getType(), isEpisodeRound);
            loadDataStartTimeMs = 0;
        }
    }



    /**
     * Tracks exposure of the speed button with no extra properties; setupSpeedMoreView calls it
     * each time it shows the button.
     */
    private void logPlaySpeedButtonExposure() {
        Map<String, Object> properties = new HashMap<>();
        ComponentRegistry.serviceLogSdk.getTracker().trackEvent("exp_playspeed_button", properties);
    }


    /**
     * The state is reset to null and playback refreshed first, so playback sees an unknown state
     * while the request runs. An empty square id resolves to false without a request.
     */
    private void refreshFrontendPendantState() {
        String currentSquareId = getEffectiveTaskSquareId();
        this.frontendPendantState = null;
        updateWatchTimeTask();
        if (TextUtils.isEmpty(currentSquareId)) {
            this.frontendPendantState = Boolean.FALSE;
            updateWatchTimeTask();
            return;
        }

        // The square's incentive task check decides the state; a reply for a square id that is no
        // longer the effective one is dropped.
        IncentiveTaskSwitchHelper.INSTANCE.checkIncentiveTask(currentSquareId, isNewTask -> {
            if (TextUtils.equals(currentSquareId, getEffectiveTaskSquareId())) {
                this.frontendPendantState = isNewTask;
                updateWatchTimeTask();
            }
            return kotlin.Unit.INSTANCE;
        });
    }


    /** Whether the user is signed in, as last reported by the auth repo. */
    private boolean isAuth;


    /**
     * Observer of the auth repo, registered in onViewCreated; a null state counts as signed out,
     * so onPageSelected3 skips the swipe-up task.
     */
    private void onAuthStateChanged(GLAuthState state) {
        isAuth = state != null && state.isAuthed();
    }


    /**
     * Reports a preload feed that has reached the current position to PreloadDispatcher as
     * consumed, with the infinite-scroll flag and square. Positions outside the list and items
     * that are not FeedEntity do nothing.
     */
    private void preloadFeedIfNeeded() {
        int index = viewPager.getCurrentItem();
        if (index < 0 || index >= adapter.getCount()) {
            return;
        }

        IFeed feedItem = adapter.data.get(index);
        if (!(feedItem instanceof FeedEntity)) {
            return;
        }

        FeedEntity feedEntity = (FeedEntity) feedItem;
        if (feedEntity.isPreloadFeed) {
            PreloadDispatcher.INSTANCE.dispatchConsumeFeed(isInfiniteScrollDisabled(), feedEntity, squareId);
        }
    }


    /**
     * Releases the stored context in ReturnContextManager and forgets its id; does nothing when no
     * context is pending.
     */
    private void clearComicEpisodeReturnContext() {
        if (!TextUtils.isEmpty(pendingComicEpisodeReturnContextId)) {
            ReturnContextManager.INSTANCE.clear(pendingComicEpisodeReturnContextId);
            pendingComicEpisodeReturnContextId = null;
        }
    }


    /**
     * Drops the pending return context when it belongs to another account. A context the manager
     * no longer knows (null account) only loses its id here. A null current uid compares as "",
     * the same value stored when the context was made while signed out.
     */
    private void checkComicEpisodeReturnUid() {
        String contextId = pendingComicEpisodeReturnContextId;
        if (TextUtils.isEmpty(contextId)) {
            return;
        }

        String previousAccountId = ReturnContextManager.INSTANCE.getAccountId(contextId);
        if (previousAccountId == null) {
            pendingComicEpisodeReturnContextId = null;
            return;
        }

        String currentUid = RepoHelper.getUid();
        if (TextUtils.equals(previousAccountId, currentUid == null ? "" : currentUid)) {
            return;
        }

        clearComicEpisodeReturnContext();
    }


    /**
     * On the very first selection, a page that is not a MediaPagerFragment reports
     * onPageLoadFailed through notifyFragmentEnded.
     */
    private void resetTargetFragmentIfNeeded() {
        if (previousItem == -1 && targetView != null && !(targetView instanceof MediaPagerFragment)) {
            notifyFragmentEnded();
        }
    }


    private boolean isTargetMediaFragment() {
        return isMediaFragment(getTargetMediaFragment());
    }


    /**
     * Only video pages and immersive image pages count as media; the speed controls, watch timing
     * and guides depend on this.
     */
    private boolean isMediaFragment(AbsMediaPagerFragment fragment) {
        return fragment instanceof MediaPagerFragment || fragment instanceof ImmerseFeedImageFragment;
    }


    /**
     * Marks the incentive panel as an open WebView task dialog and welfare page, so
     * isAnyTaskDialogShowing is true while the panel is up.
     */
    private void setVideoVisible(boolean video) {
        setWebViewTaskDialogShowing(video, true);
    }


    /**
     * Converts dp to pixels rounded to the nearest pixel: 14 dp at density 2.625 gives 36.75 +
     * 0.5, truncated to 37. Without a context the dp value is used as pixels.
     */
    private int dpToPx(float dp) {
        Context context = tvToast == null ? getContext() : tvToast.getContext();
        return (int) ((context != null ? dp * context.getResources().getDisplayMetrics().density : dp) + 0.5F);
    }


    /**
     * Keeps the panel ratio within 0 to 0.7; NaN becomes 0.7. E.g. 0.85 gives 0.7 and -0.1 gives
     * 0.
     */
    private float clampRatio(float ratio) {
        if (Float.isNaN(ratio)) {
            return 0.7F;
        }
        return Math.max(0.0F, Math.min(ratio, 0.7F));
    }


    /**
     * Always shows the title; the speed and more controls show only while the current page is a
     * media page.
     */
    private void updateTitleVisibility() {
        if (mAppBar == null) {
            return;
        }
        boolean playerInState = isMediaFragment(getTargetMediaFragment());
        if (tvTitle != null) {
            tvTitle.setVisibility(View.VISIBLE);
        }

        View moreIcon = mAppBar.findViewById(R.id.ll_speed_more_root);
        if (moreIcon == null) {
            return;
        }
        moreIcon.setVisibility(!playerInState ? View.GONE : View.VISIBLE);
    }



    /**
     * Reads the mini-window switch from the app config; a missing config, one invalid for this OS,
     * or one without ext leaves the feature on.
     */
    private boolean isVideoSmallWindowEnabled() {
        AppConfigEntity appConfig = ComponentRegistry.serviceConfigSdk.getConfigService().getConfig(getContext(), 330);
        if (appConfig == null || !appConfig.isOsValid()) {
            return true;
        }

        AppConfigEntity.Ext config = appConfig.getExt();
        return config == null ? true : config.videoSmallSw;
    }


    /**
     * 刷新小窗入口曝光状态。
     */
    private void refreshMiniWindowExposure() {
        logMiniWindowExposure(true);
    }


    /**
     * Logs one exposure per content id while the entry is really on screen. With shouldLog false
     * it only forgets the last logged id when the entry is hidden, so refreshMiniEntryExposure can
     * clear state at once and log after layout.
     */
    private void logMiniWindowExposure(boolean shouldLog) {
        View root = getView();
        View miniWindow = root == null ? null : root.findViewById(R.id.iv_video_mini_window);
        BaseAuthFragment currentTarget;
        boolean visible = isResumed()
            && isFragmentVisible()
            && isInVideoStreamActivity()
            && (currentTarget = targetView) != null
            && currentTarget.isFragmentVisible()
            && hasMediaAt(currentItem)
            && isVideoSmallWindowEnabled()
            && videoPipEntryEnabled
            && root != null
            && root.isAttachedToWindow()
            && root.isShown()
            && root.getWindowVisibility() == View.VISIBLE
            && miniWindow != null
            && miniWindow.isAttachedToWindow()
            && miniWindow.isShown()
            && miniWindow.getWidth() > 0
            && miniWindow.getHeight() > 0
            && miniWindow.getWindowVisibility() == View.VISIBLE
            && ExposureLogHelper.isValidInsideLogUnit(miniWindow);

        // 任一祖先透明时视为不可见
        View visibilityView = miniWindow;
        while (visible && visibilityView != null) {
            if (visibilityView.getAlpha() <= 0f) {
                visible = false;
                break;
            }
            ViewParent parent = visibilityView.getParent();
            visibilityView = parent instanceof View ? (View) parent : null;
        }

        if (!visible) {
            miniEntryExposedContent = null;
            return;
        }

        // A pending layout means sizes may be stale; the posted check or the layout listener logs
        // later instead.
        if (!shouldLog || root.isLayoutRequested() || miniWindow.isLayoutRequested()) {
            return;
        }

        // Exposure is logged only for a FeedEntity page whose page log exists.
        IFeed feedItem = targetView.getCurrentItem2();
        String logKey = VideoStreamLogHolder.getPageId(targetView);
        if (!(feedItem instanceof FeedEntity)
            || TextUtils.isEmpty(logKey)
            || PageLogUtils.findPageLog(logKey) == null) {
            return;
        }

        FeedEntity videoFeed = (FeedEntity) feedItem;
        String contentId = videoFeed.getId();
        // Falls back to the page's feed id when the entity has none.
        if (contentId == null) {
            contentId = targetView.getFeedId();
        }
        // Same content already logged in this visible period: no second exposure.
        if (TextUtils.equals(miniEntryExposedContent, contentId)) {
            return;
        }

        FeedExposureLogger.logExposure(logKey, videoFeed);
        miniEntryExposedContent = contentId;
    }


    /**
     * The mini-window entry exists only in the two stream activities.
     */
    private boolean isInVideoStreamActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof GlVideoStreamActivityV2 || activity instanceof FullScreenVideoStreamActivity;
    }


    /**
     * True only for a media FeedEntity with at least one media entry in its body; any missing link
     * along the way gives false.
     */
    private boolean hasMediaAt(int position) {
        if (adapter == null || adapter.data == null || position < 0 || position >= adapter.data.size()) {
            return false;
        }
        Object item = adapter.data.get(position);
        if (!(item instanceof FeedEntity)) {
            return false;
        }
        FeedEntity feedEntity = (FeedEntity) item;
        if (!feedEntity.isMediaFeed()) {
            return false;
        }
        FeedContent feedContent = feedEntity.getFeedContent();
        if (feedContent == null) {
            return false;
        }
        FeedContentBody body = feedContent.body;
        if (body == null) {
            return false;
        }
        List<Media> medias = body.medias;
        return medias != null && !medias.isEmpty();
    }


    /**
     * Starts an automatic move to the next page. Returns false when the fragment is hidden or
     * checkoutNext refuses, and clears the flag again in that case.
     */
    private boolean autoScrollToNext() {
        if (!isFragmentVisible) {
            return false;
        }
        isAutoScrollNext = true;
        boolean scrolled = getMediaStreamManager().checkoutNext();
        if (!scrolled) {
            isAutoScrollNext = false;
        }
        return scrolled;
    }


    private boolean isPagerIdle() {
        return pagerScrollState == 0;
    }



    /**
     * Only the wrapper type takes visibility here; other task types are left alone.
     */
    private void setFeedbackTaskPageVisible(boolean visible) {
        if (videoFragmentTask instanceof VideoFragmentTaskWrapper) {
            ((VideoFragmentTaskWrapper) videoFragmentTask).fragmentVisibleChange(visible);
        }
    }


    /**
     * Reloads the feed detail and feed repos after an auth change.
     */
    private void refreshRepos() {
        if (feedDetailViewModel != null) {
            feedDetailViewModel.refreshRepo();
        }
        if (feedViewModel != null) {
            feedViewModel.refreshRepo();
        }
    }


    /**
     * Landscape counts as full screen only when the subclass plays automatically; the app bar and
     * the widget are hidden then.
     */
    private boolean isLandscapeFullscreen() {
        return isLandscape && isAutoPlayEnabled();
    }


    /**
     * After an adaptive layout change, restarts measuring on the current page: the page is marked
     * laid out at once, since the layout already happened, and a request goes out right away. Does
     * nothing without a publisher observer or before the page has a view.
     */
    private void initVideoStreamingSafeArea() {
        if (videoStreamingSafeAreaPublisher.getObserver() != null) {
            Fragment currentTarget = targetView;
            if (currentTarget != null) {
                View page = currentTarget.getView();
                if (page == null) {
                    return;
                }
                observedVideoStreamingSafeAreaPage = page;
                observedVideoStreamingSafeAreaFeedId = targetView.getFeedId();
                videoStreamingSafeAreaInitializationArmed = true;
                videoStreamingSafeAreaFirstLayoutCompleted = true;
                rebindSafeAreaLayoutListener();
                requestVideoStreamingSafeArea("adaptive_layout");
            }
        }
    }


    /**
     * Cancels the posted steps first, then forgets the card and resets the position to -1.
     */
    private void clearPendingFeedbackCardRemoval() {
        cancelFeedbackCardCallbacks();
        pendingFeedbackCardRemovalItem = null;
        pendingFeedbackCardRemovalCardId = null;
        pendingFeedbackCardRemovalUid = null;
        pendingFeedbackCardRemovalSquareId = null;
        pendingFeedbackCardRemovalPosition = -1;
    }


    /**
     * Both feedback-card steps are posted on the pager, so they are removed from it.
     */
    private void cancelFeedbackCardCallbacks() {
        if (viewPager != null) {
            viewPager.removeCallbacks(removePendingFeedbackCardRunnable);
            viewPager.removeCallbacks(resumePendingFeedbackCardRemovalRunnable);
        }
    }


    /**
     * True when a pending card sits before currentRealPosition, meaning the user has already moved
     * past it. A card lost after restore is looked up again and cached. E.g. card at 4, selection
     * 5: due, so handlePageSelected waits for the removal to land first.
     */
    private boolean isFeedbackCardRemovalDue(int currentRealPosition) {
        FeedbackCardFeedItem card = pendingFeedbackCardRemovalItem;
        if (card == null && adapter != null && hasPendingFeedbackCardRemoval()) {
            card = FeedbackCardHelper.findUniqueCard(adapter.getData(),
                pendingFeedbackCardRemovalCardId,
                pendingFeedbackCardRemovalUid,
                pendingFeedbackCardRemovalSquareId,
                pendingFeedbackCardRemovalPosition,
                currentRealPosition);
            pendingFeedbackCardRemovalItem = card;
        }
        if (card == null || adapter == null) {
            return false;
        }
        int cardIndex = indexOfItem(adapter.getData(), card);
        return cardIndex >= 0 && currentRealPosition > cardIndex;
    }


    /**
     * Removes the layout listener from the observed page while its observer is still alive;
     * calling it with no listener registered does no harm.
     */
    private void unregisterSafeAreaLayoutListener() {
        if (observedVideoStreamingSafeAreaPage == null) {
            return;
        }
        ViewTreeObserver observer = observedVideoStreamingSafeAreaPage.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(videoStreamingSafeAreaGlobalLayoutListener);
        }
    }


    /**
     * Ends safe-area work for a view that is going away: listener, publisher state, page, feed and
     * flags are all reset.
     */
    private void resetVideoStreamingSafeAreaObservation() {
        unregisterSafeAreaLayoutListener();
        videoStreamingSafeAreaPublisher.reset(true);
        observedVideoStreamingSafeAreaPage = null;
        observedVideoStreamingSafeAreaFeedId = null;
        videoStreamingSafeAreaInitializationArmed = false;
        videoStreamingSafeAreaFirstLayoutCompleted = false;
        verifyingVideoStreamingSafeAreaGeneration = -1;
    }




    // Shows the force-watch toast at most once per second.
    private void showComicInterstitialForceWatchToast(int messageRes) {
        long nowMs = SystemClock.elapsedRealtime();
        if (nowMs - lastComicInterstitialForceWatchToastMs < 1000L) {
            return;
        }
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        // The time is stamped only when a toast is shown, so a call without context does not start
        // the gap.
        lastComicInterstitialForceWatchToastMs = nowMs;
        ToastUtil.showShortToast(ctx, messageRes);
    }


    /**
     * The card id alone marks a pending removal, since it is what survives instance state.
     */
    private boolean hasPendingFeedbackCardRemoval() {
        return pendingFeedbackCardRemovalCardId != null;
    }




    /**
     * Serialized so events from several threads reach the debounce one at a time; only the last
     * event in each 600 ms quiet period gets through, and errors are printed. The subscription
     * joins the fragment's dispose list.
     */
    private void subscribeTaskPublisher() {
        this.addToDisposeList(this.taskPublisher.serialize().debounce(600, TimeUnit.MILLISECONDS, RxSchedulers.mainThread()).subscribe(
                time -> onTaskPublisherDebounced(this, (Long) time),
                throwable -> ((Throwable) throwable).printStackTrace()));
    }


    /**
     * Stores only what survives instance state; callers set pendingFeedbackCardRemovalItem
     * themselves.
     */
    private void savePendingFeedbackCardRemoval(FeedbackCardFeedItem item, int consumedAt) {
        pendingFeedbackCardRemovalCardId = item.getCardId();
        pendingFeedbackCardRemovalUid = item.getUid();
        pendingFeedbackCardRemovalSquareId = item.getSquareId();
        pendingFeedbackCardRemovalPosition = consumedAt;
    }


    /**
     * Drops the feed from the adapter by id; used when the origin feed is reported deleted.
     */
    private void removeEntityFromAdapter(FeedEntity feedItem) {
        if (this.adapter != null && feedItem != null) {
            this.adapter.removeErrorFeed(feedItem.getId());
        }
    }


    /**
     * Scrolls to the first FeedEntity with feedId, showing hitText as a long toast if given; an
     * unknown id does nothing. When the pager reports the target as current right after the call,
     * currentItem is set and handlePageSelected is posted, so the selection work runs for that
     * position.
     */
    private void scrollToFeedById(String feedId, String hitText) {
        if (this.adapter == null) {
            return;
        }

        int index = indexOfFeedId(this.adapter.getData(), feedId);

        if (index < 0) {
            return;
        }
        if (!TextUtils.isEmpty(hitText)) {
            ToastUtil.showLongToast(AppContextHolder.getContext(), hitText);
        }

        if (index >= this.adapter.getData().size()) {
            if (index > 0) {
                index -= 1;
            } else {
                return;
            }
        }

        if (this.viewPager != null) {
            resetPagerDraggedByUser();
            this.viewPager.setCurrentItem(index, true);
        }

        final int next = index;

        if (viewPager != null && this.viewPager.getCurrentItem() == next) {
            this.currentItem = next;
            if (this.viewPager != null) {
                this.viewPager.post(() -> AbsVideoStreamFragment.this.handlePageSelected(next));
            } else {
                this.handlePageSelected(next);
            }
        }
    }


    /**
     * Static bridge for the pendant config request's error callback.
     */
    public static void dispatchPendantConfigError(AbsVideoStreamFragment self, String squareId, Throwable throwable) {
        self.onPendantConfigError(squareId, throwable);
    }


    /**
     * Pairs of square id and new-task flag from IncentiveTaskSwitchHelper; only the pair for the
     * effective square updates the pendant state and watch timing.
     */
    private void handleFeedbackCardPair(Pair pair) {
        if (pair == null || !TextUtils.equals((CharSequence) pair.getFirst(), getEffectiveTaskSquareId())) {
            return;
        }
        this.frontendPendantState = (Boolean) pair.getSecond();
        updateWatchTimeTask();
    }


    /**
     * Stops and removes the Lottie icon from the toast row, if one is there.
     */
    private void clearLottieToastIcon() {
        if (this.lottieToastIcon == null) {
            return;
        }
        this.lottieToastIcon.cancelAnimation();
        ((ViewGroup) this.llToast).removeView(this.lottieToastIcon);
        this.lottieToastIcon = null;
    }


    /**
     * Builds a looping animation at the head of the toast row: 20 by 20 dp, or 24 dp wide for the
     * speed asset, with a 4 dp end margin, and starts it.
     */
    private LottieAnimationView createToastLottieView(String assetName) {
        LottieAnimationView animationView = new LottieAnimationView(this.llToast.getContext());
        // The playback-speed animation is wider than the other toast icons.
        int size = this.dpToPx(assetName != null && assetName.endsWith("playback_speed_right.json") ? 24.0F : 20.0F);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, this.dpToPx(20.0F));
        layoutParams.setMarginEnd(this.dpToPx(4.0F));
        animationView.setLayoutParams(layoutParams);
        animationView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        animationView.setRepeatCount(-1);
        animationView.setAnimation(assetName);
        ((ViewGroup) this.llToast).addView(animationView, 0);
        animationView.playAnimation();
        return animationView;
    }


    /**
     * A ratio at or below 0 closes the panel instead. Otherwise the panel state is recorded, the
     * page is told a floating dialog shows, and the video is fitted above the panel without
     * animation.
     */
    private void showIncentiveSevenSplit(float heightRatio) {
        if (heightRatio <= 0f) {
            resetIncentiveSevenSplit();
            return;
        }
        this.incentiveSevenSplitShowing = true;
        this.incentiveSevenSplitHeightRatio = heightRatio;
        this.setVideoVisible(true);
        this.targetView.setFloatDialogShowing(true);
        this.applyVideoPanelBounds(heightRatio, false);
    }



    /**
     * With a media page current, a pending resume for another feed is dropped and one for this
     * feed is tried; on any other page the pending resume is dropped.
     */
    private void restorePendingH5Play() {
        if (this.targetView instanceof MediaPagerFragment) {
            MediaPagerFragment mediaFragment = (MediaPagerFragment) this.targetView;
            if (!TextUtils.equals(this.pendingResumeH5PlayFeedId, mediaFragment.getFeedId())) {
                this.pendingResumeH5PlayFeedId = null;
                return;
            }
            this.resumePendingH5Play(mediaFragment);
            return;
        }

        if (this.pendingResumeH5PlayFeedId != null) {
            this.pendingResumeH5PlayFeedId = null;
        }
    }


    /**
     * Runs posted on the pager. Removes the card only while the pager is idle and visible and the
     * selection is past it, then keeps the same item current, whose index drops by one. E.g. card
     * at 3 and current 4: after removal that item sits at 3, so the pager is set to 3 without
     * animation.
     */
    @SuppressWarnings("unchecked")
    private void confirmPendingFeedbackCardRemoval() {
        FeedbackCardFeedItem pendingItem = pendingFeedbackCardRemovalItem;
        if (pendingItem == null || pagerScrollState != 0 || adapter == null || viewPager == null || !isFragmentVisible()) {
            return;
        }
        List<IFeed> data = adapter.getData();
        int cardIndex = indexOfItem(data, pendingItem);
        // The card is no longer in the data: nothing left to remove.
        if (cardIndex < 0) {
            this.clearPendingFeedbackCardRemoval();
            return;
        }
        int currentItemIndex = viewPager.getCurrentItem();

        // Only remove the card once the user has moved past it.
        if (currentItemIndex <= cardIndex || currentItemIndex >= data.size()) {
            return;
        }
        IFeed currentFeedItem = data.get(currentItemIndex);
        int consumedAt = pendingFeedbackCardRemovalPosition;
        this.clearPendingFeedbackCardRemoval();

        int oldPreviousItem = previousItem;
        previousItem = cardIndex - 1;
        // If the list did not remove it, previousItem and the pending state are put back so a
        // later pass can try again.
        int removedCount = adapter.data.remove(pendingItem) ? 1 : -1;
        if (removedCount < 0) {
            this.previousItem = oldPreviousItem;
            savePendingFeedbackCardRemoval(pendingItem, consumedAt);
            pendingFeedbackCardRemovalItem = pendingItem;
            return;
        }
        adapter.notifyDataSetChanged();

        onVideoStreamResumed();
        // Finds the item that was current; if it is gone, the position just before the old one is
        // used.
        int targetPosition = indexOfItem(adapter.getData(), currentFeedItem);
        if (targetPosition < 0) {
            targetPosition = currentItemIndex - 1;
        }

        if (viewPager.getCurrentItem() != targetPosition) {
            viewPager.setCurrentItem(targetPosition, false);
        }
        currentItem = targetPosition;
        previousItem = currentItem;
        isAutoScrollNext = false;
        Logger.info(TAG, "remove confirmed feedback card: cardId=" + pendingItem.getCardId()
                + ", removedPosition=" + removedCount + ", targetPosition=" + targetPosition);
    }


    /**
     * Shows the guide once per feed: the page at pos is given the next FeedEntity, the feed's flag
     * is cleared and one unit of budget is spent. Nothing happens at the list end, with no budget
     * left, or when pos's page is not a media page.
     */
    @SuppressWarnings("unchecked")
    private void showNextVideoGuide(int pos, List<IFeed> allData) {
        if (allData == null || allData.isEmpty() || pos < 0 || pos >= allData.size() || adapter == null) {
            return;
        }

        if (shownCount.get() <= 0) {
            return;
        }
        IFeed feedItem = allData.get(pos);
        if (feedItem instanceof FeedEntity) {
            FeedEntity feedEntity = (FeedEntity) feedItem;
            if (feedEntity.isVideoNextGuide && !hasShownNextFeedIds.contains(feedEntity.getId())) {
                if (pos + 1 >= allData.size()) {
                    return;
                }
                IFeed nextFeedItem = allData.get(pos + 1);
                if (nextFeedItem instanceof FeedEntity) {
                    AbsMediaPagerFragment fragment = adapter.getCachedFragment(pos);
                    if (fragment instanceof MediaPagerFragment || fragment instanceof ImmerseFeedImageFragment) {
                        fragment.onFeedEntityChanged((FeedEntity) nextFeedItem);
                        feedEntity.isVideoNextGuide = false;
                        hasShownNextFeedIds.add(feedEntity.getId());
                        shownCount.decrementAndGet();
                    }
                }
            }
        }
    }


    /**
     * Portrait placement when not landscape.
     */
    private void refreshLandscapeLayout() {
        updateToastLayoutParams(!isLandscape);
    }


    private void updatePendantPageVisibility(GlWebViewBase webView, boolean forceNotify) {
        AbsVideoStreamFragment videoFragment = findVideoStreamFragment();
        boolean visible = videoFragment != null && videoFragment.isPlaybackVisible();
        Logger.info(TAG, "pendantPageVisibility: owner=" + (videoFragment == null ? "null" : videoFragment.getClass().getSimpleName())
                + ", ownerIsFragmentVisible=" + (videoFragment != null && videoFragment.isFragmentVisible())
                + ", ownerIsResumed=" + (videoFragment != null && videoFragment.isResumed())
                + ", ownerIsHomePage=" + (videoFragment != null && videoFragment.isHomePage)
                + ", visible=" + visible
                + (forceNotify ? ", forceNotify=true" : ""));
        synchronized (LAST_REPORTED_PAGE_VISIBLE) {
            Boolean lastVisible = LAST_REPORTED_PAGE_VISIBLE.get(webView);
            if (!forceNotify && lastVisible != null && lastVisible == visible) {
                return;
            }
        }
    }


    /**
     * TRUE hides the task center and widget and refreshes the WebView state; FALSE or null lets
     * watch timing run again.
     */
    private kotlin.Unit onActivityTimerMutexChanged(Boolean activityTimerMutex) {
        this.activityTimerMutex = activityTimerMutex;
        if (Boolean.TRUE.equals(activityTimerMutex)) {
            pauseVideoTaskAndWatchTime();
            refreshCurrentWebView();
        } else {
            updateWatchTimeTask();
        }
        return kotlin.Unit.INSTANCE;
    }


    /**
     * Starts timing for the current page's feed when it is a media page and the pager is idle,
     * after syncing task and progress state. A non-media page pauses timing; during a scroll
     * timing is left as it is.
     */
    private void updateWatchTimeTask() {
        if (watchTimeTaskManager == null) {
            return;
        }
        AbsMediaPagerFragment fragment = getTargetMediaFragment();
        if (fragment == null) {
            return;
        }
        if (!isMediaFragment(fragment)) {
            watchTimeTaskManager.pauseTiming();
            return;
        }
        if (pagerScrollState != 0) {
            return;
        }
        watchTimeTaskManager.syncTaskState();
        watchTimeTaskManager.syncProgressState();
        watchTimeTaskManager.startTiming(fragment.getFeedId());
    }


    private Boolean getActivityTimerState() {
        return this.isSideBarExpanded();
    }


    private Integer provideSideBarTopOnScreen() {
        return getSideBarTopOnScreen();
    }


    /**
     * Replaces any toast: the pending auto-hide is cancelled and an animated icon stopped first.
     * Empty text only hides the toast. single hides it after 1000 ms; the scroll flag is cleared
     * while the new toast is built and set at the end.
     */
    private void showToast(CharSequence content, int iconRes, boolean single, boolean needHideToastWhenScroll, boolean hasComicStrengthen) {
        if (tvToast == null || llToast == null) {
            return;
        }
        this.needHideToastWhenScroll = false;

        tvToast.removeCallbacks(dismissToastRunnable);

        stopToastIconAnimation();
        if (TextUtils.isEmpty(content)) {
            hideToast();
            return;
        }
        applyToastStyle(hasComicStrengthen);
        clearLottieToastIcon();
        tvToast.setText(content);

        if (iconRes != 0) {
            ivToastIcon.setImageResource(iconRes);
            ivToastIcon.setVisibility(View.VISIBLE);
        } else {
            ivToastIcon.setVisibility(View.GONE);
        }

        llToast.setVisibility(View.VISIBLE);
        startToastIconAnimation();

        this.needHideToastWhenScroll = needHideToastWhenScroll;
        if (single) {
            if (dismissToastRunnable == null) {
                dismissToastRunnable = () -> hideToast();
            }
            tvToast.postDelayed(dismissToastRunnable, 1000);
        }
    }


    /**
     * Same flow as showToast, but the icon is a Lottie animation from lottiePath; with no path the
     * toast shows no icon.
     */
    private void showLottieToast(CharSequence content, String lottiePath, boolean single, boolean needHideToastWhenScroll) {
        if (tvToast == null || llToast == null) {
            return;
        }
        this.needHideToastWhenScroll = false;

        tvToast.removeCallbacks(dismissToastRunnable);
        stopToastIconAnimation();

        if (TextUtils.isEmpty(content)) {
            hideToast();
            return;
        }

        applyToastStyle(false);
        tvToast.setText(content);
        ivToastIcon.setVisibility(View.GONE);
        clearLottieToastIcon();
        llToast.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(lottiePath)) {
            lottieToastIcon = createToastLottieView(lottiePath);
        }

        this.needHideToastWhenScroll = needHideToastWhenScroll;
        if (single) {
            if (dismissToastRunnable == null) {
                dismissToastRunnable = () -> hideToast();
            }
            tvToast.postDelayed(dismissToastRunnable, 1000);
        }
    }


    /**
     * Static bridge for the comic strengthen style flag.
     */
    public static void dispatchComicStrengthenEntryNewStyle(AbsVideoStreamFragment self, boolean hasComicStrengthen) {
        self.setComicStrengthenEntryNewStyle(hasComicStrengthen);
    }



    private Boolean isVideoFragmentTaskActive() {
        return videoFragmentTask != null;
    }


    /**
     * Hides the widget in clear-screen mode, on a feedback card and on non-media pages. On a media
     * page it shows the widget and, with the pager idle, rebinds the side bar listener and resumes
     * timing. Nothing changes while no page is known.
     */
    private void updateWatchTimeWidgetVisibility() {
        if (watchTimeTaskManager == null) {
            return;
        }
        if (videoStreamViewModel != null && videoStreamViewModel.isAnyClearScreen()) {
            watchTimeTaskManager.hideWidgetTemporarily();
            return;
        }
        if (isFeedbackCardShowing()) {
            watchTimeTaskManager.hideWidgetTemporarily();
            return;
        }
        AbsMediaPagerFragment fragment = getTargetMediaFragment();
        if (fragment == null) {
            return;
        }

        if (isMediaFragment(fragment)) {
            watchTimeTaskManager.showWidgetIfNeeded();
            // 0: pager idle
            boolean isIdle = pagerScrollState == 0;
            if (isIdle) {
                updateSideBarListener();
                updateWatchTimeTask();
            }
        } else {
            watchTimeTaskManager.hideWidgetTemporarily();
        }
    }


    /**
     * The selected page, else the cached fragment at currentItem, else null.
     */
    private AbsMediaPagerFragment getTargetMediaFragment() {
        if (targetView != null) {
            return targetView;
        }
        return adapter != null ? adapter.getCachedFragment(currentItem) : null;
    }


    @Nullable
    private View getObservedVideoStreamingSafeAreaPage() {
        return observedVideoStreamingSafeAreaPage;
    }


    private Rect getCurrentMediaRect() {
        AbsMediaPagerFragment fragment = getTargetMediaFragment();
        if (fragment instanceof MediaPagerFragment) {
            return ((MediaPagerFragment) fragment).getDanmakuRect();
        }
        return null;
    }


    /**
     * The publisher may work only while the fragment has an activity and the pager is idle.
     */
    private boolean canHandleVideoStream() {
        return getActivity() != null && isPagerIdle();
    }


    private boolean isSideBarExpanded() {
        AbsSideBarView sideBarView = getSideBarView();
        return sideBarView != null && sideBarView.isMuteButtonVisible();
    }


    /**
     * Hides the row and its icons; the text stays for the next toast to replace.
     */
    private void hideToast() {
        if (tvToast == null || llToast == null) {
            return;
        }
        stopToastIconAnimation();
        clearLottieToastIcon();
        ivToastIcon.setVisibility(View.GONE);
        llToast.setVisibility(View.GONE);
    }


    /**
     * Computes the feed safe area for the current activity; null once detached.
     */
    private ComponentBridge getComponentBridge() {
        FragmentActivity activity = getActivity();
        return activity == null ? null :
                VideoSafeAreaHelper.INSTANCE.calculateFeedSafeArea(activity, this);
    }


    /**
     * Closes the panel: ratio back to 0.7, any pending reapply voided by the version bump, the
     * panel's pause undone, and the page told it is no longer fitted.
     */
    private void resetIncentiveSevenSplit() {
        incentiveSevenSplitShowing = false;
        incentiveSevenSplitHeightRatio = 0.7F;
        incentiveSevenSplitConfigurationReapplyPending = false;
        incentiveSevenSplitConfigurationVersion++;
        setVideoVisible(false);
        restoreIncentiveSevenSplitPause();
        resetFragmentPlayback(targetView);
    }


    /**
     * Needs a context; the observer's callback re-applies mute to the visible page.
     */
    private void startSystemMusicVolumeObserver() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (systemMusicVolumeObserver == null) {
            systemMusicVolumeObserver = new VideoMuteVolumeMonitor(context, () -> notifyTargetViewVisible());
        }
        systemMusicVolumeObserver.start();
    }


    private void stopSystemMusicVolumeObserver() {
        if (systemMusicVolumeObserver != null) {
            systemMusicVolumeObserver.stop();
        }
    }


    /**
     * Screen y of the side bar's top, or 0 when it is missing, not measured, or at or above the
     * screen top.
     */
    private int getSideBarTopOnScreen() {
        View sideBar = getSideBarView();
        if (sideBar == null || sideBar.getHeight() <= 0) {
            Logger.info(TAG, "currentSideBarTopOnScreen: sideBar=" + (sideBar == null ? "null" : "height=" + sideBar.getHeight()));
            return 0;
        }
        int[] location = new int[2];
        sideBar.getLocationOnScreen(location);
        int topOnScreen = location[1];
        if (topOnScreen <= 0) {
            Logger.info(TAG, "currentSideBarTopOnScreen: topOnScreen=" + topOnScreen);
            return 0;
        }
        return topOnScreen;
    }


    /**
     * Linear search by id among FeedEntity items only; -1 for a null id or no match.
     */
    private static int indexOfFeedId(List<IFeed> items, String feedId) {
        if (feedId == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            IFeed item = items.get(i);
            if (item instanceof FeedEntity && TextUtils.equals(((FeedEntity) item).getId(), feedId)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Global layout callback: marks the page laid out and, when armed and idle with nothing
     * published yet, sends the first request.
     */
    private void onFirstLayoutCompleted() {
        videoStreamingSafeAreaFirstLayoutCompleted = true;
        if (videoStreamingSafeAreaInitializationArmed
                && isPagerIdle()
                && !videoStreamingSafeAreaPublisher.isPublished()) {
            requestVideoStreamingSafeArea("initial_layout");
        }
    }


    /**
     * Observes the current page's layout with exactly one registration of the listener.
     */
    private void rebindSafeAreaLayoutListener() {
        unregisterSafeAreaLayoutListener();
        if (observedVideoStreamingSafeAreaPage != null) {
            observedVideoStreamingSafeAreaPage.getViewTreeObserver()
                    .addOnGlobalLayoutListener(videoStreamingSafeAreaGlobalLayoutListener);
        }
    }


    /**
     * Starts watching the page of a new round; with no page there is nothing to observe.
     */
    private void startVideoStreamingSafeAreaObservation() {
        if (observedVideoStreamingSafeAreaPage != null) {
            rebindSafeAreaLayoutListener();
        }
    }


    /**
     * The layout listener is what queues a sync for the observed page, so removing it cancels it.
     */
    private void cancelPendingSafeAreaSync() {
        unregisterSafeAreaLayoutListener();
    }


    private void dispatchSafeAreaRequest(String entryTag) {
        publishVideoStreamingSafeArea(entryTag);
    }


    /**
     * The page has its safe area: the round is no longer armed and its layout needs no more
     * watching.
     */
    private void onSafeAreaVerified(ComponentBridge safeArea) {
        videoStreamingSafeAreaInitializationArmed = false;
        unregisterSafeAreaLayoutListener();
    }


    /**
     * Detaches the side bar listener and forgets the side bar, on view and fragment destroy.
     */
    private void removeSideBarLayoutListener() {
        if (mOverlapObservedSideBar != null) {
            mOverlapObservedSideBar.removeOnLayoutChangeListener(mSideBarLayoutChangeListener);
            mOverlapObservedSideBar = null;
        }
    }


    /**
     * Tells the page the panel is gone: no floating dialog and no pane fitting.
     */
    private void resetFragmentPlayback(AbsMediaPagerFragment targetFragment) {
        if (targetFragment == null) {
            return;
        }
        targetFragment.setFloatDialogShowing(false);
        targetFragment.onPaneUnfitted();
    }


    /**
     * setVisible(true, true) restarts an animated drawable from its first frame before it starts.
     */
    private void startToastIconAnimation() {
        Drawable drawable = ivToastIcon.getDrawable();
        if (drawable instanceof Animatable) {
            drawable.setVisible(true, true);
            ((Animatable) drawable).start();
        }
    }


    private void stopToastIconAnimation() {
        Drawable drawable = ivToastIcon.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }


    /**
     * Per-switch bookkeeping on the new page: loop off, comic auto-next passed on, direction
     * recorded, swipe-up counted and the host WebView told about the new video. E.g. previousItem
     * 2, position 3: setNext(true), page 2's auto-next flag moves to page 3, and page 2's feed
     * counts as swiped up when signed in.
     */
    private void onPageSelected3(int position) {
        if (this.targetView == null) return;
        this.targetView.setLoop(false);

        if (isComicAutoScrollNext && this.targetView instanceof MediaPagerFragment) {
            ((MediaPagerFragment) this.targetView).setComicAutoNextEntry(true);
            isComicAutoScrollNext = false;
        } else if (this.targetView instanceof MediaPagerFragment) {
            ((MediaPagerFragment) this.targetView).setComicAutoNextEntry(false);
        }

        // The very first selection at 0 has no direction.
        if (position == 0 && this.previousItem == -1) {
            this.targetView.setNext(null);
        } else {
            this.targetView.setNext(this.previousItem < position);
            AbsMediaPagerFragment previousItemTarget = null;
            if (this.previousItem >= 0 && this.previousItem < this.adapter.data.size()) {
                previousItemTarget = this.adapter.getCachedFragment(this.previousItem);
            }
            if (previousItemTarget != null && Boolean.TRUE.equals(this.targetView.getNext())) {
                this.targetView.setAutoNext(previousItemTarget.isAutoNext());
                previousItemTarget.setAutoNext(false);
            }
        }

        if (this.previousItem != -1) {
            // Only a single step down from a media page counts as a swipe-up, and only when signed
            // in.
            if ((position - this.previousItem) == 1 && isAuth) {
                if (adapter != null) {
                    AbsMediaPagerFragment mediaPagerFragment = adapter.getCachedFragment(this.previousItem);
                    if (mediaPagerFragment instanceof MediaPagerFragment || mediaPagerFragment instanceof ImmerseFeedImageFragment) {
                        String squareId = mediaPagerFragment.getStreamSquareId();
                        IFeed feedItem = mediaPagerFragment.getCurrentItem2();
                        if (feedItem instanceof FeedEntity) {
                            Logger.info("TaskCenter123", "dealWithLog: 触发上划任务，squareId = " + squareId);

                            // Square swipe-up logging runs only when no streamId is set.
                            if (TextUtils.isEmpty(this.streamId)) {
                                Disposable disposable = this.videoStreamActLogger.postScrollUpEvent(squareId, (FeedEntity) feedItem);
                                if (disposable != null) {
                                    addDispose(disposable);
                                }
                            }


                            // The counting task runs here only with the pendant closed and the
                            // activity timer reported unlocked.
                            if (isFrontendPendantClosed() && isActivityTimerUnlocked()) {
                                IncentiveTaskCenter.INSTANCE.doCountingTask(((FeedEntity) feedItem).getId(), getEffectiveTaskSquareId());
                            }
                        }

                    }
                }
            }
            // The host web view is told which video the stream moved to.
            if (adapter != null) {
                AbsMediaPagerFragment mediaPagerFragment = adapter.getCachedFragment(position);
                String feedId = mediaPagerFragment != null ? mediaPagerFragment.getFeedId() : null;
                String squareId = mediaPagerFragment != null ? mediaPagerFragment.getSquareId() : null;
                VideoWebViewUtil.INSTANCE.notifyVideoChange(findHostWebView(), feedId, squareId);
            }
        }

        enterTimeForLog = SystemClock.elapsedRealtime();
    }


    /**
     * Finds the item by reference, not by equals, so an equal copy elsewhere is not matched.
     */
    private static int indexOfItem(List<IFeed> items, IFeed item) {
        if (items == null || item == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == item) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Side bar layout listener: a vertical move or resize reruns updateWatchTimeTask; horizontal
     * changes are ignored.
     */
    private void onPagerLayoutChanged(View page, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        boolean changed = top != oldTop || bottom != oldBottom;
        if (!changed) {
            return;
        }
        updateWatchTimeTask();
    }


    /**
     * Guides may show again after an auth change.
     */
    private void resetShownCount() {
        shownCount.set(-1);
        hasShownNextFeedIds.clear();
    }


    /**
     * After a configuration change, waits for the next layout of the root to relayout the widget
     * and recompute its visibility. An earlier listener is removed first so only one waits, and it
     * removes itself after running.
     */
    private void addWidgetLayoutListener() {
        View root = getView();
        if (root == null) {
            return;
        }
        if (pendingWidgetLayoutListener != null) {
            root.removeOnLayoutChangeListener(pendingWidgetLayoutListener);
            pendingWidgetLayoutListener = null;
        }
        pendingWidgetLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                view.removeOnLayoutChangeListener(this);
                pendingWidgetLayoutListener = null;
                if (watchTimeTaskManager == null) {
                    return;
                }
                watchTimeTaskManager.relayoutWidget();
                AbsVideoStreamFragment.this.updateWatchTimeWidgetVisibility();
            }
        };

        root.addOnLayoutChangeListener(pendingWidgetLayoutListener);
    }


    /**
     * Lookup order: the known stream activities first, then a web host's fragment.
     */
    private AbsVideoStreamFragment findVideoStreamFragment() {
        if (getActivity() instanceof GlVideoStreamActivityV2) {
            return ((GlVideoStreamActivityV2) getActivity()).getInnerFragment();
        } else if (getActivity() instanceof FullScreenVideoStreamActivity) {
            return ((FullScreenVideoStreamActivity) getActivity()).getVideoStreamFragment();
        } else {
            FeedWebHost host = findParentSubFragment(AbsVideoStreamFragment.this);
            if (host != null) {
                GLFragment hostFragment = host.getHostFragment();
                if (hostFragment instanceof AbsVideoStreamFragment) {
                    return (AbsVideoStreamFragment) hostFragment;
                }
            }
        }
        return null;
    }


    /**
     * Unlike getTargetMediaFragment, this prefers the pager's live index and returns null when the
     * index is out of range.
     */
    private AbsMediaPagerFragment getActiveFragment() {
        AbsMediaPagerFragment source = this.targetView;
        if (source == null) {
            if (adapter == null) {
                return null;
            }
            int index = viewPager != null ? viewPager.getCurrentItem() : currentItem;
            if (index >= 0 && index < adapter.getCount()) {
                source = adapter.getCachedFragment(index);
            }
        }
        return source;
    }


    /**
     * Short text for logs: ids for known item types, the class name otherwise.
     */
    private String describeFeedItem(IFeed item) {
        if (item instanceof ComicInterstitialAdFeedItem) {
            return "ComicInterstitialAdFeedItem{id=" + ((ComicInterstitialAdFeedItem) item).getStableId() + "}";
        }
        if (item instanceof AdCard) {
            return "AdCard{id=" + ((AdCard) item).key() + "}";
        }
        if (item instanceof FeedEntity) {
            FeedEntity entity = (FeedEntity) item;
            return "FeedEntity{id=" + entity.getId() + ", type=" + entity.getType() + "}";
        }
        return item == null ? "null" : item.getClass().getSimpleName();
    }


    /**
     * Resumes a removal after idle, visibility or restore. The card is found again; if none
     * matches the pending state is dropped, and if several match it waits. Past the card the
     * removal is posted; on the card the stream first moves on, and a failed move drops the item
     * reference.
     */
    private void resumePendingFeedbackCardRemoval() {
        if (hasPendingFeedbackCardRemoval() && adapter != null && viewPager != null && pagerScrollState == 0
                && isFragmentVisible()) {
            List list = adapter.getData();
            if (list == null || list.isEmpty()) {
                return;
            }
            int currentItem = viewPager.getCurrentItem();
            FeedbackCardFeedItem item = FeedbackCardHelper.findUniqueCard(list, pendingFeedbackCardRemovalCardId,
                    pendingFeedbackCardRemovalUid, pendingFeedbackCardRemovalSquareId,
                    pendingFeedbackCardRemovalPosition, currentItem);
            if (item == null) {
                int matches = FeedbackCardHelper.countMatchingCards(list, pendingFeedbackCardRemovalCardId,
                        pendingFeedbackCardRemovalUid, pendingFeedbackCardRemovalSquareId);
                if (matches == 0) {
                    clearPendingFeedbackCardRemoval();
                } else {
                    Logger.warn(TAG, "resume feedback card removal skipped: ambiguous matches=" + matches
                            + ", cardId=" + pendingFeedbackCardRemovalCardId);
                }
                return;
            }
            pendingFeedbackCardRemovalItem = item;
            int index = indexOfItem(list, item);
            if (currentItem > index) {
                postRemovePendingFeedbackCard();
                return;
            }
            if (currentItem != index) {
                return;
            }
            if (!autoScrollToNext()) {
                pendingFeedbackCardRemovalItem = null;
            } else if (pagerScrollState == 0) {
                postRemovePendingFeedbackCard();
            }
        }
    }


    /**
     * Back button: the fragment's own back handling first, else the activity finishes.
     */
    private void onBackClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        if (!onBackPressed() && getActivity() != null) {
            getActivity().finish();
        }
    }


    /**
     * Opens the mini window: asks for overlay permission first, refuses on a secure window, then
     * hands the current media, source and restore intent to FloatVideoManager and closes the
     * activity when the float window came up.
     */
    private void onMiniWindowClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        FloatWindowPermissionUtil util = FloatWindowPermissionUtil.INSTANCE;
        if (!util.checkPermission()) {
            util.requestPermission(getActivity(), null);
            return;
        }
        boolean isSecure = isSecureWindow();
        FloatVideoManager manager = FloatVideoManager.INSTANCE;
        manager.setSecureWindow(isSecure);
        if (isSecure) {
            Logger.info(TAG, "mini window entry: blocked by content guard (G1)");
            return;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String sourceId = targetView == null ? null : VideoLogUtils.getSourceId(targetView);
        FeedEntity entity = null;
        if (targetView != null && targetView.getCurrentItem2() instanceof FeedEntity) {
            entity = (FeedEntity) targetView.getCurrentItem2();
        }
        manager.reset();
        manager.setEntrySource(sourceId, entity);
        saveMiniWindowRestoreIntent();
        updateFloatVideoManager();
        if (manager.isFloatWindowShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
            MiniWindowLogger.logEnter(sourceId, entity);
            activity.finish();
        }
    }



    private static void setViewTopMargin(View view, int margin) {
        if (view == null) {
            return;
        }
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (lp.topMargin == margin) {
                return;
            } else {
                lp.topMargin = margin;
                view.setLayoutParams(lp);
            }
        }
    }


    /**
     * A config failure for the effective square counts as no pendant; failures for another square
     * are ignored.
     */
    private void onPendantConfigError(String squareId, Throwable error) {
        if (!TextUtils.equals(squareId, getEffectiveTaskSquareId())) {
            return;
        }
        frontendPendantState = false;
        updateWatchTimeTask();
    }


    /**
     * On showing again, publishes when a round is armed without a result and no publish runs.
     */
    private void retryVideoStreamingSafeAreaOnVisible() {
        if (videoStreamingSafeAreaInitializationArmed && videoStreamingSafeAreaPublisher.getSafeArea() == null
                && !videoStreamingSafeAreaPublisher.isPublishing()) {
            publishVideoStreamingSafeArea("visible_retry");
        }
    }


    /**
     * Definition toasts use a taller box with 14 dp vertical padding and a 46 dp minimum height;
     * other toasts use 10 dp padding and no minimum. Text is white (-1) in both.
     */
    private void applyToastStyle(boolean definitionToast) {
        int horizontalPadding = dpToPx(16.0F);
        tvToast.setTextColor(-1);
        if (definitionToast) {
            llToast.setBackgroundResource(R.drawable.bg_video_definition_toast);
            llToast.setPadding(horizontalPadding, dpToPx(14.0F), horizontalPadding, dpToPx(14.0F));
            llToast.setMinimumHeight(dpToPx(46.0F));
        } else {
            llToast.setBackgroundResource(R.drawable.bg_99212121_20r);
            llToast.setPadding(horizontalPadding, dpToPx(10.0F), horizontalPadding, dpToPx(10.0F));
            llToast.setMinimumHeight(0);
        }
    }


    private VideoStreamRoot obtainVideoStreamRoot() {
        return VideoStreamRoot.create(this, getActivity());
    }


    // 0x2000 is WindowManager.LayoutParams.FLAG_SECURE
    private boolean isSecureWindow() {
        Activity activity = getActivity();
        return activity != null && activity.getWindow() != null
                && (activity.getWindow().getAttributes().flags & 0x2000) != 0;
    }



    /**
     * Only a change is written.
     */
    private void setComicStrengthenEntryNewStyle(boolean isComicStrengthenEntryNewStyle) {
        if (this.isComicStrengthenEntryNewStyle == isComicStrengthenEntryNewStyle) {
            return;
        }
        this.isComicStrengthenEntryNewStyle = isComicStrengthenEntryNewStyle;
    }


    /**
     * Starts the watch-time task once the views exist: its widget hangs in this fragment's view,
     * and the elapsed time handed over by the screen that opened this one is carried on.
     */
    private void startWatchTimeTaskManager() {
        View rootView = getView();
        if (watchTimeTaskManager != null || !(rootView instanceof ViewGroup)) {
            return;
        }
        watchTimeTaskManager = new WatchTimeTaskManager();
        watchTimeTaskManager.setRouterContext(routerAction, null);
        restoreWatchTime(pendingWatchTimeTransferData);
        pendingWatchTimeTransferData = null;
        watchTimeTaskManager.init(getEffectiveTaskSquareId(), watchTimeSource, (ViewGroup) rootView);
    }


    /**
     * Adds the handed-over elapsed time to the task and restores the play time snapshot when there
     * is one; needs the task to exist.
     */
    private void restoreWatchTime(WatchTimeTransferData data) {
        if (watchTimeTaskManager == null || data == null) {
            return;
        }
        watchTimeTaskManager.addPendingElapsedMs(data.getLocalElapsedMs());
        if (data.getPlayTimeSnapshot() != null) {
            watchTimeTaskManager.restorePlayTimeSnapshot(data.getPlayTimeSnapshot());
        }
    }



    /**
     * The page is hidden first; the listener hears about it only for media pages.
     */
    private void dispatchPageHidden() {
        hidePage();
        if (targetView instanceof MediaPagerFragment && mFragmentListener != null) {
            mFragmentListener.onPageHidden();
        }
    }


    /**
     * buildResultIntent fills the list. An empty list means nothing to restore, and no restore
     * intent is saved.
     */
    private void saveMiniWindowRestoreIntent() {
        Activity activity = getActivity();
        if (activity == null || activity.getIntent() == null) {
            return;
        }
        ArrayList list = new ArrayList<>();
        // Built as a copy, so later changes to resultIntent do not change the stored restore
        // intent.
        Intent restoreIntent = new Intent(buildResultIntent(list));
        if (list.isEmpty()) {
            return;
        }
        FloatVideoManager.INSTANCE.setRestoreIntent(new Intent(activity.getIntent()), list, restoreIntent);
    }


    /**
     * True when the current page's feed belongs to a comic column.
     */
    private boolean isComicContent() {
        if (targetView == null) {
            return false;
        }
        IFeed item = targetView.getCurrentItem2();
        if (!(item instanceof FeedEntity)) {
            return false;
        }
        FeedColumnInfo columnInfo = ((FeedEntity) item).getColumnInfo();
        return columnInfo != null && columnInfo.isComicType();
    }


    private void onPageSelectedCallback(int position) {
        handlePageSelected(position);
    }


    /**
     * After a configuration change, reapplies the panel bounds on the next pre-draw, when the new
     * sizes are known. A reapply stays owed until a pre-draw with the same version runs; a missing
     * view or a dead observer leaves it owed.
     */
    private void reapplyIncentiveSevenSplitConfiguration() {
        if (!incentiveSevenSplitShowing) {
            incentiveSevenSplitConfigurationReapplyPending = false;
            return;
        }
        incentiveSevenSplitConfigurationReapplyPending = true;
        View view = findHostWebView();
        if (view == null) {
            view = getView();
        }
        if (view == null) {
            return;
        }
        int configurationVersion = ++incentiveSevenSplitConfigurationVersion;
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (!viewTreeObserver.isAlive()) {
            return;
        }
        // reapply once after the next layout pass so the new sizes are known
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnPreDrawListener(this);
                }
                // A newer reset or reapply bumped the version, so this callback is stale and does
                // nothing.
                if (configurationVersion == incentiveSevenSplitConfigurationVersion
                        && incentiveSevenSplitShowing && targetView != null) {
                    applyVideoPanelBounds(incentiveSevenSplitHeightRatio, false);
                    incentiveSevenSplitConfigurationReapplyPending = false;
                }
                return true;
            }
        });
    }


    /**
     * True when the activity or web host resolves to this same fragment.
     */
    private boolean isActiveFragment() {
        return findVideoStreamFragment() == this;
    }


    /**
     * Removes an earlier post first, so at most one confirm is queued.
     */
    private void postRemovePendingFeedbackCard() {
        if (pendingFeedbackCardRemovalItem != null && viewPager != null) {
            viewPager.removeCallbacks(removePendingFeedbackCardRunnable);
            viewPager.post(removePendingFeedbackCardRunnable);
        }
    }


    /**
     * Uses the raw ratio before clamping: above 0.7 the page is paused, otherwise the panel's
     * pause is undone. E.g. 0.8 pauses and 0.6 resumes.
     */
    private void onPanelHeightRatioChanged(float heightRatio) {
        if (heightRatio > 0.7F) {
            pauseForFullScreen();
        } else {
            resumeFromFullScreenPause();
        }
    }



    /**
     * Moves the layout listener to the current page's side bar; no change when it is already
     * there.
     */
    private void updateSideBarListener() {
        AbsSideBarView sideBarView = getSideBarView();
        if (sideBarView == mOverlapObservedSideBar) {
            return;
        }
        if (mOverlapObservedSideBar != null) {
            mOverlapObservedSideBar.removeOnLayoutChangeListener(mSideBarLayoutChangeListener);
        }
        mOverlapObservedSideBar = sideBarView;
        if (sideBarView != null) {
            sideBarView.addOnLayoutChangeListener(mSideBarLayoutChangeListener);
        }
    }


    /**
     * Bottom system bar inset, counted only when the context is the stream activity; 0 otherwise
     * or before insets exist.
     */
    private int getNavigationBarHeight() {
        View root = getView();
        if (root == null || !(getContext() instanceof GlVideoStreamActivityV2)) {
            return 0;
        }
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(root);
        if (insets == null) {
            return 0;
        }
        return insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
    }


    private void setTitleText(String title) {
        tvTitle.setText(title);
    }


    /**
     * Pauses only a playing page and only once; the page is remembered so a later restore resumes
     * that same page.
     */
    private void pauseForFullScreen() {
        AbsMediaPagerFragment fragment = targetView;
        if (!incentiveSevenSplitPausedForFullScreen && isFragmentPlaying(fragment)) {
            pauseFragmentPlayback(fragment);
            incentiveSevenSplitPausedForFullScreen = true;
            incentiveSevenSplitPausedTargetView = fragment;
        }
    }


    /**
     * Publishes only when armed, laid out, idle and not already publishing; the current generation
     * is recorded for checking the result.
     */
    private void publishVideoStreamingSafeArea(String reason) {
        if (videoStreamingSafeAreaInitializationArmed && videoStreamingSafeAreaFirstLayoutCompleted
                && pagerScrollState == 0 && !videoStreamingSafeAreaPublisher.isPublishing()) {
            verifyingVideoStreamingSafeAreaGeneration = videoStreamingSafeAreaGeneration;
            videoStreamingSafeAreaPublisher.publish(reason, null);
        }
    }



    public String getH5EntryExt() {
        return h5EntryExt;
    }


    public Activity getHostActivity() {
        return getActivity();
    }


    protected boolean isNotEmpty(List list) {
        return list != null && !list.isEmpty();
    }



    /** The app bar is hidden in landscape full screen, whatever portrait asked for. */
    private boolean shouldHideAppBar() {
        return isLandscapeFullscreen();
    }


    /** Applies the kept portrait value again, e.g. once the views exist. */
    private void updateAppBarVisibility() {
        setPortraitAppBarVisibility(portraitAppBarVisibility);
    }


    /** Shows or hides the stream's own bar over the pages, as a ToolbarVisibilityEvent does. */
    public void setStreamUiVisible(boolean visible) {
        setPortraitAppBarVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Keeps the portrait value even while landscape full screen hides the bar, so it comes back
     * later; the task container margins follow.
     */
    private void setPortraitAppBarVisibility(int visibility) {
        portraitAppBarVisibility = visibility;
        View mAppBar = this.mAppBar;
        if (mAppBar != null) {
            mAppBar.setVisibility(shouldHideAppBar() ? View.GONE : visibility);
        }
        onAppBarVisibilityChanged();
    }


    /** Pauses the page's player (only media pages hold one); not a user pause, so it can resume. */
    private static void pauseFragmentPlayback(AbsMediaPagerFragment fragment) {
        if (fragment instanceof MediaPagerFragment) {
            VideoContainerLayout container = ((MediaPagerFragment) fragment).getVideoContainerLayout();
            if (container != null) {
                container.pauseVideo(false);
            }
        }
    }


    /**
     * Counterpart of pauseFragmentPlayback: resumes the page's player with the same false flag.
     */
    private static void resumeFragmentPlayback(AbsMediaPagerFragment fragment) {
        if (fragment instanceof MediaPagerFragment) {
            VideoContainerLayout container = ((MediaPagerFragment) fragment).getVideoContainerLayout();
            if (container != null) {
                container.resumeVideo(false);
            }
        }
    }


    /** The panel went back under 70 %: the page paused for it plays again if it is still current. */
    private void resumeFromFullScreenPause() {
        restoreIncentiveSevenSplitPause();
    }


    /** Resumes the page the seven-split paused, when it is still the current, visible page. */
    private void restoreIncentiveSevenSplitPause() {
        AbsMediaPagerFragment fragment = incentiveSevenSplitPausedTargetView;
        boolean paused = incentiveSevenSplitPausedForFullScreen;
        clearIncentiveSevenSplitPause();
        if (paused && fragment != null && fragment == targetView && isFragmentVisible()) {
            resumeFragmentPlayback(fragment);
        }
    }


    /** Forgets the seven-split pause (the paused page is being left; its own lifecycle takes over). */
    private void clearIncentiveSevenSplitPause() {
        incentiveSevenSplitPausedForFullScreen = false;
        incentiveSevenSplitPausedTargetView = null;
    }


    /** After a volume key: the current page is muted exactly when the music stream is inaudible. */
    private void applyVideoMuteToTarget(Context context) {
        AbsMediaPagerFragment target = targetView;
        if (target == null || context == null) {
            return;
        }
        int volume = AudioStreamVolume.getStreamVolume(context, AudioManager.STREAM_MUSIC);
        boolean muted = !AudioStreamVolume.isAudible(AudioManager.STREAM_MUSIC, volume);
        if (this instanceof VideoMuteController) {
            ((VideoMuteController) this).setMutedFor(target, muted);
        } else if (target instanceof MediaPagerFragment) {
            ((MediaPagerFragment) target).setMuted(muted);
        }
    }


    /** The system music volume became audible (not set by the app): the visible page re-applies its mute. */
    private void notifyTargetViewVisible() {
        if (targetView == null || !isFragmentVisible()) {
            return;
        }
        applyVideoMuteToTarget(getContext());
    }


    /** The current page is told it is hidden. */
    private void hidePage() {
        if (targetView != null) {
            targetView.onFragmentHidden();
        }
    }


    /** The activity that hosts the stream's transparent WebView, if it is one. */
    @Nullable
    private VideoWebViewHost findWebViewHost() {
        Activity activity = getActivity();
        return activity instanceof VideoWebViewHost ? (VideoWebViewHost) activity : null;
    }


    /** Whether the mini window keeps playing the next items by itself; streams that do override it. */
    protected boolean shouldAutoContinue() {
        return false;
    }


    /** Runs once the ad helper knows the uid, before the stream is set up; for subclasses. */
    protected void onBeforeVideoStreamSetup() {
    }


    /** Runs what waited for the page to become active: pending WebView params, then a pending H5 play. */
    private void checkPending() {
        applyPendingWebViewParams();
        restorePendingH5Play();
    }


    /** The task containers sit below the app bar, so their margins follow its visibility. */
    private void onAppBarVisibilityChanged() {
        updateTaskContainerMargins();
    }


    /** Top margin of the task containers: the app bar's height while it shows, else 0. */
    private void updateTaskContainerMargins() {
        View appBar = mAppBar;
        int top = appBar != null && appBar.getVisibility() == View.VISIBLE ? appBar.getHeight() : 0;
        setTopMargin(llTaskContainer, top);
        setTopMargin(llTaskContainerLeft, top);
    }


    /**
     * Layout params are set again only when the margin differs, avoiding needless layout requests.
     */
    private static void setTopMargin(View view, int top) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (lp.topMargin != top) {
            lp.topMargin = top;
            view.setLayoutParams(lp);
        }
    }


    private boolean isFragmentPlaying(AbsMediaPagerFragment fragment) {
        // Only a playing media page counts as playing.
        if (fragment instanceof MediaPagerFragment) {
            return ((MediaPagerFragment) fragment).isVideoPlaying();
        }
        return false;
    }


    private void setCurrentItemWithScroll(int currentItem, boolean smoothScroll) {
        // resetPagerDraggedByUser runs before the page changes on both paths. The flag only picks
        // which pager call performs the switch.
        if (this.useDefaultScrollDurationForNextCheckout) {
            resetPagerDraggedByUser();
            this.viewPager.setCurrentItemSmooth(currentItem, smoothScroll);
        } else {
            resetPagerDraggedByUser();
            this.viewPager.setCurrentItem(currentItem, smoothScroll);
        }
    }


    /**
     * Returns the shared list, now holding a copy of list's items.
     */
    private List replaceVideoListForSync(List list) {
        this.videoListForSync.clear();
        this.videoListForSync.addAll(list);
        return this.videoListForSync;
    }


    /**
     * Pre-prepares the next media videos after currentItem, up to the experiment's count. In
     * landscape skipped positions are jumped over. A task with a resume hint is tried with its
     * position and validity check; others are submitted once per identity. The tracker finishes
     * even on early return.
     */
    private void prePrepareNextVideos() {
        VideoPreloadDecision videoPreloadDecision = VideoPreloadExperiment.getPolicyDecision();
        PreloadDecisionTracker decisionTracker =
                VideoPreloadExperiment.withAttribution(videoPreloadDecision);
        try {
            int prepareCount = videoPreloadDecision.getEffectiveCountLimit();

            if (adapter == null || adapter.data == null || prepareCount <= 0) {
                return;
            }
            int cur = currentItem;
            // Only video feeds count towards the prepare limit; other items are skipped.
            int prepared = 0;
            // E.g. limit 2 and after current an ad, a video, a video: the ad is passed over and
            // both videos are prepared.
            while (prepared < prepareCount) {
                if (isLandscape) {
                    cur = findNextLandscapeScrollablePosition(cur + 1, 1);
                } else {
                    cur = cur + 1;
                }
                if (cur < 0 || cur >= adapter.data.size()) {
                    break;
                }

                IFeed feedItem = adapter.data.get(cur);
                if (!(feedItem instanceof FeedEntity)) {
                    continue;
                }
                FeedEntity entity = (FeedEntity) feedItem;
                if (!entity.isMediaFeed()) {
                    continue;
                }
                List<Media> medias = entity.getFeedContent().body.medias;
                if (medias == null || medias.isEmpty()) {
                    continue;
                }
                // Counted before the cache key check, so a video without a key still uses up a
                // slot.
                prepared++;
                Media media = medias.get(0);
                String videoUrl = media.url;
                String cacheKey = CacheKeys.buildCacheKey(videoUrl);
                if (cacheKey == null) {
                    continue;
                }
                ResumePreloadHint preloadHint = buildResumePreloadHint(entity, cur);

                // 使用 CachePrePrepareTask.setResumePositionMs + ValidityChecker
                CachePrePrepareTask task =
                        new CachePrePrepareTask(cacheKey, media.duration, media.size,
                                media.ccVideoInfoUrl, this,
                                videoPreloadDecision.getEffectiveSizeBytes());
                task.setPreloadOnly(true);

                if (media.shouldRequestVideoToken()) {
                    task.setVideoToken(media.mediaId);
                }
                if (preloadHint != null && preloadHint.getResumePositionMs() > 0) {
                    task.setResumePositionMs(preloadHint.getResumePositionMs());
                    task.setValidityChecker(preloadHint.getValidityChecker());
                    if (PrePrepareExecutor.getDefault()
                            .tryPrepare(task, defaultViewModel.getFeedRepo())) {
                        decisionTracker.onTaskCreated();
                    }
                } else {
                    // Key for plain tasks; hinted tasks are not recorded here.
                    String identity = cacheKey + "|" + task.getCacheKey();
                    if (prePrepareRecord.contains(identity)) {
                        continue;
                    }
                    PrePrepareExecutor.getDefault()
                            .prepare(task, defaultViewModel.getFeedRepo());
                    prePrepareRecord.add(identity);
                    decisionTracker.onTaskCreated();
                }
            }
        } finally {
            decisionTracker.finish();
        }
    }


    /**
     * Fills resultIntent with the page's stream type, id, position, video info and seek position,
     * and sets it as the activity result. When out is given it is refilled with the list, using
     * the view model's cached copy of each feed and card. Without a page or adapter the intent is
     * returned as is.
     */
    public Intent buildResultIntent(List out) {
        if (targetView == null || adapter == null) {
            return resultIntent;
        }

        int hashcode = targetView.getStreamType();
        IFeed streamItem = targetView.getCurrentItem2();
        String id;
        if (streamItem instanceof FeedEntity) {
            id = ((FeedEntity) streamItem).getId();
        } else if (streamItem instanceof AdCard) {
            id = ((AdCard) streamItem).key();
        } else {
            id = null;
        }

        Activity activity = getActivity();

        resultIntent.putExtra("hashcode", hashcode);
        resultIntent.putExtra("feedId", id);
        resultIntent.putExtra("videos_start", currentItem);
        if (targetView instanceof MediaPagerFragment) {
            resultIntent.putExtra("video_info", ((MediaPagerFragment) targetView).getVideoInfo());

            long position = ((MediaPagerFragment) targetView).getSeekTargetPosition();
            // Only a positive seek position is written.
            if (position > 0) {
                resultIntent.putExtra("media_position", position);
            }
        }

        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, resultIntent);
        }
        if (out != null) {
            out.clear();
            for (IFeed feedItem : adapter.data) {
                if (feedItem instanceof FeedEntity) {
                    out.add(videoStreamViewModel.getCachedFeed(((FeedEntity) feedItem).getId()));
                } else if (feedItem instanceof AdCard) {
                    out.add(videoStreamViewModel.getCachedCard(((AdCard) feedItem).key()));
                } else {
                    out.add(feedItem);
                }
            }
        }
        return resultIntent;
    }


    /**
     * Hands the current media, seek position and video size to the float manager (empty values on
     * a non-media page), and whether the mini window continues to the next items.
     */
    private void updateFloatVideoManager() {
        Media media = null;
        long seekTargetPosition = 0;
        int width = 0;
        int height = 0;
        if (targetView instanceof MediaPagerFragment) {
            MediaPagerFragment playerFragment = (MediaPagerFragment) targetView;
            media = playerFragment.getMedia();
            seekTargetPosition = playerFragment.getSeekTargetPosition();
            final VideoContainerLayout vcl = getVideoContainerLayout();
            if (vcl != null) {
                width = vcl.getVideoWidth();
                height = vcl.getVideoHeight();
            }
        }
        FloatVideoManager fvm = FloatVideoManager.INSTANCE;
        fvm.updateMedia(media, seekTargetPosition, width, height);
        fvm.setAutoContinue(shouldAutoContinue() || VideoAutoContinuousPlayHelper.INSTANCE.canContinueNormalPlay());
    }


    private VideoContainerLayout getVideoContainerLayout() {
        if (!(targetView instanceof MediaPagerFragment)) {
            return null;
        }
        return ((MediaPagerFragment) targetView).getVideoContainerLayout();
    }


    /**
     * 安全post
     */
    private void postSelectItem(final int position) {
        // Out-of-range positions are dropped; the posted run checks again because the data can
        // change before it runs.
        if (viewPager == null || adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (viewPager == null || adapter == null || !isAdded() || isDetached()) {
                    return;
                }
                if (position < 0 || position >= adapter.getCount()) {
                    return;
                }
                // Retry until the page fragment for the position exists.
                if (adapter.getCachedFragment(position) == null) {
                    viewPager.post(this);
                    return;
                }
                whenSelected(position);
            }
        };
        viewPager.post(runnable);
    }


    /**
     * Only an explicit FALSE counts as closed; null, meaning unknown, does not.
     */
    public boolean isFrontendPendantClosed() {
        return Boolean.FALSE.equals(frontendPendantState);
    }



    private WatchTimeTransferData createWatchTimeTransferData() {
        if (watchTimeTaskManager == null) {
            return null;
        }
        return new WatchTimeTransferData(
                watchTimeTaskManager.getLocalElapsedMs(),
                watchTimeTaskManager.getPlayTimeSnapshot());
    }


    private void clearPendingPageVisibilitySync(@Nullable GlWebViewBase webView) {
        synchronized (PENDING_PAGE_VISIBILITY_SYNCS) {
            PENDING_PAGE_VISIBILITY_SYNCS.remove(webView);
        }
    }


    /**
     * Places the video above the incentive panel. The viewport is the WebView, or the fragment
     * view when the WebView is not laid out, and the safe top is the larger of the viewport top
     * and the status bar or cutout inset. SevenSplitBounds computes the split; an unmeasured
     * viewport or a null result leaves the page as it is.
     */
    private void applyVideoPanelBounds(float panelRatio, boolean animate) {
        if (targetView == null) {
            return;
        }
        View viewportSource = getWebView();
        if (viewportSource == null || viewportSource.getHeight() <= 0) {
            viewportSource = getView();
        }
        if (viewportSource == null || viewportSource.getHeight() <= 0) {
            Logger.warn(TAG, "sevenSplitBounds: H5 viewport is not laid out, skip");
            return;
        }
        int[] location = new int[2];
        viewportSource.getLocationInWindow(location);
        int viewportTop = location[1];
        int viewportHeight = viewportSource.getHeight();
        int statusBarTop = StatusBarView.getStatusBarHeight(viewportSource.getContext());
        String safeTopSource = "StatusBarView";
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(viewportSource);
        if (insets != null) {
            int systemBarsTop = insets.getInsetsIgnoringVisibility(
                    WindowInsetsCompat.Type.statusBars()
                    | WindowInsetsCompat.Type.displayCutout()).top;
            // Insets ignoring visibility, so a hidden status bar still reserves its space.
            statusBarTop = Math.max(statusBarTop, systemBarsTop);
            safeTopSource = "WindowInsets+StatusBarView";
        }
        int safeTopUpdate = Math.max(viewportTop, statusBarTop);
        SevenSplitBounds bounds = SevenSplitBounds.createBounds(
                viewportTop, viewportHeight,
                safeTopUpdate, panelRatio, 0.7f);
        if (bounds == null) {
            Logger.warn(TAG, "sevenSplitBounds: failed to create bounds"
                    + ", viewportTop=" + viewportTop
                    + ", viewportHeight=" + viewportHeight
                    + ", ratio=" + panelRatio);
            return;
        }
        if (animate) {
            Logger.debug(TAG, "sevenSplitBounds"
                    + " source=" + viewportSource.getClass().getSimpleName()
                    + ", target=" + targetView.getClass().getSimpleName()
                    + ", ratio=" + bounds.getRatio()
                    + ", viewportTop=" + bounds.getViewportTop()
                    + ", viewportHeight="
                    + (bounds.getViewportBottom() - bounds.getViewportTop())
                    + ", safeTop=" + safeTopUpdate
                    + ", safeTopSource=" + safeTopSource
                    + ", videoTop=" + bounds.getVideoTop()
                    + ", panelTop=" + bounds.getPanelTop()
                    + ", animate=true");
        }
        targetView.onBoundsChanged(bounds, animate);
    }


    /**
     * Starts a new safe-area round for the current page and feed.
     */
    private void resetVideoStreamingSafeArea() {
        cancelPendingSafeAreaSync();
        videoStreamingSafeAreaGeneration++;
        Fragment currentItemFragment = targetView;
        View currentPage = currentItemFragment != null
                ? currentItemFragment.getView() : null;
        observedVideoStreamingSafeAreaPage = currentPage;
        String currentFeedId = null;
        if (targetView != null) {
            currentFeedId = targetView.getFeedId();
        }
        observedVideoStreamingSafeAreaFeedId = currentFeedId;
        videoStreamingSafeAreaInitializationArmed =
                observedVideoStreamingSafeAreaPage != null;
        videoStreamingSafeAreaFirstLayoutCompleted = false;
        startVideoStreamingSafeAreaObservation();
    }


    /** The H5 layer is on screen. */
    private boolean isWebViewVisible() {
        GlWebViewBase webView = getWebView();
        return webView != null && webView.isShown();
    }


    /** The safe area being applied was measured on the page that is shown now. */
    private boolean isWebViewMatched() {
        return targetView != null && observedVideoStreamingSafeAreaPage != null
                && observedVideoStreamingSafeAreaPage == targetView.getView();
    }


    /**
     * Checks a safe area against the verification round of its generation and feed; the delivery
     * to the H5 page is kept apart (AbsVideoStreamFragmentOtherVersion), so nothing is applied.
     */
    private boolean applyVideoWebViewBounds(ComponentBridge insets, String action) {
        GlWebViewBase webView = getWebView();
        String feedId = targetView != null
                ? targetView.getFeedId() : null;
        int verifyingGeneration = verifyingVideoStreamingSafeAreaGeneration;
        if (verifyingGeneration != -1
                && (verifyingGeneration != videoStreamingSafeAreaGeneration
                || !TextUtils.equals(observedVideoStreamingSafeAreaFeedId, feedId))) {
            return false;
        }
        return false;
    }


    /**
     * Sets up the speed and more controls on the first selection only; later selections change
     * their visibility through updateTitleVisibility.
     */
    private void initSpeedControlOnce() {
        if (mSpeedControlInitialized) {
            return;
        }
        mSpeedControlInitialized = true;
        View mAppBar = this.mAppBar;
        if (mAppBar != null) {
            setupSpeedMoreView(mAppBar);
        }
    }


    /**
     * Side bar of the selected page, or of the page at currentItem before any selection.
     */
    private AbsSideBarView getSideBarView() {
        AbsMediaPagerFragment fragment = targetView;
        if (fragment == null && adapter != null) {
            fragment = adapter.getCachedFragment(currentItem);
        }
        if (fragment != null) {
            return fragment.getSideBarView();
        }
        return null;
    }


    /**
     * true (portrait) centres the toast at the bottom, 150 dp plus the navigation bar above it;
     * false puts it at the start, 96 dp in and 20 dp up. Params are set again only when something
     * changed.
     */
    private void updateToastLayoutParams(boolean fullscreenOrientation) {
        if (llToast == null) {
            return;
        }
        ViewGroup.LayoutParams lp = llToast.getLayoutParams();
        if (!(lp instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) lp;
        int gravity = fullscreenOrientation ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.START | Gravity.BOTTOM;
        int marginStart = fullscreenOrientation ? 0 : dpToPx(96.0f);
        int bottomMargin = fullscreenOrientation ? dpToPx(150.0f) + getNavigationBarHeight() : dpToPx(20.0f);
        if (fl.gravity == gravity
                && fl.getMarginStart() == marginStart
                && fl.bottomMargin == bottomMargin) {
            return;
        }

        fl.gravity = gravity;
        fl.setMarginStart(marginStart);
        fl.bottomMargin = bottomMargin;
        llToast.setLayoutParams(fl);
    }


    /**
     * Fast repeated taps are ignored; a counted tap is tracked and moves to the next speed.
     */
    private void onPlaySpeedClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        if (FastClickUtil.isFastClick()) {
            return;
        }
        trackPlaySpeedClick();
        cyclePlaybackSpeed();
    }


    private void onMoreIconClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        if (FastClickUtil.isFastClick()) {
            return;
        }
    }


    private void trackPlaySpeedClick() {
        ComponentRegistry.serviceLogSdk.getTracker().trackEvent("clk_playspeed_button", new HashMap<>());
    }



    /**
     * A change refreshes the entry for the current position.
     */
    private void setVideoPipEntryEnabled(boolean enabled) {
        if (videoPipEntryEnabled == enabled) {
            return;
        }
        videoPipEntryEnabled = enabled;
        updateMiniWindowVisibility(currentItem);
    }


    /**
     * Built lazily once. Its methods read the fragment's pager, adapter and flags at call time, so
     * they follow later changes.
     */
    protected MediaStreamManager getMediaStreamManager() {
        if (mMediaStreamManager != null) {
            return mMediaStreamManager;
        }
        mMediaStreamManager = new MediaStreamManager() {

            // Without an adapter the stream counts as both first and last, so portrait moves are
            // refused.
            public boolean isFirstItem() {
                return adapter == null || currentItem == 0;
            }

            public boolean isLastItem() {
                return adapter == null || currentItem == adapter.getCount() - 1;
            }

            @Override
            public boolean canRunNow() {
                return true;
            }

            @Override
            public int getCurrentItem() {
                return viewPager == null ? -1 : viewPager.getCurrentItem();
            }

            @Override
            public boolean movePrevious(boolean animate) {
                if (isLandscape) {
                    // Landscape moves back to the nearest scrollable position below, animating
                    // only a one-page step.
                    int targetPosition = findNextLandscapeScrollablePosition(getCurrentItem() - 1, -1);
                    if (targetPosition >= 0) {
                        resetPagerDraggedByUser();
                        viewPager.setCurrentItem(targetPosition, animate && isNearCurrentItem(targetPosition));
                        return true;
                    }

                    return false;
                }
                if (!isFirstItem()) {
                    resetPagerDraggedByUser();
                    viewPager.setCurrentItem(getCurrentItem() - 1, animate);
                    return true;
                }
                return false;
            }

            @Override
            public boolean moveNext() {
                if (isLandscape) {
                    // Landscape forward jumps over skipped items; a jump of more than one page is
                    // not animated. E.g. at 5 with 6 a video: target 7, two away, so no animation.
                    int targetPosition = findNextLandscapeScrollablePosition(getCurrentItem() + 1, 1);
                    if (targetPosition >= 0 && targetPosition < adapter.getCount()) {
                        if (!canLeaveItemTo(targetPosition)) {
                            return false;
                        }
                        boolean animate = isNearCurrentItem(targetPosition);
                        setCurrentItemWithScroll(targetPosition, animate);
                        viewPager.requestLayout();
                        return true;
                    }
                    // Nothing scrollable ahead: the load start time is recorded when no load is
                    // running yet.
                    if (!isLoadingData) {
                        recordLoadStartTime(true);
                    }
                    return false;
                }
                // Portrait moves one page at a time, gated by canScrollToNext.
                if (!isLastItem() && canScrollToNext()) {
                    setCurrentItemWithScroll(getCurrentItem() + 1, true);
                    viewPager.requestLayout();
                    return true;
                }
                return false;
            }

            @Override
            public void setViewPagerScrollable(boolean canScroll) {
                AbsVideoStreamFragment.this.setViewPagerScrollable(canScroll);
            }

            @Override
            public void setOrientationLocked(boolean canLock) {
                AbsVideoStreamFragment.this.setOrientationLocked(canLock);
            }

            /** true leaves full screen (back key), false enters it (the page's full-screen button). */
            public void switchFullScreen(boolean exitFullScreen) {
                requestOrientation(exitFullScreen);
            }

            @Override
            public void setPullToRefreshEnabled(boolean enabled) {
                AbsVideoStreamFragment.this.enableRefreshLayout(enabled);
            }

            // Runs the task only for the current position, and not while the effective page
            // reports minor mode through isTargetViewReady.
            @Override
            public void runWhenPageCurrent(int positionIndex, Runnable runnable) {
                if (viewPager != null && viewPager.getCurrentItem() != positionIndex) {
                    return;
                }
                if (isTargetViewReady()) {
                    return;
                }

                if (canRunNow() && runnable != null) {
                    runnable.run();
                }
            }

        };
        return mMediaStreamManager;
    }


    protected boolean isPagerUserDragging() {
        return pagerUserDragging;
    }



    /**
     * True when the pager's current item is a painted egg; such items block page logging, playback
     * and orientation changes.
     */
    public boolean hasPaintedEggAtCurrentItem() {
        if (getView() == null
                || viewPager == null
                || adapter == null
                || adapter.data == null
                || viewPager.getCurrentItem() < 0
                || viewPager.getCurrentItem() >= adapter.getCount()) {
            return false;
        }
        IFeed feedItem = adapter.data.get(viewPager.getCurrentItem());
        return feedItem instanceof PaintedEggData;
    }


    protected VideoStreamScene getSceneType() {
        return VideoStreamScene.OTHER;
    }

    /** Whether the current page is a CC live room card. */
    public boolean isCCLive() {
        IFeed item = getDataAt(viewPager == null ? -1 : viewPager.getCurrentItem());
        return item instanceof AdCard && ((AdCard) item).obj instanceof AdCcLiveNewData;
    }

    public boolean instanceOfLiveStreamFragment() {
        return this instanceof LiveStreamFragment;
    }


    /**
     * The task data goes to the fragment task's log.
     */
    public void submitVideoTaskData(JsonArray jsonArray) {
        videoFragmentTask.logTaskInfo(jsonArray);
    }


    /**
     * The welfare flag can only be true while the dialog shows.
     */
    public void setWebViewTaskDialogShowing(boolean showing, boolean isWelfarePage) {
        isWebViewTaskDialogListFragmentShowing = showing;
        isWebViewWelfarePageShowing = showing && isWelfarePage;
    }


    /**
     * Either the native task list or the WebView one; pages stay hidden while this is true.
     */
    public Boolean isAnyTaskDialogShowing() {
        return GameTaskDialogListFragment.isShowing()
                || isWebViewTaskDialogListFragmentShowing;
    }


    /**
     * Same size and, position by position, same id and content; two nulls are equal, one null is
     * not. A null entry in oldList makes the lists differ.
     */
    protected boolean isSameFeedList(List<IFeed> oldList, List<IFeed> newList) {
        if (oldList == null && newList == null) {
            return true;
        }
        if (oldList == null || newList == null || oldList.size() != newList.size()) {
            return false;
        }
        for (int index = 0; index < oldList.size(); index++) {
            IFeed oldItem = oldList.get(index);
            IFeed newItem = newList.get(index);
            if (oldItem == null || !oldItem.isIdSame(newItem) || !oldItem.isContentSame(newItem)) {
                return false;
            }
        }
        return true;
    }


    protected boolean needAutoLoadMore() {
        return false;
    }


    /**
     * Uses the cached root while the soft reference still holds it.
     */
    public VideoStreamRoot getVideoStreamRoot() {
        if (videoStreamRootRef != null && videoStreamRootRef.get() != null) {
            return videoStreamRootRef.get();
        }
        VideoStreamRoot helper = obtainVideoStreamRoot();
        if (helper != null) {
            videoStreamRootRef = new SoftReference<>(helper);
        }
        return helper;
    }


    public LiveData<Boolean> getShowBottomTaskLiveData() {
        return showBottomTaskLiveData;
    }


    public void setAutoEnteredCollectionFeedId(String autoEnteredCollectionFeedId) {
        this.autoEnteredCollectionFeedId = autoEnteredCollectionFeedId;
    }


    /**
     * Playback position of feedId on the selected page, else on the page at currentItem; 0 when
     * neither shows that feed.
     */
    public long getMediaPositionForFeed(String id) {
        if (targetView instanceof MediaPagerFragment &&
                TextUtils.equals(id, ((MediaPagerFragment) targetView).getFeedId())) {
            return ((MediaPagerFragment) targetView).getPlayPosition();
        }
        MediaPagerFragment mediaFragment = getCurrentMediaPager();
        if (mediaFragment != null && TextUtils.equals(id, mediaFragment.getFeedId())) {
            return mediaFragment.getPlayPosition();
        }
        return 0;
    }


    protected void resetPagerDraggedByUser() {
        pagerDraggedByUser = false;
    }


    /** Has the fragment's task load the tasks of the square they run for (a refresh when forced). */
    private void requestTaskConfig(boolean force) {
        videoFragmentTask.loadTask(force);
    }


    /**
     * At each load start: refresh the widget frequency, load tasks (forced after the first load)
     * and start the load timer; the first load also starts the network trace stage.
     */
    public void onStartLoadData() {
        videoWidgetFrequencyHelper.refresh();
        requestTaskConfig(!mIsFirstLoad);
        loadDataStartTimeMs = SystemClock.elapsedRealtime();
        if (mIsFirstLoad) {
            recordNetworkStart();
        }
    }



    /**
     * Central page switch. Reselecting the page already shown with the same safe-area feed is
     * ignored. Otherwise it takes the new page as targetView, refreshes WebView, mini-window and
     * title state, does first-entry work, runs page bookkeeping, starts a safe-area round, resets
     * the old page's speed and may load more. previousItem is set last, since the steps before
     * read the old value.
     */
    protected void whenSelected(int position) {
        Logger.log(TAG, "whenSelected: " + position);
        // E.g. previousItem 4, position 4, same page and feed: returns at once.
        if (previousItem != -1 && position >= 0 && position < adapter.getCount()
                && targetView != null && targetView == adapter.getCachedFragment(position)
                && TextUtils.equals(observedVideoStreamingSafeAreaFeedId, targetView.getFeedId())) {
            return;
        }
        Logger.log(TAG, "whenSelected after check: " + previousItem + " -> " + position);

        if (previousItem != position) {
            autoEnteredCollectionFeedId = null;
        }

        // 切换前选中的页
        AbsMediaPagerFragment previousTarget = targetView;
        // Leaving the page the panel paused: that pause is forgotten so it is not resumed later.
        if (previousTarget != null && previousTarget == incentiveSevenSplitPausedTargetView) {
            clearIncentiveSevenSplitPause();
        }

        if (adapter == null) {
            return;
        }
        targetView = adapter.getCachedFragment(position);
        if (targetView == null) {
            // No page fragment for the position yet: nothing to select.
            return;
        }
        refreshCurrentWebView();
        updateMiniWindowVisibility(position);
        resetTargetFragmentIfNeeded();
        initSpeedControlOnce();
        updateTitleVisibility();

        if (previousItem == -1) {
            // 首次进场
            if (mIsFirstLoad) {
                recordRenderStart();
                // 记录加载了多少条数据
                setTraceDataCount(adapter != null ? adapter.getCount() : 0);
            }
            // The comment request is cleared only when a MediaPagerFragment takes it. It is
            // consumed on the first entry.
            if (showComment) {
                if (targetView instanceof MediaPagerFragment) {
                    showComment = false;
                    ((MediaPagerFragment) targetView).showCommentWhenReady();
                }
            }

            videoWidgetFrequencyHelper.setInitPos(position, adapter);
        }

        onPageSelected3(position);

        restorePendingH5Play();
        resetVideoStreamingSafeArea();

        // Each switch to a position other than 0 feeds the debounced task event.
        if (position != 0) {
            taskPublisher.onNext(1L);
        }

        if (previousItem != -1) {
            VideoStreamCoordinator core = getVerticalListCore();
            if (core != null && this.targetView != null) {
                core.onVerticalPageSelected(this.targetView, position);
            }
            if (targetView != null) {
                targetView.onPageChanged(position, previousItem);
            }

            AbsMediaPagerFragment old = adapter.getCachedFragment(previousItem);
            if (old instanceof MediaPagerFragment) {
                MediaPagerFragment oldMediaFrag = (MediaPagerFragment) old;
                boolean isColumnVideo = oldMediaFrag.hasColumnInfo();
                // 总是重置速度
                float resetSpeed = PlaybackSpeedHelper.getDefaultSpeedFor(isColumnVideo);
                Logger.log(TAG, "onPageSelected reset speed: isColumnVideo=" + isColumnVideo
                        + ", resetSpeed=" + resetSpeed + ", columnPlaybackSpeed="
                        + PlaybackSpeedHelper.getColumnPlaybackSpeed());
                oldMediaFrag.setPlaybackSpeed(resetSpeed);
                isAutoScrollNext = false;
            }
            showNextVideoGuide(position, adapter.getData());
        }
        // E.g. 20 items and position 17 (at least 20 - 3): more is loaded, if the subclass wants
        // it and no load runs. Lists of 3 or fewer never trigger this.
        if (!isLoadingData && adapter != null && position >= adapter.getCount() - 3
                && needAutoLoadMore() && adapter.getCount() > 3) {
            isLoadingData = true;
            loadMoreData(true);
        }

        previousItem = position;
        videoFragmentTask.pageSelected(position);
        // Empty text hides the toast that the last switch should close.
        if (needHideToastWhenScroll) {
            showToast("", 0, true, false);
        }
        applyPendingWebViewParams();
    }


    public void finishFragment() {
        finishActivity();
    }


    /**
     * Shows the next-video guide on the current page when the checker allows it: a visible media
     * page on a first position, followed by another feed, not yet shown for that feed. The budget
     * is seeded from the login state on first use; a state of 0 or less stops here.
     */
    protected void checkNextVideoTip(int position, List<IFeed> feedList) {
        if (feedList == null || feedList.isEmpty() || adapter == null) return;
        // 检查fragment是否可见和处于活动状态
        if (!isAdded() || !isFragmentVisible() || !isResumed()) {
            return;
        }
        // 检查当前位置是否能获取到fragment，并且是否是 MediaPagerFragment
        int currentItem = viewPager != null ? viewPager.getCurrentItem() : 0;
        ShowConditionChecker checker = ShowConditionChecker.INSTANCE;
        boolean isFirstPosition = checker.isFirstPosition(currentItem);
        if (isFirstPosition && currentItem < feedList.size()) {
            AbsMediaPagerFragment currentFragment = adapter.getCachedFragment(currentItem);
            if (currentFragment instanceof MediaPagerFragment) {
                // 检查fragment是否可见和处于活动状态
                if (!currentFragment.isFragmentVisible()) {
                    return;
                }
                IFeed currentFeedItem = feedList.get(currentItem);
                // 检查当前帖子类型
                if (!(currentFeedItem instanceof FeedEntity)) {
                    return;
                }
                // 检查是否有下一位并且下一位是帖子
                int nextPosition = currentItem + 1;
                boolean hasNextFeed = nextPosition < feedList.size()
                        && (feedList.get(nextPosition) instanceof FeedEntity);
                FeedEntity feedEntity = (FeedEntity) currentFeedItem;
                String feedId = feedEntity.getId();
                // 当次打开是否展示过
                boolean hasShownInCurrentOpen = hasShownNextFeedIds.contains(feedId);
                int loginState = checker.getLoginState();
                shownCount.compareAndSet(-1, loginState);
                if (loginState <= 0) {
                    return;
                }
                MediaPagerFragment mediaFragment = (MediaPagerFragment) currentFragment;
                boolean isPageReady = checker.isPageReady(mediaFragment);
                if (!checker.shouldShowPopup(shownCount.get(), isPageReady,
                        currentFragment.isFragmentVisible() && isFragmentVisible() && isResumed(),
                        hasNextFeed, hasShownInCurrentOpen)) {
                    return;
                }

                feedEntity.isVideoNextGuide = true;
                showNextVideoGuide(currentItem, feedList);
            }
        }
    }


    public String getStreamId() {
        return streamId;
    }


    public AbsMediaPagerFragment getTargetView() {
        return targetView;
    }


    public void performPendingCheck() {
        checkPending();
    }


    /**
     * Answers true once, for the feed the pendant was asked to open for.
     */
    public boolean consumeOpenPendant(String feedId) {
        if (openPendant && TextUtils.equals(feedId, openPendantFeedId)) {
            openPendant = false;
            return true;
        }
        return false;
    }


    /**
     * Shows the entry (0 VISIBLE, 8 GONE) only in a stream activity, on a media item, with the
     * switch and the entry enabled; the secure flag is synced each time and exposure checked
     * again.
     */
    void updateMiniWindowVisibility(int position) {
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        View floatingView = rootView.findViewById(R.id.iv_video_mini_window);
        if (floatingView == null) {
            return;
        }
        boolean shouldShow = isInVideoStreamActivity()
                && hasMediaAt(position)
                && isVideoSmallWindowEnabled()
                && videoPipEntryEnabled;
        FloatVideoManager.INSTANCE.setSecureWindow(isSecureWindow());
        floatingView.setVisibility(shouldShow ? 0 : 8);
        refreshMiniEntryExposure();
    }


    public String getVideoFragmentTaskId() {
        return videoFragmentTask.getTimingTaskId();
    }



    public boolean isInfiniteScrollDisabled() {
        return false;
    }


    /**
     * 是否需要自动播放视频
     */
    protected boolean isAutoPlayEnabled() {
        return true;
    }



    /**
     * Closes the stream activity's secondary pane when it is open; other hosts do nothing.
     */
    protected void exitLandscapeFullscreen() {
        if (!(getActivity() instanceof GlVideoStreamActivityV2)) {
            return;
        }
        GlVideoStreamActivityV2 activity = (GlVideoStreamActivityV2) getActivity();
        if (activity.isSecondaryPaneOpen()) {
            activity.hideSecondaryPane();
        }
    }


    /**
     * Only in landscape and only for valid positions: video feeds and comic ads are skipped.
     */
    protected boolean shouldSkipLandscapePosition(int position) {
        if (!isLandscape || adapter == null || adapter.data == null
                || position < 0 || position >= adapter.data.size()) {
            return false;
        }
        IFeed item = adapter.data.get(position);
        boolean shouldSkip = isVideoOrComicAdItem(item);
        if (shouldSkip) {
            Logger.info(TAG, "landscapeSkipCandidate position=" + position + ", currentItem=" + currentItem + ", feed=" + describeFeedItem(item));
        }
        return shouldSkip;
    }


    /**
     * A FeedEntity of type 2 or a comic interstitial ad.
     */
    protected boolean isVideoOrComicAdItem(IFeed item) {
        return (item instanceof FeedEntity && item.getType() == 2)
                || item instanceof ComicInterstitialAdFeedItem;
    }


    /** A locked stream keeps its orientation: isOrientationChangeAllowed answers false meanwhile. */
    public void setOrientationLocked(boolean locked) {
        if (videoStreamViewModel != null) {
            videoStreamViewModel.setLandscapeLocked(locked);
        }
    }


    /** The screen or fragment above this one that roots the stream, as the pages find it. */
    @Nullable
    public IVideoStreamRoot videoStreamRoot() {
        return IVideoStreamRoot.findOrNull(this, getActivity());
    }


    /**
     * Needs a view, visibility, no painted egg and no landscape lock.
     */
    public boolean isOrientationChangeAllowed() {
        return getView() != null && isFragmentVisible() && !hasPaintedEggAtCurrentItem()
                && (videoStreamViewModel == null || !videoStreamViewModel.isLandscapeLocked());
    }


    public String getUpTabId() {
        return upTabId;
    }


    public VideoWidgetFrequencyHelper getVideoWidgetFrequencyHelper() {
        return videoWidgetFrequencyHelper;
    }


    /**
     * Passes its arguments on in order: the int becomes the icon resource, the first flag
     * auto-hides after 1000 ms and the second hides on the next page switch.
     */
    public void showToast(CharSequence toastText, int duration, boolean needListener, boolean shouldStartOnScroll) {
        showToast(toastText, duration, needListener, shouldStartOnScroll, false);
    }


    /**
     * Hides the task center and the widget; the widget can show again later.
     */
    public void pauseVideoTaskAndWatchTime() {
        videoFragmentTask.hideTaskCenter();
        if (watchTimeTaskManager != null) {
            watchTimeTaskManager.hideWidgetTemporarily();
        }
    }


    /**
     * Reruns updateWatchTimeTask when a task exists; on an idle media page that starts timing.
     */
    public void pauseVideoTasks() {
        if (watchTimeTaskManager != null) {
            updateWatchTimeTask();
        }
    }


    /**
     * Only the current page triggers a new exposure check.
     */
    public void onTargetFragmentSelected(AbsMediaPagerFragment comicInterstitialAdFragment) {
        if (targetView == comicInterstitialAdFragment) {
            refreshMiniEntryExposure();
        }
    }


    /**
     * Checks at once without logging, then logs on the next frame through a posted check and once
     * more after the next layout; an earlier posted check is removed so one stays queued.
     */
    public void refreshMiniEntryExposure() {
        logMiniWindowExposure(false);
        View view = getView();
        if (view == null) {
            return;
        }
        view.removeCallbacks(miniEntryExposureCheck);
        view.post(miniEntryExposureCheck);
        if (miniEntryLayoutCheck == null) {
            // Re-check once after the next layout pass, then detach.
            miniEntryLayoutCheck = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View changedView, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    changedView.removeOnLayoutChangeListener(this);
                    AbsVideoStreamFragment.this.miniEntryLayoutCheck = null;
                    AbsVideoStreamFragment.this.refreshMiniWindowExposure();
                }
            };
            view.addOnLayoutChangeListener(miniEntryLayoutCheck);
        }
    }


    /**
     * The public scene's square is used when the public scene is active and that id is set;
     * otherwise taskSquareId.
     */
    public String getEffectiveTaskSquareId() {
        if (isPublicSceneActive() && !TextUtils.isEmpty(IncentiveTaskSwitchHelper.INSTANCE.getPublicSceneSquareId())) {
            return IncentiveTaskSwitchHelper.INSTANCE.getPublicSceneSquareId();
        }
        return taskSquareId;
    }


    /**
     * Takes the back press while the WebView task center shows, by telling the page to close it.
     */
    public boolean handleBackPressInWebView() {
        if (findHostWebView() == null || !isWebViewTaskDialogListFragmentShowing) {
            return false;
        }
        VideoWebViewUtil.INSTANCE.notifyOpenWebviewTaskCenter(findHostWebView(), getEffectiveTaskSquareId(), false);
        return true;
    }


    /**
     * Like handleBackPressInWebView, but returns whether the page accepted the close.
     */
    public boolean tryDismissWebViewDialog() {
        GlWebViewBase findHostWebView = findHostWebView();
        if (findHostWebView == null || !isWebViewTaskDialogListFragmentShowing) {
            return false;
        }
        return VideoWebViewUtil.INSTANCE.notifyOpenWebviewTaskCenter(findHostWebView, getEffectiveTaskSquareId(), false);
    }


    public boolean isLandscapeScreen() {
        return getActivity() instanceof FullScreenVideoStreamActivity;
    }


    public Context getHostContext() {
        return getContext();
    }


    public WatchTimeTaskManager getWatchTimeTaskManager() {
        return watchTimeTaskManager;
    }


    public String getWatchTimeSource() {
        return watchTimeSource;
    }



    /**
     * Posts a retry of a pending card removal, replacing an earlier post.
     */
    protected void onVideoStreamResumed() {
        if (viewPager != null && hasPendingFeedbackCardRemoval()) {
            viewPager.removeCallbacks(resumePendingFeedbackCardRemovalRunnable);
            viewPager.post(resumePendingFeedbackCardRemovalRunnable);
        }
    }


    /**
     * The WebView became ready: timing resumes, a known safe area is applied again or a new
     * request is armed, and a pending H5 play is resumed.
     */
    public void onWebViewReady() {
        updateWatchTimeTask();
        ComponentBridge safeArea = videoStreamingSafeAreaPublisher.getCurrent();
        if (safeArea != null) {
            applyVideoWebViewBounds(safeArea, "webview_ready_cached");
        } else if (observedVideoStreamingSafeAreaPage != null) {
            videoStreamingSafeAreaInitializationArmed = true;
            rebindSafeAreaLayoutListener();
            if (videoStreamingSafeAreaFirstLayoutCompleted
                    && pagerScrollState == 0) {
                requestVideoStreamingSafeArea("webview_ready");
            }
        }
        if (targetView instanceof MediaPagerFragment) {
            resumePendingH5Play((MediaPagerFragment) targetView);
        }
    }


    /**
     * An empty feed id never matches.
     */
    public boolean isAutoEnteredCollection(String feedId) {
        return !TextUtils.isEmpty(feedId) && TextUtils.equals(autoEnteredCollectionFeedId, feedId);
    }


    public void notifyPageHidden() {
        if (mFragmentListener != null) {
            mFragmentListener.onPageHidden();
        }
    }




    public boolean isPublicScene() {
        return publicScene;
    }

    /**
     * Active when infinite scroll is off or the screen opened in the public scene.
     */
    public boolean isPublicSceneActive() {
        return isInfiniteScrollDisabled() || publicScene;
    }


    /**
     * Within one page of currentItem; e.g. 6 is not near 4.
     */
    protected boolean isNearCurrentItem(int position) {
        return Math.abs(position - getCurrentItem3()) <= 1;
    }


    /**
     * A resume position always reloads; otherwise reload only when the list differs from the
     * adapter's in size, ids or content.
     */
    protected boolean shouldReloadOnDataChange(int receivedDataSize, long pos, List list) {
        if (pos > 0) {
            return true;
        }
        if (adapter == null || list == null) {
            return false;
        }
        return !(adapter.data != null && adapter.data.size() == list.size()
                && isSameFeedList(adapter.data, list));
    }


    /**
     * An empty stream reports onPageLoadFailed.
     */
    protected void loadIfListEmpty() {
        if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
            notifyFragmentEnded();
        }
    }


    protected void postLoadIfListEmpty() {}


    protected void onFeedLoadFailed(String message) {
    }


    public ComponentBridge getVideoStreamingSafeArea() {
        return videoStreamingSafeAreaPublisher.getCurrent();
    }


    /**
     * The old loading page is released when another takes over; the new one gets a fresh video
     * container.
     */
    public void switchFirstFrameLoadingPage() {
        MediaPagerFragment page = getCurrentMediaPager();
        if (firstFrameLoadingPage != page) {
            releaseFirstFrameLoadingPage();
        }
        if (page != null) {
            page.resetVideoContainer();
            firstFrameLoadingPage = page;
        }
    }


    public void releaseFirstFrameLoadingPage() {
        if (firstFrameLoadingPage != null) {
            firstFrameLoadingPage.stopVideo();
            firstFrameLoadingPage = null;
        }
    }


    /** The current media page's param logs under this stream's video param. */
    public void setEntranceParam(EntranceParam param) {
        if (param != null) {
            param.videoParam = videoParamLog;
        }
    }


    public VideoParamLog getVideoParamLog() {
        return videoParamLog;
    }


    public VideoStreamActLogger getVideoStreamActLogger() {
        return videoStreamActLogger;
    }


    // Steps through 1x, 1.25x, 1.5x, 2x, 3x and wraps back to 0.75x.
    protected void cyclePlaybackSpeed() {
        if (getContext() == null) {
            return;
        }
        if (!(targetView instanceof MediaPagerFragment)) {
            return;
        }
        MediaPagerFragment currentFragment = (MediaPagerFragment) targetView;
        float speed = currentFragment.getPlaybackSpeed2();
        float nextSpeed;
        if (speed < 1f) {
            nextSpeed = 1f;
        } else if (speed < 1.25f) {
            nextSpeed = 1.25f;
        } else if (speed < 1.5f) {
            nextSpeed = 1.5f;
        } else if (speed < 2f) {
            nextSpeed = 2f;
        } else if (speed < 3f) {
            nextSpeed = 3f;
        } else {
            nextSpeed = 0.75f;
        }
        // The page, its info layout, the change callback (source "4") and the speed log all get
        // the new value.
        currentFragment.setPlaybackSpeed(nextSpeed);
        currentFragment.setInfoLayoutProgress(nextSpeed);
        currentFragment.onPlaybackSpeedChanged(nextSpeed, "4", true);
        VideoLogHelper.logSpeedChange(PageLogUtil.getPageInfo(currentFragment),
                currentFragment.getPlayId(), currentFragment.getCurrentItem2(),
                "4", nextSpeed + "x");
    }


    /**
     * Builds "label definition" with the definition part in red; the space is added only when both
     * parts exist. E.g. "Switched to" and "1080P": the span covers "1080P". The int is passed on
     * as the icon, and the two flags as auto-hide and hide on switch.
     */
    public void showDefinitionToast(String label, String definition, int toastDuration, boolean onClickJump, boolean showTimer) {
        String safeLabel = label != null ? label : "";
        String safeDefinition = definition != null ? definition : "";
        String separator = !TextUtils.isEmpty(safeLabel) && !TextUtils.isEmpty(safeDefinition) ? " " : "";
        SpannableString spannableString = new SpannableString(safeLabel + separator + safeDefinition);
        int definitionStart = safeLabel.length() + separator.length();
        if (definitionStart < spannableString.length()) {
            spannableString.setSpan(new ForegroundColorSpan(VIDEO_DEFINITION_TOAST_LABEL_COLOR), definitionStart, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        showToast(spannableString, toastDuration, onClickJump, showTimer, true);
    }


    /**
     * The two flags become auto-hide after 1000 ms and hide on the next switch.
     */
    public void showToastWithText(CharSequence tips, String lottieUrl, boolean forLongTime, boolean dismissOnClick) {
        showLottieToast(tips, lottieUrl, forLongTime, dismissOnClick);
    }


    /**
     * Needs a float window that can still resume.
     */
    protected boolean canResumeFloatVideo() {
        return FloatVideoManager.INSTANCE.isFloatWindowShowing() && FloatVideoManager.INSTANCE.canResume();
    }


    public void showForceWatchBlockToast2() {
        showComicInterstitialForceWatchToast(R.string.feedback_card_force_watch_block_toast);
    }


    /**
     * Stops and releases the float player for an archived restore.
     */
    protected void handleArchivedRestoreClose() {
        Logger.info("FloatVideoManager", "consumeArchivedRestore: 存档恢复分支命中 → 关窗 (小窗应在此停播+释放)");
        FloatVideoManager.INSTANCE.stopPlayback();
        FloatVideoManager.INSTANCE.release();
    }



    /**
     * Back from a comic episode: when the current media page shows the episode the context recorded,
     * it resumes at the recorded position and the context is closed. A context of another account is
     * dropped first; one without a recorded episode waits.
     */
    private void restorePendingComicEpisodeReturn() {
        checkComicEpisodeReturnUid();
        ReturnContextManager.ReturnContext context =
                ReturnContextManager.INSTANCE.getContext(pendingComicEpisodeReturnContextId);
        if (context == null || context.getEpisodeFeed() == null) {
            return;
        }
        AbsMediaPagerFragment target = targetView;
        if (target instanceof MediaPagerFragment
                && TextUtils.equals(((MediaPagerFragment) target).getFeedId(), context.getEpisodeFeed().getId())) {
            ((MediaPagerFragment) target).restoreResumePosition(context.getPosition());
            clearComicEpisodeReturnContext();
        }
    }


    public void onMediaPageVisibilityChanged(AbsMediaPagerFragment fragment, boolean visible) {
        if (videoFragmentTask instanceof VideoFragmentTaskWrapper) {
            ((VideoFragmentTaskWrapper) videoFragmentTask).onMediaPageVisibleChange(visible, fragment);
        }
    }


    /**
     * Replaces any earlier context with one for feedId under the current uid, "" when signed out;
     * an empty feed id makes none.
     */
    public String createComicEpisodeReturnContext(String feedId) {
        if (TextUtils.isEmpty(feedId)) {
            return null;
        }
        clearComicEpisodeReturnContext();
        String uid = RepoHelper.getUid();
        pendingComicEpisodeReturnContextId = ReturnContextManager.INSTANCE.createContext(feedId, uid == null ? "" : uid);
        return pendingComicEpisodeReturnContextId;
    }


    /**
     * Null without a valid hash and feed id.
     */
    protected ContinuePlayInfo parseContinuePlayInfo(Intent intent) {
        if (intent != null) {
            int playerHash = intent.getIntExtra("hashcode", -1);
            String feedId = intent.getStringExtra("feedId");
            VideoInfo videoInfo = (VideoInfo) intent.getSerializableExtra("video_info");
            if (playerHash != -1 && !TextUtils.isEmpty(feedId)) {
                return new ContinuePlayInfo(playerHash, feedId, videoInfo);
            }
        }
        return null;
    }


    /**
     * The handoff is always kept; start and position are only taken together, when the start is
     * valid and the position positive.
     */
    protected void applyContinuePlayState(Intent intent, int dataStart, long mediaPosition, ContinuePlayInfo continuePlayInfo) {
        this.continuePlayInfo = continuePlayInfo;
        if (dataStart >= 0 && mediaPosition > 0L) {
            this.dataStart = dataStart;
            this.mediaPosition = mediaPosition;
        }
    }



    /**
     * Leaves a feedback card: records it for removal and moves to the next page. If the move fails
     * the record is dropped; if the pager is already idle the removal is posted, otherwise the
     * idle state posts it.
     */
    public boolean checkoutFeedbackCard() {
        if (adapter == null || viewPager == null) {
            return false;
        }
        int currentPosition = viewPager.getCurrentItem();
        IFeed currentItem = CollectionUtils.getOrNull(adapter.getData(), currentPosition);
        if (!(currentItem instanceof FeedbackCardFeedItem)) {
            Logger.warn(TAG, "checkout feedback card failed: current item is not feedback card, position=" + currentPosition);
            return false;
        }
        FeedbackCardFeedItem feedbackCardItem = (FeedbackCardFeedItem) currentItem;
        savePendingFeedbackCardRemoval(feedbackCardItem, currentPosition);
        pendingFeedbackCardRemovalItem = feedbackCardItem;
        boolean scrolled = autoScrollToNext();
        if (!scrolled) {
            clearPendingFeedbackCardRemoval();
        } else if (pagerScrollState == 0) {
            postRemovePendingFeedbackCard();
        }
        return scrolled;
    }


    /**
     * Transformer that changes no view properties; it only catches the first page at rest.
     */
    public class PageTransformHandler implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float offset) {
            // 页面完全停下且尚未记录过上一页时，视为首次选中当前页
            if (offset == 0.0f && previousItem == -1) {
                whenSelected(currentItem);
                if (targetView != null) {
                    targetView.onFragmentShown();
                }
                comicAdExpireController.scheduleCheck();
            }
        }
    }



    /**
     * With a next item it goes through checkoutFeedbackCard, which moves only from a feedback
     * card; on the last item the stream pauses.
     */
    public void playNextItem() {
        if (adapter != null && viewPager != null) {
            if (viewPager.getCurrentItem() + 1 < adapter.getData().size()) {
                checkoutFeedbackCard();
            } else {
                getMediaStreamManager().pause(false);
            }
        }
    }


    /**
     * Saves each container's visibility the first time only, so hiding twice keeps the real value.
     */
    public void hideTaskContainers() {
        if (llTaskContainer != null) {
            if (adCommentTaskContainerVisibility == null) {
                adCommentTaskContainerVisibility = llTaskContainer.getVisibility();
            }
            llTaskContainer.setVisibility(View.GONE);
        }

        if (llTaskContainerLeft != null) {
            if (adCommentTaskContainerLeftVisibility == null) {
                adCommentTaskContainerLeftVisibility = llTaskContainerLeft.getVisibility();
            }
            llTaskContainerLeft.setVisibility(View.GONE);
        }

        if (llIncentiveTaskContainer != null) {
            if (adCommentIncentiveTaskContainerVisibility == null) {
                adCommentIncentiveTaskContainerVisibility = llIncentiveTaskContainer.getVisibility();
            }
            llIncentiveTaskContainer.setVisibility(View.GONE);
        }
    }


    public void requestVideoStreamingSafeArea(String entryTag) {
        requestVideoStreamingSafeArea(entryTag, null);
    }


    /**
     * A known safe area answers the request at once. Otherwise the round is armed, the layout
     * listener rebound and the request queued; publishing starts now only when laid out and idle.
     */
    public void requestVideoStreamingSafeArea(String entryTag, SevenSplitLaunchRequest request) {
        if (videoStreamingSafeAreaPublisher.getSafeArea() != null) {
            if (request != null) {
                request.onSafeAreaReady(videoStreamingSafeAreaPublisher.getSafeArea());
            }
            return;
        }
        videoStreamingSafeAreaInitializationArmed = true;
        rebindSafeAreaLayoutListener();
        if (request != null) {
            videoStreamingSafeAreaPublisher.addCallback(request);
        }
        if (videoStreamingSafeAreaFirstLayoutCompleted && pagerScrollState == ViewPager.SCROLL_STATE_IDLE) {
            dispatchSafeAreaRequest(entryTag);
        }
    }



    public void notifyFragmentEnded() {
        if (mFragmentListener != null) {
            mFragmentListener.onPageLoadFailed();
        }
    }


    public void notifyInitialized() {
        if (mFragmentListener != null && !isInitialized) {
            isInitialized = true;
            mFragmentListener.onInitialized();
        }
    }


    /**
     * Steps the music volume by one, then wakes the page and mutes or unmutes it to match the new
     * level; other keys are not handled.
     */
    public boolean handleVolumeKey(int keycode, KeyEvent event) {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        switch (keycode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioStreamVolume.adjust(context, AudioManager.STREAM_MUSIC, 1, 0);
                if (targetView != null) {
                    targetView.onPageResumed();
                    applyVideoMuteToTarget(context);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioStreamVolume.adjust(context, AudioManager.STREAM_MUSIC, -1, 0);
                if (targetView != null) {
                    targetView.onPageResumed();
                    applyVideoMuteToTarget(context);
                }
                return true;
            default:
                return false;
        }
    }


    /**
     * Hands the transition a video receiver once: only from state 1, which moves to 2, and only
     * for the current media page's feed with a positive size. The state moves even when no
     * receiver results.
     */
    public DefaultVideoReceiver acquireVideoReceiver(String feedId, int width, int height) {
        if (mTransitionState.compareAndSet(1, 2)) {
            if (width > 0 && height > 0) {
                MediaPagerFragment pager = getCurrentMediaPager();
                if (pager != null && TextUtils.equals(feedId, pager.getFeedId())) {
                    return pager.attachVideoReceiver(width, height);
                }
            }
        }
        return null;
    }


    /**
     * Exposure is checked again and the widget learns the visible page.
     */
    public void onFragmentSwitched(boolean isFirst, Fragment last) {
        refreshMiniEntryExposure();
        if (watchTimeTaskManager != null) {
            watchTimeTaskManager.onPageVisibilityChanged(isFirst, PageLogUtil.getPageName(last));
        }
    }


    protected boolean shouldInterceptBack() {
        return false;
    }


    /**
     * 是否允许请求 ColumnInterstitialAd 广告
     */
    public boolean isColumnInterstitialAdAllowed() {
        return allowColumnInterstitialAd;
    }


    /**
     * Drops deleted origin feeds from the adapter, follows the incentive task flag, then rebuilds
     * the fragment task with the arguments merged into the intent.
     */
    protected void observeViewModel() {
        videoStreamViewModel.observeOriginFeed(this, feed -> removeEntityFromAdapter((FeedEntity) feed));
        IncentiveTaskSwitchHelper.INSTANCE.isNewTaskLd().observe(this, this::handleFeedbackCardPair);
        if (getArguments() != null) {
            intent.putExtras(getArguments());
        }
        if (videoFragmentTask != null) {
            videoFragmentTask.onDestroy();
        }
        videoFragmentTask = new VideoFragmentTaskWrapper(this, intent);
        videoFragmentTask.init();
    }


    /**
     * First render: tells the listener once, restores a comic return and checks the next-video
     * guide; the first load also closes its render trace.
     */
    public void notifyPlayerRendered() {
        if (mFragmentListener != null && !isPlayerReady) {
            isPlayerReady = true;
            mFragmentListener.onPageShown();
        }
        if (adapter != null) {
            restorePendingComicEpisodeReturn();
            checkNextVideoTip(dataStart, adapter.getData());
        }
        if (mIsFirstLoad) {
            mIsFirstLoad = false;
            recordRenderEnd();
            submitPageRenderTraceSuccess();
        }
    }


    @Override
    public void onChromeRefreshRequested() {
        FragmentActivity activity = getActivity();
        if (activity instanceof GlVideoStreamActivityV2) {
            ((GlVideoStreamActivityV2) activity).reapplyWindowFlags();
        }
    }


    protected ResumePreloadHint createPreloadTask(FeedEntity feedEntity, int firstDistance) {
        return null;
    }


    /**
     * Moves without animation. When the target already is the current page and a position is
     * given, the old player is recycled and the page selected again after a post with playInfo, so
     * the new position takes effect.
     */
    protected void seekToItem(int item, long position, ContinuePlayInfo playInfo) {
        if (viewPager == null || adapter == null || item < 0 || item >= adapter.getCount()) {
            return;
        }
        final boolean init = item == viewPager.getCurrentItem();
        resetPagerDraggedByUser();
        viewPager.setCurrentItem(item, false);
        // 目标页已是当前页时，回收旧播放器并按续播信息重新选中
        if (init && position > 0) {
            if (targetView != null) {
                targetView.onRecycle(false, true);
            }
            targetView = null;
            continuePlayInfo = playInfo;
            postSelectItem(item);
        }
    }


    /**
     * Visibility switch. Showing retries a deferred reload and resumes the float manager, WebView
     * reloads, safe area, timing, card removal, panel reapply, comic return, volume watching and
     * the page. Hiding clears exposure and the pending H5 play, stops volume watching and hides
     * the page. The task and the auto-continue timer follow both ways.
     */
    @Override
    public void fragmentVisibleChange(boolean visible) {
        super.fragmentVisibleChange(visible);
        if (!visible) {
            miniEntryExposedContent = null;
        }
        refreshMiniEntryExposure();
        if (visible && pendingNetworkRetryOnVisible) {
            pendingNetworkRetryOnVisible = false;
            // Reloads only if the stream is still empty.
            if (null == adapter || null == adapter.getData() || adapter.getData().isEmpty()) {
                markNetworkRetryStart();
                refreshData();
            }
        }
        if (visible) {
            FloatVideoManager.INSTANCE.onVideoStreamVisible(this,
                isInVideoStreamActivity()
            );
            VideoWebViewHost webHost = findWebViewHost();
            if (webHost != null) {
                webHost.resumeControlledReloadIfNeeded();
            }
        }
        if (!visible) {
            pendingResumeH5PlayFeedId = null;
        }
        refreshCurrentWebView();
        if (visible) {
            applyPendingWebViewParams();
            retryVideoStreamingSafeAreaOnVisible();
            if (watchTimeTaskManager != null) {
                updateSideBarListener();
                updateWatchTimeTask();
            }
            if (viewPager != null && hasPendingFeedbackCardRemoval()) {
                viewPager.removeCallbacks(resumePendingFeedbackCardRemovalRunnable);
                viewPager.post(resumePendingFeedbackCardRemovalRunnable);
            }
        }
        videoFragmentTask.fragmentVisibleChange(visible);
        if (visible && incentiveSevenSplitConfigurationReapplyPending) {
            reapplyIncentiveSevenSplitConfiguration();
        }
        if (visible) {
            restorePendingComicEpisodeReturn();
            startSystemMusicVolumeObserver();
        } else {
            stopSystemMusicVolumeObserver();
        }
        if (targetView != null) {
            // A task dialog keeps the page hidden even though the fragment shows.
            if (visible && !isAnyTaskDialogShowing()) {
                targetView.onFragmentShown();
                comicAdExpireController.scheduleCheck();
            } else {
                targetView.onFragmentHidden();
            }
            // A running video container counts as page activity for the debounced task event.
            if (visible && targetView instanceof MediaPagerFragment
                    && ((MediaPagerFragment) targetView).isVideoContainerActive()) {
                taskPublisher.onNext(1L);
            }
        }
        if (visible) {
            VideoAutoContinuousPlayHelper.INSTANCE.startTimer();
        } else {
            VideoAutoContinuousPlayHelper.INSTANCE.cancelTimer();
        }
        if (visible && watchTimeTaskManager != null) {
            watchTimeTaskManager.refetch();
        }
    }



    /**
     * Toggles both the refresh switch and pulling.
     */
    public void enableRefreshLayout(boolean enabled) {
        if (refreshLayout == null) {
            return;
        }
        if (enabled) {
            refreshLayout.setRefreshEnabled(true);
            refreshLayout.enablePull();
        } else {
            refreshLayout.setRefreshEnabled(false);
            refreshLayout.disablePull();
        }
    }


    /**
     * Binds views and wires the pager (listener, first-rest transformer, scroll gate, adapter) and
     * refresh; then sets landscape layout, the app bar, clicks and a one-shot first pre-draw
     * callback, and starts the watch-time task. Resume identities are built right after the
     * adapter is set.
     */
    protected void initViews(View rootView) {
        this.refreshLayout = rootView.findViewById(R.id.refresh_layout);
        this.rootLayout = rootView.findViewById(R.id.root_layout);
        this.viewPager = rootView.findViewById(R.id.video_pager);
        this.ivMaskTop = rootView.findViewById(R.id.iv_mask_top);
        this.tvTitle = rootView.findViewById(R.id.tv_video_title);
        this.tvSpeedLabel = rootView.findViewById(R.id.tv_speed_label);
        this.tvToast = rootView.findViewById(R.id.tv_toast);
        this.llToast = rootView.findViewById(R.id.ll_toast);
        this.ivToastIcon = rootView.findViewById(R.id.iv_toast_icon);
        this.llTaskContainer = rootView.findViewById(R.id.ll_task_container);
        this.llTaskContainerLeft = rootView.findViewById(R.id.ll_task_container_left);
        llIncentiveTaskContainer = rootView.findViewById(R.id.incentive_task_container);
        // The app bar is still unset here, so the margins start at 0.
        updateTaskContainerMargins();
        mPagerChangeListener = new PageChangeHandler();
        viewPager.setOnPageChangeListener(mPagerChangeListener);
        viewPager.setPageTransformer(false, new PageTransformHandler());
        viewPager.setOnItemScrollEnabledListener(onItemScrollEnabledListener);
        adapter = createAdapter();
        viewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(resumeCandidateObserver);
        updateResumeCandidates();
        refreshLayout.attachRefresh(this, new GLRefreshableLD() {
            @Override
            public LiveData refresh() {
                if (!isLoadingData) {
                    isLoadingData = true;
                    refreshData();
                }
                return null;
            }

            @Override
            public LiveData loadMore() {
                if (!isLoadingData) {
                    isLoadingData = true;
                    loadMoreData(false);
                }
                return null;
            }
        });

        if (ivMaskTop != null) {
            ivMaskTop.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }
        // Posted, so the root is attached when the toast placement reads the window insets.
        rootView.post(this::refreshLandscapeLayout);
        mAppBar = rootView.findViewById(R.id.app_bar);
        mAppBar.setVisibility(isLandscapeFullscreen() ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        rootView.findViewById(R.id.iv_video_mini_window).setOnClickListener(this::onMiniWindowClick);
        viewPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                viewPager.getViewTreeObserver().removeOnPreDrawListener(this);
                if (mFragmentListener != null) {
                    mFragmentListener.onFirstPreDraw();
                }
                return true;
            }
        });
        startWatchTimeTaskManager();
    }


    public void notifyFirstFrameRendered() {
        if (mFragmentListener != null) {
            mFragmentListener.onRenderedFirstFrame();
        }
    }



    @Override
    protected PageRenderTraceFragment.TraceMode getPageRenderTraceMode() {
        return PageRenderTraceFragment.TraceMode.ENHANCED;
    }


    @Override
    protected String getPageRenderType() {
        return "list";
    }


    public String getSquareId() {
        return squareId;
    }


    /**
     * Enabling is refused while landscape is locked; disabling always works.
     */
    public void setViewPagerScrollable(boolean scrollable) {
        if (viewPager == null) {
            return;
        }
        // 当设置可滚动时，需要检查是否横屏锁定状态
        if (scrollable) {
            VideoStreamViewModel viewModel = videoStreamViewModel;
            // 如果viewModel正在横屏锁定状态，则不允许滚动
            if (viewModel != null && viewModel.isLandscapeLocked()) {
                return;
            }
        }

        if (scrollable) {
            viewPager.enableScroll();
        } else {
            viewPager.disableScroll();
        }
    }


    /**
     * Restores each saved visibility when the pendant is closed and no feedback card shows;
     * otherwise the containers stay hidden. The saved values are cleared either way.
     */
    public void restoreTaskContainersVisibility() {
        boolean restoreVisibility = isFrontendPendantClosed() && !isFeedbackCardShowing();
        if (llTaskContainer != null && adCommentTaskContainerVisibility != null) {
            llTaskContainer.setVisibility(restoreVisibility ? adCommentTaskContainerVisibility : View.GONE);
        }
        if (llTaskContainerLeft != null && adCommentTaskContainerLeftVisibility != null) {
            llTaskContainerLeft.setVisibility(restoreVisibility ? adCommentTaskContainerLeftVisibility : View.GONE);
        }
        if (llIncentiveTaskContainer != null && adCommentIncentiveTaskContainerVisibility != null) {
            llIncentiveTaskContainer.setVisibility(restoreVisibility ? adCommentIncentiveTaskContainerVisibility : View.GONE);
        }
        adCommentTaskContainerVisibility = null;
        adCommentTaskContainerLeftVisibility = null;
        adCommentIncentiveTaskContainerVisibility = null;
    }


    public void refreshCurrentWebView() {
        GlWebViewBase webView = getWebView();
        updatePendantPageVisibility(webView, false);
    }



    /**
     * Ends the transition once, from state 2, and pauses the page's container when it shows that
     * feed.
     */
    public void completeTransitionForFeed(String feedId) {
        if (!mTransitionState.compareAndSet(2, 3)) {
            return;
        }
        MediaPagerFragment mediaPagerFragment = getCurrentMediaPager();
        if (mediaPagerFragment != null && TextUtils.equals(feedId, mediaPagerFragment.getFeedId())) {
            mediaPagerFragment.pauseVideoContainer();
        }
    }


    /**
     * Resumes playback held for the H5 return only when all is ready: this is the active, visible,
     * resumed stream; the page is current, visible and resumed; the host WebView's JS bridge is
     * ready; and the page actually resumed. A pending id for another feed is dropped when that
     * page is current.
     */
    public void resumePendingH5Play(MediaPagerFragment mediaPagerFragment) {
        String pendingFeedId = pendingResumeH5PlayFeedId;
        if (!TextUtils.isEmpty(pendingFeedId) && !TextUtils.equals(pendingFeedId, mediaPagerFragment.getFeedId())) {
            if (targetView == mediaPagerFragment) {
                pendingResumeH5PlayFeedId = null;
            }
            return;
        }
        X5JsWebView hostWebView = findHostWebView();
        if (!TextUtils.isEmpty(pendingFeedId)
                && isActiveFragment()
                && isPlaybackVisible()
                && isResumed()
                && targetView == mediaPagerFragment
                && mediaPagerFragment.isFragmentVisible()
                && mediaPagerFragment.isResumed()
                && hostWebView != null
                && hostWebView.isJsSdkReady()
                && mediaPagerFragment.resumeIfPaused()) {
            pendingResumeH5PlayFeedId = null;
        }
    }


    /**
     * Needs the view; sets up views, app bar, pendant state, view models, task events and the
     * event bus in that order, then reports initialized.
     */
    protected void init() {
        View view = getView();
        if (view == null) {
            return;
        }
        initViews(view);
        updateAppBarVisibility();
        refreshFrontendPendantState();
        observeViewModel();
        subscribeTaskPublisher();
        clearViewModelState();
        EventBusHelper.register(this);
        notifyInitialized();
        recordInitEnd();
    }


    @Override
    public boolean isPageLogReady() {
        return getView() != null && !hasPaintedEggAtCurrentItem();
    }


    /**
     * Only an explicit false unlocks; null does not.
     */
    public boolean isActivityTimerUnlocked() {
        return activityTimerMutex != null && !activityTimerMutex;
    }


    /**
     * Ends the load: the loading flags clear, the first load records its trace stages, and the
     * duration is logged.
     */
    protected void onDataLoaded(List<IFeed> list, Boolean isFeedCacheOrOffline, Boolean isAuth, boolean isIncremental) {
        isLoadingData = false;
        landscapeTailLoadMoreInFlight = false;
        if (mIsFirstLoad) {
            recordNetworkEnd();
            recordDataProcessStart();
        }

        reportLoadDuration(list, isFeedCacheOrOffline);

        if (mIsFirstLoad) {
            recordDataProcessEnd();
        }
    }


    /**
     * 获取 core
     */
    protected VideoStreamCoordinator getVerticalListCore() {
        return IVideoStreamRoot.findCoordinator(this, getContext());
    }


    /**
     * @return 当前项是否广告
     */
    public boolean isCurrentItemAdCard() {
        if (adapter == null) {
            return false;
        }
        GLVerticalViewPager currentPager = viewPager;
        int position = currentPager != null ? currentPager.getCurrentItem() : -1;
        if (position < 0) {
            return false;
        }
        if (position < adapter.getCount()) {
            return adapter.data.get(position) instanceof AdCard;
        }
        return false;
    }


    /**
     * Nearest FeedWebHost ancestor, walking up the parent fragments; null at the top.
     */
    protected FeedWebHost findParentSubFragment(Fragment fragment) {
        if (fragment == null) {
            return null;
        }

        // 获取父 Fragment
        Fragment parent = fragment.getParentFragment();

        if (parent instanceof FeedWebHost) {
            return (FeedWebHost) parent;
        }

        if (parent != null) {
            return findParentSubFragment(parent);
        }
        return null;
    }



    /**
     * Home page state hides the widget; leaving it resumes timing.
     */
    public void setHomePageState(boolean isHomePage) {
        this.isHomePage = isHomePage;
        refreshCurrentWebView();
        videoFragmentTask.openHomePage(isHomePage);
        if (watchTimeTaskManager != null) {
            if (isHomePage) {
                watchTimeTaskManager.hideWidgetTemporarily();
            } else {
                updateWatchTimeTask();
            }
        }
    }



    @Override
    public void loadDataWithAuth(boolean isAuth) {
        if (isAuth) {
            ComicEnhancedGuideStrategy.INSTANCE.init();
        }
    }


    /**
     * Same lookup order as findWebView, but asks each host for its ready or loaded WebView.
     */
    public GlWebViewBase findHostWebView() {
        if (getActivity() instanceof GlVideoStreamActivityV2) {
            return ((GlVideoStreamActivityV2) getActivity()).getWebViewIfReady();
        }
        Fragment current = getParentFragment();
        while (current != null) {
            if (current instanceof ComicTabFragment) {
                return ((ComicTabFragment) current).getLoadedWebView();
            }
            current = current.getParentFragment();
        }
        FeedWebHost parent = findParentSubFragment(this);
        if (parent != null) {
            return parent.getPrimaryWebView();
        }
        return null;
    }


    /**
     * Walks from startPosition in steps of direction until a position not skipped in landscape; -1
     * when it runs off the list or direction is 0. Skipped items are logged.
     */
    protected int findNextLandscapeScrollablePosition(int startPosition, int direction) {
        if (adapter == null || adapter.data == null || direction == 0) {
            return -1;
        }
        StringBuilder skippedItems = new StringBuilder();
        for (int position = startPosition; position >= 0 && position < adapter.data.size(); position += direction) {
            if (!shouldSkipLandscapePosition(position)) {
                Logger.info(TAG,
                        "findNextLandscapeScrollablePosition start=" + startPosition
                                + ", direction=" + direction
                                + ", result=" + position
                                + ", skipped=" + skippedItems);
                return position;
            }
            if (skippedItems.length() > 0) {
                skippedItems.append(" -> ");
            }
            skippedItems.append(position).append(":").append(describeFeedItem(adapter.data.get(position)));
        }
        Logger.info(TAG,
                "findNextLandscapeScrollablePosition start=" + startPosition
                        + ", direction=" + direction
                        + ", result=-1, skipped=" + skippedItems);
        return -1;
    }


    public boolean isCurrentItemComicAd() {
        if (getView() == null || viewPager == null || adapter == null || adapter.data == null) {
            return false;
        }
        if (viewPager.getCurrentItem() < 0 || viewPager.getCurrentItem() >= adapter.getCount()) {
            return false;
        }
        return adapter.data.get(viewPager.getCurrentItem()) instanceof ComicInterstitialAdFeedItem;
    }


    /**
     * Records the state before anything reads it; a drag leaves landscape full screen. Idle may
     * send the first safe-area request, and the current page hides while moving and shows again at
     * rest unless a card removal is pending, with secondary alpha 0.25 while dragged.
     */
    protected void pageScrollStateChanged(int state) {
        Logger.debug("TaskCenter123", "pageScrollStateChanged state " + state);
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            exitLandscapeFullscreen();
        }
        pagerScrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE
                && videoStreamingSafeAreaInitializationArmed
                && videoStreamingSafeAreaFirstLayoutCompleted
                && !videoStreamingSafeAreaPublisher.hasPublished()) {
            requestVideoStreamingSafeArea("initial_idle");
        }
        pagerUserDragging = state == ViewPager.SCROLL_STATE_DRAGGING;
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            pagerDraggedByUser = true;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            pagerDraggedByUser = false;
        }
        if (adapter != null && viewPager != null
                && viewPager.getCurrentItem() >= 0
                && viewPager.getCurrentItem() < adapter.getCount()) {
            AbsMediaPagerFragment currentFragment = adapter.getCachedFragment(viewPager.getCurrentItem());
            if (currentFragment != null) {
                boolean userInteracting = state == ViewPager.SCROLL_STATE_DRAGGING;
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    currentFragment.onFragmentHidden();
                } else if (pendingFeedbackCardRemovalItem == null) {
                    currentFragment.onFragmentShown();
                }
                currentFragment.onSecondaryAlphaChanged(userInteracting ? 0.25f : 1.0f);
            }
        }
        comicAdExpireController.onPagerScrollStateChanged(state);
        // At rest the pending card is looked up again and its removal posted.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            resumePendingFeedbackCardRemoval();
            postRemovePendingFeedbackCard();
        }
    }


    /**
     * Scrolling clears the replay flag of the media page at that position.
     */
    protected void pageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter == null) {
            return;
        }
        AbsMediaPagerFragment fragment = adapter.getCachedFragment(position);
        if (fragment instanceof MediaPagerFragment) {
            ((MediaPagerFragment) fragment).isReplay = false;
        }
    }


    public void applyPendingWebViewParams() {
        if (pendingUpdateWebViewParams && isActiveFragment()) {
            updateWebViewParams2();
        }
    }


    /**
     * Forces a visibility report only when the WebView is visible, ready, hosted, and this active
     * stream is resumed and playing on screen.
     */
    public void updateWebViewParams() {
        GlWebViewBase webView = getWebView();
        if (webView != null && webView.getVisibility() == View.VISIBLE && webView.isJsSdkReady() && findHostWebView() != null && isActiveFragment() && isResumed() &&
                isPlaybackVisible()) {
            updatePendantPageVisibility(webView, true);
        }
    }


    /**
     * Uses page 0's fragment before any selection; the adapter must exist.
     */
    public boolean isTargetViewReady() {
        AbsMediaPagerFragment effectiveTargetView = targetView != null ? targetView : adapter.getCachedFragment(0);
        return effectiveTargetView != null && effectiveTargetView.isMinorMode();
    }


    /**
     * Pager selection entry. It waits while a passed feedback card is still to be removed; in
     * landscape a skipped position redirects to the nearest allowed one without selecting.
     * Otherwise whenSelected runs, then page params, preloading, tasks, timing and the ad check,
     * and the refresh layout is reset.
     */
    protected void handlePageSelected(int position) {
        Logger.debug("TaskCenter123", "pageSelected position " + position);
        exitLandscapeFullscreen();
        if (isFeedbackCardRemovalDue(position)) {
            Logger.debug(TAG, "defer page selected until feedback card removal: position=" + position
                    + ", cardId=" + pendingFeedbackCardRemovalItem.getCardId());
            return;
        }
        if (isLandscape && shouldSkipLandscapePosition(position)) {
            // 横屏下按滑动方向寻找可停留的位置，找不到再反向查找
            int direction = previousItem > position ? -1 : 1;
            int target = findNextLandscapeScrollablePosition(position + direction, direction);
            if (target < 0) {
                target = findNextLandscapeScrollablePosition(position - direction, -direction);
            }
            if (target >= 0 && target != position && canLeaveItemTo(target)) {
                viewPager.setCurrentItem(target, false);
            }
            return;
        }
        whenSelected(position);
        updatePageParam();
        preloadFeedIfNeeded();
        videoFragmentTask.whenPageSelected(position);
        if (watchTimeTaskManager != null && !isLandscape) {
            updateWatchTimeTask();
            if (isTargetMediaFragment()) {
                updateSideBarListener();
                updateWatchTimeTask();
            }
        }
        comicAdExpireController.scheduleCheck();
        try {
            // A layout request pending before the reset is renewed after it.
            boolean layoutRequested = viewPager.isLayoutRequested();
            refreshLayout.resetTargetLayout();
            if (layoutRequested) {
                viewPager.requestLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    @CallSuper
    protected void onAdaptiveLayoutChanged(@NonNull AdaptiveWindowState windowState) {
        super.onAdaptiveLayoutChanged(windowState);
        initVideoStreamingSafeArea();
    }


    @Override
    @CallSuper
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_stream_layout, container, false);
    }


    /**
     * Sign-in resets guides, checks the comic context's account, reloads repos, mute, widget and
     * tasks, and tells the preloader.
     */
    @Override
    @CallSuper
    public void onAuth() {
        super.onAuth();
        resetShownCount();
        checkComicEpisodeReturnUid();
        refreshRepos();
        videoStreamViewModel.checkVideoMute();
        videoWidgetFrequencyHelper.refresh();
        videoFragmentTask.onAuth();
        PreloadDispatcher.INSTANCE.updateAuth(true);
    }


    @Override
    @CallSuper
    public void onUnAuth() {
        super.onUnAuth();
        resetShownCount();
        checkComicEpisodeReturnUid();
        refreshRepos();
        PreloadDispatcher.INSTANCE.updateAuth(false);
    }


    /**
     * A WebView task dialog takes back first, then the current page.
     */
    @Override
    @CallSuper
    public boolean onBackPressed() {
        if (tryDismissWebViewDialog()) {
            return true;
        }

        if (null != targetView) {
            return targetView.onBackPressed();
        }
        return false;
    }


    /**
     * Restores a pending card removal from state, parses the host's intent, and creates the stream
     * manager, logger and widget helper that later steps use.
     */
    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            pendingFeedbackCardRemovalCardId = savedInstanceState.getString("pending_feedback_card_id");
            pendingFeedbackCardRemovalUid = savedInstanceState.getString("pending_feedback_card_uid");
            pendingFeedbackCardRemovalSquareId = savedInstanceState.getString("pending_feedback_card_square_id");
            pendingFeedbackCardRemovalPosition = savedInstanceState.getInt("pending_feedback_card_position", -1);
        }
        if (getActivity() != null && getActivity().getIntent() != null) {
            parseIntent(getActivity().getIntent());
        }
        mMediaStreamManager = getMediaStreamManager();
        videoStreamActLogger = new VideoStreamActLogger();
        videoWidgetFrequencyHelper = new VideoWidgetFrequencyHelper();
    }


    /**
     * For the full-screen request: restores watch time, continues the same feed's player with its
     * hash, URL and speed, queues an H5 play resume, and switches back to the portrait layout.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (findHostWebView() != null && isWebViewTaskDialogListFragmentShowing && findHostWebView().handleActivityResult(requestCode, resultCode, data)) {
            // 任务弹窗展示时，返回结果先交给 WebView 处理
            return;
        }

        if (12231 == requestCode) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                if (watchTimeTaskManager != null) {
                    restoreWatchTime((WatchTimeTransferData) data.getSerializableExtra("watch_time_transfer_data"));
                    watchTimeTaskManager.refetch();
                }
                int start = data.getIntExtra("videos_start", -1);
                long position = data.getLongExtra("media_position", 0);
                ContinuePlayInfo info = parseContinuePlayInfo(data);
                continuePlayInfo = info;

                // Only when the current page still shows the returned feed; the used handoff is
                // cleared.
                if (continuePlayInfo != null && targetView instanceof MediaPagerFragment && TextUtils.equals(((MediaPagerFragment) targetView).getFeedId(), continuePlayInfo.feedId)) {
                    String videoUrl = continuePlayInfo.videoInfo == null ? null : continuePlayInfo.videoInfo.url;
                    ((MediaPagerFragment) targetView).setPrePlayParams(continuePlayInfo.playerHash, videoUrl);
                    boolean isColumnVideo = ((MediaPagerFragment) targetView).hasColumnInfo();
                    float speed = PlaybackSpeedHelper.resolveSpeed(
                            continuePlayInfo.videoInfo != null ? Float.valueOf(continuePlayInfo.videoInfo.playbackSpeed) : null,
                            isColumnVideo);
                    Logger.debug(TAG, "onActivityResult FULLSCREEN: isColumnVideo=" + isColumnVideo + ", playbackSpeed=" + speed
                            + ", columnPlaybackSpeed=" + PlaybackSpeedHelper.getColumnPlaybackSpeed());
                    ((MediaPagerFragment) targetView).setPreferPlaybackSpeed(speed);
                    ((MediaPagerFragment) targetView).refreshMediaPage();
                    continuePlayInfo = null;
                }

                // Feed id from the parsed handoff, else the raw "feedId" extra.
                pendingResumeH5PlayFeedId = info == null
                        ? data.getStringExtra("feedId")
                        : info.feedId;
                if (targetView instanceof MediaPagerFragment) {
                    resumePendingH5Play((MediaPagerFragment) targetView);
                }
            }
            // Runs for any result of that request, even a cancel.
            updateOrientationView(true);
        }
    }


    @CallSuper
    @Override
    public void onResume() {
        // Resume: exposure, WebView reload, task visibility and keep-screen-on, then the active
        // page is shown and its H5 play and playing state synced.
        super.onResume();
        refreshMiniEntryExposure();
        if (isFragmentVisible()) {
            VideoWebViewHost webViewHost = findWebViewHost();
            if (webViewHost != null) {
                webViewHost.resumeControlledReloadIfNeeded();
            }
        }
        if (isFragmentVisible()) {
            setFeedbackTaskPageVisible(true);
        }
        updatePendantPageVisibility(findWebView(), false);
        CacheUsageReporter.report();
        if (getActivity() != null){
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // A comic return restore can change the page, so the active page is looked up again.
        AbsMediaPagerFragment item = getActiveFragment();
        if (item != null && isFragmentVisible() && !isAnyTaskDialogShowing()) {
            restorePendingComicEpisodeReturn();
            item = getActiveFragment();
        }
        if (item != null && isFragmentVisible() && !isAnyTaskDialogShowing()) {
            item.onFragmentShown();
            if (item instanceof MediaPagerFragment) {
                MediaPagerFragment mediaPagerFragment = (MediaPagerFragment) item;
                resumePendingH5Play(mediaPagerFragment);
                mediaPagerFragment.syncPlayingState();
            }
            comicAdExpireController.scheduleCheck();
        }
        if (adapter != null) {
            checkNextVideoTip(dataStart, adapter.getData());
        }
    }


    @CallSuper
    @Override
    public void onPause() {
        // Pause: task hidden, screen-on flag cleared, page hidden, and the result intent set.
        super.onPause();
        miniEntryExposedContent = null;
        if (videoFragmentTask instanceof VideoFragmentTaskWrapper) {
            ((VideoFragmentTaskWrapper) videoFragmentTask).fragmentVisibleChange(false);
        }
        updatePendantPageVisibility(findWebView(), false);
        if (getActivity() != null){
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        AbsMediaPagerFragment item = getActiveFragment();
        if (item != null) {
            item.onFragmentHidden();
        }
        // Sets the current state as the activity result, so it is there when the screen closes.
        buildResultIntent(null);

        videoStreamViewModel.syncClearScreenState();
    }


    /**
     * Saves only the parts of a pending removal that a Bundle can hold.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (hasPendingFeedbackCardRemoval()) {
            outState.putString("pending_feedback_card_id", pendingFeedbackCardRemovalCardId);
            outState.putString("pending_feedback_card_uid", pendingFeedbackCardRemovalUid);
            outState.putString("pending_feedback_card_square_id", pendingFeedbackCardRemovalSquareId);
            outState.putInt("pending_feedback_card_position", pendingFeedbackCardRemovalPosition);
        }
    }



    /**
     * Releases in turn: adapter observer, card removal, pending play, first-frame page, panel
     * state (showing the toolbar again), comic context, volume, watch time, side bar, page and
     * logger; then the event bus, task, ad check and handler.
     */
    @CallSuper
    @Override
    public void onDestroy() {
        if(adapter != null){
            adapter.unregisterDataSetObserver(resumeCandidateObserver);
        }
        clearPendingFeedbackCardRemoval();
        pendingResumeH5PlayFeedId = null;
        releaseFirstFrameLoadingPage();
        if (incentiveSevenSplitShowing) {
            setVideoVisible(false);
            incentiveSevenSplitShowing = false;
            incentiveSevenSplitConfigurationReapplyPending = false;
            incentiveSevenSplitConfigurationVersion++;
            EventBusHelper.post(new ToolbarVisibilityEvent(true));
        }
        clearComicEpisodeReturnContext();
        autoEnteredCollectionFeedId = null;
        stopSystemMusicVolumeObserver();
        if (watchTimeTaskManager != null) {
            watchTimeTaskManager.release();
            watchTimeTaskManager = null;
        }
        removeSideBarLayoutListener();
        if (targetView != null) {
            targetView.onRecycle(true, true);
        }
        if (null != videoStreamActLogger) {
            videoStreamActLogger.destroy();
        }

        super.onDestroy();
        EventBusHelper.unregister(this);
        videoFragmentTask.onDestroy();
        comicAdExpireController.cancelPendingCheck();
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Removes view-bound listeners and posts, and resets safe-area and card state tied to the old
     * view.
     */
    @Override
    public void onDestroyView() {
        View contentView = getView();
        if (contentView != null) {
            contentView.removeCallbacks(miniEntryExposureCheck);
            if (miniEntryLayoutCheck != null) {
                contentView.removeOnLayoutChangeListener(miniEntryLayoutCheck);
            }
        }
        miniEntryLayoutCheck = null;
        miniEntryExposedContent = null;
        // The generation moves on so resume checks captured before the view went away fail.
        resumeCandidateGeneration.incrementAndGet();
        resumeCandidateIdentities = null;
        removeSideBarLayoutListener();
        resetVideoStreamingSafeAreaObservation();
        videoStreamingSafeAreaPublisher.reset(true);
        pendingResumeH5PlayFeedId = null;
        cancelFeedbackCardCallbacks();
        pendingFeedbackCardRemovalItem = null;
        super.onDestroyView();
    }


    /**
     * Processes only a change of type; types 1 and 2 are logged, with a flag for type 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkChangeEvent event) {
        if (mLastNetworkType == event.getType()) {
            return;
        }
        mLastNetworkType = event.getType();
        if (mLastNetworkType == 1 || mLastNetworkType == 2) {
            FeedLogger.videoPlayNetwork(mLastNetworkType == 1);
        }
    }


    /** The first load's trace counts the items the first render shows. */
    @Override
    protected void setTraceDataCount(int count) {
        if (mPageRenderTrace != null) {
            mPageRenderTrace.setDataCount(count);
        }
    }


    /** A reload after a reconnect restarts the first load's network stage. */
    @Override
    public void markNetworkRetryStart() {
        if (mIsFirstLoad) {
            recordNetworkStart();
        }
    }


    /**
     * The reload waits for fragmentVisibleChange.
     */
    @Override
    public void markPendingNetworkRetryOnVisible() {
        pendingNetworkRetryOnVisible = true;
    }


    /**
     * Reconnect with an empty stream: reload now if visible, else when it becomes visible.
     */
    @Override
    public void onNetworkReconnected() {
        if (null == adapter || null == adapter.getData() || adapter.getData().isEmpty()) {
            if (isFragmentVisible()) {
                markNetworkRetryStart();
                refreshData();
            } else {
                markPendingNetworkRetryOnVisible();
            }
        }
    }


    /**
     * The task is told first; the widget is relaid out or hidden, the panel reapplied and exposure
     * checked.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        videoFragmentTask.onConfigurationChanged(newConfig);
        if (watchTimeTaskManager != null) {
            if (!isLandscapeFullscreen()) {
                addWidgetLayoutListener();
            } else {
                watchTimeTaskManager.hideWidgetTemporarily();
            }
        }
        reapplyIncentiveSevenSplitConfiguration();
        refreshMiniEntryExposure();
    }


    /**
     * View models come from the view's owner; auth is observed with the view lifecycle, and tasks
     * are loaded without forcing.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        videoStreamViewModel = getSharedViewModel(VideoStreamViewModel.class);
        feedDetailViewModel = getSharedViewModel(FeedDetailViewModel.class);
        defaultViewModel = getDefaultViewModel();
        feedViewModel = getViewModel(FeedViewModel.class);
        discoveryFragmentViewModel = getSharedViewModel(DiscoveryFragmentViewModel.class);
        videoWidgetFrequencyHelper.init(squareId);
        defaultViewModel.getAuthRepo().getAuthState().observe(getViewLifecycleOwner(), this::onAuthStateChanged);
        // The task square's tasks are loaded once the view exists.
        videoFragmentTask.loadTask(false);
    }


    public boolean hasStreamId() {
        return !TextUtils.isEmpty(streamId);
    }


    /**
     * Lookup order: the stream activity first, then the nearest ComicTabFragment
     * ancestor, then a FeedWebHost parent. Returns null when none of these is found.
     */
    public GlWebViewBase findWebView() {
        if (getActivity() instanceof GlVideoStreamActivityV2) {
            return ((GlVideoStreamActivityV2) getActivity()).getWebViewCompat();
        }
        Fragment fragment2 = getParentFragment();
        while (fragment2 != null) {
            if (fragment2 instanceof ComicTabFragment) {
                return ((ComicTabFragment) fragment2).getWebView();
            }
            fragment2 = fragment2.getParentFragment();
        }
        FeedWebHost fragment = findParentSubFragment(this);
        if (fragment != null) {
            return fragment.getWebView();
        }
        return null;
    }


    /**
     * Null outside the list.
     */
    protected IFeed getDataAt(int pos) {
        if (adapter == null || adapter.data == null || pos < 0 || pos >= adapter.data.size()) {
            return null;
        }
        return adapter.data.get(pos);
    }


    /**
     * Reads every extra the stream uses and keeps the intent for the fragment tasks. Defaults:
     * start 0, portrait, flags false, position 0.
     */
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
        comicNavigationUlinkValue = isFromComicNavigation ? ulinkValue : null;
        openPendant = intent.getBooleanExtra("open_pendant", false);
        openPendantFeedId = intent.getStringExtra("feedId");
        publicScene = intent.getBooleanExtra("public_scene", false);
        allowColumnInterstitialAd = intent.getBooleanExtra("allow_column_interstitial_ad", false);
        Serializable param = intent.getSerializableExtra("video_param_log");
        if (param instanceof VideoParamLog) {
            videoParamLog = (VideoParamLog) param;
        }
        if (videoParamLog == null) {
            videoParamLog = VideoStreamLogger.INSTANCE.getDefaultParamLog();
        }

        if (intent.hasExtra("feed")) {
            source = intent.getParcelableExtra("feed");
        }
        mediaPosition = intent.getLongExtra("media_position", 0);
        fromCircle = intent.getBooleanExtra("is_jump_from_game_circle", false);
        isRequestTransition = intent.getBooleanExtra("extra_request_transition", false);
        // Only from 0, so a transition already under way is not restarted.
        if (isRequestTransition) {
            mTransitionState.compareAndSet(0, 1);
        }
        // 读取数据来源
        watchTimeSource = intent.getStringExtra("watch_time_source");
        routerAction = intent.getStringExtra("router_action");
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
     * Requires a resumed page that cannot auto-scroll, supports the pane and is expanded, in an
     * activity that is not finishing.
     */
    public boolean isPlaybackActive() {
        return targetView != null
                && !targetView.canAutoScroll()
                && !isActivityFinishing()
                && targetView.isResumed()
                && targetView.isPaneSupported()
                && isTargetPagerExpanded();
    }


    /**
     * Switches the layout between portrait and landscape: saves the portrait bar state first,
     * hides bar and mask in landscape, moves the toast, and shows or hides the watch-time widget.
     */
    protected void updateOrientationView(boolean isPortrait) {
        boolean shouldHideAppBar = isLandscape;

        // 记录竖屏模式下的状态
        if (mAppBar != null) {
            // Saved only while not in landscape, so landscape's hidden bar is never taken as the
            // portrait value.
            if (!shouldHideAppBar) {
                portraitAppBarVisibility = mAppBar.getVisibility();
            }
        }

        isLandscape = !isPortrait;

        if (mAppBar != null) {
            mAppBar.setVisibility(isLandscapeFullscreen() ? View.GONE : portraitAppBarVisibility);
        }
        if (ivMaskTop != null) {
            ivMaskTop.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }
        videoFragmentTask.updateOrientationView(isPortrait);

        // 处理WatchTime小组件显示逻辑
        if (watchTimeTaskManager != null) {
            if (isPortrait) {
                // 横变竖时：更新小组件
                updateWatchTimeWidgetVisibility();
            } else {
                // 竖变横时：临时隐藏小组件
                watchTimeTaskManager.hideWidgetTemporarily();
            }
        }

        updatePendantPageVisibility(findHostWebView(), false);
        updateToastLayoutParams(isPortrait); // 更新toast样式

    }



    /**
     * Feed at the pager's current item, or null for other items and out of range.
     */
    public com.netease.gl.servicefeed.feed.db.entity.FeedEntity getCurrentFeed() {
        if (adapter == null) {
            return null;
        }
        int position = viewPager != null ? viewPager.getCurrentItem() : -1;
        if (position < 0 || position >= adapter.getCount()) {
            return null;
        }
        IFeed item = adapter.data.get(position);
        return item instanceof FeedEntity ? (FeedEntity) item : null;
    }


    /**
     * True when the pager's current item is a feedback card.
     */
    public boolean isFeedbackCardShowing() {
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
     * Keeps the resume identities in step with each adapter data change.
     */
    private final DataSetObserver resumeCandidateObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateResumeCandidates();
        }
    };


    /**
     * Rebuilds the identity per position and bumps the generation when an existing position
     * changed identity or the list shrank; appends alone keep it. E.g. [A,B] to [A,B,C]: same
     * generation; [A,B] to [B,C]: new generation.
     */
    private void updateResumeCandidates() {
        List<ResumeHelper> newIdentities = new ArrayList<>();
        if (adapter != null && adapter.data != null) {
            for (IFeed feedItem : adapter.data) {
                newIdentities.add(feedItem instanceof FeedEntity ? ResumeHelper.Companion.fromFeed(feedItem) : null);
            }
        }

        List<ResumeHelper> previousIdentities = resumeCandidateIdentities;
        boolean identitiesChanged = previousIdentities == null
            || previousIdentities.size() > newIdentities.size();
        if (!identitiesChanged) {
            for (int i = 0; i < previousIdentities.size(); i++) {
                if (!Objects.equals(previousIdentities.get(i), newIdentities.get(i))) {
                    identitiesChanged = true;
                    break;
                }
            }
        }

        if (identitiesChanged) {
            resumeCandidateGeneration.incrementAndGet();
        }
        resumeCandidateIdentities = newIdentities;
    }


    /** The resume identity recorded for the page at position, or null outside the recorded list. */
    @Nullable
    private ResumeHelper getResumeCandidateIdentity(int position) {
        List<ResumeHelper> identities = resumeCandidateIdentities;
        return identities != null && position >= 0 && position < identities.size()
                ? identities.get(position) : null;
    }


    /**
     * Visible, same generation and same identity at the position where the hint was made.
     */
    private boolean isResumeCandidateCurrent(int generation, int consumedPosition, ResumeHelper consumedKey) {
        return isFragmentVisible()
                && generation == resumeCandidateGeneration.get()
                && java.util.Objects.equals(getResumeCandidateIdentity(consumedPosition), consumedKey);
    }


    /**
     * Validity check of a hint: resumable feed, same user, same generation, same identity at its
     * position, and the stored progress unchanged.
     */
    private boolean matchesResumeCandidate(
            VideoStreamViewModel viewModel,
            ResumeHelper progressKey,
            FeedEntity feedItem,
            String uid,
            int generation,
            int consumedPosition,
            long progressMs
    ) {
        LocalVideoProgressEntity progress = viewModel.getResumeProgress(progressKey);
        return ResumeHelper.isResumable(feedItem)
                && TextUtils.equals(uid, RepoHelper.getUid())
                && generation == resumeCandidateGeneration.get()
                && Objects.equals(getResumeCandidateIdentity(consumedPosition), progressKey)
                && progress != null
                && progress.getProgressMs() == progressMs;
    }


    /**
     * Gives a resume position for a resumable feed with cached progress. On a cache miss the
     * default is prefetched, guarded by the current generation, and no hint is returned this time.
     */
    protected ResumePreloadHint buildResumePreloadHint(FeedEntity entity, int listIndex) {
        if (!ResumeHelper.isResumable(entity)) {
            return null;
        }

        ResumeHelper resumeCandidate = ResumeHelper.Companion.fromFeed(entity);
        if (resumeCandidate == null) {
            Logger.info(TAG, "buildResumePreloadHint skip: non-drama candidate position=" + listIndex);
            return null;
        }

        VideoStreamViewModel viewModel = videoStreamViewModel;
        if (viewModel == null) {
            Logger.info(TAG, "buildResumePreloadHint skip: no view model key=" + resumeCandidate);
            return null;
        }

        LocalVideoProgressEntity progress = viewModel.getResumeProgress(resumeCandidate);
        if (progress == null) {
            Logger.info(TAG, "buildResumePreloadHint skip: cache miss key=" + resumeCandidate);
            int generation = resumeCandidateGeneration.get();
            viewModel.prefetchResumeDefault(entity, () -> isResumeCandidateCurrent(generation, listIndex, resumeCandidate));
            return null;
        }

        long resumePositionMs = ResumeProgressHelper.resolveResumeMs(entity, progress);
        if (resumePositionMs <= 0L) {
            Logger.info(TAG, "buildResumePreloadHint skip: not admitted key=" + resumeCandidate);
            return null;
        }

        Logger.info(TAG, "buildResumePreloadHint key=" + resumeCandidate
                + " position=" + listIndex + " resumePositionMs=" + resumePositionMs);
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
        FeedEntity entity = getCurrentFeed();
        return entity != null ? entity.getId() : null;
    }


    public boolean hasUlink() {
        return !TextUtils.isEmpty(ulinkValue);
    }


    /**
     * Shown only once startup is ready, with a task and no feedback card.
     */
    public void updateTaskContainers(boolean isStartupReady) {
        boolean shouldShow = isStartupReady && isVideoFragmentTaskActive() && !isFeedbackCardShowing();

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


    /**
     * 1.0 shows the word label; other speeds show text such as "1.5x".
     */
    public void setSpeedLabel(float speed){
        if(tvSpeedLabel!=null){
            if(speed == 1.0f){
                tvSpeedLabel.setText("倍速");
            }else{
                tvSpeedLabel.setText(speed+"x");

            }
        }
    }


    public boolean isPendantShown() {
        return Boolean.TRUE.equals(frontendPendantState);
    }


    public String getTaskSquareId() {
        return taskSquareId;
    }

    /**
     * A new square pauses tasks and asks for the pendant state again; the same id does nothing.
     */
    public void setTaskSquareId(String id) {
        if (TextUtils.equals(taskSquareId, id)) {
            return;
        }

        // 切换前先停止任务
        pauseVideoTaskAndWatchTime();

        taskSquareId = id;
        refreshFrontendPendantState();
    }


    /**
     * Only a media page with its side bar enabled can be expanded.
     */
    protected boolean isTargetPagerExpanded() {
        if (targetView instanceof MediaPagerFragment && ((MediaPagerFragment) targetView).isSideBarEnabled()) {
            return ((MediaPagerFragment) targetView).isFullScreenEligible();
        }
        return false;
    }


    /**
     * Pager listener that forwards into the fragment.
     */
    public class PageChangeHandler extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            pageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // currentItem follows the page at the leading edge while scrolling.
            currentItem = position;
            AbsVideoStreamFragment.this.pageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            handlePageSelected(position);
            // A selection reached by dragging is reported to the float manager once as the user's.
            if (AbsVideoStreamFragment.this.pagerDraggedByUser) {
                AbsVideoStreamFragment.this.pagerDraggedByUser = false;

                FloatVideoManager.INSTANCE.onUserPageSelected();

            }        }
    }


    /**
     * In the stream activity, clear-screen mode hides the app bar and the WebView container.
     */
    @Override
    public List viewsForClearScreenMode() {
        Activity activity = getActivity();
        if (activity instanceof GlVideoStreamActivityV2 && mAppBar != null) {
            List<View> views = new ArrayList<>(2);
            views.add(mAppBar);
            View webViewContainer = activity.findViewById(R.id.web_view_container);
            if (webViewContainer != null) {
                views.add(webViewContainer);
            }
            return views;
        }
        return Collections.emptyList();
    }


    public int getCurrentItem3() {
        return currentItem;
    }

    /**
     * Visible, not the home page, and not on a feedback card.
     */
    public boolean isPlaybackVisible() {
        return isFragmentVisible()
                && !isHomePage
                && !isFeedbackCardShowing();
    }


    protected void clearViewModelState() {
        videoStreamViewModel.refreshTagBackground();
    }


    /**
     * Saves a sync position for the item, used when its page is built; needs a positive position.
     */
    protected void startPlaybackAt(MediaPagerAdapter adapter, List<IFeed> dataList, int targetIndex, long playbackPositionMs) {
        IFeed targetItem = dataList != null && targetIndex >= 0 && targetIndex < dataList.size() ? dataList.get(targetIndex) : null;
        if (adapter == null ||  targetItem == null || playbackPositionMs <= 0L) return;

        adapter.saveSyncMediaData(targetItem,  new FloatVideoSyncEvent(targetItem, targetIndex, playbackPositionMs, null));
    }


    public void setPlayerPriority(PlayerPriority priority) {
        if (targetView instanceof MediaPagerFragment)
            ((MediaPagerFragment) targetView).setPlayerPriority(priority);
    }


    /**
     * 单独显示的底部任务
     * true -- 展示最新底部任务
     * false -- 当前页面隐藏任务
     */
    public void setBottomTaskVisible(boolean isVisible) {
        // Only a change is posted.
        if (showBottomTaskLiveData.getValue() != null && showBottomTaskLiveData.getValue() == isVisible) {
            return;
        }
        showBottomTaskLiveData.postValue(isVisible);
    }


    /**
     * The subclass decides whether the next page may be entered.
     */
    protected boolean canScrollToNext() {
        return canLeaveItemTo(currentItem + 1);
    }


    /**
     * Page at currentItem, when it is a media page.
     */
    public MediaPagerFragment getCurrentMediaPager() {
        if (adapter != null) {
            AbsMediaPagerFragment fragment = adapter.getCachedFragment(currentItem);
            return fragment instanceof MediaPagerFragment ? (MediaPagerFragment) fragment : null;
        }
        return null;
    }

    /**
     * True in states 1 and 2.
     */
    public boolean isTransitioning() {
        final int ms = mTransitionState.get();
        return ms == 1 || ms == 2;
    }



    protected abstract MediaPagerAdapter createAdapter();


    protected void recordLoadStartTime(boolean triggerByScroll) {
        loadDataStartTimeMs = SystemClock.elapsedRealtime();
    }



    /** Reads the screen's intent extras; subclasses add their own. */
    public void parseIntent(Intent intent) {
        readIntentExtras(intent);
    }

    public boolean isRecommendTab() {
        return false;
    }

    /** A page of videos has arrived; subclasses put it in the adapter. */
    protected void onVideoListLoaded(List<IFeed> list, Boolean isRefresh, Boolean replaceData, boolean preload) {
        onDataLoaded(list, false, replaceData, !isRefresh);
    }

    public void refreshData() {
        recordLoadStartTime(false);
    }

    /**
     * Landscape paging stuck at the last page loads the next one, one load at a time, like a
     * selection near the end of the list.
     */
    private void loadMoreOnLandscapeTail(int currentPosition) {
        if (!isLoadingData && needAutoLoadMore()) {
            isLoadingData = true;
            loadMoreData(true);
        }
    }

    protected void loadMoreData(boolean preload) {
        recordLoadStartTime(preload);
    }

    protected void requestOrientation(boolean portrait) {
    }

    public void updatePageParam() {
    }

    public void initMediaPagerLogParam(VideoStreamLogPageParam param) {
    }

    public GlWebViewBase getWebView() {
        return findWebView();
    }

    /** The task web view once its page has loaded, else null. */
    public GlWebViewBase getLoadedWebView() {
        GlWebViewBase webView = getWebView();
        return webView != null && webView.isJsSdkReady() ? webView : null;
    }

    /** The nearest DiscoveryFragment among the ancestors of the fragment passed in. */
    protected DiscoveryFragment tryGetDiscoveryFragment(Fragment fragment) {
        Fragment parent = fragment == null ? null : fragment.getParentFragment();
        return parent == null || parent instanceof DiscoveryFragment ? (DiscoveryFragment) parent : tryGetDiscoveryFragment(parent);
    }

    public void notifyDismissWebviewTaskCenter() {
        IDiscoveryPageContainer container = tryGetVideoStreamContainer(this);
        if (container != null) {
            container.notifyDismissWebviewTaskCenter();
        }
    }

    /** The nearest IDiscoveryPageContainer among the ancestors of the fragment passed in. */
    protected IDiscoveryPageContainer tryGetVideoStreamContainer(Fragment fragment) {
        Fragment parent = fragment == null ? null : fragment.getParentFragment();
        return parent == null || parent instanceof IDiscoveryPageContainer ? (IDiscoveryPageContainer) parent : tryGetVideoStreamContainer(parent);
    }


    public boolean isComicStrengthenEntryNewStyle() {
        return isComicStrengthenEntryNewStyle;
    }




    /**
     * 更新主标题
     */
    public void updateTitle(final String title) {
        // Posted on the app bar, so it applies after pending layout; nothing when the title or bar
        // view is missing.
        if (tvTitle == null) {
            return;
        }

        if (mAppBar != null) {
            mAppBar.post(() -> setVideoTitle(title));
        }
    }

    protected void setVideoTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }


    protected boolean canLeaveItemTo(int targetItem) {
        return true;
    }


    public boolean isLandscapeMode() {
        return isLandscape;
    }



    /**
     * return true to play,
     * false to not play the video
     */
    protected boolean canPlayItem(int currentItem) {
        return getView() != null && !hasPaintedEggAtCurrentItem();
    }


    public List getDataList() {
        return adapter != null ? adapter.data : null;
    }



    /**
     * Shows the speed and more controls only on a media page, logging the exposure, and wires
     * their clicks.
     */
    protected void setupSpeedMoreView(View rootView) {
        View llSpeedMore = rootView.findViewById(R.id.ll_speed_more_root);
        if (llSpeedMore == null) {
            return;
        }

        boolean playerInState = isMediaFragment(getTargetMediaFragment());
        boolean showSpeedMore = playerInState;
        llSpeedMore.setVisibility(showSpeedMore ? View.VISIBLE : View.GONE);

        if (showSpeedMore) {
            logPlaySpeedButtonExposure();
        }

        if (playerInState) {
            View speedButton = rootView.findViewById(R.id.ll_speed);
            if (speedButton != null) {
                speedButton.setOnClickListener(this::onPlaySpeedClick);
            }

            View moreButton = rootView.findViewById(R.id.iv_more);
            if (moreButton != null) {
                moreButton.setOnClickListener(this::onMoreIconClick);
            }
        }
    }


    /**
     * Sends the square to the host page; the flag tells it whether this stream is nested in a web
     * host.
     */
    public void updateWebViewParams2() {
        boolean isRootFragment = findParentSubFragment(this) == null;
        GlWebViewBase webView = findHostWebView();
        // The parameters count as still owed while the page cannot take them yet.
        pendingUpdateWebViewParams = webView == null || !webView.isJsSdkReady();
        VideoWebViewUtil.INSTANCE.notifySwitchSquareByVideoStreaming(webView, getEffectiveTaskSquareId(), isPublicSceneActive(), !isRootFragment);
    }


    /**
     * Panel gestures: collapse closes; other events first pause or resume by the raw ratio, then
     * use the clamped one: follow at 0 closes, expand opens with animation, follow resizes
     * without. A hidden fragment gets only the pause step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IncentiveGestureEvent event) {
        if (event == null || targetView == null) {
            return;
        }
        String type = event.getType();
        if (TextUtils.equals("collapse", type)) {
            resetIncentiveSevenSplit();
            return;
        }
        onPanelHeightRatioChanged(event.getHeightRatio());
        float heightRatio = clampRatio(event.getHeightRatio());
        // E.g. follow with 0.85: paused, clamped to 0.7, panel shown at 0.7.
        if (TextUtils.equals("follow", type) && heightRatio <= 0f) {
            resetIncentiveSevenSplit();
            return;
        }
        if (!isFragmentVisible()) {
            return;
        }
        if (TextUtils.equals("expand", type)) {
            incentiveSevenSplitShowing = true;
            incentiveSevenSplitHeightRatio = heightRatio;
            setVideoVisible(true);
            targetView.setFloatDialogShowing(true);
            applyVideoPanelBounds(heightRatio, true);
        } else if (TextUtils.equals("follow", type)) {
            showIncentiveSevenSplit(heightRatio);
        } else {
            Logger.warn(TAG, "unknown Incentive7SplitGestureEvent type=" + type);
        }
    }


    /**
     * Delivered on the posting thread, as no thread mode is set. Removes a failed video, else a
     * failed feed, and moves to the position the adapter returns, stepping back one when it is
     * past the end.
     */
    @Subscribe
    public void onEvent(MediaEvent event) {
        if (adapter == null) {
            return;
        }

        int toScrollPosition;
        if (event.getPrimaryTarget() != null) {
            toScrollPosition = adapter.removeErrorVideo(event.getPrimaryTarget());
        } else if (event.getFallbackTarget() != null) {
            toScrollPosition = adapter.removeErrorFeed(event.getFallbackTarget());
        } else {
            toScrollPosition = -1;
        }

        if (toScrollPosition < 0) return;

        if (toScrollPosition >= adapter.getData().size()) {
            if (toScrollPosition > 0) {
                toScrollPosition--;
            } else {
                return;
            }
        }

        if (viewPager != null) {
            resetPagerDraggedByUser();
            viewPager.setCurrentItem(toScrollPosition, true);
        }

        if (viewPager != null && viewPager.getCurrentItem() == toScrollPosition) {
            currentItem = toScrollPosition;
            final int position = toScrollPosition;
            if (viewPager != null)
                viewPager.post(() -> onPageSelectedCallback(position));

            else
                handlePageSelected(position);
        }
    }


    /**
     * Delivered on the posting thread. An automatic next move, with the default scroll duration
     * when asked.
     */
    @Subscribe
    public void onEvent(VideoScrollNextEvent event) {
        if (!isFragmentVisible) {
            return;
        }

        isAutoScrollNext = true;
        useDefaultScrollDurationForNextCheckout = event.isUseDefaultScrollDuration();
        boolean scrolled = false;
        try {
            scrolled = getMediaStreamManager().checkoutNext();
            if (!scrolled){
                isAutoScrollNext = false;
            }
        } finally {
            useDefaultScrollDurationForNextCheckout = false;
        }
    }

    /**
     * Immerse mode on a visible stream tells the coordinator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImmerseModeControlEvent event) {
        if (!isFragmentVisible()) {
            return;
        }
        if (event.isImmerse()) {
            VideoStreamCoordinator videoStreamRoot = getVerticalListCore();
            if (videoStreamRoot != null) {
                videoStreamRoot.onImmerseEntered();
            }
        }
    }


    /**
     * Syncs with the mini window: if the same item object is still at that index, the page seeks
     * or the data is saved for when it is built, then the pager moves there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FloatVideoSyncEvent event) {
        int position = event.getIndex();
        long playTime = event.getVideoPosition();
        event.getPlayerId();
        IFeed feedItem = event.getFeed();
        List<IFeed> dataList = adapter.data;
        IFeed target = dataList.size() > position ? dataList.get(position) : null;
        if (feedItem != null && feedItem == target) {
            AbsMediaPagerFragment pager = adapter.getCachedFragment(position);
            if (pager instanceof MediaPagerFragment) {
                ((MediaPagerFragment) pager).seekTo(playTime);
            } else {
                adapter.saveSyncMediaData(feedItem, event);
            }
            resetPagerDraggedByUser();
            viewPager.setCurrentItem(position);
        }
    }


    /**
     * Only the stream activity reacts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToolbarVisibilityEvent event) {
        if (event == null) {
            return;
        }
        if (!(getActivity() instanceof GlVideoStreamActivityV2)) {
            return;
        }
        setPortraitAppBarVisibility(event.isVisible() ? View.VISIBLE : View.GONE);
    }


    /**
     * Updates every FeedEntity of that column whose fav state differs, counting 1 up or down, and
     * its cached copy. E.g. fav count 10 and a fav event: 11.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ColumnFavEvent event) {
        if (event == null || event.getColumn() == null || adapter == null) {
            return;
        }
        String columnId = event.getColumn().getColumnId();
        if (TextUtils.isEmpty(columnId)) {
            return;
        }
        boolean isFav = event.isFav();
        List<IFeed> data = adapter.data;
        for (IFeed feedItem : data) {
            if (!(feedItem instanceof FeedEntity)) {
                continue;
            }
            FeedEntity fe = (FeedEntity) feedItem;
            FeedColumnInfo column = fe.getColumnInfo();
            if (column != null && TextUtils.equals(column.getColumnId(), columnId) && column.isFav() != isFav) {
                column.setFav(isFav);
                int baseFavNum = column.getFavNum();
                if (isFav) {
                    baseFavNum++;
                } else {
                    baseFavNum--;
                }
                column.setFavNum(baseFavNum);
                videoStreamViewModel.updateCachedFeed(fe);
            }
        }
    }



    /**
     * Hides or shows the bar and the top mask together on a visible stream.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MaskVisibilityEvent event) {
        if (!isFragmentVisible()) {
            return;
        }
        setPortraitAppBarVisibility(event.isHidden() ? View.GONE : View.VISIBLE);
        if (ivMaskTop != null) {
            ivMaskTop.setVisibility(event.isHidden() ? View.GONE : View.VISIBLE);
        }
    }
}
