/*
 * Supplies, as a Callable, the role that GameRoleCardHelper picks for sending server messages,
 * read from the fragment's current chat room info.
 */
package com.netease.gl.session.chatroom.fragment

import com.netease.gl.business.chatroom.utils.GameRoleCardHelper
import com.netease.gl.serviceim.business.game.model.RoleEntity

import java.util.concurrent.Callable

class ChatRoomMessageFragmentCheckBindRoleCallable(private val fragment: ChatRoomMessageFragment) :
    Callable<RoleEntity?> {
    override fun call(): RoleEntity? {
        return GameRoleCardHelper.getRoleForSendServerMsg(fragment.mChatRoomInfo)
    }
}
