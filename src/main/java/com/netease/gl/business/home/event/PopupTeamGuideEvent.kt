package com.netease.gl.business.home.event

class PopupTeamGuideEvent(@JvmField val sessionId: String)
