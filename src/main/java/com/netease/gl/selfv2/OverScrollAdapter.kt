/*
 * Lets the over-scroll decorator drive a ControlScrollView, judging each edge by whether the view
 * can still scroll vertically.
 */
package com.netease.gl.selfv2

import android.view.View
import com.netease.gl.self.ui.view.ControlScrollView
import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter

class OverScrollAdapter(private val nestedScrollView: ControlScrollView) : IOverScrollDecoratorAdapter {

    override fun getView(): View = nestedScrollView

    /**
     * Direction -1 asks about scrolling up, so false means the view is at its top.
     */
    override fun isInAbsoluteStart(): Boolean = !nestedScrollView.canScrollVertically(-1)

    override fun isInAbsoluteEnd(): Boolean = !nestedScrollView.canScrollVertically(1)

}
