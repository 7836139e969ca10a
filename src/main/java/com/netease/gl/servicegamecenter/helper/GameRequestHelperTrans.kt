/*
 * Exposes the GameRequestHelper singleton through the IGameRequestHelper interface. Each property
 * and method here reads, writes or calls the matching member of GameRequestHelper.getInstance(),
 * so this class keeps no state of its own.
 */
package com.netease.gl.servicegamecenter.helper

import android.app.Activity
import com.netease.gl.serviceconfig.game.GameInfoEntity

/**
 * 方便转接底层接口的实现
 */
class GameRequestHelperTrans private constructor() : IGameRequestHelper {

    companion object {
        /**
         * Created on first access; lazy's default mode synchronizes that first creation.
         */
        val instance: GameRequestHelperTrans by lazy {
            GameRequestHelperTrans()
        }
    }

    override var gameInfoEntity: GameInfoEntity
        get() = GameRequestHelper.getInstance().gameInfoEntity
        set(value) {
            GameRequestHelper.getInstance().gameInfoEntity = value
        }
    override val requestInstallApkPath: String
        get() = GameRequestHelper.getInstance().requestInstallApkPath

    override fun handleInstallResult(activity: Activity, resultCode: Int) {
        GameRequestHelper.getInstance().handleInstallResult(activity, resultCode)
    }

    override fun handleRequestPermission(activity: Activity) {
        GameRequestHelper.getInstance().handleRequestPermission(activity)
    }

    /**
     * This setter and getter pair map onto the single userClickToInstall property of the
     * underlying helper.
     */
    override fun setUserClickToInstall(flag: Boolean) {
        GameRequestHelper.getInstance().userClickToInstall = flag
    }

    override fun userClickToInstall(): Boolean {
        return GameRequestHelper.getInstance().userClickToInstall
    }
}
