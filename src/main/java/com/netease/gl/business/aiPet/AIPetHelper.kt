/*
 * Keeps per-user, per-day state for pet chat prompts in the IM config cache. Stored timestamps are
 * compared with the current time through TimeUtil.isSameDay. Counters are kept under a key that
 * joins a formatted date with the user id; each call increments one, and an ActionCallback fires
 * when it reaches a fixed count. Every key is built at call time from Util.d output and
 * RepoHelper.getUid(), so results follow the current user. No method here writes a timestamp; only
 * counters are written.
 */
package com.netease.gl.business.aiPet

import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import callback.ActionCallback
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object AIPetHelper {

    const val KEY_LAST_TIME_GREETING = "KEY_LAST_TIME_GREETING"
    const val KEY_LAST_TIME_ENTER_CHAT_PAGE = "KEY_LAST_TIME_ENTER_CHAT_PAGE"
    const val KEY_FIRST_DAY_GREETING = "KEY_FIRST_DAY_GREETING"

    const val KEY_TIMES_ENTER_IM_TAB = "KEY_TIMES_ENTER_IM_TAB"
    const val KEY_TIMES_ENTER_IM_TAB_AFTER_GREETING = "KEY_TIMES_ENTER_IM_TAB_AFTER_GREETING"
    const val KEY_TIMES_TRIGGER_FOLLOW_UP_REQ = "KEY_TIMES_TRIGGER_FOLLOW_UP_REQ"

    /**
     * 无记录或记录的时间是今天时返回 true
     * */
    fun firstDay2ChatWithPet(): Boolean {
        // A missing value and a null result both become 0, which the next line counts as no
        // record, so the method returns true.
        val lastTime = Sdks.serviceCacheSdk.IMConfig.getLongBlock(Util.d("") + RepoHelper.getUid(), 0) ?: 0L
        return lastTime == 0L ||
                TimeUtil.isSameDay(lastTime, System.currentTimeMillis())
    }

    /**
     * 今天是否已经触发过跟进请求
     * */
    fun hasTriggeredFollowUpReqToday(): Boolean {
        // Unlike firstDay2ChatWithPet, a 0 value gets no special case here and goes straight to
        // isSameDay.
        val lastTime = Sdks.serviceCacheSdk.IMConfig.getLongBlock(
            Util.d("") + RepoHelper.getUid(), 0
        ) ?: 0L
        // 是同一天请求过了
        return TimeUtil.isSameDay(lastTime, System.currentTimeMillis())
    }

    /**
     * 今天是否已经触发过打招呼
     * */
    fun hasTriggeredGreetingToday() : Boolean {
        val lastTime = Sdks.serviceCacheSdk.IMConfig.getLongBlock(Util.d("") + RepoHelper.getUid(), 0) ?: 0L
        return TimeUtil.isSameDay(lastTime, System.currentTimeMillis())
    }

    /** 累加今日进入次数，达到 3 次时触发回调 */
    fun increaseEnterTimesAndTriggerWhen3times(callback: ActionCallback<Unit>) {
        // The date string is part of the key, so each new day reads a fresh key starting from 0.
        val dateKey = Util.d("") + getDateKey() + "_" + RepoHelper.getUid()
        val times = Sdks.serviceCacheSdk.IMConfig.getIntBlock(dateKey, 0) ?: 0
        val newTimes = times + 1
        Sdks.serviceCacheSdk.IMConfig.put(dateKey, newTimes)
        // Equality rather than >= makes the callback fire once per key: successive calls store 1,
        // 2, 3 (fires), then 4 (silent).
        if (newTimes == 3) {
            callback.invoke()
        }
    }

    /** 今天已打招呼时才累加今日进入次数，达到 4 次时触发回调 */
    fun increaseEnterTimesOnlyAfterGreetingAndTriggerWhen2times(callback: ActionCallback<Unit>) {
        // Returning before the counter is touched means entries on days without a greeting are not
        // counted at all.
        if (!hasTriggeredGreetingToday()) {
            return
        }
        val dateKey = Util.d("") + getDateKey() + "_" + RepoHelper.getUid()
        val times = Sdks.serviceCacheSdk.IMConfig.getIntBlock(dateKey, 0) ?: 0
        val newTimes = times + 1
        Sdks.serviceCacheSdk.IMConfig.put(dateKey, newTimes)
        // Counted entries run 1, 2, 3, 4, and only the fourth invokes the callback.
        if (newTimes == 4) {
            callback.invoke()
        }
    }

    /** 记录的时间不是今天时触发回调 */
    fun refreshEnterTimesAndTrigger(callback: ActionCallback<Unit>) {
        val lastTime = Sdks.serviceCacheSdk.IMConfig.getLongBlock(Util.d("") + RepoHelper.getUid(), 0) ?: 0L
        // Nothing here writes the timestamp, so repeated calls on the same day keep invoking the
        // callback until the stored value changes elsewhere.
        if (!TimeUtil.isSameDay(lastTime, System.currentTimeMillis())) {
            callback.invoke()
        }
    }

    /** 当前日期格式化后的字符串，用于按天区分计数 */
    private fun getDateKey() : String {
        val calendar = Calendar.getInstance()
        // A new SimpleDateFormat on each call avoids sharing one instance, since SimpleDateFormat
        // is not thread-safe; the date uses the default time zone and locale.
        val dateFormat = SimpleDateFormat(Util.d(""), Locale.getDefault())
        val currentDate = calendar.time
        return dateFormat.format(currentDate)
    }
}
