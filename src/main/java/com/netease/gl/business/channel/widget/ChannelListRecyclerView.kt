/*
 * A RecyclerView whose interception step never claims a touch sequence, so every touch is offered
 * to the child views first.
 */
package com.netease.gl.business.channel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class ChannelListRecyclerView : RecyclerView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // 不拦截触摸事件，交由子 View 处理
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // The list can scroll only from touches that no child consumes.
        return false
    }
}
