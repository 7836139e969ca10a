/*
 * Error consumer for the trigger: clears pending dialogs, nulls dialogPublish, resets isShow and
 * invokes the dismiss listener before printing the stack trace.
 */
package com.netease.gl.compfeed.circle.view

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

object GlDialogQueueInitPublish4 : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        GlDialogQueue.onClearNotShownDialog()
        GlDialogQueue.dialogParamsMap.clear()
        GlDialogQueue.dialogPublish = null
        GlDialogQueue.isShow = false
        GlDialogQueue.onDismissListener?.invoke()
        e.printStackTrace()
        LogUtil.d(Util.d(""), Util.d(""))
    }
}
