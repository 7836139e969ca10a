/*
 * Starts and stops the periodic widget refresh. scheduleRefreshIfNeeded enqueues an hourly
 * AppWidgetRefreshWorker under the unique name WORK_NAME when AppWidgetHelper reports at least one
 * custom widget id. cancelRefreshIfNoWidget cancels work under that same name when it reports
 * none. Both calls must use the same name for the cancel to reach the scheduled job.
 */
package com.netease.gl.serviceappwidget.custom

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util
import java.util.concurrent.TimeUnit

object AppWidgetWorkManager {

    /**
     * 自动刷新间隔时长（小时）
     */
    private const val REFRESH_INTERVAL_HOURS = 1L

    /**
     * 定时刷新 workName
     */
    private val WORK_NAME = Util.d("")

    fun scheduleRefreshIfNeeded(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 101229, arrayOf<Class<*>>(Context::class.java), Void.TYPE).isSupported) {
            return
        }
        val widgetIds = AppWidgetHelper.getAllCustomWidgetIds(context)
        if (widgetIds != null && widgetIds.isNotEmpty()) {
            val refreshRequest = PeriodicWorkRequest.Builder(AppWidgetRefreshWorker::class.java, 1L, TimeUnit.HOURS).build() as PeriodicWorkRequest
            // KEEP leaves an already enqueued job with this name untouched, so repeated onUpdate
            // calls do not restart the one-hour period.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, refreshRequest)
        }
    }

    fun cancelRefreshIfNoWidget(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 101230, arrayOf<Class<*>>(Context::class.java), Void.TYPE).isSupported) {
            return
        }
        val widgetIds = AppWidgetHelper.getAllCustomWidgetIds(context)
        // A null id list counts as no widgets, the same as an empty one.
        if (widgetIds == null || widgetIds.isEmpty()) {
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
