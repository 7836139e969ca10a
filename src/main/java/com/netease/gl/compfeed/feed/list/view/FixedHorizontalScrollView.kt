/*
 * A horizontal scroll view that takes no part in touch scrolling: it reports it cannot scroll
 * horizontally, never intercepts, and never consumes touch events, so drags fall through to its
 * children or parents instead.
 */
package com.netease.gl.compfeed.feed.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class FixedHorizontalScrollView : HorizontalScrollView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(
        context, attrs, defStyleAttr
    )

    override fun canScrollHorizontally(direction: Int): Boolean {
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
