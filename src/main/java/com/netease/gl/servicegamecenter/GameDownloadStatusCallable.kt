/*
 * Builds a download-and-update status snapshot for one game, as a Callable meant to run off the
 * main thread. computeStatus first asks the update helper to refresh the full and incremental
 * update state. It then copies the overall status, latest version, download URL and update flag
 * into the result. Incremental patch details are used when they are available, and full-package
 * details otherwise. Details about the installed package are added only when that package is on
 * the device.
 */
package com.netease.gl.servicegamecenter

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.helper.GameChannelUtil
import com.netease.gl.servicegamecenter.helper.GameDownloadActionHelper
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetGameDownloadStatus
import com.netease.xcrash.Util
import java.util.concurrent.Callable

/**
 * Each call rebuilds the result from the entity's current fields; appKey is only echoed back in
 * the result.
 */
class GameDownloadStatusCallable (
    private val gameInfoEntity: GameInfoEntity,
    private val appKey : String
)  : Callable<ResultGetGameDownloadStatus> {

    override fun call(): ResultGetGameDownloadStatus {
        return computeStatus()
    }

    fun computeStatus(): ResultGetGameDownloadStatus {
        //先刷新全量与增量的可更新状态
        GameUpdateHelper.getInstance().checkUpdateAble(gameInfoEntity)
        // Both refresh calls run before any field is read, so that needUpdate and the incremental
        // branch below see the refreshed state.
        GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfoEntity)
        val status = ResultGetGameDownloadStatus()
        val context = AppProfile.getContext()
        // A null package name becomes an empty string, which is then used for the version-code
        // lookup and the installed check.
        val packageName = gameInfoEntity.packageName ?: ""

        val downloadInfo = gameInfoEntity.downloadInfo

        status.appKey = appKey
        status.status = GameDownloadActionHelper.mapDownloadStatus(gameInfoEntity)
        status.latestVersion = gameInfoEntity.version ?: ""
        status.latestVersionCode = gameInfoEntity.versionCode.toString()
        status.downlodUrl = gameInfoEntity.apkDownload1 ?: ""
        // Read once here and reused as installedInfo.versionCode below.
        val appVersionCode = GameUpdateHelper.getInstance().getAppVersionCode(packageName).toLong()

        status.needUpdate = gameInfoEntity.isUpdateAble


        //status 优先展示增量，如无增量则展示全量
        if (gameInfoEntity.gameInfoExt != null && gameInfoEntity.gameInfoExt!!.increaseUpdatable && gameInfoEntity.gameInfoExt!!.increaseInfo != null) {
            // Reached only when gameInfoExt exists, increaseUpdatable is true and increaseInfo is
            // non-null; updatePackageSize is the patch size, while packageSize is the original
            // full package size.
            status.updateType = Util.d("")
            status.updateUrl = gameInfoEntity.gameInfoExt!!.increaseInfo!!.downloadUrl ?: ""
            status.updatePackageSize = gameInfoEntity.gameInfoExt!!.increaseInfo!!.packageSize
            status.packageSize = gameInfoEntity.gameInfoExt!!.increaseInfo!!.originPackageSize
        } else {
            status.updateType = Util.d("")
            status.updateUrl = gameInfoEntity.apkDownload1 ?: ""
            // A null downloadInfo, or a totalBytes of 0 or less, falls back to parsing
            // gameInfoEntity.size; both size fields get the same value because the update is the
            // full package.
            val packageSize = downloadInfo?.totalBytes?.takeIf { it > 0 }
                ?: Sdks.parseSizeToBytes(gameInfoEntity.size)
            status.updatePackageSize = packageSize
            status.packageSize = packageSize
        }

        //installedInfo 只有安装了原包才有
        if(InstallUtil.isAppInstalled(context, packageName)){
            // When the package is not installed, installedInfo is never assigned here.
            val installedInfo: ResultGetGameDownloadStatus.InstalledInfo = ResultGetGameDownloadStatus.InstalledInfo()
            installedInfo.isLatestVersion = Sdks.isGameLatestVersion(gameInfoEntity)
            installedInfo.name = packageName
            installedInfo.version = AppUtils.getAppVersionName(context, packageName)
            installedInfo.versionCode = appVersionCode.toString()
            installedInfo.channelId = GameChannelUtil.getV2Channel(packageName)
            installedInfo.isGodlikeCpsPackage = GameChannelUtil.isDsCps(packageName)
            status.installedInfo = installedInfo
        }

        return status
    }
}
