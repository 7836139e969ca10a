package com.netease.gl.servicegamecenter.ld2

import android.content.Context
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.helper.GameCenterHelper

/** Hearthstone ("ld2") games: their info carries the Hearthstone plugin config (luShiPluginConfig). */
object Ld2Helper {

    /**
     * True when the game is a Hearthstone plugin game and its official client (the package or its
     * mini package) is installed on the device.
     */
    @JvmStatic
    fun ld2OfficialInstalled(context: Context?, gameInfo: GameInfoEntity?): Boolean =
        gameInfo?.luShiPluginConfig != null && GameCenterHelper.hasInstalledOfficeGame(context, gameInfo)
}
