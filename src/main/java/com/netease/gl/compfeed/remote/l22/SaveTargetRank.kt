/*
 * Sends a synchronous level overview request for the role's id and returns the response proto. It
 * returns null if the executor is null, the result has another type, or the call throws.
 */
package com.netease.gl.compfeed.remote.l22

import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.GLProtoExecutor

/**
 * Description:  挂起函数 获取目标数据
 */
internal suspend fun saveTargetRank(
    executor: GLProtoExecutor?,
    role: RoleEntity?
): GetRoleLevelOverviewDataProto? {
    return try {
        executor?.executeSynchronous(
            GetRoleLevelOverviewDataProto(role?.roleId)
        ) as? GetRoleLevelOverviewDataProto
    } catch (throwable: Throwable) {
        null
    }
}
