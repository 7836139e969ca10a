package com.netease.gl.serviceim.business.system.event

/**
 * 系统消息会话变了：type 为变化的种类（2：通知设置）
 */
class SystemMsgRecentContactUpdateEvent(@JvmField val type: Int)
