/*
 * Applies a newly bound role to every joined game-server chatroom it fits, then removes the role
 * from the unbind list. A chatroom fits when its appKey and server equal the role's. For guild
 * chatrooms, the role's remote orgId must also equal the chatroom's guild id.
 */
package com.netease.gl.business.chatroom.utils

import android.text.TextUtils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.game.model.RoleEntity
import java.util.concurrent.Callable

class ChatroomRoleBindTask(private val roleEntity: RoleEntity) : Callable<Unit> {
    override fun call() {
        val chatRooms = ChatRoomHelper.userDataCache.joinedGameServerChatRoom
        val entity = roleEntity
        chatRooms.forEach {
            val chatRoom = it.value
            var isGuild = true
            if (chatRoom.isServerGameGuild) {
                // The same role key is looked up again for each guild chatroom, and each lookup
                // blocks the calling thread.
                val gameRole = Sdks.serviceUserSdk.chatRoleDataCache()
                    .getRemoteChatRoleWithCacheSync(entity.appKey, entity.server, entity.roleId)
                isGuild = TextUtils.equals(chatRoom.gameServerInfo?.gameGuildId, gameRole?.orgId)
            }
            if (TextUtils.equals(entity.appKey, chatRoom.gameServerInfo?.appKey) &&
                TextUtils.equals(entity.server, chatRoom.gameServerInfo?.server) && isGuild
            ) {
                ChatRoomHelper.setChatroomRole(chatRoom.serverId, entity)
            }
        }
        // The unbind list is keyed by the role's composite key, and a key that is absent leaves
        // the list unchanged.
        if (ChatRoomHelper.userDataCache.unbindChatroomRoleList.contains(roleEntity.getCompositeRoleKey())) {
            ChatRoomHelper.userDataCache.unbindChatroomRoleList.remove(roleEntity.getCompositeRoleKey())
        }
    }

}
