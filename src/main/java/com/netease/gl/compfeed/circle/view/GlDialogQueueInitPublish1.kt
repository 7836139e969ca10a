/*
 * Reacts to a queue trigger by showing at most one pending dialog. If the current activity's
 * drawer is open, the queue is marked not showing and the dismiss listener fires. Otherwise
 * entries whose owner is not resumed are filtered out, the remaining entry with the lowest first
 * value is shown, and every other pending entry is discarded.
 */
package com.netease.gl.compfeed.circle.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.sidebar.helper.GLCircleDrawerHelper
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

object GlDialogQueueInitPublish1 : Consumer<String> {
    override fun accept(it: String) {
        if (GLCircleDrawerHelper.isDrawerOpen(BaseActivityManager.getInstance().currentActivity)) {
            GlDialogQueue.isShow = false
            GlDialogQueue.onDismissListener?.invoke()
        } else {
            // Skip dialogs whose owner is known but not currently resumed
            val activeMap = GlDialogQueue.dialogParamsMap.filter { entry ->
                val params = entry.value.second
                // Entries with no weak reference set are always kept, because there is no
                // lifecycle to check.
                if (params.isWeakReferenceInitialized()) {
                    val currentState = (params.weakReference.get() as LifecycleOwner?)?.lifecycle?.currentState
                    if (currentState != Lifecycle.State.RESUMED) {
                        LogUtil.d(
                            Util.d(""),
                            Util.d("") + entry.key + Util.d("") + currentState + Util.d("")
                        )
                    }
                    currentState == Lifecycle.State.RESUMED
                } else {
                    true
                }
            }
            // Sorts ascending by the pair's first value, so with values 3 and 1 the key holding 1
            // comes first.
            val sortedMap = activeMap.toSortedMap { key1, key2 ->
                (activeMap[key1]?.first ?: 0) - (activeMap[key2]?.first ?: 0)
            }
            val firstDialogKey = sortedMap.keys.firstOrNull()
            val dialogParams = sortedMap[firstDialogKey]?.second
            // The map is emptied before showDialog, so dialogs not picked in this round are
            // dropped rather than kept for the next one.
            GlDialogQueue.onClearNotShownDialog()
            GlDialogQueue.dialogParamsMap.clear()
            if (firstDialogKey != null && dialogParams != null) {
                GlDialogQueue.showDialog(firstDialogKey, dialogParams)
            } else {
                GlDialogQueue.isShow = false
                GlDialogQueue.onDismissListener?.invoke()
            }
            LogUtil.d(Util.d(""), Util.d(""))
        }
    }
}
