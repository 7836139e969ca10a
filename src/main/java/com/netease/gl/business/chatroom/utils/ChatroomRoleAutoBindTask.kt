/*
 * Loads the current user's bound game roles and picks one to set as the chatroom role for a
 * server. A role matches when its appKey and server equal those of serverInfo. For a guild
 * chatroom, the role must also belong to the chatroom's guild. call() blocks on every synchronous
 * lookup.
 */
package com.netease.gl.business.chatroom.utils

import android.text.TextUtils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.GameServerInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import java.util.concurrent.Callable

class ChatroomRoleAutoBindTask(private val chatRoom: Chatroom, private val serverInfo: GameServerInfo):
    Callable<Unit> {
    override fun call() {
        val userRepo = RepoHelper.getUInfoRepo()
        val allRoles = userRepo?.getBindRolesSync(RepoHelper.getUid())
        // every role is checked; the last matching one wins
        var target: RoleEntity? = null
        allRoles?.forEach {
            var isGuild = true
            if (chatRoom.isServerGameGuild) {
                val gameRole = Sdks.serviceUserSdk.chatRoleDataCache().getRemoteChatRoleWithCacheSync(it.appKey, it.server, it.roleId)
                // The guild id is compared with the remote role's orgId. TextUtils.equals treats
                // two nulls as equal, so a missing guild id together with a missing role passes.
                isGuild = TextUtils.equals(chatRoom.gameServerInfo?.gameGuildId, gameRole?.orgId)
            }
            if (TextUtils.equals(it.appKey, serverInfo.appKey)
                    && TextUtils.equals(it.server, serverInfo.server) && isGuild) {
                target = it
            }
        }
        // target stays null when no role matches or getUInfoRepo returns null, and setChatroomRole
        // is still called with that null.
        ChatRoomHelper.setChatroomRole(chatRoom.serverId, target)
    }
}
