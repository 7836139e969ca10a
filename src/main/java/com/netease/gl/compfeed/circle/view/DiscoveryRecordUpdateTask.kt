/*
 * Stores the current time against this ad's id in a JSON map of id to milliseconds, kept in home
 * repo settings. The same time is also saved as a separate setting, and the call then returns
 * true.
 */
package com.netease.gl.compfeed.circle.view

import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.xcrash.Util
import java.util.concurrent.Callable

class DiscoveryRecordUpdateTask<V >(
    val adData: AdData
) : Callable<V?> {

    override fun call(): V? {
        // Without a home repo nothing is written, and the call returns null.
        val homeRepo = RepoHelper.getHomeRepo() ?: return null
        val adMapKey = Util.d("")
        val s = homeRepo.querySettingBlock(adMapKey)
        var res = JsonUtil.fromJson<MutableMap<String, Long>>(s, object : TypeToken<MutableMap<String, Long>>() {})
        if (res == null) {
            res = mutableMapOf()
        }
        val curTime = System.currentTimeMillis()
        // An id that is already present is overwritten, so the map holds only the latest time for
        // each ad.
        res[adData.id] = curTime
        homeRepo.updateSetting(adMapKey, JsonUtil.toJsonString(res))
        homeRepo.updateSetting(Util.d(""), curTime.toString())
        return true as V?
    }
}
