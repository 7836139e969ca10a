/*
 * Uploads stored logs in batches on a timer. Each pass fetches up to uploadMaxCount logs in status
 * 0, marks them 1 and uploads their content. A GLLogProto reply with code 200 deletes the batch;
 * any other reply or an error resets it to 0, so a later tick retries it.
 */
package com.netease.gl.servicelog.log.http

import androidx.annotation.WorkerThread
import io.reactivex.Scheduler
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.servicelog.http.callback.LogActionProxy
import com.netease.gl.servicelog.http.callback.LogExecutorProxy
import com.netease.gl.servicelog.http.entity.LogEntityV2
import com.netease.gl.servicelog.http.net.GLLogProto
import com.netease.gl.servicenet.executor.MinorExecutors
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers

internal class LogConsumer(
  actionProxy: LogActionProxy,
  executorProxy: LogExecutorProxy,
  private val uploadMaxCount: Int = UPLOAD_MAX_COUNT_DEFAULT,
  private val uploadTimeInterval: Long = UPLOAD_TIME_INTERVAL_DEFAULT
) : AbsLogAction(actionProxy, executorProxy) {

    /**
     * Set by consume and read by the timer task; true only after a background pass found an empty
     * batch.
     */
    @Volatile private var backgroundConsume = false
    private var mSendTimer: Scheduler? = null
    private var mDisposable: Disposable? = null

    // Status 0: waiting for upload, status 1: upload in progress
    @WorkerThread
    private fun findToUploadLog() = actionProxy.findLog(0, uploadMaxCount)

    /**
     * A null list makes no call; otherwise the rows are removed by id.
     */
    @WorkerThread
    private fun deleteLogs(logs: List<LogEntityV2>?) = logs?.run { actionProxy.deleteLog(map { it.id }) }

    /**
     * A null list still calls setStatus, with an empty id list.
     */
    @WorkerThread
    private fun setUploadStatus(data: List<LogEntityV2>?) =
        actionProxy.setStatus(1, data?.map { it.id } ?: ArrayList())

    @WorkerThread
    private fun setDefaultStatus(data: List<LogEntityV2>?) =
        actionProxy.setStatus(0, data?.map { it.id } ?: ArrayList())

    fun consume() {
        executorProxy.consumeIo {
            val logs = findToUploadLog()
            logs?.run {
                // Left unchanged when findLog returns null; any non-empty batch sets it back to
                // false.
                backgroundConsume = !BaseActivityManager.getInstance().isAppOnForeground && isEmpty()
                if (isEmpty()) return@run
                // Marking the batch 1 keeps the status-0 query from picking it again while the
                // upload is open.
                setUploadStatus(this)
                // Callbacks run on the IO scheduler, so the delete and status writes stay off the
                // calling thread.
                actionProxy.uploadLog(map { it.content }).observeOn(Schedulers.io()).subscribeWith(
                    object : DisposableObserver<Any>() {
                        override fun onError(e: Throwable) {
                            setDefaultStatus(this@run)
                        }

                        override fun onComplete() {
                        }

                        override fun onNext(result: Any) {
                            // Only a 200 response lets the uploaded logs be removed
                            if (result is GLLogProto && result.code == 200) {
                                deleteLogs(this@run)
                            } else {
                                setDefaultStatus(this@run)
                            }
                        }
                    })
            }
        }
    }

    fun init() {
        val task = object : Runnable {
            override fun run() {
                // A tick is skipped only when the app is in the foreground and backgroundConsume
                // is true.
                if (!BaseActivityManager.getInstance().isAppOnForeground || !backgroundConsume) {
                    consume()
                }
            }
        }
        mSendTimer = Schedulers.from(MinorExecutors.io)
        // Cancels any earlier schedule, so calling init again keeps one timer.
        mDisposable?.dispose()
        // The first run comes one interval after init, e.g. 60000 ms by default, then once per
        // interval.
        mDisposable = mSendTimer?.schedulePeriodicallyDirect(task, uploadTimeInterval, uploadTimeInterval, TimeUnit.MILLISECONDS)
    }

    companion object {
        const val UPLOAD_MAX_COUNT_DEFAULT = 50
        const val UPLOAD_TIME_INTERVAL_DEFAULT = 60 * 1000L
    }

    override fun key(): String {
        return Util.d("")
    }
}
