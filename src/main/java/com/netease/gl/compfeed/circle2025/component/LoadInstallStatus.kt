/*
 * Gives the holder's APK install status for a game as a pair of two flags.
 */
package com.netease.gl.compfeed.circle2025.component

import android.util.Pair
import com.netease.gl.serviceconfig.game.GameInfoEntity

internal suspend fun RedBookNewVersionHolderV2.loadInstallStatus(game: GameInfoEntity): Pair<Boolean, Boolean> = getGameApkInstallStatus(game)
