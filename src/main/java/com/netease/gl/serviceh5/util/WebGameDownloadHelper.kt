/*
 * Decides whether a game download link is taken over by an intercept check or opened as a web
 * page. The link is first resolved to a real URL, then run through three intercept checks in turn.
 * Only when none claims it, or the pipeline errors, is the original url loaded.
 */
package com.netease.gl.serviceh5.util

import android.content.Context
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceh5.component.Sdks
import com.netease.gl.serviceh5.helper.IWebGameDownloadHelper
import com.netease.gl.serviceh5.ui.NormalWebActivity
import java.util.concurrent.Callable

object WebGameDownloadHelper : IWebGameDownloadHelper {
    /**
     * A NormalWebActivity context loads the url into its own webView, which does nothing if that
     * webView is null; any other context goes through WebLaunchUtil.
     */
    private fun launchWeb(context: Context?, url: String?) {
        if (context is NormalWebActivity) {
            context.webView?.loadUrl(url)
        } else {
            WebLaunchUtil.getInstance().launchDirect(context, url, null)
        }
    }

    override fun downloadGame(context: Context?, url: String?) {
        // url!! throws inside the Callable when url is null. The resolved s1 feeds every check,
        // while the url arguments stay the raw link.
        Rx2Creator.createObservable(Callable { Sdks.serviceGameCenterSdk.gameAppPackagerStatusHelper().getRealUrl(url!!) })
            .flatMap { s1 ->
                WebDownloadInterceptHelper.interceptRx(context, url, url, s1)
                    // a failed async check falls through to the synchronous checks below
                    .onErrorReturn { false }
                    .map { intercept ->
                        if (!intercept) {
                            // Each later stage runs its check only while the value is still false,
                            // so the first true passes through unchanged and skips the rest.
                            WebDownloadInterceptHelper.intercept(context, url, url, s1)
                        } else {
                            true
                        }
                    }
                    .map { intercept ->
                        if (!intercept) {
                            WebDownloadInterceptHelper.apkIntercept(context, s1)
                        } else {
                            true
                        }
                    }
            }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ intercept -> if (!intercept) launchWeb(context, url) }, {
                // An error from any step, including URL resolution, still opens the raw url, never
                // s1.
                launchWeb(context, url)
            })
    }
}
