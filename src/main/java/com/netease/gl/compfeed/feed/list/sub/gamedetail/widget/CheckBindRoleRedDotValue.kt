/*
 * Reads a user setting keyed by Util.d output; null when no user-info repo exists.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail.widget

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util

suspend fun checkBindRoleRedDotValue(): String? {
    return RepoHelper.getUInfoRepo()?.getSettingSync(Util.d(""))
}
