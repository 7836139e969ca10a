package com.netease.componentview.template

import android.view.View
import com.netease.componentview.constant.ExecutePeriod
import com.netease.componentview.constant.ExecutePeriodType

/**
 * Day ComponentView: a once view that runs at most once a day.
 */
abstract class DayComponentView<V : View, D> : OnceComponentView<V, D>() {

	override fun period(): ExecutePeriod {
		return ExecutePeriod(ExecutePeriodType.DAY)
	}
}
