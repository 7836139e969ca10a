/*
 * Builds and caches the ordered task list for a square's immersive video feed, plus a few lookups
 * that feed it. sortAndCacheTasks collects welfare bags and activity tasks into a sorted list and
 * a marked list. It sorts the first with the
 * TaskThenBy3(TaskThenBy2(TaskThenBy1(TaskCompareBy()))) chain and inserts marked tasks at their
 * own taskOrder. It may then append a footer and store the result in ImmerseVideoTaskCache, whose
 * per-squareId maps are shared across calls. The @WorkerThread methods make blocking repository
 * and A/B calls.
 */
package com.netease.gl.compfeed.immerseVideo.viewmodel

import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.flatbread.FlatbreadInfo
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.gl.serviceact.bean.act.immerse.TaskFooter
import com.netease.gl.serviceact.bean.act.signin.ActSignInInfo
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.serviceact.bean.act.welfare.Bag
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

object VideoTaskUtils {

    /**
     * Prefixes url with a fixed string when it contains neither of two marker strings; null or
     * empty input is returned unchanged.
     */
    fun checkPicUrl(url: String?): String? {
        var result = url
        if (!TextUtils.isEmpty(url)) {
            if (!url!!.contains(Util.d(""))&& !url.contains(Util.d(""))) {
                result = Util.d("") + url
            }
        }
        return result
    }

    /**
     * 将feed列表中带tag的squareId去重获取集合。
     */
    fun getTaskSquareIdSet(feedList: List<FeedEntity>?): Set<String> {
        if (feedList.isNullOrEmpty()) {
            return emptySet()
        }
        // mapNotNull only narrows the type, because the filter has already dropped null and empty
        // squareIds.
        return feedList.filter { !it.tagList.isNullOrEmpty() && !it.squareId.isNullOrEmpty() }
            .mapNotNull { it.squareId }
            .toSet()
    }

    /**
     * Looks up the user's role for a square. With both the square's app key and a role id read
     * from a per-square setting, it queries that role; with only the app key, it takes the first
     * role in the user's list; otherwise it returns null.
     */
    @WorkerThread
    fun queryCircleRoleEntity(squareId: String): RoleEntity? {
        var result: RoleEntity? = null
        val appKey = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)?.appKey
        // The setting key is built by formatting squareId into a fixed template.
        val roleId = RepoHelper.getUInfoRepo()?.getSettingSync(
            String.format(
                Util.d(""),
                squareId
            )
        )
        if (appKey != null && roleId != null) {
            // appKey和roleId都非空时直接查询。
            RepoHelper.getUInfoRepo()?.queryRoleSync(appKey, roleId)?.let {
                // A missing role here does not fall back to the role list; the result stays null.
                result = it
            }
        } else if (appKey != null) {
            // 直接获取列表的第一个角色。
            RepoHelper.getUInfoRepo()?.getRoleListSync(RepoHelper.getUid(), appKey)?.apply {
                if (isNotEmpty()) {
                    result = get(0)
                }
            }
        }
        return result
    }

    /**
     * Returns an empty list for a null squareId before touching any cache.
     */
    @WorkerThread
    fun sortAndCacheTasks(
        squareId: String?,
        welfareResultSuccess: Boolean,
        welfareResultCode: Int,
        activityRewardBags: List<Bag>?,
        rewardBags: List<Bag>?,
        activityResultSuccess: Boolean,
        actCommonTaskList: List<ActTaskInfo>?,
        taskDrinkList: List<ActDrinkInfo>?,
        taskSleepList: List<ActSleepInfo>?,
        actFlatbreadTask: FlatbreadInfo?,
        actSignInInfo: ActSignInInfo?
    ): List<ITask> {
        if (squareId == null) {
            return emptyList<ITask>()
        }

        // 使用集合来接收任务数据。
        val originTaskList = ArrayList<ITask>()
        // The cached act supplies actId for every bag; without a cached act, actId is null.
        val act = ImmerseVideoTaskCache.immerseVideoTaskCache[squareId] as ImmerseVideoAct?
        val actId = act?.actId // 补充活动ID
        // 用户福利类任务。
        if (welfareResultSuccess) {
            // Filtered bags still get actId assigned before being skipped; insertion order here is
            // later replaced by the sort.
            activityRewardBags?.forEach { task ->
                task.actId = actId
                if (!task.isFilter()) {
                    task.setAsActivityBag()
                    originTaskList.add(task)
                }
            }
            rewardBags?.forEach { task ->
                task.actId = actId
                if (!task.isFilter()) {
                    task.setAsDailyBag()
                    originTaskList.add(task)
                }
            }
        }

        // 已完成的任务继续直接加入。未完成的任务带上标记，方便后续排序。
        val originMarkedTaskList = ArrayList<ITask>()
        // 用户活动类任务。
        if (activityResultSuccess) {
            // 普通任务。
            actCommonTaskList?.forEach { task ->
                if (task is ITask) {
                    originTaskList.add(task)
                }
            }

            // 喝水
            taskDrinkList?.forEach { task ->
                if (task is ITask && runCatching {
                        // The A/B check runs once per drink task and blocks on the first emitted
                        // value; any failure counts as no match, which drops the task.
                        Sdks.serviceConfigSdk.abtestV2()
                            .isDrinkTaskMatch(squareId).blockingFirst()
                    }.getOrDefault(false)) {
                    // Only completed and acquired tasks join the sorted list; others are placed
                    // later by their taskOrder.
                    if (task.isTaskCompleted() && task.isTaskAcquired()) {
                        originTaskList.add(task)
                    } else {
                        originMarkedTaskList.add(task)
                    }
                }
            }

            // 睡眠
            taskSleepList?.forEach { task ->
                if (task is ITask && Sdks.serviceConfigSdk.abtestHelper()
                        .isMatchVideoSleepTask(squareId)) {
                    if (task.isTaskCompleted() && task.isTaskAcquired()) {
                        originTaskList.add(task)
                    } else {
                        originMarkedTaskList.add(task)
                    }
                }
            }

            // 大饼
            val sortableBreadTask = actFlatbreadTask as? ITask
            // The flatbread task passes when squareId equals one fixed square or the A/B test
            // matches.
            if (sortableBreadTask != null &&
                (squareId == Util.d("") || Sdks.serviceConfigSdk.abtestHelper()
                    .isMatchVideoDaBing(squareId))
            ) { //白名单直接放行
                originTaskList.add(sortableBreadTask)
            }

            //连续签到
            if (actSignInInfo != null && (actSignInInfo.cycleDateIdx > 0 || Sdks.serviceConfigSdk.abtestHelper()
                    .isMatchContinuousCheckIn(squareId))
            ) {
                // Sign-in is kept whenever cycleDateIdx is above zero, even if the A/B test does
                // not match.
                originTaskList.add(actSignInInfo)
            }

        }
        // 构建Comparator
        val taskList = ArrayList<ITask>().apply {
            // TaskCompareBy decides first and TaskThenBy3 last; sortedWith is stable, so full ties
            // keep insertion order.
            addAll(
                originTaskList.sortedWith(
                    TaskThenBy3(TaskThenBy2(TaskThenBy1(TaskCompareBy())))
                )
            )
        }

        // 处理标记过的任务。
        if (originMarkedTaskList.isNotEmpty()) {
            // Inserts run in list order, so each one shifts later entries. E.g. with 5 sorted
            // tasks, taskOrder 2 goes to index 2 and the old index 2 moves to 3; a taskOrder of 9
            // or -1 appends at the end.
            originMarkedTaskList.forEach { task ->
                if (task.taskOrder >= 0 && task.taskOrder < taskList.size) {
                    taskList.add(task.taskOrder, task)
                } else {
                    taskList.add(task)
                }
            }
        }

        // A footer is appended when the welfare code is 20002, or when welfare succeeded but
        // returned no bags of either kind.
        if (welfareResultCode == 20002 || (welfareResultSuccess && activityRewardBags.isNullOrEmpty() && rewardBags.isNullOrEmpty())) {
            taskList.add(TaskFooter())
        }

        // Throws only after the list is built, when both sources failed, so nothing is cached in
        // that case.
        if (!welfareResultSuccess && !activityResultSuccess) {
            throw Throwable(
                Util.d("")
            )
        }
        //缓存优先级任务
        ImmerseVideoTaskCache.squareTaskCache.add(squareId, taskList)
        // A cached top task is replaced by the task with the same taskId from the new list; when
        // that id is gone, the old entry stays.
        val currentTopTask = ImmerseVideoTaskCache.userTopTaskCache[squareId] as ITask?
        if (currentTopTask != null) {
            val newTopTask = taskList.firstOrNull { task -> task.taskId == currentTopTask.taskId }
            if (newTopTask != null) {
                ImmerseVideoTaskCache.userTopTaskCache
                    .add(squareId, newTopTask)
            }
        }
        return taskList
    }

}
