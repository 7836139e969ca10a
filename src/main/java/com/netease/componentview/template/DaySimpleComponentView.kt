/*
 * Gives DayComponentView subclasses a Context-only hook: viewId is 0, target and data are ignored,
 * and the wrapper's fragment or activity supplies the Context passed on.
 */
package com.netease.componentview.template

import android.content.Context
import android.view.View

import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.constant.AndroidLifeCycle

/**
 * Day Simple ComponentView
 */
abstract class DaySimpleComponentView : DayComponentView<View, Int?>() {

	override fun viewId(): Int = 0

	abstract fun onExecute(context: Context, androidLifeCycle: AndroidLifeCycle)

	override fun onExecute(
		activityWrapper: ActivityWrapper,
		androidLifeCycle: AndroidLifeCycle,
		target: View?,
		data: Int?
	) {
		// With no fragment and no activity, the call returns without invoking the subclass.
		if (activityWrapper.fragment != null || activityWrapper.activity != null) {
			// The fragment's non-null context wins; otherwise the activity is used.
			val context: Context =
				if (activityWrapper.fragment != null && activityWrapper.fragment!!.context != null) activityWrapper.fragment!!.context!!
				else activityWrapper.activity!!

			onExecute(context, androidLifeCycle)
		}
	}
}
