package com.netease.gl.serviceshortvideo.shortvideo.ui.activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.OptIn;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackActivity;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.file.AttachmentStore;
import com.netease.gl.glbase.util.file.FileUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.util.ImageUtil;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.serviceshortvideo.bean.RequestOpenMiniGamePage;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.entity.VideoPostUploadLogHolder;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MeasureHeightDetect;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MiniGameManager;
import com.netease.gl.serviceshortvideo.shortvideo.utils.PathUtils;
import com.netease.gl.serviceshortvideo.shortvideo.utils.ShortVideoLogHelper;
import com.netease.gl.serviceshortvideo.shortvideo.utils.TakeVideoEffectHelper;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoTimeTooShortVisibilityHelper;
import com.netease.gl.serviceshortvideo.shortvideo.widget.RecordImageView;
import com.netease.glav.record.MediaRecord;
import com.netease.glav.record.MessageHandler;
import com.netease.glav.record.cameraview.PictureResult;
import com.netease.xcrash.Util;
import java.util.ArrayList;
import java.util.List;

@OptIn(markerClass = UnstableApi.class)
public class ShortVideoActivity extends SwipeBackActivity implements View.OnClickListener, MeasureHeightDetect.MeasureHeightListener, MessageHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int[] CROP_ARRAY = {0, 1, 2};
    private MediaRecord mMediaRecord = null;
    private RecordImageView mRecordIv;
    private TextView mFilterTv;
    private TextView mMusicTv;
    private RoundedImageView mFilterIv;
    private RoundedImageView mMusicIv;
    private VideoTimeTooShortVisibilityHelper mTimeTipsHelper;
    private RelativeLayout mPreviewLayout;
    private ImageView mPreviewIv;
    private ImageView mPreDiscardIv;
    private ImageView mEidtDiscardIv;
    private ImageView mEditNextIv;
    private RoundedImageView mPreMusicIv;
    private TextView mPreMusicTv;
    private TextView mPreVolumeTv;
    private ImageView mVideoBack;

    private int mBitmapWidth;
    private int mBitmapHeight;
    private List<Integer> mListVideoDurations;
    private long mPreCount;
    private long mCount;
    private String mPhotoPath;
    private boolean mClickRecorded = false;
    private int mCorp = 2;
    private int mType = 0;
    private boolean mPreviewing = false;
    private boolean mFront = true;
    private MusicEntity mMusicEntity;
    private boolean isForAvator = false;
    private boolean isNeedCrop = false;
    private boolean mMusicFeature = false;
    private boolean isFromPhotoMovie = false;
    boolean onPausePreview = false;
    long clickTime = 0;
    private boolean mFlashOn = false;

    private boolean mOnDiscard = false;
    private String mFinalVideoPath;
    private PlayerView mVideoView;
    private ExoPlayer simpleExoPlayer;
    private MiniGameManager mMiniGameManager;
    private TakeVideoEffectHelper mVideoEffectHelper;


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

    private String newVideoPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120967, new Class[0], String.class);
        return result.isSupported ? (String) result.result : getVideoPath();
    }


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
            if (now - clickTime < getStopInterval() && takingSnapShotVideo) {
                return;
            }
            clickTime = now;
            mRecordIv.setClickable(false);
            if (!takingSnapShotVideo) {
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
        for (Integer videoDuration : mListVideoDurations) {
            duration += videoDuration;
        }
        intent.putExtra(Util.d(""), path);
        intent.putExtra(Util.d(""), size);
        intent.putExtra(Util.d(""), duration);
        intent.putExtra(Util.d(""), width);
        intent.putExtra(Util.d(""), height);

        VideoPostUploadLogHolder.getInstance().setData(path, mMusicEntity);
        if (isUboatGame()) {
            if ((mMiniGameManager != null) && (mVideoEffectHelper != null)) {
                mMiniGameManager.postFeed(intent, mVideoEffectHelper.getSwordGameEngine());
            }
        }

        setResult(RESULT_OK, intent);
        finish();
    }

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
            setupMusicVolumeAndSeekbar(true);
            mPreVolumeTv.setVisibility(View.VISIBLE);
            playVideos();
        }
    }



    private void processAvator(PictureResult picturePath) {
        if (PatchProxy.proxy(new Object[]{picturePath}, this, changeQuickRedirect, false, 120984, new Class[]{PictureResult.class}, Void.TYPE).isSupported) {
            return;
        }
        final String outPath = PathUtils.getPhotoPath();
        Bitmap bitmap;
        if (picturePath != null && (bitmap = picturePath.getBitmap()) != null) {
            AttachmentStore.saveBitmap(bitmap, outPath, false, false);
            DialogMaker.dismissProgressDialog();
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
}
