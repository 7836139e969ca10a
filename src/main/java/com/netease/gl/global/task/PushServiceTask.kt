/*
 * A startup task that initializes the push helper with the app context and registers
 * PushServiceCallback for the init result. Task.run provides the timing log and the choice of
 * thread.
 */
package com.netease.gl.global.task

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.app.Sdks
import com.netease.xcrash.Util

/**
 * 推送服务初始化任务
 */
class PushServiceTask(val context: Context) :
    Task(Util.d("")) {

    /**
     * Task.run calls this and logs how long it takes. The context given at construction is held
     * only so that this call can use it.
     */
    override fun desc() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(), this,
                changeQuickRedirect, false, 77125, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        Sdks.servicePushSdk.ngPushHelper()
            .init(context, PushServiceCallback)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
