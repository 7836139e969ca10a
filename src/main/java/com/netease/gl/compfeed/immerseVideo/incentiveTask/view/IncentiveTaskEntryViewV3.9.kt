package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskEntryV3Binding
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30LogHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30TaskState
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30TaskType
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskCenter
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskExpandHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.NewUserGuideState
import com.netease.gl.compfeed.immerseVideo.incentiveTask.TaskListener
import com.netease.gl.compfeed.immerseVideo.incentiveTask.secondToMillisecond
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.xcrash.Util
import imageformat.ImageFormatSelector

class IncentiveTaskEntryViewV3 : FrameLayout, IIncentiveTaskEntryView {

    val binding: ViewIncentiveTaskEntryV3Binding
    private var taskListener: TaskListener? = null
    private var incentiveTaskData: IncentiveTaskData? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var scene: IncentiveTaskEntryView.TaskEntryScene? = null
    private var needLogExp = false
    private var isSupportDoTask = false

    private fun updateIcon(task: IncentiveTaskData?) {
        if (task == null) return
        val icon = if (task.showNewUserGuideTask()) getNewUserGuideIcon(task) else task.newIcon ?: ""
        LogUtil.d(getTAG(), Util.d("") + icon)
        if (icon.lowercase().contains(Util.d(""))) {
            GLImageLoader.build(binding.ivIcon)
                .options()
                .setFormat(ImageFormatSelector.selector.defaultFormat())
                .setAsGif()
                .load(icon)
                .setPlaceHolder(R.drawable.ic_incentive_task_entry_v3)
                .into(binding.ivIcon)
        } else {
            GLImageLoader.build(binding.ivIcon).displayRoundImage(icon, 8)
                .setPlaceHolder(R.drawable.ic_incentive_task_entry_v3)
                .into(binding.ivIcon)
        }
    }

    private fun updateTask(task: IncentiveTaskData?) {
        if (!IncentiveTaskExpandHelper.isExpand()) {
            if (task?.showNewUserGuideTask() == true) {
                updateCollapsedNewUserGuideUI(task, isInitOrResume = true)
            } else {
                updateCollapsedTaskStateUI(task, task?.incentive30State, isInitOrResume = true)
            }
        } else {
            if (task?.showNewUserGuideTask() == true) {
                updateNewUserGuideUI(task, isInitOrResume = true)
            } else {
                updateTaskStateUI(task, task?.incentive30State, isInitOrResume = true)
            }
        }
    }

    private fun updateNewUserGuideUI(taskData: IncentiveTaskData?, isInitOrResume: Boolean? = false) {
        if (!isSupportDoTask || taskData == null) return
        val state = taskData.userGuideState
        LogUtil.d(getTAG(), Util.d("") + state)
        when (state) {
            NewUserGuideState.Default, NewUserGuideState.Risk, NewUserGuideState.End -> {
                stopBreatheAnimator()
                hideCirclingAnimator(taskData)
                showEntry(taskData)
            }
            NewUserGuideState.Start -> {
                val gap = secondToMillisecond(taskData.newUserGuideTaskStep)
                showCirclingAnimator(taskData, taskData.localGuideTime, gap, false)
            }
            NewUserGuideState.DoTask -> {
                val gap = secondToMillisecond(taskData.newUserGuideTaskStep)
                showCirclingAnimator(taskData, taskData.localGuideTime, gap, false)
            }
            NewUserGuideState.ShowToApply -> showNewUserGuideApplyEntry(taskData)
            NewUserGuideState.Pause -> {
                if (isInitOrResume == true) {
                    val gap = secondToMillisecond(taskData.newUserGuideTaskStep)
                    if (gap >= taskData.localGuideTime) {
                        LogUtil.d(getTAG(), Util.d("") + taskData.localGuideTime + Util.d("") + gap)
                        binding.pgb.setProgress(taskData.localGuideTime * 100f / gap)
                        binding.pgb.setMForegroundColor(ContextCompat.getColor(context, R.color.color_FF8D13))
                        binding.layoutPgb.alpha = 1f
                        binding.layoutPgb.visibility = View.VISIBLE
                    }
                }
                pauseCirclingAnimator(taskData)
            }
        }
        if (needLogExp) {
            needLogExp = !Incentive30LogHelper.logExp(taskData, getPageId(lifecycleOwner), scene)
        }
    }

    private fun updateTaskStateUI(task: IncentiveTaskData?, state: Incentive30TaskState?, isInitOrResume: Boolean? = false) {
        if (!isSupportDoTask || task == null || state == null) return
        LogUtil.d(getTAG(), Util.d("") + state)
        when (state) {
            Incentive30TaskState.Default -> showEntry(task)
            Incentive30TaskState.Counting, Incentive30TaskState.Timing, Incentive30TaskState.Circling -> {
                startCircling(task, state)
            }
            Incentive30TaskState.CirclingEnd, Incentive30TaskState.AllEnd -> {
                hideCirclingAnimator(task)
                showEntry(task)
            }
            Incentive30TaskState.CountingPause, Incentive30TaskState.TimingPause, Incentive30TaskState.CirclingPause -> {
                if (isInitOrResume == true) {
                    resumeUIWhenPause(task, state)
                }
                pauseCirclingAnimator(task)
                updateIcon(task)
            }
            Incentive30TaskState.CountingApplying, Incentive30TaskState.TimingApplying -> {
                hideCirclingAnimator(task)
            }
        }
        if (needLogExp) {
            needLogExp = !Incentive30LogHelper.logExp(task, getPageId(lifecycleOwner), scene)
        }
    }

    private fun updateTimingAmount(taskData: IncentiveTaskData?, amount: Int) {
        if (!isSupportDoTask || taskData == null || amount < 0) return
        LogUtil.d(getTAG(), Util.d("") + amount)
        showAmountAnimator(taskData, Incentive30TaskType.Timing, amount)
    }

    override fun bindActInfo(task: IncentiveTaskData?) {
        if (task == null) return
        visibility = View.VISIBLE
        showEntry(task)
        if (task.squareId != incentiveTaskData?.squareId) {
            onReset()
        }
        binding.rlEntry.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (incentiveTaskData?.userGuideState == NewUserGuideState.ShowToApply) {
                    IncentiveTaskCenter.tryDoNext(incentiveTaskData?.squareId)
                }
                jumpToTaskCenter()
            }
        })
        binding.layoutStep.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                jumpToTaskCenter()
            }
        })
        binding.rlBalance.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                jumpToTaskCenter()
            }
        })
        binding.layoutPgb.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                jumpToTaskCenter()
            }
        })
        incentiveTaskData?.unRegisterListener(taskListener)
        incentiveTaskData = task
        if (!isSupportDoTask) {
            return
        }
        // Without a lifecycle scope the task UI is updated right away
        lifecycleOwner?.lifecycleScope?.launchWhenResumed {
            updateTask(task)
        } ?: updateTask(task)
        val listener = EntryTaskListener()
        taskListener = listener
        incentiveTaskData?.registerListener(listener)
    }
}
