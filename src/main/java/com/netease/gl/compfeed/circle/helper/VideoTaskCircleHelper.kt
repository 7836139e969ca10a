package com.netease.gl.compfeed.circle.helper

import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel

/**
 * 圈子页的视频任务: 页面上展示视频任务的部件 (签到区, 福利组件) 登记各自的 [STATUS];
 * 有部件在展示时才向 [ImmerseTaskViewModel] 拉取圈子 [squareId] 的任务.
 */
class VideoTaskCircleHelper(private val viewModel: ImmerseTaskViewModel?, val squareId: String?) {

    enum class STATUS {
        SIGN_IN,
        COMPONENT_WIDGET
    }

    private val statusSet = linkedSetOf<STATUS>()

    private var paused = false

    fun addStatus(status: STATUS) {
        statusSet.add(status)
        paused = false
    }

    fun removeStatus(status: STATUS) {
        statusSet.remove(status)
    }

    /** 登记部件; 它是第一个时拉取任务. */
    fun addStatusAndReloadIfFirst(status: STATUS) {
        val first = statusSet.isEmpty()
        addStatus(status)
        if (first) {
            reloadTask()
        }
    }

    /** 有部件在展示时重新拉取任务. */
    fun reloadTaskIfNeeded() {
        if (statusSet.isNotEmpty() && !paused) {
            reloadTask()
        }
    }

    /** 有部件在展示而任务列表还是空的时拉取. */
    fun reloadTaskIfNoData() {
        val tasks = viewModel?.getTaskListLd()?.value?.second
        if (tasks.isNullOrEmpty()) {
            reloadTaskIfNeeded()
        }
    }

    fun refreshTaskState() = reloadTaskIfNoData()

    /** 跨天后回到页面. */
    fun refreshOnNewDay() = reloadTaskIfNeeded()

    fun resetDayTask() = reloadTaskIfNeeded()

    /** 登录状态变了, 任务随账号重新拉取. */
    fun onAuth() {
        paused = false
        reloadTaskIfNeeded()
    }

    fun onAuthChanged() = onAuth()

    /** 页面不可见: 不再拉取, 直到部件重新登记或登录状态变化. */
    fun pauseTask() {
        paused = true
    }

    private fun reloadTask() {
        viewModel?.reloadTaskForCircle(squareId)
    }
}
