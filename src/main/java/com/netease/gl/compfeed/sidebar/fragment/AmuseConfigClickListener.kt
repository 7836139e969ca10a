/*
 * Opens the theme content screen for the sidebar's amuse section when its holder is tapped. It
 * reads the SquareSideBarInfo bound to the holder, converts each amuse config with
 * ThemeContentData.parse, and passes that list and the section title to ThemeContentActivity.start
 * at index 0.
 */
package com.netease.gl.compfeed.sidebar.fragment

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.circle.activity.ThemeContentActivity
import com.netease.gl.compfeed.circle.activity.ThemeContentData
import com.netease.gl.servicefeed.feed.bean.square.SquareSideBarInfo
import tracking.ViewClickTracker

internal class AmuseConfigClickListener(private val vh: GlDrawerFragment.Adapter.AmuseConfigVH) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        // When a Robust patch set in changeQuickRedirect handles onClick, isSupported is true and
        // the body is skipped, but the click is still tracked below.
        if (!PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 58568, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            // mBindData must be a SquareSideBarInfo or null. When it is null, both the list and
            // the title are null, and the activity is still started with them.
            val data = vh.mBindData as SquareSideBarInfo?
            val configList = data?.amuseConfigList
            val list = configList?.map { ThemeContentData.parse(it) }
            val amuseModuleTitle = (vh.mBindData as SquareSideBarInfo?)?.amuseModuleTitle
            ThemeContentActivity.start(vh.context, list, amuseModuleTitle, 0)
        }
        ViewClickTracker.trackClick(v)
    }
}
