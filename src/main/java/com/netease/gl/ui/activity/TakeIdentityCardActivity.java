/*
 * Runs a full-screen camera screen that photographs an identity card or other credential, crops
 * and processes the picture, and returns the saved path to the caller. For the two card types,
 * each preview frame goes from processPreview to idCardDetect. processDetectResult then routes the
 * code on the main thread: code 0 starts startCapture, and any other code goes through a
 * one-second throttle to error tips and a periodic help dialog. The other type captures only when
 * its button is pressed. A taken picture passes through processPhoto and calculateCropParam into
 * IdPhotoProcessTask, then into a preview where the user either discards it or returns it with
 * RESULT_OK. Volatile flags shared by the frame callback and main-thread code keep detection,
 * capture and preview from overlapping, and init must run its steps in order after the content
 * view is set.
 */
package com.netease.gl.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.statusbar.StatusbarHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayCutoutUtils;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceshortvideo.util.IIdCardRecognizeHelper;
import com.netease.gl.serviceshortvideo.util.IIdCardVideoEffectHelper;
import com.netease.gl.ui.util.IdPhotoProcessTask;
import com.netease.gl.glidentify.video.CameraPreviewCallBack;
import com.netease.glav.record.MediaRecord;
import com.otaliastudios.cameraview.CameraException;
import com.netease.gl.glidentify.video.cameraview.CameraListener;
import com.netease.gl.glidentify.video.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.netease.xcrash.Util;

import de.MainThreadPoster;

import tracking.ViewClickTracker;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class TakeIdentityCardActivity extends GLActivity implements View.OnClickListener {
    private static final String TAG = "";
    public final static int REQUEST_CODE_REQUEST_PERMISSION = 32;

    /**
     * 自定义
     */
    public final static int TYPE_OTHER = 0;

    /**
     * 身份证正面
     */
    public final static int TYPE_SHENFEN_FRONT = 1;

    /**
     * 身份证反面
     */
    public final static int TYPE_SHENFEN_BACK = 2;

    /**
     * Null unless a patch is loaded; every guarded method here passes it to PatchProxy, which then
     * decides whether a patched body replaces the original.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RelativeLayout mRvModel;
    private ImageView mIvIdentityCardCircle;
    private ImageView mIvIdentityCardPerson;
    private ImageView mRecordIv;
    private ImageView ivPreview;
    private ViewGroup mPreviewLayout;
    private ImageView mPreDiscardIv;
    private ImageView mPreUseIv;
    private TextView mTipsTv;
    private TextView mTvTipsError;
    private int mType;
    private String mCredentialsTips;
    private String mWaterMarkPosition;
    private String mWaterMarkText;
    private IdPhotoProcessTask mPhotoProcessTask;
    private String mPhotoPath;
    private CommonDialog mCommonDialog;
    private View mIvBack;
    private View mIvPreviewBack;
    private ImageView mSwitchCameraIv;
    private int mDisplayCoutHeight;
    private IdPhotoProcessTask.OnFinish mPhotoOnFinish;
    private int mBitmapWidth;
    private int mBitmapHeight;
    /**
     * Screen size measured from the layout; 0 means not yet measured, and getScreenWidth and
     * getScreenHeight then fall back to ScreenUtil values. Only the height is assigned here, in
     * the global layout listener set up by initViews.
     */
    private float mMeasureScreenWidth = 0;
    private float mMeasureScreenHeight = 0;
    private View measureAnchorView;
    /**
     * Package-private so ReleaseMediaRecordRunnable can reach it; null until initMediaRecord runs,
     * which is why the lifecycle callbacks check it before use.
     */
    MediaRecord mMediaRecord = null;
    private boolean mInited;
    /**
     * Both helpers are created lazily from the frame path and released on the GL thread in
     * onPause, so they are rebuilt after each resume.
     */
    private IIdCardVideoEffectHelper mVideoEffectHelper = null;
    private IIdCardRecognizeHelper mIdCardRecognizeHelper = null;
    /**
     * Crop rectangle in bitmap pixels plus the crop-width to screen-width ratio, all filled by
     * calculateCropParam and handed to IdPhotoProcessTask.
     */
    private int mCropX = 0;
    private int mCropY = 0;
    private int mCropW = 0;
    private int mCropH = 0;
    private float mRatio;

    /**
     * These volatile flags are read in processPreview and written from main-thread callbacks.
     * Together they gate detection: no new detection starts while one is being processed, while a
     * photo is previewed, or while the help dialog is up.
     */
    private volatile boolean mPreviewing = false;

    private volatile boolean isDetectProcessing = false;

    /**
     * True from startCapture until the photo is processed or the capture fails; while set,
     * processDetectCode shows no tips or dialog.
     */
    private volatile boolean mCapturing = false;

    private volatile boolean isDialogShowing = false;

    /**
     * Camera facing as tracked by the listener's switchCamera callback; starts false and is passed
     * to the effect helper and the detector for each frame.
     */
    private boolean mFront = false;

    /**
     * Carries non-zero detection codes to the throttled subscriber set up in initCodeSubject.
     */
    private PublishSubject<Integer> mCodeSubject = PublishSubject.create();

    private Disposable disposable;

    /**
     * Counts delivered codes modulo 30; each time it wraps to 0, the help dialog may open.
     */
    private volatile int mCount = 0;

    /**
     * forceFocus lets detection proceed as if focused after the camera has failed to report focus
     * for 1000 ms; isStartFocusTimeOut keeps at most one timeout pending.
     */
    private final AtomicBoolean forceFocus = new AtomicBoolean(false);
    private final Handler mHandler = new Handler();
    private final AtomicBoolean isStartFocusTimeOut = new AtomicBoolean(false);
    /**
     * Fires 1000 ms after idCardDetect first sees the camera unfocused. It clears the pending
     * marker and sets forceFocus, so later detections pass focus as true; idCardDetect cancels it
     * as soon as focus is reported.
     */
    private final Runnable mFocusTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133028, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            isStartFocusTimeOut.set(false);
            forceFocus.set(true);
        }
    };

    @ColorRes
    protected int currentStatusColor = getStatusBarColor();

    /**
     * Maps the on-screen card frame into the captured bitmap's pixel space. The screen height is
     * scaled by bitmap width over screen width. If that exceeds the bitmap height, the bitmap
     * height is used instead and the crop width is scaled down to keep the screen's aspect.
     */
    private void calculateCropParam() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133014, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //获取剪切方框宽度
        mCropW = mBitmapWidth;
        //获取dev转化为比例的高度
        int devHeight = (int) getScreenHeight() * mCropW / ScreenUtil.screenWidth;
        //如果超出图片高度，则用图片高度来重新计算裁剪宽度
        int max;
        // Example: bitmap 1080x1920, screen 1080 wide and 2340 high gives devHeight =
        // 2340*1080/1080 = 2340, which is more than 1920, so max = 1920 and mCropW =
        // 1080*1920/2340 = 886 after integer division.
        if (devHeight > mBitmapHeight) {
            max = mBitmapHeight;
            mCropW = ScreenUtil.screenWidth * max / (int) getScreenHeight();
        } else {
            max = devHeight;
        }

        // A type other than the three constants leaves mCropX, mCropY, mCropH and mRatio at their
        // previous values, while mCropW has already been set.
        switch (mType) {
            case TYPE_OTHER: {
                // No frame for the free type, so the crop starts at the origin and covers the full
                // scaled height.
                mCropX = 0;
                mCropY = 0;
                mCropH = max;
                mRatio = 0.8F;
                break;
            }
            case TYPE_SHENFEN_FRONT:
            case TYPE_SHENFEN_BACK: {
                //获取宽度所占屏幕比例，获得裁剪宽度
                mCropX = ScreenUtil.dip2px(10) * mCropW / ScreenUtil.screenWidth;
                // Narrows mCropW to the frame's width. The inset just before must be computed
                // first because it scales by the wider mCropW. Continuing the example with a 30 px
                // inset and a 1020 px-wide frame: mCropX = 30*886/1080 = 24, then mCropW =
                // 1020*886/1080 = 836.
                mCropW = mRvModel.getWidth() * mCropW / ScreenUtil.screenWidth;

                //获取y的占比，获得裁剪偏移量比例y
                int y = (int) (mRvModel.getY() * 0.85F * max / getScreenHeight());
                // The 0.85 factor lowers the crop top and the 1.3 factor enlarges its height
                // relative to the frame. With the frame at y = 600, height 640 and max 1920:
                // mCropY = 600*0.85*1920/2340 = 418, mCropH = 1920*640*1.3/2340 = 682, and mRatio
                // = 836/1080 ≈ 0.774.
                mCropY = y;
                //获取高度的占比，获得裁剪的高度
                int h = (int) (max * mRvModel.getHeight() * 1.3F / getScreenHeight());
                mCropH = h;

                //裁剪宽度与屏幕宽度之比
                mRatio = mCropW * 1.0F / ScreenUtil.screenWidth;
                break;
            }
        }
    }

    /**
     * Moves both back buttons down by the cutout height measured in the layout listener; does
     * nothing while that height is still 0.
     */
    private void fitScreen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132998, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mDisplayCoutHeight == 0) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvBack.getLayoutParams();
        layoutParams.topMargin = mDisplayCoutHeight;
        mIvBack.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutPreviewParams = (RelativeLayout.LayoutParams) mIvPreviewBack.getLayoutParams();
        layoutPreviewParams.topMargin = mDisplayCoutHeight;
        mIvPreviewBack.setLayoutParams(layoutPreviewParams);
    }

    /**
     * Maps detector codes 2 to 15 to their reason strings; any other code yields an empty string,
     * which showErrorTips treats as nothing to show.
     */
    private String getErrorContent(int errorCode) {
        String errorContext = "";
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 133007, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        switch (errorCode) {
            case 2:
                errorContext = getResources().getString(R.string.id_card_detect_error_code_2_reason);
                break;
            case 3:
                errorContext = getResources().getString(R.string.id_card_detect_error_code_3_reason);
                break;
            case 4:
                errorContext = getResources().getString(R.string.id_card_detect_error_code_4_reason);
                break;
            case 5:
                errorContext = getResources().getString(R.string.id_card_detect_error_code_5_reason);
                break;
            case 6:
                errorContext = getResources().getString(R.string.id_card_detect_error_code_6_reason);
                break;
            case 7:
                errorContext = getResources().getString(R.string.id_card_detect_error_code_7_reason);
                break;
            case 8:
                errorContext = getResources().getString(R.string.id_card_detect_error_code_8_reason);
                break;
            case 9:
                errorContext = getResources().getString(R.string.id_card_detect_error_code_9_reason);
                break;
            case 10:
                errorContext = getResources().getString(R.string.id_card_detect_error_code_10_reason);
                break;
            case 11:
                errorContext = getResources().getString(R.string.id_card_detect_error_code_11_reason);
                break;
            case 12:
                errorContext = getResources().getString(R.string.id_card_detect_error_code_12_reason);
                break;
            case 13:
                errorContext = getResources().getString(R.string.id_card_detect_error_code_13_reason);
                break;
            case 14:
                errorContext = getResources().getString(R.string.id_card_detect_error_code_14_reason);
                break;
            case 15:
                errorContext = getResources().getString(R.string.id_card_detect_error_code_15_reason);
                break;
        }
        return errorContext;
    }

    /**
     * Builds the 8-value region passed to the detector. The first four values are the outer
     * frame's left, top, right and bottom; the last four are the same edges of the inner guide
     * image. Each is divided by the measured screen size, so the values are fractions of the
     * screen. Child positions are relative to the frame, so the frame's left and top are added to
     * them. Example: a frame at left 30 and 1020 wide on a 1080-wide screen gives rect[0] ≈ 0.028
     * and rect[2] = 1.0.
     */
    private float[] getIdCardRect() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133008, new Class[0], float[].class);
        if (proxyResult.isSupported) {
            return (float[]) proxyResult.result;
        }
        float[] rect = new float[8];
        float width = getScreenWidth(), height = getScreenHeight();
        rect[0] = mRvModel.getLeft() / width;
        rect[1] = mRvModel.getTop() / height;
        rect[2] = (mRvModel.getWidth() + mRvModel.getLeft()) * 1.0F / width;
        rect[3] = (mRvModel.getHeight() + mRvModel.getTop()) * 1.0F / height;
        // The front type uses the person image as the inner region; every other type uses the
        // circle image.
        if (mType == TYPE_SHENFEN_FRONT) {
            rect[4] = (mIvIdentityCardPerson.getLeft() + mRvModel.getLeft()) * 1.0F / width;
            rect[5] = (mIvIdentityCardPerson.getTop() + mRvModel.getTop()) * 1.0F / height;
            rect[6] = (mIvIdentityCardPerson.getWidth() + mIvIdentityCardPerson.getLeft() + mRvModel.getLeft()) * 1.0F / width;
            rect[7] = (mIvIdentityCardPerson.getHeight() + mIvIdentityCardPerson.getTop() + mRvModel.getTop()) * 1.0F / height;
        } else {
            rect[4] = (mIvIdentityCardCircle.getLeft() + mRvModel.getLeft()) * 1.0F / width;
            rect[5] = (mIvIdentityCardCircle.getTop() + mRvModel.getTop()) * 1.0F / height;
            rect[6] = (mIvIdentityCardCircle.getWidth() + mIvIdentityCardCircle.getLeft() + mRvModel.getLeft()) * 1.0F / width;
            rect[7] = (mIvIdentityCardCircle.getHeight() + mIvIdentityCardCircle.getTop() + mRvModel.getTop()) * 1.0F / height;
        }
        return rect;
    }

    /**
     * Asks the SDK for a path and caches it in mPhotoPath, which onRecodeOk later returns; each
     * call overwrites the cached value.
     */
    private String getPhotoPath() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133018, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        mPhotoPath = Sdks.serviceShortVideoSdk.getPhotoPath();
        return mPhotoPath;
    }

    /**
     * Uses ScreenUtil's height until the layout listener has measured the real value.
     */
    private float getScreenHeight() {
        return mMeasureScreenHeight == 0 ? ScreenUtil.screenHeight : mMeasureScreenHeight;
    }

    private float getScreenWidth() {
        return mMeasureScreenWidth == 0 ? ScreenUtil.screenWidth : mMeasureScreenWidth;
    }

    /**
     * Runs one detection on the given preview texture and passes the code to processDetectResult.
     * isDetectProcessing is set first so processPreview skips later frames until the result is
     * handled. The recogniser is created on first use with the current MediaRecord.
     */
    private void idCardDetect(int id, int w, int h, int degree) {
        if (PatchProxy.proxy(new Object[]{new Integer(id), new Integer(w), new Integer(h), new Integer(degree)}, this, changeQuickRedirect, false, 133003, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        isDetectProcessing = true;
        if (mIdCardRecognizeHelper == null) {
            mIdCardRecognizeHelper = Sdks.serviceShortVideoSdk.newIdCardRecognizeHelper(this, mMediaRecord);
        }
        // A focused camera clears any forced focus and cancels the timeout. An unfocused one
        // starts a single 1000 ms timeout, after which the detector is told the camera is focused
        // anyway.
        boolean isFocus = mMediaRecord.getCameraView().isFocus();
        if (isFocus) {
            forceFocus.set(false);
            isStartFocusTimeOut.set(false);
            mHandler.removeCallbacks(mFocusTimeOutRunnable);
        } else {
            if (!isStartFocusTimeOut.get()) {
                isStartFocusTimeOut.set(true);
                mHandler.postDelayed(mFocusTimeOutRunnable, 1000);
            }
        }
        // The side argument is 0 for the front type and 1 for any other type.
        int code = mIdCardRecognizeHelper.idCardDetect(id, w, h, degree, mFront, mType == TYPE_SHENFEN_FRONT ? 0 : 1, getIdCardRect(), isFocus ? true : forceFocus.get());
        processDetectResult(code);
    }

    /**
     * Called from onCreate and from PermissionResultCall.granted. setContentView must come first
     * because later steps look up views in the layout. initViews must precede initData because
     * setType writes to the views it finds.
     */
    final void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132991, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setContentView(R.layout.activity_identitycard);
        initWindow();
        initViews();
        initMediaRecord();
        initData();
        initCodeSubject();
        mInited = true;
    }

    /**
     * throttleLast passes on only the newest code in each one-second window, so a steady stream of
     * failures reaches processDetectCode about once a second, on the main thread. An error is
     * printed and ends the subscription.
     */
    private void initCodeSubject() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132992, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        disposable = mCodeSubject.throttleLast(1L, TimeUnit.SECONDS).observeOn(MainThreadPoster.mainThread()).subscribe(code -> {
            if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 133021, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                return;
            }
            processDetectCode(code);
        }, Throwable::printStackTrace);
    }

    /**
     * Reads the type, tips text and watermark extras written by launchForResult; a missing type
     * defaults to 0, TYPE_OTHER. setType runs last because it displays mCredentialsTips.
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132995, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int type = getIntent().getIntExtra(Util.d(""), 0);
        mCredentialsTips = getIntent().getStringExtra(Util.d(""));
        mWaterMarkText = getIntent().getStringExtra(Util.d(""));
        mWaterMarkPosition = getIntent().getStringExtra(Util.d(""));
        setType(type);
    }

    /**
     * Creates the MediaRecord and starts the preview on the layout's camera view, then installs
     * the frame callback and the camera listener.
     */
    private void initMediaRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132999, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MediaRecord.MediaRecordPara mediaRecordPara = new MediaRecord.MediaRecordPara();
        mediaRecordPara.setContext(getApplicationContext());
        mMediaRecord = new MediaRecord(mediaRecordPara);

        startVideoPreview();
        mMediaRecord.setCameraPreviewCallBack(new CameraPreviewCallBack() {
            // Called for each preview frame. The frame's texture goes through the effect helper,
            // which is created on the first frame and receives the height before the width, and
            // the helper's output texture is returned for display. Detection runs on the original
            // texture, and only for the two card types when no detection, preview or dialog is
            // active.
            @Override
            public int processPreview(final int textureId, float[] matrix, final int textureWidth, final int textureHeight) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(textureId), matrix, new Integer(textureWidth), new Integer(textureHeight)}, this, changeQuickRedirect, false, 133035, new Class[]{Integer.TYPE, float[].class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
                if (proxyResult.isSupported) {
                    return ((Integer) proxyResult.result).intValue();
                }
                if (mVideoEffectHelper == null) {
                    mVideoEffectHelper = Sdks.serviceShortVideoSdk.newIdCardVideoEffectHelper(getApplicationContext(), mMediaRecord);
                }
                int newTextureId = mVideoEffectHelper.transferCameraInputTexture(textureId, textureHeight, textureWidth, 0, mFront);
                boolean isScanIdCard = (mType == TYPE_SHENFEN_FRONT || mType == TYPE_SHENFEN_BACK);
                if (!isDetectProcessing && !mPreviewing && isScanIdCard && !isDialogShowing) {
                    idCardDetect(textureId, textureWidth, textureHeight, 0);
                }
                return newTextureId;
            }

        });
        mMediaRecord.addCameraViewListener(new CameraListener() {
            // A null result ends the capture at once. Otherwise the picture is decoded to a bitmap
            // asynchronously and handed to processPhoto, which clears mCapturing on its own paths.
            @Override
            public void onPictureTaken(PictureResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 133036, new Class[]{PictureResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPictureTaken(result);
                if (result == null) {
                    mCapturing = false;
                    DialogMaker.dismissProgressDialog();
                } else {
                    result.toBitmap(bitmap -> processPhoto(bitmap));
                }
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 133037, new Class[]{VideoResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onVideoTaken(result);
            }

            // Only reason 1 is handled here, with the missing-camera-privileges toast and
            // finishing the screen; other errors reach only the superclass.
            @Override
            public void onCameraError(@NonNull CameraException e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 133039, new Class[]{CameraException.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onCameraError(e);
                if (e != null && e.getReason() == 1) {
                    ToastUtil.showToast(ContextProvider.getGlobalContext(), ContextProvider.getGlobalContext().getString(R.string.compmkey_qr_code_scan_activity_camera_privileges_not_obtained));
                    finish();
                }
            }

            // Flips mFront on each call; the new value goes to the effect helper and the detector
            // with the next frames.
            @Override
            public void switchCamera() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133038, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                mFront = !mFront;
            }

            @Override
            public void onStopRecordFinished() {

            }
        });

    }

    /**
     * Looks up all views and wires click handling. The patch check is inverted here, so the body
     * runs only when no patch handles the call.
     */
    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132997, new Class[0], Void.TYPE).isSupported) {
            mRvModel = (RelativeLayout) findViewById(R.id.rl_model);
            mIvIdentityCardCircle = (ImageView) findViewById(R.id.iv_identity_card_circle);
            mIvIdentityCardPerson = (ImageView) findViewById(R.id.iv_identity_card_person);
            mRecordIv = (ImageView) findViewById(R.id.iv_start_btn);
            ivPreview = (ImageView) findViewById(R.id.iv_preview);
            mPreviewLayout = (ViewGroup) findViewById(R.id.rl_preview);
            mPreDiscardIv = (ImageView) findViewById(R.id.iv_discard);
            mPreUseIv = (ImageView) findViewById(R.id.iv_use);
            mTipsTv = (TextView) findViewById(R.id.tv_tips);
            mPreDiscardIv.setOnClickListener(this);
            mPreUseIv.setOnClickListener(this);
            mIvBack = findViewById(R.id.iv_back);
            mIvBack.setOnClickListener(this);
            mIvPreviewBack = findViewById(R.id.iv_back_preview);
            mIvPreviewBack.setOnClickListener(this);
            mSwitchCameraIv = (ImageView) findViewById(R.id.iv_switch_camera);
            mSwitchCameraIv.setOnClickListener(this);
            mRecordIv.setOnClickListener(this);
            measureAnchorView = findViewById(R.id.v_measure_screenHeight);
            mTvTipsError = (TextView) findViewById(R.id.tv_error_tips);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_normal_warning);
            if (drawable != null) {
                // setCompoundDrawables draws with the drawable's own bounds, so the warning icon
                // is sized to 15 dp square first.
                int iconWH = DisplayUtil.dip2px(this, 15);
                drawable.setBounds(0, 0, iconWH, iconWH);
                mTvTipsError.setCompoundDrawables(drawable, null, null, null);
            }
            // Runs once after the first layout and then removes itself. It records the cutout
            // height plus 10 dp, takes the screen height as the anchor view's bottom edge, hides
            // the cover view 500 ms later, and applies the margins through fitScreen.
            measureAnchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133033, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    mDisplayCoutHeight = DisplayCutoutUtils.getDisplayCutoutHeightWithOfficial(TakeIdentityCardActivity.this, measureAnchorView) + ScreenUtil.dip2px(10);
                    mMeasureScreenHeight = measureAnchorView.getY() + measureAnchorView.getHeight();
                    measureAnchorView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133034, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            findViewById(R.id.v_init_cover).setVisibility(View.GONE);
                        }
                    }, 500);
                    measureAnchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    fitScreen();
                }
            });
        }
    }

    /**
     * Goes full screen, keeps the screen on, fixes window brightness at 0.7 on its 0 to 1 scale,
     * then applies the status bar colour and the manufacturer-specific cutout setting.
     */
    private void initWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132993, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //取消状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = 0.7F;//调整亮度
        getWindow().setAttributes(lp);

        GLActivity.setSystemBarColor(this, currentStatusColor);
        setCutoutForXiaomi();
    }

    /**
     * Starts the screen for a result with the capture type, tips title and watermark extras; the
     * returned intent carries the photo path set in onRecodeOk.
     */
    public static void launchForResult(Activity activity, int requestCode, int type, String title, String waterMarkText, String waterMarkPosition) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), new Integer(type), title, waterMarkText, waterMarkPosition}, null, changeQuickRedirect, true, 132986, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, TakeIdentityCardActivity.class);
        intent.putExtra(Util.d(""), type);
        intent.putExtra(Util.d(""), title);
        intent.putExtra(Util.d(""), waterMarkText);
        intent.putExtra(Util.d(""), waterMarkPosition);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as the Activity overload, but started from the fragment so the result is
     * delivered to the fragment.
     */
    public static void launchForResult(Fragment fragment, int requestCode, int type, String title, String waterMarkText, String waterMarkPosition) {
        if (PatchProxy.proxy(new Object[]{fragment, new Integer(requestCode), new Integer(type), title, waterMarkText, waterMarkPosition}, null, changeQuickRedirect, true, 132985, new Class[]{Fragment.class, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), TakeIdentityCardActivity.class);
        intent.putExtra(Util.d(""), type);
        intent.putExtra(Util.d(""), title);
        intent.putExtra(Util.d(""), waterMarkText);
        intent.putExtra(Util.d(""), waterMarkPosition);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Hides the preview and any error tip, and clears mPreviewing so processPreview resumes
     * detection.
     */
    private void onDiscard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133016, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mPreviewLayout.setVisibility(View.GONE);
        if (mTvTipsError.getVisibility() == View.VISIBLE) {
            mTvTipsError.setVisibility(View.GONE);
        }
        mPreviewing = false;
    }

    /**
     * Returns the path cached by getPhotoPath with RESULT_OK and closes the screen.
     */
    private void onRecodeOk() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133015, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), mPhotoPath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Setting mPreviewing stops detection and suppresses tips and the dialog until onDiscard
     * clears it.
     */
    private void preview(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 133017, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        mPreviewing = true;
        mPreviewLayout.setVisibility(View.VISIBLE);
        ivPreview.setImageBitmap(bitmap);
    }

    /**
     * Runs on the main thread for each throttled code. The counter advances on every code, even
     * during preview or capture, but tips and the dialog appear only when neither is active.
     * Example: at one code per second, the 30th code wraps mCount to 0 and, if idle, opens the
     * help dialog, so the dialog appears about every 30 seconds.
     */
    private void processDetectCode(int code) {
        if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 133005, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mCount = (mCount + 1) % 30;
        if (!mPreviewing && !mCapturing) {
            showErrorTips(code);
            if (mCount == 0) {
                showDetectErrorDialog();
            }
        }
    }

    /**
     * Moves handling to the main thread. Code 0 with no dialog open starts the capture and leaves
     * isDetectProcessing set, so no new detection begins until the photo task's onFinish clears
     * it. Any other code goes to the throttled subject and clears the flag, so the next frame is
     * examined.
     */
    private void processDetectResult(int code) {
        if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 133004, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        MainThreadPoster.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133042, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (code == 0 && !isDialogShowing) {
                    startCapture();
                } else {
                    mCodeSubject.onNext(code);
                    isDetectProcessing = false;
                }
            }
        });
    }

    /**
     * A null bitmap ends the capture with a failure toast. Otherwise the bitmap size is recorded
     * and the crop derived. An IdPhotoProcessTask then starts with the crop values, the watermark
     * settings, a fresh photo path and the cutout height.
     */
    private void processPhoto(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 133013, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap == null) {
            mCapturing = false;
            DialogMaker.dismissProgressDialog();
            ToastUtil.showToast(this, getString(R.string.take_photo_fail));
            return;
        }

        mBitmapWidth = bitmap.getWidth();
        mBitmapHeight = bitmap.getHeight();
        calculateCropParam();
        // The finish callback is built once and reused by every task. It shows the result or a
        // failure toast, then clears the processing and capturing flags and closes the loading
        // dialog.
        if (mPhotoOnFinish == null) {
            mPhotoOnFinish = new IdPhotoProcessTask.OnFinish() {
                @Override
                public void onFinish(Bitmap result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 133029, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (result != null) {
                        preview(result);
                    } else {
                        ToastUtil.showToast(TakeIdentityCardActivity.this, getString(R.string.take_photo_fail));
                    }
                    if (isDetectProcessing) {
                        isDetectProcessing = false;
                    }
                    mCapturing = false;
                    DialogMaker.dismissProgressDialog();
                }
            };
        }

        mPhotoProcessTask = new IdPhotoProcessTask(mPhotoOnFinish, getPhotoPath(), mWaterMarkText, mCropX, mCropY, mCropW, mCropH, mRatio, mWaterMarkPosition, mDisplayCoutHeight);
        mPhotoProcessTask.execute(bitmap);
    }

    /**
     * Releases the effect helper on the GL thread and, once the release succeeds, nulls the field
     * so processPreview creates a new one on the next frame after resume; exceptions are printed.
     */
    private void releaseFuEffect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133001, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mMediaRecord != null && mVideoEffectHelper != null) {
            mMediaRecord.postOnGLThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133040, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        mVideoEffectHelper.release();
                        mVideoEffectHelper = null;
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });
        }
    }

    /**
     * Same pattern for the recogniser: after a successful release, idCardDetect creates a new one
     * on its next call.
     */
    private void releaseIdCardDetect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133002, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mMediaRecord != null && mIdCardRecognizeHelper != null) {
            mMediaRecord.postOnGLThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133041, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        mIdCardRecognizeHelper.release();
                        mIdCardRecognizeHelper = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Acts only when Build.MANUFACTURER equals a fixed name, ignoring case. In that case it calls
     * a Window method found by reflection with the combined flags 0x700; any failure, including a
     * missing method, is logged and ignored.
     */
    private void setCutoutForXiaomi() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132994, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean isCutout = false;
        try {
            String manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer) && manufacturer.equalsIgnoreCase(Util.d(""))) {
                isCutout = true;
            }
            if (isCutout) {
                Method method = Window.class.getMethod(Util.d(""), int.class);
                method.invoke(getWindow(), 0x00000100 | 0x00000200 | 0x00000400);
            }
        } catch (Exception e) {
            LogUtil.d(Util.d(""), Util.d(""));
        }
    }

    /**
     * Sets isDialogShowing before showing the dialog, which pauses detection and automatic
     * capture. The dialog and its confirm and dismiss handlers are built once, and the dismiss
     * listener clears the flag however the dialog closes.
     */
    private void showDetectErrorDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133006, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isDialogShowing = true;
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog(this);
            mCommonDialog.setSingleAction(getResources().getString(R.string.confirm), R.color.textColorPrimary, view -> {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 133020, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mCommonDialog.dismiss();
            });
            mCommonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 133043, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    isDialogShowing = false;
                }
            });
        }
        mCommonDialog.setContent(getResources().getString(R.string.id_card_detect_error_dialog_reason));
        mCommonDialog.show();
    }

    /**
     * Codes outside 2 to 15 and codes with an empty reason are ignored, leaving the current tip as
     * it is; otherwise the reason is shown after a fixed prefix.
     */
    private void showErrorTips(int code) {
        if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 133000, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (code <= 1 || code >= 16) {
            return;
        }
        String errorContent = getErrorContent(code);
        if (TextUtils.isEmpty(errorContent)) {
            return;
        }
        mTvTipsError.setText(Util.d("") + errorContent);
        if (mTvTipsError.getVisibility() != View.VISIBLE) {
            mTvTipsError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reached from the capture button and from automatic detection. Does nothing when MediaRecord
     * is missing or already taking a picture. Otherwise sets mCapturing and shows the loading
     * dialog; a throw from takePicture undoes both here, and the picture callbacks undo them
     * otherwise.
     */
    private void startCapture() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133010, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mMediaRecord == null || mMediaRecord.isTakingPicture()) {
            return;
        }
        mCapturing = true;
        DialogMaker.showLoadingDialog(this, getResources().getString(R.string.short_video_processing), false, false, null);
        try {
            mMediaRecord.takePicture();
        } catch (Exception e) {
            mCapturing = false;
            DialogMaker.dismissProgressDialog();
            ToastUtil.showToast(this, Util.d(""));
        }
    }

    /**
     * Needs the content view set, since it looks up the camera view in the layout.
     */
    private void startVideoPreview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133009, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CameraView cameraView = (CameraView) findViewById(R.id.camera);
        mMediaRecord.startVideoPreview(cameraView, false, null);
    }

    /**
     * Ignored while a picture or video is being taken, so the camera never switches in the middle
     * of a capture.
     */
    private void switchCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133012, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mMediaRecord.isTakingPicture() || mMediaRecord.isTakingVideo()) {
            return;
        }
        mMediaRecord.switchCamera();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void onResume() {
        // Resumes the camera; the helpers released in onPause are recreated from the next frames.
        super.onResume();
        if (mMediaRecord != null) {
            mMediaRecord.resume();
        }
    }

    @Override
    public void onPause() {
        // Stops the preview and queues the release of both helpers on the GL thread.
        super.onPause();
        if (mMediaRecord != null) {
            mMediaRecord.stopVideoPreview();
            releaseFuEffect();
            releaseIdCardDetect();
        }
    }

    /**
     * Cancels the pending focus timeout and ends the code subscription, so no tip or dialog
     * follows destruction. It then destroys the preview and closes any loading dialog before the
     * superclass teardown.
     */
    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (disposable != null) {
            disposable.dispose();
        }
        if (mMediaRecord != null) {
            mMediaRecord.destroyVideoPreview();
        }
        DialogMaker.dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Stores the colour and applies it through StatusbarHelper with the primary colour as the
     * second argument; initWindow uses GLActivity's static variant instead.
     */
    public void setSystemBarColor(Activity activity, @ColorRes int statusBarColor) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(statusBarColor)}, this, changeQuickRedirect, false, 132987, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.currentStatusColor = statusBarColor;
        StatusbarHelper.setStatusBarColor(activity, SkinUtils.getColor(activity, statusBarColor), SkinUtils.getColor(activity, R.color.gl_colorPrimary));
    }

    /**
     * Transparent status bar; also read by the currentStatusColor initialiser during construction.
     */
    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

    /**
     * Click tracking runs before the patch check, so it happens even when a patch replaces the
     * handler; both back buttons lead to onBackPressed.
     */
    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 133011, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_preview:
                onBackPressed();
                break;
            case R.id.iv_discard:
                onDiscard();
                break;
            case R.id.iv_use:
                onRecodeOk();
                break;
            case R.id.iv_start_btn:
                startCapture();
                break;
            case R.id.iv_switch_camera:
                switchCamera();
                break;
        }
    }

    /**
     * TYPE_OTHER hides the card frame and shows manual capture and camera switching. The card
     * types show the person or the circle guide and hide the capture button, because detection
     * triggers the capture. Any other value only updates mType.
     */
    public void setType(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 132996, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.mType = type;
        switch (type) {
            case TYPE_OTHER:
                mTipsTv.setText(mCredentialsTips);
                mRvModel.setVisibility(View.INVISIBLE);
                mSwitchCameraIv.setVisibility(View.VISIBLE);
                mRecordIv.setVisibility(View.VISIBLE);
                break;
            case TYPE_SHENFEN_FRONT:
                mIvIdentityCardPerson.setVisibility(View.VISIBLE);
                mIvIdentityCardCircle.setVisibility(View.GONE);
                mTipsTv.setText(mCredentialsTips);
                mRecordIv.setVisibility(View.GONE);
                break;
            case TYPE_SHENFEN_BACK:
                mIvIdentityCardPerson.setVisibility(View.GONE);
                mIvIdentityCardCircle.setVisibility(View.VISIBLE);
                mTipsTv.setText(mCredentialsTips);
                mRecordIv.setVisibility(View.GONE);
                break;

        }
    }
}
