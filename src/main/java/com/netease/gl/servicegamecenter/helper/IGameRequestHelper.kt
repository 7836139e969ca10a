package com.netease.gl.servicegamecenter.helper

import android.app.Activity
import com.netease.gl.serviceconfig.game.GameInfoEntity

/**
 * The install request that waits for the user's permission, as GameRequestHelper keeps it.
 */
interface IGameRequestHelper {
    var gameInfoEntity: GameInfoEntity

    val requestInstallApkPath: String

    fun handleInstallResult(activity: Activity, resultCode: Int)

    fun handleRequestPermission(activity: Activity)

    fun setUserClickToInstall(flag: Boolean)

    fun userClickToInstall(): Boolean
}
