package com.netease.gl.compfeed.exoplayer.verticalList.helper

import android.os.SystemClock
import com.netease.gl.compfeed.immerseVideo.task.CTask
import com.netease.gl.compfeed.immerseVideo.task.ClientTaskState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Counts the time a video (or image) feed of a stream is watched into the started video tasks of
 * the acts shown with it: one tick a second while playing adds to each task's localConsumeTime,
 * which the task countdowns read.
 */
object VideoStreamTickHelper {

    private const val TICK_INTERVAL_MS = 1000L

    /** Tasks by square id, as the task center starts and removes them. */
    private val tasks = ConcurrentHashMap<String, CopyOnWriteArrayList<CTask>>()

    private var tickDisposable: Disposable? = null
    private var tickFeedId: String? = null
    private var tickSquareId: String? = null
    private var tickActIds: List<String> = emptyList()
    private var lastTickTime = 0L

    internal fun addTask(task: CTask, squareId: String?, streamId: String?) {
        val list = tasks.getOrPut(squareId ?: "") { CopyOnWriteArrayList() }
        list.removeAll { it.actId == task.actId && it.taskId == task.taskId }
        list.add(task)
    }

    internal fun removeTask(task: CTask, squareId: String?, streamId: String?) {
        tasks[squareId ?: ""]?.removeAll { it.actId == task.actId && it.taskId == task.taskId }
    }

    /** A feed is shown: a tick still running for another feed ends there. */
    fun reportShow(feedId: String?, streamSquareId: String?, taskSquareId: String?, actIds: List<String>) {
        if (tickFeedId != null && tickFeedId != feedId) {
            stopTick()
        }
    }

    fun startTick(feedId: String?, squareId: String?, streamId: String?, actIds: List<String>) {
        stopTick()
        if (actIds.isEmpty()) return
        tickFeedId = feedId
        tickSquareId = squareId
        tickActIds = actIds
        lastTickTime = SystemClock.elapsedRealtime()
        tickDisposable = Observable.interval(TICK_INTERVAL_MS, TICK_INTERVAL_MS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VideoStreamTickConsumer { addElapsed() })
    }

    /** Playback of the feed paused or left: the time since the last tick is counted and ticking stops. */
    fun reportTick(feedId: String?, squareId: String?, streamId: String?, actIds: List<String>) {
        if (tickDisposable == null || (feedId != null && tickFeedId != null && feedId != tickFeedId)) return
        stopTick()
    }

    fun startTiming(feedId: String?, squareId: String?, streamId: String?, actIds: List<String>) {
        startTick(feedId, squareId, streamId, actIds)
    }

    fun pauseTiming(feedId: String?, squareId: String?, streamId: String?, actIds: List<String>) {
        reportTick(feedId, squareId, streamId, actIds)
    }

    /** The account changed: the tasks belonged to the previous one. */
    fun onAuth() {
        stopTick()
        tasks.clear()
    }

    private fun stopTick() {
        val disposable = tickDisposable ?: return
        addElapsed()
        disposable.dispose()
        tickDisposable = null
        tickFeedId = null
        tickSquareId = null
        tickActIds = emptyList()
    }

    private fun addElapsed() {
        val now = SystemClock.elapsedRealtime()
        val elapsed = now - lastTickTime
        lastTickTime = now
        if (elapsed <= 0) return
        tasks[tickSquareId ?: ""]?.forEach { task ->
            if (task.state == ClientTaskState.Start && task.actId in tickActIds) {
                task.localConsumeTime += elapsed
            }
        }
    }
}
