/*
 * Decides whether a game described by a GameInfoEntity is present on the device, either by its
 * installed package names or by activities that resolve its scheme URI. shouldLaunch and
 * hasInstalledOfficeGame check the main and mini package names through InstallUtil. The two scheme
 * methods build an intent from the scheme and ask PackageManager which activities can handle it.
 * No state is kept between calls.
 */
package com.netease.gl.servicegamecenter.helper

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.xcrash.Util

object GameCenterHelper {
    @JvmStatic
    fun shouldLaunch(context: Context?, gameInfo: GameInfoEntity?): Boolean {

        // A game can be launched only when its main or mini package is installed, it has no
        // pending update and it has no downloaded package still waiting to be installed. A null
        // game is never launchable.
        return if(gameInfo != null) {
            (InstallUtil.isAppInstalled(context, gameInfo.packageName) ||
                    InstallUtil.isAppInstalled(context, gameInfo.miniPackageName)) &&
                    !GameUpdateHelper.getInstance().isUpdatable(gameInfo) &&
                    !GameInstallHelper.getInstance().isDownloadedNotInstall(gameInfo)
        } else false

    }

    fun hasInstalledChannelGame(context: Context?, gameInfo: GameInfoEntity?): Boolean {
        if (gameInfo == null) return false

        //渠道方游戏
        val scheme = gameInfo.androidScheme
        var hasChannelPkg = false
        try {
            if (scheme.isNullOrEmpty()) {
                return false
            }
            //是否安装渠道包
            val uri: Uri = Uri.parse(scheme)
            // The intent's action and category come from Util.d. With MATCH_DEFAULT_ONLY, the
            // query returns only activities that accept the default category.
            val intent = Intent(Util.d(""), uri)
            intent.addCategory(Util.d(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val infoList: List<ResolveInfo>? = context?.packageManager?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            var lowRankActivityInfo: ResolveInfo? = null
            infoList?.forEach { info ->
                //若启动activity中的包名与本包名一致, 则有重复pkg安装, info.activityInfo.packageName 为实际启动的activity的pkg
                val isSameScheme = info.activityInfo?.packageName?.let { it.contains(gameInfo.packageName) } ?: false
                if (isSameScheme && info.activityInfo?.packageName != gameInfo.packageName) {
                    lowRankActivityInfo = info
                    return@forEach
                }
            }
            // Only whether some match was found matters. Any exception from parsing or querying
            // gives false.
            hasChannelPkg = lowRankActivityInfo != null
        } catch (e: Exception) {
            hasChannelPkg = false
        }

        return hasChannelPkg

    }

    fun hasInstalledGameByScheme(context: Context?, scheme: String?): Boolean {
        var hasPkg = false
        try {
            if (scheme.isNullOrEmpty()) {
                return false
            }
            //是否安装渠道包
            val uri: Uri = Uri.parse(scheme)
            val intent = Intent(Util.d(""), uri)
            intent.addCategory(Util.d(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val infoList: List<ResolveInfo>? = context?.packageManager?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            // An activity from any package that resolves the scheme counts as installed. A null
            // context gives a null list, and so false.
            hasPkg = !infoList.isNullOrEmpty()
        } catch (e: Exception) {
            hasPkg = false
        }

        return hasPkg

    }


    fun hasInstalledOfficeGame(context: Context?, gameInfo: GameInfoEntity?): Boolean {
        return gameInfo?.let {
            InstallUtil.isAppInstalled(context, gameInfo.packageName)  ||
                    InstallUtil.isAppInstalled(context, gameInfo.miniPackageName)
        } ?: false
    }
}
