package com.netease.gl.servicefeed.feed.db.entity

import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData

/**
 * 游戏下载/更新提醒弹窗携带的数据：游戏、是否是新版本提醒，广告弹窗时还有页面和广告
 */
class GameNotifyDataWrapper(
    val pageId: String?,
    val gameInfo: GameInfoEntity?,
    val adData: AdData?,
    val newVersionType: Boolean = false
) {
    constructor(gameInfo: GameInfoEntity?, newVersionType: Boolean) : this(null, gameInfo, null, newVersionType)

    val squareId: String?
        get() = gameInfo?.squareId

    val name: String?
        get() = gameInfo?.name
}
