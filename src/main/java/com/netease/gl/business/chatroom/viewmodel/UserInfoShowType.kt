/*
 * Models five mutually exclusive payload variants as a sealed hierarchy, so a `when` over
 * UserInfoShowType can be exhaustive without an else branch.
 */
package com.netease.gl.business.chatroom.viewmodel

import com.netease.gl.serviceim.business.chatroom.model.ChatRoomCardDisplayEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.proto.model.UserInfo

sealed class UserInfoShowType {

    /**
     * Both flags default to false, so callers can pass only the entity.
     */
    data class CommonType(
        val entity: ChatRoomCardDisplayEntity,
        val showChangeRole: Boolean = false,
        val isMsgCard: Boolean = false
    ) : UserInfoShowType()

    data class InitType(
        val roleInfo: UserInfo?
    ) : UserInfoShowType()

    data class UpdateType(
        val entity: ChatRoomCardDisplayEntity
    ) : UserInfoShowType()

    /**
     * The url is nullable, so receivers must handle its absence.
     */
    data class UnbindType(
        val url: String?
    ) : UserInfoShowType()

    data class ServerType(
        val role: RoleEntity?
    ) : UserInfoShowType()

}
