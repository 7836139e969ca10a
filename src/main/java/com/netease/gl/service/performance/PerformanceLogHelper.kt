/*
 * Records per-day app usage, meaning launch timings and crash counts, in one cached
 * AppUsageEntity, and later reports stored days as launch performance events. The entity is loaded
 * lazily from the home repo for today's local midnight, or created with that timestamp. logAppTime
 * and logCrash then change it in place and save the whole entity back. sendLogIfNeed queries
 * stored entities using today's timestamp, turns each into a LaunchPerformanceBean, tracks it, and
 * deletes the queried list.
 */
package com.netease.gl.service.performance

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.sdk.performance.entity.AppUsageEntity
import com.netease.gl.service.sdk.performance.entity.LaunchPerformanceBean
import com.netease.xcrash.Util
import java.util.Calendar

object PerformanceLogHelper {

    /**
     * Runs once, on first access of appUsageEntity, so the day key is fixed at that moment for the
     * object's lifetime. A null repo or a null lookup both fall back to a new entity stamped with
     * that day.
     */
    private val appUsageEntityDelegate: Lazy<AppUsageEntity> = lazy {
        val currentTimestamp = getCurrentTimestamp()
        return@lazy RepoHelper.getHomeRepo()?.getAppUsageEntity(currentTimestamp)
                ?: AppUsageEntity().apply {
                    createTimeStamp = currentTimestamp
                }
    }
    private val appUsageEntity: AppUsageEntity by appUsageEntityDelegate

    private const val TAG = ""

    /**
     * Returns today's local midnight in epoch milliseconds. For example, 14:35 on a day maps to
     * 00:00:00.000 of that day in the default time zone.
     */
    private fun getCurrentTimestamp(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time.time
    }

    /**
     * 启动时间输出日志
     */
    fun logAppTime(appUseTimeInfo: AppUsageEntity.AppUseTimeInfo, sync: Boolean = false) {
        if (appUsageEntity.appUseTimeInfos == null) {
            appUsageEntity.appUseTimeInfos = mutableListOf()
        }
        // Infos are matched by id. A new id is appended. An existing one only takes the complete
        // and background times, keeping its stored start time and cold-start flag.
        var info = appUsageEntity.appUseTimeInfos?.firstOrNull { it.id == appUseTimeInfo.id }
        if (info == null) {
            appUsageEntity.appUseTimeInfos = appUsageEntity.appUseTimeInfos + appUseTimeInfo
        } else {
            info.appStartCompleteTime = appUseTimeInfo.appStartCompleteTime
            info.backgroundTime = appUseTimeInfo.backgroundTime
        }
        if (sync)
            RepoHelper.getHomeRepo()?.saveAppUsageEntitySync(appUsageEntity)
        else
            RepoHelper.getHomeRepo()?.saveAppUsageEntity(appUsageEntity)
        LogUtil.i(Util.d(""), Util.d("") + appUsageEntity)
    }

    /**
     * 异常退出
     */
    fun logCrash(e: Throwable) {
        // Each crash increments one crashExt bucket (npe, oom or other), creating crashExt on
        // first use, and then increments the total crashCount.
        when (e) {
            is NullPointerException -> {
                if (appUsageEntity.crashExt == null) {
                    appUsageEntity.crashExt = AppUsageEntity.CrashExt()
                }
                appUsageEntity.crashExt!!.npe += 1
            }

            is OutOfMemoryError -> {
                if (appUsageEntity.crashExt == null) {
                    appUsageEntity.crashExt = AppUsageEntity.CrashExt()
                }
                appUsageEntity.crashExt!!.oom += 1
            }

            else -> {
                if (appUsageEntity.crashExt == null) {
                    appUsageEntity.crashExt = AppUsageEntity.CrashExt()
                }
                appUsageEntity.crashExt!!.other += 1
            }
        }
        appUsageEntity.crashCount += 1

        // Always uses the synchronous save, unlike logAppTime's default.
        RepoHelper.getHomeRepo()?.saveAppUsageEntitySync(appUsageEntity)
        LogUtil.i(Util.d(""), Util.d("") + appUsageEntity)
    }

    fun sendLogIfNeed() {
        val curDatTimestamp = getCurrentTimestamp()
        RepoHelper.getHomeRepo()?.queryAllAppUsageEntity(curDatTimestamp)?.subscribe({
            if (it.isNullOrEmpty()) {
                LogUtil.d(Util.d(""), Util.d(""))
                return@subscribe
            }
            LogUtil.d(Util.d(""), Util.d("") + it)
            it.forEach {
                val bean = LaunchPerformanceBean(
                    crash_count = it.crashCount,
                    crash_ext = it.crashExt
                )
                var launchCnt = 0
                var costTotal = 0L
                var totalInterval = 0L
                var hotLaunchcost = 0L
                var hotLaunchCnt = 0

                it.appUseTimeInfos?.forEach { appUseTimeInfo ->
                    val launchTime = appUseTimeInfo.appStartCompleteTime - appUseTimeInfo.appStartTime
                    // Only durations from 1 ms to 300000 ms (5 minutes) count. For example, start
                    // 1000 and complete 2500 give 1500, which isColdStart adds to the cold or hot
                    // totals.
                    if (launchTime in 1..(5 * 60 * 1000)) {
                        if (appUseTimeInfo.isColdStart) {
                            launchCnt += 1
                            totalInterval += launchTime
                        } else {
                            hotLaunchCnt += 1
                            hotLaunchcost += launchTime
                        }
                    }

                    // Non-positive background durations are skipped and add nothing to app_time.
                    val appInBackTime = appUseTimeInfo.backgroundTime - appUseTimeInfo.appStartTime
                    if (appInBackTime > 0) {
                        costTotal += appInBackTime
                    }
                }

                if (hotLaunchCnt > 0) {
                    bean.hot_start_time_avg = hotLaunchcost / hotLaunchCnt
                }

                // Integer division: 3 cold launches totalling 4000 ms give 1333. With no counted
                // cold launch the average is -1.
                if (launchCnt > 0) {
                    bean.cold_start_time_avg = totalInterval / launchCnt
                } else {
                    bean.cold_start_time_avg = -1
                }
                // Counts every stored info, including those outside the 1 ms to 5 minute range.
                bean.launch_times = it.appUseTimeInfos?.size ?: 0
                bean.app_time = costTotal
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), bean.toMap())
            }
            // Runs after every entity in the result is tracked and deletes that whole list. An
            // empty or null result returns earlier and deletes nothing.
            RepoHelper.getHomeRepo()?.deleteAppUsages(it)
        }, {
            // Query errors are only printed, and nothing is deleted.
            it.printStackTrace()
        })
    }
}
