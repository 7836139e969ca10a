/*
 * Looks up the current user's role for the square and app named in a bridge request, and is meant
 * to run off the main thread. It first fetches a saved setting keyed by either the square id or
 * the requested app key. It then queries the role by app key and that setting. When no setting
 * exists, it falls back to the first role in the user's role list for that app.
 */
package com.netease.gl.compfeed.component.bridge

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceh5.jssdk.bean.Request
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetSquareRoleInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

import java.util.concurrent.Callable

class SquareRoleInfoCallable(private val jsParams : Request<RequestGetSquareRoleInfo>) : Callable<RoleEntity?> {

    override fun call(): RoleEntity? {
        return callRole()
    }

    private fun callRole(): RoleEntity? {
        var entity: RoleEntity? = null
        // If the user-info repository is unavailable, the whole lookup is skipped and null is
        // returned.
        RepoHelper.getUInfoRepo()?.apply {
            val squareId = jsParams.data.squareId
            var serverId = jsParams.data.appKey
            val appInfoEntity = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)
            val appKeyNullOrBlank = serverId.isNullOrBlank()
            // A requested app other than the square's own is looked up by its app key, otherwise by the square id
            val sel = if (appKeyNullOrBlank || serverId == appInfoEntity?.appKey) {
                RepoHelper.getUInfoRepo()?.getSettingSync(Util.d("").format(squareId))
            } else {
                RepoHelper.getUInfoRepo()?.getSettingSync(Util.d("").format(serverId))
            }
            // With no app key in the request, the square's own app key is used for the role
            // queries below.
            if (appKeyNullOrBlank) {
                serverId = appInfoEntity?.appKey
            }
            val appKeyNonNull = serverId != null
            val serverNonNull = sel != null
            val roleList: MutableList<RoleEntity>?
            if (appKeyNonNull && serverNonNull) {
                entity = RepoHelper.getUInfoRepo()?.queryRoleSync(serverId!!, sel!!)
            } else if (appKeyNonNull && !serverNonNull) {
                roleList = RepoHelper.getUInfoRepo()?.getRoleListSync(RepoHelper.getUid(), serverId)
                if (!roleList.isNullOrEmpty()) {
                    entity = roleList[0]
                }
            }
        }
        return entity
    }

}
