/*
 * Handles long presses on a web view: when the press lands on an image, or on other content whose
 * extra text starts with a fixed prefix, it shows a dialog with a single save option. If the image
 * is already recorded in the local picture database, choosing that option reports its stored path
 * at once. Otherwise it checks the network, requests a storage permission and downloads the image
 * through the image loader. Each reported outcome goes to the page through the long-click callback
 * taken from the handler helper, inside one result object that is shared across presses.
 */
package com.netease.gl.serviceh5.webview.listener;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.libmediabase.callback.SavePhotoCallback;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.widget.DialogOption;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.js.RegisterHandlerHelper;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultOnLongClickSaveImage;
import com.netease.gl.serviceh5.util.JsSelectPictureDBHelper;
import com.netease.gl.serviceuser.db.entity.JsSelectPictureIdEntity;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.core.RxPermissions;
import com.netease.xcrash.Util;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

public class WebViewLongClickListener implements View.OnLongClickListener {
    private WebView mWebView;
    private RegisterHandlerHelper mRegisterHandlerHelper;
    /**
     * Reused for every press: its callback is refreshed on each long press, but the local and
     * original URLs keep the values from the last save until a later save overwrites them.
     */
    private ResultOnLongClickSaveImage mResultOnLongClickSaveImage = new ResultOnLongClickSaveImage();

    public WebViewLongClickListener(WebView mWebView, RegisterHandlerHelper mRegisterHandlerHelper) {
        this.mWebView = mWebView;
        this.mRegisterHandlerHelper = mRegisterHandlerHelper;

    }

    /**
     * Returns true, consuming the event, whenever a non-empty image URL was found; returns false
     * when the web view or helper is null or no URL was found, so default long-press handling
     * runs.
     */
    @Override
    public boolean onLongClick(final View v) {
        if (mWebView != null && mRegisterHandlerHelper != null) {
            final WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
            // Refreshed on each press so results go to whichever callback the page registered most
            // recently.
            mResultOnLongClickSaveImage.setCallBackFunction(mRegisterHandlerHelper.getLongClickCallBackFunction());
            String imageUrl = null;
            if (hitTestResult != null) {
                // For an image hit the extra holds the image source; if it is null the current
                // page URL is used instead.
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                    if (hitTestResult.getExtra() != null) {
                        imageUrl = hitTestResult.getExtra();
                    } else {
                        imageUrl = mWebView.getUrl();
                    }
                } else if (!TextUtils.isEmpty(hitTestResult.getExtra()) && hitTestResult.getExtra().startsWith(Util.d(""))) {
                    imageUrl = hitTestResult.getExtra();
                }
            }
            // The dialog needs an activity context; with any other context no dialog is shown, yet
            // the method still returns true below because a URL was found.
            if (!TextUtils.isEmpty(imageUrl) && v.getContext() instanceof AppCompatActivity) {
                final String option1 = ContextProvider.getGlobalContext().getString(R.string.main_normal_web_activity_save_to_cell_phone);
                DialogOption dialogOption = new DialogOption(v.getContext());
                dialogOption.addOption(option1);
                // Final copy so the anonymous dialog, permission and save callbacks can capture
                // it.
                final String finalImageUrl = imageUrl;
                dialogOption.show(new DialogOption.onClick() {
                    @Override
                    public void onClick(String parent) {
                        // Reacts only when the chosen text equals the single option added above.
                        if (option1.equals(parent)) {
                            // URLs known to the picture database point to images already on the
                            // device, so the success toast shows at once, with no download,
                            // network check or permission request.
                            if (JsSelectPictureDBHelper.getInstance().isGodlikeResourceid(finalImageUrl)) {
                                ToastUtil.showToast(v.getContext(), ContextProvider.getGlobalContext().getString(R.string.main_normal_web_activity_save_successfully));
                                JsSelectPictureIdEntity jsSelectPictureID = JsSelectPictureDBHelper.getInstance().getJsPictureByLocalId(finalImageUrl);
                                if (mResultOnLongClickSaveImage != null) {//图片已在本地，直接回传本地路径
                                    if (jsSelectPictureID != null && !TextUtils.isEmpty(jsSelectPictureID.getPath())) {
                                        mResultOnLongClickSaveImage.setLocalUrl(jsSelectPictureID.getPath());
                                        // Any failure while building or sending the broadcast for
                                        // the file URI is swallowed, so the page callback below
                                        // still runs.
                                        try {
                                            Uri uri = Uri.fromFile(new File(jsSelectPictureID.getPath()));
                                            Intent intent = new Intent(Util.d(""), uri);
                                            ContextProvider.getGlobalContext().sendBroadcast(intent);
                                        } catch (Throwable e) {

                                        }
                                    }
                                    // The original URL is set on every local save, but the local
                                    // URL is set only when the database entry has a non-empty
                                    // path.
                                    mResultOnLongClickSaveImage.setOriginalUrl(finalImageUrl);
                                    if (mResultOnLongClickSaveImage.getCallBackFunction() != null) {
                                        mResultOnLongClickSaveImage.getCallBackFunction().onCallBack(X5WebUtils.result2String(Result.SUCCESS(mResultOnLongClickSaveImage), ResultOnLongClickSaveImage.RESULT_TYPE_TOKEN));
                                    }
                                }
                            } else {
                                // Offline, no download is attempted; the page gets error code
                                // 40006 instead.
                                if (NetworkUtil.isNetAvailable(v.getContext())) {
                                    RxPermissions rxPermissions = GLPermissionManager.get().inject(v.getContext());
                                    // If no permission helper can be injected for this context,
                                    // nothing further happens: no toast and no callback.
                                    if (rxPermissions != null) {
                                        rxPermissions.request(new SimpleResultCall() {
                                                                  @Override
                                                                  public void granted() {
                                                                      // The save starts only after the storage permission
                                                                      // is granted; its outcome arrives in onSuccess or
                                                                      // onFailed.
                                                                      GLImageLoader.build(v).saveToPhone(finalImageUrl, null, new SavePhotoCallback() {
                                                                          @Override
                                                                          public void onSuccess(String path) {
                                                                              ToastUtil.showToast(v.getContext(), ContextProvider.getGlobalContext().getString(R.string.main_normal_web_activity_save_successfully));
                                                                              // The path reported by the loader becomes the local
                                                                              // URL, paired with the requested URL, and the whole
                                                                              // object is serialized with its own type token.
                                                                              mResultOnLongClickSaveImage.setLocalUrl(path);
                                                                              mResultOnLongClickSaveImage.setOriginalUrl(finalImageUrl);
                                                                              if (mResultOnLongClickSaveImage.getCallBackFunction() != null) {
                                                                                  mResultOnLongClickSaveImage.getCallBackFunction().onCallBack(X5WebUtils.result2String(Result.SUCCESS(mResultOnLongClickSaveImage), ResultOnLongClickSaveImage.RESULT_TYPE_TOKEN));
                                                                              }
                                                                          }

                                                                          @Override
                                                                          public void onFailed() {
                                                                              // A failed save leaves the result object untouched
                                                                              // and sends a string error instead.
                                                                              ToastUtil.showToast(v.getContext(), ContextProvider.getGlobalContext().getString(R.string.main_normal_web_activity_save_failed));
                                                                              if (mResultOnLongClickSaveImage.getCallBackFunction() != null) {
                                                                                  // Uses the same code 40006 as the offline case,
                                                                                  // serialized as a Result of String.
                                                                                  mResultOnLongClickSaveImage.getCallBackFunction().onCallBack(X5WebUtils.result2String(Result.OnResultError(40006, Util.d("")), new TypeToken<Result<String>>() {
                                                                                  }));
                                                                              }
                                                                          }
                                                                      }, true);
                                                                  }

                                                                  @Override
                                                                  public void denied(boolean never) {
                                                                      // A denial only shows a toast; the page receives no
                                                                      // callback, whether or not never is set.
                                                                      ToastUtil.showToast(v.getContext(), v.getContext().getString(R.string.libpermission_permission_utils_please_authorize_storage_permissions));
                                                                  }
                                                              }, new PermissionConfig.Builder()
                                                                      .addPermission(Util.d(""))
                                                                      .setExplanation(AppProfile.getContext().getString(R.string.base_permission_storage_single_introduce5))
                                                                      .build()
                                        );
                                    }
                                } else {
                                    //网络不可用的返回码
                                    if (mResultOnLongClickSaveImage.getCallBackFunction() != null) {
                                        // Same error shape and code as a failed download, so the
                                        // page cannot tell the two cases apart by code.
                                        mResultOnLongClickSaveImage.getCallBackFunction().onCallBack(X5WebUtils.result2String(Result.OnResultError(40006, Util.d("")), new TypeToken<Result<String>>() {
                                        }));
                                    }
                                }
                            }
                        }
                    }
                });
                // The dialog is showing, so the press is consumed here.
                return true;

            }
            // Reached only when the URL is empty or the context is not an activity; true only in
            // the latter case.
            return !TextUtils.isEmpty(imageUrl);
        }
        return false;
    }
}
