package com.netease.gl.serviceim.business.game.event

import com.netease.gl.serviceim.business.game.model.ChatRoleEntity

/**
 * 聊天角色信息已取到（取不到时 chatRole 为 null）
 */
class ChatRoleFetchedEvent(@JvmField val chatRole: ChatRoleEntity?)
