/*
 * Holds one recommendation block: id, title, list of games, a friend-status display flag, and
 * optional experiment, extension and CMS config values.
 */
package com.netease.gl.compfeed.game.recommend.entity

import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.discovery.MultiLineGameInfo

data class QualityWrapData(
    val id: String = "",
    val title: String = "",
    val gameList: List<MultiLineGameInfo> = emptyList(),
    val experiment : String? = null,
    val showFriendStatus :Boolean = false,
    val ext : String? = null,
    val cmsConfig : AppConfigEntity? = null)
