/*
 * Persists one acquisition-source record as JSON in shared preferences and reads it back.
 * saveSource merges the new source with any stored one, and getSavedSource returns the stored type
 * or "other".
 */
package com.netease.gl.sandbox.helper

import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.sandbox.helper.SandboxHelperService

object U5SandboxSourceStore : SandboxHelperService {
    private const val KEY_U5_SANDBOX_SOURCE_INFO = "key_u5_sandbox_source_info"
    /**
     * Fourteen days in milliseconds: 1,209,600,000.
     */
    private const val ACTIVE_DAY_TS = 14 * 24 * 60 * 60 * 1000L

    override fun saveSource(source: String?) {
        var sourceType = source
        // A saved source other than "other" takes precedence while it is younger than 14 days
        JsonUtil.fromJson(GlSharePreferencesUtil.getString(AppContextHolder.getContext(), KEY_U5_SANDBOX_SOURCE_INFO, null), U5SandboxSourceInfo::class.java)?.let { existed ->
            if (!existed.sourceType.isNullOrBlank() && existed.sourceType != "other" && System.currentTimeMillis() - existed.activeTs < ACTIVE_DAY_TS) {
                sourceType = existed.sourceType
            }
        }
        // Reached when neither the argument nor a recent stored source supplies a non-blank value.
        if (sourceType.isNullOrBlank()) {
            sourceType = "other"
        }
        // The timestamp is always refreshed, even when the stored type was kept. Example: "push"
        // saved 10 days ago, then saveSource("ad"), keeps "push" with a fresh 14-day window. So a
        // source survives as long as saves keep arriving within 14 days.
        val json = JsonUtil.toJson(
                U5SandboxSourceInfo(
                        sourceType = sourceType,
                        activeTs = System.currentTimeMillis()
                )
        )
        GlSharePreferencesUtil.putString(AppContextHolder.getContext(), KEY_U5_SANDBOX_SOURCE_INFO, json)
        Logger.log("U5SandboxCustomize", "save sourceInfo : $json")
    }

    /**
     * 从sp存储中获取source
     */
    fun getSavedSource(): String {
        // Returns the stored type without checking its age; gives "other" when nothing parses or
        // the parsed type is null.
        return JsonUtil.fromJson(GlSharePreferencesUtil.getString(AppContextHolder.getContext(), KEY_U5_SANDBOX_SOURCE_INFO, null), U5SandboxSourceInfo::class.java)?.sourceType ?: "other"
    }
}
