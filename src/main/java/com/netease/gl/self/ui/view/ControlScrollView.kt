/*
 * A scroll view whose enableScroll flag gates nested scrolling. When the flag is false, it returns
 * false both when starting a nested scroll as a child and when asked to accept one as a parent, so
 * no nested scroll begins through this view.
 */
package com.netease.gl.self.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.netease.gl.service.base.widget.scroll.ObservableScrollView

class ControlScrollView : ObservableScrollView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Defaults to true. It is read only when a nested scroll starts.
     */
    var enableScroll = true

    override fun startNestedScroll(axes: Int): Boolean {
        return if (enableScroll)
            super.startNestedScroll(axes)
        else false
    }

    /**
     * Typed overloads are gated too, so callers using the typed path cannot bypass the flag.
     */
    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return if (enableScroll)
            super.startNestedScroll(axes, type)
        else false
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        return if (enableScroll)
            super.onStartNestedScroll(child, target, nestedScrollAxes)
        else false
    }

    /**
     * Same gate as the untyped parent overload above.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return if (enableScroll)
            super.onStartNestedScroll(child, target, axes, type)
        else false
    }
}
