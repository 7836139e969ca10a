/*
 * Suspend extension that resolves the game channel for the holder's square by chaining lookups. It
 * reads a per-square user setting, then the square's app key, then the user's role for that key
 * and setting, and finally queries the server for the channel.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.repo.UInfoRepo
import com.netease.xcrash.Util

// Looks up the user's role for this square and asks the server for the matching game channel.
suspend fun ComponentStarGroupHolder.fetchGameChannel(): String? {
    // The setting key is formatted with squareId, so each square reads its own setting.
    val settingKey = String.format(Util.d(""), squareId)
    val uInfoRepo: UInfoRepo? = RepoHelper.getUInfoRepo()
    val setting = uInfoRepo?.getSettingSync(settingKey)
    val appInfo: AppInfoEntity? =
        Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)
    val appKey = appInfo?.appKey
    val roleRepo: UInfoRepo? = RepoHelper.getUInfoRepo()
    // If the user info repo or app info is missing, setting, appKey or role stay null. The server
    // query still runs, with a null role.
    val role: RoleEntity? = roleRepo?.queryRoleSync(appKey, setting)
    return Sdks.serviceGameCenterSdk.gameChannelCache()
        .getGameChannelFromServerSync(squareId, role)
}
