/*
 * Stores one source record as JSON with a timestamp in shared preferences and reads it back.
 * checkUtmSource keeps a fresh cached source, or otherwise takes the given one, then rewrites the
 * record with the current time. getUtmSource only reads that record.
 */
package com.netease.gl.sandbox.helper

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.sandbox.helper.IU5UtmTracer
import com.netease.xcrash.Util

object U5UtmTracer : IU5UtmTracer {

    private const val KEY_U5_SANDBOX_SOURCE_INFO = "key_u5_sandbox_source_info"

    /**
     * Fourteen days in milliseconds: 14*24*60*60*1000 = 1,209,600,000.
     */
    private const val ACTIVE_DAY_TS = 14 * 24 * 60 * 60 * 1000L

    override fun checkUtmSource(source: String) {
        val sourceKey = Util.d("")
        val sourceJson = GlSharePreferencesUtil.getString(AppProfile.getContext(), sourceKey, null)
        val sourceInfoCache = JsonUtil.fromJson(sourceJson, U5SandboxSourceInfo::class.java)
        val defaultSource = Util.d("")
        // Keep the cached source while it is still valid, otherwise take the new one
        var sourceCurr = if (sourceInfoCache == null || sourceInfoCache.sourceType.isNullOrBlank() ||
            sourceInfoCache.sourceType == defaultSource ||
            System.currentTimeMillis() - sourceInfoCache.activeTs >= ACTIVE_DAY_TS
        ) {
            // For example, a record whose activeTs is 15 days old has an age of at least
            // 1,209,600,000, so the new source replaces it.
            source
        } else {
            sourceInfoCache.sourceType
        }
        if (sourceCurr.isNullOrBlank()) {
            sourceCurr = defaultSource
        }
        // The timestamp is renewed even when the cached source is kept, so the window counts from
        // the latest call.
        val sourceInfo = U5SandboxSourceInfo(sourceCurr, System.currentTimeMillis())
        val sourceInfoStr = JsonUtil.toJsonString(sourceInfo)
        GlSharePreferencesUtil.putString(AppProfile.getContext(), sourceKey, sourceInfoStr)
        LogUtil.d(Util.d(""), Util.d("")+sourceInfoStr)
    }

    fun getUtmSource(): String {
        val sourceJson = GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), null)
        val u5SandboxSourceInfo = JsonUtil.fromJson(sourceJson, U5SandboxSourceInfo::class.java)
        var source: String? = u5SandboxSourceInfo?.sourceType
        // Only a null value falls back to the default, so a blank stored sourceType is returned
        // unchanged.
        if (source == null) {
            source = Util.d("")
        }
        return source
    }
}
