/*
 * Base for component views whose run condition is keyed by the concrete subclass's simple name
 * joined to identifyId, whose period is fixed at ALWAYS, and which call finish on release only
 * after the subclass reports completion through isComponentViewFinish.
 */
package com.netease.componentview.template

import android.view.View

import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.base.IComponentView
import com.netease.componentview.constant.ExecuteCondition
import com.netease.componentview.constant.ExecutePeriod
import com.netease.componentview.constant.ExecutePeriodType

/**
 * Once Condition ComponentView
 */
abstract class ConditionComponentView<V : View, D> : IComponentView<V, D> {

	var identifyId: String

	constructor(identifyId: String) {
		this.identifyId = identifyId
	}

	override fun condition(): ExecuteCondition {
		// The key is the runtime class name followed by the id, so a subclass Foo with id "a"
		// gives "Fooa", and two instances share a condition only when both match.
		return ExecuteCondition.ExecuteConditionSP(javaClass.simpleName + identifyId)
	}

	override fun period(): ExecutePeriod {
		return ExecutePeriod(ExecutePeriodType.ALWAYS)
	}

	override fun release(activityWrapper: ActivityWrapper) {
		if (isComponentViewFinish()) {
			finish(activityWrapper, true)
		}
	}

	abstract fun isComponentViewFinish(): Boolean
}
