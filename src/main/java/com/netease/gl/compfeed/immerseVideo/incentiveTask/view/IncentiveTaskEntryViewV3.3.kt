package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskEntryV3Binding
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30TaskType
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

class IncentiveTaskEntryViewV3(context: Context) : FrameLayout(context), IIncentiveTaskEntryView {

    private val TAG by lazy { "IncentiveTaskEntryViewV3" }
    private var isSupportDoTask = false

    private val binding: ViewIncentiveTaskEntryV3Binding
    private var animatorList = CopyOnWriteArrayList<Animator>()
    private var curCirclingAnimator: ObjectAnimator? = null

    private var size: IncentiveTaskEntryView.TaskEntrySize

    // 做任务成功奖励增加-增加额度
    private fun getAmountIncreaseTransitionY(type: Incentive30TaskType): Pair<Float, Float> {
        LogUtil.d(TAG, Util.d("") + size)
        if (size == IncentiveTaskEntryView.TaskEntrySize.SMALL) {
            if (type == Incentive30TaskType.NewUserGuide || type == Incentive30TaskType.Counting) {
                return Pair(0f, dp20.toFloat())
            } else if (type == Incentive30TaskType.Timing || type == Incentive30TaskType.Circling) {
                return Pair(dp11.toFloat(), dp20.toFloat())
            }
        } else {
            if (type == Incentive30TaskType.NewUserGuide || type == Incentive30TaskType.Counting) {
                return Pair(0f, dp30.toFloat())
            } else if (type == Incentive30TaskType.Timing || type == Incentive30TaskType.Circling) {
                return Pair(dp16.toFloat(), dp30.toFloat())
            }
        }
        return Pair(0f, 0f)
    }

    private fun getNewUserGuideIcon(taskData: IncentiveTaskData?): String {
        taskData?.newUserGuideTask?.ext?.let {
            return kotlin.runCatching { JSONObject(it).optString(Util.d("")) }.getOrNull().orEmpty()
        }
        return ""
    }

    private fun getPageId(lifecycleOwner: LifecycleOwner): String? {
        return PageUtils.findPageId(lifecycleOwner as? Fragment) ?: PageUtils.findPageId(lifecycleOwner as? Activity)
    }

    private val sizeNormal by lazy {
        (36.75f).dp().toInt()
    }
    private val sizeSmall by lazy {
        (30.75f).dp().toInt()
    }
    private val dp1_5 by lazy { 1.5f.dp().toInt() }
    private val dp2 by lazy { 2.dp().toInt() }
    private val dp3 by lazy { 3.dp().toInt() }
    private val dp4 by lazy { 4.dp().toInt() }
    private val dp5 by lazy { 5.dp().toInt() }
    private val dp6 by lazy { 6.dp().toInt() }
    private val dp8 by lazy { 8.dp().toInt() }
    private val dp10 by lazy { 10.dp().toInt() }
    private val dp12 by lazy { 12.dp().toInt() }
    private val dp11 by lazy { 11.dp().toInt() }
    private val dp14 by lazy { 14.dp().toInt() }
    private val dp16 by lazy { 16.dp().toInt() }
    private val dp15_5 by lazy { 15.5f.dp().toInt() }
    private val dp17 by lazy { 17f.dp().toInt() }
    private val dp18 by lazy { 18f.dp().toInt() }
    private val dp19 by lazy { 19f.dp().toInt() }
    private val dp20 by lazy { 20f.dp().toInt() }
    private val dp22 by lazy { 22f.dp().toInt() }
    private val dp24 by lazy { 24f.dp().toInt() }
    private val dp30 by lazy { 30f.dp().toInt() }
    private val dp36 by lazy { 36f.dp().toInt() }

    private fun handleAfterApplyReward(task: IncentiveTaskData?, amount: Int, taskType: Incentive30TaskType) {
        if (isSupportDoTask.not()) return
        task ?: return
        LogUtil.d(TAG, Util.d("") + amount + Util.d("") + taskType)
        when (taskType) {
            Incentive30TaskType.NewUserGuide -> {
                showNewUserGuideApplyRewardsAnimator(task, amount)
            }

            Incentive30TaskType.Counting -> {
                showCountingApplyRewardsAnimator(task, amount)
            }

            Incentive30TaskType.Timing -> {
                showTimingApplyRewardsAnimator(task, amount)
            }

            Incentive30TaskType.Circling -> {
                showCirclingApplyRewardsAnimator(task, amount)
            }
        }
    }

    // 做任务成功
    // 领取奖励-增加额度动画
    fun hideAmountIncreaseAnimator(task: IncentiveTaskData, iconInitY: Float, iconTranslationY: Float, showBalanceAnimator: Boolean?) {
        LogUtil.d(TAG, Util.d("") + iconInitY + Util.d("") + iconTranslationY + Util.d("") + showBalanceAnimator)
        binding.tvAward.clearAnimation()
        binding.ivIcon.clearAnimation()
        val alphaAnim = ObjectAnimator.ofFloat(binding.tvAward, Util.d(""), 1f, 0f)
        val translationYAnim = ObjectAnimator.ofFloat(binding.tvAward, Util.d(""), 0f, dp5.toFloat())
        val iconTranslationYAnim = ObjectAnimator.ofFloat(binding.ivIcon, Util.d(""), iconTranslationY, iconInitY)
        val animatorSet = AnimatorSet().apply {
            duration = 500
            playTogether(alphaAnim, translationYAnim, iconTranslationYAnim)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    binding.tvAward.visibility = View.GONE
                    LogUtil.d(TAG, Util.d(""))
                    if (showBalanceAnimator == true) {
                        showBalanceAnimator(task, task.currencyInfo.balance.toInt(), iconInitY)
                    }
                }
            })
        }.apply {
            start()
        }
        animatorList.add(animatorSet)
    }

    // 做任务成功
    // 隐藏余额动画
    fun hideBalanceAnimator(task: IncentiveTaskData?) {
        task ?: return
        LogUtil.d(TAG, Util.d(""))
        binding.rlBalance.clearAnimation()
        binding.ivIconBalance.clearAnimation()
        binding.rlEntry.visibility = View.VISIBLE
        val rlBalanceAnim = ObjectAnimator.ofFloat(binding.rlBalance, Util.d(""), 1f, 0.1f)
        val ivIconBalanceAnim = ObjectAnimator.ofFloat(binding.ivIconBalance, Util.d(""), 1f, 0.1f)
        val animatorSet = AnimatorSet().apply {
            duration = 500
            playTogether(rlBalanceAnim, ivIconBalanceAnim)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    LogUtil.d(TAG, Util.d(""))
                    binding.ivIcon.visibility = View.VISIBLE
                    binding.rlBalance.visibility = View.GONE
                }
            })
        }.apply {
            start()
        }
        animatorList.add(animatorSet)
    }

    // 隐藏圆圈进度条动画
    @Synchronized
    private fun hideCirclingAnimator(task: IncentiveTaskData) {
        LogUtil.d(TAG, Util.d(""))
        binding.layoutPgb.visibility = View.GONE
        curCirclingAnimator?.removeAllListeners()
        curCirclingAnimator?.cancel()
    }

}
