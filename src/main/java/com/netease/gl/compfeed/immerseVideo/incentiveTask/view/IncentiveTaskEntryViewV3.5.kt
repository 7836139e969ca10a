package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskEntryV3Binding
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30TaskState
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.NewUserGuideState
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.xcrash.Util
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class IncentiveTaskEntryViewV3 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IIncentiveTaskEntryView {

    private val binding = ViewIncentiveTaskEntryV3Binding.inflate(
        LayoutInflater.from(context), this, true
    )
    private val scope: CoroutineScope = MainScope()
    private val activeJobs: MutableList<Job> = CopyOnWriteArrayList()
    private var animatorList = CopyOnWriteArrayList<Animator>()

    private fun getDp5() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics
    ).toInt()

    @SuppressLint("")
    private fun showAmountIncreaseAnimator(
        task: IncentiveTaskData?,
        amount: Int,
        iconInitY: Float,
        iconTranslationY: Float,
        showBalanceAnimator: Boolean?
    ) {
        if (task == null) return
        if (amount <= 0) return
        binding.layoutStep.isVisible = false
        binding.tvAward.text = "+$amount"
        binding.tvAward.isVisible = true
        binding.ivIcon.alpha = 1f
        val translationY = binding.ivIcon.translationY
        binding.ivIcon.isVisible = true
        LogUtil.d(
            TAG,
            Util.d("") + amount + Util.d("") + translationY + Util.d("") +
                    iconTranslationY + Util.d("") + showBalanceAnimator
        )
        binding.tvAward.clearAnimation()
        binding.ivIcon.clearAnimation()
        val tvAwardAlphaAnimator = ObjectAnimator.ofFloat(
            binding.tvAward, Util.d(""), 0f, 1f
        )
        val tvAwardTranslationAnimator = ObjectAnimator.ofFloat(
            binding.tvAward, Util.d(""), getDp5().toFloat(), 0f
        )
        val ivIconTranslationAnimator = ObjectAnimator.ofFloat(
            binding.ivIcon, Util.d(""), translationY, iconTranslationY
        )
        val animator = AnimatorSet().apply {
            duration = 500
            playTogether(
                tvAwardAlphaAnimator,
                tvAwardTranslationAnimator,
                ivIconTranslationAnimator
            )
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                val job = scope.launch {
                    if (showBalanceAnimator == true) {
                        showBalanceAnimator(
                            task,
                            amount,
                            iconInitY
                        )
                        LogUtil.d(TAG, Util.d(""))
                    } else {
                        amountIncreaseEnd()
                        dismiss(task.incentive30State == Incentive30TaskState.Repeating)
                    }
                }
                // Drop the finished job from the tracked list
                job.invokeOnCompletion { activeJobs.remove(job) }
                activeJobs.add(job)
            }
        })
        animator.start()
        animatorList.add(animator)
    }

    private fun showBalanceAnimator(
        task: IncentiveTaskData?, amount: Int, iconInitY: Float
    ) {
        if (task == null) return
        if (amount <= 0) return
        GLImageLoader.build(binding.ivIconBalance).displayImage(task.currencyInfo.icon)
            .setPlaceHolder(com.netease.gl.compfeed.R.drawable.bg_transparent)
            .into(binding.ivIconBalance)

        binding.rlBalance.isVisible = true
        binding.tvRollingBalance.isVisible = true

        binding.rlBalance.clearAnimation()
        binding.ivIconBalance.clearAnimation()
        LogUtil.d(TAG, Util.d("") + amount + Util.d("") + task.currencyInfo.icon)
        val rlBalanceAlphaAnimator = ObjectAnimator.ofFloat(
            binding.rlBalance, Util.d(""), 0f, 1f
        )
        val ivIconBalanceAlphaAnimator = ObjectAnimator.ofFloat(
            binding.ivIconBalance, Util.d(""), 0f, 1f
        )
        val animator = AnimatorSet().apply {
            duration = 1000
            playTogether(
                rlBalanceAlphaAnimator,
                ivIconBalanceAlphaAnimator
            )
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                LogUtil.d(TAG, Util.d(""))
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.tvAward.clearAnimation()
                binding.ivIcon.clearAnimation()
                binding.tvAward.alpha = 0f
                binding.tvAward.translationY = getDp5().toFloat()
                binding.ivIcon.translationY = 0f
                binding.ivIcon.alpha = 1f
                binding.ivIcon.isVisible = false

                binding.tvRollingBalance.setText(
                    formatString(amount.toDouble()),
                    amount < 10000
                )
                LogUtil.d(TAG, Util.d(""))
                val job = scope.launch {
                    balanceEnd()
                    dismiss(task.incentive30State == Incentive30TaskState.Repeating)
                }
                // Drop the finished job from the tracked list
                job.invokeOnCompletion { activeJobs.remove(job) }
                activeJobs.add(job)
            }
        })
        animator.start()
        animatorList.add(animator)
    }

    private var curCirclingAnimator: ObjectAnimator? = null
    private fun showCirclingAnimator(
        task: IncentiveTaskData?,
        countedTime: Long,
        fixedDuration: Long,
        isRepeat: Boolean = false
    ) {
        synchronized(this) {
            if (task == null) return
            if (task.incentive30State == Incentive30TaskState.Timing || task.incentive30State == Incentive30TaskState.Circling || task.incentive30State == Incentive30TaskState.Counting || task.userGuideState == NewUserGuideState.DoTask) {
                if (fixedDuration < countedTime) return
                val startValue = countedTime * 100f / fixedDuration
                binding.pgb.clearAnimation()
                curCirclingAnimator?.removeAllListeners()
                curCirclingAnimator?.cancel()
                curCirclingAnimator = null
                LogUtil.d(
                    TAG, Util.d("") + countedTime +
                            Util.d("") + fixedDuration + Util.d("") + startValue
                )

                binding.layoutPgb.alpha = 1f
                binding.layoutPgb.isVisible = true
                val animator = ObjectAnimator.ofFloat(binding.pgb, Util.d(""), startValue, 100f)
                animator.duration = (fixedDuration - countedTime)
                // Compensate for the system animator duration scale
                animator.duration = ((fixedDuration - countedTime) / Settings.Global.getFloat(
                    context.contentResolver,
                    Util.d(""), 1.0f
                )).toLong()
                animator.interpolator = LinearInterpolator()
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        LogUtil.d(TAG, Util.d(""))
                        binding.pgb.progress = 0f
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        LogUtil.d(TAG, Util.d(""))
                        showDelayHideAnimator(task, fixedDuration, isRepeat)
                    }
                })
                curCirclingAnimator = animator
                animator.start()
            }
        }
    }

}
