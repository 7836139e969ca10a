package com.netease.gl.serviceim.event

/**
 * 用户的游戏名片激活状态变了
 */
class GameCardUserActiveEvent(@JvmField val isActive: Boolean)
