/*
 * Tracks how long a sandboxed package has been running and stores that time in shared preferences.
 * start records the start time and schedules saveDuration every 10 seconds on an executor-backed
 * scheduler; stop writes one final value and cancels the schedule. Start, stop and save are all
 * synchronized on the instance, and the volatile flag gates saving. Each write overwrites the key
 * with the time since the most recent start: 35 s after start, the last periodic write holds
 * 30000, and stop then writes 35000.
 */
package com.netease.gl.sandbox.helper

import android.content.Context
import io.reactivex.Scheduler
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers
import com.netease.gl.servicenet.executor.ExecutorProvider

/**
 * 沙盒游戏时长统计类
 */
class SandboxPlayTimeHelper(
        private val context: Context,
        private val packageName: String?
) {
    @Volatile
    private var mStartTime: Long = 0

    @Volatile
    private var mStart: Boolean = false

    private var mTimer: Scheduler? = null
    private var mDisposable: Disposable? = null

    @Synchronized
    private fun saveDuration() {
        if (!mStart) return
        val duration = System.currentTimeMillis() - mStartTime

        // The key embeds the package name, so each package gets its own entry; a null name is
        // formatted as the text "null".
        GlSharePreferencesUtil.putLong(context, String.format(SANDBOX_DURATION_KEY, packageName), duration)
    }

    @Synchronized
    fun stop() {
        if (!mStart) return
        saveDuration()
        mStart = false
        mDisposable?.dispose()
        mTimer = null
    }

    @Synchronized
    fun start() {
        mStartTime = System.currentTimeMillis()
        // Disposing any earlier schedule first means calling start twice restarts timing, with no
        // second timer left running.
        mDisposable?.dispose()
        mTimer = Schedulers.from(ExecutorProvider.getExecutor())
        mDisposable = mTimer?.schedulePeriodicallyDirect({
            saveDuration()
        }, TIME_INTERVAL, TIME_INTERVAL, TimeUnit.MILLISECONDS)
        // The flag is set last, but the first tick only fires after one full interval, so the
        // earliest periodic save sees it set.
        mStart = true
    }

    companion object {
        const val TAG = "SandboxPlayTimeHelper"

        const val SANDBOX_DURATION_KEY = "sandbox_duration_key_%s"

        const val TIME_INTERVAL = 10 * 1000L
    }
}
