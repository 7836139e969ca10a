package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskEntryV3Binding
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30TaskState
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30TaskType
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.xcrash.Util

import com.netease.gl.glbase.ui.util.DisplayUtil

class IncentiveTaskEntryViewV3 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IIncentiveTaskEntryView {

    internal val binding: ViewIncentiveTaskEntryV3Binding
    private var lottieAnimatorUrl: String? = null

    private var style = IncentiveTaskEntryView.TaskEntryStyle.DARK
    private var lastShowAmountOnlyIcon = false

    /**
     * 呼吸动画
     */
    private var breatheAnimatorSet: AnimatorSet? = null

    /**
     * 收起态抖动动画
     */
    private var collapseShakeAnimator: AnimatorSet? = null

    private fun showLottieAnimatorInner(url: String) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        binding.layoutClipLottieViewStep.visibility = View.VISIBLE
        if (!TextUtils.equals(lottieAnimatorUrl, url)) {
            LogUtil.d(TAG, Util.d(""))
            binding.lottieViewStep.removeAllAnimatorListeners()
            binding.lottieViewStep.setAnimationFromUrl(url, Util.d(""))
            binding.lottieViewStep.setFailureListener {
                LogUtil.e(TAG, Util.d("") + it.message)
            }
            binding.lottieViewStep.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    LogUtil.d(TAG, Util.d(""))
                }

                override fun onAnimationEnd(animation: Animator) {
                    LogUtil.d(TAG, Util.d(""))
                }

                override fun onAnimationCancel(animation: Animator) {
                    LogUtil.d(TAG, Util.d(""))
                }

                override fun onAnimationRepeat(animation: Animator) {
                    LogUtil.d(TAG, Util.d(""))
                }
            })
            binding.lottieViewStep.repeatCount = 0
        } else if (binding.lottieViewStep.isAnimating) {
            binding.lottieViewStep.progress = 0f
            LogUtil.d(TAG, Util.d(""))
        }
        lottieAnimatorUrl = url
        LogUtil.d(TAG, Util.d(""))
        binding.lottieViewStep.playAnimation()
    }

    private fun showExpandedState() {
        LogUtil.d(TAG, Util.d(""))
        binding.flCollapsedTouch.visibility = View.GONE
        binding.flCollapsed.visibility = View.GONE
        cancelCollapseShakeAnimation()
        stopCollapsedCirclingAnimator()
        binding.rlExpand.visibility = View.VISIBLE
    }

    private fun showNewUserGuideApplyEntry(taskData: IncentiveTaskData?) {
        if (taskData == null) {
            return
        }
        hideCirclingAnimator(taskData)
        binding.rlEntry.visibility = View.VISIBLE
        binding.rlBalance.visibility = View.GONE
        binding.layoutStep.visibility = View.GONE
        binding.tvAward.visibility = View.GONE

        val drawable = if (style == IncentiveTaskEntryView.TaskEntryStyle.LIGHT) {
            R.drawable.bg_incentive_task_entry_award_v3_light
        } else {
            R.drawable.bg_incentive_task_entry_award_v3_dark
        }
        binding.ivTaskCenterEntryNormal.setImageResource(drawable)
        binding.layoutClip.setBackgroundResource(drawable)
        LogUtil.d(TAG, Util.d("") + style + Util.d("") + drawable)

        //展示新手引导入口icon
        val icon = getNewUserGuideIcon(taskData)
        GLImageLoader.build(binding.ivIcon).displayImage(icon)
                .setPlaceHolder(R.drawable.ic_incentive_task_entry_v3)
                .into(binding.ivIcon)
        binding.ivIcon.translationY = 0f
        binding.ivIcon.visibility = View.VISIBLE

        startBreatheAnimator()
    }

    private fun startBreatheAnimator() {
        cancelBreatheAnimator()

        val shrinkX = ObjectAnimator.ofFloat(binding.ivIcon, Util.d(""), 1.0f, 1.1f)
        val shrinkY = ObjectAnimator.ofFloat(binding.ivIcon, Util.d(""), 1.0f, 1.1f)
        val restoreX = ObjectAnimator.ofFloat(binding.ivIcon, Util.d(""), 1.1f, 1.0f)
        val restoreY = ObjectAnimator.ofFloat(binding.ivIcon, Util.d(""), 1.1f, 1.0f)

        val interpolator = PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f)

        val shrinkSet = AnimatorSet().apply {
            playTogether(shrinkX, shrinkY)
            duration = 600
            this.interpolator = interpolator
        }

        val restoreSet = AnimatorSet().apply {
            playTogether(restoreX, restoreY)
            duration = 600
            this.interpolator = interpolator
            startDelay = 600
        }

        breatheAnimatorSet = AnimatorSet().apply {
            playSequentially(shrinkSet, restoreSet)
            startDelay = 600
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Loops until the breathe animation is cancelled
                    if (breatheAnimatorSet != null) {
                        startDelay = 0
                        start()
                    }
                }
            })
            start()
        }
    }

    private fun showNewUserGuideApplyRewardsAnimator(taskData: IncentiveTaskData?, amount: Int) {
        if (taskData == null) {
            return
        }
        val (iconInitY, iconTranslationY) = getAmountIncreaseTransitionY(Incentive30TaskType.NewUserGuide)
        showAmountIncreaseAnimator(taskData, amount, iconInitY, iconTranslationY, true)
    }

    private fun showTimingApplyRewardsAnimator(taskData: IncentiveTaskData, amount: Int) {
        val (iconInitY, iconTranslationY) = getAmountIncreaseTransitionY(type = Incentive30TaskType.Timing)
        showAmountIncreaseAnimator(taskData, amount, iconInitY, iconTranslationY, true)
    }

    private fun startCircling(task: IncentiveTaskData?, state: Incentive30TaskState) {
        if (task == null) {
            return
        }
        updateIcon(task)
        val countedTime = task.getStateCirclingCountedTime(state)
        val fixedDuration = task.getStateFixedCirclingDuration(state)
        if (state.isCirclingPhase()) {
            val stepCount = task.localCirclingCount
            val color = getCirclingPbStepColor(stepCount)
            try {
                LogUtil.d(TAG, Util.d("") + style + Util.d("") + color)
                binding.pgb.mForegroundColor = Color.parseColor(color)
            } catch (t: Throwable) {
                LogUtil.d(TAG, Util.d("") + t)
            }
            if (stepCount == 0) {
                // 如果是0次，展示入口和icon
                binding.rlEntry.visibility = View.VISIBLE
                binding.tvAward.visibility = View.GONE
                binding.ivIcon.translationY = 0f
                binding.ivIcon.alpha = 1f
                binding.ivIcon.visibility = View.VISIBLE
                binding.rlBalance.visibility = View.GONE
                binding.layoutStep.visibility = View.GONE
                binding.tvRollingStep.setText(Util.d(""), false)
                lastShowAmountOnlyIcon = true
            }
        } else if (state.isCountingPhase() || state.isTimingPhase()) {
            binding.pgb.mForegroundColor = ContextCompat.getColor(context, R.color.color_FF8D13)
        }
        showCirclingAnimator(task, countedTime, fixedDuration, state.isTimingPhase())

    }

    private fun startCollapseShakeAnimation() {
        LogUtil.d(TAG, Util.d(""))
        collapseShakeAnimator?.cancel()

        val rotation = createShakeAnimator(binding.ivCollapsedIcon, 2)

        collapseShakeAnimator = AnimatorSet().apply {
            play(rotation)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    LogUtil.d(TAG, Util.d(""))
                    binding.ivCollapsedIcon.rotation = 0f
                    setCollapsedBorderVisibility(View.VISIBLE)
                }
            })
            start()
        }
    }

    private fun startNewUserShakeAnimation() {
        LogUtil.d(TAG, Util.d(""))
        collapseShakeAnimator?.cancel()

        val rotation = createShakeAnimator(binding.ivCollapsedIcon, 16)

        collapseShakeAnimator = AnimatorSet().apply {
            play(rotation)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    LogUtil.d(TAG, Util.d(""))
                    binding.ivCollapsedIcon.rotation = 0f
                }
            })
            start()
        }
    }

    private val sizeNormal by lazy {
        DisplayUtil.dp2px(context, 52f)
    }
    private val sizeSmall by lazy {
        DisplayUtil.dp2px(context, 38f)
    }

}
