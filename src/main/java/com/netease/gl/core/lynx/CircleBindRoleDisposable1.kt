/*
 * Finds the role bound to a circle. It resolves an app key from the square id when none is given,
 * then reads a stored setting to get a gid. With that gid it looks up the role; without one it
 * takes the current user's first role under the app key.
 */
package com.netease.gl.core.lynx

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

import java.util.concurrent.Callable

import kotlin.jvm.internal.Ref

class CircleBindRoleDisposable1(private val squareId: String, private val appKey: Ref.ObjectRef<String>): Callable<RoleEntity?> {

    private fun findRole(): RoleEntity? {
        var bind: RoleEntity? = null
        val app: AppInfoEntity? =
            Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)
        // The key is written back through the shared Ref, so whoever holds that Ref sees the
        // resolved key after the call.
        if (appKey.element.isEmpty()) {
            appKey.element = app?.appKey ?: ""
        }

        val gid = if (appKey.element == app?.appKey)
            RepoHelper.getUInfoRepo()?.getSettingSync(String.format(Util.d(""), squareId))
            else RepoHelper.getUInfoRepo()?.getSettingSync(String.format(Util.d(""), appKey.element))

       // If a gid is stored but queryRoleSync finds nothing, the result is null, because the
       // first-role fallback runs only when no gid is stored. An empty app key skips both branches
       // and returns null.
       if (!appKey.element.isNullOrEmpty() && gid != null) {
            val role = RepoHelper.getUInfoRepo()?.queryRoleSync(appKey.element, gid)
            bind = role ?: role
        } else if (appKey.element.isNotEmpty()) {
            val roles = RepoHelper.getUInfoRepo()?.getRoleListSync(RepoHelper.getUid(), appKey.element)
            if (roles != null && roles.isNotEmpty()) {
                bind = roles[0]
            }
        }
        return bind
    }


    override fun call(): RoleEntity? {
        return findRole()
    }
}
