/*
 * Feed data item that passes an app config entry and a feed type to AppConfigWrapData and adds a
 * list of games.
 */
package com.netease.gl.compfeed.discovery.entity

import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData

class DiscoveryGameLibWrapper(
    val config: AppConfigEntity,
    val feedType: Int,
    val gameList: List<GameInfoEntity>,
) : AppConfigWrapData(config, feedType) {
}
