/*
 * Coroutine body that marks an incentive task as needing sync by setting its needSync flag to true
 * and returning Unit. invoke runs the work through invokeSuspend, which first offers the call to
 * the Robust PatchProxy using the shared changeQuickRedirect hook.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import kotlinx.coroutines.CoroutineScope

class IncentiveTaskExecutorApplyIncentiveTask10(
    private val task: IncentiveTask,
) : suspend (CoroutineScope) -> Any? {
    public companion object {
        @JvmField
        public var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return invokeSuspend(Unit)
    }

    public fun invokeSuspend(result: Any): Any? {
        val changeQuickRedirect = com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskExecutorApplyIncentiveTask10.changeQuickRedirect
        val clazz = arrayOf(java.lang.Object::class.java)
        val proxyResult = com.meituan.robust.PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 61195, clazz, java.lang.Object::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result
        }
        // Reached only when no patch took the call, so the captured task is changed in place.
        task.needSync = true
        return Unit
    }
}
