package com.netease.gl.business.gamegroup.event

import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity

class GameGangSelectUserEvent(@JvmField val selected: Boolean, @JvmField val gangRoleInfoEntity: GangRoleInfoEntity?)
