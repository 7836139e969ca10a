/*
 * Reacts to any role-change response by applying the role captured at construction to the server's
 * chat room, whatever the response holds.
 */
package com.netease.gl.business.chatroom.utils

import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import io.reactivex.functions.Consumer

/**
 * 角色切换回调.
 */
class RoleChangeConsumer(val serverId: String, val roleEntity: RoleEntity) : Consumer<GLProtoResult> {

    override fun accept(t: GLProtoResult) {
        ChatRoomHelper.handleChatroomRoleChange(serverId, roleEntity)
    }
}
