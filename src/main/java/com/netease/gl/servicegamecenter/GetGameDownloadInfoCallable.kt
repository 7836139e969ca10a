/*
 * Callable that, when called, loads a game record from HomeRepo using the data of a game download
 * info request, and returns whatever the repository gives back, possibly null.
 */
package com.netease.gl.servicegamecenter

import android.text.TextUtils
import com.netease.gl.service.base.repo.imp.HomeRepo
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.serviceh5.jssdk.bean.Request
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetGameDownloadInfo
import java.util.concurrent.Callable

internal class GetGameDownloadInfoCallable(
    private val jsParams: Request<RequestGetGameDownloadInfo>,
    private val repo: HomeRepo
) : Callable<GameInfoEntity?> {
    override fun call(): GameInfoEntity? = loadGameInfo()

    // Looks the game up by app key when one is given, otherwise by square id
    private fun loadGameInfo(): GameInfoEntity? {
        // The request's data must be non-null, or call() throws here.
        val args = jsParams.data!!
        return if (!TextUtils.isEmpty(args.appKey)) {
            repo.loadGameByAppkeySync(args.appKey)
        } else {
            repo.loadGameByIdSync(args.squareId)
        }
    }
}
