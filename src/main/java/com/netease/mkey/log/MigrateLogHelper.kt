package com.netease.mkey.log

import com.netease.mkey.component.Sdks

/**
 * Events of the pop-up that offers to move the key's data over (jjl_move): shown, and clicked
 * with the button taken ("1" to move, "0" to decline).
 */
object MigrateLogHelper {

    @JvmStatic
    fun exp_jjl_move_pops() {
        try {
            Sdks.serviceLogSdk.eventTracker().trackEvent("exp_jjl_move_pops")
        } catch (e: Throwable) {
            // Tracking must not break the calling flow.
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun clk_jjl_move_pops(button: String) {
        try {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes("clk_jjl_move_pops", "button", button)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
