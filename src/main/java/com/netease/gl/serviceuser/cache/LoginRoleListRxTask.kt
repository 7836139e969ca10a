/*
 * Runs the login role lookup as a Callable that blocks the caller until the observable emits.
 */
package com.netease.gl.serviceuser.cache

import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity
import java.util.concurrent.Callable

class LoginRoleListRxTask internal constructor(
    private val uid: String?,
    private val isUnbind: Boolean,
    private val forOneKey: Boolean,
) : Callable<GLResult<List<LoginSilenceRoleEntity>>> {

    override fun call() =
        callSync()

    /**
     * blockingFirst includes any wait of up to 10 seconds for an ongoing query.
     */
    fun callSync(): GLResult<List<LoginSilenceRoleEntity>> =
        LoginRoleListCache.getLoginRoleListRx(uid, isUnbind, forOneKey).blockingFirst()

}
