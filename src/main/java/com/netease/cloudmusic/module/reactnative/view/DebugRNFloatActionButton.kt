/*
 * Lets a floating debug button be dragged inside its parent and then slide to the nearer side
 * edge. On a press it stores the finger's screen position and the parent's size. Each move shifts
 * the view by the finger's change and keeps it inside the parent. On release it animates the
 * button to an edge. While a drag is active, or the button sits away from both edges, touches do
 * not reach the child views.
 */
package com.netease.cloudmusic.module.reactnative.view

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import kotlin.math.sqrt

@SuppressLint("ClickableViewAccessibility")
class DebugRNFloatActionButton : FrameLayout {
    /**
     * Set on each move with non-zero travel, but only once the parent's size is known; cleared on
     * the next press.
     */
    private var isDrag = false;
    /**
     * Last finger position in screen coordinates, used to get the change per move.
     */
    private var lastX = 0;
    private var lastY = 0;
    /**
     * Parent size captured on press; stays 0 when the view has no parent, which keeps isDrag
     * false.
     */
    private var parentWidth = 0
    private var parentHeight = 0

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    private fun isNotDrag(): Boolean {
        // True only when no drag is active and the view rests exactly on the left edge or the
        // right edge (x == parentWidth - width).
        return !isDrag && (x == 0f || x == (parentWidth - width).toFloat())
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val rawX = event.rawX.toInt()
        val rawY = event.rawY.toInt()
        val action = event.action
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // The press returns straight away after handing the event to the children, so the
                // shared return below is skipped.
                isPressed = true
                isDrag = false
                lastX = rawX
                lastY = rawY
                val parent = parent
                if (parent != null) {
                    val tempParent = parent as ViewGroup
                    parentHeight = tempParent.height
                    parentWidth = tempParent.width
                }
                return super.dispatchTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                isDrag = parentHeight > 0 && parentWidth > 0
                val dx = rawX - lastX
                val dy = rawY - lastY
                // dx and dy are whole pixels, so the distance is 0 only when both are 0; any other
                // move gives at least 1.
                val distance = sqrt((dx * dx + dy * dy).toDouble()).toInt()
                if (distance == 0) {
                    //isDrag false
                    isDrag = false
                } else {
                    var x = (getX() + dx)
                    var y = (getY() + (dy))
                    // 检测是否到达边缘 左上右下
                    if (x < 0) {
                        x = 0f
                    } else if ((x > parentWidth - getWidth())) {
                        x = parentWidth - getWidth().toFloat()
                    }
                    if (y < 0) {
                        y = 0f
                    } else if (y + getHeight() > parentHeight) {
                        y = parentHeight - getHeight().toFloat()
                    }
                    setX(x)
                    setY(y)
                    lastX = rawX
                    lastY = rawY
                    Log.i(
                        "aa",
                        "isDrag=" + isDrag + "getX=" + getX() + ";getY=" + getY() + ";parentWidt" +
                                "h=" + (parentWidth)
                    )
                }
            }
            MotionEvent.ACTION_CANCEL -> isPressed = false
            MotionEvent.ACTION_UP -> {
                isPressed = false
                // Snaps whenever a drag happened or the button is not on an edge, comparing the
                // finger's screen x with half the parent width.
                if (!isNotDrag()) {
                    if (rawX >= parentWidth / 2) {
                        //靠右吸附
                        animate().setInterpolator(DecelerateInterpolator()).setDuration(500)
                            .xBy((parentWidth - width - getX())).start()
                    } else {
                        // 靠左吸附
                        val animator = ObjectAnimator.ofFloat(this, "x", getX(), 0f)
                        animator.interpolator = DecelerateInterpolator()
                        animator.duration = 500
                        animator.start()
                    }
                }
            }
            else -> {
            }
        }
        // super is called only when isNotDrag() is true, so during a drag the children miss the
        // event and it is still reported as handled.
        return if (isNotDrag() && !super.dispatchTouchEvent(event)) {
            false
        } else true
    }
}
