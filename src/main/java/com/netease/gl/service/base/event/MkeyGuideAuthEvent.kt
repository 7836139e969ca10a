package com.netease.gl.service.base.event

/** Guides the user to authorise a game login with the mobile key. */
class MkeyGuideAuthEvent(val squareId: String?, val urs: String?, val token: String?, val appId: String?, val gameId: String?)
