/*
 * Handles a link tapped inside web content. It first converts the link with getRealUrl inside an
 * Rx chain. The link then goes through up to three WebDownloadInterceptHelper checks, and each
 * check runs only when the earlier ones report that nothing was opened. The final boolean is
 * observed on the main thread. A false result, or any error in the chain, falls back to
 * openUrlInPage.
 */
package com.netease.gl.serviceh5.util

import android.content.Context
import com.netease.gl.glbase.util.rxjava.RxObservables
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.serviceh5.component.Sdks
import com.netease.gl.serviceh5.helper.UrlOpener
import com.netease.gl.serviceh5.ui.NormalWebActivity

/**
 * 网页内链接跳转默认实现。
 * 依次尝试各种打开方式，均未打开时加载到页面中。
 */
object WebUrlOpener : UrlOpener {

    /**
     * Passes null for pageId, feedId, feedType and visitLocation.
     */
    override fun open(context: Context, schemeURL: String) {
        resolveAndOpen(
            context = context,
            schemeURL = schemeURL,
            pageId = null,
            feedId = null,
            feedType = null,
            visitLocation = null
        )
    }

    /**
     * Tries, in order, WebDownloadInterceptHelper.interceptRx, intercept and then apkIntercept
     * with the converted link. Each later step runs only when the previous one returned false.
     */
    private fun resolveAndOpen(
        context: Context,
        schemeURL: String,
        pageId: String?,
        feedId: String?,
        feedType: Int?,
        visitLocation: String?
    ) {
        // 异步转换链接后依次尝试打开
        RxObservables.fromCallable { Sdks.serviceGameCenterSdk.gameAppPackagerStatusHelper().getRealUrl(schemeURL) }
            .flatMap { resolvedUrl ->
                WebDownloadInterceptHelper.interceptRx(
                    context,
                    schemeURL,
                    schemeURL,
                    resolvedUrl
                )
                    .onErrorReturn { false }
                    .map { isOpenedByUnity ->
                        if (!isOpenedByUnity) {
                            // Also reached when interceptRx failed, since onErrorReturn turns that
                            // error into false; the original link is passed twice, together with
                            // the converted one.
                            WebDownloadInterceptHelper.intercept(
                                context,
                                schemeURL,
                                schemeURL,
                                resolvedUrl
                            )
                        } else {
                            true
                        }
                    }
                    .map { isOpened ->
                        if (!isOpened) {
                            // Only the converted link is checked here.
                            WebDownloadInterceptHelper.apkIntercept(context, resolvedUrl)
                        } else {
                            true
                        }
                    }
            }
            .observeOn(RxSchedulers.mainThread())
            .subscribe({ isOpened ->
                if (!isOpened) {
                    // The error callback below does the same, and both load the original
                    // schemeURL, never the converted link.
                    openUrlInPage(context, schemeURL)
                }
            }, { throwable ->
                openUrlInPage(context, schemeURL)
            })
    }

    private fun openUrlInPage(context: Context, schemeURL: String) {
        // Loads in place when the context is already a NormalWebActivity; if it has no WebView,
        // nothing is opened.
        if (context is NormalWebActivity) {
            context.getWebView()?.loadUrl(schemeURL)
        } else {
            // Any other context launches a new web page through WebLauncher.
            WebLauncher.getInstance().launchWithName(context, schemeURL, null)
        }
    }
}
