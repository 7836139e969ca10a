package com.netease.gl.compfeed.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A swipe-back root: dragging the page to the right shows a snapshot of the page below behind it,
 * and letting go past a third of the width (or with a fast fling) finishes the activity; otherwise
 * the page slides back. The first child is the page that moves; later children stay in place.
 */
class SnapshotSwipeBackContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Told true when a drag starts and false when it ends. */
    var onDragStateChanged: ((Boolean) -> Unit)? = null

    private var snapshot: Bitmap? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity * 4
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private var velocityTracker: VelocityTracker? = null

    init {
        setWillNotDraw(false)
    }

    fun setSnapshot(bitmap: Bitmap?) {
        snapshot = bitmap
        invalidate()
    }

    private val page: View?
        get() = if (childCount > 0) getChildAt(0) else null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = snapshot ?: return
        val offset = page?.translationX ?: 0f
        if (offset > 0f && !bitmap.isRecycled) {
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                if (dx > touchSlop && dx > abs(dy) * 2) {
                    startDrag()
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val target = page ?: return false
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker?.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && event.x - downX > touchSlop) startDrag()
                if (dragging) {
                    target.translationX = (event.x - downX).coerceAtLeast(0f)
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.computeCurrentVelocity(1000)
                val velocity = velocityTracker?.xVelocity ?: 0f
                velocityTracker?.recycle()
                velocityTracker = null
                if (dragging) {
                    val finish = event.actionMasked == MotionEvent.ACTION_UP &&
                        (target.translationX > width / 3f || velocity > minFlingVelocity)
                    settle(target, finish)
                }
            }
        }
        return true
    }

    private fun startDrag() {
        if (dragging) return
        dragging = true
        parent?.requestDisallowInterceptTouchEvent(true)
        onDragStateChanged?.invoke(true)
    }

    private fun settle(target: View, finish: Boolean) {
        dragging = false
        onDragStateChanged?.invoke(false)
        target.animate()
            .translationX(if (finish) width.toFloat() else 0f)
            .setDuration(200)
            .setUpdateListener { invalidate() }
            .withEndAction {
                if (finish) {
                    (context as? Activity)?.let {
                        it.finish()
                        it.overridePendingTransition(0, 0)
                    }
                }
            }
            .start()
    }
}
