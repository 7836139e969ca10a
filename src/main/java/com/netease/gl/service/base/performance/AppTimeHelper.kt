/*
 * Tracks one app session's timing in a single nullable record shared by all four methods.
 * onAppCreate starts a cold-start record, and onAppForeground starts a warm one only if none
 * exists. onAppCreateComplete stamps the completion time and hands the record to
 * PerformanceLogHelper. onBackground stamps the background time, hands the record on with true,
 * and then clears it.
 */
package com.netease.gl.service.base.performance

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.performance.AppUsageEntity.AppUseTimeInfo
import com.netease.xcrash.Util

object AppTimeHelper {

    private const val TAG = ""

    /**
     * Null between onBackground and the next onAppCreate or onAppForeground, so calls in that gap
     * skip PerformanceLogHelper.logAppTime.
     */
    private var appUseTimeInfo: AppUseTimeInfo? = null


    fun onAppCreate() {
        appUseTimeInfo = AppUseTimeInfo().apply {
            isColdStart = true
            appStartTime = System.currentTimeMillis()
        }
        LogUtil.i(Util.d(""), Util.d("") + appUseTimeInfo)
    }


    // With the check enabled, completion is recorded only once per session
    fun onAppCreateComplete(needCheckOnResumeState: Boolean) {
        if (needCheckOnResumeState) {
            // isResume doubles as the once-only flag; with no record, the else branch runs but
            // sets nothing.
            if (appUseTimeInfo?.isResume == true) {
                return
            } else {
                appUseTimeInfo?.isResume = true
            }
        }
        appUseTimeInfo?.appStartCompleteTime = System.currentTimeMillis()
        appUseTimeInfo?.let {
            PerformanceLogHelper.logAppTime(it)
        }
        LogUtil.i(Util.d(""), Util.d("") + appUseTimeInfo)
    }


    fun onAppForeground() {
        if (appUseTimeInfo == null) {
            // Only creates a record when none exists, so a foreground right after onAppCreate
            // keeps the cold-start record and its start time.
            appUseTimeInfo = AppUseTimeInfo().apply {
                isColdStart = false
                appStartTime = System.currentTimeMillis()
            }
        }
        LogUtil.i(Util.d(""), Util.d("") + appUseTimeInfo)
    }


    fun onBackground(error: Throwable? = null) {
        appUseTimeInfo?.backgroundTime = System.currentTimeMillis()
        appUseTimeInfo?.let {
            PerformanceLogHelper.logAppTime(it, true)
        }
        LogUtil.i(Util.d(""), Util.d("") + appUseTimeInfo)
        // Cleared after logging, so the next onAppForeground opens a new record with isColdStart
        // false.
        appUseTimeInfo = null
        // The crash is logged even when there was no session record.
        error?.let {
            PerformanceLogHelper.logCrash(error)
        }
    }

}
