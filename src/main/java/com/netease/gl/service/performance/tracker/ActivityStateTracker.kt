/*
 * Measures activity launch time. startActivity stamps uptime under a string key, and
 * startActivityEnd with the same key computes the elapsed milliseconds. It reports them with the
 * current activity's class name through the shared event tracker.
 */
package com.netease.gl.service.performance.tracker

import android.os.SystemClock
import android.util.Log
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.sdk.performance.IActivityStateTracker
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

/**
 * 统计Activity生命周期
 */
object ActivityStateTracker: IActivityStateTracker {
    private val activityStartTimeMap = HashMap<String, Long>()
    override fun startActivity(actName: String) {
        activityStartTimeMap[actName] = SystemClock.uptimeMillis()
    }

    override fun startActivityEnd(intentName: String) {
        // A missing key and a cleared key both read as 0, and 0 skips reporting, so an end call
        // without a prior start reports nothing.
        val startTime = activityStartTimeMap[intentName] ?: 0L
        if (startTime != 0L) {
            // The reported name is whichever activity is current when this runs, not necessarily
            // the one the key refers to.
            val currentActivity = BaseActivityManager.getInstance().currentActivity
            if (currentActivity != null){
                val currentActivityName = currentActivity.javaClass.simpleName
                // For example, a start at uptime 1000 and an end at 1350 gives 350 ms.
                val costTimeMs = SystemClock.uptimeMillis() - startTime
                Log.d(Util.d(""), Util.d("") + currentActivity.javaClass.simpleName + Util.d("") + costTimeMs + Util.d(""))
                val builder = IEventTracker.MapBuilder()
                builder.put(Util.d(""), currentActivityName)
                builder.put(Util.d(""), costTimeMs.toString())
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
            }
        }
        // Resetting to 0 instead of removing keeps the entry but makes a repeated end call report
        // nothing until startActivity stamps it again.
        activityStartTimeMap[intentName] = 0;
    }
}
