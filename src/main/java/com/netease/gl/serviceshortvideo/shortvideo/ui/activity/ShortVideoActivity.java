/*
 * Runs a camera screen that either takes one photo or records up to 15.5 seconds of video in
 * segments, then previews, edits and returns the result to the caller. onCreate picks one of two
 * start paths: the full path builds the views, filters, the MediaRecord camera pipeline and the
 * broadcast receivers, while the preview-only path skips the camera and plays a video path passed
 * in the intent. Recording keeps three index-aligned records of the segments (mListVideoPath,
 * mListVideoDurations and the progress bar intervals), and a CountDownTimer that adds up elapsed
 * milliseconds in mCount drives them. Music follows mPreviewing: during preview it travels as
 * local broadcasts to AudioMixVolumeMsgReceiver and MediaRecord, otherwise it goes straight to the
 * music SDK's media player manager. Mini game sessions add an effect engine, timer and tip popups,
 * and an automatic stop and preview when the game reports it has ended.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.activity;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.statusbar.StatusbarHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.util.DisplayCutoutUtils;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackActivity;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.file.AttachmentStore;
import com.netease.gl.glbase.util.file.FileUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.util.ImageUtil;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.ui.dialog.MediaLoadingDialog;
import com.netease.gl.service.base.util.GLCameraAudioPermissionUtils;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver;
import com.netease.gl.servicemedia.CopyFileCallBack;
import com.netease.gl.servicemedia.imagepicker.event.CopyMediasEvent;
import com.netease.gl.servicemusic.IChooseMusic;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.servicemusic.event.MusicChooseEvent;
import com.netease.gl.servicenet.executor.DefaultExecutors;
import com.netease.gl.serviceshortvideo.bean.ImageFactoryParam;
import com.netease.gl.serviceshortvideo.bean.RequestOpenMiniGamePage;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.entity.FilterEntity;
import com.netease.gl.serviceshortvideo.shortvideo.entity.VideoPostUploadLogHolder;
import com.netease.gl.serviceshortvideo.shortvideo.record.PhotoProcessTask;
import com.netease.gl.serviceshortvideo.shortvideo.record.VideoProcessTask;
import com.netease.gl.serviceshortvideo.shortvideo.ui.holder.FilterTypesViewHolder;
import com.netease.gl.serviceshortvideo.shortvideo.utils.AiBeautyControl;
import com.netease.gl.serviceshortvideo.shortvideo.utils.CameraViewUtils;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MeasureHeightDetect;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MiniGameManager;
import com.netease.gl.serviceshortvideo.shortvideo.utils.PathUtils;
import com.netease.gl.serviceshortvideo.shortvideo.utils.ShortVideoLogHelper;
import com.netease.gl.serviceshortvideo.shortvideo.utils.ShortVideoPreferences;
import com.netease.gl.serviceshortvideo.shortvideo.utils.ShowViewThenHideViewUtil;
import com.netease.gl.serviceshortvideo.shortvideo.utils.TakeVideoEffectHelper;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoEffectHelper;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoTimeTooShortVisibilityHelper;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoViewPreviewLayoutHelper;
import com.netease.gl.service.base.video.SimpleExoPlayerFixMute;
import com.netease.gl.serviceshortvideo.shortvideo.widget.BeautyContainer;
import com.netease.gl.serviceshortvideo.shortvideo.widget.IntervalProgressbar;
import com.netease.gl.serviceshortvideo.shortvideo.widget.MiniGameIntroducePopupWindow;
import com.netease.gl.serviceshortvideo.shortvideo.widget.MiniGameReplayPopupWindow;
import com.netease.gl.serviceshortvideo.shortvideo.widget.MiniGameTimePopupWindow;
import com.netease.gl.serviceshortvideo.shortvideo.widget.RecordImageView;
import com.netease.gl.glidentify.video.CameraPreviewCallBack;
import com.netease.glav.GameEngine;
import com.netease.glav.UBoatFinishCallback;
import com.netease.glav.record.MediaRecord;
import com.netease.glav.record.MessageHandler;
import com.otaliastudios.cameraview.CameraException;
import com.netease.gl.glidentify.video.cameraview.CameraListener;
import com.netease.gl.glidentify.video.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.netease.glav.trancode.GlTranscodePara;
import com.netease.glav.trancode.TranMixAudio;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.xcrash.Util;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import callback.ActionCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import tracking.ViewClickTracker;

/**
 * Activity that owns the camera, the preview player and every panel on the capture screen; it also
 * receives MediaRecord status codes through handleMessage and layout height updates through
 * onMeasureHeightChange. Many methods first ask PatchProxy.proxy whether it handles the call and,
 * when the returned result is supported, return that result and skip their own body.
 */
@OptIn(markerClass = UnstableApi.class)
public class ShortVideoActivity extends SwipeBackActivity implements View.OnClickListener, MeasureHeightDetect.MeasureHeightListener, MessageHandler {

    /**
     * Intent extra names offered to launching code; the static launchers and parseIntent below
     * read and write their extras through Util.d keys rather than through these constants.
     */
    public final static String EXTRA_ONLY_PHOTO = "extra_only_photo";

    public final static String EXTRA_IS_FOR_AVATOR_FLAG = "is_for_avator_flag";

    public static final String EXTRA_MAX_VIDEO_QUALITY = "extra_max_video_quality";

    public static final String EXTRA_VIDEO_PATH = "video_path";

    public static final String EXTRA_ISNEED_CROP = "extra_is_need_crop";

    public static final String EXTRA_FRONT_CAMERA = "extra_front_camera";

    public static final String EXTRA_SKIP_PROCESS_PHOTO = "extra_skip_process_photo";

    public static final String EXTRA_FROM_PHOTO_MOVIE = "is_from_photo_movie";

    public static final String EXTRA_WATER_MARK_FLAG = "water_mark_flag";

    public static final String EXTRA_ACTION_TEXT = "extra_action_text";

    public static final String EXTRA_ONLY_PREVIEW_VIDEO = "only_preview_video";

    public static final String EXTRA_OPEN_MINI_GAME = "extra_open_mini_game";

    /**
     * Action names exposed for the two audio mixing broadcasts, one for music play-state changes
     * and one for music volume changes.
     */
    public static final String AUDIO_MIX_ACTION = "AudioMix";
    public static final String AUDIO_MIX_VOLUME_ACTION = "AudioMixVolume";

    /**
     * Same value as the request code 10 that onRequestPermissionsResult checks before it retries
     * onClickStart.
     */
    private static final int REQUEST_PERMISSION_STORAGE_BEFORE_CLICK_START = 10;

    private static final String TAG = "ShortVideoActivity";

    /**
     * Three music selection states counting up from -1; mSelectedMusic starts at MUSIC_NOT_SET,
     * and setupMusicVolumeAndSeekbar writes the literals 0 and 1, which equal MUSIC_NOT_SELECTED
     * and MUSIC_SETECTED.
     */
    private static final int MUSIC_NOT_SET = -1;
    private static final int MUSIC_NOT_SELECTED = MUSIC_NOT_SET + 1;
    private static final int MUSIC_SETECTED = MUSIC_NOT_SELECTED + 1;
    /**
     * Crop codes 0, 1 and 2 share their numbering with TYPE_FULL, TYPE_3_4 and TYPE_1_1 in the
     * setCropType switch and with the indexes into CROP_RESIDS, CROP_GRAY_RESIDS and mCropTypeTvs,
     * so the order must stay the same in all of them.
     */
    public static final int CROP_9X16 = 0;
    public static final int CROP_3X4 = CROP_9X16 + 1;
    public static final int CROP_1X1 = CROP_3X4 + 1;
    /**
     * Numerically equal to the extra result codes 1 and 2 that onActivityResult accepts next to
     * RESULT_OK for photo and video mode respectively.
     */
    public static final int RESULT_CODE_PHOTO = 1;
    public static final int RESULT_CODE_VIDEO = 2;

    private static final String KEY_CROP_TYPE = "key_crop_type";

    /**
     * Values mType takes: 0 for photo, 1 for video; the rest of the class compares mType with the
     * literals 0 and 1.
     */
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_VIDEO = TYPE_PHOTO + 1;

    public static final int PHOTO_EDIT_OK = 1;
    public static final int VIDEO_EDIT_OK = 2;

    /**
     * Recording limits in milliseconds; the same 15500 and 3000 appear as literals in isVideoFull,
     * startCountDown, startLoop and the next-button check in onClick.
     */
    private static final long VIDEO_MAX_TIME = 15500L;
    private static final long VIDEO_MIN_TIME = 3000L;

    /**
     * Handed to the PatchProxy.proxy calls in this class; methods such as setType skip that call
     * entirely while this field is null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Order of the crop cycle used by onClickCrop: 9:16, then 3:4, then 1:1, then back to 9:16.
     */
    private static final int[] CROP_ARRAY = new int[] {CROP_9X16, CROP_3X4, CROP_1X1};
    /**
     * Indexed by crop code in setCropType: the white icon for the selected tab, with
     * CROP_GRAY_RESIDS giving the icon for unselected ones.
     */
    private static final int[] CROP_RESIDS = new int[] {R.drawable.icon_crop_9x16,
            R.drawable.icon_crop_3x4, R.drawable.icon_crop_1x1};
    private static final int[] CROP_GRAY_RESIDS = new int[] {
            R.drawable.icon_crop_9x16_gray,
            R.drawable.icon_crop_3x4_gray, R.drawable.icon_crop_1x1_gray};
    /**
     * initFilterTypes walks FILTER_TYPES and uses the same index into FILTER_TYPES_RESIDS and the
     * filter_types string array, so both must hold at least as many entries as FILTER_TYPES;
     * FILTER_TYPES_RESIDS has twelve.
     */
    private static final int[] FILTER_TYPES = VideoEffectHelper.FILTERS_NAME;
    private static final int[] FILTER_TYPES_RESIDS = new int[] {
            R.drawable.icon_filter_origin,
            R.drawable.icon_filter_qingxin,
            R.drawable.icon_filter_hongrun,
            R.drawable.icon_filter_ziran,
            R.drawable.icon_filter_electric,
            R.drawable.icon_filter_delta,
            R.drawable.icon_filter_fennen,
            R.drawable.icon_filter_boardwalk,
            R.drawable.icon_filter_abao,
            R.drawable.icon_filter_warm,
            R.drawable.icon_filter_slowlived,
            R.drawable.icon_filter_tokyo

    };

    public static final String SHOW_BEAUTY_FILTER_TIPS_ALREADY_KEY = "show_beauty_filter_tips_already_key";
    public static final String SHOW_GAME_INTRODUCE_TIPS_ALREADY_KEY = "show_game_introduce_tips_already_key";
    public static final String SHOW_GAME_PLAY_TIPS_ALREADY_KEY = "show_game_play_tips_already_key";
    public static final String SHOW_RE_PLAY_TIPS_ALREADY_KEY = "show_re_play_tips_already_key";

    /**
     * Music chooser fragment created in initView and hosted in R.id.rl_music; its onEnter and
     * onExit callbacks keep mShowMusic in step with whether it is open.
     */
    private IChooseMusic chooseMusicFragment;
    /**
     * Both crop receivers just finish the activity when their local broadcast arrives; onDestroy
     * unregisters them and sets them back to null.
     */
    private BroadcastReceiver cropAvatorReceiver;
    private BroadcastReceiver cropComicReceiver;
    /**
     * Registered in initAudioReceiver and unregistered in onDestroy; it turns play-state and
     * volume broadcasts into MediaRecord music calls.
     */
    private AudioMixVolumeMsgReceiver mAudioMixVolumeMsgReceiver;

    private TextView mTypeLeftTv;
    private TextView mTypeMidTv;
    private TextView mTypeRightTv;
    private TextView mMusicTv;
    private RoundedImageView mFilterIv;
    private RoundedImageView mMusicIv;
    private TextView mFilterTv;
    private ImageView mCropIv;
    private LinearLayout mCropTypeLayout;
    private TextView[] mCropTypeTvs;
    private ImageView mFlashIv;
    private TextView mOriginalVolumeTv;
    private TextView mMusicVolumeTv;

    private BeautyContainer mBeautyContainer;
    private View mFocusV;
    private View mBottomIndexV;
    private RecordImageView mRecordIv;
    private ImageView mVideoBack;

    private PlayerView mVideoView;
    /**
     * Filter list shown in the horizontal picker; initFilterTypes replaces it, and selectFilter
     * keeps exactly one entry with chose set.
     */
    private List<FilterEntity> mListFilterEntity = new ArrayList<>();
    private FilterEntity mCurrentFilterEntity;
    /**
     * Photo crop code, starting at 2 (1:1); setCropType writes it only in photo mode, so switching
     * to video with setCropType(0) leaves the photo choice intact for the next switch back.
     */
    private int mCorp = 2;
    private Toast mToast;
    /**
     * Capture mode, 0 for photo and 1 for video; setTypeTruth is the only method that writes it.
     */
    private int mType = 0;
    /**
     * getPhotoPath and onActivityResult both overwrite mPhotoPath; onRecodeOk returns it in photo
     * mode.
     */
    private String mPhotoPath;
    /**
     * Each call to getVideoPath overwrites this, so while recording it holds the current segment's
     * path and after transcodeVideo it holds the merged output that onRecodeOk returns.
     */
    private String mFinalVideoPath;
    /**
     * Segment paths and their durations in milliseconds; addVideoDurations appends to both and
     * discardVideo removes the same last index from both, so they stay index-aligned with the
     * progress bar intervals.
     */
    private List<String> mListVideoPath;
    private List<Integer> mListVideoDurations;
    /**
     * ExoPlayer built in initView and attached to mVideoView; it plays the recorded segments back
     * to back during preview.
     */
    private ExoPlayer simpleExoPlayer;
    private VideoTimeTooShortVisibilityHelper mTimeTipsHelper;
    private RoundedImageView mPreMusicIv;
    private TextView mPreMusicTv;
    private TextView mPreVolumeTv;
    private TextView mPreUseTv;
    private ImageView mPreDiscardIv;

    /**
     * Pixel size of the last decoded photo, or of the first image returned in onActivityResult;
     * onRecodeOk reports them as the result size.
     */
    private int mBitmapHeight;
    private int mBitmapWidth;
    /**
     * mContentHeight is the camera area height chosen by setCropType; mTopCoverHeight is the cover
     * above a 1:1 area, computed once in the global layout pass of initView.
     */
    private int mContentHeight;
    private int mTopCoverHeight;
    private VideoViewPreviewLayoutHelper mViewPreviewLayoutHelper;

    /**
     * Animators and animations for the panels are built lazily on first use and reused after that;
     * the mShow flags below decide whether a start call runs them.
     */
    private ObjectAnimator mTopBtnsHideOb;
    private ObjectAnimator mTopBtnsShowOb;
    private ObjectAnimator mRightBtnsShowOb;
    private ObjectAnimator mRightBtnsHideOb;
    private ObjectAnimator mFilterShowOb;
    private ObjectAnimator mFilterHideOb;
    private ObjectAnimator mBeautyShowOb;
    private ObjectAnimator mBeautyHideOb;
    private BaseAdapter mFilterAdapter;
    private View mFilterLayout;
    private ImageView mEidtDiscardIv;
    private ImageView mEditNextIv;
    private Animation mTopShowAnim;
    private Animation mTopHideAnim;
    private Animation mBottomShowAnim;
    private Animation mBottomHideAnim;
    private int mPlayIndex;
    /**
     * Photo-only mode read in onCreate: camera audio is turned off, the photo/video tabs never
     * show, and swipes never change the mode.
     */
    private boolean mOnlyPhoto;
    /**
     * True while the preview layout is up; it routes music to broadcasts instead of the media
     * player manager and changes what hideViews and onResume do.
     */
    private boolean mPreviewing = false;
    /**
     * Starts on the front camera unless the intent says otherwise; the camera listener and message
     * code 7 both flip it when the camera switches.
     */
    private boolean mFront = true;
    /**
     * mCount is the total recorded milliseconds across all segments, and mPreCount is mCount at
     * the start of the current segment; onStopRecord stores their difference as that segment's
     * length.
     */
    private long mCount;
    private long mPreCount;
    private ImageView mPreviewIv;
    /**
     * True while the music chooser is open, set by the chooser's onEnter and cleared by its
     * onExit.
     */
    private boolean mShowMusic = false;
    /**
     * Playback volumes in the range 0 to 1, taken from the seek bars in steps of 0.1; the original
     * volume goes to ExoPlayer and the transcoder, the music volume to the mixer broadcast and
     * TranMixAudio.
     */
    private float mOriginVolume = 1.0f;
    private float mMusicVolume = 1.0f;
    /**
     * Starts as MUSIC_NOT_SET; setupMusicVolumeAndSeekbar sets it to 1 for local music and 0
     * otherwise when called with isSelectedMusic true.
     */
    private int mSelectedMusic = MUSIC_NOT_SET;
    private MusicEntity mMusicEntity;
    private TextView mVideoTimeTooShortTv;
    /**
     * Timer for the current segment; startCountDown replaces it and stopRecord cancels it.
     */
    private CountDownTimer mCountDownTimer;
    private IntervalProgressbar mProgressBar;
    private MediaLoadingDialog mMediaLoadingDialog;
    private TakeVideoEffectHelper mVideoEffectHelper;
    private LinearLayout mTopBtnLayout;
    private LinearLayout mBottomTypesLayout;
    private RelativeLayout mBottomLayout;
    private RelativeLayout mBottomStartRecordLayout;
    private RelativeLayout mPreviewLayout;

    /**
     * Background tasks and their completion callbacks; onDestroy cancels and clears both tasks,
     * and transcodeVideo creates mOnFinish only once and reuses it.
     */
    private VideoProcessTask mVideoProcessTask;
    private VideoProcessTask.OnFinish mOnFinish;
    private PhotoProcessTask mPhotoProcessTask;
    private PhotoProcessTask.OnFinish mPhotoOnFinish;

    /**
     * Pinch zoom state: mLastDistance of -1 means no previous finger distance has been seen yet,
     * and mCurrentZoomValue is clamped to 0..mMaxZoomValue.
     */
    private int mMaxZoomValue = 0;
    private int mCurrentZoomValue = 0;
    private float mCurrentDistance;
    private float mLastDistance = -1.0f;
    private float mX1 = 0.0f;
    private float mX2 = 0.0f;

    /**
     * Reused broadcast intents; each send overwrites their extras before sending, so stale values
     * from an earlier send are replaced only for the keys written.
     */
    private Intent mIntentAudioMix = new Intent(Util.d(""));
    private Intent mIntentAudioMixVolume = new Intent(Util.d(""));
    /**
     * Read in initData from an intent extra, defaulting to 0.
     */
    private int mMaxVideoQuality = 0;
    /**
     * Null until initMediaRecord or initMediaRecordOnly creates it; most camera, recording and
     * music calls go through it.
     */
    private MediaRecord mMediaRecord = null;
    /**
     * True from startLoop until the recording stops; while set, the filter and beauty panels
     * refuse to open and onPause stops the recording.
     */
    private boolean mClickRecorded = false;

    private Animation mVolumeHideAnim;
    private Animation mVolumeShowAnim;
    /**
     * When set, a taken photo is saved and returned at once by skipProcessPhoto instead of going
     * through the copy and editor flow.
     */
    private boolean mSkipProcessPhoto = false;

    /**
     * Cleared by setupIfUboat so a mini game session stays in video mode and the photo/video tabs
     * never reappear.
     */
    private boolean canSetVideoOrPhotoType = true;
    /**
     * Both come from intent extras in onCreate; a non-empty template sends photos to the AI image
     * page instead of ImageFactoryActivity.
     */
    private boolean mOpenPostFeedPage = false;
    private String mOpenAiPostWithTemplate = null;
    private LinearLayout mVolumeEditLayout;

    /**
     * isForAvator and isNeedCrop send taken photos to processAvator; parseIntent sets them only
     * when their extras are present.
     */
    private boolean isForAvator = false;

    private boolean isForNim = false;

    private boolean isNeedCrop = false;

    /**
     * Watches the measuring anchor view and reports height changes to onMeasureHeightChange.
     */
    private MeasureHeightDetect mMeasureHeightDetect;

    /**
     * Measured usable screen height; 0 means not measured yet, and getScreenHeight then falls back
     * to ScreenUtil.screenHeight.
     */
    private float mMeasureScreenHeight = 0;

    private LinearLayout mRightBtnLayout;

    /**
     * Passed to ImageFactoryParam.postFeature; read in parseIntent with a default of false.
     */
    private boolean mMusicFeature = false;

    private SeekBar mMusicVolumeSeekbar;
    private SeekBar mOriginalVolumeSeekbar;


    /**
     * Set at the end of init and initOnlyPreviewVideo; before that onTouchEvent defers to the base
     * class and onRequestPermissionsResult may retry initialization.
     */
    private boolean mInited = false;

    /**
     * Preview-only mode: the camera is not started, mVideoPath is the single segment, and the Use
     * button transcodes and returns through onRecodeOkOnlyPreviewVideo.
     */
    private boolean isOnlyPreviewVideo = false;

    /**
     * When set, the original sound slider is locked at 0 in preview and the tracking events use
     * the photo movie variant.
     */
    private boolean isFromPhotoMovie = false;

    private String mVideoPath = "";

    private AnimationSet mFocusAnimation;


    /**
     * Initialized during construction by calling getStatusBarColor; setSystemBarColor overwrites
     * it with the colour it applies.
     */
    @ColorRes
    protected int currentStatusColor = getStatusBarColor();

    /**
     * mini game data
     */
    private MiniGameManager mMiniGameManager;
    private MiniGameTimePopupWindow mMiniGameTimePopupWindow;

    /**
     * On each face detection during a game, schedules the play tip layout to hide after 500 ms
     * through hideGamePlayTipsDelay.
     */
    TakeVideoEffectHelper.FaceDetectListener faceDetectListenerForGame = new TakeVideoEffectHelper.FaceDetectListener() {

        @Override
        public void onDetect(float f) {
            long delay = 500L;
            ShortVideoActivity.access$900(ShortVideoActivity.this, delay);
        }
    };

    /**
     * Set in onPause after the camera preview stops and cleared in onResume; while set,
     * onClickStart ignores clicks and onDestroy skips stopping the preview again.
     */
    boolean onPausePreview = false;

    /**
     * Makes selectQingXinFilterInFirst run its search at most once per activity.
     */
    private boolean mSelectQingXinAlready = false;

    /**
     * Time of the last record button click, used by onClickStart to ignore a stop that comes
     * within getStopInterval of it.
     */
    long clickTime = 0L;

    private boolean mFlashOn = false;

    /**
     * Handed to copyMediaFile as the destination list; the copy callbacks read the copied media
     * from it.
     */
    private ArrayList<YixinMedia> mSelectMediaCopyList = new ArrayList<>();
    /**
     * Total bytes to copy and bytes copied so far; selectMediaSource resets them and the handler
     * turns them into a percentage.
     */
    private long mCopyFileSize = 0L;
    private long mCurrentCopiedSize = 0L;
    /**
     * Holds the running copy; cancelling the loading dialog disposes it and swaps in a fresh one,
     * because a disposed CompositeDisposable would dispose anything added to it later.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    // what: 0 = copy progress, 1 = copy done, 2 = system busy
    protected Handler selectMediaSourceHandler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            int progress = 0;
            int what = message.what;
            if (what == 0) {
                // Adds this chunk's byte count to the running total before computing the
                // percentage.
                mCurrentCopiedSize += message.getData().getLong(Util.d(""));
                try {
                    // Integer division happens before the float multiply: 500 of 2000 bytes gives
                    // 500 * 100 / 2000 = 25. If mCopyFileSize is 0 the division throws, the
                    // exception is caught, and progress stays 0.
                    progress = Math.round(mCurrentCopiedSize * 100L / mCopyFileSize * 1.0f);
                } catch (Exception e) {
                    e.getStackTrace();
                }
                Log.e(Util.d(""), "" + progress);
                mMediaLoadingDialog.setProgress(progress);
            } else if (what == 1) {
                // Copy finished: the callback passed to selectMediaSource handles what comes next.
                mMediaLoadingDialog.dismiss();
            } else if (what == 2) {
                ToastUtil.showToast(ShortVideoActivity.this, R.string.video_load_system_busy_retry);
                mMediaLoadingDialog.dismiss();
            }
        }
    };

    /**
     * Visibility flags for the animated panels; each show or hide method starts its animator only
     * when its flag says the panel is in the other state, then flips the flag, so repeated calls
     * do nothing.
     */
    private boolean mOnDiscard = false;
    private boolean mShowTop = true;
    private boolean mShowBottom = true;
    private boolean mShowTopBtns = true;
    private boolean mShowRightBtns = true;
    private boolean mShowFilter = true;
    private boolean mShowVolume = false;
    private boolean mShowBeautyContaier = false;

    /**
     * Static forwarders that let the anonymous and inner classes reach private methods; each one
     * calls the private method unless PatchProxy.proxy handles the call.
     */
    static void access$1300(ShortVideoActivity activity, PictureResult result) {
        ChangeQuickRedirect changeQuickRedirect = ShortVideoActivity.changeQuickRedirect;
        Class[] cs = {ShortVideoActivity.class, PictureResult.class};
        Class<Void> c1 = void.class;
        if (!PatchProxy.proxy(new Object[]{activity, result}, null, changeQuickRedirect, true, 121034, cs, c1).isSupported) {
            activity.processAvator(result);
        }
    }

    static void access$1500(ShortVideoActivity activity, PictureResult result) {
        ChangeQuickRedirect changeQuickRedirect = ShortVideoActivity.changeQuickRedirect;
        Class[] cs = {ShortVideoActivity.class, PictureResult.class};
        Class<Void> c1 = void.class;
        if (!PatchProxy.proxy(new Object[]{activity, result}, null, changeQuickRedirect, true, 121035, cs, c1).isSupported) {
            activity.skipProcessPhoto(result);
        }
    }

    static void access$1600(ShortVideoActivity activity, PictureResult result) {
        ChangeQuickRedirect changeQuickRedirect = ShortVideoActivity.changeQuickRedirect;
        Class[] cs = {ShortVideoActivity.class, PictureResult.class};
        Class<Void> c1 = void.class;
        if (!PatchProxy.proxy(new Object[]{activity, result}, null, changeQuickRedirect, true, 121036, cs, c1).isSupported) {
            activity.processPhoto(result);
        }
    }

    static void access$2000(ShortVideoActivity activity) {
        ChangeQuickRedirect changeQuickRedirect = ShortVideoActivity.changeQuickRedirect;
        Class[] cs = {ShortVideoActivity.class};
        Class<Void> c1 = void.class;
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 121037, cs, c1).isSupported) {
            activity.onStopRecord();
        }
    }

    static String access$2100(ShortVideoActivity activity) {
        ChangeQuickRedirect changeQuickRedirect = ShortVideoActivity.changeQuickRedirect;
        Class[] cs = {ShortVideoActivity.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 121038, cs,
                String.class);
        return result.isSupported ? (String) result.result : activity.getMiniGameName();
    }

    static boolean access$2400(ShortVideoActivity activity) {
        ChangeQuickRedirect changeQuickRedirect = ShortVideoActivity.changeQuickRedirect;
        Class[] cs = {ShortVideoActivity.class};
        Class<Boolean> c1 = boolean.class;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 121039, cs,
                c1);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : activity.isUboatGame();
    }

    static void access$2500(ShortVideoActivity activity) {
        ChangeQuickRedirect changeQuickRedirect = ShortVideoActivity.changeQuickRedirect;
        Class[] cs = {ShortVideoActivity.class};
        Class<Void> c1 = void.class;
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 121040, cs, c1).isSupported) {
            activity.hideViews();
        }
    }

    static void access$2900(ShortVideoActivity activity, View view) {
        ChangeQuickRedirect changeQuickRedirect = ShortVideoActivity.changeQuickRedirect;
        Class[] cs = {ShortVideoActivity.class, View.class};
        Class<Void> c1 = void.class;
        if (!PatchProxy.proxy(new Object[]{activity, view}, null, changeQuickRedirect, true, 121041, cs, c1).isSupported) {
            activity.setupProgressbarAndButtonBarForDisplayCutout(view);
        }
    }

    static void access$300(ShortVideoActivity activity) {
        ChangeQuickRedirect changeQuickRedirect = ShortVideoActivity.changeQuickRedirect;
        Class[] cs = {ShortVideoActivity.class};
        Class<Void> c1 = void.class;
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 121029, cs, c1).isSupported) {
            activity.stopRecord();
        }
    }

    static float access$3200(ShortVideoActivity activity) {
        ChangeQuickRedirect changeQuickRedirect = ShortVideoActivity.changeQuickRedirect;
        Class[] cs = {ShortVideoActivity.class};
        Class<Float> c1 = float.class;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 121042, cs,
                c1);
        return result.isSupported ? ((Float) result.result).floatValue() : activity.getScreenHeight();
    }

    static void access$3400(ShortVideoActivity activity) {
        ChangeQuickRedirect changeQuickRedirect = ShortVideoActivity.changeQuickRedirect;
        Class[] cs = {ShortVideoActivity.class};
        Class<Void> c1 = void.class;
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 121043, cs, c1).isSupported) {
            activity.hideFilter();
        }
    }



    /**
     * Same forwarding as above, written with the boxed argument and class arrays inline.
     */
    static void access$3500(ShortVideoActivity activity, int i) {
        if (!PatchProxy.proxy(new Object[]{activity, new Integer(i)}, null, changeQuickRedirect, true, 121044, new Class[]{ShortVideoActivity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            activity.setCropType(i);
        }
    }

    static void access$3700(ShortVideoActivity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 121045, new Class[]{ShortVideoActivity.class}, Void.TYPE).isSupported) {
            activity.setupIfUboat();
        }
    }

    static void access$4400(ShortVideoActivity activity, int i, FilterEntity entity) {
        if (!PatchProxy.proxy(new Object[]{activity, new Integer(i), entity}, null, changeQuickRedirect, true, 121046, new Class[]{ShortVideoActivity.class, Integer.TYPE, FilterEntity.class}, Void.TYPE).isSupported) {
            activity.selectFilter(i, entity);
        }
    }

    static void access$4500(ShortVideoActivity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 121047, new Class[]{ShortVideoActivity.class}, Void.TYPE).isSupported) {
            activity.setupGameForFirstRecord();
        }
    }

    static void access$4600(ShortVideoActivity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 121048, new Class[]{ShortVideoActivity.class}, Void.TYPE).isSupported) {
            activity.onClickStart();
        }
    }

    /**
     * Returns PatchProxy's boolean when it handles the call, otherwise isVideoFull.
     */
    static boolean access$4800(ShortVideoActivity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 121049, new Class[]{ShortVideoActivity.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : activity.isVideoFull();
    }

    static void access$4900(ShortVideoActivity activity, int i) {
        if (!PatchProxy.proxy(new Object[]{activity, new Integer(i)}, null, changeQuickRedirect, true, 121050, new Class[]{ShortVideoActivity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            activity.setTypeTruth(i);
        }
    }

    static void access$500(ShortVideoActivity activity, Bitmap bitmap) {
        if (!PatchProxy.proxy(new Object[]{activity, bitmap}, null, changeQuickRedirect, true, 121030, new Class[]{ShortVideoActivity.class, Bitmap.class}, Void.TYPE).isSupported) {
            activity.preview(bitmap);
        }
    }

    static void access$5400(ShortVideoActivity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 121051, new Class[]{ShortVideoActivity.class}, Void.TYPE).isSupported) {
            activity.onRecodeOkOnlyPreviewVideo();
        }
    }

    static void access$5500(ShortVideoActivity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 121052, new Class[]{ShortVideoActivity.class}, Void.TYPE).isSupported) {
            activity.onRecodeOk();
        }
    }

    static void access$5600(ShortVideoActivity activity, String s) {
        if (!PatchProxy.proxy(new Object[]{activity, s}, null, changeQuickRedirect, true, 121053, new Class[]{ShortVideoActivity.class, String.class}, Void.TYPE).isSupported) {
            activity.showToast(s);
        }
    }

    static void access$5700(ShortVideoActivity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 121054, new Class[]{ShortVideoActivity.class}, Void.TYPE).isSupported) {
            activity.handlePhotoResult();
        }
    }

    static void access$600(ShortVideoActivity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 121031, new Class[]{ShortVideoActivity.class}, Void.TYPE).isSupported) {
            activity.hideButtonForUboat();
        }
    }

    static void access$6400(ShortVideoActivity activity, boolean z) {
        if (!PatchProxy.proxy(new Object[]{activity, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 121055, new Class[]{ShortVideoActivity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            activity.clearVideos(z);
        }
    }

    static void access$6700(ShortVideoActivity activity, long l) {
        if (!PatchProxy.proxy(new Object[]{activity, new Long(l)}, null, changeQuickRedirect, true, 121056, new Class[]{ShortVideoActivity.class, Long.TYPE}, Void.TYPE).isSupported) {
            activity.setTimeForMiniGameIfNeed(l);
        }
    }

    static void access$6900(ShortVideoActivity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 121057, new Class[]{ShortVideoActivity.class}, Void.TYPE).isSupported) {
            activity.hideBottomTypesLayout();
        }
    }

    static void access$700(ShortVideoActivity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 121032, new Class[]{ShortVideoActivity.class}, Void.TYPE).isSupported) {
            activity.showReplayTipsForMiniGame();
        }
    }

    static void access$7100(ShortVideoActivity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 121058, new Class[]{ShortVideoActivity.class}, Void.TYPE).isSupported) {
            activity.showBottomTypesLayout();
        }
    }

    static void access$900(ShortVideoActivity activity, long l) {
        if (!PatchProxy.proxy(new Object[]{activity, new Long(l)}, null, changeQuickRedirect, true, 121033, new Class[]{ShortVideoActivity.class, Long.TYPE}, Void.TYPE).isSupported) {
            activity.hideGamePlayTipsDelay(l);
        }
    }

    /**
     * Adds margin to both side margins of v; nothing happens for a null view, a margin of 0, or
     * layout params that are not MarginLayoutParams.
     */
    private void addLeftRightMargin(int margin, View v) {
        if (!PatchProxy.proxy(new Object[]{new Integer(margin), v}, this, changeQuickRedirect, false, 120957, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported && v != null && margin != 0) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp != null && (lp instanceof ViewGroup.MarginLayoutParams)) {
                ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) lp;
                int leftMargin = lps.leftMargin;
                int rightMargin = lps.rightMargin;
                lps.leftMargin = leftMargin + margin;
                lps.rightMargin = rightMargin + margin;
                v.setLayoutParams(lps);
            }
        }
    }

    /**
     * Adds margin to the view's top margin in its existing layout params; the same null, zero and
     * type checks apply as in addLeftRightMargin.
     */
    private void addTopMargin(int margin, View v) {
        if (!PatchProxy.proxy(new Object[]{new Integer(margin), v}, this, changeQuickRedirect, false, 120956, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported && v != null && margin != 0) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp != null && (lp instanceof ViewGroup.MarginLayoutParams)) {
                ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) lp;
                int topMargin = lps.topMargin;
                lps.topMargin = topMargin + margin;
            }
        }
    }

    /**
     * Records a finished segment: appends mFinalVideoPath, which getVideoPath set to this
     * segment's file in startLoop, plus its duration, and adds a matching interval to the progress
     * bar so all three stay aligned.
     */
    private void addVideoDurations(Integer duration) {
        if (!PatchProxy.proxy(new Object[]{duration}, this, changeQuickRedirect, false, 121003, new Class[]{Integer.class}, Void.TYPE).isSupported) {
            mListVideoPath.add(mFinalVideoPath);
            mListVideoDurations.add(duration);
            mProgressBar.addInterval(duration);
        }
    }

    /**
     * Only in a mini game with both the effect helper and manager present: hands the helper to the
     * manager so its game engine can be recovered after the pause.
     */
    private void cacheGameEngineIfNeed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120927, new Class[0], Void.TYPE).isSupported && isUboatGame() && this.mVideoEffectHelper != null && this.mMiniGameManager != null) {
            this.mMiniGameManager.cachGameEngineForPause(this.mVideoEffectHelper);
        }
    }

    /**
     * Resets all recording state: progress to 0, both segment lists and the bar intervals emptied,
     * the chosen music dropped and mCount back to 0. The flag also hides the progress bar.
     */
    private void clearVideos(boolean hideProgressBar) {
        if (!PatchProxy.proxy(new Object[]{new Byte(hideProgressBar ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 121002, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (hideProgressBar) {
                mProgressBar.setVisibility(View.GONE);
            }
            mProgressBar.setProgress(0);
            mListVideoPath.clear();
            mListVideoDurations.clear();
            mProgressBar.clearIntervals();
            mMusicEntity = null;
            mCount = 0;
        }
    }

    /**
     * Two-tap removal of the last segment, ignored while a video is being taken: the first tap
     * switches the icon and arms mOnDiscard, the second removes the segment.
     */
    private void discardVideo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121001, new Class[0], Void.TYPE).isSupported && !mMediaRecord.isTakingVideo()) {
            if (mOnDiscard) {
                mEidtDiscardIv.setImageResource(R.drawable.icon_discard);
                mOnDiscard = false;
                // Example: durations [4000, 3000] and mCount 7000 remove the 3000 entry, leaving
                // mCount 4000 and the bar drawn at 4000.
                int size = mListVideoPath.size();
                if (size > 0) {
                    mListVideoPath.remove(size - 1);
                    int duration = mListVideoDurations.get(size - 1);
                    mCount -= duration;
                    mProgressBar.setProgress((int) mCount);
                    mListVideoDurations.remove(size - 1);
                    mProgressBar.removeInterval(size - 1);
                }
                // When the only segment was removed the screen returns to its empty state: next
                // and discard hide, the music button returns and the mode tabs may show again.
                if (size == 1) {
                    mEditNextIv.setVisibility(View.GONE);
                    mEidtDiscardIv.setVisibility(View.GONE);
                    mMusicTv.setVisibility(View.VISIBLE);
                    mMusicIv.setVisibility(View.VISIBLE);
                    showBottomTypesLayout();
                }
                return;
            }
            mEidtDiscardIv.setImageResource(R.drawable.icon_discard_repeat);
            mOnDiscard = true;
        }
    }

    /**
     * Toggles mFlashOn, swaps the icon to match, and passes the new state to MediaRecord.
     */
    private void flashCamera() {
        boolean flashOn = false;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120976, new Class[0], Void.TYPE).isSupported) {
            if (!this.mFlashOn) {
                flashOn = true;
            }
            this.mFlashOn = flashOn;
            this.mFlashIv.setImageResource(this.mFlashOn ? R.drawable.icon_flash_on : R.drawable.icon_flash_off);
            this.mMediaRecord.setFlash(this.mFlashOn);
        }
    }

    /**
     * Installs the per-frame preview callback that runs face effects, then shows the beauty and
     * filter buttons. onResume calls it again after a pause, because releaseFuEffect sets the
     * helper to null.
     */
    private void fuLiveEffect() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120951, new Class[0], Void.TYPE).isSupported) {
            this.mMediaRecord.setCameraPreviewCallBack(new CameraPreviewCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.netease.gl.glidentify.video.CameraPreviewCallBack
                public int processPreview(int textureId, float[] mat, int width, int height) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(textureId), mat, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 121074, new Class[]{Integer.TYPE, float[].class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
                    if (proxy.isSupported) {
                        return ((Integer) proxy.result).intValue();
                    }
                    // The effect helper is created lazily on the first preview frame
                    if (ShortVideoActivity.this.mVideoEffectHelper == null) {
                        ShortVideoActivity.this.mVideoEffectHelper = new TakeVideoEffectHelper(ShortVideoActivity.this.getApplicationContext(),
                                ShortVideoActivity.this.mMediaRecord, true, ShortVideoActivity.access$2100(ShortVideoActivity.this));
                        if (ShortVideoActivity.this.mCurrentFilterEntity != null) {
                            ShortVideoActivity.this.mVideoEffectHelper.setFilterType(ShortVideoActivity.this.mCurrentFilterEntity.filterType);
                        }
                        ShortVideoActivity.this.mBeautyContainer.setVideoEffect(ShortVideoActivity.this.mVideoEffectHelper);
                        // In a mini game the new helper takes back a cached engine when onResume
                        // marked it for recovery, and always gets the face listener that hides the
                        // play tip.
                        if (ShortVideoActivity.access$2400(ShortVideoActivity.this) && ShortVideoActivity.this.mMiniGameManager != null) {
                            if (ShortVideoActivity.this.mMiniGameManager.isNeedRecoveryGameEngine()) {
                                ShortVideoActivity.this.mVideoEffectHelper.setGameEngine(ShortVideoActivity.this.mMiniGameManager.recoveryGameEngine());
                            }
                            ShortVideoActivity.this.mVideoEffectHelper.setFaceDetectListener(ShortVideoActivity.this.faceDetectListenerForGame);
                        }
                    }
                    // Passes 1 when the activity is locked to landscape and 0 otherwise, along
                    // with the current front or back camera, and returns whatever texture id the
                    // effect helper produces for this frame.
                    int landscape = ShortVideoActivity.this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? 1 : 0;
                    return ShortVideoActivity.this.mVideoEffectHelper.faceEffectProcessNoRotate(textureId, mat, width, height, landscape, ShortVideoActivity.this.mFront);
                }
            });
            setEffectButtonVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a float holder animating a property (named through Util.d) from start to end; hide
     * animators use (1, 0) and show animators use (0, 1).
     */
    private PropertyValuesHolder getAlphaHolder(int start, int end) {
        Object holder;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(start), new Integer(end)}, this, changeQuickRedirect, false, 121008, new Class[]{Integer.TYPE, Integer.TYPE}, PropertyValuesHolder.class);
        if (proxy.isSupported) {
            holder = (PropertyValuesHolder) proxy.result;
        } else {
            holder = PropertyValuesHolder.ofFloat(Util.d(""), new float[]{(float) start, (float) end});
        }
        return (PropertyValuesHolder) holder;
    }

    /**
     * The three mini game getters return an empty string or null when no mini game manager exists.
     */
    private String getMiniGameIntroduce() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120921, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (this.mMiniGameManager == null) {
            return "";
        } else {
            return this.mMiniGameManager.getMiniGameIntroduce();
        }
    }

    private MusicEntity getMiniGameMusicEntity() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120922, new Class[0], MusicEntity.class);
        if (proxy.isSupported) {
            return (MusicEntity) proxy.result;
        } else if (this.mMiniGameManager == null) {
            return null;
        } else {
            return this.mMiniGameManager.getMiniGameMusicEntity();
        }
    }

    private String getMiniGameName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120920, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (this.mMiniGameManager == null) {
            return "";
        } else {
            return this.mMiniGameManager.getMiniGameName();
        }
    }

    /**
     * Original sound volume handed to the transcoder, in the range 0 to 1.
     */
    private float getOriginVolumeForTranSource() {
        return mOriginVolume;
    }

    /**
     * Prefers the height measured from the anchor view and falls back to the full screen height
     * while that is still 0.
     */
    private float getScreenHeight() {
        return mMeasureScreenHeight == 0 ? ScreenUtil.screenHeight : mMeasureScreenHeight;
    }

    /**
     * Slides the filter panel out by animating from 0 to its layout height over 200 ms; when the
     * slide ends, the record button area and mode tabs come back.
     */
    private void hideFilter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121014, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mFilterHideOb == null) {
            float[] fArr = new float[2];
            fArr[0] = 0.0f;
            View view = mFilterLayout;
            fArr[1] = view.getLayoutParams().height;
            mFilterHideOb = ObjectAnimator.ofFloat(view, Util.d(""), fArr);
            mFilterHideOb.setDuration(200L);
            mFilterHideOb.setInterpolator(new DecelerateInterpolator());
            mFilterHideOb.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 121120, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ShortVideoActivity.this.mBottomStartRecordLayout.setVisibility(View.VISIBLE);
                    ShortVideoActivity.this.showBottomTypesLayout();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }
            });
        }
        // mShowFilter starts true, so the first hide call runs the animation even before the panel
        // was ever shown.
        if (mShowFilter) {
            mFilterHideOb.start();
            mShowFilter = false;
        }
    }

    /**
     * Fades the right button column from alpha 1 to 0 over 100 ms and sets it GONE when the fade
     * ends.
     */
    private void hideRightBtns() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121012, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mRightBtnsHideOb == null) {
            mRightBtnsHideOb = ObjectAnimator.ofPropertyValuesHolder(mRightBtnLayout, getAlphaHolder(1, 0));
            mRightBtnsHideOb.setDuration(100L);
            mRightBtnsHideOb.setInterpolator(new DecelerateInterpolator());
            mRightBtnsHideOb.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 121118, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ShortVideoActivity.this.mRightBtnLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }
            });
        }
        if (mShowRightBtns) {
            mRightBtnsHideOb.start();
            mShowRightBtns = false;
        }
    }

    /**
     * Fades the top button row from alpha 1 to 0 over 100 ms and sets it GONE when the fade ends.
     */
    private void hideTopBtns() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121010, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mTopBtnsHideOb == null) {
            mTopBtnsHideOb = ObjectAnimator.ofPropertyValuesHolder(mTopBtnLayout, getAlphaHolder(1, 0));
            mTopBtnsHideOb.setDuration(100L);
            mTopBtnsHideOb.setInterpolator(new DecelerateInterpolator());
            mTopBtnsHideOb.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 121115, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ShortVideoActivity.this.mTopBtnLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }
            });
        }
        if (mShowTopBtns) {
            mTopBtnsHideOb.start();
            mShowTopBtns = false;
        }
    }

    /**
     * Plays the slide-down animation on the volume panel, which sets it GONE at the end; only runs
     * while mShowVolume is true.
     */
    private void hideVolume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121016, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mVolumeHideAnim == null) {
            mVolumeHideAnim = AnimationUtils.loadAnimation(this, R.anim.translate_bottom_hide);
            mVolumeHideAnim.setAnimationListener(new Animation.AnimationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 121122, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ShortVideoActivity.this.mVolumeEditLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }
        if (mShowVolume) {
            mVolumeEditLayout.startAnimation(mVolumeHideAnim);
            mShowVolume = false;
        }
    }

    /**
     * Hides the mini game play tip after delayMillis by posting to the root view; any exception
     * from the lookup is printed and ignored.
     */
    private void hideGamePlayTipsDelay(long delayMillis) {
        if (PatchProxy.proxy(new Object[]{new Long(delayMillis)}, this, changeQuickRedirect, false, 120917, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.rl_root).postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121127, new Class[0], Void.TYPE).isSupported) {
                    try {
                        ShortVideoActivity.this.findViewById(R.id.mini_game_play_tip_layout).setVisibility(View.INVISIBLE);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }, delayMillis);
    }

    /**
     * Creates a new record video path, stores it in mFinalVideoPath and returns it, so every call
     * both allocates and replaces the current path.
     */
    @NonNull
    private String getVideoPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120966, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String mFinalVideoPath2 = PathUtils.getRecordVideoPath();
        this.mFinalVideoPath = mFinalVideoPath2;
        return mFinalVideoPath2;
    }

    /**
     * Creates a new photo path, stores it in mPhotoPath and returns it.
     */
    @NonNull
    private String getPhotoPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120968, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String mPhotoPath2 = PathUtils.getPhotoPath();
        this.mPhotoPath = mPhotoPath2;
        return mPhotoPath2;
    }

    /**
     * With a non-empty AI template, opens the AI image page for the first copied media, and does
     * nothing if none were copied; otherwise opens ImageFactoryActivity with every copied item,
     * starting at index 0, under request code 56, whose result comes back through
     * onActivityResult.
     */
    private void handlePhotoResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120988, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (!TextUtils.isEmpty(this.mOpenAiPostWithTemplate)) {
            if (!this.mSelectMediaCopyList.isEmpty()) {
                Sdks.compFeedSdk.startGenerateAiImageActivity(this, this.mSelectMediaCopyList.get(0), this.mOpenAiPostWithTemplate, null);
            }
        } else {
            ImageFactoryParam build = ImageFactoryParam.Companion.builder().yixinImages(this.mSelectMediaCopyList).fromPage(1).curIndex(0).postFeature(this.mMusicFeature).openPostFeedPage(this.mOpenPostFeedPage).requestCode(56).build();
            ImageFactoryActivity.Companion.startForResult(this, build);
        }
    }

    /**
     * Builds a content Uri for the file through FileProvider, using an authority made from the
     * package name plus a suffix from Util.d.
     */
    private Uri getUri(String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 120985, new Class[]{String.class}, Uri.class);
        if (result.isSupported) {
            return (Uri) result.result;
        }
        return FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + Util.d(""), new File(filePath));
    }

    /**
     * Full start path, run once the camera permission is confirmed. parseIntent comes before
     * setContentView so the flags are known when views are built; initView must run before
     * initListener, initFilterTypes and initMediaRecord, which use its views;
     * initMiniGameMusicIfNeed runs last among these because onEvent needs the seek bars, the
     * chooser and MediaRecord.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120909, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""));
        parseIntent();
        EventbusUtil.register(this);
        setContentView(R.layout.activity_short_video);
        initWindow();
        initData();
        initView();
        initListener();
        initFilterTypes();
        initMediaRecord();
        initAudioReceiver();
        initMiniGameMusicIfNeed();
        registerCropAvatorReceiver();
        registerCropComicReceiver();
        mInited = true;
    }

    /**
     * Creates the segment lists; in preview-only mode the intent's video path becomes the only
     * segment, which playVideos and transcodeVideo then use.
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120939, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mListVideoPath = new ArrayList<>();
        if (this.isOnlyPreviewVideo) {
            String videoPath = this.mVideoPath;
            if (!TextUtils.isEmpty(videoPath)) {
                this.mListVideoPath.add(videoPath);
            }
        }
        this.mListVideoDurations = new ArrayList<>();
        this.mMaxVideoQuality = getIntent().getIntExtra(Util.d(""), 0);
    }

    /**
     * Minimum gap in milliseconds between a click that starts recording and a click that may stop
     * it.
     */
    private long getStopInterval() {
        return 750L;
    }

    /**
     * Registers the audio mixing receiver for two actions through LocalBroadcastManager, so only
     * broadcasts from this app reach it.
     */
    private void initAudioReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120963, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mAudioMixVolumeMsgReceiver = new AudioMixVolumeMsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Util.d(""));
        intentFilter.addAction(Util.d(""));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mAudioMixVolumeMsgReceiver, intentFilter);
    }

    /**
     * Slides the beauty panel out from 0 to its current height over 230 ms; at the end it sets the
     * panel GONE and restores the record area and mode tabs.
     */
    private void hideBeautyContainer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121018, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mBeautyHideOb == null) {
            float[] fArr = new float[2];
            fArr[0] = 0.0f;
            View view = mBeautyContainer;
            fArr[1] = view.getHeight();
            mBeautyHideOb = ObjectAnimator.ofFloat(view, Util.d(""), fArr);
            mBeautyHideOb.setDuration(230L);
            mBeautyHideOb.setInterpolator(new DecelerateInterpolator());
            mBeautyHideOb.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 121124, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ShortVideoActivity.this.mBeautyContainer.setVisibility(View.GONE);
                    ShortVideoActivity.this.mBottomStartRecordLayout.setVisibility(View.VISIBLE);
                    ShortVideoActivity.this.showBottomTypesLayout();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }
            });
        }
        if (mShowBeautyContaier) {
            mBeautyHideOb.start();
            mShowBeautyContaier = false;
        }
    }

    /**
     * Hides the record button while keeping its space, used once a game round starts or ends.
     */
    private void hideButtonForUboat() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120911, new Class[0], Void.TYPE).isSupported) {
            RecordImageView recordImageView = this.mRecordIv;
            if (recordImageView != null) {
                recordImageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Hides the photo/video tabs and the tab indicator while keeping their space.
     */
    private void hideBottomTypesLayout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121007, new Class[0], Void.TYPE).isSupported) {
            this.mBottomTypesLayout.setVisibility(View.INVISIBLE);
            this.mBottomIndexV.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tap-outside reset: closes the crop picker and the music chooser, and stops chooser music
     * unless previewing. Outside preview and recording it also closes the filter and beauty panels
     * and brings back the button bars; in preview it hides the volume panel.
     */
    private void hideViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120978, new Class[0], Void.TYPE).isSupported) {
            this.mCropTypeLayout.setVisibility(View.GONE);
            if (this.chooseMusicFragment.getVisibility() == View.VISIBLE && !this.mPreviewing) {
                stopMusic();
            }
            if (this.mShowMusic) {
                this.chooseMusicFragment.exit();
            }
            if (!this.mPreviewing && !this.mMediaRecord.isTakingVideo()) {
                showFilterLayout(false);
                showOrHideBeautyContainer(false);
                showTopBtns();
                showRightBtns();
            }
            if (this.mPreviewing) {
                hideVolume();
            }
        }
    }

    /**
     * Builds the horizontal filter picker: one FilterEntity per FILTER_TYPES entry with its
     * display name and icon at the same index, the first entry marked chosen, and clicks routed to
     * selectFilter.
     */
    private void initFilterTypes() {
        RecyclerView rcvFilterTypes = findViewById(R.id.rcv_filter_types);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvFilterTypes.setLayoutManager(linearLayoutManager);

        mListFilterEntity = new ArrayList<>();
        String[] mFilterTypes = getResources().getStringArray(R.array.filter_types);
        int i = 0;
        // For i = 0 this builds the entity from FILTER_TYPES[0], the first string of filter_types
        // and icon_filter_origin; i is incremented only after the icon lookup.
        for (int name : FILTER_TYPES) {
            FilterEntity filterEntity = new FilterEntity(name,
                    mFilterTypes[i], FILTER_TYPES_RESIDS[i++]);
            mListFilterEntity.add(filterEntity);
        }
        mListFilterEntity.get(0).chose = true;


        mFilterAdapter = new BaseAdapter<>(mListFilterEntity, new OnItemClickListener<FilterEntity>() {
            @Override
            public void onClick(View view, int position, FilterEntity data) {
                selectFilter(position, data);
            }

            @Override
            public boolean onLongClick(View view, int position, FilterEntity data) {
                return false;
            }
        });
        mFilterAdapter.setDelegate(new BaseDelegate<FilterEntity>() {
            @Override
            public int getItemViewType(FilterEntity data, int position) {
                return 0;
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new FilterTypesViewHolder(parent);
            }
        });
        rcvFilterTypes.setAdapter(mFilterAdapter);
        mFilterAdapter.notifyDataSetChanged();
        // The record listener's callbacks do nothing; record clicks arrive through onClick for
        // iv_start_btn instead.
        mRecordIv.setOnRecordListener(new RecordImageView.OnRecordListener() {

            @Override
            public void OnRecordStartClick() {
            }

            @Override
            public void OnFinish(int errorCode) {
                if (mType == 0) {
                    return;
                }
            }

            @Override
            public void onShortClick() {
            }
        });
    }

    /**
     * Routes every button on the screen to onClick and wires the two volume seek bars.
     */
    private void initListener() {
        mPreDiscardIv.setOnClickListener(this);
        mPreUseTv.setOnClickListener(this);
        mVideoBack.setOnClickListener(this);
        mPreMusicTv.setOnClickListener(this);
        mPreMusicIv.setOnClickListener(this);
        mPreVolumeTv.setOnClickListener(this);
        mMusicTv.setOnClickListener(this);
        mMusicIv.setOnClickListener(this);
        mCropIv.setOnClickListener(this);
        mFlashIv.setOnClickListener(this);
        mEditNextIv.setOnClickListener(this);
        mEidtDiscardIv.setOnClickListener(this);
        mFilterIv.setOnClickListener(this);
        findViewById(R.id.iv_switch_camera).setOnClickListener(this);
        findViewById(R.id.tv_beauty).setOnClickListener(this);
        findViewById(R.id.tv_filter).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_crop_1x1).setOnClickListener(this);
        findViewById(R.id.tv_crop_3x4).setOnClickListener(this);
        findViewById(R.id.tv_crop_9x16).setOnClickListener(this);
        findViewById(R.id.tv_pre_music).setOnClickListener(this);
        findViewById(R.id.tv_pre_volume).setOnClickListener(this);
        findViewById(R.id.tv_type_left).setOnClickListener(this);
        findViewById(R.id.tv_type_right).setOnClickListener(this);

        mMusicVolumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Snaps the slider to multiples of 10: a progress of 47 becomes round(4.7) * 10 =
                // 50, so the label shows 50 and mMusicVolume becomes 0.5, which is then broadcast
                // to the mixer.
                progress = Math.round(progress / 10f) * 10;
                mMusicVolumeTv.setText(String.valueOf(progress));
                ShortVideoActivity.this.mMusicVolume = progress / (float) 100;
                mIntentAudioMixVolume.putExtra(Util.d(""), mMusicVolume);
                LocalBroadcastManager.getInstance(ShortVideoActivity.this).sendBroadcast(mIntentAudioMixVolume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ViewClickTracker.track(seekBar);
            }
        });
        mOriginalVolumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same snapping for the original sound; the new volume goes to ExoPlayer only when
                // it is ready to play, and playVideos applies it again when the video size is
                // known.
                progress = Math.round(progress / 10f) * 10;
                mOriginalVolumeTv.setText(String.valueOf(progress));
                ShortVideoActivity.this.mOriginVolume = progress / (float) 100;
                try {
                    if (simpleExoPlayer != null && simpleExoPlayer.getPlaybackState() == Player.STATE_READY) {
                        simpleExoPlayer.setVolume(mOriginVolume);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ViewClickTracker.track(seekBar);
            }
        });
    }

    /**
     * Wires two check boxes that toggle effects on the effect helper; both do nothing before the
     * helper exists.
     */
    private void initJustForTest() {
        ((CheckBox) findViewById(R.id.tv_test_cc))
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        ViewClickTracker.track(buttonView);
                        if (mVideoEffectHelper != null) {
                            mVideoEffectHelper.setCCEffectEffectEnable(isChecked);
                        }
                    }
                });
        ((CheckBox) findViewById(R.id.tv_test_cc_denoise))
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        ViewClickTracker.track(buttonView);
                        if (mVideoEffectHelper != null) {
                            mVideoEffectHelper.sendDenoise(isChecked);
                        }
                    }
                });
    }
    /**
     * Preview-only setup: creates MediaRecord and connects its music player, but starts no camera
     * preview and no effect callback.
     */
    private void initMediaRecordOnly() {
        MediaRecord.MediaRecordPara para = new MediaRecord.MediaRecordPara();
        para.setContext(getApplicationContext());
        mMediaRecord = new MediaRecord(para);
        setupMediaRecordMusicPlayerImp();
    }
    /**
     * Creates MediaRecord, starts the camera preview, connects the music player, adds the camera
     * listener, and installs the effect callback last.
     */
    private void initMediaRecord() {
        MediaRecord.MediaRecordPara para = new MediaRecord.MediaRecordPara();
        para.setContext(getApplicationContext());
        mMediaRecord = new MediaRecord(para);
        startVideoPreview();

        setupMediaRecordMusicPlayerImp();

        mMediaRecord.addCameraViewListener(new CameraListener() {

            @Override
            public void onCameraError(@NonNull CameraException exception) {
                super.onCameraError(exception);
                if (exception != null) {
                    // reason 1: the camera could not be opened
                    if (exception.getReason() == 1) {
                        ToastUtil.showToast(AppProfile.getContext(),
                                R.string.serviceshortvideo_face_detect_activity_failed_to_open_camera);
                        finish();
                    }
                }
            }

            @Override
            public void onPictureTaken(PictureResult result) {
                super.onPictureTaken(result);
                // Photo routing, the same as message code 9: avatar or crop requests go to
                // processAvator, the skip flag saves and returns at once, and everything else goes
                // through processPhoto.
                if (isForAvator||isNeedCrop) {
                    processAvator(result);
                } else if (mSkipProcessPhoto) {
                    skipProcessPhoto(result);
                } else {
                    processPhoto(result);
                }
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                super.onVideoTaken(result);
            }

            @Override
            public void onStopRecordFinished() {
                onStopRecord();
            }

            @Override
            public void switchCamera() {
                // Flips the camera side; going to the front hides the flash button and resets the
                // flash state and icon to off.
                mFront = !mFront;
                if (mFront) {
                    mFlashIv.setVisibility(View.GONE);
                    mFlashOn = false;
                    mFlashIv.setImageResource(R.drawable.icon_flash_off);

                } else {
                    mFlashIv.setVisibility(View.VISIBLE);
                }
            }

        });
        fuLiveEffect();
    }

    /**
     * 路由游戏设置音乐
     */
    private void initMiniGameMusicIfNeed() {
        // In a mini game that has its own music, feeds that music through onEvent as if the user
        // had picked it, so volumes, covers and chooser state are set up the same way.
        if (isUboatGame() && getMiniGameMusicEntity() != null) {
            onEvent(new MusicChooseEvent(getMiniGameMusicEntity()));
        }
    }

    /**
     * Start path for previewing a given video: the same setup as init minus filters, camera
     * effects, game music and crop receivers, then goes straight into video preview.
     */
    private void initOnlyPreviewVideo() {
        parseIntent();
        EventbusUtil.register(this);
        setContentView(R.layout.activity_short_video);
        initWindow();
        initData();
        initView();
        initListener();
        initMediaRecordOnly();
        initAudioReceiver();
        mInited = true;
        // With a null bitmap preview always takes its video branch, which plays the single seeded
        // segment.
        preview(null);
        // Runs after preview because preview's call to setupMusicVolumeAndSeekbar would otherwise
        // re-enable the original sound slider at 50.
        if (isFromPhotoMovie) {
            mOriginalVolumeSeekbar.setProgress(0);
            mOriginalVolumeSeekbar.setEnabled(false);
            mOriginalVolumeSeekbar.setAlpha(0.5f);
        }
    }

    /**
     * Finds every view, creates the player, the music chooser and the time tip helper, and sizes
     * the preview covers after the first layout pass.
     */
    private void initView() {
        initJustForTest();
        mTopBtnLayout = findViewById(R.id.ll_btns);
        mRightBtnLayout = findViewById(R.id.ll_btns_right);
        mCropTypeLayout = findViewById(R.id.ll_crop);
        mBottomLayout = findViewById(R.id.rl_bottom);
        mFilterLayout = findViewById(R.id.rl_filter_types);
        mBeautyContainer = findViewById(R.id.beauty_container);
        mBeautyContainer.setCloseCallback(new BeautyContainer.CloseCallback() {
            @Override
            public void onClose() {
            }
        });
        mBottomTypesLayout = findViewById(R.id.ll_types);
        mBottomStartRecordLayout = findViewById(R.id.rl_start);
        mBottomIndexV = findViewById(R.id.v_bottom_index);
        showBottomTypesLayout();
        mCropIv = findViewById(R.id.iv_crop);
        mFlashIv = findViewById(R.id.iv_flash);
        mRecordIv = findViewById(R.id.iv_start_btn);
        mTypeLeftTv = findViewById(R.id.tv_type_left);
        mTypeMidTv = findViewById(R.id.tv_type_mid);
        mTypeRightTv = findViewById(R.id.tv_type_right);
        mVideoTimeTooShortTv = findViewById(R.id.tv_video_time_too_short);
        mMusicTv = findViewById(R.id.tv_music);
        mMusicIv = findViewById(R.id.iv_music);
        mFilterIv = findViewById(R.id.iv_filter);
        mFilterTv = findViewById(R.id.tv_filter);

        mCropTypeTvs = new TextView[3];
        mCropTypeTvs[0] = findViewById(R.id.tv_crop_9x16);
        mCropTypeTvs[1] = findViewById(R.id.tv_crop_3x4);
        mCropTypeTvs[2] = findViewById(R.id.tv_crop_1x1);

        mPreviewLayout = findViewById(R.id.rl_preview);
        mPreviewIv = findViewById(R.id.iv_preview);
        mPreDiscardIv = findViewById(R.id.iv_discard);
        mPreUseTv = findViewById(R.id.tv_use);
        // Optional caller-supplied label for the Use button, read from an intent extra.
        String tag = getIntent().getStringExtra(Util.d(""));
        if (tag != null) {
            mPreUseTv.setText(tag);
        }
        mVideoView = findViewById(R.id.vv_preview);
        mViewPreviewLayoutHelper = new VideoViewPreviewLayoutHelper(mVideoView);
        mVideoBack = findViewById(R.id.iv_back);
        // Player built through SimpleExoPlayerFixMute with a default load control and attached to
        // the PlayerView used for preview.
        simpleExoPlayer = SimpleExoPlayerFixMute.make(this, new DefaultLoadControl());
        mVideoView.setPlayer(simpleExoPlayer);
        mVolumeEditLayout = findViewById(R.id.ll_volume);
        mVolumeEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
            }
        });
        mPreMusicTv = findViewById(R.id.tv_pre_music);
        mPreVolumeTv = findViewById(R.id.tv_pre_volume);
        mPreMusicIv = findViewById(R.id.iv_pre_music);


        /**
         *  init music chooser
         */
        chooseMusicFragment = Sdks.serviceMusicSdk.newChooseMusicFragment();
        // commitAllowingStateLoss lets the fragment be added even if the activity state has
        // already been saved.
        this.getSupportFragmentManager().beginTransaction()
                .replace(R.id.rl_music, (Fragment) chooseMusicFragment).commitAllowingStateLoss();
        chooseMusicFragment.setActionListener(new IChooseMusic.ActionCallback() {
            @Override
            public void onEnter() {
                ShortVideoActivity.this.mShowMusic = true;
                String position = isFromPhotoMovie ? Util.d("") : Util.d("");
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                        Util.d(""), position);
            }

            @Override
            public void onExit() {
                // The chooser stopped preview playback when it opened (showMusicLayout), so
                // closing it during preview starts playback again.
                if (mShowMusic && mPreviewing) {
                    playVideos();
                }
                mShowMusic = false;
            }
        });





        mMusicVolumeTv = findViewById(R.id.tv_volume_music_value);
        mOriginalVolumeTv = findViewById(R.id.tv_volume_original_value);

        mMusicVolumeSeekbar = findViewById(R.id.sb_volume_music);

        mOriginalVolumeSeekbar = findViewById(R.id.sb_volume_original);

        mEditNextIv = findViewById(R.id.iv_edit_next);
        mEidtDiscardIv = findViewById(R.id.iv_edit_discard);

        mProgressBar = findViewById(R.id.pgb_video);
        mProgressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.video_progressbar));
        mTimeTipsHelper = new VideoTimeTooShortVisibilityHelper(this, mVideoTimeTooShortTv);

        CameraView camera1 = findViewById(R.id.camera);
        // Camera audio is off in photo-only mode so no microphone is opened for stills.
        camera1.setAudio(mOnlyPhoto ? Audio.OFF : Audio.ON);

        // Returning false leaves camera touches unconsumed, so they reach the activity's
        // onTouchEvent for swipes, pinches and hideViews.
        camera1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        final View measureAnchorView = findViewById(R.id.v_measure_screenHeight);
        mMeasureHeightDetect = new MeasureHeightDetect(measureAnchorView);
        mMeasureHeightDetect.setMeasureHeightListener(this);
        measureAnchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Usable height is the anchor's bottom edge: its y position plus its height.
                mMeasureScreenHeight = measureAnchorView.getY() + measureAnchorView.getHeight();

                mTopCoverHeight = ScreenUtil.dip2px(125);

                //真实剩余空间可设置长度
                int realHeight = (int) getScreenHeight() - ScreenUtil.screenWidth - mTopCoverHeight;

                // If that space is below 167 dp, the bottom layout keeps its height and the top
                // cover shrinks to what is left; otherwise both the bottom layout and the bottom
                // preview cover take realHeight.
                if(realHeight < ScreenUtil.dip2px(167)) {
                    mTopCoverHeight = (int) getScreenHeight() - ScreenUtil.screenWidth - mBottomLayout.getLayoutParams().height;
                    View coverTop = findViewById(R.id.v_pre_top_cover);
                    coverTop.getLayoutParams().height = mTopCoverHeight;
                } else {
                    mBottomLayout.getLayoutParams().height = realHeight;
                    View coverBottom = findViewById(R.id.v_pre_bottom_cover);
                    coverBottom.getLayoutParams().height = realHeight;
                }


                // After 500 ms removes the initial cover that hides the camera while layout
                // settles.
                mFilterLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.v_init_cover).setVisibility(View.GONE);
                        int previewType = ShortVideoPreferences.getInt(ShortVideoActivity.this, Util.d(""), 2);
                        if (isForAvator) {
                            previewType = 2;
                        }

                    }
                }, 500);

                // Removes itself so the sizing runs only on the first layout pass.
                measureAnchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


        mFocusV = findViewById(R.id.v_focus);
    }

    /**
     * Full screen, screen kept on and brightness fixed at 0.7 while capturing; then the status bar
     * colour and a cutout call for one device maker.
     */
    private void initWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        layout.screenBrightness = 0.7f;
        getWindow().setAttributes(layout);
        setSystemBarColor(this, currentStatusColor);
        setCutoutForXiaomi();//适配小米带挖孔全面屏手机
    }

    /**
     * 是否已经录制了视频
     *
     * @return
     */
    private boolean isHasVideoContent() {
        if (mListVideoPath != null && mListVideoPath.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是U艇游戏
     *
     * @return true 是 默认为false
     */
    private boolean isUboatGame() {
        if (mMiniGameManager != null) {
            return mMiniGameManager.isUBoatGame();
        }
        return false;
    }

    /**
     * 是否需要上传到CC服务器
     *
     * @return
     */
    private boolean isUploadToCC() {
        boolean uploadToCC = false;
        try {
            AppConfigEntity configEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(ShortVideoActivity.this, 7);
            if (configEntity != null && Util.d("").equals(configEntity.getValue())) {
                uploadToCC = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uploadToCC;
    }

    /**
     * 判断视频是否满了
     *
     * @return true：超过了15.5秒按照录制满了处理
     */
    private boolean isVideoFull() {
        // True when fewer than 10 ms of the 15.5 s remain: mCount 15495 leaves 5 and counts as
        // full, 15490 leaves 10 and does not.
        return (15500L - mCount < 10);
    }


    /**
     * A resource of 0 restores the default filter icon and label; otherwise the given icon shows,
     * with the default label when the name is empty.
     */
    private void loadFilterCover(int res, String filterName) {
        if (PatchProxy.proxy(new Object[]{new Integer(res), filterName}, this, changeQuickRedirect, false, 121025, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (res == 0) {
            mFilterIv.setImageResource(R.drawable.icon_filter);
            mFilterTv.setText(AppProfile.getContext().getString(R.string.serviceshortvideo_short_video_activity_2_filter));
        } else {
            mFilterIv.setImageResource(res);
            if (TextUtils.isEmpty(filterName)) {
                mFilterTv.setText(AppProfile.getContext().getString(R.string.serviceshortvideo_short_video_activity_2_filter));
            } else {
                mFilterTv.setText(filterName);
            }
        }
    }

    /**
     * An empty cover id shows the square default music icon; otherwise the image loads into an
     * oval view through ImageUtil. A null view is ignored.
     */
    private void loadMusicCover(RoundedImageView imageView, String id) {
        if (PatchProxy.proxy(new Object[]{imageView, id}, this, changeQuickRedirect, false, 121024, new Class[]{RoundedImageView.class, String.class}, Void.TYPE).isSupported || imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            imageView.setOval(false);
            imageView.setImageResource(R.drawable.icon_music);
        } else {
            imageView.setOval(true);
            ImageUtil.displayImage(imageView, id);
        }

    }

    /**
     * Sends a tracking event with the source variant (photo movie or not) and the music id and
     * name, using a default value for each one that is missing.
     */
    private void logTransCodeVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120942, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String mutilType = isFromPhotoMovie ? Util.d("") : Util.d("");
        String defaultValue = Util.d("");


        String musicId = mMusicEntity != null && !TextUtils.isEmpty(mMusicEntity.id) ? mMusicEntity.id : defaultValue;

        String musicName = mMusicEntity != null ? (!TextUtils.isEmpty(mMusicEntity.name) ? mMusicEntity.name : defaultValue) : defaultValue;

        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), mutilType, Util.d("")
                , musicId, Util.d(""), musicName);
    }

    /**
     * Allocates the file for the next segment; it also becomes mFinalVideoPath through
     * getVideoPath.
     */
    private String newVideoPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120967, new Class[0], String.class);
        return result.isSupported ? (String) result.result : getVideoPath();
    }


    /**
     * Steps to the next crop in CROP_ARRAY: from 1:1 (index 2) the next index is 3, which wraps to
     * 0, giving 9:16. An unknown mCorp is treated as index 0 and so moves to 3:4.
     */
    private void onClickCrop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120971, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (CROP_ARRAY != null && CROP_ARRAY.length != 0) {
            int index = -1;
            for (int i = 0; i < CROP_ARRAY.length; i++) {
                if (mCorp == CROP_ARRAY[i]) {
                    index = i;
                    break;
                }
            }
            if (index < 0 || index >= CROP_ARRAY.length) {
                index = 0;
            }
            index = index + 1 >= CROP_ARRAY.length ? 0 : index + 1;
            if (index >= 0 && index < CROP_ARRAY.length) {
                setCropType(CROP_ARRAY[index]);
            }
        }
    }

    /**
     * Ignores clicks while paused. In photo mode it takes a picture; in video mode it either
     * starts a segment or stops the running one.
     */
    private void onClickStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120972, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (onPausePreview) {
            return;
        }
        if (mType == 0) {
            startCapture();
        } else {
            boolean takingSnapShotVideo = mMediaRecord.isTakingSnapShotVideo();
            long now = System.currentTimeMillis();
            // A click within 750 ms of the previous one is dropped only while recording, so a
            // quick double tap cannot stop a segment that has just started.
            if (now - clickTime < getStopInterval() && takingSnapShotVideo) {
                return;
            }
            clickTime = now;
            // The button stays disabled until the start succeeds (startLoop or message 5) or the
            // stop completes (onStopRecord or message 6).
            mRecordIv.setClickable(false);
            if (!takingSnapShotVideo) {
                // A full recording re-enables the button and starts nothing; the user can only
                // continue to the editor.
                if (isVideoFull()) {
                    mRecordIv.setClickable(true);
                    return;
                }
                mTimeTipsHelper.hideView();
                if (mVideoEffectHelper != null && isUboatGame()) {
                    mVideoEffectHelper.restartUBoatGame();
                }
                startLoop();
                hideBottomTypesLayout();
            } else {

                stopRecord();
            }
        }
    }

    /**
     * Two-tap close of the preview: the first tap arms mOnDiscard and swaps the icon, the second
     * hides the preview, restores the buttons and, in video mode, stops the player, music and
     * volume panel.
     */
    private void onDiscard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120994, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mOnDiscard) {
            mPreDiscardIv.setImageResource(R.drawable.icon_discard);
            mPreviewLayout.setVisibility(View.GONE);
            showTopBtns();
            showRightBtns();
            if (mType == 1) {
                mEditNextIv.setVisibility(View.VISIBLE);
                mVideoView.setVisibility(View.GONE);
                if (simpleExoPlayer != null) {
                    try {
                        simpleExoPlayer.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                stopMusic();
                hideVolume();
            }
            mOnDiscard = false;
            mPreviewing = false;
        } else {
            mPreDiscardIv.setImageResource(R.drawable.icon_discard_repeat);
            mOnDiscard = true;
        }
    }


    /**
     * Returns the captured media to the caller and finishes. Photo mode reports the photo path and
     * bitmap size; video mode reports mFinalVideoPath, which is the merged file after
     * transcodeVideo, with the screen width and usable height.
     */
    private void onRecodeOk() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120940, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        int width;
        int height;
        String path;
        if (mType == 0) {
            path = mPhotoPath;
            width = mBitmapWidth;
            height = mBitmapHeight;
        } else {
            path = mFinalVideoPath;
            width = ScreenUtil.screenWidth;
            height = (int) getScreenHeight();
        }
        long size = FileUtils.getFileSize(path);
        int duration = 0;
        // Total duration is the sum of all segment lengths, for example 4000 + 3200 = 7200 ms; in
        // photo mode the list is normally empty so the total is 0.
        for (Integer videoDuration : mListVideoDurations) {
            duration += videoDuration;
        }
        intent.putExtra(Util.d(""), path);
        intent.putExtra(Util.d(""), size);
        intent.putExtra(Util.d(""), duration);
        intent.putExtra(Util.d(""), width);
        intent.putExtra(Util.d(""), height);

        // In a mini game the manager also gets the result intent and the game engine before it is
        // returned.
        VideoPostUploadLogHolder.getInstance().setData(path, mMusicEntity);
        if (isUboatGame()) {
            if ((mMiniGameManager != null) && (mVideoEffectHelper != null)) {
                mMiniGameManager.postFeed(intent, mVideoEffectHelper.getSwordGameEngine());
            }
        }

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the transcoded video as a one-item YixinImage list under result code 1004. The
     * duration is read with MediaPlayer; if that fails it stays 0 and only a log line is written.
     */
    private void onRecodeOkOnlyPreviewVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int duration = 0;
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(mFinalVideoPath);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (Exception e) {
            LogUtil.d(Util.d(""), Util.d("") + e.getMessage());
        }
        ArrayList<YixinImage> imageItems = new ArrayList<>();
        long size = FileUtils.getFileSize(mFinalVideoPath);
        imageItems.add(YixinImage.Builder.newBuilder().setAddTime(TimeUtil.getNow_millisecond())
                .setModTime(TimeUtil.getNow_millisecond()).setPath(mFinalVideoPath).setMimeType(Util.d("")).setSize(size)
                .setDuration(duration).setWidth(ScreenUtil.screenWidth).setHeight((int) getScreenHeight())
                .setGenerateType(Util.d("")).build());
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), imageItems);
        setResult(1004, intent);
        finish();
    }

    /**
     * Ends a segment: stores its length mCount - mPreCount (7200 - 4000 gives 3200 ms), pauses
     * music, shows discard and next, and hides the music buttons so music cannot change
     * mid-recording.
     */
    private void onStopRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120999, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mClickRecorded = false;
        if (mRecordIv != null) {
            mRecordIv.setClickable(true);
        }
        addVideoDurations((int) (mCount - mPreCount));
        pauseMusic();
        mRecordIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_take_video));

        mEidtDiscardIv.setVisibility(View.VISIBLE);
        mEditNextIv.setVisibility(View.VISIBLE);
        hideBottomTypesLayout();
        mMusicTv.setVisibility(View.GONE);
        mMusicIv.setVisibility(View.GONE);
        showTopBtns();
        showRightBtns();
    }

    /**
     * Reads the launch flags; each optional flag is written only when its extra exists, so field
     * defaults hold otherwise, and a mini game extra creates the MiniGameManager.
     */
    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120918, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        final Intent intent = getIntent();

        if (intent != null) {

            final String avatarKey = Util.d("");
            if (intent.hasExtra(avatarKey)) {
                isForAvator = intent.getBooleanExtra(avatarKey, false);
            }

            final String cropKey = Util.d("");
            if (intent.hasExtra(cropKey)) {
                isNeedCrop = intent.getBooleanExtra(cropKey, false);
            }

            final String frontKey = Util.d("");
            if (intent.hasExtra(frontKey)) {
                mFront = intent.getBooleanExtra(frontKey, true);
            }

            final String miniGamePageKey = Util.d("");
            if (intent.hasExtra(miniGamePageKey)) {
                RequestOpenMiniGamePage rq = (RequestOpenMiniGamePage) intent.getSerializableExtra(miniGamePageKey);
                mMiniGameManager = new MiniGameManager(rq);
            }

            mMusicFeature = intent.getBooleanExtra(Util.d(""), false);
        }
    }


    /**
     * Enters preview: the flash is switched off if on, the button bars fade out and mPreviewing is
     * set before the player starts. A photo bitmap in photo mode shows the still; anything else
     * plays the recorded segments.
     */
    private void preview(final Bitmap photoPath) {
        if (PatchProxy.proxy(new Object[]{photoPath}, this, changeQuickRedirect, false, 120990, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mFlashOn) {
            flashCamera();
        }
        hideTopBtns();
        hideRightBtns();
        mPreviewing = true;
        mPreviewLayout.setVisibility(View.VISIBLE);
        if (mType == 0 && photoPath != null) {
            mVideoView.setVisibility(View.GONE);
            mVideoBack.setVisibility(View.GONE);
            mPreDiscardIv.setVisibility(View.VISIBLE);
            mPreviewIv.setVisibility(View.VISIBLE);
            mPreMusicTv.setVisibility(View.GONE);
            mPreMusicIv.setVisibility(View.GONE);
            mPreVolumeTv.setVisibility(View.GONE);
            mPreviewIv.setImageBitmap(photoPath);
            ShortVideoLogHelper.getInstance().log_photo(mCorp);
        } else {
            mVideoView.setVisibility(View.VISIBLE);
            mVideoBack.setVisibility(View.VISIBLE);
            mPreMusicTv.setVisibility(View.VISIBLE);
            mPreMusicIv.setVisibility(View.VISIBLE);
            mPreDiscardIv.setVisibility(View.GONE);
            mPreviewIv.setVisibility(View.GONE);
            mEditNextIv.setVisibility(View.GONE);
            // Passing true resets the original sound slider according to whether the chosen music
            // is local.
            setupMusicVolumeAndSeekbar(true);
            mPreVolumeTv.setVisibility(View.VISIBLE);
            playVideos();
        }
    }



    /**
     * Saves the picture to a new photo path and broadcasts that path with a remake label to
     * whoever asked for an avatar or crop; nothing happens when the picture cannot be decoded.
     */
    private void processAvator(PictureResult picturePath) {
        if (PatchProxy.proxy(new Object[]{picturePath}, this, changeQuickRedirect, false, 120984, new Class[]{PictureResult.class}, Void.TYPE).isSupported) {
            return;
        }
        final String outPath = PathUtils.getPhotoPath();
        Bitmap bitmap;
        if (picturePath != null && (bitmap = getBitmap(picturePath)) != null) {
            AttachmentStore.saveBitmap(bitmap, outPath, false, false);
            DialogMaker.dismissProgressDialog();
            // Two calls in a row take the preview from unarmed straight to closed when mOnDiscard
            // starts false.
            onDiscard();
            onDiscard();

            final String resultKey = Util.d("");
            if (isForAvator) {
                Intent broadcast = new Intent(Util.d(""));
                broadcast.putExtra(Util.d(""), outPath);
                broadcast.putExtra(resultKey, AppProfile.getContext().getString(R.string.serviceshortvideo_short_video_activity_2_remake));
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
            } else {
                if (isNeedCrop) {
                    Intent broadcast = new Intent(Util.d(""));
                    broadcast.putExtra(Util.d(""), outPath);
                    broadcast.putExtra(resultKey, AppProfile.getContext().getString(R.string.serviceshortvideo_short_video_activity_2_remake));
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
                }
            }

        }

    }

    /**
     * Crop values matched in the setCropType switch; they equal CROP_9X16, CROP_3X4 and CROP_1X1.
     */
    private static final int TYPE_FULL = 0;
    private static final int TYPE_3_4 = 1;
    private static final int TYPE_1_1 = 2;





    /**
     * Decodes and saves the photo, wraps it as a one-item media list with size, dimensions and a
     * FileProvider Uri, and copies it through selectMediaSource; only a successful copy goes on to
     * handlePhotoResult.
     */
    private void processPhoto(PictureResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 120987, new Class[]{PictureResult.class}, Void.TYPE).isSupported) {
            return;
        }

        Bitmap bm = getBitmap(result);
        if (bm == null) {
            ToastUtil.showToast(this, getString(R.string.take_photo_fail));
        } else {
            mBitmapWidth = bm.getWidth();
            mBitmapHeight = bm.getHeight();
            String reaBitmapFile = getPhotoPath();
            AttachmentStore.saveBitmap(bm, reaBitmapFile, false, false);
            ArrayList<YixinMedia> list = new ArrayList<>();
            list.add(YixinImage.Builder.newBuilder()
                    .setAddTime(TimeUtil.getNow_millisecond())
                    .setModTime(TimeUtil.getNow_millisecond())
                    .setPath(reaBitmapFile)
                    .setUri(getUri(reaBitmapFile))
                    .setMimeType(Util.d(""))
                    .setWidth(mBitmapWidth)
                    .setHeight(mBitmapHeight)
                    .setSize(FileUtils.getFileSize(reaBitmapFile)).build());

            try {
                selectMediaSource(new CopyFileCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFail() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121104, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtil.showToast(ShortVideoActivity.this, R.string.op_fail);
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onSuccess() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121103, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // The copy fills mSelectMediaCopyList; an empty list after success is
                        // treated as a failure.
                        if (!CollectionUtil.isEmpty(mSelectMediaCopyList)) {
                            EventbusUtil.post(new CopyMediasEvent(mSelectMediaCopyList));
                            handlePhotoResult();
                        } else {
                            ToastUtil.showToast(ShortVideoActivity.this, R.string.op_fail);
                        }
                    }
                }, list);


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Listens for one local broadcast and finishes the activity when it arrives.
     */
    private void registerCropAvatorReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120923, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cropAvatorReceiver = new BaseBroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 121128, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceive(context, intent);
                ShortVideoActivity.this.finish();
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(Util.d(""));
        LocalBroadcastManager.getInstance(this).registerReceiver(cropAvatorReceiver, filter);
    }

    /**
     * Same behaviour as the avatar receiver, for a different broadcast action.
     */
    private void registerCropComicReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120924, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        cropComicReceiver = new BaseBroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 121129, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceive(context, intent);
                ShortVideoActivity.this.finish();
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(Util.d(""));
        LocalBroadcastManager.getInstance(this).registerReceiver(cropComicReceiver, filter);
    }



    /**
     * Releases the effect helper on MediaRecord's GL thread, the thread that also runs
     * processPreview, and sets it to null so the next frame after onResume builds a new one. Does
     * nothing when either object is missing.
     */
    private void releaseFuEffect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120952, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mMediaRecord == null || mVideoEffectHelper == null) return;
        mMediaRecord.postOnGLThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121075, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    mVideoEffectHelper.release();
                    mVideoEffectHelper = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 滤镜选择切换
     */
    private void selectFilter(int position, FilterEntity filterEntity) {
        // Applies a filter to the effect helper and marks only the chosen entry. Clicks before the
        // first preview frame, when the helper is still null, are ignored.
        if (PatchProxy.proxy(new Object[]{new Integer(position), filterEntity}, this, changeQuickRedirect, false, 120960, new Class[]{Integer.TYPE, FilterEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mVideoEffectHelper == null || filterEntity == null) return;
        mCurrentFilterEntity = filterEntity;
        mVideoEffectHelper.setFilterType(filterEntity.filterType);
        for (int i = 0; i < mListFilterEntity.size(); i++) {
            mListFilterEntity.get(i).chose = i == position;
        }
        mFilterAdapter.notifyDataSetChanged();
        if (position < mListFilterEntity.size()) {
            loadFilterCover(mListFilterEntity.get(position).iconResId, mListFilterEntity.get(position).name);
        }
    }


    /**
     * 选择多媒体文件需要复制
     */
    private void selectMediaSource(final CopyFileCallBack callback, List<YixinMedia> selectMedia) {
        if (PatchProxy.proxy(new Object[]{callback, selectMedia}, this, changeQuickRedirect, false, 120989, new Class[]{CopyFileCallBack.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        mMediaLoadingDialog = new MediaLoadingDialog.Builder(this)
                .setMessage(Util.d(""))
                .setCancelable(true)
                .setInitialProgress(0)
                .setOnCancelListener(new ActionCallback<Unit>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Unit invoke() {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121106, new Class[0], Unit.class);
                        if (proxyResult.isSupported) {
                            return (Unit) proxyResult.result;
                        }
                        mCompositeDisposable.dispose();
                        mCompositeDisposable = new CompositeDisposable();
                        return null;
                    }
                }).create();
        mMediaLoadingDialog.show();
        mCurrentCopiedSize = 0;
        // The total must be known before copying starts so the handler can turn byte counts into a
        // percentage.
        mCopyFileSize = Sdks.serviceMediaSdk.mediaFileUtils().getAllFileSumLength(selectMedia);
        Disposable disposable = Sdks.serviceMediaSdk.mediaFileUtils().copyMediaFile(this, callback, selectMedia, mSelectMediaCopyList, selectMediaSourceHandler);
        mCompositeDisposable.add(disposable);
    }

    /**
     * Selects the first filter whose type equals a Util.d string, at most once per activity;
     * nothing happens if no entry matches.
     */
    private void selectQingXinFilterInFirst() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120961, new Class[0], Void.TYPE).isSupported || mSelectQingXinAlready) {
            return;
        }
        mSelectQingXinAlready = true;
        for (int i = 0; i < mListFilterEntity.size(); i++) {
            if (Util.d("").equals(mListFilterEntity.get(i).filterType)) {
                selectFilter(i, mListFilterEntity.get(i));
                return;
            }
        }
    }


    /**
     * Applies a crop: closes the picker, highlights its tab, and sizes the camera view and the
     * matching preview view.
     */
    private void setCropType(int corp) {
        if (PatchProxy.proxy(new Object[]{new Integer(corp)}, this, changeQuickRedirect, false, 120974, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        mCropTypeLayout.setVisibility(View.GONE);

        for (int i = 0; i < 3; i++) {
            if (i == corp) {
                mCropTypeTvs[i].setTextColor(Color.WHITE);
                Drawable drawable = getResources().getDrawable(CROP_RESIDS[i]);
                mCropTypeTvs[i].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            } else {
                mCropTypeTvs[i].setTextColor(getResources().getColor(R.color.short_video_tab_unselecort_color));
                Drawable drawable = getResources().getDrawable(CROP_GRAY_RESIDS[i]);
                mCropTypeTvs[i].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
        }

        int topMargin = 0;
        // 1:1 places a square of screen-width height below the top cover; 3:4 fills from the top
        // down to the cover plus one screen width; full uses the whole usable height. Codes
        // outside 0–2 leave every tab grey and the sizes unchanged.
        switch (corp) {
            case TYPE_1_1:
                mCropIv.setImageResource(R.drawable.icon_crop_1x1);
                topMargin = mTopCoverHeight;
                mContentHeight = ScreenUtil.screenWidth;
                CameraViewUtils.adjustCameraView(mMediaRecord.getCameraView(), topMargin, mContentHeight);
                break;
            case TYPE_3_4:
                mCropIv.setImageResource(R.drawable.icon_crop_3x4);
                mContentHeight = mTopCoverHeight + ScreenUtil.screenWidth;
                CameraViewUtils.adjustCameraView(mMediaRecord.getCameraView(), 0, mContentHeight);
                break;
            case TYPE_FULL:
                mCropIv.setImageResource(R.drawable.icon_crop_9x16);
                mContentHeight = (int) getScreenHeight();
                CameraViewUtils.adjustCameraView(mMediaRecord.getCameraView(), 0, mContentHeight);
                break;
        }
        // Only photo mode stores and persists the crop; video mode resizes the player view but
        // leaves mCorp alone.
        if (mType == 0) {
            mCorp = corp;

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPreviewIv.getLayoutParams();
            lp.topMargin = topMargin;
            lp.height = mContentHeight;
            mPreviewIv.setLayoutParams(lp);

            ShortVideoPreferences.putInt(ShortVideoActivity.this, Util.d(""), mCorp);
        } else {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            lp.topMargin = topMargin;
            lp.height = mContentHeight;
            mVideoView.setLayoutParams(lp);
        }
    }











    /**
     * 小米刘海屏兼容
     */
    private void setCutoutForXiaomi() {
        // On devices whose manufacturer equals a Util.d string, calls a Window method by
        // reflection with fixed flags; any failure is caught and logged.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            String brand = android.os.Build.MANUFACTURER;
            boolean isTargetBrand = !TextUtils.isEmpty(brand) && brand.equalsIgnoreCase(Util.d(""));
            if (isTargetBrand) {
                Method method = Window.class.getMethod(Util.d(""), int.class);
                method.invoke(getWindow(), 0x00000700);
            }
        } catch (Exception e) {
            LogUtil.e(Util.d(""), Util.d(""));
        }
    }

    /**
     * 设置美颜和滤镜按钮显隐
     */
    private void setEffectButtonVisibility(final int visibility) {
        // Shows or hides the beauty button, filter icon and filter label together.
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 120950, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            findViewById(R.id.tv_beauty).setVisibility(visibility);
            findViewById(R.id.iv_filter).setVisibility(visibility);
            findViewById(R.id.tv_filter).setVisibility(visibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * In a mini game, marks the cached engine for recovery so fuLiveEffect hands it to the next
     * effect helper it creates.
     */
    private void setNeedRecoveryGameEngineIfNeed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120928, new Class[0], Void.TYPE).isSupported && isUboatGame()) {
            if (mMiniGameManager != null) {
                mMiniGameManager.setNeedRecoveryGameEngine(true);
            }
        }
    }

    /**
     * Stores the colour resource on the activity and applies it through StatusbarHelper together
     * with the primary colour.
     */
    public static void setSystemBarColor(ShortVideoActivity activity, @ColorRes int colorResId) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(colorResId)}, null, changeQuickRedirect, true, 120905, new Class[]{ShortVideoActivity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        activity.currentStatusColor = colorResId;
        StatusbarHelper.setStatusBarColor(activity,
                ContextCompat.getColor(activity, colorResId),
                ContextCompat.getColor(activity, R.color.gl_colorPrimary));
    }



    /**
     * Updates the game timer popup with the recorded time and shows it at the root view if hidden;
     * outside a mini game it does nothing.
     */
    private void setTimeForMiniGameIfNeed(final long time) {
        if (PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 121000, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (!isUboatGame()) return;
            if (mMiniGameTimePopupWindow != null) {
                mMiniGameTimePopupWindow.setTime(time);
                if (!mMiniGameTimePopupWindow.isShowing()) {
                    mMiniGameTimePopupWindow.show(findViewById(R.id.rl_root));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the original sound slider for the chosen music. Local music forces it to 0 and disables
     * it; with other music, true resets mSelectedMusic to 0 and gives 0.5 and 50, while false
     * keeps an earlier local choice (1) locked at 0.
     */
    private void setupMusicVolumeAndSeekbar(boolean isSelectedMusic) {
        if(changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Byte(isSelectedMusic?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 120991, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mMusicEntity != null && mMusicEntity.isLocal()) { // 选择的是本地音乐，无法设置音量
            if (isSelectedMusic) {
                mSelectedMusic = 1;
            }
            mOriginVolume = 0;
            mOriginalVolumeSeekbar.setProgress(0);
            mOriginalVolumeSeekbar.setEnabled(false);
            mOriginalVolumeSeekbar.setAlpha(0.5f);
        } else { // 选择的不是本地音乐，可以设置原声音量
            if (isSelectedMusic) {
                mSelectedMusic = 0;
            }
            if (mSelectedMusic == 1) { // 选择的是本地音乐，无法设置音量
                mOriginVolume = 0;
                mOriginalVolumeSeekbar.setProgress(0);
                mOriginalVolumeSeekbar.setEnabled(false);
                mOriginalVolumeSeekbar.setAlpha(0.5f);
            } else {
                mOriginVolume = 0.5f;
                mOriginalVolumeSeekbar.setProgress(50);
                mOriginalVolumeSeekbar.setEnabled(true);
                mOriginalVolumeSeekbar.setAlpha(1f);
            }
        }
    }

    /**
     * Slides the beauty panel in from its height to 0 over 230 ms and makes it visible when the
     * slide starts.
     */
    private void showBeautyContainer() {
        if(changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 121017, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (mBeautyShowOb == null) {
            mBeautyShowOb = ObjectAnimator.ofFloat(mBeautyContainer, Util.d(""),
                    mBeautyContainer.getHeight(), 0);
            mBeautyShowOb.setDuration(230);
            mBeautyShowOb.setInterpolator(new DecelerateInterpolator());
            mBeautyShowOb.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 121123, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    mBeautyContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }
        mBeautyContainer.setTranslationY(0);
        if (!mShowBeautyContaier) {
            mBeautyShowOb.start();
            mShowBeautyContaier = true;
        }
    }

    /**
     * Shows the photo/video tabs unless the screen is photo-only, the mode is locked by a mini
     * game, or segments have already been recorded.
     */
    private void showBottomTypesLayout() {
        if(changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 121005, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (mOnlyPhoto) { // 只能拍照片
            return;
        }
        if (!canSetVideoOrPhotoType) { // 当前状态下不可选择拍摄视频or照片
            return;
        }
        if (isHasVideoContent()) {
            return;
        }
        mBottomTypesLayout.setVisibility(View.VISIBLE);
        mBottomIndexV.setVisibility(View.VISIBLE);
    }

    /**
     * Switches capture mode when the type differs or forceUpdate is set, but never while a picture
     * or video is being taken. Video mode first requests a permission named through Util.d; the
     * switch then happens in the async callback, even when it is denied.
     */
    private void setType(int type, boolean forceUpdate) {
        if(changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Integer(type), new Byte(forceUpdate?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 120964, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        boolean needUpdate = true;
        if (mType == type) {
            needUpdate = false;
        }
        if (forceUpdate) {
            needUpdate = true;
        }
        if (!needUpdate) {
            return;
        }
        if (mMediaRecord.isTakingVideo() || mMediaRecord.isTakingPicture()) { // 拍摄视频或图片不可切换
            return;
        }
        // 切换为视频时，需权限校验
        if (type == 1) {
            GLPermissionManager.get().inject(ShortVideoActivity.this)
                    .request(new SimpleResultCall() {
                        @Override
                        public void denied(boolean isPermanent) {
                            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{isPermanent ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 121097, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Denial still switches to video and then explains, in a dialog, why
                            // the permission is needed for recording.
                            setTypeTruth(type);
                            // 麦克风权限被拒绝后，展示权限申请提示的弹框
                            GLCameraAudioPermissionUtils.showPermissionDialog(ShortVideoActivity.this,
                                    AppProfile.getContext().getString(R.string.permission_audio_need_for_record),
                                    false);
                        }

                        @Override
                        public void granted() {
                            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 121096, new Class[]{}, Void.TYPE).isSupported) {
                                return;
                            }
                            setTypeTruth(type);
                        }
                    }, new PermissionConfig.Builder()
                            .addPermission(Util.d(""))
                            .setShowSysSettingDialog(false).build());
            return;
        }
        setTypeTruth(type);
    }


    /**
     * Applies the mode without checks: photo mode restores the saved crop and hides music
     * controls, video mode shows them and forces full-screen crop. Each switch sends a tracking
     * event.
     */
    private void setTypeTruth(int type) {
        if(changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 120965, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mType = type;
        if (mType == 0) {
            mRecordIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.take_photo_selector));
            mTypeLeftTv.setVisibility(View.INVISIBLE);
            mTypeRightTv.setVisibility(View.VISIBLE);
            mCropIv.setVisibility(View.VISIBLE);
            mMusicTv.setVisibility(View.GONE);
            mMusicIv.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mTypeMidTv.setText(getString(R.string.photo));
            mPreMusicTv.setVisibility(View.GONE);
            mPreMusicIv.setVisibility(View.GONE);
            mPreVolumeTv.setVisibility(View.GONE);
            stopMusic();
            setCropType(mCorp);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
        } else {
            chooseMusicFragment.initViewPageIfNeed();
            mRecordIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_take_video));
            mTypeLeftTv.setVisibility(View.VISIBLE);
            mTypeRightTv.setVisibility(View.INVISIBLE);
            mCropIv.setVisibility(View.GONE);
            mMusicTv.setVisibility(View.VISIBLE);
            mMusicIv.setVisibility(View.VISIBLE);
            mPreMusicTv.setVisibility(View.VISIBLE);
            mPreMusicIv.setVisibility(View.VISIBLE);
            mPreVolumeTv.setVisibility(View.VISIBLE);
            mTypeMidTv.setText(getString(R.string.video));
            setCropType(0);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
        }
    }

    /**
     * On pause in a mini game, drops the countdown popup callback and caches the game engine.
     */
    private void setupForGameOnPause() {
        if(changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 120929, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (isUboatGame()) {
            if (mMiniGameManager != null) {
                mMiniGameManager.clearUBoatTimeCountDownPopupWindowCallback();
            }
            cacheGameEngineIfNeed();
        }
    }

    /**
     * Locks a mini game session into video mode, hides the tabs and camera switch, and on the
     * first game ever shows the introduction popup once, followed once by a 2.5 s beauty and
     * filter tip.
     */
    private void setupIfUboat() {
        if(changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 120913, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (isUboatGame()) {
            // 小游戏固定为视频模式
            setType(1, false);
            canSetVideoOrPhotoType = false;
            hideBottomTypesLayout();
            findViewById(R.id.iv_switch_camera).setVisibility(View.INVISIBLE);
            // 小游戏有引导界面，引导界面关闭后再显示美颜等入口
            boolean gameIntroduced = ShortVideoPreferences.getBoolean(this, Util.d(""), false);
            if (!gameIntroduced) {
                ShortVideoPreferences.putBoolean(this, Util.d(""), true);

                MiniGameIntroducePopupWindow miniGameIntroducePopupWindow =
                        new MiniGameIntroducePopupWindow(ShortVideoActivity.this, getMiniGameName());
                miniGameIntroducePopupWindow.setDissmissListener(new MiniGameIntroducePopupWindow.DissmissListener() {
                    @Override
                    public void onDismiss() {
                        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 121059, new Class[]{}, Void.TYPE).isSupported) {
                            return;
                        }
                        // "美颜与滤镜" 提示显示2.5秒后收回
                        Boolean gameBeautyShowed = ShortVideoPreferences.getBoolean(ShortVideoActivity.this, Util.d(""), false);
                        if (!gameBeautyShowed) {
                            ShortVideoPreferences.putBoolean(ShortVideoActivity.this, Util.d(""), true);

                            ShowViewThenHideViewUtil util = new ShowViewThenHideViewUtil(findViewById(R.id.beauty_filter_tip_layout), null);
                            util.showThenHide(2500);
                        }
                    }
                });
                miniGameIntroducePopupWindow.show(findViewById(R.id.rl_root), getMiniGameIntroduce());
            }
        }
    }

    /**
     * Called on every record click; in a mini game it hides the record button, enables the game
     * effect, creates the timer popup once, and may show the play tip.
     */
    private void setupGameForFirstRecord() {
        if(changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 120912, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (isUboatGame()) {
            hideButtonForUboat();
            setupVideoEffectIfUboat();
            if (mMiniGameTimePopupWindow == null) {
                mMiniGameTimePopupWindow = new MiniGameTimePopupWindow(ShortVideoActivity.this, getMiniGameName());
            }
            showGamePlayTips();
        }
    }

    /**
     * Pushes the progress bar, top button row and back button down by the cutout height; when
     * there is no cutout but a rounded-corner inset, the progress bar gets that inset on both
     * sides.
     */
    private void setupProgressbarAndButtonBarForDisplayCutout(View quickLeaderBar) {
        if(changeQuickRedirect != null && PatchProxy.proxy(new Object[]{quickLeaderBar}, this, changeQuickRedirect, false, 120955, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int displayHeight = DisplayCutoutUtils.getDisplayCutoutHeightWithOfficial(this, quickLeaderBar);
        // 录制进度条
        View pgbs = findViewById(R.id.pgb_video);
        addTopMargin(displayHeight, pgbs);
        // 按钮栏
        View buttonBar = findViewById(R.id.ll_btns);
        addTopMargin(displayHeight, buttonBar);

        // 返回按钮
        View back = findViewById(R.id.iv_back);
        addTopMargin(displayHeight, back);

        // vivo 圆角屏适配，仅在没有刘海高度时处理
        int vivoHeight = DisplayCutoutUtils.getVivoDisplayRound(this);
        if (vivoHeight != 0 && displayHeight == 0) {
            addLeftRightMargin(vivoHeight, pgbs);
        }
    }


    /**
     * Enables the game on the effect helper and sets the end-of-game and result listeners; without
     * a helper nothing is set up.
     */
    private void setupVideoEffectIfUboat() {
        if(changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 120914, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (mVideoEffectHelper != null) {
            mVideoEffectHelper.setEnableGame(false);
        }
        if (mVideoEffectHelper != null) {
            mVideoEffectHelper.setEnableGame(true);
            mVideoEffectHelper.setUBoatFinishCallback(new UBoatFinishCallback() {
                @Override
                public void onFinish() {
                    if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 121079, new Class[]{}, Void.TYPE).isSupported) {
                        return;
                    }
                    // 游戏结束时自动停止录制
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 121080, new Class[]{}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Two seconds after the game ends: nothing happens if the activity is
                            // finishing or MediaRecord is gone; otherwise the score is uploaded,
                            // recording stops and the timer popup is dismissed and dropped.
                            try {
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                                if (mMediaRecord == null) {
                                    return;
                                }
                                if (mMiniGameManager != null && mVideoEffectHelper != null)
                                    mMiniGameManager.uploadScore(mVideoEffectHelper.getSwordGameEngine());

                                stopRecord();
                                if (mMiniGameTimePopupWindow != null) {
                                    if (mMiniGameTimePopupWindow.isShowing()) {
                                        mMiniGameTimePopupWindow.dismissPopupWindow();
                                    }
                                    mMiniGameTimePopupWindow = null;
                                }
                                // Previews at once when every segment file is done, otherwise
                                // waits for them on the disk IO executor with
                                // WaitRecordCompleteThenPreviewTask.
                                if (mMediaRecord.isAllVideoDone()) {
                                    preview(null);
                                    hideButtonForUboat();
                                    showReplayTipsForMiniGame();
                                } else {
                                    new WaitRecordCompleteThenPreviewTask().executeOnExecutor(DefaultExecutors.getInstance().diskIO());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 2000);
                }
            });
            mVideoEffectHelper.setGameResultListener(new GameEngine.GetResultListener() {
                @Override
                public void onGetResult(GameEngine.GameResult gameResult) {
                    if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{gameResult}, this, changeQuickRedirect, false, 121100, new Class[]{GameEngine.GameResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // 游戏时间刷新
                    if (mMiniGameTimePopupWindow != null) {
                        // Each game result marks the popup to ignore setTime and then posts the
                        // game's own time to it on the UI thread.
                        mMiniGameTimePopupWindow.setIgnoreSetTime(true);
                        if (gameResult != null) {
                            try {
                                findViewById(R.id.rl_root).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 121101, new Class[]{}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        try {
                                            mMiniGameTimePopupWindow.setTimeForce(gameResult.getTime());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Asks before throwing away a recording; OK stops any recording and finishes the activity,
     * Cancel only closes the dialog.
     */
    private void showDiscardDialog() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 120995, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setContent(getString(R.string.discard_cur_video));
        commonDialog.setLeftAction(R.string.cancel, new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.recordClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 121110, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                commonDialog.dismiss();
            }
        });
        commonDialog.setRightAction(R.string.ok, new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.recordClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 121111, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mOnDiscard = true;
                stopRecord();
                commonDialog.dismiss();
                finish();
            }
        });
        commonDialog.show();
    }


    /**
     * Slides the filter panel in from its layout height to 0 over 230 ms, making it visible when
     * the slide starts.
     */
    private void showFilter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121013, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mFilterShowOb == null) {
            View view = this.mFilterLayout;
            this.mFilterShowOb = ObjectAnimator.ofFloat(view, Util.d(""), view.getLayoutParams().height, 0.0f);
            this.mFilterShowOb.setDuration(230L);
            this.mFilterShowOb.setInterpolator(new DecelerateInterpolator());
            this.mFilterShowOb.addListener(new Animator.AnimatorListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 121119, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ShortVideoActivity.this.mFilterLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        this.mFilterLayout.setTranslationY(0.0f);
        if (!this.mShowFilter) {
            this.mFilterShowOb.start();
            this.mShowFilter = true;
        }
    }

    /**
     * Opening is refused while recording; opening also hides both button bars and the record area,
     * closing restores the record area.
     */
    private void showFilterLayout(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 120979, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || (show && this.mClickRecorded)) {
            return;
        }
        if (this.mFilterLayout != null) {
            if (show) {
                showFilter();
                hideTopBtns();
                hideRightBtns();
                this.mBottomStartRecordLayout.setVisibility(View.GONE);
                return;
            }
            hideFilter();
            this.mBottomStartRecordLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the mini game play tip only the first time, tracked by a preference flag.
     */
    private void showGamePlayTips() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 120916, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Boolean bool = Boolean.FALSE;
        String key = Util.d("");
        if (!ShortVideoPreferences.getBoolean(this, key, bool)) {
            ShortVideoPreferences.putBoolean(this, key, Boolean.TRUE);
            try {
                findViewById(R.id.mini_game_play_tip_layout).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the music chooser, closing the volume panel and button bars first; in preview it also
     * stops playback, which the chooser's onExit restarts.
     */
    private void showMusicLayout() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 120969, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mShowVolume) {
            hideVolume();
        }
        hideTopBtns();
        hideRightBtns();
        if (!this.mShowMusic) {
            this.chooseMusicFragment.initViewPageIfNeed();
            this.chooseMusicFragment.enter();
            if (this.mPreviewing) {
                stopVideos();
            }
        }
    }

    /**
     * Same open and close rules as showFilterLayout, applied to the beauty panel.
     */
    private void showOrHideBeautyContainer(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 120980, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || (show && this.mClickRecorded)) {
            return;
        }
        if (this.mBeautyContainer != null) {
            if (show) {
                showBeautyContainer();
                hideTopBtns();
                hideRightBtns();
                this.mBottomStartRecordLayout.setVisibility(View.GONE);
                return;
            }
            hideBeautyContainer();
            this.mBottomStartRecordLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the replay popup once per install and only in a mini game.
     */
    private void showReplayTipsForMiniGame() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 120915, new Class[0], Void.TYPE).isSupported || !isUboatGame()) {
            return;
        }
        Boolean bool = Boolean.FALSE;
        String key = Util.d("");
        if (ShortVideoPreferences.getBoolean(this, key, bool)) {
            return;
        }
        ShortVideoPreferences.putBoolean(this, key, Boolean.TRUE);
        new MiniGameReplayPopupWindow(this).show(findViewById(R.id.rl_root));
    }

    /**
     * Fades the right button column in from alpha 0 to 1, making it visible when the fade starts.
     */
    private void showRightBtns() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121011, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mRightBtnsShowOb == null) {
            this.mRightBtnsShowOb = ObjectAnimator.ofPropertyValuesHolder(this.mRightBtnLayout, getAlphaHolder(0, 1));
            this.mRightBtnsShowOb.setDuration(100L);
            this.mRightBtnsShowOb.setInterpolator(new DecelerateInterpolator());
            this.mRightBtnsShowOb.addListener(new Animator.AnimatorListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 121117, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ShortVideoActivity.this.mRightBtnLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        if (!this.mShowRightBtns) {
            this.mRightBtnsShowOb.start();
            this.mShowRightBtns = true;
        }
    }

    /**
     * Shows a non-cancellable dialog saying recording could not start; its close button posts
     * finish to the UI thread.
     */
    private void showStartAudioError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120938, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (!isFinishing()) {
                CommonDialog commonDialog = new CommonDialog(this);
                commonDialog.setContent(AppProfile.getContext().getString(R.string.serviceshortvideo_short_video_activity_2_failed_to_open_recording1));
                commonDialog.setLeftAction(AppProfile.getContext().getString(R.string.serviceshortvideo_short_video_activity_2_close), new View.OnClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.recordClick(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 121062, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ShortVideoActivity.this.mTopBtnLayout.post(new Runnable() {

                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121063, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                ShortVideoActivity.this.finish();
                            }
                        });
                    }
                });
                commonDialog.setCancelable(false);
                commonDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as showStartAudioError, for a camera that could not be opened.
     */
    private void showStartCameraError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120937, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (!isFinishing()) {
                CommonDialog commonDialog = new CommonDialog(this);
                commonDialog.setContent(AppProfile.getContext().getString(R.string.serviceshortvideo_short_video_activity_2_failed_to_open_camera));
                commonDialog.setLeftAction(AppProfile.getContext().getString(R.string.serviceshortvideo_short_video_activity_2_close), new View.OnClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.recordClick(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 121060, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ShortVideoActivity.this.mTopBtnLayout.post(new Runnable() {

                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121061, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }

                                ShortVideoActivity.this.finish();
                            }
                        });
                    }
                });
                commonDialog.setCancelable(false);
                commonDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the message through ToastUtil using the application context.
     */
    private void showToast(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 120943, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(AppProfile.getContext(), message);
    }

    /**
     * Fades the top button row in from alpha 0 to 1, making it visible when the fade starts.
     */
    private void showTopBtns() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121009, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mTopBtnsShowOb == null) {
            this.mTopBtnsShowOb = ObjectAnimator.ofPropertyValuesHolder(this.mTopBtnLayout, getAlphaHolder(0, 1));
            this.mTopBtnsShowOb.setDuration(100L);
            this.mTopBtnsShowOb.setInterpolator(new DecelerateInterpolator());
            this.mTopBtnsShowOb.addListener(new Animator.AnimatorListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 121114, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ShortVideoActivity.this.mTopBtnLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        if (!this.mShowTopBtns) {
            this.mTopBtnsShowOb.start();
            this.mShowTopBtns = true;
        }
    }

    /**
     * Slides the volume panel up and makes it visible when the slide starts; the animation is
     * cleared first so the new one starts from a clean state.
     */
    private void showVolume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121015, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mVolumeEditLayout.clearAnimation();
        if (this.mVolumeShowAnim == null) {
            this.mVolumeShowAnim = AnimationUtils.loadAnimation(this, R.anim.translate_bottom_show);
            this.mVolumeShowAnim.setAnimationListener(new Animation.AnimationListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 121121, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ShortVideoActivity.this.mVolumeEditLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        if (!this.mShowVolume) {
            this.mVolumeEditLayout.startAnimation(this.mVolumeShowAnim);
            this.mShowVolume = true;
        }
    }

    /**
     * Toggles the volume panel. The music slider works only for local music, keeping its stored
     * volume; any other case locks it at 0 and sets mMusicVolume to 0.
     */
    private void showVolumeEditLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mShowVolume) {
            hideVolume();
            return;
        }
        showVolume();
        MusicEntity musicEntity = this.mMusicEntity;
        if (musicEntity == null || !musicEntity.isLocal()) {
            this.mMusicVolume = 0.0f;
            this.mMusicVolumeSeekbar.setProgress(0);
            this.mMusicVolumeSeekbar.setEnabled(false);
            this.mMusicVolumeSeekbar.setAlpha(0.5f);
            return;
        }
        this.mMusicVolumeSeekbar.setProgress((int) (this.mMusicVolume * 100.0f));
        this.mMusicVolumeSeekbar.setEnabled(true);
        this.mMusicVolumeSeekbar.setAlpha(1.0f);
    }

    /** The picture as a bitmap, decoded from its bytes. */
    private static Bitmap getBitmap(PictureResult result) {
        byte[] data = result.getData();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Saves the photo to a new path and returns it straight to the caller, skipping the copy and
     * the editor.
     */
    private void skipProcessPhoto(PictureResult pictureResult) {
        if (PatchProxy.proxy(new Object[]{pictureResult}, this, changeQuickRedirect, false, 120986, new Class[]{PictureResult.class}, Void.TYPE).isSupported) {
            return;
        }
        Bitmap bitmap = getBitmap(pictureResult);
        if (bitmap == null) {
            ToastUtil.showToast(this, getString(R.string.take_photo_fail));
            return;
        }
        this.mBitmapWidth = bitmap.getWidth();
        this.mBitmapHeight = bitmap.getHeight();
        AttachmentStore.saveBitmap(bitmap, getPhotoPath(), false, false);
        onRecodeOk();
    }

    /**
     * Asks MediaRecord for a picture unless one is already being taken; the result arrives in
     * onPictureTaken or message 9.
     */
    private void startCapture() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120973, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!this.mMediaRecord.isTakingPicture()) {
            this.mMediaRecord.takePicture();
        }
    }

    private void startCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120997, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Counts down the rest of the 15.5 s recording limit, ticking every millisecond
        this.mCountDownTimer = new CountDownTimer(15500L - this.mCount, 1L) {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Starts from the same remaining time as the timer so the first tick measures only the
            // time elapsed since start.
            private long lastMillisUntilFinished = 15500L - ShortVideoActivity.this.mCount;

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121113, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ShortVideoActivity.this.onRecodeOk();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 121112, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Adds the milliseconds elapsed since the last tick: with mCount 4000 the timer
                // starts at 11500, and a tick at 11480 adds 20 to give 4020.
                ShortVideoActivity.this.mCount = ShortVideoActivity.this.mCount + (this.lastMillisUntilFinished - millisUntilFinished);
                this.lastMillisUntilFinished = millisUntilFinished;
                // Reaching 15500 ms ends the recording through onFinish, which returns the result
                // and finishes.
                if (ShortVideoActivity.this.mCount < 15500L) {
                    ShortVideoActivity.this.mProgressBar.setProgress((int) ShortVideoActivity.this.mCount);
                } else {
                    onFinish();
                }
                ShortVideoActivity.this.setTimeForMiniGameIfNeed(ShortVideoActivity.this.mCount);
            }
        };
        this.mCountDownTimer.start();
    }

    /**
     * Plays the focus indicator animation, showing the view at the start and hiding it at the end;
     * the animation set is loaded once.
     */
    private void startFocusAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121019,
                new Class[0], void.class).isSupported) {
            return;
        }
        if (mFocusAnimation == null) {
            mFocusAnimation = (AnimationSet) AnimationUtils.loadAnimation(
                    this, R.anim.focus_anim);
            mFocusAnimation.setAnimationListener(new Animation.AnimationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationStart(Animation animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 121125,
                            new Class[]{Animation.class}, void.class).isSupported) {
                        return;
                    }
                    mFocusV.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 121126,
                            new Class[]{Animation.class}, void.class).isSupported) {
                        return;
                    }
                    mFocusV.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        mFocusV.startAnimation(mFocusAnimation);
    }

    /**
     * Starts the screen for an avatar photo with two boolean extras set to true.
     */
    public static void startForAvator(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 120895,
                new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent(activity, ShortVideoActivity.class);
            intent.putExtra(Util.d(""), true);
            intent.putExtra(Util.d(""), true);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts for a result with the only-photo and mark flags, a true flag, the inverse of the mark
     * flag, and the feed id when it is not null.
     */
    public static void startForPostFeed(Activity activity, int requestCode,
                                        boolean onlyPhoto, boolean markFlag, String feedId) {
        if (PatchProxy.proxy(new Object[]{activity, Integer.valueOf(requestCode),
                        Byte.valueOf(onlyPhoto ? (byte) 1 : (byte) 0),
                        Byte.valueOf(markFlag ? (byte) 1 : (byte) 0), feedId},
                null, changeQuickRedirect, true, 120896,
                new Class[]{Activity.class, int.class, boolean.class, boolean.class, String.class},
                void.class).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent(activity, ShortVideoActivity.class);
            intent.putExtra(Util.d(""), onlyPhoto);
            intent.putExtra(Util.d(""), true);
            intent.putExtra(Util.d(""), markFlag);
            intent.putExtra(Util.d(""), !markFlag);
            if (feedId != null) {
                intent.putExtra(Util.d(""), feedId);
            }
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from a mini game with a false flag, the serializable page request that parseIntent
     * turns into a MiniGameManager, and a string extra.
     */
    public static void startFromMiniGame(Context context, RequestOpenMiniGamePage event) {
        if (PatchProxy.proxy(new Object[]{context, event}, null, changeQuickRedirect, true, 120904,
                new Class[]{Context.class, RequestOpenMiniGamePage.class}, void.class).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent(context, ShortVideoActivity.class);
            intent.putExtra(Util.d(""), false);
            intent.putExtra(Util.d(""), event);
            intent.putExtra(Util.d(""), Util.d(""));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts for a result with no extras, so every flag keeps its default.
     */
    public static void startFromResult(Activity activity, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, Integer.valueOf(requestCode)}, null, changeQuickRedirect, true,
                120894, new Class[]{Activity.class, int.class}, void.class).isSupported) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, ShortVideoActivity.class), requestCode);
    }

    /**
     * The launcher overloads below differ only in the caller type, activity or fragment, and in
     * which flags they put under Util.d keys.
     */
    public static void startFromResult(Activity activity, int requestCode, boolean onlyPhoto,
                                       boolean markFlag) {

        if (PatchProxy.proxy(new Object[]{activity, Integer.valueOf(requestCode),
                        Byte.valueOf(onlyPhoto ? (byte) 1 : (byte) 0),
                        Byte.valueOf(markFlag ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 120897,
                new Class[]{Activity.class, int.class, boolean.class, boolean.class}, void.class).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent(activity, ShortVideoActivity.class);
            intent.putExtra(Util.d(""), onlyPhoto);
            intent.putExtra(Util.d(""), markFlag);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startFromResult(Activity activity, int requestCode, boolean onlyPhoto
            , boolean markFlag, boolean fromGroupNotice) {
        if (PatchProxy.proxy(new Object[]{activity, Integer.valueOf(requestCode),
                        Byte.valueOf(onlyPhoto ? (byte) 1 : (byte) 0),
                        Byte.valueOf(markFlag ? (byte) 1 : (byte) 0),
                        Byte.valueOf(fromGroupNotice ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 120898,
                new Class[]{Activity.class, int.class, boolean.class, boolean.class, boolean.class},
                void.class).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent(activity, ShortVideoActivity.class);
            intent.putExtra(Util.d(""), onlyPhoto);
            intent.putExtra(Util.d(""), markFlag);
            intent.putExtra(Util.d(""), fromGroupNotice);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startFromResult(Fragment fragment, int requestCode, boolean onlyPhoto) {
        if (PatchProxy.proxy(new Object[]{fragment, Integer.valueOf(requestCode),
                        Byte.valueOf(onlyPhoto ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 120901,
                new Class[]{Fragment.class, int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent(fragment.getActivity(), ShortVideoActivity.class);
            intent.putExtra(Util.d(""), onlyPhoto);
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startFromResult(Fragment fragment, int requestCode, boolean onlyPhoto,
                                       boolean markFlag) {
        if (PatchProxy.proxy(new Object[]{fragment, Integer.valueOf(requestCode),
                        Byte.valueOf(onlyPhoto ? (byte) 1 : (byte) 0),
                        Byte.valueOf(markFlag ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 120902,
                new Class[]{Fragment.class, int.class, boolean.class, boolean.class}, void.class).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent(fragment.getActivity(), ShortVideoActivity.class);
            intent.putExtra(Util.d(""), onlyPhoto);
            intent.putExtra(Util.d(""), markFlag);
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startFromResult(Fragment fragment, int requestCode, boolean onlyPhoto, boolean
            markFlag, boolean fromGroupNotice) {
        if (PatchProxy.proxy(new Object[]{fragment, Integer.valueOf(requestCode),
                        Byte.valueOf(onlyPhoto ? (byte) 1 : (byte) 0),
                        Byte.valueOf(markFlag ? (byte) 1 : (byte) 0),
                        Byte.valueOf(fromGroupNotice ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 120899,
                new Class[]{Fragment.class, int.class, boolean.class, boolean.class, boolean.class},
                void.class).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent(fragment.getActivity(), ShortVideoActivity.class);
            intent.putExtra(Util.d(""), onlyPhoto);
            intent.putExtra(Util.d(""), markFlag);
            intent.putExtra(Util.d(""), fromGroupNotice);
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts for a result with only the mark flag set.
     */
    public static void startFromResultMarkFlag(Activity activity, int requestCode, boolean markFlag) {
        if (PatchProxy.proxy(new Object[]{activity, Integer.valueOf(requestCode),
                        Byte.valueOf(markFlag ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 120900,
                new Class[]{Activity.class, int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent(activity, ShortVideoActivity.class);
            intent.putExtra(Util.d(""), markFlag);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switching is ignored while a picture or video is being taken; the UI updates when
     * MediaRecord reports the switch.
     */
    private void switchCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120975,
                new Class[0], void.class).isSupported) {
            return;
        }
        if (mMediaRecord.isTakingPicture() || mMediaRecord.isTakingVideo()) {
            return;
        }
        mMediaRecord.switchCamera();
    }

    /**
     * Starts the camera preview on the requested side; the flash button is shown only for the back
     * camera.
     */
    private void startVideoPreview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120949,
                new Class[0], void.class).isSupported) {
            return;
        }
        CameraView cameraView = findViewById(R.id.camera);
        cameraView.setAudio(mOnlyPhoto ? Audio.OFF : Audio.ON);
        if (mFront) {
            mFlashIv.setVisibility(View.GONE);
        } else {
            mFlashIv.setVisibility(View.VISIBLE);
        }
        mMediaRecord.startVideoPreview(cameraView, mFront, null);
    }

    /**
     * Merges all segments into one file with the chosen original and music volumes, after stopping
     * preview playback and music; on success it returns the file, on failure the callback's path
     * is shown as a toast.
     */
    private void transcodeVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120981,
                new Class[0], void.class).isSupported) {
            return;
        }
        logTransCodeVideo();
        if (simpleExoPlayer != null) {
            try {
                simpleExoPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        stopMusic();
        GlTranscodePara para = new GlTranscodePara(AppProfile.getContext());
        para.setInputFilePaths(mListVideoPath);
        para.setAudioVolume(getOriginVolumeForTranSource());
        if (mMusicEntity != null && mMusicEntity.filePath != null) {
            TranMixAudio mixAudio = new TranMixAudio();
            float volume = mMusicVolume;
            mixAudio.setFilePath(mMusicEntity.filePath);
            para.setMusicVolume(volume);
            para.setTranMixAudio(mixAudio);
        }
        // Allocating the output path through getVideoPath makes mFinalVideoPath the merged file
        // that onRecodeOk returns.
        String videoPath = getVideoPath();
        para.setOutFilePath(videoPath);
        if (mOnFinish == null) {
            mOnFinish = new VideoProcessTask.OnFinish() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFinish(boolean success, String path) {
                    if (PatchProxy.proxy(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), path}, this,
                            changeQuickRedirect, false, 121102,
                            new Class[]{boolean.class, String.class}, void.class).isSupported) {
                        return;
                    }
                    if (success) {
                        if (isOnlyPreviewVideo) {
                            onRecodeOkOnlyPreviewVideo();
                        } else {
                            onRecodeOk();
                        }
                    } else {
                        showToast(path);
                    }
                }
            };
        }
        mVideoProcessTask = new VideoProcessTask(this, mOnFinish);
        mVideoProcessTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, para);
    }

    /**
     * Stops MediaRecord, ignoring its errors, and cancels the timer; mCount keeps the time reached
     * so far.
     */
    private void stopRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120998,
                new Class[0], void.class).isSupported) {
            return;
        }
        try {
            mMediaRecord.stopRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Starts a segment: hides the bars and edit buttons, shows the progress bar, disarms discard
     * and swaps the button to the stop icon.
     */
    private void startLoop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120996,
                new Class[0], void.class).isSupported) {
            return;
        }
        hideTopBtns();
        hideRightBtns();
        mEidtDiscardIv.setVisibility(View.GONE);
        mEditNextIv.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mOnDiscard = false;
        mEidtDiscardIv.setImageResource(R.drawable.icon_discard);
        mRecordIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.stop));

        // A recording that reached exactly 15500 ms is cleared so a new one starts from zero.
        if (mCount == 15500) {
            clearVideos(false);
            mCount = 0;
        }

        // The first segment starts the music from the beginning; later segments resume it where
        // the previous one paused.
        if (mCount == 0) {
            playMusic(mMusicEntity);
        } else {
            if (mMusicEntity != null) {
                resumeMusic();
            }
        }

        // Snapshot used by onStopRecord to work out this segment's length.
        mPreCount = mCount;
        try {
            // Each segment records into a fresh path; if starting fails the exception is printed
            // and the button stays disabled.
            mMediaRecord.startRecord(newVideoPath());
            startCountDown();
            mRecordIv.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mClickRecorded = true;
        showFilterLayout(false);
        showOrHideBeautyContainer(false);
    }

    /**
     * Starts preview-only mode for a result with an existing video path, a group notice flag and a
     * feed id.
     */
    public static void startOnlyVideo(Activity activity, int requestCode, String originVideo,
                                      boolean isGroupNotice, String feedId) {
        if (PatchProxy.proxy(new Object[]{activity, Integer.valueOf(requestCode), originVideo,
                        Byte.valueOf(isGroupNotice ? (byte) 1 : (byte) 0), feedId},
                null, changeQuickRedirect, true, 120903,
                new Class[]{Activity.class, int.class, String.class, boolean.class, String.class},
                void.class).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent(activity, ShortVideoActivity.class);
            intent.putExtra(Util.d(""), true);
            intent.putExtra(Util.d(""), isGroupNotice);
            intent.putExtra(Util.d(""), originVideo);
            intent.putExtra(Util.d(""), feedId);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters and clears the avatar receiver; safe to call again because the null check stops
     * a second unregister.
     */
    private void unRegisterCropAvatorReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120925,
                new Class[0], void.class).isSupported) {
            return;
        }
        if (cropAvatorReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(cropAvatorReceiver);
            cropAvatorReceiver = null;
        }
    }


    private void unRegisterCropComicReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120926, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (cropComicReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(cropComicReceiver);
            cropComicReceiver = null;
        }
    }


    /**
     * Wraps the base context so one system service, named by Util.d, comes from the application
     * context while every other service comes from the normal chain.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        if (PatchProxy.proxy(new Object[]{newBase}, this, changeQuickRedirect, false, 120933, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 121130, new Class[]{String.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                // 该系统服务改由 Application 的 Context 提供
                if (Util.d("").equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }


    /**
     * True when the permission is already granted according to ContextCompat.
     */
    public boolean checkPermission(@NonNull String permission) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 121026, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Notifies BaseActivityManager after the normal finish.
     */
    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120935, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        BaseActivityManager.getInstance().onActivityFinish(this);
    }


    /**
     * The argument is not used; a granted camera permission runs init, otherwise a toast is shown
     * and the activity finishes.
     */
    public void initIfReallyGotPermission(boolean permission) {
        if (PatchProxy.proxy(new Object[]{permission ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 120907, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (GLCameraAudioPermissionUtils.checkCameraPermission(this)) {
            init();
        } else {
            ToastUtil.showToast(this, AppProfile.getContext().getString(R.string.serviceshortvideo_short_video_activity_2_failure_to_obtain_camera_privileges));
            finish();
        }
    }



    /**
     * Read during construction to set currentStatusColor.
     */
    public int getStatusBarColor() {
        return R.color.transparent;
    }


    /**
     * Status codes from MediaRecord: 1–3 report start failures, 4 a preview start, 5 a recording
     * start, 6 a stop result, 7 a camera switch, 8 missing flash support, 9 a taken picture; other
     * codes are ignored.
     */
    @Override
    public void handleMessage(int what, Object object) {
        if (PatchProxy.proxy(new Object[]{new Integer(what), object}, this, changeQuickRedirect, false, 120936, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        String tag = Util.d("");
        switch (what) {
            case 1:
                ShortVideoActivity.this.showToast(AppProfile.getContext().getString(R.string.serviceshortvideo_short_video_activity_2_failed_to_open_recording));
                break;
            case 2:
                showStartCameraError();
                LogUtil.d(tag, AppProfile.getContext().getString(R.string.serviceshortvideo_short_video_activity_2_failed_to_turn_on_camera));
                break;
            case 3:
                showStartAudioError();
                LogUtil.d(tag, AppProfile.getContext().getString(R.string.serviceshortvideo_short_video_activity_2_failed_to_open_recording2));
                break;
            case 4:
                LogUtil.d(tag, AppProfile.getContext().getString(R.string.serviceshortvideo_short_video_activity_2_open_preview_success));
                break;
            case 5:
                LogUtil.d(tag, AppProfile.getContext().getString(R.string.serviceshortvideo_short_video_activity_2_open_recording));
                // Recording really started, so the timer begins and the record button works again.
                startCountDown();
                mRecordIv.setClickable(true);
                break;
            case 6:
                // A false stop result shows a toast but still saves the segment through
                // onStopRecord.
                Boolean result = (Boolean) object;
                if (!result)
                    ShortVideoActivity.this.showToast(AppProfile.getContext().getString(R.string.serviceshortvideo_short_video_activity_2_failure_to_stop_recording_));
                onStopRecord();
                mClickRecorded = false;
                mRecordIv.setClickable(true);
                break;
            case 7:
                //切换到前置摄像头时关闭并隐藏闪光灯
                if ((mFront = !mFront)) {
                    mFlashIv.setVisibility(View.GONE);
                    mFlashOn = false;
                    mFlashIv.setImageResource(R.drawable.icon_flash_off);
                } else {
                    mFlashIv.setVisibility(View.VISIBLE);
                }
                break;
            case 8:
                mFlashIv.setImageResource(R.drawable.icon_flash_off);
                ShortVideoActivity.this.showToast(AppProfile.getContext().getString(R.string.serviceshortvideo_short_video_activity_2_flash_is_not_supported));
                break;
            case 9:
                if (isForAvator || isNeedCrop)
                    processAvator((PictureResult) object);
                else if (mSkipProcessPhoto)
                    skipProcessPhoto((PictureResult) object);
                else
                    processPhoto((PictureResult) object);
                break;
            default:
                break;
        }
    }


    /**
     * Handles results from the image and video editors. Photo mode accepts RESULT_OK or 1 and
     * returns the first image; video mode accepts RESULT_OK or 2, copies the first video's details
     * into the intent and returns it; any other RESULT_OK is passed straight through.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 121028, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        String mediaKey = Util.d("");
        // The media list extra must exist and the code must match the current mode; otherwise a
        // RESULT_OK falls to the last branch.
        if ((resultCode == RESULT_OK || resultCode == 1) && mType == 0 && data != null && data.hasExtra(mediaKey)) {
            // 拍照模式：取第一张图片作为结果
            ArrayList mediaList = (ArrayList) data.getSerializableExtra(mediaKey);
            if (mediaList != null && mediaList.size() > 0) {
                YixinImage image = (YixinImage) mediaList.get(0);
                mPhotoPath = image.getPath();
                mBitmapWidth = image.getWidth();
                mBitmapHeight = image.getHeight();
                onRecodeOk();
            }
        } else if ((resultCode == RESULT_OK || resultCode == 2) && mType == 1 && data != null && data.hasExtra(mediaKey)) {
            // 视频模式：把视频信息带回给调用方
            ArrayList mediaList = (ArrayList) data.getSerializableExtra(mediaKey);
            if (mediaList != null && !mediaList.isEmpty()) {
                YixinImage image = (YixinImage) mediaList.get(0);
                String path = image.getPath();
                int width = image.getWidth();
                int height = image.getHeight();
                long fileSize = FileUtils.getFileSize(path);
                int duration = (int) image.getDuration();
                data.putExtra(Util.d(""), path);
                data.putExtra(Util.d(""), fileSize);
                data.putExtra(Util.d(""), duration);
                data.putExtra(Util.d(""), width);
                data.putExtra(Util.d(""), height);
                if (isUboatGame() && mMiniGameManager != null && mVideoEffectHelper != null) {
                    mMiniGameManager.postFeed(data, mVideoEffectHelper.getSwordGameEngine());
                }
                setResult(RESULT_OK, data);
                finish();
            }
        } else if (resultCode == RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }
    }


    /**
     * Central click dispatch for every button that initListener registers.
     */
    @Override
    public void onClick(View view) {
        ViewClickTracker.trackClick(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 120970, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_crop) {
            onClickCrop();
        } else if (id == R.id.iv_close) {
            // Closing with recorded segments asks for confirmation; otherwise it acts like Back.
            if (mType == 1 && mListVideoPath.size() > 0) {
                showDiscardDialog();
            } else {
                onBackPressed();
            }
        } else if (id == R.id.tv_crop_1x1) {
            setCropType(2);
        } else if (id == R.id.tv_crop_3x4) {
            setCropType(1);
        } else if (id == R.id.tv_crop_9x16) {
            setCropType(0);
        } else if (id == R.id.iv_start_btn) {
            setupGameForFirstRecord();
            onClickStart();
        } else if (id == R.id.iv_switch_camera) {
            switchCamera();
        } else if (id == R.id.iv_flash) {
            flashCamera();
        } else if (id == R.id.tv_music || id == R.id.iv_music
                || id == R.id.tv_pre_music || id == R.id.iv_pre_music) {
            showMusicLayout();
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
        } else if (id == R.id.tv_filter || id == R.id.iv_filter) {
            showFilterLayout(true);
        } else if (id == R.id.tv_beauty) {
            showOrHideBeautyContainer(true);
        } else if (id == R.id.iv_edit_next) {
            // Next needs at least 3 s recorded, every segment file done and both lists equal in
            // size before the segments are copied and sent to VideoEditActivity under request code
            // 56.
            if (mCount < 3000L) {
                if (mTimeTipsHelper != null) {
                    mTimeTipsHelper.showView();
                }
            } else if (mMediaRecord != null && !mMediaRecord.isAllVideoDone()) {
                ToastUtil.showToast(getApplicationContext(), AppProfile.getContext().getString(R.string.serviceshortvideo_short_video_activity_2_video_processing));
            } else if (mListVideoPath != null && mListVideoPath.size() > 0
                    && mListVideoDurations != null && mListVideoDurations.size() > 0
                    && mListVideoPath.size() == mListVideoDurations.size()) {
                ArrayList<YixinMedia> list = new ArrayList<>();
                for (int idx = 0; idx < mListVideoPath.size(); idx++) {
                    list.add(YixinImage.Builder.newBuilder()
                            .setAddTime(TimeUtil.getNow_millisecond())
                            .setModTime(TimeUtil.getNow_millisecond())
                            .setPath(mListVideoPath.get(idx))
                            .setUri(getUri(mListVideoPath.get(idx)))
                            .setMimeType(Util.d(""))
                            .setSize(FileUtils.getFileSize(mListVideoPath.get(idx)))
                            .setDuration(mListVideoDurations.get(idx).intValue())
                            .setWidth(ScreenUtil.screenWidth)
                            .setHeight((int) getScreenHeight())
                            .build());
                }
                try {
                    selectMediaSource(new CopyFileCallBack() {
                        @Override
                        public void onFail() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121099, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            ToastUtil.showToast(ShortVideoActivity.this, R.string.op_fail);
                        }

                        @Override
                        public void onSuccess() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121098, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            if (CollectionUtil.isEmpty(mSelectMediaCopyList)) {
                                ToastUtil.showToast(ShortVideoActivity.this, R.string.op_fail);
                            } else {
                                EventbusUtil.post(new CopyMediasEvent(mSelectMediaCopyList));
                                VideoEditActivity.startActivityForResult(ShortVideoActivity.this, mSelectMediaCopyList, 56, 1, mMusicEntity, mOpenPostFeedPage);
                            }
                        }
                    }, list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.iv_edit_discard) {
            discardVideo();
        } else if (id == R.id.iv_discard) {
            onDiscard();
        } else if (id == R.id.iv_back) {
            // Back from preview: preview-only mode cancels; a mini game arms discard and closes
            // the preview in one step, clears the recording and resets the game; other cases go
            // through the two-tap discard.
            if (isOnlyPreviewVideo) {
                setResult(RESULT_CANCELED);
                finish();
            } else if (isUboatGame()) {
                mOnDiscard = true;
                onDiscard();
                clearVideos(false);
                setupIfUboat();
                mEidtDiscardIv.setVisibility(View.GONE);
                mEditNextIv.setVisibility(View.GONE);
                mRecordIv.setVisibility(View.VISIBLE);
                mMusicTv.setVisibility(View.VISIBLE);
                mMusicIv.setVisibility(View.VISIBLE);
                if (mVideoEffectHelper != null) {
                    mVideoEffectHelper.setEnableGame(false);
                    mVideoEffectHelper.restartUBoatGame();
                }
            } else {
                onDiscard();
            }
        } else if (id == R.id.tv_use) {
            // Photo mode returns the photo directly, while both video cases must merge segments
            // first.
            if (isOnlyPreviewVideo) {
                transcodeVideo();
            } else if (mType == 0) {
                onRecodeOk();
            } else {
                transcodeVideo();
            }
        } else if (id == R.id.tv_pre_volume) {
            showVolumeEditLayout();
        } else if (id == R.id.tv_type_left) {
            setType(0, false);
        } else if (id == R.id.tv_type_right) {
            setType(1, false);
        }
    }

    /**
     * Reads the mode flags before choosing the start path: preview-only needs no camera
     * permission, the normal path checks it first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            Intent intent = getIntent();
            isOnlyPreviewVideo = intent.getBooleanExtra(Util.d(""), false);
            isFromPhotoMovie = intent.getBooleanExtra(Util.d(""), false);
            String pathKey = Util.d("");
            if (intent.hasExtra(pathKey)) {
                mVideoPath = intent.getStringExtra(pathKey);
            }
            mOnlyPhoto = intent.getBooleanExtra(Util.d(""), false);
            mSkipProcessPhoto = intent.getBooleanExtra(Util.d(""), false);
            mOpenPostFeedPage = intent.getBooleanExtra(Util.d(""), false);
            mOpenAiPostWithTemplate = intent.getStringExtra(Util.d(""));
        }
        if (isOnlyPreviewVideo) {
            initOnlyPreviewVideo();
        } else {
            initIfReallyGotPermission(mOnlyPhoto);
        }
    }

    /**
     * Teardown: cancels and releases the background tasks, releases helpers, stops recording and
     * preview, and destroys MediaRecord on its GL thread; every step sits inside one try so a
     * failure cannot skip super.onDestroy.
     */
    @Override
    public void onDestroy() {
        try {
            LogUtil.d(Util.d(""), Util.d(""));


            if (mVideoProcessTask != null && mVideoProcessTask.getStatus() != AsyncTask.Status.FINISHED) {
                mVideoProcessTask.cancel(true);
            }
            if (mVideoProcessTask != null && !mVideoProcessTask.isCancelled()) {
                mVideoProcessTask.cancel(true);
            }
            if (mVideoProcessTask != null) {
                mVideoProcessTask.release();
            }
            mVideoProcessTask = null;

            if (mPhotoProcessTask != null && mPhotoProcessTask.getStatus() != AsyncTask.Status.FINISHED) {
                mPhotoProcessTask.cancel(true);
            }
            if (mPhotoProcessTask != null && !mPhotoProcessTask.isCancelled()) {
                mPhotoProcessTask.cancel(true);
            }
            mPhotoProcessTask = null;
            if (mViewPreviewLayoutHelper != null) {
                mViewPreviewLayoutHelper.release();
            }
            if (mMeasureHeightDetect != null) {
                mMeasureHeightDetect.release();
            }

            if (mMediaRecord != null) {
                try {
                    if (mMediaRecord.isTakingSnapShotVideo()) {
                        stopRecord();
                    }
                    // After onPause the preview is already stopped and the effects released, so
                    // this runs only when onDestroy comes without a pause first.
                    if (!onPausePreview) {
                        mMediaRecord.stopVideoPreview();
                        releaseFuEffect();
                    }
                    mMediaRecord.postOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mMediaRecord.destroyVideoPreview();
                                mMediaRecord.unInit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mAudioMixVolumeMsgReceiver);
            mVideoView = null;
            unRegisterCropAvatorReceiver();
            unRegisterCropComicReceiver();
            EventbusUtil.unregister(this);
            Sdks.serviceMusicSdk.mediaPlayerManager().release();

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Applies a music choice on the main thread. With replace set it stores a copy of the chosen
     * entity, gives local music a 50 slider when its volume is 0 (the listener then sets 0.5),
     * refreshes the original sound slider and both covers; it always closes panels and restarts
     * preview playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicChooseEvent event) {
        if (event.replace) {
            try {
                if (event.data == null) {
                    mMusicEntity = null;
                } else {
                    mMusicEntity = (MusicEntity) event.data.clone();
                }
                if (mMusicEntity != null && mMusicEntity.isLocal() && mMusicVolume == 0) {
                    if (mMusicVolumeSeekbar != null) {
                        mMusicVolumeSeekbar.setProgress(50);
                    }
                }
                setupMusicVolumeAndSeekbar(false);
            } catch (Exception e) {
                Log.w(ShortVideoActivity.class.getSimpleName(), e.getMessage());
            }
            String url = null;
            if (mMusicEntity != null) {
                url = mMusicEntity.cover;
            }
            loadMusicCover(mMusicIv, url);
            loadMusicCover(mPreMusicIv, url);
        }
        hideViews();
        if (mPreviewing) {
            playVideos();
        }
    }

    /**
     * Stores a new positive height, then refits the player and, outside mini games, re-applies the
     * current mode so crop sizes use the new height. Non-positive and NaN values fail the
     * greater-than test and are ignored.
     */
    @Override
    public void onMeasureHeightChange(float measureHeight) {
        if (!(measureHeight > 0)) {
            return;
        }
        try {
            mMeasureScreenHeight = measureHeight;
            if (mViewPreviewLayoutHelper != null && simpleExoPlayer != null && simpleExoPlayer.getPlaybackState() == Player.STATE_READY && simpleExoPlayer.getVideoFormat() != null && simpleExoPlayer.getVideoFormat().width != 0 && simpleExoPlayer.getVideoFormat().height != 0) {
                mViewPreviewLayoutHelper.setupPreviewLayout(simpleExoPlayer.getVideoFormat().width, simpleExoPlayer.getVideoFormat().height, ScreenUtil.screenWidth, getScreenHeight(), isUboatGame());
            }
            if (!isUboatGame()) {
                setType(mType, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops music and any recording, stops the camera preview and caches the game engine, marks
     * the pause so clicks are ignored, releases effects, and stops preview playback.
     */
    @Override
    public void onPause() {
        LogUtil.d(Util.d(""), Util.d(""));
        pauseMusic();
        if (mMediaRecord != null) {
            try {
                if (mClickRecorded) {
                    stopRecord();
                }
                mMediaRecord.stopVideoPreview();
                setupForGameOnPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
            onPausePreview = true;
            releaseFuEffect();
        }
        if (mPreviewing) {
            stopVideos();
        }
        super.onPause();
    }

    /**
     * In preview sends pause code 3 to the mixer receiver, otherwise pauses the media player
     * manager directly.
     */
    public void pauseMusic() {
        if (mPreviewing) {
            mIntentAudioMix.putExtra(Util.d(""), 3);
            LocalBroadcastManager.getInstance(this).sendBroadcast(mIntentAudioMix);
        } else {
            Sdks.serviceMusicSdk.mediaPlayerManager().pause();
        }
    }

    /**
     * Ignores null. In preview sends start code 1 with the file path to the mixer; otherwise only
     * local music plays through the media player manager.
     */
    public void playMusic(MusicEntity entity) {
        if (entity == null) {
            return;
        }
        if (mPreviewing) {
            mIntentAudioMix.putExtra(Util.d(""), 1);
            mIntentAudioMix.putExtra(Util.d(""), entity.filePath);
            LocalBroadcastManager.getInstance(this).sendBroadcast(mIntentAudioMix);
        } else {
            if (entity.isLocal()) {
                try {
                    Sdks.serviceMusicSdk.mediaPlayerManager().prepare(entity);
                    Sdks.serviceMusicSdk.mediaPlayerManager().start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Request code 10 retries the start click when granted; for any other result the activity
     * initializes if it has not yet and is still alive.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onClickStart();
            }
        } else {
            if (!mInited) {
                if (!isFinishing() && !isDestroyed()) {
                    initIfReallyGotPermission(mOnlyPhoto);
                }
            }
        }

    }

    /**
     * Resumes MediaRecord, and after a pause reinstalls the effect callback; in a mini game it
     * resets the session outside preview or marks the engine for recovery inside it. Music resumes
     * for local music during preview or with the chooser open, and preview playback restarts.
     */
    @Override
    public void onResume() {
        LogUtil.d(Util.d(""), Util.d(""));

        AiBeautyControl.getInstance().setStopReviewRender(true);
        super.onResume();
        if (mMediaRecord != null) {
            mMediaRecord.resume();
        }
        if (mMediaRecord != null && onPausePreview) {
            if (!isOnlyPreviewVideo) {
                fuLiveEffect();
                if (isUboatGame()) {
                    try {
                        if (!mPreviewing) {
                            clearVideos(false);
                            setupIfUboat();
                        } else {
                            setNeedRecoveryGameEngineIfNeed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            onPausePreview = false;
        }
        if (mMusicEntity != null && mMusicEntity.isLocal() && (mPreviewing || chooseMusicFragment.getVisibility() == View.VISIBLE)) {
            resumeMusic();
        } else if (chooseMusicFragment.getVisibility() == View.VISIBLE && chooseMusicFragment.getCurrentEntity() != null) {
            resumeMusic();
        }
        if (mPreviewing) {
            playVideos();
        }
    }

    @Override
    public void onStop() {
        LogUtil.d(Util.d(""), Util.d(""));
        super.onStop();
    }

    /**
     * Handles swipes, pinches and tap releases on the screen; before initialization events go to
     * the base class, and afterwards every event is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mInited) {
            return super.onTouchEvent(event);
        }
        String tag = Util.d("");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mX1 = event.getX();
                LogUtil.d(tag, Util.d(""));
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtil.d(tag, Util.d(""));
                if (event.getPointerCount() >= 2) {
                    mX1 = 0.0f;
                    mX2 = 0.0f;

                    // Finger distance for pinch zoom; the first two-finger move only records it.
                    float x = event.getX(0) - event.getX(1);
                    float y = event.getY(0) - event.getY(1);
                    mCurrentDistance = (float) Math.sqrt(x * x + y * y);
                    if (mLastDistance < 0) {
                        mLastDistance = mCurrentDistance;
                    } else {
                        // pinch zoom: widen or narrow the zoom value by 2, clamped to [0, mMaxZoomValue]
                        if (mCurrentDistance - mLastDistance > 5) {
                            mCurrentZoomValue += 2;
                            if (mCurrentZoomValue > mMaxZoomValue) {
                                mCurrentZoomValue = mMaxZoomValue;
                            }
                            mLastDistance = mCurrentDistance;
                        } else if (mLastDistance - mCurrentDistance > 5) {
                            mCurrentZoomValue -= 2;
                            if (mCurrentZoomValue < 0) {
                                mCurrentZoomValue = 0;
                            }
                            mLastDistance = mCurrentDistance;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                mX2 = event.getX();
                // A release at least 50 px right of the press switches to photo and at least 50 px
                // left switches to video, only outside photo-only mode, outside preview and before
                // any segment exists.
                float offset = mX2 - mX1;
                if (!mOnlyPhoto && !mPreviewing) {
                    if (mListVideoPath.size() == 0) {
                        if (offset >= 50.0f) {
                            setType(0, false);
                        } else if (offset <= -50.0f) {
                            setType(1, false);
                        }
                    }
                }
                hideViews();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Returns false to the SwipeBackActivity base for this screen.
     */
    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    /**
     * Plays all segments back to back through one ConcatenatingMediaSource, in recording order;
     * does nothing when there are none.
     */
    public void playVideos() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120992, new Class[0], Void.TYPE).isSupported || this.mListVideoPath.size() == 0) {
            return;
        }
        MediaSource[] mediaSources = new MediaSource[this.mListVideoPath.size()];
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, androidx.media3.common.util.Util.getUserAgent(this, Util.d("")));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        MediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory);
        for (int i = 0; i < this.mListVideoPath.size(); i++) {
            mediaSources[i] = mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(this.mListVideoPath.get(i))));
        }
        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource(mediaSources);
        this.simpleExoPlayer.setPlayWhenReady(true);
        this.simpleExoPlayer.prepare(concatenatingMediaSource);
        this.simpleExoPlayer.addListener(new Player.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (PatchProxy.proxy(new Object[]{new Byte(playWhenReady ? (byte) 1 : (byte) 0), new Integer(playbackState)}, this, changeQuickRedirect, false, 121109, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Loop the preview and restart the music when playback ends
                if (playbackState == ExoPlayer.STATE_ENDED) {
                    ShortVideoActivity.this.simpleExoPlayer.seekTo(0, 0);
                    ShortVideoActivity.this.stopMusic();
                    ShortVideoActivity.this.playMusic(ShortVideoActivity.this.mMusicEntity);
                }
            }

            @Override
            public void onRenderedFirstFrame() {

            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                if (PatchProxy.proxy(new Object[]{videoSize}, this, changeQuickRedirect, false, 121108, new Class[]{VideoSize.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Fits the player view to the video size with the screen width and usable height,
                // then applies the original sound volume now that playback has started.
                int width = videoSize.width;
                int height = videoSize.height;
                if (ShortVideoActivity.this.mViewPreviewLayoutHelper != null) {
                    float surfaceViewWidth = ScreenUtil.screenWidth;
                    float surfaceViewHeight = ShortVideoActivity.access$3200(ShortVideoActivity.this);
                    ShortVideoActivity.this.mViewPreviewLayoutHelper.setupPreviewLayout(width, height, surfaceViewWidth, surfaceViewHeight, ShortVideoActivity.access$2400(ShortVideoActivity.this));
                    try {
                        if (simpleExoPlayer != null) {
                            simpleExoPlayer.setVolume(mOriginVolume);
                        }
                    } catch (Throwable e) {

                    }
                }
            }
        });
        // Only local music is mixed into the preview; otherwise music is paused.
        if (this.mMusicEntity != null && this.mMusicEntity.isLocal()) {
            playMusic(this.mMusicEntity);
        } else {
            pauseMusic();
        }
    }

    /**
     * In preview sends resume code 2 to the mixer, otherwise restarts the media player manager.
     */
    public void resumeMusic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121021, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mPreviewing) {
            this.mIntentAudioMix.putExtra(Util.d(""), 2);
            LocalBroadcastManager.getInstance(this).sendBroadcast(this.mIntentAudioMix);
            return;
        }
        Sdks.serviceMusicSdk.mediaPlayerManager().start();
    }

    /**
     * Bridges MediaRecord's music calls (start, resume, pause, stop, volume) to the music SDK's
     * media player manager; errors in start are printed and ignored.
     */
    public void setupMediaRecordMusicPlayerImp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120948, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mMediaRecord != null) {
            mMediaRecord.setMusicPlayerImp(new MediaRecord.MusicPlayerImp() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void start(String sourcePath) {
                    if (PatchProxy.proxy(new Object[]{sourcePath}, this, changeQuickRedirect, false, 121069, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        Sdks.serviceMusicSdk.mediaPlayerManager().prepare(sourcePath);
                        Sdks.serviceMusicSdk.mediaPlayerManager().start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void resume() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121070, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Sdks.serviceMusicSdk.mediaPlayerManager().start();
                }

                @Override
                public void pause() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121071, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Sdks.serviceMusicSdk.mediaPlayerManager().pause();
                }

                @Override
                public void stop() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121072, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Sdks.serviceMusicSdk.mediaPlayerManager().stop();
                }

                @Override
                public void setMusicVolume(float v) {
                    if (PatchProxy.proxy(new Object[]{new Float(v)}, this, changeQuickRedirect, false, 121073, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    Sdks.serviceMusicSdk.mediaPlayerManager().setMusicVolume(v);
                }
            });
        }
    }

    /**
     * In preview sends stop code 4 to the mixer, otherwise stops the media player manager.
     */
    public void stopMusic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mPreviewing) {
            mIntentAudioMix.putExtra(Util.d(""), 4);
            LocalBroadcastManager.getInstance(this).sendBroadcast(mIntentAudioMix);
            return;
        }
        Sdks.serviceMusicSdk.mediaPlayerManager().stop();
    }

    /**
     * Stops the preview player, and the music when it is local; does nothing when there are no
     * segments.
     */
    public void stopVideos() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120993, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mListVideoPath.size() == 0) {
            return;
        }
        Player player = this.simpleExoPlayer;
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (this.mMusicEntity != null && this.mMusicEntity.isLocal()) {
            stopMusic();
        }
    }

    /**
     * Applies mixer broadcasts to MediaRecord: a volume extra other than the -1 default sets the
     * music volume, and play-state 1 starts the given file at mMusicVolume, 2 resumes, 3 pauses, 4
     * stops; 0 or a missing state does nothing.
     */
    public class AudioMixVolumeMsgReceiver extends BaseBroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 121132, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onReceive(context, intent);

            try {
                float vol = intent.getFloatExtra(Util.d(""), -1.0F);
                if (vol != -1.0F && mMediaRecord != null) {
                    mMediaRecord.setMusicVolume(vol);
                }

                int playState = intent.getIntExtra(Util.d(""), 0);
                String musicFilePath = intent.getStringExtra(Util.d(""));
                if (playState == 1) {
                    if (mMediaRecord != null && musicFilePath != null) {
                        try {
                            mMediaRecord.startPlayMusic(musicFilePath);
                            mMediaRecord.setMusicVolume(mMusicVolume);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (playState == 2) {
                    if (mMediaRecord != null) {
                        mMediaRecord.resumePlayMusic();
                    }
                } else if (playState == 3) {
                    if (mMediaRecord != null) {
                        mMediaRecord.pausePlayMusic();
                    }
                } else if (playState == 4) {
                    if (mMediaRecord != null) {
                        mMediaRecord.stopPlayMusic();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Waits in the background for MediaRecord to finish writing every segment, then enters preview
     * or reports that processing is still going on.
     */
    public class WaitRecordCompleteThenPreviewTask extends AsyncTask<Void, Void, Void> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private WaitRecordCompleteThenPreviewTask() {
        }

        /**
         * Shows a loading dialog only when some segment is still being written.
         */
        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121133, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onPreExecute();

            try {
                if (mMediaRecord != null && !mMediaRecord.isAllVideoDone()) {
                    DialogMaker.showLoadingDialog(ShortVideoActivity.this, Util.d(""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Polls for up to 10 seconds until all segments are done, then returns so onPostExecute
         * can check the final state.
         */
        @Override
        public Void doInBackground(Void... voids) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 121134, new Class[]{Void[].class}, Void.class);
            if (result.isSupported) {
                return (Void) result.result;
            }
            try {
                if (mMediaRecord != null && !mMediaRecord.isAllVideoDone()) {
                    long currentTime = SystemClock.elapsedRealtime();

                    // Wait up to 10 seconds for all recorded videos to be finished
                    while (SystemClock.elapsedRealtime() - currentTime < 10000L && !mMediaRecord.isAllVideoDone()) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Dismisses the dialog; if everything is done it previews, hides the record button and
         * shows the replay tip, otherwise a processing toast is shown.
         */
        @Override
        public void onPostExecute(Void aVoid) {
            if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 121135, new Class[]{Void.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(aVoid);

            try {
                DialogMaker.dismissProgressDialog();
                if (mMediaRecord != null) {
                    if (!mMediaRecord.isAllVideoDone()) {
                        ToastUtil.showToast(getApplicationContext(), AppProfile.getContext().getString(R.string.serviceshortvideo_short_video_activity_2_video_processing));
                    } else {
                        ShortVideoActivity.access$500(ShortVideoActivity.this, null);
                        ShortVideoActivity.access$600(ShortVideoActivity.this);
                        ShortVideoActivity.access$700(ShortVideoActivity.this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
