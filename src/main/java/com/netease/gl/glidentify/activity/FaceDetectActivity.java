/*
 * Runs a face liveness check screen. After the camera and audio prompts and the runtime permission
 * check, init() wires a camera preview through MediaRecord and loads the FaceDetectViewModel, and
 * changeStatus drives the states. Each preview frame goes through a video effect helper and, in
 * states 1 and 3, into FaceRecognizeHelper, whose result code is handled on the UI thread to move
 * to the next state. State 1 asks the user to frame their face, 2 waits one second, 3 plays the
 * view model's colour sequence behind the face while optionally recording video, 4 waits for
 * recording to end or completes detection, and 5 tears everything down and returns to 1. A
 * successful result opens LoopUploadActivity, whose result either restarts detection or is passed
 * back to this activity's caller.
 */
package com.netease.gl.glidentify.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.gl.glidentify.R;
import com.netease.gl.glidentify.activity.viewmodel.FaceDetectViewModel;
import com.netease.gl.glidentify.bean.FaceDetectInitResult;
import com.netease.gl.glidentify.bean.RgbItem;
import com.netease.gl.glidentify.callback.ResultCallback;
import com.netease.gl.glidentify.dialog.CommonDialog;
import com.netease.gl.glidentify.dialog.DialogMaker;
import com.netease.gl.glidentify.http.result.GLResult;
import com.netease.gl.glidentify.thread.IDSdkThread;
import com.netease.gl.glidentify.toast.ToastUtil;
import com.netease.gl.glidentify.utils.CameraAudioPermissionUtils;
import com.netease.gl.glidentify.utils.DetectRefreshHelper;
import com.netease.gl.glidentify.utils.DisplayCutoutUtils;
import com.netease.gl.glidentify.utils.FaceRecognizeHelper;
import com.netease.gl.glidentify.utils.FileUtil;
import com.netease.gl.glidentify.utils.IDSDKLogUtils;
import com.netease.gl.glidentify.utils.IdCardVideoEffectHelper;
import com.netease.gl.glidentify.utils.NetworkUtil;
import com.netease.gl.glidentify.utils.NotifyHelper;
import com.netease.gl.glidentify.utils.ScreenUtil;
import com.netease.gl.glidentify.video.CameraPreviewCallBack;
import com.netease.gl.glidentify.video.MediaRecord;
import com.netease.gl.glidentify.video.VideoError;
import com.otaliastudios.cameraview.CameraException;
import com.netease.gl.glidentify.video.cameraview.CameraListener;
import com.netease.gl.glidentify.video.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.netease.gl.glidentify.video.cameraview.VideoRecorder;
import com.otaliastudios.cameraview.VideoResult;
import com.netease.gl.glidentify.video.utils.DLog;
import com.netease.gl.serviceshortvideo.shortvideo.widget.facedetect.CoverageClearView;
import com.netease.gl.serviceshortvideo.shortvideo.widget.facedetect.CoverageMaskView;
import com.netease.gl.serviceshortvideo.shortvideo.widget.facedetect.ImageProgressView;
import com.netease.xcrash.Util;

import java.lang.reflect.Method;
import java.util.List;

/**
 * onCreate only starts the permission prompt chain, and init() builds the handlers, views, view
 * model and recorder, so most fields stay null until init has run.
 */
public class FaceDetectActivity extends LogActivity {

    public static final String ID = "";
    public static final String NAME = "name";
    /**
     * Used for both VerifyAccountRetryActivity and LoopUploadActivity, so onActivityResult treats
     * results from either the same way.
     */
    private static final int LOOP_UPLOAD_REQUEST_CODE = 100;

    private static final String TAG = "FaceDetectActivity";

    private FaceDetectViewModel viewModel;
    private TextView tvHint;
    private TextView tvRecordTips;
    private ImageView ivBack;
    private ImageProgressView ipvPerson;
    private FrameLayout flCoverage;
    private View vMeasureScreenHeight;
    /**
     * A value of 0 means not yet measured, and getScreenWidth and getScreenHeight then fall back
     * to ScreenUtil values.
     */
    private float mMeasureScreenWidth = 0;
    private float mMeasureScreenHeight = 0;
    private CameraView camera;
    /**
     * Set in onPause once the preview is stopped. onResume uses it to restart detection at status
     * 1, and onDestroy uses it to skip a second stopVideoPreview.
     */
    boolean onPausePreview = false;

    private View mRestartViewStub;
    private CoverageClearView viewCoverageClear;
    private CoverageMaskView viewCoverageMask;
    private View viewBg;

    private String mUsageType;
    private int idType = -1;
    private String id, name, url;
    /**
     * Height reported by DisplayCutoutUtils during the first layout pass. While it is 0, fitScreen
     * leaves views untouched.
     */
    private int mDisplayCoutHeight;
    private MediaRecord mMediaRecord = null;
    private IdCardVideoEffectHelper mVideoEffectHelper = null;

    /**
     * True from a successful startRecord in startLoop until onVideoTaken. onDestroy only calls
     * stopRecord while it is set.
     */
    private volatile boolean mRecording = false;

    /**
     * Assigned by getVideoPath when recording starts. It is deleted if recording ends outside
     * states 3 and 4, and it is handed to LoopUploadActivity on success.
     */
    private String mFinalVideoPath;

    private FaceRecognizeHelper mFaceRecognizeHelper = null;
    /**
     * Allows only one detection in flight. faceDetect sets it on the frame thread, and the
     * UI-thread runnable in processDetectResult clears it after the result is applied, so frames
     * that arrive in between skip detection.
     */
    private volatile boolean isDetectProcessing = false;
    private volatile boolean isLightDetect = false;


    /**
     * Runs on the IDSdkThread looper; done() posts the helper's completion check here. Both
     * handlers are created in initData.
     */
    private Handler asyncHandler;
    private Handler mainHandler;

    /**
     * initCodeSubject installs the callback and onDestroy clears it.
     */
    private DetectRefreshHelper refreshHelper =
            new DetectRefreshHelper(1000) {
            };

    /**
     * Filled lazily by faceDetect from the CameraView's camera id. onResume resets it so the next
     * frame reads the camera info again.
     */
    private Camera.CameraInfo cameraInfo = null;
    private ValueAnimator mProgressAnimator;
    private ObjectAnimator mBgAnimator;
    /**
     * Index into mRgbItems of the colour being shown. It is -1 before the first colour, so the
     * first increment in scheduleNextColor selects item 0.
     */
    private int mCurRbgIndex;
    private List<RgbItem> mRgbItems;
    /**
     * The state value, 1 to 5, read by the preview callback on the frame thread and written on the
     * main thread, hence volatile.
     */
    private volatile int mStatus;
    /**
     * Set when the permission dialog's OK button is tapped. onResume then rechecks the permissions
     * and runs init if they are granted.
     */
    private boolean gotoSetting = false;
    /**
     * Marks that init() has run, so onRequestPermissionsResult does not build the screen a second
     * time.
     */
    private boolean mInited;
    private View.OnClickListener permissionDialogClickOk;

    /**
     * Timeout armed by startRestartTask when state 1 begins. If it fires, it opens
     * VerifyAccountRetryActivity and resets detection through status 5.
     */
    private Runnable restartTask = new Runnable() {
        @Override
        public void run() {
            VerifyAccountRetryActivity.startForResult(FaceDetectActivity.this,
                    Util.d(""), -998, LOOP_UPLOAD_REQUEST_CODE);
            changeStatus(5);
            // changeStatus(5) ends by re-entering state 1, which reposts this task. Removing it
            // here leaves no timeout pending while the retry activity is open.
            mainHandler.removeCallbacks(restartTask);
        }
    };

    /**
     * Stores the new state before acting on it, so the handlers below and the frame callback
     * already see it. Values outside 1 to 5 are stored with no other effect.
     */
    private void changeStatus(int status) {
        mStatus = status;
        switch (status) {
            case 5:
                showRestart();
                break;
            case 1:
                initDetect();
                break;
            case 2:
                changeToWaiting();
                break;
            case 3:
                startLightDetect();
                break;
            case 4:
                // When uploadVideo() is true, startLightDetect started a recording. Completion
                // then comes from onVideoTaken calling done(), so only a cancelable loading dialog
                // is shown here. Cancelling it resets and closes the screen.
                if (viewModel.uploadVideo()) {
                    DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            changeStatus(5);
                            finish();
                        }
                    };
                    DialogMaker.showLoadingDialog(this, Util.d(""), true, false, onCancelListener);
                } else {
                    // With no recording to wait for, the result check starts at once.
                    done();
                }
                break;
        }
    }

    /**
     * Posted on mainHandler, so a restart within the one-second wait cancels the move to state 3
     * through removeCallbacksAndMessages.
     */
    private void changeToWaiting() {
        setHint(getString(R.string.serviceshortvideo_face_detect_light_soon));
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                changeStatus(3);
            }
        }, 1000);
    }

    /**
     * After 500 ms the helper is marked done and checked on the async looper. Its outcome arrives
     * through the FaceResultCallback installed in getFaceHelper, which dismisses the loading
     * dialog shown here.
     */
    private void done() {
        asyncHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getFaceHelper().setDone();
                getFaceHelper().checkDone();
            }
        }, 500);
        DialogMaker.showLoadingDialog(this, Util.d(""));

    }

    /**
     * Called from the preview callback with the output width in textureHeight and the output
     * height in textureWidth. Both values are passed on in the order shown, so swapping either
     * call changes what the helper receives.
     */
    private void faceDetect(int textureId, int textureHeight, int textureWidth, int
            orientation, boolean detect) {
        isDetectProcessing = true;
        // Camera info is read only once per resume. If the lookup throws, cameraInfo stays null
        // and the camera is treated as front-facing.
        if (cameraInfo == null && camera.getCameraId() != -1) {
            try {
                cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(camera.getCameraId(), cameraInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For example, a front camera with sensor orientation 270 gives true, a front camera at 90
        // gives false, and missing info gives true.
        boolean isFront = cameraInfo == null || (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && cameraInfo.orientation != 90);
        Log.d(Util.d(""), Util.d("") + textureHeight + Util.d("") + textureWidth);
        getFaceHelper().setFaceInfo(textureWidth, textureHeight);
        // The helper also gets the coverage frame as screen fractions, the current state and the
        // colour now on the background, and returns 0 or a tip code.
        int ret = getFaceHelper()
                .faceDetect(textureId,
                        textureHeight,
                        textureWidth, orientation,
                        isFront,
                        getFaceRect(textureWidth, textureHeight), detect, mStatus, getCurrentRGB());
        processDetectResult(ret);
    }

    /**
     * Applies only to children of a RelativeLayout once the cutout height is known. The top margin
     * becomes the cutout height plus 5 dp; for example, a 80 px cutout with dip2px(5) returning 15
     * gives 95.
     */
    private void fitScreen(View view){
        if(mDisplayCoutHeight == 0 || view.getLayoutParams()==null || !(view.getLayoutParams() instanceof RelativeLayout.LayoutParams)){
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = mDisplayCoutHeight + ScreenUtil.dip2px(5);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Reads the colour actually on screen, so mid-fade frames report the interpolated colour. The
     * alpha channel is dropped, and white is returned until a ColorDrawable has been set.
     */
    private RgbItem getCurrentRGB() {
        if (viewBg.getBackground() instanceof ColorDrawable) {
            int color = ((ColorDrawable) viewBg.getBackground()).getColor();
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            return new RgbItem(r, g, b);
        }
        return new RgbItem(255, 255, 255);
    }


    /**
     * Synchronized because it is reached from the frame thread, the main thread and the async
     * looper. releaseFaceDetect nulls the field, so the next call builds and registers a fresh
     * helper with the current face parameters.
     */
    private FaceRecognizeHelper getFaceHelper() {
        synchronized (this) {
            if (mFaceRecognizeHelper == null) {
                mFaceRecognizeHelper = new FaceRecognizeHelper(this, mainHandler, asyncHandler);
                if(viewModel != null && viewModel.getFaceParam()!=null) {
                    mFaceRecognizeHelper.setFaceParams(viewModel.getFaceParam());
                }
                // If mMediaRecord does not exist yet, initMediaRecord registers the helper once it
                // has created the recorder.
                if (mMediaRecord != null) {
                    mMediaRecord.addFrameProcessor(mFaceRecognizeHelper);
                }
                mFaceRecognizeHelper.setFaceResultCallback(new FaceRecognizeHelper.FaceResultCallback() {

                    @Override
                    public void done(boolean result, String local_video) {
                        DialogMaker.dismissProgressDialog();
                        // A failed result shows a toast and restarts. Success cancels the timeout
                        // before opening the upload screen with the recorded and local video
                        // paths.
                        if (!result) {
                            ToastUtil.showToast(FaceDetectActivity.this, Util.d(""));
                            changeStatus(5);
                        } else {
                            mainHandler.removeCallbacks(restartTask);
                            LoopUploadActivity.launchForResult(FaceDetectActivity.this, viewModel.getToken(), mFinalVideoPath, local_video, mUsageType, idType, id, name, url,LOOP_UPLOAD_REQUEST_CODE);
                        }
                    }
                });
            }
            return mFaceRecognizeHelper;
        }
    }

    /**
     * Returns the coverage frame as left, top, right and bottom fractions of the screen. For
     * example, left 90, top 300 and size 900x900 on a 1080x2340 screen give about 0.083, 0.128,
     * 0.917 and 0.513.
     */
    private float[] getFaceRect(int textureWidth, int textureHeight) {
        float[] faceSize = new float[4];
        float screenWidth = getScreenWidth();
        float screenheight = getScreenHeight();
        faceSize[0] = 1.0f * flCoverage.getLeft() / screenWidth;
        faceSize[1] = 1.0f * flCoverage.getTop() / screenheight;
        faceSize[2] = 1.0f * (flCoverage.getWidth() + flCoverage.getLeft()) / screenWidth;
        // faceSize[1] times the screen height recovers the top in pixels, so this equals (height +
        // top) / screen height.
        faceSize[3] = 1.0f * (flCoverage.getHeight() + faceSize[1] * screenheight) / screenheight;
        return faceSize;

    }

    private float getScreenHeight() {
        // Until the layout listener measures the screen, ScreenUtil.screenMax is used as the
        // height.
        return mMeasureScreenHeight == 0 ? ScreenUtil.screenMax : mMeasureScreenHeight;
    }

    private float getScreenWidth() {
        return mMeasureScreenWidth == 0 ? ScreenUtil.screenMin : mMeasureScreenWidth;
    }

    /**
     * Has a side effect: each call stores a new path in mFinalVideoPath, which later deletion and
     * upload rely on.
     */
    private String getVideoPath() {
        mFinalVideoPath = FileUtil.getVideoPath();
        return mFinalVideoPath;
    }

    /**
     * Applies tip codes only while the activity is alive and in state 1; codes not listed leave
     * the hint unchanged.
     */
    private void handleResult(int tipCode) {
        if (isFinishing() || tvHint == null) {
            return;
        }
        if (mStatus != 1) {
            return;
        }
        switch (tipCode) {
            case 3:
                setHint(
                        getResources()
                                .getString(
                                        R.string.serviceshortvideo_face_detect_activity_tips_3));
                break;
            case 30:
                setHint(
                        getResources()
                                .getString(
                                        R.string.serviceshortvideo_face_detect_activity_tips_30));
                break;
            case 60:
                setHint(
                        getResources()
                                .getString(
                                        R.string.serviceshortvideo_face_detect_activity_tips_60));
                break;
            case 70:
                setHint(
                        getResources()
                                .getString(
                                        R.string.serviceshortvideo_face_detect_activity_tips_70));
                break;
            case 80:
                setHint(
                        getResources()
                                .getString(
                                        R.string.serviceshortvideo_face_detect_activity_tips_80));
                break;
            case 15:
            case 10:
                // Codes 10 and 15 pick between two hints depending on whether the helper's current
                // face action is 0.
                if (getFaceHelper().getCurrentFaceAction() == 0) {
                    setHint(
                            getResources()
                                    .getString(
                                            R.string.serviceshortvideo_face_detect_activity_tips_10));
                } else {
                    setHint(
                            getResources()
                                    .getString(
                                            R.string.serviceshortvideo_face_detect_activity_tips_10_mouse));

                }
                break;
            case 1:
                setHint(
                        getResources().getString(R.string.serviceshortvideo_face_detect_activity_tips_1));
                break;
            case 2:
                setHint(getResources().getString(R.string.serviceshortvideo_face_detect_activity_tips_2));
                break;
            case 4:
                setHint(getResources().getString(R.string.serviceshortvideo_face_detect_activity_tips_4));
                break;
            case 5:
                setHint(getResources().getString(R.string.serviceshortvideo_face_detect_activity_tips_5));
                break;
            case 6:
                setHint(getResources().getString(R.string.serviceshortvideo_face_detect_activity_tips_6));
                break;
        }
    }

    /**
     * The order matters. The layout must exist before initViews, and the handlers must exist
     * before the view model callback can reach changeStatus(1), which posts the timeout. The
     * recorder is created last, and its final check registers a face helper that may already
     * exist.
     */
    private void init() {
        setContentView(R.layout.activity_gl_identify_face);
        initWindow();
        initData();
        initViews();
        parseIntent();
        initViewModel();
        initMediaRecord();
        initCodeSubject();
        mInited = true;
    }

    /**
     * The notify callback may fire off the main thread, so the hint update hops to the UI thread
     * and is dropped outside state 1. Code 3 selects the please_close text and any other code
     * selects the default aim-at-face text.
     */
    private void initCodeSubject() {
        refreshHelper.setCallback(new NotifyHelper.NotifyCallback<Integer>() {
            @Override
            public boolean onNotify(final Integer code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || tvHint == null) {
                            return;
                        }
                        if (mStatus != 1) {
                            return;
                        }
                        if (code == 3) {
                            tvHint.setText(getResources()
                                    .getString(R.string.serviceshortvideo_face_detect_activity_please_close));
                        } else {
                            tvHint.setText(getResources()
                                    .getString(R.string.serviceshortvideo_face_detect_activity_please_aim_at_your_face_and_start_recognizing_your_face_for_light));
                        }
                    }
                });

                return true;
            }
        });
    }

    /**
     * The async handler shares the IDSdkThread singleton's looper.
     */
    private void initData() {
        mainHandler = new Handler(Looper.getMainLooper());
        asyncHandler = new Handler(IDSdkThread.getInstance().getLooper());

    }

    /**
     * Sets up state 1: white background, circular clear area, hidden colour mask and dark text.
     * Silence action is turned off and the restart timeout is armed.
     */
    private void initDetect() {
        getFaceHelper().setSilenceAction(false);
        ivBack.setImageResource(R.drawable.ic_back_deep);
        tvHint.setVisibility(View.VISIBLE);
        tvHint.setText(getResources()
                .getString(R.string.serviceshortvideo_face_detect_activity_please_aim_at_your_face_and_start_recognizing_your_face_for_light));
        viewBg.setBackgroundColor(Color.WHITE);
        viewCoverageClear.setCircle(true);
        viewCoverageMask.setVisibility(View.GONE);
        setLightMode(true);
        startRestartTask();
    }

    /**
     * Starts the preview on the CameraView, then installs the per-frame callback and the camera
     * listener.
     */
    private void initMediaRecord() {
        MediaRecord.MediaRecordPara mediaRecordPara = new MediaRecord.MediaRecordPara();
        mediaRecordPara.setContext(getApplicationContext());
        this.mMediaRecord = new MediaRecord(mediaRecordPara);
        startVideoPreview();
        mMediaRecord.setCameraPreviewCallBack(new CameraPreviewCallBack() {

            @Override
            public int processPreview(int inTextureId, float[] matrix, int outputImageWidth,
                                      int outputImageHeight) {
                // The effect helper is created lazily inside the frame callback, after
                // releaseFuEffect drops it on the same GL thread. The effect output is what gets
                // returned for display, while detection reads the raw input texture.
                int outTexture = inTextureId;
                if (mVideoEffectHelper == null) {
                    mVideoEffectHelper = new IdCardVideoEffectHelper(
                            getApplicationContext(), mMediaRecord);
                }
                outTexture = mVideoEffectHelper
                        .transferCameraInputTexture(inTextureId, outputImageHeight, outputImageWidth,
                                0, true);
                // Because the guard already requires status 1 or 3, the last argument is true
                // whenever faceDetect is called from here.
                if (!isDetectProcessing && (mStatus == 1 || mStatus == 3))
                    faceDetect(inTextureId, outputImageWidth, outputImageHeight, 0,
                            mStatus == 1 || mStatus == 3);
                return outTexture;
            }
        });
        mMediaRecord.addCameraViewListener(
                new CameraListener() {
                    @Override
                    public void onCameraError(CameraException exception) {
                        super.onCameraError(exception);
                        // Reasons 1 and 2 show their own toasts and close the screen. Every
                        // non-null exception is also logged through VideoError.parse.
                        if (exception != null &&
                                exception.getReason() == 1) {
                            ToastUtil.showToast(
                                    FaceDetectActivity.this,
                                    R.string.serviceshortvideo_face_detect_activity_failed_to_open_camera);
                            finish();
                        } else if (
                                exception != null &&
                                        exception.getReason() == 2) {
                            ToastUtil.showToast(
                                    FaceDetectActivity.this,
                                    R.string.serviceshortvideo_face_detect_activity_failed_to_start_preview);
                            finish();
                        }
                        if (exception != null) {
                            VideoError videoError = VideoError.parse(exception.getReason());
                            if (videoError == VideoError.VIDEO_REASON_NOT_EXIST) {
                                IDSDKLogUtils.logVideoRecordResult(
                                        Util.d(""),
                                        Util.d(""),
                                        videoError.getMsg(), videoError.getCode() + "");
                            } else {
                                IDSDKLogUtils.logVideoRecordResult(
                                        Util.d(""),
                                        Util.d(""),
                                        videoError.getMsg(), videoError.getCode() + "");
                            }
                        }
                    }

                    @Override
                    public void onPictureTaken(PictureResult result) {
                        super.onPictureTaken(result);
                    }

                    @Override
                    public void onVideoTaken(VideoResult result) {
                        super.onVideoTaken(result);
                        // A recording that ends after the activity is closing is ignored.
                        boolean destroyed = isDestroyed();
                        if (isFinishing() || destroyed) {
                            return;
                        }
                        mRecording = false;
                        // A recording that ends during the colour sequence or its wait state
                        // completes detection. One that ends after a restart has reset the state
                        // is discarded by deleting its file.
                        if (mStatus == 3 || mStatus == 4) {
                            done();
                            IDSDKLogUtils.logVideoRecordResult(Util.d(""), Util.d(""), Util.d(""), Util.d(""));
                        } else {
                            FileUtil.deleteFile(mFinalVideoPath);
                        }
                    }

                    @Override
                    public void onVideoFailure(VideoResult result, Throwable throwable) {
                        super.onVideoFailure(result, throwable);
                        if (throwable != null) {
                            IDSDKLogUtils.logVideoRecordResult(Util.d(""), Util.d(""), throwable.getMessage() + "", Util.d(""));
                        }
                    }
                }
        );
        // Registers a face helper created before the recorder existed.
        if (mFaceRecognizeHelper != null) {
            mMediaRecord.addFrameProcessor(mFaceRecognizeHelper);
        }
    }

    /**
     * The loading dialog stays up until the view model reports. Success with a payload starts
     * state 1, code 804 shows the forbidden dialog, and a failure with network access toasts and
     * closes. Without network, a dialog is shown whose dismissal closes the screen.
     */
    private void initViewModel() {
        DialogMaker.showLoadingDialog(this);
        viewModel = new FaceDetectViewModel();
        viewModel.init(
                new ResultCallback<GLResult<FaceDetectInitResult>>() {
                    @Override
                    public void onResult(GLResult<FaceDetectInitResult> result) {
                        DialogMaker.dismissProgressDialog();
                        if (result != null && result.isSuccess() && result.getSpecific() != null) {
                            changeStatus(1);
                        } else if (result != null && result.getResult() != null && result.getResult().getCode() == 804) {
                            showForbiddenDialog();
                        } else if (NetworkUtil.isNetAvailable(FaceDetectActivity.this)) {
                            ToastUtil.showToast(FaceDetectActivity.this, R.string.init_fail);
                            finish();
                        } else {
                            final CommonDialog commonDialog = new CommonDialog(FaceDetectActivity.this);
                            commonDialog.setContent(Util.d(""));
                            View.OnClickListener listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                }
                            };
                            commonDialog.setLeftAction(Util.d(""), listener);
                            commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    finish();
                                }
                            });
                            commonDialog.show();
                        }
                    }
                });
    }

    /**
     * Binds the views and measures the screen once through a global layout listener that removes
     * itself.
     */
    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        flCoverage = findViewById(R.id.fl_coverage);
        vMeasureScreenHeight = findViewById(R.id.v_measure_screenHeight);
        tvHint = (TextView) findViewById(R.id.tv_hint_light);
        tvRecordTips = (TextView) findViewById(R.id.tv_desc_light);
        viewBg = findViewById(R.id.view_bg);
        viewCoverageMask = findViewById(R.id.view_coverage_mask);
        camera = (CameraView) findViewById(R.id.camera);
        ipvPerson = (ImageProgressView) findViewById(R.id.ipv_person);
        viewCoverageClear = (CoverageClearView) findViewById(R.id.view_coverage_clear);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vMeasureScreenHeight.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Measured here because the cutout height and the view's position are only valid
                // after layout.
                mDisplayCoutHeight = DisplayCutoutUtils.getDisplayCutoutHeightWithOfficial(FaceDetectActivity.this, vMeasureScreenHeight);
                // The bottom edge of the measuring view is taken as the usable screen height; for
                // example, y 0 and height 2340 give 2340 for getFaceRect.
                mMeasureScreenHeight = vMeasureScreenHeight.getY() + vMeasureScreenHeight.getHeight();
                // hide the initial cover once the layout has been measured
                vMeasureScreenHeight.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        View view = findViewById(R.id.v_init_cover);
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                    }
                }, 500);
                // Removing the listener makes these measurements one-time, so later layouts do not
                // update them.
                vMeasureScreenHeight.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Runs after the cutout height is set, since fitScreen ignores a zero height.
                fitScreen(ivBack);
            }
        });
    }

    /**
     * Keeps the screen on during the check and sets window brightness to 0.7 on the 0 to 1 scale.
     */
    private void initWindow() {
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = 0.7f;
        getWindow().setAttributes(lp);
        // Applied only for the manufacturer matched in setCutoutForXiaomi.
        setCutoutForXiaomi();
    }

    /**
     * Reads the two extras used later for the upload screen.
     */
    private void parseIntent() {
        id = getIntent().getStringExtra(Util.d(""));
        name = getIntent().getStringExtra(Util.d(""));
    }

    /**
     * Called on the frame thread and moves to the UI thread. In state 1, code 0 advances to
     * waiting and other codes update the hint; in state 3, any non-zero code restarts. Results
     * arriving in other states are ignored.
     */
    private void processDetectResult(final int code) {
        Log.d(Util.d(""), "" + code);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mStatus == 1) {
                    if (code == 0) {
                        changeStatus(2);
                    } else {
                        handleResult(code);
                    }
                } else if (mStatus == 3) {
                    if (code != 0) {
                        changeStatus(5);
                    }
                }
                // Cleared only after the result is applied, so the next frame's detection cannot
                // start before this state change happens.
                isDetectProcessing = false;
            }
        });
    }

    /**
     * The helper is released on the GL thread that runs detection. The field is then nulled so
     * getFaceHelper recreates it; release errors are printed and swallowed.
     */
    private void releaseFaceDetect() {
        if (mMediaRecord != null && mFaceRecognizeHelper != null) {
            mMediaRecord.postOnGLThread(
                    new Runnable() {

                        @Override
                        public void run() {

                            try {
                                mFaceRecognizeHelper.release();
                                mFaceRecognizeHelper = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );
        }
    }

    /**
     * Releases the effect helper on the GL thread; processPreview recreates it on the next frame.
     */
    private void releaseFuEffect() {
        if (mMediaRecord != null && mVideoEffectHelper != null) {
            mMediaRecord.postOnGLThread(
                    new Runnable() {

                        @Override
                        public void run() {

                            try {
                                mVideoEffectHelper.release();
                                mVideoEffectHelper = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );
        }
    }


    /**
     * Shows a transparent mask and the progress view at 0, then starts the colour sequence from
     * index -1.
     */
    private void scheduleLightLoop() {
        viewCoverageMask.setColor(Color.TRANSPARENT);
        viewCoverageMask.setVisibility(View.VISIBLE);
        ipvPerson.setPercent(0);
        ipvPerson.setVisibility(View.VISIBLE);
        mCurRbgIndex = -1;
        mRgbItems = viewModel.getRgbItemList();
        scheduleNextColor();
    }

    /**
     * Each call moves to the next colour. Item 0 is set directly; later items fade from the
     * previous colour over the previous step_time and are then held for their own time. For
     * example, A(time 1000, step 300) then B(time 800) gives A for 1000 ms, a 300 ms fade and B
     * for 800 ms.
     */
    private void scheduleNextColor() {
        // A restart changes the state, so pending steps stop the sequence here.
        if (mStatus != 3) {
            return;
        }
        mCurRbgIndex++;
        // Running past the last item ends the sequence and moves to state 4, using the light text
        // colours.
        if (mCurRbgIndex < 0
                || mCurRbgIndex >= mRgbItems.size()) {
            setLightMode(true);
            changeStatus(4);
            return;
        }
        if (mCurRbgIndex == 0) {
            startColorAnim(mRgbItems.get(mCurRbgIndex));
        } else {
            final RgbItem lastRgbItem = mRgbItems.get(mCurRbgIndex - 1);
            final RgbItem curRgbItem = mRgbItems.get(mCurRbgIndex);
            String logTag = Util.d("");
            // Without a usable fade, the current colour is set at once; a null current item is
            // skipped by recursing to the next index.
            if (lastRgbItem == null || lastRgbItem.step_time <= 0 || curRgbItem == null) {
                if (curRgbItem != null) {
                    Log.d(logTag, Util.d(""));
                    startColorAnim(mRgbItems.get(mCurRbgIndex));
                } else {
                    Log.d(logTag, Util.d(""));
                    scheduleNextColor();
                }
                return;
            }
            Log.d(logTag, Util.d(""));

            mBgAnimator = ObjectAnimator.ofInt(viewBg,
                    Util.d(""),
                    new int[]{lastRgbItem.getColor(), curRgbItem.getColor()});

            // ArgbEvaluator interpolates each colour channel separately, so the fade passes
            // through mixed colours rather than raw integer values.
            mBgAnimator.setEvaluator(new ArgbEvaluator());
            mBgAnimator.addListener(
                    new AnimatorListenerAdapter() {

                        // The helper is told about the new colour only when the fade ends, then
                        // after the item's hold time it is told the colour ended before the next
                        // step.
                        @Override
                        public void onAnimationEnd(Animator animation) {


                            super.onAnimationEnd(animation);
                            String logMsg = Util.d("") + curRgbItem.getColor() + Util.d("") + curRgbItem.time;
                            String endTag = Util.d("");
                            Log.d(endTag, logMsg);
                            Log.d(endTag, Util.d("") + getCurrentRGB().getColor());
                            if (mFaceRecognizeHelper != null) {
                                mFaceRecognizeHelper.onNewColor();
                            }
                            mainHandler.postDelayed(
                                    new Runnable() {

                                        @Override
                                        public void run() {

                                            Log.d(Util.d(""),
                                                    Util.d("") + curRgbItem.getColor()
                                                            + Util.d("") + curRgbItem.step_time);
                                            if (mFaceRecognizeHelper != null) {
                                                mFaceRecognizeHelper.onNewColorEnd();
                                            }
                                            scheduleNextColor();
                                        }
                                    }, curRgbItem.time
                            );
                        }
                    }
            );

            mBgAnimator.addUpdateListener(
                    new ValueAnimator.AnimatorUpdateListener() {

                        // The mask follows every animated colour. Text switches to light mode only
                        // while the background is exactly white.
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {

                            int color = (int) animation.getAnimatedValue();
                            viewCoverageMask.setColorWithTransparency(color);
                            Drawable background = viewBg.getBackground();
                            if (background instanceof ColorDrawable) {
                                int bgColor = ((ColorDrawable) background).getColor();
                                if (bgColor == Color.WHITE) {
                                    setLightMode(true);
                                } else {
                                    setLightMode(false);
                                }
                            }

                        }
                    }
            );
            // The fade length comes from the previous item's step_time, not the current item's.
            mBgAnimator.setDuration(lastRgbItem.step_time);
            Log.d(logTag, Util.d("") + lastRgbItem.getColor() + Util.d("") + lastRgbItem.step_time);
            mBgAnimator.start();
        }
    }

    /**
     * For a manufacturer matched case-insensitively against Build.MANUFACTURER, a Window method is
     * called by reflection with 256 | 1536 = 1792. Any failure is logged and ignored.
     */
    private void setCutoutForXiaomi() {

        try {
            String manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer) && manufacturer
                    .equalsIgnoreCase(Util.d(""))) {
                Method method1 = Window.class
                        .getMethod(Util.d(""), int.class);
                int SUBSCREEN_ENABLED = 256;
                int FULL_SCREEN = 1536;
                method1.invoke(getWindow(), SUBSCREEN_ENABLED | FULL_SCREEN);
            }
        } catch (Exception e) {
            DLog.d(Util.d(""), Util.d(""));
        }
    }

    /**
     * true sets the dark text colour resource and the deep back icon for light backgrounds; false
     * sets white text and the white icon.
     */
    private void setLightMode(boolean light) {
        if (light) {
            int lightColor = getResources().getColor(R.color.short_video_face_detect_text_color);
            tvHint.setTextColor(lightColor);
            tvRecordTips.setTextColor(lightColor);
            ivBack.setBackgroundResource(R.drawable.ic_back_deep);
        } else {
            tvHint.setTextColor(Color.WHITE);
            tvRecordTips.setTextColor(Color.WHITE);
            ivBack.setBackgroundResource(R.drawable.ic_back_white);
        }
    }

    /**
     * Cancels the animators and every pending post on both handlers, including colour steps,
     * waits, done checks and the timeout. It then stops recording, releases the face helper and
     * re-enters state 1, which arms a new timeout.
     */
    private void showRestart() {
        if (mBgAnimator != null && mBgAnimator.isRunning()) {
            mBgAnimator.cancel();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (asyncHandler != null) {
            asyncHandler.removeCallbacksAndMessages(null);
        }
        if (mProgressAnimator != null && mProgressAnimator.isRunning()) {
            mProgressAnimator.cancel();
        }
        // If onVideoTaken arrives after the state is back at 1, the partial recording is deleted
        // there.
        stopRecord();
        releaseFaceDetect();
        changeStatus(1);
    }


    /**
     * Sets the colour with no fade, informs the helper and holds it for rgbItem.time before moving
     * on. A null item is skipped.
     */
    private void startColorAnim(RgbItem rgbItem) {
        if (rgbItem == null) {
            scheduleNextColor();
            return;
        }
        String msg = Util.d("") + rgbItem.getColor() + Util.d("") + rgbItem.time;
        String colorTag = Util.d("");
        Log.d(colorTag, msg);
        int color = rgbItem.getColor();
        Log.d(colorTag, Util.d("") + color);
        viewBg.setBackgroundColor(color);
        if (mFaceRecognizeHelper != null) {
            mFaceRecognizeHelper.onNewColor();
        }
        viewCoverageMask.setColorWithTransparency(color);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFaceRecognizeHelper != null) {
                    mFaceRecognizeHelper.onNewColorEnd();
                }
                scheduleNextColor();
            }
        }, rgbItem.time);
    }

    /**
     * Turns silence action on, then runs the colour loop and a progress bar for the total sequence
     * time. Video is recorded only when the view model asks for upload.
     */
    private void startLightDetect() {
        tvHint.setText(Util.d(""));
        tvHint.setVisibility(View.VISIBLE);
        getFaceHelper().setSilenceAction(true);
        scheduleLightLoop();
        startProgressAnim(getRgbTotalTime(viewModel.getRgbItemList()));
        if (viewModel.uploadVideo()) {
            startLoop();
        }
    }

    /**
     * Recording length is the total sequence time, and its finish listener stops recording, which
     * leads to onVideoTaken. If startRecord throws, the error is printed and mRecording stays
     * false.
     */
    private void startLoop() {
        try {
            mMediaRecord
                    .startRecord(getVideoPath(), 100000,
                            getRgbTotalTime(viewModel.getRgbItemList()),
                            new VideoRecorder.VideoDurationFinishListener() {
                                @Override
                                public void onFinish() {
                                    DialogMaker.dismissProgressDialog();
                                    stopRecord();
                                }
                            }
                    );
            mRecording = true;
            if (mFaceRecognizeHelper != null) {
                mFaceRecognizeHelper.setRecordStartTime(System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills the progress view from 0 to 1 over the given duration. ValueAnimator's default
     * accelerate-decelerate interpolator makes the fill rate non-linear in time.
     */
    private void startProgressAnim(long duration) {
        mProgressAnimator = ValueAnimator.ofFloat(0f, 1.0f);
        mProgressAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float percent = (float) animation.getAnimatedValue();
                        ipvPerson.setPercent(percent);
                    }
                }
        );

        mProgressAnimator.setDuration(duration);
        mProgressAnimator.start();
    }

    private void startVideoPreview() {
        mMediaRecord.startVideoPreview(camera, true,null);
    }

    /**
     * Failures while stopping are printed and swallowed, so callers continue their teardown.
     */
    private void stopRecord() {
        try {
            mMediaRecord.stopRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Continues straight on if the audio permission is held or the explanation was shown before.
     * Otherwise it shows a non-cancelable explanation once, records that it was shown as it
     * appears, and continues when the button is tapped.
     */
    public void checkAudio() {
        boolean hasAudio = CameraAudioPermissionUtils.checkPermission(this, Util.d(""));
        String prefsName = Util.d("");
        String shownKey = Util.d("");
        if (hasAudio || getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(shownKey, false)) {
            initActivity();
        } else {
            final CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.setTitle(Util.d(""));
            commonDialog.setContent(Util.d(""));
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                    initActivity();
                }
            };
            commonDialog.setLeftAction(Util.d(""), listener);
            commonDialog.setCancelable(false);
            commonDialog.setCanceledOnTouchOutside(false);
            commonDialog.show();
            getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(shownKey, true).apply();
        }
    }

    /**
     * First step of the prompt chain: camera explanation, then checkAudio, then initActivity. It
     * uses the same once-only preference logic as checkAudio.
     */
    public void checkCamera() {
        boolean hasCamera = CameraAudioPermissionUtils.checkPermission(this, Util.d(""));
        String prefsName = Util.d("");
        String shownKey = Util.d("");
        if (hasCamera || getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(shownKey, false)) {
            checkAudio();
        } else {
            final CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.setTitle(Util.d(""));
            commonDialog.setContent(Util.d(""));
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                    checkAudio();
                }
            };
            commonDialog.setLeftAction(Util.d(""), listener);
            commonDialog.setCancelable(false);
            commonDialog.setCanceledOnTouchOutside(false);
            commonDialog.show();
            getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                    .putBoolean(shownKey, true).apply();
        }
    }

    @Override
    public String getPageKey() {
        return Util.d("");
    }


    /**
     * Sums time and step_time over non-null items; a null list gives 0. For example, A(1000, 300)
     * and B(800, 200) give 2300 ms.
     */
    public long getRgbTotalTime(List<RgbItem> mList) {
        long time = 0;
        if (mList == null) {
            return time;
        }
        for (int i = 0; i < mList.size(); i++) {
            RgbItem rgbItem = mList.get(i);
            if (rgbItem != null) {
                time += rgbItem.time;
                time += rgbItem.step_time;
            }
        }
        return time;
    }

    /**
     * init runs here only when checkPermissions returns true. Otherwise it is left to
     * onRequestPermissionsResult, or to onResume after gotoSetting.
     */
    public void initActivity() {
        if (CameraAudioPermissionUtils.checkPermissions(this, permissionDialogClickOk)) {
            init();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 from either child screen restarts detection. Any other result is passed
        // to this activity's caller and the screen closes.
        if(requestCode == LOOP_UPLOAD_REQUEST_CODE){
            if (resultCode == 10) {
                changeStatus(1);
            } else {
                setResult(resultCode, data);
                finish();
            }
        }

    }

    /**
     * The OK listener only records that the user went to settings, so onResume can retry init.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissionDialogClickOk == null) {
            permissionDialogClickOk = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoSetting = true;
                }
            };
        }
        checkCamera();
    }

    /**
     * Cancels UI work, then stops any active recording. The preview is stopped only if onPause did
     * not already stop it, and the preview is destroyed and the recorder uninitialised on the GL
     * thread.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogMaker.dismissProgressDialog();

        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (mBgAnimator != null && mBgAnimator.isRunning()) {
            mBgAnimator.cancel();
        }
        if (mProgressAnimator != null && mProgressAnimator.isRunning()) {
            mProgressAnimator.cancel();
        }
        refreshHelper.clear();
        if (mMediaRecord != null) {
            try {
                if (mRecording) {
                    stopRecord();
                }
                if (!onPausePreview) {
                    mMediaRecord.stopVideoPreview();
                }
                mMediaRecord.postOnGLThread(
                        new Runnable() {

                            @Override
                            public void run() {

                                try {
                                    mMediaRecord.destroyVideoPreview();
                                    mMediaRecord.unInit();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops the preview and releases both GL helpers each time the screen leaves the foreground.
     * onResume restarts detection from state 1.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mMediaRecord != null) {
            try {
                mMediaRecord.stopVideoPreview();
                releaseFuEffect();
                releaseFaceDetect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            onPausePreview = true;
        }
    }

    /**
     * Handled only before init has run and while the activity is alive. The utility runs init
     * through the given runnable.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean destroyed = isDestroyed();
        if (!mInited && !isFinishing() && !destroyed) {
            CameraAudioPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults,
                    new Runnable() {
                        @Override
                        public void run() {
                            init();
                        }
                    }, true, permissionDialogClickOk);
        }
    }

    /**
     * After a pause, detection restarts at state 1 because both helpers were released. A return
     * from settings retries init, and the cached camera info is cleared in case the camera
     * changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mMediaRecord != null) {
            mMediaRecord.resume();
        }
        if (mMediaRecord != null && onPausePreview) {
            onPausePreview = false;
            changeStatus(1);
        }
        if(gotoSetting){
            gotoSetting = false;
            if (CameraAudioPermissionUtils.checkPermissions(this, permissionDialogClickOk)) {
                init();
            }
        }
        cameraInfo = null;
    }

    /**
     * Must run on the UI thread and after initViews, since it writes tvHint directly.
     */
    public void setHint(String hint) {
        tvHint.setText(hint);
    }

    /**
     * Removing first keeps at most one timeout pending. The delay is 30 s by default or the
     * helper's face action max time in seconds; for example, 30 gives 30000 ms.
     */
    public void startRestartTask() {
        mainHandler.removeCallbacks(restartTask);
        int timeOut = 30;
        if(mFaceRecognizeHelper!=null){
            timeOut = mFaceRecognizeHelper.getFaceActionMaxTime();
        }
        mainHandler.postDelayed(restartTask, 1000 * timeOut);
    }
}
