/*
 * Builds tracking parameters for incentive task entries and sends click and exposure events
 * through the service log SDK. logClk and logExp both go through getLogMap, which adds the entry
 * scene, the current page's key and parameters, the task type and the icon type. The page key and
 * parameters are cached in shared object state, so a page that PageManager cannot resolve reuses
 * the values of the last page it did resolve.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.xcrash.Util

object Incentive30LogHelper {
    /**
     * Kept across calls; both stay null until PageManager first resolves a page, and are then
     * logged as empty strings.
     */
    private var lastPageKey: String? = null
    private var lastPageParam: String? = null

    /**
     * 激励V3.0Core 日志
     */

    private fun getLogMap(task: IncentiveTaskData, pageId: String, scene: IncentiveTaskEntryView.TaskEntryScene?): Map<String, String> {
        val params = mutableMapOf<String, String>()

        params[Util.d("")] = scene?.value ?: ""

        PageManager.getInfo(pageId)?.let {
            val param = it.param
            lastPageKey = param.key
            lastPageParam = param.toJsonString()
        }

        params[Util.d("")] = lastPageKey ?: ""
        params[Util.d("")] = lastPageParam ?: ""

        /**
         * 任务类型。内部定义的，如果没有为空
         */
        params[Util.d("")] = getTaskType(task)

        /**
         * 图标类型，UI定义的
         */
        params[Util.d("")] = getIconType(task)
        return params
    }

    fun getH5FromByTaskEntryScene(scene: IncentiveTaskEntryView.TaskEntryScene?) : String {
        return when (scene) {
            IncentiveTaskEntryView.TaskEntryScene.GLOBAL_FOLLOW_FEED,
            IncentiveTaskEntryView.TaskEntryScene.GLOBAL_PLAZA_FEED,
            IncentiveTaskEntryView.TaskEntryScene.GLOBAL_VIDEO_FEED,
            IncentiveTaskEntryView.TaskEntryScene.GLOBAL_OPERA_FEED,
            IncentiveTaskEntryView.TaskEntryScene.GLOBAL_OPERA_THEATER,
            IncentiveTaskEntryView.TaskEntryScene.SECOND_VIDEO_FEED,
            IncentiveTaskEntryView.TaskEntryScene.IMAGE_TEXT_PAGE,
            IncentiveTaskEntryView.TaskEntryScene.LONG_TEXT_PAGE,
            IncentiveTaskEntryView.TaskEntryScene.MAIN_PAGE -> {
                // Inside this branch the scene is one of the listed values, so it is never null
                // here; any other scene, including null, gives an empty string.
                scene?.value + Util.d("")
            }
            else -> {
                ""
            }
        }
    }

    fun getIconType(task: IncentiveTaskData): String {
        return if (task.taskVersion == IncentiveTaskEntryView.TaskEntryVersion.V3_BOTTOM) {
            Util.d("")
        } else {
            Util.d("")
        }
    }

    /**
     * Picks the first task the user can do, in the order new-user guide, counting, timing,
     * circling; returns empty when none applies or the chosen task has no type.
     */
    fun getTaskType(task: IncentiveTaskData): String {
        if (task.showNewUserGuideTask()) {
            return task.newUserGuideTask?.type ?: ""
        } else if (task.canDoCountingTask()) {
            return task.countingTask?.type ?: ""
        } else if (task.canDoTimingTask()) {
            return task.timingTask?.type ?: ""
        } else if (task.canDoCirclingTask(true)) {
            return task.circlingTask?.type ?: ""
        }

        return ""
    }

    fun logClk(task: IncentiveTaskData, pageId : String?, clickType: String, scene: IncentiveTaskEntryView.TaskEntryScene? ) {
        pageId?.let {
            val params = getLogMap(task, pageId, scene).toMutableMap()
            params[Util.d("")] = clickType
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
        }
    }

    /**
     * Returns true only when pageId is non-null and the event was tracked, so callers can tell
     * whether the exposure was logged.
     */
    fun logExp(task: IncentiveTaskData, pageId: String?, scene: IncentiveTaskEntryView.TaskEntryScene?) : Boolean {
        pageId?.let {
            val params = getLogMap(task, pageId, scene)
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
            return true
        }
        return false
    }
}
