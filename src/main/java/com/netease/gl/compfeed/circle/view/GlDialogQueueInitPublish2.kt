package com.netease.gl.compfeed.circle.view

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import yb.g_2

object GlDialogQueueInitPublish2 : g_2<Throwable> {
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
