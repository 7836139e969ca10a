/*
 * Opens a game landing dialog for a square id. It first looks the game up by id. If that returns
 * null or errors, it fetches the remote game center list and searches it for the same square id.
 * Either path shows the dialog only when the context is an AppCompatActivity and passes keepSquare
 * through. On the remote path, the entry's Android button type must also match one of three
 * constants.
 */
package com.netease.gl.router.handler

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.netease.gl.compfeed.circle.view.DialogLandingCommon
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util

@SuppressLint("CheckResult")
class SquareDownloadHandler : SupportAuthRouterHandler() {

    override fun actionType(): Int = 98

    override fun handleInternal(context: Context?, params: GlRouterParams?) {
        // A null context, null params or empty value ends the route without showing anything.
        if (context == null || params == null) return
        val value = params.value
        // keepSquare is true only when extStr1 equals the Util.d constant.
        val keepSquare = params.extStr1.equals(Util.d("")) // 是否保留广场
        if (value.isNullOrEmpty()) return
        reqGameInfo(context, value, keepSquare)
    }

    /**
     * 获取游戏信息
     */
    private fun reqGameInfo(context: Context, squareId: String, keepSquare: Boolean) {
        RepoHelper.getHomeRepo()?.loadGameById(squareId)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({
                // A null game falls back to the remote list. A non-activity context shows nothing
                // and does not fall back.
                if (it != null) {
                    if (context is AppCompatActivity) {
                        DialogLandingCommon
                            .toGame(it, keepSquare = keepSquare)
                            .show(context.supportFragmentManager, Util.d(""))
                    }
                } else {
                    reqGameInfoRemote(context, squareId, keepSquare)
                }
            }, {
                // An error from the lookup also falls back to the remote list.
                reqGameInfoRemote(context, squareId, keepSquare)
            })
    }

    /**
     * 获取远端广场游戏列表详情
     */
    private fun reqGameInfoRemote(context: Context, squareId: String, keepSquare: Boolean) {
        RepoHelper.getHomeRepo()?.gameCenterListRx
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe {
                // Takes the first entry whose squareId matches and ignores later duplicates. With
                // no match, the route ends silently.
                val entity = it.firstOrNull { it.squareId == squareId }
                if (entity == null) return@subscribe
                // 仅特定按钮类型的游戏弹出落地页
                if (entity.androidBtnType == Util.d("") || entity.androidBtnType == Util.d("") ||
                    entity.androidBtnType == Util.d("")) {
                    if (context is AppCompatActivity) {
                        DialogLandingCommon
                            .toGame(entity, keepSquare = keepSquare)
                            .show(context.supportFragmentManager, Util.d(""))
                    }
                }
            }
    }
}
