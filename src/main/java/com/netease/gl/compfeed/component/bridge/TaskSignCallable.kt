/*
 * Callable that applies for an incentive task through the act repository and returns the response
 * proto, or null. call() first asks PatchProxy and, when the call is unsupported, falls through to
 * applySignIn(), which consults PatchProxy again before calling applyIncentiveTaskSync with the
 * stored square, app key, task and user status.
 */
package com.netease.gl.compfeed.component.bridge

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.bean.act.incentive.UserStatus
import com.netease.gl.serviceact.proto.act.incentive.ApplyIncentiveTaskProto
import com.netease.xcrash.Util
import java.util.concurrent.Callable

/**
 * All four values are fixed at construction and read only by applySignIn.
 */
class TaskSignCallable(
    private val squareId: String,
    private val appKey: String,
    private val task: IncentiveTask,
    private val userStatuses: UserStatus
) :
    Callable<ApplyIncentiveTaskProto?> {

    override fun call(): ApplyIncentiveTaskProto? =
        PatchProxy.proxy(
            arrayOf(), this, changeQuickRedirect, false, 25168,
            arrayOf(), Any::class.java
        ).let {
            if (it.isSupported) it.result as ApplyIncentiveTaskProto? else applySignIn()
        }

    private fun applySignIn(): ApplyIncentiveTaskProto? =
        PatchProxy.proxy(
            arrayOf(), this, changeQuickRedirect, false, 25167,
            arrayOf(), ApplyIncentiveTaskProto::class.java
        ).let {
            // Returns null when getActRepo() yields null. Only the task id and the user's progress
            // are taken from the task and the status, and three of the arguments are passed as
            // null.
            if (it.isSupported) it.result as ApplyIncentiveTaskProto?
            else RepoHelper.getActRepo()?.applyIncentiveTaskSync(
                squareId,
                appKey,
                task.id,
                Util.d(""),
                null,
                userStatuses.progress,
                null,
                null
            )
        }

    companion object {
        /**
         * Static field that PatchProxy.proxy reads for this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
