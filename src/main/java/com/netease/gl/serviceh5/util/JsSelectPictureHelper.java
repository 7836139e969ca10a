/*
 * Turns the result of a picture-picking screen into local ids that the web page can later upload.
 * setCallBackFunction supplies the bridge callback and optional watermark text and position, and
 * onSelectPictureCallback uses them when a result arrives. It reads the chosen images from the
 * Intent on an IO thread and watermarks a single fallback path if needed. Back on the main thread,
 * it registers each image with JsSelectPictureDBHelper and sends the ids to the page. Cancelling
 * sends error 40002. A null Intent, an empty selection or an error only shows a toast and sends
 * nothing to the page.
 */
package com.netease.gl.serviceh5.util;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.util.JssdkWaterMarkUtils;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.helper.IJsSelectPictureHelper;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultChooseImage;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class JsSelectPictureHelper implements IJsSelectPictureHelper {
    public static transient ChangeQuickRedirect changeQuickRedirect;
    /**
     * These three fields are set together by setCallBackFunction and read when the picker result
     * arrives. A null callback means no reply is sent.
     */
    private CallBackFunction mCallBackFunction;
    private String waterMarkText;
    private String waterMarkPosition;

    @Override
    public void onSelectPictureCallback(int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(resultCode), data}, this, changeQuickRedirect, Boolean.FALSE, 112497, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Result code 0 is Activity.RESULT_CANCELED, so the page is told the user backed out.
        if (resultCode == 0) {
            if (this.mCallBackFunction != null) {
                this.mCallBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d(""), ""), new TypeToken<Result<String>>() {
                }));
            }
        } else if (data == null) {
            if (AppProfile.getContext() != null) {
                ToastUtil.showToast(AppProfile.getContext(), AppProfile.getContext().getString(R.string.photo_choose_fail));
            }
        } else {
            // Reading extras and watermarking run on an IO thread, and observableIoToMain delivers
            // the list to the subscriber on the main thread.
            Rx2Creator
                    .createObservable(
                            () -> {
                                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, Boolean.FALSE, 112503, new Class[]{Intent.class}, ArrayList.class);
                                if (proxy.isSupported) {
                                    return (ArrayList) proxy.result;
                                } else {
                                    // The list is read from an extra whose key comes from Util.d.
                                    // Its elements are later cast to YixinImage.
                                    ArrayList newPhotos = (ArrayList) data.getSerializableExtra(Util.d(""));
                                    // This variable first holds the extra's key, then the path
                                    // stored under it, or an empty string when that extra is
                                    // absent.
                                    String path = Util.d("");
                                    if (data.hasExtra(path)) {
                                        path = data.getStringExtra(path);
                                    } else {
                                        path = "";
                                    }
                                    // The single-path fallback is used only when the list is null
                                    // or empty. A non-empty list is returned as it is, without
                                    // watermarking.
                                    if (isListEmpty(newPhotos) && !TextUtils.isEmpty(path)) {
                                        if (newPhotos == null) {
                                            newPhotos = new ArrayList<>();
                                        }
                                        String mimeType = this.getMimeType(path);
                                        // A default mime type from Util.d is used when the
                                        // extension is unknown to MimeTypeMap.
                                        if (TextUtils.isEmpty(mimeType)) {
                                            mimeType = Util.d("");
                                        }
                                        if (!TextUtils.isEmpty(this.waterMarkText)) {
                                            // Mime types containing a marker string go through GIF
                                            // watermarking, and all others through still-image
                                            // watermarking. The returned path then replaces the
                                            // original.
                                            if (mimeType != null && mimeType.contains(Util.d(""))) {
                                                path = JssdkWaterMarkUtils.addGifWaterMark(path, this.waterMarkText, this.waterMarkPosition);
                                            } else {
                                                path = JssdkWaterMarkUtils.addImageWaterMark(path, mimeType, this.waterMarkText, this.waterMarkPosition);
                                            }
                                        }
                                        YixinImage yixinImage = null;
                                        // If building the image fails, the list stays empty and
                                        // the subscriber shows the failure toast.
                                        try {
                                            yixinImage = YixinImage.Builder.newBuilder().setPath(path).setMimeType(mimeType).build();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (yixinImage != null) {
                                            newPhotos.add(yixinImage);
                                        }
                                    }
                                    return newPhotos;
                                }
                            })
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(
                            newPhotos -> {
                                if (PatchProxy.proxy(new Object[]{newPhotos}, this, changeQuickRedirect, Boolean.FALSE, 112502, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                                    return;
                                }

                                // An empty result gives a toast and no callback, so the page gets
                                // no reply in this case.
                                if (isListEmpty(newPhotos)) {
                                    if (AppProfile.getContext() != null) {
                                        ToastUtil.showToast(AppProfile.getContext(), AppProfile.getContext().getString(R.string.photo_choose_fail));
                                    }

                                } else if (this.mCallBackFunction != null) {
                                    List<String> jsLocalIds = new ArrayList<>();
                                    // Ids keep the order of the images. getJsLocalId returns an
                                    // empty string for an empty path, so some entries can be
                                    // empty.
                                    for (int i = 0; i < newPhotos.size(); i++) {
                                        YixinImage image = (YixinImage) newPhotos.get(i);
                                        jsLocalIds.add(JsSelectPictureDBHelper.getInstance().getJsLocalId(image.getPath(), image.getMimeType()));
                                    }
                                    ResultChooseImage resultChooseImage = new ResultChooseImage(jsLocalIds);
                                    this.mCallBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultChooseImage), ResultChooseImage.RESULT_TYPE_TOKEN));
                                }
                            },
                            throwable -> {
                                if (PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 112501, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                    return;
                                }

                                // Errors thrown while reading or watermarking show only a toast;
                                // the page gets no error result.
                                if (AppProfile.getContext() != null) {
                                    ToastUtil.showToast(AppProfile.getContext(), AppProfile.getContext().getString(R.string.photo_choose_fail));
                                }

                            });
        }
    }

    @Override
    public void setCallBackFunction(CallBackFunction callBackFunction, String waterMarkText, String waterMarkPosition) {
        this.mCallBackFunction = callBackFunction;
        this.waterMarkText = waterMarkText;
        this.waterMarkPosition = waterMarkPosition;
    }

    /**
     * Returns null for an unknown extension or on an exception. For example, "a/b.JPG" gives
     * extension "JPG", which is lowered to "jpg" and mapped to image/jpeg.
     */
    private String getMimeType(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, Boolean.FALSE, 112499, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            String extension = getExtensionName(url);
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the text after the last dot, so "pic.png" gives "png". With no dot, or a dot as the
     * last character, the whole input comes back, so "pic." gives "pic.". The dot is searched in
     * the full string, so "/a.b/c" gives "b/c".
     */
    private String getExtensionName(String filename) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filename}, this, changeQuickRedirect, Boolean.FALSE, 112500, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            if (TextUtils.isEmpty(filename)) {
                return "";
            }
            if (filename != null && filename.length() > 0) {
                int dot = filename.lastIndexOf('.');
                if (dot > -1 && dot < filename.length() - 1) {
                    return filename.substring(dot + 1);
                }
            }
            return filename;

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A null list counts as empty, the same as a list of size zero.
     */
    private boolean isListEmpty(List list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, Boolean.FALSE, 112498, new Class[]{List.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (list == null) {
            return true;
        }
        return list.size() == 0;
    }
}
