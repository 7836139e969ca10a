/*
 * Schedules a one-shot WorkManager job that fires when a square's experience card runs out, and
 * then calls NeteaseVipCache.notify with that square id. When check is given a card, it stores the
 * card and the current elapsed-realtime start, then delays by the card's full validityPeriod. When
 * check gets no card, it re-arms using the time left since that start, or notifies at once if none
 * is left. createRequest cancels the previous request before building a new one, and start
 * enqueues whatever mWorkRequest then holds.
 */
package com.netease.gl.servicefeed.user.cache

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

/**
 * 监听体验时长到期的检测器
 */
class ExperienceCardExpiredChecker(val squareId: String) {

    companion object {
        const val TAG = ""
    }

    /**
     * Limits how many cards check accepts: addAndGet(-1) >= 0 lets the first three non-null calls
     * through (3→2, 2→1, 1→0) and ignores every later one.
     */
    private val mCheckCount = AtomicInteger(3)

    /**
     * Elapsed realtime at which the stored card was accepted; because the clock counts from boot,
     * changing the wall clock does not shift the remaining time.
     */
    private var mStartTime = 0L

    private var mWorkRequest: WorkRequest? = null

    // 存储体验卡中的validityPeriod 来计算出有效期
    private var mExperienceCardInfo: ExperienceCardInfo? = null

    private val mContext by lazy {
        AppProfile.getContext()
    }

    @Synchronized
    fun check(underageExperienceCardInfo: ExperienceCardInfo? = null) {
        LogUtil.d(
            Util.d(""),
            Util.d("") + squareId + Util.d("") + underageExperienceCardInfo?.validityPeriod
        )
        try {
            if (underageExperienceCardInfo == null) {
                // 若当前体验卡信息不为空 重新check
                mExperienceCardInfo?.let { card ->
                    val checkPeriod =
                        card.validityPeriod - (SystemClock.elapsedRealtime() - mStartTime)
                    // For example, validityPeriod 60000 ms with 20000 ms elapsed gives checkPeriod
                    // 40000, so the job is rescheduled for 40 s; once 60000 ms or more have
                    // elapsed the value is zero or below and the cache is notified directly.
                    if (checkPeriod > 0) {
                        mWorkRequest = createRequest(checkPeriod)
                    } else {
                        // 时间到了，直接更新
                        NeteaseVipCache.notify(squareId)
                    }
                    start()
                }
            } else if (mCheckCount.addAndGet(-1) >= 0) {
                mExperienceCardInfo = underageExperienceCardInfo
                mStartTime = SystemClock.elapsedRealtime()
                mWorkRequest = createRequest()
                start()
            }
        } catch (err: Exception) {
            LogUtil.d(Util.d(""), Util.d("") + err)
        }
    }

    private fun createRequest(targetPeriod: Long? = null): WorkRequest? {
        // Cancelling first drops the previously enqueued request, whose id is lost once
        // mWorkRequest is replaced.
        cancel()
        // With no stored card no request is built, and start then skips the null.
        val validityPeriod = mExperienceCardInfo?.validityPeriod ?: return null
        val period = targetPeriod ?: validityPeriod
        LogUtil.d(Util.d(""), Util.d("") + period)
        val data = Data.Builder().putString(Util.d(""), squareId).build()
        return OneTimeWorkRequest.Builder(ExperienceCardExpiredCheckWorker::class.java)
            .setInitialDelay(period, TimeUnit.MILLISECONDS)
            .setInputData(data)
            .build()
    }

    private fun start() {
        try {
            mWorkRequest?.let {
                LogUtil.d(Util.d(""), Util.d("") + squareId)
                WorkManager.getInstance(mContext).enqueue(it)
            }
        } catch (t: Throwable) {
        }
    }


    @Synchronized
    fun cancel() {
        LogUtil.d(Util.d(""), Util.d("") + squareId)
        try {
            mWorkRequest?.id?.let {
                WorkManager.getInstance(mContext).cancelWorkById(it)
            }
        } catch (t: Throwable) {
        }
    }


    /**
     * Runs after the initial delay, reads the square id that createRequest put in the input data,
     * and reports failure rather than retry on any exception.
     */
    class ExperienceCardExpiredCheckWorker(context: Context, params: WorkerParameters) :
        CoroutineWorker(context, params) {
        override suspend fun doWork(): Result {
            return try {
                LogUtil.d(Util.d(""), Util.d(""))
                val squareId = inputData.getString(Util.d(""))
                NeteaseVipCache.notify(squareId)
                Result.success()
            } catch (err: Exception) {
                Result.failure()
            }
        }
    }
}
