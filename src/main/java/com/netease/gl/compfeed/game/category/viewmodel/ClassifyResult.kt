/*
 * Holds the category configs plus three string-keyed maps giving each tab's type, its game list
 * and its recommended theme id.
 */
package com.netease.gl.compfeed.game.category.viewmodel

import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity

data class ClassifyResult(
    val categories: List<AppConfigEntity>,
    val tabTypeMap: Map<String, TabType>,
    val tabGameMap: Map<String, List<GameInfoEntity>>,
    val recommendThemeIdMap: Map<String, String>
)
