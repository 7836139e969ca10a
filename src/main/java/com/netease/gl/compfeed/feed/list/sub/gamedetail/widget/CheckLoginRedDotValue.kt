/*
 * Queries a setting block keyed by Util.d output; null when homeRepo is null.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail.widget

import com.netease.gl.service.base.repo.imp.HomeRepo
import com.netease.xcrash.Util

suspend fun checkLoginRedDotValue(homeRepo: HomeRepo?): String? {
    return homeRepo?.querySettingBlock(Util.d(""))
}
