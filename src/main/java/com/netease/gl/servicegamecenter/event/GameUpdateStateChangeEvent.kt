package com.netease.gl.servicegamecenter.event

import com.netease.gl.serviceconfig.game.GameInfoEntity

/**
 * 游戏更新状态变化时触发事件
 */
class GameUpdateStateChangeEvent(val gameInfoEntity: GameInfoEntity)
