/*
 * For a chatroom tied to a game server guild, looks up the current user's roles, picks one on the
 * room's server whose remote chat role belongs to the room's guild, and stores it for the room
 * through ChatRoomManager. The lookup runs off the main thread and the result arrives on the main
 * thread.
 */
package com.netease.gl.business.chatroom.utils

import android.annotation.SuppressLint
import android.text.TextUtils
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

object GameGuildChatRoomHelper {

    const val TAG = "GameGuildChatRoomHelper"

    @SuppressLint("CheckResult")
    fun checkAutoSetRoleProfile(chatroom: Chatroom?, callback: () -> Unit) {
        // A null room returns without running the callback.
        chatroom ?: return
        if (!chatroom.isServerGameGuild) {
            callback.invoke()
            return
        }
        // If the repo is null, the chain ends here and nothing runs.
        RepoHelper.getUInfoRepo()?.queryRoleRx(RepoHelper.getUid())
            ?.map {
                // Picks the role on this room's game server whose guild matches the room's guild
                var currentGuildRole: RoleEntity? = null
                ListUtils.foreach(it.getSpecific() as List<RoleEntity>?) { role: RoleEntity ->
                    if (TextUtils.equals(role.appKey, chatroom.gameServerInfo?.appKey) &&
                        TextUtils.equals(role.server, chatroom.gameServerInfo?.server)
                    ) {
                        // This is a blocking call, which works because the map step runs on the io
                        // scheduler set below.
                        val remoteRole = Sdks.serviceUserSdk.chatRoleDataCache()
                            .getRemoteChatRoleWithCacheSync(role.appKey, role.server, role.roleId)
                        if (TextUtils.equals(remoteRole?.orgId, chatroom.gameServerInfo?.gameGuildId)) {
                            role.orgId = remoteRole?.orgId
                            role.orgName = remoteRole?.orgName
                            // If several roles match, the last one in the list is kept.
                            currentGuildRole = role
                        }
                    }
                }
                // RxJava 2 does not accept null from map, so when no role matches, the error
                // branch runs.
                currentGuildRole
            }?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({ role ->
                LogUtil.d(Util.d(""), Util.d("") + role?.nick)
                ChatRoomManager.setChatroomRole(chatroom.serverId, role)
            }, {
                LogUtil.d(Util.d(""), Util.d(""))
                // The error branch runs the callback just as the non-guild path does.
                callback.invoke()
            })
    }
}
