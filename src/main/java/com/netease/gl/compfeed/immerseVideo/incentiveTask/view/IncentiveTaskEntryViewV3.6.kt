package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskEntryV3Binding
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30TaskState
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30TaskType
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskExpandHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.NewUserGuideState
import com.netease.gl.compfeed.immerseVideo.incentiveTask.secondToMillisecond
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.xcrash.Util
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IncentiveTaskEntryViewV3(context: Context) : FrameLayout(context),
    IIncentiveTaskEntryView {

    companion object {
        private const val MAX_CIRCLING_STEP = 10 // 一个圆圈最多包含10个动态格子

        private const val DELAY_TIME = 1000L // 延迟1s展示奖励
    }

    private var incentiveTaskData: IncentiveTaskData? = null
    private val binding: ViewIncentiveTaskEntryV3Binding = ViewIncentiveTaskEntryV3Binding.inflate(LayoutInflater.from(context), this, false)
    private val scope = CoroutineScope(Dispatchers.Main)
    private val activeJobs = mutableListOf<Job>()
    private val animatorList = CopyOnWriteArrayList<android.animation.Animator>()
    private var curCirclingAnimator: ObjectAnimator? = null
    private var curCollapsedCirclingAnimator: ObjectAnimator? = null

    init {
        addView(binding.root)
    }
    /**
     * 展示圆圈加积分的动画
     */
    private fun showCirclingApplyRewardsAnimator(taskData: IncentiveTaskData?, amount: Int) {
        taskData ?: return
        val circlingCount = taskData.localCirclingCount
        val circlingAmount = taskData.localCirclingAmount
        LogUtil.d(TAG, Util.d("") + amount + Util.d("") + circlingCount + Util.d("") + circlingAmount)
        // 积分数字动画
        showAmountAnimator(taskData, Incentive30TaskType.Circling, circlingAmount)
        // 圆圈动画

        val circlingStep = circlingCount % MAX_CIRCLING_STEP // 当前在第几个格子
        val job = scope.launch {
            delay(DELAY_TIME)
            LogUtil.d(TAG, Util.d(""))
            if (circlingStep == 0) { // 转完一圈
                LogUtil.d(TAG, Util.d(""))
                val position = getAmountIncreaseTransitionY(Incentive30TaskType.Circling)
                showAmountIncreaseAnimator(taskData, circlingAmount, position.first, position.second, true)
            }
        }
        // 任务完成时移除
        job.invokeOnCompletion { activeJobs.remove(job) }
        // 添加到任务队列中
        activeJobs.add(job)
    }

    /**
     * 收起状态下的进度条动画
     */
    @Synchronized
    private fun showCollapsedCirclingAnimator() {
        val taskData = incentiveTaskData ?: return
        val state = taskData.incentive30State
        val guideState = taskData.userGuideState
        if (state != Incentive30TaskState.Timing && state != Incentive30TaskState.Circling
            && state != Incentive30TaskState.Counting && guideState != NewUserGuideState.DoTask
        ) {
            return
        }
        val (countedTime, fixedDuration) =
            if (taskData.showNewUserGuideTask()
                && (guideState == NewUserGuideState.Start || guideState == NewUserGuideState.DoTask)
            ) {
                taskData.localGuideTime to secondToMillisecond(taskData.newUserGuideTaskStep)
            } else if (state == Incentive30TaskState.Counting || state == Incentive30TaskState.CountingPause) {
                taskData.getStateCirclingCountedTime(state) to taskData.getStateFixedCirclingDuration(state)
            } else if (state == Incentive30TaskState.Timing || state == Incentive30TaskState.TimingPause) {
                taskData.getStateCirclingCountedTime(state) to taskData.getStateFixedCirclingDuration(state)
            } else if (state == Incentive30TaskState.Circling || state == Incentive30TaskState.CirclingPause) {
                taskData.getStateCirclingCountedTime(state) to taskData.getStateFixedCirclingDuration(state)
            } else {
                return
            }
        if (fixedDuration > 0L && fixedDuration >= countedTime) {
            val progress = countedTime * 100.0f / fixedDuration
            setCollapsedBorderVisibility(View.VISIBLE)
            curCollapsedCirclingAnimator?.removeAllListeners()
            curCollapsedCirclingAnimator?.cancel()
            curCollapsedCirclingAnimator = null
            LogUtil.d(TAG, Util.d("") + countedTime + Util.d("") + fixedDuration + Util.d("") + progress)
            val animator = ObjectAnimator.ofFloat(binding.pgbCollapsed, Util.d(""), progress, 100.0f)
            // 按系统动画时长缩放修正剩余时长
            animator.duration = ((fixedDuration - countedTime)
                    / Settings.Global.getFloat(context.contentResolver, Util.d(""), 1.0f)).toLong()
            animator.interpolator = LinearInterpolator()
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    LogUtil.d(TAG, Util.d(""))
                    binding.pgbCollapsed.setProgress(0.0f)
                }

                override fun onAnimationEnd(animation: Animator) {
                    LogUtil.d(TAG, Util.d(""))
                    if (!IncentiveTaskExpandHelper.isExpand()) {
                        if (incentiveTaskData?.incentive30State == Incentive30TaskState.Timing) {
                            binding.pgbCollapsed.setProgress(0.0f)
                            showCollapsedCirclingAnimator()
                        }
                    }
                }
            })
            curCollapsedCirclingAnimator = animator
            animator.start()
        }
    }

    /**
     * 计数模式累计加积分的动画
     */
    private fun showCountingApplyRewardsAnimator(taskData: IncentiveTaskData?, amount: Int) {
        taskData ?: return
        val canDoCountingTask = taskData.canDoCountingTask()
        val position = getAmountIncreaseTransitionY(Incentive30TaskType.Counting)
        showAmountIncreaseAnimator(taskData, amount, position.first, position.second, !canDoCountingTask)
    }

    private fun showDelayHideAnimator(task: IncentiveTaskData, fixedDuration: Long, isRepeat: Boolean?) {
        LogUtil.d(TAG, Util.d("") + fixedDuration)
        binding.layoutPgb.clearAnimation()
        if (isRepeat == true) {
            curCirclingAnimator?.removeAllListeners()
            curCirclingAnimator = null
        }
        val animator =
            ObjectAnimator.ofFloat(binding.layoutPgb, Util.d(""), 1f, 0f).apply {
                val set = AnimatorSet()
                set.duration = 100
                set.playTogether(this)
                set.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        if (isRepeat == null) {
                            // 这里边要去reset
                            resetStateAnimator(task)
                        }
                    }
                })
                set.start()
                animatorList.add(set)
            }
    }

    private fun showEntry(task: IncentiveTaskData) {
        LogUtil.d(TAG, Util.d(""))
        updateIcon(task)
        binding.rlEntry.visibility = VISIBLE
        binding.tvAward.visibility = GONE
        binding.ivIcon.translationY = 0f
        binding.ivIcon.alpha = 1f
        binding.ivIcon.visibility = VISIBLE
        binding.rlBalance.visibility = GONE
        binding.layoutStep.visibility = GONE
    }

    /**
     * 展示收起状态
     */
    private fun showCollapsedState() {
        LogUtil.d(TAG, Util.d(""))
        binding.rlExpand.visibility = GONE
        binding.rlClosed.visibility = GONE
        binding.flCollapsedTouch.visibility = View.VISIBLE
        binding.flCollapsed.visibility = View.VISIBLE
        val collapsedIcon = incentiveTaskData?.collapseWidgetIcon
        LogUtil.d(TAG, Util.d("") + collapsedIcon)
        GLImageLoader.build(binding.ivCollapsedIcon)
            .displayRoundImage(collapsedIcon, 5)
            .setPlaceHolder(R.drawable.ic_incentive_task_entry_v3_collapsed)
            .into(binding.ivCollapsedIcon)

        setCollapsedBorderVisibility(View.VISIBLE)
    }

}
