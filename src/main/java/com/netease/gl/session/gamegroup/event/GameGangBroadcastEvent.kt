package com.netease.gl.session.gamegroup.event

/**
 * 在帮会 sessionId 里发一条广播 text
 */
class GameGangBroadcastEvent(@JvmField val sessionId: String?, @JvmField val text: String?)
