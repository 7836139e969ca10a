package com.netease.gl.serviceshortvideo.shortvideo.ui.activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackActivity;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.servicemusic.IChooseMusic;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.servicemusic.event.MusicChooseEvent;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.shortvideo.record.PhotoProcessTask;
import com.netease.gl.serviceshortvideo.shortvideo.record.VideoProcessTask;
import com.netease.gl.serviceshortvideo.shortvideo.utils.AiBeautyControl;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MeasureHeightDetect;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoViewPreviewLayoutHelper;
import com.netease.glav.record.MediaRecord;
import com.netease.glav.record.MessageHandler;
import com.netease.xcrash.Util;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@OptIn(markerClass = UnstableApi.class)
public class ShortVideoActivity extends SwipeBackActivity implements View.OnClickListener, MeasureHeightDetect.MeasureHeightListener, MessageHandler {

    /**
     * 录制控制相关
     */
    private int mMaxZoomValue = 0;
    private int mCurrentZoomValue = 0;
    private float mLastDistance = -1f;
    private float mCurrentDistance;
    private float mX1 = 0.0f;
    private float mX2 = 0.0f;

    private Intent mIntentAudioMix = new Intent(Util.d(""));
    private MediaRecord mMediaRecord = null;

    private boolean mClickRecorded = false;

    private int mType = 0;
    private ExoPlayer simpleExoPlayer;

    /**
     * 视频
     */
    private List<String> mListVideoPath;
    private PlayerView mVideoView;
    private VideoProcessTask mVideoProcessTask;
    private PhotoProcessTask mPhotoProcessTask;
    private VideoViewPreviewLayoutHelper mViewPreviewLayoutHelper;
    private MeasureHeightDetect mMeasureHeightDetect;

    /**
     * 音乐
     */
    private MusicEntity mMusicEntity;

    /**
     * 其它
     */
    private RoundedImageView mMusicIv;
    private RoundedImageView mPreMusicIv;
    private boolean mPreviewing = false;
    private float mMusicVolume = 1.0f;

    private SeekBar mMusicVolumeSeekbar;

    private boolean mOnlyPhoto = false;
    private boolean mSkipProcessPhoto = false;
    private boolean mOpenPostFeedPage = false;
    private String mOpenAiPostWithTemplate = null;

    private float mMeasureScreenHeight = 0;
    private boolean mInited = false;
    private boolean isOnlyPreviewVideo = false;
    private boolean isFromPhotoMovie = false;
    private String mVideoPath = "";
    private IChooseMusic chooseMusicFragment;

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

    boolean onPausePreview = false;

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

    public void pauseMusic() {
        if (mPreviewing) {
            mIntentAudioMix.putExtra(Util.d(""), 3);
            LocalBroadcastManager.getInstance(this).sendBroadcast(mIntentAudioMix);
        } else {
            Sdks.serviceMusicSdk.mediaPlayerManager().pause();
        }
    }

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

    private AudioMixVolumeMsgReceiver mAudioMixVolumeMsgReceiver;

}
