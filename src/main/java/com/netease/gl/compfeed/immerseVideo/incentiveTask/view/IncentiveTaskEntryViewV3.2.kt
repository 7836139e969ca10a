package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import androidx.core.view.isVisible

import com.netease.gl.compfeed.databinding.ViewIncentiveTaskEntryV3Binding
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.concurrent.CopyOnWriteArrayList

import com.netease.gl.glbase.ui.util.DisplayUtil

class IncentiveTaskEntryViewV3(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context,attributeSet),IIncentiveTaskEntryView {

    val TAG by lazy { "IncentiveTaskEntryViewV3$$$$$${hashCode()}" }

    private var curCirclingAnimator: ObjectAnimator? = null
    private var curCollapsedCirclingAnimator: ObjectAnimator? = null

    private var breatheAnimatorSet: AnimatorSet? = null
    private var collapseShakeAnimator: AnimatorSet? = null  // 折叠态抖动动画

    private val binding: ViewIncentiveTaskEntryV3Binding =
        ViewIncentiveTaskEntryV3Binding.inflate(LayoutInflater.from(context), this, true)
    private val dp12 by lazy { DisplayUtil.dpToPx(context, 12f) }
    private val dp14 by lazy { DisplayUtil.dpToPx(context, 14f) }
    private val dp1_5 by lazy { DisplayUtil.dpToPx(context, 1.5f) }
    private val dp2 by lazy { DisplayUtil.dpToPx(context, 2f) }
    private val dp3 by lazy { DisplayUtil.dpToPx(context, 3f) }
    private val dp36 by lazy { DisplayUtil.dpToPx(context, 36f) }
    private val dp5 by lazy { DisplayUtil.dpToPx(context, 5f) }
    private val dp22 by lazy { DisplayUtil.dpToPx(context, 22f) }
    private val dp24 by lazy { DisplayUtil.dpToPx(context, 24f) }
    private val dp17 by lazy { DisplayUtil.dpToPx(context, 17f) }
    private val dp18 by lazy { DisplayUtil.dpToPx(context, 18f) }
    private val dp15_5 by lazy { DisplayUtil.dpToPx(context, 15.5f) }
    private val dp10 by lazy { DisplayUtil.dpToPx(context, 10f) }
    private val dp11 by lazy { DisplayUtil.dpToPx(context, 11f) }
    private val dp20 by lazy { DisplayUtil.dpToPx(context, 20f) }
    private val dp6 by lazy { DisplayUtil.dpToPx(context, 6f) }
    private val dp8 by lazy { DisplayUtil.dpToPx(context, 8f) }
    private val dp4 by lazy { DisplayUtil.dpToPx(context, 4f) }
    private val dp16 by lazy { DisplayUtil.dpToPx(context, 16f) }
    private val dp19 by lazy { DisplayUtil.dpToPx(context, 19f) }
    private val dp30 by lazy { DisplayUtil.dpToPx(context, 30f) }

    private val animatorList = CopyOnWriteArrayList<Animator>()

    private var size: IncentiveTaskEntryView.TaskEntrySize? = null

    private fun cancelAnimator() {
        LogUtil.d(TAG, Util.d(""))
        runCatching {
            curCirclingAnimator?.removeAllListeners()
            curCirclingAnimator?.cancel()
            binding.pgb.progress = 0f

            // 清理折叠态的独立动画引用
            curCollapsedCirclingAnimator?.removeAllListeners()
            curCollapsedCirclingAnimator?.cancel()
            curCollapsedCirclingAnimator = null
            binding.pgbCollapsed.progress = 0f

            // 清理折叠态晃动动画
            cancelCollapseShakeAnimation()

            // 停止呼吸动画
            stopBreatheAnimator()

            if (animatorList.isNotEmpty()) {
                for (i in animatorList.indices) {
                    animatorList[i]?.removeAllListeners()
                    animatorList[i]?.cancel()
                }
                animatorList.clear()
            }
            if (binding.lottieViewStep.isAnimating) binding.lottieViewStep.cancelAnimation()
            binding.rlEntry.isVisible = true
            binding.rlEntry.alpha = 1f
            binding.layoutStep.isVisible = false
            binding.rlBalance.isVisible = false
            binding.tvAward.isVisible = false
            binding.ivIcon.translationY = 0f
            binding.ivIcon.isVisible = true
            binding.ivIcon.alpha = 1f
            binding.flCollapsedTouch.isVisible = false
        }
    }

    /**
     * 取消呼吸动画，恢复图标缩放
     */
    private fun cancelBreatheAnimator() {
        breatheAnimatorSet?.removeAllListeners()
        breatheAnimatorSet?.cancel()
        breatheAnimatorSet = null
        // 重置图标缩放
        binding.ivIcon.scaleX = 1f
        binding.ivIcon.scaleY = 1f
    }

    /**
     * 取消折叠态晃动动画
     */
    private fun cancelCollapseShakeAnimation() {
        LogUtil.d(TAG, Util.d(""))
        collapseShakeAnimator?.removeAllListeners()
        collapseShakeAnimator?.cancel()
        collapseShakeAnimator = null
        // 复位图标旋转角度
        binding.ivCollapsedIcon.rotation = 0f
    }

    /**
     * 晃动动画：shakeCount 次来回，在 20° 与 -30° 之间摆动，最后回到 0，总时长 shakeCount * 600ms。
     * 用 Keyframes 控制每个峰值。
     */
    private fun createShakeAnimator(target: View, shakeCount: Int): ObjectAnimator {
        val easeCurve = PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f)
        val keyframes = mutableListOf<Keyframe>()
        keyframes.add(Keyframe.ofFloat(0f, 0f))

        // 每次来回：先摆到 firstAmp，再反向摆到 1.5 倍幅度
        val firstAmp = 20f
        for (i in 1..shakeCount) {
            val frac = (2 * i - 1).toFloat() / (shakeCount * 2 + 1)
            keyframes.add(
                Keyframe.ofFloat(frac, firstAmp).apply {
                    interpolator = easeCurve
                }
            )
            keyframes.add(
                Keyframe.ofFloat((2 * i).toFloat() / (shakeCount * 2 + 1), -firstAmp * 1.5f).apply {
                    interpolator = easeCurve
                }
            )
        }
        keyframes.add(
            Keyframe.ofFloat(1f, 0f).apply {
                interpolator = easeCurve
            }
        )
        return ObjectAnimator.ofPropertyValuesHolder(
            target,
            PropertyValuesHolder.ofKeyframe(Util.d(""), *keyframes.toTypedArray())
        ).apply {
            duration = shakeCount * 600L
        }
    }

    /**
     * 格式化数字
     * 小于10000时，直接显示整数
     * 不小于10000时，除以10000后按格式输出
     */
    private fun formatString(num:Double): String{
        val format: NumberFormat = DecimalFormat(Util.d(""))
        return if (num >= 10000){
            "${format.format(num / 10000)}"
        }else{
            "${num.toInt()}"
        }
    }

}
