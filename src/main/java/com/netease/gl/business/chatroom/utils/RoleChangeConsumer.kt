package com.netease.gl.business.chatroom.utils

import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import yb.g_2

/**
 * 角色切换回调.
 */
class RoleChangeConsumer(val serverId: String, val roleEntity: RoleEntity) : g_2<GLProtoResult> {

    override fun accept(t: GLProtoResult) {
        ChatRoomHelper.handleChatroomRoleChange(serverId, roleEntity)
    }
}
