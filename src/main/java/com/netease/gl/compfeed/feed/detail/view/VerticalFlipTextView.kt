/*
 * A two-line label that slides its first text up and out while the second text slides up from
 * below into its place, as a one-time vertical flip. Both TextViews are stacked at the same
 * end-aligned, vertically centered spot in the FrameLayout and move only through translationY,
 * which one 0-to-1 animator sets via updateViewPositions. setTexts loads new texts and picks the
 * starting line, flip runs the animation, and reset (also run on detach) returns the views to
 * their start. showSecondOnly, hasFlipped and isAnimating together decide through canFlip whether
 * a flip may run.
 */
package com.netease.gl.compfeed.feed.detail.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.netease.gl.compfeed.R
import com.netease.xcrash.Util

class VerticalFlipTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    // 两个TextView，上下叠放
    private val firstTextView: TextView
    private val secondTextView: TextView

    // 第二行右侧的箭头图标
    private val secondLineDrawable: Drawable? = ContextCompat.getDrawable(
        context,
        R.drawable.ic_game_detail_right_arrow_white
    )

    // 动画
    private val animator: ValueAnimator

    // 当前文本
    private var firstText: String = ""
    private var secondText: String = ""

    // 是否只显示第二行
    private var showSecondOnly: Boolean = false

    // 内部标记
    private var hasFlipped = false
    private var isAnimating = false

    init {
        // 裁剪
        clipChildren = true
        // Clipping hides the line that is out of place: at rest the second text sits a full view
        // height below, so without clipping both lines would draw.
        clipToPadding = true

        firstTextView = createTextView()
        secondTextView = createTextView()

        // 第二行文本右侧显示箭头
        secondTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, secondLineDrawable, null)

        addView(firstTextView)
        addView(secondTextView)

        // 初始化动画
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
            // Each frame moves both views by the current fraction; at 0.5 with a 40px height, the
            // first sits at -20 and the second at +20.
            addUpdateListener { anim ->
                val fraction = anim.animatedValue as Float
                updateViewPositions(fraction)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                    // A finished run sets hasFlipped, so further flips are refused until setTexts
                    // or reset clears it.
                    hasFlipped = true
                }
            })
        }


        if (isInEditMode) {
            setTexts(Util.d(""), Util.d(""), showSecondOnly = false)
        }
    }

    private fun createTextView(): TextView {
        return TextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL or Gravity.END)
            gravity = Gravity.CENTER_VERTICAL or Gravity.END
            textSize = 14f
            paint.isFakeBoldText = true
            setTextColor(Color.WHITE)
        }
    }

    /**
     * 更新两个TextView的Y坐标
     * @param progress 0到1之间的进度
     */
    private fun updateViewPositions(progress: Float) {
        // The view's own height is used, so positions only mean something after layout; with a
        // height of 0 both views stay at translation 0 and overlap.
        val height = height.toFloat()
        firstTextView.translationY = -progress * height
        secondTextView.translationY = (1 - progress) * height
    }

    /**
     * 当前是否支持翻转 （值在设置了新文本后会发生改变）
     */
    fun canFlip(): Boolean = !showSecondOnly && !hasFlipped && !isAnimating

    /**
     * 播放翻转动画
     */
    fun flip() {
        if (!canFlip()) return
        // Posting defers the start until after pending layout, so updateViewPositions sees a
        // measured height.
        post {
            isAnimating = true
            animator.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }

    fun reset() {
        // cancel on a running animator also delivers onAnimationEnd, which sets hasFlipped;
        // hasFlipped is assigned below, after the cancel, so its value holds.
        animator.cancel()
        isAnimating = false
        // 根据是否显示第二行，复位显示
        if (showSecondOnly) {
            // Showing only the second line is the same as the end state of a flip, so it is placed
            // there and marked as already flipped.
            updateViewPositions(1f)
            hasFlipped = true
        } else {
            updateViewPositions(0f)
            hasFlipped = false
        }
    }

    /**
     * 设置TextView的文本颜色
     */
    fun setTextColor(@ColorInt firstColor: Int, @ColorInt secondColor: Int) {
        firstTextView.setTextColor(firstColor)
        secondTextView.setTextColor(secondColor)
        // Tints the arrow so it matches the second line's color.
        secondLineDrawable?.setTint(secondColor)
    }

    /**
     * 设置文本
     * note：也决定了是否显示第二行文本（或者说，默认显示第一行文本还是第二行文本）
     */
    fun setTexts(first: String, second: String, showSecondOnly: Boolean = false) {
        firstText = first
        secondText = second
        this.showSecondOnly = showSecondOnly
        // hasFlipped is cleared at once so canFlip reflects the new texts, while positioning is
        // posted to run after layout; when showSecondOnly is true the posted block sets hasFlipped
        // back to true.
        hasFlipped = false
        firstTextView.text = first
        secondTextView.text = second
        post {
            if (showSecondOnly) {
                updateViewPositions(1f)
                hasFlipped = true
            } else {
                updateViewPositions(0f)
            }
        }
    }
}
