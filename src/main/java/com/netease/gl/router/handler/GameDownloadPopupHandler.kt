/*
 * Handles router action 142 by treating the router value as a game's app key and fetching that
 * game's info from the home repository on an IO thread. Back on the main thread, the result goes
 * to the game-center download permission guide along with the current activity, its page id and
 * its fragment manager. Nothing is shown if the value is null or empty, the repository is null,
 * the result is null, or the foreground activity is not a FragmentActivity. Fetch errors are only
 * printed.
 */
package com.netease.gl.router.handler

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.router.GlRouterParams
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.helper.RepoHelper

/**
 * @desc 显示游戏下载授权页
 */
@SuppressLint("CheckResult")
class GameDownloadPopupHandler : AbsRouterHandler() {

    override fun actionType() = 142

    override fun handle(context: Context?, params: GlRouterParams) {
        val gameCode = params.value
        if (gameCode.isNullOrEmpty()) {
            return
        }
        loadGameInfoAndShowPopup(gameCode)
    }

    private fun loadGameInfoAndShowPopup(appKey: String) {
        RepoHelper.getHomeRepo()?.getGameInfoByAppKey(appKey)
            ?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({
                // The activity is read when the result arrives, not when the route fired, so the
                // guide attaches to whatever screen is in front by then.
                val activity = BaseActivityManager.getInstance().currentActivity
                if (it == null || activity !is FragmentActivity) {
                    return@subscribe
                }
                Sdks.serviceGameCenterSdk.gameDownloadPermissionGuideManager()
                    .checkShowDownloadPermissionGuide(
                        activity,
                        it,
                        PageUtils.findPageId(activity),
                        activity.supportFragmentManager
                    )
            }, { it.printStackTrace() })
    }
}
