package com.netease.gl.serviceshortvideo.shortvideo.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.OptIn;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.ui.PlayerView;

import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackActivity;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicemusic.IChooseMusic;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.R.ViewIds;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MeasureHeightDetect;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MiniGameManager;
import com.netease.gl.serviceshortvideo.shortvideo.utils.ShortVideoPreferences;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoTimeTooShortVisibilityHelper;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoViewPreviewLayoutHelper;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.SimpleExoPlayerFixMute;
import com.netease.gl.serviceshortvideo.shortvideo.widget.BeautyContainer;
import com.netease.gl.serviceshortvideo.shortvideo.widget.IntervalProgressbar;
import com.netease.gl.serviceshortvideo.shortvideo.widget.RecordImageView;
import com.netease.glav.record.MessageHandler;
import com.netease.glav.record.cameraview.CameraView;
import com.netease.glav.record.options.Audio;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;
import java.util.List;

@OptIn(markerClass = UnstableApi.class)
public class ShortVideoActivity extends SwipeBackActivity implements View.OnClickListener, MeasureHeightDetect.MeasureHeightListener,MessageHandler {

    private ImageView mVideoBack;

    /**
     * 顶部按钮
     */
    private LinearLayout mTopBtnLayout;
    private LinearLayout mRightBtnLayout;
    private ImageView mFlashIv;

    /**
     * 中间按钮
     */
    private LinearLayout mCropTypeLayout;
    private ImageView mCropIv;
    private TextView mTypeLeftTv, mTypeMidTv, mTypeRightTv;
    private TextView[] mCropTypeTvs;


    /**
     * 底部按钮
     */
    private View mBottomIndexV;
    private RelativeLayout mBottomLayout;
    private LinearLayout mBottomTypesLayout;
    private RelativeLayout mBottomStartRecordLayout;
    private TextView mVideoTimeTooShortTv;
    private RecordImageView mRecordIv;
    private IntervalProgressbar mProgressBar;
    private View mFocusV;
    private LinearLayout mVolumeEditLayout;

    /**
     * 特效相关
     */
    private View mFilterLayout;
    private RoundedImageView mFilterIv;
    private TextView mFilterTv;

    /**
     * 音乐编辑
     */
    private TextView mMusicVolumeTv, mOriginalVolumeTv;
    private SeekBar mMusicVolumeSeekbar, mOriginalVolumeSeekbar;
    private TextView mMusicTv;
    private RoundedImageView mMusicIv;


    /**
     * 视频编辑相关
     */
    private ImageView mEditNextIv, mEidtDiscardIv;


    /**
     * 预览弹窗
     */
    private RelativeLayout mPreviewLayout;

    private PlayerView mVideoView;
    private ExoPlayer simpleExoPlayer;
    private ImageView mPreviewIv;
    private ImageView mPreDiscardIv;
    private TextView mPreUseTv;
    private TextView mPreMusicTv, mPreVolumeTv;
    private RoundedImageView mPreMusicIv;


    private boolean mPreviewing = false;
    private boolean mShowMusic = false;

    private IChooseMusic chooseMusicFragment;
    private boolean isForAvator = false;
    private long mCount;

    private MiniGameManager mMiniGameManager;


    private BeautyContainer mBeautyContainer;
    private List<String> mListVideoPath;
    private VideoViewPreviewLayoutHelper mViewPreviewLayoutHelper;
    private VideoTimeTooShortVisibilityHelper mTimeTipsHelper;

    private MeasureHeightDetect mMeasureHeightDetect;
    private float mMeasureScreenHeight = 0;
    private int mTopCoverHeight;

    private boolean mOnlyPhoto;
    private boolean mInited = false;
    private boolean isFromPhotoMovie = false;

    @ColorRes
    protected int currentStatusColor = getStatusBarColor();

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
        preview(null);
        if (isFromPhotoMovie) {
            mOriginalVolumeSeekbar.setProgress(0);
            mOriginalVolumeSeekbar.setEnabled(false);
            mOriginalVolumeSeekbar.setAlpha(0.5f);
        }
    }

    private void initView() {
        initJustForTest();
        mTopBtnLayout = findViewById(ViewIds.ll_btns);
        mRightBtnLayout = findViewById(ViewIds.ll_btns_right);
        mCropTypeLayout = findViewById(ViewIds.ll_crop);
        mBottomLayout = findViewById(ViewIds.rl_bottom);
        mFilterLayout = findViewById(ViewIds.rl_filter_types);
        mBeautyContainer = findViewById(ViewIds.beauty_container);
        mBeautyContainer.setCloseCallback(new BeautyContainer.CloseCallback() {
            @Override
            public void onClose() {
                refreshBottomLayout(ShortVideoActivity.this);
            }
        });
        mBottomTypesLayout = findViewById(ViewIds.ll_types);
        mBottomStartRecordLayout = findViewById(ViewIds.rl_start);
        mBottomIndexV = findViewById(ViewIds.v_bottom_index);
        showBottomTypesLayout();
        mCropIv = findViewById(ViewIds.iv_crop);
        mFlashIv = findViewById(ViewIds.iv_flash);
        mRecordIv = findViewById(ViewIds.iv_start_btn);
        mTypeLeftTv = findViewById(ViewIds.tv_type_left);
        mTypeMidTv = findViewById(ViewIds.tv_type_mid);
        mTypeRightTv = findViewById(ViewIds.tv_type_right);
        mVideoTimeTooShortTv = findViewById(ViewIds.tv_video_time_too_short);
        mMusicTv = findViewById(ViewIds.tv_music);
        mMusicIv = findViewById(ViewIds.iv_music);
        mFilterIv = findViewById(ViewIds.iv_filter);
        mFilterTv = findViewById(ViewIds.tv_filter);

        mCropTypeTvs = new TextView[3];
        mCropTypeTvs[0] = findViewById(ViewIds.tv_crop_9x16);
        mCropTypeTvs[1] = findViewById(ViewIds.tv_crop_3x4);
        mCropTypeTvs[2] = findViewById(ViewIds.tv_crop_1x1);

        mPreviewLayout = findViewById(ViewIds.rl_preview);
        mPreviewIv = findViewById(ViewIds.iv_preview);
        mPreDiscardIv = findViewById(ViewIds.iv_discard);
        mPreUseTv = findViewById(ViewIds.tv_use);
        String tag = getIntent().getStringExtra(Util.d(""));
        if (tag != null) {
            mPreUseTv.setText(tag);
        }
        mVideoView = findViewById(ViewIds.vv_preview);
        mViewPreviewLayoutHelper = new VideoViewPreviewLayoutHelper(mVideoView);
        mVideoBack = findViewById(ViewIds.iv_back);
        simpleExoPlayer = SimpleExoPlayerFixMute.make(this, new DefaultLoadControl(), new DefaultBandwidthMeter.Builder(this).build());
        mVideoView.setPlayer(simpleExoPlayer);
        mVolumeEditLayout = findViewById(ViewIds.ll_volume);
        mVolumeEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
            }
        });
        mPreMusicTv = findViewById(ViewIds.tv_pre_music);
        mPreVolumeTv = findViewById(ViewIds.tv_pre_volume);
        mPreMusicIv = findViewById(ViewIds.iv_pre_music);


        /**
         *  init music chooser
         */
        chooseMusicFragment = Sdks.serviceMusicSdk.newChooseMusicFragment();
        this.getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.rl_music, (Fragment) chooseMusicFragment).commitAllowingStateLoss();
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
                if (mShowMusic && mPreviewing) {
                    playVideos();
                }
                mShowMusic = false;

                refreshBottomLayout(ShortVideoActivity.this);
            }
        });





        mMusicVolumeTv = findViewById(ViewIds.tv_volume_music_value);
        mOriginalVolumeTv = findViewById(ViewIds.tv_volume_original_value);

        mMusicVolumeSeekbar = findViewById(ViewIds.sb_volume_music);

        mOriginalVolumeSeekbar = findViewById(ViewIds.sb_volume_original);

        mEditNextIv = findViewById(ViewIds.iv_edit_next);
        mEidtDiscardIv = findViewById(ViewIds.iv_edit_discard);

        mProgressBar = findViewById(ViewIds.pgb_video);
        mProgressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.video_progressbar));
        mTimeTipsHelper = new VideoTimeTooShortVisibilityHelper(this, mVideoTimeTooShortTv);

        CameraView camera1 = findViewById(ViewIds.camera);
        camera1.setAudio(mOnlyPhoto ? Audio.OFF : Audio.ON);

        camera1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null != event && event.getAction() == MotionEvent.ACTION_UP) {
                    refreshBottomLayout(ShortVideoActivity.this);
                }

                return false;
            }
        });

        final View measureAnchorView = findViewById(ViewIds.v_measure_screenHeight);
        mMeasureHeightDetect = new MeasureHeightDetect(measureAnchorView);
        mMeasureHeightDetect.setMeasureHeightListener(this);
        measureAnchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                updateMeasureHeight(ShortVideoActivity.this, measureAnchorView);

                mMeasureScreenHeight = measureAnchorView.getY() + measureAnchorView.getHeight();

                mTopCoverHeight = ScreenUtil.dip2px(125);

                //真实剩余空间可设置长度
                int realHeight = (int) getMeasureScreenHeight(ShortVideoActivity.this) - ScreenUtil.screenWidth - mTopCoverHeight;

                if(realHeight < ScreenUtil.dip2px(167)) {
                    mTopCoverHeight = (int) getMeasureScreenHeight(ShortVideoActivity.this) - ScreenUtil.screenWidth - mBottomLayout.getLayoutParams().height;
                    View coverTop = findViewById(ViewIds.v_pre_top_cover);
                    coverTop.getLayoutParams().height = mTopCoverHeight;
                } else {
                    mBottomLayout.getLayoutParams().height = realHeight;
                    View coverBottom = findViewById(ViewIds.v_pre_bottom_cover);
                    coverBottom.getLayoutParams().height = realHeight;
                }


                updateCoverLayout(ShortVideoActivity.this);


                mFilterLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(ViewIds.v_init_cover).setVisibility(View.GONE);
                        int previewType = ShortVideoPreferences.getInt(ShortVideoActivity.this, Util.d(""), 2);
                        if (isForAvator) {
                            previewType = 2;
                        }
                        if (!isRecording(ShortVideoActivity.this)) {
                            startPreviewWithType(ShortVideoActivity.this, previewType);
                        }

                    }
                }, 500);

                updateTopCover(ShortVideoActivity.this);

                measureAnchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


        mFocusV = findViewById(ViewIds.v_focus);
    }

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
        return (15500L - mCount < 10);
    }

}
