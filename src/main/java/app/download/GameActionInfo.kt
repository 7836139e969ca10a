/*
 * Pairs an optional game entity with an action code: TYPE_DOWNLOAD 0 or TYPE_INSTALL 1.
 */
package app.download

import com.netease.gl.serviceconfig.game.GameInfoEntity

/**
 *游戏主要行为信息
 */
class GameActionInfo(
    val gameInfo: GameInfoEntity?,
    val type: Int // 0=下载, 1=安装
) {
    companion object {
        const val TYPE_DOWNLOAD = 0
        const val TYPE_INSTALL = 1
    }
}
