/*
 * Runs one page of a vertically paged video stream. It binds a feed's first media to a
 * VideoContainerLayout, to an info layout chosen in onCreateView, and to a danmaku controller.
 * Container callbacks drive seek-bar progress, resume records, watch history, tick reporting and
 * H5 play status for a parent AbsVideoStreamFragment. onCreate reads arguments and prefetches a
 * resume point; onViewCreated wires views, observers and EventBus, and starts playback only when
 * this page is the current item. Clear-screen state is shared through VideoStreamViewModel, and
 * definition switches keep a ten-second fallback window. mBinding is nulled in onDestroyView, so
 * most methods check it before doing anything.
 */
package com.netease.gl.compfeed.exoplayer.verticalList;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import com.netease.gl.compfeed.comic.helper.ComicAutoFollowHelper;
import com.netease.gl.compfeed.databinding.FragmentMediaUnitLayoutBinding;
import com.netease.gl.compfeed.exoplayer.core.PlaybackSpeedDurationTracker;
import com.netease.gl.compfeed.exoplayer.definition.VideoDefinitionSwitchReason;
import com.netease.gl.compfeed.exoplayer.verticalList.danmaku.VideoDanmakuController;
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageInfoLayout;
import com.netease.gl.compfeed.exoplayer.verticalList.view.VideoContainerLayout;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel;
import com.netease.gl.compfeed.feed.viewmodel.FeedCommentViewModel;
import com.netease.gl.compfeed.home.fragment.HomePageFragment;
import com.netease.gl.compfeed.immerseVideo.VideoWidgetViewModel;
import com.netease.gl.compfeed.immerseVideo.webview.PlayStatus;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.compfeed.exoplayer.definition.DefinitionItem;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import tracking.ViewClickTracker;
import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.exoplayer.FloatVideoManager;
import com.netease.gl.compfeed.exoplayer.core.VideoInfo;
import com.netease.gl.compfeed.exoplayer.core.log.VideoLogHelper;
import com.netease.gl.compfeed.exoplayer.core.log.VideoStreamActLogger;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoAutoContinuousPlayHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoStreamTickHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView;
import com.netease.gl.compfeed.feed.list.sub.column.comic.ComicVideoStreamFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.SpotLightVideoStreamFragment;
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoHelper;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskCenter;
import com.netease.gl.compfeed.resume.ResumeManager;
import com.netease.gl.compfeed.resume.ResumeRecord;
import com.netease.gl.compfeed.sidebar.helper.WatchHistoryHelper;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo;
import com.netease.gl.servicelog.interfaces.ServiceLogger;
import java.util.List;
import callback.ActionCallback;
import callback.ValueCallback2;
import android.os.Bundle;
import android.widget.FrameLayout;
import com.netease.cc.svgaplayer.SVGADrawable;
import com.netease.cc.svgaplayer.SVGADynamicEntity;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.collect.RenreTorGroup;
import com.netease.gl.compfeed.collect.RenreTorExperiment;
import com.netease.gl.compfeed.exoplayer.verticalList.core.VideoStreamRoot;
import com.netease.gl.compfeed.exoplayer.verticalList.dialog.VideoNotInterestDialog;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoStreamSvgaHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.view.VideoNotInterestToast;
import com.netease.gl.compfeed.exoplayer.videostream.EntranceParam;
import com.netease.gl.compfeed.resume.ResumeHelper;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.db.entity.LocalVideoProgressEntity;
import com.netease.gl.serviceaccount.event.AuthEvent;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.compfeed.exoplayer.definition.DefinitionPanelModel;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.ClearScreenModeEvent;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.VideoStreamToolbarVisibilityEvent;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;
import io.reactivex.Observable;
import com.netease.gl.compfeed.cache.ComicColumnHistoryDBCacheManager;
import com.netease.gl.compfeed.cache.ComicColumnCacheManager;
import com.netease.gl.compfeed.comic.helper.ComicEnhancedGuideStrategy;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.BottomInsetHelper;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.home.helper.HomeTabHelper;
import com.netease.gl.compfeed.log.video.VideoStreamLogHolder;
import com.netease.gl.compfeed.utils.VideoParamLog;
import com.netease.gl.compfeed.widget.InterceptTouchFrameLayout;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import com.netease.gl.compfeed.feed.list.sub.PageUrlProvider;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewUtil;
import com.netease.gl.compfeed.resume.ResumeProgressHelper;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.MaskVisibilityEvent;
import com.netease.gl.compfeed.exoplayer.definition.DefinitionCallback;
import android.graphics.Rect;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.compfeed.exoplayer.verticalList.danmaku.QuickDanmakuHostView;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.PlaybackSpeedHelper;
import com.netease.gl.compfeed.immerseVideo.watchTimeTask.WatchTimeTaskManager;
import com.netease.gl.glbase.log.page.core.PageInfo;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedRecommendData;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnInfo;
import kotlin.Unit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.media.AudioManager;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;
import com.netease.gl.compfeed.exoplayer.util.ContextUtil;
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageWidgetLayout;
import com.netease.gl.glbase.util.string.StringParser;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import java.util.Map;
import audio.AudioStreamVolume;
import mediaevent.VolumeChangedEvent;
import event.ToolbarVisibilityEvent;
import android.graphics.Outline;
import android.view.ViewOutlineProvider;
import androidx.fragment.app.DialogFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.CardLoggerForMediaPageFragment;
import com.netease.gl.compfeed.feed.log.loggers.PlayDurationLogger;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper;
import com.netease.gl.glbase.log.page.core.ReferStrategy;
import com.netease.gl.service.base.base.ui.GLAdaptiveOrientationPolicy;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.NotInterestFeed;
import java.util.ArrayList;
import com.netease.gl.compfeed.feed.event.MediaEvent;
import android.app.Activity;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.FeedVideoStreamFragment;
import com.netease.gl.service.base.util.AsyncViewProducer;
import event.SubtitleEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageInfoLayoutV2;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.FullScreenVideoStreamActivity;
import com.netease.gl.compfeed.immerseVideo.ImmerseEvents.ImmerseVideoEvent;
import com.netease.gl.compfeed.post.event.CommentAudioEvent;
import com.netease.gl.compfeed.post.event.CommentPostStatusEvent;
import com.netease.gl.compfeed.post.event.SeekEvent;
import com.netease.gl.compfeed.sidebar.helper.SidebarFixedEntryHelper;
import com.netease.gl.glbase.util.FastClickUtil;
import com.netease.gl.service.base.util.NavigationBarHelper;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import playbackevent.PlaybackResetEvent;
import profileevent.ProfileEvent;
import videoevent.ActionEvent;
import com.netease.gl.compfeed.exoplayer.event.VideoFeedbackShowsEvent;
import com.netease.gl.compfeed.exoplayer.event.ColumnPlaybackSpeedChangedEvent;
import event.RefreshEvent;

/**
 * 纵向视频列表播放器
 */
@SuppressLint("SetTextI18n")
public class MediaPagerFragment extends AbsMediaPagerFragment implements View.OnClickListener, View.OnTouchListener, ViewTreeObserver.OnWindowFocusChangeListener {

    /** Snapshot of a view's display state, kept so that it can be restored later. */
    private static final class ViewStateSnapshot {
        private final int visibility;
        private final float alpha;
        private final boolean enabled;
        private final boolean clickable;
        private final int importantForAccessibility;

        /**
         * Copies the five display properties when the snapshot is built, and
         * restoreFullScreenButtonState writes them back. The snapshot must therefore be taken
         * before fadeFullScreenButton starts changing the button, or the faded state would be
         * restored.
         */
        private ViewStateSnapshot(@NonNull View view) {
            visibility = view.getVisibility();
            alpha = view.getAlpha();
            enabled = view.isEnabled();
            clickable = view.isClickable();
            importantForAccessibility = view.getImportantForAccessibility();
        }
    }

    /**
     * Log tag made of the "MPF-" prefix and the simple class name. The static log helpers further
     * down write under it too.
     */
    public static final String TAG = "MPF-" + MediaPagerFragment.class.getSimpleName();//日志tag
    public static final String TAG_VIDEO_AUTO_PLAY_LOG = "videoAutoPlay";
    public static final String GLOBAL_SQUARE_ID = "global";
    private static final String RATING_SCENE_PREVIEW_TEAM = "preview_team";
    private static final String RATING_SCENE_GENERAL_USER = "general_user";
    /**
     * Holds the same value as the 650 dp long-side threshold, but isHeightOverThreshold and
     * isPortraitLayout compare against the literal 650 rather than this field.
     */
    private static final float FULL_SCREEN_BTN_MIN_LONG_SIDE_DP = 650f;
    /**
     * Matches the 0.4 factor that onPaneProgress applies to the video shift when the screen's long
     * side passes the full-screen threshold.
     */
    private static final float DISCOVER_LANDSCAPE_TRANSLATION_RATIO = 0.4f;
    /**
     * Matches the literal 20 in showDoubleTapLikeAnim, which limits how many like animations can
     * run on screen at the same time.
     */
    private static final int DOUBLE_TAP_MAX_COUNT = 20;
    private static final long FEEDBACK_DELAY = 10 * 1000L;
    /**
     * Matches the 10_000 ms window set by recordDefinitionSwitch. Within that window,
     * recoverDefinitionSwitchFailure may still fall back after a runtime error.
     */
    private static final long DEFINITION_SWITCH_RUNTIME_ERROR_WINDOW_MS = 10_000L;
    private static final String EXT_FROM_COLUMN = "ext_from_column";
    private static final String EXT_FROM_HOME_PAGE = "ext_from_homepage";
    private static final String EXT_FROM_CIRCLE_DRAWER = "ext_from_circle_drawer";
    /**
     * Copied from the parent AbsVideoStreamFragment in onCreate and passed to every
     * VideoStreamTickHelper call. It stays null when the parent is any other type.
     */
    protected String streamId;
    VideoStreamViewModel mVideoStreamViewModel;
    MediaPagerViewModel mMediaPagerViewModel;
    FragmentMediaUnitLayoutBinding mBinding;
    VideoDanmakuController mDanmakuController;
    MediaPageInfoLayout mMediaPageInfoLayoutProxy;
    /**
     * When true, startPlayback only sets the H5 status to PLAY. It skips starting ticks, incentive
     * timing and the video-finish check.
     */
    public boolean isReplay;
    private String mSquareId;
    private String mExtParam;
    private CCVideoInfo mCcVideoInfo;
    /**
     * Read from the "feedId" argument in initArguments. getFeedId prefers mData's id and uses this
     * value only while no feed entity is loaded.
     */
    private String mFeedId = "";
    private Media mMedia;
    private FeedLogInfo feedLogInfo;
    private FeedCommentViewModel mFeedCommentViewModel;
    private FeedDetailViewModel mFeedDetailViewModel;
    private FeedViewModel mFeedViewModel;
    /**
     * Defaults to true and is replaced by the "widget_limit" argument, then handed to the info
     * layout in initViews.
     */
    private boolean widgetLimit = true;
    private boolean mIsVideoFeedbackDialogShows = false;
    private boolean mIsTeenDialogShows = false;
    private boolean mIsHomePageShowing = false; //内容页展开状态
    private boolean mHasWindowFocus = true; //是否获得窗口焦点
    private boolean mIsFromColumn = false;
    private boolean mute = false;
    private boolean playFinish = false;
    private boolean mComicAutoNextEntry = false;
    /**
     * Elapsed-realtime mark set by reportPlaybackStart. reportPlaybackStop subtracts it to get the
     * stay time it logs.
     */
    private long visibleTimeForLog = 0L;
    /**
     * Start position from the "media_position" argument. getResumePosition returns it first
     * whenever it is above zero, ahead of the notification offset and stored progress.
     */
    private long mSourceMediaPosition;
    /**
     * Screen width in dp seen at the last configuration change. The value 0 means none has been
     * seen yet, so the first change is never counted as a resize.
     */
    private int mLastConfigWidth = 0;
    /**
     * Number of double-tap like animations still running. It goes up when an animation starts,
     * down in each animation's onFinished, and new ones are refused at 20.
     */
    private int mDoubleTapLikeCount;
    /**
     * Set when window focus is lost while the danmaku controller shows an overlay. The matching
     * focus regain is then swallowed once instead of resuming playback.
     */
    private boolean mDanmakuSettingsFocusLost;
    private boolean mRatingGuideConfigInjected;
    /**
     * Elapsed-realtime deadline of the last successful definition switch. With the three fields
     * below it forms one record, filled by recordDefinitionSwitch and cleared by
     * resetRecentDefinitionSwitch.
     */
    private long mRecentDefinitionSwitchExpireAt;
    private VideoDefinitionSwitchReason mRecentDefinitionSwitchReason;
    private boolean mRecentDefinitionSwitchShowResultToast;
    private DefinitionItem mRecentDefinitionSwitchSource;
    /**
     * Guards WatchHistoryHelper.addHistory so it runs once per page. onLayoutSettled clears it
     * when a new page settles.
     */
    private boolean hasRecordHistory = false;
    private boolean hasTriggeredEnhancedGuide = false;
    /**
     * Play time counted toward the enhanced guide, added whenever a status-3 segment closes in
     * onStatusNotified. checkEnhancedGuideThreshold also adds the still-open segment.
     */
    private long mEnhancedGuideWatchedMs = 0L;
    /**
     * Closed rating-guide play time. mRatingGuidePlayingSinceMs below holds the start of the open
     * segment, and 0 there means no segment is open.
     */
    private long mRatingGuideWatchedMs = 0L;
    private long mRatingGuidePlayingSinceMs = 0L;
    private final ComicAutoFollowHelper mFallbackComicAutoFollowHelper = new ComicAutoFollowHelper();
    /**
     * Elapsed-realtime start of the current status-3 segment, or 0 when none is open.
     * onStatusNotified and logClickMomentVideo close the segment into mPlayDuration.
     */
    private long mLastPlayingTime = 0;
    private final PlaybackSpeedDurationTracker mSpeedDurationTracker = new PlaybackSpeedDurationTracker();
    /**
     * Parent list id captured by recordCurrentTab when playback enters status 3. resolveTabText
     * falls back to it when the activity gives no top tab text.
     */
    private String upTabTextWhenPlaying = null;
    /**
     * Holds three states: null until setPreLoadEnable is first called, then fixed at that value.
     * isPreLoadEnabled treats null as false.
     */
    private Boolean mIsPreLoadEnable = null;
    /**
     * Makes onPlayInfoSet log the play start only once. Nothing in this class clears it again.
     */
    private boolean hasLogStart = false;
    private boolean mIsFloatDialogShowing = false;
    private boolean mShowCommentWhenReady = false;
    private boolean mVideoPausedByCommentAudio = false;
    /**
     * One-shot video entrance for the next click log. logClickMomentVideo uses it in place of the
     * computed entrance and then clears it.
     */
    private String mOverridePlayParam = null;
    private boolean isDraggingHorizontal = false;

    /**
     * Staged by setPrePlayParams while mBinding is null, then handed to bindPagerItem in
     * initViews. The values -1 and null mean no preferred player.
     */
    private int preferPlayerHashcode = -1;

    private String prePlayUrl = null;

    /**
     * Speed staged by setPreferPlaybackSpeed before binding. initViews uses it directly for
     * non-column videos, and for column videos whose default speed is 1x.
     */
    private float prePlaybackSpeed = 1.0f;

    private HomePageFragment homePageFragment;
    private boolean disallowOpenHomepage;
    private boolean mFromCircleDrawer;
    private boolean mFromCircle;
    boolean mLongTapPanelShowing = false;
    boolean isLongTapDialogShow = false;
    int mLastDialogHeight = 0;
    /**
     * Touch-down coordinates shared by both home-page touch listeners. The intercept listener
     * records them, and the touch listener reuses downX to measure the drag distance.
     */
    private float downX, downY;
    /**
     * Makes checkDramaIdentification show the identification only once per page. onLayoutSettled
     * clears it.
     */
    private boolean dramaIdentificationPassed = false;
    private boolean fullScreenBtnShow = false;
    private long drawerFoldAutoplayDurationForLog = 0L;
    private long drawerFoldLastPlayTimeForLog = 0L;
    private FeedEntity mData;
    private VideoWidgetViewModel mVideoWidgetViewModel;
    /**
     * Start offset from a danmaku notification, or -1 when the offset is absent or rejected by
     * initArguments. getResumePosition uses it once and then sets it back to -1.
     */
    private long mNotificationStartPositionMs = -1;
    private boolean mClearScreenUiApplied = false;

    private boolean mClearScreenRestored = false;

    /**
     * Button state captured on the first non-zero pane progress. A null value means there is
     * nothing to restore.
     */
    @Nullable
    private ViewStateSnapshot discoverFullScreenButtonState;
    /**
     * Last pane progress and translation stored by onPaneProgress. refreshDiscoverProgress replays
     * them, and onPaneFitted sets both back to 0.
     */
    private float discoverTranslationPx;
    private float discoverProgress;
    /**
     * Video container translationY captured in onViewCreated. Pane progress adds its shift on top
     * of this baseline, and onPaneFitted returns the video to it.
     */
    private float discoverVideoBaselineTranslationY;
    private boolean discoverOutlineApplied;
    /**
     * Off-screen x position of the home page container, equal to the screen width. It is set in
     * setupHomePageTouch and onConfigurationChanged, and serves as the closed position when
     * sliding.
     */
    private float homepageInitTransX;
    /**
     * Wall-clock time set in onClearScreenEntered. onRecycle measures the logged play duration
     * from it.
     */
    private long startTime;
    private String syncPlayerId;

    private int mTopLayoutHeight;
    /**
     * Subscription of the pending stored-progress query. cancelResumeQuery disposes it on seek,
     * cover, recycle, login change and in getResumePosition.
     */
    private Disposable mResumeQueryDisposable;
    /**
     * Live data and observer registered by observeFeedUpdates. They are kept so the previous
     * observer can be removed before a new query, leaving at most one registered.
     */
    private LiveData mSharePanelUserInfoLiveData;
    private Observer mSharePanelObserver;


    /*
     * ==========================================
     * ==============Fields & 声明区==============
     * ==========================================
     */



    private long mCurrentMediaPosition;// 进度毫秒
    private boolean mIsComicAutoNextOnFinish = false;// 本集播完自动主动切换到下一集的标志位


    public MediaPagerFragment() {
    }


    private long mPlayDuration = 0; // 当前视频播放时常

    // 追踪视频播放倍速


    private final Runnable mResetSeekBarRunnable = this::refreshMediaInfo;
    /**
     * Posted 1000 ms after onPageResumed shows the volume bar, so the bar hides again on its own.
     */
    private final Runnable mHideVolumeRunnable = this::hideVolumeLayout;

    /**
     * Posted 15 s after scheduleHideNextVideo, and calls setPageInfoVisible(true) when it runs.
     */
    private final Runnable mHideNextVideoRunnable = () -> applyClearScreenOn();

    /**
     * Ignores the value it receives. It calls onBackPressed only when this page sits inside the
     * full-screen activity.
     */
    private final Observer<Boolean> mPortraitObserver = isPortrait -> handleBackWhenNoPopup(isPortrait);

    /**
     * Intercept side of the home-page swipe. It watches touches and returns true only for a
     * leftward horizontal drag, after which the root routes the rest of the gesture to
     * onHomePageTouchListener.
     */
    private final View.OnTouchListener onHomePageInterceptListener = new View.OnTouchListener() {
        final int touchSlop = ViewConfiguration.get(AppContextHolder.getContext()).getScaledTouchSlop();

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // A translation of 0 means the home page already covers this page. The gesture is also
            // off in full-screen mode.
            if (mBinding.homePageContainer.getTranslationX() == 0 || !isNotFullScreenActivity()) {
                return false;
            }
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = motionEvent.getRawX();
                    downY = motionEvent.getRawY();
                    isDraggingHorizontal = false;
                    disallowOpenHomepage = false;

                    // Touches that start below the seek bar's top edge on screen belong to the
                    // bottom bar, so they never open the home page.
                    int[] location = new int[2];
                    mMediaPageInfoLayoutProxy.getSeekBar().getLocationOnScreen(location);
                    if (downY > location[1]) {
                        // 不响应底栏范围
                        disallowOpenHomepage = true;
                    }
                    return false;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    isDraggingHorizontal = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (disallowOpenHomepage) {
                        return false;
                    }

                    // Only a leftward move larger than the touch slop counts. For example, down at
                    // x 500 and now at 480 with a slop of 16 gives 20 > 16. Smaller moves fall
                    // through to default and are not intercepted.
                    if (downX - motionEvent.getRawX() > touchSlop) {
                        float distanceX = Math.abs(downX - motionEvent.getRawX());
                        float distanceY = Math.abs(downY - motionEvent.getRawY());

                        // A move that is more vertical than horizontal blocks opening the home
                        // page until the next ACTION_DOWN.
                        if (distanceY > distanceX) {
                            // 上下滑
                            disallowOpenHomepage = true;
                            return false;
                        }

                        // 水平滑
                        isDraggingHorizontal = true;
                        // Returning true takes over the gesture, and isDraggingHorizontal tells
                        // the touch listener to follow it.
                        return true;
                    }
                default:
                    return false;
            }
        }
    };
    /**
     * Touch side of the home-page swipe. It drags the container with the finger, and on release
     * decides whether to finish opening the page or close it.
     */
    private final View.OnTouchListener onHomePageTouchListener = new View.OnTouchListener() {
        float distanceX;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (mBinding.homePageContainer.getTranslationX() == 0 || !isNotFullScreenActivity()) {
                return false;
            }
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = motionEvent.getRawX();
                    distanceX = 0;
                    isDraggingHorizontal = false;
                    disallowOpenHomepage = false;
                    return false;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (isDraggingHorizontal) {
                        isDraggingHorizontal = false;
                        // distanceX is negative for a leftward drag, and passing 30% of the
                        // container width opens the page. On a 1080 px container, a 400 px drag
                        // gives 0.37 and slides in; a 200 px drag gives 0.19 and slides back.
                        if ((-distanceX / mBinding.homePageContainer.getWidth()) > 0.3) {
                            slideInHomePage();
                        } else {
                            slideOutHomePage();
                        }
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (!isDraggingHorizontal) {
                        return false;
                    }
                    mIsHomePageShowing = true;
                    distanceX = motionEvent.getRawX() - downX;
                    // The closed container sits at a start margin equal to the screen width. The
                    // margin is zeroed once so that translation alone positions the container
                    // while dragging.
                    if (((ViewGroup.MarginLayoutParams) mBinding.homePageContainer.getLayoutParams()).getMarginStart() != 0) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.homePageContainer.getLayoutParams();
                        layoutParams.setMarginStart(0);
                        mBinding.homePageContainer.setLayoutParams(layoutParams);
                    }
                    // Position is the off-screen start plus the drag, never below 0. A start of
                    // 1080 with a drag of -400 gives 680.
                    mBinding.homePageContainer.setTranslationX(Math.max(0f, homepageInitTransX + distanceX));
                    // Adds or shows the home page fragment on the first move, then falls through
                    // so the event still returns false.
                    showHomePageFragment();
                default:
                    return false;
            }
        }
    };

    /*
     * ==========MediaPage横滑主页==========
     */

    private final SeekBar.OnSeekBarChangeListener mediaSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        // Seek bar listener passed to the info layout in initViews. startProgress holds the play
        // position at touch start for the seek-end log, and isTracking marks a drag in progress.
        long startProgress = 0L;
        boolean isTracking = false;

        // Progress counts in 100 ms steps. At the bar's end it returns the exact duration so the
        // last partial step is not lost: a 12345 ms duration gives a max of 123, which maps to
        // 12345 instead of 12300.
        private long toPlaybackPosition(SeekBar seekBar, int progress, long duration) {
            if (progress > 0 && progress == seekBar.getMax() && progress == duration / 100L) {
                return duration;
            }
            return progress * 100L;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
            if (getContext() == null || mBinding == null) {
                return;
            }
            VideoInfo videoInfo = mBinding.videoContainerLayout.getVideoInfo();
            VideoStreamActLogger callback = getParentStreamCallback();
            // The finish-task check runs on every progress change, including player-driven
            // updates, and does so before the tracking check below.
            if (callback != null && isAuth && videoInfo != null) {
                callback.normalDoVideoFinishTask(progress, videoInfo, getStreamSquareId(), getCurrentItem2());
            }
            if (!isTracking) {
                return;
            }
            // Only user drags report a seek action and update the seek time text.
            if (fromUser) {
                if (callback != null && isAuth) {
                    callback.seekActionHappened(getStreamSquareId(), getCurrentItem2());
                }
                long duration = getPlayDuration();
                mMediaPageInfoLayoutProxy.setSeekProgressTimeText(toPlaybackPosition(seekBar, progress, duration), duration);
            }
            mBinding.videoContainerLayout.hideStatusByUser(fromUser);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (getContext() == null || mBinding == null) {
                return;
            }
            // Dropping the stored-progress query keeps a late result from setting the initial
            // position after the user has started seeking.
            cancelResumeQuery();
            reportComicWatchTick();
            if (mDanmakuController != null) {
                mDanmakuController.onSeekStart();
            }
            isTracking = true;
            startProgress = getPlayPosition();
            ResumeRecord resumeInfo = getVideoResumeInfo();
            if (resumeInfo != null) {
                // Paired with endSeek in onStopTrackingTouch, which passes the progress where the
                // drag was released.
                ResumeManager.INSTANCE.beginSeek(resumeInfo);
            }
            mBinding.videoContainerLayout.showCover();
            if (isNotFullScreenActivity()) {
                mBinding.tvBtnFullScreen.setVisibility(View.GONE);
                // Cancels any pending seek bar reset while dragging; onStopTrackingTouch posts a
                // fresh one.
                mHandler.removeCallbacks(mResetSeekBarRunnable);
            }
            mMediaPageInfoLayoutProxy.onStartTrackingTouch();
            if (getView() != null && getView().getParent() != null) {
                // Stops ancestor views, such as the pager, from taking the drag away from the seek
                // bar.
                getView().getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            ViewClickTracker.trackViewOnClick(seekBar);
            if (getContext() == null || mBinding == null) {
                return;
            }
            int progress = seekBar.getProgress();
            final ResumeRecord resumeInfo = getVideoResumeInfo();
            if (resumeInfo != null) {
                // Progress units are 100 ms, so a progress of 250 is recorded as 25000 ms.
                ResumeManager.INSTANCE.endSeek(resumeInfo, (long) progress * 100, getPlayDuration());
            }
            mBinding.videoContainerLayout.seekToProgress(progress);
            if (mDanmakuController != null) {
                mDanmakuController.onSeekEnd(progress * 100L);
            }
            recordRatingGuidePlayback();
            if (isNotFullScreenActivity()) {
                // Brings back the full-screen button hidden at drag start, then resets the seek
                // bar from the media after 3000 ms.
                updateFullScreenButtonVisibility();
                mHandler.removeCallbacks(mResetSeekBarRunnable);
                mHandler.postDelayed(mResetSeekBarRunnable, 3000);
            }
            mMediaPageInfoLayoutProxy.onStopTrackingTouch();
            VideoLogHelper.logSeekEnd(mData, getPlayDuration(), startProgress, progress * 100L, !isNotFullScreenActivity());
            isTracking = false;
        }
    };


    /**
     * Receives the container's playback events. It routes them to the info layout, the danmaku
     * controller, ResumeManager, tick and incentive reporting, watch history and logs. Most
     * handlers return early once the view is gone.
     */
    private final VideoContainerLayout.StateCallback mVideoContainerCallback = new VideoContainerLayout.StateCallback() {
        @Override
        public void setToastVisibility(final int visibility) {
        }

        @Override
        public void onPlayInfoSet(String id, VideoInfo videoInfo) {
            // hasLogStart makes this start log run only once per fragment. The same branch also
            // turns auto-next off.
            if (!hasLogStart) {
                Logger.info(TAG, "onStatus: VideoStreamLogHolder.getInstance().logVideoPlayStart");
                com.netease.gl.compfeed.log.video.VideoStreamLogHolder.getInstance().logVideoPlayStart(
                        id,
                        com.netease.gl.compfeed.log.video.VideoStreamLogHolder.getPageSource(MediaPagerFragment.this),
                        com.netease.gl.compfeed.log.video.VideoStreamLogHolder.getPageId(MediaPagerFragment.this),
                        com.netease.gl.compfeed.log.video.VideoStreamLogHolder.getPageFrom(MediaPagerFragment.this),
                        new com.netease.gl.compfeed.log.video.VideoStreamLogHolder.VideoPlayStartParams(videoInfo, mMedia, mData, getPosition())
                                .setLandscape(!isNotFullScreenActivity()),
                        mData.newSocialRecommendReason
                );
                setAutoNext(false);
                hasLogStart = true;
            }
        }

        @Override
        public void onPlayReset() {
            if (getParentFragment() instanceof AbsVideoStreamFragment) {
                updateH5PlayStatus(PlayStatus.END);
            }
            boolean isComicColumn = isComicColumn();
            // Comic columns follow the column continuous-play switch, while other videos follow
            // the normal continuous-play check.
            final boolean isContinuousPlayOn = isComicColumn ? VideoAutoContinuousPlayHelper.INSTANCE.isColumnContinuousPlayOn()
                    : VideoAutoContinuousPlayHelper.INSTANCE.canContinueNormalPlay();
            // Acts only on the visible page, and only when no comment, share, pane, long-press,
            // float, danmaku-compose or column dialog is showing. Non-comic videos must also be
            // outside the full-screen activity.
            if (isContinuousPlayOn) {
                // 普通短视频流中 播完自动切换下一个
                if (((!isComicColumn && isNotFullScreenActivity()) || isComicColumn)
                        && isFragmentVisible
                        && !mMediaPageInfoLayoutProxy.getBottomActions().isCommentDialogShows()
                        && (findParentSecondaryPaneHost() == null || !findParentSecondaryPaneHost().isPaneOpen())
                        && !mMediaPageInfoLayoutProxy.getBottomActions().isShareDialogShows()
                        && !isLongTapDialogShow
                        && !mIsFloatDialogShowing
                        && (mDanmakuController == null || !mDanmakuController.isComposeShowing())
                        && !mMediaPageInfoLayoutProxy.mIsColumnDialogShows) {
                    // In the full-screen activity, the share dialog is dismissed before the
                    // clear-screen exit below.
                    if (!isNotFullScreenActivity()) {
                        Sdks.serviceShareSdk.share().dismissShareDialog();
                    }

                    if (isComicColumn) {
                    } else {
                        if (getParentFragment() instanceof AbsVideoStreamFragment) {
                            // 退出清屏模式
                            if (mVideoStreamViewModel != null && mVideoStreamViewModel.isClearScreenMode()) {
                                // Continuous play leaves clear-screen mode without animation, but
                                // only for non-comic videos in a video stream parent.
                                updateClearScreen(false, false);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onRetryRequested(Runnable runnable) {
            // The retry runs through the stream manager at this page's position. It is dropped
            // when there is no manager.
            postToPlayer(runnable);
        }

        @Override
        public void onPlayStarted() {
        }

        @Override
        public void onFinishedStateChanged(boolean isFinished) {
        }

        // Handles a seek started on the cover the same way as onStartTrackingTouch. It cancels the
        // resume query, closes the rating-guide segment, tells danmaku and ResumeManager a seek
        // begins, and shows the landscape info.
        @Override
        public void onCoverShown() {
            if (getContext() == null || mBinding == null) {
                return;
            }

            cancelResumeQuery();
            reportComicWatchTick();
            if (mDanmakuController != null) {
                mDanmakuController.onSeekStart();
            }
            final ResumeRecord resumeInfo = getVideoResumeInfo();
            if (resumeInfo != null) {
                ResumeManager.INSTANCE.beginSeek(resumeInfo);
            }
            mMediaPageInfoLayoutProxy.setInfoLayoutWhenLandscape(true, false, false);
            mBinding.videoContainerLayout.showCover();
            mMediaPageInfoLayoutProxy.onStartTrackingTouch();
        }

        // Skipped for comic columns while the info layout exists. Otherwise it reports a tick,
        // pauses incentive timing and marks the H5 status as PAUSE.
        @Override
        public void onCoverHidden() {
            if (isInfoLayoutVisible()) {
                return;
            }


            List<String> actIds = collectActIds(getStreamSquareId());
            VideoStreamTickHelper.INSTANCE.reportTick(getFeedId(), getStreamSquareId(), streamId, actIds);
            IncentiveTaskCenter.INSTANCE.pauseTiming(getFeedId());

            if (getParentFragment() instanceof AbsVideoStreamFragment) {
                AbsVideoStreamFragment parentFragment = (AbsVideoStreamFragment) getParentFragment();
                updateH5PlayStatus(PlayStatus.PAUSE);
            }
        }

        @Override
        public void onProgressUpdated(long progress, long duration) {
            if (getContext() == null || mBinding == null) {
                return;
            }

            // Without a positive duration the bar is left unchanged, so progress is never drawn
            // against an unknown length.
            if (duration <= 0) {
                return;
            }

            // Converts milliseconds to 100 ms bar steps, so 45678 ms gives 456.
            int curProgress = (int) (progress / 100);

            mMediaPageInfoLayoutProxy.setProgress(curProgress);
            mMediaPageInfoLayoutProxy.setSeekProgressTimeText(progress, duration);
        }

        @Override
        public void onBufferUpdated(long buffered, long duration) {
            if (getContext() == null || mBinding == null) {
                return;
            }

            // Buffered milliseconds, converted to the same 100 ms steps as the main progress.
            int secondaryProgress = (int) (buffered / 100);
            mMediaPageInfoLayoutProxy.getSeekBar().setSecondaryProgress(secondaryProgress);
        }

        @Override
        public void onVideoRemoved() {
            checkDramaIdentification();
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // Every touch event from the container reaches the double-tap handler, which applies
            // its own limits.
            showDoubleTapLikeAnim(event);
        }

        @Override
        public void onPressStateChanged(boolean isPressing) {
            // On the stream page, the long-press speed mode hides the widget layout and the
            // full-screen button. Releasing the press restores them.
            if (isNotFullScreenActivity()) {
                mMediaPageInfoLayoutProxy.setWidgetLayoutVisible(!isPressing);
                if (isPressing) {
                    // 长按倍速时隐藏控件相关其它布局
                    mBinding.tvBtnFullScreen.setVisibility(View.GONE);
                } else {
                    updateFullScreenButtonVisibility();
                }
            }
        }

        @Override
        public void onSeekStart() {
            if (mMediaPageInfoLayoutProxy == null) {
                return;
            }

            mMediaPageInfoLayoutProxy.setInfoLayoutWhenLandscape(false, true, false);
        }

        @Override
        public void onPlayToggled(boolean isPlaying) {
            if (mData == null) {
                return;
            }
            // The event name depends on the new play state, and play_window_type is always "1"
            // here.
            String event = isPlaying ? "clk_moment_video_play" : "clk_moment_video_pause";
            ServiceLogger.LogEventBuilder builder = new ServiceLogger.LogEventBuilder();
            builder.put("moment_id", getFeedId());
            builder.put("moment_type", String.valueOf(mData.getType()));
            builder.put("play_window_type", "1");
            ComponentRegistry.serviceLogSdk.getTracker().trackEvent(event, builder.build());
        }

        @Override
        public void onSeekEnd() {
        }

        // The reported position drives danmaku, resume ticks, progress text, watch history and
        // next-column hints. The startTime parameter shadows the field of the same name.
        @Override
        public void onPositionReported(long newPosition, long duration, long startTime) {
            mCurrentMediaPosition = newPosition;
            if (mDanmakuController != null) {
                mDanmakuController.onPlaybackProgress(newPosition, duration);
            }

            final ResumeRecord resumeInfo = getVideoResumeInfo();
            if (resumeInfo != null) {
                ResumeManager.INSTANCE.onPlaybackTick(resumeInfo, newPosition, duration);
            }
            int newProgress = (int) newPosition / 100;
            mMediaPageInfoLayoutProxy.setProgress(newProgress);
            mMediaPageInfoLayoutProxy.setLandscapeSeekProgressTimeText(newPosition, getPlayDuration());
            // History is added once, when the page is visible and playback has a start time. The
            // video must also be under 1 s, have reached 80% (for example 48000 of 60000 ms), or
            // have played for over 1 s since start.
            if (!hasRecordHistory && isFragmentVisible() && startTime > 0 &&
                    (duration < 1000 || newPosition >= duration * 0.8f || SystemClock.elapsedRealtime() - startTime > 1000)) {
                hasRecordHistory = true;
                WatchHistoryHelper.getInstance().addHistory(mData);
            }

            mMediaPageInfoLayoutProxy.tryShowNextColumnVideo(duration, newPosition);

        }

        @Override
        public void setMaxProgress(int newMax) {
            mMediaPageInfoLayoutProxy.setProgressMax(newMax);
        }

        @Override
        public void onVideoStatusChanged(int status) {
            if (mMediaPageInfoLayoutProxy == null) {
                return;
            }
        }

        // Completion shows the landscape info layer with all three flags set.
        @Override
        public void onPlayCompleted() {
            if (mMediaPageInfoLayoutProxy == null) {
                return;
            }
            mMediaPageInfoLayoutProxy.setInfoLayoutWhenLandscape(true, true, true);
        }

        @Override
        public void showVideoToast(CharSequence message, int resId, boolean showCover) {
            MediaPagerFragment.this.showVideoToast(message, resId, showCover, true);
        }

        @Override
        public void showWarning(com.netease.gl.compfeed.exoplayer.core.stall.VideoStallEvent event) {
            // Auto-degrade runs only inside a video stream parent, only with definition switching
            // enabled, and never for ads.
            if (!isVideoDefinitionScene()) {
                return;
            }
            if (!ImmerseVideoHelper.INSTANCE.isDefinitionSwitchEnabled() || mData == null || mData.isAd) {
                return;
            }
            // The target is the view model's current definition. switchDefinition reports success
            // or failure through its callback, with no toast.
            DefinitionItem target = mMediaPagerViewModel.getCurrentDefinition();
            if (target != null) {
                Logger.info(TAG, "auto degrade video definition: warning="+event+", target=" + target.getDefinition());
                switchDefinition(target, VideoDefinitionSwitchReason.AUTO_DEGRADE, false);
            }
        }

        @Override
        public void showLottieToast(CharSequence message, String url, boolean showCover) {
            MediaPagerFragment.this.showLottieToast(message, url, showCover, true);
        }

        // The body treats the episode as finished. It sets playFinish and ResumeManager's finished
        // mark, turns on looping, clears auto-next and the next item, and feeds completion to the
        // rating guide.
        @Override
        public void hideToast() {
            playFinish = true;
            final ResumeRecord resumeInfo = getVideoResumeInfo();
            if (resumeInfo != null) {
                ResumeManager.INSTANCE.markFinished(resumeInfo);
            }
            // Records a comic auto-next only in the full-screen activity with column continuous
            // play on. logClickMomentVideo reads the flag as entrance "4" and then clears it.
            mIsComicAutoNextOnFinish = !isNotFullScreenActivity() && isComicColumn() && VideoAutoContinuousPlayHelper.INSTANCE.isColumnContinuousPlayOn();
            setLoop(true);
            setAutoNext(false);
            setNext(null);
            long duration = getPlayDuration();
            // Passing the duration as the position marks the episode complete for the rating
            // guide.
            updateRatingGuideState(duration, duration, true);

            List<String> actIds = collectActIds(getStreamSquareId());
            VideoStreamTickHelper.INSTANCE.reportTick(getFeedId(), getStreamSquareId(), streamId, actIds);
            IncentiveTaskCenter.INSTANCE.pauseTiming(getFeedId());
            if (isParentImmersive()) {
                IncentiveTaskCenter.INSTANCE.onFeedReplay(getFeedId(), getStreamSquareId());
            }
            if (getParentFragment() instanceof AbsVideoStreamFragment) {
                AbsVideoStreamFragment parentFragment = (AbsVideoStreamFragment) getParentFragment();
                updateH5PlayStatus(PlayStatus.PAUSE);
            }

            refreshPlaybackUi();
        }

        @Override
        public boolean isDrawerShowing() {
            return isPreLoadEnabled();
        }

        @Override
        public boolean isFullscreen() {
            return false;
        }

        // Returns whether the fragment is attached to an activity, not the player state. The call
        // also reports a tick, pauses incentive timing and marks the H5 status as PAUSE.
        @Override
        public boolean isPlaying() {
            notifyParentPageSelected(false);

            List<String> actIds = collectActIds(getStreamSquareId());
            VideoStreamTickHelper.INSTANCE.reportTick(getFeedId(), getStreamSquareId(), streamId, actIds);
            boolean isManual = mBinding != null && mBinding.videoContainerLayout.isPauseByUser();
            IncentiveTaskCenter.INSTANCE.pauseTiming(getFeedId());

            if (getParentFragment() instanceof AbsVideoStreamFragment) {
                AbsVideoStreamFragment parentFragment = (AbsVideoStreamFragment) getParentFragment();
                updateH5PlayStatus(PlayStatus.PAUSE);
            }
            return isAdded() && !isDetached() && getActivity() != null;
        }

        @Override
        public void onPlayResumed() {
            FloatVideoManager.INSTANCE.hideFloatVideo();
        }

        @Override
        public void onPlayError() {
        }

        @Override
        public void onRenderedFirstFrame() {
            // A comment request saved by showCommentWhenReady is served once the first frame has
            // rendered.
            showCommentIfReady();
            if (getParentFragment() instanceof AbsVideoStreamFragment) {
                AbsVideoStreamFragment parentFragment = (AbsVideoStreamFragment) getParentFragment();
                if (isFragmentVisible()) {
                    // Only the stream's current, visible page reports its first frame to the
                    // parent.
                    if (parentFragment.getCurrentMediaPager() == MediaPagerFragment.this) {
                        parentFragment.notifyFirstFrameRendered();
                    }
                }
            }
        }

        // Status changes drive danmaku, ResumeManager's playing flag, rating-guide timing and the
        // play-duration segments below.
        @Override
        public void onStatusNotified(int status) {
            if (mDanmakuController != null) {
                mDanmakuController.onVideoStatusChanged(status);
            }
            ResumeRecord resumeInfo = getVideoResumeInfo();
            if (resumeInfo != null) {
                // ResumeManager sees playback as playing only for status 3.
                ResumeManager.INSTANCE.updatePlaying(resumeInfo, status == 3);
            }
            if (status != 3 && status != 1) {
                notifyParentPageSelected(false);
            }
            long now = SystemClock.elapsedRealtime();
            onPlaybackStateChanged(status, now);
            // Entering status 3 opens a play segment at now. The speed tracker starts with it.
            if (status == 3) {
                mLastPlayingTime = now;

                recordCurrentTab();
                float speed = mBinding.videoContainerLayout.getVideoInfo().playbackSpeed;
                mSpeedDurationTracker.onPlayStart(speed, now);
            } else if (mLastPlayingTime != 0) {
                // Leaving status 3 closes the segment. A segment started at 10000 and left at
                // 14500 adds 4500 ms to both counters, and the speed tracker closes its segment
                // too.
                long duration = now - mLastPlayingTime;
                mPlayDuration += duration;
                mEnhancedGuideWatchedMs += duration;
                mLastPlayingTime = 0;
                mSpeedDurationTracker.onPlayPause(now);
            }
        }

        @Override
        public void onPlayPaused() {
            // A pause marks the H5 status as WAIT rather than PAUSE.
            if (getParentFragment() instanceof AbsVideoStreamFragment) {
                updateH5PlayStatus(PlayStatus.WAIT);
            }
        }
    };

    /**
     * Ad view start time, with -1 meaning none. onRecycle logs ad consumption only when it is
     * positive, then resets it to -1.
     */
    private long adStartTime = -1L;







    /**
     * Fades the full-screen button as a pane opens. Progress 0 restores the snapshot. Otherwise a
     * visible button gets alpha × (1 − progress), so alpha 1.0 at progress 0.25 gives 0.75, and it
     * turns INVISIBLE at progress 1. The button stays disabled and hidden from accessibility
     * throughout.
     */
    private void fadeFullScreenButton(float progress) {
        if (progress == 0f) {
            restoreFullScreenButtonState();
            return;
        }
        View view = mBinding.tvBtnFullScreen;
        // Captured only on the first non-zero progress, so later calls scale from the original
        // alpha rather than an already faded one.
        if (discoverFullScreenButtonState == null) {
            discoverFullScreenButtonState = new ViewStateSnapshot(view);
        }
        ViewStateSnapshot snapshot = discoverFullScreenButtonState;
        if (snapshot.visibility == View.VISIBLE) {
            // 过程中保持可见（降低透明度），进度到 1 时再隐藏
            view.setVisibility(progress >= 1f ? View.INVISIBLE : View.VISIBLE);
            view.setAlpha(snapshot.alpha * (1f - progress));
        } else {
            view.setVisibility(snapshot.visibility);
            view.setAlpha(snapshot.alpha);
        }
        view.setEnabled(false);
        view.setClickable(false);
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Writes the snapshot back and then drops it, so the next fade captures fresh state. Nothing
     * happens when there is no snapshot.
     */
    private void restoreFullScreenButtonState() {
        if (mBinding == null || discoverFullScreenButtonState == null) return;
        View view = mBinding.tvBtnFullScreen;
        ViewStateSnapshot snapshot = discoverFullScreenButtonState;
        view.setVisibility(snapshot.visibility);
        view.setAlpha(snapshot.alpha);
        view.setEnabled(snapshot.enabled);
        view.setClickable(snapshot.clickable);
        view.setImportantForAccessibility(snapshot.importantForAccessibility);
        discoverFullScreenButtonState = null;
    }

    /**
     * Resets the seek bar from mMedia. It is posted 3000 ms after a drag ends.
     */
    private void refreshMediaInfo() {
        if (getContext() != null && mBinding != null) {
            mMediaPageInfoLayoutProxy.initSeekBar(mMedia);
        }
    }

    private void hideVolumeLayout() {
        if (getContext() != null && mBinding != null) {
            mBinding.volumeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Tick and finish logging go through the parent's VideoStreamActLogger. For other parents this
     * returns null, so callers check the result.
     */
    private VideoStreamActLogger getParentStreamCallback() {
        Fragment parent = getParentFragment();
        if (parent instanceof AbsVideoStreamFragment) {
            return ((AbsVideoStreamFragment) parent).getVideoStreamActLogger();
        }
        return null;
    }

    private void applyClearScreenOn() {
        if (getContext() == null) {
            return;
        }
        setPageInfoVisible(true);
    }

    /**
     * The argument is ignored; only the full-screen check decides.
     */
    private void handleBackWhenNoPopup(Boolean hasPopup) {
        if (!isNotFullScreenActivity()) {
            onBackPressed();
        }
    }

    /**
     * Keeps the first start time when several start signals arrive before the segment closes.
     */
    private void setRatingGuidePlayingSince(long nowMs) {
        if (mRatingGuidePlayingSinceMs == 0) {
            mRatingGuidePlayingSinceMs = nowMs;
        }
    }

    /**
     * Opens a rating-guide segment after a seek, but only for a comic column that is playing.
     */
    private void recordRatingGuidePlayback() {
        if (!isComicColumn() || mBinding == null || !mBinding.videoContainerLayout.isPlayingVideo()) {
            return;
        }
        long nowMs = SystemClock.elapsedRealtime();
        setRatingGuidePlayingSince(nowMs);
    }

    /**
     * Resizes the play view to the dialog height, then adjusts the surrounding UI for a half
     * popup.
     */
    private void applyLongTapPanelHeight(int dialogHeight) {
        if (mBinding == null) {
            return;
        }
        mBinding.videoContainerLayout.resetPlayView(dialogHeight);
        updateLayoutForHalfPopup();
    }

    /**
     * Reapplies the last long-press dialog height only while that panel is showing and a positive
     * height has been recorded.
     */
    final void restoreLongTapPanelHeight() {
        if (mBinding == null || mLastDialogHeight <= 0) {
            return;
        }
        if (!mLongTapPanelShowing) {
            return;
        }
        applyLongTapPanelHeight(mLastDialogHeight);
    }

    private void updateLayoutForHalfPopup() {
        if (mBinding == null) {
            return;
        }
        // On the stream page, a half popup suppresses the identification badge and hides the
        // toolbar. In full screen it hides the landscape info layer instead.
        if (isNotFullScreenActivity()) {
            mBinding.videoContainerLayout.setIdentificationSuppressedByHalfPopup(true);
            EventBusHelper.post(new VideoStreamToolbarVisibilityEvent(false));
        } else {
            mMediaPageInfoLayoutProxy.setLandscapeVisible(false);
        }
    }

    // ---- Definition（多清晰度）----

    private DefinitionPanelModel getPagerDisplayState() {
        // Returns HIDDEN when there is no view model; otherwise the view model picks the state for
        // this scene.
        return mMediaPagerViewModel == null ? DefinitionPanelModel.HIDDEN
                : mMediaPagerViewModel.getPlayerSource(isVideoDefinitionScene());
    }

    final void onDefinitionItemSelected(DefinitionItem definitionItem) {
        // The loading toast is shown only when switchDefinition actually started a switch.
        if (definitionItem != null && mBinding != null
                && switchDefinition(definitionItem, VideoDefinitionSwitchReason.MANUAL, true)) {
            showPlayerToast("正在切换到", definitionItem.getLabel(), R.drawable.ic_video_definition_loading, false, false);
        }
    }

    /**
     * 播放运行时报错时，在最近一次清晰度切换的有效期内尝试回退到其他清晰度。
     * @return true 表示已发起回退切换，否则 false。
     */
    private boolean recoverDefinitionSwitchFailure() {
        if (mRecentDefinitionSwitchSource == null || mMediaPagerViewModel == null) {
            return false;
        }
        // The record expires 10 s after the last successful switch. If it was recorded at 5000 it
        // expires at 15000, so an error at 12000 falls back while one at 16000 only clears the
        // record.
        if (SystemClock.elapsedRealtime() > mRecentDefinitionSwitchExpireAt) {
            resetRecentDefinitionSwitch();
            return false;
        }
        DefinitionItem targetDefinition = mRecentDefinitionSwitchSource;
        VideoDefinitionSwitchReason reason = mRecentDefinitionSwitchReason;
        // Read before the reset below. A manual switch that already showed its result toast gets a
        // failure toast now.
        boolean manualAlreadyToasted = mRecentDefinitionSwitchShowResultToast
                && reason == VideoDefinitionSwitchReason.MANUAL;
        // The record is consumed here, so each successful switch allows at most one fallback.
        resetRecentDefinitionSwitch();
        if (manualAlreadyToasted) {
            showVideoToast("切换失败，请稍后重试", 0, true, false);
        }
        // The fallback comes from the view model for the failed target. When there is none,
        // nothing switches and false is returned.
        DefinitionItem fallbackDefinition = mMediaPagerViewModel.getUrlForDefinition(targetDefinition);
        Logger.debug(
                TAG,
                "definition switch runtime error: target=" + targetDefinition.getKey()
                        + ", reason=" + reason
                        + ", keep target visible, fallback="
                        + (fallbackDefinition == null ? "null" : fallbackDefinition.getKey())
        );
        if (fallbackDefinition == null) {
            return false;
        }
        switchDefinition(fallbackDefinition, VideoDefinitionSwitchReason.RUNTIME_FALLBACK, false);
        return true;
    }

    private void refreshPlaybackUi() {
        if (getContext() == null || mBinding == null) return;
        // Skipped while the parent is transitioning.
        if (isParentFragmentFullscreen()) return;
        adjustVolumeLayoutMargin();
        refreshDiscoverProgress();
    }

    /**
     * Hides the full screen button while the page's expanded text covers it; showing it again
     * applies the usual height rule.
     */
    public void setFullScreenBtnVisible(boolean visible) {
        if (mBinding == null) return;
        if (visible) {
            updateFullScreenButtonVisibility();
        } else {
            mBinding.tvBtnFullScreen.setVisibility(View.GONE);
        }
    }

    /**
     * The button shows only when isHeightOverThreshold holds. Its margin is updated before it
     * becomes visible, and the info layout refresh is posted only when visibility actually
     * changes.
     */
    private void updateFullScreenButtonVisibility() {
        if (mBinding == null || getContext() == null) return;
        boolean shouldShow = isHeightOverThreshold();
        int buttonVisibility = shouldShow ? View.VISIBLE : View.GONE;
        if (buttonVisibility == View.VISIBLE) {
            updateFullScreenButtonMargin();
        }
        if (mBinding.tvBtnFullScreen.getVisibility() != buttonVisibility) {
            mBinding.tvBtnFullScreen.setVisibility(buttonVisibility);
            mBinding.getRoot().post(this::refreshPageInfoLayout);
        }
    }

    /**
     * Without a shared view model the request is applied as given, with no pane state. Otherwise
     * it is written to the view model first and the stored mode and pane flag are read back, so
     * every page applies the same source.
     */
    final void updateClearScreen(boolean clearScreen, boolean animate) {
        if (mVideoStreamViewModel == null) {
            applyClearScreenState(clearScreen, false, animate, false);
            return;
        }
        mVideoStreamViewModel.setClearScreenMode(clearScreen);
        boolean clearScreenUiApplied = mVideoStreamViewModel.isPaneClearScreen();
        applyClearScreenState(mVideoStreamViewModel.isClearScreenMode(), clearScreenUiApplied, animate, clearScreenUiApplied);
    }

    /**
     * The second parameter shadows the field of the same name; this.mClearScreenUiApplied is the
     * field. In the full-screen activity only the flag is recorded, and only when applyUi is set.
     */
    private void applyClearScreenState(boolean clearScreen, boolean mClearScreenUiApplied, boolean animate, boolean applyUi) {
        if (getContext() == null || mBinding == null || getView() == null) {
            return;
        }
        if (!isNotFullScreenActivity()) {
            if (applyUi) {
                this.mClearScreenUiApplied = mClearScreenUiApplied;
            }
            return;
        }
        int duration = animate ? 300 : 0;
        // The page counts as cleared when either the mode or the pane clears it. Danmaku and the
        // ClearScreenModeEvent both receive this combined value.
        boolean cleared = clearScreen || mClearScreenUiApplied;
        if (mDanmakuController != null) {
            mDanmakuController.onClearScreenChanged(cleared);
        }
        EventBusHelper.post(new ClearScreenModeEvent(cleared));
        this.mClearScreenUiApplied = cleared;
    }

    private void onCollectStateUpdated(AuthEvent loginStateEvent) {
        if (mBinding == null || mMediaPageInfoLayoutProxy == null) {
            return;
        }
        // After login, the collect experiment group is fetched asynchronously and handed to
        // onCollectGroupChanged.
        if (loginStateEvent.isLoggedIn()) {
            RenreTorExperiment.getGroupAsync(group -> onCollectGroupChanged(group));
        } else {
        }
    }

    private kotlin.Unit onCollectGroupChanged(@Nullable RenreTorGroup ignored) {
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Cancels the toast and shows the not-interest dialog in the given fragment's child manager.
     * pageInfo is cast to EntranceParam, which createPlayerBridge checks before it sets this
     * callback.
     */
    private static kotlin.Unit showNotInterestDialog(VideoNotInterestToast view, FeedEntity feedData, Param pageInfo, Fragment that) {
        view.cancel();
        VideoNotInterestDialog dialog = VideoNotInterestDialog.newInstance(feedData, (EntranceParam) pageInfo);
        dialog.show(that.getChildFragmentManager(), VideoNotInterestDialog.Companion.getTAG());
        return null;
    }

    private kotlin.Unit onDefinitionSwitchRequested(DefinitionItem item) {
        onDefinitionItemSelected(item);
        return kotlin.Unit.INSTANCE;
    }

    private Float getPlaybackSpeed() {
        return mBinding.videoContainerLayout.getVideoInfo().playbackSpeed;
    }

    /**
     * Handles a speed picked from the panel. The speed is applied to the player, stored for
     * columns with entrance "2" and notification to others, then logged as text such as "1.5x".
     */
    private kotlin.Unit onPlaybackSpeedSelected(Float speed) {
        mBinding.videoContainerLayout.setPlaybackSpeed(speed);
        onPlaybackSpeedChanged(speed, "2", true);
        VideoLogHelper.logSpeedChange(
                PageLogUtil.getPageInfo(this),
                mBinding.videoContainerLayout.getPlayId(),
                getCurrentItem2(),
                "2",
                speed + "x"
        );
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Spawns one like animation at the touch point: a 175 dp square moved 87.5 dp left to center
     * it and 134 dp up. A touch at (540, 1200) with density 3 gives margins of 278 and 798. At
     * most 20 animations run at once, and the account check can stop it first.
     */
    private void showDoubleTapLikeAnim(MotionEvent event) {
        logTime("handleDoubleTapLikeAnim " + (VideoStreamSvgaHelper.INSTANCE.getMDoubleTapLikeEntity() != null));
        if (isActivityFinishing() || VideoStreamSvgaHelper.INSTANCE.getMDoubleTapLikeEntity() == null || mBinding == null) {
            return;
        }
        if (ComponentRegistry.serviceAccountSdk.intercept(this, "2")) {
            return;
        }
        if (mDoubleTapLikeCount >= 20) {
            return;
        }
        SVGAImageView svgaImageView = new SVGAImageView(getActivity());
        SVGADrawable likeDrawable = new SVGADrawable(VideoStreamSvgaHelper.INSTANCE.getMDoubleTapLikeEntity(), new SVGADynamicEntity());
        svgaImageView.setImageDrawable(likeDrawable);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(getActivity(), 175F), DisplayUtil.dpToPx(getActivity(), 175F));
        params.leftMargin = (int) event.getRawX() - DisplayUtil.dpToPx(getActivity(), 87.5F);
        params.topMargin = (int) event.getRawY() - DisplayUtil.dpToPx(getActivity(), 134F);

        svgaImageView.setCallback(new AbsSideBarView.SvgaCallbackAdapter() {
            @Override
            public void onFinished() {
                // The finished view removes itself and frees a slot under the cap.
                mBinding.flFragmentRoot.removeView(svgaImageView);
                mDoubleTapLikeCount--;
            }
        });

        svgaImageView.setLoops(1);
        mBinding.flFragmentRoot.addView(svgaImageView, params);

        svgaImageView.startAnimation();
        mDoubleTapLikeCount++;

        if (ensureLoggedIn()) {
        }
    }

    /**
     * These static entry points forward to private members so that code outside this class can
     * reach them.
     */
    public static void logEnhancedGuideErrorFrom(Throwable throwable) {
        logEnhancedGuideCheckError(throwable);
    }

    public static void injectRatingGuideFrom(MediaPagerFragment fragment, String json) {
        fragment.injectRatingGuideConfig(json);
    }

    public static kotlin.Unit onPlaybackSpeedSelectedFrom(MediaPagerFragment fragment, Float speed) {
        return fragment.onPlaybackSpeedSelected(speed);
    }

    public static kotlin.Unit onDefinitionSwitchRequestedFrom(MediaPagerFragment fragment, DefinitionItem item) {
        return fragment.onDefinitionSwitchRequested(item);
    }

    private static void logResumeFallbackError(Throwable throwable) {
        Logger.error(TAG, "resume fallback query failed: " + throwable.getMessage());
    }

    public static void logResumeFallbackErrorFrom(Throwable throwable) {
        logResumeFallbackError(throwable);
    }

    /**
     * Drops a late stored-progress result unless this is still the stream's current page, the same
     * user is logged in, and the feed still matches the one queried. Only a positive offset is
     * applied.
     */
    private void restoreResumeProgress(String requestUid, ResumeHelper requestResumeEntry, @Nullable LocalVideoProgressEntity progress) {
        if (progress == null || mBinding == null || !(getParentFragment() instanceof AbsVideoStreamFragment)
                || ((AbsVideoStreamFragment) getParentFragment()).getCurrentMediaPager() != this
                || !TextUtils.equals(requestUid, RepoHelper.getUid())
                || !isCurrentResumeEntry(requestResumeEntry)) {
            return;
        }
        long offsetMs = getLocalProgress(progress);
        if (offsetMs > 0L) {
            setInitialPlaybackPosition(offsetMs);
        }
    }

    /**
     * Both compare the given key with one rebuilt from the current mData, so a feed change makes
     * them return false.
     */
    private boolean isCurrentResumeEntry(ResumeHelper entry) {
        return entry.equals(ResumeHelper.Companion.fromFeed(mData));
    }

    private boolean matchesCurrentResumeEntry(ResumeHelper entry) {
        return entry.equals(ResumeHelper.Companion.fromFeed(mData));
    }

    /**
     * Reads the arguments written by newInstance, so initViewModel must run first. The feed comes
     * from the view model cache and is cloned, so changes made here stay off the cached entity.
     */
    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mFeedId = arguments.getString("feedId");
            FeedEntity dataLocal = mVideoStreamViewModel.getCachedFeed(mFeedId);
            if (dataLocal != null) {
                mData = (FeedEntity) dataLocal.clone();
            }
            setPosition(arguments.getInt("position"));
            mSourceMediaPosition = arguments.getLong("media_position", 0);
            String notificationId = arguments.getString("danmaku_notification_id");
            long notificationTimestampMs = arguments.getLong("danmaku_notification_timestamp_ms", -1L);
            // A notification offset counts only with a non-blank id and a timestamp from 0 to 2^53
            // − 1, the largest integer a double holds exactly. Otherwise it stays -1.
            boolean hasDanmakuNotificationId = !TextUtils.isEmpty(notificationId) && !notificationId.trim().isEmpty();
            boolean isTimestampMsSafe = notificationTimestampMs >= 0 && notificationTimestampMs <= 9007199254740991L;
            mNotificationStartPositionMs = hasDanmakuNotificationId && isTimestampMsSafe ? notificationTimestampMs : -1L;
            mCcVideoInfo = (CCVideoInfo) arguments.getParcelable("cc_video_info");
            mExtParam = arguments.getString("ext_param");
            mIsFromColumn = arguments.getBoolean("ext_from_column");
            mFromCircle = arguments.getBoolean("is_jump_from_game_circle");
            mFromCircleDrawer = arguments.getBoolean("ext_from_circle_drawer");
            mSquareId = arguments.getString("square_id");
            widgetLimit = arguments.getBoolean("widget_limit", true);
            mute = arguments.getBoolean("mute");
        }
        logTime("initArguments, feed content: " + (mData == null ? null : mData.getBodyText()));
        // Finishes the activity when no cached feed was found.
        finishIfNoData();
    }









    /**
     * Only GlVideoStreamActivityV2 pages get the swipe, and only before a home page fragment
     * exists. The root view must be an InterceptTouchFrameLayout for the cast to hold.
     */
    private void setupHomePageTouch() {
        if (!(getActivity() instanceof GlVideoStreamActivityV2)) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (homePageFragment == null) {
            homepageInitTransX = DisplayUtil.getScreenWidth(getContext());
            InterceptTouchFrameLayout root = (InterceptTouchFrameLayout) mBinding.getRoot();
            root.setInterceptListener(onHomePageInterceptListener);
            root.setOnTouchListener(onHomePageTouchListener);
        }
    }

    private boolean isSameResumeKey(ResumeHelper resumeHelper) {
        return resumeHelper.equals(ResumeHelper.Companion.fromFeed(mData));
    }

    /**
     * Locking applies only in the full-screen activity. The stream manager's gestures and controls
     * are set to the opposite of the lock.
     */
    private void setGestureAndControlsLocked(boolean isLocked, boolean triggeredByUser) {
        if (mBinding == null || isNotFullScreenActivity()) {
            return;
        }
        mBinding.videoContainerLayout.setGestureLocked(isLocked);

        MediaStreamManager mediaStreamManager = getMediaStreamManager();
        if (mediaStreamManager != null) {
            mediaStreamManager.setGestureEnabled(!isLocked);
            mediaStreamManager.setControlsEnabled(!isLocked);
        }
    }

    /**
     * Pads the root's bottom by the inset from BottomInsetHelper, preferring the root window
     * insets over the dispatched ones. Padding is set only when it changes, the danmaku layout is
     * refreshed, and the insets are returned unconsumed.
     */
    private WindowInsetsCompat onApplyWindowInsets(@NonNull View v,
                                                   @NonNull WindowInsetsCompat windowInsetsCompat) {

        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(v);
        if (insets == null) {
            insets = windowInsetsCompat;
        }

        int bottomPadding = BottomInsetHelper.bottomInset(MediaPagerFragment.this, insets);

        if (v.getPaddingBottom() != bottomPadding) {
            v.setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    bottomPadding);
        }

        // 底部间距变化后刷新弹幕布局
        if (mDanmakuController != null) {
            mDanmakuController.updateHostLayout();
        }

        return windowInsetsCompat;
    }

    /**
     * 信息层显隐动画, 主要通过透明度切换显示与隐藏
     */
    private void animateInfoLayout(boolean shouldHide, boolean needAnima) {
        if (mMediaPageInfoLayoutProxy == null)
            return;

        // Cancelling first stops an older fade from overriding this one.
        mMediaPageInfoLayoutProxy.animate().cancel();
        int duration = needAnima ? 300 : 0;
        // Hiding fades to alpha 0 and then sets INVISIBLE only in pane clear-screen. Without
        // animation, the layer hides at once.
        if (shouldHide) {
            mMediaPageInfoLayoutProxy.setVisibility(View.VISIBLE);
            if (needAnima)
                mMediaPageInfoLayoutProxy.animate().alpha(0f).setDuration(duration)
                        .withEndAction(() -> setViewInvisibleIfStreaming(mMediaPageInfoLayoutProxy))
                        .start();
            else {
                mMediaPageInfoLayoutProxy.setAlpha(0f);
                mMediaPageInfoLayoutProxy.setVisibility(View.INVISIBLE);
            }
        } else {
            mMediaPageInfoLayoutProxy.setVisibility(View.VISIBLE);
            if (needAnima)
                mMediaPageInfoLayoutProxy.animate().alpha(1f).setDuration(duration).start();
            else
                mMediaPageInfoLayoutProxy.setAlpha(1f);
        }
    }

    /**
     * Runs after the observers and the configuration pass in onViewCreated. The root and the video
     * container report touches here, and the full-screen button's clicks go to onClick.
     */
    private void initViews2() {
        // 点击/触摸处理
        mMediaPageInfoLayoutProxy.initListener();

        // 支持flFragmentRoot自行处理手势
        mBinding.flFragmentRoot.setOnClickListener(this);
        mBinding.flFragmentRoot.setOnTouchListener(this);
        mBinding.videoContainerLayout.setOnTouchListener(this);
        mBinding.tvBtnFullScreen.setOnClickListener(this);
    }

    /**
     * Back click from the home page: the click is tracked, then the home page slides out.
     */
    private void onTrackedClick(View v) {
        ViewClickTracker.trackViewOnClick(v);
        slideOutHomePage();
    }

    /**
     * Picks the media to play. It takes the first body media of the original for a repost, else of
     * this feed, else the first of getMedias(), else null.
     */
    private void resolveMedia() {
        FeedContent feedContent = (mData == null) ? null : mData.getFeedContent();
        FeedEntity originFeed = (mData != null && mData.isRepostFeed()) ? mData.getFeedContent().getOrigin() : null;
        List<Media> medias = null;
        if ((originFeed != null)
                && originFeed.getFeedContent().body != null) {
            medias = originFeed.getFeedContent().body.medias;
        } else if (feedContent != null && feedContent.body != null) {
            medias = feedContent.body.medias;
        }

        if (medias != null && !medias.isEmpty()) {
            mMedia = medias.get(0);
        } else {
            mMedia = (mData != null) ? CollectionUtils.getOrNull(mData.getMedias(), 0) : null;
        }
    }

    private void resetBottomActions() {
    }

    /**
     * Reports a tick only when the parent is a video stream. Unlike reportStreamTick, it does not
     * check the timer or whether video is playing.
     */
    private void reportStreamTick2() {
        if (getParentFragment() instanceof AbsVideoStreamFragment) {
            var sub = getStreamSquareId();
            var acts = collectActIds(sub);
            VideoStreamTickHelper.INSTANCE.reportTick(getFeedId(), sub, streamId, acts);
        }
    }

    /**
     * Finishes the activity when there is no feed. Otherwise it binds the feed to the view model,
     * observes portrait and video info, starts the info observers and preload, and follows the
     * shared clear-screen mode unless the activity disables inheriting it.
     */
    private void observeViewModel() {
        if (mData == null) {
            finishActivity();
            return;
        }

        mMediaPagerViewModel.bindFeed(mData, mCcVideoInfo);

        mMediaPagerViewModel.observePortraitState(this, mPortraitObserver);
        mMediaPagerViewModel.observeVideoInfo(getViewLifecycleOwner(), videoInfo -> {
            applyVideoThumbnail(videoInfo);
        });
        mMediaPageInfoLayoutProxy.initObserver();
        mBinding.videoContainerLayout.tryPreload();
        observeParentLiveData();

        // 同步清屏状态
        if (mVideoStreamViewModel != null && getActivity() instanceof GlVideoStreamActivityV2) {
            GlVideoStreamActivityV2 activity = (GlVideoStreamActivityV2) getActivity();
            if (activity != null && !activity.isDisableClearScreenInherit()) {
                mVideoStreamViewModel.getClearScreenMode().observe(getViewLifecycleOwner(),
                        clearScreen -> updateClearScreen(Boolean.TRUE.equals(clearScreen), false));
            }
        }

    }

    final void logFeedEvent(@NonNull String action) {
        // "-9999" and type 0 stand for a missing feed, and an empty payload stands for missing
        // proto data.
        String feedId = getCurrentItem2() == null ? "-9999" : getCurrentItem2().getId();
        int feedType = getCurrentItem2() == null ? 0 : getCurrentItem2().getType();
        String payload = (getCurrentItem2() == null || getCurrentItem2().feedProtoExt == null) ? ""
                : getCurrentItem2().feedProtoExt.getPayload();
        VideoParamLog videoParam = (getSinglePageInfo() != null
                && getSinglePageInfo().param instanceof EntranceParam)
                        ? ((EntranceParam) getSinglePageInfo().param).videoParam
                        : null;
        CardLogger.logEvent(VideoStreamLogHolder.getPageId(this), action, feedId, feedType, payload,
                videoParam, "");
    }

    private void cancelResumeQuery() {
        if (mResumeQueryDisposable != null) {
            mResumeQueryDisposable.dispose();
            mResumeQueryDisposable = null;
        }
    }

    private void notifyParentVideoParam(EntranceParam param) {
        Fragment fragment = getParentFragment();
        if (fragment instanceof AbsVideoStreamFragment) {
            ((AbsVideoStreamFragment) fragment).setEntranceParam(param);
        }
    }

    /**
     * Builds the click log for the playback just ended and resets its counters. Each play is
     * therefore logged once, with its own duration and speed breakdown.
     */
    private void logClickMomentVideo(boolean finished) {
        if (mBinding == null || getContext() == null) {
            return;
        }

        // 结算截至当前的播放时长
        if (mLastPlayingTime != 0) {
            this.mPlayDuration += SystemClock.elapsedRealtime() - mLastPlayingTime;
            mLastPlayingTime = 0;
        }
        // The local copy shadows the field, which is zeroed here for the next play.
        long mPlayDuration = this.mPlayDuration;
        this.mPlayDuration = 0;
        String mSpeedDuration = mSpeedDurationTracker.statisticsDurationJson();
        mSpeedDurationTracker.reset();

        String playId = mBinding.videoContainerLayout.getPlayId();

        String bottomTab = PageLogUtil.getSourcePageId(this);
        String upTab = resolveTabText();
        int underTab = HomeTabHelper.INSTANCE.getTabIndex(bottomTab);
        Logger.info("HomeTabHelper", "logClkMomentVideo: playId=" + playId +
                ", bottomTabId=" + bottomTab + ", upTab=" + upTab + ", underTab=" + underTab + ", upTabTextWhenPlaying="
                + upTabTextWhenPlaying + ", speedDuration=" + mSpeedDuration);
        VideoStreamLogHolder.VideoPlayStartParams startParams = new VideoStreamLogHolder.VideoPlayStartParams(
                getVideoInfo(), mMedia, mData, getPosition());
        startParams.setSpeedDurationInfo(mSpeedDuration);
        startParams.setFinished(finished);
        startParams.setFullScreen(!isNotFullScreenActivity());
        startParams.setMuteState(mBinding.videoContainerLayout.isMute());
        if (mMediaPagerViewModel != null) {
            startParams.setDefinition(mMediaPagerViewModel.getDefinitionLabel());
        }
        startParams.setCurrentPosition(getPlayPosition());
        startParams.setDuration(getPlayDuration());
        // The entrance is "4" for a comic auto-next and the page source key otherwise, with
        // mOverridePlayParam winning when set. Both one-shot inputs are cleared here.
        boolean trackByAutoNext = mComicAutoNextEntry || mIsComicAutoNextOnFinish;
        mIsComicAutoNextOnFinish = false;
        String sourceKey = VideoStreamLogHolder.getSourceKey(this);
        String videoEntrance = trackByAutoNext ? "4" : sourceKey;
        if (mOverridePlayParam != null) {
            videoEntrance = mOverridePlayParam;
        }
        mOverridePlayParam = null;

        VideoStreamLogHolder.getInstance().logClick(
                playId,
                VideoStreamLogHolder.getPageId(MediaPagerFragment.this),
                "13",
                videoEntrance,
                mPlayDuration,
                startParams,
                "1",
                underTab,
                upTab,
                mData != null ? mData.newSocialRecommendReason : null);
    }

    private void setWindowInsetsListener(View mlTopBar) {
        ViewCompat.setOnApplyWindowInsetsListener(mlTopBar,
                (v, insets) -> onApplyWindowInsets(v, insets));
        // 主动请求一次 Insets
        ViewCompat.requestApplyInsets(mlTopBar);
    }

    /**
     * Runs the runnable through the stream manager at this page's position. It is dropped when
     * there is no manager or no runnable.
     */
    private void postToPlayer(Runnable runnable) {
        if (getMediaStreamManager() != null && runnable != null) {
            getMediaStreamManager().postAt(getPosition(), runnable);
        }
    }

    private void subscribeRatingGuideConfig() {
        if (mMediaPageInfoLayoutProxy == null) {
            return;
        }
    }

    /**
     * Uses the same placeholders as logFeedEvent. videoParam comes from the page's EntranceParam
     * when one is present.
     */
    final void logVideoExposure() {
        String feedId = getCurrentItem2() == null ? "-9999" : getCurrentItem2().getId();
        int feedType = getCurrentItem2() == null ? 0 : getCurrentItem2().getType();
        VideoParamLog videoParam = (getSinglePageInfo() != null
                && getSinglePageInfo().param instanceof EntranceParam)
                        ? ((EntranceParam) getSinglePageInfo().param).videoParam
                        : null;

        CardLogger.logExposure(
                VideoStreamLogHolder.getPageId(MediaPagerFragment.this),
                feedId,
                feedType,
                videoParam);
    }

    private boolean isAnimColumn() {
        return mData != null && mData.isAnimTypeColumn();
    }

    /**
     * Guards for the enhanced guide: not yet triggered, a positive duration, a comic column, not a
     * trailer, the stream page, and not already followed or favourited. The watched time also
     * includes the open status-3 segment.
     */
    private void checkEnhancedGuideThreshold(long duration) {
        if (hasTriggeredEnhancedGuide || duration <= 0) {
            return;
        }
        if (!isComicColumn()) {
            return;
        }
        if (mData != null && mData.isTrailerVideo()) {
            return;
        }
        if (!isNotFullScreenActivity()) {
            return;
        }
        if (isComicOrFavColumn()) {
            return; //忽略已订阅/收藏的内容
        }
        long watchedMs = mEnhancedGuideWatchedMs;
        if (mLastPlayingTime != 0) {
            watchedMs += (SystemClock.elapsedRealtime() - mLastPlayingTime);
        }
    }

    /**
     * Logs the end of a visible period. The click log is sent only when playback did not finish,
     * since the finish path already counted it. A stop log with clamped position and duration
     * follows, and both comic caches are informed.
     */
    private void reportPlaybackStop() {
        if (!playFinish) {
            logClickMomentVideo(false);
        }
        long position = getPlayPosition();
        if (position < 0) {
            position = 0;
        }
        long duration = getPlayDuration();
        if (duration < 0) {
            duration = 0;
        }
        String pageId = PageLogUtil.getPageKey(this);
        long stayTime = SystemClock.elapsedRealtime() - visibleTimeForLog;
        VideoLogHelper.logStop(pageId, duration, position, playFinish, stayTime, getParentPageKey(),
                mMediaPageInfoLayoutProxy.prepareSocialRecommendLogMap());

        ComicColumnCacheManager.INSTANCE.onFragmentInvisible(this.mData);
        ComicColumnHistoryDBCacheManager.INSTANCE.onFragmentInvisible(this.mData);
    }

    /**
     * Requires full-screen eligibility and a screen long side over 650 dp.
     */
    private boolean isHeightOverThreshold() {
        return isFullScreenEligible() && (getScreenLongSideDp() > 650);
    }

    private void finishIfNoData() {
        if (mData == null) {
            finishActivity();
        }
    }

    /**
     * Starts a visible period. It stamps visibleTimeForLog for the stop log and hands the same
     * time to both comic caches.
     */
    private void reportPlaybackStart() {
        long position = getPlayPosition();
        if (position < 0) {
            position = 0;
        }
        long duration = getPlayDuration();
        if (duration < 0) {
            duration = 0;
        }
        String pageId = PageLogUtil.getPageKey(this);
        visibleTimeForLog = SystemClock.elapsedRealtime();
        VideoLogHelper.logStart(pageId, duration, position, getParentPageKey());

        ComicColumnCacheManager.INSTANCE.onFragmentVisible(this.mData, visibleTimeForLog);
        ComicColumnHistoryDBCacheManager.INSTANCE.onFragmentVisible(this.mData, visibleTimeForLog);
    }

    /**
     * Only anim columns check the teen-mode guide, and the result feeds canAutoScroll.
     */
    private void updateTeenDialogState() {
        FragmentActivity activity = getActivity();
        if (!isAnimColumn() || activity == null) {
            return;
        }
        mIsTeenDialogShows = Sdks.compSettingSdk.teenModeGuideHelperCheckShowGuideDialog(activity);
    }

    private void resetRecentDefinitionSwitch() {
        mRecentDefinitionSwitchSource = null;
        mRecentDefinitionSwitchReason = null;
        mRecentDefinitionSwitchShowResultToast = false;
        mRecentDefinitionSwitchExpireAt = 0;
    }

    /**
     * True when the column is followed or favourited; used to skip the enhanced guide.
     */
    private boolean isComicOrFavColumn() {
        return mData != null && mData.getColumnInfo() != null &&
                (mData.getColumnInfo().isComicFollowing() || mData.getColumnInfo().isFav());
    }

    private void updateRatingGuide(long currentPlayTime, long totalDuration) {
        updateRatingGuideState(currentPlayTime, totalDuration, false);
    }

    /**
     * Updates rating-guide state for comic columns on the visible, resumed stream page. A
     * completion is kept pending until the config arrives. The first call requests the config, and
     * once it is ready the pending flag is consumed.
     */
    private void updateRatingGuideState(
            long currentPlayTime,
            long totalDuration,
            boolean isEpisodeCompleted) {
        if (!isComicColumn() || mMediaPageInfoLayoutProxy == null) {
            return;
        }
        String source = isPreviewPublish() ? "preview_team" : "general_user";
        if (!isFragmentVisible() || !isResumed() || !isNotFullScreenActivity()) {
            return;
        }
        if (isEpisodeCompleted) {
            mRatingGuideEpisodeCompletedPending = true;
        }
        if (!mRatingGuideConfigInjected) {
            mRatingGuideConfigInjected = true;
            subscribeRatingGuideConfig();
        }
        if (!mRatingGuideConfigReady) {
            return;
        }
        var completed = mRatingGuideEpisodeCompletedPending;
        mRatingGuideEpisodeCompletedPending = false;
    }








    /**
     * Creates the home page fragment on first use, parked at the screen width by margin and
     * translation, or shows the hidden one. Both paths post a MaskVisibilityEvent and tell the
     * parent. Nothing happens without a context or a child fragment manager.
     */
    private void showHomePageFragment() {
        if (getContext() == null) {
            return;
        }

        if (homePageFragment == null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.homePageContainer.getLayoutParams();
            layoutParams.setMarginStart((int)homepageInitTransX);
            mBinding.homePageContainer.setLayoutParams(layoutParams);
            mBinding.homePageContainer.setTranslationX(homepageInitTransX);
            // Created with empty user fields. The user is filled in at the end of the slide-in,
            // once getUid is still empty.
            homePageFragment = HomePageFragment.createFragment(
                "", "", "", 0, "", false, -1, "", true
            );
            homePageFragment.setOnBackClickListener(this::onTrackedClick);
            FragmentManager fragmentManager = getSafeChildFragmentManager();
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
                // Only the fragment registered under the tag is shown, so a stale reference is not
                // revived.
                if (target == homePageFragment) {
                    fragmentManager.beginTransaction().show(homePageFragment).commitAllowingStateLoss();
                    EventBusHelper.post(new MaskVisibilityEvent(true, getFeedId(), getSquareId()));
                    notifyParentHomePageShowing(true);
                }
            }
        }
    }

    /**
     * Re-enables paging and touch, then animates the container off-screen over 250 ms. Both end
     * and cancel hide the fragment, restore the start margin and call onFragmentShown to resume
     * playback.
     */
    private void slideOutHomePage() {
        MediaStreamManager mediaStreamManager = getMediaStreamManager();
        if (mediaStreamManager != null) {
            mediaStreamManager.setPagingEnabled(true);
            mediaStreamManager.setTouchEnabled(true);
        }

        mBinding.homePageContainer.animate()
            .translationX(homepageInitTransX)
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    onAnimationEnd(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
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
                    onFragmentShown();
                }
            })
            .setDuration(250L)
            .start();
    }

    /**
     * Comic columns count as active here, and onCreateView uses this to choose the V2 info layout.
     */
    private boolean isParentPlaybackActive() {
        return isComicColumn();
    }

    private void notifyParentPageSelected(boolean selected) {
    }

    /**
     * Packs the page's inputs into arguments so the fragment can be recreated. initArguments reads
     * them back under the same keys.
     */
    public static MediaPagerFragment newInstance(String feedId, int position,
                                                 long mediaPosition, CCVideoInfo ccVideoInfo,
                                                 String extParam, boolean isFromColumn, boolean isJumpFromGameCircle, boolean isFromHomepage, String squareId, boolean showImmersive,
                                                 boolean isFromWidgetLimit, boolean mute, boolean loop,
                                                 boolean isFromCircleDrawer) {
        MediaPagerFragment fragment = new MediaPagerFragment();
        Bundle args = new Bundle();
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
    
    /**
     * Converts a stored progress row into a resume offset in milliseconds for the current feed.
     */
    private long getLocalProgress(LocalVideoProgressEntity localProgress) {
        return ResumeProgressHelper.resolveResumeMs(mData, localProgress);
    }

    /**
     * The status is stored even without a stream parent, so getPlayStatus stays current. Only a
     * stream parent's web view is notified.
     */
    private void updateH5PlayStatus(PlayStatus status) {
        currentH5PlayStatus = status;

        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof AbsVideoStreamFragment)) {
            return;
        }
        VideoWebViewUtil.INSTANCE.notifyVideoStatus(
            ((AbsVideoStreamFragment) parentFragment).getWebView(),
            status,
            getFeedId(),
            getSquareId()
        );
    }

    /**
     * The parent's bottom-task flag sets the info layout's bottom margins, with null counted as
     * false.
     */
    private void observeParentLiveData() {
        Fragment parentFragment = getParentFragment();
        LifecycleOwner lifecycleOwner = tryGetLifecycleOwner();
        if (!(parentFragment instanceof AbsVideoStreamFragment) || lifecycleOwner == null) {
            return;
        }
        ((AbsVideoStreamFragment) parentFragment).getShowBottomTaskLiveData().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean t) {
                setInfoLayoutVisible(t != null && t);
            }
        });
    }

    /**
     * Starts tick and finish tracking only when this page is the parent's target, the user is
     * authed, video info exists and a logger is present. A replay only marks H5 PLAY. Otherwise
     * ticks start when the parent's timer is unlocked, and incentive timing starts when its
     * pendant is closed.
     */
    private void startPlayback() {
        if (!(getParentFragment() instanceof AbsVideoStreamFragment)) {
            return;
        }
        if (mBinding == null ||  mBinding.videoContainerLayout == null) {
            return;
        }
        AbsMediaPagerFragment mediaPagerFragment = ((AbsVideoStreamFragment) getParentFragment()).getTargetView();
        notifyParentPageSelected(true);
        VideoInfo videoInfo = mBinding.videoContainerLayout.getVideoInfo();
        VideoStreamActLogger callback = getParentStreamCallback();
        if (mediaPagerFragment == this && isAuth && videoInfo != null && callback != null) {
            AbsVideoStreamFragment parentFragment = (AbsVideoStreamFragment) getParentFragment();
            if (isReplay) {
                updateH5PlayStatus(PlayStatus.PLAY);
            } else {
                String squareId = getStreamSquareId();
                List<String> taskActIds = collectActIds(squareId);
                if (parentFragment.isActivityTimerUnlocked()) {
                    VideoStreamTickHelper.INSTANCE.startTick(getFeedId(), squareId, streamId, taskActIds);
                    if (parentFragment.isFrontendPendantClosed()) {
                        IncentiveTaskCenter.INSTANCE.startTiming(getFeedId(), getStreamSquareId(), false, 0);
                    }
                }
                callback.startCheckVideoFinish(videoInfo, squareId, getCurrentItem2());
                if (currentH5PlayStatus != PlayStatus.PLAY) {
                    updateH5PlayStatus(PlayStatus.PLAY);
                }
            }
        }
    }

    /**
     * Posted from onResume so it runs after layout. It returns early when detached or removing,
     * logs the page and dialog state, and calls dismissCollectionDialogs when the dialogs are
     * stale.
     */
    private void dismissStaleDialogs() {
        if (!isAdded() || isDetached() || isRemoving()) {
            Logger.info(TAG, "dismissRestoredComicDialogIfStale skipped: detached ownerPosition=" + getPosition());
            return;
        }
        Fragment parentFragment = getParentFragment();
        AbsVideoStreamFragment videoStreamFragment = parentFragment instanceof AbsVideoStreamFragment
            ? (AbsVideoStreamFragment) parentFragment
            : null;
        MediaPagerFragment ownerMediaPagerFragment = this;
        AbsMediaPagerFragment streamTargetMediaPagerFragment = videoStreamFragment != null
            ? videoStreamFragment.getCurrentMediaPager()
            : null;
        FragmentManager fragmentManager;
        // The child manager throws when the fragment has no host, so a failure ends the check.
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

    /**
     * True only for a stream parent whose front-end pendant is closed. hideToast then tells the
     * incentive center about a replay.
     */
    private boolean isParentImmersive() {
        Fragment parentFragment = getParentFragment();
        return parentFragment instanceof AbsVideoStreamFragment
            && ((AbsVideoStreamFragment) parentFragment).isFrontendPendantClosed();
    }

    /**
     * Opens the home page: paging and touch stop, the video pauses, the entry is logged, and the
     * container animates to 0 over 250 ms. Only GlVideoStreamActivityV2 pages do this.
     */
    private void slideInHomePage() {
        if (!(getActivity() instanceof GlVideoStreamActivityV2)) {
            return;
        }

        MediaStreamManager mediaStreamManager = getMediaStreamManager();
        if (mediaStreamManager != null) {
            mediaStreamManager.setPagingEnabled(false);
            mediaStreamManager.setTouchEnabled(false);
        }
        mBinding.videoContainerLayout.pauseVideo();
        if (mData != null) {
            VideoLogHelper.logEnterHomePage(PageLogUtil.getPageName(this), mData, false, false);
            HomePageActivity.logEntry(this, getContext(), mData.getUid());
        }

        showHomePageFragment();

        mBinding.homePageContainer.animate()
            .translationX(0)
            .setDuration(250)
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled slide-in goes back out, so the page is never left half open.
                    slideOutHomePage();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsHomePageShowing = true;
                    // The fragment was created with empty user fields, so the author is filled in
                    // here once. Source type is 7 for comic columns and 2 otherwise, and data
                    // loads at once when the fragment is resumed.
                    if (mData != null && homePageFragment != null && TextUtils.isEmpty(homePageFragment.getUid())) {
                        int sourceType = isComicColumn() ? 7 : 2;
                        homePageFragment.updateInitData(mData.getUid(), "", mData.getId(), sourceType, "", false, -1, "");
                        if (homePageFragment.isResumed()) {
                            homePageFragment.loadData();
                        }
                    }
                }
            })
            .start();
    }

    /**
     * Asks the container to switch, then reacts by reason. On success, manual switches report and
     * log with "1", runtime fallbacks save, and auto-degrades set and log with "2"; all then open
     * a fresh 10 s recovery window. On failure a manual target is kept, and other reasons try the
     * view model's fallback.
     */
    private boolean switchDefinition(DefinitionItem targetItem, VideoDefinitionSwitchReason reason,
                                     boolean showFeedback) {
        if (targetItem == null || mBinding == null) {
            return false;
        }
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
                if (reason == VideoDefinitionSwitchReason.MANUAL) {
                    mMediaPagerViewModel.reportDefinitionChange(target);
                    if (showFeedback) {
                        showPlayerToast("清晰度已切换至", target.getName(), 0, true, false);
                    }
                    VideoLogHelper.logDefinitionSwitch(PageLogUtil.getPageName(MediaPagerFragment.this), getFeedId(), target.getName(), "1");
                } else if (reason == VideoDefinitionSwitchReason.RUNTIME_FALLBACK) {
                    mMediaPagerViewModel.saveDefinition(target);
                } else if (reason == VideoDefinitionSwitchReason.AUTO_DEGRADE) {
                    mMediaPagerViewModel.setVideoDefinition(target);
                    VideoLogHelper.logDefinitionSwitch(PageLogUtil.getPageName(MediaPagerFragment.this), getFeedId(), target.getName(), "2");
                }
                recordDefinitionSwitch(target, reason, showFeedback);
            }

            @Override
            public void onSwitchFailed(DefinitionItem target, String message) {
                if (showFeedback) {
                    showVideoToast("切换失败，请稍后重试", 0, true, false);
                }
                if (reason == VideoDefinitionSwitchReason.MANUAL) {
                    Logger.error(TAG,
                        "manual definition switch failed: target=" + target.getKey()
                            + ", message=" + message
                            + ", keep target visible");
                    return;
                }
                DefinitionItem fallback = mMediaPagerViewModel.getFallbackDefinition(target);
                Logger.error(TAG,
                    "definition switch failed: target=" + target.getKey()
                        + ", reason=" + reason
                        + ", message=" + message
                        + ", keep target visible"
                        + ", fallback=" + (fallback == null ? "null" : fallback.getKey()));
                if (fallback != null) {
                    // The fallback switch is itself a RUNTIME_FALLBACK with no feedback. If it
                    // fails too, another fallback is requested for that target.
                    switchDefinition(fallback, VideoDefinitionSwitchReason.RUNTIME_FALLBACK, false);
                }
            }
        });
        // A started switch clears the old recovery record, and a successful one records a new
        // record.
        if (started) {
            resetRecentDefinitionSwitch();
        }
        return started;
    }

    /**
     * Walks up the parent chain to the nearest PageUrlProvider and returns its page URL, or null
     * when there is none.
     */
    private String getParentListId() {
        Fragment currentFragment = getParentFragment();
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

    private MediaPagerCommentHelper getCommentHelper() {
        if (mBinding == null) {
            return null;
        }
        return mMediaPageInfoLayoutProxy.commentHelper;
    }

    /**
     * Closes the open rating-guide segment for comic columns. It is called before seeks so the
     * time before the jump is counted.
     */
    private void reportComicWatchTick() {
        if (!isComicColumn()) {
            return;
        }
        long watchElapsedRealtime = SystemClock.elapsedRealtime();
        accumulateRatingGuideWatchedMs(watchElapsedRealtime);
    }

    /**
     * FeedDetailViewModel and VideoStreamViewModel are shared with other fragments, while the rest
     * belong to this page. initArguments relies on the stream view model being set here.
     */
    private void initViewModel() {
        mMediaPagerViewModel = getViewModel(MediaPagerViewModel.class);
        mFeedDetailViewModel = getSharedViewModel(FeedDetailViewModel.class);
        mFeedViewModel = getViewModel(FeedViewModel.class);
        mVideoStreamViewModel = getSharedViewModel(VideoStreamViewModel.class);
        mFeedCommentViewModel = getViewModel(FeedCommentViewModel.class);
        mVideoWidgetViewModel = getViewModel(VideoWidgetViewModel.class);
    }








    /**
     * Order matters here. The info layout gets its view models and arguments before initView, the
     * media is resolved before the container binds, and the danmaku controller is built after both
     * exist.
     */
    private void initViews() {
        mMediaPageInfoLayoutProxy.initViewModel(mVideoStreamViewModel, mFeedCommentViewModel, mVideoWidgetViewModel, mMediaPagerViewModel, mFeedDetailViewModel, mFeedViewModel);
        mMediaPageInfoLayoutProxy.initArguments(this, mData, mSquareId, widgetLimit, mIsFromColumn, mExtParam, mFeedId, mFromCircle, false, getStreamPaneHelper());
        mMediaPagerViewModel.setVideoDefinitionScene(isVideoDefinitionScene());
        mMediaPageInfoLayoutProxy.initView(mediaSeekBarChangeListener);
        logTime("onViewCreated: initViews - mediaPageInfoLayout");

        mTopLayoutHeight = DisplayUtil.dpToPx(mContext, 65);
        refreshPlaybackUi();
        resolveMedia();
        logTime("onViewCreated: initViews - initMedia");

        // 漫剧为默认倍速时沿用上次的播放速度
        boolean isColumnVideo = hasColumnInfo();
        // Column videos start at the column default unless that default is 1x, in which case they
        // use the staged speed. A default of 1.25 gives 1.25; a default of 1.0 with 1.5 staged
        // gives 1.5. Other videos always use the staged speed.
        float actualPlaybackSpeed = isColumnVideo ? PlaybackSpeedHelper.getDefaultSpeedFor(true) : prePlaybackSpeed;
        if (isColumnVideo && actualPlaybackSpeed == 1f) {
            actualPlaybackSpeed = prePlaybackSpeed;
        }
        logTime("initViews: isColumnVideo=" + isColumnVideo + ", prePlaybackSpeed=" + prePlaybackSpeed + ", actualPlaybackSpeed=" + actualPlaybackSpeed + ", columnPlaybackSpeed=" + PlaybackSpeedHelper.getColumnPlaybackSpeed());
        mBinding.videoContainerLayout.bindPagerItem(this, mVideoContainerCallback, preferPlayerHashcode, prePlayUrl, mMedia, mSourceMediaPosition, mute, mMediaPagerViewModel,
                mFromCircleDrawer, actualPlaybackSpeed, syncPlayerId);
        QuickDanmakuHostView quickDanmakuHost = mMediaPageInfoLayoutProxy.getQuickDanmakuHost();
        mDanmakuController = new VideoDanmakuController(this, mBinding.videoDanmakuHost, quickDanmakuHost,
                mMediaPageInfoLayoutProxy, mBinding.videoContainerLayout);
        quickDanmakuHost.setOnQuickDanmakuBoundsChangedListener(() -> updateWatchTimeBounds(quickDanmakuHost));
        logTime("onViewCreated: initViews - videoContainerLayout");

        updateTeenDialogState();
        logTime("onViewCreated: initViews - checkShowGuideDialog");

        mBinding.mediaCustomLayout.initLayout(this);
        mBinding.mediaCustomLayout.setupWelfareGuideView(mMediaPageInfoLayoutProxy);
        logTime("onViewCreated: initViews - mediaCustomLayout");

        syncPlaybackStateFromViewModel();
        mBinding.videoContainerLayout.setOnAudioStateChanged(this::handleAudioStateChanged);
    }

    /**
     * Adds the open segment to the total and closes it, so a segment from 2000 to now 5000 adds
     * 3000. Math.max stops a backwards clock from subtracting, and with no open segment nothing
     * happens.
     */
    private void accumulateRatingGuideWatchedMs(long nowMs) {
        long playingSinceMs = mRatingGuidePlayingSinceMs;
        if (playingSinceMs == 0L) return;

        mRatingGuideWatchedMs += Math.max(0L, nowMs - playingSinceMs);
        mRatingGuidePlayingSinceMs = 0L;
    }

    private void notifyParentStreamFragment() {
    }

    /**
     * Definition switching belongs to video stream parents only, and a log line is written for any
     * other parent.
     */
    final boolean isVideoDefinitionScene() {
        Fragment parentFragment = getParentFragment();
        boolean result = parentFragment instanceof AbsVideoStreamFragment;
        if (!result) Logger.info(TAG, "isVideoDefinitionScene=false, parent=" + (parentFragment == null ? "null" : parentFragment.getClass().getName()));
        return result;
    }

    /**
     * The container's session token serves as the resume record; the result is null without a
     * view.
     */
    private ResumeRecord getVideoResumeInfo() {
        return mBinding != null ? mBinding.videoContainerLayout.getSessionToken() : null;
    }

    private void setVideoContainerOffset(int offset) {
        if (mBinding != null) {
            mBinding.videoContainerLayout.scalePlayView(mBinding.videoContainerLayout, 0, offset, 1);
        }
    }

    /**
     * Always returns 0 at once. The stored progress arrives later on the main thread through
     * restoreResumeProgress. The uid is captured when the query starts, and the disposable is
     * registered so the query is cancelled with the fragment.
     */
    private long queryResumeProgress(ResumeHelper helper) {
        if (mVideoStreamViewModel == null) return 0;

        String uid = RepoHelper.getUid();
        // The flow also receives a check that the current feed still matches this key, on top of
        // the checks in restoreResumeProgress.
        mResumeQueryDisposable = mVideoStreamViewModel.buildResumeFlowDefault(mData,
                        () -> matchesCurrentResumeEntry(helper))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> restoreResumeProgress(uid, helper, (LocalVideoProgressEntity) entity),
                        error -> Logger.error(TAG, "resume query failed: " + error));
        addToDisposeList(mResumeQueryDisposable);
        return 0;
    }

    /**
     * Shows the AI or filing identification once per page. It requires a visible comic column with
     * the switch on, and column info that is AI-generated or has a filing number.
     */
    private void checkDramaIdentification() {
        if (mBinding == null || dramaIdentificationPassed) return;
        if (!isFragmentVisible()) return;
        if (!mBinding.videoContainerLayout.isSwitchOn()) return;
        if (!isComicColumn()) return;

        FeedColumnInfo feedColumnInfo = mData == null ? null : mData.getColumnInfo();
        ColumnInfo columnInfo = feedColumnInfo != null ? feedColumnInfo.getColumnInfo() : null;
        if (columnInfo == null) return;

        boolean isAI = columnInfo.aiGenerate;
        String filingNumber = columnInfo.filingNumber;
        boolean shouldShow = isAI || !TextUtils.isEmpty(filingNumber);
        if (!shouldShow) return;

        mBinding.videoContainerLayout.showDramaIdentification(isAI, filingNumber);
        dramaIdentificationPassed = true;
        Logger.info(TAG, "[DramaIdentification] passed to VideoContainerLayout, mFeedId=" + mFeedId + ", isAi=" + isAI + ", filingNumber=" + filingNumber);
    }

    private static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Stamps the list id at play start, so a later click log keeps the tab the play began in.
     */
    private void recordCurrentTab() {
        upTabTextWhenPlaying = getParentListId();
        Logger.trace("HomeTabHelper", "recordCurrentTab: upTabTextWhenPlaying=" + upTabTextWhenPlaying);
    }

    /**
     * End action of the fade-out. The info layer turns INVISIBLE only in pane clear-screen;
     * otherwise it stays VISIBLE at alpha 0.
     */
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
        // The parameters shadow the fields they set. The window is 10 s, so a switch at 5000
        // expires at 15000.
        mRecentDefinitionSwitchExpireAt = SystemClock.elapsedRealtime() + 10_000L;
    }

    /**
     * When another page is current and playing outside minor mode, this page preloads if preload
     * is enabled.
     */
    private void resumeVideoOnPageChange() {
        boolean isPlaying = getMediaStreamManager() != null && getMediaStreamManager().isPlaying() && !isMinorMode();
        if (getContext() != null && mBinding != null && getMediaStreamManager() != null && getPosition() != getMediaStreamManager().getCurrentItem() && isPlaying) {
            if (isPreLoadEnabled()) {
                mBinding.videoContainerLayout.tryPreload();
            }
        }
    }

    private void dismissBottomActionsIfVisible(Boolean shown) {
        if (!shown || mBinding == null) return;
        if (!isFragmentVisible()) return;
    }

    private void tryUpdateQuickPlaySpeedText(float speed) {
        Logger.info(TAG, "tryUpdateQuickPlaySpeedText: speed=" + speed);
        // Speed labels live on stream parents only.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof AbsVideoStreamFragment) {
            ((AbsVideoStreamFragment) parentFragment).setSpeedLabel(speed);
        }
    }

    private static void logEnhancedGuideCheckError(Throwable ignored) {
        Logger.error(TAG, "checkEnhancedGuideThreshold: strategy/frequency check failed", ignored);
    }

    private void refreshPageInfoLayout() {
        if (mMediaPageInfoLayoutProxy != null) {
        }
    }

    private void applyVideoThumbnail(CCVideoInfo ccVideoInfo) {
    }

    /**
     * When pane progress is above 0, the button is restored first so its visibility is decided
     * from its real state, then the progress is replayed to fade it again.
     */
    private void refreshDiscoverProgress() {
        boolean mDiscoverProgressInit = discoverProgress > 0;
        if (mDiscoverProgressInit) {
            restoreFullScreenButtonState();
        }
        updateFullScreenButtonVisibility();

        if (mDiscoverProgressInit) {
            onPaneProgress(discoverProgress, discoverTranslationPx);
        }
    }

    /**
     * Places the full-screen button 12 dp below the video content, so a content bottom of 900 at
     * density 3 gives a top margin of 936. Content wider than the screen by over 10 px means
     * layout has not settled, so the whole refresh runs again after 500 ms.
     */
    private void updateFullScreenButtonMargin() {
        Rect bounds = mBinding.videoContainerLayout.getVideoContentLocation();
        // 视频内容宽于屏幕时稍后重试
        if (bounds.width() - 10 > DisplayUtil.getScreenWidth(mContext)) {
            mBinding.getRoot().postDelayed(() -> refreshDiscoverProgress(), 500);
            return;
        }

        // An unmeasured button is measured with unspecified specs so its size is known.
        if (mBinding.tvBtnFullScreen.getMeasuredWidth() <= 0) {
            mBinding.tvBtnFullScreen.measure(0, 0);
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mBinding.tvBtnFullScreen.getLayoutParams();
        int screenDP = DisplayUtil.dpToPx(mContext, 12.0f);
        int margin = bounds.bottom + screenDP;
        if (margin != lp.topMargin) {
            lp.topMargin = margin;
            mBinding.tvBtnFullScreen.setLayoutParams(lp);
            mBinding.getRoot().post(() -> refreshPageInfoLayout());
        }
    }

    /**
     * The parent is cast without a check; getFeedLogInfo calls this only under an instanceof test.
     */
    private JsonArray collectStreamExtras() {
        AbsVideoStreamFragment parentFragment = (AbsVideoStreamFragment) getParentFragment();
        JsonObject jsonObject = parentFragment.getExtraInfo();
        JsonArray extras = new JsonArray();
        if (jsonObject != null) extras.add(jsonObject);
        return extras;
    }

    private void onClearScreenChanged(Boolean clearScreen) {
        if (clearScreen != null && mBinding != null) {
            boolean paneClearScreen = mVideoStreamViewModel.isPaneClearScreen();
            // Pane clear-screen supplies both the UI flag and applyUi.
            applyClearScreenState(clearScreen, paneClearScreen, false, paneClearScreen);
        }
    }

    private void onPaneStateChanged(Boolean state) {
        if (state != null && mBinding != null) {
        }
    }

    /**
     * Hands the page's EntranceParam to the parent, refreshes the parent's page param, then
     * attaches recommendation strategies.
     */
    private void refreshPageParam() {
        PageViewInfo singlePageInfo = getSinglePageInfo();
        if (singlePageInfo != null) {
            Param param = singlePageInfo.param;
            if (param instanceof EntranceParam) {
                notifyParentVideoParam((EntranceParam) param);
            }
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof AbsVideoStreamFragment) {
            ((AbsVideoStreamFragment) parentFragment).updatePageParam();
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
    }

    /**
     * Dismisses the share dialog, clears the long-press flag and rebuilds the share-panel
     * observer.
     */
    private void dismissLongTapDialog() {
        Sdks.serviceShareSdk.share().dismissShareDialog();
        isLongTapDialogShow = false;
        observeFeedUpdates();
    }

    /**
     * Only a page becoming visible updates the rating guide.
     */
    private void handleVideoVisibility(boolean mIsMediaViewInVisible) {
        if (!mIsMediaViewInVisible) {
        } else {
            updateRatingGuide(getPlayPosition(), getPlayDuration());
        }
    }

    /**
     * Leaves clear-screen mode with animation.
     */
    private void onClearScreenButtonClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        updateClearScreen(false, true);
    }

    /**
     * The second argument is the elapsed-realtime time from onStatusNotified, not a playback
     * position. Non-comic pages keep no open segment.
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
     * Returns the closed time plus the open segment up to now.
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
        // Toggles clear-screen mode with animation, then logs the new state as "on" or "off".
        ViewClickTracker.trackViewOnClick(view);
        if (mVideoStreamViewModel != null) {
            updateClearScreen(!mVideoStreamViewModel.isClearScreenMode(), true);

            ServiceLogger.LogEventBuilder builder = new ServiceLogger.LogEventBuilder();
            builder.put("page_id", PageLogUtil.getPageId(this));
            builder.put("on_or_off", mVideoStreamViewModel.isClearScreenMode() ? "on" : "off");
            ComponentRegistry.serviceLogSdk.getTracker().trackEvent("clk_clear_play_icon", builder.build());
        }
    }

    /**
     * Writes the feed's strategies as JSON into the video param, or writes null when any link in
     * the chain is missing.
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

    /**
     * Returns the key of the parent page view, or null.
     */
    private String getParentPageKey() {
        PageViewInfo parent = pageViewInfo != null ? pageViewInfo.parent : null;
        return parent != null ? parent.param.key : null;
    }

    private void handleAudioStateChanged() {
    }
















    public VideoContainerLayout getVideoContainerLayout() {
        return mBinding == null ? null : mBinding.videoContainerLayout;
    }

    public long getPlayPosition() {
        return mBinding == null ? 0 : mBinding.videoContainerLayout.getCurrentPosition();
    }

    /**
     * Tab text is chosen in this order: the activity's top tab, the list id captured at play
     * start, the current list id, else null.
     */
    private String resolveTabText() {
        FragmentActivity act = getActivity();
        if (act instanceof GlVideoStreamActivityV2) {
            String tab = ((GlVideoStreamActivityV2) act).getTopTabText();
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
     * While the parent's timer is unlocked and video plays, reports a tick and restarts incentive
     * timing if the pendant is closed.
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
            IncentiveTaskCenter.INSTANCE.startTiming(getFeedId(), tabText, false, 0);
        }
    }

    /**
     * Portrait places the volume bar below the 65 dp top layout; landscape places it 4 dp from the
     * top.
     */
    private void adjustVolumeLayoutMargin() {
        if (isPortraitCompat()) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBinding.volumeLayout.getLayoutParams();
            lp.topMargin = mTopLayoutHeight;
            mBinding.volumeLayout.setLayoutParams(lp);
        } else {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBinding.volumeLayout.getLayoutParams();
            lp.topMargin = DisplayUtil.dp2px(4.0F);
            mBinding.volumeLayout.setLayoutParams(lp);
        }
    }

    /**
     * Builds card_info JSON for logs from the info layout's recommend stats and the feed.
     * show_label_type is dropped when it is "1" but the label content is blank. Video duration is
     * in seconds, so 15500 ms gives 15.5. feedLogInfo must already exist.
     */
    private String buildCardInfoJson() {
        Map stats = mMediaPageInfoLayoutProxy.prepareSocialRecommendLogMap();
        JsonObject card_info = new JsonObject();
        card_info.addProperty("show_label_type", (String) stats.get("show_label_type"));
        card_info.addProperty("label_txt", (String) stats.get("label_txt"));
        card_info.addProperty("recommend_reason_type", (String) stats.get("recommend_reason_type"));
        if (StringParser.isBlank(feedLogInfo.labelContent) && "1".equals(stats.get("show_label_type"))) {
            card_info.remove("show_label_type");
        }
        JsonObject card_content = new JsonObject();
        card_content.addProperty("moment_id", getFeedId());
        card_content.addProperty("moment_type", mData != null ? Integer.valueOf(mData.getType()) : null);
        card_content.addProperty("feed_uid ", mData != null ? mData.getUid() : null);
        UserInfoEntity userInfo = mData != null ? Sdks.serviceUserSdk.userInfoCache().getUserInfoEntity(mData.getUid()) : null;
        card_content.addProperty("feed_nick", userInfo != null ? userInfo.getNick() : null);
        card_content.addProperty("cover", mMedia != null ? mMedia.cover : null);
        card_content.addProperty("title", mData != null ? mData.getShowTitle() : null);
        card_content.addProperty("video_duration", mMedia != null ? Float.valueOf(mMedia.duration / 1000f) : null);
        card_content.addProperty("likecnt", mData != null && mData.getRecord() != null ? Integer.valueOf(mData.getRecord().getLikeCount()) : null);
        card_info.addProperty("card_content", JsonUtil.toJson(card_content));
        //卡片在满意推荐介质中的位置
        card_info.addProperty("card_location", Integer.valueOf(getPosition()));
        return JsonUtil.toJson(card_info);
    }

    /**
     * 将评分引导配置 JSON 注入信息层，并以当前进度刷新评分引导状态。
     */
    private void injectRatingGuideConfig(String jsonOrNull) {
        if (mMediaPageInfoLayoutProxy != null) {
            // 标记配置已就绪，并投递可能暂存的完播事件
            mRatingGuideConfigReady = true;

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

    /**
     * Returns the widget layout found inside the info layer, or null without one.
     */
    private MediaPageWidgetLayout getWidgetLayout() {
        if (mMediaPageInfoLayoutProxy == null) return null;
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
        // When the activity disables inheriting clear-screen, the mode is reset and only pane
        // clear-screen is reapplied. Otherwise a stored global mode marks the state as restored
        // before it is applied.
        if (mBinding == null || mVideoStreamViewModel == null) {
            return;
        }
        if (!(getActivity() instanceof GlVideoStreamActivityV2)) {
            return;
        }
        GlVideoStreamActivityV2 activity = (GlVideoStreamActivityV2) getActivity();
        if (activity != null && activity.isDisableClearScreenInherit()) {
            mVideoStreamViewModel.setClearScreenMode(false);
            if (mVideoStreamViewModel.isPaneClearScreen()) {
                applyClearScreenState(false, true, false, true);
            }
            return;
        }
        final boolean isGlobalPlaying = mVideoStreamViewModel.isClearScreenMode();
        final boolean isLocalPlaying = mVideoStreamViewModel.isPaneClearScreen();

        // 标记已恢复过清屏状态
        if (isGlobalPlaying) {
            mClearScreenRestored = true;
        }
        if (isGlobalPlaying || isLocalPlaying) {
            applyClearScreenState(isGlobalPlaying, isLocalPlaying, false, isLocalPlaying);
        }
    }

    /**
     * Returns null without a view.
     */
    public DefaultVideoReceiver getVideoReceiver() {
        if (mBinding != null) {
            return mBinding.videoContainerLayout.getVideoReceiver();
        }
        return null;
    }

    /**
     * Resets the content frame size; playback itself is not touched.
     */
    public void pauseVideoContainer() {
        if (mBinding == null) return;
        mBinding.videoContainerLayout.resetContentFrameSize();
    }

    /**
     * Fragment被隐藏
     */
    @Override
    public void onFragmentHidden() {
        // Saves the resume record before pausing, so the position is kept.
        if (mBinding == null) {
            return;
        }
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
        // Only a visible, resumed page with a view restarts, restoring the resume point first and
        // then the container.
        if (isFragmentVisible() && isResumed() && mBinding != null) {
            tryStartPlayback();
            mBinding.videoContainerLayout.onRestartSync();
            notifyParentStreamFragment();
        }
    }

    /**
     * Duration in milliseconds, or 0 without a view.
     */
    public long getPlayDuration() {
        return mBinding == null ? 0 : mBinding.videoContainerLayout.getDuration();
    }

    public void seekTo(long position) {
        if (mBinding == null) {
            return;
        }
        mBinding.videoContainerLayout.seekToPosition(position);
        // Danmaku seeks together with the player so comments stay in step.
        if (mDanmakuController != null) {
            mDanmakuController.seekTo(position);
        }
    }

    /**
     * 是否可以提前加载播放信息，只允许赋值一次
     * @param isPreLoadEnable
     */
    public void setPreLoadEnable(boolean isPreLoadEnable) {
        // The first call wins; later calls return without changing anything.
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
        // Before binding the values are staged for initViews; after binding they go straight to
        // the container.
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
        // Uses the same staging as setPrePlayParams.
        if(this.mBinding == null){
            // binding未初始化，暂存在成员变量中
            this.prePlaybackSpeed = preferPlaybackSpeed;
        } else {
            // binding初始化完成，直接设置
            this.mBinding.videoContainerLayout.setPreferPlaybackSpeed(preferPlaybackSpeed);
        }
    }

    /**
     * Shows the volume bar from the music stream level, so 7 of 15 gives 46%. At 0% it shows the
     * zero icon and mutes the player; any other level unmutes. The bar hides after 1 s, and
     * nothing shows while the float window is up.
     */
    @Override
    public void onPageResumed() {
        if(getContext() == null || mBinding == null){
            return;
        }
        // 悬浮窗接管时不显示音量提示
        if(FloatVideoManager.INSTANCE.isFloatWindowShowing()) {
            return;
        }
        mBinding.volumeLayout.setVisibility(View.VISIBLE);
        float curVolume = AudioStreamVolume.getStreamVolume(getContext(), AudioManager.STREAM_MUSIC);
        float maxVolume = AudioStreamVolume.getStreamMaxVolume(getContext(), AudioManager.STREAM_MUSIC);
        int progress = (int) (curVolume * 1.0f / maxVolume * 100);
        mBinding.volumeProgress.setProgress(progress);
        if (progress == 0) {
            mBinding.volumeImg.setImageResource(R.drawable.ic_video_volum_zero);
        } else {
            mBinding.volumeImg.setImageResource(R.drawable.ic_video_volume);
        }
        mBinding.volumeLayout.removeCallbacks(mHideVolumeRunnable);
        mBinding.volumeLayout.postDelayed(mHideVolumeRunnable, 1000);

        boolean isMuted = (progress == 0);
        mBinding.videoContainerLayout.setMute(isMuted);

        EventBusHelper.post(new VolumeChangedEvent());
    }

    /**
     * Hides the full-screen button while the container applies the new aspect ratio; returns null
     * without a view.
     */
    public DefaultVideoReceiver attachVideoReceiver(int width, int height) {
        if (mBinding != null) {
            mBinding.tvBtnFullScreen.setVisibility(View.GONE);
            return mBinding.videoContainerLayout.setVideoAspectRatio(width, height);
        }
        return null;
    }

    /**
     * In portrait, with a live activity and repo, replaces the share-panel observer with one for
     * the author's user info. The previous observer is removed first, so only one stays
     * registered.
     */
    public void observeFeedUpdates() {
        LifecycleOwner activity = tryGetLifecycleOwner();
        FeedRepo repository = RepoHelper.getFeedRepo();
        FeedEntity data = this.mData;
        if (activity != null && repository != null) {
            if (null != data && ContextUtil.isActivityAlive(getActivity())) {
                if (isPortraitCompat()) {
                    Param baseFeedPageInfo = getSinglePageInfo().param;
                    VideoNotInterestToast repostParams = createPlayerBridge(data, getParentFragment(), baseFeedPageInfo);
                    SharePanelObserver sharePanelObserver = new SharePanelObserver(this, repostParams, data, repository);
                    if (mSharePanelUserInfoLiveData != null && mSharePanelObserver != null) {
                        mSharePanelUserInfoLiveData.removeObserver(mSharePanelObserver);
                    }
                    mSharePanelUserInfoLiveData = repository.queryUserInfoAsync(data.getUid());
                    mSharePanelObserver = sharePanelObserver;
                    mSharePanelUserInfoLiveData.observe(activity, sharePanelObserver);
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
        // Visibility here only changes the bottom margins.
        if(mBinding == null) return;
        mMediaPageInfoLayoutProxy.updateBottomMargins(visible);
    }

    /**
     * Refreshes the layout after a configuration or visibility change. Clear-screen is reapplied
     * when either mode, or previously applied clear-screen UI, is on.
     */
    public void refreshMediaPage() {
        if(mBinding == null || getContext() == null){
            return;
        }
        mMediaPageInfoLayoutProxy.setConfigurationStatus();
        refreshPlaybackUi();
        mMediaPageInfoLayoutProxy.initSeekBar(mMedia);
        mBinding.videoContainerLayout.updateGestureAndPadding();

        mBinding.mediaCustomLayout.setConfigurationStatus();

        if (mVideoStreamViewModel != null) {
            boolean globalEnabled = mVideoStreamViewModel.isClearScreenMode();
            boolean localEnabled = mVideoStreamViewModel.isPaneClearScreen();
            if (globalEnabled || localEnabled || mClearScreenUiApplied) {
                applyClearScreenState(globalEnabled, localEnabled, false, true);
            }
        }
    }

    /**
     * Public entry for applying the long-press panel height.
     */
    public void adjustPlayViewHeight(int overlayHeight) {
        applyLongTapPanelHeight(overlayHeight);
    }

    /**
     * 设置视频的初始播放位置
     * 仅在允许断点续播的情况下设置
     * @param pos 位置
     */
    public void setInitialPlaybackPosition(long pos) {
        // Ignored for feeds that cannot resume, and nothing is set without a view.
        if (!ResumeHelper.isResumable(mData)) {
            return;
        }
        if (mBinding != null) {
            mBinding.videoContainerLayout.setInitialPosition(pos);
        }
    }

    @Override
    public MediaPagerCommentHelper getBizInfo() {
        return getCommentHelper();
    }


    /**
     * Detaches the player with pausePlayer set to true.
     */
    public void stopVideo() {
        if(mBinding != null){
            mBinding.videoContainerLayout.detachPlayer(true);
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
        // Runs only while the feed content panel shows. Posting again resets the 15 s delay.
        if(mMediaPageInfoLayoutProxy.isFeedContentShowing()){
            mHandler.removeCallbacks(mHideNextVideoRunnable);
            mHandler.postDelayed(mHideNextVideoRunnable, 15*1000);
        }
    }

    public void setPageInfoVisible(boolean visible){
        if(mBinding == null){
            return;
        }
    }

    /**
     * Column videos also record the speed entrance and update the parent's speed label.
     */
    public void setPlaybackSpeed(float speed) {
        mBinding.videoContainerLayout.setPlaybackSpeed(speed);
        if (mDanmakuController != null) {
            mDanmakuController.onRateChanged();
        }

        if (hasColumnInfo()) {
            mSpeedDurationTracker.setSpeedEntrance(PlaybackSpeedHelper.getColumnSpeedEntrance());
            tryUpdateQuickPlaySpeedText(speed);
        }
    }

    /** 切换到新页面时重置播放期状态 */
    @Override
    public void onLayoutSettled() {
        // Clears the once-per-page flags and the rating and guide counters when a new page
        // settles. It also resets the container's start time and filing info.
        hasRecordHistory = false;
        dramaIdentificationPassed = false;
        hasTriggeredEnhancedGuide = false;
        mEnhancedGuideWatchedMs = 0;
        mRatingGuideWatchedMs = 0;
        mRatingGuidePlayingSinceMs = 0;
        mRatingGuideEpisodeCompletedPending = false;

        Logger.info(TAG, "[FilingNumber] resetRecordHistory called, mFeedId=" + mFeedId);
        if (mBinding != null) {
            mBinding.videoContainerLayout.resetPlayingStartTime();
            mBinding.videoContainerLayout.resetFilingInfo();
        }
    }

    /**
     * Unlike setInitialPlaybackPosition, this does not check whether the feed can resume.
     */
    public void applyPendingSeek(long position) {
        if (mBinding != null) {
            mBinding.videoContainerLayout.setInitialPosition(position);
        }
    }

    @Override
    public void applyVideoViewHeight(int videoViewHeight) {
        if (mBinding == null) return;
        Logger.debug("VideoContainerLayout", "MediaPagerFragment.adjustPlayView (comment/comic path) viewHeight=" + videoViewHeight);
        mBinding.videoContainerLayout.resetPlayView(videoViewHeight);
        updateLayoutForHalfPopup();
    }

    @Override
    public void onPaneFitted() {
        // Pane state is reset before the view check, so a later refresh has nothing to replay.
        discoverProgress = 0f;
        discoverTranslationPx = 0f;
        discoverOutlineApplied = false;
        if (mBinding == null || mMediaPageInfoLayoutProxy == null) return;
        mBinding.videoContainerLayout.setTranslationY(discoverVideoBaselineTranslationY);
        mBinding.videoContainerLayout.updateClipOutline();
        restoreFullScreenButtonState();
    }

    @Override
    public void onPaneUnfitted() {
        if (mBinding == null) return;
        mBinding.videoContainerLayout.restorePlayView();
        mBinding.videoContainerLayout.setIdentificationSuppressedByHalfPopup(false);
        if (isPortraitCompat()) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof AbsVideoStreamFragment) {
                ((AbsVideoStreamFragment) parentFragment).pauseVideoTasks();
            }
            EventBusHelper.post(new ToolbarVisibilityEvent(true));
        } else {
            mMediaPageInfoLayoutProxy.setLandscapeVisible(true);
        }
    }

    @Override
    public void onSideSlide(View windowPanel, float slideOffset, int whichPage) {
        if (mBinding == null) return;
    }

    @Override
    public void onOverlayHeightChanged(int videoViewHeight) {
        if (mBinding == null) return;
        Logger.debug("VideoContainerLayout", "MediaPagerFragment.adjustPlayViewSevenSplit (7-split path) viewHeight=" + videoViewHeight);
        mBinding.videoContainerLayout.adjustPlayViewForHeight(videoViewHeight, 1f);
        updateLayoutForHalfPopup();
        mBinding.videoContainerLayout.post(() -> setVideoContainerOffset(videoViewHeight));
    }

    public void hideMediaInfo() {
        // Portrait returns early; only landscape hides the info here.
        if (isPortraitCompat()) return;
        // 横屏时直接隐藏信息层（无动画）
        mMediaPageInfoLayoutProxy.setInfoLayoutWhenLandscape(false, false, false);
    }



    // H5
    private com.netease.gl.compfeed.immerseVideo.webview.PlayStatus currentH5PlayStatus = com.netease.gl.compfeed.immerseVideo.webview.PlayStatus.WAIT;




    @Override
    public void onSideSlideFinished(View view, float transisionProgress, int swipeDirection) {
        if (mBinding == null) return;
    }

    public void showCommentWhenReady() {
        mShowCommentWhenReady = true;
    }

    /**
     * Shifts and clips the video as a pane opens. Progress is clamped to 0–1 and translation to at
     * least 0. Over the threshold the shift is 40%, so a translation of 400 at progress 0.5 gives
     * 400 × 0.4 × 0.5 = 80 px.
     */
    @Override
    public void onPaneProgress(float progress, float translationY) {
        if (mBinding == null || mMediaPageInfoLayoutProxy == null) return;
        float p = Math.max(0f, Math.min(1f, progress));
        discoverProgress = p;
        discoverTranslationPx = Math.max(0f, translationY);

        // 高度超过阈值时视频位移量 *0.4
        float videoTranslation = isHeightOverThreshold() ? discoverTranslationPx * 0.4f : discoverTranslationPx;

        // 在基准 translationY 上叠加位移
        mBinding.videoContainerLayout.setTranslationY(discoverVideoBaselineTranslationY + (videoTranslation * p));

        if (p > 0f && videoTranslation > 0f) {
            if (!discoverOutlineApplied) {
                float radius = DisplayUtil.dpToPx(mContext, 18f);
                // The outline is a rounded rect extended by the radius below the view, so only the
                // top corners show rounding.
                mBinding.videoContainerLayout.setOutlineProvider(
                        new ViewOutlineProvider() {
                            @Override
                            public void getOutline(View view, Outline outline) {
                                outline.setRoundRect(0, 0, view.getWidth(), (int) (view.getHeight() + radius), radius);
                            }
                        });
                mBinding.videoContainerLayout.setClipToOutline(true);
                discoverOutlineApplied = true;
            }
        } else {
            // Leaving the pane returns the container to its own clip.
            if (discoverOutlineApplied) {
                discoverOutlineApplied = false;
                mBinding.videoContainerLayout.updateClipOutline();
            }
        }

        fadeFullScreenButton(p);
    }

    public void setResumeState(ResumeRecord record) {
        if(mBinding != null) mBinding.videoContainerLayout.setSessionToken(record);
    }


    public void setSyncPlayerId(@Nullable String playerId) {
        this.syncPlayerId = playerId;
    }

    public void setPlayerPriority(com.netease.gl.compfeed.exoplayer.core.PlayerPriority priority) {
        if (mBinding == null) {
            return;
        }                                           
        mBinding.videoContainerLayout.setVideoPlayerPriority(priority);
    }

    /**
     * Also written to the arguments so a recreated fragment reads the same mute state in
     * initArguments. Always returns true.
     */
    @Override public boolean shouldHandleMute(boolean mute) {
        this.mute = mute;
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
        playFinish = false;
        boolean isAudioOnly = getMediaStreamManager() != null && getMediaStreamManager().isAudioOnly();
        mBinding.videoContainerLayout.attachPlayer(isMinorMode(), isAudioOnly);

        CardLoggerForMediaPageFragment.INSTANCE.logCardExpose(this, getFeedLogInfo());

        startTime = System.currentTimeMillis();


        if (mVideoStreamViewModel.getHasWeChat()) mMediaPageInfoLayoutProxy.getBottomActions().startFollowAnim();
    }

    /**
     * @param isVisible 切入/切出
     */
    @Override
    public void onSecondaryVisibilityChanged(boolean isVisible) {
        // Leaving remembers whether the button was visible, and coming back restores that
        // visibility.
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
        // The info layer and the button follow the secondary alpha.
        if (mBinding == null) return;
        mMediaPageInfoLayoutProxy.setInfoLayoutAlpha(secondaryAlpha);
        mBinding.tvBtnFullScreen.setAlpha(secondaryAlpha);
    }

    public boolean isInfoLayoutVisible() {
        // True for comic columns that have an info layer; onCoverHidden then skips pause
        // reporting.
        return mMediaPageInfoLayoutProxy != null && isComicColumn();
    }

    /**
     * Requires a view, an activity, the stream page, a non-square screen and a window that is not
     * wide.
     */
    public boolean isFullScreenEligible() {
        FragmentActivity activity = getActivity();
        return mBinding != null
                && activity != null
                && isNotFullScreenActivity()
                && !isScreenNearSquare()
                && !GLAdaptiveOrientationPolicy.isWideWindow(activity);
    }

    public boolean isPreviewPublish() {
        FeedColumnInfo columnInfo = mData == null ? null : mData.getColumnInfo();
        ColumnInfo column = columnInfo != null ? columnInfo.getColumnInfo() : null;
        // True only for a PREVIEW column. Any missing link in the chain gives false.
        return column != null && "PREVIEW".equals(column.publishStatus);
    }

    @Nullable
    public VideoNotInterestToast createPlayerBridge(FeedEntity feed, Fragment videoListFragment, Param pageParam) {
        VideoNotInterestToast rp;
        if (videoListFragment != null) {
            rp = VideoNotInterestToast.Companion.makeToast(videoListFragment.getView(), getContext());
            if (rp != null && pageParam instanceof EntranceParam) {
                VideoNotInterestToast finalRp = rp;
                rp.setCallback(() -> showNotInterestDialog(finalRp, feed, pageParam, videoListFragment));
            }
        } else {
            rp = null;
        }
        return rp;
    }

    public void performClickShare() {
        if (mMediaPageInfoLayoutProxy == null) return;
        mMediaPageInfoLayoutProxy.getBottomActions().onShareClicked();
    }

    /**
     * Opens comments for the given feed unless the comment dialog already shows.
     */
    public void refreshBottomActions(String feedId) {
        if (!TextUtils.equals(feedId, getFeedId())) return;

        if (!mMediaPageInfoLayoutProxy.getBottomActions().isCommentDialogShows()) {
            mMediaPageInfoLayoutProxy.getBottomActions().onCommentClicked(getCurrentItem2());
        }
    }

    @Override
    public void onRecycle(boolean pausePlayer, boolean harderToRecycle) {
        logTime("detachPlayer()");
        cancelResumeQuery();
        if (mBinding == null) return;
        mBinding.videoContainerLayout.detachPlayer(pausePlayer);
        mMediaPagerViewModel.detachObservers(this);

        if (harderToRecycle) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            PlayDurationLogger.logPlayDuration(getFeedLogInfo(), duration, PageLogUtil.getPageId(this));
            if (adStartTime > 0) {
                com.netease.gl.compfeed.feed.log.loggers.AdCardLogger.consume_ad_place(PageLogUtil.getPageRefer(this), mMediaPagerViewModel.getAdData(), endTime - adStartTime);
                adStartTime = -1L;
            }
        }
    }

    public void resetVideoContainer() {
        if(mBinding != null) mBinding.videoContainerLayout.showFirstFrameLoading();
    }

    /**
     * Sends a "不感兴趣" not-interest request with the feed's type, plus the page's situation when
     * known. It also posts a MediaEvent for the media URL.
     */
    public void dislikeEntity(VideoNotInterestToast rp, FeedEntity feed, FeedRepo feedRepository) {
        if (feed == null || feedRepository == null) return;

        logFeedEvent("dislike");

        if (rp != null) rp.cancel();

        if (mMedia != null)
            EventBusHelper.post(new MediaEvent(mMedia.url, null));
        List<String> tags = new ArrayList<>();
        tags.add("不感兴趣");

        NotInterestFeed request = new NotInterestFeed(feed.getId(), tags, feed.getUid());
        request.setType(feed.getType());

        PageViewInfo pageInfo = getSinglePageInfo();
        if (pageInfo != null) {
            Param pageParam = pageInfo.param;
            if (pageParam instanceof EntranceParam && ((EntranceParam) pageParam).videoParam != null) {
                request.setSituation(((EntranceParam) pageParam).videoParam.getSituation());
            }
        }
        List<NotInterestFeed> requestList = new ArrayList<>();
        requestList.add(request);
        feedRepository.notInterestFeed(requestList);
    }

    public boolean isComicColumn() {
        return mData != null
            && mData.getColumnInfo() != null
            && mData.getColumnInfo().isComicType();
    }

    public void setInfoLayoutProgress(float alpha) {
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
            if (TextUtils.equals(currTagId, IncentiveTaskSwitchHelper.INSTANCE.getTaskSwitchId())) {
                param.setSourceId(currTagId);
                param.setSourceName("公域");
            } else {
                AppConfigEntity currTagAppConfigEntity = ComponentRegistry.serviceFeedSdk.getCircleById(currTagId);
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
                AppConfigEntity appConfigEntity = ComponentRegistry.serviceFeedSdk.getCircleById(squareId);
                param.setTabName(appConfigEntity != null ? appConfigEntity.name : null);
            }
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
        int playType = isNotFullScreenActivity() ? 0 : 1;
        param.setPlayType(String.valueOf(playType));

        if (mMedia != null) {
            // Prefers the source media id over the media id.
            param.videoId = mMedia.sourceMediaId != null ? mMedia.sourceMediaId : mMedia.mediaId;
        }
        String parentFeedId = getParentStreamId();
        param.setParentFeedId(parentFeedId);

        // The param also goes to the parent, and recommendation strategies are attached to it.
        notifyParentVideoParam(param);

        applyAirecStrategies(param);

        PageInfo info = new PageInfo(param);
        info.setReferStrategy(ReferStrategy.SYNC);
        info.setPageName("MediaPagerFragment");
        return info;
    }

    @Override
    public boolean isCoverShown() {
        return mBinding != null && mBinding.videoContainerLayout.isCoverShowing();
    }

    /**
     * Decides the portrait layout. No view gives true; no activity, full screen, a near-square
     * screen, a wide window or a long side of 650 dp or less gives false. Without a video size,
     * status 6 gives false, else true when the media size is unknown or wider than tall. With a
     * size, the page must be eligible and the full-screen button not laid out visibly.
     */
    public boolean isPortraitLayout() {
        if (mBinding == null) return true;

        FragmentActivity activity = getActivity();
        if (activity == null
                || !isNotFullScreenActivity()
                || isScreenNearSquare()
                || GLAdaptiveOrientationPolicy.isWideWindow(activity)
                || getScreenLongSideDp() <= 650.0f) {
            return false;
        }

        if (!mBinding.videoContainerLayout.hasVideoSize()) {
            if (mBinding.videoContainerLayout.getVideoStatus() == 6) {
                return false;
            }
            return mMedia == null
                    || mMedia.width <= 0
                    || mMedia.height <= 0
                    || mMedia.width > mMedia.height;
        }

        return isFullScreenEligible()
                && !(mBinding.tvBtnFullScreen.getVisibility() == View.VISIBLE
                && mBinding.tvBtnFullScreen.getWidth() > 0
                && mBinding.tvBtnFullScreen.getHeight() > 0
                && !mBinding.tvBtnFullScreen.isLayoutRequested());
    }

    public boolean resumeIfPaused() {
        // Returns true only when video is already playing, and marks H5 PLAY if it is not yet set.
        if (!isVideoPlaying()) {
            return false;
        }
        if (currentH5PlayStatus != PlayStatus.PLAY) {
            updateH5PlayStatus(PlayStatus.PLAY);
        }
        return true;
    }

    public void restoreResumePoint() {
        // Writes a resume record at the current position.
        restoreResumePosition(getPlayPosition());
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
        // Without a resume key, any existing record is removed and the token cleared. Otherwise a
        // new record with the current duration and the given position replaces the token.
        ResumeHelper helper = ResumeHelper.Companion.fromFeed(mData);
        if (helper == null) {
            ResumeRecord session = getVideoResumeInfo();
            if (session != null) {
                ResumeManager.INSTANCE.removeRecord(session);
                mBinding.videoContainerLayout.clearSessionToken();
            }
            return;
        }
        setResumeState(ResumeManager.INSTANCE.createRecord(helper, getPlayDuration(), position));
    }

    @Override
    public AbsSideBarView getSideBarView() {
        return mMediaPageInfoLayoutProxy != null ? mMediaPageInfoLayoutProxy.getBottomActions() : null;
    }

    @Override
    public void setSecondaryCommentPanelShowing(boolean showing) {
        // Both the portrait and the landscape bottom actions track the comment panel.
        super.setSecondaryCommentPanelShowing(showing);
        if (mMediaPageInfoLayoutProxy != null) {
            mMediaPageInfoLayoutProxy.getBottomActions().setCommentDialogShows(showing);
            // 横屏UI设置评论弹窗展示
            mMediaPageInfoLayoutProxy.getLandscapeBottomActions().setCommentDialogShows(showing);
        }
    }

    /**
     * Dismisses both collection dialogs by tag, allowing state loss when state is already saved.
     * Any exception is logged.
     */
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
                if (fm.isStateSaved()) {
                    ((DialogFragment) frg).dismissAllowingStateLoss();
                } else {
                    ((DialogFragment) frg).dismiss();
                }
                Logger.debug(TAG, "dismissComicCollectionDialog(): dismissed ComicCollectionDialog");
            }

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

    public void onPlaybackSpeedChanged(float speed, String entrance, boolean notifyOthers) {
        // Column videos store the speed and entrance; the player and danmaku then follow, and the
        // tracker notes the change for the duration breakdown.
        Logger.verbose(TAG, "onPlaybackSpeedChanged: speed=" + speed + ", entrance=" + entrance + ", notifyOthers=" + notifyOthers);
        if (hasColumnInfo()) {
            PlaybackSpeedHelper.setColumnSpeedEntrance(entrance);
            PlaybackSpeedHelper.setColumnPlaybackSpeed(speed, notifyOthers);
        }
        mBinding.videoContainerLayout.setPlaybackSpeed(speed);
        if (mDanmakuController != null) {
            mDanmakuController.onPlaybackSpeedChanged();
        }
        mSpeedDurationTracker.onSpeedChanged(speed, entrance);
    }

    public void refreshInfoLayout() {
    }





  @Override
  public String getFeedId() {
    // Prefers the loaded feed's id over the argument id.
    return mData == null ? mFeedId : mData.getId();
  }

  @Override
  public String getSquareId() {
    return mData == null ? mSquareId : mData.getSquareId();
  }

  @Override
  public void fragmentVisibleChange(boolean isVisibleToUser) {
    super.fragmentVisibleChange(isVisibleToUser);
    handleVideoVisibility(isVisibleToUser);
    logTime("fragmentVisibleChange: " + isVisibleToUser);
    if(isVisibleToUser) {
      tryStartPlayback();
    } else {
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
      mMediaPageInfoLayoutProxy.setSvgaDrawables();
      mMediaPageInfoLayoutProxy.fragmentVisibleChange(isVisibleToUser);
    }

  }

  /**
   * 有续播点且没有续播缓存时恢复续播点。
   */
  public void tryStartPlayback() {
    if (mBinding == null) {
        return;
    }
    // A record that ResumeManager does not hold yet is restored from the current position.
    ResumeRecord entity = getVideoResumeInfo();
    if (entity != null && !ResumeManager.INSTANCE.contains(entity)) {
      restoreResumePoint();
    }
  }

  /**
   * Returns the parent's transitioning state; other parents give false.
   */
  public boolean isParentFragmentFullscreen() {
    Fragment fragment = getParentFragment();
    if (fragment instanceof AbsVideoStreamFragment) {
      AbsVideoStreamFragment parentFragment = (AbsVideoStreamFragment) fragment;
      return parentFragment.isTransitioning();
    }

    return false;
  }

  public boolean isVideoContainerActive() {
    return mBinding != null && (mBinding.videoContainerLayout.isPlayingVideo() ||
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
    return mBinding != null && mBinding.videoContainerLayout.isPlayingVideo();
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
    if (!mMediaPageInfoLayoutProxy.isFeedContentShowing()) {
      LiveData<Boolean> result = mMediaPageInfoLayoutProxy.showNextVideoTip(feedEntity,
          getActivity() instanceof GlVideoStreamActivityV2);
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
    return mIsPreLoadEnable != null && mIsPreLoadEnable;
  }

  /**
   * Returns the current position plus 500 ms, wrapping to 0 past the end. At 9700 of 10000 ms this
   * gives 10200, so 0 is returned.
   */
  public long getSeekTargetPosition() {
    long curr = mCurrentMediaPosition;
    long duration = getPlayDuration();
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
      // Returns the parent's infinite-scroll-disabled state; other parents give false.
      return parentFragment.isInfiniteScrollDisabled();
    }
    return false;
  }

  public void triggerBottomAction() {
    if (mBinding == null) {
        return;
    }
  }

  public void onVisibleRefresh() {
    refreshIfVisible();
  }
  
  @Override
  public boolean isMuted() {
    return mBinding != null && mBinding.videoContainerLayout.isMute();
  }

  @Override
  public int getStreamType() {
    // Returns the container's owner hash, or -1 without a view.
    return mBinding == null ? -1 : mBinding.videoContainerLayout.getOwnerHashcode();
  }

  @Override
  public boolean supportLandscape() {
    return mBinding != null && mBinding.videoContainerLayout.isLandscapeVideo();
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
    // Back is intercepted when there is no view or the user paused the video.
    return mBinding == null || mBinding.videoContainerLayout.isPauseByUser();
  }

  public VideoInfo getVideoInfo() {
    return mBinding == null ? null : mBinding.videoContainerLayout.getVideoInfo();
  }

  /**
   * Posts the pending comment request once, then clears it.
   */
  public void showCommentIfReady() {
    if (mShowCommentWhenReady) {
      mHandler.post(this::resetBottomActions);
      mShowCommentWhenReady = false;
    }
  }

  /**
   * Returns null when detached, instead of letting the call throw.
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

      getActivity().getWindow().getDecorView().getViewTreeObserver()
          .removeOnWindowFocusChangeListener(MediaPagerFragment.this);

      getActivity().getWindow().getDecorView().getViewTreeObserver()
          .addOnWindowFocusChangeListener(MediaPagerFragment.this);

    }
    logTime("onActivityCreated: end ");
  }

  @Override
  public boolean onBackPressed() {
    if (mBinding != null && mBinding.homePageContainer.getTranslationX() == 0.0f && homePageFragment != null) {
       slideOutHomePage();
        return true;
    }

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

  /**
   * The full-screen button enters full screen and logs the mode it left. Back finishes the
   * activity when onBackPressed does not handle it.
   */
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

  /**
   * Danmaku relayouts even without a view. The page is then refreshed, landscape info hidden, the
   * container mode updated and the home page re-parked at the new width.
   */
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
    homepageInitTransX = DisplayUtil.getScreenWidth(getContext());
    mBinding.homePageContainer.setTranslationX(homepageInitTransX);
    mMediaPageInfoLayoutProxy.hideFeedContentPopup();
    handleVideoVisibility(isNotFullScreenActivity() && isFragmentVisible() && isResumed());

    int currentWidth = newConfig.screenWidthDp;
    // A width change after the first configuration counts as a resize, for example 411 to 731 dp,
    // and dismisses the long-press dialog.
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
      mVideoStreamViewModel.prefetchResume(mData,
          () -> isCurrentResumeEntry(resumeHelper),
          getMediaStreamManager() != null && getPosition() == getMediaStreamManager().getCurrentItem());
    }
  }


  /**
   * Takes a prebuilt view from the activity's producer when one is available, else inflates the
   * layout. One info layout is removed and the other becomes mMediaPageInfoLayoutProxy, with comic
   * columns using V2. mData must already be set by onCreate.
   */
  @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    logStartTime = SystemClock.elapsedRealtime();
    Logger.info(TAG, hashCode() + " onCreateView: start " + logStartTime);
    View view;
    AsyncViewProducer viewProducer = MediaPagerViewProvider.getProvider(getActivity());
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
    // Unregisters from EventBus, then releases the view model, the container, the info layout, the
    // focus listener and the hide-next callback.
    super.onDestroy();
    EventBusHelper.unregister(this);
    if (mMediaPagerViewModel != null) {
      mMediaPagerViewModel.release();
    }

    if (mBinding != null) {
      mBinding.videoContainerLayout.release();
    }
    if (mMediaPageInfoLayoutProxy != null) {
      mMediaPageInfoLayoutProxy.onDestroy();
    }
    if (getActivity() != null && getActivity().getWindow() != null) {

      getActivity().getWindow().getDecorView().getViewTreeObserver()
          .removeOnWindowFocusChangeListener(MediaPagerFragment.this);

    }
    mHandler.removeCallbacks(mHideNextVideoRunnable);
  }

  @Override public void onDestroyView() {
    // Tears down in order: danmaku, stop the video, pane reset, super, handler cleared, info
    // layout, recycle with pause, container release, and finally a null binding.
    if (mDanmakuController != null) {
      mDanmakuController.release();
      mDanmakuController = null;
    }
    mDanmakuSettingsFocusLost = false;
    // 在界面被销毁时,及时停止播放
    stopVideo();
    onPaneFitted();
    super.onDestroyView();
    mHandler.removeCallbacksAndMessages(null);


    if (mBinding != null) {
      mMediaPageInfoLayoutProxy.onDestroyView();
    }

    onRecycle(true, false);

    mClearScreenRestored = false;
    if (mBinding != null) {
      mBinding.videoContainerLayout.release();
    }
    mBinding = null;
  }

  /**
   * A visible page retries now; a hidden page marks a retry for when it shows.
   */
  @Override public void onNetworkReconnected() {
    if (mBinding == null) {
        return;
    }
    if (isFragmentVisible()) {
      mBinding.videoContainerLayout.retryOnNetworkError();
    } else {
      markPendingNetworkRetryOnVisible();
    }
  }

  @Override public void onPause() {
    // Pausing clears the danmaku focus flag and treats the video as not visible for the rating
    // guide.
    mDanmakuSettingsFocusLost = false;
    if (mDanmakuController != null) {
        mDanmakuController.onPause();
    }
    notifyParentPageSelected(false);
    handleVideoVisibility(false);
    super.onPause();
    logTime("onPause: end ");
  }

  @Override public void onResume() {
    // Danmaku resumes, and the stale-dialog check is posted so it runs after layout.
    super.onResume();
    if (mDanmakuController != null) {
        mDanmakuController.onPageVisibilityChanged(isFragmentVisible());
    }
    if (mDanmakuController != null) {
        mDanmakuController.onResume();
    }
    View root = getView();
    if(root != null) {
      root.post(MediaPagerFragment.this::dismissStaleDialogs);
    }
    handleVideoVisibility(isFragmentVisible());
    logTime("onResume: end ");
  }


  /**
   * A login change makes the stored-progress query's user outdated, so the query is cancelled.
   * Collect state updates later on the handler.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onResumeFeaturesAuthEvent(AuthEvent event) {
    cancelResumeQuery();
    if (mDanmakuController != null) {
        mDanmakuController.onLoginStateChanged(event.isLoggedIn());
    }

    if (event == null || mHandler == null) {
      return;
    }
    mHandler.post(() -> onCollectStateUpdated(event));
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    // Only logs the event and returns false, so normal touch handling continues.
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
    initViews();
    logTime("onViewCreated: initViews ");
    observeViewModel();
    logTime("onViewCreated: initObserver ");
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
      if (mData != null && mData.isRelateU5MapFeed() && mData.feedExternalInfo != null) {
        final String externalId = mData.feedExternalInfo.externalId;
        String sid = mSquareId;
        if (sid == null) {
          // Without a square id, one of two fixed ids is used, chosen by the build config's test
          // flag.
          sid = ComponentRegistry.serviceBaseSdk.buildConfigHelper().isTest() ? "62860a7ad97e1c02a80eaf02" : "60054a7dd5456877d226706e";
        }
        mVideoStreamViewModel.loadRoleEvent(externalId, sid, this.mFeedId);
      }
    }

    if (mMediaPageInfoLayoutProxy != null) {
        mMediaPageInfoLayoutProxy.onFragmentVisibilityChanged(isVisible);
    }
    if (isVisible) {
      // Recommended videos are marked exposed when the page shows.
      if (mData != null && mData.isRecommendVideo) {
        mVideoStreamViewModel.markExposed(mData.getId());
      }
    }
  }









    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        logTime("onWindowFocusChanged: " + hasFocus);
        mHasWindowFocus = hasFocus;
        if (hasFocus && isFragmentVisible() && isResumed() && !isActivityFinishing()) {
            if (getActivity() instanceof GlVideoStreamActivityV2) {
                ((GlVideoStreamActivityV2) getActivity()).reapplyWindowFlags();
            } else if (getActivity() instanceof FullScreenVideoStreamActivity) {
                ((FullScreenVideoStreamActivity) getActivity()).setSystemUiFullScreen();
            } else {
                NavigationBarHelper.setNavigationBarDarkMode(getActivity(), true);
            }
        }

        if (mBinding == null) {
            return;
        }

        if (mDanmakuController != null) {
            mDanmakuController.onWindowFocusChanged(hasFocus);
            if (!hasFocus && mDanmakuController.hasActiveOverlay()) {
                mDanmakuSettingsFocusLost = true;
                return;
            }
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
                mBinding.videoContainerLayout.isPlayingVideo() &&
                // 展示了小分享弹窗时不暂停
                !mMediaPageInfoLayoutProxy.getBottomActions().isShareDialogShows() &&
                // 展示了评论弹窗时不暂停
                !mMediaPageInfoLayoutProxy.getBottomActions().isCommentDialogShows() &&
                // 展示了全屏分享/评论弹窗时不暂停
                !mMediaPageInfoLayoutProxy.getLandscapeBottomActions().isCommentDialogShows() &&
                // 展开了选集面板时不暂停
                !mMediaPageInfoLayoutProxy.mIsColumnDialogShows &&
                // 全屏分享弹窗展示时不暂停
                !mMediaPageInfoLayoutProxy.mIsLandscapeShareDialogShows &&
                // 视频浮层弹窗展示时不暂停
                !mIsFloatDialogShowing &&
                // 显示了长按弹窗时不暂停
                !isLongTapDialogShow &&
                !isMultiWindowOrPip) {
                onFragmentHidden();
            }
        } else if (mIsVideoFeedbackDialogShows) {
            return;
        } else {
            // Focus has returned, so dialogs that held it are taken as closed, and the comment
            // flags follow the secondary panel.
            mMediaPageInfoLayoutProxy.mIsColumnDialogShows = false;
            mMediaPageInfoLayoutProxy.getBottomActions().setCommentDialogShows(isSecondaryCommentPanelShowing());
            mMediaPageInfoLayoutProxy.getLandscapeBottomActions().setCommentDialogShows(isSecondaryCommentPanelShowing());
            mMediaPageInfoLayoutProxy.getBottomActions().setShareDialogShows(false);
            mMediaPageInfoLayoutProxy.mIsLandscapeShareDialogShows = false;

            // A long-press dialog that held focus is taken as closed, so the play view is
            // restored.
            if (isLongTapDialogShow) {
                onPaneUnfitted();
            }

            // 重新获得焦点后立即重置标注
            isLongTapDialogShow = false;

            boolean sidebarPauseRequired = (getParentFragment() instanceof AbsVideoStreamFragment)  && ((AbsVideoStreamFragment)getParentFragment()).isAnyTaskDialogShowing();
            if (isFragmentVisible() &&
                !isActivityFinishing() &&
                isResumed() &&
                // 动态反馈弹窗不应该自动播放
                !mBinding.videoContainerLayout.isPauseByUser() &&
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
    public void onBoundsChanged(@NonNull com.netease.gl.compfeed.exoplayer.verticalList.view.SevenSplitBounds bounds, boolean animate) {
        if (mBinding != null) {
            mBinding.videoContainerLayout.applySplitBounds(bounds, animate);
        }
    }

    /**
     * Built lazily once from the feed. Extra and card info are filled only for stream parents, and
     * any exception leaves them unset.
     */
    public FeedLogInfo getFeedLogInfo() {
        if (feedLogInfo == null && mData != null) {
            feedLogInfo = new FeedLogInfo();
            feedLogInfo.id = mData.getId();
            feedLogInfo.type = String.valueOf(mData.getType());
            feedLogInfo.reqId = mData.feedProtoExt != null ? mData.feedProtoExt.getReqId() : "";
            feedLogInfo.airecStrategys = mData.feedRecommentData != null ? JsonUtil.toJson(mData.feedRecommentData.airecStrategys) : "";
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

    public void setCommentTabName(@Nullable CharSequence commentTabName) {
        if (commentTabName == null) {
            return;
        }
        PageViewInfo pageInfo = getSinglePageInfo();
        if (pageInfo != null && pageInfo.param instanceof EntranceParam) {
            ((EntranceParam) pageInfo.param).commentTabName = commentTabName.toString();
        }
    }

    @Override
    public boolean isPaneSupported() {
        return mHasWindowFocus;
    }

    @Override
    public void clearToast() {
        if (mBinding == null) {
            return;
        }
    }

    /**
     * 计算全屏按钮在指定父容器坐标系下的避让区域
     * @param container 全屏按钮的祖先容器
     * @return 该区域坐标，不可用时返回null
     */
    public Rect getFullScreenButtonAvoidRect(ViewGroup container) {
        // Returns the button's rect in the container's coordinates. It returns null when the
        // button is hidden or unmeasured, or when the container is not an ancestor, which makes
        // offsetDescendantRectToMyCoords throw.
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
            container.offsetDescendantRectToMyCoords(mBinding.tvBtnFullScreen, rect);
            return rect;
        } catch (IllegalArgumentException e) {
            Logger.warn(TAG, "getFullScreenButtonAvoidRectInRoot failed: " + e.getMessage());
            return null;
        }
    }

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
                mMediaPageInfoLayoutProxy.getBottomActions().isCommentDialogShows() ||
                mMediaPageInfoLayoutProxy.getBottomActions().isShareDialogShows() ||
                mMediaPageInfoLayoutProxy.getLandscapeBottomActions().isCommentDialogShows() ||
                mIsFloatDialogShowing) {
            return true;
        }

        // 展示长按弹窗也不应该切换动态
        if (isLongTapDialogShow) {
            return true;
        }

        // 评论二级弹层显示也不应该切换
        MediaPagerCommentHelper commentHelper = getCommentHelper();
        // getCommentHelper() is used without a null check here and in the CommentPostStatusEvent handler.
        return commentHelper.isInputPanelShowing();
    }

    /**
     * 通过ID判断是否为自己的状态
     */
    public void updateFeedEntity(FeedEntity data) {
        // Updates only the matching feed, copying its social recommend reason cache and refreshing
        // the widgets.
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
        PageViewInfo pageInfo = getSinglePageInfo();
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
        if (isResumed() && isVisibleToUser) {
            refreshMediaPage();
        }
    }

    public Media getMedia() {
        return mMedia;
    }

    public void refreshIfSameId(String id) {
        if (TextUtils.isEmpty(id) || !TextUtils.equals(id, getFeedId())) {
            return;
        }

        MediaPageWidgetLayout widgetLayout = getWidgetLayout();
        if (widgetLayout != null) {
            widgetLayout.refreshWidgets();
        }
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
        return mBinding != null ? mBinding.videoContainerLayout.getPlayId() : "";
    }

    /**
     * Picks the start position in this order: media_position, then the notification offset (used
     * once), then stored progress. With media_position 0 and a notification at 30000, the first
     * call returns 30000 and later calls use stored progress. A cache miss starts an asynchronous
     * query and returns 0.
     */
    public long getResumePosition() {
        cancelResumeQuery();

        // 优先级依次为：mSourceMediaPosition、mNotificationStartPositionMs、保存的播放进度
        if (mSourceMediaPosition > 0) {
            return mSourceMediaPosition;
        } else if (mNotificationStartPositionMs >= 0) {
            long position = mNotificationStartPositionMs;
            mNotificationStartPositionMs = -1; // 只取一次
            return position;
        }

        // 视频保存进度功能
        if (!ResumeHelper.isResumable(mData)) {
            return 0;
        }
        final ResumeHelper resumeHelper = ResumeHelper.Companion.fromFeed(mData);
        if (resumeHelper == null) {
            return 0;
        }
        LocalVideoProgressEntity resumeProgress = mVideoStreamViewModel != null
            ? mVideoStreamViewModel.getResumeProgress(resumeHelper)
            : null;
        if (resumeProgress == null) {
            return queryResumeProgress(resumeHelper);
        }
        long localPosition = getLocalProgress(resumeProgress);
        if (localPosition > 0) {
            // A positive local hit still refreshes the prefetch in the background.
            mVideoStreamViewModel.prefetchResumeDefault(mData, () -> isSameResumeKey(resumeHelper));
        }
        return localPosition;
    }

    @Override
    public boolean isMinorMode() {
        return isAnimColumn() && super.isMinorMode();
    }

    @Override
    public @Nullable Boolean getOverrideMuted() {
        return mBinding == null ? null : mBinding.videoContainerLayout.isMute();
    }

    @Subscribe
    public void onEvent(CommentPostStatusEvent event) {
        getCommentHelper().onSentResult(this, event);
    }

    @Subscribe
    public void onEvent(VideoFeedbackShowsEvent event) {
        if (!isFragmentVisible()) {
            return;
        }
        if (event.isShow() && mBinding != null) {
            mIsVideoFeedbackDialogShows = true;
            mBinding.videoContainerLayout.pauseVideo();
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

        switch (event.getAction()) {
            case 1:
                if (!mMediaPageInfoLayoutProxy.getBottomActions().isCommentDialogShows()) {
                    mMediaPageInfoLayoutProxy.getBottomActions().onCommentClicked(getCurrentItem2());
                }
                break;
            case 2:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedObservable event) {
        // The view model handles the action, and the cached feed is then updated.
        mMediaPagerViewModel.handleFeedActionEvent(event);

        // 更新自动续播缓存
        mVideoStreamViewModel.updateCachedFeed(mData);
    }

    /**
     * 语音评论开始时暂停视频，结束时继续播放
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentAudioEvent event) {
        // The pause and resume are paired: the video pauses only if it was playing, and an end
        // event resumes only a video this handler paused.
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
            mBinding.videoContainerLayout.updateSvgaDrawables();
            mMediaPageInfoLayoutProxy.setSvgaDrawables();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileEvent event) {
        FeedEntity feedEntity = getCurrentItem2();
        if (feedEntity == null || !isFragmentVisible) {
            return;
        }
        if (!FastClickUtil.isFastClick()) {
            HomePageActivity.start(this,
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
        if (
            !mBinding.videoContainerLayout.isPauseByUser() &&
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

        mMediaPagerViewModel.setVideoDefinitionScene(isVideoDefinitionScene());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImmerseVideoEvent event) {
        // Rebuilds the share-panel observer.
        observeFeedUpdates();
    }

    /**
     * 全屏倍速同步
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ColumnPlaybackSpeedChangedEvent event) {
        // Syncs a column speed changed elsewhere. It passes notifyOthers as false, so this sync
        // does not ask PlaybackSpeedHelper to notify other pages again.
        if (mBinding == null || !hasColumnInfo()) {
            return;
        }

        logTime("onColumnPlaybackSpeedChanged: sync speed from " + mBinding.videoContainerLayout.getVideoInfo().playbackSpeed + " to " + event.getSpeed());
        onPlaybackSpeedChanged(event.getSpeed(), PlaybackSpeedHelper.getColumnSpeedEntrance(), false);
    }

    public void logTime(String log) {
    }
}
