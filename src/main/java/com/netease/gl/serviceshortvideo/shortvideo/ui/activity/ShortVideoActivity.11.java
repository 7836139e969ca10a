package com.netease.gl.serviceshortvideo.shortvideo.ui.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.util.UnstableApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackActivity;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.file.FileUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.util.GLCameraAudioPermissionUtils;
import com.netease.gl.servicemedia.CopyFileCallBack;
import com.netease.gl.servicemedia.imagepicker.event.CopyMediasEvent;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MeasureHeightDetect;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MiniGameManager;
import com.netease.gl.serviceshortvideo.shortvideo.utils.TakeVideoEffectHelper;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoTimeTooShortVisibilityHelper;
import com.netease.gl.serviceshortvideo.shortvideo.widget.RecordImageView;
import com.netease.glav.record.MediaRecord;
import com.netease.glav.record.MessageHandler;
import com.netease.glav.record.cameraview.PictureResult;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;
import java.util.ArrayList;
import java.util.List;

@OptIn(markerClass = UnstableApi.class)
public class ShortVideoActivity extends SwipeBackActivity implements View.OnClickListener, MeasureHeightDetect.MeasureHeightListener, MessageHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    private BroadcastReceiver cropComicReceiver;
    private int mBitmapHeight;
    private int mBitmapWidth;
    private long mCount;
    private ImageView mEditNextIv;
    private ImageView mEidtDiscardIv;
    private ImageView mFlashIv;
    private List<Integer> mListVideoDurations;
    private List<String> mListVideoPath;
    private MiniGameManager mMiniGameManager;
    private MusicEntity mMusicEntity;
    private RoundedImageView mMusicIv;
    private TextView mMusicTv;
    private String mPhotoPath;
    private RecordImageView mRecordIv;
    private VideoTimeTooShortVisibilityHelper mTimeTipsHelper;
    private TakeVideoEffectHelper mVideoEffectHelper;
    private MediaRecord mMediaRecord = null;
    private boolean mClickRecorded = false;
    private int mType = 0;
    private boolean mFront = true;
    private boolean mSkipProcessPhoto = false;
    private boolean mOpenPostFeedPage = false;
    private boolean isForAvator = false;
    private boolean isNeedCrop = false;
    private boolean isOnlyPreviewVideo = false;
    private boolean mFlashOn = false;
    //媒体选择的临时保存处理对象
    private ArrayList<YixinMedia> mSelectMediaCopyList = new ArrayList<>();
    private boolean mOnDiscard = false;


    private void unRegisterCropComicReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120926, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (cropComicReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(cropComicReceiver);
            cropComicReceiver = null;
        }
    }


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


    public boolean checkPermission(@NonNull String permission) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 121026, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120935, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        BaseActivityManager.getInstance().onActivityFinish(this);
    }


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



    public int getStatusBarColor() {
        return R.color.transparent;
    }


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
                startCountDown();
                mRecordIv.setClickable(true);
                break;
            case 6:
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 121028, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        String mediaKey = Util.d("");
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
}
