package com.netease.gl.serviceaccount.event

/**
 * 在圈子里为其他账号绑定了角色：游戏及绑定的角色昵称
 */
class SquareOtherRoleBindEvent(val appKey: String?, val roleNickList: List<String>?)
