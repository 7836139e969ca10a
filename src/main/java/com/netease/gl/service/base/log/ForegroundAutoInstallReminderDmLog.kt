package com.netease.gl.service.base.log

import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.game.GameInfoEntity

/** Taps on the reminder that offers to install a downloaded game while the app is in front (DM log). */
object ForegroundAutoInstallReminderDmLog {

    private const val EVENT_CLK = "clk_foreground_auto_install_reminder"
    private const val KEY_APP_KEY = "app_key"
    private const val KEY_SQUARE_ID = "square_id"
    private const val KEY_CLK_TYPE = "clk_type"

    @JvmStatic
    fun logClk(gameInfo: GameInfoEntity?, clkType: String) {
        val params = HashMap<String, String>()
        params[KEY_APP_KEY] = gameInfo?.appKey ?: ""
        params[KEY_SQUARE_ID] = gameInfo?.squareId ?: ""
        params[KEY_CLK_TYPE] = clkType
        Sdks.serviceLogSdk.eventTracker().trackEvent(EVENT_CLK, params)
    }
}
