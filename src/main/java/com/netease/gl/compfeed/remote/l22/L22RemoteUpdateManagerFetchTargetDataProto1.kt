/*
 * Requests a role's score-target proto by roleId, giving null when anything throws.
 */
package com.netease.gl.compfeed.remote.l22

import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.GLProtoExecutor

private suspend fun fetchTargetDataProto1(it: GLProtoExecutor, entity: RoleEntity)  =
    runCatching {
        // A result of another type fails the cast, and runCatching turns that into null.
        it.executeSynchronous(GetRoleScoreTargetDataProto(entity.roleId)) as GetRoleScoreTargetDataProto
    }.getOrNull()
