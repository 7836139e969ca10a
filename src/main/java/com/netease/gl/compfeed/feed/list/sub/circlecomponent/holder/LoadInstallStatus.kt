/*
 * Suspends while the holder works out the given game's APK install status.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.netease.gl.serviceconfig.game.GameInfoEntity

suspend fun loadInstallStatus(holder: ComponentNewVersionHolder, game: GameInfoEntity) = holder.getGameApkInstallStatus(game)
