package com.netease.componentview.constant

import com.netease.componentview.manager.ComponentViewManager

/**
 * Whether a component view may run at all. A view finished forever marks its condition done.
 */
abstract class ExecuteCondition {

	abstract fun isExecutable(): Boolean

	/** Called when the view finishes forever. */
	open fun onFinishForever() {
	}

	/** No condition: the view may always run. */
	class ExecuteConditionNone : ExecuteCondition() {
		override fun isExecutable(): Boolean = true
	}

	/** Runs until finished forever; the flag is kept in the preferences under key. */
	class ExecuteConditionSP(val key: String) : ExecuteCondition() {
		override fun isExecutable(): Boolean =
			ComponentViewManager.preferences()?.getBoolean(PREFIX + key, false) != true

		override fun onFinishForever() {
			ComponentViewManager.preferences()?.edit()?.putBoolean(PREFIX + key, true)?.apply()
		}

		private companion object {
			const val PREFIX = "done_"
		}
	}
}
