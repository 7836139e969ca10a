/*
 * Declares checks that decide whether a game should be launched, and whether its official build,
 * its channel build, or an app answering a given scheme is installed.
 */
package com.netease.gl.servicegamecenter.helper

import android.content.Context
import com.netease.gl.serviceconfig.game.GameInfoEntity

interface IGameCenterHelper {
    fun shouldLaunch(context: Context, gameInfo: GameInfoEntity): Boolean

    fun hasInstalledOfficeGame(context: Context, gameInfo: GameInfoEntity): Boolean

    fun hasInstalledChannelGame(context: Context, gameInfo: GameInfoEntity): Boolean

    fun hasInstalledGameByScheme(context: Context, scheme: String): Boolean
}
