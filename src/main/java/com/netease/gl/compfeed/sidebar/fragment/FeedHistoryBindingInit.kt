/*
 * Creates the view binding for a feed history row from the holder's itemView, for use as a
 * no-argument factory.
 */
package com.netease.gl.compfeed.sidebar.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.databinding.ItemGlDrawerFeedBinding

internal class FeedHistoryBindingInit(private val vh: GlDrawerFragment.Adapter.FeedHistoryVH) : Function0<ItemGlDrawerFeedBinding> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): ItemGlDrawerFeedBinding {
        val patchParams: Array<Any> = arrayOf()
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(patchParams, this, changeQuickRedirect, false, 58605, arrayOf(), ItemGlDrawerFeedBinding::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ItemGlDrawerFeedBinding
        }
        // ViewBinding's bind looks up each required child by id in itemView and throws if one is
        // missing, so the row layout must match ItemGlDrawerFeedBinding.
        return ItemGlDrawerFeedBinding.bind(vh.itemView)
    }
}
