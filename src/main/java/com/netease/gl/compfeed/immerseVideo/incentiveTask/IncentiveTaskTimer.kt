/*
 * Accumulates play time toward target across start and pause sessions, each tied to a feed id.
 * startTiming records the start instant and launches two coroutines on one shared scope: one wakes
 * at least every 100 ms to fire fixed-interval callbacks at whole-second boundaries, the other
 * calls pauseTiming when the session's allowed time runs out. pauseTiming adds the session length
 * to elapsedTime and reports it through onPause. Once target is reached, it marks the timer
 * finished and passes the collected feed ids to onTick. cancel ends the timer for good, because it
 * cancels the scope itself.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import android.os.SystemClock
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IncentiveTaskTimer(
    val target: Long,
    private val onPause: (Boolean, Long, String?) -> Unit,
    private val onTick: (List<String>) -> Unit,
    private val fixedIntervalCallbackList: List<FixedIntervalCallback> = emptyList()
) {

    private val TAG = Util.d("")
    var elapsedTime = 0L
        private set
    var isFinish = false
        private set

    private var isRunning = false
    private var startTime: Long = 0L
    private val scope = CoroutineScope(Dispatchers.Default)
    private var secondTickJob: Job? = null
    private var currentJob: Job? = null
    /**
     * Holds the number of intervals already reported for each callback; it starts at 0 because
     * init reports tick 0.
     */
    private val intervalStateMap: MutableMap<FixedIntervalCallback, Long> =
        fixedIntervalCallbackList.associateWith { 0L }.toMutableMap()
    private var currentFeedId: String? = null
    private val _feedList: MutableSet<String> = mutableSetOf()

    init {
        LogUtil.i(TAG, Util.d("") + target)
        fixedIntervalCallbackList.forEach {
            if (it.isValid && !isFinish) {
                it.onIntervalTick.invoke(0)
            }
        }
    }

    /**
     * Fires every interval boundary crossed since the last check, catching up on several at once.
     * Example: interval 5 s, stored count 1, currentElapsed 17000 gives tick 3, so 10000 and 15000
     * are reported and the stored count becomes 3. Boundaries at or past target are skipped.
     */
    private fun checkIntervalTriggers(currentElapsed: Long) {
        if (currentElapsed >= target) {
            return
        }
        fixedIntervalCallbackList.forEach {
            // The isValid check also guards the division below, since a non-positive interval
            // would give zero or negative milliseconds.
            if (it.isValid) {
                val last = intervalStateMap[it] ?: 0L
                val tick = currentElapsed / it.intervalMillSecond
                if (tick > last) {
                    for (i in (last + 1)..tick) {
                        val tick = it.intervalMillSecond * i
                        if (tick < target && !isFinish) {
                            it.onIntervalTick.invoke(tick)
                        }
                    }
                    intervalStateMap[it] = tick
                }
            }
        }
    }

    /**
     * After this, isFinish makes both timing methods return early, and the cancelled scope could
     * not launch new jobs anyway.
     */
    fun cancel() {
        isRunning = false
        isFinish = true
        secondTickJob?.cancel()
        currentJob?.cancel()
        scope.cancel()
        intervalStateMap.clear()
        _feedList.clear()
        LogUtil.i(TAG, Util.d(""))
    }

    fun isRunning() = isFinish.not() && isRunning

    fun pauseTiming(byMaxTime: Boolean = false) {
        synchronized(this) {
            if (isFinish) {
                return
            }
            if (!isRunning) {
                return
            }

            val duration = SystemClock.elapsedRealtime() - startTime
            elapsedTime += duration
            checkIntervalTriggers(elapsedTime)
            secondTickJob?.cancel()
            secondTickJob = null
            isRunning = false
            currentJob?.cancel()
            currentJob = null
            // Clamps overshoot; for example, target 30000 and elapsed 30040 becomes 30000 before
            // finishing.
            if (elapsedTime >= target) {
                elapsedTime = target
                isFinish = true
                onTick.invoke(_feedList.toList())
            }
            // Runs on every pause, including the one that finishes the timer, and always after
            // onTick in that case.
            onPause.invoke(byMaxTime, duration, currentFeedId)
            currentFeedId = null
            LogUtil.i(
                TAG,
                Util.d("") + duration + Util.d("") + elapsedTime + Util.d(
                    ""
                ) + target + Util.d("") + byMaxTime
            )
        }
    }


    fun startTiming(feedId: String, maxTime: Long) {
        synchronized(this) {
            if (isFinish) {
                return
            }
            if (maxTime <= 0) {
                return
            }
            if (elapsedTime >= target) {
                isFinish = true
                onTick.invoke(_feedList.toList())
                return
            }
            if (isRunning) {
                return
            }
            val duration = target - elapsedTime
            if (duration <= 0) {
                elapsedTime = target
                isFinish = true
                onTick.invoke(_feedList.toList())
                return
            }
            isRunning = true
            currentFeedId = feedId
            startTime = SystemClock.elapsedRealtime()
            _feedList.add(feedId)
            // Example: target 30000, elapsedTime 25000, maxTime 10000 gives realMaxTime 5000. The
            // automatic pause then passes byMaxTime false, because 5000 differs from maxTime.
            val realMaxTime = minOf(duration, maxTime)
            secondTickJob = scope.launch {
                // next whole-second boundary after startTime
                var secondTicker = startTime + 1000 - startTime % 1000
                while (true) {
                    if (isRunning.not()) {
                        break
                    }
                    val now = SystemClock.elapsedRealtime()
                    if (now >= secondTicker) {
                        // Computes the running total without changing elapsedTime, which only
                        // pauseTiming updates.
                        val currentDuration = elapsedTime + (now - startTime)
                        checkIntervalTriggers(currentDuration)
                        secondTicker += 1000
                    }
                    val sleepTime = secondTicker - now
                    // Sleeps toward the next boundary but at most 100 ms, so a pause that clears
                    // isRunning ends the loop promptly.
                    delay(sleepTime.coerceAtMost(100))
                }
            }
            currentJob = scope.launch {
                delay(realMaxTime)
                // pauseTiming takes the lock and returns early if a manual pause already stopped
                // this session.
                pauseTiming(realMaxTime == maxTime)
            }
            LogUtil.i(
                TAG,
                Util.d("") + realMaxTime + Util.d("") + maxTime + Util.d("")
                        + elapsedTime + Util.d("") + target + Util.d("") + currentFeedId
            )
        }
    }


    /**
     * interval is in seconds, and a value of zero or less disables the callback.
     */
    class FixedIntervalCallback(
        private val interval: Int,
        val onIntervalTick: (Long) -> Unit
    ) {
        val intervalMillSecond get() = interval * 1000L
        val isValid get() = interval > 0
    }
}
