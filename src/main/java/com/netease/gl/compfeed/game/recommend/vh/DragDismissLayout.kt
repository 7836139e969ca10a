/*
 * Lets the user drag this container downward to dismiss it. onInterceptTouchEvent takes over a
 * gesture once the finger moves down past the touch slop while the first nested RecyclerView is
 * already at its top. onTouchEvent then moves the whole layout with the finger through
 * translationY. On release, a drag beyond 100dp slides the layout out and then calls
 * onDismissListener; a shorter one animates back to zero. startY is shared by both handlers as the
 * gesture's starting point.
 */
package com.netease.gl.compfeed.game.recommend.vh

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.ui.util.DisplayUtil

class DragDismissLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var startY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Translation in pixels that a release must exceed to dismiss instead of snapping back.
     */
    private val dismissThreshold = DisplayUtil.dip2px(context, 100f).toFloat()

    var onDismissListener: (() -> Unit)? = null

    /**
     * Only the first RecyclerView found depth-first is checked; with none, the content counts as
     * at its top, so dragging is allowed.
     */
    private fun canChildScrollUp(): Boolean {
        val recyclerView = findRecyclerView(this@DragDismissLayout)
        return recyclerView?.canScrollVertically(-1) ?: false
    }

    private fun findRecyclerView(parent: ViewGroup): RecyclerView? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child is RecyclerView) return child
            if (child is ViewGroup) {
                val rv = findRecyclerView(child)
                if (rv != null) return rv
            }
        }
        return null
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = ev.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                // rawY is in screen coordinates and is not shifted by this view's translation;
                // with an 8px slop, a finger 20px below startY over a list at its top is
                // intercepted.
                if (ev.rawY - startY > touchSlop && !canChildScrollUp()) {
                    return true // 拦截事件
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                startY = 0f
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning true keeps the following move and up events coming here when no child
                // consumed the down.
                startY = event.rawY
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val offset = event.rawY - startY
                // Upward offsets are ignored, so the layout never rises above its resting
                // position; the offset is measured from the original down point.
                if (offset > 0) {
                    translationY = offset
                }
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val currentTranslation = translationY
                if (currentTranslation > dismissThreshold) {
                    animateDismiss()
                } else {
                    animateReset()
                }
                return true
            }
        }

        return super.onTouchEvent(event)
    }

    private fun animateDismiss() {
        // Slides down by the view's own height and notifies only after the animation ends.
        animate()
            .translationY(height.toFloat())
            .setDuration(200)
            .withEndAction {
                onDismissListener?.invoke()
            }
            .start()
    }

    private fun animateReset() {
        animate().translationY(0f).setDuration(200).start()
    }

}
