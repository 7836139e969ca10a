/*
 * Coroutine body run when an incentive task fails: it logs the failure through the executor, then
 * calls notifyAllEnd, then removes the task for squareId from IncentiveTaskCenter, and finally
 * posts a RefreshIncentiveTaskEvent for that squareId on the event bus. invokeSuspend first checks
 * the Robust PatchProxy, and a supporting patch returns its own result and skips all four steps.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.RefreshIncentiveTaskEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.proto.act.incentive.ReportIncentiveWatchTimeProto
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineScope

class IncentiveTaskExecutorApplyIncentiveTask4(
    private val executor: IncentiveTaskExecutor,
    private val task: IncentiveTask,
    private val reportProto: ReportIncentiveWatchTimeProto,
    private val squareId:String?,
) : suspend (CoroutineScope) -> Any? {
    public companion object {
        @JvmField
        public var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return invokeSuspend(Unit)
    }

    public fun invokeSuspend(result: Any): Any? {
        val changeQuickRedirect = com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskExecutorApplyIncentiveTask4.changeQuickRedirect
        val clazz = arrayOf(java.lang.Object::class.java)
        val proxyResult = com.meituan.robust.PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 61211, clazz, java.lang.Object::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result
        }
        // The log call gets the failed task together with the report proto that was being sent.
        executor.logDoTaskFailed(task, Util.d(""), reportProto)
        executor.notifyAllEnd()
        // squareId may be null, and it is passed unchanged both to removeTask and to the posted
        // event.
        IncentiveTaskCenter.removeTask(squareId)
        EventbusUtil.post(RefreshIncentiveTaskEvent(squareId))
        return Unit
    }
}
