/*
 * Suspend call that returns the holder's install-status pair of booleans for one game, unchanged.
 */
package com.netease.gl.compfeed.circle2025.component

import android.util.Pair
import com.netease.gl.serviceconfig.game.GameInfoEntity

private class CheckGameStatusInstallStatusLoader(
    private val holder: RedBookNewVersionHolder,
    private val game: GameInfoEntity,
) {

    /**
     * The result is an android.util.Pair, not a kotlin.Pair.
     */
    suspend operator fun invoke(): Pair<Boolean, Boolean> {
        return holder.getGameApkInstallStatus(game)
    }
}
