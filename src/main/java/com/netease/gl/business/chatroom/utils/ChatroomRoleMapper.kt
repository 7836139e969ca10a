/*
 * Maps a member-profile response to a pair of (request succeeded, bound role), parsing the
 * profile's value as RoleEntity JSON.
 */
package com.netease.gl.business.chatroom.utils

import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMemberProfile
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.functions.Function

object ChatroomRoleMapper : Function<GLResult<ChatroomMemberProfile>, Pair<Boolean, RoleEntity?>> {
    override fun apply(responseBody: GLResult<ChatroomMemberProfile>): Pair<Boolean, RoleEntity?> {
        return if (responseBody.isSuccess) {
            val bindRole = responseBody.specific?.value
            // A successful response with a null or empty value gives (true, null), meaning no
            // bound role. A failed response always gives (false, null).
            if (bindRole != null && bindRole.isNotEmpty()) {
                Pair(true, JsonUtil.fromJson(bindRole, RoleEntity::class.java))
            } else {
                Pair(true, null)
            }
        } else {
            Pair(false, null)
        }
    }
}
