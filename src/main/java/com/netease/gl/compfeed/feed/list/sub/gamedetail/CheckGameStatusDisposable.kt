/*
 * Works out, through a synchronous Callable, which game status applies on the game detail page,
 * and returns it in a GameStatusDataWrapper with a code from 1 to 4. Code 1 carries no data and is
 * the result of every early exit. Code 2 also carries booking info, while codes 3 and 4 carry the
 * config and the game entity. Checks run in order: the channel and repo guard, the game lookup,
 * the version-download booking logic for logged-in users, and then the view model's
 * update-or-install test.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.MarketChannelHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicegamecenter.bean.GameStatusDataWrapper
import com.netease.xcrash.Util
import java.util.concurrent.Callable

class CheckGameStatusDisposable(private val config: AppConfigEntity, private val viewModel: GameDetailViewModel) : Callable<Any?> {

    override fun call(): Any? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49367, arrayOf<Class<*>>(), Any::class.java)
        if (result.isSupported) {
            return result.result
        }
        return callGameStatus()
    }

    fun callGameStatus(): GameStatusDataWrapper {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49366, arrayOf<Class<*>>(), GameStatusDataWrapper::class.java)
        if (result.isSupported) {
            return result.result as GameStatusDataWrapper
        }
        // Either condition returns code 1 before any game lookup is made.
        if (MarketChannelHelper.isHardcoreAlliance(Util.d("")) || RepoHelper.getHomeRepo() == null) {
            return GameStatusDataWrapper(1, null, null)
        }

        // A missing game entity also yields code 1.
        val gameInfoEntity = RepoHelper.getHomeRepo()?.loadGameByIdSync(config.id) ?: return GameStatusDataWrapper(1, null, null)

        val tag = Util.d("")
        // The booking branch runs only for a logged-in user whose game has version download
        // enabled. Otherwise control falls through to the update-or-install check.
        if (RepoHelper.isLogined() && gameInfoEntity.versionDownloadInfo != null && gameInfoEntity.versionDownloadInfo!!.enableVersionDownload) {
            val pair = viewModel.userRepos.gameCenterRepo.getGameNewVersionBookInfoSync(gameInfoEntity.squareId)
            val currentTime = System.currentTimeMillis()
            // The window is inclusive at both ends, so a time exactly equal to downloadStartTime
            // or downloadEndTime counts as inside it.
            val inDownloadTime = currentTime >= gameInfoEntity.versionDownloadInfo!!.downloadStartTime && currentTime <= gameInfoEntity.versionDownloadInfo!!.downloadEndTime
            // When pair.first is false and the window is open, the result is 1 if the per-user
            // flag keyed by uid and the download bookUniqueId is set, and 3 if not. Outside the
            // window, booking info is needed, and the result is 1 or 2 by the same flag keyed with
            // the booking's id.
            if (pair?.first == false) {
                val bookInfo = pair.second
                if (inDownloadTime) {
                    if (GlSharePreferencesUtil.getBoolean(AppProfile.getContext(), String.format(Util.d(""), RepoHelper.getUid(), gameInfoEntity.versionDownloadInfo!!.bookUniqueId), false)) {
                        LogUtil.d(tag, Util.d(""))
                        return GameStatusDataWrapper(1, null, null)
                    }
                    LogUtil.d(tag, Util.d(""))
                    return GameStatusDataWrapper(3, config, gameInfoEntity)
                }
                // With no booking info outside the window, control falls through to the
                // update-or-install check.
                if (bookInfo != null) {
                    if (GlSharePreferencesUtil.getBoolean(AppProfile.getContext(), String.format(Util.d(""), RepoHelper.getUid(), bookInfo.bookUniqueId), false)) {
                        LogUtil.d(tag, Util.d(""))
                        return GameStatusDataWrapper(1, null, null)
                    }
                    LogUtil.d(tag, Util.d(""))
                    return GameStatusDataWrapper(2, config, gameInfoEntity).apply {
                        this.bookInfo = bookInfo
                    }
                }
            } else if (pair?.first == true) {
                if (inDownloadTime) {
                    LogUtil.d(tag, Util.d(""))
                    return GameStatusDataWrapper(1, null, null)
                }
            }
        }
        // Code 4 is reached only after the booking branch has not returned.
        if (viewModel.shouldShowUpdateOrInstall(config, gameInfoEntity)) {
            LogUtil.d(tag, Util.d(""))
            return GameStatusDataWrapper(4, config, gameInfoEntity)
        }
        return GameStatusDataWrapper(1, null, null)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
