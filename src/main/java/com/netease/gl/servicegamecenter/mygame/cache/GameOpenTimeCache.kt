/*
 * Keeps, per squareId, the latest recorded open time in epoch milliseconds in shared preferences,
 * under a key built from Util.d plus the id.
 */
package com.netease.gl.servicegamecenter.mygame.cache

import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.xcrash.Util

object GameOpenTimeCache {
    fun recordOpenTime(squareId: String?) {
        if (squareId.isNullOrEmpty()) return
        val key = Util.d("") + squareId
        val time = System.currentTimeMillis()
        GlSharePreferencesUtil.putLong(ContextProvider.globalContext, key, time)
    }

    fun getOpenTime(squareId: String?): Long {
        // Null or empty ids, and ids never recorded, all yield 0L.
        if (squareId.isNullOrEmpty()) return 0L
        val key = Util.d("") + squareId
        return GlSharePreferencesUtil.getLong(ContextProvider.globalContext, key, 0L)
    }
}
