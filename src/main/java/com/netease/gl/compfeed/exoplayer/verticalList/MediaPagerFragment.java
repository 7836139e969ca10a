package com.netease.gl.compfeed.exoplayer.verticalList;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import com.netease.gl.compfeed.comic.helper.ComicAutoFollowHelper;
import com.netease.gl.compfeed.comic.helper.ComicAutoFollowPresenter;
import com.netease.gl.compfeed.databinding.FragmentMediaPagerBinding;
import com.netease.gl.compfeed.exoplayer.core.PlaybackSpeedTracker;
import com.netease.gl.compfeed.exoplayer.definition.VideoDefinitionSwitchReason;
import com.netease.gl.compfeed.exoplayer.verticalList.danmaku.VideoDanmakuController;
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageInfoLayout;
import com.netease.gl.compfeed.exoplayer.verticalList.view.VideoContainerLayout;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.compfeed.feed.viewmodel.FeedListViewModel;
import com.netease.gl.compfeed.feed.viewmodel.FeedCommentViewModel;
import com.netease.gl.compfeed.home.fragment.HomePageFragment;
import com.netease.gl.compfeed.immerseVideo.VideoWidgetViewModel;
import com.netease.gl.compfeed.immerseVideo.webview.PlayStatus;
import com.netease.gl.compfeed.rating.guide.ComicWatchReporter;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Media;

import definition.DefinitionItem;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 纵向视频列表播放器
 */
@SuppressLint("SetTextI18n")
public class MediaPagerFragment extends AbsMediaPagerFragment implements View.OnClickListener, View.OnTouchListener, ViewTreeObserver.OnWindowFocusChangeListener {

    /** Snapshot of a view's display state, kept so that it can be restored later. */
    private static final class ViewStateSnapshot {
        /**
         * Final, so a snapshot never changes after it is built; capturing a new state takes a new
         * snapshot.
         */
        private final int visibility;
        private final float alpha;
        private final boolean enabled;
        private final boolean clickable;
        private final int importantForAccessibility;

        /**
         * The five values are primitives copied when the snapshot is built, so later changes to
         * the view do not alter them.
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
     * Resolves to "MPF-MediaPagerFragment", since the simple name has no package prefix.
     */
    public static final String TAG = "MPF-" + MediaPagerFragment.class.getSimpleName();//日志tag
    public static final String TAG_VIDEO_AUTO_PLAY_LOG = "videoAutoPlay";
    public static final String GLOBAL_SQUARE_ID = "global";
    private static final String RATING_SCENE_PREVIEW_TEAM = "preview_team";
    private static final String RATING_SCENE_GENERAL_USER = "general_user";
    /**
     * Measured in dp, not pixels, so a pixel size must be converted with the screen density before
     * it is compared with this.
     */
    private static final float FULL_SCREEN_BTN_MIN_LONG_SIDE_DP = 650f;
    /**
     * A fraction of a distance; a 1000 px distance scaled by it gives 400 px.
     */
    private static final float DISCOVER_LANDSCAPE_TRANSLATION_RATIO = 0.4f;
    private static final int DOUBLE_TAP_MAX_COUNT = 20;
    /**
     * 10 * 1000L is 10,000 ms, or 10 seconds. The L suffix keeps the multiplication in long
     * arithmetic.
     */
    private static final long FEEDBACK_DELAY = 10 * 1000L;
    /**
     * 10,000 ms, or 10 seconds, in the same unit as the feedback delay above.
     */
    private static final long DEFINITION_SWITCH_RUNTIME_ERROR_WINDOW_MS = 10_000L;
    private static final String EXT_FROM_COLUMN = "ext_from_column";
    private static final String EXT_FROM_HOME_PAGE = "ext_from_homepage";
    private static final String EXT_FROM_CIRCLE_DRAWER = "ext_from_circle_drawer";
    protected String streamId;
    VideoStreamViewModel mVideoStreamViewModel;
    FeedVideoViewModel mMediaPagerViewModel;
    FragmentMediaPagerBinding mBinding;
    VideoDanmakuController mDanmakuController;
    MediaPageInfoLayout mMediaPageInfoLayoutProxy;
    public boolean isReplay;
    private String mSquareId;
    private String mExtParam;
    private CCVideoInfo mCcVideoInfo;
    private String mFeedId = "";
    private Media mMedia;
    private FeedLogInfo feedLogInfo;
    private FeedCommentViewModel mFeedCommentViewModel;
    private FeedDetailViewModel mFeedDetailViewModel;
    private FeedListViewModel mFeedViewModel;
    private boolean widgetLimit = true;
    private boolean mIsVideoFeedbackDialogShows = false;
    private boolean mIsTeenDialogShows = false;
    private boolean mIsHomePageShowing = false; //内容页展开状态
    private boolean mHasWindowFocus = true; //是否获得窗口焦点
    private boolean mIsFromColumn = false;
    private boolean mute = false;
    private boolean playFinish = false;
    private PlayStatus currentH5PlayStatus = PlayStatus.WAIT;
    private boolean mIsComicAutoNextOnFinish = false;
    private boolean mComicAutoNextEntry = false;
    private long visibleTimeForLog = 0L;
    private long mCurrentMediaPosition;
    private long mSourceMediaPosition;
    private int mLastConfigWidth = 0;
    private int mDoubleTapLikeCount;
    private boolean mDanmakuSettingsFocusLost;
    private boolean mRatingGuideConfigInjected;
    private boolean mRatingGuideConfigReady;
    private boolean mRatingGuideEpisodeCompletedPending;
    private long mRecentDefinitionSwitchExpireAt;
    private VideoDefinitionSwitchReason mRecentDefinitionSwitchReason;
    private boolean mRecentDefinitionSwitchShowResultToast;
    private DefinitionItem mRecentDefinitionSwitchSource;
    /**
     * A blank final field, so every constructor must assign it exactly once, and it cannot be
     * replaced afterward.
     */
    private final SeekBar.OnSeekBarChangeListener mediaSeekBarChangeListener;
    private boolean hasRecordHistory = false;
    private boolean hasTriggeredEnhancedGuide = false;
    private long mEnhancedGuideWatchedMs = 0L;
    private long mRatingGuideWatchedMs = 0L;
    private long mRatingGuidePlayingSinceMs = 0L;
    /**
     * Created with the fragment and never reassigned, so there is one instance per fragment.
     */
    private final ComicAutoFollowHelper mFallbackComicAutoFollowHelper = new ComicAutoFollowHelper();
    private long mLastPlayingTime = 0;
    private long mPlayDuration = 0;
    /**
     * One tracker per fragment instance; it is never swapped out, so any state it keeps lasts as
     * long as the fragment.
     */
    private final PlaybackSpeedTracker mSpeedDurationTracker = new PlaybackSpeedTracker();
    private final ComicWatchReporter mComicWatchReporter = new ComicWatchReporter();
    private String upTabTextWhenPlaying = null;
    /**
     * A boxed Boolean, so null is a third state separate from false; unboxing it while null
     * throws.
     */
    private Boolean mIsPreLoadEnable = null;
    private boolean hasLogStart = false;
    private boolean mIsFloatDialogShowing = false;
    private boolean mShowCommentWhenReady = false;
    private boolean mVideoPausedByCommentAudio = false;
    private String mOverridePlayParam = null;
    private boolean isDraggingHorizontal = false;

    private int preferPlayerHashcode = -1;

    private String prePlayUrl = null;

    /**
     * 1.0f is normal playback speed.
     */
    private float prePlaybackSpeed = 1.0f;

    private HomePageFragment homePageFragment;
    private boolean disallowOpenHomepage;
    private boolean mFromCircleDrawer;
    private boolean mFromCircle;
    boolean mLongTapPanelShowing = false;
    boolean isLongTapDialogShow = false;
    int mLastDialogHeight = 0;
    private float downX, downY;
    private boolean dramaIdentificationPassed = false;
    private boolean fullScreenBtnShow = false;
    private long drawerFoldAutoplayDurationForLog = 0L;
    private long drawerFoldLastPlayTimeForLog = 0L;
    private FeedEntity mData;
    private ComicAutoFollowPresenter mComicAutoFollowPresenter;
    private final ComicAutoFollowPresenter.Host mComicAutoFollowHost;
    private VideoWidgetViewModel mVideoWidgetViewModel;
    /**
     * These runnables and callbacks are blank finals too: each is set once at construction and
     * keeps the same identity for the fragment's life. That matters when the same instance is
     * later posted and removed, or registered and unregistered.
     */
    private final Runnable mResetSeekBarRunnable;
    private final Runnable mHideVolumeRunnable;
    private final Runnable mHideNextVideoRunnable;
    private final Observer<Boolean> mPortraitObserver;
    private final Function1 playbackSpeedCallbackForLandscape;
    private final Function0 getPlaybackSpeedForLandscape;
    /**
     * Starts at -1, which no real playback position in milliseconds can equal.
     */
    private long mNotificationStartPositionMs = -1;
    private final Function0 getVideoDefinitionPanelForLandscape;
    private final Function1 videoDefinitionCallbackForLandscape;
    private final VideoContainerLayout.StateCallback mVideoContainerCallback;
    private boolean mClearScreenUiApplied = false;

    private boolean mClearScreenRestored = false;

    /**
     * Null until a snapshot of the full-screen button is taken; code reading it must handle null.
     */
    @Nullable
    private ViewStateSnapshot discoverFullScreenButtonState;
    private float discoverTranslationPx;
    private float discoverProgress;
    private float discoverVideoBaselineTranslationY;
    private boolean discoverOutlineApplied;
    private float homepageInitTransX;
    private long startTime;
    private String syncPlayerId;

    private int mTopLayoutHeight;
    private Disposable mResumeQueryDisposable;

    private final View.OnTouchListener onHomePageInterceptListener;
    private final View.OnTouchListener onHomePageTouchListener;
    private long adStartTime;
}
