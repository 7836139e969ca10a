/*
 * Adapts ConditionComponentView for subclasses that need only a Context. viewId is fixed at 0, and
 * the four-argument onExecute resolves a Context and forwards it to the two-argument abstract
 * onExecute, ignoring target and data.
 */
package com.netease.componentview.template

import android.content.Context
import android.view.View

import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.constant.AndroidLifeCycle

/**
 * Once Condition Simple ComponentView
 */
abstract class ConditionSimpleComponentView : ConditionComponentView<View, Int?> {

	constructor(identifyId: String) : super(identifyId)

	override fun viewId(): Int = 0

	abstract fun onExecute(context: Context, androidLifeCycle: AndroidLifeCycle)

	override fun onExecute(
		activityWrapper: ActivityWrapper,
		androidLifeCycle: AndroidLifeCycle,
		target: View?,
		data: Int?
	) {
		// When neither a fragment nor an activity is present, the subclass hook never runs.
		if (activityWrapper.fragment != null || activityWrapper.activity != null) {
			// Uses the fragment's context first, and the activity when the fragment is null or
			// returns a null context.
			val context: Context =
				if (activityWrapper.fragment != null && activityWrapper.fragment!!.context != null) activityWrapper.fragment!!.context!!
				else activityWrapper.activity!!

			onExecute(context, androidLifeCycle)
		}
	}
}
