/*
 * Decides whether a circle page shows a start-game button and handles its click, using the start
 * type, square id and link given at construction. Every method first hands its call to the Robust
 * PatchProxy with its own id, and a result the proxy reports as supported replaces the method
 * body. onClick either opens linkUrl in the web launcher or starts the game. exposureStartGameLog
 * records a button exposure and then, on an IO thread, a sandbox entrance exposure.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.helper

import android.content.Context

import androidx.fragment.app.Fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.circle.helper.CircleStartGameHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.xcrash.Util

import java.util.concurrent.Callable

import io.reactivex.schedulers.Schedulers

// 开始游戏按钮帮助类
class StartGameBtnHelper(val context: Context, val fragment: Fragment?, val squareId: String?, val startType: String?, val linkUrl: String?) {

    /**
     * A null startType gives false; otherwise the button shows only when startType equals one of
     * the two listed values.
     */
    fun showStartGameBtn(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 43468, arrayOfNulls(0), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else startType?.let {
            arrayOf(Util.d(""), Util.d("")).contains(it)
        } ?: false
    }

    fun isStartGame(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 43469, arrayOfNulls(0), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else Util.d("") == startType
    }

    fun isJumpLink(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 43470, arrayOfNulls(0), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else Util.d("") == startType
    }

    fun onClick() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 43471, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        // The link check runs first, so a start type that passes both checks opens the link
        // instead of starting the game; a type that passes neither does nothing.
        if (isJumpLink()) {
            openStartGameLink()
        } else if (isStartGame()) {
            CircleStartGameHelper.startGameV2(fragment, squareId)
        }
    }

    // 开始游戏 埋点曝光
    fun exposureStartGameLog(buttonName: String = Util.d("")) {
        if (PatchProxy.proxy(arrayOf(buttonName), this, changeQuickRedirect, false, 43472, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }

        // pageId is read here on the calling thread and captured by the background task below, so
        // both events report the same page.
        val pageId = PageUtils.findPageId(fragment)

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
                linkedMapOf(Util.d("") to pageId, Util.d("") to buttonName)
        )

        // 沙盒入口按钮曝光
        Rx2Creator.createObservableTask(Callable<Unit> {
            if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 43475, arrayOfNulls(0), Void.TYPE).isSupported) {
                return@Callable
            }
            // This runs on Schedulers.io() because the game lookup is synchronous; a null
            // repository or an unknown squareId gives null and skips the sandbox event.
            val gameInfo = Sdks.serviceGameCenterSdk.gameCenterRepoForHome?.loadGameByIdSync(squareId)
            if (isStartGame() && gameInfo != null && gameInfo.isDownloadAbleWithValidDownloadUrl()
                    && Sdks.serviceGameCenterSdk.gameSandboxManager().isSwitchOpen(gameInfo)) {
                // Both install states are reported for the same package: installed normally and
                // installed inside the sandbox.
                val hasInstallOriginal = InstallUtil.isAppInstalled(context, gameInfo.packageName)
                val hasInstallBox = Sdks.serviceSandboxSdk.isInstalled(context, gameInfo.packageName)
                Sdks.serviceGameCenterSdk.sandboxLogHelper().exposure_entrance_button_sandbox(pageId, hasInstallOriginal, hasInstallBox)
            }
        }, Schedulers.io())
    }

    private fun openStartGameLink() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 43474, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, linkUrl)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
