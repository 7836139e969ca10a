package com.netease.gl.serviceshortvideo.shortvideo.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackActivity;
import com.netease.gl.glbase.util.file.AttachmentStore;
import com.netease.gl.servicemusic.IChooseMusic;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MeasureHeightDetect;
import com.netease.gl.serviceshortvideo.shortvideo.utils.ShortVideoPreferences;
import com.netease.gl.serviceshortvideo.shortvideo.widget.BeautyContainer;
import com.netease.gl.serviceshortvideo.shortvideo.widget.IntervalProgressbar;
import com.netease.gl.serviceshortvideo.shortvideo.widget.MiniGameReplayPopupWindow;
import com.netease.glav.record.MediaRecord;
import com.netease.glav.record.MessageHandler;
import com.netease.glav.record.cameraview.PictureResult;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

@OptIn(markerClass = UnstableApi.class)
public class ShortVideoActivity extends SwipeBackActivity implements View.OnClickListener, MeasureHeightDetect.MeasureHeightListener, MessageHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IChooseMusic chooseMusicFragment;
    private BeautyContainer mBeautyContainer;
    private int mBitmapHeight;
    private int mBitmapWidth;
    private RelativeLayout mBottomStartRecordLayout;
    private long mCount;
    private CountDownTimer mCountDownTimer;
    private View mFilterLayout;
    private ObjectAnimator mFilterShowOb;
    private MusicEntity mMusicEntity;
    private SeekBar mMusicVolumeSeekbar;
    private IntervalProgressbar mProgressBar;
    private LinearLayout mRightBtnLayout;
    private ObjectAnimator mRightBtnsShowOb;
    private LinearLayout mTopBtnLayout;
    private ObjectAnimator mTopBtnsShowOb;
    private LinearLayout mVolumeEditLayout;
    private Animation mVolumeShowAnim;
    private MediaRecord mMediaRecord = null;
    private boolean mClickRecorded = false;
    private boolean mPreviewing = false;
    private boolean mShowMusic = false;
    private float mMusicVolume = 1.0F;
    private boolean mOnDiscard = false;
    private boolean mShowTopBtns = true;
    private boolean mShowRightBtns = true;
    private boolean mShowFilter = true;
    private boolean mShowVolume = false;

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
                stopRecording(true);
                commonDialog.dismiss();
                finish();
            }
        });
        commonDialog.show();
    }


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
                    ShortVideoActivity.this.showBtns();
                }
            });
        }
        this.mFilterLayout.setTranslationY(0.0f);
        if (!this.mShowFilter) {
            this.mFilterShowOb.start();
            this.mShowFilter = true;
        }
    }

    private void showFilterLayout(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 120979, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || (z && this.mClickRecorded)) {
            return;
        }
        if (this.mFilterLayout != null) {
            if (z) {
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

    private void showOrHideBeautyContainer(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 120980, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || (z && this.mClickRecorded)) {
            return;
        }
        if (this.mBeautyContainer != null) {
            if (z) {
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

    private void showToast(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 120943, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(AppProfile.getContext(), str);
    }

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

    private void skipProcessPhoto(PictureResult pictureResult) {
        if (PatchProxy.proxy(new Object[]{pictureResult}, this, changeQuickRedirect, false, 120986, new Class[]{PictureResult.class}, Void.TYPE).isSupported) {
            return;
        }
        Bitmap bitmap = pictureResult.getBitmap();
        if (bitmap == null) {
            ToastUtil.showToast(this, getString(R.string.take_photo_fail));
            return;
        }
        this.mBitmapWidth = bitmap.getWidth();
        this.mBitmapHeight = bitmap.getHeight();
        AttachmentStore.saveBitmap(bitmap, getPhotoPath(), false, false);
        onRecodeOk();
    }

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
            private long lastMillisUntilFinished = 15500L - ShortVideoActivity.this.mCount;

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121113, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ShortVideoActivity.this.onRecodeOk();
            }

            @Override
            public void onTick(long j) {
                if (PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 121112, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                ShortVideoActivity.this.mCount = ShortVideoActivity.this.mCount + (this.lastMillisUntilFinished - j);
                this.lastMillisUntilFinished = j;
                if (ShortVideoActivity.this.mCount < 15500L) {
                    ShortVideoActivity.this.mProgressBar.setProgress((int) ShortVideoActivity.this.mCount);
                } else {
                    onFinish();
                }
                ShortVideoActivity.this.startCount(ShortVideoActivity.this.mCount);
            }
        };
        this.mCountDownTimer.start();
    }

}
