/*
 * Schedules a delayed WorkManager job that calls NeteaseVipCache.notify for the square once an
 * experience card's validity period has run out. check(cardInfo) records the card and a start
 * time, builds a one-time request delayed by the validity period and enqueues it. check() with no
 * argument recomputes the remaining delay from the stored card and start time, or notifies at once
 * if that time has passed. check and cancel are synchronized on the instance, and createRequest
 * cancels the stored request before building a new one.
 */
package com.netease.gl.serviceuser.cache

import android.content.Context
import android.os.SystemClock
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceuser.proto.model.ExperienceCardInfo
import com.netease.xcrash.Util
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class ExperienceCardExpiredChecker(val squareId: String?) {
    companion object {
        const val TAG = ""
    }

    class ExperienceCardExpiredCheckWorker(context: Context, params: WorkerParameters) :
        CoroutineWorker(context, params) {
        /**
         * Any exception from notify becomes Result.failure, so WorkManager does not retry the job.
         */
        override suspend fun doWork(): Result = try {
            LogUtil.d(Util.d(""), Util.d(""))
            val squareId = inputData.getString(Util.d(""))
            NeteaseVipCache.notify(squareId)
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

    private var mExperienceCardInfo: ExperienceCardInfo? = null

    /** 最多检查3次，之后就不要再检查了 */
    private val mCheckCount = AtomicInteger(3)
    private var mStartTime = 0L

    private var mWorkRequest: WorkRequest? = null

    /**
     * Returns null when no card has been recorded yet; with no explicit time, the delay is the
     * card's full validity period in milliseconds.
     */
    private fun createRequest(time: Long? = null): WorkRequest? {
        cancel()
        val cardInfo = mExperienceCardInfo ?: return null
        val checkTime = time ?: cardInfo.validityPeriod
        LogUtil.d(Util.d(""), Util.d("") + checkTime)
        val inputData = Data.Builder().putString(Util.d(""), squareId).build()
        return OneTimeWorkRequest.Builder(ExperienceCardExpiredCheckWorker::class.java)
            .setInitialDelay(checkTime, TimeUnit.MILLISECONDS)
            .setInputData(inputData)
            .build()
    }

    private fun start() {
        try {
            val workRequest = mWorkRequest ?: return
            LogUtil.d(Util.d(""), Util.d("") + squareId)
            WorkManager.getInstance(mContext).enqueue(workRequest)
        } catch (e: Throwable) {

        }
    }

    fun cancel(): Unit = synchronized(this) {
        LogUtil.d(Util.d(""), Util.d("") + squareId)
        try {
            val uuid = mWorkRequest?.id ?: return
            WorkManager.getInstance(mContext).cancelWorkById(uuid)
        } catch (e: Throwable) {

        }
    }

    fun check(cardInfo: ExperienceCardInfo? = null): Unit = synchronized(this) {
        LogUtil.d(Util.d(""), Util.d("") + squareId + Util.d("") + cardInfo?.validityPeriod)
        try {
            if (cardInfo != null) {
                // The counter starts at 3, so calls with a card bring it to 2, 1 and then 0; the
                // fourth and later calls return before anything is recorded or scheduled.
                if (mCheckCount.addAndGet(-1) < 0) return
                mExperienceCardInfo = cardInfo
                // elapsedRealtime keeps counting through deep sleep and ignores wall-clock
                // changes, so the elapsed time measured later in check() stays consistent.
                mStartTime = SystemClock.elapsedRealtime()
                mWorkRequest = createRequest()
                start()
            } else {
                val lastCheckInfo = mExperienceCardInfo ?: return
                val now = SystemClock.elapsedRealtime()
                // Remaining delay is the validity period minus the time elapsed since the card was
                // recorded; for example, a 60000 ms validity checked 45000 ms later gives a 15000
                // ms delay.
                val fireTime = lastCheckInfo.validityPeriod - (now - mStartTime)
                if (fireTime > 0) {
                    mWorkRequest = createRequest(fireTime)
                } else {
                    NeteaseVipCache.notify(squareId)
                }
                start()
            }
        } catch (e: Exception) {
            LogUtil.d(Util.d(""), Util.d("") + e)
        }
    }

    /**
     * The application context is fetched lazily on the first start or cancel call.
     */
    private val mContext by lazy {
        AppProfile.getContext()
    }
}
