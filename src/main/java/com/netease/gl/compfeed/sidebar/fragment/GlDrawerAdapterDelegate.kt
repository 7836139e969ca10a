/*
 * Creates the drawer list's view holders from the view type constants defined on the adapter, so
 * the adapter and this delegate must agree on those constants.
 */
package com.netease.gl.compfeed.sidebar.fragment

import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.list.GLAdvancedDelegate

internal class GlDrawerAdapterDelegate constructor(private val adapter: GlDrawerFragment.Adapter) : GLAdvancedDelegate(adapter) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Fav and other titles share TitleVH, and fav and other feed rows share FeedHistoryVH. The
     * branches are checked in order, so if two constants were equal the earlier holder would win.
     * Any unknown type falls through to GLAdvancedDelegate's own creation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        var patchParams: Array<Any> = arrayOf<Any>(parent, viewType)
        var patchProxyResult: PatchProxyResult = PatchProxy.proxy(patchParams, this, changeQuickRedirect, false, 58634, arrayOf<Class<*>>(ViewGroup::class.java, Integer.TYPE), BaseViewHolder::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as BaseViewHolder<*>
        }
        return when {
            viewType == adapter.TYPE_EXPAND -> adapter.ExpandVH(parent)
            viewType == adapter.TYPE_TITLE_FAV || viewType == adapter.TYPE_TITLE_OTHER -> adapter.TitleVH(parent)
            viewType == adapter.TYPE_FEED_FAV || viewType == adapter.TYPE_FEED_OTHER -> adapter.FeedHistoryVH(parent)
            viewType == adapter.TYPE_DAILY_MODULE -> adapter.DailyModuleVH(parent)
            viewType == adapter.TYPE_AMUSE_CONFIG -> adapter.AmuseConfigVH(parent)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
