package com.netease.componentview.constant

/**
 * How often a component view may run: every time, or once a day, week or month.
 */
enum class ExecutePeriodType {
	ALWAYS,
	DAY,
	WEEK,
	MONTH
}
