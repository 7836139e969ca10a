/*
 * Holds a nullable square id with its list of incremental update packages.
 */
package com.netease.gl.servicegamecenter.entity

import com.netease.gl.serviceconfig.game.GameInfoEntity

/**
 * As a data class, equality compares both fields, including the list's contents.
 */
data class GameIncreaseInfoResult(
    val squareId: String?,
    val diffPackages: List<GameInfoEntity.IncreaseUpdateInfo>
)
