/*
 * Turns a game installed inside the sandbox into a regular install. The activity reads a package
 * name from its intent and searches the home repo's game-center list for a matching game. Off the
 * main thread, it copies that package's APK out of the sandbox to the downloader's APK path and
 * then uninstalls the sandbox copy. On success it stores the path and game and finishes. The
 * install event is posted later from onStop, so the fields set in the subscriber are what onStop
 * reads.
 */
package com.netease.gl.sandbox.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import install.GameInstallEvent
import com.elrozo.virtual.client.core.VirtualCore
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.sandbox.helper.FileCopyUtils
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicelog.interfaces.ServiceLogger
import io.reactivex.Observable
import java.io.File

class SandboxInstallGameActivity : GLActivity() {

    companion object {
        const val EXTRA_PACKAGE_NAME = "extra_package_name"

        /**
         * When the context is not an Activity, FLAG_ACTIVITY_NEW_TASK is added, because Android
         * needs a new task to start an activity from such a context. A null pkgName makes onCreate
         * finish at once.
         */
        fun start(context: Context, pkgName: String?) {
            val intent = Intent(context, SandboxInstallGameActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_PACKAGE_NAME, pkgName)
            context.startActivity(intent)
        }
    }

    private var mGameInfoEntity: GameInfoEntity? = null
    private var mPath: String? = null
    /**
     * This is set to true only together with mPath and mGameInfoEntity, in the success branch.
     * onStop posts the install event only when it is true.
     */
    private var mToInstall = false

    /**
     * Returns null when there is no home repo or no gameCenterList. Otherwise each emitted list
     * maps to the picked entity, or to null when nothing matches.
     */
    private fun findGameInfo(packageName: String): Observable<GameInfoEntity?>? {
        val homeRepo = RepoHelper.getHomeRepo() ?: return null
        return homeRepo.gameCenterList?.map { list: List<GameInfoEntity>? ->
            pickGameEntity(packageName, list)
        }
    }

    /**
     * 倒序查找与包名匹配的游戏，跳过 appKey 为空或含 _wd 的条目
     */
    private fun pickGameEntity(packageName: String, list: List<GameInfoEntity>?): GameInfoEntity? {
        if (list == null) {
            return null
        }
        // The iterator starts at list.size, so hasPrevious walks from the last entry to the first
        // and the last match wins. For example, with [A(pkg p, key "k1"), B(pkg p, key "k2")] the
        // result is B.
        val iterator: ListIterator<GameInfoEntity> = list.listIterator(list.size)
        var resultEntity: GameInfoEntity
        while (iterator.hasPrevious()) {
            resultEntity = iterator.previous()
            // The isEmpty check runs first, so the following !! cannot throw on a null appKey.
            if (!TextUtils.isEmpty(resultEntity.appKey)
                    && !resultEntity.appKey!!.contains("_wd")
                    && resultEntity.packageName == packageName) {
                return resultEntity
            }
        }
        return null
    }

    /**
     * 上报埋点后，把沙盒内的安装包复制到游戏中心的安装路径，再卸载沙盒内的包
     * @return 复制后的路径和游戏
     */
    private fun copyApkAndUninstall(pkgName: String, game: GameInfoEntity): Pair<String, GameInfoEntity> {
        // The tracking event is sent before any file work, so it is logged even when the copy
        // later fails.
        val param = ServiceLogger.LogEventBuilder()
        param.put("game", game.appKey)
        Sdks.serviceLogSdk
                .eventTracker().trackEvent("clk_other_platforms_login_sandbox", param.build())

        val installedAppInfo = VirtualCore.get().getInstalledAppInfo(pkgName, 0)
        val filePath = installedAppInfo.apkPath
        val copyPath = Sdks.serviceGameCenterSdk.gameDownloader().getDownloadApkPath(game.squareId)
        // The copy runs before uninstallPackage, so the APK is read while the package is still
        // installed in the sandbox.
        FileCopyUtils.copyFile(File(filePath), File(copyPath))
        VirtualCore.get().uninstallPackage(pkgName)
        return Pair(copyPath, game)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pkgName = intent.getStringExtra(EXTRA_PACKAGE_NAME)
        if (pkgName != null) {
            val gameInfoObservable = findGameInfo(pkgName)
            // With no repo or list, the activity finishes without ever showing the loading dialog.
            if (gameInfoObservable == null) {
                finish()
                return
            }
            DialogMaker.showLoadingDialog(this)
            // If no game matched, the !! inside map throws. RxJava then routes that to the error
            // handler, which dismisses the dialog and finishes. The copy runs on whatever thread
            // the repo observable emits on; only the subscriber is moved to the main thread.
            addDispose(gameInfoObservable
                    ?.map { gameInfoEntity: GameInfoEntity? ->
                        copyApkAndUninstall(pkgName, gameInfoEntity!!)
                    }
                    ?.observeOn(RxSchedulers.mainThread())
                    ?.subscribe({ pair: Pair<String, GameInfoEntity> ->
                        DialogMaker.dismissProgressDialog()
                        val apkPath = pair.first
                        val gameInfo = pair.second
                        // An empty path finishes without setting mToInstall, so onStop posts
                        // nothing.
                        if (!apkPath.isNullOrEmpty()) {
                            mPath = apkPath
                            mGameInfoEntity = gameInfo
                            // The fields are set before finish, because onStop runs after finish
                            // and reads them.
                            mToInstall = true
                            finish()
                        } else {
                            finish()
                        }
                    }) {
                        DialogMaker.dismissProgressDialog()
                        finish()
                    }
            )
        } else {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        if (mToInstall) {
            EventBusHelper.post(GameInstallEvent(mPath, mGameInfoEntity))
        }
    }

}
