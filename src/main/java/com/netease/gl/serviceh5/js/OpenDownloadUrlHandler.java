/*
 * Handles the JS bridge call that opens a download URL. It checks the request, resolves the URL
 * through the game center download service, and then runs a staged fallback chain of download
 * utilities that ends in a Boolean. Each call's Rx pipeline is stored in the helper's shared
 * openDownloadUrlDisposable, so a newer call disposes the older one. It is also added to the
 * helper's composite disposable. When the chain yields false or fails, the page URL is opened
 * through WebLauncher and the page is told false.
 */
package com.netease.gl.serviceh5.js;

import android.text.TextUtils;

import io.reactivex.ObservableSource;

import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.jssdk.JsSdkHelper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenDownloadUrl;
import com.netease.gl.serviceh5.util.DownloadUtils;
import com.netease.gl.serviceh5.util.WebLauncher;
import com.netease.jsbridge.CallBackFunction;

import jsmodel.JsRequest;
import jsmodel.JsResult;

    class OpenDownloadUrlHandler extends GlBridgeHandler {
        private final RegisterHandlerHelper helper;

        OpenDownloadUrlHandler(RegisterHandlerHelper this$0, X5JsWebView target, String handlerName) {
            super(target, handlerName);
            helper = this$0;
        }

        @Override
        public void onHandle(String json, CallBackFunction function) {
            JsRequest<RequestOpenDownloadUrl> jsResult = JsSdkHelper.parseRequest(json, RequestOpenDownloadUrl.REQUEST_TYPE_TOKEN);
            // A request with no data or with an empty url starts nothing and gets error 40002 in
            // the else branch.
            if (jsResult != null && jsResult.data != null && !TextUtils.isEmpty(jsResult.data.getUrl())) {
                final String packageUrl = jsResult.data.getUrl();
                // Both page URLs are captured now, so the download steps get the values from the
                // time of the call.
                String mainUrl = helper.targetCompatWebView.getUrl();
                String originalUrl = helper.targetCompatWebView.getOriginalUrl();

                // Only one open-download pipeline is kept alive. Disposing the earlier one stops
                // its subscriber callbacks, so two quick calls produce a reply only for the
                // latest.
                if (helper.openDownloadUrlDisposable != null) {
                    helper.openDownloadUrlDisposable.dispose();
                }
                // The pipeline resolves the URL, runs downloadChain on the resolved URL, and
                // subscribes with a result branch and an error branch. The browser fallback uses
                // packageUrl, not the resolved URL.
                helper.openDownloadUrlDisposable = RxObservables.fromCallable(() -> resolveDownloadUrl(packageUrl))
                        .flatMap(
                                resolveUrl -> downloadChain(mainUrl, originalUrl, resolveUrl)
                        )
                        .x(RxSchedulers.mainThread())
                        .subscribe(
                                succ -> onDownloadResult(packageUrl, function, succ),
                                error -> {
                                    onDownloadFailed(packageUrl, error);
                                    // After the fallback launch the page still gets a
                                    // success-shaped reply that carries false.
                                    function.onCallBack(JsSdkHelper.toJson(JsResult.success(false), new OpenDownloadUrlHandler$2(this)));
                                }
                        );
                // Disposing the helper's composite therefore also ends this pipeline.
                helper.mCompositeDisposable.add(helper.openDownloadUrlDisposable);
            } else {
                function.onCallBack(JsSdkHelper.toJson(JsResult.error(40002, "参数错误", ""), new OpenDownloadUrlHandler$1(this)));
            }
        }

        /**
         * Called from the fromCallable step, so the service lookup happens only when the pipeline
         * is subscribed.
         */
        private static String resolveDownloadUrl(String url) {
            return Sdks.serviceGameCenterSdk.getDownloadService().resolveUrl(url);
        }

        /**
         * Turns any failure of tryHandleDownload into false, so the chain falls through to
         * launchDownload instead of erroring.
         */
        private static Boolean toFalseOnError(Throwable error) {
            return false;
        }

        private Boolean launchDownloadIfNeeded(
                String mainUrl,
                String originalUrl,
                String downloadUrl,
                Boolean firstFinish
        ) {
            // Stage two runs only when stage one returned false. A true result passes straight
            // through untouched.
            if (!firstFinish) {
                return DownloadUtils.launchDownload(helper.context, mainUrl, originalUrl, downloadUrl);
            }
            return true;
        }

        private Boolean launchInstallIfNeeded(String downloadUrl, Boolean lastFinish) {
            // Stage three follows the same pattern. For example, tryHandleDownload false, then
            // launchDownload false, then launchInstall true gives true overall.
            if (!lastFinish) {
                return DownloadUtils.launchInstall(helper.context, downloadUrl);
            }
            return true;
        }

        /**
         * Each stage runs only if every earlier stage returned false. Only tryHandleDownload
         * errors are mapped to false; exceptions from launchDownload or launchInstall reach the
         * subscriber's error branch.
         */
        private ObservableSource downloadChain(
                String mainUrl,
                String originalUrl,
                String downloadUrl
        ) {
            return DownloadUtils.tryHandleDownload(helper.context, mainUrl, originalUrl, downloadUrl)
                    .onErrorReturn(OpenDownloadUrlHandler::toFalseOnError)
                    .map(firstFinish ->
                            launchDownloadIfNeeded(mainUrl, originalUrl, downloadUrl, firstFinish)
                    )
                    .map(lastFinish ->
                            launchInstallIfNeeded(downloadUrl, lastFinish)
                    );
        }

        private void onDownloadResult(String url, CallBackFunction function, Boolean allFinish) {
            // False means no stage handled the URL, so the original package URL is opened as a web
            // page.
            if (!allFinish) {
                WebLauncher.getInstance().launch(helper.context, url);
            }
            // allFinish==true 外部处理完毕无须继续操作
            function.onCallBack(JsSdkHelper.toJson(JsResult.success(allFinish), new OpenDownloadUrlHandler$2(this)));
        }

        /**
         * The error itself is ignored, and any failure falls back to opening the URL.
         */
        private void onDownloadFailed(String url, Throwable error) {
            WebLauncher.getInstance().launch(helper.context, url);
        }
    }
