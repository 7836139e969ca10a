/*
 * Runs a camera-based face check: it fetches a detection token, watches preview frames until a
 * face is aligned, then steps the screen background through a list of colours from the view model
 * while optionally recording video, and finally opens LoopUploadActivity with the recorded
 * material. Control moves through a small state machine in changeStatus, keyed on mStatus: DETECT,
 * then DETECTING, then LIGHT_DETECT, then LIGHT_ING, with RESTART falling back to DETECT. Preview
 * frames reach the MediaRecord preview callback, are analysed by a lazily created
 * FaceRecognizeHelper, and each result is posted to the main thread, where the state advances or a
 * hint is shown. Completion arrives as a FaceRecognizeDoneEvent on the event bus, and the upload
 * screen's result code is translated into this activity's own result before it finishes. A
 * main-thread Handler carries the timeout and colour timers, while helpers tied to the GL pipeline
 * are released on the MediaRecord GL thread.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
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
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.log.page.view.LogSwipeBackActivity;
import com.netease.gl.glbase.statusbar.StatusbarHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayCutoutUtils;
import com.netease.gl.glbase.util.DeviceUtils;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.GLCameraAudioPermissionUtils;
import com.netease.gl.serviceshortvideo.ai.model.RgbItem;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ActivityFaceBinding;
import com.netease.gl.serviceshortvideo.shortvideo.event.FaceRecognizeDoneEvent;
import com.netease.gl.serviceshortvideo.shortvideo.log.FaceDetectLogHelper;
import com.netease.gl.serviceshortvideo.shortvideo.utils.FaceRecognizeHelper;
import com.netease.gl.serviceshortvideo.shortvideo.utils.IdCardVideoEffectHelper;
import com.netease.gl.serviceshortvideo.shortvideo.utils.PathUtils;
import com.netease.gl.serviceshortvideo.shortvideo.viewmodel.FaceDetectViewModel;
import com.netease.gl.glidentify.video.CameraPreviewCallBack;
import com.netease.glav.record.MediaRecord;
import com.otaliastudios.cameraview.CameraException;
import com.netease.gl.glidentify.video.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.netease.gl.glidentify.video.cameraview.VideoRecorder;
import com.otaliastudios.cameraview.VideoResult;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import scheduling.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import de.MainThreadPoster;

public class FaceDetectActivity extends LogSwipeBackActivity {
    private static final String TAG = "";
    private static final String EXTRA_SESSION_ID = "";
    /**
     * Request code used when opening LoopUploadActivity; onActivityResult ignores every result
     * whose request code differs from this value.
     */
    private static final int LOOP_UPLOAD_REQUEST_CODE = 100;
    /**
     * Most methods below first call PatchProxy.isSupport with this field and a numeric method id;
     * when it reports support, accessDispatch or accessDispatchVoid runs with the same arguments
     * and the method returns that result without executing its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActivityFaceBinding mBinding;
    /**
     * Created in initData, so it stays null until init has run; onPause, onDestroy and showRestart
     * null-check it because permission denial can leave init unexecuted.
     */
    private Handler mainHandler;

    /**
     * Initialised during field initialisation by calling getStatusBarColor, which is public and
     * can be overridden; setSystemBarColor later overwrites it with whatever colour it applies.
     */
    protected @ColorRes
    int currentStatusColor = getStatusBarColor();

    private ObjectAnimator mBgAnimator;
    private ValueAnimator mProgressAnimator;
    private List<RgbItem> mRgbItems;
    /**
     * Position in mRgbItems of the colour being shown; scheduleLightLoop resets it to -1 so the
     * first scheduleNextColor call advances it to 0.
     */
    private int mCurRbgIndex;
    /**
     * Cutout height measured once in the global layout pass of initViews; fitScreen only moves the
     * back button when this is non-zero.
     */
    private int mDisplayCoutHeight;
    private float mMeasureScreenWidth = 0;
    /**
     * Bottom edge of the measurement view, set on the first layout pass; while still 0,
     * getScreenHeight falls back to ScreenUtil.screenHeight.
     */
    private float mMeasureScreenHeight = 0;

    /**
     * Non-null only when the activity was started through the h5 launcher; its presence switches
     * parseIntent to JSON parsing and initViewModel to the compat token request.
     */
    private String h5Param;
    private String tip;
    private String url;
    private String idNum;
    private String mUsageType;
    private String name;
    private String countryCode;
    private String sessionId;
    private String mobileNum;
    private String ext;
    private String servNo;
    private String servKey;

    /**
     * Set by onPause once the preview has been stopped; onResume uses it to restart detection, and
     * onDestroy uses it to avoid stopping the preview a second time.
     */
    boolean onPausePreview = false;
    private MediaRecord mMediaRecord = null;
    private IdCardVideoEffectHelper mVideoEffectHelper = null;
    private FaceDetectViewModel viewModel;
    /**
     * Written by getVideoPath each time recording starts; onEvent passes it to LoopUploadActivity
     * and onVideoTaken deletes the file when recording ends outside the light phases.
     */
    private String mFinalVideoPath;

    /**
     * Set at the end of init; the permission callback checks it so that init cannot run twice.
     */
    private boolean mInited;
    /**
     * Volatile because it is set on the main thread in startLoop and cleared in onVideoTaken;
     * onDestroy reads it to decide whether recording must be stopped.
     */
    private volatile boolean mRecording = false;

    /**
     * Stays -1 when the launcher did not supply an id type, matching the default used in
     * parseIntent.
     */
    private int idType = -1;

    private FaceRecognizeHelper mFaceRecognizeHelper = null;
    /**
     * Set on the frame thread when a detection starts and cleared on the main thread after its
     * result has been handled, so at most one detection is in flight and frames arriving in
     * between are skipped.
     */
    private volatile boolean isDetectProcessing = false;

    /**
     * Creates the helper on first use and reuses it afterwards; synchronized because the frame
     * callback and the main thread both call it. Face params are applied only when the view model
     * already holds them. The helper is registered as a frame processor only if mMediaRecord
     * exists at that moment: during init, initViewModel calls this before initMediaRecord, so
     * initMediaRecord registers the helper itself at its end. After releaseFaceDetect nulls the
     * field, the next call builds and registers a fresh helper.
     */
    private synchronized FaceRecognizeHelper getFaceHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120577, new Class[0], FaceRecognizeHelper.class)) {
            return (FaceRecognizeHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 120577, new Class[0], FaceRecognizeHelper.class);
        }
        if (mFaceRecognizeHelper == null) {
            mFaceRecognizeHelper = new FaceRecognizeHelper(this);
            if (viewModel != null && viewModel.getFaceParam() != null) {
                mFaceRecognizeHelper.setFaceParams(viewModel.getFaceParam());
            }
            if (mMediaRecord != null) {
                mMediaRecord.addFrameProcessor(mFaceRecognizeHelper);
            }
        }
        return mFaceRecognizeHelper;
    }

    /**
     * Current step of the flow, written by changeStatus on the main thread and read on the frame
     * thread in processPreview, hence volatile.
     */
    private volatile int mStatus;

    /**
     * Step values dispatched by changeStatus: DETECT waits for an aligned face, DETECTING shows a
     * short countdown hint, LIGHT_DETECT runs the colour sequence, LIGHT_ING waits for the end of
     * recording or starts the final check, and RESTART resets to DETECT.
     */
    private static final int PROCESSING_DETECT = 1;
    private static final int PROCESSING_DETECTING = 2;
    private static final int PROCESSING_LIGHT_DETECT = 3;
    private static final int PROCESSING_LIGHT_ING = 4;
    private static final int PROCESSING_RESTART = 5;

    /**
     * Starts the activity with only a tip and a prior tip as extras. When both activity and
     * fragment are null it returns without doing anything; otherwise the activity is preferred as
     * both the context and the caller of startActivityForResult.
     */
    public static void launchCompatForResult(Activity activity, Fragment fragment, String tip, String priorTip, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{activity, fragment, tip, priorTip, new Integer(requestCode)}, null, changeQuickRedirect, true, 120561, new Class[]{Activity.class, Fragment.class, String.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, fragment, tip, priorTip, new Integer(requestCode)}, null, changeQuickRedirect, true, 120561, new Class[]{Activity.class, Fragment.class, String.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (activity == null && fragment == null) {
            return;
        }
        Context context = (activity != null) ? (Context) activity : fragment.getContext();
        Intent intent = new Intent(context, FaceDetectActivity.class);
        intent.putExtra(Util.d(""), tip);
        intent.putExtra(Util.d(""), priorTip);
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Starts the non-h5 flow with identity, service and contact extras. The tip extra is added
     * only when non-empty, so parseIntent then reads null and initViews shows one of its default
     * descriptions. As in the compat launcher, a null activity and a null fragment together cause
     * a silent return.
     */
    public static void launchForResult(Activity activity, Fragment fragment, String usageType, int idType, String idCard,
                                       String userName, String serveNo, String serveKey, String tip, String countryCode,
                                       String mobile, String ext, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{activity, fragment, usageType, new Integer(idType), idCard, userName, serveNo, serveKey, tip, countryCode, mobile, ext, new Integer(requestCode)}, null, changeQuickRedirect, true, 120560, new Class[]{Activity.class, Fragment.class, String.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, fragment, usageType, new Integer(idType), idCard, userName, serveNo, serveKey, tip, countryCode, mobile, ext, new Integer(requestCode)}, null, changeQuickRedirect, true, 120560, new Class[]{Activity.class, Fragment.class, String.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (activity == null && fragment == null) {
            return;
        }
        Context context = (activity != null) ? (Context) activity : fragment.getContext();
        Intent intent = new Intent(context, FaceDetectActivity.class);
        intent.putExtra(Util.d(""), usageType);
        intent.putExtra(Util.d(""), idType);
        intent.putExtra(Util.d(""), idCard);
        intent.putExtra(Util.d(""), userName);
        intent.putExtra(Util.d(""), serveNo);
        intent.putExtra(Util.d(""), serveKey);
        intent.putExtra(Util.d(""), countryCode);
        if (!TextUtils.isEmpty(tip)) {
            intent.putExtra(Util.d(""), tip);
        }
        intent.putExtra(Util.d(""), mobile);
        intent.putExtra(Util.d(""), ext);
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Starts the h5 flow: url, the raw h5 JSON parameter and the tip go into the intent. Unlike
     * the other launchers, activity is used without a null check.
     */
    public static void launchForResult(Activity activity, String h5Param, String tip, String url, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{activity, h5Param, tip, url, new Integer(requestCode)}, null, changeQuickRedirect, true, 120562, new Class[]{Activity.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, h5Param, tip, url, new Integer(requestCode)}, null, changeQuickRedirect, true, 120562, new Class[]{Activity.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activity, FaceDetectActivity.class);
        intent.putExtra(Util.d(""), url);
        intent.putExtra(Util.d(""), h5Param);
        intent.putExtra(Util.d(""), tip);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Registers with the event bus whether or not init runs, so onDestroy can always unregister.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 120563, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 120563, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // When checkPermissions returns true, init runs at once; the callback is the other route
        // into init and checks mInited and the lifecycle so it neither repeats init nor runs on a
        // finishing or destroyed activity.
        if (GLCameraAudioPermissionUtils.checkPermissions(this, true, true, AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce8), () -> {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120611, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120611, new Class[0], Void.TYPE);
                return;
            }
            if (!mInited && !isFinishing() && !isDestroyed()) {
                init();
            }
        })) {
            init();
        }
        EventbusUtil.register(this);
    }

    /**
     * The order matters. The content view must exist before anything touches mBinding. parseIntent
     * fills the tip and usage fields that initViews and initViewModel read. initViewModel creates
     * the face helper before MediaRecord exists, and initMediaRecord then attaches that helper as
     * a frame processor. mInited is set last, so a failure part-way leaves it false.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120568, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120568, new Class[0], Void.TYPE);
            return;
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_face);
        initWindow();
        parseIntent();
        initViews();
        initViewModel();
        initData();
        initMediaRecord();
        mInited = true;
    }

    /**
     * Reports 40002, the same code the on-screen back button sets, before the default back
     * handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120566, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120566, new Class[0], Void.TYPE);
            return;
        }
        setResult(40002);
        super.onBackPressed();
    }

    /**
     * Binds the handler to the thread running init, which is the main thread in both the onCreate
     * path and the permission callback path.
     */
    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120571, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120571, new Class[0], Void.TYPE);
            return;
        }
        mainHandler = new Handler();
    }

    /**
     * Switches to fullscreen, keeps the screen on and fixes window brightness at 0.7 of the
     * allowed 0 to 1 range, so the colour flashes are shown at a steady level. It then applies the
     * status bar colour and the manufacturer-specific cutout setting.
     */
    private void initWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120572, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120572, new Class[0], Void.TYPE);
            return;
        }
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = 0.7f;
        getWindow().setAttributes(lp);
        setSystemBarColor(this, currentStatusColor);
        // Runs after the fullscreen flags are applied, so the reflective window call acts on the
        // final window configuration.
        setCutoutForXiaomi();
    }

    /**
     * Clears every pending handler callback, including the restart timeout and colour-step timers,
     * stops the preview, and queues release of the effect and face helpers on the GL thread. Any
     * exception is printed and ignored, so onPausePreview is still set and onResume can restart
     * detection.
     */
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120564, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120564, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        if (mMediaRecord != null) {
            try {
                if (mainHandler != null) {
                    mainHandler.removeCallbacksAndMessages(null);
                }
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
     * Resumes MediaRecord, and after a pause restarts the flow at DETECT, because onPause dropped
     * all timers and the face helper. Clearing cameraInfo makes the next frame re-read the
     * camera's facing and orientation, since the camera may differ after resuming.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120565, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120565, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        if (mMediaRecord != null) {
            mMediaRecord.resume();
        }
        if (mMediaRecord != null && onPausePreview) {
            onPausePreview = false;
            changeStatus(PROCESSING_DETECT);
        }
        cameraInfo = null;
    }


    /**
     * Swipe-back is disabled, so leaving the screen goes through onBackPressed or the back button,
     * which both set result 40002.
     */
    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    /**
     * Chooses the page-log parameter type by comparing mUsageType with a fixed key: a match logs
     * the usage under "user_type", and any other value logs it under "usage_type" together with
     * the url.
     */
    @Override
    public PageViewInfo buildPageInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120605, new Class[0], PageViewInfo.class)) {
            return (PageViewInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 120605, new Class[0], PageViewInfo.class);
        }
        if (TextUtils.equals(mUsageType, Util.d(""))) {
            return new PageViewInfo(new FaceDetectExtraPageParam(Util.d(""), mUsageType));
        }
        return new PageViewInfo(new FaceDetectPageParam(Util.d(""), mUsageType, url));
    }

    /**
     * Tears down in dependency order: dialogs, event bus, handler timers and animators first, then
     * the recorder. Recording is stopped only if it is in progress, and the preview only if
     * onPause has not already stopped it. Destroying the preview and uninitialising MediaRecord
     * are posted to its GL thread, and failures there are printed and swallowed.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120567, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120567, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        DialogMaker.dismissProgressDialog();
        EventbusUtil.unregister(this);
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (mBgAnimator != null && mBgAnimator.isRunning()) {
            mBgAnimator.cancel();
        }
        if (mProgressAnimator != null && mProgressAnimator.isRunning()) {
            mProgressAnimator.cancel();
        }
        if (mMediaRecord != null) {
            try {
                if (mRecording) {
                    stopRecord();
                }
                if (!onPausePreview) {
                    mMediaRecord.stopVideoPreview();
                }
                mMediaRecord.postOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120630, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120630, new Class[0], Void.TYPE);
                            return;
                        }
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
    }

    /**
     * Delivered on the main thread after the final check. An invalid result logs a failure and
     * restarts at DETECT through RESTART. A valid one cancels the pending timeout first, so the
     * activity is not finished while the upload screen is open, and then hands the token, the last
     * video path and the event's zip path to LoopUploadActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FaceRecognizeDoneEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 120596, new Class[]{FaceRecognizeDoneEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 120596, new Class[]{FaceRecognizeDoneEvent.class}, Void.TYPE);
            return;
        }
        DialogMaker.dismissProgressDialog();
        if (!event.valid) {
            changeStatus(PROCESSING_RESTART);
            FaceDetectLogHelper.result_identity_auth(PageUtils.findPageId(this), Util.d(""),
                    Util.d(""), Util.d(""));
            return;
        }
        mainHandler.removeCallbacks(restartTask);
        LoopUploadActivity.launchForResult(this, viewModel.getToken(), mFinalVideoPath, event.zipPath, mUsageType, idType,
                idNum, name, servNo, servKey, url, countryCode, mobileNum, ext, h5Param, LOOP_UPLOAD_REQUEST_CODE);
    }

    /**
     * Stores the colour resource and passes both it and gl_colorPrimary, resolved to colour ints,
     * to StatusbarHelper.
     */
    public void setSystemBarColor(Activity activity, @ColorRes int color) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(color)}, this, changeQuickRedirect, false, 120604, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, new Integer(color)}, this, changeQuickRedirect, false, 120604, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        currentStatusColor = color;
        StatusbarHelper.setStatusBarColor(activity,
                ContextCompat.getColor(activity, color), ContextCompat.getColor(activity, R.color.gl_colorPrimary));
    }

    /**
     * Shows a loading dialog and requests a detection token, picking the request by the entry
     * path: h5Param uses the compat call; otherwise an mkey usage type, a V2 usage type (which
     * also sends sessionId and ext) or the default AI token call. Device model, SDK version and
     * face SDK version go with every request.
     */
    private void initViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120570, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120570, new Class[0], Void.TYPE);
            return;
        }
        DialogMaker.showLoadingDialog(this);
        viewModel = ViewModelProviders.of(this).get(FaceDetectViewModel.class);
        String model = Build.MODEL;
        String sdkVersion = DeviceUtils.getSDKVersionName();
        // Calling getFaceHelper here creates the helper early, only to read its SDK version; face
        // params are applied later, once the token has arrived.
        String faceSdkVerison = getFaceHelper().getSdkVersion();
        final LiveData<Pair<Integer, String>> faceDetectToken;
        if (h5Param != null) {
            faceDetectToken = viewModel.getFaceDetectTokenCompat(h5Param, model, sdkVersion, faceSdkVerison);
        } else {
            if (viewModel.isMkeyFaceDetectUsageType(mUsageType)) {
                faceDetectToken = viewModel.getFaceDetectToken(countryCode, mobileNum, model, sdkVersion, faceSdkVerison);
            } else if (viewModel.isFaceDetectV2UsageType(mUsageType)) {
                faceDetectToken = viewModel.getAiTokenV2(mUsageType, model, sdkVersion, faceSdkVerison, sessionId, ext);
            } else {
                faceDetectToken = viewModel.getAiToken(mUsageType, model, sdkVersion, faceSdkVerison);
            }
        }
        // The observer removes itself on the first value, so the token result is handled once.
        // Code 200 applies the face params from the view model and starts DETECT. Any other
        // outcome finishes the activity with the message as an extra: 840 maps to the SDK's upload
        // result code for one usage type or 40035 otherwise, and everything else, including a null
        // pair, maps to 40001.
        faceDetectToken.observe(this, new Observer<Pair<Integer, String>>() {
            @Override
            public void onChanged(@Nullable Pair<Integer, String> integerStringPair) {
                if (PatchProxy.isSupport(new Object[]{integerStringPair}, this, changeQuickRedirect, false, 120631, new Class[]{Pair.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{integerStringPair}, this, changeQuickRedirect, false, 120631, new Class[]{Pair.class}, Void.TYPE);
                    return;
                }
                DialogMaker.dismissProgressDialog();
                faceDetectToken.removeObserver(this);
                if (integerStringPair != null && integerStringPair.first != null && integerStringPair.first == 200) {
                    FaceDetectLogHelper.result_identity_auth_initial(PageUtils.findPageId(FaceDetectActivity.this),
                            Util.d(""), viewModel.code() + "", Util.d(""));
                    getFaceHelper().setFaceParams(viewModel.getFaceParam());
                    changeStatus(PROCESSING_DETECT);
                } else {
                    Intent intent = new Intent();
                    // A null pair or a null message becomes an empty string, so the result intent
                    // always carries the extra.
                    String msg = (integerStringPair != null && integerStringPair.second != null) ? integerStringPair.second : "";
                    intent.putExtra(Util.d(""), msg);
                    if (integerStringPair != null && integerStringPair.first != null && integerStringPair.first == 840) {
                        if (TextUtils.equals(mUsageType, Util.d(""))) {
                            setResult(Sdks.compMkeySdk.getFaceDetectNosUploadResultCode(), intent);
                        } else {
                            setResult(40035, intent);
                        }
                    } else {
                        setResult(40001, intent);
                    }

                    FaceDetectLogHelper.result_identity_auth_initial(PageUtils.findPageId(FaceDetectActivity.this),
                            Util.d(""), viewModel.code() + "", msg);
                    finish();
                }
            }
        });
    }

    /**
     * mStatus is written before dispatching, so checks made during the step's work
     * (scheduleNextColor, processDetectResult, onVideoTaken) already see the new step. Step values
     * outside the defined ones only update mStatus.
     */
    private void changeStatus(final int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 120584, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 120584, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.mStatus = status;
        switch (status) {
            case PROCESSING_DETECT:
                initDetect();
                break;
            case PROCESSING_DETECTING:
                changeToWaiting();
                break;
            case PROCESSING_LIGHT_DETECT:
                startLightDetect();
                break;
            case PROCESSING_RESTART:
                showRestart();
                break;
            case PROCESSING_LIGHT_ING:
                // When video is uploaded, LIGHT_ING just waits behind a loading dialog until
                // recording ends; onVideoTaken then calls done. Cancelling that dialog restarts
                // the flow and then finishes the activity. Without upload, the final check starts
                // immediately.
                if (viewModel.uploadVideo()) {
                    DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 120623, new Class[]{DialogInterface.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 120623, new Class[]{DialogInterface.class}, Void.TYPE);
                                return;
                            }
                            changeStatus(PROCESSING_RESTART);
                            finish();
                        }
                    };
                    DialogMaker.showLoadingDialog(this, Util.d(""), true, false, onCancelListener);
                } else {
                    done();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fires when no face passes within the action time limit. changeStatus(RESTART) goes through
     * showRestart back to DETECT, and DETECT posts this task again through startRestartTask; the
     * removeCallbacks call drops that repost before the activity finishes with 40024.
     */
    private final Runnable restartTask = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120622, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120622, new Class[0], Void.TYPE);
                return;
            }
            changeStatus(PROCESSING_RESTART);
            setResult(40024);
            mainHandler.removeCallbacks(restartTask);
            finish();
        }
    };

    /**
     * Shows the countdown hint and moves to LIGHT_DETECT after 1000 ms. showRestart or onPause
     * clears this callback along with all the others if the flow is interrupted first.
     */
    private void changeToWaiting() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120585, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120585, new Class[0], Void.TYPE);
            return;
        }
        setHint(getString(R.string.serviceshortvideo_face_detect_light_soon));
        mainHandler.postDelayed(() -> {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120609, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120609, new Class[0], Void.TYPE);
                return;
            }
            changeStatus(PROCESSING_LIGHT_DETECT);
        }, 1000);
    }

    /**
     * Shows a loading dialog and, after 500 ms on the Schedulers scheduler, runs the final check.
     * onEvent dismisses the dialog when FaceRecognizeDoneEvent arrives.
     */
    private void done() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120594, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120594, new Class[0], Void.TYPE);
            return;
        }
        Schedulers.get().schedule(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120625, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120625, new Class[0], Void.TYPE);
                } else {
                    faceDetect();
                }
            }
        }, 500, TimeUnit.MILLISECONDS);
        DialogMaker.showLoadingDialog(this, Util.d(""));
    }

    /**
     * Marks the helper done and asks it to check completion; exceptions from either call are
     * printed and ignored, leaving the loading dialog up until an event or the timeout ends it.
     */
    private void faceDetect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120595, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120595, new Class[0], Void.TYPE);
            return;
        }
        try {
            getFaceHelper().setDone();
            getFaceHelper().checkDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The back button finishes with 40002. A one-shot global layout listener measures the cutout
     * and screen bottom, then fitScreen applies them. The description text comes from the tip when
     * one is present, otherwise from one of two defaults chosen by usage type.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120574, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120574, new Class[0], Void.TYPE);
            return;
        }
        mBinding.ivBack.setOnClickListener(view -> {
            ViewClickTracker.track(view);
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 120610, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 120610, new Class[]{View.class}, Void.TYPE);
                return;
            }
            setResult(40002);
            finish();
        });
        // The listener removes itself after the first pass, so measurements are taken once. The
        // initial cover is hidden 500 ms later, after the layout has settled.
        mBinding.vMeasureScreenHeight.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120633, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120633, new Class[0], Void.TYPE);
                    return;
                }
                mDisplayCoutHeight =
                        DisplayCutoutUtils.getDisplayCutoutHeightWithOfficial(FaceDetectActivity.this, mBinding.vMeasureScreenHeight);
                mMeasureScreenHeight = mBinding.vMeasureScreenHeight.getY() + mBinding.vMeasureScreenHeight.getHeight();
                mBinding.vMeasureScreenHeight.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120634, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120634, new Class[0], Void.TYPE);
                            return;
                        }
                        findViewById(R.id.v_init_cover).setVisibility(View.GONE);
                    }
                }, 500);
                mBinding.vMeasureScreenHeight.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                fitScreen();
            }
        });

        if (!TextUtils.isEmpty(tip)) {
            mBinding.tvDescLight.setText(tip);
        } else {
            if (TextUtils.equals(mUsageType, Util.d(""))) {
                mBinding.tvDescLight.setText(Util.d(""));
            } else {
                mBinding.tvDescLight.setText(Util.d(""));
            }
        }
    }

    /**
     * + 5dp
     */
    private void fitScreen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120575, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120575, new Class[0], Void.TYPE);
            return;
        }
        // Only adjusts when a cutout was measured; for example, a cutout of 80 px with dip2px(5)
        // returning 15 gives a top margin of 95 px.
        if (mDisplayCoutHeight != 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.ivBack.getLayoutParams();
            params.topMargin = mDisplayCoutHeight + ScreenUtil.dip2px(5);
            mBinding.ivBack.setLayoutParams(params);
        }
    }

    /**
     * With h5Param present, usage type and tip are read from its JSON object, only for keys that
     * exist; a parse failure is printed and leaves both null, and the other identity fields stay
     * unset on this path. Without it, every field comes from its own intent extra, and idType
     * defaults to -1. url is read on both paths.
     */
    private void parseIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120569, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120569, new Class[0], Void.TYPE);
            return;
        }
        h5Param = getIntent().getStringExtra(Util.d(""));
        String tipTag = Util.d("");
        String usageTypeTag = Util.d("");
        if (h5Param != null) {
            try {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(h5Param).getAsJsonObject();
                if (jsonObject.has(usageTypeTag)) {
                    mUsageType = jsonObject.get(usageTypeTag).getAsString();
                }
                if (jsonObject.has(tipTag)) {
                    tip = jsonObject.get(tipTag).getAsString();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            mUsageType = getIntent().getStringExtra(usageTypeTag);
            idNum = getIntent().getStringExtra(Util.d(""));
            name = getIntent().getStringExtra(Util.d(""));
            idType = getIntent().getIntExtra(Util.d(""), -1);
            servNo = getIntent().getStringExtra(Util.d(""));
            servKey = getIntent().getStringExtra(Util.d(""));
            sessionId = getIntent().getStringExtra(Util.d(""));
            countryCode = getIntent().getStringExtra(Util.d(""));
            mobileNum = getIntent().getStringExtra(Util.d(""));
            ext = getIntent().getStringExtra(Util.d(""));
            tip = getIntent().getStringExtra(tipTag);
        }
        url = getIntent().getStringExtra(Util.d(""));
    }

    /**
     * Handles only results from LoopUploadActivity. Code 10 restarts detection on this screen.
     * Codes 11, 12 and 13 become 40025, 40026 and 40027, and any other code is passed through
     * unchanged; in these cases the returned data intent is forwarded and the activity finishes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 120597, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 120597, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != LOOP_UPLOAD_REQUEST_CODE) {
            return;
        }

        switch (resultCode) {
            case 10:
                changeStatus(PROCESSING_DETECT);
                break;
            case 11:
                setResult(40025, data);
                finish();
                break;
            case 12:
                setResult(40026, data);
                finish();
                break;
            case 13:
                setResult(40027, data);
                finish();
                break;
            default:
                setResult(resultCode, data);
                finish();
                break;
        }
    }

    /**
     * Also called during field initialisation, before onCreate, to seed currentStatusColor.
     */
    public int getStatusBarColor() {
        return R.color.transparent;
    }

    /**
     * Resets the screen for face alignment: non-silent action mode, white background, circular
     * clear area, no colour mask and dark-on-light styling. It then arms the restart timeout and
     * logs which action is current, using one label when the action is 0 and another otherwise.
     */
    private void initDetect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120586, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120586, new Class[0], Void.TYPE);
            return;
        }
        getFaceHelper().setSilenceAction(false);
        mBinding.ivBack.setImageResource(R.drawable.ic_back_deep);
        mBinding.tvHintLight.setVisibility(View.VISIBLE);
        mBinding.tvHintLight.setText(AppProfile.getContext().getString(R.string.serviceshortvideo_face_detect_activity_please_aim_at_your_face_and_start_recognizing_your_face_for_light));
        mBinding.viewBg.setBackgroundColor(Color.WHITE);
        mBinding.viewCoverageClear.setCircle(true);
        mBinding.viewCoverageMask.setVisibility(View.GONE);
        setLightMode(true);
        // Re-arming here means the timeout covers every entry into DETECT, whether at first start,
        // after RESTART, after resume or after the upload screen returns 10.
        startRestartTask();
        String pageId = PageUtils.findPageId(FaceDetectActivity.this);
        String action = getFaceHelper().getCurrentFaceAction() == 0 ? Util.d("") : Util.d("");
        FaceDetectLogHelper.result_identity_auth_action(pageId, Util.d(""), action);
    }

    /**
     * Enters the colour phase in silent action mode. The progress bar runs for the summed time of
     * all colour items, the same total that startLoop uses as the recording length, so the bar and
     * the recording end together.
     */
    private void startLightDetect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120587, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120587, new Class[0], Void.TYPE);
            return;
        }
        mBinding.tvHintLight.setText(Util.d(""));
        mBinding.tvHintLight.setVisibility(View.VISIBLE);
        getFaceHelper().setSilenceAction(true);
        scheduleLightLoop();
        startProgressAnim(getRgbTotalTime(viewModel.getRgbItemList()));
        if (viewModel.uploadVideo()) {
            startLoop();
        }
    }

    /**
     * Shows the colour mask and progress view at 0 and takes the colour list from the view model
     * before starting the sequence from index -1.
     */
    private void scheduleLightLoop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120598, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120598, new Class[0], Void.TYPE);
            return;
        }
        mBinding.viewCoverageMask.setColor(Color.TRANSPARENT);
        mBinding.viewCoverageMask.setVisibility(View.VISIBLE);
        mBinding.ipvPerson.setPercent(0);
        mBinding.ipvPerson.setVisibility(View.VISIBLE);
        mCurRbgIndex = -1;
        mRgbItems = viewModel.getRgbItemList();
        scheduleNextColor();
    }

    /**
     * Advances one colour per call and chains itself through timers and animation callbacks. The
     * mStatus check stops the chain once a restart or pause has changed the step. Past the last
     * item, the flow switches to light styling and LIGHT_ING. Index 0 is shown directly. Later
     * items fade from the previous colour over the previous item's step_time when that is
     * positive, otherwise jump straight to the new colour, and null items are skipped. Example
     * with items A{time 500, step 300} and B{time 800}: A is held 500 ms, fades to B over 300 ms,
     * B is held 800 ms, then LIGHT_ING.
     */
    private void scheduleNextColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120602, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120602, new Class[0], Void.TYPE);
            return;
        }
        if (mStatus != PROCESSING_LIGHT_DETECT) {
            return;
        }
        mCurRbgIndex++;
        if (mCurRbgIndex < 0 || mCurRbgIndex >= mRgbItems.size()) {
            setLightMode(true);
            changeStatus(PROCESSING_LIGHT_ING);
        } else if (mCurRbgIndex == 0) {
            startColorAnim(mRgbItems.get(mCurRbgIndex));
        } else {
            RgbItem from = mRgbItems.get(mCurRbgIndex - 1);
            RgbItem to = mRgbItems.get(mCurRbgIndex);
            // A fade needs a previous item with a positive step_time; a null or zero-step previous
            // item makes the colour change instantly.
            if (from != null && from.step_time > 0 && to != null) {
                mBgAnimator = ObjectAnimator.ofInt(mBinding.viewBg, Util.d(""), from.getColor(), to.getColor());
                mBgAnimator.setEvaluator(new ArgbEvaluator());
                mBgAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 120627, new Class[]{Animator.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{animation}, this, changeQuickRedirect, false, 120627, new Class[]{Animator.class}, Void.TYPE);
                            return;
                        }
                        super.onAnimationEnd(animation);
                        if (mFaceRecognizeHelper != null) {
                            mFaceRecognizeHelper.onNewColor();
                        }
                        // Each colour is bracketed for the face helper: onNewColor when it is
                        // fully shown, onNewColorEnd after its hold time, just before moving to
                        // the next item.
                        mainHandler.postDelayed(() -> {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120628, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120628, new Class[0], Void.TYPE);
                                return;
                            }
                            if (mFaceRecognizeHelper != null) {
                                mFaceRecognizeHelper.onNewColorEnd();
                            }
                            scheduleNextColor();
                        }, to.time);

                    }
                });
                mBgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 120629, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{animation}, this, changeQuickRedirect, false, 120629, new Class[]{ValueAnimator.class}, Void.TYPE);
                            return;
                        }
                        // On every animation frame the mask follows the interpolated colour. Text
                        // styling switches to light mode only while the background is exactly
                        // white, so intermediate colours use white text.
                        mBinding.viewCoverageMask.setColorWithTransparency((Integer) animation.getAnimatedValue());
                        Drawable drawable = mBinding.viewBg.getBackground();
                        if (drawable instanceof ColorDrawable) {
                            if (((ColorDrawable) drawable).getColor() == Color.WHITE) {
                                setLightMode(true);
                            } else {
                                setLightMode(false);
                            }
                        }
                    }
                });
                mBgAnimator.setDuration(from.step_time);
                mBgAnimator.start();
            } else {
                if (to != null) {
                    startColorAnim(mRgbItems.get(mCurRbgIndex));
                } else {
                    scheduleNextColor();
                }
            }
        }
    }

    /**
     * Turns the current background colour into RGB channels for the detector, assuming white when
     * the background is not a ColorDrawable, for example before any colour has been set.
     */
    private RgbItem getCurrentRGB() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120607, new Class[0], RgbItem.class)) {
            return (RgbItem) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 120607, new Class[0], RgbItem.class);
        }
        Drawable drawable = mBinding.viewBg.getBackground();
        int color = Color.WHITE;
        if (drawable instanceof ColorDrawable) {
            color = ((ColorDrawable) drawable).getColor();
        }
        return new RgbItem(Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Sets the colour at once without a fade, notifies the helper, holds it for the item's time
     * and then advances. A null item advances immediately.
     */
    private void startColorAnim(RgbItem fromItem) {
        if (PatchProxy.isSupport(new Object[]{fromItem}, this, changeQuickRedirect, false, 120600, new Class[]{RgbItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{fromItem}, this, changeQuickRedirect, false, 120600, new Class[]{RgbItem.class}, Void.TYPE);
            return;
        }
        if (fromItem == null) {
            scheduleNextColor();
            return;
        }
        int color = fromItem.getColor();
        mBinding.viewBg.setBackgroundColor(color);
        if (mFaceRecognizeHelper != null) {
            mFaceRecognizeHelper.onNewColor();
        }
        mBinding.viewCoverageMask.setColorWithTransparency(color);
        mainHandler.postDelayed(() -> {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120608, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120608, new Class[0], Void.TYPE);
                return;
            }
            if (mFaceRecognizeHelper != null) {
                mFaceRecognizeHelper.onNewColorEnd();
            }
            scheduleNextColor();
        }, fromItem.time);
    }

    /**
     * Light mode uses the dark text colour and the deep back icon for light backgrounds; otherwise
     * text and icon turn white to stay visible on saturated colours.
     */
    private void setLightMode(boolean lightMode) {
        if (PatchProxy.isSupport(new Object[]{new Byte(lightMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 120603, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Byte(lightMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 120603, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (lightMode) {
            int darkColor = ContextCompat.getColor(this, R.color.short_video_face_detect_text_color);
            mBinding.tvHintLight.setTextColor(darkColor);
            mBinding.tvDescLight.setTextColor(darkColor);
            mBinding.ivBack.setBackgroundResource(R.drawable.ic_back_deep);
        } else {
            mBinding.tvHintLight.setTextColor(Color.WHITE);
            mBinding.tvDescLight.setTextColor(Color.WHITE);
            mBinding.ivBack.setBackgroundResource(R.drawable.ic_back_white);
        }
    }

    /**
     * Drives the person progress view from 0 to 1 over the given milliseconds; a total of 0 yields
     * a zero-length animation.
     */
    private void startProgressAnim(long time) {
        if (PatchProxy.isSupport(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 120599, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 120599, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        mBinding.ipvPerson.setVisibility(View.VISIBLE);
        mProgressAnimator = ValueAnimator.ofFloat(0, 1);
        mProgressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 120626, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{animation}, this, changeQuickRedirect, false, 120626, new Class[]{ValueAnimator.class}, Void.TYPE);
                    return;
                }
                float percent = (float) animation.getAnimatedValue();
                mBinding.ipvPerson.setPercent(percent);
            }
        });
        mProgressAnimator.setDuration(time);
        mProgressAnimator.start();
    }

    /**
     * Sums time and step_time of every non-null item; a null list returns 0. Example: {500, 300}
     * and {800, 0} give 1600 ms. The last item's step_time is counted even though
     * scheduleNextColor never uses it for a fade.
     */
    public long getRgbTotalTime(List<RgbItem> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, 120601, new Class[]{List.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, false, 120601, new Class[]{List.class}, Long.TYPE)).longValue();
        }
        long time = 0;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                RgbItem item = items.get(i);
                if (item != null) {
                    time += item.time;
                    time += item.step_time;
                }
            }
        }
        return time;
    }

    /**
     * Records to a fresh path for the colour-sequence duration. When that duration ends, the
     * listener dismisses any progress dialog and stops recording, which leads to onVideoTaken.
     * mRecording becomes true only if startRecord does not throw.
     */
    private void startLoop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120591, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120591, new Class[0], Void.TYPE);
            return;
        }
        try {
            mMediaRecord.startRecord(getVideoPath(), 100 * 1000, getRgbTotalTime(viewModel.getRgbItemList()),
                    new VideoRecorder.VideoDurationFinishListener() {
                        @Override
                        public void onFinish() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120624, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120624, new Class[0], Void.TYPE);
                                return;
                            }
                            DialogMaker.dismissProgressDialog();
                            stopRecord();
                        }
                    });
            mRecording = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes any earlier timeout before posting a new one, so only one is pending. The limit
     * comes from the face helper in seconds, or 30 seconds when no helper exists; for example, 30
     * gives a delay of 30 * 1000L = 30000 ms.
     */
    private void startRestartTask() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120606, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120606, new Class[0], Void.TYPE);
            return;
        }
        mainHandler.removeCallbacks(restartTask);
        int actionMaxTime;
        if (mFaceRecognizeHelper != null) {
            actionMaxTime = mFaceRecognizeHelper.getFaceActionMaxTime();
        } else {
            actionMaxTime = 30;
        }
        mainHandler.postDelayed(restartTask, actionMaxTime * 1000L);
    }

    /**
     * Stops everything belonging to the attempt: the colour fade, every handler timer, the
     * progress animation and the recording. It queues release of the face helper and then starts
     * over at DETECT, which posts a new timeout.
     */
    private void showRestart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120589, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120589, new Class[0], Void.TYPE);
            return;
        }
        if (mBgAnimator != null && mBgAnimator.isRunning()) {
            mBgAnimator.cancel();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (mProgressAnimator != null && mProgressAnimator.isRunning()) {
            mProgressAnimator.cancel();
        }
        // Called whether or not recording is running; stopRecord catches whatever MediaRecord
        // throws.
        stopRecord();
        releaseFaceDetect();
        changeStatus(PROCESSING_DETECT);
    }


    /**
     * Binds preview output to the camera view in the layout; called from initMediaRecord right
     * after MediaRecord is created.
     */
    private void startVideoPreview() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120590, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120590, new Class[0], Void.TYPE);
            return;
        }
        mMediaRecord.startVideoPreview(mBinding.camera, true, null);
    }

    /**
     * Exceptions are printed and swallowed so callers such as showRestart and onDestroy keep
     * going.
     */
    private void stopRecord() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120593, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120593, new Class[0], Void.TYPE);
            return;
        }
        try {
            mMediaRecord.stopRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Release runs on the GL thread, where the helper processes frames. Nulling the field
     * afterwards makes getFaceHelper build a new helper on the next use. Nothing is queued when
     * either the recorder or the helper is missing.
     */
    private void releaseFaceDetect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120583, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120583, new Class[0], Void.TYPE);
            return;
        }
        if (mMediaRecord == null || mFaceRecognizeHelper == null) {
            return;
        }
        mMediaRecord.postOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120642, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120642, new Class[0], Void.TYPE);
                    return;
                }
                try {
                    mFaceRecognizeHelper.release();
                    mFaceRecognizeHelper = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern for the effect helper; processPreview recreates it lazily on the next frame
     * after release.
     */
    private void releaseFuEffect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120582, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120582, new Class[0], Void.TYPE);
            return;
        }
        if (mMediaRecord == null || mVideoEffectHelper == null) {
            return;
        }
        mMediaRecord.postOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120641, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120641, new Class[0], Void.TYPE);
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

    /**
     * Only on one manufacturer, matched case-insensitively, this looks up a Window method by
     * reflection and calls it with 0x700. Any failure, including a missing method, is only logged.
     */
    private void setCutoutForXiaomi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120573, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120573, new Class[0], Void.TYPE);
            return;
        }
        try {
            boolean isXiaoMi = !TextUtils.isEmpty(Build.MANUFACTURER)
                    && Build.MANUFACTURER.equalsIgnoreCase(Util.d(""));
            if (isXiaoMi) {
                Method method = Window.class.getMethod(Util.d(""), new Class[]{int.class});
                method.invoke(getWindow(), 0x700);
            }
        } catch (Exception e) {
            LogUtil.d(Util.d(""), Util.d(""));
        }
    }

    /**
     * Writes to the single hint view shared by the detection, countdown and light steps.
     */
    public void setHint(String hint) {
        if (PatchProxy.isSupport(new Object[]{hint}, this, changeQuickRedirect, false, 120588, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{hint}, this, changeQuickRedirect, false, 120588, new Class[]{String.class}, Void.TYPE);
            return;
        }
        mBinding.tvHintLight.setText(hint);
    }

    /**
     * Creates MediaRecord with the application context, starts the preview, and installs the frame
     * callback and camera listener. The face helper created earlier in initViewModel is attached
     * as a frame processor at the end, because getFaceHelper could not attach it while
     * mMediaRecord was still null.
     */
    private void initMediaRecord() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120576, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120576, new Class[0], Void.TYPE);
            return;
        }
        MediaRecord.MediaRecordPara mediaRecordPara = new MediaRecord.MediaRecordPara();
        mediaRecordPara.setContext(getApplicationContext());
        mMediaRecord = new MediaRecord(mediaRecordPara);
        startVideoPreview();
        mMediaRecord.setCameraPreviewCallBack(new CameraPreviewCallBack() {
            @Override
            public int processPreview(int texture, float[] matrix, int expectW, int expectH) {
                if (PatchProxy.isSupport(new Object[]{new Integer(texture), matrix, new Integer(expectW), new Integer(expectH)}, this, changeQuickRedirect, false, 120635, new Class[]{Integer.TYPE, float[].class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
                    return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(texture), matrix, new Integer(expectW), new Integer(expectH)}, this, changeQuickRedirect, false, 120635, new Class[]{Integer.TYPE, float[].class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
                }
                // Recreated here after onPause or releaseFuEffect has dropped it, so the effect
                // pipeline survives pause and resume.
                if (mVideoEffectHelper == null) {
                    mVideoEffectHelper = new IdCardVideoEffectHelper(getApplicationContext(), mMediaRecord);
                }
                // Width and height are swapped before the effect conversion, while detection below
                // receives them in the original order.
                int originW = expectH, originH = expectW;
                int processTexture = mVideoEffectHelper.transferCameraInputTexture(texture, originW, originH, 0,
                        true);
                // Detection runs only in DETECT and LIGHT_DETECT and only when no earlier
                // detection is awaiting its main-thread result; under that guard the quality flag
                // passed is always true. The frame's effect-processed texture is returned in every
                // case.
                if (!isDetectProcessing && (mStatus == PROCESSING_DETECT || mStatus == PROCESSING_LIGHT_DETECT)) {
                    faceDetect(texture, expectW, expectH, 0,
                            mStatus == PROCESSING_DETECT || mStatus == PROCESSING_LIGHT_DETECT);
                }
                return processTexture;
            }
        });

        mMediaRecord.addCameraViewListener(new CameraListener() {
            @Override
            public void onCameraError(@NonNull CameraException exception) {
                if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, 120639, new Class[]{CameraException.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{exception}, this, changeQuickRedirect, false, 120639, new Class[]{CameraException.class}, Void.TYPE);
                    return;
                }
                super.onCameraError(exception);
                if (exception == null) {
                    return;
                }
                //reason为1表示打开摄像头失败
                if (exception.getReason() == 1) {
                    ToastUtil.showToast(AppProfile.getContext(), R.string.serviceshortvideo_face_detect_activity_failed_to_open_camera);
                    // The activity finishes before the failure is logged, with no result code set
                    // here.
                    finish();
                    FaceDetectLogHelper.result_identity_auth_video_record(PageUtils.findPageId(FaceDetectActivity.this), Util.d(""),
                            Util.d(""),
                            Util.d(""));
                }
            }

            @Override
            public void onPictureTaken(PictureResult result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 120636, new Class[]{PictureResult.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 120636, new Class[]{PictureResult.class}, Void.TYPE);
                    return;
                }
                super.onPictureTaken(result);
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 120637, new Class[]{VideoResult.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 120637, new Class[]{VideoResult.class}, Void.TYPE);
                    return;
                }
                super.onVideoTaken(result);
                // A recording that completes after the activity has started finishing is ignored.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                FaceDetectLogHelper.result_identity_auth_video_record(PageUtils.findPageId(FaceDetectActivity.this), Util.d(""),
                        Util.d(""),
                        Util.d(""));
                mRecording = false;
                // Only a recording that ends during the light phases triggers the final check. A
                // recording stopped by a restart or at any other step is deleted, because onEvent
                // would never upload it.
                if (mStatus == PROCESSING_LIGHT_DETECT || mStatus == PROCESSING_LIGHT_ING) {
                    done();
                } else {
                    FileUtil.deleteFile(mFinalVideoPath);
                }
            }

            @Override
            public void onVideoFailure(@Nullable VideoResult result, @Nullable Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{result, throwable}, this, changeQuickRedirect, false, 120638, new Class[]{VideoResult.class, Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{result, throwable}, this, changeQuickRedirect, false, 120638, new Class[]{VideoResult.class, Throwable.class}, Void.TYPE);
                    return;
                }
                super.onVideoFailure(result, throwable);
                // Failure is only logged; the flow continues and the restart timeout or the
                // detector decides what happens next.
                FaceDetectLogHelper.result_identity_auth_video_record(PageUtils.findPageId(FaceDetectActivity.this), Util.d(""),
                        Util.d(""),
                        throwable != null ? throwable.getMessage() : Util.d(""));
            }
        });

        // Null only when no helper was created before this point; otherwise getFaceHelper has
        // already built it without a recorder to attach to.
        if (mFaceRecognizeHelper != null) {
            mMediaRecord.addFrameProcessor(mFaceRecognizeHelper);
        }
    }

    /**
     * Looked up once per resume, then reused for every frame; onResume clears it so the next frame
     * reads it again.
     */
    private Camera.CameraInfo cameraInfo = null;

    /**
     * Runs on the frame thread. It marks a detection as in flight, derives whether the image is
     * mirrored from the camera info, passes the frame with the on-screen face area and current
     * background colour to the helper, and posts the error code to the main thread.
     */
    private void faceDetect(final int texture, final int expectW, final int expectH, final int rotation, final boolean checkQuality) {
        if (PatchProxy.isSupport(new Object[]{new Integer(texture), new Integer(expectW), new Integer(expectH), new Integer(rotation), new Byte(checkQuality ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 120578, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(texture), new Integer(expectW), new Integer(expectH), new Integer(rotation), new Byte(checkQuality ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 120578, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        isDetectProcessing = true;
        // Skipped while the camera id is -1, which leaves cameraInfo null and treats the camera as
        // front-facing by default.
        if (cameraInfo == null && mBinding.camera.getCameraId() != -1) {
            try {
                cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(mBinding.camera.getCameraId(), cameraInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean facing;
        if (cameraInfo != null) {
            // front camera whose sensor orientation is not 90 degrees
            facing = (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && cameraInfo.orientation != 90);
        } else {
            facing = true;
        }

        // Frame size is passed with height first, the same order used for the face rectangle
        // below.
        getFaceHelper().setFaceInfo(expectH, expectW);

        int errorCode = getFaceHelper().faceDetect(texture,
                expectW,
                expectH,
                rotation,
                facing,
                getFaceRect(expectH, expectW),
                checkQuality,
                mStatus,
                getCurrentRGB());

        processDetectResult(errorCode);
    }

    /**
     * Returns the face frame as fractions of the screen: left, top, right and bottom. Example on a
     * 1080 × 2340 screen with the frame at left 140, top 400 and 800 px square: about 0.130,
     * 0.171, 0.870 and 0.513. rect[1] * screenHeight recovers the top offset, so the bottom is
     * (height + top) / screenHeight.
     */
    private float[] getFaceRect(int w, int h) {
        if (PatchProxy.isSupport(new Object[]{new Integer(w), new Integer(h)}, this, changeQuickRedirect, false, 120579, new Class[]{Integer.TYPE, Integer.TYPE}, float[].class)) {
            return (float[]) PatchProxy.accessDispatch(new Object[]{new Integer(w), new Integer(h)}, this, changeQuickRedirect, false, 120579, new Class[]{Integer.TYPE, Integer.TYPE}, float[].class);
        }
        float rect[] = new float[4];

        float screenWidth = getScreenWidth();
        float screenHeight = getScreenHeight();

        rect[0] = mBinding.flCoverage.getLeft() * 1f / screenWidth;
        rect[1] = mBinding.flCoverage.getTop() * 1f / screenHeight;
        rect[2] = (mBinding.flCoverage.getWidth() + mBinding.flCoverage.getLeft()) * 1f / screenWidth;
        rect[3] = (mBinding.flCoverage.getHeight() + rect[1] * screenHeight) * 1f / screenHeight;
        return rect;
    }

    /**
     * Prefers the bottom of the measurement view once it is known, because that matches the area
     * the layout actually occupies.
     */
    private float getScreenHeight() {
        return mMeasureScreenHeight == 0 ? ScreenUtil.screenHeight : mMeasureScreenHeight;
    }

    private float getScreenWidth() {
        return mMeasureScreenWidth == 0 ? ScreenUtil.screenWidth : mMeasureScreenWidth;
    }

    /**
     * Each call asks PathUtils for a path and remembers it, so mFinalVideoPath always names the
     * latest recording.
     */
    @NonNull
    private String getVideoPath() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120592, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 120592, new Class[0], String.class);
        }
        mFinalVideoPath = PathUtils.getVideoPath();
        return mFinalVideoPath;
    }

    /**
     * All state changes happen on the main thread. In DETECT, code 0 starts the countdown and logs
     * the action, and any other code becomes a hint. In LIGHT_DETECT, any non-zero code restarts
     * the attempt. Results arriving in other steps are dropped. Clearing isDetectProcessing last
     * lets the next frame start a detection only after this result has been applied.
     */
    private void processDetectResult(final int errorCode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 120580, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 120580, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        MainThreadPoster.get().post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120640, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120640, new Class[0], Void.TYPE);
                    return;
                }
                if (mStatus == PROCESSING_DETECT) {
                    if (errorCode == 0) {
                        changeStatus(PROCESSING_DETECTING);
                        FaceDetectLogHelper.result_identity_auth_action(PageUtils.findPageId(FaceDetectActivity.this), Util.d(""),
                                getFaceHelper().getCurrentFaceAction() == 0 ? Util.d("") : Util.d(""));
                    } else {
                        handleResult(errorCode);
                    }
                } else if (mStatus == PROCESSING_LIGHT_DETECT) {
                    // A single failed frame during the colour sequence abandons the sequence,
                    // since showRestart cancels the fade and the recording.
                    if (errorCode != 0) {
                        changeStatus(PROCESSING_RESTART);
                    }
                }
                isDetectProcessing = false;
            }
        });
    }


    /**
     * Maps detector codes to hint strings and leaves the hint unchanged for unknown codes. The
     * status check drops late results once the flow has left DETECT.
     */
    private void handleResult(int errorCode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 120581, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 120581, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (mStatus != PROCESSING_DETECT) {
            return;
        }

        switch (errorCode) {
            case 1:
                setHint(AppProfile.getContext().getString(R.string.serviceshortvideo_face_detect_activity_tips_1));
                break;
            case 2:
                setHint(AppProfile.getContext().getString(R.string.serviceshortvideo_face_detect_activity_tips_2));
                break;
            case 3:
                setHint(AppProfile.getContext().getString(R.string.serviceshortvideo_face_detect_activity_tips_3));
                break;
            case 4:
                setHint(AppProfile.getContext().getString(R.string.serviceshortvideo_face_detect_activity_tips_4));
                break;
            case 5:
                setHint(AppProfile.getContext().getString(R.string.serviceshortvideo_face_detect_activity_tips_5));
                break;
            case 6:
                setHint(AppProfile.getContext().getString(R.string.serviceshortvideo_face_detect_activity_tips_6));
                break;
            case 30:
                setHint(AppProfile.getContext().getString(R.string.serviceshortvideo_face_detect_activity_tips_30));
                break;
            case 60:
                setHint(AppProfile.getContext().getString(R.string.serviceshortvideo_face_detect_activity_tips_60));
                break;
            case 70:
                setHint(AppProfile.getContext().getString(R.string.serviceshortvideo_face_detect_activity_tips_70));
                break;
            case 80:
                setHint(AppProfile.getContext().getString(R.string.serviceshortvideo_face_detect_activity_tips_80));
                break;
            // Codes 10 and 15 share a hint whose text depends on the helper's current action: one
            // string when it is 0, another otherwise.
            case 10:
            case 15:
                if (getFaceHelper().getCurrentFaceAction() == 0) {
                    setHint(AppProfile.getContext().getString(R.string.serviceshortvideo_face_detect_activity_tips_10));
                } else {
                    setHint(AppProfile.getContext().getString(R.string.serviceshortvideo_face_detect_activity_tips_10_mouse));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Page-log parameter used when the usage type matches the fixed key in buildPageInfo; the
     * usage type is serialised under "user_type".
     */
    public static class FaceDetectExtraPageParam extends Param {

        @SerializedName("user_type")
        public String usageType;

        public FaceDetectExtraPageParam(String pageId, String usageType) {
            super(pageId);
            this.usageType = usageType;
        }
    }


    /**
     * Default page-log parameter, carrying the usage type and the launch url.
     */
    public static class FaceDetectPageParam extends Param {

        @SerializedName("usage_type")
        public String usageType;

        @SerializedName("url")
        public String url;

        public FaceDetectPageParam(String pageId, String usageType, String url) {
            super(pageId);
            this.usageType = usageType;
            this.url = url;
        }
    }

}
