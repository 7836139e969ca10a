/*
 * Tracks one app usage session in a single AppUseTimeInfo. onAppCreate opens a cold-start session
 * with the given time, and onAppForeground opens a warm one only when none exists.
 * onAppCreateComplete stamps and logs completion, and onBackground stamps and logs background
 * time, clears the session and reports any given crash.
 */
package com.netease.gl.service.performance.tracker

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.performance.PerformanceLogHelper
import com.netease.gl.service.sdk.performance.IAppStateTracker
import com.netease.gl.service.sdk.performance.entity.AppUsageEntity
import com.netease.xcrash.Util

/**
 * 计算APP启动时间，APP前后台切换等调用
 */
object AppStateTracker : IAppStateTracker {
    private const val TAG = "AppTimeHelper"
    private var appUseTimeInfo: AppUsageEntity.AppUseTimeInfo? = null

    override fun onAppCreate(time: Long) {
        appUseTimeInfo = AppUsageEntity.AppUseTimeInfo().also {
            it.isColdStart = true
            it.appStartTime = time
        }
        LogUtil.i(Util.d(""), Util.d("") + appUseTimeInfo)
    }

    override fun onAppCreateComplete(fromResume: Boolean) {
        if (fromResume) {
            // With fromResume, completion is recorded only once per session. Without it, the flag
            // is not checked, so each call stamps and logs again.
            if(appUseTimeInfo?.isResume == true) return
            appUseTimeInfo?.isResume = true
        }
        appUseTimeInfo?.appStartCompleteTime = System.currentTimeMillis()
        appUseTimeInfo?.let { PerformanceLogHelper.logAppTime(it) }
        LogUtil.i(Util.d(""), Util.d("") + appUseTimeInfo)
    }

    override fun onAppForeground() {
        if (appUseTimeInfo == null) {
            appUseTimeInfo = AppUsageEntity.AppUseTimeInfo().also {
                it.isColdStart = false
                it.appStartTime = System.currentTimeMillis()
            }
        }
        LogUtil.i(Util.d(""), Util.d("") + appUseTimeInfo)
    }

    override fun onBackground(e: Throwable?) {
        appUseTimeInfo?.backgroundTime = System.currentTimeMillis()
        appUseTimeInfo?.let { PerformanceLogHelper.logAppTime(it, true) }
        LogUtil.i(Util.d(""), Util.d("") + appUseTimeInfo)
        // After clearing, completion calls do nothing to the info. The next onAppForeground opens
        // a warm session stamped with the current wall-clock time.
        appUseTimeInfo = null
        if (e != null) {
            PerformanceLogHelper.logCrash(e)
        }
    }
}
