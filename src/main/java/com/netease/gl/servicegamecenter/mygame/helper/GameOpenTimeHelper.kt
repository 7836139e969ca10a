/*
 * Records a game's open time in GameOpenTimeCache, either directly or when an event type equals
 * the value from Util.d; empty squareIds are ignored.
 */
package com.netease.gl.servicegamecenter.mygame.helper

import com.netease.gl.servicegamecenter.mygame.cache.GameOpenTimeCache
import com.netease.xcrash.Util

object GameOpenTimeHelper {

    @JvmStatic
    fun checkAndRecordOpenTime(eventType: String?, squareId: String?) {
        if (eventType == Util.d("")) {
            onGameStarted(squareId)
        }
    }

    @JvmStatic
    fun onGameStarted(squareId: String?) {
        if (squareId.isNullOrEmpty()) return
        GameOpenTimeCache.recordOpenTime(squareId)
    }
}
