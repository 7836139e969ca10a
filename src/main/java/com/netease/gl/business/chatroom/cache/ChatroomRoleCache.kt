package com.netease.gl.business.chatroom.cache

import io.reactivex.Observable
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.game.model.RoleEntity

object ChatroomRoleCache {

    fun getCacheRoleByChatroomId(chatroomId: String?): RoleEntity? {
        return ChatRoomManager.getChatroomRole(chatroomId)
    }

    fun getRoleFromServer(chatroom: Chatroom?): Observable<Pair<Boolean, RoleEntity?>> {
        return ChatRoomManager.getChatroomRoleFromServer(chatroom)
    }
}
