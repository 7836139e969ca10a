/*
 * Declares logging hooks for launching a game, clicking gift-package and more-welfare entries, and
 * reporting package claim results, keyed by appKey.
 */
package com.netease.gl.servicegamecenter.cps.helper

import com.netease.gl.serviceconfig.game.GameInfoEntity

interface IMineTabLogHelper {
    fun logLaunchGame(gameInfo: GameInfoEntity)
    fun logClkGameServicePackageGet(appKey: String, rewardBagCount: Int)
    fun logClkGameServiceMoreWelfare(appKey: String)
    /**
     * The three counts are passed separately, and nothing here ties successCount plus failedCount
     * to totalCount.
     */
    fun logResultGameServicePackageGet(appKey: String, successCount: Int, failedCount: Int, totalCount: Int)
}
