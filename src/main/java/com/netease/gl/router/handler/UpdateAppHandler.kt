/*
 * Handles router action 68 by loading a game by the app key in params.value and then starting or
 * queueing its download. Two optional query parameters are read from params.extStr1: a specific
 * download URL and a game id. Both lookups are done once, before the network check. On Wi-Fi a
 * download is started; otherwise the game is passed to specificUrl or queued with
 * addToWaitingWifi. Each load runs through Rx2Schedulers.observableIoToMain, so the downloader is
 * called from the subscriber.
 */
package com.netease.gl.router.handler

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.router.GlRouterParams
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * Desc：处理ulink的更新游戏的
 */
class UpdateAppHandler : AbsRouterHandler() {
    override fun actionType(): Int {
        return 68
    }

    @SuppressLint("CheckResult")
    override fun handle(context: Context?, params: GlRouterParams) {
        // Without a home repository nothing can be loaded, so the handler returns without doing
        // anything.
        if (RepoHelper.getHomeRepo() == null) {
            return
        }
        // The URL is held in a Ref.ObjectRef box that both subscriber lambdas read through
        // element.
        val specificUrl = Ref.ObjectRef<String>()
        // A null extStr1 is parsed as an empty string.
        specificUrl.element = Uri.parse(params.extStr1 ?: "")?.getQueryParameter(Util.d(""))
        val gameId = Uri.parse(
            params.extStr1 ?: ""
        )?.getQueryParameter(Util.d(""))
        // The Wi-Fi check is made once, when the link is handled, not when the load finishes.
        if (NetworkUtil.isWifi(context)) {
            RepoHelper.getHomeRepo()?.loadGameByAppkey(params.value)
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe(Consumer { entity: GameInfoEntity ->
                    entity.taskType = Util.d("")
                    // Order of choice: a non-empty specific URL wins, then a non-empty game id,
                    // and only then the entity loaded by app key.
                    if (!specificUrl.element.isNullOrEmpty()) {
                        //下载特定的渠道包
                        Sdks.serviceGameCenterSdk.gameDownloader()
                            .startBySpecificUrl(entity, specificUrl.element, Runnable {
                                // The downloader is given this Runnable, which shows the
                                // downloading tip.
                                Sdks.serviceGameCenterSdk.gameDownloader().handleDownloadingTip()
                            })
                    } else if (!gameId.isNullOrEmpty()) {
                        //按游戏id加载后下载
                        val gameEntity =
                            RepoHelper.getHomeRepo()?.loadGameById(gameId)
                        // The game-id branch loads a second entity, and that entity is downloaded
                        // in place of the one loaded by app key.
                        gameEntity?.compose(Rx2Schedulers.observableIoToMain())?.subscribe(
                            Consumer { entity ->
                                Sdks.serviceGameCenterSdk.gameDownloader()
                                    .startWithWifi(entity, false, Runnable {
                                        Sdks.serviceGameCenterSdk.gameDownloader().handleDownloadingTip()
                                    })
                            })
                    } else {
                        Sdks.serviceGameCenterSdk.gameDownloader()
                            .startWithWifi(entity, false, Runnable {
                                Sdks.serviceGameCenterSdk.gameDownloader().handleDownloadingTip()
                            })
                    }
                })
        } else {
            // Off Wi-Fi the same order of choice is used, but nothing goes through startWithWifi.
            RepoHelper.getHomeRepo()?.loadGameByAppkey(params.value)
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe(Consumer { entity: GameInfoEntity ->
                    entity.taskType = Util.d("")
                    if (!specificUrl.element.isNullOrEmpty()) {
                        //下载特定的渠道包
                        Sdks.serviceGameCenterSdk.gameDownloader()
                            .specificUrl(entity, specificUrl.element)
                    } else if (!gameId.isNullOrEmpty()) {
                        //按游戏id加载后下载
                        val gameEntity =
                            RepoHelper.getHomeRepo()?.loadGameById(gameId)
                        gameEntity?.compose(Rx2Schedulers.observableIoToMain())?.subscribe(
                            Consumer { entity ->
                                Sdks.serviceGameCenterSdk.gameDownloader().addToWaitingWifi(entity)
                            })
                    } else {
                        // With no URL and no game id, the app-key entity waits in the Wi-Fi queue.
                        Sdks.serviceGameCenterSdk.gameDownloader().addToWaitingWifi(entity)
                    }
                })
        }
    }

}
