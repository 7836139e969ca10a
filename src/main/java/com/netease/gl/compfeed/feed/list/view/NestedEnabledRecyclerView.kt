/*
 * A RecyclerView that stops its parent from intercepting the rest of a gesture once the drag is
 * judged mostly vertical. dispatchTouchEvent records the down point and settles the direction on
 * the first move whose horizontal and vertical distances differ. It keeps that direction until the
 * finger lifts or the gesture is cancelled.
 */
package com.netease.gl.compfeed.feed.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.abs

class NestedEnabledRecyclerView : RecyclerView {

    private var lastDownX = 0f
    private var lastDownY = 0f
    /**
     * Holds one of the DIRECTION_ constants. Once it leaves DIRECTION_NO it stays locked until UP
     * or CANCEL.
     */
    private var direction = 0

    companion object {
        private const val DIRECTION_NO = 0
        private const val DIRECTION_X = 1
        private const val DIRECTION_Y = -1
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val patch = PatchProxy.proxy(
            arrayOf(event),
            this,
            changeQuickRedirect,
            false,
            51107,
            arrayOf(MotionEvent::class.java),
            Boolean::class.java,
        )
        if (patch.isSupported) {
            return patch.result as Boolean
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录按下时的初始坐标
                lastDownX = event.x
                lastDownY = event.y
                direction = DIRECTION_NO
            }
            MotionEvent.ACTION_MOVE -> {
                if (direction == DIRECTION_NO) {
                    val distanceX = abs(event.x - lastDownX)
                    val distanceY = abs(event.y - lastDownY)

                    // Example: a down at (100, 100) and a move to (103, 110) give 3 < 10, so the
                    // direction is DIRECTION_Y. Equal distances, such as a move with no change,
                    // leave the direction undecided until the next move.
                    direction = if (distanceX > distanceY) DIRECTION_X
                    else if (distanceX == distanceY) DIRECTION_NO
                    else DIRECTION_Y
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                lastDownX = 0f
                lastDownY = 0f
                direction = DIRECTION_NO
            }
        }
        // Once the drag is vertical, this is requested on every event. A horizontal drag requests
        // nothing, so the parent may still take it.
        if (direction == DIRECTION_Y) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(event)
    }
}
