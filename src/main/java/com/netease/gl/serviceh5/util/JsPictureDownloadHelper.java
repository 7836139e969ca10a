/*
 * Saves an image from a web page to the phone's photos, where the image is given as a URL or as
 * inline Base64 data. The saved file is registered to get a local id, which goes back to the page
 * through the bridge callback. Use it by building an instance with the request, callback and
 * context and calling startDownload. That method checks the URL, may show a cancellable loading
 * dialog, and calls saveToPhone. saveToPhone hands the source to the image loader, and the
 * loader's target callbacks save the file and report. The instance is also the dialog's cancel
 * listener: cancelling only sets isCanceled, which stops most later callbacks, while the download
 * and save go on. Codes used: 40004 for a missing URL or a failed download, 40005 for a failed
 * save, and the generic error when the saved path is empty or registration throws.
 */
package com.netease.gl.serviceh5.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.libmediabase.callback.SavePhotoCallback;
import com.netease.gl.libmediabase.imageloader.BaseImageLoader;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDownloadImage;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultDownloadImage;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import java.io.File;

/**
 * <pre>
 *     desc   : js-保存图片到手机
 * </pre>
 */
public class JsPictureDownloadHelper implements DialogInterface.OnCancelListener {

    /**
     * The request and callback are kept for the asynchronous loader and save callbacks, which run
     * after startDownload returns.
     */
    private RequestDownloadImage requestDownloadImage;
    private CallBackFunction callBackFunction;
    //当前页面的上下文，方便下载提示用户在哪个activity下载
    private Context context;

    //提示框取消状态-取消后不调用回调
    private boolean isCanceled = false;

    /**
     * The context is used for the dialog, the image loader and the photo save.
     */
    public JsPictureDownloadHelper(RequestDownloadImage requestDownloadImage, CallBackFunction callBackFunction, Context context) {
        this.requestDownloadImage = requestDownloadImage;
        this.callBackFunction = callBackFunction;
        this.context = context;
    }

    //开始逻辑
    public void startDownload() {
        // An empty default sends a null request and an empty URL down the same error path.
        String downloadUrl = "";
        if (requestDownloadImage != null && !TextUtils.isEmpty(requestDownloadImage.getUrl())) {
            downloadUrl = requestDownloadImage.getUrl();
        }

        if (TextUtils.isEmpty(downloadUrl)) {
            if (callBackFunction != null) {
                // An empty URL is answered with code 40004 right away, and no dialog is shown.
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d(""), ""), new TypeToken<Result<String>>() {
                }));
            }
        } else {
            //step h5传递过来的isShowProgressTips == true的时候loading
            if (requestDownloadImage != null && requestDownloadImage.isShowProgressTips()) {
                // The dialog is shown only when requested, but every finishing path still calls
                // dissmissLoadingDialog.
                showLoadingDialog();
            }
            // A fixed MIME type argument is passed; it is used both when saving the photo and when
            // registering the local id.
            saveToPhone(context, downloadUrl, Util.d(""));
        }
    }

    public void saveToPhone(Context context, String imagePath, final String imageMimeType) {

        try {
            byte[] dataByte = null;
            String filePath = imagePath;
            // For inline image data, the string is split and element 1 is decoded; for "A<sep>B"
            // that is B. A string with no separator or bad Base64 throws here, and the catch below
            // turns this into 40004.
            if (BaseImageLoader.isBase64Img(filePath)) {
                String[] split = filePath.split(Util.d(""));
                filePath = split[1];
                dataByte = Base64.decode(filePath, Base64.DEFAULT);
            }
            // The loader gets the decoded bytes for inline data and the original URL string
            // otherwise, and delivers the result as a File.
            GLImageLoader.build(context).options().download(dataByte != null ? dataByte : filePath, new CustomTarget<File>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // The dialog is closed even after a cancel, but the error callback is skipped
                    // once isCanceled is set.
                    dissmissLoadingDialog();
                    if (!isCanceled && callBackFunction != null) {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d(""), ""), new TypeToken<Result<String>>() {
                        }));
                    }
                }

                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    // The downloaded file is copied into the phone's photos, and the outcome
                    // arrives through SavePhotoCallback.
                    Sdks.serviceMediaSdk.imagePicker().pictureUtil().saveToPhoto(context, resource, imageMimeType,
                            false, new SavePhotoCallback() {
                                @Override
                                public void onSuccess(String saveFilePath) {
                                    dissmissLoadingDialog();
                                    try {
                                        if (!isCanceled) {
                                            if (!TextUtils.isEmpty(saveFilePath)) {
                                                // Registering the saved path with its MIME type
                                                // gives the local id; getImageBase64AndCallback
                                                // resolves ids through getJsPictureByLocalId of the
                                                // same helper.
                                                String localId = JsSelectPictureDBHelper.getInstance().getJsLocalId(saveFilePath, imageMimeType);
                                                if (callBackFunction != null) {
                                                    // This local shadows the request field of the same
                                                    // name and holds the result sent back to the page.
                                                    ResultDownloadImage requestDownloadImage = new ResultDownloadImage(localId);
                                                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(requestDownloadImage), ResultDownloadImage.RESULT_TYPE_TOKEN));
                                                }
                                            } else {
                                                callbackNormalError(callBackFunction);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // This branch sends the generic error even after a cancel,
                                        // unlike the other failure paths.
                                        callbackNormalError(callBackFunction);
                                    }
                                }

                                @Override
                                public void onFailed() {
                                    //保存失败
                                    dissmissLoadingDialog();
                                    if (!isCanceled && callBackFunction != null) {
                                        // Code 40005 tells a failed save apart from a failed
                                        // download, which reports 40004.
                                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40005, Util.d(""), ""), new TypeToken<Result<String>>() {
                                        }));
                                    }
                                }
                            });

                }
            });

        } catch (Exception e) {
            // This catches exceptions raised on the calling thread, such as a failed split or
            // decode of inline data.
            dissmissLoadingDialog();
            //保存异常
            if (!isCanceled && callBackFunction != null) {
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d(""), ""), new TypeToken<Result<String>>() {
                }));
            }
        }
    }

    //失败-通用错误返回
    private void callbackNormalError(CallBackFunction callBackFunction) {
        if (callBackFunction != null) {
            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
            }));
        }
    }

    //显示提示框
    private void showLoadingDialog() {
        try {
            //提示框取消时回调onCancel
            if (context != null) {
                // This instance is passed as the cancel listener, so cancelling the dialog calls
                // onCancel; the message text comes from the global context.
                DialogMaker.showLoadingDialog(context,
                        ContextProvider.getGlobalContext().getString(R.string.main_js_picture_download_helper_download), true, false, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //提示框关闭
    private void dissmissLoadingDialog() {
        try {
            // The dismiss is static and takes no dialog reference, so it is also called on paths
            // where no dialog was shown.
            DialogMaker.dismissProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //提示框取消回调处理
    @Override
    public void onCancel(DialogInterface dialog) {
        // Only the flag changes; nothing stops the download or the save, and their results are
        // simply not reported.
        isCanceled = true;
    }
}
