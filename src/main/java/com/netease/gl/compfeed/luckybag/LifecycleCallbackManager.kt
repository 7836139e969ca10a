/*
 * Forwards app-wide activity lifecycle events to registered listeners, and shows float views on
 * each activity as it resumes, taking them down when it pauses. One shared
 * Application.ActivityLifecycleCallbacks object does this work. It is registered with the
 * application when a float view or listener is added to an empty list, reaching the application
 * through BaseActivityManager's current activity. Both lists are copy-on-write, so adding or
 * removing entries while events are being sent does not disturb the loop in progress.
 */
package com.netease.gl.compfeed.luckybag

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.netease.gl.compfeed.utils.IFloatView
import com.netease.gl.compfeed.utils.ILifecycleCallbackManager
import com.netease.gl.compfeed.utils.LifecycleCallback
import com.netease.gl.service.base.base.BaseActivityManager
import java.util.concurrent.CopyOnWriteArrayList

object LifecycleCallbackManager : ILifecycleCallbackManager {

    private val currentFloatViewList = CopyOnWriteArrayList<IFloatView>()
    private val lifecycleCallbacks = CopyOnWriteArrayList<LifecycleCallback>()
    /**
     * Tracks whether lifecycleCallback is registered with the application, so repeated register or
     * unregister calls don't register or unregister it twice.
     */
    private var hasInited = false

    private val lifecycleCallback = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            lifecycleCallbacks.forEach {
                it.onActivityCreated(activity, savedInstanceState)
            }
        }

        override fun onActivityStarted(activity: Activity) {
            lifecycleCallbacks.forEach {
                it.onActivityStarted(activity)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            lifecycleCallbacks.forEach {
                it.onActivityResumed(activity)
            }
            // Listeners hear about the resume before any float view is attached to the activity.
            attach(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            lifecycleCallbacks.forEach {
                it.onActivityPaused(activity)
            }
            // Every float view is told to detach on pause, without the canAttachActivity check
            // used when attaching.
            detach(activity)
        }

        override fun onActivityStopped(activity: Activity) {
            lifecycleCallbacks.forEach {
                it.onActivityStopped(activity)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            lifecycleCallbacks.forEach {
                it.onActivitySaveInstanceState(activity, outState)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            lifecycleCallbacks.forEach {
                it.onActivityDestroyed(activity)
            }
        }

    }

    private fun attach(activity: Activity?) {
        if (currentFloatViewList.isNullOrEmpty() || activity == null) {
            return
        }

        currentFloatViewList.forEach {
            // Each view decides for itself which activities it may appear on.
            if (it.canAttachActivity(activity)) {
                it.attach(activity)
            }
        }
    }

    private fun detach(activity: Activity?) {
        if (currentFloatViewList.isNullOrEmpty() || activity == null) {
            return
        }

        currentFloatViewList.forEach {
            it.detach(activity)
        }
    }

    private fun register(activity: Activity) {
        // The lock stops two threads from both seeing hasInited false and registering the callback
        // twice.
        synchronized(LifecycleCallbackManager) {
            if (!hasInited) {
                activity.application.registerActivityLifecycleCallbacks(lifecycleCallback)
                hasInited = true
            }
        }
    }

    private fun unregister(activity: Activity) {
        synchronized(LifecycleCallbackManager) {
            if (hasInited) {
                activity.application.unregisterActivityLifecycleCallbacks(lifecycleCallback)
                hasInited = false
            }
        }
    }

    override fun register(floatView: IFloatView?) {
        if (floatView == null || currentFloatViewList.contains(floatView)) {
            return
        }
        // Registration is tried only when the list is empty. If there is no current activity at
        // that moment, nothing is registered.
        if (currentFloatViewList.isNullOrEmpty()) {
            // The activity is used only to reach its application and is not kept.
            BaseActivityManager.getInstance().currentActivity?.also {
                register(it)
            }
        }
        currentFloatViewList.add(floatView)
    }

    override fun unregister(floatView: IFloatView?) {
        if (floatView == null || !currentFloatViewList.contains(floatView)) {
            return
        }

        currentFloatViewList.remove(floatView)

        // With two views registered, removing one leaves the callback in place. Removing the
        // second empties the list and unregisters it.
        if (currentFloatViewList.isNullOrEmpty()) {
            BaseActivityManager.getInstance().currentActivity?.also {
                unregister(it)
            }
        }
    }

    override fun addListener(callback: LifecycleCallback?) {
        if (callback == null || lifecycleCallbacks.contains(callback)) {
            return
        }

        // Listeners use the same shared callback and hasInited flag as float views, so register()
        // is a no-op when views already caused registration.
        if (lifecycleCallbacks.isEmpty()) {
            BaseActivityManager.getInstance().currentActivity?.also {
                register(it)
            }
        }

        lifecycleCallbacks.add(callback)
    }

    override fun removeListener(callback: LifecycleCallback?) {
        // A null callback is never in the list, so contains returns false and the method returns
        // early.
        if (!lifecycleCallbacks.contains(callback)) {
            return
        }

        lifecycleCallbacks.remove(callback)

        if (lifecycleCallbacks.isEmpty()) {
            BaseActivityManager.getInstance().currentActivity?.also {
                unregister(it)
            }
        }
    }
}
