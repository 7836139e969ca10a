package com.netease.gl.business.gamegroup.event

class GangInfoUpdateEvent(@JvmField val gangNick: String?)
