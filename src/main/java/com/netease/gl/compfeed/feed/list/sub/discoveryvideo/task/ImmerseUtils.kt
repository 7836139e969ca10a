package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import android.app.Activity
import com.netease.gl.compfeed.immerseVideo.TaskCenterRewardDialog
import com.netease.gl.compfeed.immerseVideo.model.WelfareRewardApplyWrap
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceim.business.system.model.TaskAlertEntity
import com.netease.gl.util.AppAlertManager

/**
 * Shows the video stream's reward dialogs: applied rewards in the task-center reward dialog,
 * reward pushes as the app's task-reward float alerts. First-reward pushes that arrive before the
 * day's reward dialog wait in firstAutoRewardPushList and follow that dialog.
 */
object ImmerseUtils {

    @JvmField
    var firstAutoRewardPushList: MutableList<TaskAlertEntity>? = null

    @JvmStatic
    fun showDayApplyRewardDialog(activity: Activity, wrap: WelfareRewardApplyWrap?, fragment: GLFragment? = null) {
        showApplyRewardDialog(activity, wrap)
        val pending = firstAutoRewardPushList
        if (fragment != null && !pending.isNullOrEmpty()) {
            firstAutoRewardPushList = null
            showFirstRewardPush(fragment, pending)
        }
    }

    @JvmStatic
    fun showManualApplyRewardDialog(activity: Activity, wrap: WelfareRewardApplyWrap?) {
        showApplyRewardDialog(activity, wrap)
    }

    @JvmStatic
    fun showFirstRewardPush(fragment: GLFragment, alerts: List<TaskAlertEntity>?) {
        alerts?.forEach { AppAlertManager.showTaskRewardFloatAlert(it, fragment) }
    }

    @JvmStatic
    fun showTodoRewardDialog(fragment: GLFragment, alert: TaskAlertEntity?) {
        AppAlertManager.showTaskRewardFloatAlert(alert, fragment)
    }

    private fun showApplyRewardDialog(activity: Activity, wrap: WelfareRewardApplyWrap?) {
        if (wrap == null || wrap.applyRewardItemList.isEmpty()
            || activity.isFinishing || activity.isDestroyed) {
            return
        }
        TaskCenterRewardDialog(activity, wrap.applyRewardItemList, null, wrap.title).show()
    }
}
