/*
 * Records foreground time and crash counts into one cached usage record and later turns stored
 * records into tracked launch-performance events. The record is loaded lazily from the home repo
 * under a time-period key, or created fresh if none exists. logAppTime and logCrash change that
 * record and write it back on every call. sendLogIfNeed reads the stored records for the current
 * key, reports one event per record, then deletes them.
 */
package com.netease.gl.service.base.performance

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.performance.AppUsageEntity.AppUseTimeInfo
import com.netease.xcrash.Util
import java.util.Calendar

object PerformanceLogHelper {

    private const val TAG = ""

    /**
     * Loaded once per process on first access, so the key is fixed at that moment and later writes
     * keep going to this record even after currentTimestamp would return a new value.
     */
    private val appUsageEntity: AppUsageEntity by lazy {
        val timestamp = currentTimestamp
        (RepoHelper.getHomeRepo()?.getAppUsageEntity(timestamp)
            ?: AppUsageEntity().apply { createTimeStamp = timestamp })
    }

    /**
     * 应用是前台是使用时长
     */
    fun logAppTime(info: AppUseTimeInfo, sync: Boolean = false) {
        if (appUsageEntity.appUseTimeInfos == null) {
            appUsageEntity.appUseTimeInfos = mutableListOf()
        }
        // Entries are matched by id, so repeated calls for one launch update a single entry
        // instead of adding duplicates.
        var usageInfo: AppUseTimeInfo? =
            appUsageEntity.appUseTimeInfos?.firstOrNull { it.id == info.id }
        if (usageInfo == null) {
            appUsageEntity.appUseTimeInfos?.add(info)
        } else {
            // Only these two times are overwritten; appStartTime and isColdStart keep the values
            // from the first call for this id.
            usageInfo.appStartCompleteTime = info.appStartCompleteTime
            usageInfo.backgroundTime = info.backgroundTime
        }
        if(sync){
            (RepoHelper.getHomeRepo()?.saveAppUsageEntitySync(appUsageEntity))
        }else{
            (RepoHelper.getHomeRepo()?.saveAppUsageEntity(appUsageEntity))
        }
        LogUtil.i(Util.d(""), Util.d("")+appUsageEntity.toString())
    }

    /**
     * Counts the throwable by type into crashExt, creating it on first use, and increments
     * crashCount for every kind. It saves with the sync repo variant.
     */
    fun logCrash(e: Throwable) {
        when(e){
            is NullPointerException -> {
                if (appUsageEntity.crashExt == null) {
                    appUsageEntity.crashExt = AppUsageEntity.CrashExt()

                }
                appUsageEntity.crashExt!!.npe++
            }
            is OutOfMemoryError -> {
                if (appUsageEntity.crashExt == null) {
                    appUsageEntity.crashExt = AppUsageEntity.CrashExt()
                }
                appUsageEntity.crashExt!!.oom++
            }
            else -> {
                if (appUsageEntity.crashExt == null) {
                    appUsageEntity.crashExt = AppUsageEntity.CrashExt()
                }
                appUsageEntity.crashExt!!.other++
            }
        }
        appUsageEntity.crashCount++
        RepoHelper.getHomeRepo()?.saveAppUsageEntitySync(appUsageEntity)
        LogUtil.i(Util.d(""), Util.d("")+appUsageEntity.toString())
    }

    fun sendLogIfNeed() {
        val timestamp = currentTimestamp
        RepoHelper.getHomeRepo()?.queryAllAppUsageEntity(timestamp)?.subscribe({ response ->
            if (response.isNullOrEmpty()) {
                LogUtil.d(
                    Util.d(""),
                    Util.d("")
                )
            } else {
                LogUtil.d(
                    Util.d(""),
                    Util.d("") + response
                )
                // One event is sent per stored record, and the whole response is deleted only
                // after the loop has tracked all of them.
                var launchPerformanceBean: LaunchPerformanceBean
                //把response的数据结合起来，形成一个bean
                for (appUsageEntity in response) {
                    launchPerformanceBean = LaunchPerformanceBean(
                        crash_count = appUsageEntity.crashCount,
                        crash_ext = appUsageEntity.crashExt
                    )
                    var coldStartCount = 0
                    var coldStartTimeAvg = 0L
                    var hotStartCount = 0
                    var hotStartTimeAvg = 0L
                    var appTimeAll = 0L

                    appUsageEntity.appUseTimeInfos?.forEach {
                        // The spend counts only if it lies in 1..300000. For example, start 1000
                        // and complete 2500 gives 1500, which is counted; 0, negative or larger
                        // values are skipped. Cold starts of 1200 and 1800 average to 1500 by
                        // integer division.
                        val spend = (it.appStartCompleteTime - it.appStartTime)
                        if ((spend in 1..300000)) {
                            if (it.isColdStart) {
                                coldStartCount++
                                coldStartTimeAvg += spend
                            } else {
                                hotStartCount++
                                hotStartTimeAvg += spend
                            }
                        }
                        val appUseTime = (it.backgroundTime - it.appStartTime)
                        if (appUseTime > 0) {
                            appTimeAll += appUseTime
                        }
                    }
                    if (hotStartCount > 0) {
                        launchPerformanceBean.hot_start_time_avg = hotStartTimeAvg / hotStartCount
                    }
                    if (coldStartCount > 0) {
                        launchPerformanceBean.cold_start_time_avg = coldStartTimeAvg / coldStartCount
                    } else {
                        // With no valid cold start the average is -1. The hot average is left at
                        // the bean's default when there is no valid hot start.
                        launchPerformanceBean.cold_start_time_avg = -1
                    }

                    // Counts every entry, including those whose spend was filtered out above.
                    launchPerformanceBean.launch_times = appUsageEntity.appUseTimeInfos?.size ?: 0
                    launchPerformanceBean.app_time = appTimeAll
                    Sdks.serviceLogSdk.eventTracker()
                        .trackEvent(Util.d(""), launchPerformanceBean.toMap())
                }
                //log后都要删掉日志
                RepoHelper.getHomeRepo()?.deleteAppUsages(response)
            }

        }) { throwable: Throwable ->
            throwable.printStackTrace()
        }
    }

    /**
     * 获取当前时间的更新时间
     */
    private val currentTimestamp: Long
        get() {
            // Clears Calendar.HOUR (the hour within AM/PM), minute, second and millisecond, so all
            // calls in the same half-day return the same key.
            val instance = Calendar.getInstance()
            instance.set(Calendar.HOUR, 0)
            instance.set(Calendar.MINUTE, 0)
            instance.set(Calendar.SECOND, 0)
            instance.set(Calendar.MILLISECOND, 0)
            return instance.time.time
        }
}
