package com.netease.gl.serviceshortvideo.shortvideo.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.OptIn;
import androidx.core.content.ContextCompat;
import androidx.media3.common.util.UnstableApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.util.DisplayCutoutUtils;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackActivity;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.util.GLCameraAudioPermissionUtils;
import com.netease.gl.servicemusic.IChooseMusic;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.servicenet.executor.DefaultExecutors;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MeasureHeightDetect;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MiniGameManager;
import com.netease.gl.serviceshortvideo.shortvideo.utils.ShortVideoPreferences;
import com.netease.gl.serviceshortvideo.shortvideo.utils.ShowViewThenHideViewUtil;
import com.netease.gl.serviceshortvideo.shortvideo.utils.TakeVideoEffectHelper;
import com.netease.gl.serviceshortvideo.shortvideo.widget.BeautyContainer;
import com.netease.gl.serviceshortvideo.shortvideo.widget.IntervalProgressbar;
import com.netease.gl.serviceshortvideo.shortvideo.widget.MiniGameIntroducePopupWindow;
import com.netease.gl.serviceshortvideo.shortvideo.widget.MiniGameTimePopupWindow;
import com.netease.gl.serviceshortvideo.shortvideo.widget.RecordImageView;
import com.netease.glav.GameEngine;
import com.netease.glav.UBoatFinishCallback;
import com.netease.glav.record.MediaRecord;
import com.netease.glav.record.MessageHandler;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.xcrash.Util;

/**
 * 小视频录制类的主Activity
 */
@OptIn(markerClass = UnstableApi.class)
public class ShortVideoActivity extends SwipeBackActivity implements View.OnClickListener, MeasureHeightDetect.MeasureHeightListener, MessageHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean mOnlyPhoto;
    private MediaRecord mMediaRecord = null;
    private RecordImageView mRecordIv;
    private ImageView mCropIv;
    private TextView mTypeLeftTv;
    private TextView mTypeMidTv;
    private TextView mTypeRightTv;
    private TextView mMusicTv;
    private RoundedImageView mMusicIv;
    private View mBottomIndexV;
    private LinearLayout mBottomTypesLayout;
    private SeekBar mOriginalVolumeSeekbar;
    private IntervalProgressbar mProgressBar;
    private IChooseMusic chooseMusicFragment;
    private MusicEntity mMusicEntity;
    private RoundedImageView mPreMusicIv;
    private TextView mPreMusicTv;
    private TextView mPreVolumeTv;
    private int mCorp = 2;
    private int mType = 0;
    private float mOriginVolume = 1;
    private int mSelectedMusic = -1;

    private boolean canSetVideoOrPhotoType = true;// 小游戏状态下不能切换视频和图片模式

    private TakeVideoEffectHelper mVideoEffectHelper;


    private MiniGameManager mMiniGameManager;
    private MiniGameTimePopupWindow mMiniGameTimePopupWindow;

    private BeautyContainer mBeautyContainer;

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

    private ObjectAnimator mBeautyShowOb;
    private boolean mShowBeautyContaier = false;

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

                    showFilterList();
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
                            startUpdateBottomTypeLayout(type);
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
                            startUpdateBottomTypeLayout(type);
                        }
                    }, new PermissionConfig.Builder()
                            .addPermission(Util.d(""))
                            .setShowSysSettingDialog(false).build());
            return;
        }
        setTypeTruth(type);
    }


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
                            try {
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                                if (mMediaRecord == null) {
                                    return;
                                }
                                if (mMiniGameManager != null && mVideoEffectHelper != null)
                                    mMiniGameManager.uploadScore(mVideoEffectHelper.getSwordGameEngine());

                                stopViewRecord();
                                if (mMiniGameTimePopupWindow != null) {
                                    if (mMiniGameTimePopupWindow.isShowing()) {
                                        mMiniGameTimePopupWindow.dismissPopupWindow();
                                    }
                                    mMiniGameTimePopupWindow = null;
                                }
                                if (mMediaRecord.isAllVideoDone()) {
                                    processPreview(null);
                                    reset();
                                    hideProgress();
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
}
