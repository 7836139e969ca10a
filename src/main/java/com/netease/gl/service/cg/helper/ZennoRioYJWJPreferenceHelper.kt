/*
 * Keeps first-shown timestamps for a buy-code popup and an exit confirmation dialog, and uses them
 * to decide whether three days have passed or whether a dialog was shown today. The setFirst
 * methods write the current time only when the stored value is 0, so the first call wins; the
 * isFirst checks read that value later. All values go through getLong and putLong, which both use
 * Sdks.serviceCacheSdk.gameConfig.
 */
package com.netease.gl.service.cg.helper

import android.content.Context
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.service.cg.component.Sdks
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

object ZennoRioYJWJPreferenceHelper {
    val FIRST_SHOW_EXIT_DIALOG_TIME_KEY = StringDecrept.de("")

    val FIRST_SHOW_BUY_CODE_POPUP_TIPS_TIME_KEY = StringDecrept.de("")

    const val SHOW_EXIT_DIALOG_KEY = "gl_show_exit_dialog_time_key"

    fun getLong(context: Context, key: String?, defValue: Long): Long {
        // A null from the cache is replaced with defValue; context is not used.
        return Sdks.serviceCacheSdk.gameConfig.getLongBlock(key, defValue) ?: defValue
    }

    fun setFirstShowPopupTimeIfNeed(context: Context) {
        val key = FIRST_SHOW_BUY_CODE_POPUP_TIPS_TIME_KEY
        val value = getLong(context, key, 0)
        // 0 marks the time as not yet recorded, so only the first call stores a time.
        if (value == 0L) {
            putLong(context, key, System.currentTimeMillis())
        }
    }

    fun setFirstShowExitTimeIfNeed(context: Context) {
        val key = FIRST_SHOW_EXIT_DIALOG_TIME_KEY
        val value = getLong(context, key, 0)
        if (value == 0L) {
            putLong(context, key, System.currentTimeMillis())
        }
    }

    // 判断第一次展示购买码弹窗时间大于3天
    fun isFirstShowBuyCodePopupMoreThanThreeDay(context: Context): Boolean {
        val time = getLong(context, FIRST_SHOW_BUY_CODE_POPUP_TIPS_TIME_KEY, 0)
        return if (time != 0L) {
            val diff = System.currentTimeMillis() - time
            if (diff > 0) {
                // 3*24*60*60*1000 is 259,200,000 ms, which fits in an Int and is widened to Long
                // for the comparison. Example: a record of 1,000 and a current time of 259,201,001
                // give a diff of 259,200,001, so the method returns true.
                diff > 3 * 24 * 60 * 60 * 1000
            } else { // 当前时间不晚于记录时间，重新记录
                // Re-recording restarts the three-day window from now, so the check cannot return
                // true until three days after this call.
                putLong(context, FIRST_SHOW_BUY_CODE_POPUP_TIPS_TIME_KEY, System.currentTimeMillis())
                false
            }
        } else {
            // When nothing has been recorded yet, the popup does not count as past three days.
            false
        }
    }

    // 判断第一次显示二次确认退出弹窗时间大于3天
    fun isFirstShowExitMoreThanThanThreeDay(context: Context): Boolean {
        val time = getLong(context, FIRST_SHOW_EXIT_DIALOG_TIME_KEY, 0)
        return if (time != 0L) {
            val diff = System.currentTimeMillis() - time
            if (diff > 0) {
                // Same threshold and reset rule as the buy-code check, applied to the exit dialog
                // time.
                diff > 3 * 24 * 60 * 60 * 1000
            } else { // 当前时间不晚于记录时间，重新记录
                putLong(context, FIRST_SHOW_EXIT_DIALOG_TIME_KEY, System.currentTimeMillis())
                false
            }
        } else {
            false
        }
    }

    // 记录的退出弹窗时间是否为今天
    fun isShowExitDialogToday(context: Context): Boolean {
        val time = getLong(context, Util.d(""), 0)
        // A stored 0 means no record and gives false; otherwise the stored time and the current
        // time must fall on the same day as TimeUtil.isSameDay judges it.
        return if (time != 0L) {
            TimeUtil.isSameDay(time, System.currentTimeMillis())
        } else {
            false
        }
    }

    fun putLong(context: Context, key: String?, value: Long): Boolean {
        // Returns true whatever putBlock does.
        Sdks.serviceCacheSdk.gameConfig.putBlock(key, value)
        return true
    }

}
