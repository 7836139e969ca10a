/*
 * Schedules and runs a CoroutineWorker that refreshes widget data through
 * L22RemoteUpdateManager.getData. Periodic work is registered under the unique name TAG with
 * REPLACE, so each scheduling call restarts it. One-off requests are not unique, so repeated calls
 * queue separate runs. cancelWork cancels only the unique periodic work by name, and leaves
 * already queued one-off requests alone.
 */
package com.netease.gl.compfeed.remote.l22

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import java.util.concurrent.TimeUnit

class L22WidgetWorker(val context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {

    companion object {
        private val TAG = L22WidgetWorker::class.java.simpleName
        /**
         * 1000 * 60 * 15 = 900,000 ms, or 15 minutes, which is WorkManager's smallest allowed
         * repeat interval.
         */
        private const val MIN_PERIODIC_INTERVAL_MILLIS = 1000 * 60 * 15L

        fun getTAG(): String {
            return TAG
        }

        fun cancelWork(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(getTAG())
        }

        /**
         * The initial delay equals the interval, so the first periodic run comes about 15 minutes
         * after enqueueing. REPLACE cancels any existing schedule under this name, so every
         * onUpdate resets that 15-minute timer.
         */
        fun enqueueUniquePeriodicWork(context: Context?) {
            context?.run {
                val periodicWorkRequest = PeriodicWorkRequest.Builder(
                        L22WidgetWorker::class.java,
                        MIN_PERIODIC_INTERVAL_MILLIS,
                        TimeUnit.MILLISECONDS,
                )
                        .setInitialDelay(
                                MIN_PERIODIC_INTERVAL_MILLIS,
                                TimeUnit.MILLISECONDS,
                        )
                        .build()
                WorkManager
                        .getInstance(context)
                        .enqueueUniquePeriodicWork(
                                getTAG(),
                                ExistingPeriodicWorkPolicy.REPLACE,
                                periodicWorkRequest
                        )
            }
        }

        fun enqueueWork(context: Context?) {
            context?.run {
                val workRequest = OneTimeWorkRequest.from(L22WidgetWorker::class.java)
                WorkManager.getInstance(context).enqueue(workRequest)
            }
        }

        /**
         * Work is kept while any widget remains. For example, one detail widget and no target-rank
         * widgets gives one non-empty list, so nothing is cancelled. A null list counts as empty.
         */
        fun tryCancelWork(context: Context) {
            val targetRankWidgetIds = L22RemoteUpdateManager.getTargetWidgetIds(context)
            val detailWidgetIds = L22RemoteUpdateManager.getDetailWidgetIds(context)
            if (targetRankWidgetIds.isNullOrEmpty() && detailWidgetIds.isNullOrEmpty()) {
                cancelWork(context)
            }
        }

    }

    /**
     * A false result from getData maps to failure, which is not retried. A periodic request still
     * runs again at its next interval.
     */
    override suspend fun doWork(): Result {
        return if (L22RemoteUpdateManager.getData(context)) {
            LogUtil.i(TAG, Util.d(""))
            Result.success()
        } else {
            LogUtil.i(TAG, Util.d(""))
            Result.failure()
        }
    }

}
