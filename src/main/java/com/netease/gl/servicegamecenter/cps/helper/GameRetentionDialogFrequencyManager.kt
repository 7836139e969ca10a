/*
 * Decides whether a game retention dialog may show for a squareId in a given scene, using flags
 * and timestamps kept in the common config cache. A per-game "no remind" flag blocks both scenes.
 * In the experiment group, any recorded show time above zero blocks later shows. In the control
 * group, install-cancel is limited to once per 24 hours and delete-game is not limited. Callers
 * check canShowDialog before showing, call saveShowTime after showing and call saveNoRemindFlag on
 * opt-out; clearShowRecord lets the experiment group see the dialog again.
 */
package com.netease.gl.servicegamecenter.cps.helper

import com.netease.gl.servicegamecenter.Sdks
import com.netease.xcrash.Util

/**
 * 游戏挽留弹窗频控管理
 */
object GameRetentionDialogFrequencyManager {

    private const val KEY_RETENTION_DIALOG_NO_REMIND = ""
    private const val KEY_RETENTION_DIALOG_SHOW_TIME = ""
    private const val KEY_RETENTION_DIALOG_SHOW_TIME_V2 = ""
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L

    /**
     * The A/B result is read on first use and then kept, so the group stays fixed for the rest of
     * the process.
     */
    private val experimentGroupDelegate by lazy { Sdks.serviceConfigSdk.abtestHelper().isInstallCancelRetentionV2 }

    /**
     * 是否可以显示弹窗
     */
    fun canShowDialog(squareId: String?, scene: RetentionDialogScene): Boolean {
        // A null or empty squareId never shows a dialog in any scene.
        if (squareId.isNullOrEmpty()) return false
        if (isNoRemind(squareId)) return false

        return when (scene) {
            RetentionDialogScene.INSTALL_CANCEL -> {
                // 实验组：展示过就不再弹；对照组：一天内弹过不弹
                if (isExperimentGroup()) !hasShownBefore(squareId, useV2Key = true)
                else !hasShownWithin24Hours(squareId)
            }
            RetentionDialogScene.DELETE_GAME -> {
                // 实验组：展示过就不再弹；对照组：不控频
                if (isExperimentGroup()) !hasShownBefore(squareId, useV2Key = true)
                else true
            }
        }
    }

    /**
     * 用户选择"不再提示"
     */
    fun saveNoRemindFlag(squareId: String) {
        // The key is built by formatting squareId into a pattern, and the flag is stored as true.
        val key = String.format(Util.d(""), squareId)
        Sdks.serviceCacheSdk.commonConfig.put(key, true)
    }

    /**
     * 记录弹窗展示时间
     */
    fun saveShowTime(squareId: String, scene: RetentionDialogScene) {
        // In the control group, the delete-game case returns without writing anything, which
        // matches canShowDialog not limiting that case.
        val key = when (scene) {
            RetentionDialogScene.INSTALL_CANCEL -> {
                if (isExperimentGroup()) String.format(Util.d(""), squareId)
                else String.format(Util.d(""), squareId)
            }
            RetentionDialogScene.DELETE_GAME -> {
                if (isExperimentGroup()) String.format(Util.d(""), squareId)
                else return // 对照组删除不记录展示时间
            }
        }
        Sdks.serviceCacheSdk.commonConfig.put(key, System.currentTimeMillis())
    }

    /**
     * 清理指定游戏的频控记录
     */
    fun clearShowRecord(squareId: String?) {
        if (squareId.isNullOrEmpty()) return
        // Only the experiment group's record is reset; control-group times stay, so their 24-hour
        // window still applies.
        if (isExperimentGroup()) {
            val v2Key = String.format(Util.d(""), squareId)
            // The record is overwritten with 0 rather than removed; hasShownBefore treats 0 as
            // never shown.
            Sdks.serviceCacheSdk.commonConfig.put(v2Key, 0L)
        }
    }

    fun isExperimentGroup() = experimentGroupDelegate

    private fun isNoRemind(squareId: String): Boolean {
        val key = String.format(Util.d(""), squareId)
        // Comparing with true makes a null cache result count as not set.
        return Sdks.serviceCacheSdk.commonConfig.getBooleanBlock(key, false) == true
    }

    /**
     * 展示过（记录的时间大于 0）返回 true
     */
    private fun hasShownBefore(squareId: String, useV2Key: Boolean): Boolean {
        val key = if (useV2Key) {
            String.format(Util.d(""), squareId)
        } else {
            String.format(Util.d(""), squareId)
        }
        // A missing or null value becomes 0, which counts as never shown.
        return (Sdks.serviceCacheSdk.commonConfig.getLongBlock(key, 0L) ?: 0L) > 0L
    }

    /**
     * 一天内展示过返回 true
     */
    private fun hasShownWithin24Hours(squareId: String): Boolean {
        val key = String.format(Util.d(""), squareId)
        val lastShowTime = Sdks.serviceCacheSdk.commonConfig.getLongBlock(key, 0L) ?: 0L
        // Example: shown at T; at T+23h the gap is under 86,400,000 ms, so this returns true and
        // the dialog is blocked; at T+25h it returns false.
        return lastShowTime > 0L && (System.currentTimeMillis() - lastShowTime < ONE_DAY_MILLIS)
    }
}
