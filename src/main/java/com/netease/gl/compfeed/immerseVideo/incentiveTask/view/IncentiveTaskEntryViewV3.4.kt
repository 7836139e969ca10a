package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskEntryV3Binding
import com.netease.gl.compfeed.discovery.helper.DiscoverVideoConfigHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30LogHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30TaskState
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30TaskType
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.secondToMillisecond
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/**
 * 聚合页-激励金任务 v3.0 开启，整合新用户引导逻辑
 */
class IncentiveTaskEntryViewV3(context: Context) : FrameLayout(context), IIncentiveTaskEntryView {

    private val TAG = "IncentiveTaskEntryViewV3"
    private val binding = ViewIncentiveTaskEntryV3Binding.inflate(LayoutInflater.from(context), this, true)

    private var scene : IncentiveTaskEntryView.TaskEntryScene? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private val scope = CoroutineScope(Dispatchers.Main) //协程作用域
    private val activeJobs : MutableList<Job> = mutableListOf() //激励金任务的延时任务类

    private var lastShowAmountOnlyIcon = false

    private var incentiveTaskData: IncentiveTaskData? = null

    private var curCirclingAnimator : ObjectAnimator? = null
    private val animatorList = CopyOnWriteArrayList<Animator>()

    private fun cancelAnimator() {
        animatorList.forEach {
            it.cancel()
        }
        animatorList.clear()
    }

    override fun showAnimatorWhenPause(taskData: IncentiveTaskData?) {
        if (taskData == null) {
            LogUtil.d(TAG, "showAnimatorWhenPause > taskData null")
            return
        }
        LogUtil.d(TAG, "showAnimatorWhenPause")
        VideoTwPlayManager.twPlayer?.changePlaySpeed(VideoTwPlayManager.PlaySpeedFactor.X1) //恢复播放速率

        val state = getTaskStateByTaskDataInPause(taskData)
        LogUtil.d(TAG, "showAnimatorWhenPause > state " + state)
        if (state != null) {
            resumeUIWhenPause(taskData, state)
            val shouldShowRightWelfare = taskData.shouldShowRight(state)
            LogUtil.d(TAG, "showAnimatorWhenPause > shouldShowRightWelfare$shouldShowRightWelfare")
            if (shouldShowRightWelfare) {
                checkStateAndUpdate(taskData, state)
            }
            if (state.isCirclingPhase()) {
                resumeCirclingAnimator()
            }
        } else {
            if (taskData.checkHasNewUserRightWelfare()) {
                showRightInfoPageForNewUser()
                showEntryViewForNewUserIfShow(taskData)
                val dValue = taskData.getNewUserGuideTaskDuration() - taskData.getNewUserGuideTaskStep()
                if (dValue in 1..3) {
                    LogUtil.d(TAG, "showAnimatorWhenPause > checkNewUserGuideTimer remain $dValue second")
                    UiThreadUtil.runOnUiThread({
                         checkNewUserGuideTimer(0, taskData)
                    }, 500L)
                }
            }

        }
    }


    private fun initCollapsedProgressWhenPause(taskData: IncentiveTaskData?, state: Incentive30TaskState?) {
        if (taskData == null || state == null) return
        val currentTime = taskData.getStateCirclingCountedTime(state)
        val totalTime = taskData.getStateFixedCirclingDuration(state)
        if (totalTime > 0 && totalTime >= currentTime) {
            val percentage = (currentTime.toFloat() * 100f) / (totalTime.toFloat())
            LogUtil.d(TAG, Util.d("") + state + Util.d("") + currentTime + Util.d("") + totalTime + Util.d("") + percentage)
            binding.pgbCollapsed.setProgress(percentage)
        }
    }

    /**
     * pause状态下，初始化新手任务的折叠条进度
     */
    private fun initCollapsedProgressWhenPauseNewUser(taskData: IncentiveTaskData?) {
        if (taskData == null) return
        val currentTime = taskData.getLocalGuideTime() //新手引导任务进度
        val totalTime = secondToMillisecond(taskData.getNewUserGuideTaskStep()) //新手引导任务时长
        if (totalTime <= 0 || totalTime < currentTime) {
            return
        }
        val percentage = (currentTime.toFloat() * 100f) / (totalTime.toFloat())
        LogUtil.d(TAG, Util.d("") + currentTime + Util.d("") + totalTime + Util.d("") + percentage)
        binding.pgbCollapsed.setProgress(percentage)
    }

    private fun jumpToTaskCenter() {
        val h5FromBy = Incentive30LogHelper.getH5FromByTaskEntryScene(scene)
        val url  = DiscoverVideoConfigHelper.getIncentiveTaskCenterUrl(incentiveTaskData?.getSquareId(), h5FromBy)
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        incentiveTaskData?.let {
            Incentive30LogHelper.logClk(it, getPageId(lifecycleOwner), Util.d(""), scene)
        }
    }

    private fun onReset() {
        scope.coroutineContext.cancel()
        activeJobs.forEach {
            it.cancel()
        }
        cancelAnimator()
    }

    private fun pauseCirclingAnimator(task: IncentiveTaskData) {
        synchronized(this) {
            LogUtil.d(TAG, Util.d("") + binding.pgb.getProgress())
            curCirclingAnimator?.pause()
        }
    }

    override var visibilityInner: Int
        get() = binding.rlRoot.visibility
        set(value) {
            binding.rlRoot.visibility = value
        }

    private var curCollapsedCirclingAnimator : ObjectAnimator? = null

    private fun pauseCollapsedCirclingAnimator() {
        synchronized(this) {
            LogUtil.d(TAG, Util.d("") + binding.pgbCollapsed.getProgress())
            curCollapsedCirclingAnimator?.pause()
        }
    }

    private fun resumeCollapsedCirclingAnimator() {
        synchronized(this) {
            LogUtil.d(TAG, Util.d(""))
            curCollapsedCirclingAnimator?.resume()
        }
    }

    private fun resumeUIWhenPause(taskData: IncentiveTaskData?, state: Incentive30TaskState) {
        if (taskData == null) return
        LogUtil.d(TAG, Util.d("") + state)
        val currentTime = taskData.getStateCirclingCountedTime(state)
        val totalTime =  taskData.getStateFixedCirclingDuration(state)
        if (totalTime >= currentTime) {
            LogUtil.d(TAG, Util.d("") + currentTime + Util.d("") + totalTime)
            val percentage = (currentTime.toFloat() * 100f) / (totalTime.toFloat())
            binding.pgb.setProgress(percentage)
            binding.pgb.setMForegroundColor(ContextCompat.getColor(context, R.color.color_FF8D13))
            binding.layoutPgb.alpha = 1f
            binding.layoutPgb.visibility = VISIBLE
        }
        if (state.isTimingPhase()) {
            val timingUpdateAmount = taskData.getTimingUpdatedAmount()
            if (timingUpdateAmount <= 0) {
                return
            }
            LogUtil.d(TAG, Util.d("") + timingUpdateAmount)
            binding.tvRollingStep.setText(formatString(timingUpdateAmount.toDouble()), false)
            binding.ivIcon.translationY = getAmountIncreaseTransitionY(Incentive30TaskType.Timing).first
            binding.layoutStep.visibility = View.VISIBLE
        } else if (state.isCirclingPhase()) {
            val lastunfinishedStep = taskData.getLocalCirclingCount()
            val pbColor = getCirclingPbStepColor(lastunfinishedStep)
            try {
                LogUtil.d(TAG, Util.d("") + lastunfinishedStep + Util.d("") + pbColor)
                binding.pgb.setMForegroundColor(Color.parseColor(pbColor))
            } catch (t : Throwable) {
                LogUtil.d(TAG, Util.d("") + t)
            }
            val countAmount = taskData.getLocalCirclingAmount()
            if (countAmount <= 0) {
                return
            }
            LogUtil.d(TAG, Util.d("") + countAmount)
            binding.tvRollingStep.setText(formatString(countAmount.toDouble()), false)
            binding.ivIcon.translationY = getAmountIncreaseTransitionY(Incentive30TaskType.Circling).first
            binding.layoutStep.visibility = View.VISIBLE
        }
    }

    override var visibleView: View?
        get() = binding.root
        set(_) {}

    override fun getWrapView(): View {
        return binding.wrapView
    }

    override var paddingStart: Int
        get() = binding.rlRoot.paddingStart
        set(value) {
            binding.rlRoot.setPadding(value, 0, value, 0)
        }

    override var collapsedBorderMarginEnd: Int
        get() = (binding.vCollapsedOuterBorder.layoutParams as LayoutParams).marginEnd
        set(value) {
            (binding.vCollapsedOuterBorder.layoutParams as LayoutParams).marginEnd = value
            (binding.vCollapsedInnerBorder.layoutParams as LayoutParams).marginEnd = value
        }

    private fun setCollapsedBorderVisibility(visibility: Int) {
        binding.pgbCollapsed.visibility = visibility
        binding.vCollapsedOuterBorder.visibility = visibility
        binding.vCollapsedInnerBorder.visibility = visibility
    }

    //正数，要增加文案的动画
    private fun showAmountAnimator(taskData: IncentiveTaskData?,
                                  type: Incentive30TaskType,
                                  amount: Int) {
        if (taskData == null) return
        LogUtil.d(TAG, Util.d("") + amount)
        lastShowAmountOnlyIcon = binding.ivIcon.getAlpha() > 0

        if (amount == 0) {
            binding.rlEntry.visibility = View.VISIBLE
            binding.tvAward.visibility = View.GONE
            binding.ivIcon.translationY = 0f
            binding.ivIcon.alpha = 1f
            binding.ivIcon.visibility = View.VISIBLE
            binding.rlBalance.visibility = View.GONE
            binding.layoutStep.visibility = GONE
            binding.tvRollingStep.setText(Util.d(""), false)
            lastShowAmountOnlyIcon = true
        } else {
            binding.layoutStep.visibility = View.VISIBLE
            if (lastShowAmountOnlyIcon) {
                binding.ivIcon.clearAnimation()
                val curIconTranslationY = binding.ivIcon.translationY
                val iconTargetTranslationY = getAmountIncreaseTransitionY(type).first
                val iconTranslateAnimator = ObjectAnimator.ofFloat(binding.ivIcon, Util.d(""), curIconTranslationY, iconTargetTranslationY)
                val iconTransparentAnimator = ObjectAnimator.ofFloat(binding.ivIcon, Util.d(""), 1f, 0f)
                val rollingAnimatorSet = AnimatorSet().apply {
                    duration = 500
                    playTogether(iconTranslateAnimator, iconTransparentAnimator)
                    addListener(object : AnimatorListenerAdapter() {

                        override fun onAnimationStart(animation: Animator) {
                            LogUtil.d(TAG, Util.d("") + curIconTranslationY + Util.d("") + iconTargetTranslationY)
                            binding.tvRollingStep.setText(formatString(amount.toDouble()), animateFloat = amount < 10000)
                            showLottieAnimatorInner(url = taskData.getLottieUrl())
                        }
                    })
                }
                rollingAnimatorSet.start()
                animatorList.add(rollingAnimatorSet)
            } else {
                binding.tvRollingStep.setText(formatString(amount.toDouble()), animateFloat = (amount < 10000))
                showLottieAnimatorInner(url = taskData.getLottieUrl())
            }
            lastShowAmountOnlyIcon = false
        }
    }

}
