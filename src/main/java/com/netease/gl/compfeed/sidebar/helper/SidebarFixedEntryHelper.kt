package com.netease.gl.compfeed.sidebar.helper

import android.content.Context

/** The home side bar's fixed entry: the drawer of the square tab, through [GLCircleDrawerHelper]. */
object SidebarFixedEntryHelper {

    /** Lets the side bar be opened (only on the square tab with a circle chosen). */
    @JvmStatic
    fun setEnabled(context: Context?, enabled: Boolean) {
        GLCircleDrawerHelper.setDrawerEnable(context, enabled)
    }

    /** Whether the side bar is open over the page. */
    @JvmStatic
    fun isEntryShown(context: Context?): Boolean = GLCircleDrawerHelper.isDrawerOpen(context)

    /** Closes the side bar if it is open. */
    @JvmStatic
    fun hide(context: Context?) {
        GLCircleDrawerHelper.closeDrawerIfNeed(context)
    }
}
