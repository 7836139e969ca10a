/*
 * Records one ad showing in the home repo's settings. It reads a daily count and a list of ad
 * records, both stored as JSON. The count goes up by one, a record with this ad's id and the
 * current time is added, and both are written back.
 */
package com.netease.gl.compfeed.circle.view

import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.service.base.model.GLAdCount
import com.netease.gl.service.base.model.GLAdRecord
import com.netease.gl.service.base.repo.imp.HomeRepo
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.xcrash.Util

class AdRecordUpdateTask(val homeRepo: HomeRepo, val adData: AdData) : Runnable {

    override fun run() {
        val curTime = System.currentTimeMillis()
        val adCountKey: String = Util.d("")
        var adCount = JsonUtil.fromJson(homeRepo.querySettingBlock(adCountKey), GLAdCount::class.java)
        // A missing count, or one stamped on another calendar day, restarts at zero with the
        // current time, so the count covers only today.
        if (adCount == null || !TimeUtil.isSameDay(curTime, adCount.time)) {
            adCount = GLAdCount(0, curTime)
        }
        val adRecordKey: String = Util.d("")
        val adRecords: MutableList<GLAdRecord> =
            GLAdRecord.filter(GLAdRecord.fromJson(homeRepo.querySettingBlock(adRecordKey)))
        adCount.count++
        adRecords.add(GLAdRecord(adData.id, curTime))
        homeRepo.updateSetting(adCountKey, JsonUtil.toJsonString(adCount))
        homeRepo.updateSetting(adRecordKey, JsonUtil.toJsonString(adRecords))
    }
}
