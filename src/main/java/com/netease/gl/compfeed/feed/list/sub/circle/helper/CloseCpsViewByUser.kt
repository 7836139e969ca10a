/*
 * Appends configId to a per-user list of ids kept as one joined string in shared preferences,
 * under a key made of a fixed prefix followed by the current uid.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.helper

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.xcrash.Util

internal suspend fun closeCpsViewByUser(configId: String) {
    val key = Util.d("")
    val oldConfigIdStr =
            GlSharePreferencesUtil.getString(AppProfile.getContext(), "$key${RepoHelper.getUid()}", null)
    // A missing entry starts an empty list; skipping the write when the id is present keeps each
    // id stored once.
    val configIdList = oldConfigIdStr?.split(Util.d(""))?.toMutableList() ?: mutableListOf()
    if (!configIdList.contains(configId)) {
        configIdList.add(configId)
        GlSharePreferencesUtil.putString(
            AppProfile.getContext(),
            "$key${RepoHelper.getUid()}",
            configIdList.joinToString(Util.d(""))
        )
    }
}
