/*
 * Routes a tap on a gift card or a game-launch button to its follow-up action. applyGiftAction
 * picks a path from the appInfo type flags. The applying type runs one-click apply, first opening
 * the gift center and requiring login when isLogin is set. The welfare type opens the game's
 * welfare page in the H5 launcher. launchGame tries to start the installed app by package name. If
 * that fails, it offers a download dialog or opens the game details page; if the app starts, it
 * posts a client event. Both methods end by writing a click or launch log.
 */
package com.netease.gl.servicegamecenter.cps.helper

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp
import com.netease.gl.servicegamecenter.bean.GiftAppInfo
import com.netease.gl.servicegamecenter.bean.GiftInfo
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader
import com.netease.gl.servicegamecenter.giftcenter.activity.GiftCenterActivity
import com.netease.gl.servicegamecenter.giftcenter.helper.GameGiftRewardHelper
import com.netease.gl.servicegamecenter.log.MineTabLogHelper
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

object GameGiftCardHelper: IGameGiftCardHelper{
    override fun applyGiftAction(
        context: Context?,
        handler: Handler?,
        isLogin: Boolean,
        pkgName: String,
        giftInfo: GiftInfo,
        appInfo: GiftAppInfo,
        gameInfo: GameInfoEntity,
        applyRewardCallback: ((RoleEntity) -> Unit)?
    ) {
        // The applying type is checked before the welfare type, so it wins when both flags are
        // set; when neither is set, only the log at the end runs.
        if (appInfo.isApplyingType) {
            // When isLogin is false, apply runs at once with no login check and without opening
            // the gift center.
            if (isLogin) {
                if (RepoHelper.isLogined()) {
                    GiftCenterActivity.start(context)
                    // With a handler, apply is posted 1000 ms after the gift center start rather
                    // than run in the same call; without one it runs straight after the start.
                    if (handler != null) {
                        handler.postDelayed({
                            GameGiftRewardHelper.oneClickApply(giftInfo, applyRewardCallback)
                        }, 1000)
                    } else {
                        GameGiftRewardHelper.oneClickApply(giftInfo, applyRewardCallback)
                    }
                } else {
                    // Not logged in: only the login screen opens, with role binding requested for
                    // new users, and no apply is attempted on this call.
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context)
                        .setNewUserNeedBindRole(true))
                }
            } else {
                GameGiftRewardHelper.oneClickApply(giftInfo, applyRewardCallback)
            }
        } else if (appInfo.isGoingWelfareType) {
            // The welfare page opens only when detail info exists and its welfareUrl is non-empty;
            // otherwise this branch does nothing.
            if (gameInfo?.gameDetailPageInfo != null) {
                if (!TextUtils.isEmpty(gameInfo.gameDetailPageInfo?.welfareUrl)) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, gameInfo.gameDetailPageInfo?.welfareUrl)
                }
            }
        }
        // A null rewardBag is logged as a count of 0.
        MineTabLogHelper.logClkGameServicePackageGet(pkgName, giftInfo.rewardBag?.size ?: 0)
    }

    override fun launchGame(context: Context, gameInfo: GameInfoEntity) {
        gameInfo ?: return
        // A false result from startAppByPackage leads to the download or details fallback; a true
        // result leads to the client event below.
        if (!com.netease.gl.service.base.componnet.Sdks.serviceGameCenterSdk.startAppByPackage(context, gameInfo.packageName)) {
            if (gameInfo.isDownloadAble) {
                // A game already downloading only gets the progress tip, so no second download is
                // started.
                if (GLGameDownloader.getInstance().isDownloading(gameInfo)) {
                    GLGameDownloader.getInstance().handleDownloadingTip()
                } else {
                    val dialog = CommonDialog(context!!)
                    dialog.setTitle(ContextProvider.globalContext.getString(R.string.game_service_launch_title))
                    dialog.setContent(ContextProvider.globalContext.getString(R.string.game_service_advise_wifi_download))
                    dialog.setLeftAction(ContextProvider.globalContext.getString(R.string.cancel)) {
                        dialog.dismiss()
                    }
                    // Confirming sets the task type, starts the download, shows the progress tip
                    // and then closes the dialog; cancelling only closes it.
                    dialog.setRightAction(ContextProvider.globalContext.getString(R.string.sure)) {
                        gameInfo.taskType = Util.d("")
                        GLGameDownloader.getInstance().start(gameInfo)
                        GLGameDownloader.getInstance().handleDownloadingTip()
                        dialog.dismiss()
                    }
                    dialog.setCancelable(true)
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.show()
                }
            } else {
                // A game that cannot be downloaded falls back to its details page, keyed by
                // squareId.
                ServiceGameCenterSdkImp.router.startGameDetailsActivity(
                    context,
                    gameInfo.squareId
                )
            }
        } else {
            // The event is posted only when the client event repo is present.
            if (RepoHelper.getClientEventRepo() != null) {
                RepoHelper.getClientEventRepo()?.postEventWithSquareId(Util.d(""), gameInfo.squareId)
            }
        }
        MineTabLogHelper.logLaunchGame(gameInfo)
    }
}
