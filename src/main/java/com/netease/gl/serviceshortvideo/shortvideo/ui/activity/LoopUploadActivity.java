/*
 * Runs the upload-and-verify step of a face-detection flow. launchForResult packs the caller's
 * arguments into an Intent, and onCreate reads them back, binds to LoopUploadViewModel and starts
 * uploading the recorded video and zip files. The ViewModel publishes UploadState values through
 * LiveData. handleState maps each numeric state either to a UI update or to a result code followed
 * by finish(), so the caller learns the outcome in its onActivityResult. After a successful
 * upload, onUploadSuccess picks one identify call on the ViewModel from h5Param and the usage
 * type. The isGiveUpOperate flag is set while the give-up dialog is open and suppresses state
 * handling until the user decides.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.view.LogSwipeBackActivity;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.log.FaceDetectLogHelper;
import com.netease.gl.serviceshortvideo.shortvideo.viewmodel.LoopUploadViewModel;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Full-screen page that shows the spinner, progress text and a blurred preview while the ViewModel
 * works. As a LogSwipeBackActivity it must supply page-tracking data through buildPageInfo.
 */
public class LoopUploadActivity extends LogSwipeBackActivity {

    /**
     * Checked by the PatchProxy.proxy calls that open most methods here. When the call reports
     * isSupported, the method returns at once (or returns the redirect's result) and its own body
     * does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = "LoopUpload";

    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_VIDEO_PATH = "videoPath";
    public static final String EXTRA_ZIP_PATH = "zipPath";
    public static final String EXTRA_USAGE_TYPE = "usageType";
    public static final String EXTRA_SERVER_NO = "serverNo";
    public static final String EXTRA_SERVER_KEY = "key";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_COUNTRY_CODE = "countryCode";
    public static final String EXTRA_MOBILE_NUM = "mobileNum";
    public static final String EXTRA_EXT = "";
    public static final String EXTRA_TIP = "";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ID_TYPE = "idType";
    public static final String EXTRA_ID_NUM = "idNum";
    public static final String EXTRA_H5_PARAM = "h5Param";

    /**
     * Result codes set when handleState receives states 7, 8 and 9. RESULT_TRY_TOO_OFTEN is set
     * when a result for MKEY_H5_REQUEST_CODE comes back.
     */
    public static final int RESULT_IDENTIFY_FAILED_CHECK_ACTIVE = 11;
    public static final int RESULT_IDENTIFY_FAILED_CHECK_WITH_USER = 12;
    public static final int RESULT_IDENTIFY_FAILED_SERVER_API = 13;
    public static final int RESULT_TRY_TOO_OFTEN = 14;

    /**
     * Result returned when the user leaves through the toolbar back button or confirms the error
     * dialog.
     */
    public static final int RESULT_RECOGNITION = 10;

    /**
     * Server error codes that, together with a matching usage type and a non-empty message, send a
     * failure to onServerLimit instead of an error dialog. 16001 applies to upload failure; 17004
     * and 17005 apply to identify failure.
     */
    private static final int ERROR_CODE_16001 = 16001;
    private static final int ERROR_CODE_17004 = 17004;
    private static final int ERROR_CODE_17005 = 17005;


    public static final String ACCOUNT_REPAIR_V2 = "ACCOUNT_REPAIR_V2";
    public static final String RECHARGE_ACCOUNT_AUTHENTICATED = "RECHARGE_ACCOUNT_AUTHENTICATED";
    public static final String USAGE_ANTI_ADDICTION_CERTIFICATION = "ANTI_ADDICTION_CERTIFICATION";

    public static final String USAGE_MINOR_PROTECTION_ACCOUNT_APPEALS = "MINOR_PROTECTION_ACCOUNT_APPEALS";

    public static final String USAGE_ACCOUNT_CHANGE_BIND = "ACCOUNT_CHANGE_BIND";
    public static final String USAGE_ACCOUNT_AUTHENTICATED = "ACCOUNT_AUTHENTICATED";

    public static final String USAGE_ACCOUNT_REPAIR_WOW = "ACCOUNT_REPAIR_WOW";

    public static final String USAGE_ACCOUNT_LOGOUT_WOW = "ACCOUNT_LOGOUT_WOW";
    public static final String USAGE_ACCOUNT_FOUND_WOW = "ACCOUNT_FOUND_WOW";
    public static final String USAGE_ACCOUNT_UNLOCK_WOW = "ACCOUNT_UNLOCK_WOW";
    public static final String USAGE_ABNORMAL_USER_VERIFICATION_WOW = "ABNORMAL_USER_VERIFICATION_WOW";

    public static final String USAGE_ACCOUNT_REPAIR_OUT_SITE = "ACCOUNT_REPAIR_OUTSITE";
    public static final String USAGE_ACCOUNT_ACTIVATE_OVERSEA  = "ACTIVATE_OVERSEA";

    public static final String USAGE_WALLET_AUTHENTICATED = "WALLET_AUTHENTICATED";
    public static final String USAGE_XYQ_GAME_CERTIFICATION = "XYQ_GAME_CERTIFICATION";

    /**
     * Checked in onActivityResult. Any result arriving with this request code ends the screen with
     * RESULT_TRY_TOO_OFTEN, whatever its resultCode.
     */
    private static final int MKEY_H5_REQUEST_CODE = 100;

    /**
     * Launch arguments, filled once by parseIntent. Each string stays null when its extra is
     * absent.
     */
    private String countryCode;
    private String token;
    private String videoPath;
    private String zipPath;
    private String mUsageType;
    private String servNo;
    private String servKey;
    private String url;
    private String mobileNum;
    private String ext;

    private String idNum;
    private String name;
    /**
     * Defaults to -1, the same default getIntExtra uses, so a missing extra still leaves -1.
     */
    private int idType = -1;

    /**
     * When non-null, this takes priority over the usage type in onUploadSuccess and routes
     * identification to identifyCompat.
     */
    private String h5Param;

    private TextView mContentTv;
    private ImageView mLoadingIv;
    /**
     * True only while the give-up confirmation is waiting. handleState drops every update during
     * that time, and the continue button clears the flag again.
     */
    private final AtomicBoolean isGiveUpOperate = new AtomicBoolean(false);

    private LoopUploadViewModel viewModel;

    /**
     * Disposed in onDestroy before the superclass teardown.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Builds the Intent for this screen and starts it for a result under requestCode. idType goes
     * in as an int and everything else as a string, so parseIntent must read the same keys with
     * the same types.
     */
    public static void launchForResult(Activity activity, String token, String videoPath,
                                       String zipPath, String usageType, int idType, String idNum,
                                       String name, String serverNo, String serverKey, String url,
                                       String countryCode, String mobileNum, String ext, String h5Param, int requestCode) {
        // Static form of the patch check: it passes null as the receiver and true for the static
        // flag.
        if (PatchProxy.proxy(new Object[]{activity, token, videoPath, zipPath, usageType, idType, idNum, name,
                        serverNo, serverKey, url, countryCode, mobileNum, ext, h5Param, requestCode}, null,
                changeQuickRedirect, true, 120814,
                new Class[]{Activity.class, String.class, String.class, String.class, String.class, int.class,
                        String.class, String.class, String.class, String.class, String.class, String.class,
                        String.class, String.class, String.class, int.class}, Void.TYPE).isSupported)
            return;
        Intent intent = new Intent(activity, LoopUploadActivity.class);
        // Each key comes from Util.d. parseIntent reads the keys in its own order, so any key
        // change must be made there as well.
        intent.putExtra(Util.d(""), token);
        intent.putExtra(Util.d(""), videoPath);
        intent.putExtra(Util.d(""), zipPath);
        intent.putExtra(Util.d(""), usageType);
        intent.putExtra(Util.d(""), idType);
        intent.putExtra(Util.d(""), idNum);
        intent.putExtra(Util.d(""), name);
        intent.putExtra(Util.d(""), serverNo);
        intent.putExtra(Util.d(""), serverKey);
        intent.putExtra(Util.d(""), url);
        intent.putExtra(Util.d(""), countryCode);
        intent.putExtra(Util.d(""), mobileNum);
        intent.putExtra(Util.d(""), ext);
        intent.putExtra(Util.d(""), h5Param);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 120815, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loop_upload);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The order matters. parseIntent fills videoPath and zipPath. initViewModel creates
        // viewModel, which both initView and startUpload call. initView finds mLoadingIv, which
        // startUpload then animates.
        parseIntent();
        initViewModel();
        initView();
        startUpload();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120836, new Class[0], Void.TYPE).isSupported)
            return;
        // Disposes the container before super.onDestroy, so subscriptions held in it stop with the
        // activity.
        if (mCompositeDisposable != null) mCompositeDisposable.dispose();
        super.onDestroy();
    }

    private void initViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120816, new Class[0], Void.TYPE).isSupported)
            return;
        // The ViewModelProvider is scoped to this activity, so get returns the same instance for
        // as long as this activity's ViewModelStore lives.
        viewModel = new ViewModelProvider(this).get(LoopUploadViewModel.class);
        // Observing with the activity as LifecycleOwner delivers states only while it is at least
        // started and removes the observer on destroy.
        viewModel.observeState().observe(this, new Observer<LoopUploadViewModel.UploadState>() {
            @Override
            public void onChanged(LoopUploadViewModel.UploadState uploadState) {
                if (PatchProxy.proxy(new Object[]{uploadState}, this, changeQuickRedirect, false, 120842, new Class[]{LoopUploadViewModel.UploadState.class}, Void.TYPE).isSupported)
                    return;
                handleState(uploadState);
            }
        });
        viewModel.setPageId(PageUtils.findPageId(this));
    }

    /**
     * Dispatches one UploadState. States 1 to 6 drive the UI and the next step. States 7 to 9
     * finish with the matching result code. States 100 to 102 finish with a manual-review outcome,
     * and state 200 returns the compat JSON. Any other value is ignored.
     */
    private void handleState(LoopUploadViewModel.UploadState uploadState) {
        if (PatchProxy.proxy(new Object[]{uploadState}, this, changeQuickRedirect, false, 120823, new Class[]{LoopUploadViewModel.UploadState.class}, Void.TYPE).isSupported)
            return;
        if (uploadState == null) return;
        int state = uploadState.getState();
        LogUtil.d(Util.d(""), Util.d("") + state + Util.d("") + isGiveUpOperate.get());
        // Updates dropped here are not queued. The dialog's continue action replays only the
        // latest value from observeState().
        if (isGiveUpOperate.get()) {
            return;
        }
        switch (state) {
            case 1:
                onUploading();
                break;
            case 2:
                onUploadSuccess();
                break;
            case 3:
            // States 3 and 4 share one failure path and pass along the state's code and msg.
            case 4:
                onUploadFail(uploadState.code, uploadState.msg);
                break;
            case 5:
                onIdentifySuccess();
                break;
            case 6:
                onIdentifyFailed(uploadState.code, uploadState.msg);
                break;
            case 7:
                setResult(RESULT_IDENTIFY_FAILED_CHECK_ACTIVE);
                finish();
                break;
            case 8:
                setResult(RESULT_IDENTIFY_FAILED_CHECK_WITH_USER);
                finish();
                break;
            case 9:
                setResult(RESULT_IDENTIFY_FAILED_SERVER_API);
                finish();
                break;
            case 200:
                onIdentifyResultCompat(uploadState.h5Result);
                break;
            case 100:
                // 100, 101 and 102 map to (pass=false, doubleAppeal=true), (true, false) and
                // (false, false). onIdentifyManualOp shows which extras each pair produces.
                onIdentifyManualOp(false, true);
                break;
            case 101:
                onIdentifyManualOp(true, false);
                break;
            case 102:
                onIdentifyManualOp(false, false);
                break;
            default:
                break;
        }
    }


    /**
     * Copies the launch extras into fields. With no Intent at all, the fields keep their defaults:
     * null strings and idType -1.
     */
    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120817, new Class[0], Void.TYPE).isSupported)
            return;
        Intent intent = getIntent();
        if (intent == null) return;
        token = intent.getStringExtra(Util.d(""));
        videoPath = intent.getStringExtra(Util.d(""));
        zipPath = intent.getStringExtra(Util.d(""));
        mUsageType = intent.getStringExtra(Util.d(""));
        idNum = intent.getStringExtra(Util.d(""));
        name = intent.getStringExtra(Util.d(""));
        idType = intent.getIntExtra(Util.d(""), -1);
        servNo = intent.getStringExtra(Util.d(""));
        servKey = intent.getStringExtra(Util.d(""));
        url = intent.getStringExtra(Util.d(""));
        countryCode = intent.getStringExtra(Util.d(""));
        mobileNum = intent.getStringExtra(Util.d(""));
        ext = intent.getStringExtra(Util.d(""));
        h5Param = intent.getStringExtra(Util.d(""));
    }

    /**
     * Wires the toolbar back action and the give-up button. When checkFilePath accepts videoPath,
     * it also loads a frame of the video as the preview background.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120818, new Class[0], Void.TYPE).isSupported)
            return;
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 120844, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                // Back leaves straight away with RESULT_RECOGNITION and skips the give-up
                // confirmation.
                setResult(RESULT_RECOGNITION);
                finish();
            }
        });

        mContentTv = findViewById(R.id.tv_content);
        mLoadingIv = findViewById(R.id.iv_loading);
        findViewById(R.id.tv_give_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 120845, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                showGiveUpDialog();
                // The cancel click is logged even when showGiveUpDialog opens nothing because the
                // state is not 1.
                FaceDetectLogHelper.clk_identity_auth_upload_cancel(PageUtils.findPageId(LoopUploadActivity.this));
            }
        });

        final ImageView imageView = findViewById(R.id.iv_preview);
        if (viewModel.checkFilePath(videoPath)) {
            // Requests the frame at position 0L of the recorded video and delivers it to the
            // custom target below.
            GLImageLoader.build(this)
                    .loadVideoFrame(videoPath, 0L, null, null)
                    .into(new com.bumptech.glide.request.target.CustomTarget() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 120846, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported)
                                return;
                            // The frame arrives asynchronously, so the activity may already be
                            // finishing or destroyed. Display is skipped in that case so nothing
                            // is loaded into a closed page.
                            if (!LoopUploadActivity.this.isFinishing() && !LoopUploadActivity.this.isDestroyed()) {
                                GLImageLoader.build(imageView)
                                        .displayCircleBitmapBlur(resource, 12)
                                        .into(imageView);
                            }
                        }

                        // CustomTarget is used without a type argument, so this generic override
                        // receives Object and casts it to Bitmap. It relies on loadVideoFrame
                        // delivering a Bitmap.
                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                            if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 120847, new Class[]{Object.class, Transition.class}, Void.TYPE).isSupported)
                                return;
                            onResourceReady((Bitmap) resource, transition);
                        }
                    });
        }
    }

    /**
     * Opens a confirmation only while the latest state is 1. In any other state, tapping give up
     * does nothing here.
     */
    private void showGiveUpDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120820, new Class[0], Void.TYPE).isSupported)
            return;
        LoopUploadViewModel.UploadState uploadState = viewModel.observeState().getValue();
        if (uploadState != null && uploadState.getState() == 1) {
            final CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.setContent(AppProfile.getContext().getString(R.string.serviceshortvideo_loop_upload_activity_want_to_give_up_uploading_));
            commonDialog.setLeftAction(AppProfile.getContext().getString(R.string.serviceshortvideo_loop_upload_activity_continue_uploading), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 120848, new Class[]{View.class}, Void.TYPE).isSupported)
                        return;
                    // Continue restarts the spinner, clears the flag and replays the current
                    // state. A success or failure that arrived while the dialog was open is
                    // handled now.
                    showLoadingAnimation();
                    commonDialog.dismiss();
                    isGiveUpOperate.set(false);
                    handleState(viewModel.observeState().getValue());
                }
            });
            commonDialog.setRightAction(AppProfile.getContext().getString(R.string.serviceshortvideo_loop_upload_activity_give_up_uploading), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 120849, new Class[]{View.class}, Void.TYPE).isSupported)
                        return;
                    hideLoadingAnimation();
                    commonDialog.dismiss();
                    // Give up ends the screen with result code 40002.
                    setResult(40002);
                    finish();
                }
            });
            // The flag is set before show(), so a state change arriving during the dialog cannot
            // finish the screen underneath it.
            isGiveUpOperate.set(true);
            commonDialog.show();
        }
    }

    private void startUpload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120819, new Class[0], Void.TYPE).isSupported)
            return;
        // Both videoPath and zipPath must pass checkFilePath. Otherwise only a toast appears, and
        // no upload or spinner starts.
        if (!viewModel.checkFilePath(videoPath) || !viewModel.checkFilePath(zipPath)) {
            ToastUtil.showToast(this, AppProfile.getContext().getString(R.string.serviceshortvideo_loop_upload_activity_file_does_not_exist));
            return;
        }
        showLoadingAnimation();
        // Progress and outcome come back through observeState and are dispatched by handleState.
        viewModel.upload(countryCode, mobileNum, videoPath, zipPath, mUsageType);
    }

    private void showLoadingAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120831, new Class[0], Void.TYPE).isSupported)
            return;
        mLoadingIv.setVisibility(View.VISIBLE);
        // The animation is reloaded on every call, so calling this twice restarts the rotation.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_upload_process);
        mLoadingIv.startAnimation(animation);
    }

    private void hideLoadingAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120832, new Class[0], Void.TYPE).isSupported)
            return;
        mLoadingIv.setVisibility(View.GONE);
        // clearAnimation is called only when an animation is attached. The view is hidden first in
        // either case.
        if (mLoadingIv.getAnimation() != null) {
            mLoadingIv.clearAnimation();
        }
    }

    private void onUploading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120824, new Class[0], Void.TYPE).isSupported)
            return;
        // Progress is read from the ViewModel on each state-1 update, not taken from the state
        // itself. The double is cut to an int for the format, so 42.9 shows as 42.
        double progress = viewModel.queryProgress();
        LogUtil.d(Util.d(""), Util.d("") + progress);
        mContentTv.setText(String.format(getString(R.string.uploading_progress), (int) progress));
    }

    private void onUploadFail(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 120825, new Class[]{int.class, String.class}, Void.TYPE).isSupported)
            return;
        hideLoadingAnimation();
        mContentTv.setText(AppProfile.getContext().getString(R.string.serviceshortvideo_loop_upload_activity_upload_failure));
        // Only code 16001 with a non-empty message and this one usage type passes the server
        // message to the caller through onServerLimit. For example, 16001 with an empty msg falls
        // through to the generic dialog.
        if (code == ERROR_CODE_16001 && !TextUtils.isEmpty(msg) && TextUtils.equals(mUsageType, Util.d(""))) {
            onServerLimit(AppProfile.getContext().getString(R.string.serviceshortvideo_loop_upload_activity_upload_failure), msg);
        } else {
            // 请尝试更换网络环境或重试设备。
            showErrorTipsDialog(AppProfile.getContext().getString(R.string.serviceshortvideo_loop_upload_activity_upload_failure), AppProfile.getContext().getString(R.string.
                    serviceshortvideo_loop_upload_activity_please_try_to_replace_network_environment_or_retry_equipment_));
        }
    }

    private void onUploadSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120826, new Class[0], Void.TYPE).isSupported)
            return;
        // Both local files are deleted before the upload results are read. From here on,
        // identification works only with the returned bucket and object names.
        FileUtil.deleteFile(videoPath);
        FileUtil.deleteFile(zipPath);
        Map<String, LoopUploadViewModel.UploadResult> uploadResultMap = viewModel.queryUploadResult();
        LoopUploadViewModel.UploadResult videoUploadResult = uploadResultMap.get(Util.d(""));
        LoopUploadViewModel.UploadResult h5UploadResult = uploadResultMap.get(Util.d(""));
        // Both upload results must be present. If either key is missing, an error is logged and no
        // identify call is made.
        if (videoUploadResult == null || h5UploadResult == null) {
            LogUtil.e(Util.d(""), Util.d(""));
            return;
        }
        // Only the video result's bucket is read, and it is passed along with both object names.
        String bucket = videoUploadResult.bucket;
        String videoObjectName = videoUploadResult.objectName;
        String h5ObjectName = h5UploadResult.objectName;
        if (h5Param != null) {
            viewModel.identifyCompat(token, bucket, h5ObjectName, videoObjectName, h5Param);
        } else {
            // Without h5Param, the usage type picks the identify variant in this order and the
            // first match wins. Types that match no branch use the plain identify call with the id
            // fields.
            if (TextUtils.equals(Util.d(""), mUsageType)) {
                viewModel.identifyForEpay(token, bucket, h5ObjectName, videoObjectName, mUsageType, ext);
            } else if (TextUtils.equals(Util.d(""), mUsageType)) {
                // This is the only branch that sends no bucket. It sends the country code and
                // mobile number instead.
                viewModel.identifyForMkey(countryCode, mobileNum, token, h5ObjectName, videoObjectName);
            } else if (TextUtils.equals(Util.d(""), mUsageType)) {
                viewModel.identifyForOutSite(token, bucket, h5ObjectName, videoObjectName, mUsageType, idType, servNo, servKey);
            } else if (isCheckActiveAndUserUsageType(mUsageType)) {
                viewModel.identifyCheckActiveAndUser(token, bucket, h5ObjectName, videoObjectName, mUsageType, idType, idNum, name, ext);
            } else if (isCheckWithManualRepairUsageType(mUsageType)) {
                viewModel.identifyCheckWithManualRepair(token, bucket, h5ObjectName, videoObjectName, mUsageType, idType, idNum, name, ext);
            } else {
                viewModel.identify(token, bucket, h5ObjectName, videoObjectName, mUsageType, idType, idNum, name);
            }
        }
    }


    /**
     * True when mUsageType equals either of two names. Such types go to
     * identifyCheckActiveAndUser, which also sends ext.
     */
    private boolean isCheckActiveAndUserUsageType(String mUsageType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mUsageType}, this, changeQuickRedirect, false, 120834, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;
        return TextUtils.equals(mUsageType, Util.d(""))
                || TextUtils.equals(mUsageType, Util.d(""));
    }

    /**
     * True when mUsageType equals any of ten names. A type already matched by
     * isCheckActiveAndUserUsageType never reaches this check, because that branch comes first in
     * onUploadSuccess.
     */
    private boolean isCheckWithManualRepairUsageType(String mUsageType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mUsageType}, this, changeQuickRedirect, false, 120835, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;
        return TextUtils.equals(mUsageType, Util.d(""))
                || TextUtils.equals(mUsageType, Util.d(""))
                || TextUtils.equals(mUsageType, Util.d(""))
                || TextUtils.equals(mUsageType, Util.d(""))
                || TextUtils.equals(mUsageType, Util.d(""))
                || TextUtils.equals(mUsageType, Util.d(""))
                || TextUtils.equals(mUsageType, Util.d(""))
                || TextUtils.equals(mUsageType, Util.d(""))
                || TextUtils.equals(mUsageType, Util.d(""))
                || TextUtils.equals(mUsageType, Util.d(""));
    }

    /**
     * Returns the token, title and server message to the caller under the result code from
     * Sdks.compMkeySdk, then finishes. It serves both the upload limit (16001) and the identify
     * limits (17004, 17005).
     */
    private void onServerLimit(String title, String msg) {
        if (PatchProxy.proxy(new Object[]{title, msg}, this, changeQuickRedirect, false, 120821, new Class[]{String.class, String.class}, Void.TYPE).isSupported)
            return;
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), token);
        intent.putExtra(Util.d(""), title);
        intent.putExtra(Util.d(""), msg);
        setResult(Sdks.compMkeySdk.getFaceDetectResultCode(), intent);
        finish();
    }

    /**
     * A missing upload result becomes an empty string instead of stopping, so RESULT_OK is
     * returned with the token and two object-name extras either way.
     */
    private void onIdentifySuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120827, new Class[0], Void.TYPE).isSupported)
            return;
        hideLoadingAnimation();
        Map<String, LoopUploadViewModel.UploadResult> uploadResultMap = viewModel.queryUploadResult();
        LoopUploadViewModel.UploadResult videoUploadResult = uploadResultMap.get(Util.d(""));
        LoopUploadViewModel.UploadResult h5UploadResult = uploadResultMap.get(Util.d(""));
        String videoUrl = videoUploadResult != null ? videoUploadResult.objectName : "";
        String h5Url = h5UploadResult != null ? h5UploadResult.objectName : "";
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), token);
        intent.putExtra(Util.d(""), videoUrl);
        intent.putExtra(Util.d(""), h5Url);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Serializes the compat response into a single JSON string extra and returns it with
     * RESULT_OK.
     */
    private void onIdentifyResultCompat(JsonObject res) {
        if (PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 120830, new Class[]{JsonObject.class}, Void.TYPE).isSupported)
            return;
        hideLoadingAnimation();
        Intent data = new Intent();
        data.putExtra(Util.d(""), JsonUtil.toJsonString(res));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void onIdentifyManualOp(boolean pass, boolean doubleAppeal) {
        // Robust passes boolean arguments as bytes
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(pass ? (byte) 1 : (byte) 0), Byte.valueOf(doubleAppeal ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 120829, new Class[]{boolean.class, boolean.class}, Void.TYPE).isSupported)
            return;
        hideLoadingAnimation();
        Map<String, LoopUploadViewModel.UploadResult> uploadResultMap = viewModel.queryUploadResult();
        LoopUploadViewModel.UploadResult videoUploadResult = uploadResultMap.get(Util.d(""));
        LoopUploadViewModel.UploadResult h5UploadResult = uploadResultMap.get(Util.d(""));
        String videoUrl = videoUploadResult != null ? videoUploadResult.objectName : "";
        String h5Url = h5UploadResult != null ? h5UploadResult.objectName : "";
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), token);
        intent.putExtra(Util.d(""), videoUrl);
        intent.putExtra(Util.d(""), h5Url);
        String passValue = Util.d("");
        String resultKey = Util.d("");
        // If pass is true, only resultKey is set, to passValue. Otherwise resultKey gets
        // failValue, and a second extra gets passValue when doubleAppeal is true and failValue
        // when it is false. Traced: state 100 gives result fail and second extra pass; 101 gives
        // result pass only; 102 gives fail for both.
        if (pass) {
            intent.putExtra(resultKey, passValue);
        } else {
            String failValue = Util.d("");
            intent.putExtra(resultKey, failValue);
            intent.putExtra(Util.d(""), doubleAppeal ? passValue : failValue);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void onIdentifyFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 120828, new Class[]{int.class, String.class}, Void.TYPE).isSupported)
            return;
        hideLoadingAnimation();
        // Codes 17004 or 17005, a non-empty message and the usage type compared here together send
        // the failure to onServerLimit instead of a dialog.
        if ((code == ERROR_CODE_17004 || code == ERROR_CODE_17005) && !TextUtils.isEmpty(msg) &&
                TextUtils.equals(mUsageType, Util.d(""))) {
            onServerLimit(AppProfile.getContext().getString(R.string.serviceshortvideo_loop_upload_activity_recognition_failure), msg);
        } else {
            // Outside the limit case, an empty msg shows the generic advice text and a non-empty
            // msg shows the server's own message.
            if (TextUtils.isEmpty(msg)) {
                // 请重新操作或根据要求更换设备
                showErrorTipsDialog(AppProfile.getContext().getString(R.string.serviceshortvideo_loop_upload_activity_recognition_failure), AppProfile.getContext().getString(R.string.serviceshortvideo_loop_upload_activity_please_re_operate_or_replace_equipment_as_required));
            } else {
                showErrorTipsDialog(AppProfile.getContext().getString(R.string.serviceshortvideo_loop_upload_activity_recognition_failure), msg);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 120837, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported)
            return;
        super.onActivityResult(requestCode, resultCode, data);
        // Any return for this request code ends the screen, whatever resultCode or data came back.
        if (requestCode == MKEY_H5_REQUEST_CODE) {
            setResult(RESULT_TRY_TOO_OFTEN);
            finish();
        }
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120833, new Class[0], PageViewInfo.class);
        if (result.isSupported)
            return (PageViewInfo) result.result;
        // One usage type gets the extra-param page info. Every other type gets
        // FaceDetectPageParam, which also carries url.
        return TextUtils.equals(mUsageType, Util.d("")) ?
                new PageViewInfo(new FaceDetectActivity.FaceDetectExtraPageParam(Util.d(""), mUsageType)) :
                new PageViewInfo(new FaceDetectActivity.FaceDetectPageParam(Util.d(""), mUsageType, url));
    }

    private void showErrorTipsDialog(String title, String content) {
        if (PatchProxy.proxy(new Object[]{title, content}, this, changeQuickRedirect, false, 120822, new Class[]{String.class, String.class}, Void.TYPE).isSupported)
            return;
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setTitle(title);
        commonDialog.setContent(content);
        // Back presses and taps outside are ignored, so the confirm button is the only way out,
        // and it finishes with RESULT_RECOGNITION.
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setRightAction(AppProfile.getContext().getString(R.string.serviceshortvideo_loop_upload_activity_determine), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 120850, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                commonDialog.dismiss();
                setResult(RESULT_RECOGNITION);
                finish();
            }
        });
        commonDialog.show();
    }
}
