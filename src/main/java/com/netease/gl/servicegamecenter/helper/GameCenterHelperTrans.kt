/*
 * Exposes GameCenterHelper's checks through the IGameCenterHelper interface as one lazily created
 * instance. Each override passes its non-null arguments unchanged to the GameCenterHelper method
 * of the same name.
 */
package com.netease.gl.servicegamecenter.helper

import android.content.Context
import com.netease.gl.serviceconfig.game.GameInfoEntity

class GameCenterHelperTrans private constructor() : IGameCenterHelper {

    override fun hasInstalledChannelGame(context: Context, gameInfo: GameInfoEntity) = GameCenterHelper.hasInstalledChannelGame(context, gameInfo)

    override fun hasInstalledGameByScheme(context: Context, scheme: String) = GameCenterHelper.hasInstalledGameByScheme(context, scheme)


    override fun hasInstalledOfficeGame(context: Context, gameInfo: GameInfoEntity) = GameCenterHelper.hasInstalledOfficeGame(context, gameInfo)

    override fun shouldLaunch(context: Context, gameInfo: GameInfoEntity): Boolean = GameCenterHelper.shouldLaunch(context, gameInfo)

    companion object {

        // lazy's default synchronized mode creates the instance once, on the first getInstance
        // call, even when threads call it at the same time.
        private val instanceDelegate = lazy<GameCenterHelperTrans> { GameCenterHelperTrans() }

        fun getInstance(): GameCenterHelperTrans {
            return instanceDelegate.value
        }
    }
}
