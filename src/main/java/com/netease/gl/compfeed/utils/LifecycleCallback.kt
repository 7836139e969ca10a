/*
 * Declares every activity lifecycle callback with an empty default body, so an implementer
 * overrides only the events it needs and ignores the rest.
 */
package com.netease.gl.compfeed.utils

import android.app.Activity
import android.os.Bundle

interface LifecycleCallback {
	fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
	fun onActivityStarted(activity: Activity) = Unit
	fun onActivityResumed(activity: Activity) = Unit
	fun onActivityStopped(activity: Activity) = Unit
	fun onActivityPaused(activity: Activity) = Unit
	fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
	fun onActivityDestroyed(activity: Activity) = Unit
}
