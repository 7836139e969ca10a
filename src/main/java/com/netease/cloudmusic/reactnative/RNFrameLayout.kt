/*
 * A FrameLayout that runs its own measure and layout pass on React Native's DISPATCH_UI frame
 * callback whenever a layout is requested. forceLayout and requestLayout share one flag, so
 * however many calls arrive before the next frame, only one callback is posted.
 */
package com.netease.cloudmusic.reactnative

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.facebook.react.modules.core.ChoreographerCompat
import com.facebook.react.modules.core.ReactChoreographer

/**
 * 重写触发重新布局的方法，在下一帧主动完成 measure 和 layout
 */
open class RNFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * True from posting a frame callback until that callback starts running.
     */
    private var layoutEnqueued = false

    override fun forceLayout() {
        super.forceLayout()
        if (!layoutEnqueued) {
            layoutEnqueued = true
            // Makes sure the ReactChoreographer singleton is set up before getInstance is used.
            ReactChoreographer.initialize()
            ReactChoreographer.getInstance().postFrameCallback(ReactChoreographer.CallbackType.DISPATCH_UI, object : ChoreographerCompat.FrameCallback() {
                override fun doFrame(frameTimeNanos: Long) {
                    // Cleared first, so layout requests raised during the pass below queue another
                    // frame.
                    layoutEnqueued = false
                    // EXACTLY specs at the current size keep the bounds fixed: a 300x200 view
                    // stays 300x200 at the same left and top, and only its children are measured
                    // and placed again.
                    measure(
                        MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    )
                    layout(left, top, left + measuredWidth, top + measuredHeight)
                }
            })
        }
    }

    /**
     * Same scheduling as forceLayout, sharing the same flag.
     */
    override fun requestLayout() {
        super.requestLayout()
        if (!layoutEnqueued) {
            layoutEnqueued = true
            ReactChoreographer.initialize()
            ReactChoreographer.getInstance().postFrameCallback(ReactChoreographer.CallbackType.DISPATCH_UI, object : ChoreographerCompat.FrameCallback() {
                override fun doFrame(frameTimeNanos: Long) {
                    layoutEnqueued = false
                    measure(
                        MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    )
                    layout(left, top, left + measuredWidth, top + measuredHeight)
                }
            })
        }
    }
}
