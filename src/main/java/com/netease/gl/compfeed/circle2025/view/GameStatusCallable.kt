/*
 * Builds a GameStatus snapshot for the sidebar view from one game's data. call gathers five flags
 * in order: whether the game can be launched, whether its apk is downloaded, the view's updatable
 * flag, a booking flag from the cached booking result, and whether the game is not installed yet
 * has a valid download URL. An installed patch can replace the whole computation.
 */
package com.netease.gl.compfeed.circle2025.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.circle2025.utils.GameInstallUtils
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.gamecenter.interfaces.DefaultGameStatus
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.game.GameInfoEntity
import java.util.concurrent.Callable

class GameStatusCallable(
    private val gameInfo: GameInfoEntity,
    private val view: RedBookSidebarGameStatusView
) : Callable<RedBookSidebarGameStatusView.GameStatus> {

    companion object {
        /**
         * Null unless a patch is installed; PatchProxy.proxy consults it on each call to decide
         * whether the body below is replaced.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun call(): RedBookSidebarGameStatusView.GameStatus? {
        val result = PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                23536,
                emptyArray<Class<*>>(),
                RedBookSidebarGameStatusView.GameStatus::class.java
            )
        // When a patch handles the call, its result is returned as is and none of the status
        // checks below run.
        if (result.isSupported)
        {
            return result.result as RedBookSidebarGameStatusView.GameStatus?
        }
        //判断 是否可以预约；是否安装
        val bookRepo = RepoHelper.getGameCenterRepo()
        // A null repo or a cache miss both leave bookResult null, which keeps the booking flag
        // false.
        val bookResult = bookRepo?.getBookResultCache(gameInfo.squareId)

        // status is true only when the game is bookable, a cached booking result exists and that
        // booking did not succeed; e.g. bookable with a cached failed booking gives true, while no
        // cache gives false even if bookable.
        var status = false
        if (gameInfo.isBookAble() && bookResult != null) {
            if (!bookResult.isBookSucceed()) status = true
        }
        // The last flag is true only when the first value of the install-update check is false and
        // the game has a valid download URL.
        return RedBookSidebarGameStatusView.GameStatus(
            DefaultGameStatus.showLaunch(AppProfile.getContext(), gameInfo),
            Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(gameInfo),
            view.updatable,
            status,
            !GameInstallUtils.getGameApkInstallUpdateStatus(view.getContext(), gameInfo).first
                    && gameInfo.isDownloadAbleWithValidDownloadUrl()
        )
    }
}
