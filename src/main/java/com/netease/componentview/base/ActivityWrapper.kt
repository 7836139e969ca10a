package com.netease.componentview.base

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * The page a component view runs on: a fragment and its activity, or an activity alone.
 */
class ActivityWrapper(val activity: Activity?, val fragment: Fragment?) {

	/** The fragment when there is one, else the activity. */
	val host: Any?
		get() = fragment ?: activity
}
