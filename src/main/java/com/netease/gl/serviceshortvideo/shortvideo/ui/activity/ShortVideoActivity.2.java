package com.netease.gl.serviceshortvideo.shortvideo.ui.activity;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackActivity;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.entity.FilterEntity;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MeasureHeightDetect;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MiniGameManager;
import com.netease.gl.serviceshortvideo.shortvideo.utils.TakeVideoEffectHelper;
import com.netease.gl.serviceshortvideo.shortvideo.widget.BeautyContainer;
import com.netease.gl.serviceshortvideo.shortvideo.widget.IntervalProgressbar;
import com.netease.glav.CameraPreviewCallBack;
import com.netease.glav.record.MediaRecord;
import com.netease.glav.record.MessageHandler;
import com.netease.xcrash.Util;
import java.util.List;

@OptIn(markerClass = UnstableApi.class)
public class ShortVideoActivity extends SwipeBackActivity implements
        View.OnClickListener,
        MeasureHeightDetect.MeasureHeightListener,
        MessageHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long mCount;
    private MediaRecord mMediaRecord = null;
    private BeautyContainer mBeautyContainer;
    private IntervalProgressbar mProgressBar;
    private ImageView mFlashIv;
    private ImageView mEditNextIv;
    private ImageView mEidtDiscardIv;
    private RoundedImageView mMusicIv;
    private TextView mMusicTv;
    private List<Integer> mListVideoDurations;
    private List<String> mListVideoPath;
    private boolean mFront = true;
    private boolean mFlashOn = false;
    private boolean mOnDiscard = false;
    private String mFinalVideoPath;
    private TakeVideoEffectHelper mVideoEffectHelper;
    private MiniGameManager mMiniGameManager;
    private MusicEntity mMusicEntity;
    private FilterEntity mCurrentFilterEntity;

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

    private void addVideoDurations(Integer duration) {
        if (!PatchProxy.proxy(new Object[]{duration}, this, changeQuickRedirect, false, 121003, new Class[]{Integer.class}, Void.TYPE).isSupported) {
            mListVideoPath.add(mFinalVideoPath);
            mListVideoDurations.add(duration);
            mProgressBar.addInterval(duration);
        }
    }

    private void cacheGameEngineIfNeed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120927, new Class[0], Void.TYPE).isSupported && isUboatGame() && this.mVideoEffectHelper != null && this.mMiniGameManager != null) {
            this.mMiniGameManager.cachGameEngineForPause(this.mVideoEffectHelper);
        }
    }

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

    private void discardVideo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121001, new Class[0], Void.TYPE).isSupported && !mMediaRecord.isTakingVideo()) {
            if (mOnDiscard) {
                mEidtDiscardIv.setImageResource(R.drawable.icon_discard);
                mOnDiscard = false;
                int size = mListVideoPath.size();
                if (size > 0) {
                    mListVideoPath.remove(size - 1);
                    int duration = mListVideoDurations.get(size - 1);
                    mCount -= duration;
                    mProgressBar.setProgress((int) mCount);
                    mListVideoDurations.remove(size - 1);
                    mProgressBar.removeInterval(size - 1);
                }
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

    private void flashCamera() {
        boolean z = false;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120976, new Class[0], Void.TYPE).isSupported) {
            if (!this.mFlashOn) {
                z = true;
            }
            this.mFlashOn = z;
            this.mFlashIv.setImageResource(this.mFlashOn ? R.drawable.icon_flash_on : R.drawable.icon_flash_off);
            this.mMediaRecord.setFlash(this.mFlashOn);
        }
    }

    private void fuLiveEffect() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120951, new Class[0], Void.TYPE).isSupported) {
            this.mMediaRecord.setCameraPreviewCallBack(new CameraPreviewCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.netease.glav.CameraPreviewCallBack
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
                        if (ShortVideoActivity.access$2400(ShortVideoActivity.this) && ShortVideoActivity.this.mMiniGameManager != null) {
                            if (ShortVideoActivity.this.mMiniGameManager.isNeedRecoveryGameEngine()) {
                                ShortVideoActivity.this.mVideoEffectHelper.setGameEngine(ShortVideoActivity.this.mMiniGameManager.recoveryGameEngine());
                            }
                            ShortVideoActivity.this.mVideoEffectHelper.setFaceDetectListener(ShortVideoActivity.this.faceDetectListenerForGame);
                        }
                    }
                    int landscape = ShortVideoActivity.this.getRequestedOrientation() == 0 ? 1 : 0;
                    return ShortVideoActivity.this.mVideoEffectHelper.faceEffectProcessNoRotate(textureId, mat, width, height, landscape, ShortVideoActivity.this.mFront);
                }
            });
            setEffectButtonVisibility(View.VISIBLE);
        }
    }

    private PropertyValuesHolder getAlphaHolder(int start, int end) {
        Object obj;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(start), new Integer(end)}, this, changeQuickRedirect, false, 121008, new Class[]{Integer.TYPE, Integer.TYPE}, PropertyValuesHolder.class);
        if (proxy.isSupported) {
            obj = (PropertyValuesHolder) proxy.result;
        } else {
            obj = PropertyValuesHolder.ofFloat(Util.d(""), new float[]{(float) start, (float) end});
        }
        return (PropertyValuesHolder) obj;
    }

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
}
