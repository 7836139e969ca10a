package com.netease.gl.session.gamegroup.event

/**
 * 帮会 sessionId 的成员变了，会话页刷新消息列表
 */
class GameGangMemberRefreshEvent(@JvmField val sessionId: String?)
