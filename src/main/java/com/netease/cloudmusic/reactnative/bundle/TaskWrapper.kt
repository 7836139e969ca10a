/*
 * Wraps a PriorityTask so that one run can serve several suspended callers. Continuations collect
 * through addContinuation or takeover until call runs the wrapped task, stores its result and
 * resumes them all under the continuations lock. Continuations added after that point are resumed
 * immediately from the stored result. cancel and removeAll hand waiters out of a wrapper, and
 * takeover moves them between wrappers when the manager merges tasks of the same module.
 */
package com.netease.cloudmusic.reactnative.bundle

import com.netease.cloudmusic.reactnative.compareVersion
import com.netease.cloudmusic.reactnative.stackTraceToString
import com.netease.cloudmusic.reactnative.bundle.api.BundleUpdateConfig
import com.netease.cloudmusic.reactnative.bundle.api.PriorityTask
import com.netease.cloudmusic.reactnative.bundle.model.Result
import kotlin.coroutines.Continuation

class TaskWrapper<V>(val task: PriorityTask<V>) : PriorityTask<V>(task.config) {

    /**
     * Its own monitor guards it and also orders the storing of the result against new
     * registrations.
     */
    private val continuations = arrayListOf<Continuation<Result<V>>>()

    private var result: Result<V>? = null

    override val config: BundleUpdateConfig
        get() = task.config

    /**
     * Peels nested wrappers, so TaskWrapper(TaskWrapper(t)) compares as t.
     */
    private tailrec fun unwrap(task: PriorityTask<V>): PriorityTask<V> = when (task) {
        is TaskWrapper -> unwrap(task.task)
        else -> task
    }

    fun addContinuation(continuation: Continuation<Result<V>>) {
        synchronized(continuations) {
            result.let {
                if (it != null) {
                    continuation.resumeWith(kotlin.Result.success(it))
                } else {
                    continuations.add(continuation)
                }
            }

        }
    }

    override fun call(): Result<V> {
        // The wrapped task runs outside the lock, so registrations are not blocked while it works.
        val callResult = kotlin.runCatching {
            task.call()
        }
        return synchronized(continuations) {
            try {
                // On failure getOrThrow rethrows into the catch below. Waiters then resume with
                // the exception, while call itself returns a CODE_EXCEPTION Result, and later
                // addContinuation callers receive that Result rather than the exception.
                val result = callResult.getOrThrow()
                this.result = result
                continuations.forEach { continuation ->
                    continuation.resumeWith(kotlin.Result.success(result))
                }
                result
            } catch (e: Throwable) {
                // 任务失败时记录异常结果, 并把异常传给等待中的 continuation
                Result<V>(BundleUpdateTaskManager.CODE_EXCEPTION, e.stackTraceToString(), null).also {
                    this.result = it
                    continuations.forEach { continuation ->
                        continuation.resumeWith(kotlin.Result.failure(e))
                    }
                }
            } finally {
                // Emptying the list leaves nothing for cancel or takeover to resume a second time.
                continuations.clear()
            }
        }
    }

    /**
     * Waiters get a success Result with code 200 and message "cancel" rather than an exception.
     */
    fun cancel() {
        removeAll().forEach {
            it.resumeWith(kotlin.Result.success(Result<V>(200, "cancel", null)))
        }
    }

    override fun compareTo(other: PriorityTask<V>): Int {
        return task.compareTo(unwrap(other))
    }

    /**
     * Copies and empties the list in one locked step, so each continuation passes to exactly one
     * new owner.
     */
    fun removeAll(): List<Continuation<Result<V>>> {
        synchronized(continuations) {
            val clone = continuations.toMutableList()
            continuations.clear()
            return clone
        }
    }

    /**
     * 接管另一个任务: 合并版本信息, 并转移其等待中的 continuation
     */
    fun takeover(task: TaskWrapper<V>) {
        val self = config
        val otherConfig = task.config
        RNBundleUpdaterLogUtil.log(
            "mergeTask", mapOf(
                "msg" to "mergeTask,this:${self}" +
                        ",other:${otherConfig}"
            )
        )
        // Versions merge only when both are non-empty. This config keeps its version only if
        // compareVersion returns more than 1; otherwise it takes the other task's version and
        // isHermes. Either way the change is written into the wrapped task's config object.
        if (!self.version.isNullOrEmpty() && !otherConfig.version.isNullOrEmpty()) {
            self.version = if (compareVersion(
                    self.version ?: "",
                    task.config.version ?: ""
                ) > 1
            ) {
                self.version
            } else {
                self.isHermes = task.config.isHermes
                task.config.version
            }
        }
        synchronized(continuations) {
            result.let {
                // If this wrapper has already finished, the absorbed waiters are resumed at once
                // with the stored result instead of waiting for a run that has already happened.
                if (it != null) {
                    task.removeAll().forEach { continuation ->
                        continuation.resumeWith(kotlin.Result.success(it))
                    }
                } else {
                    continuations.addAll(task.removeAll())
                }
            }
        }
    }
}
