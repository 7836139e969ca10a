/*
 * Looks up a game's info by square id in the game center cache, returning null when none comes
 * back.
 */
package com.netease.gl.compfeed.circle2025.component

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.serviceconfig.game.GameInfoEntity

internal suspend fun RedBookNewVersionHolderV2.fetchGameInfo(squareId: String): GameInfoEntity? = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
