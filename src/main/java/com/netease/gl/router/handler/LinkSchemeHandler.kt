/*
 * Opens the URL in params.value for action type 94 by firing an intent built from it, so any
 * installed app that handles the scheme can take it. When no activity matches, it falls back to a
 * hint message from AppSchemeManager, or, where the game center is not hidden, to the detail page
 * of a cached downloadable game whose package name matches the URL. Other exceptions are only
 * printed.
 */
package com.netease.gl.router.handler

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.router.GlRouterParams
import com.netease.gl.service.base.helper.MarketChannelHelper
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.util.AppSchemeManager
import com.netease.xcrash.Util

class LinkSchemeHandler: AbsRouterHandler() {
    override fun actionType(): Int {
        return 94
    }

    override fun handle(context: Context?, params: GlRouterParams) {
        LogUtil.i(TAG, Util.d("") + params.value)
        try {
            // A null value becomes an empty URI; a null context means no start and therefore no
            // fallback either.
            val url = params.value ?: ""
            val action = Util.d("")
            val data: Uri = Uri.parse(url)
            val intent = Intent(action, data)
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogUtil.i(TAG, Util.d("") + e)
            // When the URL has no mapped hint, a fixed string is used instead.
            var hintMsg = AppSchemeManager.getInstance().getHintMsgByUrl(params.value)
            if (hintMsg == null) {
                hintMsg = Util.d("")
            }
            if (MarketChannelHelper.hideGameCenter(Util.d(""))) {
                ToastUtil.showToast(context, hintMsg)
            } else {
                var openSuccess = false
                val packageName = AppSchemeManager.getInstance().getPackageNameByUrl(params.value)
                if (!TextUtils.isEmpty(packageName)) {
                    val allCacheGames: Set<GameInfoEntity>? = Sdks.serviceGameCenterSdk.gameCenterCache().getAllCache()
                    if (allCacheGames != null) {
                        val iterator = allCacheGames.iterator()
                        // Every matching entry is visited, so with several downloadable matches
                        // each one starts a detail page; one success is enough to suppress the
                        // toast.
                        while (iterator.hasNext()) {
                            val gameInfoEntity: GameInfoEntity = iterator.next()
                            if (TextUtils.equals(gameInfoEntity.packageName, packageName) && gameInfoEntity.isDownloadAble()) {
                                context?.let {
                                    Sdks.compfeedGameSdk.startGameDetailActivity(it, gameInfoEntity.squareId)
                                    openSuccess = true
                                }
                            }
                        }
                    }
                }
                if (!openSuccess) {
                    ToastUtil.showToast(context, hintMsg)
                }
            }
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        val TAG: String = LinkSchemeHandler::class.java.simpleName
    }
}
