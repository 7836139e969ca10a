/*
 * Function object that looks up the repository's cached AppInfoEntity for a square id and returns
 * a nullable result.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

import com.netease.gl.serviceconfig.GameConfigRepository
import com.netease.gl.serviceconfig.game.AppInfoEntity

internal class GameAppInfoLookup(private val repository: GameConfigRepository) :
    (String) -> AppInfoEntity? {
    override fun invoke(squareId: String) = repository.getCachedAppInfoBySquareId(squareId)
}
