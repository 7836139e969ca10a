/*
 * Holds one discovery game library entry. The config and feed type go to the AppConfigWrapData
 * base class, and gameList adds the games attached to that entry.
 */
package com.netease.gl.compfeed.game.discovery.entity

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData

class DiscoveryGameLibWrapper(
    val config: AppConfigEntity,
    val feedType: Int,
    val gameList: List<GameInfoEntity>,
) : AppConfigWrapData(config, feedType) {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
