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
import com.netease.gl.serviceh5.webview.GlWebUaProvider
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

    fun getCurrentVideoFragment(activity: Activity?, fragment: Fragment?): AbsVideoStreamFragment? {
        return when {
            activity is GlVideoStreamActivityV2 -> activity.getInnerFragment()
            fragment is IDiscoveryPageContainer -> {
                val currentFragment = fragment.currentFragment ?: return null
                if (currentFragment is IDiscoveryTabPage) {
                    currentFragment.absVideoStreamFragment
                } else {
                    null
                }
            }
            else -> null
        }
    }

    suspend fun getIsNewTaskSuspend(squareId: String?) = if (squareId == null) {
        false
    } else {
        suspendCancellableCoroutine<Boolean> { cont ->
            val liveData = IncentiveTaskSwitchHelper.isNewTaskLd
            val newTaskObserver = object : Observer<Pair<String, Boolean>> {
                override fun onChanged(t: Pair<String, Boolean>) {
                    liveData.removeObserver(this)
                    if (squareId == t.first) {
                        cont.resume(t.second)
                    } else {
                        cont.resume(false)
                    }
                }
            }
            liveData.observeForever(newTaskObserver)
        }
    }

    private fun toastError() {
        ToastUtil.showToast(
            AppProfile.getContext(),
            Util.d("")
        )
    }

    fun getGlWebViewBase(activity: Activity?, fragment: Fragment?, callback: WebViewCallback?): GlWebViewBase? {
        // Gives the web page access to the current video page and its task state
        val mWebViewCompat = if (activity != null && fragment != null) VideoWebViewCompat(activity, fragment) else null
        return Sdks.serviceH5Sdk.provideWebViewTransparent(
            activity,
            fragment,
            null,
            callback,
            mWebViewCompat,
            GlWebUaProvider.videoTransFullScreen
        )?.apply {
            isJsSdkReady = false
            loadUrl(DiscoverVideoConfigHelper.webViewTransparentUrl)
            setBackgroundColor(0)
            background?.alpha = 0
        }
    }

    fun GlWebViewBase?.notifyOpenWebviewTaskCenter(squareId: String?, visible: Boolean = true): Boolean =
        if (this != null && isJsSdkReady) {
            CoroutineScope(Dispatchers.Main).launch {
                this@notifyOpenWebviewTaskCenter.openWebviewTaskCenter(squareId = squareId, visible = visible)
            }
            true
        } else {
            if (visible) {
                Log.i(Util.d(""), "${Util.d("")}$this${Util.d("")}${this?.isJsSdkReady}")
                toastError()
            }
            false
        }

    fun GlWebViewBase?.notifySwitchSquareByVideoStreaming(
        squareId: String?,
        isPublic: Boolean = false,
        isSubVideo: Boolean = false
    ) {
        if (this != null && isJsSdkReady) {
            CoroutineScope(Dispatchers.Main).launch {
                this@notifySwitchSquareByVideoStreaming.switchSquareByVideoStreaming(
                    squareId = squareId,
                    isPublic = isPublic,
                    isSubVideo = isSubVideo
                )
            }
        }
    }

    fun GlWebViewBase?.notifyUpdateSquareRole(squareIds: List<String>) {
        if (this != null && isJsSdkReady) {
            CoroutineScope(Dispatchers.Main).launch {
                this@notifyUpdateSquareRole.updateSquareRole(squareIds)
            }
        }
    }

    fun GlWebViewBase?.notifyUpdateVipLevel(event: NeteaseVipChangeEvent?) {
        if (event != null && this != null && isJsSdkReady) {
            // Failures while pushing the VIP level to the page are ignored
            val updateVipLevelExceptionHandler = CoroutineExceptionHandler { _, _ -> }
            CoroutineScope(Dispatchers.Main).launch(updateVipLevelExceptionHandler) {
                this@notifyUpdateVipLevel.updateVipLevel(event)
            }
        }
    }

    fun GlWebViewBase?.notifyVideoChange(feedId: String?, squareId: String?) {
        if (this != null && isJsSdkReady) {
            CoroutineScope(Dispatchers.Main).launch {
                this@notifyVideoChange.videoChange(feedId, squareId)
            }
        }
    }

    fun GlWebViewBase?.notifyVideoStatus(status: PlayStatus, feedId: String?, squareId: String?) {
        if (this != null && isJsSdkReady) {
            CoroutineScope(Dispatchers.Main).launch {
                this@notifyVideoStatus.videoStatus(status, feedId, squareId)
            }
        }
    }

    fun GlWebViewBase?.reLoadUrl() {
        if (this != null) {
            isJsSdkReady = false
            loadUrl(DiscoverVideoConfigHelper.webViewTransparentUrl)
        }
    }

    fun tryAppendCCLiveParameter(url: String?, squareId: String?): String? {
        val appInfoManager = Sdks.serviceConfigSdk.appInfoManager()
        val cachedAppInfo = appInfoManager.getCachedAppInfoBySquareId(squareId)
        val appKey = cachedAppInfo?.appKey

        val tempUrl = Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(url, Util.d(""), appKey)

        return Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(tempUrl, Util.d(""), Util.d(""))
    }
}
