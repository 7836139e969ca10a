/*
 * Declares the calls a drag helper uses to query the drawers and to offset, open or close one by
 * gravity.
 */
package com.netease.gl.compfeed.widget.drawer

import android.view.View

interface GLDrawerCallback {

    fun contentContainer(): View

    fun offsetDrawer(gravity: Int, offset: Float)

    fun closeDrawer(gravity: Int)

    fun openDrawer(gravity: Int)

    fun hasEnabledDrawer(gravity: Int): Boolean

    fun isDrawerOpen(gravity: Int): Boolean

    fun onDrawerDragging()
}
