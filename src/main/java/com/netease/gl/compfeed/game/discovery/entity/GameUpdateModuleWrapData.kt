/*
 * Bundles an optional app config with a list of games and passes the config and a fixed constant
 * to AppConfigWrapData.
 */
package com.netease.gl.compfeed.game.discovery.entity

import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData

class GameUpdateModuleWrapData(
    config: AppConfigEntity?,
    val gameList: List<GameInfoEntity>
) : AppConfigWrapData(config, 19812) {
}
