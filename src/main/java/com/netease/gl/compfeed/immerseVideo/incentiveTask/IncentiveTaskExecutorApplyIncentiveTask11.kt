/*
 * Coroutine body that copies progress and todayFinish from a fresh UserStatus onto the task's
 * existing user status through updateProgress. invoke delegates to invokeSuspend, which lets the
 * Robust PatchProxy answer first through the class-wide changeQuickRedirect hook and returns the
 * patch result when one is reported as supported.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.bean.act.incentive.UserStatus
import kotlinx.coroutines.CoroutineScope

class IncentiveTaskExecutorApplyIncentiveTask11(
    private val task: IncentiveTask,
    private val newTaskUserStatuses:UserStatus,
) : suspend (CoroutineScope) -> Any? {
    public companion object {
        @JvmField
        public var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return invokeSuspend(Unit)
    }

    public fun invokeSuspend(result: Any): Any? {
        val changeQuickRedirect = com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskExecutorApplyIncentiveTask11.changeQuickRedirect
        val clazz = arrayOf(java.lang.Object::class.java)
        val proxyResult = com.meituan.robust.PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 61199, clazz, java.lang.Object::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result
        }
        // When task.userStatuses is null, nothing is updated and null becomes the coroutine
        // result; otherwise updateProgress's return value is passed back.
        return task.userStatuses?.updateProgress(newTaskUserStatuses.progress, newTaskUserStatuses.todayFinish)
    }
}
