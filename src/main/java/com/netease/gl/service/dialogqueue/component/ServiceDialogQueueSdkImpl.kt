/*
 * Implements ServiceDialogQueueSdk by forwarding every call to GLDialogQueueManager, so all queue
 * state lives in that manager and this class keeps none. Each method first lets a Robust patch
 * take over the call, and the delegation runs only when no patch handles it.
 */
package com.netease.gl.service.dialogqueue.component

import androidx.lifecycle.LifecycleOwner
import callback.ActionCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.sdk.dialogqueue.DialogQueuePriority
import com.netease.gl.service.sdk.dialogqueue.ServiceDialogQueueSdk
import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog

internal class ServiceDialogQueueSdkImpl : ServiceDialogQueueSdk {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 是否有弹窗再显示
     */
    override fun isShowing(): Boolean {
        val patchRedirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 94390, arrayOf(), Boolean::class.java)
        // A result supplied by a patch is cast to Boolean; otherwise the manager decides.
        return if (patchRedirect.isSupported) patchRedirect.result as Boolean else GLDialogQueueManager.isShowing()
    }

    /**
     * 向队列添加弹窗
     * @param priority 弹窗的优先级参照 DialogQueuePriority
     * @param builder 弹窗创建的抽象
     * @param owner 弹窗所在的生命周期管理者 可以是空null
     */
    override fun offer(
        priority: DialogQueuePriority,
        builder: (() -> IDialog)?,
        owner: LifecycleOwner?
    ) {
        if (PatchProxy.proxy(arrayOf(priority, builder, owner), this, changeQuickRedirect, false, 94387, arrayOf(DialogQueuePriority::class.java, Function0::class.java, LifecycleOwner::class.java), Void.TYPE).isSupported) {
            return
        }
        // The nullable builder and owner are passed on unchanged, so null handling is left to the
        // manager.
        GLDialogQueueManager.offer(priority, builder, owner)
    }

    /**
     * 设置该生命周期容器起始显示的延迟时间。
     * @param lifecycleOwner 该弹窗所在的container生命周期管理者
     * @param delay 延迟时间
     */
    override fun setContainerDelay(lifecycleOwner: LifecycleOwner?, delay: Long) {
        if (PatchProxy.proxy(arrayOf(lifecycleOwner, delay), this, changeQuickRedirect, false, 94388, arrayOf(LifecycleOwner::class.java, java.lang.Long.TYPE), Void.TYPE).isSupported) {
            return
        }
        // A null lifecycleOwner and any delay value are forwarded without checks.
        GLDialogQueueManager.setContainerDelay(lifecycleOwner, delay)
    }

    /**
     * 显示队列中的下一个弹窗。
     */
    override fun showNext() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 94389, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Unlike offer, this adds nothing to the queue; it only asks the manager to advance.
        GLDialogQueueManager.showNext()
    }
}
