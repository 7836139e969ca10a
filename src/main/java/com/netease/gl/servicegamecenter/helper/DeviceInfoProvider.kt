package com.netease.gl.servicegamecenter.helper

import com.netease.gl.serviceconfig.game.GameInfoEntity

/** What this device can take of a game list: the auto download's device filter. */
object DeviceInfoProvider {

    /** The games that can be downloaded on this device: a download button and an address for it. */
    fun filterGames(games: List<GameInfoEntity>?): List<GameInfoEntity> =
        games?.filter { it.isDownloadAbleWithValidDownloadUrl } ?: emptyList()
}
