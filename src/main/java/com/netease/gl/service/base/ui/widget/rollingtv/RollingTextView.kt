package com.netease.gl.service.base.ui.widget.rollingtv

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.netease.gl.service.base.ui.widget.rollingtv.strategy.Direction
import com.netease.gl.service.base.ui.widget.rollingtv.strategy.Strategy

/**
 * A text whose characters roll from the old text to the new one: each character that changes
 * steps through the char order holding both values (e.g. "0123456789"); a character found in no
 * order switches halfway through the animation.
 */
class RollingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    var animationDuration: Long = 750L
    var animationInterpolator: Interpolator = LinearInterpolator()
    var charStrategy: Strategy = Strategy.SameDirectionAnimation(Direction.SCROLL_UP)

    private val charOrders = mutableListOf<String>()
    private var animator: ValueAnimator? = null

    fun addCharOrder(order: CharSequence) {
        if (order.isNotEmpty()) charOrders.add(order.toString())
    }

    fun setText(text: CharSequence, animateFloat: Boolean = true) {
        animator?.cancel()
        val from = getText()?.toString().orEmpty()
        val to = text.toString()
        if (!animateFloat || from == to || !isLaidOut) {
            setText(text)
            return
        }
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            interpolator = animationInterpolator
            addUpdateListener { setText(frame(from, to, it.animatedValue as Float)) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    setText(text)
                }
            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    /** The text at [progress], the two texts lined up from their last character. */
    private fun frame(from: String, to: String, progress: Float): String {
        val length = maxOf(from.length, to.length)
        val padFrom = from.padStart(length, ' ')
        val padTo = to.padStart(length, ' ')
        val out = StringBuilder(length)
        for (i in 0 until length) {
            out.append(rollChar(padFrom[i], padTo[i], progress))
        }
        return out.toString().trimStart()
    }

    private fun rollChar(from: Char, to: Char, progress: Float): Char {
        if (from == to) return to
        val order = charOrders.firstOrNull { it.indexOf(to) >= 0 && (from == ' ' || it.indexOf(from) >= 0) }
            ?: return if (progress < 0.5f) from else to
        val end = order.indexOf(to)
        val start = if (from == ' ') 0 else order.indexOf(from)
        val up = (charStrategy as? Strategy.SameDirectionAnimation)?.direction != Direction.SCROLL_DOWN
        // Rolling one way only, the distance wraps around the order.
        val steps = if (up) (end - start + order.length) % order.length else (start - end + order.length) % order.length
        val moved = (steps * progress).toInt()
        val index = if (up) (start + moved) % order.length else (start - moved + order.length) % order.length
        return order[index]
    }
}
