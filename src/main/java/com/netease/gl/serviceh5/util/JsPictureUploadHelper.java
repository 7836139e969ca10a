/*
 * Uploads one picture chosen through the web page's JavaScript bridge and reports the outcome
 * through the bridge callback. The constructor used decides which request kind is held.
 * startUpload turns the request's local id into a file path and mime type, may show a loading
 * dialog, and hands the file to FileUploadManager with this object as the listener. Values saved
 * by onGetNosInfo are read by onSuccess when it builds the success result, while onFailure sends
 * error 40001. Cancelling the dialog sets isCanceled, and after that neither success nor failure
 * is passed on to the page.
 */
package com.netease.gl.serviceh5.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.http.upload.FileUploadManager;
import com.netease.gl.glbase.http.upload.UploadExtendListener;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.nos.NosTokenResult;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestUploadImage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestUploadImageSecurity;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultUploadImage;
import com.netease.gl.serviceuser.db.entity.JsSelectPictureIdEntity;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

public class JsPictureUploadHelper implements UploadExtendListener, DialogInterface.OnCancelListener {
    /**
     * Used by the hot-patch runtime: each PatchProxy.proxy call below passes this field, and when
     * a patch reports isSupported the original method body is skipped.
     */
    public static transient ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each constructor sets only one of these two requests and leaves the other null, and
     * startUpload branches on which one is present.
     */
    private RequestUploadImage jsUploadImage;
    private RequestUploadImageSecurity jsUploadImageSecurity;
    private CallBackFunction callBackFunction;
    private Activity context;
    /**
     * Once true, onSuccess and onFailure no longer call back. The upload already handed to
     * FileUploadManager is not stopped by this flag.
     */
    private boolean isCanceled = Boolean.FALSE.booleanValue();

    /**
     * These three fields are filled by onGetNosInfo and read by onSuccess. They stay null if
     * onGetNosInfo did not run before success.
     */
    private String objectName;
    private String bucket;
    private String previewUrl;

    public JsPictureUploadHelper(Activity context, RequestUploadImage jsUploadImage, CallBackFunction callBackFunction) {

        this.context = context;
        this.jsUploadImage = jsUploadImage;
        this.callBackFunction = callBackFunction;
    }

    public JsPictureUploadHelper(Activity context, RequestUploadImageSecurity jsUploadImageSecurity, CallBackFunction callBackFunction) {
        this.context = context;
        this.jsUploadImageSecurity = jsUploadImageSecurity;
        this.callBackFunction = callBackFunction;
    }

    /**
     * Exceptions are printed and swallowed, so a dialog that is already gone cannot stop the
     * result from reaching the page.
     */
    private void dissmissLoadingDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, Boolean.FALSE, 112488, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            DialogMaker.dismissProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No dialog is shown without an Activity. Passing this as the cancel listener routes a user
     * cancel to onCancel.
     */
    private void showLoadingDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, Boolean.FALSE, 112487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (this.context != null) {
                DialogMaker.showLoadingDialog(this.context, ContextProvider.getGlobalContext().getString(R.string.main_js_picture_upload_helper_uploading), true, Boolean.FALSE.booleanValue(), (DialogInterface.OnCancelListener) this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No-op: the page is not told when the upload starts.
     */
    @Override
    public void onStart() {
    }

    /**
     * No-op: upload progress is not forwarded to the page.
     */
    @Override
    public void onProgress(long uploaded, long sum) {
    }

    @Override
    public void onSuccess(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, Boolean.FALSE, 112489, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        dissmissLoadingDialog();
        if (!this.isCanceled && this.callBackFunction != null) {
            // An empty preview url falls back to the uploaded url. For example, a null previewUrl
            // gives a result whose preview field equals url.
            ResultUploadImage resultUploadImage = new ResultUploadImage(url, this.objectName, this.bucket, TextUtils.isEmpty(this.previewUrl) ? url : this.previewUrl);
            // The result is serialized with RESULT_TYPE_TOKEN so its generic type survives
            // conversion to the string sent to JavaScript.
            this.callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultUploadImage), ResultUploadImage.RESULT_TYPE_TOKEN));
        }
    }

    @Override
    public void onFailure(NosTokenResult errorCode) {
        if (PatchProxy.proxy(new Object[]{errorCode}, this, changeQuickRedirect, Boolean.FALSE, 112490, new Class[]{NosTokenResult.class}, Void.TYPE).isSupported) {
            return;
        }
        dissmissLoadingDialog();
        if (!this.isCanceled) {
            // Off the main thread, the error is posted to the UI thread with runOnUiThread. On the
            // main thread it is delivered at once.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                this.context.runOnUiThread(new Runnable() {
                    public static transient ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, Boolean.FALSE, 112491, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        // Error code 40001 carries a message string obtained from Util.d.
                        JsPictureUploadHelper.this.callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40001, Util.d(""), ""), new TypeToken<Result<String>>() {
                        }));
                    }
                });
            } else {
                this.callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40001, Util.d(""), ""), new TypeToken<Result<String>>() {
                }));
            }

        }
    }

    /**
     * No-op: cancellation is tracked only through the dialog's onCancel.
     */
    @Override
    public void onCanceled() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only the flag changes here; the loading dialog has already been dismissed by the cancel
        // itself.
        this.isCanceled = Boolean.TRUE.booleanValue();
    }

    public void startUpload() {
        String path;
        String mimeType;
        // Nothing happens when a patch handles the call or when neither request is present.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, Boolean.FALSE, 112486, new Class[0], Void.TYPE).isSupported && (this.jsUploadImage != null || this.jsUploadImageSecurity != null)) {
            // typePrefix is joined to a file extension to form a mime type, and localIdPrefix
            // decides how an id is resolved.
            String typePrefix = Util.d("");
            String localIdPrefix = Util.d("");
            String usageType = "";
            path = "";
            mimeType = "";
            if (this.jsUploadImage != null) {
                if (!TextUtils.isEmpty(this.jsUploadImage.getLocalId())) {
                    String localJsId = this.jsUploadImage.getLocalId();
                    // ids with this prefix are resolved through JsLocalFileHelper
                    if (localJsId.startsWith(localIdPrefix)) {
                        path = JsLocalFileHelper.INSTANCE.queryLocalPath(localJsId);
                        String extension = FileUtil.getExtensionName(path);
                        // The mime type comes from the file name's extension only, not from the
                        // file content.
                        mimeType = typePrefix + extension;
                    } else {
                        // Other ids are looked up in the table written by
                        // JsSelectPictureDBHelper.getJsLocalId. Path and mime type are taken only
                        // from a row with a non-empty path; otherwise path stays empty.
                        JsSelectPictureIdEntity entity = JsSelectPictureDBHelper.getInstance().getJsPictureByLocalId(this.jsUploadImage.getLocalId());
                        if (entity != null && !TextUtils.isEmpty(entity.getPath())) {
                            path = entity.getPath();
                            mimeType = entity.getMimeType();
                        }
                    }
                }
            }

            // This block runs after the plain request's block, so it alone decides the path when
            // the security constructor was used.
            if (this.jsUploadImageSecurity != null && !TextUtils.isEmpty(this.jsUploadImageSecurity.getLocalId())) {
                String localJsId = this.jsUploadImageSecurity.getLocalId();
                // ids with this prefix are resolved through JsLocalFileHelper
                if (localJsId.startsWith(localIdPrefix)) {
                    path = JsLocalFileHelper.INSTANCE.queryLocalPath(localJsId);
                    String extension = FileUtil.getExtensionName(path);
                    mimeType = typePrefix + extension;
                } else {
                    JsSelectPictureIdEntity entity = JsSelectPictureDBHelper.getInstance().getJsPictureByLocalId(this.jsUploadImageSecurity.getLocalId());
                    if (entity != null && !TextUtils.isEmpty(entity.getPath())) {
                        path = entity.getPath();
                        mimeType = entity.getMimeType();
                    }
                }
            }

            if (!TextUtils.isEmpty(path)) {
                // The dialog appears only if the request that is present asks for progress tips.
                if ((this.jsUploadImage != null && this.jsUploadImage.isShowProgressTips()) || (this.jsUploadImageSecurity != null && this.jsUploadImageSecurity.isShowProgressTips())) {
                    showLoadingDialog();
                }
                // The plain upload takes an int usage type, falling back to 1 here. The security
                // upload takes a string usage type.
                int usageType_ = jsUploadImage != null ? jsUploadImage.getUsageType() : 1;
                usageType = jsUploadImageSecurity != null ? jsUploadImageSecurity.getUsageType() : "";
                if (jsUploadImageSecurity != null) {
                    // With a security request, the secure upload API is used. Either call reports
                    // back to this listener.
                    FileUploadManager.getInstance().uploadFileSecurityNewApiSingle(new UploadInfo(path, mimeType), this, usageType);
                } else {
                    FileUploadManager.getInstance().uploadFile(new UploadInfo(path, mimeType), this, usageType_);
                }

            } else if (this.callBackFunction != null) {
                // When the file cannot be resolved, no upload starts and the page gets error
                // 40004. With a null callback nothing is reported.
                this.callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d(""), ""), new TypeToken<Result<String>>() {
                }));
            }

        }
    }

    /**
     * Stores the storage object name, bucket and preview url so the later onSuccess result can
     * include them.
     */
    @Override
    public void onGetNosInfo(String objectName, String bucket, String previewUrl) {
        this.objectName = objectName;
        this.bucket = bucket;
        this.previewUrl = previewUrl;
    }
}
