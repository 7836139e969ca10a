package com.netease.gl.servicegamecenter.event

import com.netease.gl.serviceconfig.game.GameInfoEntity

/**
 * 下载地址改变时触发事件
 */
class GameDownloadUrlChangeEvent(val gameInfoEntity: GameInfoEntity)
