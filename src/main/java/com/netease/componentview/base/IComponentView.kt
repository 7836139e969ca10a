package com.netease.componentview.base

import android.view.View
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.constant.ExecuteCondition
import com.netease.componentview.constant.ExecutePeriod
import com.netease.componentview.manager.ComponentViewManager

/**
 * A piece of UI (a tip, a bubble, a dialog) that a page names in its @ComponentView annotation. The
 * manager runs it at time() with the view found by viewId() and the page's @ComponentViewData field,
 * one view at a time in priority order; finish() hands over to the next.
 */
abstract class IComponentView<V : View, D> {

	/** The id of the target view in the page, 0 for none. */
	abstract fun viewId(): Int

	abstract fun condition(): ExecuteCondition

	abstract fun period(): ExecutePeriod

	abstract fun onExecute(activityWrapper: ActivityWrapper, androidLifeCycle: AndroidLifeCycle, target: V?, data: D?)

	/** Called when the page is destroyed. */
	abstract fun release(activityWrapper: ActivityWrapper)

	/** Higher runs first. */
	open fun priority(): Int = 0

	/** The AndroidLifeCycle value at which the view runs by itself; UNDEFINE for only when called. */
	open fun time(): Int = AndroidLifeCycle.ON_RESUME.value

	/** Ends this run; forever also marks the condition done so the view never runs again. */
	open fun finish(activityWrapper: ActivityWrapper, forever: Boolean) {
		if (forever) {
			condition().onFinishForever()
		}
		ComponentViewManager.onViewFinish(activityWrapper, priority())
	}
}
