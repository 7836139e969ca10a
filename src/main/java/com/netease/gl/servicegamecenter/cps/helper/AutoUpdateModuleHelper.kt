/*
 * Decides whether to show a game square's auto-update guide again. It stores the last show time
 * per squareId in the user-info repository and compares the elapsed time with a configured number
 * of days. saveShowRecord writes the timestamp that isWithinFrequencyLimit reads, so the check
 * stays false until a record has been saved. Config or storage failures fall back to the default
 * or to false instead of throwing.
 */
package com.netease.gl.servicegamecenter.cps.helper

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.Sdks
import com.netease.xcrash.Util

object AutoUpdateModuleHelper {

    private const val KEY_PREFIX = "key_auto_update_module_show_time_"
    private const val DEFAULT_FREQUENCY_DAYS = 7

    private fun getFrequencyDays(): Int {
        // A non-numeric, zero or negative config value, or any exception, falls back to 7 days.
        return try {
            // Config entry 293 holds the show frequency in days
            Sdks.serviceConfigSdk.configManager().getConfigEntity(
                AppProfile.getContext(),
                293
            )?.value?.toIntOrNull()?.takeIf { it > 0 } ?: DEFAULT_FREQUENCY_DAYS
        } catch (_: Exception) {
            DEFAULT_FREQUENCY_DAYS
        }
    }

    fun buildGuideUrl(squareId: String): String {
        val baseUrl = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            Util.d("")
        } else {
            Util.d("")
        }
        return baseUrl + Util.d("") + squareId
    }

    fun isGameAutoUpdateEnabled(gameInfo: GameInfoEntity?): Boolean {
        // A null game or null startup info yields false.
        return gameInfo?.gameStartupInfo?.isEnableNewVersionAutoUpdate() == true
    }

    fun isWithinFrequencyLimit(squareId: String): Boolean {
        return try {
            val uInfoRepo = RepoHelper.getUInfoRepo()
            val lastShowTime = uInfoRepo?.getSettingSync(Util.d("") + squareId)?.toLongOrNull() ?: 0L
            // A missing, unparsable or non-positive stored time counts as never shown, so the
            // limit does not apply.
            if (lastShowTime <= 0) return false
            val frequencyDays = getFrequencyDays()
            val elapsed = System.currentTimeMillis() - lastShowTime
            // With 7 days the limit is 604,800,000 ms. A record saved 3 days ago gives 259,200,000
            // ms elapsed, which is below the limit, so the result is true.
            elapsed < frequencyDays.toLong() * 24L * 60L * 60L * 1000L
        } catch (_: Exception) {
            false
        }
    }

    fun saveShowRecord(squareId: String) {
        try {
            val uInfoRepo = RepoHelper.getUInfoRepo()
            uInfoRepo?.updateSetting(Util.d("") + squareId, System.currentTimeMillis().toString())
        } catch (_: Exception) {
        }
    }
}
