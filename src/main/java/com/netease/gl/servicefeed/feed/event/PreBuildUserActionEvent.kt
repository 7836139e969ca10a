package com.netease.gl.servicefeed.feed.event

/**
 * 用户对预建公会活动做了操作（活动 id、公会 id 和操作类型），圈子页据此刷新预建状态
 */
class PreBuildUserActionEvent(val preGuildActId: String?, val guildId: String?, val actionType: String?)
