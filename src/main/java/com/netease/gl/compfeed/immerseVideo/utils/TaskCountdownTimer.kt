/*
 * Runs a tick countdown on an RxJava scheduler backed by an IO executor and reports the remaining
 * count to a receiver. start clamps the count to at least 1 and reports it at once. It then
 * schedules a periodic task that reports the count and advances the tick counter until the
 * remainder drops below 1, when the task disposes its own subscription. stop cancels without
 * notifying; finish cancels, reports forceFinished true with 0, and drops the receiver.
 */
package com.netease.gl.compfeed.immerseVideo.utils

import io.reactivex.Scheduler
import com.netease.gl.servicenet.executor.MinorExecutors
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import io.reactivex.schedulers.Schedulers

/**
 * 任务倒计时
 **/
class TaskCountdownTimer(
    private val countdownDelay: Long = 1000L,
    private val countdownPeriod: Long = 1000L
) {

    private var countdownLeft: Long = 0L
    private var countdownReceiver: ((forceFinished: Boolean, remainCount: Long) -> Unit)? = null

    private var isCountdownStarted = AtomicBoolean(false)

    private var countdownTimer: Scheduler? = null
    // 已倒计时的次数
    private val lastSyncTime = AtomicInteger(0)

    private var disposable: Disposable? = null

    private fun getRemainCount(): Long {
        return (countdownLeft - lastSyncTime.get())
    }

    /**
     * Reflects start, stop and finish calls only; the self-cancel at the end of the count leaves
     * it true.
     */
    fun isRunning(): Boolean {
        return isCountdownStarted.get()
    }

    fun reset() {
        disposable?.dispose()
        countdownTimer = null
    }

    fun start(countdownLeft: Long, countdownReceiver: ((forceFinished: Boolean,remainCount: Long) -> Unit)?) {
        countdownTimer?.shutdown()
        countdownTimer = Schedulers.from(MinorExecutors.getIo())

        this.countdownReceiver = countdownReceiver
        val countdownTask = object : Runnable {
            override fun run() {
                // Reports the value before advancing, so start(3) delivers 3 immediately, then 3,
                // 2 and 1 on ticks, and the fourth tick cancels.
                val remain = getRemainCount()
                if (remain < 1) {
                    reset()
                    return
                }
                lastSyncTime.incrementAndGet()
                this@TaskCountdownTimer.countdownReceiver?.invoke(false, remain)
            }
        }
        this.countdownLeft = countdownLeft
        if (this.countdownLeft < 1) {
            this.countdownLeft = 1
        }
        lastSyncTime.set(0)
        countdownReceiver?.invoke(false, getRemainCount())
        disposable?.dispose()
        disposable = countdownTimer?.schedulePeriodicallyDirect(countdownTask, countdownDelay, countdownPeriod, TimeUnit.MILLISECONDS)
        isCountdownStarted.set(true)
    }

    fun stop() {
        if (isCountdownStarted.get()) {
            isCountdownStarted.set(false)
            reset()
        }

    }

    fun finish() {
        isCountdownStarted.set(false)
        reset()
        countdownReceiver?.invoke(true, 0)
        countdownReceiver = null
    }

}
