package com.netease.gl.selfv2

import android.view.View
import com.netease.gl.self.ui.view.ControlScrollView
import eg.a_2

class OverScrollAdapter(private val nestedScrollView: ControlScrollView) : a_2 {

    override fun getView(): View = nestedScrollView

    override fun isInAbsoluteStart(): Boolean = !nestedScrollView.canScrollVertically(-1)

    override fun isInAbsoluteEnd(): Boolean = !nestedScrollView.canScrollVertically(1)

}
