package com.netease.gl.compfeed.game

import android.view.View

object ToolbarClickListener : View.OnClickListener {
    // Clicks are consumed without any action.
    override fun onClick(it: View) {
    }
}
