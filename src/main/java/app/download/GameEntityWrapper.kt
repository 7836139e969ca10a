package app.download

import com.netease.gl.serviceconfig.game.GameInfoEntity

/**
 * 游戏信息包装类数据
 */
class GameEntityWrapper(val gameInfo: GameInfoEntity?)
