package com.netease.gl.serviceshortvideo.shortvideo.ui.activity;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackActivity;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.ui.dialog.MediaLoadingDialog;
import com.netease.gl.servicemusic.IChooseMusic;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.entity.FilterEntity;
import com.netease.gl.serviceshortvideo.shortvideo.record.PhotoProcessTask;
import com.netease.gl.serviceshortvideo.shortvideo.record.VideoProcessTask;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MeasureHeightDetect;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MiniGameManager;
import com.netease.gl.serviceshortvideo.shortvideo.utils.TakeVideoEffectHelper;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoEffectHelper;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoTimeTooShortVisibilityHelper;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoViewPreviewLayoutHelper;
import com.netease.gl.serviceshortvideo.shortvideo.widget.BeautyContainer;
import com.netease.gl.serviceshortvideo.shortvideo.widget.IntervalProgressbar;
import com.netease.gl.serviceshortvideo.shortvideo.widget.MiniGameTimePopupWindow;
import com.netease.gl.serviceshortvideo.shortvideo.widget.RecordImageView;
import com.netease.glav.record.MediaRecord;
import com.netease.glav.record.MessageHandler;
import com.netease.glav.record.cameraview.PictureResult;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import java.util.ArrayList;
import java.util.List;

@OptIn(markerClass = UnstableApi.class)
public class ShortVideoActivity extends SwipeBackActivity implements View.OnClickListener, MeasureHeightDetect.MeasureHeightListener, MessageHandler {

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

    public static final String AUDIO_MIX_ACTION = "AudioMix";
    public static final String AUDIO_MIX_VOLUME_ACTION = "AudioMixVolume";

    private static final int REQUEST_PERMISSION_STORAGE_BEFORE_CLICK_START = 10;

    private static final String TAG = "ShortVideoActivity";

    private static final int MUSIC_NOT_SET = -1;
    private static final int MUSIC_NOT_SELECTED = MUSIC_NOT_SET + 1;
    private static final int MUSIC_SETECTED = MUSIC_NOT_SELECTED + 1;
    public static final int CROP_9X16 = 0;
    public static final int CROP_3X4 = CROP_9X16 + 1;
    public static final int CROP_1X1 = CROP_3X4 + 1;
    public static final int RESULT_CODE_PHOTO = 1;
    public static final int RESULT_CODE_VIDEO = 2;

    private static final String KEY_CROP_TYPE = "key_crop_type";

    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_VIDEO = TYPE_PHOTO + 1;

    public static final int PHOTO_EDIT_OK = 1;
    public static final int VIDEO_EDIT_OK = 2;

    private static final long VIDEO_MAX_TIME = 15500L;
    private static final long VIDEO_MIN_TIME = 3000L;

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int[] CROP_ARRAY = new int[] {CROP_9X16, CROP_3X4, CROP_1X1};
    private static final int[] CROP_RESIDS = new int[] {R.drawable.icon_crop_9x16,
            R.drawable.icon_crop_3x4, R.drawable.icon_crop_1x1};
    private static final int[] CROP_GRAY_RESIDS = new int[] {
            R.drawable.icon_crop_9x16_gray,
            R.drawable.icon_crop_3x4_gray, R.drawable.icon_crop_1x1_gray};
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

    private IChooseMusic chooseMusicFragment;
    private BroadcastReceiver cropAvatorReceiver;
    private BroadcastReceiver cropComicReceiver;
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
    private List<FilterEntity> mListFilterEntity = new ArrayList<>();
    private FilterEntity mCurrentFilterEntity;
    private int mCorp = 2;
    private Toast mToast;
    private int mType = 0;
    private String mPhotoPath;
    private String mFinalVideoPath;
    private List<String> mListVideoPath;
    private List<Integer> mListVideoDurations;
    private ExoPlayer simpleExoPlayer;
    private VideoTimeTooShortVisibilityHelper mTimeTipsHelper;
    private RoundedImageView mPreMusicIv;
    private TextView mPreMusicTv;
    private TextView mPreVolumeTv;
    private TextView mPreUseTv;
    private ImageView mPreDiscardIv;

    private int mBitmapHeight;
    private int mBitmapWidth;
    private int mContentHeight;
    private int mTopCoverHeight;
    private VideoViewPreviewLayoutHelper mViewPreviewLayoutHelper;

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
    private boolean mOnlyPhoto;
    private boolean mPreviewing = false;
    private boolean mFront = true;
    private long mCount;
    private long mPreCount;
    private ImageView mPreviewIv;
    private boolean mShowMusic = false;
    private float mOriginVolume = 1.0f;
    private float mMusicVolume = 1.0f;
    private int mSelectedMusic = MUSIC_NOT_SET;
    private MusicEntity mMusicEntity;
    private TextView mVideoTimeTooShortTv;
    private CountDownTimer mCountDownTimer;
    private IntervalProgressbar mProgressBar;
    private MediaLoadingDialog mMediaLoadingDialog;
    private TakeVideoEffectHelper mVideoEffectHelper;
    private LinearLayout mTopBtnLayout;
    private LinearLayout mBottomTypesLayout;
    private RelativeLayout mBottomLayout;
    private RelativeLayout mBottomStartRecordLayout;
    private RelativeLayout mPreviewLayout;

    private VideoProcessTask mVideoProcessTask;
    private VideoProcessTask.OnFinish mOnFinish;
    private PhotoProcessTask mPhotoProcessTask;
    private PhotoProcessTask.OnFinish mPhotoOnFinish;

    private int mMaxZoomValue = 0;
    private int mCurrentZoomValue = 0;
    private float mCurrentDistance;
    private float mLastDistance = -1.0f;
    private float mX1 = 0.0f;
    private float mX2 = 0.0f;

    private Intent mIntentAudioMix = new Intent(Util.d(""));
    private Intent mIntentAudioMixVolume = new Intent(Util.d(""));
    private int mMaxVideoQuality = 0;
    private MediaRecord mMediaRecord = null;
    private boolean mClickRecorded = false;

    private Animation mVolumeHideAnim;
    private Animation mVolumeShowAnim;
    private boolean mSkipProcessPhoto = false;

    private boolean canSetVideoOrPhotoType = true;
    private boolean mOpenPostFeedPage = false;
    private String mOpenAiPostWithTemplate = null;
    private LinearLayout mVolumeEditLayout;

    private boolean isForAvator = false;

    private boolean isForNim = false;

    private boolean isNeedCrop = false;

    private MeasureHeightDetect mMeasureHeightDetect;

    private float mMeasureScreenHeight = 0;

    private LinearLayout mRightBtnLayout;

    private boolean mMusicFeature = false;

    private SeekBar mMusicVolumeSeekbar;
    private SeekBar mOriginalVolumeSeekbar;


    private boolean mInited = false;

    private boolean isOnlyPreviewVideo = false;

    private boolean isFromPhotoMovie = false;

    private String mVideoPath = "";

    private AnimationSet mFocusAnimation;


    @ColorRes
    protected int currentStatusColor = getStatusBarColor();

    /**
     * mini game data
     */
    private MiniGameManager mMiniGameManager;
    private MiniGameTimePopupWindow mMiniGameTimePopupWindow;

    TakeVideoEffectHelper.FaceDetectListener faceDetectListenerForGame = new TakeVideoEffectHelper.FaceDetectListener() {

        @Override
        public void onDetect(float f) {
            long delay = 500L;
            ShortVideoActivity.access$900(ShortVideoActivity.this, delay);
        }
    };

    boolean onPausePreview = false;

    private boolean mSelectQingXinAlready = false;

    long clickTime = 0L;

    private boolean mFlashOn = false;

    private ArrayList<YixinMedia> mSelectMediaCopyList = new ArrayList<>();
    private long mCopyFileSize = 0L;
    private long mCurrentCopiedSize = 0L;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    // what: 0 = copy progress, 1 = copy done, 2 = system busy
    protected Handler selectMediaSourceHandler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            int progress = 0;
            int what = message.what;
            if (what == 0) {
                mCurrentCopiedSize += message.getData().getLong(Util.d(""));
                try {
                    progress = Math.round(mCurrentCopiedSize * 100L / mCopyFileSize * 1.0f);
                } catch (Exception e) {
                    e.getStackTrace();
                }
                Log.e(Util.d(""), "" + progress);
                mMediaLoadingDialog.setProgress(progress);
            } else if (what == 1) {
                mMediaLoadingDialog.dismiss();
            } else if (what == 2) {
                ToastUtil.showToast(ShortVideoActivity.this, R.string.video_load_system_busy_retry);
                mMediaLoadingDialog.dismiss();
            }
        }
    };

    private boolean mOnDiscard = false;
    private boolean mShowTop = true;
    private boolean mShowBottom = true;
    private boolean mShowTopBtns = true;
    private boolean mShowRightBtns = true;
    private boolean mShowFilter = true;
    private boolean mShowVolume = false;
    private boolean mShowBeautyContaier = false;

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

}
