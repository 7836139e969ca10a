/*
 * Suspend call that looks up a game by square id in the game center SDK cache; the result may be
 * null.
 */
package com.netease.gl.compfeed.circle2025.component

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.serviceconfig.game.GameInfoEntity

private class CheckGameStatusGameLoader(
    private val squareId: String,
) {
    suspend operator fun invoke(): GameInfoEntity? {
        return Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
    }
}
