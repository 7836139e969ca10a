/*
 * Activity lifecycle hooks with the same methods as Application.ActivityLifecycleCallbacks, each
 * with an empty default body so implementers override only the events they need.
 */
package com.netease.gl.compfeed.luckybag

import android.app.Activity
import android.os.Bundle

interface LifecycleCallback {
    fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    fun onActivityStarted(activity: Activity) {}

    fun onActivityResumed(activity: Activity) {}

    fun onActivityPaused(activity: Activity) {}

    fun onActivityStopped(activity: Activity) {}

    fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    fun onActivityDestroyed(activity: Activity) {}
}
