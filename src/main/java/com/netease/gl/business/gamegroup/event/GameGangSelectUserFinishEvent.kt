package com.netease.gl.business.gamegroup.event

import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity

class GameGangSelectUserFinishEvent(@JvmField val mSelectedUsers: List<GangRoleInfoEntity>?)
