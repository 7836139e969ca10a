/*
 * Plays a looping, staggered fill animation over four bar images stacked vertically.
 * Initialization inflates the layout, collects the four ImageViews and builds one animator per bar
 * plus a fade of the whole view, all kept in one shared list. Each start wraps that list in a new
 * AnimatorSet played together. When the fade ends it calls startAnimation again, so the cycle
 * repeats. Becoming visible starts the set, and becoming gone or invisible, or being detached,
 * stops it.
 */
package com.netease.gl.compfeed.search.aisearch.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout

import com.netease.gl.compfeed.R
import com.netease.xcrash.Util

class ProgressAnimBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val progressBars: List<ImageView>
    /**
     * Start delays in milliseconds: entries 0 to 3 go to the four bars by index, and the last
     * entry (2000) delays the fade, so the fade begins after the last bar has started.
     */
    private val staggerDelays = listOf(0L, 300L, 600L, 900L, 2000L)
    private var animatorSet: AnimatorSet? = null
    private val animators = mutableListOf<Animator>()
    /**
     * Re-entry guard for startAnimation, set only while a new set is being built and started.
     */
    private var isStartingAnimation = false

    /**
     * Duration for a bar whose drawable is as wide as the first bar's; other bars get a duration
     * scaled by their width ratio.
     */
    private val baseDuration = 1000L // 基础动画时长 (毫秒)

    // 整个布局的动画，从 1f 变到 0f，在最后一个延迟后开始，结束后重新开始整组动画
    private val layoutFadeAnimation = ObjectAnimator.ofFloat(this, Util.d(""), 1f, 0f).apply {
        duration = 500

        interpolator = AccelerateDecelerateInterpolator()

        startDelay = staggerDelays.last()

        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Calling startAnimation here is what makes the animation loop, since the fade is
                // the last step of each cycle.
                startAnimation()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    init {
        orientation = VERTICAL

        // 只加载一次布局
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.view_ai_search_anim_bar, this, true)

        // 获取 ImageView 列表
        progressBars = listOf(
            rootView.findViewById(R.id.bar1),
            rootView.findViewById(R.id.bar2),
            rootView.findViewById(R.id.bar3),
            rootView.findViewById(R.id.bar4)
        )

        createAnimations()
    }

    /**
     * 创建进度条动画
     */
    private fun createAnimations() {
        // 获取第一个进度条的宽度作为基准
        val baseWidth = progressBars[0].drawable.intrinsicWidth.toFloat()

        progressBars.forEachIndexed { index, imageView ->
            // 当前进度条的实际宽度
            val currentWidth = imageView.drawable.intrinsicWidth.toFloat()

            // 根据宽度比例计算动画时长
            val duration = (baseDuration * (currentWidth / baseWidth)).toLong()

            // Animates an integer property of the bar's drawable from 0 to 10000, starting after
            // that bar's stagger delay.
            val levelAnimator = ObjectAnimator.ofInt(imageView.drawable, Util.d(""), 0, 10000).apply {
                this.duration = duration
                interpolator = AccelerateDecelerateInterpolator()
                startDelay = staggerDelays[index]
            }
            animators.add(levelAnimator)
        }

        // 把 layout 的动画也加入列表
        animators.add(layoutFadeAnimation)

    }


    private fun startAnimation() {
        // A nested call that arrives while the previous set is being cancelled returns at once
        // instead of building a second set.
        if (isStartingAnimation) return
        isStartingAnimation = true

        // 取消可能正在进行的动画
        animatorSet?.cancel()

        // 创建同时播放所有动画的集合
        animatorSet = AnimatorSet().apply {
            playTogether(animators)
            start()
        }

        // 重置标志
        isStartingAnimation = false
    }

    private fun stopAnimation() {
        animatorSet?.cancel()
        animatorSet = null
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    public override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            View.VISIBLE -> startAnimation()
            View.GONE, View.INVISIBLE -> stopAnimation()
        }
    }

}
