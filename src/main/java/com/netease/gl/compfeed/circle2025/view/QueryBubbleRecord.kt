/*
 * Looks up a stored setting block for one config entry and the current user. It returns an empty
 * string when the lookup gives nothing, unless PatchProxy supplies the answer first.
 */
package com.netease.gl.compfeed.circle2025.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

private var changeQuickRedirect: ChangeQuickRedirect? = null

internal suspend fun queryBubbleRecord(entity: AppConfigEntity?): String {
    val result = PatchProxy.proxy(
        arrayOf<Any?>(entity), null, changeQuickRedirect, true, 23370,
        arrayOf<Class<*>>(AppConfigEntity::class.java), Any::class.java
    )
    // When PatchProxy reports the call as supported, its result is returned and the repo lookup
    // below never runs.
    if (result.isSupported) {
        return result.result as String
    }
    // Setting block key: prefix, config id and current user id
    val key = "${Util.d("")}${entity?.id}_${RepoHelper.getUid()}"
    // The Elvis turns both a missing home repo and a null query result into "", so callers never
    // receive null.
    return RepoHelper.getHomeRepo()?.querySettingBlock(key) ?: ""
}
