/*
 * Creates the transparent full-screen WebView that sits over the video stream and forwards player
 * and account events to its page. The H5 SDK builds the view with a VideoWebViewCompat bridge,
 * clears its JS-ready flag and loads the transparent page URL. Each notify method launches a
 * main-thread coroutine only while that flag is set, so events sent before the page's bridge is
 * ready are dropped. The object also keeps two shared flags, one for the task-dialog list and one
 * for transparent WebView readiness.
 */
package com.netease.gl.compfeed.immerseVideo.webview

import android.app.Activity
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.helper.DiscoverVideoConfigHelper
import com.netease.gl.compfeed.discovery.tab.IDiscoveryTabPage
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.feed.list.sub.IDiscoveryPageContainer
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.serviceh5.callback.WebViewCallback
import com.netease.gl.serviceh5.webview.WebViewPresets
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.netease.gl.serviceuser.event.NeteaseVipChangeEvent
import com.netease.xcrash.Util
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object VideoWebViewUtil {
    private const val TAG = ""

    var isDiscoveryWebViewTaskDialogListFragmentShowing = false

    // Whether the video stream's transparent WebView has its JS bridge ready. The stream page sets
    // it when the bridge reports ready and clears it whenever it reloads or drops the WebView.
    private var transparentWebViewReady = false

    fun setTransparentWebViewReady(ready: Boolean) {
        transparentWebViewReady = ready
    }

    fun isTransparentWebViewReady(): Boolean = transparentWebViewReady

    /**
     * The activity check wins, so inside GlVideoStreamActivityV2 the fragment argument is ignored.
     * Otherwise the fragment must be a discovery page container whose current page is a discovery
     * tab page; any other shape, or no current page, yields null.
     */
    fun getCurrentVideoFragment(activity: Activity?, fragment: Fragment?): AbsVideoStreamFragment? {
        return when {
            activity is GlVideoStreamActivityV2 -> activity.getInnerFragment()
            fragment is IDiscoveryPageContainer -> {
                val currentFragment = fragment.getCurrentFragment() ?: return null
                if (currentFragment is IDiscoveryTabPage) {
                    currentFragment.getAbsVideoStreamFragment()
                } else {
                    null
                }
            }
            else -> null
        }
    }

    /**
     * Suspends until IncentiveTaskSwitchHelper.isNewTaskLd emits, then answers for that first
     * emission only. Example: a latest pair ("12", true) gives true for squareId "12" and false
     * for "7". A null squareId returns false without observing.
     */
    suspend fun getIsNewTaskSuspend(squareId: String?) = if (squareId == null) {
        false
    } else {
        suspendCancellableCoroutine<Boolean> { cont ->
            val liveData = IncentiveTaskSwitchHelper.isNewTaskLd
            val newTaskObserver = object : Observer<Pair<String, Boolean>> {
                override fun onChanged(t: Pair<String, Boolean>) {
                    // Removing itself first makes sure resume runs once, even if the LiveData
                    // emits again.
                    liveData.removeObserver(this)
                    if (squareId == t.first) {
                        cont.resume(t.second)
                    } else {
                        cont.resume(false)
                    }
                }
            }
            // observeForever is tied to no lifecycle, and if a value is already set it is
            // delivered at once. LiveData requires this call on the main thread.
            liveData.observeForever(newTaskObserver)
        }
    }

    private fun toastError() {
        ToastUtil.showToast(
            AppProfile.getContext(),
            Util.d("")
        )
    }

    /**
     * Returns null when the SDK provides no WebView, and attaches no compat bridge unless both an
     * activity and a fragment are given. Here the URL load is requested before the transparent
     * background is applied.
     */
    fun getGlWebViewBase(activity: Activity?, fragment: Fragment?, callback: WebViewCallback?): GlWebViewBase? {
        // Gives the web page access to the current video page and its task state
        val mWebViewCompat = if (activity != null && fragment != null) VideoWebViewCompat(activity, fragment) else null
        return Sdks.serviceH5Sdk.provideWebViewTransparent(
            activity,
            fragment,
            null,
            callback,
            mWebViewCompat,
            WebViewPresets.VideoTransFullScreen
        )?.apply {
            // Cleared so the notify methods skip this view until the page's JS bridge reports
            // ready.
            isJsSdkReady = false
            loadUrl(DiscoverVideoConfigHelper.getWebViewTransparentUrl())
            // Colour 0 is fully transparent, and the background drawable's alpha is zeroed too, so
            // the video below shows through.
            setBackgroundColor(0)
            background?.alpha = 0
        }
    }

    /**
     * Creates the transparent web view and hands it to [onCreated] before its page loads; the page
     * is loaded only while [isUsable] still holds after that.
     */
    fun createWebView(activity: Activity?, fragment: Fragment?, isUsable: () -> Boolean, onCreated: (GlWebViewBase) -> Unit) {
        val compat = if (activity != null && fragment != null) VideoWebViewCompat(activity, fragment) else null
        val webView = Sdks.serviceH5Sdk.provideWebViewTransparent(
            activity,
            fragment,
            null,
            null,
            compat,
            WebViewPresets.VideoTransFullScreen
        ) ?: return
        webView.isJsSdkReady = false
        webView.setBackgroundColor(0)
        webView.background?.alpha = 0
        // The caller gets the view before any load starts, so it can store it. isUsable is checked
        // afterwards, so a page closed during onCreated never starts loading.
        onCreated(webView)
        if (isUsable()) {
            webView.loadUrl(DiscoverVideoConfigHelper.getWebViewTransparentUrl())
        }
    }

    /**
     * True means the open request was dispatched, not that the page handled it. With a missing or
     * not-ready view, a visible request logs and shows an error toast, while visible = false fails
     * silently.
     */
    fun notifyOpenWebviewTaskCenter(webView: GlWebViewBase?, squareId: String?, visible: Boolean = true): Boolean =
        if (webView != null && webView.isJsSdkReady) {
            // Each call launches in a fresh main-dispatcher scope tied to no lifecycle. The
            // package-level function of the same name makes the bridge call.
            CoroutineScope(Dispatchers.Main).launch {
                com.netease.gl.compfeed.immerseVideo.webview.notifyOpenWebviewTaskCenter(squareId = squareId, visible = visible, webView = webView)
            }
            true
        } else {
            if (visible) {
                Log.i(Util.d(""), "${Util.d("")}$webView${Util.d("")}${webView?.isJsSdkReady}")
                toastError()
            }
            false
        }

    fun notifySwitchSquareByVideoStreaming(
        webView: GlWebViewBase?,
        squareId: String?,
        isPublic: Boolean = false,
        isSubVideo: Boolean = false
    ) {
        // A null squareId drops the switch, just as a missing or not-ready view does.
        if (webView != null && webView.isJsSdkReady && squareId != null) {
            CoroutineScope(Dispatchers.Main).launch {
                // Inside launch, this is the new CoroutineScope, so the call resolves to a
                // function taking that scope as receiver, not to this object's method.
                this.notifySwitchSquareByVideoStreaming(
                    squareId = squareId,
                    isPublic = isPublic,
                    isSubVideo = isSubVideo,
                    webView = webView
                )
            }
        }
    }

    fun notifyUpdateSquareRole(webView: GlWebViewBase?, squareIds: List<String>) {
        if (webView != null && webView.isJsSdkReady) {
            CoroutineScope(Dispatchers.Main).launch {
                this.notifyUpdateSquareRole(squareIds, webView)
            }
        }
    }

    fun notifyUpdateVipLevel(webView: GlWebViewBase?, event: NeteaseVipChangeEvent?) {
        if (event != null && webView != null && webView.isJsSdkReady) {
            // Failures while pushing the VIP level to the page are ignored
            val updateVipLevelExceptionHandler = CoroutineExceptionHandler { _, _ -> }
            CoroutineScope(Dispatchers.Main).launch(updateVipLevelExceptionHandler) {
                com.netease.gl.compfeed.immerseVideo.webview.notifyUpdateVipLevel(event, webView)
            }
        }
    }

    fun notifyVideoChange(webView: GlWebViewBase?, feedId: String?, squareId: String?) {
        if (webView != null && webView.isJsSdkReady) {
            CoroutineScope(Dispatchers.Main).launch {
                com.netease.gl.compfeed.immerseVideo.webview.notifyVideoChange(feedId, squareId, webView)
            }
        }
    }

    fun notifyVideoStatus(webView: GlWebViewBase?, status: PlayStatus, feedId: String?, squareId: String?) {
        if (webView != null && webView.isJsSdkReady) {
            CoroutineScope(Dispatchers.Main).launch {
                com.netease.gl.compfeed.immerseVideo.webview.notifyVideoStatus(status, feedId, squareId, webView)
            }
        }
    }

    fun reLoadUrl(webView: GlWebViewBase?) {
        if (webView != null) {
            // Cleared before reloading so notify calls stop reaching the page until the new load's
            // bridge reports ready.
            webView.isJsSdkReady = false
            webView.loadUrl(DiscoverVideoConfigHelper.getWebViewTransparentUrl())
        }
    }

    /**
     * Reads app info from cache by squareId; with no cached entry, appKey is null and is passed on
     * as such. Two query parameters are appended in turn through the CC SDK, the second onto the
     * URL the first produced.
     */
    fun tryAppendCCLiveParameter(url: String?, squareId: String?): String? {
        val appInfoManager = Sdks.serviceConfigSdk.appInfoManager()
        val cachedAppInfo = appInfoManager.getCachedAppInfoBySquareId(squareId)
        val appKey = cachedAppInfo?.appKey

        val tempUrl = Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(url, Util.d(""), appKey)

        return Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(tempUrl, Util.d(""), Util.d(""))
    }
}
