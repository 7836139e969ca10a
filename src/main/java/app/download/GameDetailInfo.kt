package app.download

import com.netease.gl.serviceconfig.game.GameInfoEntity

/**
 *游戏详细信息
 */
class GameDetailInfo(
    val gameInfo: GameInfoEntity
)
