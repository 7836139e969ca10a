/*
 * Shows award tips in a frame holding two text views, cycling through a list by fading between the
 * views. setAwardsTips with a list resets the cycle and registers a lifecycle observer, so resume
 * calls startAnimation and stop calls stopAnimation. With two or more tips, showNextTip binds the
 * current tip onto the alternate view, fades the other view out and this one in, then reschedules
 * itself every seven seconds on a main-thread handler. The single-tip overload writes one tip
 * straight into the first view without animation.
 */
package com.netease.gl.compfeed.immerseVideo.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.immerseVideo.AwardTipsWrapper
import com.netease.gl.glbase.util.SpanUtils
import com.netease.xcrash.Util

/**
 * 任务奖励进度动画功能
 */
class TaskAwardsProgressView : FrameLayout {
    /**
     * These lazy lookups work only after initView has inflated the layout into this view, which
     * every constructor does.
     */
    private val tvAwardTip0: TextView by lazy { findViewById(R.id.tv_award_tip_0) }
    private val tvAwardTip1: TextView by lazy { findViewById(R.id.tv_award_tip_1) }
    private var tipsList: List<AwardTipsWrapper>? = null
    /**
     * Counts the tips shown so far and only grows; bindData wraps it with modulo, so with three
     * tips a position of 4 shows index 1.
     */
    private var curPosition = 0
    /**
     * Chooses which view receives the next tip: false means tvAwardTip0, true means tvAwardTip1.
     */
    private var showNextSide = false
    private val animationHandler = Handler(Looper.getMainLooper())
    private val nextRunnable: () -> Unit = { showNextTip() }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_task_awards_tip_layout, this, true)
    }

    /**
     * A null tip hides only the first text view; the frame's own visibility is left as it was.
     */
    fun setAwardsTips(tipData: AwardTipsWrapper?) {
        tipData ?: run {
            tvAwardTip0.visibility = GONE
            return
        }
        tvAwardTip0.visibility = VISIBLE
        SpanUtils()
            .append("${tipData.text}")
            .append("${tipData.appliedCount}")
            .setForegroundColor(Color.parseColor(Util.d("")))
            .append("${tipData.count}").create().let {
                tvAwardTip0.text = it
            }
    }

    /**
     * Resets the cycle so the next start begins at tip 0 on the first view. An empty or null list
     * cancels pending callbacks without registering the observer, and visibility is left for
     * startAnimation to set.
     */
    fun setAwardsTips(list: List<AwardTipsWrapper>?, lifecycleOwner: LifecycleOwner) {
        tipsList = list
        curPosition = 0
        showNextSide = false
        if (list.isNullOrEmpty()) {
            stopAnimation()
        } else {
            lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        }
    }

    fun startAnimation() {
        // Each branch calls stopAnimation first, so repeated starts never leave more than one
        // delayed callback chain running.
        when (tipsList?.size ?: 0) {
            0 -> {
                stopAnimation()
                visibility = INVISIBLE
            }
            1 -> {
                stopAnimation()
                visibility = VISIBLE
                bindData(tvAwardTip0, 0)
                tvAwardTip0.visibility = VISIBLE
            }
            else -> {
                stopAnimation()
                visibility = VISIBLE
                showNextTip()
            }
        }
    }

    /**
     * Passing null removes every pending callback and message on the handler, which halts the
     * seven-second chain; an AnimatorSet already running is not cancelled here.
     */
    fun stopAnimation() {
        animationHandler.removeCallbacksAndMessages(null)
    }

    private fun showNextTip() {
        val tipToShow = if (showNextSide) tvAwardTip1 else tvAwardTip0
        val tipToHide = if (showNextSide) tvAwardTip0 else tvAwardTip1
        bindData(tipToShow, curPosition)
        tipToShow.visibility = VISIBLE
        // On the first call curPosition is 0 and nothing is visible to fade out, so the tip
        // appears without animation.
        if (curPosition > 0) {
            tipToHide.alpha = 1f
            tipToShow.alpha = 0f
            val objectAnimator = ObjectAnimator.ofFloat(
                tipToHide,
                Util.d(""),
                0f
            ).setDuration(500)
            val objectAnimator2 = ObjectAnimator.ofFloat(
                tipToShow,
                Util.d(""),
                1f
            ).setDuration(500)
            objectAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Once faded out, the old view is set to GONE so only one tip takes up space.
                    tipToHide.visibility = GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            val animatorSet = AnimatorSet()
            // The hide animation runs first and the show animation only after it ends, so each
            // switch takes one second in total.
            animatorSet.playSequentially(objectAnimator, objectAnimator2)
            animatorSet.start()
            Log.d(Util.d(""), Util.d(""))
        }
        // For example, the first call shows tip 0 on view 0, then sets the side to true and the
        // position to 1; seven seconds later tip 1 fades in on view 1.
        showNextSide = !showNextSide
        curPosition++
        animationHandler.postDelayed({ nextRunnable() }, 7000L)
    }

    private fun bindData(tipView: TextView, showPosition: Int) {
        val realCount = tipsList?.size ?: 0
        if (realCount <= 0) {
            return
        }
        tipsList?.getOrNull(showPosition % realCount)?.run {
            tipView.text =
                SpanUtils()
                    .append("$text")
                    .append("$appliedCount")
                    .setForegroundColor(Color.parseColor(Util.d("")))
                    .append("$count").create()
        }
    }

    /**
     * Resume restarts from the current position rather than from zero, because only setAwardsTips
     * resets curPosition.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            startAnimation()
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            stopAnimation()
        }
    }
}
