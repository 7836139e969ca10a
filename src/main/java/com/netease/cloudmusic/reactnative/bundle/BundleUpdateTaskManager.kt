/*
 * Queues and runs bundle update tasks on a thread pool backed by a priority queue, and lets
 * callers suspend until their task's Result arrives. submitTask first attaches to an equal task
 * that is already executing, then merges with a queued task of the same module name, then asks
 * taskChecker, and only after that queues or executes a TaskWrapper. Immediate tasks skip the
 * merge and the check. The executor hooks keep executingTasks in step with what is running, and
 * the duplicate lookup reads that list. Each waiting coroutine is resumed by whichever TaskWrapper
 * ends up owning its continuation.
 */
package com.netease.cloudmusic.reactnative.bundle

import com.netease.cloudmusic.reactnative.stackTraceToString
import com.netease.cloudmusic.reactnative.bundle.api.BundleUpdater
import com.netease.cloudmusic.reactnative.bundle.api.PriorityTask
import com.netease.cloudmusic.reactnative.bundle.api.TaskChecker
import com.netease.cloudmusic.reactnative.bundle.model.Result
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.BlockingQueue
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

/**
 * 任务管理
 */
class BundleUpdateTaskManager<T> : BundleUpdater<T> {
    companion object {
        const val TAG = "BundleUpdate"
        const val CODE_REJECT = -1
        const val CODE_TIMEOUT = -2
        const val CODE_EXCEPTION = -3

        private const val MAX_TASK_COUNT = 1
    }

    /**
     * When null, every non-immediate task passes the enqueue check.
     */
    var taskChecker: TaskChecker<T>? = null

    /**
     * 任务等待队列
     */
    private val taskQueue = PriorityBlockingQueue<TaskWrapper<T>>(10) { o1, o2 ->
        o1.task.compareTo(o2.task)
    }

    /**
     * 正在执行的任务
     */
    private val executingTasks = arrayListOf<TaskWrapper<T>>()

    /**
     * The priority queue is the executor's work queue, so everything run through it must be a
     * TaskWrapper for the comparator to read. The queue is unbounded and never refuses an offer,
     * and a ThreadPoolExecutor adds threads past the core size only when an offer fails, so in
     * practice one worker runs.
     */
    @Suppress("UNCHECKED_CAST")
    private val threadPoolExecutor =
        CustomThreadPoolExecutor(
            1,
            Integer.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            taskQueue as BlockingQueue<Runnable>,
        )

    /**
     * With MAX_TASK_COUNT at 1, any running task sends new non-immediate tasks straight into the
     * queue instead of through execute.
     */
    private fun isTaskFull(): Boolean = executingTasks.size >= MAX_TASK_COUNT

    /**
     * Acts only when both wrappers name the same module. If the new wrapper compares above the
     * queued one, every queued wrapper with that name is removed, and the new one absorbs their
     * continuations and version before being queued. Otherwise the queued wrapper absorbs the new
     * one's continuations and stays put, and the new wrapper never runs.
     */
    private fun mergeTask(self: TaskWrapper<T>, other: TaskWrapper<T>) {
        if (self.config.name == other.config.name) {
            if (other.compareTo(self.task) > 0) {
                taskQueue.removeAll { it.config.name == self.config.name }
                other.takeover(self)
                taskQueue.offer(other)
            } else {
                self.takeover(other)
            }
        }
    }

    /**
     * Only a queued wrapper can be cancelled here, because a running one is no longer in the
     * queue. Its waiters resume with a Result coded 200 and message "cancel".
     */
    fun removeTask(moduleName: String) {
        val taskWrapper = taskQueue.find {
            it.task.config.name == moduleName
        }
        if (taskWrapper != null) {
            taskQueue.remove(taskWrapper)
            taskWrapper.cancel()
        }
    }

    override suspend fun submitTask(task: PriorityTask<T>): Result<T> {
        RNBundleUpdaterLogUtil.log(
            "submitTask", mapOf(
                "config" to task.config,
                "params" to task.params,
            )
        )
        return suspendCancellableCoroutine {
            // 如果已经存在任务就不需要再重新提交,只需要等待老的任务执行完成
            val taskWrapper = synchronized(executingTasks) {
                executingTasks.find { it == task }
            }
            if (taskWrapper != null) {
                RNBundleUpdaterLogUtil.log(
                    "pendingTask", mapOf(
                        "config" to task.config,
                        "params" to task.params,
                    )
                )
                // The caller shares the running task's outcome instead of starting a second run.
                taskWrapper.addContinuation(it)
            } else if (!task.config.immediate) {
                val wrapper = TaskWrapper(task)
                wrapper.addContinuation(it)
                val queuedTask = taskQueue.find { it.config.name == task.config.name }
                if (queuedTask != null) {
                    mergeTask(self = queuedTask, other = wrapper)
                } else if (taskChecker?.checkEnqueue(task) != false) {
                    if (isTaskFull()) {
                        taskQueue.add(wrapper)
                    } else {
                        try {
                            threadPoolExecutor.execute(wrapper)
                        } catch (e: RejectedExecutionException) {
                            // A rejection resolves the coroutine with CODE_REJECT and the stack
                            // trace instead of throwing, so the caller still gets a Result.
                            it.resumeWith(
                                kotlin.Result.success(
                                    Result(
                                        CODE_REJECT,
                                        e.stackTraceToString(),
                                        null
                                    )
                                )
                            )
                        }
                    }
                } else {
                    it.resume(Result(CODE_REJECT, "Task rejected", null))
                }
            } else {
                val wrapper = TaskWrapper(task)
                wrapper.addContinuation(it)
                // Immediate tasks go to the executor even while a task is running; with one worker
                // they then wait in the same priority queue as the others.
                threadPoolExecutor.execute(wrapper)
            }
        }
    }

    inner class CustomThreadPoolExecutor(
        corePoolSize: Int,
        maximumPoolSize: Int,
        keepAliveTime: Long,
        unit: TimeUnit,
        workQueue: BlockingQueue<Runnable>?
    ) : ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue) {
        /**
         * Registers the wrapper just before it runs on the worker thread, so submitTask can find
         * it as executing.
         */
        override fun beforeExecute(t: Thread?, r: Runnable?) {
            (r as? TaskWrapper<T>)?.let {
                synchronized(executingTasks) {
                    executingTasks.add(it)
                }
            }
        }

        /**
         * Runs after the task body, when TaskWrapper.call has already resumed its waiters; a
         * submission that attaches in between is resumed at once from the stored result.
         */
        override fun afterExecute(r: Runnable?, t: Throwable?) {
            (r as? TaskWrapper<T>)?.let {
                synchronized(executingTasks) {
                    executingTasks.remove(it)
                }
            }
        }
    }
}
