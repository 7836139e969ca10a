/*
 * Picks which of the current user's bound roles applies to a chatroom and records it through
 * ChatRoomManager.setChatroomRole. A role qualifies when its app key and server match the given
 * server info. In guild rooms, its remote chat role's org id must also equal the room's guild id.
 */
package com.netease.gl.business.chatroom.utils

import android.text.TextUtils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.GameServerInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import java.util.concurrent.Callable

class NotifyChatroomRoleAutoBindTask internal constructor(
    private val chatRoom: Chatroom?,
    private val serverInfo: GameServerInfo?
) : Callable<Unit> {
    @Throws(Exception::class)
    override fun call() {
        val roleEntities = RepoHelper.getUInfoRepo()?.getBindRolesSync(RepoHelper.getUid())
        var chosenRole: RoleEntity? = null
        // The last bound role matching the server (and the guild, for guild rooms) wins
        roleEntities?.forEach {
            // For guild rooms this looks up the remote chat role in the cache once per bound role;
            // for other rooms the guild condition always passes.
            val guildFit = if (chatRoom!!.isServerGameGuild) TextUtils.equals(
                chatRoom.gameServerInfo?.gameGuildId,
                Sdks.serviceUserSdk.chatRoleDataCache()
                    .getRemoteChatRoleWithCacheSync(it.appKey, it.server, it.roleId)?.orgId
            ) else true
            if (TextUtils.equals(it.appKey, serverInfo?.appKey) && TextUtils.equals(
                    it.server,
                    serverInfo?.server
                ) && guildFit
            ) {
                chosenRole = it
            }
        }
        // This runs even when no role matched, so the chatroom's role is then set to null.
        ChatRoomManager.setChatroomRole(chatRoom?.serverId, chosenRole)
    }
}
