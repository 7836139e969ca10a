/*
 * A HorizontalScrollView that keeps horizontal drags from its parent only while it can still
 * scroll in the drag's direction, and hands everything else back. dispatchTouchEvent compares the
 * first move against the down point and checks whether the content already sits at the edge it is
 * moving toward. On every later event it tells the parent whether it may intercept, according to
 * that result.
 */
package com.netease.gl.compfeed.feed.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import kotlin.math.abs

class NestedHorizontalScrollView : HorizontalScrollView {

    private var lastDownX = 0f
    private var lastDownY = 0f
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
        var patch = PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 51108, arrayOf(MotionEvent::class.java), Boolean::class.java)
        if (patch.isSupported) return patch.result as Boolean

        // The first child's measured width counts as the scrollable content. With no child it is
        // 0.
        val contentWidth = if (childCount > 0) {
            getChildAt(0).measuredWidth
        } else {
            0
        }
        // Content that fits cannot scroll, so events skip the direction logic and the stored state
        // is left as it was.
        if (contentWidth <= width) return super.dispatchTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastDownX = event.x
                lastDownY = event.y
                direction = DIRECTION_NO
            }
            MotionEvent.ACTION_MOVE -> {
                if (direction == DIRECTION_NO) {
                    val distanceX = abs(event.x - lastDownX)
                    val distanceY = abs(event.y - lastDownY)
                    // Example: with width 300, content 800 and scrollX 500, 500 + 300 >= 800
                    // holds, so a leftward drag gets DIRECTION_NO. A rightward drag at scrollX 0
                    // does the same. Undecided cases are judged again on the next move.
                    direction = if (distanceX > distanceY) {
                        // 只有不能继续滚动时才把事件交出给父
                        if ((event.x - lastDownX < 0f && scrollX + width >= contentWidth) ||
                            (event.x - lastDownX > 0f && scrollX == 0 && contentWidth > width)) {
                            DIRECTION_NO
                        } else {
                            DIRECTION_X
                        }
                    } else if (distanceX == distanceY) {
                        DIRECTION_NO
                    } else {
                        DIRECTION_Y
                    }
                    // Logs the chosen direction along with the scroll position, the widths, the
                    // positions and the distances behind it.
                    LogUtil.i(
                        Util.d(""),
                        Util.d("") + direction + Util.d("") + scrollX + Util.d("") + width + Util.d("") + contentWidth +
                            Util.d("") + event.x + Util.d("") + lastDownX + Util.d("") + distanceX + Util.d("") + distanceY
                    )
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                lastDownX = 0f
                lastDownY = 0f
                direction = DIRECTION_NO
            }
        }
        // Only DIRECTION_X blocks the parent. A vertical or undecided drag re-allows interception
        // explicitly on every event.
        if (direction == DIRECTION_X) {
            parent?.requestDisallowInterceptTouchEvent(true)
        } else {
            parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(event)
    }
}
