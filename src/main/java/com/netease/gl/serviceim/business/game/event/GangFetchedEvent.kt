package com.netease.gl.serviceim.business.game.event

import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity

/**
 * 帮会信息已取到
 */
class GangFetchedEvent(@JvmField val gang: GangEntity?)
