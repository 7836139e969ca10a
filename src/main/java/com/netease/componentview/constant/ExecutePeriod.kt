package com.netease.componentview.constant

import com.netease.componentview.manager.ComponentViewManager
import com.netease.componentview.utils.TimeUtils

/**
 * A component view runs at most once per period; the time it last ran is kept under its key.
 */
class ExecutePeriod(val type: ExecutePeriodType) {

	fun isExecutable(key: String, now: Long = System.currentTimeMillis()): Boolean {
		if (type == ExecutePeriodType.ALWAYS) {
			return true
		}
		val last = ComponentViewManager.preferences()?.getLong(PREFIX + key, 0L) ?: 0L
		if (last <= 0L) {
			return true
		}
		return when (type) {
			ExecutePeriodType.DAY -> !TimeUtils.isSameDay(last, now)
			ExecutePeriodType.WEEK -> !TimeUtils.isSameWeek(last, now)
			ExecutePeriodType.MONTH -> !TimeUtils.isSameMonth(last, now)
			else -> true
		}
	}

	fun onExecuted(key: String, now: Long = System.currentTimeMillis()) {
		if (type != ExecutePeriodType.ALWAYS) {
			ComponentViewManager.preferences()?.edit()?.putLong(PREFIX + key, now)?.apply()
		}
	}

	private companion object {
		const val PREFIX = "period_"
	}
}
