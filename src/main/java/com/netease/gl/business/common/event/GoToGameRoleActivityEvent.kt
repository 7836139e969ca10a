package com.netease.gl.business.common.event

class GoToGameRoleActivityEvent(@JvmField val appKey: String?)
