/*
 * Turns a web view's content into a bitmap, writes it as an image file, and reports a local id or
 * an error code through a JS bridge callback. capture and captureToSandbox pick a path by request
 * type. The full-page path runs capturePictureWithCheckRetryImpl: it draws on the main thread,
 * tests the bitmap for blankness on an io thread, and retries up to three times one second apart.
 * The visible-area path draws the view's current bounds directly. Both end in
 * saveBitmapAndCallbackLocalId, which writes straight into a given directory, or otherwise first
 * requests a storage permission and then writes to a shared directory and the photo album. Each
 * method first offers its call to PatchProxy, and a supported result replaces the method's own
 * body.
 */
package com.netease.gl.serviceh5.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.WorkerThread;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.file.FileUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.util.SavePicUtil;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestCaptureScreenshot;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCaptureScreenshot;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.jsbridge.CallBackFunction;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.core.RxPermissions;
import com.netease.permission.util.GLPermissionUtils;
import com.netease.xcrash.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Holds only static helpers, so callers never construct it; the one static field is passed along
 * to PatchProxy.
 */
public class JsCaptureWebviewHelper {
    /**
     * 视图截图
     * 仅截取在屏幕中可见部分
     */
    private static final String VIEWPORT_TYPE = "";
    /**
     * 全截图(默认类型)
     * 超出屏幕最大宽或高时截不到完整的
     */
    private static final String FULLSIZE_TYPE = "";
    /**
     * Handed to every PatchProxy.proxy call in this class, together with a distinct integer per
     * method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Delegates with a null message, so the caller receives the default text of Result.ERROR().
     */
    private static void callbackNormalError(final CallBackFunction callBackFunction) {
        if (PatchProxy.proxy(new Object[]{callBackFunction}, null, changeQuickRedirect, true, 112450, new Class[]{CallBackFunction.class}, Void.TYPE).isSupported) {
            return;
        } else {
            callbackNormalError(callBackFunction, null);
        }
    }

    /**
     * Builds Result.ERROR(), replaces its msg only when a non-empty message is given, and
     * serializes it with X5WebUtils.result2String before handing it to the callback.
     */
    private static void callbackNormalError(final CallBackFunction callBackFunction, final String message) {
        if (PatchProxy.proxy(new Object[]{callBackFunction, message}, null, changeQuickRedirect, true, 112451, new Class[]{CallBackFunction.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // A null callback makes every error path here a silent no-op, so capture methods may
            // pass their callback through unchecked.
            if (callBackFunction == null) {
                return;
            }
            Result result = Result.ERROR();
            if (!TextUtils.isEmpty(message)) {
                result.msg = message;
            }
            callBackFunction.onCallBack(X5WebUtils.result2String(result, new TypeToken<Result<String>>() {
            }));
        }
    }

    /**
     * 回传webview信息太大的消息
     *
     * @param message 回传的提示信息
     */
    private static void callbackWebviewLargeMessage(CallBackFunction callBackFunction, String message) {
        if (PatchProxy.proxy(new Object[]{callBackFunction, message}, null, changeQuickRedirect, true, 112442, new Class[]{CallBackFunction.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            if (callBackFunction == null) {
                return;
            }
            // Without a text, falls back to the generic error, so code 40012 is only ever sent
            // with a message.
            if (TextUtils.isEmpty(message)) {
                callbackNormalError(callBackFunction);
            } else {
                // Code 40012 is the same code that checkWebviewSizeLarge sends, so the page sees
                // one "too large" code whether the size check or an OutOfMemoryError caught it.
                callBackFunction.onCallBack(X5WebUtils.result2String(new Result<String>(40012, message, ""), new TypeToken<Result<String>>() {
                }));
            }
        }
    }

    /**
     * Public entry with a null dirPath. Saving then needs a storage permission, writes into the
     * shared directory and also adds the picture to the album.
     */
    public static void capture(X5JsWebView webView, RequestCaptureScreenshot request
            , CallBackFunction callBackFunction, Context context) {
        if (PatchProxy.proxy(new Object[]{webView, request, callBackFunction, context}, null, changeQuickRedirect, true, 112431, new Class[]{X5JsWebView.class, RequestCaptureScreenshot.class, CallBackFunction.class, Context.class}, Void.TYPE).isSupported) {
            return;
        } else {
            capture(webView, request, callBackFunction, context, null);
        }
    }

    /**
     * Shared body of capture and captureToSandbox. If webView, callback or request is null, it
     * returns without ever invoking the callback.
     */
    private static void capture(X5JsWebView webView, RequestCaptureScreenshot request
            , CallBackFunction callBackFunction, Context context, String dirPath) {
        if (PatchProxy.proxy(new Object[]{webView, request, callBackFunction, context, dirPath}, null, changeQuickRedirect, true, 112433, new Class[]{X5JsWebView.class, RequestCaptureScreenshot.class, CallBackFunction.class, Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else if (webView != null && callBackFunction != null && request != null) {
            try {
                String type = request.getType();
                String fullSizeType = Util.d("");
                // A missing or empty type from the page falls back to the full-size type.
                if (TextUtils.isEmpty(type)) {
                    type = fullSizeType;
                }
                // The full-size path is asynchronous. This call returns at once, and the callback
                // fires later from the Rx chain.
                if (fullSizeType.equals(type)) {
                    if (webView.getX5WebViewExtension() != null) {
                        JsCaptureWebviewHelper.capturePictureWithCheckRetry(webView, callBackFunction, dirPath);
                    } else {
                        JsCaptureWebviewHelper.capturePictureWithCheckRetry(webView, callBackFunction, dirPath);
                    }
                } else if (Util.d("").equals(type)) {
                    // RGB_565 takes two bytes per pixel. For example, a 1080x1920 view needs
                    // 1080*1920*2 = 4,147,200 bytes.
                    Bitmap newBM = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.RGB_565);
                    webView.draw(new Canvas(newBM));
                    saveBitmapAndCallbackLocalId(newBM, callBackFunction, dirPath);
                }
            } catch (final Throwable e) {
                e.printStackTrace();
                if (e instanceof OutOfMemoryError) {
                    callbackWebviewLargeMessage(callBackFunction, Util.d(""));
                } else {
                    callbackNormalError(callBackFunction);
                }
            }
        }
    }

    /**
     * 截屏并保存图片本地
     */
    private static void capturePictureAndSave(X5JsWebView webView, CallBackFunction callBackFunction) {
        if (PatchProxy.proxy(new Object[]{webView, callBackFunction}, null, changeQuickRedirect, true, 112434, new Class[]{X5JsWebView.class, CallBackFunction.class}, Void.TYPE).isSupported) {
            return;
        } else if (webView != null && callBackFunction != null) {
            Bitmap newBM = null;
            // Uses the picture's own size without clamping it to the scroll range, unlike
            // capturePictureToBitmap.
            Picture webviewPicture = webView.capturePicture();
            int width = webviewPicture.getWidth();
            int height = webviewPicture.getHeight();
            // Returns without another callback because checkWebviewSizeLarge has already sent the
            // 40012 result.
            if (checkWebviewSizeLarge(width, height, callBackFunction)) {
                return;
            }
            // A zero-sized picture, for example before any content has loaded, is reported as a
            // generic error.
            if (width > 0 && height > 0) {
                newBM = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                webviewPicture.draw(new Canvas(newBM));
                saveBitmapAndCallbackLocalId(newBM, callBackFunction);
            } else {
                callbackNormalError(callBackFunction);
            }
        }
    }

    /**
     * @param callBackFunction 用于接收可能的数据过大错误
     */
    private static Bitmap capturePictureToBitmap(X5JsWebView webView, CallBackFunction callBackFunction) {
        // Synchronous capture for non-X5 kernels. It returns null on any failure, and the retry
        // chain turns that null into an UNKNOWN result.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{webView, callBackFunction}, null, changeQuickRedirect, true, 112441, new Class[]{X5JsWebView.class, CallBackFunction.class}, Bitmap.class);
        if (patchResult.isSupported) {
            return (Bitmap) patchResult.result;
        } else {
            Log.e(Util.d(""), Util.d("") + Thread.currentThread().getName());
            if (webView == null || callBackFunction == null) {
                return null;
            }
            Picture webviewPicture = null;
            try {
                webviewPicture = webView.capturePicture();
                // Scroll ranges give the laid-out content size, which is used to trim the recorded
                // picture.
                int webViewContentW = webView.computeHorizontalScrollRange();
                int webViewContentH = webView.computeVerticalScrollRange();

                int webviewPictureWidth = webviewPicture.getWidth();
                int webviewPictureHeight = webviewPicture.getHeight();

                // Takes the smaller of picture and content size, ignoring a non-positive range.
                // For example, a 1080x5000 picture with a 1080x4200 scroll range gives a 1080x4200
                // bitmap, while a range of 0 keeps 5000.
                int realWidth = webViewContentW > 0 ? Math.min(webviewPictureWidth, webViewContentW) : webviewPictureWidth;
                int realHeight = webViewContentH > 0 ? Math.min(webviewPictureHeight, webViewContentH) : webviewPictureHeight;
                //有可能webView数据太大，创建bitmap失败报错
                if (checkWebviewSizeLarge(realWidth, realHeight, callBackFunction)) {
                    // The caller gets null after the 40012 result has already gone out through the
                    // callback.
                    return null;
                }

                if (realWidth > 0 && realHeight > 0) {
                    Bitmap newBM = Bitmap.createBitmap(realWidth, realHeight, Bitmap.Config.RGB_565);
                    webviewPicture.draw(new Canvas(newBM));
                    return newBM;
                } else {
                    // Sends the generic error, then falls through to return null.
                    callbackNormalError(callBackFunction);
                }
            } catch (Exception e) {
                //截图失败时忽略异常，返回null
            }
            // Reached on the zero-size path and after any caught exception.
            return null;
        }
    }

    /**
     * @param callBackFunction 用于接收可能的数据过大错误
     */
    private static Bitmap capturePictureToBitmapX5(X5JsWebView webView, CallBackFunction callBackFunction) {

        // Used by the retry chain on the main thread. Non-X5 views go to capturePictureToBitmap.
        // For X5 views, any exception here propagates into the map step and ends in the error
        // consumer of capturePictureWithCheckRetry, which only logs it.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{webView, callBackFunction}, null, changeQuickRedirect, true, 112440, new Class[]{X5JsWebView.class, CallBackFunction.class}, Bitmap.class);
        if (patchResult.isSupported) {
            return (Bitmap) patchResult.result;
        } else {
            Log.e(Util.d(""), Util.d("") + Thread.currentThread().getName());
            if (webView == null || callBackFunction == null) {
                return null;
            }
            //如果不是x5内核

            if (webView.getX5WebViewExtension() == null) {
                // Falls back when the view has no X5 extension, so the size check and null
                // handling of that method apply.
                return capturePictureToBitmap(webView, callBackFunction);
            }

            //x5内核生成x5Bitmap
            Bitmap x5Bitmap;
            // Adds one pixel to each scroll range. For example, ranges of 1080x4200 produce a
            // 1081x4201 bitmap.
            int webViewContentW = webView.computeHorizontalScrollRange() + 1;
            int webViewContentH = webView.computeVerticalScrollRange() + 1;
            x5Bitmap = Bitmap.createBitmap(webViewContentW
                    , webViewContentH, Bitmap.Config.RGB_565
            );
            Canvas bitmapCanvas = new Canvas(x5Bitmap);
            //先对画布进行缩放,再用snapshotWholePage填充
            float scale = webViewContentW * 1.0f / (webView.getContentWidth() * 1.0f);
            float scaleY = webViewContentH * 1.0f / (1.0f * webView.getContentHeight());
            bitmapCanvas.scale(scale, scaleY);
            // Draws the whole page into the already scaled canvas, so the returned bitmap holds
            // the full page, not just the viewport.
            webView.getX5WebViewExtension().snapshotWholePage(bitmapCanvas, false, false);
            return x5Bitmap;
        }
    }

    /**
     * Public overload with a null dirPath, which routes the result through the permission and
     * shared-directory save.
     */
    @SuppressLint("CheckResult")
    public static void capturePictureWithCheckRetry(X5JsWebView webView, CallBackFunction callBackFunction) {
        if (PatchProxy.proxy(new Object[]{webView, callBackFunction}, null, changeQuickRedirect, true, 112437, new Class[]{X5JsWebView.class, CallBackFunction.class}, Void.TYPE).isSupported) {
            return;
        } else {
            capturePictureWithCheckRetry(webView, callBackFunction, null);
        }
    }


    /**
     * 获取bitmap图片，并做空检查
     */
    @SuppressLint("CheckResult")
    private static void capturePictureWithCheckRetry(X5JsWebView webView, CallBackFunction callBackFunction, String dirPath) {
        if (PatchProxy.proxy(new Object[]{webView, callBackFunction, dirPath}, null, changeQuickRedirect, true, 112438, new Class[]{X5JsWebView.class, CallBackFunction.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Starts the capture-and-check chain with a retry count of 0.
            Observable<GLResult<Bitmap>> capturePictureSingle =
                    capturePictureWithCheckRetryImpl(webView, callBackFunction, 0, dirPath);
            // Moves the result to the main thread, where saveBitmap's subscription and any
            // permission request begin.
            capturePictureSingle.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmapResult -> {
                        if (PatchProxy.proxy(new Object[]{callBackFunction, dirPath, bitmapResult}, null, changeQuickRedirect, true, 112459, new Class[]{CallBackFunction.class, String.class, GLResult.class}, Void.TYPE).isSupported) {
                            return;
                        } else if (bitmapResult.isSuccess() && bitmapResult.getSpecific() != null) {
                            JsCaptureWebviewHelper.saveBitmapAndCallbackLocalId(bitmapResult.getSpecific(), callBackFunction, dirPath);
                        }
                    }, throwable -> {
                        if (PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 112458, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        } else {
                            Log.e(Util.d(""), Util.d(""), throwable);
                        }
                    });
        }
    }

    /**
     * 获取复制webView快照bitmap
     */
    private static Observable<GLResult<Bitmap>> capturePictureWithCheckRetryImpl(final X5JsWebView webView
            , final CallBackFunction callBackFunction, final int retryCount, final String dirPath) {
        // Builds one capture attempt and, when the result is blank, chains the next attempt, so a
        // single subscription can run up to four captures.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{webView, callBackFunction, new Integer(retryCount), dirPath}, null, changeQuickRedirect, true, 112439, new Class[]{X5JsWebView.class, CallBackFunction.class, Integer.TYPE, String.class}, Observable.class);
        if (patchResult.isSupported) {
            return (Observable<GLResult<Bitmap>>) patchResult.result;
        } else {
            Log.e(Util.d(""), Util.d("") + retryCount);
            // Hops to the main thread because the view may only be drawn there.
            Observable<GLResult<Bitmap>> result = Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                    .map(i -> {
                        PatchProxyResult mapPatchResult = PatchProxy.proxy(new Object[]{webView, callBackFunction, i}, null, changeQuickRedirect, true, 112457, new Class[]{X5JsWebView.class, CallBackFunction.class, Integer.class}, GLResult.class);
                        if (mapPatchResult.isSupported) {
                            return (GLResult<Bitmap>) mapPatchResult.result;
                        } else {
                            // A null bitmap, which includes the too-large case already reported,
                            // becomes an UNKNOWN result, and the flatMap below passes it on
                            // unchanged.
                            final Bitmap bitmap = capturePictureToBitmapX5(webView, callBackFunction);
                            GLResult<Bitmap> bitmapResult;
                            if (bitmap == null) {
                                bitmapResult = new GLResult<>(GLProtoResult.UNKNOWN);
                            } else {
                                bitmapResult = new GLResult<>(GLProtoResult.SUCCESS, bitmap);
                            }
                            return bitmapResult;
                        }
                    }).observeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(glResult -> {
                        PatchProxyResult flatMapPatchResult = PatchProxy.proxy(new Object[]{new Integer(retryCount), webView, callBackFunction, dirPath, glResult}, null, changeQuickRedirect, true, 112455, new Class[]{Integer.TYPE, X5JsWebView.class, CallBackFunction.class, String.class, GLResult.class}, ObservableSource.class);
                        if (flatMapPatchResult.isSupported) {
                            return (ObservableSource<GLResult<Bitmap>>) flatMapPatchResult.result;
                        } else if (glResult.isSuccess() && glResult.getSpecific() != null && checkBitmapIsEmpty(glResult.getSpecific())) {
                            // With counts 0, 1 and 2 it waits 1000 ms and calls again with
                            // count+1. At count 3 it gives up, for a total of four captures and
                            // about three seconds of waiting.
                            if (retryCount < 3) {
                                return Observable.just(true)
                                        .delay(1000, TimeUnit.MILLISECONDS)
                                        .flatMap(b -> {
                                            PatchProxyResult retryPatchResult = PatchProxy.proxy(new Object[]{webView, callBackFunction, new Integer(retryCount), dirPath, b}, null, changeQuickRedirect, true, 112456, new Class[]{X5JsWebView.class, CallBackFunction.class, Integer.TYPE, String.class, Boolean.class}, ObservableSource.class);
                                            if (retryPatchResult.isSupported) {
                                                return (ObservableSource<GLResult<Bitmap>>) retryPatchResult.result;
                                            } else {
                                                // The recursive call builds a fresh Observable that
                                                // again starts on the main thread, so every retry
                                                // redraws the view.
                                                return capturePictureWithCheckRetryImpl(webView, callBackFunction, retryCount + 1, dirPath);
                                            }
                                        });
                            } else {
                                // Shows the toast on whichever activity is current when the io
                                // thread reaches this point, then passes on the blank bitmap.
                                ToastUtil.showToast(BaseActivityManager.getInstance().getCurrentActivity()
                                        , Util.d(""));
                                return Observable.just(glResult);
                            }
                        } else {
                            return Observable.just(glResult);
                        }
                    });
            return result;
        }
    }

    /**
     * Same as capture, but with the directory from JsLocalFileHelper. Saving then skips the
     * permission request and the album, and the id is built from the file name.
     */
    public static void captureToSandbox(X5JsWebView webView, RequestCaptureScreenshot request
            , CallBackFunction callBackFunction, Context context) {
        if (PatchProxy.proxy(new Object[]{webView, request, callBackFunction, context}, null, changeQuickRedirect, true, 112432, new Class[]{X5JsWebView.class, RequestCaptureScreenshot.class, CallBackFunction.class, Context.class}, Void.TYPE).isSupported) {
            return;
        } else {
            capture(webView, request, callBackFunction, context, JsLocalFileHelper.INSTANCE.getDirPath());
        }
    }

    public static void captureWebKitWebViewAndCallback(X5JsWebView webView, CallBackFunction callBackFunction) {
        if (PatchProxy.proxy(new Object[]{webView, callBackFunction}, null, changeQuickRedirect, true, 112447, new Class[]{X5JsWebView.class, CallBackFunction.class}, Void.TYPE).isSupported) {
            return;
        } else {
            captureWebKitWebViewAndCallback(webView, callBackFunction, null);
        }
    }

    /**
     * Captures a WebKit view by measuring it unbounded and drawing it at that full measured size.
     */
    private static void captureWebKitWebViewAndCallback(X5JsWebView webView, CallBackFunction callBackFunction, String dirPath) {
        if (PatchProxy.proxy(new Object[]{webView, callBackFunction, dirPath}, null, changeQuickRedirect, true, 112448, new Class[]{X5JsWebView.class, CallBackFunction.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else if (webView != null && callBackFunction != null) {
            //不限制尺寸测量，得到完整内容大小
            webView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int measuredHeight = webView.getMeasuredHeight();
            // A measured height of zero or less cannot back a bitmap, so it reports a generic
            // error.
            if (measuredHeight <= 0) {
                callbackNormalError(callBackFunction);
            } else if (!checkWebviewSizeLarge(webView.getMeasuredWidth(), measuredHeight, callBackFunction)) {
                Bitmap newBM = null;
                boolean captured = false;
                try {
                    newBM = Bitmap.createBitmap(webView.getMeasuredWidth(), measuredHeight, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(newBM);
                    Paint paint = new Paint();
                    canvas.drawBitmap(newBM, 0.0f, newBM.getHeight(), paint);
                    webView.draw(canvas);
                    captured = true;
                } catch (final Throwable e) {
                    e.printStackTrace();
                    if (e instanceof OutOfMemoryError) {
                        callbackWebviewLargeMessage(callBackFunction, Util.d(""));
                    } else {
                        callbackNormalError(callBackFunction);
                    }
                }
                // Saving happens outside the try, so an error during saving is never reported as a
                // capture error.
                if (captured) {
                    saveBitmapAndCallbackLocalId(newBM, callBackFunction, dirPath);
                }
            }
        }
    }

    /**
     * Guesses whether a capture is blank by sampling it. It returns true only when every sampled
     * pixel is exactly white or exactly black.
     */
    @WorkerThread
    private static boolean checkBitmapIsEmpty(Bitmap bitmap) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 112435, new Class[]{Bitmap.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        } else {
            String threadLine = Util.d("") + Thread.currentThread().getName();
            final String tag = Util.d("");
            Log.e(tag, threadLine);
            final int radius = 10;
            final int sampleSize = 20;
            // Any side under 10*20 = 200 pixels counts as empty. For example, a 150-pixel-wide
            // bitmap returns true, which makes the chain retry.
            if (bitmap.getWidth() < radius * sampleSize || bitmap.getHeight() < radius * sampleSize) {
                return true;
            }
            // One 400-int buffer is reused for every 20x20 block read below.
            int[] pixels = new int[sampleSize * sampleSize];
            //沿两条对角线依次取样方块

            final int canvasInterval = bitmap.getWidth() / radius;
            // Splits the bitmap into a 10x10 grid. For example, a 1080x2000 bitmap gives cells of
            // 108x200.
            final int screenInterval = bitmap.getHeight() / radius;
            boolean isEmpty = true;
            // leftTopXArr holds, per diagonal, an x offset at index i*2 and a y offset at index
            // i*2+1. leftTopYArr gives the vertical direction.
            int[] leftTopXArr = {0, 0, 0, bitmap.getHeight() - screenInterval};
            int[] leftTopYArr = {1, -1};
            Log.e(tag, Util.d(""));
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < radius; j++) {
                    int leftTopX = 0, leftTopY = 0;
                    // Places each 20x20 block at a random spot inside grid cell j. In the
                    // 1080x2000 example, j=9 gives x in 972..1059, so the block always stays
                    // inside the bitmap width.
                    leftTopX = (int) ((canvasInterval - sampleSize) * Math.random()) + canvasInterval * j + leftTopXArr[i * 2];
                    // With i=0 the blocks go down the main diagonal. With i=1, y starts at
                    // height-200 = 1800 and decreases by 200 per step, so j=9 samples near the
                    // top, tracing the other diagonal.
                    leftTopY = (int) ((screenInterval - sampleSize) * Math.random())
                            + screenInterval * j * leftTopYArr[i] + leftTopXArr[i * 2 + 1];
                    Log.e(tag, Util.d("") + leftTopX + Util.d("") + leftTopY);
                    bitmap.getPixels(pixels, 0, sampleSize, leftTopX, leftTopY, sampleSize, sampleSize);
                    // Stops at the first block containing a colour other than pure white or black,
                    // so an ordinary page usually returns false after one read.
                    isEmpty = checkPixelsAreEmpty(pixels);
                    if (!isEmpty) {
                        return false;
                    }
                }
            }

            Log.e(tag, Util.d(""));
            // 检查随机位置100个点
            int checkCount = 100;
            // A second pass picks 100 random single pixels. Any bitmap that reaches this point is
            // at least 200x200, so this guard always passes.
            if (bitmap.getHeight() > 100 && bitmap.getWidth() > 100) {
                for (int i = 0; i < checkCount; i++) {
                    int currentX, currentY;
                    currentX = (int) (bitmap.getWidth() * Math.random());
                    currentY = (int) (bitmap.getHeight() * Math.random());
                    int color = bitmap.getPixel(currentX, currentY);
                    if (color != Color.WHITE && color != Color.BLACK) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * Picks 4*sqrt(length) random indices with replacement and reports non-empty as soon as one
     * pixel is neither pure white nor pure black.
     */
    private static boolean checkPixelsAreEmpty(final int[] pixels) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{pixels}, null, changeQuickRedirect, true, 112436, new Class[]{int[].class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        } else {
            boolean isEmpty = true;
            double squareSize = Math.sqrt(pixels.length);
            // For the 400-int buffer this is sqrt(400) = 20, so 4*20 = 80 picks per block.
            int checkTotalCount = (int) (4 * squareSize);
            //随机取checkTotalCount个点做检测
            int checkRandom = 0;
            while (checkRandom < checkTotalCount) {
                int randomPixelIndex = (int) (pixels.length * Math.random());

                if (pixels[randomPixelIndex] != Color.WHITE
                        && pixels[randomPixelIndex] != Color.BLACK) {
                    return false;
                }
                checkRandom++;
            }
            // Only reached when all picks were white or black.
            return isEmpty;
        }
    }

    /**
     * 针对某些机型上对大小有限制以及现在最大只允许屏幕的10倍大小进行限制
     */
    private static boolean checkWebviewSizeLarge(int newW, int newH, CallBackFunction callBackFunction) {
        // Returns true when a bitmap of this size should not be created, and then also sends the
        // 40012 result itself, so callers only need to return.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(newW), new Integer(newH), callBackFunction}, null, changeQuickRedirect, true, 112449, new Class[]{Integer.TYPE, Integer.TYPE, CallBackFunction.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        } else {
            Canvas canvas = new Canvas();   //用canvas先获取到对应的最大值
            // The comparison uses >=, so a size equal to a limit also counts as too large. For
            // example, with a screen height of 2340, any height of 23400 or more is rejected.
            // Width has only the system limit.
            boolean result =
                    (newW >= canvas.getMaximumBitmapWidth() || newH >= canvas.getMaximumBitmapHeight()) //系统限制
                            || (newH >= ScreenUtil.screenHeight * 10);//业务限制

            // With a null callback, only the boolean is returned.
            if (callBackFunction != null && result) {
                callBackFunction.onCallBack(X5WebUtils.result2String(new Result<String>(40012, Util.d(""), ""), new TypeToken<Result<String>>() {
                }));
            }

            return result;
        }
    }

    /**
     * Overload with a null dirPath, which saves into the shared directory and also adds the
     * picture to the album.
     */
    @SuppressLint("CheckResult")
    private static void saveBitmap(final Bitmap bitmap, final CallBackFunction callBackFunction) {
        if (PatchProxy.proxy(new Object[]{bitmap, callBackFunction}, null, changeQuickRedirect, true, 112445, new Class[]{Bitmap.class, CallBackFunction.class}, Void.TYPE).isSupported) {
            return;
        } else {
            saveBitmap(bitmap, callBackFunction, null);
        }
    }

    @SuppressLint("CheckResult")
    private static void saveBitmap(final Bitmap bitmap, final CallBackFunction callBackFunction, String dirPath) {
        if (PatchProxy.proxy(new Object[]{bitmap, callBackFunction, dirPath}, null, changeQuickRedirect, true, 112446, new Class[]{Bitmap.class, CallBackFunction.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // The file name is a fixed prefix, the current time in milliseconds and a fixed
            // suffix. The shared directory is used when no dirPath is given.
            final String bitmapSavePath = (TextUtils.isEmpty(dirPath)
                    ? GodLikeTargetDirCreatorHelper.INSTANCE.getOpenShareDir(AppProfile.getContext()) : dirPath)
                    + File.separator + Util.d("")
                    + System.currentTimeMillis() + Util.d("");
            // A byte flag that is 1 only for the shared-directory case, which alone adds the
            // picture to the photo album.
            final byte needAlbum = TextUtils.isEmpty(dirPath) ? (byte) 1 : (byte) 0;
            // The file is written off the main thread. The callback runs back on the main thread
            // through observableIoToMain.
            Rx2Creator.createObservable(() -> {
                PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{bitmapSavePath, bitmap, new Byte(needAlbum)}, null, changeQuickRedirect, true, 112454, new Class[]{String.class, Bitmap.class, Boolean.TYPE}, Boolean.class);
                if (patchResult.isSupported) {
                    return (Boolean) patchResult.result;
                } else {
                    Context context = ContextProvider.getGlobalContext();
                    boolean saveResult;
                    final File saveFile = new File(bitmapSavePath);
                    saveResult = FileUtil.copyToFile(bitmap, saveFile);
                    if (needAlbum > 0) {
                        SavePicUtil.saveToPhoto(context, saveFile, Util.d(""), false, null);
                    }
                    // Success needs both a true result from copyToFile and an existing file at the
                    // path.
                    boolean fileNotEmpty = !TextUtils.isEmpty(bitmapSavePath) && new File(bitmapSavePath).exists();
                    saveResult = saveResult && fileNotEmpty;
                    return saveResult;
                }
            }).compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(aBoolean -> {
                        if (PatchProxy.proxy(new Object[]{dirPath, bitmapSavePath, callBackFunction, aBoolean}, null, changeQuickRedirect, true, 112453, new Class[]{String.class, String.class, CallBackFunction.class, Boolean.class}, Void.TYPE).isSupported) {
                            return;
                        } else {
                            if (aBoolean) {
                                String localId = "";
                                // A shared-directory save gets its id from
                                // JsSelectPictureDBHelper. A sandbox save gets a fixed prefix plus
                                // the file name.
                                if (TextUtils.isEmpty(dirPath)) {
                                    localId = JsSelectPictureDBHelper.getInstance().getJsLocalId(bitmapSavePath, Util.d(""));
                                } else {
                                    localId = Util.d("") + FileUtils.getFileNameFromPath(bitmapSavePath);
                                }
                                if (callBackFunction != null) {
                                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultCaptureScreenshot(localId))
                                            , ResultCaptureScreenshot.RESULT_TYPE_TOKEN));
                                }
                            } else {

                                if (callBackFunction != null) {
                                    // On a failed write, it checks two permissions to choose which
                                    // error the page sees.
                                    boolean isPermissionGranted = true;
                                    try {
                                        isPermissionGranted = GLPermissionUtils.check(ContextProvider.getGlobalContext(), new String[]{Util.d(""), Util.d("")});
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // If the check itself throws, the failure is treated as
                                        // granted, so code 40006 is sent.
                                        isPermissionGranted = true;
                                    }
                                    // 40006 means the permissions are held but the save still
                                    // failed. 40014 means the permissions are missing.
                                    int errorCode = isPermissionGranted ? 40006 : 40014;
                                    String errorMsg = isPermissionGranted ? Util.d("") : Util.d("");
                                    Result result = new Result<String>(errorCode, errorMsg, "");
                                    callBackFunction.onCallBack(X5WebUtils.result2String(result, new TypeToken<Result<String>>() {
                                    }));
                                }
                            }
                        }
                    }, throwable -> {
                        if (PatchProxy.proxy(new Object[]{callBackFunction, throwable}, null, changeQuickRedirect, true, 112452, new Class[]{CallBackFunction.class, Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        } else {
                            throwable.printStackTrace();
                            if (callBackFunction != null) {
                                // An exception inside the write reaches here and is reported as a
                                // generic error.
                                callbackNormalError(callBackFunction);
                            }
                        }
                    });
        }
    }

    private static void saveBitmapAndCallbackLocalId(final Bitmap bitmap, final CallBackFunction callBackFunction) {
        if (PatchProxy.proxy(new Object[]{bitmap, callBackFunction}, null, changeQuickRedirect, true, 112443, new Class[]{Bitmap.class, CallBackFunction.class}, Void.TYPE).isSupported) {
            return;
        } else {
            saveBitmapAndCallbackLocalId(bitmap, callBackFunction, null);
        }
    }

    /**
     * Routes a captured bitmap to saveBitmap. Only the shared-directory route asks for a storage
     * permission first.
     */
    private static void saveBitmapAndCallbackLocalId(final Bitmap bitmap, final CallBackFunction callBackFunction, String dirPath) {
        if (PatchProxy.proxy(new Object[]{bitmap, callBackFunction, dirPath}, null, changeQuickRedirect, true, 112444, new Class[]{Bitmap.class, CallBackFunction.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            Log.e(Util.d(""), Util.d("") + Thread.currentThread().getName());
            // A sandbox directory needs no permission. A null bitmap here is dropped without
            // calling back.
            if (!TextUtils.isEmpty(dirPath)) {
                if (bitmap != null) {
                    saveBitmap(bitmap, callBackFunction, dirPath);
                }
            } else {
                // Without a current activity, nothing is saved and no callback is sent.
                final Activity activity = BaseActivityManager.getInstance().getCurrentActivity();
                if (activity != null) {
                    RxPermissions perm = GLPermissionManager.get().inject(activity);
                    // When permissions cannot be attached to the current activity, it retries with
                    // the welcome activity.
                    if (perm == null && BaseActivityManager.getInstance().getWelcomeActivity() != null) {
                        perm = GLPermissionManager.get().inject(BaseActivityManager.getInstance().getWelcomeActivity());
                    }
                    if (perm != null) {
                        perm.request(new SimpleResultCall() {
                            @Override
                            public void granted() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112461, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                } else {
                                    if (bitmap != null) {
                                        JsCaptureWebviewHelper.saveBitmap(bitmap, callBackFunction, null);
                                    }
                                }
                            }

                            @Override

                            public void denied(boolean force) {
                                // On denial, it shows the storage-permission text as a toast and
                                // also sends it to the page with code 40005.
                                if (PatchProxy.proxy(new Object[]{new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 112462, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                } else {
                                    ToastUtil.showToast(activity, activity.getString(R.string.libpermission_permission_utils_please_authorize_storage_permissions));
                                    if (callBackFunction != null && activity != null) {
                                        String permissionTip = activity.getString(R.string.libpermission_permission_utils_please_authorize_storage_permissions);
                                        Result result = new Result<String>(40005, permissionTip, "");
                                        callBackFunction.onCallBack(X5WebUtils.result2String(result, new TypeToken<Result<String>>() {
                                        }));
                                    }
                                }
                            }
                        }, new PermissionConfig.Builder()
                                .addPermission(Util.d(""))
                                .setExplanation(AppProfile.getContext().
                                        getString(R.string.base_permission_storage_single_introduce5))
                                .build());
                    }
                }
            }
        }
    }
}
