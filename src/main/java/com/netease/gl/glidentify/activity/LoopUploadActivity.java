/*
 * Shows a blurred frame of a recorded video and uploads the video and a zip of extracted frames in
 * parallel through FileUploadManager. It then asks LoopUploadViewModel to check and match the
 * uploads, and opens a success or retry screen. onCreate runs view setup, intent parsing,
 * view-model creation, preview and upload in that order. Each upload listener updates its own
 * UploadTaskResultWrapper and reads the other's to decide on progress, completion or cancellation.
 * A shared pause flag and uploadState let the give-up dialog hold back UI work and replay the
 * latest outcome when the user continues, and destroying the activity cancels both upload tasks.
 */
package com.netease.gl.glidentify.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.gl.glidentify.R;
import com.netease.gl.glidentify.activity.viewmodel.LoopUploadViewModel;
import com.netease.gl.glidentify.bean.ServerVerifyResult;
import com.netease.gl.glidentify.callback.ResultCallback;
import com.netease.gl.glidentify.dialog.CommonDialog;
import com.netease.gl.glidentify.dialog.DialogMaker;
import com.netease.gl.glidentify.http.result.GLResult;
import com.netease.gl.glidentify.toast.ToastUtil;
import com.netease.gl.glidentify.upload.FileUploadManager;
import com.netease.gl.glidentify.upload.GLSecurityNosTokenProvider;
import com.netease.gl.glidentify.upload.UploadExtendListener;
import com.netease.gl.glidentify.upload.UploadInfo;
import com.netease.gl.glidentify.upload.UploadTaskResultWrapper;
import com.netease.gl.libmediabase.util.ImageBlur;
import com.netease.gl.glidentify.utils.DisplayCutoutUtils;
import com.netease.gl.glidentify.utils.FileUtil;
import com.netease.gl.glidentify.utils.IDSDKLogUtils;
import com.netease.gl.glidentify.utils.ScreenUtil;
import com.netease.xcrash.Util;

import java.io.File;

public class LoopUploadActivity extends BaseActivity{

    public static final String TAG = "LoopUpload";

    public static final String EXTRA_ID_NUM ="idNum";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_ID_TYPE = "idType";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_VIDEO_PATH = "videoPath";
    public static final String EXTRA_ZIP_PATH = "zipPath";
    public static final String EXTRA_USAGE_TYPE = "usageType";


    /**
     * Result code returned when the user leaves through the back button or the confirm button of
     * an error dialog.
     */
    public static final int RESULT_RECOGNITION = 10;

    /**
     * Values of uploadState; the listeners overwrite it on progress, success, failure or cancel so
     * that goOnUpload can replay the last outcome after a pause.
     */
    private static final int UPLOADING = 1;
    private static final int UPLOAD_SUC = 2;
    private static final int UPLOAD_FAIL = 3;
    private static final int UPLOAD_CANCEL = 4;

    private ImageView imageView;            //预览图
    private ImageView mLoadingIv;           //上传loading
    private TextView mContentTv;            //上传文案
    private View vMeasureScreenHeight;      //构造来测量刘海偏移用的。。。。
    /**
     * Set once by the global layout listener; while it stays 0, fitScreen leaves the back button
     * where the layout put it.
     */
    private int mDisplayCoutHeight; //刘海高度
    private CommonDialog commonDialog;      //弹窗
    private float mMeasureScreenWidth = 0; //屏幕宽度
    private float mMeasureScreenHeight = 0; //屏幕高度


    private String name;
    private String id;
    private String  videoPath;   //视频路径
    private String zipPath;      //抽帧的压缩包路径

    private LoopUploadViewModel viewModel;
    /**
     * Per-upload state holding percent, success or failure, task id, object name and bucket; each
     * listener writes its own wrapper and reads the other's, and startUpload replaces both once
     * the task ids are known.
     */
    private UploadTaskResultWrapper videoResult = new UploadTaskResultWrapper();
    private UploadTaskResultWrapper zipResult = new UploadTaskResultWrapper();
    private int uploadState;
    /**
     * True while the give-up dialog is open; progress and finish handling are skipped, but
     * uploadState is still recorded.
     */
    private boolean pause;        //上传暂停标识


    /**
     * Packs the identity data, token, usage type, url and both file paths as extras and starts
     * this screen; the caller receives whatever this activity later passes to setResult.
     */
    public static void launchForResult(Activity activity, String idNum, String idType, String name, String token, int usageType, String url, String videoPath, String zipPath, int requestCode) {
        Intent intent = new Intent(activity, LoopUploadActivity.class);
        intent.putExtra(Util.d(""), idNum);
        intent.putExtra(Util.d(""), idType);
        intent.putExtra(Util.d(""), name);
        intent.putExtra(Util.d(""), token);
        intent.putExtra(Util.d(""), usageType);
        intent.putExtra(Util.d(""), url);
        intent.putExtra(Util.d(""), videoPath);
        intent.putExtra(Util.d(""), zipPath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gl_identify_loop_upload);
        initView();
        // Order matters: showPreView and startUpload read the paths set by parseIntent, and the
        // completion path of startUpload uses the view model created here.
        parseIntent();
        initViewModel();
        showPreView();
        startUpload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogMaker.dismissProgressDialog();
        // Cancels both tasks by the ids stored in startUpload, so leaving the screen, including
        // through the give-up button, stops uploads still in flight.
        FileUploadManager.getInstance().cancelUploadFile(zipResult.getTaskId());
        FileUploadManager.getInstance().cancelUploadFile(videoResult.getTaskId());
    }


    private void initViewModel() {
        this.viewModel = new LoopUploadViewModel();
    }

    private void initView() {
        imageView = findViewById(R.id.iv_preview);
        mLoadingIv = findViewById(R.id.iv_loading);
        mContentTv = findViewById(R.id.tv_content);
        vMeasureScreenHeight = findViewById(R.id.v_measure_screenHeight);
        findViewById(R.id.iv_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(RESULT_RECOGNITION);
                        finish();
                    }
                });
        findViewById(R.id.tv_give_up)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IDSDKLogUtils.logIdentifyUploadCancel();
                        showGiveUpDialog();
                    }
                });
        //动态适配刘海屏
        vMeasureScreenHeight.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mDisplayCoutHeight = DisplayCutoutUtils.getDisplayCutoutHeightWithOfficial(LoopUploadActivity.this , vMeasureScreenHeight);
                // Bottom edge of the measuring view, kept as the measured screen height.
                mMeasureScreenHeight = vMeasureScreenHeight.getY() + vMeasureScreenHeight.getHeight();
                vMeasureScreenHeight.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                View view = findViewById(R.id.iv_back);
                fitScreen(view);
            }
        });
    }

    /**
     * Pushes the view below the cutout: a cutout of 80 px gives a top margin of 80 px plus 5 dp
     * converted to pixels. Only RelativeLayout params are changed; any other layout params are
     * left as they are.
     */
    private void fitScreen(View view) {
        if (mDisplayCoutHeight != 0) {
            if (view != null && view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams .topMargin = mDisplayCoutHeight + ScreenUtil.dip2px(5);
                view.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * Reads the video path, id, name and zip path from the launching intent; a missing extra
     * leaves its field null, and checkFilePath rejects a null path.
     */
    private void parseIntent() {
        videoPath = getIntent().getStringExtra(Util.d(""));
        id = getIntent().getStringExtra(Util.d(""));
        name = getIntent().getStringExtra(Util.d(""));
        zipPath = getIntent().getStringExtra(Util.d(""));
    }

    //展示loading动画
    private void showLoadingAnimation() {
        mLoadingIv.setVisibility(View.VISIBLE);
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_upload_process);
        mLoadingIv.startAnimation(rotate);
    }

    //隐藏loading动画
    private void hideLoadingAnimation() {
        mLoadingIv.setVisibility(View.GONE);
        // Clears the animation only when one is attached, so calling this a second time does no
        // harm.
        if (mLoadingIv.getAnimation() != null) {
            mLoadingIv.clearAnimation();
        }
    }
    //显示视频的抽帧
    private void showPreView() {
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            if (TextUtils.isEmpty(videoPath)) {
                ToastUtil.showToast(this,
                        getResources().getString(R.string.serviceshortvideo_loop_upload_activity_file_does_not_exist));
            } else {
                File file = new File(videoPath);
                if (file.exists()) {
                    mmr.setDataSource(file.getAbsolutePath());
                    // Without a time argument the retriever picks a representative frame. The
                    // frame is blurred with radius 30, and if blurring throws, the unblurred frame
                    // is shown instead.
                    Bitmap bitmap  = mmr.getFrameAtTime();
                    try {
                        bitmap = ImageBlur.fastBlur(bitmap, 30, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    imageView.setImageBitmap(bitmap);
                } else {
                    ToastUtil.showToast(this, getResources().getString(R.string.serviceshortvideo_loop_upload_activity_file_does_not_exist));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(this, getResources().getString(R.string.serviceshortvideo_loop_upload_activity_file_does_not_exist));
        }
    }

    //同时上传视频和抽帧压缩包，任一失败或取消时取消另一个

    private void startUpload() {
        showLoadingAnimation();
        // Both files must exist and be non-empty, or neither upload starts.
        if(checkFilePath(videoPath) && checkFilePath(zipPath)) {
            FileUploadManager.getInstance().initSecurityProvider(new GLSecurityNosTokenProvider());
            int taskId = FileUploadManager.getInstance().uploadFileSecurity(new UploadInfo(videoPath, Util.d("")), new UploadExtendListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {
                    // Once the zip upload has failed, further video progress is ignored so that
                    // the failure text is not overwritten.
                    if (zipResult.isFail()) {
                        return;
                    }
                    uploadState = UPLOADING;
                    if (pause) {
                        return;
                    }
                    // Integer percent: 512 of 2048 bytes gives 25. Multiplying by 1.0 first makes
                    // the division floating point, so the fraction is not truncated to 0 before
                    // scaling.
                    videoResult.setPercent((int) (currentSize * 1.0 / totalSize * 100));
                    updateUpdateProgress();
                }

                @Override
                public void onSuccess(String url) {
                    // State 1 marks success. Only the upload that finishes second finds its
                    // partner already successful and moves on to uploadFinish, unless paused, in
                    // which case goOnUpload runs it later.
                    videoResult.setState(1);
                    videoResult.setUrl(url);
                    if (zipResult.isSuccess()) {
                        uploadState = UPLOAD_SUC;
                        if (pause) {
                            return;
                        }
                        uploadFinish();
                    }
                }

                @Override
                public void onFailure(int error, String msg) {
                    // State 2 marks failure. The error is shown only when not paused, and the zip
                    // task is cancelled either way, so one failure stops both uploads.
                    videoResult.setState(2);
                    uploadState = UPLOAD_FAIL;
                    if (!pause){
                        uploadFail(error, msg);
                    }
                    FileUploadManager.getInstance().cancelUploadFile(zipResult.getTaskId());

                }

                @Override
                public void onCanceled() {
                    // A cancelled video upload also cancels the zip task, and goOnUpload treats
                    // the recorded cancel state like a failure.
                    uploadState = UPLOAD_CANCEL;
                    FileUploadManager.getInstance().cancelUploadFile(zipResult.getTaskId());
                }

                @Override
                public void onGetNosInfo(String objectName, String bucketName, String token) {
                    // Object name and bucket are kept for the server check and match requests that
                    // run after both uploads succeed.
                    videoResult.setObjectName(objectName);
                    videoResult.setBucket(bucketName);
                }
            });
            // The listeners read the videoResult field rather than a captured object, so they act
            // on this wrapper, which holds the task id that onDestroy and the zip listener cancel
            // by.
            videoResult = new UploadTaskResultWrapper();
            videoResult.setPath(videoPath);
            videoResult.setTaskId(taskId);

            taskId = FileUploadManager.getInstance().uploadFileSecurity(new UploadInfo(zipPath, Util.d("")), new UploadExtendListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(long currentSize, long totalSize) {
                    // Mirrors the video listener with the roles of the two wrappers swapped.
                    if (videoResult.isFail()) {
                        return;
                    }
                    uploadState = UPLOADING;
                    if (pause) {
                        return;
                    }
                    zipResult.setPercent((int) (currentSize * 1.0 / totalSize * 100));
                    updateUpdateProgress();
                }

                @Override
                public void onSuccess(String url) {
                    zipResult.setState(1);
                    zipResult.setUrl(url);
                    if (videoResult.isSuccess()) {
                        uploadState = UPLOAD_SUC;
                        if (pause) {
                            return;
                        }
                        uploadFinish();
                    }
                }

                @Override
                public void onFailure(int error, String msg) {
                    zipResult.setState(2);
                    uploadState = UPLOAD_FAIL;
                    if (!pause) {
                        uploadFail(error, msg);
                    }
                    FileUploadManager.getInstance().cancelUploadFile(videoResult.getTaskId());
                }

                @Override
                public void onCanceled() {
                    uploadState = UPLOAD_CANCEL;
                    FileUploadManager.getInstance().cancelUploadFile(videoResult.getTaskId());
                }

                @Override
                public void onGetNosInfo(String objectName, String bucketName, String token) {
                    zipResult.setObjectName(objectName);
                    zipResult.setBucket(bucketName);
                }
            });
            // Replaced after the call for the same reason as videoResult: this stores the path and
            // the task id the video listener and onDestroy cancel by.
            zipResult = new UploadTaskResultWrapper();
            zipResult.setPath(zipPath);
            zipResult.setTaskId(taskId);
        }else{
            ToastUtil.showToast(this, getResources().getString(R.string.serviceshortvideo_loop_upload_activity_file_does_not_exist));
        }
    }
    //上传成功之后做的事儿
    private void uploadFinish() {
        // Local files are deleted as soon as both uploads succeed, before the server check runs.
        FileUtil.deleteFile(videoPath);
        FileUtil.deleteFile(zipPath);
        mContentTv.setText(getResources().getString(R.string.serviceshortvideo_loop_upload_activity_upload_completed));
        // Passes the video bucket, the video object name and the zip object name, in that order,
        // as the three parameters of check.
        check(videoResult.getBucket(), videoResult.getObjectName(), zipResult.getObjectName());
        IDSDKLogUtils.logIdentifyAuthUpload(Util.d(""), Util.d(""), "");
    }
    //文件检查
    public boolean checkFilePath(String path) {
        try {
            // new File(null) throws NullPointerException, which is caught, so a null path yields
            // false; an existing but empty file also yields false.
            File f = new File(path);
            if (!TextUtils.isEmpty(path) && f.exists()) {
                return f.length() > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    //更新上传进度
    private void updateUpdateProgress() {
        // Shows the mean of both percents using integer division: 61 and 40 give 50.
        mContentTv.setText(String.format(getString(R.string.uploading_progress), (videoResult.getPercent() + zipResult.getPercent()) / 2));
    }
    //上传失败
    private void uploadFail(int error, String msg) {
        mContentTv.setText(getResources().getString(R.string.serviceshortvideo_loop_upload_activity_upload_failure));
        IDSDKLogUtils.logIdentifyAuthUpload(Util.d(""), error + "", msg);
        // Error code 804 goes to showForbiddenDialog; every other error gets the generic failure
        // dialog, which finishes with RESULT_RECOGNITION.
        if (error == 804) {
            showForbiddenDialog();
        } else {
            showErrorTipsDialog(getResources()
                            .getString(R.string.serviceshortvideo_loop_upload_activity_upload_failure),
                    getResources()
                            .getString(R.string.serviceshortvideo_loop_upload_activity_please_try_to_replace_network_environment_or_retry_equipment_));
        }
    }

    //展示错误弹窗
    private void showErrorTipsDialog(String title, String content) {
        // Stops the spinner. The dialog can't be dismissed by back or by an outside touch, so its
        // button is the only way out, and it returns RESULT_RECOGNITION.
        hideLoadingAnimation();
        commonDialog = new CommonDialog(this);
        commonDialog.setTitle(title);
        commonDialog.setContent(content);
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setRightAction(getResources().getString(R.string.serviceshortvideo_loop_upload_activity_determine),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                        setResult(RESULT_RECOGNITION);
                        finish();
                    }
                });
        commonDialog.show();
    }

    //显示放弃弹窗
    private void showGiveUpDialog() {
        commonDialog = new CommonDialog(this);
        commonDialog.setContent(getResources().getString(R
                .string.serviceshortvideo_loop_upload_activity_want_to_give_up_uploading_));
        commonDialog.setLeftAction(getResources().getString(R
                .string.serviceshortvideo_loop_upload_activity_continue_uploading), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts the spinner before goOnUpload, which replays whatever outcome arrived
                // while the dialog was open.
                showLoadingAnimation();
                commonDialog.dismiss();
                goOnUpload();
            }
        });
        commonDialog.setRightAction(getResources().getString(R.string.serviceshortvideo_loop_upload_activity_give_up_uploading),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // finish triggers onDestroy, which cancels both upload tasks.
                        hideLoadingAnimation();
                        finish();
                        commonDialog.dismiss();
                    }
                });
        // Pausing before the dialog appears means callbacks that arrive while it is open only
        // update uploadState and the wrappers.
        pauseUpload();
        commonDialog.show();
    }

    private void pauseUpload() {
        pause = true;
    }

    private void goOnUpload() {
        pause = false;
        // Replays the outcome recorded while paused: success runs uploadFinish, failure or cancel
        // shows the failure dialog, and an upload still running needs nothing because its next
        // progress callback refreshes the text.
        if (uploadState == UPLOAD_SUC) {
            uploadFinish();
        } else if (uploadState == UPLOAD_FAIL
                || uploadState == UPLOAD_CANCEL
        ) {
            mContentTv.setText(getResources().getString(R.string.serviceshortvideo_loop_upload_activity_upload_failure));
            showErrorTipsDialog(getResources()
                            .getString(R.string.serviceshortvideo_loop_upload_activity_upload_failure),
                    getResources()
                            .getString(R.string.serviceshortvideo_loop_upload_activity_please_try_to_replace_network_environment_or_retry_equipment_));

        }
    }

    /**
     * Shows a loading dialog and sends the upload identifiers with id and name to the view model.
     * A result code of 804 goes to showForbiddenDialog; otherwise only a non-null true specific
     * value continues to the match step, and anything else, including a null result, counts as
     * recognition failure.
     */
    private void check(String token, String url, String videoToken) {
        DialogMaker.showLoadingDialog(LoopUploadActivity.this,
                getResources().getString(R.string.serviceshortvideo_loop_upload_activity_face_recognition______________));
        viewModel.check(token, url, videoToken, id, name, new ResultCallback<GLResult<Boolean>>() {
            @Override
            public void onResult(GLResult<Boolean> result) {
                DialogMaker.dismissProgressDialog();
                if (result != null && result.getResult() != null && result.getResult().getCode() == 804) {
                    showForbiddenDialog();
                } else {
                    recognizeResult(result != null && result.getSpecific() != null && result.getSpecific());
                }
            }
        });
    }

    //识别成功则继续核对人证，否则提示识别失败
    private void recognizeResult(boolean success) {
        if (success) {
            checkManMatchId();
        } else {
            showErrorTipsDialog(getResources()
                            .getString(R.string.serviceshortvideo_loop_upload_activity_recognition_failure),
                    getResources()
                            .getString(R.string.serviceshortvideo_loop_upload_activity_please_re_operate_or_replace_equipment_as_required));
        }
    }

    //核对人与证件是否匹配
    private void checkManMatchId() {
        DialogMaker.showLoadingDialog(LoopUploadActivity.this,
                getResources().getString(R.string.serviceshortvideo_loop_upload_activity_face_recognition______________));
        // Sends id, name and both object names for matching; a successful result whose specific
        // body is valid opens the success screen, and anything else leads to showForbiddenDialog
        // or the retry screen.
        viewModel.match(id, name, videoResult.getObjectName(), zipResult.getObjectName(), new ResultCallback<GLResult<ServerVerifyResult>>() {
            @Override
            public void onResult(GLResult<ServerVerifyResult> result) {
                DialogMaker.dismissProgressDialog();
                if (result != null && result.isSuccess() && result.getSpecific() != null && result.getSpecific().valid) {
                    // Opened with request code 1; onActivityResult forwards whatever this screen
                    // returns.
                    VerifyAccountSuccessActivity.startForResult(LoopUploadActivity.this, result.getSpecific().adult, result.getSpecific().msg, 1);
                    String fansLevel;
                    // The log label depends on the adult flag of the verified result.
                    if (result.getSpecific().adult) {
                        fansLevel = Util.d("");
                    } else {
                        fansLevel = Util.d("");
                    }
                    IDSDKLogUtils.logIdentifyAuth(fansLevel, Util.d(""), result.getSpecific().getMsg());
                } else {
                    if (result != null && result.getResult() != null && result.getResult().getCode() == 804) {
                        showForbiddenDialog();
                    } else {
                        int errorCode;
                        String errMsg;
                        String labelText;
                        String targetUrl;
                        boolean showBtn;
                        String errorCode2;
                        if (result != null && result.isSuccess() && result.getSpecific() != null) {
                            errorCode = result.getSpecific().errCode;
                            errMsg = result.getSpecific().getMsg();
                            labelText = result.getSpecific().getActionContent();
                            targetUrl = result.getSpecific().getActionUrl();
                            showBtn = result.getSpecific().actionEnable;
                        } else {
                            errMsg = Util.d("");
                            errorCode = Integer.MIN_VALUE;
                            labelText = "";
                            targetUrl = "";
                            showBtn=true;
                        }
                        VerifyAccountRetryActivity.startForResult(LoopUploadActivity.this, errMsg, errorCode, labelText, targetUrl, showBtn, 1);

                        String errorMsg;
                        if (result != null && result.getResult() != null) {
                            result.getResult().getCode();
                        }
                        if (result != null && result.isSuccess() && result.getSpecific() != null) {
                            errorMsg = result.getSpecific().getMsg();
                        } else {
                            errorMsg = Util.d("");
                        }
                        // Codes 921, 922 and 923 each pick their own log label; every other code,
                        // including the Integer.MIN_VALUE fallback, shares the last one.
                        if (errorCode == 921) {
                            errorCode2 = Util.d("");
                        } else {
                            if (errorCode == 922) {
                                errorCode2 = Util.d("");
                            } else {
                                if (errorCode == 923) {
                                    errorCode2 = Util.d("");
                                } else {
                                    errorCode2 = Util.d("");
                                }
                            }
                        }
                        IDSDKLogUtils.logIdentifyAuth(errorCode2, String.valueOf(errorCode), errorMsg);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes any child screen's result code and data straight back to this screen's caller and
        // closes, so the outcome of the success or retry screen reaches the original requester.
        setResult(resultCode, data);
        finish();
    }
}
