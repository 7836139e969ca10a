/*
 * Runs the widget's data fetch as a WorkManager coroutine job and offers static helpers that
 * schedule or cancel it. enqueueWork queues an unnamed one-time run, enqueueUniquePeriodicWork
 * keeps one recurring run under the name TAG, and cancelWork removes that named run only.
 * Unpatched, each run asks L36RemoteUpdateManager for data and maps its Boolean answer to success
 * or failure.
 */
package com.netease.gl.compfeed.remote

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation

/**
 * Gets remote widget data by coroutine.
 */
class L36WidgetWorker(
    val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(
    context,
    workerParameters
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Also the unique work name, so enqueueUniquePeriodicWork and cancelWork must resolve it
         * to the same string.
         */
        val TAG: String = L36WidgetWorker::class.java.simpleName
            get() {
                val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(), this, changeQuickRedirect, false, 66343,
                    arrayOf<Class<*>>(), String::class.java
                )
                return if (result.isSupported) result.result as String else field
            }

        /**
         * 1000 * 60 * 30 = 1,800,000 ms, or 30 minutes, used both as repeat interval and as first
         * delay; it sits above WorkManager's 15-minute minimum.
         */
        private const val MIN_PERIODIC_INTERVAL_MILLIS = 1000 * 60 * 30L

        fun cancelWork(context: Context) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(context), this, changeQuickRedirect, false, 66346,
                    arrayOf<Class<*>>(Context::class.java), Void.TYPE
                ).isSupported
            ) return
            // Work queued by enqueueWork has no name, so a pending one-time run is not cancelled
            // here.
            WorkManager.getInstance(context).cancelUniqueWork(TAG)
        }

        fun enqueueUniquePeriodicWork(context: Context) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(context), this, changeQuickRedirect, false, 66345,
                    arrayOf<Class<*>>(Context::class.java), Void.TYPE
                ).isSupported
            ) return
            val request = PeriodicWorkRequest.Builder(
                L36WidgetWorker::class.java,
                MIN_PERIODIC_INTERVAL_MILLIS,
                TimeUnit.MILLISECONDS
            ).setInitialDelay(MIN_PERIODIC_INTERVAL_MILLIS, TimeUnit.MILLISECONDS).build()
            val workManager = WorkManager.getInstance(context)
            // REPLACE cancels any existing run of this name and starts over, so repeated calls
            // reset the 30-minute initial delay.
            workManager.enqueueUniquePeriodicWork(
                TAG,
                ExistingPeriodicWorkPolicy.REPLACE,
                request
            )
        }

        fun enqueueWork(context: Context) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(context), this, changeQuickRedirect, false, 66344,
                    arrayOf<Class<*>>(Context::class.java), Void.TYPE
                ).isSupported
            ) return
            // from builds a request with default settings and no delay.
            val request = OneTimeWorkRequest.from(L36WidgetWorker::class.java)
            WorkManager.getInstance(context).enqueue(request)
        }

    }

    override suspend fun doWork(): Result {
        // The coroutine continuation is not reachable from Kotlin source, so null stands in for it.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(null), this, changeQuickRedirect, false, 66342,
            arrayOf<Class<*>>(Continuation::class.java), Any::class.java
        )
        if (result.isSupported) return result.result as Result
        LogUtil.i(TAG, Util.d(""))
        // A false result becomes failure, not retry, so this run gets no backoff retry.
        return if (L36RemoteUpdateManager.getData(context)) {
            Result.success()
        } else {
            Result.failure()
        }
    }

}
