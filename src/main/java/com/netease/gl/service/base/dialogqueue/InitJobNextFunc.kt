/*
 * Callback run when a queued dialog is done. It logs the finished task's tag and priority with the
 * priorities still in owner.pq, then clears the owner's active dialog fields and removes the task
 * from owner.pq. It then resumes owner.next with the stored Unit and marks the owner DISMISS.
 */
package com.netease.gl.service.base.dialogqueue

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.dialogqueue.DialogQueueOwner.Task
import com.netease.xcrash.Util
import kotlin.coroutines.resume

internal class InitJobNextFunc(private val task: Task, private val owner: DialogQueueOwner,
    private val it: Unit) : Function0<Unit> {
    /**
     * Both invoke and invokeBody first ask PatchProxy; when a redirect reports isSupported, the
     * rest of the method is skipped.
     */
    override fun invoke() {
        val changeQuickRedirect = InitJobNextFunc.changeQuickRedirect
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 75125, arrayOfNulls<Class<*>>(0), Any::class.java).isSupported) {
            return
        }
        this.invokeBody()
    }

    private fun invokeBody() {
        val changeQuickRedirect = InitJobNextFunc.changeQuickRedirect
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 75124, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        val tag = DialogQueueOwner.TAG
        val sb = StringBuilder()
        sb.append(Util.d(""))
        sb.append(this.task.tag)
        sb.append(' ')
        sb.append(this.task.priority)
        sb.append(' ')
        // The priority list is read before the removal below.
        val queue = this.owner.pq.toList()
        val priorities = queue.map { queuedTask -> queuedTask.priority }
        LogUtil.i(tag, sb.append(priorities).toString())
        // Active dialog and name are cleared before resuming, so code continuing from owner.next
        // finds no active dialog.
        this.owner.activeDialog = null
        this.owner.activeDialogName = null
        this.owner.pq.remove(this.task)
        // Resuming the continuation lets the coroutine suspended on owner.next go on; statues
        // becomes DISMISS only after this resume returns.
        this.owner.next.resume(this.it)
        this.owner.statues = DialogQueueOwner.OwnerStatues.DISMISS
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
