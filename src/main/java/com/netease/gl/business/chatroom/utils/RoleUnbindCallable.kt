/*
 * Picks a replacement chat room role and sets it for the chat room keyed by the entry's key. It
 * loads the current user's bound roles synchronously, sorts them with RoleComparator, and keeps
 * the first one with the same app key and server but a different role id. For guild chat rooms, a
 * candidate must also belong to the room's game guild, checked by a synchronous remote-with-cache
 * lookup. If no candidate qualifies, nothing is changed.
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

class RoleUnbindCallable(
    val entry: Map.Entry<String, RoleEntity>,
    val appKey: String,
    val server: String,
    val roleId: String,
    val chatroom: Chatroom?,
) : Callable<Unit?> {

    override fun call() {
        applyRoleUnbind()
    }

    private fun applyRoleUnbind() {
        // 在同游戏、同服务器的其他绑定角色中选择排序后的第一个作为新的聊天室角色
        var targetBindRole: RoleEntity? = null
        // The sort works in place on the returned list; a null repository or list skips the loop
        // and leaves targetBindRole null.
        RepoHelper.getUInfoRepo()?.getBindRolesSync(RepoHelper.getUid())?.let {
            Collections.sort(it, RoleComparator())
            it
        }?.forEach {
            if (TextUtils.equals(it.appKey, appKey) && TextUtils.equals(it.server, server) && !TextUtils.equals(it.roleId, roleId)) {
                // A true hasSelectTarget means this candidate is skipped; once a target is set,
                // every later candidate is skipped, so the first qualifying role in sorted order
                // wins.
                var hasSelectTarget = false
                if (chatroom?.isServerGameGuild == true) {
                    // This lookup runs for every matching candidate, even after a target is
                    // chosen; a null role gives a null orgId, which TextUtils.equals treats as
                    // equal only when the guild id is also null.
                    val newRole = Sdks.serviceUserSdk.chatRoleDataCache().getRemoteChatRoleWithCacheSync(appKey, server, it.roleId)
                    if (TextUtils.equals(newRole?.orgId, chatroom?.gameServerInfo?.gameGuildId)) {
                        // 同一个公会下选了多张
                        hasSelectTarget = targetBindRole != null
                    } else {
                        // 角色不属于该聊天室的公会，不选择
                        hasSelectTarget = true
                    }
                } else {
                    hasSelectTarget = targetBindRole != null
                }
                if (!hasSelectTarget) {
                    targetBindRole = it
                }
            }
        }
        targetBindRole?.let {
            ChatRoomHelper.setChatroomRole(entry.key, it)
        }
    }
}
