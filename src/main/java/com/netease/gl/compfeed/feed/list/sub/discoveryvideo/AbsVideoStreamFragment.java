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
import com.netease.gl.compfeed.exoplayer.AudioFocusManager;
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.CusVerticalViewPager;
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.core.VideoStreamRoot;
import com.netease.gl.compfeed.exoplayer.verticalList.VideoStreamViewModel;
import com.netease.gl.compfeed.exoplayer.verticalList.MediaStreamManager;
import com.netease.gl.compfeed.exoplayer.verticalList.adapter.VerticalListAdapter;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.ComicAdExpireController;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.ComicInterstitialAdFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.helper.OrientationHelper;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task.VideoFragmentTask;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task.DefaultVideoFragmentTask;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.viewmodel.VideoStreamAdViewModel;
import com.netease.gl.compfeed.feed.viewmodel.FeedListViewModel;
import com.netease.gl.compfeed.discovery.viewmodel.DiscoveryFragmentViewModel;
import com.netease.gl.compfeed.hybrid.HybridEvent;
import com.netease.gl.compfeed.hybrid.HybridHandler;
import com.netease.gl.compfeed.hybrid.HybridRequest;
import com.netease.gl.compfeed.immerseVideo.feedbackcard.FeedbackCardFragment;
import com.netease.gl.compfeed.immerseVideo.helper.VideoWidgetFrequencyHelper;
import com.netease.gl.compfeed.immerseVideo.DanmakuSettingsView;
import com.netease.gl.compfeed.immerseVideo.hybrid.HybridBridge;
import com.netease.gl.compfeed.immerseVideo.watchTimeTask.WatchTimeTaskManager;
import com.netease.gl.compfeed.immerseVideo.watchTimeTask.WatchTimeTransferData;
import com.netease.gl.compfeed.resume.ResumeHelper;
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonViewModel;
import com.netease.gl.compfeed.utils.VideoParamLog;
import com.netease.gl.compfeed.videomute.VideoMuteVolumeMonitor;
import com.netease.gl.glbase.log.page.core.PageLogProvider;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.base.ui.IClearScreenChromeProvider;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.service.base.widget.GLVerticalViewPager;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.feedbackcard.FeedbackCardFeedItem;
import com.netease.gl.serviceh5.jssdk.JsDocumentAdapter;
import com.netease.gl.serviceh5.webview.GlWebViewBase;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import pagelog.PageViewLogger;

public abstract class AbsVideoStreamFragment extends GLFragment implements PageLogProvider, OrientationHelper.VideoStreamListener, IClearScreenChromeProvider {

    public static final String TAG = "AbsVideoStreamFragment";

    public static final int REQUESTCODE_FULLSCREEN = 12231;

    /**
     * Every callback defaults to doing nothing, so a listener overrides only the events it cares
     * about.
     */
    public interface FragmentListener {

        default void onPageShown() {
        }

        default void onPageHidden() {
        }

        default void onDataRefreshed() {

        }

        default void onPageScrolled2() {

        }

        default void onPageLoadFailed() {

        }

        default void onInitialized() {
        }

        default void onRenderedFirstFrame() {

        }

    }

    /**
     * indexInDataList is not set by the constructor and stays 0 until assigned.
     */
    public static class ContinuePlayInfo {
        public int indexInDataList;
        public int playerHash;
        public String feedId;
        public VideoInfo videoInfo;

        public ContinuePlayInfo(int h, String feedId, VideoInfo info) {
            this.playerHash = h;
            this.feedId = feedId;
            this.videoInfo = info;
        }
    }

    protected GLRefreshLayout refreshLayout;
    public CusVerticalViewPager viewPager;
    public VerticalListAdapter adapter;
    protected MediaStreamManager mMediaStreamManager;
    protected boolean isLoadingData = false;
    protected long enterTimeForLog = 0;
    protected DiscoveryFragmentViewModel discoveryFragmentViewModel;
    protected FeedListViewModel feedViewModel;
    protected int dataStart = 0;
    protected long loadDataStartTimeMs = 0;
    private boolean mIsFirstLoad = true;
    protected ContinuePlayInfo continuePlayInfo = null;
    /**
     * Final: the list object is never replaced, only its contents change.
     */
    protected final ArrayList<feeddata.FeedItem> videoListForSync = new ArrayList<>();
    private int portraitAppBarVisibility = 0;
    /**
     * Volatile so a thread reading the list reference sees the latest assignment.
     */
    @Nullable
    private volatile List<ResumeHelper> resumeCandidateIdentities;
    private final AtomicInteger resumeCandidateGeneration = new AtomicInteger();

    protected ImageView ivMaskTop;
    protected ImageView ivAd;
    protected ImageView ivToastIcon;
    protected View llToast;
    protected TextView tvToast;
    protected TextView tvSpeedLabel;
    protected View rootLayout;

    protected String comicNavigationUlinkValue;

    protected boolean isFromComicNavigation;

    @Nullable
    private String autoEnteredCollectionFeedId;
    @Nullable
    private String pendingComicEpisodeReturnContextId;
    protected String h5EntryExt;
    protected String streamId;
    protected String watchTimeSource;
    private String taskSquareId;
    private WatchTimeTaskManager watchTimeTaskManager;
    private VideoMuteVolumeMonitor systemMusicVolumeObserver;
    private boolean useDefaultScrollDurationForNextCheckout;

    protected Intent intent = new Intent();
    // 是否展示评论
    protected boolean showComment = false;
    // 是否展示分享菜单
    protected boolean showShareMenu = false;
    protected boolean autoGoStream = false;
    protected boolean openPendant = false;
    protected String openPendantFeedId = null;
    protected AtomicInteger shownCount = new AtomicInteger(-1);
    protected boolean isAutoScrollNext = false;
    public boolean isComicAutoScrollNext = false;

    protected long mediaPosition = 0;
    public FeedEntity source = null;
    protected boolean publicScene = false;
    protected boolean allowColumnInterstitialAd = false;

    protected boolean fromCircle = false;

    private Boolean activityTimerMutex = null;
    public boolean isLandscape = false;
    private String routerAction;
    private String routerStreamId;

    protected String ulinkValue;

    // 是否是首页
    public boolean isHomePage = false;
    protected String upTabId;

    protected VideoParamLog videoParamLog = null;

    protected VideoStreamViewModel videoStreamViewModel;
    protected VideoStreamAdViewModel videoStreamAdViewModel;
    protected VideoWidgetFrequencyHelper videoWidgetFrequencyHelper;

    /**
     * The root can be cleared under memory pressure, so get() may return null at any time.
     */
    private SoftReference<VideoStreamRoot> videoStreamRootRef = null;
    public boolean isWebViewTaskDialogListFragmentShowing = false;
    private boolean isWebViewWelfarePageShowing = false;

    protected String streamInfo;

    protected DefaultViewModel defaultViewModel;
    protected FeedDetailViewModel feedDetailViewModel;

    protected View llTaskContainer;
    protected View mAppBar;

    protected VideoStreamActLogger videoStreamActLogger;

    public DanmakuSettingsView recordDialog = null;
    private OrientationHelper mOrientationHelper;
    private boolean isRequestTransition = false;
    private boolean pendingUpdateWebViewParams = false;

    @Nullable
    private String pendingResumeH5PlayFeedId = null;

    private int videoStreamingSafeAreaGeneration;
    /**
     * Starts at -1 so it cannot equal the initial generation of 0.
     */
    private int verifyingVideoStreamingSafeAreaGeneration = -1;
    private boolean videoStreamingSafeAreaInitializationArmed;
    private boolean videoStreamingSafeAreaFirstLayoutCompleted;
    @Nullable
    private String observedVideoStreamingSafeAreaFeedId;
    @Nullable
    private View observedVideoStreamingSafeAreaPage;

    /**
     * Built from method references, so each call reads the current observed page, bridge and
     * state, not values captured when the field was set up.
     */
    private final VideoStreamingSafeAreaPublisher videoStreamingSafeAreaPublisher =
            new VideoStreamingSafeAreaPublisher(
                    this::getObservedVideoStreamingSafeAreaPage,
                    this::canHandleVideoStream,
                    this::getComponentBridge,
                    this::applyVideoWebViewBounds,
                    this::onSafeAreaVerified);

    /**
     * Kept in a field because each evaluation of a method reference makes a new object, and
     * removing a layout listener needs the same instance that was added.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener videoStreamingSafeAreaGlobalLayoutListener =
            this::onFirstLayoutCompleted;

    /**
     * Upper limit for the split panel's share of the height, 0.70 meaning 70%; also the starting
     * ratio.
     */
    private static final float INCENTIVE_SEVEN_SPLIT_MAX_PANEL_RATIO = 0.70f;

    private boolean incentiveSevenSplitShowing;
    @Nullable
    private AbsMediaPagerFragment incentiveSevenSplitPausedTargetView;
    private float incentiveSevenSplitHeightRatio = INCENTIVE_SEVEN_SPLIT_MAX_PANEL_RATIO;
    private int incentiveSevenSplitConfigurationVersion;
    private boolean incentiveSevenSplitConfigurationReapplyPending;
    private boolean incentiveSevenSplitPausedForFullScreen;
    private Runnable dismissToastRunnable = null;
    private final List<String> hasShownNextFeedIds = new ArrayList<>();
    private final Set<String> prePrepareRecord = new HashSet<>();

    private final AtomicInteger mTransitionState = new AtomicInteger(0);

    public AbsVideoStreamFragment() {
        super();
    }

    protected View llTaskContainerLeft;
    private String miniEntryExposedContent;
    private View.OnLayoutChangeListener miniEntryLayoutCheck;
    private View.OnLayoutChangeListener pendingWidgetLayoutListener;
    private Integer adCommentTaskContainerVisibility;
    private Integer adCommentTaskContainerLeftVisibility;
    private Integer adCommentIncentiveTaskContainerVisibility;

    /**
     * Field initializers run in source order, so intent is already set when it is passed here;
     * declaring intent below this line would pass null.
     */
    public VideoFragmentTask videoFragmentTask = new DefaultVideoFragmentTask(this, intent);
    protected View llIncentiveTaskContainer;
    /**
     * Starts as false so observers get a defined value before anything is posted.
     */
    private final MutableLiveData<Boolean> showBottomTaskLiveData = new MutableLiveData<>(false);
    private AudioFocusManager videoAudioFocusManager;
    private boolean videoAudioFocusRequested;
    private boolean shouldRestoreVideoAudioFocus;
    private boolean pagerUserDragging = false;
    private boolean pagerDraggedByUser = false;

    @Nullable
    private AbsSideBarView mOverlapObservedSideBar;
    /**
     * Same instance has to be passed to both add and remove, hence a field and not an inline
     * reference.
     */
    private final View.OnLayoutChangeListener mSideBarLayoutChangeListener = this::onPagerLayoutChanged;

    protected PageChangeHandler mPagerChangeListener;

    private int pagerScrollState = 0;

    /**
     * Keeps videoAudioFocusRequested in step with the real focus state. Losing focus always clears
     * it and hides the current page.
     */
    private final AudioFocusManager.AudioFocusListener videoAudioFocusListener = new AudioFocusManager.AudioFocusListener() {
        @Override
        public void pause() {
            videoAudioFocusRequested = false;
            if (targetView != null) {
                targetView.onFragmentHidden();
            }
        }

        @Override
        public void play() {
            // Focus can come back after the user has left. Playback resumes only if restoring was
            // asked for and the fragment is still resumed and visible; otherwise the flag is
            // cleared and nothing plays.
            if (!shouldRestoreVideoAudioFocus || !isResumed() || !isFragmentVisible()) {
                videoAudioFocusRequested = false;
                return;
            }
            videoAudioFocusRequested = true;
            // Focus is marked as held even while a task dialog is showing, but the page stays
            // hidden until the dialog is gone.
            if (targetView != null && !isAnyTaskDialogShowing()) {
                targetView.onFragmentShown();
            }
        }
    };

    private boolean mSpeedControlInitialized = false;

    /**
     * Bound to the main looper, so everything posted here runs on the UI thread whichever thread
     * posts it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    protected TextView tvTitle;
    private LottieAnimationView lottieToastIcon;
    /**
     * Hybrid requests are offered to the comic-ad auto-scroll. Events reach only a current page
     * that is a ComicInterstitialAdFragment; for any other page they are dropped.
     */
    private final HybridBridge hybridBridge = new HybridBridge(false, new HybridHandler.Callback() {
        @Override
        public boolean handleRequest(HybridRequest request) {
            return tryAutoScrollToComicAd(request);
        }

        @Override
        public void dispatchEvent(HybridEvent event, String payload) {
            if (targetView instanceof ComicInterstitialAdFragment) {
                ((ComicInterstitialAdFragment) targetView).onHybridEvent(event, payload);
            }
        }
    });
    private volatile boolean isComicStrengthenEntryNewStyle = false;
    private volatile boolean videoPipEntryEnabled = false;
    private long lastComicInterstitialForceWatchToastMs;
    /**
     * -1 while no position is recorded.
     */
    private int pendingFeedbackCardRemovalPosition = -1;
    @Nullable
    private FeedbackCardFeedItem pendingFeedbackCardRemovalItem;
    @Nullable
    private String pendingFeedbackCardRemovalUid;
    @Nullable
    private String pendingFeedbackCardRemovalSquareId;
    @Nullable
    private String pendingFeedbackCardRemovalCardId;
    /**
     * The Handler matches runnables by identity, so removeCallbacks works only with these stored
     * instances.
     */
    private final Runnable removePendingFeedbackCardRunnable = this::confirmPendingFeedbackCardRemoval;
    private final Runnable resumePendingFeedbackCardRemovalRunnable = this::resumeFeedbackCardRemoval;
    private final Runnable insertFeedbackCardRunnable = this::insertFeedbackCardIfNeeded;
    /**
     * The expiry controller sees this fragment only through this host: task dialogs count as
     * paused, and the pager view stands in for the page view.
     */
    private final ComicAdExpireController comicAdExpireController = new ComicAdExpireController(new ComicAdExpireController.Host() {
        @Override
        public boolean isPageVisible() {
            return AbsVideoStreamFragment.this.isFragmentVisible();
        }

        @Override
        public VerticalListAdapter getAdapter() {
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
            // An expired ad is dealt with by scrolling to the feed with that id, not by editing
            // the adapter here.
            AbsVideoStreamFragment.this.scrollToFeedById(feedId, null);
        }

        @Override
        public int getCurrentItem() {
            // -1 while the pager does not exist yet.
            return viewPager == null ? -1 : viewPager.getCurrentItem();
        }
    });
    private WatchTimeTransferData pendingWatchTimeTransferData = null;

    private taskcenter.ActionCallback dialogBuilder = null;
    private boolean landscapeTailLoadMoreInFlight = false;
    @Nullable
    private Disposable feedbackCardConfigDisposable;
    @Nullable
    private Boolean frontendPendantState;
    @Nullable
    private String hybridAuthIdentity;
    private boolean hybridAuthStable;
    @Nullable
    private JsDocumentAdapter hybridDocumentSource;
    protected String squareId;
    @Nullable
    private String feedbackCardConfigSquareId;
    @Nullable
    private ComicInterstitialAdFragment pendingFullscreenGuidePlayNextSource;
    @Nullable
    private ComicInterstitialAdFragment pendingHybridVideoChange;
    private long socialRecommendReasonGeneration;
    private boolean socialRecommendReasonRequested;
    @Nullable
    private SocialRecommendReasonViewModel socialRecommendReasonViewModel;

    /**
     * Decides per target position whether the pager may move there. A feedback card blocks every
     * move away from it, and the toast only shows while the user is dragging, so programmatic
     * scrolls stay silent. Forward moves must also pass canLeaveItemTo, and landscape mode can
     * rule positions out.
     */
    private final GLVerticalViewPager.OnItemScrollEnabledListener onItemScrollEnabledListener = new GLVerticalViewPager.OnItemScrollEnabledListener() {
        @Override
        public boolean isItemScrollable(int position) {
            // A feedback card must be answered before the pager may leave it
            if (targetView instanceof FeedbackCardFragment && position != currentItem) {
                if (isPagerUserDragging()) {
                    showForceWatchBlockToast2();
                }
                return false;
            }
            if (position > currentItem && !canLeaveItemTo(position)) {
                return false;
            }
            return !shouldSkipLandscapePosition(position);
        }

        @Override
        public int getItemSkipTarget(int currentPosition, int offset) {
            if (isLandscape && adapter != null && adapter.data != null) {
                int target = findNextLandscapeScrollablePosition(currentPosition, offset);
                // The search result is used only if it is a real index; a negative or past-the-end
                // value leaves the pager where it is.
                if (target >= 0 && target < adapter.data.size()) {
                    return target;
                }
            }
            return currentPosition;
        }

        @Override
        public void onForwardScrollBlocked(int currentPosition) {
            // Loads more only when no landscape-scrollable position exists ahead, so a tail load
            // starts only once the user is stuck at the end.
            if (isLandscape && adapter != null && adapter.data != null
                    && findNextLandscapeScrollablePosition(currentPosition, 1) < 0) {
                loadMoreOnLandscapeTail(currentPosition);
            }
        }
    };

    public FragmentListener mFragmentListener = null;
    private MediaPagerFragment firstFrameLoadingPage = null;

    public boolean isInitialized = false;
    public boolean isPlayerReady = false;
    public final Intent resultIntent = new Intent();
    protected int currentItem;
    protected AbsMediaPagerFragment targetView;
    private final PublishSubject taskPublisher = PublishSubject.create();


    public static final String TAG_TASK_CENTER = "TaskCenter123";
    protected int mLastNetworkType = -1;

    /**
     * -1 until a page change has recorded an earlier item.
     */
    protected int previousItem = -1;

    private void logTargetPageView() {
        String pageName = PageLogUtil.getPageName(targetView);
        PageViewLogger.logPageView(pageName);
    }

    /**
     * Rebuilds the resume candidates on every adapter data change.
     */
    private final DataSetObserver resumeCandidateObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateResumeCandidates();
        }
    };

    private boolean needHideToastWhenScroll = false;

    /**
     * Stored once so repeated posts and removals refer to the same Runnable.
     */
    private final Runnable miniEntryExposureCheck = this::checkMiniEntryExposure;

    private static final int VIDEO_DEFINITION_TOAST_LABEL_COLOR = Color.rgb(250, 74, 74);
    private static final long FORCE_WATCH_TOAST_INTERVAL_MS = 1000L;
    private static final float TASK_CONTAINER_TOP_BAR_DP = 44f;
    private static final float TASK_FIRST_ENTRY_TOP_GAP_DP = 40f;
    private static final float TASK_GUIDE_SLOT_DP = 44f;

    /**
     * Bundle keys for a pending feedback-card removal; changing a value means state saved under
     * the old key is no longer found.
     */
    private static final String STATE_PENDING_FEEDBACK_CARD_POSITION = "pending_feedback_card_position";
    private static final String STATE_PENDING_FEEDBACK_CARD_ID = "pending_feedback_card_id";
    private static final String STATE_PENDING_FEEDBACK_CARD_UID = "pending_feedback_card_uid";
    private static final String STATE_PENDING_FEEDBACK_CARD_SQUARE_ID = "pending_feedback_card_square_id";

    // Page visibility state kept per WebView
    private static final WeakHashMap<GlWebViewBase, Boolean> LAST_REPORTED_PAGE_VISIBLE = new WeakHashMap<>();
    /**
     * Static, so shared by every instance of this fragment. Entries disappear once their WebView
     * is no longer strongly reachable elsewhere.
     */
    private static final WeakHashMap<GlWebViewBase, Runnable> PENDING_PAGE_VISIBILITY_SYNCS = new WeakHashMap<>();
}
