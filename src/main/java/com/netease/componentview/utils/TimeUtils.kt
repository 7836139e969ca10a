/*
 * Calendar-based checks for whether two instants fall in the same day, month or week, each using
 * the default time zone and locale from Calendar.getInstance. The Long overloads wrap epoch
 * milliseconds in Date and delegate to the Date versions.
 */
package com.netease.componentview.utils

import java.util.Calendar
import java.util.Date

/**
 * 快速的判断两个时间是否为某段时间{[年][月]}
 */
internal object TimeUtils {

	fun isSameDay(time1: Long, time2: Long) = isSameDay(Date(time1), Date(time2))

	fun isSameDay(date1: Date, date2: Date): Boolean {
		val calendar1: Calendar = Calendar.getInstance()
		val calendar2: Calendar = Calendar.getInstance()
		calendar1.time = date1
		calendar2.time = date2
		val diffYear = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
		// Year and day-of-year must both match; day-of-year alone would equate the same day number
		// in two different years.
		val diffDay = calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
		return diffYear && diffDay
	}

	fun isSameMonth(time1: Long, time2: Long) = isSameMonth(Date(time1), Date(time2))

	fun isSameMonth(date1: Date, date2: Date): Boolean {
		val calendar1: Calendar = Calendar.getInstance()
		val calendar2: Calendar = Calendar.getInstance()
		calendar1.time = date1
		calendar2.time = date2
		val diffYear = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
		// Month is zero-based in Calendar, but only equality is tested, together with the year.
		val diffMonth = calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
		return diffYear && diffMonth
	}

	fun isSameWeek(time1: Long, time2: Long) = isSameWeek(Date(time1), Date(time2))

	/**
	 * 判断两个时间是否是同一周
	 */
	fun isSameWeek(date1: Date, date2: Date): Boolean {
		val calendar1: Calendar = Calendar.getInstance()
		val calendar2: Calendar = Calendar.getInstance()
		calendar1.time = date1
		calendar2.time = date2
		val year1 = calendar1.get(Calendar.YEAR)
		val year2 = calendar2.get(Calendar.YEAR)
		val diffYear = year1 - year2
		// diffYear is year1 minus year2, so 1 means date1 is in the later year.
		if (0 == diffYear) {
			// Within one year, Calendar can give late-December days week 1 of the next year, so
			// equal week numbers alone could pair early January with late December; the
			// under-seven-day gap rules that out.
			val week = calendar1.get(Calendar.WEEK_OF_YEAR)
			val weekCompare = calendar2.get(Calendar.WEEK_OF_YEAR)
			return week == weekCompare &&
				Math.abs(calendar1.get(Calendar.DAY_OF_YEAR) - calendar2.get(Calendar.DAY_OF_YEAR)) < 7
		} else if (1 == diffYear) {
			// 判断是否是跨年
			val month = calendar2.get(Calendar.MONTH)
			// Across a year boundary, date2 must be in December and date1 in January, and their
			// week numbers must match.
			if (Calendar.DECEMBER == month && Calendar.JANUARY == calendar1.get(Calendar.MONTH)) {
				val week = calendar1.get(Calendar.WEEK_OF_YEAR)
				val weekCompare = calendar2.get(Calendar.WEEK_OF_YEAR)
				return week == weekCompare
			} else return false
		} else if (-1 == diffYear) {
			// 判断是否是跨年
			val month = calendar1.get(Calendar.MONTH)
			// Mirror case: date1 is in December of the earlier year and date2 in January.
			if (Calendar.DECEMBER == month && Calendar.JANUARY == calendar2.get(Calendar.MONTH)) {
				val week = calendar1.get(Calendar.WEEK_OF_YEAR)
				val weekCompare = calendar2.get(Calendar.WEEK_OF_YEAR)
				return week == weekCompare
			} else return false
		} else {
			// Years more than one apart are never the same week.
			return false
		}
	}
}
