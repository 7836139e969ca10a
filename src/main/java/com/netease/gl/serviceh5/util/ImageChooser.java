/*
 * Turns an image picker's activity result into a one-time reply to a JS bridge callback. start
 * stores the callback and the watermark options after clearing any earlier request.
 * onActivityResult then answers a cancel with error 40002, answers missing data with a failure, or
 * runs buildResultImages through RxObservables and hands the URL list to onImagesChosen or
 * onChooseError. Every answer goes through takeCallback, which clears the stored state and
 * disposes pending work, so each request is answered at most once and results that arrive later
 * are ignored.
 */
package com.netease.gl.serviceh5.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.service.base.util.JssdkWaterMarkUtils;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.helper.ImageChooseHelper;
import com.netease.gl.serviceh5.jssdk.JsSdkHelper;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultChooseImage;
import com.netease.jsbridge.CallBackFunction;

import io.reactivex.disposables.Disposable;

import result.JsResult;

import java.util.ArrayList;
import java.util.List;

public class ImageChooser implements ImageChooseHelper {
    private CallBackFunction mCallBackFunction;
    private String waterMarkText;
    private String waterMarkPosition;
    private Disposable pictureWork;


    // 取最后一个点之后的部分，没有时返回原字符串
    private String getExtension(String mimeUrl) {
        try {
            if (TextUtils.isEmpty(mimeUrl)) {
                return "";
            }
            String suffix = mimeUrl;
            if (mimeUrl != null && mimeUrl.length() > 0) {
                int i = mimeUrl.lastIndexOf('.');

                // The i < length - 1 test rejects a trailing dot, so "a/b.PNG" yields "PNG" while
                // "file." is returned whole, the same as a name with no dot.
                if (i > -1 && i < mimeUrl.length() - 1) {
                    suffix = mimeUrl.substring(i + 1);
                }
            }
            return suffix;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

   /**
    * Returns null when MimeTypeMap knows no type for the extension or when anything throws;
    * buildResultImages then falls back to "image/png".
    */
   private String getMimeType(String url) {
       String mimeType = "";
       try {
           String extension = getExtension(url);
           mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
       } catch(Exception e){
           e.printStackTrace();
           mimeType = null;
       }
        return mimeType;
   }

    private boolean isListEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    private List<String> buildResultImages(Intent data, String waterMarkText, String waterMarkPosition) {
        // The picker's list under "extra_result_items" takes priority; the single file under
        // "extras_path" is used only when that list is null or empty and the path is non-empty.
        List<YixinImage> yixinImages = (ArrayList<YixinImage>) data.getSerializableExtra("extra_result_items");
        String path = "";
        if (data.hasExtra("extras_path")) {
            path = data.getStringExtra("extras_path");
        }
        if (isListEmpty(yixinImages) && !TextUtils.isEmpty(path)) {
            if (yixinImages == null) {
                yixinImages = new ArrayList<>();
            }
            String mimeType = getMimeType(path);
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = "image/png";
            }
            // Watermarks are applied only on this single-path branch, and only to that file; items
            // from the picker's list are passed through unchanged. The null check always passes
            // because mimeType was defaulted just above.
            if (!TextUtils.isEmpty(waterMarkText)) {
                if (mimeType != null && mimeType.contains("gif")) {
                    path = JssdkWaterMarkUtils.addGifWaterMark(path, waterMarkText, waterMarkPosition);

                } else {
                    path = JssdkWaterMarkUtils.addImageWaterMark(path, mimeType, waterMarkText, waterMarkPosition);
                }
            }
            // If the builder throws, nothing is added, the list stays empty, and onImagesChosen
            // reports a failure.
            YixinImage yixinImage = null;
            try {
                yixinImage = YixinImage.Builder.newBuilder().path(path).mimeType(mimeType).build();
            } catch(Exception e) {
                e.printStackTrace();
            }
            if(yixinImage != null)
                yixinImages.add(yixinImage);
        }

        // Each image's path and MIME type become a resource URL from JsPictureIdManager, in the
        // same order as the list.
        List<String> sessionIds = new ArrayList<>();
        if(yixinImages != null)
            for (YixinImage image : yixinImages) {
                sessionIds.add(JsPictureIdManager.getInstance()
                        .buildResourceUrl(image.getPath(), image.getMimeType()));
            }

        return sessionIds;
    }

    private void setPictureWork(Disposable pictureWork) {
        this.pictureWork = pictureWork;
    }

    private void onImagesChosen(List<String> sessionIds) {
        // An empty list, from no picks or a failed build, is treated the same as an error.
        if (sessionIds.isEmpty()) {
            notifyChooseFailed();
            return;
        }

        CallBackFunction callBackFunction = takeCallback();
        if (callBackFunction != null) {
            callBackFunction.onCallBack(JsSdkHelper.buildTypedResponse(JsResult.success(
                    new ResultChooseImage(sessionIds)),
                    ResultChooseImage.RESULT_TYPE_TOKEN));
        }
    }

    private void onChooseError(Throwable throwable) {
        notifyChooseFailed();
    }

    /**
     * Consumes any pending request; the failure toast is shown only if a request was pending and
     * an application context is available.
     */
    private void notifyChooseFailed() {
        if (takeCallback() == null)
            return;
        if (AppContextHolder.getContext() != null) {
            ToastUtil.show(AppContextHolder.getContext(),
                    AppContextHolder.getContext().getString(R.string.photo_choose_fail));
        }
    }

    /**
     * Reads the callback and then resets, which also disposes and clears pictureWork, so a second
     * call returns null.
     */
    private CallBackFunction takeCallback() {
        CallBackFunction callBackFunction = mCallBackFunction;
        reset();
        return callBackFunction;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        // Ignored when no request is pending or when an earlier result is still being processed.
        if (mCallBackFunction == null || pictureWork != null) {
            return;
        }

        if (resultCode == Activity.RESULT_CANCELED) {
            // takeCallback cannot return null here because mCallBackFunction was checked just
            // above.
            takeCallback().onCallBack(JsSdkHelper.buildResponse(
                    JsResult.error(40002, "interrupt operation")));

            return;
        }

        if (data == null) {
            notifyChooseFailed();
            return;
        }

        // Copied into locals so the callable uses this request's options even if reset or start
        // changes the fields while it runs.
        String waterMarkText = this.waterMarkText;
        String waterMarkPosition = this.waterMarkPosition;
        RxObservables
                .fromCallable(() -> buildResultImages(data, waterMarkText, waterMarkPosition))
                .x(RxSchedulers.applySchedulers())
                .a0(this::setPictureWork)
                .f1(this::onImagesChosen, this::onChooseError);
    }

    @Override
    public void start(CallBackFunction callBackFunction, String waterMarkText, String waterMarkPosition) {
        // Reset first, so work still running for an earlier request is disposed and cannot answer
        // the new callback.
        reset();
        mCallBackFunction = callBackFunction;
        this.waterMarkText = waterMarkText;
        this.waterMarkPosition = waterMarkPosition;
    }

    public void reset() {
        mCallBackFunction = null;
        waterMarkText = null;
        waterMarkPosition = null;
        if (pictureWork != null) {
            pictureWork.dispose();
            pictureWork = null;
        }
    }
}
