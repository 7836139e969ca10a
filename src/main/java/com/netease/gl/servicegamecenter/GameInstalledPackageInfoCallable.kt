/*
 * Reports which variants of a game are installed: the exact official package, channel variants,
 * and whether the package is a CPS build, with version details for each one. The candidates come
 * from the home game-center repo's list of installed packages, keeping only names that contain the
 * official package name. Every candidate gets its version and channel. Only the exact official
 * name gets latest-version fields, and those fields drive the two summary flags set after the
 * loop. The three top-level presence flags are computed straight from packageName and the entity,
 * not from the filtered list.
 */
package com.netease.gl.servicegamecenter

import android.content.Context
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.helper.GameCenterHelper
import com.netease.gl.servicegamecenter.helper.GameChannelUtil
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper
import com.netease.gl.servicegamecenter.repo.GameCenterRepoHelper
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGameInstalledPackageInfo
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGameInstalledPackageInfo.PackageInfo
import java.util.concurrent.Callable

/**
 * 获取游戏安装包信息
 */
class GameInstalledPackageInfoCallable (
    private val packageName: String,
    private val gameInfoEntity: GameInfoEntity
)  : Callable<ResultGameInstalledPackageInfo> {

    /**
     * Delegates so the same work can also be run synchronously through computeInfo.
     */
    override fun call(): ResultGameInstalledPackageInfo {
        return computeInfo()
    }

    fun computeInfo(): ResultGameInstalledPackageInfo {
        val info = ResultGameInstalledPackageInfo()
        val context: Context = AppProfile.getContext()
        val originAppIsInstalled = InstallUtil.isAppInstalled(context, packageName)
        val isGodlikeCpsPackage = GameChannelUtil.isDsCps(packageName)
        val hasChannelPackage = GameCenterHelper.hasInstalledChannelGame(context, gameInfoEntity)

        info.hasOfficialPackage = originAppIsInstalled
        info.hasGodlikeCpsPackage = isGodlikeCpsPackage
        info.hasChannelPackage = hasChannelPackage

        val latestVersionName = gameInfoEntity.version ?: ""
        val latestVersionCode = gameInfoEntity.versionCode.toLong()

        val list = ArrayList<PackageInfo>()
        var hasLatestOfficialPackage =false
        var hasLatestGodlikeCpsPackage = false
        // If the repo or its list is null, the list below is empty, packageList ends up empty and
        // both latest flags stay false.
        val listFromGameCenter = GameCenterRepoHelper.getGameCenterRepoForHome()?.allInstalledPackages
        val targetList =  listFromGameCenter
            ?.filter { it.contains(packageName) } ?: emptyList()
        for (pkg in targetList) {
            val item = PackageInfo()
            item.name = pkg
            item.version = X5WebUtils.getAppVersionName(context, pkg)
            item.versionCode =
                GameUpdateHelper.getInstance().getAppVersionCode(pkg).toString()
            item.channelId = GameChannelUtil.getV2Channel(pkg)
            val isOfficialPackage = pkg == packageName
            val isGcGodlikeCpsPackage =
                GameChannelUtil.isDsCps(pkg)
            // Within the filtered list, every name other than the exact official one is marked as
            // a channel package.
            val isChannelPackage = pkg.contains(packageName) && pkg != packageName
            item.isOfficialPackage = isOfficialPackage
            item.isGodlikeCpsPackage = isGcGodlikeCpsPackage
            item.isChannelPackage = isChannelPackage
            if (isOfficialPackage) {
                item.latestVersion = latestVersionName
                item.latestVersionCode = latestVersionCode.toString()
                // The check is made against the game entity, not against the version read for pkg.
                val isLatest = Sdks.isGameLatestVersion(gameInfoEntity)
                item.isLatest = isLatest
                if (isLatest) {
                    hasLatestOfficialPackage = true
                    // The CPS latest flag is set only when the official package is both the latest
                    // version and a CPS build.
                    if (isGcGodlikeCpsPackage) {
                        hasLatestGodlikeCpsPackage = true
                    }
                }
            }
            list.add(item)
        }
        info.hasLatestOfficialPackage = hasLatestOfficialPackage
        info.hasLatestGodlikeCpsPackage = hasLatestGodlikeCpsPackage
        info.packageList = list
        return info;
    }
}
