/*
 * Looks up the role for a chatroom id by passing it to ChatRoomManager, keeping no state of its
 * own.
 */
package com.netease.gl.business.chatroom.cache

import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.serviceim.business.game.model.RoleEntity

object ChatroomRoleCache {

    fun getCacheRoleByChatroomId(chatroomId: String?): RoleEntity? {
        return ChatRoomManager.getChatroomRole(chatroomId)
    }
}
