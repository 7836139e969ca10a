package com.netease.gl.serviceshortvideo.shortvideo.ui.activity;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import androidx.annotation.OptIn;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackActivity;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.serviceshortvideo.bean.RequestOpenMiniGamePage;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.record.VideoProcessTask;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MeasureHeightDetect;
import com.netease.gl.serviceshortvideo.shortvideo.widget.IntervalProgressbar;
import com.netease.gl.serviceshortvideo.shortvideo.widget.RecordImageView;
import com.netease.glav.record.MediaRecord;
import com.netease.glav.record.MessageHandler;
import com.netease.glav.record.cameraview.CameraView;
import com.netease.glav.record.options.Audio;
import com.netease.glav.trancode.GlTranscodePara;
import com.netease.glav.trancode.TranMixAudio;
import com.netease.xcrash.Util;
import java.util.List;

/**
 * 短视频录制界面
 */
@OptIn(markerClass = UnstableApi.class)
public class ShortVideoActivity extends SwipeBackActivity implements View.OnClickListener, MeasureHeightDetect.MeasureHeightListener, MessageHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BroadcastReceiver cropAvatorReceiver;
    private boolean mClickRecorded = false;
    private boolean mFront = true;
    private long mCount;
    private long mPreCount;
    private MediaRecord mMediaRecord = null;
    private ImageView mEidtDiscardIv;
    private ImageView mEditNextIv;
    private ImageView mFlashIv;
    private RecordImageView mRecordIv;
    private IntervalProgressbar mProgressBar;
    private CountDownTimer mCountDownTimer;
    private boolean mOnlyPhoto;
    private ExoPlayer simpleExoPlayer;
    private float mMusicVolume = 1;
    private MusicEntity mMusicEntity;
    private View mFocusV;
    private AnimationSet mFocusAnimation;
    private boolean isOnlyPreviewVideo = false;
    private boolean mOnDiscard = false;
    private VideoProcessTask mVideoProcessTask;
    private VideoProcessTask.OnFinish mOnFinish;
    private List<String> mListVideoPath;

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

    public static void startFromResult(Activity activity, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, Integer.valueOf(requestCode)}, null, changeQuickRedirect, true,
                120894, new Class[]{Activity.class, int.class}, void.class).isSupported) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, ShortVideoActivity.class), requestCode);
    }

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
                            onTranscodeSuccessForPreview();
                        } else {
                            onTranscodeSuccess();
                        }
                    } else {
                        onTranscodeFailed(path);
                    }
                }
            };
        }
        mVideoProcessTask = new VideoProcessTask(this, mOnFinish);
        mVideoProcessTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, para);
    }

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

        if (mCount == 15500) {
            clearVideos(false);
            mCount = 0;
        }

        if (mCount == 0) {
            playMusic(mMusicEntity);
        } else {
            if (mMusicEntity != null) {
                resumeMusic();
            }
        }

        mPreCount = mCount;
        try {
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
}
