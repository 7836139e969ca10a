/*
 * When a role is bound, this assigns it to each joined game-server chatroom whose app key and
 * server match it, with a guild id check for guild rooms. Afterwards it drops the role's composite
 * key from the cached unbind list.
 */
package com.netease.gl.business.chatroom.utils

import android.text.TextUtils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.game.model.RoleEntity
import java.util.concurrent.Callable

class NotifyChatroomRoleBindTask internal constructor(private val roleEntity: RoleEntity) :
    Callable<Unit> {
    @Throws(Exception::class)
    override fun call() {
        val chatRooms = ChatRoomManager.getUserDataCache().joinedGameServerChatRoom
        val role = roleEntity
        chatRooms.entries.forEach {
            // In guild rooms, the role's remote chat role org id must equal the room's
            // gameGuildId; other rooms need only the app key and server to match.
            val guildFit = if (it.value.isServerGameGuild) TextUtils.equals(
                it.value.gameServerInfo?.gameGuildId, Sdks.serviceUserSdk.chatRoleDataCache()
                    .getRemoteChatRoleWithCacheSync(role.appKey, role.server, role.roleId)?.orgId
            ) else true
            if (TextUtils.equals(role.appKey, it.value.gameServerInfo?.appKey) && TextUtils.equals(
                    role.server,
                    it.value.gameServerInfo?.server
                ) && guildFit
            ) {
                ChatRoomManager.setChatroomRole(it.value.serverId, role)
            }
        }
        if (ChatRoomManager.getUserDataCache().unbindChatroomRoleList
                .contains(roleEntity.getCompositeRoleKey())
        ) {
            ChatRoomManager.getUserDataCache().unbindChatroomRoleList
                .remove(roleEntity.getCompositeRoleKey())
        }
    }
}
