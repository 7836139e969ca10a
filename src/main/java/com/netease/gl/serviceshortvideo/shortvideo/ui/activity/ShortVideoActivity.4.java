package com.netease.gl.serviceshortvideo.shortvideo.ui.activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackActivity;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.servicemusic.event.MusicChooseEvent;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.R.id_2;
import com.netease.gl.serviceshortvideo.shortvideo.entity.FilterEntity;
import com.netease.gl.serviceshortvideo.shortvideo.ui.holder.FilterTypesViewHolder;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MeasureHeightDetect;
import com.netease.gl.serviceshortvideo.shortvideo.utils.TakeVideoEffectHelper;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoEffectHelper;
import com.netease.gl.serviceshortvideo.shortvideo.widget.RecordImageView;
import com.netease.glav.record.MediaRecord;
import com.netease.glav.record.MessageHandler;
import com.netease.glav.record.cameraview.CameraException;
import com.netease.glav.record.cameraview.CameraListener;
import com.netease.glav.record.cameraview.PictureResult;
import com.netease.glav.record.cameraview.VideoResult;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;
import java.util.ArrayList;
import java.util.List;

@OptIn(markerClass = UnstableApi.class)
public class ShortVideoActivity extends SwipeBackActivity implements View.OnClickListener,
        MeasureHeightDetect.MeasureHeightListener, MessageHandler {

    private static final int[] FILTER_TYPES = VideoEffectHelper.FILTERS_NAME;
    private ImageView mCropIv;
    private ImageView mEditNextIv;
    private ImageView mEidtDiscardIv;
    private BaseAdapter mFilterAdapter;
    private RoundedImageView mFilterIv;
    private ImageView mFlashIv;
    private RoundedImageView mMusicIv;
    private TextView mMusicTv;
    private SeekBar mMusicVolumeSeekbar;
    private TextView mMusicVolumeTv;
    private SeekBar mOriginalVolumeSeekbar;
    private TextView mOriginalVolumeTv;
    private ImageView mPreDiscardIv;
    private RoundedImageView mPreMusicIv;
    private TextView mPreMusicTv;
    private TextView mPreUseTv;
    private TextView mPreVolumeTv;
    private RecordImageView mRecordIv;
    private ImageView mVideoBack;
    private TakeVideoEffectHelper mVideoEffectHelper;
    private ExoPlayer simpleExoPlayer;
    private List<FilterEntity> mListFilterEntity = new ArrayList<>();
    private Intent mIntentAudioMixVolume = new Intent(Util.d(""));
    private MediaRecord mMediaRecord = null;
    private int mType = 0;
    private boolean mFront = true;
    private float mOriginVolume = 1;
    private float mMusicVolume = 1;
    private boolean mSkipProcessPhoto = false;
    private boolean isForAvator = false;
    private boolean isNeedCrop = false;
    private boolean mFlashOn = false;

    private void initFilterTypes() {
        RecyclerView rcvFilterTypes = findViewById(id_2.rcv_filter_types);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvFilterTypes.setLayoutManager(linearLayoutManager);

        mListFilterEntity = new ArrayList<>();
        String[] mFilterTypes = getResources().getStringArray(R.array.filter_types);
        int i = 0;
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
        mRecordIv.setOnRecordListener(new RecordImageView.OnRecordListener() {

            @Override
            public void OnRecordStartClick() {
                takeVideo();
            }

            @Override
            public void OnFinish(int errorCode) {
                if (mType == 0) {
                    return;
                }
                if (!isRecordDone) {
                    toPreActivity();
                }
            }

            @Override
            public void onShortClick() {
                //点击拍照
                takePhoto();
                takeVideo();
            }
        });
    }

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
        findViewById(id_2.iv_switch_camera).setOnClickListener(this);
        findViewById(id_2.tv_beauty).setOnClickListener(this);
        findViewById(id_2.tv_filter).setOnClickListener(this);
        findViewById(id_2.iv_close).setOnClickListener(this);
        findViewById(id_2.tv_crop_1x1).setOnClickListener(this);
        findViewById(id_2.tv_crop_3x4).setOnClickListener(this);
        findViewById(id_2.tv_crop_9x16).setOnClickListener(this);
        findViewById(id_2.tv_pre_music).setOnClickListener(this);
        findViewById(id_2.tv_pre_volume).setOnClickListener(this);
        findViewById(id_2.tv_type_left).setOnClickListener(this);
        findViewById(id_2.tv_type_right).setOnClickListener(this);

        mMusicVolumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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

    private void initJustForTest() {
        ((CheckBox) findViewById(id_2.tv_test_cc))
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        ViewClickTracker.track(buttonView);
                        if (mVideoEffectHelper != null) {
                            mVideoEffectHelper.sendCCBeauty(isChecked);
                        }
                    }
                });
        ((CheckBox) findViewById(id_2.tv_test_cc_denoise))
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
    private void initMediaRecordOnly() {
        MediaRecord.MediaRecordPara para = new MediaRecord.MediaRecordPara();
        para.setContext(getApplicationContext());
        mMediaRecord = new MediaRecord(para);
        setupMediaRecordMusicPlayerImp();
    }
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
                if (isForAvator||isNeedCrop) {
                    dealWithPhoto(result);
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
                onRecordFinished();
            }

            @Override
            public void switchCamera() {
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
        if (isUboatGame() && getMiniGameMusicEntity() != null) {
            onEvent(new MusicChooseEvent(getMiniGameMusicEntity()));
        }
    }


}
