/*
 * Handles a queue trigger without any lifecycle check. Unless the drawer is open, it sorts all
 * pending entries by their first value, shows the lowest, discards the rest and then sets
 * dialogPublish to null.
 */
package com.netease.gl.compfeed.circle.view

import com.netease.gl.compfeed.sidebar.helper.GLCircleDrawerHelper
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

object GlDialogQueueInitPublish3 : Consumer<String> {
    override fun accept(it: String) {
        if (GLCircleDrawerHelper.isDrawerOpen(BaseActivityManager.getInstance().currentActivity)) {
            GlDialogQueue.isShow = false
            GlDialogQueue.onDismissListener?.invoke()
        } else {
            // The comparator reads the live map, which is still full here because clearing happens
            // only after the selection.
            val validDialogMap = GlDialogQueue.dialogParamsMap.toSortedMap { key1, key2 ->
                (GlDialogQueue.dialogParamsMap[key1]?.first ?: 0) - (GlDialogQueue.dialogParamsMap[key2]?.first ?: 0)
            }
            val firstDialogKey = validDialogMap.keys.firstOrNull()
            val dialogParams = validDialogMap[firstDialogKey]?.second
            GlDialogQueue.onClearNotShownDialog()
            GlDialogQueue.dialogParamsMap.clear()
            if (firstDialogKey != null && dialogParams != null) {
                GlDialogQueue.showDialog(firstDialogKey, dialogParams)
            } else {
                GlDialogQueue.isShow = false
                GlDialogQueue.onDismissListener?.invoke()
            }
            // Only this branch resets dialogPublish; when the drawer is open, the existing trigger
            // is kept.
            GlDialogQueue.dialogPublish = null
            LogUtil.d(Util.d(""), Util.d(""))
        }
    }
}
