/*
 * Runnable with the same body as StartTimingRunnable1: it moves the given view to the TikTok sleep
 * state unless a patch handles the call.
 */
package com.netease.gl.compfeed.immerseVideo

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StartTimingRunnable2(val view: TaskSleepEntryView) :Runnable{

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                60255,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        view.updateView(TaskSleepEntryView.SleepViewState.TikTok)
    }
}
