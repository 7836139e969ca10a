package com.netease.componentview.template

import android.view.View
import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.base.IComponentView
import com.netease.componentview.constant.ExecuteCondition
import com.netease.componentview.constant.ExecutePeriod
import com.netease.componentview.constant.ExecutePeriodType

/**
 * Once ComponentView: runs until it finishes forever, then never again.
 */
abstract class OnceComponentView<V : View, D> : IComponentView<V, D>() {

	override fun condition(): ExecuteCondition {
		return ExecuteCondition.ExecuteConditionSP(javaClass.name)
	}

	override fun period(): ExecutePeriod {
		return ExecutePeriod(ExecutePeriodType.ALWAYS)
	}

	override fun release(activityWrapper: ActivityWrapper) {
	}
}
