/*
 * After a role is unbound, this picks a replacement from the user's other bound roles with the
 * same app key and server and stores it under entry.key. The roles are sorted with RoleComparator
 * first, so sort order decides which one is taken. In guild rooms, a candidate also needs its
 * remote chat role org id to equal the room's guild id. If no candidate qualifies, the existing
 * assignment is left as it is.
 */
package com.netease.gl.business.chatroom.utils

import android.text.TextUtils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.extra.comparator.RoleComparator
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.game.model.RoleEntity
import java.util.Collections
import java.util.concurrent.Callable

class NotifyChatroomRoleUnbindTask internal constructor(
    private val entry: Map.Entry<String, RoleEntity>,
    private val appKey: String?,
    private val server: String?,
    private val roleId: String?,
    private val chatroom: Chatroom?
) : Callable<Unit> {
    @Throws(Exception::class)
    override fun call() {
        val roleEntities = RepoHelper.getUInfoRepo()?.getBindRolesSync(RepoHelper.getUid())
        roleEntities?.let { Collections.sort(it, RoleComparator()) }
            var chosenRole: RoleEntity? = null
        // The first other role on the same server replaces the unbound one
        roleEntities?.forEach {
            val isSame = TextUtils.equals(it.appKey, appKey) && TextUtils.equals(
                it.server,
                server
            ) && !TextUtils.equals(it.roleId, roleId)
            // Both branches also require chosenRole to still be null, so once a role is picked
            // every later candidate is ignored.
            val newest = isSame && if (chatroom?.isServerGameGuild == true) TextUtils.equals(
                Sdks.serviceUserSdk.chatRoleDataCache()
                    .getRemoteChatRoleWithCacheSync(appKey, server, it.roleId)?.orgId,
                chatroom?.gameServerInfo?.gameGuildId
            ) && chosenRole == null else chosenRole == null
            if (isSame && newest) {
                chosenRole = it
            }
        }
        if (chosenRole != null)
            ChatRoomManager.setChatroomRole(entry.key, chosenRole)
    }
}
